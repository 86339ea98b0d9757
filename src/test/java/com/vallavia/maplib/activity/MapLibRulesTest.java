/*
 * Checks three behaviours of the map library under Robolectric. GpsUtil converts WGS-84 to GCJ-02.
 * NearbyActivity.parse turns a JSON reply into households sorted by distance from a given point.
 * PoorListAdapter's navigation icon reaches IntentDBUtils, which opens a store page while the
 * Baidu Map package is absent and a baidumap navigation link once it is installed.
 */
package com.vallavia.maplib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.FrameLayout;

import com.talrirex.lantario.geometry.LatLng;
import com.vallavia.maplib.R;
import com.vallavia.maplib.adpter.PoorListAdapter;
import com.vallavia.maplib.bean.PoorlistBean;
import com.vallavia.maplib.utils.GpsUtil;
import com.vallavia.maplib.utils.IntentDBUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Rules the map library's jobs rest on: coordinate conversion, distances and order of nearby households, navigation hand-off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapLibRulesTest {

    @Test
    public void wgs84IsShiftedToGcj02InsideChinaOnly() {
        // A point inside China moves by about 0.00140° of latitude and 0.00624° of longitude,
        // checked to 1e-9.
        LatLng p = GpsUtil.gps84_To_Gcj02(39.915, 116.404);
        assertEquals(39.91640428150164, p.getLatitude(), 1e-9);
        assertEquals(116.41024449916938, p.getLongitude(), 1e-9);
        // Outside China the input must come back unchanged, so the delta is exactly 0.
        LatLng paris = GpsUtil.gps84_To_Gcj02(48.8566, 2.3522);
        assertEquals(48.8566, paris.getLatitude(), 0);
        assertEquals(2.3522, paris.getLongitude(), 0);
    }

    @Test
    public void nearbyHouseholdsAreOrderedByDistanceInMetresOrKilometres() {
        // Rows arrive farthest first, so the assertions prove that parse sorts them. The near row
        // lies 0.001° north of the origin, about 111 m. The far row lies 0.02° north, about 2224
        // m, which is written with one decimal in kilometres.
        String json = "{\"code\":0,\"data\":["
                + "{\"ID\":\"far\",\"name\":\"王五\",\"lat\":29.58,\"lng\":106.55},"
                + "{\"ID\":\"near\",\"name\":\"赵六\",\"lat\":29.561,\"lng\":106.55}]}";
        List<PoorlistBean> list = NearbyActivity.parse(json, 29.56, 106.55);
        assertEquals("near", list.get(0).getID());
        assertEquals("111米", list.get(0).getDistenss());
        assertEquals("2.2公里", list.get(1).getDistenss());
        // A reply with no data array gives an empty list, not an exception.
        assertTrue(NearbyActivity.parse("{\"code\":0}", 29.56, 106.55).isEmpty());
    }

    @Test
    public void navigationIconOfNearbyRowHandsOffToBaiduMap() {
        final NaviActivity activity = Robolectric.buildActivity(NaviActivity.class).setup().get();
        PoorlistBean bean = new PoorlistBean();
        bean.setLat(29.561);
        bean.setLng(106.55);
        final List<PoorlistBean> data = new ArrayList<>(Collections.singletonList(bean));
        final List<PoorListAdapter.ViewName> clicks = new ArrayList<>();
        PoorListAdapter adapter = new PoorListAdapter(activity, data);
        // The listener records which part of the row was clicked. It sends only PRACTISE clicks to
        // IntentDBUtils, with that row's coordinates.
        adapter.setOnItemClickListener(new PoorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, PoorListAdapter.ViewName itemName, int position) {
                clicks.add(itemName);
                if (itemName == PoorListAdapter.ViewName.PRACTISE) {
                    IntentDBUtils.getInstence().intent(activity, data.get(position).getLat(), data.get(position).getLng());
                }
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
        // The holder is created and bound directly for row 0, with no RecyclerView around it.
        PoorListAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        holder.itemView.findViewById(R.id.toBdNavi).performClick();
        assertEquals(PoorListAdapter.ViewName.ITEM, clicks.get(0));
        assertEquals(PoorListAdapter.ViewName.PRACTISE, clicks.get(1));
        assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(activity).getNextStartedActivity().getDataString());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Installing the package switches the same click to the navigation URI. The earlier
        // getNextStartedActivity call consumed the store intent, so this call returns the new one.
        shadowOf(activity.getPackageManager()).installPackage(baidu);
        holder.itemView.findViewById(R.id.toBdNavi).performClick();
        Intent navi = shadowOf(activity).getNextStartedActivity();
        // The row's raw coordinates are passed with coord_type wgs84.
        assertEquals("baidumap://map/navi?location=29.561,106.55&coord_type=wgs84&src=andr.baidu.openAPIdemo", navi.getDataString());
    }
}
