/*
 * Keeps a fixed list of 16 area codes in the SharedPreferences file "commarea", with the most
 * recently added code first. The constructor loads each slot from the keys "area0" to "area15",
 * and uses a built-in default code when a slot holds 0. add moves a code to the front, or inserts
 * it there, and then writes all 16 slots back.
 */
package com.selverix.dao;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 常用地区
 */
public class CommUseAreaDao {
    public static final int AREA_MAX = 16;

    private Context mContext;
    private SharedPreferences mSp;
    private SharedPreferences.Editor mEditor;

    /**
     * In-memory copy of the slots; index 0 holds the code most recently passed to add.
     */
    private long mCommUseCodeArray[];
    private String dest = "area";

    // 默认常用地区编码
    private long mDefaultCodeArray[] = { 110000L, 310000L, 440100L, 440300L, 210100L, 500000L,
            510100L, 320100L, 120000L, 530100L, 610100L, 330100L, 420100L, 430100L, 370100L,
            360100L, };

    public CommUseAreaDao(Context context) {
        mContext = context;
        mSp = mContext.getSharedPreferences("commarea", Context.MODE_PRIVATE);
        mEditor = mSp.edit();

        mCommUseCodeArray = new long[mDefaultCodeArray.length];
        for (int i = 0; i < AREA_MAX; i++) {
            mCommUseCodeArray[i] = read(i);
        }
    }

    public void init() {

    }

    /**
     * If the code is already in slot i, slots 0..i-1 each move down one, so a code in slot 3 goes
     * to slot 0 and the old slots 0..2 become 1..3. If the code is absent, every slot moves down
     * and the code in slot 15 drops out.
     */
    public void add(long code) {
        int i = 0;
        for (i = 0; i < AREA_MAX; i++) {
            if (mCommUseCodeArray[i] == code) {
                break;
            }
        }

        if (i < AREA_MAX) {
            for (int j = i; j > 0; j--) {
                mCommUseCodeArray[j] = mCommUseCodeArray[j - 1];
            }
        } else {
            for (int k = AREA_MAX -1; k > 0; k--) {
                mCommUseCodeArray[k] = mCommUseCodeArray[k - 1];
            }
        }
        mCommUseCodeArray[0] = code;
        save();
    }

    public long get(int idx) {
        return mCommUseCodeArray[idx];
    }

    private void save() {
        String key;
        for (int i = 0; i < AREA_MAX; i++) {
            key = dest + String.valueOf(i);
            mEditor.putLong(key, mCommUseCodeArray[i]);
        }
        mEditor.commit();
    }

    /**
     * A stored 0 counts as unset, so a code of 0 reads back as the default code for that slot.
     */
    private long read(int idx) {
        String key;
        key = dest + String.valueOf(idx);
        long code = mSp.getLong(key, 0);
        if (code == 0) {
            code = mDefaultCodeArray[idx];
        }
        return code;
    }
}
