/*
 * Loads the channel list with one POST of an empty JSON object and fills a four-column grid; a tap
 * opens PublicAct with the channel's URL as page address and its IMGNAME as title. The response
 * arrives on an OkHttp worker thread, so parsing happens there while list and adapter changes are
 * posted to the UI thread.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.adapter.ConvenienceChannelAdapter;
import com.neusoft.si.fp.chongqing.sjcj.obj.ServerChannerResponseBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.Zr04Bean;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.j2jlib.utils.T;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 便民通道：渠道列表（zr04），点击打开渠道网页
 */
public class ConvenienceChannelAct extends BaseSiAct {

    private static final String CHANNEL_URL = "http://app.example:32301/ywgz/api/appHome/queryZr04List";
    /**
     * Shared by reference with the adapter and only cleared and refilled in place, never replaced,
     * so the adapter always sees the current rows.
     */
    private final List<Zr04Bean> channels = new ArrayList<>();
    private ConvenienceChannelAdapter adapter;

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
        }, "便民通道");
        initView();
        // initEvent must follow initView, since it attaches its listener to the adapter that
        // initView creates; initData comes last so the grid exists before any reply lands.
        initEvent();
        initData();
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = getId(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new ConvenienceChannelAdapter(channels);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The sign channelSign tags the callback, though the handlers here do not branch on it.
        executeOkHttpPost(this, "{}", CHANNEL_URL, "channelSign");
    }

    @Override
    public void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                Intent intent = new Intent(ConvenienceChannelAct.this, PublicAct.class);
                intent.putExtra("web_url", channels.get(position).getURL());
                intent.putExtra("web_title", channels.get(position).getIMGNAME());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onHandleResponsePost(Call call, Response response, String sign) {
        try {
            final ServerChannerResponseBean bean = new Gson().fromJson(response.body().string(), ServerChannerResponseBean.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Success needs options.code equal to 1 and a non-null list; a reply with
                    // another code or without a list keeps the old rows and shows the no-data
                    // toast.
                    if (bean != null && bean.getOptions() != null && bean.getOptions().getCode() == 1 && bean.getZr04List() != null) {
                        // Clearing first keeps a repeated load from duplicating rows.
                        channels.clear();
                        channels.addAll(bean.getZr04List());
                        adapter.notifyDataSetChanged();
                    } else {
                        T.showShort(ConvenienceChannelAct.this, "暂无便民通道相关信息");
                    }
                }
            });
        } catch (Exception e) {
            // Parse errors and a missing body both land here; passing null as the exception makes
            // the logged error read null.
            onError(call, null, sign);
        }
    }

    @Override
    public void onError(Call call, IOException e, String sign) {
        // e is null when this is reached from a parse failure rather than from OkHttp.
        LogUtils.i(TAG, "错误信息:" + e + "::" + sign);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.showShort(ConvenienceChannelAct.this, "网络请求失败,请稍后再试");
            }
        });
    }
}
