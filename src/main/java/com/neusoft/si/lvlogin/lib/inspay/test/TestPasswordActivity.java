/*
 * Test login screen that takes an id card from the launching intent and a password typed into a
 * field, and posts a password grant with grant_type test to obtain an auth token. onCreate loads
 * the run config and storage singleton, then runs initView, initData and initEvent in that order,
 * so the button exists before its listener is attached. A successful call stores the token in the
 * singleton, and each outcome reports a string id back to the caller through handleResult.
 */
package com.neusoft.si.lvlogin.lib.inspay.test;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.si.base.core.utils.HashUtil;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.lib.lvrip.base.config.proxy.StorageConfigProxy;
import com.neusoft.si.lib.lvrip.base.netCtrl.adapter.ISRestAdapter;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.NAuthToken;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.net.login.LoginNetInf;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class TestPasswordActivity extends SiActivity {

	private static final String TAG = "TestPasswordActivity";

	private Call<NAuthToken> call;
	private AbsSingleton singleton;
	private LoginRunConfig config;

	private String idCard;

	private Button btnLogin;
	private EditText editTextIdCard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.module_login_activity_test_password);

		config = LoginConfigProxy.getInstance().getRunConfig();
		Class clazz = StorageConfigProxy.getInstance().getRunConfig()
				.getValue(config.getStorageName());
		singleton = StorageFactory.getFactory(config.getStorageName()).getSingleton(this, clazz);

		// The id card comes only from this extra and is sent as the username; it is null if the
		// caller did not supply it.
		idCard = getIntent().getStringExtra("idCard");

		initView();
		initData();
		initEvent();
	}

	@Override
	public void initView() {
		btnLogin = (Button) findViewById(R.id.btnLogin);
		editTextIdCard = (EditText) findViewById(R.id.editTextIdcard);
	}

	@Override
	public void initEvent() {
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only a non-empty field sends the request; an empty one shows a prompt instead.
				if (!TextUtils.isEmpty(editTextIdCard.getText())) {
					doPost();
				} else {
					Toast.makeText(TestPasswordActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void initData() {

	}

	private void doPost() {
		ISRestAdapter<LoginNetInf> isRestAdapter = new ISRestAdapter<>(TestPasswordActivity.this,
				"auth.service.example:32301", LoginNetInf.class);
		final LoginNetInf loginNetInf = isRestAdapter.create();
		if (loginNetInf == null) {
			handleResult(R.string.module_login_network_error);
			return;
		}
		Map<String, String> options = new HashMap<>();
		options.put("username", idCard);
		// The sent value is the MD5 of the fixed prefix Neu_ joined to the typed text, so typing
		// abc hashes Neu_abc.
		options.put("password", HashUtil.md5("Neu_" + editTextIdCard.getText()));
		options.put("scope", config.getScope());
		options.put("grant_type", "test");
		call = loginNetInf.pAuth(options);
		call.enqueue(new ISCallback<NAuthToken>(TestPasswordActivity.this, NAuthToken.class) {
			@Override
			public void onSuccess(int code, NAuthToken msg) {
				LogUtil.d(TAG, "onSuccess() executed");
				singleton.setToken(msg);
				handleResult(R.string.module_login_verify_success);
				TestPasswordActivity.this.finish();
			}

			@Override
			public void onFailure(NetErrorKind netErrorKind, final String s) {
				LogUtil.d(TAG, "onFailure() executed netErrorKind->" + netErrorKind + ";s->" + s);
				// The error text is saved in the singleton before any toast, and the caller still
				// receives the live-login error id.
				singleton.setLiveLoginErrorMsg(s);

				if(!s.isEmpty()){
					Toast.makeText(TestPasswordActivity.this, s, Toast.LENGTH_SHORT).show();
				}
				handleResult(R.string.module_login_live_login_error);
			}
		});
	}

	/**
	 * Places the status id under the result extra of the original intent and returns it with
	 * RESULT_OK on success and failure alike, so callers tell outcomes apart by the extra.
	 */
	private void handleResult(int status) {
		Intent intent = getIntent();
		intent.putExtra("result", status);
		setResult(RESULT_OK, intent);
		finish();
	}
}
