/*
 * Lists household-identification menu entries in a single-column list. onCreate sets the layout
 * and titled action bar, then initView reads the "XSBJson" extra, parses it into a MenuInfoX and
 * keeps its menu entries. Lists with two or more entries are sorted by ascending sort code.
 * initData hands off to initEvent, which creates the RecyclerView adapter and layout manager on
 * the first call and afterwards only notifies the adapter of changes.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.adapter.XsbAdapter;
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
 * Description:监测户识别
 */
public class NewDistinguishAct extends BaseSiAct {

    private static final String TAG = NewDistinguishAct.class.getSimpleName();

    private RecyclerView recyclerView;
    private GridLayoutManager mLayoutManager;
    private List<MenuInfoEntity> tempXsbList = new ArrayList<>();
    private XsbAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xsb);
        StatusBarUtils.setStatusBar(this);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "监测户识别");
        initView();
    }

    @Override
    public void initView() {
        getExtraData();
    }

    private void getExtraData() {
        String Json = getIntent().getStringExtra("XSBJson");
        if (!TextUtils.isEmpty(Json)) {
            tempXsbList = JSONObject.parseObject(Json, MenuInfoX.class).getMenuInfos();
            LogUtils.i(TAG, "tempXsbList:" + tempXsbList);
            // Zero or one entries are already in order, so only larger lists are sorted. Both
            // branches end in initData, and nothing is shown when the extra is missing or empty.
            if (tempXsbList.size() == 0 || tempXsbList.size() == 1) {
                initData();
            } else {
                Collections.sort(tempXsbList, new Comparator<MenuInfoEntity>() {
                    @Override
                    public int compare(MenuInfoEntity n1, MenuInfoEntity o2) {
                        // Compares with explicit branches instead of subtracting, giving ascending
                        // order. For example, codes 5 and 2 return 1, so 2 is placed first.
                        if (n1.getSortCode() > o2.getSortCode()) {
                            return 1;
                        } else if (n1.getSortCode() == o2.getSortCode()) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                System.out.println("排序后的结果：" + tempXsbList);
                initData();
            }

        }
    }

    @Override
    public void initData() {
        initEvent();
    }


    @Override
    public void initEvent() {
        recyclerView = (RecyclerView) getId(R.id.recyclerView);
        // The adapter wraps tempXsbList itself, so notifyDataSetChanged shows edits to that list
        // but not a list assigned in its place.
        if (adapter == null) {
            adapter = new XsbAdapter(this, tempXsbList);
            // A GridLayoutManager with span count 1 and vertical orientation lays the items out as
            // a plain one-column list.
            mLayoutManager = new GridLayoutManager(this, 1);
            mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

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
