/*
 * Shows a paged notice list with pull-down refresh and pull-up load more. Each request posts the
 * current startRow/endRow window as JSON. onHandleResponsePost parses the reply with Gson and
 * sends handler one of four codes: 64 for a page to merge, 65 for an empty page, 66 for the last
 * page and 67 for a failure. The handler fills tempEntitys, the list the adapter was built on.
 * Only failures move the window back.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.adapter.NoticeListPageAdapter;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.HomePublicOptions;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.noticelist.page.NoticeListPageBean;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.noticelist.page.NoticeListPageResEntity;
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

/**
 * 通知列表
 */
public class NoticeAct extends BaseSiAct {
    private final static String TAG = NoticeAct.class.getSimpleName();
    private RecyclerView mRecyclerView;
    private NoticeListPageAdapter mNoticeAdapter;
    private GridLayoutManager mLayoutManager;
    private RefreshLayout refreshLayout;

    Map<String, Object> requestParam = new HashMap<String, Object>();
    /**
     * The latest parsed page; the handler reads it after the message arrives.
     */
    List<NoticeListPageResEntity> resultEntitys;
    /**
     * Rows on screen; the adapter keeps this instance, so it is only cleared and appended to.
     */
    List<NoticeListPageResEntity> tempEntitys = new ArrayList<NoticeListPageResEntity>();
    /**
     * Row window of 10 rows; load more turns 0/10 into 10/20.
     */
    private int startRow = 0;
    private int endRow = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any setup exception is only logged, leaving the screen possibly without its list.
        try {
            setContentView(R.layout.act_notice);
            StatusBarUtils.setStatusBar(this);
            SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }, "公示公告");
            initView();
        } catch (Exception e) {
            LogUtils.i(TAG, "错误信息:" + e);
        }

    }

    @Override
    public void initView() {
        refreshLayout = (RefreshLayout) getId(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) getId(R.id.recyclerView);
        // The first request goes out before listeners are attached; the reply path needs only the
        // two views looked up above.
        onNetRequest();
        initEvent();
    }

    private void onNetRequest() {
        // "03" is this screen's type value under the "tpye" key, the news screen sends "01".
        requestParam.put("tpye", "03");
        requestParam.put("startRow", startRow);
        requestParam.put("endRow", endRow);
        executeOkHttpPost(this, JSONObject.toJSONString(requestParam),
                "http://app-server.example:32301/ywgz/api/appHome/queryNoticesListByPage", "noticeListPageSign");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    private void initAdapter() {
        // Builds the single-column vertical list once; later calls only notify the existing
        // adapter.
        if (mNoticeAdapter == null) {
            mLayoutManager = new GridLayoutManager(NoticeAct.this, 1);
            mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mNoticeAdapter = new NoticeListPageAdapter(NoticeAct.this, tempEntitys);
            mRecyclerView.setAdapter(mNoticeAdapter);
        } else {
            mNoticeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initEvent() {
        PublicRefreshSetting.setRefreshAttribute(NoticeAct.this, refreshLayout, true, 80);
        BallPulseFooter ballHeader = new BallPulseFooter(NoticeAct.this);
        ballHeader.setMinimumHeight(SmartUtil.dp2px(40));
        ballHeader.setAnimatingColor(getResources().getColor(R.color.main_bg_color));
        ballHeader.setNormalColor(getResources().getColor(R.color.main_bg_color));
        refreshLayout.setRefreshFooter(ballHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to the first page; startRow 0 makes the handler replace the list instead of
                // appending.
                startRow = 0;
                endRow = 10;
                onNetRequest();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page, e.g. 10/20 becomes 20/30.
                startRow = endRow;
                endRow += 10;
                onNetRequest();
            }
        });
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Steps the window back one page so the next pull-up retries it, e.g. 20/30
                // returns to 10/20; at startRow 0 it stays.
                case 67:
                    if (startRow > 0) {
                        endRow = startRow;
                        startRow -= 10;
                    }
                    T.showShort(NoticeAct.this, "网络请求失败,请稍后再试");
                    break;
                case 64:
                    // startRow 0 means a fresh load, so the page replaces the list; later pages
                    // are appended.
                    if (startRow == 0) {
                        tempEntitys.clear();
                    }
                    tempEntitys.addAll(resultEntitys);
                    initAdapter();
                    break;
                case 65:
                    // An empty page only informs the user; the window stays advanced, so another
                    // pull-up asks for the rows after it.
                    T.showShort(NoticeAct.this, "已加载全部啦");
                    break;
                case 66:
                    if (startRow == 0) {
                        tempEntitys.clear();
                    }
                    // The last page may arrive without data, so only a non-null page is added.
                    if (resultEntitys != null) {
                        tempEntitys.addAll(resultEntitys);
                    }
                    T.showShort(NoticeAct.this, "已加载全部啦");
                    // The adapter may not exist yet if the first reply is already the last page.
                    if (mNoticeAdapter == null) {
                        initAdapter();
                    } else {
                        mNoticeAdapter.notifyDataSetChanged();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onHandleResponsePost(Call call, Response response, String sign) {
        try {
            // Called first so the animations stop on every path, even if parsing below throws.
            cancelRefresh();
            // Every reply arriving here is parsed as a notice page, whatever its sign.
            Gson gson = new Gson();
            String responseResult = response.body().string();
            LogUtils.i(TAG, "responseResult:" + responseResult);
            NoticeListPageBean bean = gson.fromJson(responseResult, NoticeListPageBean.class);
            resultEntitys = bean.getData();
            HomePublicOptions options = bean.getOptions();
            // code 1: page returned, code 6: last page
            if (options.getCode() == 1 && resultEntitys != null) {
                // Code 1 with null data, or any other code, sends no message and leaves the list
                // unchanged.
                if (resultEntitys.size() > 0) {
                    HandleUtils.sendHandle(handler, 64, "");
                } else if (resultEntitys.size() == 0) {
                    HandleUtils.sendHandle(handler, 65, "");
                }
            } else if (options.getCode() == 6) {
                HandleUtils.sendHandle(handler, 66, "");
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failed body read is handled like a network failure.
            HandleUtils.sendHandle(handler, 67, "");
        }
    }

    @Override
    public void onError(Call call, IOException e, String sign) {
        cancelRefresh();
        HandleUtils.sendHandle(handler, 67, "");
    }


    private void cancelRefresh() {
        // refreshLayout is null if setup failed before initView looked it up.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }
}
