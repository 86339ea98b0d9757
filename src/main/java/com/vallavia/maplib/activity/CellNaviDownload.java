/*
 * Offline navigation package screen with two panes: a download-management list and a city list
 * with a search bar. The panes are switched by a radio button in the title bar. MineNaviOffline
 * supplies all data. getAllOfflineData builds the province/city tree in items and the hot list in
 * hots, and getDownStateData builds the in-progress and finished lists. makeDownRVData and
 * makeManageRVData turn these lists into Visitable sections for the two adapters. Taps go through
 * downListener, which starts, pauses or resumes zones in the engine and then writes the new state
 * into every list holding that entry. Engine callbacks arrive in initMineNaviEngine's listener and
 * re-read each entry's status from getOfflineCity.
 */
package com.vallavia.maplib.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import vallavia.com.cn.lrecyclerview_library.interfaces.OnNetWorkErrorListener;
import vallavia.com.cn.lrecyclerview_library.interfaces.OnRefreshListener;
import vallavia.com.cn.lrecyclerview_library.recyclerview.LRecyclerView;
import vallavia.com.cn.lrecyclerview_library.recyclerview.LRecyclerViewAdapter;

import com.vallavia.maplib.R;
import com.vallavia.maplib.dialog.HintDialog;
import com.vallavia.maplib.offline.CommonTitle;
import com.vallavia.maplib.offline.DownloadAdapter;
import com.vallavia.maplib.offline.DownloadBeanList;
import com.vallavia.maplib.offline.ListTypeFactory;
import com.vallavia.maplib.offline.ManageDowningAdapter;
import com.vallavia.maplib.offline.ManageDowningBeanList;
import com.vallavia.maplib.offline.ManageFinishAdapter;
import com.vallavia.maplib.offline.ManageFinishBeanList;
import com.vallavia.maplib.offline.OfflinDownItem;
import com.vallavia.maplib.offline.OfflinProv;
import com.vallavia.maplib.offline.OfflineDownExpandAdapter;
import com.vallavia.maplib.offline.SettingTitle;
import com.vallavia.maplib.offline.Visitable;
import com.vallavia.maplib.utils.ShareUtils;
import com.talrirex.minenavi.MineNaviMain;
import com.talrirex.minenavi.offline.DBCity;
import com.talrirex.minenavi.offline.MineNaviOffline;
import com.talrirex.minenavi.offline.OnCityListListener;
import com.talrirex.minenavi.offline.OnOfflineUpdateListener;
import com.talrirex.minenavi.search.poi.MineNaviPoi;
import com.talrirex.minenavi.search.poi.SuggestionCity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 离线包下载
 */
public class CellNaviDownload extends BaseActivty {
    /**
     * Only one of the two panes is visible at a time; the title-bar radio button toggles them.
     */
    private View downManageLayout;
    private View cityLayout;

    //设置导航子项
    private SettingTitle seting1;
    private  SettingTitle  seting2;
    private LRecyclerView manageRV; //下载管理列表
    /**
     * Mirrors the stored "Offline_routing" preference. makeManageRVData pushes this value into
     * seting1 on every rebuild, so the switch row shows it after the list is recreated.
     */
    private boolean  naviOffMode;
    /**
     * Mirrors the stored "WiFi_auto_download_Navi" preference. autoDownload() reads it when the
     * network comes back.
     */
    private boolean  autoDownload ;
    //城市下载
    private LRecyclerView cityRV;
    private RecyclerView selectRV;
    private EditText editText;
    private ImageView deleteImageView; //删除编辑框图标
    private TextView searchBtn; //搜索按钮
    private DownloadAdapter mCityDownAdapter = null;  //城市列表适配器
    private LRecyclerViewAdapter mCityLRecyclerViewAdapter = null;
    /**
     * The list object given to mCityDownAdapter in initDownCityRV. makeDownRVData clears and
     * refills this same object, which is how the adapter sees the new sections.
     */
    private List<Visitable> mVisitables = new ArrayList<>(); // 下载列表控件
    private OfflineDownExpandAdapter selectAdapter;
    /**
     * Created in initDownCityRV. It is shared by the city rows, the search-result rows and the
     * in-progress rows of the management list, so a tap behaves the same in all three.
     */
    private OfflineDownExpandAdapter.OnDownListener downListener; //点击某一项监听
    private DownloadBeanList downloadListHots;
    private DownloadBeanList downloadListItems;

    /**
     * Filled by mergingData with every entry whose name contains one of the listed city names.
     * Entries are taken from the same per-province lists that feed items.
     */
    private ArrayList<OfflinDownItem> hots = new ArrayList<>(); //热门城市数据
    /**
     * Top-level city tree. Type 1 is a standalone city entry; type 0 is a province entry whose
     * child entries are type 2.
     */
    private ArrayList<OfflinDownItem> items = new ArrayList<>(); //地区查找城市数据
    private CommonTitle hotTitle = new CommonTitle("热门城市"); //热门城市标题
    private CommonTitle itemTitle = new CommonTitle("按地区查找"); //按地区查找标题
    /**
     * The list object handed to selectAdapter via setDatas. suggestionData() clears and refills it
     * in place.
     */
    private List<OfflinDownItem> suggestionData = new ArrayList<>();
    private boolean isRefresh = false;// 是否下拉刷新操作
    /**
     * Gates every download other than the base-data item. It is only ever set to true, in
     * getDownStateData, when the finished list from the engine contains an entry named like the
     * base-data item.
     */
    private boolean isDownBaseDataOver = false; //基础数据是否下载完成
    /**
     * Carries message -1 to load the city list and -3 for the offline case; see PreviewHandler.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * True until the first makeDownRVData call, which then ends the pull-to-refresh and turns
     * pulling off.
     */
    private boolean firstMakeData = true;  //第一次加载数据使用
    private MineNaviOffline mineNaviOffline;
    /**
     * At most one delete dialog is kept; showHitDeleteDialog dismisses any earlier one first.
     */
    private HintDialog dialog;

    //下载管理
    private ManageDowningAdapter.OnSelectListener doingDeleteListener;
    private ManageFinishAdapter.OnSelectListener finishSelectListener;
    /**
     * Shown in place of manageRV while both doings and finishs are empty.
     */
    private View  noDownManageDataLayout;
    private DownloadAdapter mManageDownAdapter = null;  //下载管理适配器
    private LRecyclerViewAdapter mManageLRecyclerViewAdapter = null;
    /**
     * List object owned by mManageDownAdapter, refilled in place by makeManageRVData.
     */
    private List<Visitable> mManageVisitables = new ArrayList<>(); // 下载管理列表控件

    private ManageDowningBeanList downingList;
    private ManageFinishBeanList downfinishList;

    /**
     * Rebuilt from the engine by getDownStateData. These are separate objects from the city-list
     * entries, which is why a state change has to be applied by both changCityItemState and
     * changManageItemState.
     */
    private ArrayList<OfflinDownItem> doings = new ArrayList<>(); //下载中
    private ArrayList<OfflinDownItem> finishs = new ArrayList<>(); //下载完成
    private CommonTitle downingTitle = new CommonTitle("正在下载"); //正在下载标题
    private CommonTitle downFinishTitle = new CommonTitle("下载完成");//下载完成标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_navi_download);
        // The engine is set up before anything else, because every helper called below reads
        // mineNaviOffline.
        mineNaviOffline = MineNaviOffline.getInstance();
        mineNaviOffline.init(this);
        initMineNaviEngine();
        initView();
        // The manage pane is set up first so that seting1 and seting2 exist. The city pane then
        // creates downListener. getDownStateData runs last because makeManageRVData needs both of
        // these.
        initDownManageRV();
        initDownCityRV();
        getDownStateData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detaching the listener stops engine callbacks from touching this activity's views after
        // it is destroyed.
        if (mineNaviOffline != null) {
            mineNaviOffline.setOnOfflineUpdateListener(null);
        }
        super.onDestroy();
    }

    private void initView() {
        // The title bar holds the back button and the radio button that picks the pane.
        RelativeLayout rl = findViewById(R.id.title);
        rl.setVisibility(View.VISIBLE);
        ImageView mBackView = rl.findViewById(R.id.button_back);
        mBackView.setVisibility(View.VISIBLE);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CellNaviDownload.this.finish();
            }
        });
        RadioButton radioOne = rl.findViewById(R.id.radio_one);
        radioOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean c) {
                // Checked shows the management pane; unchecked shows the city pane. When offline,
                // a toast is shown but the pane still switches.
                if (c) {
                    downManageLayout.setVisibility(View.VISIBLE);
                    cityLayout.setVisibility(View.GONE);
                } else {
                    if (!checkNetWork()) {
                        showView();
                    }
                    downManageLayout.setVisibility(View.GONE);
                    cityLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // The pane fields are looked up after the listener is attached; the listener reads them
        // only when the user changes the radio button.
        downManageLayout = findViewById(R.id.downManage_layout);
        cityLayout = findViewById(R.id.city_layout);


    }

    private void initMineNaviEngine() {
        // Runs for each engine status change. It first updates the matching in-progress entry (or
        // reloads the manage lists), then re-syncs every city entry and any visible search
        // results.
        mineNaviOffline.setOnOfflineUpdateListener(new OnOfflineUpdateListener() {
            @Override
            public void offlineUpdate(int zoneCode, int status) {
                upDoingItemState(zoneCode, status);
                upDataAllItemState();
            }
        });
    }

    /**
     * Called from initDownCityRV before cityRV and selectRV are assigned. The listeners here touch
     * those views only when they fire.
     */
    private void initSelectBar() {
        editText = findViewById(R.id.selectEditText);
        editText.setVisibility(View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The key is trimmed, so an input of only spaces counts as empty. Empty input
                // hides the search and clear buttons and restores the full city list; any other
                // text runs a search on every edit.
                String key = s.toString().trim();
                if (key.length() == 0) {
                    searchBtn.setVisibility(View.GONE);
                    deleteImageView.setVisibility(View.GONE);
                    returnNoDatas();
                } else {
                    searchBtn.setVisibility(View.VISIBLE);
                    deleteImageView.setVisibility(View.VISIBLE);
                    suggestionData(key);
                }
            }
        });


        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts only on the key-up of Enter. It hides the keyboard, then searches.
                // Returning false leaves the key event to the EditText as well.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    ((InputMethodManager) gCurrentActivity.getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(gCurrentActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String key = editText.getText().toString().trim();
                    suggestionData(key);
                }

                return false;
            }
        });

        deleteImageView = findViewById(R.id.deleteImageView);
        deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with an empty key, which hides the
                // buttons and brings back the city list.
                editText.setText("");
            }
        });

        // The view with id cancel is relabelled and reused as the search button.
        searchBtn = findViewById(R.id.cancel);
        searchBtn.setText("搜索");
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = editText.getText().toString().trim();
                suggestionData(key);
            }
        });
    }

    /**
     * Swaps the search results back to the city list and rebuilds that list's sections.
     */
    private void returnNoDatas() {
        selectRV.setVisibility(View.GONE);
        cityRV.setVisibility(View.VISIBLE);
        makeDownRVData();
    }

    /**
     * Each city name returned by the POI city search is mapped to the entry in items with that
     * exact name; names with no match are dropped. Results are therefore the tree's own entries,
     * which keeps their state in step with later updates.
     */
    private void suggestionData(String key) {
        suggestionData.clear();
        MineNaviPoi.getInstance().init(this);
        List<SuggestionCity> list = MineNaviPoi.getInstance().searchCityByKey(key);

        if (list != null && list.size() > 0) {
            for (SuggestionCity city : list) {

                OfflinDownItem item = findItemsDateByName(city.getCityName());

                if (item != null) {
                    suggestionData.add(item);
                }

            }
        } else {
            // Fallback when the service returns nothing: a substring match over the local tree,
            // provinces and their cities.
            for (OfflinDownItem one : items) {
                // With key "州", every top-level entry whose name contains it is added, and so is
                // every child whose name contains it. A province and one of its cities can
                // therefore both appear.
                if (one.getName().equalsIgnoreCase(key)|| one.getName().contains(key)) {
                    suggestionData.add(one);
                }

                if (one.getChildBean() != null) {
                    for (OfflinDownItem two : one.getChildBean()) {
                        if (two.getName().equalsIgnoreCase(key)|| two.getName().contains(key)) {
                            suggestionData.add(two);
                        }
                    }
                }
            }
        }

        // The result list is shown even when nothing matched, which leaves an empty result list on
        // screen.
        selectRV.setVisibility(View.VISIBLE);
        cityRV.setVisibility(View.GONE);
        selectAdapter.notifyDataSetChanged();
    }

    /**
     * Depth-two search that returns the first exact name match. A top-level entry is checked
     * before its own children; null is returned when nothing matches.
     */
    private OfflinDownItem findItemsDateByName(String name){
        for(OfflinDownItem item: items){
            if(item.getName().equals(name)){
                return item;
            }
            if(item.getChildBean()!=null){
                for(OfflinDownItem child: item.getChildBean()){
                    if(child.getName().equals(name)){
                        return child;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Asks the engine for the full city list. In the callback, each city gets the status and
     * downloaded size from getOfflineCity, then the tree and hot lists are rebuilt. A null or
     * empty list returns early, so items and hots keep their old contents and the first refresh is
     * never completed.
     */
    private void getAllOfflineData() {
        mineNaviOffline.makeOfflineCityList(new OnCityListListener() {
            @Override
            public void onCityListInfo(List<DBCity> list) {
                if (list == null || list.size() == 0) {
                    return;
                } else {
                    List<DBCity> result = new ArrayList<>();
                    for (DBCity one : list) {
                        DBCity city = mineNaviOffline.getOfflineCity(one.zoneCode);
                        if(city!=null){
                            one.status = city.status;
                            one.downloadSize = city.downloadSize;
                        }
                        result.add(one);
                    }
                    mergingData(result);
                    makeDownRVData();
                }
            }

            // Groups cities by province name in order of first appearance. For example, [A in P, B
            // in Q, C in P] becomes P:[A, C], Q:[B]. Each city's group is found by a linear scan
            // of the groups already made.
            private void mergingData(List<DBCity> list) {
                List<OfflinProv> alls = new ArrayList<>();

                boolean isfind = false;
                for (DBCity one : list) {
                    String provName = one.provName;

                    OfflinDownItem item = new OfflinDownItem();
                    item.setName(one.name);
                    item.setSize(one.dataSize);
                    item.setDownloadSize(one.downloadSize);
                    item.setState(naviState(one.status));
                    item.setZoneCode(one.zoneCode);

                    if (alls != null && alls.size() > 0) {
                        for (OfflinProv msg : alls) {
                            // A null province name never equals a group name, so each city without
                            // a province gets a group of its own. That group later becomes a
                            // single type 1 entry.
                            if (provName != null && provName.equals(msg.name)) {
                                isfind = true;
                                msg.dates.add(item);
                                break;
                            } else {
                                isfind = false;
                            }
                        }
                        // Because the loop breaks on a match, isfind is true only if some group
                        // matched this city's province.
                        if (!isfind) {
                            OfflinProv msg = new OfflinProv();
                            msg.name = provName;
                            msg.dates = new ArrayList<>();
                            msg.dates.add(item);
                            alls.add(msg);
                        }
                    } else {
                        OfflinProv msg = new OfflinProv();
                        msg.name = provName;
                        msg.dates = new ArrayList<>();
                        msg.dates.add(item);
                        alls.add(msg);
                    }
                }

                // Entries in the 全国 group become top-level type 1 entries. A province with two or
                // more cities becomes a type 0 parent holding them as type 2 children, and a
                // one-city province is flattened into that city's own type 1 entry. items is only
                // cleared when at least one group exists.
                if (alls.size() > 0) {
                    items.clear();
                    for (OfflinProv dto : alls) {
                        OfflinDownItem two = new OfflinDownItem();
                        if ("全国".equals(dto.name)) {
                            for (OfflinDownItem infoDto : dto.dates) {
                                infoDto.setType(1);
                                items.add(infoDto);
                            }
                        } else {
                            if (dto.dates != null && dto.dates.size() > 1) {
                                for (OfflinDownItem infoDto : dto.dates) {
                                    infoDto.setType(2);
                                    two.addChildBean(infoDto);
                                }
                                two.setName(dto.name);
                                two.setType(0);
                                items.add(two);
                            } else {
                                // Every group is created holding one city, so a group's size is
                                // never zero here.
                                if (dto.dates.size() == 1) {
                                    OfflinDownItem infoDto = dto.dates.get(0);
                                    infoDto.setType(1);
                                    items.add(infoDto);
                                }
                            }

                        }

                    }
                }


                // Hot entries are collected in group order. Because matching uses contains, any
                // name that includes one of the five listed city names qualifies, not just an
                // exact match.
                if (alls.size() > 0) {
                    hots.clear();
                    for (OfflinProv dto : alls) {
                        if (dto.dates != null && dto.dates.size() > 0) {
                            for (OfflinDownItem infoDto : dto.dates) {
                                if (infoDto.getName().contains("北京") || infoDto.getName().contains("上海")
                                        || infoDto.getName().contains("广州") || infoDto.getName().contains("深圳")
                                        || infoDto.getName().contains("杭州")
                                ) {
                                    infoDto.setType(1);
                                    hots.add(infoDto);
                                }
                            }
                        }
                    }
                }


            }
        });
    }

    /**
     * Shared offline notice used by the pane switch and by downListener.
     */
    private void showView() {
        Toast.makeText(this, "网络连接失败，请稍后重试", Toast.LENGTH_LONG).show();
    }

    private void initDownCityRV() {
        initSelectBar();
        cityRV = findViewById(R.id.list);
        cityRV.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        mCityDownAdapter = new DownloadAdapter(new ListTypeFactory(), mVisitables);
        mCityLRecyclerViewAdapter = new LRecyclerViewAdapter(mCityDownAdapter);
        cityRV.setAdapter(mCityLRecyclerViewAdapter);
        downListener = new OfflineDownExpandAdapter.OnDownListener() {
            @Override
            public void onDown(OfflinDownItem one) {
                // Every tap needs a network connection first; offline taps only show the toast.
                if (!checkNetWork()) {
                    showView();
                    return;
                }
                // The base-data item can always be acted on. Other items can be acted on only
                // after base data has finished. Otherwise the tap is turned into a start of the
                // base-data download, if that item is found in the tree.
                if (one.getName().equals("基础数据") || isDownBaseDataOver) {
                    int state = one.getState();
                    // Codes as produced by naviState: 0 not started, 1 finished, 2 downloading, 3
                    // paused, 4 failed. Any other value falls to the default branch and starts the
                    // download.
                    switch (state) {
                        case 1: //已下载
                            // For a finished base-data item, every other in-progress download is
                            // paused first. The tapped item is then paused as well.
                            judgeBaseDataPase(one);
                            onPauseDownload(one);
                            break;
                        case 2:  //正在下载
                            onPauseDownload(one);
                            break;
                        case 3 :  //暂停下载
                            // After resume, both the city entry and the manage entry are set to 2
                            // directly, without re-reading the engine.
                            mineNaviOffline.resume(one.getZoneCode());
                            changCityItemState(one, 2);
                            changManageItemState(one, 2);
                            break;

                        case 4 : //下载失败
                            break;

                        default:  //默认可下载
                            // After start, the manage lists are reloaded from the engine so the
                            // new zone appears under the in-progress section.
                            mineNaviOffline.start(one.getZoneCode());
                            changCityItemState(one, 2);
                            getDownStateData();
                            break;
                    }

                } else { //判断基础包是否下载完成
                    showToast("基础数据未下载完成之前，请勿下载其他数据", Toast.LENGTH_LONG);
                    OfflinDownItem base = findItemsDateByName("基础数据");
                    if(base!=null){
                        mineNaviOffline.start(base.getZoneCode());
                        changCityItemState(base, 2);
                        getDownStateData();
                    }

                }
            }
        };
        cityRV.setRefreshProgressStyle(22);
        cityRV.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // Pulling down, or the refresh() call below, goes through requestData. After the first
        // build, makeDownRVData turns pulling off.
        cityRV.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                requestData();
            }
        });
        cityRV.refresh();

        // The search results reuse downListener, so tapping a result acts exactly like tapping the
        // same city in the main list.
        selectRV = (RecyclerView) findViewById(R.id.select_list);
        selectRV.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));
        selectAdapter = new OfflineDownExpandAdapter(this.getApplicationContext());
        selectAdapter.setDatas(suggestionData);
        selectAdapter.setListener(downListener);
        selectRV.setAdapter(selectAdapter);
    }

    /**
     * Has an effect only for the base-data item: every in-progress entry with another name is
     * paused, and base data keeps downloading.
     */
    private void judgeBaseDataPase(OfflinDownItem base) {
        if(base.getName().equals("基础数据")){
            if(doings!=null && doings.size()>0){ //只有基础下载数据不停止
                for(OfflinDownItem one: doings){
                    if(!one.getName().equals("基础数据")){
                        onPauseDownload(one);
                    }
                }
            }
        }
    }

    /**
     * Pauses the zone in the engine, then marks it 3 in the city lists and the manage lists. Each
     * of those updates rebuilds its own list.
     */
    private void onPauseDownload(OfflinDownItem one){
        mineNaviOffline.pause(one.getZoneCode());
        changCityItemState(one, 3);
        changManageItemState(one, 3);
    }

    /**
     * Loading is posted through the handler rather than run inline: -1 when connected, -3 when
     * not.
     */
    private void requestData() {
        if(isNetConnect()){
            mHandler.sendEmptyMessage(-1);
        }else{
            mHandler.sendEmptyMessage(-3);
        }

    }

    /**
     * Matches on both name and zone code. Only the first match in hots and the first top-level
     * match in items are changed; province children are not scanned here. The search results are
     * updated only while they are visible.
     */
    private void changCityItemState(OfflinDownItem item, int state) {
        for (OfflinDownItem one : hots) {
            if (item.getName().equals(one.getName()) && item.getZoneCode() == one.getZoneCode()) {
                one.setState(naviState(state));
                break;
            }
        }

        for (OfflinDownItem one : items) {
            if (item.getName().equals(one.getName()) && item.getZoneCode() == one.getZoneCode()) {
                one.setState(naviState(state));
                break;
            }
        }
        makeDownRVData();
        if (selectRV.getVisibility() == View.VISIBLE) {
            for (OfflinDownItem one : suggestionData) {
                if (item.getName().equals(one.getName()) && item.getZoneCode() == one.getZoneCode()) {
                    one.setState(naviState(state));
                    break;
                }
            }
            selectAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Status and downloaded size are re-read for each hot entry and each top-level entry. The size
     * is always copied, but the adapters are notified only when a state differs, so a size-only
     * change does not redraw the city list.
     */
    private void upDataAllItemState() {
        boolean changeUI = false;
        for (OfflinDownItem item : hots) {
            DBCity city = mineNaviOffline.getOfflineCity(item.getZoneCode());
            if (city != null) {
                if (item.getState() != city.status) {
                    item.setState(naviState(city.status));
                    changeUI = true;
                }
                item.setDownloadSize(city.downloadSize);
            }
        }

        for (OfflinDownItem item : items) {
            DBCity city = mineNaviOffline.getOfflineCity(item.getZoneCode());
            if (city != null) {
                if (item.getState() != city.status) {
                    item.setState(naviState(city.status));
                    changeUI = true;
                }
                item.setDownloadSize(city.downloadSize);
            }
        }

        if(changeUI){
            mCityDownAdapter.notifyDataSetChanged();
            mCityLRecyclerViewAdapter.notifyDataSetChanged();
        }
        upDataSelectItemState();
    }

    /**
     * Builds up to two sections, hot cities first and then regions, each as a title followed by a
     * new bean list that wraps the current data and downListener. An empty data list leaves out
     * its whole section.
     */
    private void makeDownRVData() {
        if (mVisitables == null) {
            mVisitables = new ArrayList<>();
        }

        mVisitables.clear();

        if (hots != null && hots.size() > 0) {
            mVisitables.add(hotTitle);
            downloadListHots = new DownloadBeanList(hots,downListener);
            mVisitables.add(downloadListHots);
        }
        if (items != null && items.size() > 0) {
            mVisitables.add(itemTitle);
            downloadListItems = new DownloadBeanList(items,downListener);
            mVisitables.add(downloadListItems);
        }

        mCityDownAdapter.notifyDataSetChanged();

        // On the first build only, the refresh spinner is finished and pull-to-refresh is
        // disabled. The full city list is therefore fetched once per activity instance.
        if (firstMakeData) {
            cityRV.refreshComplete(10);
            cityRV.setPullRefreshEnabled(false);
            firstMakeData = false;
        }


    }

    /**
     * Does nothing while the search results are hidden. Otherwise it applies the same
     * re-read-and-notify rule as upDataAllItemState.
     */
    private void upDataSelectItemState() {
        if (selectRV.getVisibility() == View.GONE) {
            return ;
        }

        boolean changeUI = false;

        for (OfflinDownItem item : suggestionData) {
            DBCity city = mineNaviOffline.getOfflineCity(item.getZoneCode());
            if (city != null) {
                if (item.getState() != city.status) {
                    item.setState(naviState(city.status));
                    changeUI = true;
                }
                item.setDownloadSize(city.downloadSize);
            }
        }

        if (changeUI) {
            selectAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Shows the empty-state layout when both lists are empty; otherwise it shows and rebuilds the
     * manage list.
     */
    private void judge() {
        if (doings.size() == 0 && finishs.size() == 0) {
            noDownManageDataLayout.setVisibility(View.VISIBLE);
            manageRV.setVisibility(View.GONE);
        } else {
            noDownManageDataLayout.setVisibility(View.GONE);
            manageRV.setVisibility(View.VISIBLE);
            makeManageRVData();
        }
    }

    /**
     * Status 2 reloads both manage lists from the engine, since a newly started zone may not be in
     * doings yet. For any other status, the matching in-progress entries take the engine's state
     * and size. The manage list is redrawn only when getPrNumber() is larger after the update than
     * before.
     */
    private void upDoingItemState(int zoneCode, int status) {
        if (status == 2) {
            getDownStateData();
        } else {
            boolean changeRV = false;
            if (doings != null && doings.size() > 0) {
                for (OfflinDownItem item : doings) {
                    if (item.getZoneCode() == zoneCode) {
                        DBCity city = mineNaviOffline.getOfflineCity(zoneCode);
                        if (city != null) {
                            int prNumber = item.getPrNumber();
                            int state = city.status;
                            item.setState(naviState(state));
                            item.setDownloadSize(city.downloadSize);
                            if (item.getPrNumber() > prNumber) {
                                changeRV = true;
                            }
                        }

                    }
                }
            }

            if (changeRV) {
                mManageDownAdapter.notifyDataSetChanged();
                mManageLRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Thin wrapper over isNetConnect, used by the listeners in this class.
     */
    public boolean checkNetWork(){
      return  isNetConnect();
    }

    /**
     * When connected, paused downloads may be resumed by autoDownload(). When disconnected, every
     * in-progress entry is paused in the engine and marked 3 in both lists.
     */
    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        if(checkNetWork()){
            autoDownload();
        }else{
            for (OfflinDownItem one: doings){
                onPauseDownload(one);
            }
        }
    }

    /**
     * Both switch values come from stored preferences under the keys shown. Turning offline
     * routing on stores true and calls setDataMode(false); turning it off calls setDataMode(true).
     */
    private void initDownManageRV() {
        naviOffMode = ShareUtils.getBoolean(this.getApplicationContext(), "Offline_routing", false);
         seting1 = new SettingTitle("离线算路优先", "开启则无法根据实时路况规避拥堵", true, naviOffMode, new CompoundButton.OnCheckedChangeListener() {
             @Override
             public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                 ShareUtils.putBoolean(CellNaviDownload.this.getApplicationContext(),"Offline_routing",isChecked);
                 MineNaviMain.getInstance().setDataMode(!isChecked);
                 naviOffMode = isChecked;
             }
         });
         autoDownload = ShareUtils.getBoolean(this.getApplicationContext(),"WiFi_auto_download_Navi",false);
       seting2 = new SettingTitle("WiFi自动更新", "最新离线包，图最新，点最全，搜索导航更便捷", false, autoDownload, new CompoundButton.OnCheckedChangeListener() {
             @Override
             public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                 ShareUtils.putBoolean(CellNaviDownload.this.getApplicationContext(),"WiFi_auto_download_Navi",isChecked);
                 autoDownload = isChecked;
             }
         });


        noDownManageDataLayout = findViewById(R.id.noDownManageDataLayout);
        manageRV = findViewById(R.id.managelist);
        manageRV.setLayoutManager(new LinearLayoutManager(CellNaviDownload.this.getApplicationContext()));
        manageRV.setPullRefreshEnabled(false);
        mManageDownAdapter = new DownloadAdapter(new ListTypeFactory(), mManageVisitables);
        mManageLRecyclerViewAdapter = new LRecyclerViewAdapter(mManageDownAdapter);
        manageRV.setAdapter(mManageLRecyclerViewAdapter);
        // The base-data item is ignored by both delete listeners, so it cannot be deleted from
        // either section. The type passed on is 1 for finished and 2 for in-progress.
        finishSelectListener = new ManageFinishAdapter.OnSelectListener() {
            @Override
            public void onSelect(OfflinDownItem one) {
                if(one.getName().equals("基础数据")){
                    return ;
                }
                CellNaviDownload.this.showHitDeleteDialog(one,1);

            }
        };

        doingDeleteListener = new ManageDowningAdapter.OnSelectListener() {
            @Override
            public void onSelect(OfflinDownItem one) {
                if(one.getName().equals("基础数据")){
                    return ;
                }
                CellNaviDownload.this.showHitDeleteDialog(one,2);
            }
        };
    }

    private void autoDownload(){
        // Resumes only when netMobile equals 1 and the WiFi auto-update switch is on. The engine
        // resumes every in-progress zone, but the displayed states are left unchanged.
        if(netMobile ==1){
            if(autoDownload){
                if(doings!=null && doings.size()>0){
                    for(OfflinDownItem one: doings){
                        mineNaviOffline.resume(one.getZoneCode());
                    }
                }
            }
        }
    }

    /**
     * Any earlier dialog is dismissed first. On confirm, the zone is removed from the engine and
     * dropped from the list named by type, and its city entry is reset to state 0. The empty
     * layout is shown if both lists end up empty.
     */
    private void showHitDeleteDialog( OfflinDownItem  one, int type) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialog = new HintDialog();
        dialog.setText("提示", "确定删除离线数据吗?");
        dialog.setButtonText("确认", "取消");
        dialog.setiHintDialogListener(new HintDialog.IHintDialogListener() {
            @Override
            public void onConfitrm() {
                mineNaviOffline.remove(one.getZoneCode());
                if(type==2){  //from doing
                    doings.remove(one);
                    mManageDownAdapter.notifyDataSetChanged();
                    // Once the in-progress list is empty, the sections are rebuilt so its title
                    // row disappears too.
                    if(doings.size()==0){
                        makeManageRVData();
                    }
                }

                if(type==1){  // from finish
                    finishs.remove(one);
                    mManageDownAdapter.notifyDataSetChanged();
                }
                changCityItemState(one, 0);

                if (doings.size() == 0 && finishs.size() == 0) {
                    noDownManageDataLayout.setVisibility(View.VISIBLE);
                    manageRV.setVisibility(View.GONE);
                }

            }

            @Override
            public void onCancel() {
            }

        });
        dialog.show(CellNaviDownload.this.getFragmentManager(), "delete offline");
    }

    /**
     * Both manage lists are rebuilt from fresh engine queries as new item objects. This also
     * refreshes the base-data flag and then updates the empty-state view.
     */
    private void getDownStateData() {
        doings.clear();
        List<DBCity> listdoing = mineNaviOffline.getOfflineNoFinishCity();
        if (listdoing != null && listdoing.size() > 0) {
            for (DBCity one : listdoing) {
                OfflinDownItem item = new OfflinDownItem();
                item.setName(one.name);
                item.setSize(one.dataSize);
                item.setDownloadSize(one.downloadSize);
                item.setState(naviState(one.status));
                item.setZoneCode(one.zoneCode);
                doings.add(item);
            }
        }

        finishs.clear();
        List<DBCity> listfinish = mineNaviOffline.getOfflineFinishCity();
        if (listfinish != null && listfinish.size() > 0) {
            for (DBCity one : listfinish) {
                OfflinDownItem item = new OfflinDownItem();
                item.setName(one.name);
                item.setSize(one.dataSize);
                item.setDownloadSize(one.downloadSize);
                item.setState(naviState(one.status));
                item.setZoneCode(one.zoneCode);
                // An exact name match in the finished list is what unlocks the other downloads in
                // downListener.
                if(one.name.equals("基础数据")){
                    isDownBaseDataOver = true;
                }
                finishs.add(item);
            }
        }

        judge();
    }

    /**
     * Only doings is searched, with the same name-and-zone match used for the city lists. The
     * whole manage list is rebuilt even when nothing matched.
     */
    private void changManageItemState(OfflinDownItem item, int state) {
        for (OfflinDownItem one : doings) {
            if (item.getName().equals(one.getName()) && item.getZoneCode() == one.getZoneCode()) {
                one.setState(naviState(state));
                break;
            }
        }
        makeManageRVData();
    }

    /**
     * Sections: in-progress, then finished, each only when non-empty. The two setting rows are
     * always appended last, with their switches re-synced from the stored fields.
     */
    private void makeManageRVData() {
        if (mManageVisitables == null) {
            mManageVisitables = new ArrayList<>();
        }
        mManageVisitables.clear();
        if (doings != null && doings.size() > 0) {
            mManageVisitables.add(downingTitle);
            downingList = new ManageDowningBeanList(doings, downListener, doingDeleteListener);
            mManageVisitables.add(downingList);
        }


        if (finishs != null && finishs.size() > 0) {
            mManageVisitables.add(downFinishTitle);
            downfinishList = new ManageFinishBeanList(finishs, finishSelectListener);
            mManageVisitables.add(downfinishList);
        }
        seting1.setSwitchState(naviOffMode);
        seting2.setSwitchState(autoDownload);
        mManageVisitables.add((seting1));
        mManageVisitables.add((seting2));
        mManageDownAdapter.notifyDataSetChanged();
    }

    /**
     * Codes 0 to 4 pass through unchanged; any other engine value becomes 0. For example, 7 maps
     * to 0, which downListener treats as ready to start.
     */
    private int naviState(int old) {

        switch (old) {
            case 0: // 未开始
                return 0;

            case 1: //已完成
                return 1;

            case 2://进行中
                return 2;

            case 3:  //已暂停
                return 3;

            case 4: //失败
                return 4;

            default:
                return 0;
        }
    }

    /**
     * Holds the activity weakly and drops messages once it is gone or finishing, so a late message
     * does not act on a dead screen.
     */
    private class PreviewHandler extends Handler {
        private WeakReference<CellNaviDownload> ref;

        PreviewHandler(CellNaviDownload activity) {
            ref = new WeakReference<CellNaviDownload>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CellNaviDownload activity = ref.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // -1 loads the city list, -2 does nothing, and -3 finishes the spinner, redraws the
            // manage list and sets a reload action that calls requestData again.
            switch (msg.what) {
                case -1:
                    getAllOfflineData();
                    break;

                case -2:
                    break;

                case -3: //无网络
                    cityRV.refreshComplete(10);
                    mManageDownAdapter.notifyDataSetChanged();
                    mManageLRecyclerViewAdapter.notifyDataSetChanged();

                    cityRV.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                            requestData();
                        }
                    });

                    break;
            }
        }
    }

}
