/*
 * Shows a grid of menu entries passed as JSON in the "ZJJGJson" intent extra, sorted by orderNum,
 * and opens a web page for the tapped entry. onCreate sets the "资金监管" action bar and calls
 * initView. initView calls getExtraData, which parses and sorts the list and then sets up the grid
 * and click handler. With an empty extra nothing is set up. A tap appends the entry's url to a
 * fixed base address and passes it, with the entry's title and name, to CustomWebviewAct.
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

public class ZJJGAct extends BaseSiAct {
    private static final String TAG = ZJJGAct.class.getSimpleName();
    private GridView grid_dpc;
    private NongWeiAdapter adapter;
    /**
     * Replaced by the parsed list in getExtraData. The adapter and the click handler both read
     * this same list, so grid positions match list indexes.
     */
    private List<MenuInfoEntity> tempXsbList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dpc);
        StatusBarUtils.setStatusBar(this);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "资金监管");
        initView();
    }

    @Override
    public void onHandleResponsePost(Call call, Response response, String s) {

    }

    @Override
    public void initView() {
        getExtraData();
    }

    private void getExtraData() {
        Intent intent = getIntent();
        String zjjgJson = intent.getStringExtra("ZJJGJson");
        if (!TextUtils.isEmpty(zjjgJson)) {
            MenuInfoX menuInfoX = JSONObject.parseObject(zjjgJson, MenuInfoX.class);
            tempXsbList = menuInfoX.getMenuInfos();
            // Ascending by orderNum through subtraction; for example orderNum 3 against 1 gives 2,
            // so the entry with 1 comes first.
            Collections.sort(tempXsbList, new Comparator<MenuInfoEntity>() {
                @Override
                public int compare(MenuInfoEntity o1, MenuInfoEntity o2) {
                    return o1.getOrderNum() - o2.getOrderNum();
                }
            });
            initData();
            // initData already ends with initEvent, so the listener is set twice; the second call
            // replaces it with an equivalent one.
            initEvent();

        }
    }

    @Override
    public void initData()
    {

        grid_dpc = (GridView) getId(R.id.grid_dpc);
        // The adapter is built once around tempXsbList; later calls only tell it to redraw from
        // that list.
        if (adapter == null) {
            adapter = new NongWeiAdapter(tempXsbList, this);
            grid_dpc.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }

        initEvent();
    }

    @Override
    public void initEvent() {
        grid_dpc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is taken from the sorted list, the same one the adapter displays.
                MenuInfoEntity menuInfoEntity = tempXsbList.get(position);
                setIntent(ZJJGAct.this, "http://service.example:32301/ywgz/cpad/html/" + menuInfoEntity.getUrl(),
                        menuInfoEntity.getTitle(), menuInfoEntity.getName());
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onError(Call call, IOException e, String s) {

    }

    /**
     * A private four-argument helper, distinct from Activity.setIntent(Intent); it logs the URL
     * and starts CustomWebviewAct with an action bar.
     */
    private void setIntent(Context context, String url, String title, String menuCode) {
        LogUtils.i(TAG, "跳转的URL地址:" + url);
        CustomWebviewAct.startActivityWithActionBar(context, url, title, menuCode);
    }

}
