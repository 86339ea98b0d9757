/*
 * Shows, deletes and replaces the three photos of one household record, identified by the aac001
 * and aar040 values decoded from the "pics" intent extra. onCreate decodes that extra and closes
 * the screen if it fails; otherwise it queries the server, and each returned row's bac715 value
 * (1, 2 or 3) fills one slot of mFiles together with its image and two texts. Tapping a slot's
 * text either offers to delete the stored photo or opens the inherited select-or-capture window;
 * onUploadResult then hands a successful upload to syncBusiDB, which inserts the record and
 * redraws the slot. curType is set on every text tap and read by the asynchronous delete and
 * insert callbacks to decide which slot to update.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui.pics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.util.ParamsUtil;
import com.neusoft.si.fp.chongqing.sjcj.j2j.J2JPicsFamilyBean2;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.pics.FileInfo;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyDelBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyInsertBean4;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyInsertResultBean;
import com.neusoft.si.fp.chongqing.sjcj.upload.PicsFamilyQueryBean2;
import com.neusoft.si.fp.chongqing.sjcj.upload.PovertyHelperQueryResBean2;
import com.neusoft.si.fp.chongqing.sjcj.upload.net.PicsSyncInterface;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.StringUtils;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.neusoft.si.lvlogin.lib.inspay.util.AccountHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能:贫困户照片管理
 */
public class PovertyPicManagerAct extends MultiFunForProcessBaseAct {

    /**
     * Each of the three slots has an image, a text that serves as the capture or undo button, and
     * a status text; ButterKnife fills all nine in onCreate.
     */
    @BindView(R.id.imgHz)
    ImageView imgHz;
    @BindView(R.id.txtHz)
    TextView txtHz;
    @BindView(R.id.txtHzState)
    TextView txtHzState;
    @BindView(R.id.imgSn)
    ImageView imgSn;
    @BindView(R.id.txtSn)
    TextView txtSn;
    @BindView(R.id.txtSnState)
    TextView txtSnState;
    @BindView(R.id.imgSw)
    ImageView imgSw;
    @BindView(R.id.txtSw)
    TextView txtSw;
    @BindView(R.id.txtSwState)
    TextView txtSwState;

    /**
     * Decoded from the "pics" extra in initData; it stays null when the extra is missing or
     * decoding throws, and onCreate then closes the screen.
     */
    private J2JPicsFamilyBean2 j2JPicsFamilyBean;
    /**
     * Last bac728 value per slot: "0" and "2" route a text tap to deletion, while null, "1" or ""
     * open the capture window instead.
     */
    private String checkHzState;
    private String checkSnState;
    private String checkSwState;
    //未通过原因
    private String unPassReason;
    /**
     * Both reasons are shared by all three slots; every row or response overwrites them just
     * before passing them to changeStateState, so they only hold the most recently drawn slot's
     * values.
     */
    private String unPassReasonBC;
    // 审核状态
    private  int picShenHeState=0;
    /**
     * Index 0, 1 and 2 match ImgType HZ, SN and SW and bac715 values 1, 2 and 3; initData fills
     * all three, so later code writes their fields without null checks.
     */
    private FileInfo [] mFiles = new FileInfo[3];
    /***
     * 当前操作类型
     */
    enum ImgType {
        HZ, SN, SW;
    }
    /**
     * Set in onTxtClick before deleting or capturing; the callbacks read it when they run rather
     * than when the request was sent, so it picks the slot their result is written to.
     */
    private ImgType curType = ImgType.HZ;

    /**
     * The three request beans are reused across calls; each call replaces their params and options
     * before sending.
     */
    private PicsFamilyQueryBean2 picsQueryBean = new PicsFamilyQueryBean2();
    private PicsFamilyDelBean picsDelBean = new PicsFamilyDelBean();
    private PicsFamilyInsertBean4 picsInsertBean = new PicsFamilyInsertBean4();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set and bound before initData, because initData may hide the bound
        // text views.
        setContentView(R.layout.act_poverty_pic_manager);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initView();
        initData();
        // A null bean means the extra could not be decoded; queryPics and syncBusiDB dereference
        // it, so the screen closes instead of going on.
        if (j2JPicsFamilyBean == null) {
            Toast.makeText(this, "数据出错，请重试！", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // initEvent starts the query, so it only runs once a bean exists.
            initEvent();
        }
    }

    @Override
    public void showSelectOrCaptureWindow() {
        // The view with id root serves as the anchor for the inherited window.
        showSelectOrCaptureWindow(findViewById(R.id.root));
    }

    @Override
    protected void onUploadResult(boolean result, Map<String, String> imgInfo) {
        // Only a successful upload goes to syncBusiDB, which reads "url" and "path" from imgInfo.
        if (!result) {
            // The progress indicator is closed here because syncBusiDB, which would close it, is
            // skipped.
            dismissPd();
            Toast.makeText(PovertyPicManagerAct.this, "同步数据失败，请重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        syncBusiDB(imgInfo);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The slots are created before decoding so they exist even when decoding fails.
        mFiles[0] = new FileInfo();
        mFiles[1] = new FileInfo();
        mFiles[2] = new FileInfo();
        String json = getIntent().getStringExtra("pics");
        try {
            // Any exception is swallowed; the bean then stays null and onCreate finishes the
            // screen.
            j2JPicsFamilyBean = JsonUtil.decode(json, J2JPicsFamilyBean2.class);
            // An isreadonly of "1" hides all three action texts, so the user can neither capture
            // nor delete, but images can still be opened.
            if (j2JPicsFamilyBean != null && j2JPicsFamilyBean.getIsreadonly() != null && j2JPicsFamilyBean.getIsreadonly().equals("1")) {
                txtHz.setVisibility(View.GONE);
                txtSn.setVisibility(View.GONE);
                txtSw.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }

        // map is an inherited field; it is replaced with an empty map each time data is
        // initialised.
        map = new HashMap<>();

    }

    @Override
    public void initEvent() {
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen without any result.
                finish();
            }
        }, "贫困户照片管理");

        // Fetches the current photo rows so the slots show their stored state.
        queryPics();
    }

    /***
     * 查询照片信息
     */
    private void queryPics() {
        // The token comes from the stored pToken; with no pToken the empty string is still sent
        // both in the cookie map and in the access cookie.
        String token="";
        if(StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getPtoken()!=null){
             token=StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getpTokenStr();
        }
        //添加Cookie
        Map<String, String> cookie = new HashMap<>();
        // delImg and syncBusiDB build the same cookie map; menuid is only added when ParamsUtil
        // has one.
        cookie.put("agent", "mobile");
        cookie.put("token", token);
        if(ParamsUtil.getInstance().getMenuId()!=null) {
            cookie.put("menuid", ParamsUtil.getInstance().getMenuId());
        }
        PicsFamilyQueryBean2.ParamsBean paramsBean = new PicsFamilyQueryBean2.ParamsBean();
        // The queryAc71 collection type, flag "1" and both household identifiers together select
        // this record's photo rows.
        paramsBean.setCollectiontypy("queryAc71");
        paramsBean.setAar040(j2JPicsFamilyBean.getAar040());
        paramsBean.setAac001(j2JPicsFamilyBean.getAac001());
        paramsBean.setFlag("1");

        picsQueryBean.setParams(paramsBean);
        picsQueryBean.setOptions(new PicsFamilyQueryBean2.OptionBean());

        // A fresh adapter is built per request with HeaderPairsInterceptor and an access cookie
        // from the token; if create returns null, no request is made and no progress is shown.
        PicsSyncInterface picsSyncInterface = new CustomRestAdapter<>(PovertyPicManagerAct.this, "photo-api.example:32301", PicsSyncInterface.class).setCommIntercepter(new HeaderPairsInterceptor()).setCookie(AuthTokenHelper.loadHttpCookie("access", token, "photo-api.example:32301"), cookie).create();
        if (picsSyncInterface != null) {
            // The call is asynchronous; both callbacks close the progress indicator that is shown
            // right after enqueueing.
            picsSyncInterface.queryFamilyPics2(picsQueryBean).enqueue(new ISCallback<PovertyHelperQueryResBean2>(this, PovertyHelperQueryResBean2.class) {

                @Override
                public void onSuccess(int statusCode, PovertyHelperQueryResBean2 data) {
                    dismissPd();
                    if (data != null && data.getAc71List() != null) {
                        // Each row rewrites only the slot chosen by its bac715; rows with any
                        // other value are ignored, and when two rows share a value the later one
                        // wins.
                        for (PovertyHelperQueryResBean2.Ac71ListBean s : data.getAc71List()) {
                            int type = s.getBac715();
                            String pbState1=s.getBac723();
                            String pbState2=s.getBac724();
                            String pbState3=s.getBac725();
                            // Example: bac728 "2" with bac723 "1", bac724 "0" and bac725 "0" gives
                            // stage 2; bac728 "1" always gives 0, as does any other combination of
                            // the three flags.
                            picShenHeState=0;
                            if(!s.getBac728().equals("2")){
                                picShenHeState=0;
                            }else {
                                if(pbState1.equals("0")&&pbState2.equals("0")&&pbState3.equals("0")){
                                    picShenHeState=1;
                                }else if(pbState1.equals("1")&&pbState2.equals("0")&&pbState3.equals("0")){
                                    picShenHeState=2;
                                }else if(pbState1.equals("1")&&pbState2.equals("1")&&pbState3.equals("0")){
                                    picShenHeState=3;
                                }else {
                                    picShenHeState=0;
                                }
                            }
                            // Type 1 fills slot 0 and the Hz views; types 2 and 3 below fill slots
                            // 1 and 2 in the same way.
                            if (1 == type) {
                                checkHzState = s.getBac728();
                                mFiles[0].url = s.getBac713();
                                mFiles[0].personId = s.getBac729();
                                showImg(mFiles[0], imgHz);
                                // bac071 is the row id that a later delete sends; personId is
                                // compared with the logged-in user before deletion.
                                mFiles[0].bac071 = s.getBac071();

                                // The reasons are read from this row and used at once, before the
                                // next row overwrites them.
                                unPassReason = s.getBac726();
                                unPassReasonBC = s.getBac727();
                                changeStateState( checkHzState, txtHzState, txtHz, unPassReason,unPassReasonBC,picShenHeState);
                            }
                            if (2 == type) {
                                checkSnState = s.getBac728();
                                mFiles[1].url = s.getBac713();
                                mFiles[1].bac071 = s.getBac071();
                                mFiles[1].personId = s.getBac729();
                                showImg(mFiles[1], imgSn);

                                unPassReason = s.getBac726();
                                unPassReasonBC = s.getBac727();
                                changeStateState(checkSnState, txtSnState, txtSn, unPassReason,unPassReasonBC,picShenHeState);
                            }
                            if (3 == type) {
                                checkSwState = s.getBac728();
                                mFiles[2].url = s.getBac713();
                                mFiles[2].bac071 = s.getBac071();
                                mFiles[2].personId = s.getBac729();
                                showImg(mFiles[2], imgSw);

                                unPassReason = s.getBac726();
                                unPassReasonBC = s.getBac727();
                                changeStateState( checkSwState, txtSwState, txtSw, unPassReason,unPassReasonBC,picShenHeState);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(NetErrorKind kind, String error) {
                    // On failure the slots keep whatever they held, which after onCreate is empty.
                    dismissPd();
                }
            });
            showPd();
        }
    }

    /***
     * 图片点击事件
     *
     * @param v
     */
    public void onImgClick(View v) {
        // Each image maps to its slot index; showDetailImg ignores slots without a web URL.
        switch (v.getId()) {
            case R.id.imgHz:
                showDetailImg(0);
                break;
            case R.id.imgSn:
                showDetailImg(1);
                break;
            case R.id.imgSw:
                showDetailImg(2);
                break;

        }
    }

    /***
     * 拍照或者撤销事件
     *
     * @param v
     */
    public void onTxtClick(View v) {
        switch (v.getId()) {
            case R.id.txtHz:
                // curType is set first so that both the delete callback and the upload path know
                // which slot this tap belongs to.
                curType = ImgType.HZ;
                // A state of "2" or "0" means a stored photo exists, so the tap asks for deletion
                // instead of capture.
                if ("2".equals(checkHzState) || "0".equals(checkHzState)) {
                    // Without a recorded collector id the delete is refused with a toast.
                    if(StrUtil.isEmpty(mFiles[0].personId)){
                        Toast.makeText(PovertyPicManagerAct.this, "图片参数缺失，请联系管理员，删除失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Deletion is offered only when the collector id equals the logged-in user
                    // name; anyone else gets a toast.
                    if(mFiles[0].personId.equals(AccountHelper.readUserName(this))) {
                        showDelDialog(mFiles[0].bac071);
                    }else{
                        Toast.makeText(PovertyPicManagerAct.this, "只允许采集者本人删除", Toast.LENGTH_SHORT).show();
                    }
                    // Returning here keeps the capture window from opening after a delete attempt.
                    return;
                }
                break;
            case R.id.txtSn:
                curType = ImgType.SN;
                if ("2".equals(checkSnState) || "0".equals(checkSnState) ) {
                    if(StrUtil.isEmpty(mFiles[1].personId)){
                        Toast.makeText(PovertyPicManagerAct.this, "图片参数缺失，请联系管理员，删除失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(mFiles[1].personId.equals(AccountHelper.readUserName(this))) {
                        showDelDialog(mFiles[1].bac071);
                    }else{
                        Toast.makeText(PovertyPicManagerAct.this, "只允许采集者本人删除", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                break;
            case R.id.txtSw:
                curType = ImgType.SW;
                if ("2".equals(checkSwState) || "0".equals(checkSwState) ) {
                    if(StrUtil.isEmpty(mFiles[2].personId)){
                        Toast.makeText(PovertyPicManagerAct.this, "图片参数缺失，请联系管理员，删除失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(mFiles[2].personId.equals(AccountHelper.readUserName(this))) {
                        showDelDialog(mFiles[2].bac071);
                    }else{
                        Toast.makeText(PovertyPicManagerAct.this, "只允许采集者本人删除", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                break;
        }

        // Reached when the chosen slot's state is null, "1", "" or any other value, or the id
        // matched none of the three texts.
        showSelectOrCaptureWindow();
    }

    /***
     * 显示图片
     *
     * @param index
     */
    private void showDetailImg(int index) {
        // Guards the index so only 0, 1 or 2 reach mFiles.
        if (index < 0 || mFiles.length <= index) {
            return;
        }

        FileInfo fileInfo = mFiles[index];
        if (fileInfo == null) {
            return;
        }

        List<String> imgs = new ArrayList<>();
        if (null != fileInfo.url) {
            // Only http or https URLs open the viewer; a slot that holds only a local file, or a
            // URL with another scheme, does nothing.
            if (!fileInfo.url.startsWith("http:") && !fileInfo.url.startsWith("https:")) {
                return;
            }
            imgs.add(fileInfo.url);
        } else {
            return;
        }

        // 查看大图
        Intent intent = new Intent(this, PicViewerAct.class);
        // The viewer receives a one-item list and starts at its index 0.
        intent.putExtra("url", (ArrayList<String>) imgs);
        intent.putExtra("index", 0);
        startActivity(intent);
    }

    /***
     * 显示图片
     *
     * @param fileInfo
     * @param imgView
     */
    private void showImg(FileInfo fileInfo, ImageView imgView) {
        // Nothing is drawn when either argument is missing.
        if (fileInfo == null || imgView == null) {
            return;
        }
        // A non-empty URL wins over a local file; it is loaded with a Cookie header of access plus
        // the login token, which here comes from getToken rather than the pToken used for the API
        // calls.
        if (!StringUtils.isNullOrEmpty(fileInfo.url)) {
            String token="";
            if(StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getToken()!=null){
                token=StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getToken().getToken();
            }
            GlideUrl glideUrl = new GlideUrl(fileInfo.url, new LazyHeaders.Builder()
                    .addHeader("Cookie", "access=" + token)
                    .build());
            Glide.with(this).load(glideUrl).into(imgView);
        } else if (fileInfo.file != null) {
            Glide.with(this).load(fileInfo.file).into(imgView);
        }

        // With both null, loading a null model makes Glide clear the view, which removes the image
        // after a delete.
        if (null == fileInfo.url && null == fileInfo.file) {
            Glide.with(this).load((String) null).into(imgView);
        }
    }

    /***
     * 改变图片状态信息
     *
     * @param checkState
     * @param txtState
     * @param txtView
     * @param unPass
     */
    private void changeStateState(String checkState, TextView txtState, TextView txtView, String unPass, String unPassBC,int picShenheState) {
        // Without a status text nothing changes; otherwise the button background is first reset to
        // the paizhao drawable, and only states "0" and "2" switch it to chexiao.
        if (txtState == null) {
            return;
        }
        txtView.setBackground(getResources().getDrawable(R.drawable.paizhao));
        // A null state leaves the status blank and the button at paizhao.
        if (checkState == null) {
            txtState.setText("");
            return;
        }
        //审核步骤
        String mshenhebuzhou="";
        // The stage label is only shown for state "2"; stages 1, 2 and 3 map to the three levels
        // below and anything else to an empty label.
        switch (picShenheState){
            case 1:
                mshenhebuzhou="(乡级审核)";
                break;
            case 2:
                mshenhebuzhou="(县级审核)";
                break;
            case 3:
                mshenhebuzhou="(市级审核)";
                break;
            default:
                mshenhebuzhou="";
                break;
        }
        String mReason = "";
        // Codes "01" to "04" map to fixed texts; any other non-empty value is shown as it is, and
        // null or empty gives no reason text.
        if (!StringUtils.isNullOrEmpty(unPass)) {
            if (unPass.equals("01")) {
                mReason = "(照片不合法)";
            } else if (unPass.equals("02")) {
                mReason = "(照片不清晰)";
            } else if (unPass.equals("03")) {
                mReason = "(照片与贫困户无关)";
            }else if (unPass.equals("04")){
                mReason = "(查看其他原因)";
            } else {
                mReason = unPass;
            }
        }

        switch (checkState) {
            // A rejected photo shows the reason in red and the undo background; for code "04" the
            // status text also opens the bac727 note, or a toast when the note is empty.
            case "0"://未通过

                txtState.setText("(审核未通过)" + mReason);
                if (mReason.equals("(查看其他原因)")){
                    // The note is copied into a final local so the listener keeps this call's
                    // value even after unPassReasonBC is overwritten.
                    final String finalUnPassReasonBC = StringUtils.isNullOrEmpty(unPassBC) ? "" : unPassBC;
                    txtState.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!StringUtils.isNullOrEmpty(finalUnPassReasonBC)){
                                showMessageOKCancel(finalUnPassReasonBC,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                            }else {
                                Toast.makeText(PovertyPicManagerAct.this,"没有备注信息",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                txtView.setBackground(getResources().getDrawable(R.drawable.chexiao));
                txtState.setTextColor(getResources().getColor(R.color.red));
                break;
            case "1"://已通过
                // A passed photo shows green text and keeps the paizhao background, so its tap
                // opens the capture window.
                txtState.setText("(审核通过)"+ "");
                txtState.setTextColor(getResources().getColor(R.color.grassgreen));
                break;
            case "2"://正在审核中
                // A photo under review gets the undo background, yellow text and the stage label,
                // for example "(正在审核中)(县级审核)" for stage 2.
                txtView.setBackground(getResources().getDrawable(R.drawable.chexiao));
                txtState.setText("(正在审核中)" +mshenhebuzhou+ "");
                txtState.setTextColor(getResources().getColor(R.color.yellow));
                break;
            default:
                // Any other state, including the "" set after a delete, blanks the text and leaves
                // the paizhao background.
                txtState.setText("");
                break;
        }
    }
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        // A message dialog with only a confirm button, whose listener the caller supplies.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .create()
                .show();
    }

    /***
     * 显示删除图片对话框
     *
     * @param imgId
     */
    private void showDelDialog(final long imgId) {
        // An id of 0 means the slot has no stored row, so no dialog opens.
        if (0 == imgId) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_confirm, null);
        // A custom-styled Dialog wraps the inflated popup_confirm view.
        final Dialog dialog = new Dialog(this, R.style.dialog); // 创建自定义样式dialog
        TextView confirmText = view.findViewById(R.id.confirmText);
        TextView confirmBtn = view.findViewById(R.id.confirmBtn);
        TextView cancelBtn = view.findViewById(R.id.cancelBtn);

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming starts the delete request and then closes the dialog; cancelling only
                // closes it.
                delImg(imgId);
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmText.setText(getResources().getString(R.string.delete_photo_confirm));

        dialog.setContentView(view);
        dialog.show(); // 显示对话框
    }

    /***
     * 删除图片
     *
     * @param imgId
     */
    private void delImg(final long imgId) {
        // Guards against an id of 0, which has no row to delete.
        if (0 == imgId) {
            return;
        }
        String token="";
        if(StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getPtoken()!=null){
            token=StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getpTokenStr();
        }
        Map<String, String> cookie = new HashMap<>();
        cookie.put("agent", "mobile");
        cookie.put("token", token);
        if(ParamsUtil.getInstance().getMenuId()!=null) {
            cookie.put("menuid", ParamsUtil.getInstance().getMenuId());
        }
        PicsFamilyDelBean.ParamsBean.DataBean dataBean = new PicsFamilyDelBean.ParamsBean.DataBean();
        // The request carries a one-item list holding only the row id, under the deleteAc71
        // collection type.
        dataBean.setBac071(imgId);

        PicsFamilyDelBean.ParamsBean params = new PicsFamilyDelBean.ParamsBean();
        List<PicsFamilyDelBean.ParamsBean.DataBean> data = new ArrayList<>();
        data.add(dataBean);
        params.setData(data);
        params.setCollectiontypy("deleteAc71");

        picsDelBean.setOptions(new PicsFamilyDelBean.OptionsBean());
        picsDelBean.setParams(params);


        // The adapter and cookies are built the same way as in queryPics.
        PicsSyncInterface picsSyncInterface = new CustomRestAdapter<>(PovertyPicManagerAct.this, "photo-api.example:32301", PicsSyncInterface.class).setCommIntercepter(new HeaderPairsInterceptor()).setCookie(AuthTokenHelper.loadHttpCookie("access", token, "photo-api.example:32301"), cookie).create();
        if (picsSyncInterface != null) {
            // Progress is shown before enqueueing; both callbacks close it.
            showPd();
            picsSyncInterface.delFamilyPics2(picsDelBean).enqueue(new ISCallback<Void>(this, Void.class) {

                @Override
                public void onSuccess(int statusCode, Void data) {
                    dismissPd();
                    // Reasons and stage are cleared, and the slot's state is set to "", so
                    // changeStateState takes its default branch and shows a blank status with the
                    // paizhao background.
                    unPassReason="";
                    unPassReasonBC="";
                    picShenHeState=0;

                    switch (curType) {
                        case HZ:
                            checkHzState = "";
                            changeStateState( checkHzState, txtHzState, txtHz,unPassReason,unPassReasonBC, picShenHeState);
                            // Clearing file, url and personId lets showImg clear the image; bac071
                            // stays set, but the empty state sends the next tap to capture instead
                            // of delete.
                            mFiles[0].file = null;
                            mFiles[0].url = null;
                            mFiles[0].personId = null;
                            showImg(mFiles[0], imgHz);

                            break;
                        case SN:
                            checkSnState = "";
                            changeStateState(checkSnState, txtSnState, txtSn, unPassReason,unPassReasonBC,picShenHeState);
                            mFiles[1].file = null;
                            mFiles[1].url = null;
                            mFiles[1].personId = null;
                            showImg(mFiles[1], imgSn);
                            break;
                        case SW:
                            checkSwState = "";
                            changeStateState(checkSwState, txtSwState, txtSw, unPassReason,unPassReasonBC, picShenHeState);
                            mFiles[2].file = null;
                            mFiles[2].url = null;
                            mFiles[2].personId = null;
                            showImg(mFiles[2], imgSw);

                            break;
                    }
                }

                @Override
                public void onFailure(NetErrorKind kind, String error) {
                    dismissPd();
                    // On failure the slot keeps its photo and state.
                    Toast.makeText(PovertyPicManagerAct.this, "撤销失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /***
     * 同步图片到业务中心
     *
     * @param imgInfo
     */
    private void syncBusiDB(final Map<String, String> imgInfo) {

        String token="";
        // Token and cookie map are built as in queryPics.
        if(StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getPtoken()!=null){
            token=StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getpTokenStr();
        }
        Map<String, String> cookie = new HashMap<>();
        cookie.put("agent", "mobile");
        cookie.put("token", token);
        if(ParamsUtil.getInstance().getMenuId()!=null) {
            cookie.put("menuid", ParamsUtil.getInstance().getMenuId());
        }
        PicsFamilyInsertBean4.ParamsBean.DataBean dataBean = new PicsFamilyInsertBean4.ParamsBean.DataBean();
        long aa001;
        long aar040;
        // Both identifiers must parse as longs; a null or non-numeric value throws, the stack
        // trace is printed and no request is sent.
        try {
            aa001 = Long.valueOf(j2JPicsFamilyBean.getAac001());
            aar040 = Long.valueOf(j2JPicsFamilyBean.getAar040());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        dataBean.setAac001(aa001);
        dataBean.setAar040(aar040);
        // curType maps to the same bac715 values 1, 2 and 3 that queryPics reads back.
        switch (curType) {
            case HZ:
                dataBean.setBac715("1");
                break;
            case SN:
                dataBean.setBac715("2");
                break;
            case SW:
                dataBean.setBac715("3");
                break;
        }
        // The stored URL comes from the upload result map, and the account is the logged-in user
        // name, which later becomes the row's collector id used in onTxtClick.
        dataBean.setBac713(imgInfo.get("url"));
        dataBean.setAccount(AccountHelper.readUserName(this));

        List<PicsFamilyInsertBean4.ParamsBean.DataBean> data = new ArrayList<>();
        data.add(dataBean);

        PicsFamilyInsertBean4.ParamsBean params = new PicsFamilyInsertBean4.ParamsBean();
        params.setCollectiontypy("insertAc71");
        params.setData(data);
        // Flag "1" and insertAc71 mark this as an insert of one row.
        params.setFlag("1");

        picsInsertBean.setParams(params);
        picsInsertBean.setOptions(new PicsFamilyInsertBean4.OptionsBean());

        PicsSyncInterface picsSyncInterface = new CustomRestAdapter<>(PovertyPicManagerAct.this, "photo-api.example:32301", PicsSyncInterface.class).setCommIntercepter(new HeaderPairsInterceptor()).setCookie(AuthTokenHelper.loadHttpCookie("access", token, "photo-api.example:32301"), cookie).create();

        if (picsSyncInterface != null) {
            // Unlike delImg, no progress is shown here; the callbacks still close it.
            picsSyncInterface.syncFamilyPics2(picsInsertBean).enqueue(new ISCallback<PicsFamilyInsertResultBean>(this, PicsFamilyInsertResultBean.class) {
                @Override
                public void onSuccess(int statusCode, PicsFamilyInsertResultBean data) {
                    dismissPd();
                    // Only the first returned row is used; a null or empty list counts as a failed
                    // sync.
                    if (data != null && data.getAc71List() != null && !data.getAc71List().isEmpty()) {
                        String pbState1=data.getAc71List().get(0).getBac723();
                        String pbState2=data.getAc71List().get(0).getBac724();
                        String pbState3=data.getAc71List().get(0).getBac725();
                        // The stage is worked out exactly as in queryPics.
                        picShenHeState=0;
                        if(!data.getAc71List().get(0).getBac728().equals("2")){
                            picShenHeState=0;
                        }else {
                            if(pbState1.equals("0")&&pbState2.equals("0")&&pbState3.equals("0")){
                                picShenHeState=1;
                            }else if(pbState1.equals("1")&&pbState2.equals("0")&&pbState3.equals("0")){
                                picShenHeState=2;
                            }else if(pbState1.equals("1")&&pbState2.equals("1")&&pbState3.equals("0")){
                                picShenHeState=3;
                            }else {
                                picShenHeState=0;
                            }
                        }
                        switch (curType) {
                            case HZ:
                                // The slot keeps both the local file and the remote URL; showImg
                                // draws the URL when it is non-empty.
                                mFiles[0].file = new File(imgInfo.get("path"));
                                mFiles[0].url = imgInfo.get("url");
                                // bac071 and personId from the response allow this new photo to be
                                // deleted later without another query.
                                mFiles[0].bac071 = data.getAc71List().get(0).getBac071();
                                mFiles[0].personId = data.getAc71List().get(0).getBac729();
                                showImg(mFiles[0], imgHz);

                                // The returned bac728 sets the slot state, which decides whether
                                // the next tap deletes or captures.
                                checkHzState = data.getAc71List().get(0).getBac728();
                                unPassReason = data.getAc71List().get(0).getBac726();
                                unPassReasonBC = data.getAc71List().get(0).getBac727();
                                changeStateState(checkHzState, txtHzState, txtHz, unPassReason,unPassReasonBC,picShenHeState);
                                break;
                            case SN:
                                mFiles[1].file = new File(imgInfo.get("path"));
                                mFiles[1].url = imgInfo.get("url");
                                mFiles[1].bac071 = data.getAc71List().get(0).getBac071();
                                mFiles[1].personId = data.getAc71List().get(0).getBac729();
                                showImg(mFiles[1], imgSn);

                                unPassReason = data.getAc71List().get(0).getBac726();
                                unPassReasonBC = data.getAc71List().get(0).getBac727();
                                checkSnState = data.getAc71List().get(0).getBac728();
                                changeStateState(checkSnState, txtSnState, txtSn, unPassReason,unPassReasonBC,picShenHeState);
                                break;
                            case SW:
                                mFiles[2].file = new File(imgInfo.get("path"));
                                mFiles[2].url = imgInfo.get("url");
                                mFiles[2].bac071 = data.getAc71List().get(0).getBac071();
                                mFiles[2].personId = data.getAc71List().get(0).getBac729();
                                showImg(mFiles[2], imgSw);

                                unPassReason = data.getAc71List().get(0).getBac726();
                                unPassReasonBC = data.getAc71List().get(0).getBac727();
                                checkSwState = data.getAc71List().get(0).getBac728();
                                changeStateState(checkSwState, txtSwState, txtSw, unPassReason,unPassReasonBC,picShenHeState);
                                break;
                        }
                    }  else {
                        // A response without rows is treated like a failed request.
                        Toast.makeText(PovertyPicManagerAct.this, "同步数据失败，请重试！", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(NetErrorKind kind, String error) {
                    dismissPd();
                    // On failure the slot keeps its previous photo and state, and curType stays
                    // unchanged.
                    Toast.makeText(PovertyPicManagerAct.this, "同步数据失败，请重试！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
