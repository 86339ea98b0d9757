/*
 * Hosts the unified login screen: a ViewPager with one tab per login method enabled in the run
 * config, plus a toolbar with back and register buttons. onCreate reads the config and
 * LoginManager's agent, then calls initToolbar, initView, initData and initEvent in that order.
 * The toolbar reads the config, initData needs the tab layout from initView, and initEvent
 * attaches the adapter that initData builds. The selected page's fragment is tracked so that key
 * events and keyboard hiding can reach a FaceFragment. Pressing back reports a cancel to the agent
 * before the screen closes.
 */
package com.neusoft.si.lvlogin.lib.inspay.global;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.neusoft.si.base.ui.activity.v7.SiAppCompatActivity;
import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.base.fragment.FaceFragment;
import com.neusoft.si.lvlogin.lib.inspay.base.fragment.UserFragment;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.global.adapter.CommFragmentAdapter;
import com.neusoft.si.lvlogin.lib.inspay.manager.login.LoginManager;
import com.neusoft.si.lvlogin.lib.inspay.register.agent.RegisterAgent;
import com.neusoft.si.lvlogin.lib.inspay.register.config.RegisterRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.register.manager.RegisterManager;
import com.neusoft.si.lvlogin.lib.inspay.util.StatusBarCompat;
import com.neusoft.si.lvlogin.lib.livenessloginlib.R;
import com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.LoginAgent.LoginAgent;
import com.neusoft.si.lvlogin.lib.livenessloginlib.inspay.fragment.CommFaceFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 统一登录界面
 */
public class LoginActivity extends SiAppCompatActivity {

    /**
     * LinkedHashMap keeps insertion order, so the user tab comes before the face tab, and
     * titleList and fragmentList stay aligned by index.
     */
    Map<String, Fragment> fragmentMap = new LinkedHashMap<>();
    /**
     * Set only in onPageSelected. While it is null, onKeyDown uses the default handling.
     */
    private Fragment fragment;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CommFragmentAdapter adapter;
    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private LoginAgent agent;
    private LoginRunConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_login_comm_login_activity);
        StatusBarCompat.getInstance().setStatusBarColor(this, R.color.action_bar_blue);
        StatusBarCompat.getInstance().setStatusBarLightMode(this, false);
        // Must be read before initToolbar, which checks isUserRegister and the config's click
        // listener.
        this.config = LoginConfigProxy.getInstance().getRunConfig();
        /** 设置标题 */
        initToolbar(R.id.toolbar, R.id.toolbar_title, R.id.toolbar_back,
                R.id.toolbar_register, R.string.module_login_title_activity_login);
        /** 获取回调实例 */
        agent = LoginManager.getAgent();
        /** 初始化视图 */
        initView();

        initData();

        initEvent();
    }

    /**
     *  初始化工具栏（标题），参数：（toolbar控件，标题控件，返回按钮，注册按钮，标题名称）
     * @param toolbarId 工具栏
     * @param titleId   标题
     * @param backId    返回键
     * @param registerId    注册
     * @param titleStrId  标题名称
     * @return 返回toolbar
     */
    public Toolbar initToolbar(int toolbarId, int titleId, int backId, int registerId, int titleStrId) {
        Toolbar toolbar = findViewById(toolbarId);
        TextView title = findViewById(titleId);
        TextView mRegister = findViewById(registerId);
        ImageView back = findViewById(backId);

        // Each view is null-checked, so a layout without one of them still works.
        if (title != null) {
            title.setText(titleStrId);
        }
        if (mRegister != null) {
            if (this.config.isUserRegister()) {
                mRegister.setVisibility(View.VISIBLE);
            } else {
                mRegister.setVisibility(View.GONE);
            }
            mRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click listener supplied in the config replaces the built-in registration
                    // flow entirely.
                    if (config.getClickListener() != null) {
                        config.getClickListener().onClick(v);
                    } else {
                        RegisterManager.run(LoginActivity.this, new RegisterAgent() {
                            @Override
                            public void onRegisterSuccess(IStorageFactory factory) {
                                // A successful registration is reported to the login caller as a
                                // login success with the same storage factory.
                                agent.onLoginSuccess(factory);
                            }

                            @Override
                            public void onCancel() {
                                // After a cancelled registration, the pager returns to the first
                                // tab, if there is one.
                                if (viewPager.getAdapter().getCount() > 0) {
                                    viewPager.setCurrentItem(0);
                                }
                            }
                        }, RegisterRunConfig.newBuilder().build());
                    }
                }
            });
        }

        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // After the toolbar is installed, the default title, home and logo are hidden, so only the
        // custom views inside the toolbar show.
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
        }

        return toolbar;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // GRAVITY_FILL makes the tabs share the full width.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // One tab per enabled login method. If both are disabled the map is empty and the pager
        // has no pages.
        if (this.config.isUserLogin()) {
            fragmentMap.put("用户登录", new UserFragment());
        }
        if (this.config.isFaceLogin()) {
            fragmentMap.put("刷脸登录", new CommFaceFragment());
        }
        for(Map.Entry<String, Fragment> entry: fragmentMap.entrySet()) {
            titleList.add(entry.getKey());
            fragmentList.add(entry.getValue());
        }

        // With zero or one login method there is nothing to switch between, so the tab strip is
        // hidden.
        if (fragmentMap.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        // The adapter is built here but only attached in initEvent.
        adapter = new CommFragmentAdapter(this.getSupportFragmentManager(), fragmentList, titleList);
    }

    /**
     * 初始化监听事件
     */
    @Override
    public void initEvent() {
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Looks up the page's fragment through the adapter, so later key events go to it.
                fragment = adapter.getItem(position);

                // Switching pages closes the system keyboard. A face page also closes its own
                // custom keyboard.
                hideInputMethod();

                if (fragment instanceof FaceFragment) {
                    ((FaceFragment)fragment).hideCustomInputMethod();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Called after setAdapter, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 用户取消
     */
    @Override
    public void onBackPressed() {
        // The agent hears about the cancel before super closes the activity.
        agent.onCancel();

        super.onBackPressed();
    }

    /**
     * 按键事件
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fragment instanceof FaceFragment) {
            // A face page gets the key first. The activity's default handling runs only if the
            // fragment returns false.
            return ((FaceFragment)fragment).onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
