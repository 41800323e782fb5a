// Part of a small replacement of the ActiveAndroid ORM, which no package registry serves here,
// written for the callers in this app.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base class of the stored objects. Subclasses need a no-arg constructor, a @Table annotation
 * and @Column fields.
 */
public abstract class Model {

    private Long mId;

    public final Long getId() {
        return mId;
    }

    final void setId(Long id) {
        mId = id;
    }

    /**
     * Inserts a new row and takes its Id, or updates the row with this object's Id. If that row
     * is gone, it is inserted again with the same Id.
     */
    public final void save() {
        TableInfo info = Cache.getTableInfo(getClass());
        SQLiteDatabase db = Cache.openDatabase();
        ContentValues values = info.toContentValues(this);
        if (mId != null) {
            String[] args = {String.valueOf(mId)};
            if (db.update(info.getTableName(), values, TableInfo.ID + " = ?", args) > 0) {
                return;
            }
            values.put(TableInfo.ID, mId);
        }
        mId = db.insertOrThrow(info.getTableName(), TableInfo.ID, values);
    }

    /**
     * Deletes the row with this object's Id. The object keeps its Id, so a later save() puts
     * the row back.
     */
    public final void delete() {
        if (mId == null) {
            return;
        }
        TableInfo info = Cache.getTableInfo(getClass());
        Cache.openDatabase().delete(info.getTableName(), TableInfo.ID + " = ?",
                new String[]{String.valueOf(mId)});
    }
}
