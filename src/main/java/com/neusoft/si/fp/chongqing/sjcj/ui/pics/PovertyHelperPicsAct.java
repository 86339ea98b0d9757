/*
 * Shows and adds a household's photos in four grids, one for each photo type from "01" to "04".
 * onCreate parses the household record from the "pics" intent extra, then initEvent attaches an
 * adapter to each grid and queryPics fetches the stored photos, sorting each into its grid by its
 * dar003 value. A click on the cell just past a grid's last photo stores that grid's type in
 * currentType and opens the select-or-capture window. When the inherited upload step reports back
 * through onUploadResult, syncBusiDB posts an insert record and, on success, appends the photo to
 * the grid matching currentType. After each change a grid's height is recomputed so all its rows
 * show.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.j2j.J2JPicsFamilyHelperBean;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.pics.FileInfo;
import com.neusoft.si.fp.chongqing.sjcj.pics.PhotoGridAdapter;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyHelperBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.PovertyHelperQueryResBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.PicsSyncInterface;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PovertyHelperPicsAct extends MultiFunForProcessBaseAct {

    /**
     * Each grid is looked up in its own container in initView, and grid n goes with adapterN,
     * mFilesN and type "0n" throughout.
     */
    GridView gridView1, gridView2, gridView3, gridView4;

    PhotoGridAdapter adapter1, adapter2, adapter3, adapter4;
    /**
     * Type of the grid whose add cell was clicked last, starting at "01". The click listeners
     * write it and syncBusiDB reads it both as the record's dar003 and to pick the list for the
     * new photo, so it must not change between opening the picker and getting the upload result.
     */
    private String currentType = "01";
    /**
     * These lists are handed to the adapters in initEvent and then appended to in place, so the
     * adapters show new entries after notifyDataSetChanged.
     */
    private ArrayList<FileInfo> mFiles1 = new ArrayList<>(), mFiles2 = new ArrayList<>(), mFiles3 = new ArrayList<>(), mFiles4 = new ArrayList<>();
    /**
     * Household record decoded from the intent; its aac001 and aar040 go into the body of every
     * query and insert request.
     */
    private J2JPicsFamilyHelperBean j2JPicsFamilyHelperBean;
    /**
     * ButterKnife.bind fills this field; the four grids used below are looked up separately in
     * initView.
     */
    GridView gridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind and initView, because both search the
        // inflated layout.
        setContentView(R.layout.act_poverty_helper_pics);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initView();
        initData();
        // initData calls finish on bad data but still returns normally. This check stops onCreate
        // before initEvent, whose queryPics reads fields of the record.
        if (j2JPicsFamilyHelperBean == null || j2JPicsFamilyHelperBean.getAar040() == null) {
            Toast.makeText(PovertyHelperPicsAct.this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initEvent();
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "贫困户照片管理");
    }

    /**
     * Every upload result goes on to syncBusiDB, whatever the success flag. syncBusiDB reads the
     * keys "url" and "path" from the map.
     */
    @Override
    protected void onUploadResult(boolean success, Map<String, String> map) {
        syncBusiDB(map);
    }

    /**
     * Posts an insert request of type "AC42" that links the uploaded url (dar002) and currentType
     * (dar003) to the household. On success it adds the photo to the matching grid.
     */
    private void syncBusiDB(Map<String, String> map) {
        // The token stays an empty string when the login singleton holds none, and the cookie is
        // then built from that empty string.
        String token = "";
        if (StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getToken() != null) {
            token = StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getToken().getToken();
        }
        PicsFamilyHelperBean picsFamilyBean = new PicsFamilyHelperBean();
        picsFamilyBean.setType("AC42");
        PicsFamilyHelperBean.OptionsBean options = new PicsFamilyHelperBean.OptionsBean();
        options.setOPT("insert");
        picsFamilyBean.setOptions(options);
        PicsFamilyHelperBean.BodyBean body = new PicsFamilyHelperBean.BodyBean();
        body.setAac001(j2JPicsFamilyHelperBean.getAac001());
        body.setAar040(j2JPicsFamilyHelperBean.getAar040());
        body.setDar003(currentType);
        body.setDar002(map.get("url"));
        picsFamilyBean.setBody(body);
        // Builds the service with the header interceptor and an "access" cookie carrying the
        // token. If create returns null, no request is sent and the grids are left unchanged.
        PicsSyncInterface picsSyncInterface = new CustomRestAdapter<PicsSyncInterface>
                (this, "sync.example:32301", PicsSyncInterface.class).setCommIntercepter(new HeaderPairsInterceptor()).setCookie(AuthTokenHelper
                .loadHttpCookie("access", token, "sync.example:32301")).create();
        if (picsSyncInterface != null) {
            picsSyncInterface.syncFamilyHelperPics(picsFamilyBean).enqueue(new ISCallback<Void>(this, Void.class) {
                @Override
                public void onSuccess(int code, Void object) {
                    dismissPd();
                    // The local path and the remote url both come from the upload map, so the new
                    // entry holds both without another query.
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.file = new File(map.get("path"));
                    fileInfo.url = map.get("url");
                    // A currentType outside "01" to "04" adds the photo to no list, even though
                    // the server accepted the record.
                    if (currentType.equals("01")) {
                        mFiles1.add(fileInfo);
                        adapter1.notifyDataSetChanged();
                        // The height is recomputed after each add because a new item can start
                        // another row of three.
                        setListViewHeightBasedOnChildren(gridView1);
                    } else if (currentType.equals("02")) {
                        mFiles2.add(fileInfo);
                        adapter2.notifyDataSetChanged();
                        setListViewHeightBasedOnChildren(gridView2);
                    } else if (currentType.equals("03")) {
                        mFiles3.add(fileInfo);
                        adapter3.notifyDataSetChanged();
                        setListViewHeightBasedOnChildren(gridView3);
                    } else if (currentType.equals("04")) {
                        mFiles4.add(fileInfo);
                        adapter4.notifyDataSetChanged();
                        setListViewHeightBasedOnChildren(gridView4);
                    }
                }

                @Override
                public void onFailure(NetErrorKind netErrorKind, String s) {
                    // On failure the photo is added to no list, so the grid stays as it was.
                    dismissPd();
                    Toast.makeText(PovertyHelperPicsAct.this, "同步数据失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void initView() {
        // Each layout container holds a child with the same id gridview, so the lookup goes
        // through the container to reach the right grid.
        gridView1 = (GridView) findViewById(R.id.layout1).findViewById(R.id.gridview);
        gridView2 = (GridView) findViewById(R.id.layout2).findViewById(R.id.gridview);
        gridView3 = (GridView) findViewById(R.id.layout3).findViewById(R.id.gridview);
        gridView4 = (GridView) findViewById(R.id.layout4).findViewById(R.id.gridview);
    }

    @Override
    public void initData() {
        // Expects a JSON string under "pics". A missing extra, a decode exception or a result
        // without aar040 all show the error toast and finish.
        String loadPicsInfo = getIntent().getStringExtra("pics");
        try {
            j2JPicsFamilyHelperBean = JsonUtil.decode(loadPicsInfo, J2JPicsFamilyHelperBean.class);
            if (j2JPicsFamilyHelperBean == null || j2JPicsFamilyHelperBean.getAar040() == null) {
                Toast.makeText(PovertyHelperPicsAct.this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            Toast.makeText(PovertyHelperPicsAct.this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Assigns a fresh map to the map field declared in the base activity.
        map = new HashMap<String, String>();
    }

    @Override
    public void showSelectOrCaptureWindow() {
        showSelectOrCaptureWindow(findViewById(R.id.root));
    }

    @Override
    public void initEvent() {
        // The adapters must be set before the height calls below, because those calls return early
        // when a grid has no adapter.
        adapter1 = new PhotoGridAdapter(PovertyHelperPicsAct.this, mFiles1);
        gridView1.setAdapter(adapter1);
        adapter2 = new PhotoGridAdapter(PovertyHelperPicsAct.this, mFiles2);
        gridView2.setAdapter(adapter2);
        adapter3 = new PhotoGridAdapter(PovertyHelperPicsAct.this, mFiles3);
        gridView3.setAdapter(adapter3);
        adapter4 = new PhotoGridAdapter(PovertyHelperPicsAct.this, mFiles4);
        gridView4.setAdapter(adapter4);
        setListViewHeightBasedOnChildren(gridView1);
        setListViewHeightBasedOnChildren(gridView2);
        setListViewHeightBasedOnChildren(gridView3);
        setListViewHeightBasedOnChildren(gridView4);
        // Only the position equal to the list size, the cell after the last stored photo, opens
        // the picker; taps on existing photos do nothing here. With three photos, position 3 opens
        // it and positions 0 to 2 are ignored.
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == mFiles1.size()) {
                    currentType = "01";
                    showSelectOrCaptureWindow(findViewById(R.id.root));
                }
            }
        });
        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == mFiles2.size()) {
                    currentType = "02";
                    showSelectOrCaptureWindow(findViewById(R.id.root));
                }
            }
        });
        gridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == mFiles3.size()) {
                    currentType = "03";
                    showSelectOrCaptureWindow(findViewById(R.id.root));
                }
            }
        });
        gridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == mFiles4.size()) {
                    currentType = "04";
                    showSelectOrCaptureWindow(findViewById(R.id.root));
                }
            }
        });
        /**
         * 查询照片
         */
        queryPics();
    }

    /**
     * Fetches the household's stored photos with a "query" request of type "AC42" and spreads them
     * over the four lists by dar003.
     */
    private void queryPics() {
        String token = "";
        if (StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getToken() != null) {
            token = StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getToken().getToken();
        }
        PicsFamilyHelperBean picsFamilyBean = new PicsFamilyHelperBean();
        picsFamilyBean.setType("AC42");
        PicsFamilyHelperBean.OptionsBean options = new PicsFamilyHelperBean.OptionsBean();
        options.setOPT("query");
        picsFamilyBean.setOptions(options);
        PicsFamilyHelperBean.BodyBean body = new PicsFamilyHelperBean.BodyBean();
        body.setAac001(j2JPicsFamilyHelperBean.getAac001());
        body.setAar040(j2JPicsFamilyHelperBean.getAar040());
        picsFamilyBean.setBody(body);
        PicsSyncInterface picsSyncInterface = new CustomRestAdapter<PicsSyncInterface>
                (this, "sync.example:32301", PicsSyncInterface.class).setCommIntercepter(new HeaderPairsInterceptor()).setCookie(AuthTokenHelper
                .loadHttpCookie("access", token, "sync.example:32301")).create();
        // The progress dialog is shown only when a request was enqueued, and each callback
        // dismisses it.
        if (picsSyncInterface != null) {
            picsSyncInterface.queryFamilyHelperPics(picsFamilyBean).enqueue(new ISCallback<PovertyHelperQueryResBean>(this, PovertyHelperQueryResBean.class) {
                @Override
                public void onSuccess(int code, PovertyHelperQueryResBean object) {
                    dismissPd();
                    // With a null response or a null body the lists stay unchanged, though the
                    // dialog is still dismissed.
                    if (object != null && object.getBody() != null) {
                        // The lists are appended to, never cleared; queryPics is called only from
                        // initEvent.
                        for (PovertyHelperQueryResBean.BodyBean bean : object.getBody()) {
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.url = bean.getDar002();
                            // Entries with a null or unmatched dar003 are dropped, and the url of
                            // each kept entry comes from dar002.
                            if (bean != null && bean.getDar003() != null) {
                                if (bean.getDar003().equals("01")) {
                                    mFiles1.add(fileInfo);
                                } else if (bean.getDar003().equals("02")) {
                                    mFiles2.add(fileInfo);
                                } else if (bean.getDar003().equals("03")) {
                                    mFiles3.add(fileInfo);
                                } else if (bean.getDar003().equals("04")) {
                                    mFiles4.add(fileInfo);
                                }
                            }
                        }
                        // All four grids are refreshed and resized because one response can add to
                        // any of them.
                        adapter1.notifyDataSetChanged();
                        adapter2.notifyDataSetChanged();
                        adapter3.notifyDataSetChanged();
                        adapter4.notifyDataSetChanged();
                        setListViewHeightBasedOnChildren(gridView1);
                        setListViewHeightBasedOnChildren(gridView2);
                        setListViewHeightBasedOnChildren(gridView3);
                        setListViewHeightBasedOnChildren(gridView4);
                    }
                }

                @Override
                public void onFailure(NetErrorKind netErrorKind, String s) {
                    dismissPd();
                    Toast.makeText(PovertyHelperPicsAct.this, "查询照片失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            });
            showPd();
        }
    }

    /**
     * Sets a grid's height so that every row shows without the grid scrolling. It assumes three
     * columns and takes the first item's height as each row's height. For example, 7 items give
     * 7/3 = 2 plus 1 for the remainder, so 3 rows, and the height is itemHeight × 3 plus two
     * vertical spacings.
     */
    public void setListViewHeightBasedOnChildren(GridView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // 以第一个item的高度作为每行的高度
        int itemHeight;
        if (listAdapter.getCount() > 0) {
            // Asking for item 0 with no convertView gives a fresh view to measure. With an empty
            // adapter the item height is taken as 0.
            View listItem = listAdapter.getView(0, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so the item reports its natural height.
            listItem.measure(0, 0);
            itemHeight = listItem.getMeasuredHeight();
        } else {
            itemHeight = 0;
        }

        // 获取listview的布局参数
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 固定3列，计算行数
        int rows = listAdapter.getCount() / 3 + (listAdapter.getCount() % 3 != 0 ? 1 : 0);
        // 设置高度
        params.height = itemHeight * rows + listView.getVerticalSpacing() * (rows - 1);
        // 设置参数
        listView.setLayoutParams(params);
    }

}
