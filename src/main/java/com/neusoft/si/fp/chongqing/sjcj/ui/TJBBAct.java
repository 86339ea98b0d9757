/*
 * Shows a grid of menu entries that arrive as a JSON string in the launching intent, and opens the
 * tapped entry's page in a web view screen. onCreate sets the layout and action bar, then calls
 * initView, which reads and parses the extra and sorts the entries. initData then builds the
 * adapter, and initEvent attaches the click listener. The adapter and the click handler both index
 * the same list object, so grid positions line up with list entries. If the extra is missing or
 * empty, the grid gets neither an adapter nor a listener.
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
import com.neusoft.si.fp.chongqing.sjcj.adapter.TJBBAdapter;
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

public class TJBBAct extends BaseSiAct {

    private static final String TAG = NewDistinguishAct.class.getSimpleName();
    private GridView grid_tjbb;
    private TJBBAdapter adapter;
    /**
     * Starts as an empty list so the field is not null before parsing, and is replaced by the
     * parsed list.
     */
    private List<MenuInfoEntity> tempXsbList=new ArrayList();


    @Override
    public void initView() {
        getExtraData();

    }


    private void getExtraData() {
        Intent intent = getIntent();
        String str = intent.getStringExtra("TJBBJson");
        if (!TextUtils.isEmpty(str)) {
            tempXsbList = JSONObject.parseObject(str, MenuInfoX.class).getMenuInfos();
            // Sorting only matters for two or more entries, and a null list from parsing skips it.
            if (tempXsbList != null && tempXsbList.size() > 1) {
                sortedList(tempXsbList);
            }
            com.neusoft.si.j2jlib.utils.LogUtils.i(TAG, "tempXsbList:" + tempXsbList);
            initData();
            initEvent();

        }
    }

    private void sortedList(List<MenuInfoEntity> list) {
        // Sorts in place by ascending orderNum: for entries with 3 and 1 the compare gives 3 - 1 =
        // 2, so the entry with 1 comes first.
        Collections.sort(list, new Comparator<MenuInfoEntity>() {
            @Override
            public int compare(MenuInfoEntity o1, MenuInfoEntity o2) {
                return o1.getOrderNum() - o2.getOrderNum();
            }
        });
    }

    @Override
    public void initData() {
        grid_tjbb = (GridView) getId(R.id.grid_tjbb);
        // The first call builds the adapter over tempXsbList; later calls only refresh it, which
        // shows changes only if that same list object was changed.
        if (adapter == null) {
            adapter = new TJBBAdapter(tempXsbList,this);
            grid_tjbb.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        initEvent();

    }

    @Override
    public void initEvent() {
        grid_tjbb.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                // position maps straight into tempXsbList because the adapter was built on this
                // same, already-sorted list.
                MenuInfoEntity menuInfoEntity = tempXsbList.get(position);
                // The entry's url is relative and is appended to a fixed server path, while title
                // and name are passed through unchanged to the web view screen.
                String mUrl = "http://app.example:32301/ywgz/cpad/html/" + menuInfoEntity.getUrl();
                setIntent(TJBBAct.this, mUrl, menuInfoEntity.getTitle(), menuInfoEntity.getName());
            }
        });
    }

    private void setIntent(Context mContext, String mUrl, String title, String name) {
        CustomWebviewAct.startActivityWithActionBar(mContext, mUrl, title, name);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onError(Call call, IOException e, String content) {

    }

    @Override
    public void onHandleResponsePost(Call call, Response rspCall, String content) {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView runs, because initData looks up the grid from it.
        setContentView(R.layout.act_tjbb);
        StatusBarUtils.setStatusBar(this);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "统计报表");
        initView();
    }
}
