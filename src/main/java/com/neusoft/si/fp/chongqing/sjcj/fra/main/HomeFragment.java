/*
 * Builds the home screen: a row of entry icons, an image carousel, a notice list and a news list,
 * all reloadable by pulling down. onNetRequest sends three POST requests through
 * executeOkHttpPost, each with its own tag string. The overridden callbacks onHandleResponsePost
 * and onError use that tag to tell the replies apart. They parse the JSON into fields and post a
 * message code to the Handler, which then shows a section, hides it, or shows a toast. The icon
 * row is built from four parallel arrays plus the login state. Its clicks open a web view, the
 * convenience channel screen or a QR scanner, whose result comes back through onActivityResult.
 */
package com.neusoft.si.fp.chongqing.sjcj.fra.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.zxing.client.android.CaptureActivity;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.adapter.HomeNewsAdapter;
import com.neusoft.si.fp.chongqing.sjcj.adapter.HomeNoticeAdapter;
import com.neusoft.si.fp.chongqing.sjcj.adapter.MainDynamicAdapter;
import com.neusoft.si.fp.chongqing.sjcj.adapter.MainTopAdapter;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.NoticeBean;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.HomePublicOptions;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.HomePublicReq;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.banner.BannerBean;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.banner.BannerResEntity;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.newslist.NewsListBean;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.newslist.NewsListResEntity;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.noticelist.NoticeListBean;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.noticelist.NoticeListResEntity;
import com.neusoft.si.fp.chongqing.sjcj.fra.GlideImageLoader;
import com.neusoft.si.fp.chongqing.sjcj.mincat.BaseFragment;
import com.neusoft.si.fp.chongqing.sjcj.ui.ConvenienceChannelAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.CustomWebviewAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.NewsAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.NoticeAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.PublicAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.TestActivity;
import com.neusoft.si.fp.chongqing.sjcj.ui.WebEditAct;
import com.neusoft.si.fp.chongqing.sjcj.util.HandleUtils;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.PerminssionUtil;
import com.neusoft.si.fp.chongqing.sjcj.util.VerticalSwipeRefreshLayout;
import com.neusoft.si.j2jlib.utils.T;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Request code for the scanner activity; onActivityResult acts only when the returned
     * requestCode equals this value and the result is RESULT_OK.
     */
    private int SCAN_CODE = 888;

    /** 权限图标 */
    private int[] icon = new int[] { R.drawable.main_info_select,
            R.drawable.fpzc, R.drawable.bmtd,
            R.drawable.jdjb, R.drawable.pinkun_ganbu};
    /** 权限名称 */
    private String[] iconName = new String[] { "脱贫查询", "扶贫政策", "便民通道",
            "监督举报", "扫一扫" };
    /** 权限url */
    private String[] urlArray = new String[] { "public/poor_household/list.html",
            "public/fpzc/index.html", "",
            "public/jdjb/editInfoList.html", "" };
    /** 权限id */
    private String[] permissions = new String[] { "app_public_poor_household", "app_public_fpzc",
            "", "app_public_jdjb", "" };
    /**
     * Carousel at the top of the page; initView sets its click listener and initBanner fills it
     * after a successful response.
     */
    Banner banner;

    /**
     * Opens TestActivity through onViewClicked.
     */
    @BindView(R.id.btn_test) Button btn_test;
    @BindView(R.id.mScroll) ScrollView mScroll;
    @BindView(R.id.recycle_view) RecyclerView recycleView;
    @BindView(R.id.m_recycle_notice) RecyclerView mRecycleNotice;
    @BindView(R.id.m_recycle_fpNews) RecyclerView mRecycleFpNews;
    /**
     * Pull-down container; a pull calls onRefresh, which posts HANDLER_REFRESH so all three
     * requests run again.
     */
    @BindView(R.id.m_swipe_refresh_layout) VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rl_image_news_null) RelativeLayout mRlImageNewsNull;

    @BindView(R.id.m_rl_retry) RelativeLayout mRlRetry;
    /**
     * onViewClicked sets this label to a loading text when the retry area is tapped.
     */
    @BindView(R.id.m_tv_request) TextView mTvRequest;

    /**
     * 进入版块 start
     */
    @BindView(R.id.linear_notice_more) LinearLayout mLinearNoticeMore;
    /**
     * The Handler hides this notice section on empty or failed responses, and initNoticeList makes
     * it visible again.
     */
    @BindView(R.id.rl_notice) RelativeLayout mRlNotice;
    /**
     * The Handler hides this news section on empty or failed responses, and initNewsList makes it
     * visible again.
     */
    @BindView(R.id.rl_fp_news) RelativeLayout mRlFpNews;
    @BindView(R.id.linear_fp_news_more) LinearLayout mLinearFpNewsMore;
    /** 进入版块 end */

    private List<Map<String, Object>> mDatas;
    /**
     * Adapter for the icon row, built in initData. It must exist before initEvent sets its click
     * listener, which is why onActivityCreated calls initData first.
     */
    private MainTopAdapter mAdapter;
    /**
     * Adapter over the placeholder rows in listDynamic; initEvent gives it a click listener that
     * does nothing.
     */
    private MainDynamicAdapter mDynamicAdapter;
    /**
     * Each successful list load creates a new one-column vertical manager, replacing the previous
     * one.
     */
    private GridLayoutManager mNoticeManager, mNewsManager;

    /**
     * Handler message codes. Each response path posts one, so all view changes happen inside
     * handleMessage.
     */
    private final static int HANDLER_REFRESH = 23; // 刷新首页相关信息
    private final static int HANDLER_CANCEL_REFRESH = 24; // 取消刷新首页相关信息

    /**
     * Carousel outcomes: success, an empty list, or failure (a code other than 1 with data, null
     * data, a failed body read or a network error).
     */
    private final static int INIT_BANNER = 16;
    private final static int INIT_BANNER_NO_DATA = 17;
    private final static int INIT_BANNER_ERROR = 18;

    /**
     * Colour resources for the refresh spinner, passed in initView.
     */
    private static int mColor_01 = R.color.main_bg_color;
    private static int mColor_02 = R.color.red;

    /**
     * Notice list outcomes, chosen by the same rules as the carousel codes.
     */
    private final static int INIT_NOTICE_LIST = 32;
    private final static int INIT_NOTICE_LIST_NO_DATA = 33;
    private final static int INIT_NOTICE_LIST_ERROR = 34;

    /**
     * News list outcomes, chosen by the same rules as the carousel codes.
     */
    private final static int INIT_NEWS_LIST = 48;
    private final static int INIT_NEWS_LIST_NO_DATA = 49;
    private final static int INIT_NEWS_LIST_ERROR = 50;

    /**
     * Created anew for each response in onHandleResponsePost.
     */
    private Gson gson;

    /**
     * Used both as the page title and as the permission value when a scan result opens the web
     * view.
     */
    private final static String SAO = "扫一扫";

    /**
     * Placeholder rows filled by getInitData. Every row is the same three-element array instance.
     */
    private List<String[]> listDynamic = new ArrayList<>();
    /**
     * Filled by getInitData with three references to one NoticeBean.
     */
    private List<NoticeBean> listNoticeBean = new ArrayList<>();
    /**
     * Set in initData to true only when the stored token is non-null, non-empty and not equal to
     * the fixed token string compared against there. PerminssionUtil.getInitData uses it when
     * building the icon entries.
     */
    private boolean saoyisaoIsLogin = false;

    /**
     * Last parsed carousel entries. handleMessage and the carousel click listener both read this
     * field, so a click position indexes into whatever the latest response stored.
     */
    List<BannerResEntity> bannerEntitys;
    List<String> bannersTitle;
    List images;
    List<NoticeListResEntity> noticeListEntities;
    /**
     * Handed once to HomeNoticeAdapter and afterwards refreshed in place with clear and addAll, so
     * the adapter keeps seeing the same list.
     */
    List<NoticeListResEntity> notices = new ArrayList<>();
    List<NewsListResEntity> newsListEntities;
    /**
     * Handed once to HomeNewsAdapter and refreshed in place the same way as notices.
     */
    List<NewsListResEntity> news = new ArrayList<>();
    /**
     * Created on the first successful notice load; later loads only call notifyDataSetChanged.
     */
    private HomeNoticeAdapter noticeAdapter;
    private HomeNewsAdapter newsAdapter;

    /**
     * Central dispatcher: response and refresh paths post codes here instead of touching views
     * directly.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case INIT_BANNER:
                    initBanner(bannerEntitys);
                    break;
                case INIT_BANNER_NO_DATA:
                    // An empty carousel list hides the carousel and shows a toast.
                    banner.setVisibility(View.GONE);
                    T.showShort(getActivity(),"暂无轮播图相关信息");
                    break;
                case INIT_BANNER_ERROR:
                    banner.setVisibility(View.GONE);
                    T.showShort(getActivity(),"网络请求失败,请稍后再试");
                    break;
                case INIT_NEWS_LIST:
                    initNewsList(newsListEntities);
                    break;
                case INIT_NEWS_LIST_NO_DATA:
                    mRlFpNews.setVisibility(View.GONE);
                    T.showShort(getActivity(),"暂无扶贫要闻相关信息");
                    break;
                case INIT_NEWS_LIST_ERROR:
                    // A failed news request hides the section without a toast, unlike the carousel
                    // error path.
                    mRlFpNews.setVisibility(View.GONE);
                    break;
                case INIT_NOTICE_LIST:
                    initNoticeList(noticeListEntities);
                    break;
                case INIT_NOTICE_LIST_NO_DATA:
                    mRlNotice.setVisibility(View.GONE);
                    T.showShort(getActivity(),"暂无公示公告相关信息");
                    break;
                case INIT_NOTICE_LIST_ERROR:
                    mRlNotice.setVisibility(View.GONE);
                    break;
                case HANDLER_REFRESH:
                    // A pull-down refresh sends all three requests again.
                    onNetRequest();
                    break;
                case HANDLER_CANCEL_REFRESH:
                    // 结束下拉刷新
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    break;
                case 21://暂不开放
                    T.showShort(getActivity(),"功能开发中...");
                    break;
                // Posted by the icon row click when position 3 or 4 is tapped without a valid
                // token.
                case 22://请登录后再操作此功能
                    T.showShort(getActivity(),"请登录后使用此功能");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All setup runs in one try block, so an exception in initView skips initData and
        // initEvent and is only logged.
        try {
            initView();
            initData();
            initEvent();
        }catch(Exception e){
            LogUtils.i(TAG,"错误信息:"+e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the page layout without attaching it to the container.
        View view = inflater.inflate(R.layout.fra_home_page,container,false);
        // Binds the @BindView fields here, so they are set before onActivityCreated runs the setup
        // steps.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void initView() {
        // Requests are sent before the listeners below are set; the replies are handled later
        // through the tag callbacks.
        onNetRequest();
        mSwipeRefreshLayout.setScrollUpChild(mScroll); // 解决rv滑动识别页面滑动
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Spinner colours cycle between the two resources declared above.
        mSwipeRefreshLayout.setColorSchemeResources(mColor_01,mColor_02);
        // 设置加载中的背景色
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.white);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Clicks are ignored when no entries have loaded. An entry whose isUrl is "0"
                // opens WebEditAct with its id. Any other value, including null, opens PublicAct
                // with its linkUrl.
                if(bannerEntitys != null && bannerEntitys.size() > 0){
                    Intent intent = new Intent();
                    if ("0".equals(bannerEntitys.get(position).getIsUrl())) {
                        intent.setClass(getActivity(), WebEditAct.class);
                        intent.putExtra("edit_webview_id", bannerEntitys.get(position).getId());
                    } else {
                        intent.setClass(getActivity(), PublicAct.class);
                        intent.putExtra("web_url", bannerEntitys.get(position).getLinkUrl());
                    }
                    // Both targets receive the same marker extra so they can tell they were opened
                    // from the carousel.
                    intent.putExtra("point_add","isFromBanner");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The icon row scrolls horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        // Reads the stored login token to decide the login flag used when building the icon
        // entries.
        String userToken = StorageFactory.getFactory("LOGIN")
                .getSingleton(getActivity(), LoginSingleton.class).getpTokenStr();
        if (userToken != null && !userToken.equals("") && !userToken.equals("zipVNVMWOrrdJ5K+yvE5Mufcv+i6CVQSS1vLZF77ndVqanc7Aj/yQN/rcVAIuie+fuheU8rx+59az6oSXNtToXykJ9mKk9ZhkvBvk5BetCo=")){
            saoyisaoIsLogin = true;
        }else{
            saoyisaoIsLogin = false;
        }
        // Builds the icon entries from the parallel arrays, matched by index. The click handler
        // later reads the keys "url", "text" and "permission" from each map.
        mDatas = PerminssionUtil.getInitData(icon, iconName, urlArray, permissions, saoyisaoIsLogin);
        mAdapter = new MainTopAdapter(getActivity(), mDatas);
        recycleView.setAdapter(mAdapter);
        LinearLayoutManager noticeManager = new LinearLayoutManager(getActivity());
        noticeManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Fills the placeholder rows that the dynamic adapter is created with on the next line.
        getInitData();
        mDynamicAdapter = new MainDynamicAdapter(getActivity(), listDynamic);

    }

    //view跳转,data传递
    @Override
    public void initEvent() {
        // Clicks are routed by position in mDatas. Positions 3 and 4 are checked for login first,
        // position 2 always opens the convenience channel, and the remaining entries branch on
        // their url.
        mAdapter.setOnItemClickListener(new MainTopAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int pos) {
                // The token is read again at click time, so a login after the page was built is
                // taken into account.
                String userToken = StorageFactory.getFactory("LOGIN")
                        .getSingleton(getActivity(), LoginSingleton.class).getpTokenStr();
                // The check uses the tapped position, not the entry's content, so it depends on
                // the order of entries in mDatas.
                if ((pos==4||pos==3)&&(userToken == null||userToken.equals("")||userToken.equals("zipVNVMWOrrdJ5K+yvE5Mufcv+i6CVQSS1vLZF77ndVqanc7Aj/yQN/rcVAIuie+fuheU8rx+59az6oSXNtToXykJ9mKk9ZhkvBvk5BetCo="))) {
                    HandleUtils.sendHandle(handler, 22, null);
                } else {
                // Position 2 is handled before any url check, so its empty url never leads to the
                // scanner.
                if (pos==2){
                    // 便民通道
                    Intent intent = new Intent(getActivity(), ConvenienceChannelAct.class);
                    startActivity(intent);
                } else if (pos < mDatas.size()&&mDatas.get(pos)!=null&&"".equals(mDatas.get(pos).get("url"))){
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, SCAN_CODE);
                }else{
                    // The bounds and null checks stop a position beyond mDatas from throwing.
                    if (pos < mDatas.size()&&mDatas.get(pos)!=null){
                        // The entry's relative path is appended to the fixed base path. For
                        // example, "public/fpzc/index.html" becomes the full policy page address,
                        // which opens with the entry's text and permission.
                        String url = "http://app.example:32301/ywgz/cpad/html/"+ mDatas.get(pos).get("url").toString();
                        // 打开对应的网页
                        CustomWebviewAct.startActivityWithActionBar(getActivity(),
                                url, mDatas.get(pos).get("text").toString(),
                                mDatas.get(pos).get("permission").toString());
                    }
                }
                }
            }
        });

        // 动态条目点击不做处理
        mDynamicAdapter.setOnItemClickListener(new MainDynamicAdapter.OnItemClickListener() {
            // Taps on dynamic rows have no effect.
            @Override
            public void onItemClick(int pos) {

            }
        });
    }

    /**
     * 网络请求
     *
     */
    private void onNetRequest(){
        // The three requests are independent. Each reply carries its own tag, so the order in
        // which they finish does not matter.
        onNetRequestQueryLunBoPics();
        onNetRequestQueryNoticeList();
        onNetRequestQueryNewsList();
    }

    /**
     * 扶贫要闻
     */
    private void onNetRequestQueryNewsList(){
        HomePublicReq publicReq = new HomePublicReq();
        // The numeric type code in the request body selects the content kind on the server side.
        publicReq.setTpye("01"); //01:扶贫要闻，02：扶贫轮播图,03:公示公告
        String json = JSONObject.toJSONString(publicReq);
        String url = "http://app.example:32301/ywgz/api/appHome/queryNewsList";
        // The tag string is the only link between this request and its branch in
        // onHandleResponsePost and onError.
        executeOkHttpPost(getActivity(), json, url, "newsListSign");
    }

    /**
     * 公示公告
     */
    private void onNetRequestQueryNoticeList(){
        HomePublicReq publicReq = new HomePublicReq();
        publicReq.setTpye("03"); //01:扶贫要闻，02：扶贫轮播图,03:公示公告
        String json = JSONObject.toJSONString(publicReq);
        String url = "http://app.example:32301/ywgz/api/appHome/queryNoticesList";
        executeOkHttpPost(getActivity(), json, url, "noticeListSign");
    }

    /**
     * 扶贫轮播图
     */
    private void onNetRequestQueryLunBoPics(){
        HomePublicReq publicReq = new HomePublicReq();
        publicReq.setTpye("02"); //01:扶贫要闻，02：扶贫轮播图,03:公示公告
        String json = JSONObject.toJSONString(publicReq);
        String url = "http://app.example:32301/ywgz/api/appHome/queryLunBoPics";
        executeOkHttpPost(getActivity(), json, url, "lunBoPicsSign");
    }

    @Override
    public void onHandleResponsePost(Call call, Response response, String tag) {
        // This runs for every reply, so the refresh spinner stops as soon as the first of the
        // three requests finishes.
        cancelRefresh();
        gson = new Gson();
        try{
            if (tag.equals("lunBoPicsSign")){
                // The body can be read only once, so each branch reads it into a string before
                // logging and parsing.
                String responseBody = response.body().string();
                LogUtils.i(TAG,"response:"+responseBody+"::"+"lunBoPicsSign");
                BannerBean bannerBean = gson.fromJson(responseBody,BannerBean.class);
                bannerEntitys = bannerBean.getData();
                // The outcome is chosen in order. For example, code 1 with two items shows the
                // carousel. Any code with an empty list gives NO_DATA. Code 0 with two items, or a
                // null data list, gives ERROR.
                if (bannerBean.getOptions().getCode() == 1 && bannerEntitys != null && bannerEntitys.size() > 0){
                    HandleUtils.sendHandle(handler,INIT_BANNER,"");
                }else if (bannerEntitys != null && bannerEntitys.size() == 0){
                    HandleUtils.sendHandle(handler,INIT_BANNER_NO_DATA,"");
                }else {
                    HandleUtils.sendHandle(handler,INIT_BANNER_ERROR,"");
                }
            }else if (tag.equals("noticeListSign")){
                String responseBody = response.body().string();
                LogUtils.i(TAG,"response:"+responseBody+"::"+"noticeListSign");
                NoticeListBean noticeListBean = gson.fromJson(responseBody,NoticeListBean.class);
                HomePublicOptions publicOptions = noticeListBean.getOptions();
                noticeListEntities = noticeListBean.getData();
                // Same three-way choice as the carousel, applied to the notice list.
                if (publicOptions.getCode() == 1 && noticeListEntities != null && noticeListEntities.size() > 0){
                    HandleUtils.sendHandle(handler,INIT_NOTICE_LIST,"");
                }else if (noticeListEntities != null && noticeListEntities.size() == 0){
                    HandleUtils.sendHandle(handler,INIT_NOTICE_LIST_NO_DATA,"");
                }else {
                    HandleUtils.sendHandle(handler,INIT_NOTICE_LIST_ERROR,"");
                }
                LogUtils.i(TAG,"response:"+responseBody);
            }else if (tag.equals("newsListSign")){
                String responseBody = response.body().string();
                LogUtils.i(TAG,"response:"+responseBody+"::"+"newsListSign");
                NewsListBean newsListBean = gson.fromJson(responseBody,NewsListBean.class);
                HomePublicOptions publicOptions = newsListBean.getOptions();
                newsListEntities = newsListBean.getData();
                // Same three-way choice as the carousel, applied to the news list.
                if (publicOptions.getCode() == 1 && newsListEntities != null && newsListEntities.size() > 0){
                    HandleUtils.sendHandle(handler,INIT_NEWS_LIST,"");
                }else if (newsListEntities != null && newsListEntities.size() == 0){
                    HandleUtils.sendHandle(handler,INIT_NEWS_LIST_NO_DATA,"");
                }else {
                    HandleUtils.sendHandle(handler,INIT_NEWS_LIST_ERROR,"");
                }
            }
        }catch(IOException e){
            // A failure while reading the body is mapped to the error code for that request's tag.
            if (tag.equals("lunBoPicsSign")){
                HandleUtils.sendHandle(handler,INIT_BANNER_ERROR,"");
            }else if (tag.equals("noticeListSign")){
                HandleUtils.sendHandle(handler,INIT_NOTICE_LIST_ERROR,"");
            }else if (tag.equals("newsListSign")){
                HandleUtils.sendHandle(handler,INIT_NEWS_LIST_ERROR,"");
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, IOException e, String tag) {
        // Network failures log the error, stop the spinner and post the tag's error code, so the
        // matching section is hidden.
        LogUtils.i(TAG,"错误信息:"+e+"::"+tag);
        cancelRefresh();
        if (tag.equals("lunBoPicsSign")){
            HandleUtils.sendHandle(handler,INIT_BANNER_ERROR,"");
        }else if (tag.equals("noticeListSign")){
            HandleUtils.sendHandle(handler,INIT_NOTICE_LIST_ERROR,"");
        }else if (tag.equals("newsListSign")){
            HandleUtils.sendHandle(handler,INIT_NEWS_LIST_ERROR,"");
        }
    }

    /**
     * Titles and image URLs are added in entry order, so carousel position i matches bannerEntitys
     * index i, which the click listener relies on.
     */
    private void initBanner(List<BannerResEntity> bannerEntitys){
        banner.setVisibility(View.VISIBLE);
        bannersTitle = new ArrayList<>();
        images = new ArrayList();
        for(int i = 0; i < bannerEntitys.size(); i++){
            bannersTitle.add(bannerEntitys.get(i).getTitleName());
            images.add(bannerEntitys.get(i).getImageUrl());
        }
        //设置banner样式
        banner.setBannerStyle(5);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置
        banner.setIndicatorGravity(7);
        //设置标题集合
        banner.setBannerTitles(bannersTitle);
        //设置图片集合
        banner.setImages(images);
        //设置自动轮播
        banner.isAutoPlay(true);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * 公示公告
     */
    private void initNoticeList(List<NoticeListResEntity> noticeListEntities){
        // Shows the section first, then installs a fresh one-column vertical layout manager on
        // every call.
        mRlNotice.setVisibility(View.VISIBLE);
        mNoticeManager = new GridLayoutManager(getActivity(), 1);
        mNoticeManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecycleNotice.setLayoutManager(mNoticeManager);
        // A null or empty input keeps the previously shown notices instead of clearing them.
        if(noticeListEntities != null && noticeListEntities.size() > 0 ){
            notices.clear();
            notices.addAll(noticeListEntities);
        }
        // Creating the adapter only once keeps its link to the notices list, so later loads just
        // notify it.
        if(noticeAdapter == null){
            noticeAdapter = new HomeNoticeAdapter(getActivity(), notices);
            mRecycleNotice.setAdapter(noticeAdapter);
        }else{
            noticeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 扶贫要闻
     */
    private void initNewsList(List<NewsListResEntity> newsListEntities){
        // Works the same way as initNoticeList, but for the news section and its list.
        mRlFpNews.setVisibility(View.VISIBLE);
        mNewsManager = new GridLayoutManager(getActivity(), 1);
        mNewsManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecycleFpNews.setLayoutManager(mNewsManager);
        // A null or empty input keeps the previously shown news instead of clearing them.
        if(newsListEntities != null && newsListEntities.size() > 0 ){
            news.clear();
            news.addAll(newsListEntities);
        }
        if(newsAdapter == null){
            newsAdapter = new HomeNewsAdapter(getActivity(), news);
            mRecycleFpNews.setAdapter(newsAdapter);
        }else{
            newsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 取消刷新动画
     */
    private void cancelRefresh() {
        // Goes through the Handler, so the spinner is stopped in handleMessage even when this is
        // called from a response callback.
        HandleUtils.sendHandle(handler, HANDLER_CANCEL_REFRESH, "");
    }

    /**
     * 下拉刷新数据
     */
    @Override
    public void onRefresh() {
        // Posts a message rather than calling onNetRequest directly, so the requests start from
        // handleMessage.
        HandleUtils.sendHandle(handler, HANDLER_REFRESH, "");
    }

    /**
     * 页面点击事件
     *
     * @param view
     */
    @OnClick({R.id.btn_test,R.id.rl_retry, R.id.linear_notice_more, R.id.linear_fp_news_more})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. The two "more" links open the full notice and news
        // screens.
        switch (view.getId()) {
            case R.id.btn_test:
                startActivity(new Intent(getActivity(), TestActivity.class));
                break;
            case R.id.linear_notice_more:
                startActivity(new Intent(getActivity(), NoticeAct.class));
                break;
            case R.id.linear_fp_news_more:
                startActivity(new Intent(getActivity(), NewsAct.class));
                break;
            case R.id.rl_retry:
                // Only the label text changes here; no request is sent from this branch.
                mTvRequest.setText("加载中...");
                break;
            default:
                break;
        }
    }

    /**
     * Adds three copies of one sample row to listDynamic and three references to one sample
     * NoticeBean to listNoticeBean. Each further call appends three more of each.
     */
    private void getInitData() {
        String dateString = "2019年4月10日";
        String titleString = "重庆扶贫办关于深化教育教学改革全面";
        String[] temps = { "", titleString, dateString };
        for (int i = 0; i < 3; i++) {
            listDynamic.add(temps);
        }

        NoticeBean bean = new NoticeBean();
        bean.setNoticeTitle("脱贫攻坚政策体系及考核评价标准比较研究结果公示");
        bean.setNoticeDate("2019-7-10 17:10");
        for (int i = 0; i < 3; i++) {
            listNoticeBean.add(bean);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result for the scan request is handled; cancelled scans fall through
        // silently.
        if (resultCode == Activity.RESULT_OK && requestCode == SCAN_CODE) {
            Bundle bundle = intent.getExtras();
            if(bundle != null){
                String result = bundle.getString("value");
                // A null value or the scanner's "cannot recognise" marker text is ignored without
                // a toast.
                if(result != null && !"无法识别".equals(result)){

                    try {
                        // The scan result must be JSON with an "id" field. A missing id or invalid
                        // JSON throws and is caught below, which shows the "cannot recognise"
                        // toast.
                        JSONObject qrcodeInfo = JSONObject.parseObject(result);
                        String id = qrcodeInfo.get("id").toString();
                        //地址URL
                        String url = "http://app.example:32301/ywgz/cpad/html/"+"public/saoyisao/index.html"+"?"+"id="+id;
                        CustomWebviewAct.startActivityWithActionBar(getActivity(),
                                url, SAO,
                                SAO);
                    } catch (Exception e) {
                        e.printStackTrace();
                        T.showShort(getActivity(), "无法识别");
                    }
                }
            }

        }
    }

    @Override
    public void onDestroyView() {
        // Only delegates to the base class; nothing is released here.
        super.onDestroyView();
    }

    @Override
    public <T> void setData(T data) {

    }
}
