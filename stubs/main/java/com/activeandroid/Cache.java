// Stand-in part of ActiveAndroid (com.activeandroid, not served by any registry): the SQLite database and the table of each Model class.
package com.activeandroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Opens the database lazily in the running application; each table is created on its first use. */
public final class Cache {

    static final String DATABASE_NAME = "activeandroid.db";
    static final String ID = "Id";

    private static Context openedFor;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> createdTables = new HashSet<>();

    private Cache() {
    }

    /**
     * ActiveAndroid opens its database once, through ActiveAndroid.initialize with a given
     * context, and creates every model table when the database is created. This stub instead finds
     * the running application by reflection, reopens when that application changes, and creates
     * only the passed class's table on first use.
     */
    public static synchronized SQLiteDatabase openDatabase(Class<?> type) {
        Context application = currentApplication();
        if (database == null || openedFor != application) {
            database = application.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            openedFor = application;
            createdTables.clear();
        }
        if (createdTables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type))
                    .append(" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(type)) {
                sql.append(", ").append(columnName(field)).append(' ').append(sqlType(field.getType()));
            }
            database.execSQL(sql.append(')').toString());
        }
        return database;
    }

    private static Context currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application != null) {
                return (Context) application;
            }
        } catch (ReflectiveOperationException ignored) {
            // falls through to the error below
        }
        throw new IllegalStateException("ActiveAndroid needs a running application");
    }

    public static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static String columnName(Field field) {
        String name = field.getAnnotation(Column.class).name();
        return name.isEmpty() ? field.getName() : name;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        } else if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        } else if (t == byte[].class) {
            return "BLOB";
        } else if (t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class) {
            return "INTEGER";
        }
        // ActiveAndroid can store further field types, such as Date through its type serializers
        // and Model references as foreign keys. This stub throws for them.
        throw new IllegalArgumentException("ActiveAndroid stand-in cannot store " + t);
    }

    static ContentValues toValues(Model model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columns(model.getClass())) {
            String name = columnName(field);
            Object value = field.get(model);
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof byte[]) {
                values.put(name, (byte[]) value);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(name, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(name, ((Number) value).longValue());
            } else {
                values.put(name, value.toString());
            }
        }
        return values;
    }

    public static <T> T load(Class<T> type, Cursor cursor) throws ReflectiveOperationException {
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        T item = constructor.newInstance();
        ((Model) item).setId(cursor.getLong(cursor.getColumnIndexOrThrow(ID)));
        for (Field field : columns(type)) {
            int index = cursor.getColumnIndex(columnName(field));
            if (index < 0 || (cursor.isNull(index) && !field.getType().isPrimitive())) {
                continue;
            }
            Class<?> t = field.getType();
            Object value;
            if (t == String.class) {
                value = cursor.getString(index);
            } else if (t == int.class || t == Integer.class) {
                value = cursor.getInt(index);
            } else if (t == long.class || t == Long.class) {
                value = cursor.getLong(index);
            } else if (t == short.class || t == Short.class) {
                value = cursor.getShort(index);
            } else if (t == byte.class || t == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (t == boolean.class || t == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (t == double.class || t == Double.class) {
                value = cursor.getDouble(index);
            } else if (t == float.class || t == Float.class) {
                value = cursor.getFloat(index);
            } else if (t == char.class || t == Character.class) {
                String s = cursor.getString(index);
                value = s == null || s.isEmpty() ? '\0' : s.charAt(0);
            } else {
                value = cursor.getBlob(index);
            }
            field.set(item, value);
        }
        return item;
    }
}
