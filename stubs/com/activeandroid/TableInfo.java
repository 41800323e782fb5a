// Part of a small replacement of the ActiveAndroid ORM, which no package registry serves here,
// written for the callers in this app.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The table of one model class: its name and its @Column fields. Supported field types are
 * long/Long and int/Integer (INTEGER), String (TEXT) and Model subclasses (INTEGER, the Id of
 * the referenced row).
 */
public final class TableInfo {

    static final String ID = "Id";

    private final Class<? extends Model> type;
    private final String tableName;
    private final Map<String, Field> columns = new LinkedHashMap<>();

    TableInfo(Class<? extends Model> type) {
        this.type = type;
        // Without @Table this stub throws a NullPointerException, whereas ActiveAndroid uses the
        // class's simple name; the id column is always "Id" here rather than read from the
        // annotation.
        this.tableName = type.getAnnotation(Table.class).name();

        // Superclass columns first, then those of the subclasses.
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                columns.put(column.name(), field);
            }
        }
    }

    public String getTableName() {
        return tableName;
    }

    String getCreateSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName)
                .append("\" (\"").append(ID).append("\" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> entry : columns.entrySet()) {
            sql.append(", \"").append(entry.getKey()).append("\" ").append(sqlType(entry.getValue().getType()));
        }
        return sql.append(")").toString();
    }

    /**
     * ActiveAndroid also maps boolean, floating-point, byte-array and serializer-backed fields;
     * this stub maps only whole numbers, strings and models, and gives null for any other type.
     */
    private static String sqlType(Class<?> type) {
        if (type == long.class || type == Long.class || type == int.class || type == Integer.class
                || Model.class.isAssignableFrom(type)) {
            return "INTEGER";
        }
        if (type == String.class) {
            return "TEXT";
        }
        return null;
    }

    ContentValues toContentValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> entry : columns.entrySet()) {
                String name = entry.getKey();
                Object value = entry.getValue().get(model);
                if (value instanceof Model) {
                    value = ((Model) value).getId();
                }
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else {
                    values.put(name, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    /**
     * Makes a new instance of the model class from the cursor's current row. Columns missing from
     * the cursor leave their fields at the default value. A Model field is loaded by its Id, and is
     * null when that row does not exist.
     */
    public Model load(Cursor cursor) {
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Model model = constructor.newInstance();
            int idIndex = cursor.getColumnIndex(ID);
            if (idIndex >= 0 && !cursor.isNull(idIndex)) {
                model.setId(cursor.getLong(idIndex));
            }
            for (Map.Entry<String, Field> entry : columns.entrySet()) {
                int index = cursor.getColumnIndex(entry.getKey());
                if (index < 0) {
                    continue;
                }
                Field field = entry.getValue();
                Class<?> fieldType = field.getType();
                boolean isNull = cursor.isNull(index);
                if (fieldType == long.class) {
                    field.setLong(model, cursor.getLong(index));
                } else if (fieldType == int.class) {
                    field.setInt(model, cursor.getInt(index));
                } else if (isNull) {
                    field.set(model, null);
                } else if (fieldType == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (fieldType == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (fieldType == String.class) {
                    field.set(model, cursor.getString(index));
                } else {
                    field.set(model, loadById(fieldType.asSubclass(Model.class), cursor.getLong(index)));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot load " + type.getName(), e);
        }
    }

    private static Model loadById(Class<? extends Model> type, long id) {
        return new Select().from(type).where(ID + " = ?", id).executeSingle();
    }
}
