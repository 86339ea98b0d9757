/*
 * Builds an agent work-bench screen with three parts: a grid of menu entries parsed from menu JSON
 * saved in shared preferences, a grid of project types fetched from a REST service, and an image
 * banner fetched by an HTTP POST. onCreateView binds the views, runs initView to fill the menu
 * grid and set up the project grid, and then starts both network requests. The network callbacks
 * do not touch views. They post message codes to the handler field, which updates the banner or
 * the project grid, or shows a toast. Tapping a menu item opens either a submenu activity with a
 * filtered list or a web view at a URL built from the entry.
 */
package com.neusoft.si.fp.chongqing.sjcj.fra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.adapter.AgentAdapter;
import com.neusoft.si.fp.chongqing.sjcj.adapter.ProjectTypeAdapter;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoEntity;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoX;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuX;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.HomePublicReq;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.banner.BannerBean;
import com.neusoft.si.fp.chongqing.sjcj.base.entity.banner.BannerResEntity;
import com.neusoft.si.fp.chongqing.sjcj.mincat.BaseFragment;
import com.neusoft.si.fp.chongqing.sjcj.net.IProjectType;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.obj.ProjectTypeReq;
import com.neusoft.si.fp.chongqing.sjcj.obj.ProjectTypeResponse;
import com.neusoft.si.fp.chongqing.sjcj.ui.Agent2Menu;
import com.neusoft.si.fp.chongqing.sjcj.ui.CustomWebviewAct;
import com.neusoft.si.fp.chongqing.sjcj.util.HandleUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.SpUtils;
import com.neusoft.si.j2jlib.utils.T;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;
import com.youth.banner.Banner;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AgentWorkBenchMainFra extends BaseFragment {
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.recycle_view_2)
    RecyclerView mRVProduct;
    @BindView(R.id.banner)
    Banner banner;
    public List<MenuX> mListItemX = new ArrayList<>();
    private AgentAdapter adapter;
    private ProjectTypeAdapter pAdapter;
    /**
     * entities holds every parsed menu entry. entity1 backs the top grid. entity2 backs pAdapter.
     * entity3 and entity4 are the submenu lists opened for xffp_cxhz and xffp_jjzx.
     */
    private List<MenuInfoEntity> entities = new ArrayList<>();
    private List<MenuInfoEntity> entity1 = new ArrayList<>();
    private List<ProjectTypeResponse.Xf18ListBean> entity2 = new ArrayList<>();
    private List<MenuInfoEntity> entity3 = new ArrayList<>();
    private List<MenuInfoEntity> entity4 = new ArrayList<>();
    private Unbinder bind;
    /**
     * Message codes shared by the handler switch, so every value here and in the banner codes
     * below must stay distinct.
     */
    private static final int HANDLER_REFRESH = 0x17;
    private static final int HANDLER_CANCEL_REFRESH = 0x18;
    private static final int PROJECT_TYPE_SUCCESS = 0x19;
    private static final int PROJECT_TYPE_ERROR = 0x20;
    private Gson gson;
    private static final int INIT_BANNER = 0X10;
    private static final int INIT_BANNER_NO_DATA = 0X11;
    private static final int INIT_BANNER_ERROR = 0X12;
    /**
     * Written by onHandleResponsePost before it posts INIT_BANNER, then read by the handler when
     * it builds the banner.
     */
    private List<BannerResEntity> bannerEntitys;

    @Override
    public <T> void setData(T data) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views are bound before initView because initView uses mRVProduct and mRecycleView.
        // The requests start afterwards so that pAdapter already exists when the handler refreshes
        // it.
        View view = inflater.inflate(R.layout.agent_main_worker, container,
                false);
        bind = ButterKnife.bind(this, view);
        initView();
        onNetRequestQueryLunBoPics();
        onrequestProductType();
        return view;
    }

    /**
     * Sends the project-type query only when a phone token is stored. Without one, no request is
     * made and the product grid stays empty. The headers carry agent=mobile and the token, and the
     * body asks for opt "query" of type "dao" with empty params.
     */
    private void onrequestProductType() {
        Map<String, String> headParams = new HashMap<>();
        headParams.put("agent", "mobile");

        if (StorageFactory.getFactory("LOGIN")
                .getSingleton(getActivity(), LoginSingleton.class).getPtoken() != null) {
            String phonetoken = StorageFactory.getFactory("LOGIN")
                    .getSingleton(getActivity(), LoginSingleton.class).getpTokenStr();
            headParams.put("token", phonetoken);
            IProjectType iProjectType = new CustomRestAdapter<IProjectType>(getActivity(),
                    "api.example:32301", IProjectType.class).setCommIntercepter(new HeaderPairsInterceptor())
                    .setCookie(AuthTokenHelper.loadHttpCookie("access", "",
                            "api.example:32301"), headParams).create();
            ProjectTypeReq param = new ProjectTypeReq();
            ProjectTypeReq.OptionsBean optionsBean = new ProjectTypeReq.OptionsBean();
            optionsBean.setOpt("query");
            optionsBean.setType("dao");
            param.setOptions(optionsBean);
            ProjectTypeReq.ParamsBean paramsBean = new ProjectTypeReq.ParamsBean();
            param.setParams(paramsBean);

            iProjectType.getProTypes(param).enqueue(new ISCallback<ProjectTypeResponse>(getActivity(),
                    ProjectTypeResponse.class) {
                @Override
                public void onSuccess(int statusCode, ProjectTypeResponse response) {
                    try {
                        // An options code of 1 means success, and the list travels to the handler
                        // as msg.obj. Any other code forwards the server's error text instead.
                        if (response.getOptions().getCode() == 1) {
                            List<ProjectTypeResponse.Xf18ListBean> xf18List = response.getXf18List();
                            Message msg = handler.obtainMessage(PROJECT_TYPE_SUCCESS, xf18List);
                            handler.sendMessage(msg);
                        } else {
                            Message msg = handler.obtainMessage(PROJECT_TYPE_ERROR, response.getOptions().getErrorMsg());
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message msg = handler.obtainMessage(PROJECT_TYPE_ERROR, "网络请求失败,请稍后再试");
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onFailure(NetErrorKind errorKind, String errorMsg) {
                    // A transport failure shows a "check the network" toast.
                    Message msg = handler.obtainMessage(PROJECT_TYPE_ERROR, "请检查网络");
                    handler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * Posts the banner query as fastjson text. The result comes back through onHandleResponsePost,
     * tagged with the sign "lunBoPicsSign".
     */
    private void onNetRequestQueryLunBoPics() {
        HomePublicReq param = new HomePublicReq();
        param.setTpye("04");
        String jsonString = JSONObject.toJSONString(param);
        executeOkHttpPost(getActivity(), jsonString, "http://api.example:32301/ywgz/api/appHome/queryLunBoPics", "lunBoPicsSign");
    }

    @Override
    public void initView() {
        // The menu grid is built only when saved menu JSON exists. Otherwise adapter stays null
        // and initEvent is never called.
        String saveMenuInfo = SpUtils.getSaveMenuInfo(getActivity());
        if (!TextUtils.isEmpty(saveMenuInfo)) {
            checkMenu();
            initData();
        }
        GridLayoutManager manager2 = new GridLayoutManager(getActivity(), 4);
        mRVProduct.setLayoutManager(manager2);
        pAdapter = new ProjectTypeAdapter(entity2);
        mRVProduct.setAdapter(pAdapter);
        pAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds the order-list page URL from the tapped type. For example, an xfa129 of
                // "A1" gives .../ywgz/cpad/html/consume/orderlist.html?xfa129=A1, titled with
                // xfa141 and named "xffp_tjpl".
                setIntent(getActivity(), "http://api.example:32301/ywgz/cpad/html/" + "consume" + "/orderlist" + ".html?xfa129=" + entity2.get(position).getXfa129(),
                        entity2.get(position).getXfa141(), "xffp_tjpl");
            }
        });

    }

    @Override
    public void initEvent() {
        // Must run after initData has created adapter. The position indexes entity1, the same
        // sorted list that the adapter shows.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d(TAG, "onItemClick: " + entity3.size());
                if ("xffp_cxhz".equals(entity1.get(position).getName())) {
                    go2Menu(entity3, entity1.get(position).getTitle());
                } else if ("xffp_jjzx".equals(entity1.get(position).getName())) {
                    go2Menu(entity4, entity1.get(position).getTitle());
                } else {
                    // Other entries open a web view at the base path plus the entry's own url,
                    // using its title and name.
                    setIntent(getActivity(), "http://api.example:32301/ywgz/cpad/html/" + entity1.get(position).getUrl(),
                            entity1.get(position).getTitle(), entity1.get(position).getName());
                }
            }
        });
    }

    /**
     * Sends the title and list inside a Bundle stored under the "bundle" extra. The Serializable
     * cast holds for entity3 and entity4 because both are ArrayLists.
     */
    private void go2Menu(List<MenuInfoEntity> entity3, String s) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("title", s);
        bundle.putSerializable("list", (Serializable) entity3);
        intent.putExtra("bundle", bundle);
        intent.setClass(getActivity(), Agent2Menu.class);
        startActivity(intent);
    }

    /**
     * Parses the saved JSON and sorts entries into the grid and submenu lists. The lists are
     * cleared first so that repeated calls do not add duplicates. Only entries whose header_code
     * starts with "xffp" are kept.
     */
    private void checkMenu() {
        String saveMenuInfo = SpUtils.getSaveMenuInfo(getActivity());
        if (!TextUtils.isEmpty(saveMenuInfo)) {
            MenuInfoX menuInfoX = JSONObject.parseObject(saveMenuInfo, MenuInfoX.class);
            Log.d(TAG, "checkMenu: " + menuInfoX.getMenuInfos().size());
            entities = menuInfoX.getMenuInfos();
            entity1.clear();
            entity3.clear();
            entity4.clear();
            for (MenuInfoEntity entity : entities) {

                String header_code = entity.getHeader_code();
                String name = entity.getName();
                String url = entity.getUrl();
                if (header_code != null && header_code.startsWith("xffp")) {
                    // The four main entries get fixed order numbers 1 to 4 that initData sorts on.
                    if (entity.getName().equals("xffp_fbcp")) {
                        entity.setOrderNum(1);
                        entity1.add(entity);
                    } else if (entity.getName().equals("xffp_ddbj")) {
                        entity.setOrderNum(2);
                        entity1.add(entity);
                    } else if (entity.getName().equals("xffp_cxhz")) {
                        entity.setOrderNum(3);
                        entity1.add(entity);
                    } else if (entity.getName().equals("xffp_jjzx")) {
                        entity.setOrderNum(4);
                        entity1.add(entity);
                    } else if (entity.getName().equals("xffp_cxhz_jjrpm")
                            || entity.getName().equals("xffp_cxhz_dyrpm")
                            || entity.getName().equals("xffp_cxhz_dyrcx")
                            || entity.getName().equals("xffp_cxhz_sjpm")
                            || entity.getName().equals("xffp_cxhz_dlpm")
                            || entity.getName().equals("xffp_cxhz_xlpm")
                            || entity.getName().equals("xffp_cxhz_bjcc")
                            || entity.getName().equals("xffp_cxhz_dyrdd")
                            || entity.getName().equals("xffp_cxhz_xjddcx")
                            || entity.getName().equals("xffp_cxhz_jjrhppm")
                            || entity.getName().equals("xffp_cxhz_sjhppm")
                            || entity.getName().equals("xffp_cxhz_cjtj")
                            || entity.getName().equals("xffp_cxhz_xfddtj")
                            ) {
                        // The thirteen xffp_cxhz_* query entries form the submenu opened from
                        // xffp_cxhz.
                        entity3.add(entity);
                    } else if ("xffp_jjzz_dyrxx".equals(entity.getName())) {
                        // This entry forms the submenu opened from xffp_jjzx.
                        entity4.add(entity);
                    } else if ("xffp_fbcg".equals(entity.getName())
                            || "xffp_dzwh".equals(entity.getName())) {
                        // These two entries join the grid but keep whatever orderNum they already
                        // had.
                        entity1.add(entity);
                    }
                }
            }
        }
    }

    private void setIntent(Context context, String url, String title, String name) {
        CustomWebviewAct.startActivityWithActionBar(context, url, title, name);
    }

    /**
     * Sorts entity1 in ascending orderNum. Collections.sort is stable, so equal numbers keep their
     * JSON order. For example, fbcp(1), jjzx(4), ddbj(2) becomes fbcp, ddbj, jjzx. The method then
     * attaches the adapter and its click handling.
     */
    @Override
    public void initData() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRecycleView.setLayoutManager(manager);
        Collections.sort(entity1, new Comparator<MenuInfoEntity>() {
            @Override
            public int compare(MenuInfoEntity o1, MenuInfoEntity o2) {
                if (o1.getOrderNum() > o2.getOrderNum()) {
                    return 1;
                } else if (o1.getOrderNum() == o2.getOrderNum()) {
                    return 0;
                } else
                    return -1;
            }
        });
        adapter = new AgentAdapter(entity1);
        mRecycleView.setAdapter(adapter);
        initEvent();

    }


    /**
     * Builds a MenuX from the given fields and appends it to meuX.
     */
    private void addMenu(List<MenuX> meuX, String menuName, String permission, String urlArray, int menuDrawable) {
        MenuX x = new MenuX();
        x.setMenuName(menuName);
        x.setPermission(permission);
        x.setUrlArray(urlArray);
        x.setMenuDrawable(menuDrawable);
        meuX.add(x);
    }

    @Override
    public void onDestroyView() {
        // Only the base cleanup runs here. Unbinding happens later, in onDestroy.
        super.onDestroyView();
    };
    @Override
    public void onDestroy() {
        // Clears the bound fields, including banner. The handler checks banner for null, so
        // messages that arrive late are dropped. unbind may only run once.
        bind.unbind();
        super.onDestroy();
    }

    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Drops messages once the views are unbound or the fragment is detached, because the
            // network callbacks can finish after that.
            if (banner == null || getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case INIT_BANNER://初始化banner
                    initBanner(bannerEntitys);
                    break;
                case INIT_BANNER_NO_DATA:
                    banner.setVisibility(View.GONE);
                    T.showShort(getActivity(),"暂无轮播图相关信息");
                    break;
                case INIT_BANNER_ERROR:
                    banner.setVisibility(View.GONE);
                    T.showShort(getActivity(),"网络请求失败,请稍后再试");
                    break;
                case PROJECT_TYPE_SUCCESS:
                    // Only PROJECT_TYPE_SUCCESS posts a list as obj, so this unchecked cast
                    // matches its sender.
                    List<ProjectTypeResponse.Xf18ListBean> xf18List = (List<ProjectTypeResponse.Xf18ListBean>) msg.obj;
                    if (xf18List != null) {
                        // The list is refilled in place because pAdapter holds this same entity2
                        // instance, and replacing the reference would leave the adapter on the old
                        // list.
                        entity2.clear();
                        entity2.addAll(xf18List);
                        pAdapter.notifyDataSetChanged();
                    }
                    break;
                case PROJECT_TYPE_ERROR:
                    String errorMsg = (String) msg.obj;
                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }

        ;
    };

    @Override
    public void onError(Call call, IOException e, String sign) {

    }

    @Override
    public void onHandleResponsePost(Call call, Response response, String sign) {
        // Chooses the banner outcome. A code of 1 with a non-empty list goes to INIT_BANNER. An
        // empty list gives "no data" whatever the code. A null list, or code 0 with items, gives
        // the error case. For example, code 0 with 3 items fails both tests and posts
        // INIT_BANNER_ERROR.
        gson = new Gson();
        try {
            // Only the banner request is answered here, so any other sign is ignored.
            if (sign.equals("lunBoPicsSign")) {
                // The body can be read only once, so the string is kept and reused for logging and
                // parsing.
                String string = response.body().string();
                com.neusoft.si.j2jlib.utils.LogUtils.i(TAG, "response:" + string + "::lunBoPicsSign");
                BannerBean bannerBean = gson.fromJson(string, BannerBean.class);
                bannerEntitys = bannerBean.getData();
                if ((bannerBean.getOptions().getCode()==1) && bannerEntitys != null && bannerEntitys.size() > 0) {
                    HandleUtils.sendHandle(handler, INIT_BANNER, "");
                } else if (bannerEntitys != null && bannerEntitys.size() == 0) {
                    HandleUtils.sendHandle(handler, INIT_BANNER_NO_DATA, "");
                } else {
                    HandleUtils.sendHandle(handler, INIT_BANNER_ERROR, "");
                }
            }
        } catch (Exception e) {
            // Parse failures or a missing body or options also hide the banner, through the error
            // message.
            e.printStackTrace();
            HandleUtils.sendHandle(handler, INIT_BANNER_ERROR, "");
        }

    }


    private void initBanner(List<BannerResEntity> bannerEntitys) {
        // Shows the banner again, since the no-data and error cases set it to GONE.
        banner.setVisibility(View.VISIBLE);
        List<String> titles = new ArrayList<String>();
        List<String> images = new ArrayList<String>();
        // Fills titles and images in step, so index i of each list describes the same slide.
        for (int i = 0; i < bannerEntitys.size(); i++) {
            titles.add(bannerEntitys.get(i).getTitleName());
            images.add(bannerEntitys.get(i).getImageUrl());
        }
        banner.setBannerStyle(5);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(titles);
        //设置图片集合
        banner.setImages(images);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }
}
