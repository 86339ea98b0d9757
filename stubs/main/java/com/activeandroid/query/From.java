// Stand-in for ActiveAndroid's FROM clause (com.activeandroid, not served by any registry): where/and with bound arguments, execute.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.Cache;

import java.util.ArrayList;
import java.util.List;

public class From {

    private final Class<?> type;
    private final boolean delete;
    private final StringBuilder where = new StringBuilder();
    private final List<String> arguments = new ArrayList<>();

    From(Class<?> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        return and(clause, args);
    }

    public From and(String clause, Object... args) {
        where.append(where.length() == 0 ? "" : " AND ").append('(').append(clause).append(')');
        for (Object arg : args) {
            arguments.add(arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg));
        }
        return this;
    }

    /** Runs the query: the matching rows for a Select, an empty list after a Delete. */
    @SuppressWarnings("unchecked")
    public <T> List<T> execute() {
        SQLiteDatabase db = Cache.openDatabase(type);
        String table = Cache.tableName(type);
        String selection = where.length() == 0 ? null : where.toString();
        String[] args = arguments.toArray(new String[0]);
        List<T> rows = new ArrayList<>();
        // ActiveAndroid's execute returns null after a Delete and notifies observers of the
        // table's URI. This stub returns the empty list and sends no notification.
        if (delete) {
            db.delete(table, selection, args);
            return rows;
        }
        Cursor cursor = db.query(table, null, selection, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                rows.add((T) Cache.load(type, cursor));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }
}
