/*
 * Builds the home menu from hard-coded parallel arrays, filtered by a search title and by the
 * permissions in the logged-in user's token. getMenuList stores the Activity in a static field,
 * then refills the shared static tabList with three groups in a fixed order. Each group builder
 * calls hasIdentity, which reads the token through that stored Activity. LeaderFirstMenuList
 * builds a separate list of maps for the leader screen, and whether that list is empty also
 * decides if the first group's single entry appears. Because the state is static, calls are not
 * isolated: each call replaces the Activity and clears the list returned earlier.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.bean;

import android.app.Activity;

import com.neusoft.si.fp.chongqing.sjcj.R;
import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.PAuthToken;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组装菜单 -数据
 */

public class WorkMenu {

    /**
     * Read by hasIdentity to reach login storage and set by getMenuList and LeaderFirstMenuList;
     * before either has run, it holds its default null.
     */
    private static Activity activity;

    /**
     * The same instance is cleared and refilled by every getMenuList call, so a caller holding an
     * earlier result sees it change.
     */
    static List<List<MenuBean>> tabList = new ArrayList<>();


    public static List<List<MenuBean>> getMenuList(Activity mActivity, String title) {
        activity = mActivity;
        if (tabList == null) {
            tabList = new ArrayList<>();
        } else {

            tabList.clear();
        }

        // The order fixes the tab index: 0 is the first entry, 1 the second group and 2 the third.
        // All three positions are always present, though any group may be empty.
        tabList.add(getMainFirst(title));
        tabList.add(getMainTwo(title));
        tabList.add(getMainThree(title));
        return tabList;
    }



    /**
     * Unlike the other groups, this entry's own permission is never checked. It appears when the
     * title matches and the user holds at least one leader permission from LeaderFirstMenuList.
     */
    private static List<MenuBean> getMainFirst(String title) {
        List<MenuBean> mainIndexList = new ArrayList<>();

        //菜单名称
        String[] MenuName = new String[]{ "决策分析"};
        //菜单图标
        int[] MenuImage = new int[]{R.drawable.icon1_8};
        //菜单URL
        String[] MenuUrl = new String[]{"xmzj/index.html"};
        //菜单权限
        String[] MenuPermissions = new String[]{"app_xmzj_xmzjxxcj"};

        for (int i = 0; i < MenuName.length; i++) {

            // A null or empty title keeps every entry; otherwise a substring match decides, e.g.
            // title "分析" keeps "决策分析".
            if (title == null || title.equals("") || MenuName[i].contains(title)) {
                if (i < MenuImage.length ) {
                    // Builds the whole leader map list only to test its size, which also reassigns
                    // activity to the same value.
                    if(LeaderFirstMenuList(activity).size()>0){

                        MenuBean bean = new MenuBean();
                        bean.setMenuDrawle(MenuImage[i]);
                        bean.setMenuName(MenuName[i]);
                        bean.setUrlArray(MenuUrl[i]);
                        bean.setPermission(MenuPermissions[i]);
                        mainIndexList.add(bean);
                    }
                }
            }
        }
        return mainIndexList;

    }

    private static List<MenuBean> getMainTwo(String title) {
        List<MenuBean> mainTwoList = new ArrayList<>();
        //菜单名称
        String[] MenuName = new String[]{"贫困户信息核实", "专项查询", "签到", "工作日志", "到岗签到查询"};
        //菜单图标
        int[] MenuImage = new int[]{R.drawable.cun_cuoshi_new, R.drawable.fpzx, R.drawable.qd, R.drawable.gzrz, R.drawable.dgcx};
        //菜单URL
        String[] MenuUrl = new String[]{"sjtl/pkhindex.html", "zzb/fpzxIndex.html", "zzb/signIndex.html", "zzb/logQuery.html", "zzb/qdtjChart.html"};
        String[] MenuPermissions = new String[]{"app_sjtl_pkhxxhs", "app_zzb_zxcx","app_zzb_qd", "app_zzb_gzrz", "app_zzb_qdtj"};

        for (int i = 0; i < MenuName.length; i++) {

            // Index i is shared by all four arrays, but only MenuImage is bounds-checked, so
            // MenuUrl and MenuPermissions must be at least as long as MenuName. Because the match
            // uses contains, title "签到" selects both "签到" and "到岗签到查询", each kept only if its
            // permission is held.
            if (i < MenuImage.length && (title == null || title.equals("") || MenuName[i].contains(title)) && hasIdentity(MenuPermissions[i])) {
                MenuBean bean = new MenuBean();
                bean.setMenuDrawle(MenuImage[i]);
                bean.setMenuName(MenuName[i]);
                bean.setUrlArray(MenuUrl[i]);
                bean.setPermission(MenuPermissions[i]);
                mainTwoList.add(bean);
            }
        }
        return mainTwoList;
    }


    private static List<MenuBean> getMainThree(String title) {
        List<MenuBean> mainTheLastList = new ArrayList<>();
        //菜单名称
        String[] MenuName = new String[]{"信息维护", "户疑似漏评", "人口疑似漏评", "户清退", "人口清退", "贫困区域情况统计", "两不愁三保障", "脱贫人口回头看"};
        //菜单图标
        int[] MenuImage = new int[]{R.drawable.icon1_1, R.drawable.icon1_2, R.drawable.icon1_5, R.drawable.icon1_3, R.drawable.icon1_6, R.drawable.icon1_4, R.drawable.icon1_8, R.drawable.icon1_12};
        //菜单URL
        String[] MenuUrl = new String[]{"app/index.html", "app/leakageIndex.html", "app/familymemberLeakageIndex.html", "app/clearExitList.html", "app/clearExitPopulationIndex.html", "app/pkqyqkChart.html", "jdlk/lbcsbz/index.html", "jdlk/huitoukan/index.html"};
        String[] MenuPermissions = new String[]{"app_jdlk_pkhxxcj", "app_jdlk_xsb", "app_jdlk_rkyslp", "app_jdlk_qt", "app_jdlk_rkqt", "app_jdlk_pkqyqk", "app_jdlk_lbcsbz", "app_jdlk_htk"};

        for (int i = 0; i < MenuName.length; i++) {

            // Same filter as the second group: e.g. title "漏评" selects "户疑似漏评" and "人口疑似漏评", and
            // each is then kept only if hasIdentity finds its permission key.
            if (i < MenuImage.length && (title == null || title.equals("") || MenuName[i].contains(title))&&hasIdentity(MenuPermissions[i])) {

                MenuBean bean = new MenuBean();
                bean.setMenuDrawle(MenuImage[i]);
                bean.setMenuName(MenuName[i]);
                bean.setUrlArray(MenuUrl[i]);
                bean.setPermission(MenuPermissions[i]);
                mainTheLastList.add(bean);
            }

        }


        return mainTheLastList;
    }



    /*菜单list */
    public static List<Map<String, Object>> LeaderFirstMenuList(Activity mactivity) {
        // Overwrites the shared Activity so that hasIdentity reads the right storage even when
        // this method is called directly.
        activity = mactivity;
        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

        //设置图标
        int[] imageArray = {R.drawable.leader_second_1, R.drawable.leader_second_2, R.drawable.leader_second_3, R.drawable.leader_second_4, R.drawable.leader_second_5, R.drawable.leader_second_6, R.drawable.leader_second_7, R.drawable.leader_second_8};
        //后面加图标名称、地址
        String[] imageName = {"整体区域", "特定区域", "深度贫困", "两不愁三保障", "项目资金", "帮扶责任人", "预警监测", "督查整改"};
        String[] urlArray = {"leader/ztqy/echart.html", "leader/tdqy/echart.html", "leader/sdpkqy/echart.html", "leader/lbcsbz/echart.html", "leader/xmzj/echart.html", "leader/bfzrr/echart.html", "leader/yjjc/echart.html", "leader/wtzg/echart.html"};
        String[] permissions = {"app_leader_ztqy",  "app_leader_tdqy", "app_leader_sdpkqy",  "app_leader_lbcsbz","app_leader_xmzj", "app_leader_bfzrr", "app_leader_yjjc",  "app_leader_wtzg"};

        int[] color = { R.color.black, R.color.black, R.color.black, R.color.black, R.color.black, R.color.black, R.color.black, R.color.black};
        //生成动态数组，设置数据
        for (int i = 0; i < imageArray.length; i++) {
            // The loop runs over the eight icons, but only imageName is length-checked; urlArray,
            // permissions and color are indexed directly and must be at least as long. Each kept
            // map carries image, text, url, name (the permission key) and color.
            if (i < imageName.length) {
                if (hasIdentity(permissions[i])) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("image", imageArray[i]);
                    map.put("text", imageName[i]);
                    map.put("url", urlArray[i]);
                    map.put("name", permissions[i]);
                    map.put("color", color[i]);
                    listItems.add(map);
                }
            }
        }


        return listItems;
    }



    /**
     * Returns true only when the stored login token exists, has a menu list, and some entry's name
     * equals permission exactly. A missing token or a missing menu list gives false.
     */
    private static boolean hasIdentity(String permission) {
        boolean temp = false;
        if(StorageFactory.getFactory("LOGIN").
                getSingleton(activity, LoginSingleton.class).getPtoken()!=null){
            // Fetches the singleton a second time; both lookups go through the static activity.
            PAuthToken ptoken = StorageFactory.getFactory("LOGIN").
                    getSingleton(activity, LoginSingleton.class).getPtoken();
            if (ptoken.getMenuInfo() != null) {
                //遍历ptoken中的menuInfo，查找名称与权限相同的一项
                List<PAuthToken.MenuInfo> mi = ptoken.getMenuInfo();
                for (PAuthToken.MenuInfo menuInfo : mi) {
                    // Calling equals on permission means an entry with a null name simply fails to
                    // match; every caller passes a non-null literal.
                    if (permission.equals(menuInfo.getName())) {
                        temp = true;
                        break;
                    }
                }
            }
        }

        return temp;
    }

}
