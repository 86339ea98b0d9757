/*
 * Shows one support measure's photos, keyed by bac085, in a grid and lets the user add to them.
 * onCreate decodes the JSON extra "pics", then initEvent binds a PhotoGridAdapter to mFiles, and
 * queryPics fetches the stored photo URLs from the remote service. After onUploadResult reports an
 * upload, syncBusiDB registers the URL under bac753 and adds the photo to the grid whether or not
 * that registration succeeds. Each request builds token, agent and menuid headers and creates its
 * own CustomRestAdapter.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.util.ParamsUtil;
import com.neusoft.si.fp.chongqing.sjcj.j2j.J2JPicsFamilyBean3;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.pics.FileInfo;
import com.neusoft.si.fp.chongqing.sjcj.pics.PhotoGridAdapter;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyInsertBean3;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyQueryBean3;
import com.neusoft.si.fp.chongqing.sjcj.upload.PovertyHelperQueryResBean3;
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
import java.util.List;
import java.util.Map;

/**
 * 功能描述: 帮扶照片管理窗口
 */
public class PovertyFamilyPicsAct3 extends MultiFunForProcessBaseAct{

    /**
     * Created in initEvent; the callbacks notify it after appending to mFiles.
     */
    PhotoGridAdapter adapter;

    /**
     * Package-private so that PovertyFamilyPicsAct3_ViewBinding can assign it during
     * ButterKnife.bind.
     */
    GridView gridview;

    /**
     * Null when the intent extra fails to decode; the requests read only bac085 from it.
     */
    private J2JPicsFamilyBean3 j2JPicsFamilyBean;
    /**
     * Reused across calls: each send first overwrites params and options.
     */
    private PicsFamilyQueryBean3 picsQueryBean=new PicsFamilyQueryBean3();
    private PicsFamilyInsertBean3 picsInsertBean=new PicsFamilyInsertBean3();
    /**
     * Backing list shared with PhotoGridAdapter; this class only ever appends to it.
     */
    private ArrayList<FileInfo> mFiles=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_poverty_pics);
        // Must follow setContentView, because the binding searches the decor view for
        // R.id.gridview.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initView();
        initData();
        // finish() in initData does not end onCreate, so this return keeps initEvent from using a
        // null record.
        if(j2JPicsFamilyBean==null){
            Toast.makeText(this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initEvent();
        // The title is a fixed text and does not depend on the record's fields.
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "帮扶措施照片管理");
    }

    @Override
    protected void onUploadResult(boolean uploadSucc, Map<String, String> map) {
        // A failed upload closes the progress dialog here and skips syncBusiDB.
        if(!uploadSucc){
            dismissPd();
            return;
        }
        syncBusiDB(map);
    }

    /**
     * Reads "url", which is sent as bac753 and shown, and "path", the local file; both callbacks
     * read the same map later.
     */
    private void syncBusiDB(final Map<String,String> map){
        String pToken = "";
        // The token is sent empty unless the login singleton has a ptoken.
        if (StorageFactory.getFactory("LOGIN").getSingleton(this,
                LoginSingleton.class).getPtoken() != null) {
            pToken = StorageFactory
                    .getFactory("LOGIN")
                    .getSingleton(this,
                            LoginSingleton.class).getpTokenStr();
        }
        HashMap<String, String> headers=new HashMap<>();
        headers.put("agent","mobile");
        headers.put("token",pToken);
        // The menuid header is added only when ParamsUtil has a value.
        if(ParamsUtil.getInstance().getMenuId()!=null){
            headers.put("menuid",ParamsUtil.getInstance().getMenuId());
        }
        // Builds a one-element insert request that links the uploaded URL to the record's bac085
        // under collection type insertAc75 with flag "1".
        PicsFamilyInsertBean3.ParamsBean.DataBean dataBean=new PicsFamilyInsertBean3.ParamsBean.DataBean();
        dataBean.setBac085(j2JPicsFamilyBean.getBac085());
        dataBean.setBac753(map.get("url"));
        List<PicsFamilyInsertBean3.ParamsBean.DataBean> insertList=new ArrayList<>();
        insertList.add(dataBean);
        PicsFamilyInsertBean3.ParamsBean paramsBean=new PicsFamilyInsertBean3.ParamsBean();
        paramsBean.setCollectiontypy("insertAc75");
        paramsBean.setData(insertList);
        paramsBean.setFlag("1");
        picsInsertBean.setParams(paramsBean);
        picsInsertBean.setOptions(new PicsFamilyInsertBean3.OptionBean());
        PicsSyncInterface picsSyncInterface = (PicsSyncInterface) new CustomRestAdapter<PicsSyncInterface>(this, "pics.service.example:32301", PicsSyncInterface.class)
                .setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(
                        AuthTokenHelper.loadHttpCookie("access", pToken, "pics.service.example:32301"), headers)
                .create();
        // With a null interface, no request is sent and the photo is not added.
        if(picsSyncInterface!=null){
            picsSyncInterface.syncFamilyPics3(picsInsertBean).enqueue(new ISCallback<Void>(this, Void.class) {
                @Override
                public void onSuccess(int statusCode, Void result) {
                    dismissPd();
                    FileInfo f = new FileInfo();
                    f.file=new File(map.get("path"));
                    f.url = map.get("url");
                    mFiles.add(f);
                    adapter.notifyDataSetChanged();
                }
                @Override
                public void onFailure(NetErrorKind netErrorKind, String s) {
                    // After the error toast, the photo is still appended to mFiles, exactly as on
                    // success.
                    dismissPd();
                    Toast.makeText(PovertyFamilyPicsAct3.this, "同步数据失败，请重试！", Toast.LENGTH_SHORT).show();
                    FileInfo f = new FileInfo();
                    f.file=new File(map.get("path"));
                    f.url = map.get("url");
                    mFiles.add(f);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Passes the view with id root to the base class overload.
     */
    @Override
    public void showSelectOrCaptureWindow() {
        showSelectOrCaptureWindow(findViewById(R.id.root));
    }
    @Override
    public void initData() {
        // Both a null decode result and an exception show the toast and call finish, leaving
        // j2JPicsFamilyBean null.
        String picStr=getIntent().getStringExtra("pics");
        try{
            j2JPicsFamilyBean= JsonUtil.decode(picStr,J2JPicsFamilyBean3.class);
            if(j2JPicsFamilyBean==null){
                Toast.makeText(this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
                finish();
            }
        }catch (Exception e){
            Toast.makeText(this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        }
        // Runs even when decoding failed, replacing the inherited map field with an empty map.
        map = new HashMap<>();
    }
    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {
        // The adapter must exist before queryPics, because its success callback notifies it.
        adapter=new PhotoGridAdapter(this,mFiles);
        gridview.setAdapter(adapter);
        queryPics();
    }
    /**
     * Queries collection type queryAc75 by bac085 and appends each returned bac753 URL to mFiles
     * with no local file.
     */
    private void queryPics(){
        String pToken = "";
        if (StorageFactory.getFactory("LOGIN").getSingleton(this,
                LoginSingleton.class).getPtoken() != null) {
            pToken = StorageFactory
                    .getFactory("LOGIN")
                    .getSingleton(this,
                            LoginSingleton.class).getpTokenStr();
        }
        HashMap<String, String> headers=new HashMap<>();
        headers.put("agent","mobile");
        headers.put("token",pToken);
        if(ParamsUtil.getInstance().getMenuId()!=null){
            headers.put("menuid",ParamsUtil.getInstance().getMenuId());
        }
        PicsFamilyQueryBean3.ParamsBean paramsBean=new PicsFamilyQueryBean3.ParamsBean();
        paramsBean.setCollectiontypy("queryAc75");
        paramsBean.setBac085(j2JPicsFamilyBean.getBac085());
        paramsBean.setFlag("1");
        picsQueryBean.setParams(paramsBean);
        picsQueryBean.setOptions(new PicsFamilyQueryBean3.OptionBean());
        PicsSyncInterface picsSyncInterface = (PicsSyncInterface) new CustomRestAdapter<PicsSyncInterface>(this, "pics.service.example:32301", PicsSyncInterface.class)
                .setCommIntercepter(new HeaderPairsInterceptor())
                .setCookie(
                        AuthTokenHelper.loadHttpCookie("access", pToken, "pics.service.example:32301"), headers)
                .create();
        if(picsSyncInterface!=null){
            picsSyncInterface.queryFamilyPics3(picsQueryBean).enqueue(new ISCallback<PovertyHelperQueryResBean3>(this, PovertyHelperQueryResBean3.class) {
                @Override
                public void onSuccess(int statusCode, PovertyHelperQueryResBean3 result) {
                    dismissPd();
                    // A null result or a null list leaves the grid unchanged; mFiles is not
                    // cleared first.
                    if(result!=null&&result.getAc75List()!=null){
                        for(PovertyHelperQueryResBean3.Ac75ListBean ac75ListBean:result.getAc75List()){
                            FileInfo f = new FileInfo();
                            f.url = ac75ListBean.getBac753();
                            mFiles.add(f);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                @Override
                public void onFailure(NetErrorKind netErrorKind, String s) {
                    dismissPd();
                }
            });
            // Shown only after a request has been enqueued, and dismissed in both callbacks.
            showPd();
        }
    }
    /**
     * Total height is the sum of the item heights plus count − 1 pixels, so two items of 80 px
     * give 161; an empty adapter yields -1, the MATCH_PARENT value.
     */
    public void setListViewHeightBasedOnChildren(GridView listView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
