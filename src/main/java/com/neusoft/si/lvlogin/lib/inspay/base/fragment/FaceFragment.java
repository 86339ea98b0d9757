/*
 * Base for the face login screen. onCreate resolves the login config and the stored singleton; the
 * view pre-fills the saved ID card number. A click validates that number, saves it in the
 * singleton and passes both request codes to the subclass's onClickLogin. Any RESULT_OK reply
 * carrying a "result" string is forwarded to startResultActivity, and handleResult builds JSON of
 * the same shape when no detection runs.
 */
package com.neusoft.si.lvlogin.lib.inspay.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.si.base.ui.activity.v4.SiFragment;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.util.IDCard;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷脸页面基类：输入身份证号，点击后由子类发起检测；检测结果（"result" JSON）交给子类的结果页
 */
public abstract class FaceFragment extends SiFragment {

    /**
     * 0x31 is 49 and 0x32 is 50; both are passed to the subclass, while onActivityResult does not
     * check either of them.
     */
    private static final int REQUEST_FACE = 0x31;
    private static final int REQUEST_PASS = 0x32;

    protected LoginRunConfig config;
    protected AbsSingleton singleton;
    private EditText editIdCard;
    private Button btnLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = LoginConfigProxy.getInstance().getRunConfig();
        // StorageConfigProxy must hold a config before this fragment is created, or getRunConfig()
        // is null here; clazz stays raw so it can be passed to getSingleton as Class<T>.
        Class clazz = StorageConfigProxy.getInstance().getRunConfig().getValue(config.getStorageName());
        singleton = StorageFactory.getFactory(config.getStorageName()).getSingleton(getContext(), clazz);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_login_face_fragment, container, false);
        editIdCard = (EditText) view.findViewById(R.id.edt_face_idcard);
        btnLogin = (Button) view.findViewById(R.id.btn_face_login);
        // The views are found first because initView and initEvent both use them.
        initView();
        initData();
        initEvent();
        return view;
    }

    @Override
    public void initView() {
        // Pre-fills the number stored in the singleton; when none is stored, the field is left
        // empty.
        if (singleton.getIdCard() != null) {
            editIdCard.setText(singleton.getIdCard());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed and upper-cased, so a trailing lowercase x check digit is checked and
                // stored as X.
                String idCard = editIdCard.getText().toString().trim().toUpperCase();
                String error = IDCard.SimpleIDCardVal(idCard);
                // Any return other than an empty string is shown as the error text, and no login
                // starts.
                if (!"".equals(error)) {
                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                    return;
                }
                hideCustomInputMethod();
                // Stored before onClickLogin so the subclass can read the number from singleton.
                singleton.setIdCard(idCard);
                onClickLogin(REQUEST_FACE, REQUEST_PASS);
            }
        });
    }

    @Override
    public <T> void setData(T data) {

    }

    /**
     * 点击登录，由子类发起检测
     *
     * @param faceRequestCode 活体检测页的请求码
     * @param passRequestCode 密码页的请求码
     */
    public abstract void onClickLogin(int faceRequestCode, int passRequestCode);

    /**
     * 显示检测结果页
     */
    public abstract void startResultActivity(Context context, String result);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with a non-null "result" extra opens the result page; a cancel or an
        // empty reply does nothing.
        if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("result") != null) {
            startResultActivity(getContext(), data.getStringExtra("result"));
        }
    }

    /**
     * 未进入检测即结束时，以与活体检测页相同的 JSON 格式显示结果
     */
    protected void handleResult(int resultCode, int resultStatus) {
        JSONObject json = new JSONObject();
        try {
            // resultCode must be a string resource id, since getString resolves it into the
            // "result" text.
            json.put("result", getString(resultCode));
            json.put("resultCode", resultCode);
            json.put("resultStatus", resultStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startResultActivity(getContext(), json.toString());
    }

    public void hideCustomInputMethod() {
        // Guards both values, since the view may not exist yet or the fragment may already be
        // detached.
        if (editIdCard != null && getContext() != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editIdCard.getWindowToken(), 0);
        }
    }

    /**
     * 按键先交给本页处理；返回 false 时由宿主页处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false by default so the host activity handles the key; subclasses override it to
        // take keys first.
        return false;
    }
}
