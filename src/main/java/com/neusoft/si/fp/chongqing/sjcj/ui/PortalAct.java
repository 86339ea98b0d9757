/*
 * Shows the menu list from WorkMenu as a two-column grid and opens the tapped entry's page in a
 * web view. initView measures the space for the grid, initData divides it among the rows, and
 * initEvent handles taps. onCreate must keep this order, because the row height in initData needs
 * gridHeight.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.neusoft.si.base.ui.activity.SiActivity;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.adapter.PortalAdapter;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.WorkMenu;
import com.neusoft.si.fp.chongqing.sjcj.util.DensityUtil;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PortalAct extends SiActivity{
	private GridView gv_portal;
	public LayoutInflater mInflater;
	private List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
	private PortalAdapter adapter;
	private int gridHeight = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.portal_activity);
		StatusBarUtils.setStatusBar(this);
		initView();
		initData();
		initEvent();
	}

	public void initView() {
		String menuName = getIntent().getStringExtra("menuName");
		// A missing or empty menuName falls back to a default title.
		if(menuName == null || menuName.equals("")){
			menuName = "首页";
		}
		SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		},menuName);
		gv_portal = (GridView) findViewById(R.id.gv_portal);
		// Space for the grid is the window height minus 90dp; initData shares it out among the
		// rows.
		gridHeight = (int) DensityUtil.getWindowHeight(this)-DensityUtil.dip2px(this, 90);
		mInflater = LayoutInflater.from(this);
	}
	public void initData() {
		data_list = WorkMenu.LeaderFirstMenuList(this);
		// two items per row
		int rowCount = (data_list.size() % 2) == 0 ? data_list.size() / 2 : data_list.size() / 2 + 1;
		// With no entries the count would be 0, so it is forced to 1 to avoid dividing by zero.
		if (data_list.size() == 0) {
			rowCount = 1;
		}
		adapter = new PortalAdapter(this, data_list, gridHeight / rowCount);
		gv_portal.setAdapter(adapter);
	}
	public void initEvent() {
		gv_portal .setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only an entry that lies inside the list, is present and non-empty, and has a url
				// other than "" opens a page; any other tap shows a toast.
				if (position < data_list.size()
						&& data_list.get(position) != null
						&& !data_list.get(position).isEmpty()
						&& !("".equals(data_list.get(position).get("url")))) {
					// Line breaks in the grid label become "、", so a multi-line label turns into a
					// one-line title.
					CustomWebviewAct.startActivityWithActionBar(
							PortalAct.this,
							"http://app-server.example:32301/ywgz/cpad/html/"+data_list.get(position).get("url"),
							data_list
									.get(position).get("text").toString()
									.replace("\n", "、"), data_list
									.get(position).get("name").toString());
				} else {
					Toast.makeText(PortalAct.this, "功能待开发！", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}
}
