/*
 * Shows a share screen. onCreate sets the layout, styles the status bar and installs an action bar
 * whose back button closes the activity. The view, data, event, network and click hooks required
 * by the base activity do nothing here.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.os.Bundle;
import android.view.View;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class MineShareAct extends BaseSiAct {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_share_activity);
		StatusBarUtils.setStatusBar(this);
		// The listener is the back action; the last argument is the title text shown in the bar.
		SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, "分享");
	}


	@Override
	public void initView() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void initEvent() {

	}

	@Override
	public void onHandleResponsePost(Call call, Response response, String whatNext) {

	}

	@Override
	public void onError(Call call, IOException e, String whatNext) {

	}

	@Override
	public void onClick(View v) {

	}
}
