// Stand-in for the native offline-data registry (NaviDownload): the cities queued for download, their data units and statuses.
package com.selverix.standin;

import com.selverix.dbdownload.CityRec;
import com.selverix.dbdownload.CityUnit;
import com.selverix.jni.NaviDownload;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One record per zone code, in the order first queued; callers get copies, and write back through update. */
@Implements(NaviDownload.class)
public class ShadowNaviDownload {
    private static final Map<Integer, CityRec> RECS = new LinkedHashMap<>();

    @Implementation
    protected static synchronized int add(int distCode, int zoneCode, int mapKind, String name, String nameFirst, CityUnit unit) {
        CityRec rec = RECS.get(zoneCode);
        if (rec == null) {
            RECS.put(zoneCode, rec = new CityRec());
            rec.mZoneCode = zoneCode;
            rec.mDistCode = distCode;
            rec.mName = name;
            rec.mNameFirst = nameFirst;
        }
        rec.mMapKind |= mapKind;
        CityUnit u = unit(rec, mapKind);
        copy(unit, u);
        u.mMapKind = mapKind;
        u.mZoneCode = zoneCode;
        u.mStatus = CityUnit.DOWNLOAD_LOAD_STAUS_WAIT;
        return 0;
    }

    /** The record of a zone holding any of the kinds in the mask. */
    @Implementation
    protected static synchronized CityRec getCityRecByCode(int zoneCode, int kindMask) {
        CityRec rec = RECS.get(zoneCode);
        return rec != null && (rec.mMapKind & kindMask) != 0 ? copy(rec) : null;
    }

    @Implementation
    protected static synchronized int getCityRecCountByStatus(boolean finished) {
        return byStatus(finished).size();
    }

    @Implementation
    protected static synchronized CityRec getCityRecByStatus(boolean finished, int idx) {
        List<CityRec> recs = byStatus(finished);
        return idx >= 0 && idx < recs.size() ? copy(recs.get(idx)) : null;
    }

    @Implementation
    protected static synchronized CityUnit getCityUnit(int zoneCode, int mapKind) {
        CityRec rec = RECS.get(zoneCode);
        return rec != null && (rec.mMapKind & mapKind) != 0 ? copy(unit(rec, mapKind), new CityUnit()) : null;
    }

    @Implementation
    protected static synchronized CityUnit getCityUnitWithStatus(int zoneCode, int status) {
        CityRec rec = RECS.get(zoneCode);
        if (rec != null) for (CityUnit u : units(rec)) if (u.mStatus == status) return copy(u, new CityUnit());
        return null;
    }

    /** The next waiting unit, of the given zone first, else of any zone. */
    @Implementation
    protected static synchronized CityUnit getWaitCityUnit(int zoneCode) {
        CityUnit u = getCityUnitWithStatus(zoneCode, CityUnit.DOWNLOAD_LOAD_STAUS_WAIT);
        for (CityRec rec : RECS.values()) if (u == null) u = getCityUnitWithStatus(rec.mZoneCode, CityUnit.DOWNLOAD_LOAD_STAUS_WAIT);
        return u;
    }

    @Implementation
    protected static synchronized int update(int zoneCode, int mapKind, CityUnit unit, boolean finishFlag) {
        CityRec rec = RECS.get(zoneCode);
        if (rec == null || (rec.mMapKind & mapKind) == 0) return -1;
        copy(unit, unit(rec, mapKind));
        return 0;
    }

    @Implementation
    protected static int start(int zoneCode, int mapKind) {
        return status(zoneCode, mapKind, CityUnit.DOWNLOAD_LOAD_STAUS_WAIT);
    }

    @Implementation
    protected static int resume(int zoneCode, int mapKind) {
        return status(zoneCode, mapKind, CityUnit.DOWNLOAD_LOAD_STAUS_WAIT);
    }

    @Implementation
    protected static int pause(int zoneCode, int mapKind) {
        return status(zoneCode, mapKind, CityUnit.DOWNLOAD_LOAD_STAUS_PAUSE);
    }

    /** Drops a unit; a record with no units left goes too. */
    @Implementation
    protected static synchronized boolean remove(int zoneCode, int mapKind) {
        CityRec rec = RECS.get(zoneCode);
        if (rec == null || (rec.mMapKind & mapKind) == 0) return false;
        copy(new CityUnit(), unit(rec, mapKind));
        rec.mMapKind &= ~mapKind;
        if (rec.mMapKind == 0) RECS.remove(zoneCode);
        return true;
    }

    @Resetter
    public static synchronized void reset() {
        RECS.clear();
    }

    private static synchronized int status(int zoneCode, int mapKind, int status) {
        CityRec rec = RECS.get(zoneCode);
        if (rec == null || (rec.mMapKind & mapKind) == 0) return -1;
        unit(rec, mapKind).mStatus = status;
        return 0;
    }

    /** A record is finished when every unit it holds is. */
    private static List<CityRec> byStatus(boolean finished) {
        List<CityRec> out = new ArrayList<>();
        for (CityRec rec : RECS.values()) {
            boolean done = true;
            for (CityUnit u : units(rec)) done &= u.mStatus == CityUnit.DOWNLOAD_LOAD_STAUS_FINISH;
            if (done == finished) out.add(rec);
        }
        return out;
    }

    /** Map and POI data have units of their own; the base, nation and navigation data go in the navigation unit. */
    private static CityUnit unit(CityRec rec, int mapKind) {
        switch (mapKind) {
            case CityUnit.MAP_KIND_MAP: return rec.mMapUnit;
            case CityUnit.MAP_KIND_POI: return rec.mPoiUnit;
            case CityUnit.MAP_KIND_RBMP: return rec.mRbmpUnit;
            default: return rec.mNavUnit;
        }
    }

    private static List<CityUnit> units(CityRec rec) {
        List<CityUnit> out = new ArrayList<>();
        for (int kind : new int[] {CityUnit.MAP_KIND_MAN, CityUnit.MAP_KIND_NATOL, CityUnit.MAP_KIND_NAV, CityUnit.MAP_KIND_MAP,
                CityUnit.MAP_KIND_POI, CityUnit.MAP_KIND_RBMP}) {
            if ((rec.mMapKind & kind) != 0) out.add(unit(rec, kind));
        }
        return out;
    }

    private static CityRec copy(CityRec rec) {
        CityRec c = new CityRec();
        c.mMapKind = rec.mMapKind;
        c.mZoneCode = rec.mZoneCode;
        c.mDistCode = rec.mDistCode;
        c.mName = rec.mName;
        c.mNameFirst = rec.mNameFirst;
        c.mProvName = rec.mProvName;
        copy(rec.mMapUnit, c.mMapUnit);
        copy(rec.mNavUnit, c.mNavUnit);
        copy(rec.mPoiUnit, c.mPoiUnit);
        copy(rec.mRbmpUnit, c.mRbmpUnit);
        return c;
    }

    private static CityUnit copy(CityUnit from, CityUnit to) {
        to.mMapKind = from.mMapKind;
        to.mZoneCode = from.mZoneCode;
        to.mDataSize = from.mDataSize;
        to.mDownloadSize = from.mDownloadSize;
        to.mStatus = from.mStatus;
        to.mFileName = from.mFileName;
        to.mSubDir = from.mSubDir;
        return to;
    }
}
