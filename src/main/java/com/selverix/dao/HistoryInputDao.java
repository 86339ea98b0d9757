/*
 * Keeps up to 50 input strings, oldest first, in the SharedPreferences file "history_input" under
 * the keys "0" to "49". The constructor loads the non-empty keys in order. add drops the oldest
 * entry when the list is full, removes any earlier equal entry, and appends the new one at the
 * end. save rewrites positions 0 to size-1.
 */
package com.selverix.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史输入
 */
public class HistoryInputDao {
    public static final int INPUT_MAX = 50;

    private Context mContext;
    private SharedPreferences mSp;
    private SharedPreferences.Editor mEditor;

    private String dest = "area";
    private List<String> mListHistory = new ArrayList<String>();

    public HistoryInputDao(Context context) {
        mContext = context;
        mSp = mContext.getSharedPreferences("history_input", Context.MODE_PRIVATE);
        mEditor = mSp.edit();

        mListHistory.clear();
        for (int i = 0; i < INPUT_MAX; i++) {
            String key = String.valueOf(i);
            String history = mSp.getString(key, "");
            if (!TextUtils.isEmpty(history)) {
                mListHistory.add(history);
            }
        }
    }

    /**
     * Entering a string that is already stored moves it to the end instead of storing it twice.
     */
    public void add(String input) {
        if(mListHistory.size() >= INPUT_MAX){
            mListHistory.remove(0);
        }
        for (String temp : mListHistory) {
            if (temp.equals(input)) {
                mListHistory.remove(temp);
                // Leaving the loop right after remove stops iteration over a list that has just
                // been modified.
                break;
            }
        }

        mListHistory.add(input);
        save();
    }

    public void clear() {
        mListHistory.clear();

        // Clearing the editor and committing removes every stored key in this file, so a new
        // instance loads an empty history.
        mEditor.clear();
        mEditor.commit();
    }

    public int size() {
        return mListHistory.size();
    }

    public String get(int i) {
        String history = null;
        // An index at or past size gives null; a negative index is passed straight to List.get.
        if (i >= size()) {
            return null;
        }

        history = mListHistory.get(i);
        return history;
    }

    private void save() {
        for (int i = 0; i < mListHistory.size(); i++) {
            mEditor.putString(String.valueOf(i), mListHistory.get(i));
        }
        mEditor.commit();
    }
}
