/*
 * Shows a grid of second-level menu entries parsed from JSON in the launching Intent's "ZJJGJson"
 * extra, sorted by sort code, and opens a web page for the tapped entry. onCreate sets up the
 * title bar and calls initView, which parses and sorts the list before the adapter and listener
 * are built, so grid positions index the same sorted list. Each tap opens a web view at a fixed
 * base address plus the entry's url.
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
import com.neusoft.si.fp.chongqing.sjcj.adapter.CommonSecondMenuAdapter;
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

/**
 *     desc   : 二级菜单界面
 */
public class CommonSecondMenuAct extends BaseSiAct {
    private static final String TAG = NewDistinguishAct.class.getSimpleName();
    private GridView grid_tjbb;
    private CommonSecondMenuAdapter adapter;
    private List<MenuInfoEntity> tempXsbList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tjbb);
        StatusBarUtils.setStatusBar(this);
        Intent intent = this.getIntent();
        // The title is passed through unchecked, so it is null when the extra is absent.
        String title = intent.getStringExtra("common_title_intent");
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonSecondMenuAct.this.finish();
            }
        }, title);
        initView();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        getExtraData();
    }

    /**
     * 根据JSON解析实体集合
     */
    private void getExtraData() {
        Intent intent = getIntent();
        String mJSON = intent.getStringExtra("ZJJGJson");
        // With missing or empty JSON no adapter or click listener is set, and the grid stays
        // empty.
        if (!TextUtils.isEmpty(mJSON)) {
            MenuInfoX menuInfoX = JSONObject.parseObject(mJSON, MenuInfoX.class);
            List<MenuInfoEntity> menuInfos = menuInfoX.getMenuInfos();
            this.tempXsbList = menuInfos;//注意此处实体集合key值
            // 按SortCode排序
            if (this.tempXsbList != null && tempXsbList.size() > 1) {
                // Sorting in place before initData keeps the adapter's order identical to the
                // indices used on click.
                sortedList(tempXsbList);
            }
            LogUtils.i(TAG, "tempXsbList:" + tempXsbList);
            initData();
            initEvent();
        }
    }

    /**
     * 排序
     *
     * @param mList
     */
    private void sortedList(List<MenuInfoEntity> mList) {
        Collections.sort(mList, new Comparator<MenuInfoEntity>() {
            @Override
            public int compare(MenuInfoEntity o1, MenuInfoEntity o2) {
                // Sorts ascending by sort code: for 5 and 2 this returns 3, a positive value, so
                // the entry with 2 comes first.
                return o1.getSortCode() - o2.getSortCode();
            }
        });
    }


    @Override
    public void initData() {
        grid_tjbb = (GridView) getId(R.id.grid_tjbb);
        // The adapter is built once; later calls only refresh it, because it holds the same list
        // object.
        if (adapter == null) {
            adapter = new CommonSecondMenuAdapter(tempXsbList, this);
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
                MenuInfoEntity menuInfo1 = tempXsbList.get(position);
                // Every entry is handled the same way: the base address plus its relative url,
                // with its title and name passed to the web view.
                setIntent(CommonSecondMenuAct.this, "http://portal.example:32301/ywgz/cpad/html/" + menuInfo1.getUrl(), menuInfo1.getTitle(), menuInfo1.getName());
            }
        });
    }

    /**
     * 界面跳转
     *
     * @param mContext
     * @param mInGuid
     * @param mVtitle
     * @param actName
     */
    private void setIntent(Context mContext, String mInGuid, String mVtitle, String
            actName) {
        CustomWebviewAct.startActivityWithActionBar(mContext, mInGuid, mVtitle, actName);
    }

    @Override
    public void onHandleResponsePost(Call call, Response response, String body) {

    }

    @Override
    public void onError(Call call, IOException e, String msg) {

    }
}
