/*
 * Shows a grid of menu entries that arrive as a JSON string in the "HZJson" intent extra, and
 * opens a web page for a tapped entry. onCreate sets the layout and title bar, then initView calls
 * getExtraData, which parses the entries and sorts them by sort code. initData then binds the
 * sorted list to the GridView, and initEvent attaches the tap handler. When the extra is missing
 * or empty, neither the grid adapter nor the click listener is set.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.content.Context;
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

public class HUZJAct extends BaseSiAct {

    private static final String TAG = NewDistinguishAct.class.getSimpleName();
    /**
     * The parsed list replaces this empty one, and both the adapter and the click handler read
     * this list.
     */
    private List<MenuInfoEntity> tempXsbList = new ArrayList<>();
    private NongWeiAdapter adapter;
    private GridView grid_dpc;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dpc);
        StatusBarUtils.setStatusBar(this);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        }, "互助资金");
        // Runs after setContentView, because initData looks up grid_dpc in the inflated layout.
        initView();
    }

    @Override public void onClick(View v) {

    }



    @Override public void onError(Call call, IOException e, String error) {

    }

    @Override public void onHandleResponsePost(Call call, Response response, final String data) {

    }

    @Override public void initView() {
        getExtraData();
    }

    private void getExtraData() {
        String HZJson = getIntent().getStringExtra("HZJson");

        if (!TextUtils.isEmpty(HZJson)) {
            MenuInfoX menuInfois = JSONObject.parseObject(HZJson, MenuInfoX.class);
            // From here on, this field holds the list returned by the parsed object, not a copy of
            // it.
            tempXsbList = menuInfois.getMenuInfos();


            /**
             * 进行排序
             */
            Collections.sort(tempXsbList, new Comparator<MenuInfoEntity>() {
                // Orders entries by ascending sort code, so codes 3, 1, 2 become 1, 2, 3. Because
                // Collections.sort is stable, entries with equal codes keep their JSON order.
                @Override public int compare(MenuInfoEntity o1, MenuInfoEntity o2) {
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

    @Override public void initData() {
        grid_dpc = (GridView) getId(R.id.grid_dpc);

        // The first call wraps tempXsbList in a new adapter, and later calls only ask the existing
        // adapter to redraw.
        if (adapter == null) {
            adapter = new NongWeiAdapter(tempXsbList, HUZJAct.this);
            grid_dpc.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        initEvent();
    }

    /**
     * GridView item 点击事件
     */
    @Override public void initEvent() {
        grid_dpc.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into tempXsbList because the adapter was built on
                // this same sorted list.
                MenuInfoEntity menuInfoEntity = tempXsbList.get(position);

                // The entry's relative url is appended to a fixed base path, so a url of "a.html"
                // ends in "/html/a.html".
                setIntent(HUZJAct.this, "http://app.example:32301/ywgz/cpad/html/" + menuInfoEntity.getUrl(), menuInfoEntity.getTitle(), menuInfoEntity.getName());
            }
        });
    }

    /**
     * 页面跳转
     *
     * @param ctxt
     */
    private void setIntent(Context ctxt, String url, String title, String name) {
        LogUtils.i(TAG, "跳转的URL地址:" + url);
        CustomWebviewAct.startActivityWithActionBar(ctxt, url, title, name);
    }
}
