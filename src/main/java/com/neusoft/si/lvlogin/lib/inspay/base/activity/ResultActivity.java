/*
 * Base screen that shows the outcome of a liveness check and turns it into a login success or
 * failure. onCreate builds the action bar, then resolves the login agent, run config and storage
 * singleton before calling initView, initData and initEvent in that order, because initData reads
 * all of them. initData parses the JSON in the "result" extra and picks a message and, for
 * detection failures, a sound clip. It then either calls loginSuccess and finishes, or reports
 * failure to the agent and shows the retry state, and it persists the singleton in both cases.
 * Subclasses supply the title, success storage and relogin behaviour.
 */
package com.neusoft.si.lvlogin.lib.inspay.base.activity;

import android.app.ActionBar;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.si.base.core.utils.StrUtil;
import com.neusoft.si.base.ui.activity.SiPermissionActivity;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.manager.login.LoginManager;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;
import com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.LoginAgent.LoginAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活体检测结果页面
 */
public abstract class ResultActivity extends SiPermissionActivity {

    protected LoginAgent agent;
    protected AbsSingleton singleton;
    protected LoginRunConfig config;
    private ActionBar actionBar;
    private ImageView login_result_img;
    private Button btn_login_relogin;
    private TextView tv_result;
    private MediaPlayer mMediaPlayer;
    /**
     * Starts false, so a JSON parse error leaves the screen on the failure path.
     */
    boolean isSuccess = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back arrow only finishes; the right-hand "跳过" button runs the setRightClick hook
        // first and then finishes.
        SiActionBar.getTitleAndCustomBackgroundActionBar(getActionBar(), setActionBarTitle(),
                BitmapFactory.decodeResource(getResources(), R.drawable.module_login_toolbar_back_inner), 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ResultActivity.this.finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setRightClick();
                        ResultActivity.this.finish();
                    }
                },"跳过",0,0);
        // 设置布局
        setContentView(R.layout.module_login_activity_result);
        agent = LoginManager.getAgent();
        config = LoginConfigProxy.getInstance().getRunConfig();
        // The storage class is looked up by the configured storage name, and the same name selects
        // the factory that loads the singleton, so both calls must use the same name.
        Class clazz = StorageConfigProxy.getInstance().getRunConfig().getValue(config.getStorageName());
        singleton = StorageFactory.getFactory(config.getStorageName()).getSingleton(ResultActivity.this, clazz);
        // 初始化
        initView();
        // 初始化参数
        initData();
        // 初始化监听
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // Reset before release stops any clip still playing from doPlay.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        actionBar = getActionBar();
        login_result_img = (ImageView) findViewById(R.id.login_result_img);
        btn_login_relogin = (Button) findViewById(R.id.btn_login_relogin);
        tv_result = (TextView) findViewById(R.id.tv_result);
        // One player is shared by every doPlay call, and doPlay resets it before loading a new
        // clip.
        mMediaPlayer = new MediaPlayer();
    }

    @Override
    public void initData() {
        String result = getIntent().getStringExtra("result");
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getInt throws JSONException when a key is missing, which jumps to the catch with no
            // text set and isSuccess still false.
            int resultStatus = jsonObject.getInt("resultStatus");
            int resultCode = jsonObject.getInt("resultCode");

            // Status and code are compared against string resource ids, so the sender must put
            // R.string ids, not text, into the JSON. For example, a status equal to
            // module_login_detection_status_success with a code equal to
            // module_login_verify_success shows the success text.
            if (resultStatus == R.string.module_login_detection_status_success) {
                if (resultCode == R.string.module_login_verify_success) {
                    tv_result.setText(R.string.module_login_verify_success);
                } else if (resultCode == R.string.module_login_live_login_error) {
                    // A message stored in the singleton takes priority, and the bundled string is
                    // used only when that message is empty.
                    String result2 = StrUtil.isEmpty(singleton.getLiveLoginErrorMsg()) ? getResources().getString(R.string.module_login_live_login_error) : singleton.getLiveLoginErrorMsg();
                    tv_result.setText(result2);
                } else if (resultCode == R.string.module_login_live_login_fine_error) {
                    tv_result.setText(R.string.module_login_live_login_fine_error);
                } else if(resultCode == R.string.module_login_get_user_error){
                    String result3 = StrUtil.isEmpty(singleton.getFaceFetchErrorMsg()) ? getResources().getString(R.string.module_login_get_user_error) : singleton.getFaceFetchErrorMsg();
                    tv_result.setText(result3);
                } else {
                    tv_result.setText(R.string.module_login_verify_error);
                }
            } else if (resultStatus == R.string.module_login_detection_status_failed) {
                if (resultCode == R.string.module_login_liveness_detection_failed_not_video) {
                    // The not-video case reuses the action-blend sound clip.
                    doPlay(R.raw.liveness_failed_actionblend);
                    tv_result.setText(R.string.module_login_liveness_detection_failed_not_video);
                } else if (resultCode == R.string.module_login_liveness_detection_failed_action_blend) {
                    doPlay(R.raw.liveness_failed_actionblend);
                    tv_result.setText(R.string.module_login_liveness_detection_failed_action_blend);
                } else if (resultCode == R.string.module_login_liveness_detection_failed_timeout) {
                    doPlay(R.raw.liveness_failed_timeout);
                    tv_result.setText(R.string.module_login_liveness_detection_failed_timeout);
                } else if (resultCode == R.string.module_login_liveness_detection_failed) {
                    doPlay(R.raw.liveness_failed);
                    tv_result.setText(R.string.module_login_liveness_detection_failed);
                } else {
                    doPlay(R.raw.liveness_failed);
                    tv_result.setText(R.string.module_login_verify_error);
                }
            }else if (resultStatus == R.string.module_login_detection_status_network_error) {
                // Only the matching code sets text; any other code under this status leaves
                // tv_result as the layout defined it.
                if (resultCode == R.string.module_login_network_error) {
                    tv_result.setText(R.string.module_login_network_error);
                }
            }else if (resultStatus == R.string.module_login_exist_status) {
                // As with network errors, any other code under this status leaves the text
                // unchanged.
                if (resultCode == R.string.module_login_exists_error) {
                    String result2 = StrUtil.isEmpty(singleton.getFaceFetchErrorMsg()) ? getResources().getString(R.string.module_login_exists_error) : singleton.getFaceFetchErrorMsg();
                    tv_result.setText(result2);
                }
            }
            else {
                tv_result.setText(R.string.module_login_verify_error);
            }
            // Success depends only on the "result" string equalling the localized verify-success
            // text, regardless of which message branch ran above; a missing key throws here and
            // leaves isSuccess false.
            isSuccess = jsonObject.getString("result").equals(getResources().getString(R.string.module_login_verify_success));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isSuccess) {
            loginSuccess(StorageFactory.getFactory(config.getStorageName()));
            // The screen closes straight away on success, so the chosen message is barely seen.
            ResultActivity.this.finish();
        } else {
            // The agent is optional here; the null check lets the screen run without one.
            if (agent != null) {
                agent.onLoginFail();
            }
            processFail();
        }
        // Runs after either branch, so changes that loginSuccess or the failure path make to the
        // singleton are saved; it still runs after finish() because finish only schedules the
        // close.
        StorageFactory.getFactory(config.getStorageName()).persistSingleton(ResultActivity.this, singleton);
    }

    private void processFail() {
        loginFail();
        // Re-applies the subclass title, swaps in the failure image and makes the retry button
        // visible.
        actionBar.setTitle(setActionBarTitle());
        login_result_img.setImageResource(R.drawable.module_login_face_fail);
        btn_login_relogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void initEvent() {
        btn_login_relogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates retrying to the subclass's relLogin.
                ResultActivity.this.relLogin();
            }
        });
    }

    // 播放
    private void doPlay(int rawId) {

        // Reset returns the shared player to idle so that setDataSource can be called again after
        // an earlier clip.
        mMediaPlayer.reset();

        // 获取soundFile的descriptor，用于初始化MediaPlayer。
        try {
            AssetFileDescriptor localAssetFileDescriptor = this.getResources().openRawResourceFd(rawId);
            try {
                mMediaPlayer.setDataSource(localAssetFileDescriptor.getFileDescriptor(),
                        localAssetFileDescriptor.getStartOffset(), localAssetFileDescriptor.getLength());
            } finally {
                // Closing the descriptor once setDataSource has returned is allowed, because
                // MediaPlayer keeps its own reference to the data.
                localAssetFileDescriptor.close();
            }

            // 初始化MediaPlayer
            mMediaPlayer.prepare();

            // 开始播放
            mMediaPlayer.start();
        } catch (Exception e) {
            // Any failure is only logged, so the result text is still shown, just without sound.
            e.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        // A back press is reported to the agent as a cancel, not as a failure.
        if (agent != null) {
            agent.onCancel();
        }
        super.onBackPressed();
    }

    /**
     * Called twice: once when building the action bar and again by processFail.
     */
    public abstract String setActionBarTitle();

    /**
     * 右键的点击事件
     */
    protected void setRightClick() {

    }

    /**
     * 登录失败
     */
    protected void loginFail() {

    }

    /**
     * 登录成功,存储上下文相关的登录信息
     */
    protected abstract void loginSuccess(IStorageFactory factory);

    /**
     * 重新登录
     */
    protected abstract void relLogin();
}
