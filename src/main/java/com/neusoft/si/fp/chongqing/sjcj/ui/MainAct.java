package com.neusoft.si.fp.chongqing.sjcj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.base.ui.activity.v4.SiFragmentActivity;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.base.actionbar.SiActionBar;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuBean;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoEntity;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoX;
import com.neusoft.si.fp.chongqing.sjcj.base.ui.NoGlideViewPager;
import com.neusoft.si.fp.chongqing.sjcj.event.NSEvent;
import com.neusoft.si.fp.chongqing.sjcj.fra.AgentWorkBenchMainFra;
import com.neusoft.si.fp.chongqing.sjcj.fra.WorkBenchMainFra;
import com.neusoft.si.fp.chongqing.sjcj.fra.main.FpCircleFragment;
import com.neusoft.si.fp.chongqing.sjcj.fra.main.HomeFragment;
import com.neusoft.si.fp.chongqing.sjcj.fra.main.MineFragment;
import com.neusoft.si.fp.chongqing.sjcj.net.IPoint;
import com.neusoft.si.fp.chongqing.sjcj.net.IPointAndSort;
import com.neusoft.si.fp.chongqing.sjcj.net.IUnReadMess;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.obj.LoginPointBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.OptionBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.PointResponseBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.RequestUnReadBean;
import com.neusoft.si.fp.chongqing.sjcj.obj.ResPointAndSort;
import com.neusoft.si.fp.chongqing.sjcj.obj.ResUnReadCountBean;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.SpUtils;
import com.neusoft.si.j2jlib.status.StatusBarUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.StringUtils;
import com.neusoft.si.j2jlib.webview.OnGoBackDoInterface;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.PAuthToken;
import com.neusoft.si.lib.lvrip.base.util.ACache;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainAct extends SiFragmentActivity implements View.OnClickListener {
    public final static String INTENT_PARAM_TITLE = "INTENT_PARAM_TITLE";
    public final static String INTENT_PARAM_URL = "INTENT_PARAM_URL";
    // TAG
    private static final String TAG = MainAct.class.getSimpleName();

    // 初始化控件
    Fragment homeFragment;
    Fragment workBenchFragment;
    Fragment agentWorkBenchFragment;
    Fragment fupinCycleFagment;
    Fragment mineFragment;

    @BindView(R.id.ll_tabs)
    LinearLayout llTabs;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvthree;
    @BindView(R.id.tv_four)
    TextView tvfour;
    @BindView(R.id.btn_one)
    TextView btnOne;
    @BindView(R.id.btn_two)
    TextView btnTwo;
    @BindView(R.id.btn_three)
    TextView btnThree;
    @BindView(R.id.btn_four)
    TextView btnFour;
    @BindView(R.id.viewpager)
    NoGlideViewPager viewpager;

    private int highlightId = R.id.ll_one;

    private int size = 4;

    private ArrayList<MenuBean> recentMenuList = new ArrayList<>();


    private ArrayList<Fragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 由系统带到前台打开的，直接关闭
        int intentFlags = getIntent().getFlags();
        System.out.println("getFlags---" + intentFlags + "------" + (intentFlags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.act_main);
        StatusBarUtils.setStatusBar(this);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        try {
            //拿出菜单信息
            StorageFactory storageFactory = StorageFactory.getFactory("LOGIN");
            LoginSingleton webViewSingleton = storageFactory.getSingleton(this, LoginSingleton.class);
            PAuthToken pToken = webViewSingleton.getPtoken();

            String loginInternalUserName = pToken.getAccountInfo().getId();
            LogUtils.i(TAG, "token:" + loginInternalUserName);

            ArrayList<PAuthToken.MenuInfo> menuInfos = pToken.getMenuInfo();
            ArrayList<MenuInfoEntity> list = new ArrayList<>();
            if (menuInfos.size() > 0) {
                for (PAuthToken.MenuInfo menuInfo : menuInfos) {
                    MenuInfoEntity mnu = new MenuInfoEntity();
                    mnu.setHeader_code(menuInfo.getHeader_code());
                    mnu.setId(menuInfo.getId());
                    mnu.setName(menuInfo.getName());
                    mnu.setUrl(menuInfo.getUrl());
                    mnu.setTitle(menuInfo.getTitle());
                    mnu.setOrderNum(menuInfo.getOrderNum());
                    list.add(mnu);
                }
            }

            MenuInfoX menuInfoX = new MenuInfoX();
            menuInfoX.setMenuInfos(list);
            String jsonString_menu = JSONObject.toJSONString(menuInfoX);
            SpUtils.setMenuInfo(jsonString_menu, this);

            LogUtils.i(TAG, "拿到的menuInfo:" + jsonString_menu);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SiActionBar.getMainPage(getActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainAct.this, "调用拨打电话功能", Toast.LENGTH_SHORT).show();
            }
        }, getResources().getString(R.string.main_tab_fp_home_page), true);
    }

    @Override
    public void initData() {
        try {
            fragmentList = new ArrayList<>(size);

            homeFragment = new HomeFragment();
            workBenchFragment = new WorkBenchMainFra();
            agentWorkBenchFragment = new AgentWorkBenchMainFra();
            fupinCycleFagment = new FpCircleFragment();
            mineFragment = new MineFragment();

            fragmentList.add(homeFragment);

            // 按账号类型决定显示的页签
            LoginSingleton loginSingleton = StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class);
            String accountType = null;
            if (loginSingleton != null) {
                try {
                    if (loginSingleton.getPtoken() != null &&
                            loginSingleton.getPtoken().getAccountInfo() != null) {
                        accountType = loginSingleton.getPtoken().getAccountInfo().getAccountType();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (null != accountType && accountType.equals("portal")) {

                fragmentList.add(workBenchFragment);
                fragmentList.add(fupinCycleFagment);

                llTwo.setVisibility(View.VISIBLE);
                size = 4;
            } else if (null != accountType && (accountType.equals("xfjjr") || accountType.equals("xfdw"))) {
                fragmentList.add(agentWorkBenchFragment);

                llTwo.setVisibility(View.VISIBLE);
                llThree.setVisibility(View.GONE);

                size = 3;

            } else {
                llTwo.setVisibility(View.GONE);
                llThree.setVisibility(View.GONE);

                size = 2;
            }

            fragmentList.add(mineFragment);

            viewpager.setAdapter(new HomeFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
            viewpager.setCurrentItem(0);
            viewpager.setOffscreenPageLimit(size - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initEvent() {
        llOne.setOnClickListener(this);
        llTwo.setOnClickListener(this);
        llThree.setOnClickListener(this);
        llFour.setOnClickListener(this);

        viewpager.setScanScroll(false);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == highlightId) {
            return;
        }
        int id = view.getId();
        switch (view.getId()) {
            case R.id.ll_one:
                changeView(0);
                SiActionBar.getMainPage(getActionBar(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }, getResources().getString(R.string.main_tab_fp_home_page), true);
                btnOne.setBackgroundResource(R.drawable.home_page_blue_btn);
                btnTwo.setBackgroundResource(R.drawable.work_gray_btn);
                btnThree.setBackgroundResource(R.drawable.cycle_gray_btn);
                btnFour.setBackgroundResource(R.drawable.my_gray_btn);
                tvOne.setTextColor(getResources().getColor(R.color.top_action_bar));
                tvTwo.setTextColor(getResources().getColor(R.color.black));
                tvthree.setTextColor(getResources().getColor(R.color.black));
                tvfour.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.ll_two: {
                // 按账号类型设置工作台标题
                LoginSingleton loginSingleton = StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class);
                String accountType = null;
                if (loginSingleton != null) {
                    try {
                        if (loginSingleton.getPtoken() != null &&
                                loginSingleton.getPtoken().getAccountInfo() != null) {
                            accountType = loginSingleton.getPtoken().getAccountInfo().getAccountType();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (size == 3 && accountType.equals("xfjjr")) {
                    SiActionBar.getMainActionBar(getActionBar(), "经纪人工作台");
                } else if (size == 3 && accountType.equals("xfdw")) {
                    SiActionBar.getMainActionBar(getActionBar(), "单位工作台");
                } else {
                    SiActionBar.getMainActionBar(getActionBar(), "工作台");
                }

                changeView(1);
                btnOne.setBackgroundResource(R.drawable.home_page_gray);
                btnTwo.setBackgroundResource(R.drawable.work_blue_btn);
                btnThree.setBackgroundResource(R.drawable.cycle_gray_btn);
                btnFour.setBackgroundResource(R.drawable.my_gray_btn);
                tvOne.setTextColor(getResources().getColor(R.color.black));
                tvTwo.setTextColor(getResources().getColor(R.color.top_action_bar));
                tvthree.setTextColor(getResources().getColor(R.color.black));
                tvfour.setTextColor(getResources().getColor(R.color.black));
            }
            break;
            case R.id.ll_three:
                changeView(2);
                SiActionBar.getRetrunTextBar(getActionBar(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fpGoBackMethod();
                    }
                }, getResources().getString(R.string.main_tab_fp_cycle));
                btnOne.setBackgroundResource(R.drawable.home_page_gray);
                btnTwo.setBackgroundResource(R.drawable.work_gray_btn);
                btnThree.setBackgroundResource(R.drawable.cycle_blue_btn);
                btnFour.setBackgroundResource(R.drawable.my_gray_btn);
                tvOne.setTextColor(getResources().getColor(R.color.black));
                tvTwo.setTextColor(getResources().getColor(R.color.black));
                tvthree.setTextColor(getResources().getColor(R.color.top_action_bar));
                tvfour.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.ll_four:
                changeView(size - 1);
                SiActionBar.getMainActionBar(getActionBar(), "我的");
                btnOne.setBackgroundResource(R.drawable.home_page_gray);
                btnTwo.setBackgroundResource(R.drawable.work_gray_btn);
                btnThree.setBackgroundResource(R.drawable.cycle_gray_btn);
                btnFour.setBackgroundResource(R.drawable.my_blue_btn);
                tvOne.setTextColor(getResources().getColor(R.color.black));
                tvTwo.setTextColor(getResources().getColor(R.color.black));
                tvthree.setTextColor(getResources().getColor(R.color.black));
                tvfour.setTextColor(getResources().getColor(R.color.top_action_bar));
                break;
        }


        if (id == R.id.ll_one ||
                id == R.id.ll_two ||
                id == R.id.ll_three ||
                id == R.id.ll_four) {
            highlightId = view.getId();
            isClicked = highlightId == R.id.ll_three;
        }
    }

    class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> items;

        public HomeFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> items) {
            super(fm);
            this.items = items;
        }

        @Override
        public Fragment getItem(int arg0) {
            return getFragment(arg0);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // 强制刷新Fragment
            return POSITION_NONE;
        }
    }

    /**
     * 根据页签数量载入对应位置的fragment
     *
     * @param position
     */
    private Fragment getFragment(int position) {

        if (position == 0) {
            return homeFragment;
        }
        if (1 == position) {
            if (size == 4) {
                if (workBenchFragment == null) {
                    workBenchFragment = new WorkBenchMainFra();
                }
                return workBenchFragment;
            } else if (size == 3) {
                if (agentWorkBenchFragment == null) {
                    agentWorkBenchFragment = new AgentWorkBenchMainFra();
                }
                return agentWorkBenchFragment;
            } else {
                // 只有两个页签时第二个是我的
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                return mineFragment;
            }
        }
        if (2 == position) {
            // 三个页签时第三个是我的
            if (size == 3) {
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                return mineFragment;
            } else {
                if (fupinCycleFagment == null) {
                    fupinCycleFagment = new FpCircleFragment();
                }
                return fupinCycleFagment;
            }

        }
        if (3 == position) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
            }
            return mineFragment;
        }

        return homeFragment;
    }

    /**
     * 切换当前fragment
     *
     * @param index
     */
    private void changeView(int index) {
        viewpager.setCurrentItem(index, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (size > 2) {
            if (size == 4) {
                ((FpCircleFragment) fragmentList.get(2)).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (size > 2 && size == 4 && highlightId == R.id.ll_three) {
            // 交给扶贫页面判断是否需要返回上一页面
            fpGoBackMethod();
        } else {
            super.onBackPressed();
        }

    }

    boolean isClicked = false;
    boolean canShow;

    public void showFpActionBarStyle(boolean isShow) {
        canShow = isShow;
        if (!isClicked) {
            return;
        }
        if (isShow) {
            SiActionBar.getRetrunTextBar(getActionBar(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fpGoBackMethod();
                }
            }, getResources().getString(R.string.main_tab_fp_cycle));
        } else {
            SiActionBar.getMainActionBar(getActionBar(),
                    getResources().getString(R.string.main_tab_fp_cycle));
        }
    }


    /**
     * 执行扶贫页面的返回操作
     */
    private void fpGoBackMethod() {
        if (size == 4) {
            FpCircleFragment fpFra = (FpCircleFragment) fragmentList.get(2);
            OnGoBackDoInterface goBackMethod = fpFra.getGoBack();
            if (goBackMethod != null) {
                goBackMethod.invoke();
            } else {
                finish();
            }
        }
    }

    private ACache mCache;

    @Override
    protected void onResume() {
        super.onResume();
        // 登录状态下刷新待办数量和积分排名
        if (StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).isLogin()) {
            try {
                requestUnReadMessCount();
                requestPointAndSort();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d("error", "requestUnReadMessCount()或者积分接口requestPointAndSort()");
            }
        }
    }

    private void requestPointAndSort() {
        if (StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).isLogin() && !StringUtils.isNullOrEmpty(this.getSysInnerToken())) {
            HashMap<String, String> headerPairs = new HashMap<>();
            headerPairs.put("agent", "mobile");
            headerPairs.put("token", getSysInnerToken());
            RequestUnReadBean postBean = new RequestUnReadBean();
            OptionBean options = new OptionBean();
            options.setOpt("query");
            options.setType("dao");
            postBean.setOptions(options);
            RequestUnReadBean.BodyRequBean bodyRequ = new RequestUnReadBean.BodyRequBean();
            RequestUnReadBean.BodyRequDataBean dataBody = new RequestUnReadBean.BodyRequDataBean();
            dataBody.setNamespace("com.neusoft.biz.business.collection.component.mapper.ComponentMapper");
            dataBody.setSqlId("getMyJifen");

            RequestUnReadBean.BodyRequConBean consBody = new RequestUnReadBean.BodyRequConBean();
            dataBody.setConditions(consBody);
            bodyRequ.setData(dataBody);
            postBean.setBody(bodyRequ);
            IPointAndSort pointAndSortListener = (IPointAndSort) new CustomRestAdapter<>(this, "service.example:32301", IPointAndSort.class).setCommIntercepter(new HeaderPairsInterceptor()).setCookie(AuthTokenHelper.loadHttpCookie("access", getSysInnerToken(), "service.example:32301"), headerPairs).create();
            pointAndSortListener.getPointAndSort(postBean).enqueue(new ISCallback<ResPointAndSort>(this, ResPointAndSort.class) {
                @Override
                public void onSuccess(int i, ResPointAndSort resPointAndSort) {
                    if (resPointAndSort.getOptions().getCode() == 1) {
                        ResPointAndSort.ResBodyBean resBody = resPointAndSort.getBody();
                        if (resBody == null) {
                            return;
                        }
                        //积分排名
                        ResPointAndSort.ResData resData = resBody.getData();
                        if (resData != null) {
                            List<ResPointAndSort.DataPoint> datas = resData.getData();
                            if (datas != null && datas.size() > 0) {
                                ResPointAndSort.DataPoint dataBean = datas.get(0);
                                if (dataBean != null) {
                                    dataBean.getAccount();
                                    int jiFen = dataBean.getJiFen();
                                    int paiMing = dataBean.getPaiMing();
                                    if (mineFragment != null && (mineFragment instanceof MineFragment)) {
                                        // 主页面需要刷新的数据
                                        LogUtils.d("point_刷新积分排名", jiFen + "___" + paiMing);
                                        ((MineFragment) mineFragment).refreshPointAndSort(jiFen, paiMing);
                                    }

                                }
                            }
                        }

                    }
                }

                @Override
                public void onFailure(NetErrorKind errKind, String errMsg) {
                }
            });
        }
    }

    /**
     * 请求未办件数量接口
     */
    private void requestUnReadMessCount() {
        if (StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).isLogin() && !StringUtils.isNullOrEmpty(this.getSysInnerToken())) {
            HashMap<String, String> headerPairs = new HashMap<>();
            headerPairs.put("agent", "mobile");
            headerPairs.put("token", getSysInnerToken());
            RequestUnReadBean postBean = new RequestUnReadBean();
            OptionBean options = new OptionBean();
            options.setOpt("query");
            options.setType("dao");
            postBean.setOptions(options);
            RequestUnReadBean.BodyRequBean bodyRequ = new RequestUnReadBean.BodyRequBean();
            RequestUnReadBean.BodyRequDataBean dataBody = new RequestUnReadBean.BodyRequDataBean();
            dataBody.setNamespace("com.neusoft.biz.business.jdlk.mapper.Baq3Mapper");
            dataBody.setSqlId("queryDbCount");

            RequestUnReadBean.BodyRequConBean consBody = new RequestUnReadBean.BodyRequConBean();
            dataBody.setConditions(consBody);
            bodyRequ.setData(dataBody);
            postBean.setBody(bodyRequ);
            IUnReadMess unReadMessNum = (IUnReadMess) new CustomRestAdapter<>(this, "service.example:32301", IUnReadMess.class).setCommIntercepter(new HeaderPairsInterceptor()).setCookie(AuthTokenHelper.loadHttpCookie("access", getSysInnerToken(), "service.example:32301"), headerPairs).create();
            unReadMessNum.getUnReadMessCount(postBean).enqueue(new ISCallback<ResUnReadCountBean>(this, ResUnReadCountBean.class) {

                @Override
                public void onSuccess(int i, ResUnReadCountBean resUnReadCountBean) {
                    if (resUnReadCountBean.getOptions().getCode() == 1) {
                        //提取出未办件数据
                        ResUnReadCountBean.ResBodyBean resUnReadBoy = resUnReadCountBean.getBody();
                        if (resUnReadBoy == null) {
                            return;
                        }
                        ResUnReadCountBean.ResData resUnReadData = resUnReadBoy.getData();
                        if (resUnReadData != null) {
                            List<ResUnReadCountBean.WDBean> datas = resUnReadData.getData();
                            if (datas != null && datas.size() > 0) {
                                ResUnReadCountBean.WDBean dataBean = datas.get(0);
                                if (dataBean != null) {
                                    int wdsl = dataBean.getWdsl();
                                    LogUtils.d("point_", wdsl + "");
                                    if (workBenchFragment != null && (workBenchFragment instanceof WorkBenchMainFra)) {
                                        // 主页面需要刷新的数据
                                        LogUtils.d("point_待办刷新了", wdsl + "___");
                                        ((WorkBenchMainFra) workBenchFragment).refreshUnReadCount(wdsl);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(NetErrorKind errKind, String errMsg) {
                }
            });
        }
    }

    /**
     * @Description 获取系统内部的token
     */
    public String getSysInnerToken() {
        if (StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getpTokenStr() != null) {
            return StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).getpTokenStr();
        }
        return "";
    }

    //利用EventBus接收消息处理消息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reciceLoginPoint(NSEvent event) {
        //登录积分模拟的接口
        if (event.getMsg() == 0x3000) {
            try {
                sendLoginPoint();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d("error", "sendLoginPoint()接口出错了");
            }
        }
    }


    /**
     * 上报登录积分
     */
    private void sendLoginPoint() {
        if (StorageFactory.getFactory("LOGIN").getSingleton(this, LoginSingleton.class).isLogin() && !StringUtils.isNullOrEmpty(
                this.getSysInnerToken())) {
            HashMap<String, String> headerPairs = new HashMap<>();
            headerPairs.put("agent", "mobile");
            headerPairs.put("token", getSysInnerToken());
            LoginPointBean postBean = new LoginPointBean();
            OptionBean options = new OptionBean();
            options.setOpt("modifydata");
            options.setType("dao");
            postBean.setOptions(options);
            LoginPointBean.Zr06Bean sendBody = new LoginPointBean.Zr06Bean();
            sendBody.setClassname("com.neusoft.biz.business.collection.component.entity.Zu06");
            sendBody.setNamespace("com.neusoft.biz.business.collection.component.mapper.Zu06Mapper");
            sendBody.setSqlId("insertZu06");
            LoginPointBean.DataBean dataBody = new LoginPointBean.DataBean();
            dataBody.setLoginTime("");
            List<LoginPointBean.DataBean> datas = new ArrayList<>();
            datas.add(dataBody);
            sendBody.setData(datas);
            LoginPointBean.LoginSaveBean bodySave = new LoginPointBean.LoginSaveBean();
            bodySave.setZr06(sendBody);
            LoginPointBean.LoginBody body = new LoginPointBean.LoginBody();
            body.setSave(bodySave);
            postBean.setBody(body);
            IPoint loginPointListener = (IPoint) new CustomRestAdapter<>(this, "service.example:32301", IPoint.class).setCommIntercepter(new HeaderPairsInterceptor()).setCookie
                    (AuthTokenHelper.loadHttpCookie("access", getSysInnerToken(), "service.example:32301"), headerPairs).create();
            loginPointListener.saveLoginPoint(postBean).enqueue(new ISCallback<PointResponseBean>(this, PointResponseBean.class) {

                @Override
                public void onSuccess(int i, PointResponseBean pointResponseBean) {
                    OptionBean options = pointResponseBean.getOptions();
                    if (options.getCode() == 1) {
                        LogUtils.d("point_", "登录积分刷新了");
                    } else {
                        //错误情况，
                        LogUtils.e("point", "模拟登录积分接口: code= " + options.getCode() + "  errmessage= " + options.getErrorMsg());
                    }
                }

                @Override
                public void onFailure(NetErrorKind errKind, String errMsg) {
                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NSEvent stickyEvent = EventBus.getDefault().getStickyEvent(NSEvent.class);
        if (stickyEvent != null) {
            // 如果要取消粘性事件，需要先 调用下面的这个
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
