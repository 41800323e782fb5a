// Part of a small replacement of the ActiveAndroid ORM, which no package registry serves here,
// written for the callers in this app.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A SELECT on one model table. Several where clauses are joined with AND, and their arguments
 * are bound as SQL parameters in the same order.
 */
public final class From {

    private final String columns;
    private final Class<? extends Model> type;
    private final List<String> wheres = new ArrayList<>();
    private final List<String> arguments = new ArrayList<>();
    private String orderBy;

    From(String columns, Class<? extends Model> type) {
        this.columns = columns;
        this.type = type;
    }

    public From where(String clause) {
        wheres.add(clause.trim());
        return this;
    }

    /**
     * A Model argument is bound as its Id, anything else as its String.valueOf text.
     */
    public From where(String clause, Object... args) {
        where(clause);
        for (Object arg : args) {
            arguments.add(String.valueOf(arg instanceof Model ? ((Model) arg).getId() : arg));
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public String toSql() {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM ")
                .append(Cache.getTableInfo(type).getTableName());
        for (int i = 0; i < wheres.size(); i++) {
            sql.append(i == 0 ? " WHERE (" : " AND (").append(wheres.get(i)).append(")");
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        return sql.toString();
    }

    public <T extends Model> List<T> execute() {
        return run(toSql());
    }

    /**
     * Returns the first row, or null when there is none.
     */
    public <T extends Model> T executeSingle() {
        List<T> rows = run(toSql() + " LIMIT 1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T extends Model> List<T> run(String sql) {
        TableInfo info = Cache.getTableInfo(type);
        Cursor cursor = Cache.openDatabase().rawQuery(sql, arguments.toArray(new String[0]));
        try {
            List<T> rows = new ArrayList<>();
            while (cursor.moveToNext()) {
                rows.add((T) info.load(cursor));
            }
            return rows;
        } finally {
            cursor.close();
        }
    }
}
