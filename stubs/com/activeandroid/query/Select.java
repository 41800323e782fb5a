// Part of a small replacement of the ActiveAndroid ORM, which no package registry serves here,
// written for the callers in this app.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    private final String columns;

    /**
     * Selects all columns (*).
     */
    public Select() {
        this("*");
    }

    /**
     * Selects the given column list, used as SQL text as it is.
     */
    public Select(String columns) {
        this.columns = columns;
    }

    public From from(Class<? extends Model> type) {
        return new From(columns, type);
    }
}
