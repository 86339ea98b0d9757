/*
 * Singleton SQLite helper holding the offline data catalogue in four tables: root, data_name,
 * data_item and data_item_attr. Every public method is synchronized on the one instance and maps
 * beans to rows by hand through ContentValues and Cursor reads. No table declares a key or unique
 * constraint, so an insert never replaces a row; updates match by dataid or, for root, touch every
 * row. The schema is at version 1 and onUpgrade does nothing.
 */
package com.lantario.download.controller.dataDB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lantario.download.controller.data.DBDataItem;
import com.lantario.download.controller.data.DBDataItemAttr;
import com.lantario.download.controller.data.DBDataName;
import com.lantario.download.controller.data.DBRoot;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线数据清单的本地存储：根、数据包、数据文件、文件的目标文件
 */
public class DownloadDB extends SQLiteOpenHelper {
    /**
     * Built on the application context, so holding it statically does not keep an Activity alive.
     */
    private static DownloadDB instance;

    private DownloadDB(Context context) {
        super(context, "lantario_download.db", null, 1);
    }

    /**
     * Synchronized lazy creation; the context passed on any later call is ignored.
     */
    public static synchronized DownloadDB getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadDB(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // queryRoot reads only id and json_ut; version and other_ut are written by
        // updateRootJsonVersion alone.
        db.execSQL("CREATE TABLE root (id TEXT, json_ut TEXT, version REAL, other_ut TEXT)");
        db.execSQL("CREATE TABLE data_name (id TEXT, data_name TEXT, type INTEGER)");
        // The size columns are INTEGER, which SQLite stores as up to 64-bit values, matching the
        // long fields.
        db.execSQL("CREATE TABLE data_item (id TEXT, parentid TEXT, dataid TEXT, name TEXT, dir TEXT, url TEXT,"
                + " md5 TEXT, type INTEGER, unzip INTEGER, down_status INTEGER, is_update INTEGER, size INTEGER,"
                + " down_size INTEGER)");
        db.execSQL("CREATE TABLE data_item_attr (id TEXT, file TEXT, data_item_dataid TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized DBRoot queryRoot() {
        // Reads only the first row of root, in whatever order SQLite returns it, and yields null
        // when the table is empty.
        Cursor c = getReadableDatabase().query("root", new String[]{"id", "json_ut"}, null, null, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            DBRoot root = new DBRoot();
            root.setId(c.getString(0));
            root.setJson_ut(c.getString(1));
            return root;
        } finally {
            c.close();
        }
    }

    /**
     * Inserts on every call; a second call leaves two rows, of which queryRoot returns only one.
     */
    public synchronized void addRoot(DBRoot root) {
        ContentValues v = new ContentValues();
        v.put("id", root.getId());
        v.put("json_ut", root.getJson_ut());
        getWritableDatabase().insert("root", null, v);
    }

    /**
     * With no where clause this rewrites every root row; if the table is empty nothing is stored.
     */
    public synchronized void updateRootJsonVersion(String json, double version, String otherUt) {
        ContentValues v = new ContentValues();
        v.put("json_ut", json);
        v.put("version", version);
        v.put("other_ut", otherUt);
        getWritableDatabase().update("root", v, null, null);
    }

    /**
     * Sets the update flag of the items of the given comma-separated types.
     */
    public synchronized void updateItemInfoUpdateStatue(int isUpdate, String types) {
        // One placeholder per comma-separated type: "1,3" gives type IN (?,?) bound to "1" and
        // "3", so the values are passed as arguments, not spliced into the SQL text.
        String[] args = types.split(",");
        StringBuilder in = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            in.append(i == 0 ? "?" : ",?");
        }
        ContentValues v = new ContentValues();
        v.put("is_update", isUpdate);
        getWritableDatabase().update("data_item", v, "type IN (" + in + ")", args);
    }

    public synchronized void addDataName(DBDataName name) {
        ContentValues v = new ContentValues();
        v.put("id", name.getId());
        v.put("data_name", name.getData_name());
        v.put("type", name.getType());
        getWritableDatabase().insert("data_name", null, v);
    }

    /**
     * Returns every data_name row, or an empty list; the cursor is closed even if reading throws.
     */
    public synchronized List<DBDataName> queryDataNames() {
        List<DBDataName> names = new ArrayList<>();
        Cursor c = getReadableDatabase().query("data_name", new String[]{"id", "data_name", "type"}, null, null, null, null, null);
        try {
            while (c.moveToNext()) {
                DBDataName name = new DBDataName();
                name.setId(c.getString(0));
                name.setData_name(c.getString(1));
                name.setType(c.getInt(2));
                names.add(name);
            }
        } finally {
            c.close();
        }
        return names;
    }

    /**
     * Shared by insert and update so both write the same thirteen columns; zip_size has no column
     * and is not stored.
     */
    private static ContentValues values(DBDataItem item) {
        ContentValues v = new ContentValues();
        v.put("id", item.getId());
        v.put("parentid", item.getParentid());
        v.put("dataid", item.getDataid());
        v.put("name", item.getName());
        v.put("dir", item.getDir());
        v.put("url", item.getUrl());
        v.put("md5", item.getMd5());
        v.put("type", item.getType());
        v.put("unzip", item.getUnzip());
        v.put("down_status", item.getDown_status());
        v.put("is_update", item.getIs_update());
        v.put("size", item.getSize());
        v.put("down_size", item.getDown_size());
        return v;
    }

    /**
     * Plain insert: adding the same dataid twice leaves two rows, both of which later queries and
     * updates by dataid match.
     */
    public synchronized void addDataItem(DBDataItem item) {
        getWritableDatabase().insert("data_item", null, values(item));
    }

    /**
     * Overwrites every column, including id and dataid, of all rows whose dataid matches; matching
     * no row changes nothing and raises no error.
     */
    public synchronized void updateItemInfo(String dataId, DBDataItem item) {
        getWritableDatabase().update("data_item", values(item), "dataid = ?", new String[]{dataId});
    }

    /**
     * The items of one data package (parentId) or, with a null parentId, the one item dataId.
     */
    public synchronized List<DBDataItem> queryItems(String parentId, String dataId) {
        List<DBDataItem> items = new ArrayList<>();
        // A non-null parentId wins and dataId is then ignored; rows come ordered by type, and
        // columns are found by name because all columns are selected.
        Cursor c = getReadableDatabase().query("data_item", null, parentId != null ? "parentid = ?" : "dataid = ?",
                new String[]{parentId != null ? parentId : dataId}, null, null, "type");
        try {
            while (c.moveToNext()) {
                DBDataItem item = new DBDataItem();
                item.setId(c.getString(c.getColumnIndexOrThrow("id")));
                item.setParentid(c.getString(c.getColumnIndexOrThrow("parentid")));
                item.setDataid(c.getString(c.getColumnIndexOrThrow("dataid")));
                item.setName(c.getString(c.getColumnIndexOrThrow("name")));
                item.setDir(c.getString(c.getColumnIndexOrThrow("dir")));
                item.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
                item.setMd5(c.getString(c.getColumnIndexOrThrow("md5")));
                item.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                item.setUnzip(c.getInt(c.getColumnIndexOrThrow("unzip")));
                item.setDown_status(c.getInt(c.getColumnIndexOrThrow("down_status")));
                item.setIs_update(c.getInt(c.getColumnIndexOrThrow("is_update")));
                item.setSize(c.getLong(c.getColumnIndexOrThrow("size")));
                item.setDown_size(c.getLong(c.getColumnIndexOrThrow("down_size")));
                items.add(item);
            }
        } finally {
            c.close();
        }
        return items;
    }

    public synchronized void addDataItemAttr(DBDataItemAttr attr) {
        ContentValues v = new ContentValues();
        v.put("id", attr.getId());
        v.put("file", attr.getFile());
        v.put("data_item_dataid", attr.getData_item_dataid());
        getWritableDatabase().insert("data_item_attr", null, v);
    }

    /**
     * The update brings the item's target files again: the old ones are replaced by this one.
     */
    public synchronized void updateItemAttr(String dataId, DBDataItemAttr attr) {
        // Deletes only the row for this item and this file before inserting, so repeated updates
        // keep one row per file while the item's other files stay.
        getWritableDatabase().delete("data_item_attr", "data_item_dataid = ? AND file = ?", new String[]{dataId, attr.getFile()});
        addDataItemAttr(attr);
    }

    /**
     * The dataid of each result is filled from the argument rather than read from the row; no
     * match gives an empty array.
     */
    public synchronized DBDataItemAttr[] queryItemAttrs(String dataId) {
        List<DBDataItemAttr> attrs = new ArrayList<>();
        Cursor c = getReadableDatabase().query("data_item_attr", new String[]{"id", "file"}, "data_item_dataid = ?",
                new String[]{dataId}, null, null, null);
        try {
            while (c.moveToNext()) {
                DBDataItemAttr attr = new DBDataItemAttr();
                attr.setId(c.getString(0));
                attr.setFile(c.getString(1));
                attr.setData_item_dataid(dataId);
                attrs.add(attr);
            }
        } finally {
            c.close();
        }
        // Passing a zero-length array lets toArray allocate one of the right size and type.
        return attrs.toArray(new DBDataItemAttr[0]);
    }
}
