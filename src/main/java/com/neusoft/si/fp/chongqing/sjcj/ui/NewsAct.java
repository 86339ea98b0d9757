/*
 * Shows a paged news list with pull-down refresh and pull-up load more. onNetRequest posts the
 * current row window (startRow, endRow) as JSON, and onHandleResponsePost parses the reply with
 * Gson. Based on the response code and the data size, it sends a numbered message to handler,
 * which merges the page into tempEntitys and builds or refreshes the adapter on that list.
 * Pull-down resets the window to 0/10 and pull-up advances it by 10. A failed or empty page steps
 * the window back, so the next pull-up asks for the same rows again.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.adapter.NewsListPageAdapter;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.HomePublicOptions;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.newslist.page.NewsListPageBean;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.newslist.page.NewsListPageResEntity;
import com.neusoft.si.fp.chongqing.sjcj.util.HandleUtils;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.PublicRefreshSetting;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.j2jlib.utils.T;
import com.neusoft.si.lib.lvrip.base.actionbar.SiActionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NewsAct extends BaseSiAct implements SwipeRefreshLayout.OnRefreshListener {
    private final static String TAG = NewsAct.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private GridLayoutManager mLayoutManager;
    /**
     * Holds the latest page parsed by onHandleResponsePost; handler reads it afterwards, so it
     * must still hold the page the message was sent for.
     */
    List<NewsListPageResEntity> resultEntitys;
    /**
     * Reused for every request; each put overwrites the previous value under the same key.
     */
    Map<String, Object> requestParam = new HashMap<String, Object>();
    private RefreshLayout refreshLayout;
    /**
     * Row window sent to the server; it moves in steps of 10, e.g. 0/10, then 10/20, then 20/30.
     */
    private int startRow = 0;
    private int endRow = 10;
    private NewsListPageAdapter mNewsAdapter;
    /**
     * Accumulated rows shown on screen; the adapter is built on this same list instance, so it is
     * cleared and refilled in place, never replaced.
     */
    List<NewsListPageResEntity> tempEntitys = new ArrayList<NewsListPageResEntity>();
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only logged, so the screen can come up without a working
        // list.
        try {
            setContentView(R.layout.act_news);
            StatusBarUtils.setStatusBar(this);
            SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, "扶贫要闻");
            initView();
        } catch (Exception e) {
            LogUtils.i(TAG, "错误信息:" + e);
        }
    }

    @Override
    public void initView() {
        mRecyclerView = (RecyclerView) getId(R.id.recyclerView);
        refreshLayout = (RefreshLayout) getId(R.id.refreshLayout);
        // Both views are looked up first, because initEvent configures refreshLayout and the
        // response path fills mRecyclerView.
        initEvent();
        onNetRequest();
    }

    private void onNetRequest() {
        // The "tpye" key is sent as spelled; "01" is this screen's type value, while the notice
        // screen sends "03".
        requestParam.put("tpye", "01");
        requestParam.put("startRow", startRow);
        requestParam.put("endRow", endRow);
        // The sign tags the call so onHandleResponsePost can tell this reply apart from others.
        executeOkHttpPost(this, JSONObject.toJSONString(requestParam),
                "http://app-server.example:32301/ywgz/api/appHome/queryNewsListByPage", "newsListPageSign");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    private void initAdapter() {
        // Sets up the single-column vertical list only once; later calls just notify, since the
        // adapter already holds tempEntitys.
        if (mNewsAdapter == null) {
            mLayoutManager = new GridLayoutManager(NewsAct.this, 1);
            mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mNewsAdapter = new NewsListPageAdapter(NewsAct.this, tempEntitys);
            mRecyclerView.setAdapter(mNewsAdapter);
        } else {
            mNewsAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onHandleResponsePost(Call call, Response response, String sign) {
        try {
            // Stops both the refresh and the load-more animation, whichever one started the
            // request.
            cancelRefresh();
            if (sign.equals("newsListPageSign")) {
                Gson gson = new Gson();
                String responseResult = response.body().string();
                NewsListPageBean bean = gson.fromJson(responseResult, NewsListPageBean.class);
                HomePublicOptions options = bean.getOptions();
                resultEntitys = bean.getData();
                // code 1: page returned, code 6: last page
                if (options.getCode() == 1 && resultEntitys != null) {
                    // A non-empty page is merged (80) and an empty one means nothing more to load
                    // (81). Code 1 with null data, or any other code, sends nothing and leaves the
                    // list unchanged.
                    if (resultEntitys.size() > 0) {
                        HandleUtils.sendHandle(handler, 80, "");
                    } else if (resultEntitys.size() == 0) {
                        HandleUtils.sendHandle(handler, 81, "");
                    }
                } else if (options.getCode() == 6) {
                    HandleUtils.sendHandle(handler, 82, "");
                }
            }


        } catch (IOException e) {
            e.printStackTrace();
            // A failed body read is reported the same way as a network failure.
            HandleUtils.sendHandle(handler, 83, "");
        }
    }

    @Override
    public void onError(Call call, IOException e, String sign) {
        cancelRefresh();
        HandleUtils.sendHandle(handler, 83, "");
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 80:
                    // startRow 0 means the first load or a pull-down, so the page replaces the
                    // list; otherwise it is appended.
                    if (startRow == 0) {
                        tempEntitys.clear();
                    }
                    tempEntitys.addAll(resultEntitys);
                    initAdapter();
                    break;
                case 83:
                    // Undoes the window advance so the next pull-up retries the same rows, e.g.
                    // 10/20 goes back to 0/10.
                    stepWindowBack();
                    T.showShort(NewsAct.this, "网络请求失败,请稍后再试");
                    break;
                case 81:
                    stepWindowBack();
                    T.showShort(NewsAct.this, "已加载全部啦");
                    break;
                case 82:
                    if (startRow == 0) {
                        tempEntitys.clear();
                    }
                    // The last page may come without data, so only a non-null page is added.
                    if (resultEntitys != null) {
                        tempEntitys.addAll(resultEntitys);
                    }
                    // The adapter may not exist yet if the very first reply is already the last
                    // page.
                    if (mNewsAdapter == null) {
                        initAdapter();
                    } else {
                        mNewsAdapter.notifyDataSetChanged();
                    }
                    T.showShort(NewsAct.this, "已加载全部啦");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void initEvent() {
        PublicRefreshSetting.setRefreshAttribute(NewsAct.this, refreshLayout, true, 80);
        BallPulseFooter ballHeader = new BallPulseFooter(NewsAct.this);
        ballHeader.setMinimumHeight(SmartUtil.dp2px(40));
        ballHeader.setAnimatingColor(getResources().getColor(R.color.main_bg_color));
        ballHeader.setNormalColor(getResources().getColor(R.color.main_bg_color));
        refreshLayout.setRefreshFooter(ballHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts from the first page; because startRow is 0, the response handler then
                // clears the list before adding rows.
                startRow = 0;
                endRow = 10;
                onNetRequest();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances one page: 0/10 becomes 10/20.
                startRow = endRow;
                endRow += 10;
                onNetRequest();
            }
        });
    }

    private void stepWindowBack() {
        // At startRow 0 there is nothing to undo, so the window stays at 0/10.
        if (startRow > 0) {
            endRow = startRow;
            startRow -= 10;
        }
    }

    private void cancelRefresh() {
        // refreshLayout stays null if setup failed before initView looked it up.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh() {

    }


}
