// Stand-in for ActiveAndroid's DELETE builder (com.activeandroid, not served by any registry).
package com.activeandroid.query;

public class Delete {
    public From from(Class<?> table) {
        return new From(table, true);
    }
}
