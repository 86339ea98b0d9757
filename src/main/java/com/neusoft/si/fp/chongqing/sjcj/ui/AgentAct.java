/*
 * Hosts the agent workbench fragment filling the content area under an action bar whose back
 * button finishes the screen; the remaining init hooks are empty.
 */
package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.os.Bundle;
import android.view.View;

import com.neusoft.si.base.ui.activity.v4.SiFragmentActivity;
import com.neusoft.si.fp.chongqing.sjcj.fra.AgentWorkBenchMainFra;
import com.neusoft.si.j2jlib.base.actionbar.SiActionBar;
import com.neusoft.si.j2jlib.status.StatusBarUtils;

/**
 * 消费扶贫首页：承载经纪人工作台
 */
public class AgentAct extends SiFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this);
        SiActionBar.getTitleAndBackActionBar(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "消费扶贫首页");
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard that restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new AgentWorkBenchMainFra()).commit();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }
}
