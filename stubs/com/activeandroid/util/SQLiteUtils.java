// Part of a small replacement of the ActiveAndroid ORM, which no package registry serves here,
// written for the callers in this app.
package com.activeandroid.util;

import android.database.Cursor;

import com.activeandroid.Cache;

public final class SQLiteUtils {

    private SQLiteUtils() { }

    /**
     * Returns the first column of the first row as an int, or 0 when it is NULL or there is no
     * row.
     */
    public static int intQuery(String sql, String[] selectionArgs) {
        Cursor cursor = Cache.openDatabase().rawQuery(sql, selectionArgs);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
