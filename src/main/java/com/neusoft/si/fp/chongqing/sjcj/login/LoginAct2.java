/*
 * Hosts the login screen: a custom toolbar with a title, a back button and a register action,
 * above a tab strip and pager of login pages picked from the shared login run configuration.
 * onCreate loads that configuration first, because initToolbar and initData both read it. initView
 * then finds the pager and tabs, initData builds the title and page lists and the adapter, and
 * initEvent attaches the adapter and links the tabs to it. The selected page is kept in a field so
 * that key presses and keyboard hiding can be passed on to a face-login page.
 */
package com.neusoft.si.fp.chongqing.sjcj.login;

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
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.lib.lvrip.base.storage.IStorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.base.fragment.FaceFragment;
import com.neusoft.si.lvlogin.lib.inspay.base.fragment.UserFragment;
import com.neusoft.si.lvlogin.lib.inspay.config.LoginRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.config.proxy.LoginConfigProxy;
import com.neusoft.si.lvlogin.lib.inspay.global.adapter.CommFragmentAdapter;
import com.neusoft.si.lvlogin.lib.inspay.register.agent.RegisterAgent;
import com.neusoft.si.lvlogin.lib.inspay.register.config.RegisterRunConfig;
import com.neusoft.si.lvlogin.lib.inspay.register.manager.RegisterManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoginAct2 extends SiAppCompatActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Insertion order decides the tab order, so titles and pages line up as added; keys are tab
     * titles, so adding a title twice replaces the earlier page.
     */
    Map<String,Fragment> fragmentMap = new LinkedHashMap<>();

    private List<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<Fragment>();

    /**
     * Assigned only in onPageSelected; until a page change happens it is null, and onKeyDown then
     * falls back to the default handling.
     */
    private Fragment fragment;
    private CommFragmentAdapter adapter;
    private LoginRunConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_login_comm_login_activity);
        // Must run before initToolbar and initData, which both dereference config.
        config = LoginConfigProxy.getInstance().getRunConfig();
        initToolbar(R.id.toolbar, R.id.toolbar_title, R.id.toolbar_back, R.id.toolbar_register, R.string.module_login_title_activity_login);
        initView();
        initData();
        initEvent();
    }

    /**
     * computerStartId is the register text; it is shown only when the config enables user
     * registration. Each looked-up view except the toolbar is null-checked, so a layout lacking
     * the title, register or back view just skips that part.
     */
    public Toolbar initToolbar(int toolbarId, int titleTextId, int backMenuId, int computerStartId, int titleText) {
        Toolbar toolbar = findViewById(toolbarId);
        TextView titleTextView = findViewById(titleTextId);
        TextView mComputerStartTextView = findViewById(computerStartId);
        ImageView backMenuImageView = findViewById(backMenuId);
        if (titleTextView != null) {
            titleTextView.setText(titleText);
        }
        if (mComputerStartTextView != null) {
            if (config.isUserRegister()) {
                mComputerStartTextView.setVisibility(View.VISIBLE);
            }else{
                mComputerStartTextView.setVisibility(View.GONE);
            }
            mComputerStartTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click listener supplied through the config replaces the built-in register
                    // flow entirely.
                    if(config.getClickListener() != null){
                        config.getClickListener().onClick(v);
                    }else{
                            // 打开注册页面
                            RegisterManager.run(LoginAct2.this, new RegisterAgent() {
                                @Override
                                public void onCancel() {
                                    // Cancelling registration returns the pager to its first page
                                    // when it has any; the adapter is already attached by
                                    // initEvent because clicks arrive after onCreate.
                                    if(viewPager.getAdapter().getCount()>0){
                                        viewPager.setCurrentItem(0);
                                    }
                                }
                                @Override
                                public void onRegisterSuccess(IStorageFactory iStorageFactory) {
                                }
                            },RegisterRunConfig.newBuilder().build());
                    }
                }
            });
        }
        if (backMenuImageView != null) {
            backMenuImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Only the layout's custom title view is meant to show, so the built-in title, home
            // icon and logo are turned off.
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
        }
        return toolbar;
    }
    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        // Tabs share the full width instead of sizing to their text.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void initData() {
        // The user-login flag is the only source of pages: if it is false the map stays empty, the
        // tabs are hidden and the pager has zero pages.
        if (config.isUserLogin()) {
            fragmentMap.put("用户登录",new UserFragment());
        }
        for (Map.Entry<String,Fragment> entry: fragmentMap.entrySet()) {
            titleList.add(entry.getKey());
            fragmentList.add(entry.getValue());
        }
        // With one page, for example only user login, there is nothing to switch between, so the
        // tab strip is hidden.
        if(fragmentMap.size()<=1){
            tabLayout.setVisibility(View.GONE);
        }else{
            tabLayout.setVisibility(View.VISIBLE);
        }
        // Built here but attached in initEvent; titleList and fragmentList share indexes, so title
        // i labels page i.
        adapter = new CommFragmentAdapter(getSupportFragmentManager(),fragmentList,titleList);
    }
    @Override
    public void initEvent() {
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On every page change both the system keyboard and a face page's own keyboard are
                // hidden, so neither stays open over the new page.
                fragment = adapter.getItem(position);
                hideInputMethod();
                if (fragment instanceof FaceFragment) {
                    FaceFragment faceFragment = (FaceFragment) fragment;
                    faceFragment.hideCustomInputMethod();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fragment instanceof FaceFragment) {
            FaceFragment faceFragment = (FaceFragment) fragment;
            // The face page gets the key first; if it returns false, the activity's default
            // handling runs.
            return faceFragment.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
