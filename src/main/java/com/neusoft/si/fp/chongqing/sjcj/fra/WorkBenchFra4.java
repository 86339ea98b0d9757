/*
 * Builds a workbench screen from menu JSON kept in preferences, sorting entries into three grids
 * by header code and keeping a row of recently opened items. onCreateView runs initView, which
 * calls checkMenu to fill the section lists, then initData to show sections and attach adapters,
 * then initEvent to wire grid clicks; after that it restores the recent list. Each grid click
 * records the item through xAdd and opens a portal screen, a native screen or a web page.
 * onDestroyView writes the recent list back to preferences and drops the adapters, so a rebuilt
 * view gets fresh ones.
 */
package com.neusoft.si.fp.chongqing.sjcj.fra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.adapter.Item1Adapter;
import com.neusoft.si.fp.chongqing.sjcj.adapter.Item2Adapter;
import com.neusoft.si.fp.chongqing.sjcj.adapter.Item3Adapter;
import com.neusoft.si.fp.chongqing.sjcj.adapter.WorkerRecentAdapter;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoEntity;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoX;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuJsonBeanX;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuX;
import com.neusoft.si.fp.chongqing.sjcj.ui.CustomWebviewAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.NewDistinguishAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.PortalAct;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.SpUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.TitleToDrawable;
import com.neusoft.si.j2jlib.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台
 */
public class WorkBenchFra4 extends MinCatFragment {

    private static final String TAG = WorkBenchFra4.class.getSimpleName();

    @BindView(R.id.grid_item2)
    GridView gridItem2;
    @BindView(R.id.grid_item3)
    GridView gridItem3;
    @BindView(R.id.linear_item1)
    LinearLayout linearItem01;
    @BindView(R.id.linear_item2)
    LinearLayout linearItem02;
    @BindView(R.id.linear_item3)
    LinearLayout linearItem03;
    @BindView(R.id.grid_item1)
    GridView gridItem1;
    @BindView(R.id.top_recent_used)
    LinearLayout top_recent_used;
    @BindView(R.id.worker_recent)
    GridView mWorkerRecent;

    /**
     * Parallel arrays: index i of the image, title, URL and permission arrays together describe
     * one entry, and getMenuList reads them by that index, so each group must keep its arrays at
     * least as long as its image array.
     */
    int[] item1Image = {R.drawable.jcfx, R.drawable.dcdb};
    String[] item1Menu = {"决策分析", "督查检查"};
    String[] item1Url = {"",
            "http://portal.example:32301/ywgz/cpad/html/leader/dcdb/index.html"};
    String[] item1Permissions = {"", "app_leader_dc"};

    /*精准扶贫*/
    int[] item2Image = {R.drawable.pkhxxhs, R.drawable.qd};

    String[] item2Menu = {"贫困户信息核实", "签到"};
    String[] item2Url = {"http://portal.example:32301/ywgz/cpad/html/sjtl/pkhindex.html",
            "http://portal.example:32301/ywgz/cpad/html/zzb/signIndex.html"};
    String[] item2Permissions = {"app_sjtl_pkhxxhs", "app_zzb_qd",
    };


    /*脱贫监测*/
    int[] item3Image = {R.drawable.tprkhtk, R.drawable.lbcsbz,
            R.drawable.pkhxxhs, R.drawable.xsb, R.drawable.pkdbrd};
    String[] item3Menu = {"脱贫人口回头看", "两不愁三保障", "贫困户申请", "新识别", "风险消除认定"};
    String[] item3Url = {
            "http://portal.example:32301/ywgz/cpad/html/jdlk/huitoukan/index.html",
            "http://portal.example:32301/ywgz/cpad/html/jdlk/lbcsbz/index.html",
            "http://portal.example:32301/ywgz/cpad/html/jdlk/xsb/sb_list.html", "",
            "http://portal.example:32301/ywgz/cpad/html/jdlk/tpdb/index.html"};
    String[] item3Permissions = {"app_jdlk_htk", "app_jdlk_lbcsbz", "app_jdlk_xsb_sb", "", "app_jdlk_tpdb"};


    /**
     * Lists the three grids read from at click time; initData sets them to the same objects as
     * items01, items02 and items03, so a grid position maps straight to an entry here.
     */
    private List<MenuX> mListItem1;
    private List<MenuX> mListItem2;
    private List<MenuX> mListItem3;

    private Item1Adapter item1Adapter;
    private Item2Adapter item2Adapter;
    private Item3Adapter item3Adapter;

    /**
     * Raw menu entries parsed from the stored menu info, replaced on each checkMenu pass.
     */
    private List<MenuInfoEntity> entities = new ArrayList<>();


    /**
     * Recently opened items, newest last and kept to three by xAdd; the same list backs
     * WorkerRecentAdapter, is saved as JSON in onDestroyView and is reloaded in initView.
     */
    public List<MenuX> mListItemX = new ArrayList<>();
    WorkerRecentAdapter workerRectentAdapter;

    /**
     * Section lists filled by checkMenu: items01 takes app_leader entries, items02 app_tbxk
     * entries and items03 app_jdlk entries; they outlive view rebuilds and are cleared before each
     * refill.
     */
    List<MenuX> items01 = new ArrayList<>();
    List<MenuX> items02 = new ArrayList<>();
    List<MenuX> items03 = new ArrayList<>();

    /**
     * Whether a decision-analysis leader entry may still be added; checkMenu resets it to true
     * before each pass.
     */
    boolean isFlag = true;

    @Override
    public void onResume() {
        super.onResume();
        // An empty recent list hides the whole row. Otherwise the adapter is made once per view and
        // only refreshed later.
        if (mListItemX.size() == 0) {
            top_recent_used.setVisibility(View.GONE);
        } else {
            top_recent_used.setVisibility(View.VISIBLE);
            if (workerRectentAdapter == null) {
                workerRectentAdapter = new WorkerRecentAdapter(mListItemX, getActivity());
                mWorkerRecent.setAdapter(workerRectentAdapter);
            } else {
                workerRectentAdapter.notifyDataSetChanged();
            }
            // The listener reads mListItemX at click time, so it follows later xAdd changes;
            // clicks here do not call xAdd, so opening an item from this row leaves the order
            // unchanged.
            mWorkerRecent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MenuX menuX = mListItemX.get(position);
                    // Routing is by name first: the decision-analysis entry goes to PortalAct and
                    // the monitoring-household entry to NewDistinguishAct whatever their URL; any
                    // other entry with an empty URL only shows the in-development toast.
                    if (menuX.getMenuName().equals("决策分析")) {
                        Intent intent = new Intent();
                        intent.putExtra("menuName", "决策分析");
                        intent.setClass(getActivity(), PortalAct.class);
                        startActivity(intent);
                    } else if (menuX.getMenuName().equals("监测户识别")) {
                        Intent intent = new Intent(getActivity(), NewDistinguishAct.class);
                        startActivity(intent);

                    } else if (menuX.getUrlArray().equals("")) {
                        T.showShort(getActivity(), "功能开发中");
                    } else {
                        setIntent(getActivity(), menuX.getUrlArray(), menuX.getMenuName(), menuX.getPermission());
                    }
                }
            });
        }

    }

    /**
     * Parses the stored menu info and sorts its entries by header code into the three section
     * lists; entries with a null or unmatched header code are dropped. Each MenuX gets the portal
     * base path plus the entry's relative url, its name as permission and an icon looked up from
     * its title. Returns early, leaving the lists as they were, when nothing is stored.
     */
    private void checkMenu() {

        String saveMenuInfo = SpUtils.getSaveMenuInfo(getActivity());
        if (TextUtils.isEmpty(saveMenuInfo)) {
            return;
        }
        MenuInfoX menuInfoX = JSONObject.parseObject(saveMenuInfo, MenuInfoX.class);
        entities = menuInfoX.getMenuInfos();
        items01.clear();
        items02.clear();
        items03.clear();
        isFlag = true;
        for (MenuInfoEntity entity : entities) {
            String parentCode = entity.getHeader_code();
            if (parentCode == null) continue;
            if (parentCode.equals("app_tbxk")) {
                MenuX menuX = new MenuX();
                menuX.setUrlArray("http://portal.example:32301/ywgz/cpad/html/" + entity.getUrl());
                menuX.setPermission(entity.getName());
                menuX.setMenuName(entity.getTitle());
                menuX.setMenuDrawable(TitleToDrawable.getDrawable(entity.getTitle()));
                items02.add(menuX);
            } else if (parentCode.equals("app_jdlk")) {
                String menuTitle = entity.getTitle();
                // These three app_jdlk titles are left out of the grid.
                if (menuTitle.equals("村民主评议") || menuTitle.equals("村小组评议") || menuTitle.equals("入户调查")) continue;
                MenuX menuX = new MenuX();
                menuX.setUrlArray("http://portal.example:32301/ywgz/cpad/html/" + entity.getUrl());
                menuX.setPermission(entity.getName());
                menuX.setMenuName(entity.getTitle());
                menuX.setMenuDrawable(TitleToDrawable.getDrawable(menuTitle));
                items03.add(menuX);
            } else if (parentCode.equals("app_leader")) {
                MenuX menuX = new MenuX();
                // Titles containing 决策分析 collapse into one entry: two such titles under app_leader
                // give a single item named exactly 决策分析, built from the first one's url and name.
                if (!entity.getTitle().contains("决策分析")) {
                    menuX.setUrlArray("http://portal.example:32301/ywgz/cpad/html/" + entity.getUrl());
                    menuX.setPermission(entity.getName());
                    menuX.setMenuName(entity.getTitle());
                    menuX.setMenuDrawable(TitleToDrawable.getDrawable(entity.getTitle()));
                    items01.add(menuX);
                } else {
                    // only the first decision-analysis entry is shown
                    if (isFlag) {
                        menuX.setUrlArray("http://portal.example:32301/ywgz/cpad/html/" + entity.getUrl());
                        menuX.setPermission(entity.getName());
                        menuX.setMenuName("决策分析");
                        menuX.setMenuDrawable(TitleToDrawable.getDrawable("决策分析"));
                        items01.add(menuX);
                    }

                    isFlag = false;
                }
            }
        }
        LogUtils.i(TAG, "items02:" + items02);
        LogUtils.i(TAG, "items03:" + items03);
        LogUtils.i(TAG, "items01:" + items01);
    }

    /**
     * The network and data callbacks from the base class do nothing here; the menus come only from
     * values stored in preferences.
     */
    @Override
    public void JResponse(org.json.JSONObject response, String tag) {

    }

    @Override
    public void errorListener(VolleyError error, String tag) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_worker, container, false);
        ButterKnife.bind(this, rootView);
        // Calls the no-argument initView; the initView(View) overload is empty.
        initView();
        return rootView;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initView() {
        // With no stored menu info, checkMenu and initData are skipped, so the section containers
        // keep the layout's own visibility and the grids get no adapters or click listeners.
        if (!SpUtils.getSaveMenuInfo(getActivity()).equals("")) {
            checkMenu();
            initData();
        }
        // Restored after the grids are set up and before onResume, which then builds the recent
        // row from this list; when nothing is saved the current list is kept.
        String saveMenu = SpUtils.getSaveMenu(getActivity());
        if (!TextUtils.isEmpty(saveMenu)) {
            mListItemX = JSONObject.parseObject(saveMenu, MenuJsonBeanX.class).getDatas();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public String assembleRequestParam() {
        return null;
    }


    /**
     * Opens the web view activity with its action bar, passing the clicked entry's URL, title and
     * permission.
     */
    private void setIntent(Context mContext, String url, String title, String permission) {
        CustomWebviewAct.startActivityWithActionBar(mContext, url, title, permission);
    }

    @Override
    public void initData() {
        // A section with no entries is hidden entirely.
        if (items01.size() == 0) {
            linearItem01.setVisibility(View.GONE);
        } else {
            linearItem01.setVisibility(View.VISIBLE);
        }
        if (items02.size() == 0) {
            linearItem02.setVisibility(View.GONE);
        } else {
            linearItem02.setVisibility(View.VISIBLE);
        }
        if (items03.size() == 0) {
            linearItem03.setVisibility(View.GONE);
        } else {
            linearItem03.setVisibility(View.VISIBLE);
        }

        // An adapter is built once per view and onDestroyView nulls it; on later calls
        // notifyDataSetChanged redraws the bound list, which checkMenu refills in place.
        if (item1Adapter == null) {
            mListItem1 = items01;
            item1Adapter = new Item1Adapter(mListItem1, getActivity());
            gridItem1.setAdapter(item1Adapter);
        } else {
            item1Adapter.notifyDataSetChanged();
        }

        if (item2Adapter == null) {
            mListItem2 = items02;
            item2Adapter = new Item2Adapter(mListItem2, getActivity());
            gridItem2.setAdapter(item2Adapter);
        } else {
            item2Adapter.notifyDataSetChanged();
        }
        if (item3Adapter == null) {
            // The monitoring-household entry is appended only while a new adapter is built and
            // only when the section already has entries; since checkMenu clears items03 before
            // each refill, a rebuilt view does not get a second copy.
            if (items03.size() > 0) {
                MenuX menuX = new MenuX();
                menuX.setMenuName("监测户识别");
                menuX.setPermission("");
                menuX.setUrlArray("");
                menuX.setMenuDrawable(R.drawable.xsb);
                items03.add(menuX);
            }

            mListItem3 = items03;
            item3Adapter = new Item3Adapter(mListItem3, getActivity());
            gridItem3.setAdapter(item3Adapter);
        } else {
            item3Adapter.notifyDataSetChanged();
        }
        initEvent();
    }

    /**
     * Records an opened item in the recent list. Items match by menu name, so one already present
     * stays where it is. When the list holds exactly three, index 0 is dropped first: [A, B, C]
     * plus D gives [B, C, D], while [A, B, C] plus B stays [A, B, C]. The recent row shows the
     * change on its next onResume refresh.
     */
    private void xAdd(MenuX menuX) {
        if (mListItemX.size() > 0) {
            for (MenuX item : mListItemX) {
                if (item.getMenuName().equals(menuX.getMenuName())) {
                    LogUtils.i(TAG, "已经保存过了");
                    return;
                }
            }
        }
        if (mListItemX.size() == 3) {
            mListItemX.remove(0);
            mListItemX.add(menuX);
        } else {
            mListItemX.add(menuX);
        }
        LogUtils.i(TAG, "集合:" + mListItemX);
    }

    @Override
    public void initEvent() {

        gridItem1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuX menuX = mListItem1.get(position);
                xAdd(menuX);
                // Decision analysis opens PortalAct by name regardless of its URL; every other
                // leader entry opens in the web view.
                if (menuX.getMenuName().equals("决策分析")) {
                    Intent intent = new Intent();
                    intent.putExtra("menuName", "决策分析");
                    intent.setClass(getActivity(), PortalAct.class);
                    startActivity(intent);
                } else {
                    setIntent(getActivity(), menuX.getUrlArray(), menuX.getMenuName(), menuX.getPermission());
                }
            }
        });
        gridItem2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuX menuX = mListItem2.get(position);
                xAdd(menuX);
                setIntent(getActivity(), menuX.getUrlArray(), menuX.getMenuName(), menuX.getPermission());
            }
        });
        gridItem3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MenuX menuX = mListItem3.get(position);
                xAdd(menuX);
                // The appended monitoring-household entry has an empty URL, so it must be matched
                // by name before the empty-URL check, which would otherwise show the
                // in-development toast.
                if (menuX.getMenuName().equals("监测户识别")) {
                    Intent intent = new Intent(getActivity(), NewDistinguishAct.class);
                    startActivity(intent);
                } else if (menuX.getUrlArray().equals("")) {
                    T.showShort(getActivity(), "功能开发中");
                } else {
                    setIntent(getActivity(), menuX.getUrlArray(), menuX.getMenuName(), menuX.getPermission());
                }
            }
        });


    }


    /**
     * 从数组中获取完整的集合
     *
     * @param images-图标数组
     * @param menus-菜单数组
     * @param urls-连接数组
     * @param permissions-权限数组
     * @return 集合
     */
    private List<MenuX> getMenuList(int[] images, String[] menus, String[] urls, String[] permissions) {
        // Builds one MenuX per image index from the four parallel arrays; a shorter title, URL or
        // permission array throws ArrayIndexOutOfBoundsException, and an empty image array yields
        // an empty list.
        List<MenuX> list = new ArrayList<>();
        if (list.size() > 0) list.clear();
        for (int i = 0; i < images.length; i++) {
            MenuX menuX = new MenuX();
            menuX.setMenuName(menus[i]);
            menuX.setMenuDrawable(images[i]);
            menuX.setUrlArray(urls[i]);
            menuX.setPermission(permissions[i]);
            list.add(menuX);
        }
        return list;
    }

    @Override
    public void onHandleResponseGet(String dataList, String tag) {

    }

    @Override
    public void onHandleResponsePost(String response, String tag) {

    }

    @Override
    public <T> void setData(T o) {

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The recent list is turned into JSON and written to preferences before it is cleared,
        // since clearing first would save an empty list; initView reads this value back when the
        // view is rebuilt.
        MenuJsonBeanX menuJsonBeanX = new MenuJsonBeanX();
        LogUtils.i(TAG, "集合:" + mListItemX);
        menuJsonBeanX.setDatas(mListItemX);
        String json = JSONObject.toJSONString(menuJsonBeanX);
        SpUtils.setMenu(json, getActivity());
        LogUtils.i(TAG, "json:" + json);
        // The list is then emptied and released; initView assigns a new one from the saved JSON.
        if (mListItemX.size() > 0) mListItemX.clear();
        if (json != null) mListItemX = null;
        // Adapters are dropped with the view so initData and onResume create new ones for the next
        // view's grids instead of notifying adapters tied to the old ones.
        workerRectentAdapter = null;
        item1Adapter = null;
        item2Adapter = null;
        item3Adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
