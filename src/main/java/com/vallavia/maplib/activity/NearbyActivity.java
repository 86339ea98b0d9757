/*
 * Lists households near the current position, nearest first, for the aar008 value from the
 * launching Intent. Loading starts from the provider's current location at creation, or from the
 * first locationChanged if no location is ready yet. loaded blocks repeat requests and is reset
 * only on error, so the next fix retries. parse builds beans with formatted distances and sorts
 * them, and show swaps them into the adapter's list. Tapping the navigate button passes the bean's
 * coordinates to IntentDBUtils; any other tap reports the bean's ID to the host through
 * NotifyUtil.
 */
package com.vallavia.maplib.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallavia.maplib.R;
import com.vallavia.maplib.adpter.PoorListAdapter;
import com.vallavia.maplib.bean.PoorlistBean;
import com.vallavia.maplib.engine.loaction.MyLocationProvider;
import com.vallavia.maplib.engine.net.OkHttpClientManager;
import com.vallavia.maplib.utils.FormatUtil;
import com.vallavia.maplib.utils.IntentDBUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近的人：按当前位置列出辖区(aar008)内的贫困户，由近到远；点行看详情，点导航交给百度地图
 */
public class NearbyActivity extends BaseActivty {

    /**
     * The adapter holds this same list, so show changes it in place and then notifies instead of
     * replacing it.
     */
    private final List<PoorlistBean> data = new ArrayList<>();
    private PoorListAdapter adapter;
    private TextView emptyText;
    private String aar008;
    private boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        aar008 = getIntent().getStringExtra("aar008");
        emptyText = (TextView) findViewById(R.id.nearby_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PoorListAdapter(this, data);
        adapter.setOnItemClickListener(new PoorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, PoorListAdapter.ViewName itemName, int position) {
                PoorlistBean bean = data.get(position);
                if (itemName == PoorListAdapter.ViewName.PRACTISE) {
                    IntentDBUtils.getInstence().intent(NearbyActivity.this, bean.getLat(), bean.getLng());
                } else {
                    NotifyUtil.getInstance().showPorvertyDetail(bean.getID());
                }
            }

            @Override
            public void onItemLongClick(View view) {
            }
        });
        recyclerView.setAdapter(adapter);
        MyLocationProvider.getInstance().initLocation(getApplicationContext());
        TencentLocation location = MyLocationProvider.getInstance().getNowTLocation();
        if (location != null) {
            load(location);
        }
    }

    @Override
    public void locationChanged(TencentLocation location) {
        if (!loaded) {
            load(location);
        }
    }

    private void load(final TencentLocation location) {
        // Set before the request, so fixes that arrive while it is in flight do not start a second
        // one.
        loaded = true;
        // The host comes from the sjcj.gis.host system property when set, otherwise from the
        // built-in default.
        String url = "http://" + System.getProperty("sjcj.gis.host", "203.0.113.20:8082")
                + "/CQInterface/cnDataCollectService/getNearbyPoor?aar008=" + aar008
                + "&lat=" + location.getLatitude() + "&lng=" + location.getLongitude();
        OkHttpClientManager.getInstance().get(url, new OkHttpClientManager.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // Distances are measured from the location captured when the load started, not
                // from the newest fix.
                show(parse(json, location.getLatitude(), location.getLongitude()));
            }

            @Override
            public void onError(String code) {
                loaded = false;
                showToast("获取附近贫困户失败");
            }
        });
    }

    /**
     * 服务返回 {code, data:[{ID, name, idCard, poorType, address, lat, lng}]}(WGS-84)；按距当前位置由近到远排列
     */
    static List<PoorlistBean> parse(String json, double lat, double lng) {
        List<PoorlistBean> list = new ArrayList<>();
        // Raw distances are kept beside the beans because each bean stores only formatted text,
        // which cannot be compared as numbers. PoorlistBean defines no equals or hashCode, so each
        // bean object is its own key.
        final Map<PoorlistBean, Double> distances = new HashMap<>();
        JSONArray array = JSON.parseObject(json).getJSONArray("data");
        // A response without a data array produces an empty list.
        for (int i = 0; array != null && i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            PoorlistBean bean = new PoorlistBean();
            bean.setID(item.getString("ID"));
            bean.setName(item.getString("name"));
            bean.setIdCaed(item.getString("idCard"));
            bean.setPoorType(item.getString("poorType"));
            bean.setAddress(item.getString("address"));
            bean.setLat(item.getDoubleValue("lat"));
            bean.setLng(item.getDoubleValue("lng"));
            double distance = TencentLocationUtils.distanceBetween(lat, lng, bean.getLat(), bean.getLng());
            // The distance is rounded before formatting, e.g. 1234.6 becomes 1235.
            bean.setDistenss(FormatUtil.FormatDist((int) Math.round(distance)));
            list.add(bean);
            distances.put(bean, distance);
        }
        Collections.sort(list, new Comparator<PoorlistBean>() {
            @Override
            public int compare(PoorlistBean a, PoorlistBean b) {
                // Sorts ascending by raw distance, so 80 comes before 1500 even where the
                // formatted texts would order differently.
                return Double.compare(distances.get(a), distances.get(b));
            }
        });
        return list;
    }

    private void show(List<PoorlistBean> list) {
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
        // The empty hint shows only when the result has no rows.
        emptyText.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
