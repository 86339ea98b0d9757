/*
 * Shows a second-level menu handed over by the opening screen: onCreate unpacks the bundle, then
 * initView lays the entries out four per row and opens a tapped entry's page in CustomWebviewAct
 * under a fixed base address. Without a bundle the title is empty and the grid has no entries.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.adapter.AgentAdapter;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoEntity;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;
import com.neusoft.si.j2jlib.status.StatusBarUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 消费扶贫二级菜单：extra "bundle" 中的 "title" 与菜单列表 "list"
 */
public class Agent2Menu extends BaseSiAct {

    /**
     * Starts as an empty list so that a missing bundle or list still gives the adapter something
     * to show.
     */
    private List<MenuInfoEntity> list = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_xsb);
        StatusBarUtils.setStatusBar(this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String title = "";
        if (bundle != null) {
            title = bundle.getString("title");
            // The null check keeps the empty default when the list key is absent from the bundle.
            if (bundle.getSerializable("list") != null) {
                list = (List<MenuInfoEntity>) bundle.getSerializable("list");
            }
        }
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, title);
        initView();
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = getId(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        AgentAdapter adapter = new AgentAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list the adapter was given, so the tapped cell and the
                // entry always match.
                MenuInfoEntity entity = list.get(position);
                // The entry's url is appended to the fixed base address, and its title and name
                // are passed on unchanged.
                CustomWebviewAct.startActivityWithActionBar(Agent2Menu.this,
                        "http://api.example:32301/ywgz/cpad/html/" + entity.getUrl(), entity.getTitle(), entity.getName());
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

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
