/*
 * Builds a workbench screen of menu tiles from a menu list saved in shared preferences, with three
 * grids and a strip of recently used tiles, and opens the matching screen when a tile is tapped.
 * initView runs checkMenu once to sort the parsed entries into items01 to items03 and into
 * per-category sets. initData then binds those lists to the grids and installs the click handlers
 * through initEvent. A tap records the tile through xAdd, which keeps at most three recent tiles
 * and saves them back to preferences; onResume redraws that strip. refreshUnReadCount later pushes
 * a to-do count onto the matching tile in both the grid and the strip.
 */
package com.neusoft.si.fp.chongqing.sjcj.fra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.vallavia.maplib.activity.CollectionActivity;
import com.vallavia.maplib.activity.NearbyActivity;
import com.neusoft.si.base.net.error.NetErrorKind;
import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.fp.chongqing.sjcj.adapter.Item1Adapter;
import com.neusoft.si.fp.chongqing.sjcj.adapter.Item2Adapter;
import com.neusoft.si.fp.chongqing.sjcj.adapter.Item3Adapter;
import com.neusoft.si.fp.chongqing.sjcj.adapter.WorkerRecentAdapter;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoEntity;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoSet;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuInfoX;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuJsonBeanX;
import com.neusoft.si.fp.chongqing.sjcj.base.bean.MenuX;
import com.neusoft.si.fp.chongqing.sjcj.net.IEncodeUrl;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.CustomRestAdapter;
import com.neusoft.si.fp.chongqing.sjcj.netcontrl.HeaderPairsInterceptor;
import com.neusoft.si.fp.chongqing.sjcj.obj.WnbdReq;
import com.neusoft.si.fp.chongqing.sjcj.obj.WnbdResponBean;
import com.neusoft.si.fp.chongqing.sjcj.ui.AgentAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.CommonAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.CommonSecondMenuAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.CustomWebviewAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.DPCAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.HUZJAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.NWCJAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.NewDistinguishAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.NongWeiAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.PortalAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.PublicAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.SpecialXAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.TJBBAct;
import com.neusoft.si.fp.chongqing.sjcj.ui.ZJJGAct;
import com.neusoft.si.j2jlib.utils.LogUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.NameToDrawable;
import com.neusoft.si.fp.chongqing.sjcj.util.PermissionUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.SpUtils;
import com.neusoft.si.fp.chongqing.sjcj.util.TitleToDrawable;
import com.neusoft.si.j2jlib.utils.T;
import com.neusoft.si.lib.lvrip.base.netCtrl.callback.ISCallback;
import com.neusoft.si.lib.lvrip.base.netCtrl.helper.AuthTokenHelper;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.PAuthToken;
import com.neusoft.si.lib.lvrip.base.view.ui.dialog.CustomPD;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 工作台
 */

public class WorkBenchMainFra extends MinCatFragment {

    /**
     * Top grid. Its adapter wraps items01, which checkMenu fills only from entries whose header
     * code equals TITLE_LEADER.
     */
    @BindView(R.id.grid_item_1)
    GridView gridItem1;
    /**
     * Middle grid backed by items02, filled from entries whose header code equals TITLE_TBXK.
     */
    @BindView(R.id.grid_item_2)
    GridView gridItem2;
    /**
     * Bottom grid backed by items03, filled from header codes containing TITLE_JDLK or
     * TITLE_APP_AGENT; its list is sorted by sort code when first bound.
     */
    @BindView(R.id.grid_item_3)
    GridView gridItem3;
    /**
     * Adapters are created lazily in initData and set back to null in onDestroyView, so a
     * recreated view gets new adapters attached to its newly bound grids.
     */
    private Item1Adapter item1Adapter;
    private Item2Adapter item2Adapter;
    private Item3Adapter item3Adapter;
    /**
     * Wrapper around the recent strip; setRecentlyUsedMenu hides it when mListRecentlyUsed is
     * empty.
     */
    @BindView(R.id.top_recent_used)
    LinearLayout mTopRecentUsed;
    @BindView(R.id.gv_worker_recent)
    GridView mWorkerRecent;
    //最近使用
    WorkerRecentAdapter mRecentAdapter;
    @BindView(R.id.linear_item_01)
    LinearLayout linearItem01;
    @BindView(R.id.linear_item_02)
    LinearLayout linearItem02;
    @BindView(R.id.linear_item_03)
    LinearLayout linearItem03;
    /**
     * Set in initData to the same list objects as items01 to items03; the click handlers index
     * these by grid position, so they must stay the lists the adapters show.
     */
    private List<MenuX> mListItem1;
    private List<MenuX> mListItem2;
    private List<MenuX> mListItem3;
    private static final String TAG = WorkBenchMainFra.class.getSimpleName();
    /**
     * Created at the end of initView; showPd and closePd check for null, so calls before then do
     * nothing.
     */
    private CustomPD pd;
    /**
     * Handler message code for a good encode reply; the WnbdResponBean travels in msg.obj.
     */
    private final int ENCODE_URL_SUCCESS = 0x3000;
    //当前请求url加密过程中出错
    private final int ENCODE_URL_ERROR = 0x3001;

    /**
     * Tile lists built by checkMenu. checkMenu returns early once entities is filled, so these are
     * filled only once per fragment instance.
     */
    List<MenuX> items01 = new ArrayList<>();
    List<MenuX> items02 = new ArrayList<>();
    List<MenuX> items03 = new ArrayList<>();
    //最近使用的
    public List<MenuX> mListRecentlyUsed = new ArrayList<>();
    /**
     * Intent extra keys. launchCarryParamsMenuInfoSet stores the JSON under the key and also
     * stores the key itself under "key", so the target screen can look the JSON up without knowing
     * which key was used.
     */
    public static final String XSB_JSON = "XSBJson";
    /**
     * 统计报表json
     */
    public static final String TJBB_JSON = "TJBBJson";
    public static final String COMMON_JSON = "COMMONJson";
    public static final String DPC_JSON = "DPCJson";
    public static final String N_JSON = "NJson";

    public static final String HZZJ_JSON = "HZJson";

    public static final String ZJJG_JSON = "ZJJGJson";

    public static final String DPCWJ_JSON = "ZJJGJson";


    /**
     * Per-category copies of menu entries, filled by addTempSet during checkMenu and serialized
     * into the intent when that category's tile is opened. HashSet keeps no order, so the
     * receiving screen depends on the sort codes addTempSet assigns.
     */
    private Set<MenuInfoEntity> tempXSB = new HashSet<>();
    private Set<MenuInfoEntity> tempTJBB = new HashSet<>();
    private Set<MenuInfoEntity> tempGBTJBB = new HashSet<>();
    private Set<MenuInfoEntity> tempDPC = new HashSet<>();
    private Set<MenuInfoEntity> tempNWXX = new HashSet<>();
    private Set<MenuInfoEntity> tempNongMin = new HashSet<>();
    private Set<MenuInfoEntity> tempHZZJ = new HashSet<>();
    private Set<MenuInfoEntity> tempZJJG = new HashSet<>();
    private Set<MenuInfoEntity> tempDPCWJ = new HashSet<>();
    private Set<MenuInfoEntity> tempKH = new HashSet<>();
    private Set<MenuInfoEntity> tempWNBD = new HashSet<>();



    /**
     * Extra key under which PortalAct receives the decision-analysis title.
     */
    private static final String MENU_NAME = "menuName" ;

    /**
     * These titles serve both as the names of grouped tiles and as the strings the click handlers
     * compare. Changing one alters which branch a tap takes, including taps on tiles already saved
     * in the recent list.
     */
    private static final String TITLE_DBSX = "待办事项";
    private static final String TITLE_SPECIAL = "日常工具";
    private static final String TITLE_XSB = "监测户识别";
    private static final String TITLE_TJBB = "统计报表";
    private static final String TITLE_GBTJBB = "国扶办统计表";
    private static final String TITLE_DPC = "\"回头看\"大排查";
    private static final String TITLE_NONG = "产业扶贫";
    private static final String TITLE_NWXXCJ = "位置信息采集";
    //互助资金
    private static final String TITLE_HZZJ = "互助资金";
    private static final String TITLE_ZJJG = "项目资金";
    private static final String TITLE_DPCWJ = "百日大会战";
    private static final String TITLE_KH = "考核:百日大会战";
    private static final String TITLE_JCFX = "决策分析";

    /**
     * Header codes. checkMenu compares TBXK and LEADER for equality but checks JDLK and APP_AGENT
     * by substring.
     */
    private static final String TITLE_TBXK = "app_tbxk";
    private static final String TITLE_JDLK = "app_jdlk";
    private static final String TITLE_LEADER = "app_leader";
    private static final String TITLE_APP_AGENT = "xffp";
    public List<MenuX> mListItemX = new ArrayList<>();

    /**
     * Parsed menu entries. A non-empty list tells checkMenu it has already run, which stops a
     * second pass from adding duplicate tiles.
     */
    private List<MenuInfoEntity> entities = new ArrayList<>();

    /**
     * Redraws the recent strip on each return to the screen, so tiles recorded by xAdd during the
     * last visit show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        setRecentlyUsedMenu();
    }

    /**
     * Hides the strip when there are no recent tiles. Otherwise it first removes the three names
     * listed below from the list itself, so the next save in xAdd drops them too. It then shows
     * the strip and reuses or creates the adapter.
     */
    private void setRecentlyUsedMenu() {
        if(mListRecentlyUsed.size() == 0){
            mTopRecentUsed.setVisibility(View.GONE);
        }else{
            // The loop walks backward so that a removal only shifts indices already visited.
            // Example: [A, 大排查, B] keeps B at i=2, removes index 1, keeps A at i=0, and ends as
            // [A, B].
            for(int i = mListRecentlyUsed.size() - 1; i >= 0; i--){
                MenuX menuX = mListRecentlyUsed.get(i);
                if(menuX.getMenuName().equals("大排查")){
                    mListRecentlyUsed.remove(i);
                }else if("位置信息采集".equals(menuX.getMenuName())){
                    mListRecentlyUsed.remove(i);
                }else if("专项".equals(menuX.getMenuName())){
                    mListRecentlyUsed.remove(i);
                }
            }

            mTopRecentUsed.setVisibility(View.VISIBLE);
            // The adapter holds the list object that exists when it is created. Because
            // onDestroyView clears it, a list reassigned by initView after view recreation gets a
            // new adapter rather than a stale one.
            if (mRecentAdapter == null) {
                mRecentAdapter = new WorkerRecentAdapter(mListRecentlyUsed, getActivity());
                mWorkerRecent.setAdapter(mRecentAdapter);
            } else {
                mRecentAdapter.notifyDataSetChanged();
            }
            // Reinstalled on each call; a GridView keeps only the last item click listener, so
            // this does not stack handlers.
            addClickListener();
        }
    }

    /**
     * Routes a tap on a recent tile. It matches the permission "app_jdlk_wnbd" first, then the
     * tile name against each category title and a few fixed names. Any other tile opens its URL in
     * the web view, or shows a toast when the URL is empty. Unlike the grid handlers, it does not
     * call xAdd, so tapping here leaves the strip order unchanged.
     */
    private void addClickListener() {
        mWorkerRecent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                MenuX menuX = mListRecentlyUsed.get(position);
                String menuName = menuX.getMenuName();
                String permission = menuX.getPermission();
               // The form tile is matched by permission before any title, so its server-given
               // title reaches CommonAct as the screen title.
               if("app_jdlk_wnbd".equals(permission)){
                    launchCarryParamsMenuInfoSet(tempWNBD, CommonAct.class, COMMON_JSON, menuX.getMenuName());
                }else if(menuName.equals(TITLE_JCFX)){
                   Intent intent = new Intent();
                   intent.putExtra(MENU_NAME,TITLE_JCFX);
                   intent.setClass(getActivity(), PortalAct.class);
                   startActivity(intent);
               } else if (menuName.equals(TITLE_GBTJBB)) {
                   launchCarryParamsMenuInfoSet(tempGBTJBB, CommonAct.class, COMMON_JSON, TITLE_GBTJBB);
                }else if(menuName.equals(TITLE_KH)){
                   launchCarryParamsMenuInfoSet(tempKH, CommonAct.class, COMMON_JSON, TITLE_KH);
               }else if (menuName.equals(TITLE_XSB)) {
                    launchCarryParamsMenuInfoSet(tempXSB, NewDistinguishAct.class, XSB_JSON);

                } else if (menuName.equals(TITLE_TJBB)) {
                    launchCarryParamsMenuInfoSet(tempTJBB, TJBBAct.class, TJBB_JSON);
                } else if (menuName.equals(TITLE_DPC)) {
                    launchCarryParamsMenuInfoSet(tempDPC, DPCAct.class, DPC_JSON);
                } else if (menuName.equals(TITLE_NONG)) {
                    launchCarryParamsMenuInfoSet(tempNongMin, NongWeiAct.class, N_JSON);
                }else if (menuName.equals(TITLE_HZZJ)) {
                    launchCarryParamsMenuInfoSet(tempHZZJ, HUZJAct.class, HZZJ_JSON);
                }else if(menuName.equals(TITLE_SPECIAL)){
                    Intent intent = new Intent(getActivity(), SpecialXAct.class);
                    startActivity(intent);
                }  else if (menuName.equals(TITLE_DBSX)) {
                    setIntent(getActivity(), menuX.getUrlArray(), menuX.getMenuName(), menuX.getPermission());
                }else if (menuName.equals(TITLE_NWXXCJ)) {
                    launchCarryParamsMenuInfoSet(tempNWXX, NWCJAct.class, N_JSON);
                }else if (menuName.equals(TITLE_ZJJG)) {
                   launchCarryParamsMenuInfoSet(tempZJJG, ZJJGAct.class, ZJJG_JSON);
                } else if (menuName.equals(TITLE_DPCWJ)) {
                    launchCarryParamsMenuInfoSet(tempDPCWJ,CommonSecondMenuAct.class,ZJJG_JSON, TITLE_DPCWJ);
                }else if(menuName.equals("附近的人")){
                    // Calls the permission helper for fine location, then opens NearbyActivity in
                    // the same step.
                    PermissionUtils.checkPermission(getActivity(),"android.permission.ACCESS_FINE_LOCATION");
                    Intent intent = new Intent(getActivity(), NearbyActivity.class);
                    // Passes the logged-in account's aar008 value under the same key name.
                    intent.putExtra("aar008",StorageFactory.getFactory("LOGIN")
                            .getSingleton(getActivity(),LoginSingleton.class).getPtoken().getAccountInfo().getAar008());
                    startActivity(intent);
                }else if("location_gis".equals(permission)){
                    startGisLocation();
                }else if("消费扶贫首页".equals(menuName)){
                   Intent intent = new Intent(getActivity(), AgentAct.class);
                    startActivity(intent);
               }else if("agent_work".equals(menuName)){
                   Intent intent = new Intent(getActivity(), AgentAct.class);
                   startActivity(intent);

               } else {
                    // Tiles built by addMenu have an empty URL. Any such tile that reaches this
                    // point shows a "function in development" toast instead of opening a blank web
                    // page.
                    if (menuX.getUrlArray().equals("")) {
                        T.showShort(getActivity(), "功能开发中...");
                    } else {
                        setIntent(getActivity(), menuX.getUrlArray(), menuX.getMenuName(), menuX.getPermission());
                    }
                }

            }
        });
    }



    /**
     * Wraps the category set in a MenuInfoSet and serializes it with fastjson. The target activity
     * receives the JSON under the given key and that key again under "key".
     */
    private void launchCarryParamsMenuInfoSet(Set<MenuInfoEntity> tempTag, Class<?> clazz, String string) {
        MenuInfoSet menuInfoSet = new MenuInfoSet();
        menuInfoSet.setMenuInfos(tempTag);
        String jsonModel = JSONObject.toJSONString(menuInfoSet);
        Intent intent = new Intent(getActivity(), clazz);
        if (!TextUtils.isEmpty(jsonModel)) {
            intent.putExtra(string, jsonModel);
            intent.putExtra("key", string);
        }
        startActivity(intent);
    }


    /**
     * Same as the three-argument form, but also passes menuName as "common_title_intent", which
     * the shared CommonAct and CommonSecondMenuAct screens receive as their title.
     */
    private void launchCarryParamsMenuInfoSet(Set<MenuInfoEntity> tempTag, Class<?> clazz, String string,String menuName) {
        MenuInfoSet menuInfoSet = new MenuInfoSet();
        menuInfoSet.setMenuInfos(tempTag);
        String jsonModel = JSONObject.toJSONString(menuInfoSet);
        Intent intent = new Intent(getActivity(), clazz);
        if (!TextUtils.isEmpty(jsonModel)) {
            intent.putExtra(string, jsonModel);
            intent.putExtra("key", string);
        }
        intent.putExtra("common_title_intent",menuName);
        startActivity(intent);
    }

    /**
     * Builds a tile that opens directly: the URL, the entry name as permission, the title and the
     * icon are taken as given. The entry supplies only the sort code, from its orderNum.
     */
    private void checkMenuAddElement(MenuInfoEntity entitiesItem, String s, String name, String title, int drawable, List<MenuX> items) {
        MenuX menuX = new MenuX();
        menuX.setUrlArray(s);
        menuX.setPermission(name);
        menuX.setMenuName(title);
        menuX.setMenuDrawable(drawable);
        menuX.setSortCode(entitiesItem.getOrderNum());
        items.add(menuX);
    }

    /**
     * Parses the saved menu JSON and assigns each entry by header code. Entries in a category go
     * into that category's temp set, and only the first one creates a tile, guarded by a
     * per-category flag; that tile therefore takes the first entry's orderNum as its sort code.
     * Other entries become tiles that open directly. Entries with no header code are skipped.
     */
    private void checkMenu() {
        // The tiles and temp sets are built once per fragment instance.
        if (!entities.isEmpty()) {
            return;
        }
        // Nothing is built when no menu is saved; entities then stays empty, so a later call tries
        // again.
        String json = SpUtils.getSaveMenuInfo(getActivity());
        if(TextUtils.isEmpty(json)){
            return;
        }
        entities = JSONObject.parseObject(json, MenuInfoX.class).getMenuInfos();
        for (MenuInfoEntity entitiesItem : entities) {
            String header_code = entitiesItem.getHeader_code();
            if(header_code == null){
                continue;
            }
            // Example: header code "app_jdlk_x" contains TITLE_JDLK and takes the jdlk branch.
            // "app_tbxk" matches only tbxk, and that branch is tested first.
            boolean tbxk = header_code.equals(TITLE_TBXK);
            boolean jdlk = header_code.contains(TITLE_JDLK);
            boolean leader = header_code.equals(TITLE_LEADER);
            boolean app_agent = header_code.contains(TITLE_APP_AGENT);
            if(tbxk){
                // Direct tiles get the portal page prefix plus the entry's relative URL.
                String url = "http://portal-host.example:32301/ywgz/cpad/html/" +entitiesItem.getUrl();
                checkMenuAddElement(entitiesItem,url,entitiesItem.getName(),entitiesItem.getTitle(),
                        TitleToDrawable.getDrawable(entitiesItem.getTitle()),items02);
            }else if (jdlk) {
                String title = entitiesItem.getTitle();
                String name = entitiesItem.getName();
                // These names are checked before any title test, so they join the 百日大会战 group even
                // if their title would match another group; continue skips the rest of the chain.
                if("app_tpdbwj_village".equals(name)||"app_jdlk_tpdbhwj".equals(name)||"app_tpdbwj_county".equals(name)){
                    addTempSet(entitiesItem, tempDPCWJ);
                    if (addmenuDPCWJ) {
                        addMenu(entitiesItem,items03,TITLE_DPCWJ,"","",R.drawable.img_dpcwj);
                        addmenuDPCWJ =false;
                    }
                    continue;
                }
                // Matched by title, so any entry titled 村居评议 or 入户调查 joins the identification
                // group no matter its name.
                if (title.equals("村居评议") || title.equals("入户调查")) {
                    addTempSet(entitiesItem, tempXSB);
                    if (addmenuX) {
                        addMenu(entitiesItem,items03,TITLE_XSB,"","",R.drawable.xsb);
                        addmenuX =false;
                    }
                }else if(title.contains("新识别进度")||title.contains("风险消除进度")||title.contains("扶贫车间统计")||title.contains("致富带头人统计")||title.contains("信息员统计")||title.contains("帮扶集团统计")||title.contains("区县帮扶统计")||name.contains("app_tjbb_jnpxjzyjyqktj")||name.contains("app_tjbb_jnpxjzyjyqxtj")||name.equals("app_tjbb_jnpxjzyjyxxtj")
                ||"驻村驻乡干部备案统计".equals(title)||"就业产业需求摸排统计".equals(title)||"app_jdlk_ylfejztj".equals(name)|| "app_jdlk_tjjytj".equals(name)||"app_jdlk_khpgtj".equals(name)
                ||"app_fpjc_dzfgzjzqk".equals(name)||"app_fpjc_bzfryjgqk".equals(name)||"app_fpjc_fxwtjzggzqk"
                .equals(name)||"app_fpjc_dxsrfzqk".equals(name)){
                    addTempSet(entitiesItem, tempTJBB);
                    if (addmenuT) {
                        addMenu(entitiesItem,items03,TITLE_TJBB,"","",R.drawable.tjbb);
                        addmenuT =false;
                    }
                }else if(name.equals("app_dcwj_xian")|| name.equals("app_dcwj_zhen")|| name.equals("app_dcwj_cun")
                ||name.equals("app_dcwj_hu")||name.equals("app_dcwj_xian_tj")||name.equals("app_dcwj_zhen_tj")||name.equals("app_dcwj_hu_tj")
                ||name.equals("app_dcwj_cun_tj")||name.equals("app_dcwj_ybhu_tj")||name.equals("app_dcwj_ybhu")){
                    addTempSet(entitiesItem, tempDPC);
                    if (addmenuD) {
                        addMenu(entitiesItem,items03,TITLE_DPC,"","",R.drawable.dpc);
                        addmenuD =false;
                    }
                }else if("app_xmzj_xmsq".equals(name)|| "app_xmzj_xmtjfx".equals(name) || "app_xmzj_xmqkcx".equals(name) || "app_xmzj_xmsjyjcx".equals(name) || "app_xmzj_xmyjtj".equals(name)){
                    addTempSet(entitiesItem, tempZJJG);
                    if (addmenuZJJG) {
                        addMenu(entitiesItem,items03,TITLE_ZJJG,"","",R.drawable.img_zjjg);
                        addmenuZJJG =false;
                    }
                }else if("app_nongwei_liyilianjie".equals(name)|| "app_nongwei_longtou".equals(name) || "app_nongwei_nongmin".equals(name)||"app_nongwei_chanye".equals(name)||"app_nongwei_shouru".equals(name)||"app_nongwei_pkhxx".equals(name)||"app_nongwei_fpcydhtz".equals(name)){
                    addTempSet(entitiesItem, tempNongMin);
                    if (addmenuNong) {
                        addMenu(entitiesItem,items03,TITLE_NONG,"","",R.drawable.img_nwxxcj);
                        addmenuNong =false;
                    }
                }else if("app_jdlk_brdhz".equals(name)) {
                    addTempSet(entitiesItem, tempKH);
                    if (addKHTag) {
                        addMenu(entitiesItem,items03,TITLE_KH,"","",R.drawable.img_nwxxcj);
                        addKHTag =false;
                    }
                }else if("app_jdlk_fjdr".equals(name)){
                    // The tile takes the entry's own title as its name and carries permission
                    // "app_jdlk_fjdr", which the bottom grid handler matches to open the nearby
                    // screen.
                    addMenu(entitiesItem,items03,title,"app_jdlk_fjdr","",R.drawable.img_nearpersion); //附近的人
                }else if("app_hzzj_jiekuan".equals(name)|| "app_hzzj_fangkuan".equals(name) || "app_hzzj_huankuan".equals(name) || "app_hzzj_my".equals(name) || "app_hzzj_hzzjlb".equals(name)){
                    addTempSet(entitiesItem, tempHZZJ);
                    if (addmenuHZZJ) {
                        addMenu(entitiesItem,items03,TITLE_HZZJ,"","",R.drawable.hzzj);
                        addmenuHZZJ =false;
                    }
                }else if("app_jdlk_wnbd_login".equals(name)||"app_jdlk_wnbd_wnbdlb".equals(name)||"app_jdlk_wnbd_wnbdxlb".equals(name)|| "app_jdlk_wnbd_wnbdclb".equals(name)||"app_jdlk_wnbd_wnbdhlb".equals(name)||"app_jdlk_wnbd_wnbdxzb".equals(name)||"app_jdlk_wnbd_wnbdybnhb".equals(name)||"app_jdlk_wnbd_wnbdkhpklb".equals(name)||"app_jdlk_wnbd_hnhdcwj".equals(name)) {
                    addTempSet(entitiesItem, tempWNBD);
                } else if("app_jdlk_wnbd".equals(name)){
                    // The form tile keeps the raw URL without the prefix, and its permission
                    // equals its name. The grid handler matches it by permission and opens
                    // CommonAct with tempWNBD.
                    checkMenuAddElement(entitiesItem,entitiesItem.getUrl(),entitiesItem.getName(),entitiesItem.getTitle(),
                            NameToDrawable.getDrawable("app_jdlk_wnbd"),items03);
                }else {
                    // Any other jdlk entry becomes a direct web tile in the bottom grid.
                    String url = "http://portal-host.example:32301/ywgz/cpad/html/" +entitiesItem.getUrl();
                    checkMenuAddElement(entitiesItem,url,entitiesItem.getName(),entitiesItem.getTitle(),
                            TitleToDrawable.getDrawable(entitiesItem.getTitle()),items03);
                }
            } else if (leader) {
                String title = entitiesItem.getTitle();
                String name = entitiesItem.getName();
                // Names of the leader-level national statistics tables; any of them joins the
                // tempGBTJBB group.
                boolean check =name.equals("app_tjbb_pkrkfpyy")||name.equals("app_tjbb_pkrkldnl")||name.equals("app_tjbb_pkrknl")||name.equals("app_tjbb_pkrkpksx")||name.equals("app_tjbb_pkrkrkgm")||name.equals("app_tjbb_pkrkscshtj")
                        ||name.equals("app_tjbb_pkrkstqk")||name.equals("app_tjbb_pkrkszfl")||name.equals("app_tjbb_pkrktj")||name.equals("app_tjbb_pkrkwg")||name.equals("app_tjbb_pkrkwhcd")||name.equals("app_tjbb_pkrkzpyy")
                        ||name.equals("app_tjbb_pkrkzyxsr")||name.equals("app_tjbb_pkrkbfcs")||name.equals("app_tjbb_pkrkcyfp")||name.equals("app_tjbb_pkrkgyxgw")||name.equals("app_tjbb_pkrkjkfp")
                        ||name.equals("app_tjbb_pkrkshtjgs")||name.equals("app_tjbb_pkrkjyfpbf")||name.equals("app_tjbb_pkrkzhbzx");
                if (check) {
                    addTempSet(entitiesItem, tempGBTJBB);
                    if (addmenuG) {
                        addMenu(entitiesItem,items01,TITLE_GBTJBB,"","",R.drawable.gftjbb);
                        addmenuG =false;
                    }

                } else if (title.contains("决策分析")) {
                    // Only the first decision-analysis entry adds a tile, with a fixed title and
                    // icon. The flag is cleared after that first entry whether or not a tile was
                    // added.
                    if(isFlag){
                        String url = "http://portal-host.example:32301/ywgz/cpad/html/" +entitiesItem.getUrl();
                        checkMenuAddElement(entitiesItem,url,entitiesItem.getName(),"决策分析",TitleToDrawable
                                .getDrawable("决策分析"),items01);
                    }
                    isFlag = false;
                } else {
                    String url = "http://portal-host.example:32301/ywgz/cpad/html/" +entitiesItem.getUrl();
                    checkMenuAddElement(entitiesItem,url,entitiesItem.getName(),entitiesItem.getTitle(),
                            TitleToDrawable.getDrawable(entitiesItem.getTitle()),items01);
                }
            } else if (app_agent) {
                // Entries with the agent header code add one shared tile with permission
                // "agent_work", which the grid handler matches to open AgentAct.
                if(addAgentTag){
                    addMenu(entitiesItem, items03, "消费扶贫首页", "agent_work", "", R.drawable.img_xffp);
                    addAgentTag =false;
                }
            }

        }


        // Logs the three tile lists after classification.
        LogUtils.i(TAG, "items02:" + items02);
        LogUtils.i(TAG, "items03:" + items03);
        LogUtils.i(TAG, "items01:" + items01);

    }

    /**
     * Overwrites the sort code of tiles whose names are listed with fixed values; other tiles keep
     * their code. The same list is returned, not sorted. Several names share a code, for example
     * 决策分析 and 贫困户申请 are both 0, so their relative order then depends on the later sort, which
     * Collections.sort keeps stable.
     */
    private List<MenuX> sortItem(List<MenuX> items) {


        for (int i = 0; i < items.size(); i++) {
            MenuX menuX = items.get(i);
            if (menuX.getMenuName().equals(TITLE_TJBB)) {
                menuX.setSortCode(2);
            } else if (menuX.getMenuName().equals("决策分析")) {
                menuX.setSortCode(0);
            } else if (menuX.getMenuName().equals("督察检查")) {
                menuX.setSortCode(1);
            } else if (menuX.getMenuName().equals("扶贫政策")) {
                menuX.setSortCode(3);
            } else if (menuX.getMenuName().equals("贫困户申请")) {
                menuX.setSortCode(0);
            } else if (menuX.getMenuName().equals(TITLE_XSB)) {
                menuX.setSortCode(1);
            } else if (menuX.getMenuName().equals("风险消除认定")) {
                menuX.setSortCode(1);
            } else if (menuX.getMenuName().equals("就业扶贫")) {
                menuX.setSortCode(2);
            } else if (menuX.getMenuName().equals("技能培训")) {
                menuX.setSortCode(3);
            } else if (menuX.getMenuName().equals("产业扶贫")) {
                menuX.setSortCode(4);
            } else if (menuX.getMenuName().equals("就业产业需求摸排")) {
                menuX.setSortCode(5);
            } else if (menuX.getMenuName().equals("就业产业需求摸排统计")) {
                menuX.setSortCode(5);
            } else if (menuX.getMenuName().equals("项目资金")) {
                menuX.setSortCode(6);
            }  else if (menuX.getMenuName().equals("互助资金")) {
                menuX.setSortCode(7);
            } else if(menuX.getMenuName().equals("信息核查")){
                menuX.setSortCode(8);
            } else if (menuX.getMenuName().equals("我的帮扶")) {
                menuX.setSortCode(9);
            }  else if (menuX.getMenuName().equals("百日大会战")) {
                menuX.setSortCode(10);
            } else if(menuX.getMenuName().equals("\"回头看\"大排查")){
                menuX.setSortCode(11);
            } else if(menuX.getMenuName().equals("日常工具")){
                menuX.setSortCode(12);
            }
            else if(menuX.getMenuName().equals("通讯录")){
                menuX.setSortCode(13);
            }
            else if(menuX.getMenuName().equals("驻村驻乡干部备案")){
                menuX.setSortCode(14);
            }else if(menuX.getMenuName().equals("附近的人")){
                menuX.setSortCode(15);
            }
        }


        return items;
    }


    /**
     * Once-per-category flags. checkMenu sets each to false after that category's tile is added,
     * and they are never reset, which matches the entities guard that stops checkMenu from running
     * again.
     */
    boolean addmenuB = true;
    boolean addmenuT = true;
    boolean addmenuG = true;
    boolean addmenuX = true;
    boolean addmenuD = true;
    boolean addmenuNong = true;
    boolean addmenuHZZJ = true;
    boolean addmenuZJJG = true;
    boolean addmenuDPCWJ = true;
    boolean addAgentTag = true;
    boolean addKHTag = true;
    // 决策分析菜单只添加一次
    boolean isFlag = true;


    /**
     * Builds the administrative-area tile with permission "location_gis", which the middle grid
     * and recent handlers send to startGisLocation. It sets no URL and no sort code.
     */
    private void addLocationIcon(List<MenuX> menuInfoList) {
        MenuX menuX = new MenuX();
        menuX.setPermission("location_gis");
        menuX.setMenuName("行政区划校准");
        menuX.setMenuDrawable(TitleToDrawable.getDrawable("行政区划校准"));
        menuInfoList.add(menuX);
    }

    /**
     * Copies the selected fields into a new entity, so the sort codes set here do not touch the
     * parsed entry. The blocks below are independent ifs, one per category's screen, and a later
     * match overrides an earlier one. Example: title 还款 gets sort code 2; title 村表 gets 2 as well,
     * but in a different category set.
     */
    private void addTempSet(MenuInfoEntity tempMenu, Set<MenuInfoEntity> tempTag) {
        MenuInfoEntity menuInfo = new MenuInfoEntity();
        menuInfo.setHeader_code(tempMenu.getHeader_code());
        menuInfo.setId(tempMenu.getId());
        menuInfo.setName(tempMenu.getName());
        menuInfo.setTitle(tempMenu.getTitle());
        menuInfo.setUrl(tempMenu.getUrl());
        menuInfo.setOrderNum(tempMenu.getOrderNum());
        //"入户调查","村居评议"
        if (menuInfo.getName().equals("入户调查")) {
            menuInfo.setSortCode(0);
        } else if (menuInfo.getTitle().equals("村居评议")) {
            menuInfo.setSortCode(1);
        }
        //"县表","镇表","村表","户表","一般风险农户表"
        if (menuInfo.getTitle().equals("县表")) {
            menuInfo.setSortCode(0);
        } else if (menuInfo.getTitle().equals("镇表")) {
            menuInfo.setSortCode(1);
        } else if (menuInfo.getTitle().equals("村表")) {
            menuInfo.setSortCode(2);
        } else if (menuInfo.getTitle().equals("户表")) {
            menuInfo.setSortCode(3);
        } else if (menuInfo.getTitle().equals("一般风险农户表")) {
            menuInfo.setSortCode(4);
        } else if (menuInfo.getTitle().equals("县表统计")) {
            menuInfo.setSortCode(5);
        } else if (menuInfo.getTitle().equals("镇表统计")) {
            menuInfo.setSortCode(6);
        } else if (menuInfo.getTitle().equals("村表统计")) {
            menuInfo.setSortCode(7);
        } else if (menuInfo.getTitle().equals("户表统计")) {
            menuInfo.setSortCode(8);
        } else if (menuInfo.getTitle().equals("一般风险农户统计")) {
            menuInfo.setSortCode(9);
        }



        //"扶贫车间统计","致富带头人统计","区县帮扶统计","帮扶集团统计"
        if ("app_jdlk_tptj_lyb".equals(menuInfo.getName())) {
            menuInfo.setSortCode(0);
        } else if ("app_jdlk_xxycx".equals(menuInfo.getName())) {
            menuInfo.setSortCode(1);
        } else if ("app_fpjc_gfbtj".equals(menuInfo.getName())) {
            menuInfo.setSortCode(2);
        } else if ("app_jdlk_zfdtrtj".equals(menuInfo.getName())) {
            menuInfo.setSortCode(3);
        } else if ("app_jdlk_fpcjtj".equals(menuInfo.getName())) {
            menuInfo.setSortCode(4);
        } else if ("app_jdlk_bfjttj".equals(menuInfo.getName())) {
            menuInfo.setSortCode(5);
        } else if ("app_jdlk_qxbftj".equals(menuInfo.getName())) {
            menuInfo.setSortCode(6);
        }
        //借款,放款,还款
        if (menuInfo.getTitle().equals("借款")) {
            menuInfo.setSortCode(0);
        } else if (menuInfo.getTitle().equals("放款")) {
            menuInfo.setSortCode(1);
        } else if (menuInfo.getTitle().equals("还款")) {
            menuInfo.setSortCode(2);
        }else if(menuInfo.getTitle().equals("我的互助资金")){
            menuInfo.setSortCode(3);
        }  else if("互助资金列表".equals(menuInfo.getTitle())){
            menuInfo.setSortCode(4);
        }
        //"建档立卡贫困户基本信息","建档立卡贫困户家庭收入情况","建档立卡贫困户扶贫产业发展情况","扶贫产业发展与贫困户利益联结情况采集","龙头企业带贫情况采集","农民专业合作社带贫情况采集"
        if (menuInfo.getTitle().equals("建档立卡贫困户基本信息")) {
            menuInfo.setSortCode(0);
        } else if (menuInfo.getTitle().equals("建档立卡贫困户家庭收入情况")) {
            menuInfo.setSortCode(1);
        } else if (menuInfo.getTitle().equals("建档立卡贫困户扶贫产业发展情况")) {
            menuInfo.setSortCode(2);
        } else if (menuInfo.getTitle().equals("扶贫产业发展与贫困户利益联结情况采集")) {
            menuInfo.setSortCode(3);
        } else if (menuInfo.getTitle().equals("龙头企业带贫情况采集")) {
            menuInfo.setSortCode(4);
        } else if (menuInfo.getTitle().equals("农民专业合作社带贫情况采集")) {
            menuInfo.setSortCode(5);
        }
        tempTag.add(menuInfo);
    }


    /**
     * The view is inflated and bound by ButterKnife before initView, which relies on the bound
     * grids and layouts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_worker, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Base-class network callbacks are left empty; this screen handles its encode request through
     * requestEncodeUrl and the handler instead.
     */
    @Override
    public void JResponse(org.json.JSONObject rsp, String tag) {

    }

    @Override
    public String assembleRequestParam() {
        return null;
    }

    @Override
    public void errorListener(VolleyError error, String tag) {

    }

    @Override
    public void onHandleResponseGet(String tag, String rsp) {

    }

    @Override
    public void onHandleResponsePost(String tag, String rsp) {

    }

    /**
     * Setup runs in the no-argument initView; this overload does nothing.
     */
    @Override
    public void initView(View view) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public <T> void setData(T data) {

    }

    /**
     * Builds and binds the tiles only when a saved menu exists. Otherwise the grids get no adapter
     * and no click listener, because initData is what calls initEvent. The recent list is then
     * loaded from storage independently.
     */
    @Override
    public void initView() {

        if(!TextUtils.isEmpty(SpUtils.getSaveMenuInfo(getActivity()))){
            checkMenu();
            initData();
        }
        String saveMenu = SpUtils.getSaveMenu(getActivity());
        if(!TextUtils.isEmpty(saveMenu)){
        // At this point the recent adapter is null (first creation or after onDestroyView), so
        // setRecentlyUsedMenu wraps the newly parsed list.
        mListRecentlyUsed = JSONObject.parseObject(saveMenu, MenuJsonBeanX.class).getDatas();
        setRecentlyUsedMenu();
        }

        // The dialog is created last, so it exists before any encode request can start.
        pd = new CustomPD(getActivity());
    }

    /**
     * Each grid handler reads its tile from mListItemN by position and records it with xAdd before
     * launching, so the tile enters the recent strip even if the launch fails.
     */
    @Override
    public void initEvent() {
        gridItem1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                MenuX item = mListItem1.get(position);
                xAdd(item);

                // Decision analysis opens PortalAct rather than the web view, passing its title
                // under MENU_NAME.
                if (item.getMenuName().equals("决策分析")) {
                    Intent intent = new Intent();
                    intent.putExtra(MENU_NAME,TITLE_JCFX);
                    intent.setClass(getActivity(), PortalAct.class);
                    startActivity(intent);
                } else if (item.getMenuName().equals(TITLE_GBTJBB)) {
                    launchCarryParamsMenuInfoSet(tempGBTJBB, CommonAct.class, COMMON_JSON, TITLE_GBTJBB);
                }else {
                    setIntent(getActivity(), item.getUrlArray(), item.getMenuName(), item.getPermission());
                }
            }
        });

        gridItem2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                MenuX menuInfo = mListItem2.get(position);
                xAdd(menuInfo);
                String name = menuInfo.getPermission();
                // In the middle grid only "location_gis" is special; every other tile opens its
                // URL in the web view.
                if("location_gis".equals(name)){
                    startGisLocation();
                }else {
                    setIntent(getActivity(), menuInfo.getUrlArray(), menuInfo.getMenuName(), menuInfo.getPermission());
                }
            }
        });

        gridItem3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                MenuX menuX = mListItem3.get(position);
                xAdd(menuX);
                String menuName = menuX.getMenuName();
                String name = menuX.getPermission();
                // As in the recent handler, the form tile is matched by permission before any
                // title.
                if("app_jdlk_wnbd".equals(name)){
                    launchCarryParamsMenuInfoSet(tempWNBD, CommonAct.class, COMMON_JSON, menuX.getMenuName());
                }else if (menuName.equals(TITLE_XSB)) {
                    launchCarryParamsMenuInfoSet(tempXSB, NewDistinguishAct.class, XSB_JSON);

                } else if (menuName.equals(TITLE_TJBB)) {
                    launchCarryParamsMenuInfoSet(tempTJBB, TJBBAct.class, TJBB_JSON);
                } else if (menuName.equals(TITLE_DPC)) {
                    launchCarryParamsMenuInfoSet(tempDPC, DPCAct.class, DPC_JSON);
                } else if (menuName.equals(TITLE_NONG)) {
                    launchCarryParamsMenuInfoSet(tempNongMin, NongWeiAct.class, N_JSON);
                }else if (menuName.equals(TITLE_HZZJ)) {
                    launchCarryParamsMenuInfoSet(tempHZZJ, HUZJAct.class, HZZJ_JSON);
                }else if(menuName.equals(TITLE_SPECIAL)){
                    Intent intent = new Intent(getActivity(), SpecialXAct.class);
                    startActivity(intent);
                }  else if (menuName.equals(TITLE_DBSX)) {
                    setIntent(getActivity(), menuX.getUrlArray(), menuX.getMenuName(), menuX.getPermission());
                } else if (menuName.equals(TITLE_KH)) {
                    launchCarryParamsMenuInfoSet(tempKH, CommonAct.class, COMMON_JSON,TITLE_KH);
                }else if (menuName.equals(TITLE_ZJJG)) {
                    launchCarryParamsMenuInfoSet(tempZJJG, ZJJGAct.class, ZJJG_JSON);
                } else if (menuName.equals(TITLE_DPCWJ)) {
                    launchCarryParamsMenuInfoSet(tempDPCWJ,CommonSecondMenuAct.class,ZJJG_JSON, TITLE_DPCWJ);
                } else if("app_jdlk_fjdr".equals(name)){
                    Intent intent = new Intent(getActivity(), NearbyActivity.class);
                    intent.putExtra("aar008",StorageFactory.getFactory("LOGIN")
                            .getSingleton(getActivity(),LoginSingleton.class).getPtoken().getAccountInfo().getAar008());
                    startActivity(intent);
                }else if("agent_work".equals(name)){
                    Intent intent = new Intent(getActivity(), AgentAct.class);
                    startActivity(intent);
                } else {
                    if (menuX.getUrlArray().equals("")) {
                        T.showShort(getActivity(), "功能开发中...");
                    } else {
                        setIntent(getActivity(), menuX.getUrlArray(), menuX.getMenuName(), menuX.getPermission());
                    }
                }

            }
        });
    }

    /**
     * Showing only when not already shown makes repeated calls harmless.
     */
    private void showPd() {
        if (pd != null && !pd.isShowing()) {
            pd.show();
        }
    }

    /**
     * Dismisses only a dialog that is showing, so the handler can call this on both success and
     * error paths.
     */
    private void closePd() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * A Handler made with the no-argument constructor uses the creating thread's Looper, here the
     * main thread, so network callbacks reach the UI through messages. On success it opens
     * PublicAct with the encoded URL and a fixed title; on error it shows a toast. Both paths
     * close the progress dialog first.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ENCODE_URL_SUCCESS:
                    closePd();
                    WnbdResponBean wnbdResponBean = (WnbdResponBean) msg.obj;
                    String encodeUrl = wnbdResponBean.getUrl();
                    Intent intent = new Intent();
                    intent.putExtra("web_url", encodeUrl);
                    intent.putExtra("web_title", "万能表单");
                    intent.setClass(getActivity(), PublicAct.class);
                    startActivity(intent);
                    break;

                case ENCODE_URL_ERROR:
                    closePd();
                    Toast.makeText(getActivity(), "url获取失败,请检查网络", Toast.LENGTH_SHORT).show();

                    break;

            }

        }
    };

    /**
     * Shows the progress dialog, then sends the URL to the encode service with the "agent" header
     * and the login token. The request is built and sent only when a login token exists. Every
     * callback outcome becomes a handler message.
     */
    private void requestEncodeUrl(String url) {
        showPd();
        HashMap<String, String> header = new HashMap<>();
        header.put("agent", "mobile");
        if (StorageFactory.getFactory("LOGIN")
                .getSingleton(getActivity(), LoginSingleton.class).getPtoken() != null) {
            header.put("token", StorageFactory.getFactory("LOGIN").getSingleton(getActivity(), LoginSingleton.class).getpTokenStr());
            IEncodeUrl request = new CustomRestAdapter<>(getActivity(), "portal-host.example:32301", IEncodeUrl.class)
                    .setCommIntercepter(new HeaderPairsInterceptor())
                    .setCookie(AuthTokenHelper.loadHttpCookie("access", "", "portal-host.example:32301"), header)
                    .create();
            if (request != null) {
                WnbdReq wnbdReq = new WnbdReq();
                wnbdReq.setUrl(url);
                request.getEncodeUrl(wnbdReq)
                        .enqueue(new ISCallback<WnbdResponBean>(getActivity(), WnbdResponBean.class) {
                            @Override
                            public void onSuccess(int i, WnbdResponBean response) {
                                if (response != null) {
                                    // Only code "1" counts as success. Any other code, a null body
                                    // or a transport failure all post ENCODE_URL_ERROR.
                                    if ("1".equals(response.getCode())) {
                                        Message message = handler.obtainMessage(ENCODE_URL_SUCCESS, response);
                                        handler.sendMessage(message);
                                    } else {
                                        Message message = handler.obtainMessage(ENCODE_URL_ERROR);
                                        handler.sendMessage(message);
                                    }
                                } else {
                                    Message message = handler.obtainMessage(ENCODE_URL_ERROR);
                                    handler.sendMessage(message);
                                }
                            }

                            @Override
                            public void onFailure(NetErrorKind netErrorKind, String s) {
                                Message message = handler.obtainMessage(ENCODE_URL_ERROR);
                                handler.sendMessage(message);
                            }
                        });
            }

        }
    }

    /**
     * Opens the location collection screen with the user's name and account. Nothing happens when
     * there is no token or no account info.
     */
    private void startGisLocation() {
        Intent collectLocation = new Intent(getActivity(), CollectionActivity.class);
        if (StorageFactory.getFactory("LOGIN")
                .getSingleton(getActivity(), LoginSingleton.class).getPtoken() != null) {
            PAuthToken mTokenInfo = StorageFactory.getFactory("LOGIN")
                    .getSingleton(getActivity(), LoginSingleton.class).getPtoken();
            if (mTokenInfo != null && mTokenInfo.getAccountInfo() != null) {
                collectLocation.putExtra("userName", mTokenInfo.getAccountInfo().getName());
                collectLocation.putExtra("userID", mTokenInfo.getAccountInfo().getAccount());
                startActivity(collectLocation);
            }
        }
    }

    /**
     * All web tiles open through this single call, which passes the URL, title and permission to
     * CustomWebviewAct.
     */
    private void setIntent(Context context, String url, String name, String permission) {
        CustomWebviewAct.startActivityWithActionBar(context, url, name, permission);
    }

    /**
     * Shows each section only when its list has tiles. It binds adapters the first time, or after
     * onDestroyView, and otherwise refreshes them, then installs the click handlers. After view
     * recreation, checkMenu has already returned early, so the new adapters wrap the same filled
     * lists.
     */
    @Override
    public void initData() {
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
        // Each adapter is built once per view around the items0N list itself. Later changes to that same
        // list appear only through notifyDataSetChanged, so items01 to items03 must be changed in
        // place, not reassigned.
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
            mListItem3 = items03;
            // Sorts ascending by sort code, taken from orderNum or set by sortItem. Example: codes
            // 3, 1, 2 end up in the order 1, 2, 3. Only the first bind sorts; later changes to
            // items03 are not reordered.
            Collections.sort(mListItem3, new Comparator<MenuX>() {
                @Override
                public int compare(MenuX o1, MenuX o2) {
                    return o1.getSortCode() - o2.getSortCode();
                }
            });
            item3Adapter = new Item3Adapter(mListItem3, getActivity());
            gridItem3.setAdapter(item3Adapter);
        } else {
            item3Adapter.notifyDataSetChanged();
        }
        initEvent();
    }

    /**
     * Builds a grouped tile with an explicit name, permission and icon. The parameter named
     * items01 is whichever target list the caller passes, items03 in most calls.
     */
    private void addMenu(MenuInfoEntity entitiesItem, List<MenuX> items01, String name, String permission, String url, int menuDrawable) {
        MenuX menuX = new MenuX();
        menuX.setMenuName(name);
        menuX.setPermission(permission);
        menuX.setUrlArray(url);
        menuX.setMenuDrawable(menuDrawable);
        menuX.setSortCode(entitiesItem.getOrderNum());
        items01.add(menuX);
    }

    /**
     * Records a tapped tile in the recent list. A tile whose name is already there is ignored and
     * not moved. When the list is full, the oldest entry at index 0 is dropped. Example: [A, B, C]
     * plus D becomes [B, C, D]; tapping A again leaves [A, B, C] unchanged. The whole list is then
     * saved as JSON.
     */
    private void xAdd(MenuX menuInfo) {
        //保存最近打开的菜单
        if (mListRecentlyUsed.size() > 0) {
            for (MenuX x : mListRecentlyUsed) {
                if (x.getMenuName().equals(menuInfo.getMenuName())) {
                    LogUtils.i(TAG, "已经保存过了");
                    return;
                }
            }
        }

        if (mListRecentlyUsed.size() == 3) {
            mListRecentlyUsed.remove(0);
            mListRecentlyUsed.add(menuInfo);
        } else {
            mListRecentlyUsed.add(menuInfo);
        }
        if (mListRecentlyUsed.size() > 0) {
            MenuJsonBeanX menuJsonBean = new MenuJsonBeanX();
            menuJsonBean.setDatas(mListRecentlyUsed);
            SpUtils.setMenu(JSONObject.toJSONString(menuJsonBean), getActivity());
        }
    }

    /**
     * Clears the adapters so the next onCreateView binds new ones to the new GridViews. The tile
     * lists, category sets and once-flags live on in the fragment and are reused.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        item1Adapter = null;
        item2Adapter = null;
        item3Adapter = null;
        mRecentAdapter = null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //专为更新待办事项
    public void refreshUnReadCount(int unCount) {
        // Sets the to-do count on the first tile with permission "app_jdlk_dbsx" in the bottom
        // grid and in the recent list, then refreshes each adapter that exists. Before initData
        // has run, mListItem3 is null and only the recent list can update.
        if (mListItem3 != null && mListItem3.size() > 0) {
            for (MenuX menuX : mListItem3) {
                if ("app_jdlk_dbsx".equals(menuX.getPermission())) {
                    menuX.setCount(unCount);
                    if (item3Adapter != null) {
                        LogUtils.d("待办", "待办事项....刷新了");
                        item3Adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
        if (mListRecentlyUsed != null && mListRecentlyUsed.size() > 0) {
            for (MenuX menuX : mListRecentlyUsed) {
                if ("app_jdlk_dbsx".equals(menuX.getPermission())) {
                    menuX.setCount(unCount);
                    if (mRecentAdapter != null) {
                        LogUtils.d("待办", "待办事项....最近刷新了");
                        mRecentAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }

    }

}
