/*
 * Shows a grid of menu entries passed in by the caller and opens the chosen entry's page. The menu
 * arrives as JSON in the "NJson" extra, is parsed into a MenuInfoX, and its entries are sorted by
 * sort code. getExtraData drives setup: it fills the list, then runs initData, which binds the
 * GridView and adapter and installs the click listener. A tap maps the position back to the same
 * list and launches CustomWebviewAct with a page address built from the entry's url.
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

public class NWCJAct extends BaseSiAct {

    private static final String TAG = NewDistinguishAct.class.getSimpleName();

    private GridView grid_tjbb;
    private List<MenuInfoEntity> tempXsbList = new ArrayList<>();
    private TJBBAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tjbb);
        StatusBarUtils.setStatusBar(this);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "位置信息采集");
        // Everything after the action bar depends on the extra being present. With a missing or
        // empty extra, the grid gets no adapter or listener.
        initView();
    }

    @Override
    public void initView() {
        getExtraData();
    }

    private void getExtraData() {
        String Json = getIntent().getStringExtra("NJson");
        if (!TextUtils.isEmpty(Json)) {
            tempXsbList = JSONObject.parseObject(Json, MenuInfoX.class).getMenuInfos();
            // A null list, or one with zero or one entries, skips sorting.
            if (tempXsbList != null && tempXsbList.size() > 1) {
                sortedList(tempXsbList);
            }

            LogUtils.i(TAG, "tempXsbList:" + tempXsbList);
            initData();
            initEvent();
        }
    }

    private void sortedList(List<MenuInfoEntity> list) {
        Collections.sort(list, new Comparator<MenuInfoEntity>() {
            @Override
            public int compare(MenuInfoEntity lhs, MenuInfoEntity rhs) {
                // Subtraction gives ascending order. For example, codes 3 and 7 give -4, so 3
                // comes first.
                return lhs.getSortCode() - rhs.getSortCode(); //  按从小到大排列；
            }
        });
    }


    @Override
    public void initData() {
        grid_tjbb = (GridView) getId(R.id.grid_tjbb);
        // The adapter is created once around tempXsbList itself, so later calls only need
        // notifyDataSetChanged to show edits to that same list.
        if (adapter == null) {
            adapter = new TJBBAdapter(tempXsbList, this);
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes tempXsbList directly, which matches the grid because the
                // adapter holds the same sorted list.
                MenuInfoEntity entity = tempXsbList.get(position);
                setIntent(NWCJAct.this, "http://h5.example:32301/ywgz/cpad/html/" + entity.getUrl(), entity.getTitle(), entity.getName());
            }
        });
    }

    private void setIntent(Context context, String H5_BASEURL, String title, String menuName) {
        CustomWebviewAct.startActivityWithActionBar(context, H5_BASEURL, title, menuName);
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
