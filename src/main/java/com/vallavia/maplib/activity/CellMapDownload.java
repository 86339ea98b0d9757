/*
 * Shows the offline map download screen: a city download list with search, and a download manager
 * listing items being downloaded and finished, plus an auto-update switch. onCreate builds the
 * views and lists first and then registers a listener with the OfflineDataManager singleton. That
 * listener maps each manager event onto four shared lists: hots and items for the city list,
 * doings and finishs for the manager. Each change rebuilds the Visitable lists that the adapters
 * render. User taps on a row go back to the manager as start, pause or remove calls. The events
 * that follow those calls update the lists again.
 */
package com.vallavia.maplib.activity;

import android.content.Context;
import android.os.Bundle;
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

import vallavia.com.cn.lrecyclerview_library.recyclerview.LRecyclerView;
import vallavia.com.cn.lrecyclerview_library.recyclerview.LRecyclerViewAdapter;

import com.vallavia.maplib.R;
import com.vallavia.maplib.dialog.HintDialog;
import com.vallavia.maplib.engine.net.HttpProvider;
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
import com.vallavia.maplib.utils.ValueUtil;
import com.talrirex.lantario.offline.OfflineDataListener;
import com.talrirex.lantario.offline.OfflineDataManager;
import com.talrirex.lantario.offline.OfflineRecord;
import com.talrirex.lantario.offline.OfflineRecordInfo;
import com.talrirex.minenavi.search.poi.MineNaviPoi;
import com.talrirex.minenavi.search.poi.SuggestionCity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：获取离线地图数据，展示城市下载列表和下载管理列表
 */
public class CellMapDownload extends BaseActivty {

    // 上下文
    private Context mContext;
    // 提示警告框
    private HintDialog dialog;
    // 离线地图数据管理器
    private OfflineDataManager mOfflineDataManager;
    // 基础数据是否下载完成
    private boolean isDownBaseDataOver = false;


    /************
     * 下载管理主界面
     **************/
    // 下载管理或城市管理主界面
    private View downManageLayout, cityLayout;

    /**********
     * 城市下载界面
     *******************/
    private ImageView deleteImageView;//清除已输入的搜索信息图标
    // 下载列表
    private LRecyclerView cityRV;
    /**
     * Renders mVisitables. It is wrapped by mCityLRecyclerViewAdapter, which is the adapter
     * actually set on cityRV.
     */
    private DownloadAdapter mCityDownAdapter = null;
    private LRecyclerViewAdapter mCityLRecyclerViewAdapter = null;
    /**
     * This is the list instance handed to mCityDownAdapter. makeDownRVData clears and refills it
     * in place as title and list pairs, so the adapter keeps seeing the same object.
     */
    private List<Visitable> mVisitables = new ArrayList<>();
    /**
     * Holds the same OfflinDownItem objects that are also in items. A state change made through
     * either list therefore shows in both sections.
     */
    private ArrayList<OfflinDownItem> hots = new ArrayList<>();//热门
    private ArrayList<OfflinDownItem> items = new ArrayList<>();//其他
    /**
     * Both titles are created once and reused on every rebuild of mVisitables.
     */
    private CommonTitle hotTitle = new CommonTitle("热门城市");//普通头部标题
    private CommonTitle itemTitle = new CommonTitle("按地区查找");//普通头部标题
    private DownloadBeanList downloadListHots;//热门
    private DownloadBeanList downloadListItems;//其他
    /**
     * A single listener shared by the city list, the search results and the downloading section of
     * the manager. It is assigned in initDownCityRV and must exist before any make*RVData call
     * wraps it into a bean list.
     */
    private OfflineDownExpandAdapter.OnDownListener downListener;
    // 字符，输入框
    private EditText editText;
    private TextView searchBtn;
    // 输入框搜索下载列表
    private RecyclerView selectRV;
    /**
     * The list instance given to selectAdapter. suggestionData() clears and refills it in place,
     * so only notifyDataSetChanged is needed afterwards.
     */
    private List<OfflinDownItem> suggestionData = new ArrayList<>();
    private OfflineDownExpandAdapter selectAdapter;

    /**********
     * 下载管理详情
     ********************/
    private SettingTitle seting1;//设置-自动下载

    /**
     * Shown in place of manageRV when both doings and finishs are empty (see judge).
     */
    private View noDownManageDataLayout;// 没有 下载管理-数据时 显示的layout
    // 下载列表
    private LRecyclerView manageRV;
    private DownloadAdapter mManageDownAdapter = null;
    private LRecyclerViewAdapter mManageLRecyclerViewAdapter = null;
    /**
     * Rebuilt by makeManageRVData in this order: downloading title and list, finished title and
     * list, then the settings row, which is always last.
     */
    private List<Visitable> mManageVisitables = new ArrayList<>();
    /**
     * Entries are separate objects from those in items. They are built by addDowning and addFinish
     * and are unique by dataId.
     */
    private ArrayList<OfflinDownItem> doings = new ArrayList<>();//下载中
    private ArrayList<OfflinDownItem> finishs = new ArrayList<>();//下载完成
    private CommonTitle downingTitle = new CommonTitle("正在下载");
    private CommonTitle downFinishTitle = new CommonTitle("下载完成");
    private ManageDowningBeanList downingList;//下载中map
    private ManageFinishBeanList downfinishList;//下载完成map
    private ManageFinishAdapter.OnSelectListener finishSelectListener;// 下载管理-下载完成-监听器
    private ManageDowningAdapter.OnSelectListener doingDeleteListener;// 下载管理-正在下载-监听器

    /**
     * Mirrors the "WiFi_auto_download_Map" preference. It is read in initDownManageRV and written
     * by the settings switch.
     */
    private boolean autoDownload = false;//是否自动下载地图数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views and adapters are set up before initE registers the listener.
        // Every callback touches selectAdapter, manageRV, seting1 or downListener, which would
        // still be null otherwise.
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_navi_download);

        mContext = this;

        // 离线地图
        mOfflineDataManager = OfflineDataManager.getInstance();

        //title
        initView();

        //下载管理
        initDownManageRV();

        //城市下载
        initDownCityRV();

        // 初始化
        initE();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the event listener and hands it to the manager. Until init runs, no list is filled
     * and the screen shows empty lists.
     */
    private void initE() {


        /******************
         * 初始化地图下载监听器
         * @param type 事件类型
         * @param errCode 错误码：1 网络异常，2 无sdcard
         * @param data 事件数据
         *******************/
        OfflineDataListener mOfflineDataListener = new OfflineDataListener() {
            @Override
            public void onOfflineDataEvent(int type, int errCode, Object data) {
                // Only the error branch sets msg. The toast is shown once after the switch, and
                // error codes other than 1 and 2 show nothing.
                String msg = null;
                switch (type) {
                    case -1:// 错误回调
                        switch (errCode) {
                            case 1:// 网络异常
                                msg = "网络异常";
                                break;
                            case 2:// 无sdcard
                                msg = "没有sdcard";
                                break;
                            default:
                                break;
                        }
                        break;
                    case 0:// 离线数据状态回调
                        // A status event reloads everything from the manager. getAllOfflineData
                        // rebuilds hots and items and feeds doings and finishs through their
                        // dataId de-duplication.
                        OfflineRecord[] datas_down_state = mOfflineDataManager.getOfflineRecords();
                        getAllOfflineData(datas_down_state);
                        // The manager view is redrawn after the reload, because getAllOfflineData
                        // only redraws the city list.
                        manmgeNotifyDataSetChanged();
                        break;
                    case 3:// 暂停下载离线数据
                        // A pause sets state 3, the same value naviState gives for paused status
                        // 2, on both the city entry and the downloading entry. Neither manage list
                        // gains or loses an item.
                        OfflineRecordInfo mOfflineRecordInfo1 = (OfflineRecordInfo) data;
                        changCityItemState(mOfflineRecordInfo1,3);
                        changManageItemState(mOfflineRecordInfo1,3);
                        break;
                    case 1:// 下载离线数据
                        OfflineRecordInfo mOfflineRecordInfo1_1 = (OfflineRecordInfo) data;
                        // cityNam1 is null when the dataId is not found in items. In that case
                        // addDowning returns without adding a downloading entry.
                        String cityNam1 = changCityItemState(mOfflineRecordInfo1_1,1);
                        changManageItemState(mOfflineRecordInfo1_1,1);
                        addDowning(cityNam1,mOfflineRecordInfo1_1);
                        manmgeNotifyDataSetChanged();
                        break;
                    case 2:// 离线数据已完成
                        OfflineRecordInfo mOfflineRecordInfo2 = (OfflineRecordInfo) data;
                        // The entry is removed from doings before it is added to finishs, so it
                        // moves between the two sections instead of appearing in both.
                        String cityNam2 = changCityItemState(mOfflineRecordInfo2,4);
                        removeDowning(mOfflineRecordInfo2);
                        addFinish(cityNam2,mOfflineRecordInfo2);
                        manmgeNotifyDataSetChanged();
                        break;
                    case 4:// 删除离线数据
                        OfflineRecordInfo mOfflineRecordInfo3 = (OfflineRecordInfo) data;
                        // State 0 returns the city row to not downloaded. Removing an id that is
                        // absent from doings or finishs leaves that list unchanged.
                        changCityItemState(mOfflineRecordInfo3,0);
                        removeDowning(mOfflineRecordInfo3);
                        removeFinish(mOfflineRecordInfo3);
                        manmgeNotifyDataSetChanged();
                        break;
                    case 10:// 正在下载离线数据回调
                        OfflineRecordInfo mOfflineRecordInfo4 = (OfflineRecordInfo) data;
                        // Progress only updates entries already in doings. The city list is not
                        // redrawn for progress.
                        upDoingItemState(mOfflineRecordInfo4);
                        break;
                    case 11:// 下载完成离线数据回调
                        OfflineRecordInfo mOfflineRecordInfo2_1 = (OfflineRecordInfo) data;
                        // Handled the same way as type 2.
                        String cityNam3 = changCityItemState(mOfflineRecordInfo2_1,4);
                        removeDowning(mOfflineRecordInfo2_1);
                        addFinish(cityNam3,mOfflineRecordInfo2_1);
                        manmgeNotifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                if (msg != null) {
                    showToast(msg);
                }
            }
        };

        // Registers the listener with the server root from HttpProvider. Events, and with them all
        // list data, arrive only after this call.
        mOfflineDataManager.init(mContext, mOfflineDataListener, HttpProvider.SERVER_DATA_JSON_ROOT_URL);
    }

    /**
     * 控件初始化
     */
    private void initView() {
        // The shared title bar starts hidden in the layout and is shown here with the back button
        // and tabs.
        RelativeLayout mRelativeLayout = (RelativeLayout)findViewById(R.id.title);
        mRelativeLayout.setVisibility(View.VISIBLE);

        ImageView mButtonBack = (ImageView) mRelativeLayout.findViewById(R.id.button_back);
        mButtonBack.setVisibility(View.VISIBLE);
        mButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Checked shows the manager and unchecked shows the city list. With no network the user
        // only gets a toast, and the tab still switches.
        RadioButton buttonOne = (RadioButton) mRelativeLayout.findViewById(R.id.radio_one);
        buttonOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 下载管理
                if (isChecked) {
                    downManageLayout.setVisibility(View.VISIBLE);
                    cityLayout.setVisibility(View.GONE);
                }
                // 城市下载
                else {
                    if (!checkNetWork()) {// 判断 网络连接情况
                        showView();
                    }

                    downManageLayout.setVisibility(View.GONE);
                    cityLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // 下载管理-界面
        downManageLayout = findViewById(R.id.downManage_layout);
        // 城市下载-界面
        cityLayout = findViewById(R.id.city_layout);
    }

    /**
     * 获取所有的离线包数据 进行地区排序
     * @param cities [带版本 对象]
     */
    private void getAllOfflineData(OfflineRecord[] cities) {
        // 项目无数据
        if (cities == null || cities.length == 0) {
            return;
        }

        // Groups records by region name. In the loop below every record lands in one group named
        // "全国".
        List<OfflinProv> prov = new ArrayList<>();

        for (OfflineRecord city : cities) {
            try {
                OfflinProv p;
                // Records with no info array are skipped, and only the first info of each record
                // is used.
                if (city.getOfflineRecordInfos() != null && city.getOfflineRecordInfos().length > 0) {

                    // 取第一个版本的数据
                    OfflineRecordInfo data = city.getOfflineRecordInfos()[0];

                    // 把数据存放到对象中
                    OfflinDownItem item = new OfflinDownItem();
                    item.setName(city.getName());
                    item.setSize(data.getFileSize());
                    item.setDownloadSize(data.getDownSize());
                    // The manager status is mapped to a row state; for example, paused status 2
                    // becomes 3.
                    item.setState(naviState(data.getStatus()));
                    item.setDataId(data.getDataId());

                    // Status 4 goes to finishs and status 1 or 2 goes to doings; other statuses
                    // only appear in the city list. Because both adds de-duplicate by dataId,
                    // repeated reloads add nothing for ids already present, and do not refresh
                    // those existing entries.
                    switch (data.getStatus()) {
                        case 4:// 下载完成
                            addFinish(city.getName(),data);
                            break;
                        case 1:// 下载中
                        case 2:// 暂停
                            addDowning(city.getName(),data);
                    }

                    // The first record creates the "全国" group and later records find it and
                    // append, so prov ends up with one entry.
                    boolean is = false;
                    if (prov.size() > 0) {// 已经添加了城市
                        for (OfflinProv provinces : prov) {
                            // 如果 “全国” 存在 则 把item 放入到provinces中
                            if ("全国".equals(provinces.name)) {
                                provinces.dates.add(item);
                                is = true;
                                break;
                            }
                        }

                        // 表示 没有 “全国” 则 新建 “全国” city 数据  加入到prov 集合 中
                        if (!is) {
                            p = new OfflinProv();
                            p.name = "全国";
                            p.dates = new ArrayList<>();
                            p.dates.add(item);
                            prov.add(p);
                        }
                    } else {// 没有添加城市
                        p = new OfflinProv();
                        p.name = "全国";
                        p.dates = new ArrayList<>();
                        p.dates.add(item);
                        prov.add(p);
                    }
                }

            } catch (Exception e) {
                // A failure on one record is only logged, and the loop carries on with the
                // remaining records.
                e.printStackTrace();
            }
        }

        // 如果有数据 prov.size()
        if (prov.size() > 0) {
            // “全国” city 数据或者 只有一个子数据 添加到其它
            try {
                // items is rebuilt from scratch on each reload.
                items.clear();
                for (OfflinProv provinces : prov) {
                    OfflinDownItem p = new OfflinDownItem();
                    // "全国" city 数据或者 只有一个子数据 添加到其它
                    if ("全国".equals(provinces.name)) {
                        // The "全国" group is flattened: each of its entries becomes a plain row of
                        // type 1.
                        for (OfflinDownItem c : provinces.dates) {
                            c.setType(1);// 普通条目
                            items.add(c);
                        }
                    } else {
                        // For any other group, more than one entry becomes a parent row of type 0
                        // holding type 2 children, and exactly one entry is inserted as a plain
                        // row.
                        if (provinces.dates != null && provinces.dates.size() > 1) {
                            for (OfflinDownItem c : provinces.dates) {
                                c.setType(2);// 子条目
                                p.addChildBean(c);
                            }

                            p.setName(provinces.name);
                            p.setType(0);// 分组条目
                            items.add(p);
                        } else if (provinces.dates.size() == 1) {
                            OfflinDownItem c = provinces.dates.get(0);
                            c.setType(1);// 普通条目
                            items.add(c);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 热门上添加城市
        if (prov.size() > 0) {
            try {
                // An item whose name contains any of the five listed city names is added to hots.
                // The same object stays in items, so it shows in both sections.
                hots.clear();
                for (OfflinProv provinces : prov) {
                    if (provinces.dates != null && provinces.dates.size() > 0) {
                        for (OfflinDownItem c : provinces.dates) {
                            if (c.getName().contains("北京")
                                    || c.getName().contains("上海")
                                    || c.getName().contains("广州")
                                    || c.getName().contains("深圳")
                                    || c.getName().contains("杭州")) {
                                c.setType(1);// 普通条目
                                hots.add(c);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 展示
        makeDownRVData();
    }

    /**
     * 初始化输入框
     */
    private void initSelectBar() {
        //文字输入框
        editText = (EditText) findViewById(R.id.selectEditText);
        // The search bar in the layout is shown here and its listeners are wired up.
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
                // The text is trimmed, so input made only of spaces counts as empty and restores
                // the full list.
                String str = s.toString().trim();
                if (str.length() == 0) {//如果未输入，不显示综合搜索框
                    searchBtn.setVisibility(View.GONE);
                    deleteImageView.setVisibility(View.GONE);
                    //输入搜索关键字之后再一次删除，恢复为全部显示
                    returnNoDatas();

                } else {
                    searchBtn.setVisibility(View.VISIBLE);
                    deleteImageView.setVisibility(View.VISIBLE);
                    suggestionData(str);//开始搜索
                }
            }
        });

        //搜索事件
        editText.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP gives one search per Enter press rather than two.
                // Returning false lets the key still reach default handling.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodManager imm = (InputMethodManager) gCurrentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(gCurrentActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String keyword = editText.getText().toString().trim();
                    suggestionData(keyword);
                }
                return false;
            }
        });

        // "x"号删除按钮
        deleteImageView = (ImageView) findViewById(R.id.deleteImageView);
        deleteImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged with an empty string, which hides the
                // buttons and restores the full list. The x button reuses that path.
                editText.setText("");
            }
        });

        // 搜索按钮
        searchBtn = (TextView) findViewById(R.id.cancel);
        // The cancel view is relabelled as the search button.
        searchBtn.setText("搜索");
        searchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String keyword = editText.getText().toString().trim();
                suggestionData(keyword);
            }
        });

    }

    /**
     * 搜索条为空，显示原来的列表数据
     */
    private void returnNoDatas() {
        // The search results are hidden and the city list is shown again, rebuilt from the current
        // hots and items.
        selectRV.setVisibility(View.GONE);
        cityRV.setVisibility(View.VISIBLE);
        makeDownRVData();
    }

    /**
     * 按关键字搜索城市  suggestion 城市列表 (热门和其他)
     *
     * @param s 关键字
     */
    private void suggestionData(String s) {
        // Cleared first so that each search replaces the previous results.
        suggestionData.clear();
        //获取所有城市数据第三方
        MineNaviPoi.getInstance().init(this);
        //简单判断一下输入是否正确城市
        List<SuggestionCity> suggestionCities = MineNaviPoi.getInstance().searchCityByKey(s);
        // When the lookup returns cities, each suggested name is matched against local entries.
        // Otherwise the keyword is searched directly inside item and child names.
        if (suggestionCities != null && suggestionCities.size() > 0) {
            OfflinDownItem item;
            for (SuggestionCity suggestionCity : suggestionCities) {
                // Suggestions that match no local entry are dropped. Two suggestions that map to
                // the same entry add it twice.
                item = findItemsDateByMatchName(suggestionCity.getCityName());
                if (item != null) {
                    suggestionData.add(item);
                }
            }
        } else {
            for (OfflinDownItem tmp : items) {
                // A keyword such as "州" matches both "广州" and "杭州". A parent row and its matching
                // children can all be added.
                if (tmp.getName().equalsIgnoreCase(s) || tmp.getName().contains(s)) {
                    suggestionData.add(tmp);
                }
                // 找出 所有的 其它下的 子数据
                if (tmp.getChildBean() != null) {
                    for (OfflinDownItem ct : tmp.getChildBean()) {
                        if (ct.getName().equalsIgnoreCase(s) || ct.getName().contains(s)) {
                            suggestionData.add(ct);
                        }
                    }
                }

            }
        }
        // 展示一下 这些item
        selectRV.setVisibility(View.VISIBLE);
        // Switches the visible list from the city list to the search results.
        cityRV.setVisibility(View.GONE);
        selectAdapter.notifyDataSetChanged();
    }

    /**
     * 根据城市名称查询 本地下载列表中对应的城市数据（名称包含匹配）
     * @param name 城市名称
     * @return 匹配的数据，没有则为null
     */
    private OfflinDownItem findItemsDateByMatchName(String name) {
        // The match runs from local name into suggested name; for example, a suggested "北京市"
        // contains the item name "北京". The first hit in list order wins, and a parent is checked
        // before its children.
        for (OfflinDownItem tmp : items) {
            if (name.contains(tmp.getName())) {
                return tmp;
            }

            if(tmp.getChildBean() != null){
                for(OfflinDownItem ct: tmp.getChildBean()){
                    if (name.contains(ct.getName())) {
                        return ct;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 根据城市名称查询 本地下载列表中对应的城市数据
     * @param name 名称
     * @return 名称相同的数据，没有则为null
     */
    private OfflinDownItem findItemsDateByName(String name) {
        // Exact name match over items and their children. onDown uses it to find the base data
        // entry.
        for (OfflinDownItem tmp : items) {
            if (tmp.getName().equals(name)) {
                return tmp;
            }
            if(tmp.getChildBean() != null){
                for(OfflinDownItem ct: tmp.getChildBean()){
                    if (ct.getName().equals(name)) {
                        return ct;
                    }
                }
            }
        }
        return null;
    }

    /**
     * LRecyclerView 初始化
     */
    private void initDownCityRV() {
        // 初始化输入框
        initSelectBar();

        // Pull to refresh is turned off, so the list only changes through rebuilds.
        cityRV = findViewById(R.id.list);
        cityRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        cityRV.setPullRefreshEnabled(false);

        // The adapter keeps a reference to mVisitables, which is why makeDownRVData only clears
        // and refills that list.
        mCityDownAdapter = new DownloadAdapter(new ListTypeFactory(), mVisitables);
        mCityLRecyclerViewAdapter = new LRecyclerViewAdapter(mCityDownAdapter);
        cityRV.setAdapter(mCityLRecyclerViewAdapter);

        /**************
         * 监听地图下载服务
         ***********************/
        downListener = new OfflineDownExpandAdapter.OnDownListener() {

            @Override
            public void onDown(OfflinDownItem item) {
                // Without a network the tap only shows a toast and nothing is sent to the manager.
                if (!checkNetWork()) {// 判断 网络连接情况
                    showView();
                    return;
                }

                // Until the base data has finished (isDownBaseDataOver), any other item is
                // refused. Instead the base data download is started again.
                if (!item.getName().equals("基础数据") && !isDownBaseDataOver){
                    showToast("基础数据未下载完成之前，请勿下载其他数据" , Toast.LENGTH_LONG);
                    // 获取基础数据再次开启下载
                    OfflinDownItem base = findItemsDateByName("基础数据");
                    if (base != null) {
                        mOfflineDataManager.start(base.getDataId());
                    }
                    return;
                }

                // State 1 pauses the item, state 4 is ignored, and any other state (0 or 3 from
                // naviState) starts or resumes it.
                switch (item.getState()) {
                    case 1:// 下载中
                        // Runs before the pause, so pausing the base data also pauses every other
                        // downloading item.
                        judgeBaseDataPase(item);
                        mOfflineDataManager.pause(item.getDataId());
                        break;
                    case 4:// 下载完成
                        break;
                    default:// 未下载或暂停
                        mOfflineDataManager.start(item.getDataId());
                        break;
                }
            }
        };

        // 搜索结果列表
        selectRV = findViewById(R.id.select_list);
        selectRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter is bound to the suggestionData instance, which suggestionData() refills.
        selectAdapter = new OfflineDownExpandAdapter(getApplicationContext());
        selectAdapter.setDatas(suggestionData);
        selectAdapter.setListener(downListener);
        selectRV.setAdapter(selectAdapter);
    }

    /**
     * 暂停基础数据时，同时暂停其它正在下载的数据
     */
    private void judgeBaseDataPase(OfflinDownItem item){
        // Only pausing the base data pauses the others; pausing any other item touches nothing
        // else.
        if (item.getName().equals("基础数据")) {
            if (doings != null && doings.size() > 0) {
                for (OfflinDownItem tmp : doings) {
                    if (!tmp.getName().equals("基础数据")) {
                        mOfflineDataManager.pause(tmp.getDataId());
                    }
                }
            }
        }
    }

    /**
     * Sets the state on the matching hot and item entries by dataId. It returns the name only from
     * the items match, and null when the dataId is not there. It then redraws both the city list
     * and the search results, so an open search also shows the new state.
     */
    private String changCityItemState(OfflineRecordInfo data , int state){
        // 热门城市
        for (OfflinDownItem item : hots) {
            if (data.getDataId().equals(item.getDataId())) {
                item.setState(state);   // 状态赋值
                break;
            }
        }

        String cityName = null;
        // 其它城市
        for (OfflinDownItem item : items) {
            if (data.getDataId().equals(item.getDataId())) {
                item.setState(state);   // 状态赋值
                cityName = item.getName();
                break;
            }
        }
        // 向adapter 中添加数据
        makeDownRVData();
        // Redraws the search results, whose rows are the same objects that were just updated.
        selectAdapter.notifyDataSetChanged();
        // 返回城市名称
        return cityName;
    }

    /**
     * 给recyclerView 加载的list集合赋值
     */
    private void makeDownRVData() {
        // 加载的list集合 判断
        if (mVisitables == null) {
            mVisitables = new ArrayList<>();
        }
        //清空数据
        mVisitables.clear();

        // A section and its title are added only when its list is non-empty, giving at most four
        // rows: hot title and list, then other title and list.
        if (hots != null && hots.size() > 0) {
            mVisitables.add(hotTitle);
            // A new bean list is created on each rebuild, wrapping the current list and
            // downListener.
            downloadListHots = new DownloadBeanList(hots,downListener);//热门
            mVisitables.add(downloadListHots);//热门
        }

        if (items != null && items.size() > 0) {
            mVisitables.add(itemTitle);
            downloadListItems = new DownloadBeanList(items,downListener);//其他
            mVisitables.add(downloadListItems);//其他
        }

        // Only the inner adapter is notified here.
        mCityDownAdapter.notifyDataSetChanged();
    }
    /************************************** 下载列表结束 **************************************/



    /************************************** 下载管理开始 **************************************/

    /**
     * 根据正在下载集合 和 下载完成集合的数量 赋值
     */
    private void judge() {
        // 下载管理没有数据时显示的界面
        if (doings.size() == 0 && finishs.size() == 0) {
            // With both lists empty, the placeholder is shown and the Visitable list is left as it
            // was.
            noDownManageDataLayout.setVisibility(View.VISIBLE);
            manageRV.setVisibility(View.GONE);
        }
        // 下载管理有数据时显示的界面
        else {
            noDownManageDataLayout.setVisibility(View.GONE);
            manageRV.setVisibility(View.VISIBLE);
            // The manage rows are rebuilt only when there is something to show.
            makeManageRVData();
        }
    }

    /**
     * 通知 管理界面数据变化
     */
    private void manmgeNotifyDataSetChanged() {
        // All manager redraws triggered by events go through judge, so the placeholder switching
        // stays in sync.
        judge();
    }

    private void addDowning(String cityName , OfflineRecordInfo data){
        // Returns without adding anything when the name is not valid, as happens when
        // changCityItemState finds no match.
        if ( !ValueUtil.isStringValid(cityName)){
            return;
        }
        // 把数据存放到对象中
        OfflinDownItem item = new OfflinDownItem();
        item.setName(cityName);
        item.setSize(data.getFileSize());
        item.setDownloadSize(data.getDownSize());
        item.setState(naviState(data.getStatus()));
        item.setDataId(data.getDataId());

        // De-duplicates by dataId, so a second start event for the same id adds no second row.
        boolean haveItem = false;
        if (doings.size()>0){
            for (OfflinDownItem tmp : doings){
                if ( tmp.getDataId().equals(item.getDataId())){
                    haveItem = true;
                    break;
                }
            }
        }

        if (!haveItem){
            doings.add(item);
        }


    }

    private void addFinish(String cityName , OfflineRecordInfo data){
        if ( !ValueUtil.isStringValid(cityName)){
            return;
        }

        // Reaching here with the base data name lifts the gate in onDown.
        if (cityName.equals("基础数据")){
            isDownBaseDataOver = true;
        }
        // 把数据存放到对象中
        OfflinDownItem item = new OfflinDownItem();
        item.setName(cityName);
        item.setSize(data.getFileSize());
        item.setDownloadSize(data.getDownSize());
        item.setState(naviState(data.getStatus()));
        item.setDataId(data.getDataId());

        // De-duplicates by dataId, the same way as addDowning.
        boolean haveItem = false;
        if (finishs.size()>0) {
            for (OfflinDownItem tmp : finishs){
                if (tmp.getDataId().equals(item.getDataId())){
                    haveItem = true;
                    break;
                }
            }
        }

        if (!haveItem){
            finishs.add(item);
        }
    }

    private void removeFinish(OfflineRecordInfo one){
        // The match is found first and removed after the loop, because removing from an ArrayList
        // during for-each iteration throws ConcurrentModificationException.
        OfflinDownItem remove = null;
        if (finishs.size()>0) {
            for (OfflinDownItem tmp : finishs){
                if (tmp.getDataId().equals(one.getDataId())){
                    remove = tmp;
                    break;
                }
            }
        }
        if (remove != null){
            finishs.remove(remove);
        }
    }

    private void removeDowning(OfflineRecordInfo one){
        // Same find-then-remove pattern as removeFinish, applied to doings.
        OfflinDownItem remove = null;
        if (doings.size()>0) {
            for (OfflinDownItem tmp : doings){
                if (tmp.getDataId().equals(one.getDataId())){
                    remove = tmp;
                    break;
                }
            }
        }
        if (remove != null){
            doings.remove(remove);
        }
    }

    private void upDoingItemState(OfflineRecordInfo data){
        // Updates state and downloaded size for the matching downloading entries. Redraws happen
        // only when the value from getPrNumber grows, so callbacks that leave it unchanged skip a
        // full list refresh.
        boolean needNotify = false;
        // 正在下载的数据
        if (doings != null && doings.size() > 0){
            for (OfflinDownItem item : doings) {
                if (item.getDataId().equals(data.getDataId())) {
                    int oldPrNumbe = item.getPrNumber();

                    item.setState(naviState(data.getStatus()));
                    item.setDownloadSize(data.getDownSize());

                    int newPrNumbe = item.getPrNumber();
                    // Compares the value before and after the size update; a shrinking or equal
                    // value does not trigger a redraw.
                    if (newPrNumbe > oldPrNumbe){
                        needNotify = true;
                    }
                }
            }
        }

        if (needNotify){
            // Both the inner adapter and its LRecyclerViewAdapter wrapper are notified.
            mManageDownAdapter.notifyDataSetChanged();
            mManageLRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 提示网络连接失败
     */
    private void showView() {
        // Shared network failure toast for the tab switch, download taps and finished item
        // deletes.
        Toast.makeText(this, "网络连接失败，请稍后重试", Toast.LENGTH_LONG).show();
    }

    /**
     * 初始化
     */
    private void initDownManageRV() {
        // The preference is read before autoDownload runs. During onCreate doings is still empty,
        // so this call starts nothing.
        autoDownload = ShareUtils.getBoolean(getApplicationContext(), "WiFi_auto_download_Map", false);
        autoDownload();

        // Created with the stored state. Toggling writes both the preference and the field, and
        // makeManageRVData re-syncs the switch on each rebuild.
        seting1 = new SettingTitle("WiFi自动更新", "最新离线包，图最新，点最全，搜索导航更便捷", true, autoDownload, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                ShareUtils.putBoolean(getApplicationContext(), "WiFi_auto_download_Map", b);
                autoDownload = b;
            }
        });

        // 没有 下载管理-数据时 显示的layout
        noDownManageDataLayout = findViewById(R.id.noDownManageDataLayout);

        //下载管理
        manageRV = findViewById(R.id.managelist);
        manageRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        manageRV.setPullRefreshEnabled(false);

        // The manager list uses the same adapter type as the city list but renders
        // mManageVisitables.
        mManageDownAdapter = new DownloadAdapter(new ListTypeFactory(), mManageVisitables);
        mManageLRecyclerViewAdapter = new LRecyclerViewAdapter(mManageDownAdapter);
        manageRV.setAdapter(mManageLRecyclerViewAdapter);


        // The base data entry cannot be deleted, and deleting a finished item also requires a
        // network connection.
        finishSelectListener = new ManageFinishAdapter.OnSelectListener() {
            @Override// 下载管理-下载完成-删除-单击事件
            public void onSelect(OfflinDownItem item) {
                if (item.getName().equals("基础数据")) {
                    return;
                }
                if (!checkNetWork()) {
                    showView();
                    return;
                }
                showHitDeleteDialog(item);
            }
        };

        // The base data entry is protected here too, but there is no network check before deleting
        // a downloading item.
        doingDeleteListener = new ManageDowningAdapter.OnSelectListener() {
            @Override// 下载管理-正在下载-删除-单击事件
            public void onSelect(OfflinDownItem item) {
                if (item.getName().equals("基础数据")) {
                    return;
                }
                showHitDeleteDialog(item);
            }
        };
    }

    /**
     * 判断是否有网络
     *
     * @return true : 有网
     */
    public boolean checkNetWork() {
        // Delegates to isNetConnect from the base class.
        return isNetConnect();
    }

    /**
     * 网络变化数据
     *
     * @param netMobile 网络类型
     */
    @Override
    public void onNetChange(int netMobile) {
        // When the network returns, auto download may resume the downloading items. When it is
        // lost, each downloading item is paused.
        super.onNetChange(netMobile);

        if (checkNetWork()) {
            autoDownload();
        } else {
            for (OfflinDownItem item : doings) {
                mOfflineDataManager.pause(item.getDataId());
            }
        }
    }

    /**
     * 自动下载
     */
    private void autoDownload() {
        // wifi && 自动下载 && 有 数据
        if (netMobile == 1 && autoDownload) {
            // Only when netMobile equals 1 and the switch is on, every entry in doings is started,
            // including entries that were paused.
            if (doings != null && doings.size() > 0) {
                for (OfflinDownItem tmp : doings) {
                    mOfflineDataManager.start(tmp.getDataId());
                }
            }
        }
    }

    /**
     * 显示下载管理-删除提示框
     *
     * @param one 需要删除的离线包数据
     */
    private void showHitDeleteDialog(OfflinDownItem one) {
        // Any earlier dialog is dismissed first, so at most one delete prompt is open.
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
                // Only asks the manager to remove the data. The lists change later in the type 4
                // branch of the listener.
                mOfflineDataManager.remove(one.getDataId());
            }

            @Override
            public void onCancel() {

            }
        });
        // The dialog is shown through the framework fragment manager from getFragmentManager.
        dialog.show(getFragmentManager(), "delete offline");
    }

    /**
     * Updates only doings by dataId and rebuilds the rows directly. It skips judge, so the
     * placeholder visibility is not changed here.
     */
    private void changManageItemState(OfflineRecordInfo data , int state){
        for (OfflinDownItem item : doings) {
            if (data.getDataId().equals(item.getDataId())) {
                item.setState(state);   // 状态赋值
                break;
            }
        }

        makeManageRVData();
    }

    private void makeManageRVData(){
        if (mManageVisitables == null){
            mManageVisitables = new ArrayList<>();
        }
        // Cleared in place for the same reason as mVisitables: the adapter holds this list
        // instance.
        mManageVisitables.clear();

        if (doings != null && doings.size() > 0) {
            mManageVisitables.add(downingTitle);
            downingList = new ManageDowningBeanList(doings,downListener,doingDeleteListener);
            mManageVisitables.add(downingList);
        }

        if (finishs != null && finishs.size() > 0) {
            mManageVisitables.add(downFinishTitle);
            downfinishList = new ManageFinishBeanList(finishs,finishSelectListener);
            mManageVisitables.add(downfinishList);
        }

        // The switch is synced with autoDownload on every rebuild, and the settings row is
        // appended even when both sections are empty.
        seting1.setSwitchState(autoDownload);
        mManageVisitables.add(seting1);
        mManageDownAdapter.notifyDataSetChanged();
    }

    /**
     * 把离线数据的下载状态转换为列表条目的状态
     * @param state 下载状态
     * @return 状态值
     */
    private int naviState(int state) {
        // Statuses without a case fall to the default and give 0, the same as not downloaded. For
        // example, status 2 (paused) becomes 3, while status 4 stays 4.
        int result = 0;
        switch (state) {
            case 0:// 未下载
                result = 0;
                break;
            case 1:// 下载中
                result = 1;
                break;
            case 2:// 暂停
                result = 3;
                break;
            case 4:// 下载完成
                result = 4;
                break;
            default:
                break;
        }
        return result;
    }

}
