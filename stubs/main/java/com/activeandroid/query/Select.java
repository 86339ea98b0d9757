// Stand-in for ActiveAndroid's SELECT builder (com.activeandroid, not served by any registry).
package com.activeandroid.query;

public class Select {
    public From from(Class<?> table) {
        return new From(table, false);
    }
}
