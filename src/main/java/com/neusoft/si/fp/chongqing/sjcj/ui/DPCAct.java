/*
 * Builds a menu grid from JSON passed in the DPCJson extra: initView parses it and sorts the
 * entries by sortCode, initData builds the adapter, and initEvent wires taps that open the entry's
 * page in CustomWebviewAct. With an empty or missing extra none of these steps run, so the grid
 * gets no adapter and no listener.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.adapter.DPCAdapter;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoEntity;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoX;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * "回头看"大排查：extra "DPCJson" 中的菜单，按 sortCode 排列
 */
public class DPCAct extends BaseSiAct {

    private GridView grid_dpc;
    private DPCAdapter adapter;
    /**
     * Replaced by the parsed list, which the sort below then reorders in place.
     */
    private List<MenuInfoEntity> menuList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dpc);
        StatusBarUtils.setStatusBar(this);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "\"回头看\"大排查");
        initView();
    }

    @Override
    public void initView() {
        String json = getIntent().getStringExtra("DPCJson");
        if (!TextUtils.isEmpty(json)) {
            menuList = JSONObject.parseObject(json, MenuInfoX.class).getMenuInfos();
            // Ascending by sortCode, so codes 3, 1, 2 show in the order 1, 2, 3; Collections.sort
            // is stable, so entries with equal codes keep their order from the JSON.
            Collections.sort(menuList, new Comparator<MenuInfoEntity>() {
                @Override
                public int compare(MenuInfoEntity o1, MenuInfoEntity o2) {
                    return Integer.compare(o1.getSortCode(), o2.getSortCode());
                }
            });
            // initData must run before initEvent, because initEvent uses grid_dpc, which initData
            // looks up.
            initData();
            initEvent();
        }
    }

    @Override
    public void initData() {
        grid_dpc = getId(R.id.grid_dpc);
        adapter = new DPCAdapter(menuList, this);
        grid_dpc.setAdapter(adapter);
    }

    @Override
    public void initEvent() {
        grid_dpc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position matches menuList because the adapter was built from this same sorted
                // list.
                MenuInfoEntity entity = menuList.get(position);
                // The entry's url is appended to a fixed base address, and the result is logged
                // before the page opens.
                String url = "http://app-server.example:32301/ywgz/cpad/html/" + entity.getUrl();
                LogUtils.i(TAG, "跳转的URL地址:" + url);
                CustomWebviewAct.startActivityWithActionBar(DPCAct.this, url, entity.getTitle(), entity.getName());
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onHandleResponsePost(Call call, Response response, String sign) {

    }

    @Override
    public void onError(Call call, IOException e, String sign) {

    }
}
