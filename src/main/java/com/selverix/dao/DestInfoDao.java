/*
 * Stores a route as 201 DestInfo slots: slots 0 to 199 are via points and slot 200 is the
 * destination. Every change goes through save, which stamps the slot number into the entry's idx.
 * save writes either to the DestInfoCache singleton, while mIsUseCache is true, or to the
 * SharedPreferences file "destinfo" under per-slot keys built by makeKey. addVia and addViaReverse
 * first call sort to pack unpassed via points to the front. The counting and lookup methods only
 * look at valid entries, with status 1 meaning an ordinary unpassed point.
 */
package com.selverix.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.selverix.domain.DestInfo;
import com.selverix.domain.HisDest;

import java.util.Calendar;

/**
 * 目的地及途经地信息
 */
public class DestInfoDao {
    /**
     * Slot VIA_MAX (200) is the destination, so there is one more slot than there are via places.
     */
    private static final int DEST_MAX = 201;
    private static final int VIA_MAX  = 200;

    private Context mContext;
    private SharedPreferences mSp;
    private SharedPreferences.Editor mEditor;

    private DestInfo mDestInfoArray[];

    /**
     * The constructor's reads already follow this flag, so it picks the store from the very first
     * load on.
     */
    boolean mIsUseCache = true;

    /**
     * Key strings for a single slot. makeKey overwrites them on each save or read; because they
     * are shared fields, makeKey must run just before they are used.
     */
    private String valid;
    private String passed;
    private String no;
    private String sectIdx;
    private String calcCond;
    private String cusPointAttr;
    private String name;
    private String addr;
    private String tel;
    private String posLon;
    private String posLat;
    private String guidePosLon;
    private String guidePosLat;
    private String poiKindCode;
    private String chargePileId;
    private String status;

    private DestInfo mStartInfo;

    private String dest = "dest";

    public DestInfoDao(Context context) {
        mStartInfo = new DestInfo();
        mContext = context;
        mSp = mContext.getSharedPreferences("destinfo", Context.MODE_PRIVATE);
        mEditor = mSp.edit();

        mDestInfoArray = new DestInfo[DEST_MAX];
        for (int i = 0; i < DEST_MAX; i++) {
            mDestInfoArray[i] = read(i);
        }
    }

    public void init() {

    }

    public void add(int idx, DestInfo info) {
        mDestInfoArray[idx].copy(info);
        save(idx, info);
    }

    public DestInfo get(int idx) {
        // Returns the stored object itself, so edits to it change the in-memory slot but are not
        // persisted until something saves that slot.
        return mDestInfoArray[idx];
    }

    // status 为 1 表示普通（未经过）的点
    public int getNorViaCnt() {
        // Looks only at via slots 0..199, unlike getNorDestCnt, which also counts the destination
        // slot.
        int cnt = 0;
        for (int i = 0; i < VIA_MAX; i++) {
            if (mDestInfoArray[i].valid && mDestInfoArray[i].status == 1) {
                cnt++;
            }
        }
        return cnt;
    }

    public int getNorDestCnt() {
        int cnt = 0;
        for (int i = 0; i < DEST_MAX; i++) {
            if (mDestInfoArray[i].valid && mDestInfoArray[i].status == 1) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * Packs the valid status-1 via points into slots 0..k-1 in their old order and clears every
     * other via slot, including valid entries with another status. For example, status-1 points in
     * slots 2 and 5 end up in slots 0 and 1, and slots 2..199 are left empty. The destination slot
     * is not touched.
     */
    private void sort() {
        DestInfo infoArray[] = new DestInfo[VIA_MAX];
        int k = 0;
        for (int i = 0; i < VIA_MAX; i++) {
            infoArray[i] = new DestInfo();
            if (mDestInfoArray[i].valid && mDestInfoArray[i].status == 1) {
                infoArray[k].copy(mDestInfoArray[i]);
                infoArray[k].idx = k;
                k++;
                mDestInfoArray[i].init();
            } else {
                mDestInfoArray[i].init();
            }
            // All 200 via slots are first saved as cleared; the packed entries are then written
            // over the first k.
            save(i, mDestInfoArray[i]);
        }
        for (int j = 0; j < k; j++) {
            // Slots 0..k-1 get new objects here, so a DestInfo obtained earlier from get for those
            // slots is no longer the stored one.
            mDestInfoArray[j] = infoArray[j];
            save(j, infoArray[j]);
        }
    }

    public void addDest(DestInfo info) {
        mDestInfoArray[VIA_MAX].copy(info);
        save(VIA_MAX, info);
    }

    public void addViaReverse(DestInfo info) {
        sort();
        // Runs from the top down so each slot is copied before it is overwritten. With A and B
        // packed in slots 0 and 1, the new point ends up in 0, A in 1 and B in 2, and the entry in
        // slot 199 is dropped.
        for (int i = VIA_MAX - 1; i > 0; i--) {
            mDestInfoArray[i].copy(mDestInfoArray[i - 1]);
            save(i, mDestInfoArray[i]);
        }
        mDestInfoArray[0].copy(info);
        save(0, info);
    }

    public void addVia(DestInfo info) {
        sort();
        // Because sort has just packed the points, the count is also the first empty slot; once
        // all 200 are in use, the new point is ignored.
        int cnt = getNorViaCnt();
        if (cnt >= VIA_MAX) {
            return;
        }
        info.idx = cnt;
        mDestInfoArray[cnt].copy(info);
        save(cnt, info);
    }

    /**
     * Clears the slot with init and saves it; later entries are not shifted up.
     */
    public void remove(int idx) {
        mDestInfoArray[idx].init();
        save(idx, mDestInfoArray[idx]);
    }

    public void removeAll() {
        for (int i = 0; i < DEST_MAX; i++) {
            remove(i);
        }
    }

    /**
     * Returns -1 when no valid entry has that status. getLastIdx does the same but keeps scanning
     * so it reports the highest matching slot.
     */
    public int getFirstIdx(int status) {
        int idx = -1;
        for (int i = 0; i < DEST_MAX; i++) {
            if (mDestInfoArray[i].valid && mDestInfoArray[i].status == status) {
                idx = i;
                break;
            }
        }
        return idx;
    }

    public int getLastIdx(int status) {
        int idx = -1;
        for (int i = 0; i < DEST_MAX; i++) {
            if (mDestInfoArray[i].valid && mDestInfoArray[i].status == status) {
                idx = i;
            }
        }
        return idx;
    }

    public void modifyAllCalcCond(int calcCond) {
        for (int i = 0; i < DEST_MAX; i++) {
            if (mDestInfoArray[i].valid && mDestInfoArray[i].status == 1) {
                mDestInfoArray[i].calcCond = calcCond;
                // Saves under the slot number, which save also writes into the entry's idx.
                save(i, mDestInfoArray[i]);
            }
        }
    }

    /**
     * An idx of -1, as getFirstIdx and getLastIdx return when nothing matches, is ignored, and so
     * are invalid slots. With isSave false the new status lives only in memory, and restore() will
     * replace it with the stored value.
     */
    public void setStatus(int idx, int newStatus, boolean isSave) {
        if (idx == -1) {
            return;
        }
        if (!mDestInfoArray[idx].valid) {
            return;
        }
        mDestInfoArray[idx].status = newStatus;
        if (isSave) {
            save(idx, mDestInfoArray[idx]);
        }
    }


    /**
     * Reloads every slot from the current store and replaces the array's objects, dropping
     * in-memory changes that were never saved.
     */
    public void restore() {
        for (int i = 0; i < DEST_MAX; i++) {
            mDestInfoArray[i] = read(i);
        }
    }

    /**
     * Unlike get, this accepts -1 and returns null for it, so a result from getFirstIdx can be
     * passed straight in.
     */
    public DestInfo getData(int idx) {
        if (idx == -1) {
            return null;
        }
        return mDestInfoArray[idx];
    }

    /**
     * Numbers the valid status-1 entries consecutively in slot order, marks other valid entries -1
     * and leaves invalid slots unchanged. For example, status 1 at slot 0, status 2 at slot 1 and
     * status 1 at slot 200 give 0, -1 and 1. Every slot is saved, changed or not.
     */
    public void resetSectIdx() {
        int n = 0;
        for (int i = 0; i < DEST_MAX; i++) {
            if (mDestInfoArray[i].valid) {
                if (mDestInfoArray[i].valid && mDestInfoArray[i].status == 1) {
                    mDestInfoArray[i].sectIdx = n;
                    n++;
                } else {
                    mDestInfoArray[i].sectIdx = -1;
                }
            }
            save(i, mDestInfoArray[i]);
        }
    }

    private void makeKey(int idx) {
        String key;
        key = dest + String.valueOf(idx);
        valid = key + "valid";
        passed = key + "passed";
        no = key + "idx";
        sectIdx = key + "sectIdx";
        calcCond = key + "calcCond";
        cusPointAttr = key + "cusPointAttr";
        name = key + "name";
        addr = key + "addr";
        tel = key + "tel";
        posLon = key + "posLon";
        posLat = key + "posLat";
        guidePosLon = key + "guidePosLon";
        guidePosLat = key + "guidePosLat";
        poiKindCode = key + "poiKindCode";
        chargePileId = key + "chargePileId";
        status = key + "status";
    }

    /**
     * Writes the slot number into info.idx, so a caller that passes its own object sees that
     * object changed.
     */
    private void save(int idx, DestInfo info) {
        info.idx = idx;
        // In cache mode nothing reaches SharedPreferences; the cache copies the entry into its own
        // slot.
        if (mIsUseCache) {
            DestInfoCache.getInstance().save(idx, info);
        } else {
            makeKey(idx);
            mEditor.putBoolean(valid, info.valid);
            mEditor.putBoolean(passed, info.passed);
            mEditor.putInt(no, info.idx);
            mEditor.putInt(sectIdx, info.sectIdx);
            mEditor.putInt(calcCond, info.calcCond);
            mEditor.putInt(cusPointAttr, info.cusPointAttr);
            mEditor.putString(name, info.name);
            mEditor.putString(addr, info.addr);
            mEditor.putString(tel, info.tel);
            mEditor.putLong(posLon, info.pos.Longitude);
            mEditor.putLong(posLat, info.pos.Latitude);
            mEditor.putLong(guidePosLon, info.guidePos.Longitude);
            mEditor.putLong(guidePosLat, info.guidePos.Latitude);
            mEditor.putInt(poiKindCode, info.poiKindCode);
            mEditor.putInt(chargePileId, info.chargePileId);
            mEditor.putInt(status, info.status);
            // commit writes synchronously once per slot, so loops such as removeAll commit 201
            // times in this mode.
            mEditor.commit();
        }
    }

    /**
     * Missing keys read as false, 0 or an empty string, which leaves the slot invalid.
     */
    private DestInfo read(int idx) {
        if (mIsUseCache) {
            return DestInfoCache.getInstance().read(idx);
        } else {
            DestInfo info = new DestInfo();
            makeKey(idx);
            info.valid = mSp.getBoolean(valid, false);
            info.passed = mSp.getBoolean(passed, false);
            info.idx = mSp.getInt(no, 0);
            info.sectIdx = mSp.getInt(sectIdx, 0);
            info.calcCond = mSp.getInt(calcCond, 0);
            info.cusPointAttr = mSp.getInt(cusPointAttr, 0);
            info.name = mSp.getString(name, "");
            info.addr = mSp.getString(addr, "");
            info.tel = mSp.getString(tel, "");
            info.pos.Longitude = mSp.getLong(posLon, 0);
            info.pos.Latitude = mSp.getLong(posLat, 0);
            info.guidePos.Longitude = mSp.getLong(guidePosLon, 0);
            info.guidePos.Latitude = mSp.getLong(guidePosLat, 0);
            info.poiKindCode = mSp.getInt(poiKindCode, 0);
            info.chargePileId = mSp.getInt(chargePileId, 0);
            info.status = mSp.getInt(status, 0);
            return info;
        }
    }

    private void saveHisDest(DestInfo info) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1. The parts are not zero-padded, so month 3
        // and day 7 give a date ending in "-3-7".
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        String  date = String.valueOf(year) + "-" + String.valueOf(month)+ "-" + String.valueOf(day);
        new HisDest(info.idx, date, info.poiKindCode, info.chargePileId, info.pos, info.guidePos, info.name, info.addr, info.tel);
    }

}
