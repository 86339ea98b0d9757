/*
 * Shows a photo grid for one project record, decoded from the "pics" intent extra, and lets the
 * user switch the grid into delete mode. On start, initData decodes the record and initEvent
 * attaches a PhotoGridAdapter over mFiles. It then calls queryPics, which asks the server
 * (queryCr71) for stored photos and appends each url to the grid. When the base class reports a
 * finished upload, syncBusiDB posts an insertCr71 record with the uploaded url; on success it adds
 * the local file and url to the grid. Both requests build the same headers and cookie from the
 * login token stored under "LOGIN".
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics.project;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.util.ParamsUtil;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.pics.FileInfo;
import com.neusoft.si.fp.chongqing.sjcj.pics.PhotoGridAdapter;
import com.neusoft.si.fp.chongqing.sjcj.ui.pics.MultiFunForProcessBaseAct;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.PicsSyncInterface;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.project.J2JProjectPicsBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.project.ProjectPicsInsertBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.project.ProjectPicsQueryBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.project.ProjectPicsResBean;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//项目实照
public class ProjectPicsAct extends MultiFunForProcessBaseAct implements PhotoGridAdapter.PicDeleteListener {

    /**
     * Flips editMode and relabels the right action-bar text. It is created before the first
     * setTitle call so the action bar gets this listener rather than null.
     */
    View.OnClickListener editListener;
    /**
     * Wraps mFiles directly, so each append to mFiles needs notifyDataSetChanged to show in the
     * grid.
     */
    PhotoGridAdapter adapter;
    @BindView(R.id.gridview)
    GridView gridview;


    /**
     * Record decoded from the intent; supplies acr010, bcr711 and the read-only flag for every
     * request and the adapter. It stays null when decoding fails.
     */
    private J2JProjectPicsBean j2JProjectPicsBean;
    //实照查询
    private ProjectPicsQueryBean projectPicsQueryBean = new ProjectPicsQueryBean();
    //照片插入
    private ProjectPicsInsertBean projectPicsInsertBean = new ProjectPicsInsertBean();
    //显示的图
    private ArrayList<FileInfo> mFiles = new ArrayList<>();

    /**
     * Starts false, so the first label is "编辑" and delete controls are hidden.
     */
    private boolean editMode = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_poverty_pics);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initView();
        initData();
        // initData calls finish() without returning, and finish() does not stop onCreate, so this
        // check keeps initEvent from dereferencing a null record.
        if (j2JProjectPicsBean == null) {
            Toast.makeText(ProjectPicsAct.this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initEvent();
        editListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editMode = !editMode;
                adapter.setDeleteMode(editMode);
                adapter.notifyDataSetChanged();
                // true shows "完成" (done), false shows "编辑" (edit).
                setTitle(editMode?"完成":"编辑");
            }
        };
        setTitle( "编辑");
    }

    /**
     * Rebuilds the whole action bar on each call: back finishes the activity, the title is fixed,
     * and the right text is wired to editListener.
     */
    private void setTitle(String edit){
        SiActionBar.getTitleAndBackRTextActionBar(getActionBar(),new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        },"贫困村帮扶记实照片管理",edit,editListener);
    }

    @Override
    public void initView() {
    }


    @Override
    protected void onUploadResult(boolean isSuccess, Map<String, String> map) {
        // A failed upload or a missing result map records nothing and leaves the grid unchanged.
        if (!isSuccess || map == null) {
            return;
        }
        syncBusiDB(map);//同步业务数据库
    }

    /**
     * 同步业务数据库
     * @param map
     */
    private void syncBusiDB(Map<String, String> map) {
        // With no stored token an empty string is sent in both the header and the cookie.
        String pToken="";
        if (StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getPtoken()!=null){
            pToken = StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getpTokenStr();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("agent","mobile");
        headers.put("token",pToken);
        // The menuid header is added only when a menu id has been set.
        if (ParamsUtil.getInstance().getMenuId() != null){
            headers.put("menuid", ParamsUtil.getInstance().getMenuId());
        }
        ProjectPicsInsertBean.ParamsBean.DataBean dataBean = new ProjectPicsInsertBean.ParamsBean.DataBean();
        dataBean.setAcr010(j2JProjectPicsBean.getAcr010());
        dataBean.setBcr711(j2JProjectPicsBean.getBcr711());
        // The upload result's "url" value becomes bcr712; its "path" value is used only for the
        // local grid entry on success.
        dataBean.setBcr712(map.get("url"));
        List<ProjectPicsInsertBean.ParamsBean.DataBean> dataBeanList = new ArrayList<>();
        dataBeanList.add(dataBean);
        ProjectPicsInsertBean.ParamsBean paramsBean = new ProjectPicsInsertBean.ParamsBean();
        paramsBean.setCollectiontypy("insertCr71");
        paramsBean.setData(dataBeanList);
        paramsBean.setFlag("1");

        // Reuses the field bean, overwriting its params on every upload.
        projectPicsInsertBean.setParams(paramsBean);
        projectPicsInsertBean.setOptions(new ProjectPicsInsertBean.OptionBean());
        PicsSyncInterface picsSyncInterface = new CustomRestAdapter<>(
                this,"app-server.example:32301",
                PicsSyncInterface.class)
                .setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(AuthTokenHelper.loadHttpCookie("access",
                                pToken, "app-server.example:32301"),
                        headers)
                .create();
        // If create() returns null, nothing is sent and no message is shown.
        if (picsSyncInterface != null) {
            picsSyncInterface.syncProjectPics(projectPicsInsertBean).enqueue(new ISCallback<ProjectPicsResBean>(this, ProjectPicsResBean.class) {
                @Override
                public void onSuccess(int code, ProjectPicsResBean projectPicsResBean) {
                    dismissPd();
                    FileInfo f = new FileInfo();
                    // The new entry keeps both the local file and the url and is appended at the
                    // end of the grid.
                    f.file = new File(map.get("path"));
                    f.url = map.get("url");
                    mFiles.add(f);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(NetErrorKind kind, String msg) {
                    dismissPd();
                    // Nothing is added to mFiles here, so the uploaded photo does not appear in
                    // the grid.
                    Toast.makeText(ProjectPicsAct.this, "同步数据失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    @Override
    public void initData() {
        // A missing extra or bad JSON ends in the catch branch, which shows a toast and finishes;
        // the record stays null either way.
        String stringExtra = getIntent().getStringExtra("pics");
        try {
            j2JProjectPicsBean = JsonUtil.decode(stringExtra, J2JProjectPicsBean.class);
            if (j2JProjectPicsBean == null) {
                Toast.makeText(ProjectPicsAct.this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
                finish();
            }
        } catch (Exception e) {
            Toast.makeText(ProjectPicsAct.this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Replaces the inherited map field with a new empty map.
        map = new HashMap<>();
    }

    @Override
    public void initEvent() {
        adapter = new PhotoGridAdapter(this, mFiles);
        // Passes the record's read-only flag to the adapter.
        adapter.setIsreadonly(j2JProjectPicsBean.getIsreadonly());
        gridview.setAdapter(adapter);
        // Runs after the adapter is attached so that query results can be shown.
        queryPics();
    }

    @Override
    public void showSelectOrCaptureWindow() {
        View rootView = findViewById(R.id.root);
        showSelectOrCaptureWindow(rootView);
    }

    @Override
    public void onDelete(int position) {
    }

    /**
     * 查询图片
     */

    private void queryPics() {
        String pToken="";
        if (StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getPtoken()!=null){
            pToken = StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getpTokenStr();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("agent","mobile");
        headers.put("token",pToken);
        if (ParamsUtil.getInstance().getMenuId() != null){
            headers.put("menuid", ParamsUtil.getInstance().getMenuId());
        }

        ProjectPicsQueryBean.ParamsBean paramsBean = new ProjectPicsQueryBean.ParamsBean();
        paramsBean.setCollectiontypy("queryCr71");
        paramsBean.setBcr711(j2JProjectPicsBean.getBcr711());
        paramsBean.setAcr010(j2JProjectPicsBean.getAcr010());
        paramsBean.setFlag("1");

        projectPicsQueryBean.setParams(paramsBean);
        projectPicsQueryBean.setOptions(new ProjectPicsQueryBean.OptionBean());
        PicsSyncInterface picsSyncInterface = new CustomRestAdapter<>(
                this,"app-server.example:32301",
                PicsSyncInterface.class)
                .setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(AuthTokenHelper.loadHttpCookie("access",
                                pToken, "app-server.example:32301"),
                        headers)
                .create();
        if (picsSyncInterface != null) {
            picsSyncInterface.queryProjectPics(projectPicsQueryBean).enqueue(new ISCallback<ProjectPicsResBean>(this, ProjectPicsResBean.class) {
                @Override
                public void onSuccess(int code, ProjectPicsResBean bean) {
                    dismissPd();
                    // A null response or list leaves the grid unchanged; each queried entry has
                    // only a url and no local file.
                    if (bean!=null&&bean.getCr71List()!=null){
                        for (ProjectPicsResBean.Cr71ListBean k:bean.getCr71List()){
                            FileInfo f = new FileInfo();
                            f.url = k.getBcr712();
                                // Appended after whatever mFiles already holds; the list is not
                                // cleared first.
                                mFiles.add(f);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(NetErrorKind kind, String msg) {
                    dismissPd();
                }
            });
            // The dialog is shown after the request is queued, and both callbacks dismiss it.
            showPd();
        }
    }

    /**
     * 设置grideview wrap_content
     *
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(GridView listView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the layout params are left unchanged.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural height.
            // Each item's height is added, one per item, without grouping items into rows.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one pixel per gap between items; for example, three items of 100 px give 300 + 2 =
        // 302.
        params.height = totalHeight
                + (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
