// Stand-in for the native POI engine (NaviPoi): a small table of districts and POIs answers city, nearby and in-city keyword searches.
package com.selverix.standin;

import com.selverix.domain.GeoLocation;
import com.selverix.domain.SdbDistDesc;
import com.selverix.domain.SdbKindDesc;
import com.selverix.domain.SdbPoiNumRec;
import com.selverix.domain.SdbPoiRec;
import com.selverix.jni.NaviPoi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

@Implements(NaviPoi.class)
public class ShadowNaviPoi {
    /** Districts: code, parent code, level (1 province, 2 city, 3 district), name, pinyin initials, longitude, latitude. */
    private static final Object[][] DISTRICTS = {
            {500000, 0, 2, "重庆市", "CQS", 106.5516, 29.5630},
            {500103, 500000, 3, "渝中区", "YZQ", 106.5689, 29.5528},
            {500105, 500000, 3, "江北区", "JBQ", 106.5743, 29.6066},
            {500106, 500000, 3, "沙坪坝区", "SPBQ", 106.4568, 29.5411},
            {510000, 0, 1, "四川省", "SCS", 104.0757, 30.6511},
            {510100, 510000, 2, "成都市", "CDS", 104.0665, 30.5723},
            {510104, 510100, 3, "锦江区", "JJQ", 104.0834, 30.6562},
    };
    /** POIs: name, address, telephone, district code, kind code, longitude, latitude. */
    private static final Object[][] POIS = {
            {"解放碑加油站", "民族路1号", "023-60000001", 500103, NaviPoi.POI_KINDCODE_GAS, 106.5770, 29.5590},
            {"较场口停车场", "较场口2号", "023-60000002", 500103, NaviPoi.POI_KINDCODE_PARKING, 106.5720, 29.5520},
            {"渝中区人民医院", "中山路3号", "023-60000003", 500103, NaviPoi.POI_KINDCODE_HOSPTAIL, 106.5530, 29.5560},
            {"观音桥加油站", "建新路4号", "023-60000004", 500105, NaviPoi.POI_KINDCODE_GAS, 106.5330, 29.5760},
            {"沙坪坝加油站", "小龙坎5号", "023-60000005", 500106, NaviPoi.POI_KINDCODE_GAS, 106.4560, 29.5410},
            {"锦江停车场", "春熙路6号", "028-60000006", 510104, NaviPoi.POI_KINDCODE_PARKING, 104.0810, 30.6570},
    };
    /** The kinds the POIs have, all top-level. */
    private static final Object[][] KINDS = {
            {NaviPoi.POI_KINDCODE_GAS, "加油站"}, {NaviPoi.POI_KINDCODE_PARKING, "停车场"}, {NaviPoi.POI_KINDCODE_HOSPTAIL, "医院"},
    };

    private static List<SdbDistDesc> dists = new ArrayList<>();
    private static List<SdbPoiRec> around = new ArrayList<>(), inCity = new ArrayList<>();
    private static List<SdbPoiNumRec> cityCounts = new ArrayList<>();
    private static int cityCode;

    /** Cities whose pinyin initials start with the key (MNaviPoi passes its isFirstPy second) or whose name holds it. */
    @Implementation
    protected void distSrchByKeyword(String sKey, boolean isGlobal, boolean isSort) {
        dists = new ArrayList<>();
        for (Object[] d : DISTRICTS) {
            if ((int) d[2] == 2 && (isGlobal ? ((String) d[4]).startsWith(sKey) : ((String) d[3]).contains(sKey))) {
                dists.add(dist(d));
            }
        }
    }

    @Implementation
    protected int getDistCount() {
        return dists.size();
    }

    @Implementation
    protected SdbDistDesc getDistByIdx(int index) {
        return dists.get(index);
    }

    @Implementation
    protected SdbDistDesc getDistByCode(long cityId) {
        Object[] d = row(cityId);
        return d == null ? null : dist(d);
    }

    /** The lowest district whose centre is nearest the position. */
    @Implementation
    protected SdbDistDesc getLowestDistByPos(long centX, long centY) {
        GeoLocation at = new GeoLocation(centX, centY);
        return dist(Arrays.stream(DISTRICTS).filter(d -> (int) d[2] == 3)
                .min(Comparator.comparingDouble(d -> ShadowNaviCus.metres(at, pos(d[5], d[6])))).get());
    }

    /** The district's parent row, none for a top-level one. */
    @Implementation
    protected SdbDistDesc getDistUpper(long cityId) {
        Object[] d = row(cityId);
        return d == null || (int) d[1] == 0 ? null : dist(row((int) d[1]));
    }

    @Implementation
    protected SdbKindDesc[] getPoiKindBig() {
        SdbKindDesc[] kinds = new SdbKindDesc[KINDS.length];
        for (int i = 0; i < KINDS.length; i++) {
            kinds[i] = new SdbKindDesc();
            kinds[i].code = (int) KINDS[i][0];
            kinds[i].name = (String) KINDS[i][1];
        }
        return kinds;
    }

    @Implementation
    protected SdbKindDesc[] getPoiKindLow(int kindCode) {
        return new SdbKindDesc[0];
    }

    /** POIs of the kinds within radius metres of the location, with the key in their name when one is given, nearest first. */
    @Implementation
    protected void aroundQuery(String sKey, int[] kindCode, int radius, int searchKind, boolean isKeepLast, GeoLocation location) {
        around = new ArrayList<>();
        for (int i = 0; i < POIS.length; i++) {
            SdbPoiRec rec = rec(i, location);
            boolean ofKind = false;
            for (int kind : kindCode) {
                ofKind |= kind == rec.kind_code;
            }
            if (ofKind && rec.distance <= radius && (sKey == null || rec.name.contains(sKey))) {
                around.add(rec);
            }
        }
        around.sort(Comparator.comparingInt(r -> r.distance));
        NaviPoi.SearchFinishNotify(around.size());
    }

    @Implementation
    protected int getAroundResCount() {
        return around.size();
    }

    @Implementation
    protected SdbPoiRec getAroundResByIdx(int no) {
        return around.get(no);
    }

    /**
     * POIs of the city with the key in their name or address, nearest first from the centre when one is given (else in table
     * order); every city's count of such POIs is kept for the suggestions.
     */
    @Implementation
    protected void cityQuery(long cityId, String sKey, boolean isKeepLast, boolean isKeepDistrict, boolean isAreaRestrict,
            long centerX, long centerY) {
        GeoLocation centre = centerX == 0 && centerY == 0 ? null : new GeoLocation(centerX, centerY);
        inCity = new ArrayList<>();
        cityCounts = new ArrayList<>();
        cityCode = (int) cityId;
        for (Object[] d : DISTRICTS) {
            if ((int) d[2] == 2) {
                SdbPoiNumRec count = new SdbPoiNumRec();
                count.cityCode = (int) d[0];
                count.cityName = (String) d[3];
                for (int i = 0; i < POIS.length; i++) {
                    if (cityOf((int) POIS[i][3]) == count.cityCode && (((String) POIS[i][0]).contains(sKey) || ((String) POIS[i][1]).contains(sKey))) {
                        count.count++;
                        if (count.cityCode == cityId) {
                            inCity.add(rec(i, centre));
                        }
                    }
                }
                if (count.count > 0) {
                    cityCounts.add(count);
                }
            }
        }
        if (centre != null) {
            inCity.sort(Comparator.comparingInt(r -> r.distance));
        }
        NaviPoi.SearchFinishNotify(inCity.size());
    }

    @Implementation
    protected int getCityResCount() {
        return inCity.size();
    }

    @Implementation
    protected SdbPoiRec getCityResByIdx(int index) {
        return inCity.get(index);
    }

    @Implementation
    protected int getCityResCode() {
        return cityCode;
    }

    @Implementation
    protected int getPoiNumCount() {
        return cityCounts.size();
    }

    @Implementation
    protected SdbPoiNumRec getPoiNumRec(int index) {
        return cityCounts.get(index);
    }

    private static Object[] row(long code) {
        for (Object[] d : DISTRICTS) {
            if ((int) d[0] == code) {
                return d;
            }
        }
        return null;
    }

    private static int cityOf(int code) {
        Object[] d = row(code);
        while (d != null && (int) d[2] > 2) {
            d = row((int) d[1]);
        }
        return d == null ? 0 : (int) d[0];
    }

    private static GeoLocation pos(Object lon, Object lat) {
        return new GeoLocation((long) ((double) lon * 9216000), (long) ((double) lat * 9216000));
    }

    private static SdbDistDesc dist(Object[] d) {
        return new SdbDistDesc((int) d[0], (String) d[3], pos(d[5], d[6]), (String) d[4]);
    }

    /** POI row i as the engine gives it, with its distance in metres from a position (0 without one). */
    private static SdbPoiRec rec(int i, GeoLocation from) {
        Object[] p = POIS[i];
        SdbPoiRec rec = new SdbPoiRec();
        rec.name = (String) p[0];
        rec.addr = (String) p[1];
        rec.tel = (String) p[2];
        rec.district = (String) row((int) p[3])[3];
        rec.kind_code = (int) p[4];
        rec.pos.set(pos(p[5], p[6]));
        rec.guide_pos.set(rec.pos);
        rec.poiId.set(rec.kind_code, i + 1, 0, 0);
        rec.distance = from == null ? 0 : (int) Math.round(ShadowNaviCus.metres(from, rec.pos));
        return rec;
    }

    @Resetter
    public static void reset() {
        dists = new ArrayList<>();
        around = new ArrayList<>();
        inCity = new ArrayList<>();
        cityCounts = new ArrayList<>();
        cityCode = 0;
    }
}
