/*
 * Supports a menu icon grid: parallel arrays are turned into per-item maps, a module name is
 * checked against the menu entries of the stored login token, and a GridView's height is set to
 * the sum of measured row heights. Only getInitData touches the static data_list, replacing it on
 * each call.
 */
package com.neusoft.si.fp.chongqing.sjcj.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.neusoft.si.lib.lvrip.base.storage.StorageFactory;
import com.neusoft.si.lib.lvrip.base.token.PAuthToken;
import com.neusoft.si.lvlogin.lib.inspay.singleton.LoginSingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerminssionUtil {

    private static List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();

    /**
     * Loops icon.length times, so iconName, url and permission must each be at least that long or
     * an ArrayIndexOutOfBoundsException is thrown; a fresh list is built each call.
     */
    public static List<Map<String, Object>> getInitData(int[] icon, String[] iconName, String[] url, String[] permission, Boolean isE) {
        data_list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            map.put("url", url[i]);
            map.put("permission", permission[i]);
            data_list.add(map);
        }

        return data_list;
    }

    public static boolean hasIdentity(Context context,
                                      String moudleName) {

        // Returns false when no token is stored or it has no menu info, and otherwise true only on
        // an exact, case-sensitive match with a MenuInfo name; moudleName must be non-null once
        // any menu entry exists.
        if (StorageFactory.getFactory("LOGIN")
                .getSingleton(context, LoginSingleton.class).getPtoken() != null) {
            PAuthToken token = StorageFactory
                    .getFactory("LOGIN")
                    .getSingleton(context, LoginSingleton.class).getPtoken();
            if (token.getMenuInfo() != null) {
                for (PAuthToken.MenuInfo mi : token.getMenuInfo()) {
                    if (moudleName.equals(mi.getName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public static void setListViewHeightBasedOnChildren(GridView gridView) {
        // 获取GridView对应的Adapter
        try {
            ListAdapter listAdapter = gridView.getAdapter();
            if (listAdapter == null) {
                return;
            }

            int totalHeight = 0;
            // 按每行4列计算行数
            int n;
            // Row count is the item count divided by 4, rounded up: 9 items give 2 + 1 = 3 rows, 8
            // give 2, and 0 give a height of 0.
            if (listAdapter.getCount() % 4 == 0) {
                n = listAdapter.getCount() / 4;
            } else {
                n = listAdapter.getCount() / 4 + 1;
            }
            // Measures adapter positions 0 to n-1, one view per row, with UNSPECIFIED specs from
            // measure(0, 0); no vertical spacing is added.
            for (int i = 0; i < n; i++) {
                View listItem = listAdapter.getView(i, null, gridView);
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight();// 统计所有行的总高度
            }

            ViewGroup.LayoutParams params = gridView
                    .getLayoutParams();
            params.height = totalHeight;

            gridView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
