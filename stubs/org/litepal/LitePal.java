package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.LitePalSupport;

/**
 * Stand-in for the LitePal ORM (not served), on Android's SQLite: one table per model class, named
 * after it, with a column for each of its instance fields (text, whole numbers, decimals and flags)
 * and the row id in "id". Queries take their values as parameters.
 */
public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> tables = new HashSet<>();

    public static synchronized void initialize(Context context) {
        LitePal.context = context.getApplicationContext();
        database = null;
        tables.clear();
    }

    /**
     * The rows of a class that match the conditions: a where clause with ? for each value, then
     * the values.
     */
    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return where().find(modelClass);
    }

    public static class Query {
        private final String[] conditions;

        Query(String[] conditions) {
            this.conditions = conditions;
        }

        private String clause() {
            return conditions.length == 0 ? null : conditions[0];
        }

        private String[] args() {
            return java.util.Arrays.copyOfRange(conditions, Math.min(1, conditions.length), conditions.length);
        }

        public <T> List<T> find(Class<T> modelClass) {
            List<T> rows = new ArrayList<>();
            try (Cursor cursor = table(modelClass).query(modelClass.getSimpleName(), null, clause(), args(), null, null, "id")) {
                while (cursor.moveToNext()) {
                    T row = modelClass.getDeclaredConstructor().newInstance();
                    for (Field field : fields(modelClass)) {
                        int column = cursor.getColumnIndex(field.getName());
                        if (column >= 0 && !cursor.isNull(column)) {
                            field.set(row, read(cursor, column, field.getType()));
                        }
                    }
                    ((LitePalSupport) row).setBaseObjId(cursor.getLong(cursor.getColumnIndex("id")));
                    rows.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return rows;
        }

        public int count(Class<?> modelClass) {
            try (Cursor cursor = table(modelClass).query(modelClass.getSimpleName(), new String[]{"count(*)"}, clause(), args(), null, null, null)) {
                cursor.moveToFirst();
                return cursor.getInt(0);
            }
        }
    }

    public static int delete(Class<?> modelClass, long id) {
        return table(modelClass).delete(modelClass.getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Inserts the object's row, or updates it when the object already has one; returns its id.
     */
    public static long save(LitePalSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = table(model.getClass());
        String name = model.getClass().getSimpleName();
        if (model.getBaseObjId() > 0 && db.update(name, values, "id = ?", new String[]{String.valueOf(model.getBaseObjId())}) > 0) {
            return model.getBaseObjId();
        }
        return db.insert(name, null, values);
    }

    private static synchronized SQLiteDatabase table(Class<?> modelClass) {
        if (database == null) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        if (tables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : fields(modelClass)) {
                Class<?> type = field.getType();
                String column = type == String.class ? "TEXT" : type == double.class || type == float.class ? "REAL" : "INTEGER";
                sql.append(", ").append(field.getName()).append(' ').append(column);
            }
            database.execSQL(sql.append(')').toString());
        }
        return database;
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            Class<?> type = field.getType();
            // Only String and these five primitive types are stored, so boxed numbers, dates and
            // other field types that LitePal maps get no column here and are never saved or
            // loaded.
            boolean stored = type == String.class || type == int.class || type == long.class || type == double.class
                    || type == float.class || type == boolean.class;
            if (stored && !Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Object read(Cursor cursor, int column, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(column);
        } else if (type == int.class) {
            return cursor.getInt(column);
        } else if (type == long.class) {
            return cursor.getLong(column);
        } else if (type == double.class) {
            return cursor.getDouble(column);
        } else if (type == float.class) {
            return cursor.getFloat(column);
        }
        return cursor.getInt(column) != 0;
    }
}
