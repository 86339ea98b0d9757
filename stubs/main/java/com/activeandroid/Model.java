// Stand-in for ActiveAndroid's Model (com.activeandroid, not served by any registry): a row saved through its @Column fields.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

public abstract class Model {

    private Long mId;

    public Long getId() {
        return mId;
    }

    void setId(Long id) {
        mId = id;
    }

    /** Inserts the row, or updates it once it has an id; returns the id. */
    public Long save() {
        SQLiteDatabase db = Cache.openDatabase(getClass());
        String table = Cache.tableName(getClass());
        try {
            if (mId == null) {
                long id = db.insertOrThrow(table, null, Cache.toValues(this));
                mId = id;
            } else {
                db.update(table, Cache.toValues(this), Cache.ID + " = ?", new String[]{String.valueOf(mId)});
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return mId;
    }

    public void delete() {
        if (mId != null) {
            Cache.openDatabase(getClass()).delete(Cache.tableName(getClass()), Cache.ID + " = ?",
                    new String[]{String.valueOf(mId)});
            mId = null;
        }
    }
}
