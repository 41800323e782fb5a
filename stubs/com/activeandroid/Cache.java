// Part of a small replacement of the ActiveAndroid ORM, which no package registry serves here,
// written for the callers in this app.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the open database and the table of each initialized model class.
 */
public final class Cache {

    static final String DATABASE_NAME = "Application.db";

    private static Context sContext;
    private static SQLiteDatabase sDatabase;
    private static final Map<Class<? extends Model>, TableInfo> sTables = new LinkedHashMap<>();

    private Cache() { }

    /**
     * ActivityAndroid ignores a second initialize; this stub instead reopens the database when the
     * application context changes and creates tables for any newly listed models.
     */
    static synchronized void initialize(Configuration configuration) {
        Context context = configuration.getContext();
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            appContext = context;
        }
        if (appContext != sContext || sDatabase == null || !sDatabase.isOpen()) {
            if (sDatabase != null && sDatabase.isOpen()) {
                sDatabase.close();
            }
            sTables.clear();
            sContext = appContext;
            sDatabase = appContext.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        }
        for (Class<? extends Model> type : configuration.getModelClasses()) {
            TableInfo info = sTables.get(type);
            if (info == null) {
                info = new TableInfo(type);
                sTables.put(type, info);
            }
            sDatabase.execSQL(info.getCreateSql());
        }
    }

    public static synchronized SQLiteDatabase openDatabase() {
        if (sDatabase == null || !sDatabase.isOpen()) {
            throw new IllegalStateException("ActiveAndroid.initialize has not been called");
        }
        return sDatabase;
    }

    public static synchronized TableInfo getTableInfo(Class<? extends Model> type) {
        TableInfo info = sTables.get(type);
        if (info == null) {
            throw new IllegalArgumentException("Not an initialized model class: " + type.getName());
        }
        return info;
    }

    /**
     * Returns the initialized model table with this name (case-insensitive), or null.
     */
    public static synchronized TableInfo getTableInfo(String tableName) {
        for (TableInfo info : sTables.values()) {
            if (info.getTableName().equalsIgnoreCase(tableName)) {
                return info;
            }
        }
        return null;
    }
}
