/*
 * Screen that loads the test_act layout, styles the status bar and builds sample data with one
 * AdapterTypeBean per banner image. The click, data, event, error and response callbacks required
 * by the base activity have empty bodies.
 */
package com.neusoft.si.fp.chongqing.sjcj.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.ui.BaseSiAct;
import com.neusoft.si.j2jlib.status.StatusBarUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

public class TestActivity extends BaseSiAct {
    private int[] icons = new int[]{R.mipmap.banner_01,R.mipmap.banner_02,R.mipmap.banner_03};
    private List<AdapterTypeBean> mData;
    private RecyclerView mRecy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView runs before initView so that the recycle view exists when initView looks
        // it up.
        setContentView(R.layout.test_act);
        StatusBarUtils.setStatusBar(this);
        initView();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView() {
        mRecy = (RecyclerView) getId(R.id.recycle);
        mData = new ArrayList<>();
        Random random = new Random();
        // Each icon's index becomes its bean's type, so the three banners get types 0, 1 and 2 in
        // the order of icons.
        for(int i=0;i<icons.length;i++){
            AdapterTypeBean bean = new AdapterTypeBean();
            bean.setPic(icons[i]);
            bean.setType(i);
            mData.add(bean);
        }
        initEvent();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onError(Call call, IOException e, String filePath) {

    }

    @Override
    public void onHandleResponsePost(Call call, Response response, String json) {

    }
}
