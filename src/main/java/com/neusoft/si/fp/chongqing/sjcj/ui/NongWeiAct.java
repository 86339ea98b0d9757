/*
 * Shows a grid of menu entries passed as JSON in the "NJson" intent extra, sorted by sortCode, and
 * opens the tapped entry's page in a web view. getExtraData parses and sorts the list before
 * initData builds the adapter on it. As a result, the grid and the click handler index the same
 * sorted order. Without the extra, nothing is shown and no listener is set.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.adapter.NongWeiAdapter;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoEntity;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoX;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NongWeiAct extends BaseSiAct{

    private GridView grid_dpc;
    private NongWeiAdapter adapter;
	/**
	 * Replaced by the parsed list; the adapter and the click handler both read this reference, so
	 * positions match.
	 */
	private List<MenuInfoEntity> tempXsbList=new ArrayList<>();
	 private static final String TAG = NewDistinguishAct.class
	            .getSimpleName();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_dpc);
		StatusBarUtils.setStatusBar(this);
		SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			NongWeiAct.this.finish();
			}
		},"产业扶贫");
		initView();
	}
	
	@Override
	public void initView() {
		getExtraData();
	}
	
	
	private void getExtraData() {
		Intent extra=getIntent();
		String NJson=extra.getStringExtra("NJson");
		// An empty or missing extra leaves grid_dpc unset, so initData and initEvent must not run
		// in that case.
		if(!TextUtils.isEmpty(NJson)) {
			MenuInfoX menuInfoX= JSONObject.parseObject(NJson, MenuInfoX.class);
			tempXsbList=menuInfoX.getMenuInfos();
			// ascending by sortCode
			Collections.sort(tempXsbList, new Comparator<MenuInfoEntity>() {
				@Override
				public int compare(MenuInfoEntity o1, MenuInfoEntity o2) {
					// Equal sortCodes return 0, and Collections.sort is stable, so tied entries
					// keep their JSON order.
					if (o1.getSortCode() > o2.getSortCode()) {
						return 1;
					} else if (o1.getSortCode() == o2.getSortCode()) {
						return 0;
					} else {
						return -1;
					}
				}
			});
		initData();
		initEvent();
		}
	}

	@Override
	public void initData() {
		// The grid is looked up here rather than in initView, so initEvent can only run after this
		// method.
		grid_dpc = (GridView) this.getId(R.id.grid_dpc);
		if (adapter == null) {
			adapter = new NongWeiAdapter(tempXsbList, this);
			grid_dpc.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		initEvent();
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	public void initEvent() {
		grid_dpc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MenuInfoEntity menuInfoEntity=tempXsbList.get(position);
				// Entry urls are relative and are appended to the fixed html base path.
				String url= "http://app-server.example:32301/ywgz/cpad/html/"+menuInfoEntity.getUrl();
			 	setIntent(NongWeiAct.this, url,
				menuInfoEntity.getTitle(), menuInfoEntity.getName());
			}
		});
	}

	private void setIntent(Context act, String url, String title, String name) {
		LogUtils.i(TAG, "跳转的URL地址:" + url);
		CustomWebviewAct.startActivityWithActionBar(act, url, title, name);
	}

	@Override
	public void onHandleResponsePost(Call call, Response response, String sign) {

	}

	@Override
	public void onError(Call call, IOException e, String sign) {

	}


}
