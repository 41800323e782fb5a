// Part of a small replacement of the ActiveAndroid ORM, which no package registry serves here,
// written for the callers in this app.
package com.activeandroid.content;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Cache;
import com.activeandroid.Configuration;
import com.activeandroid.TableInfo;

import java.util.List;

/**
 * Serves each model table at content://AUTHORITY/TABLE, and a single row at
 * content://AUTHORITY/TABLE/ID.
 */
public abstract class ContentProvider extends android.content.ContentProvider {

    protected abstract Configuration getConfiguration();

    @Override
    public boolean onCreate() {
        ActiveAndroid.initialize(getConfiguration());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        String kind = uri.getPathSegments().size() > 1 ? "vnd.android.cursor.item/" : "vnd.android.cursor.dir/";
        return kind + "vnd." + uri.getAuthority() + "." + table(uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = Cache.openDatabase().query(table(uri), projection, selection(uri, selection),
                selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        long id = Cache.openDatabase().insertOrThrow(table, "Id", values == null ? new ContentValues() : values);
        Uri row = ContentUris.withAppendedId(tableUri(uri), id);
        notifyChange(uri);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = Cache.openDatabase().update(table(uri), values, selection(uri, selection), selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = Cache.openDatabase().delete(table(uri), selection(uri, selection), selectionArgs);
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        TableInfo info = segments.isEmpty() || segments.size() > 2 ? null : Cache.getTableInfo(segments.get(0));
        if (info == null) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return info.getTableName();
    }

    private static Uri tableUri(Uri uri) {
        return uri.buildUpon().path(uri.getPathSegments().get(0)).clearQuery().fragment(null).build();
    }

    /**
     * Adds the row Id of an item URI to the caller's selection. The Id is parsed as a number, so
     * it cannot change the SQL.
     */
    private static String selection(Uri uri, String selection) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 2) {
            return selection;
        }
        String byId = "Id = " + Long.parseLong(segments.get(1));
        return TextUtils.isEmpty(selection) ? byId : byId + " AND (" + selection + ")";
    }

    /**
     * Notifies observers of the whole table, which includes those of its rows.
     */
    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(tableUri(uri), null);
    }
}
