// Stands in for LitePal (org.litepal.LitePal): a small ORM over SQLiteDatabase.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.litepal.crud.LitePalSupport;

/**
 * Tables are made on first use from the entity's fields: "id" INTEGER PRIMARY KEY AUTOINCREMENT,
 * then one column per long/int/boolean/double/float/String field.
 */
public class LitePal {

    /**
     * Only these six field types become columns, and fields of other types such as Date, Integer
     * or byte[] are skipped here, while LitePal maps those too.
     */
    private static final List<Class<?>> TYPES = Arrays.asList(long.class, int.class, boolean.class,
            double.class, float.class, String.class);
    private static final Set<String> tables = new HashSet<>();
    private static SQLiteDatabase db;

    /**
     * Opens litepal.db in the app's database folder.
     */
    public static void initialize(Context context) {
        // The database name is fixed here, whereas LitePal takes its name, version and mapped
        // classes from assets/litepal.xml and creates the tables of all mapped classes when the
        // database is first opened.
        db = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        tables.clear();
    }

    public static <T> T find(Class<T> type, long id) {
        return where("id=?", String.valueOf(id)).findFirst(type);
    }

    public static <T> List<T> findAll(Class<T> type) {
        return query(type, null, null, null, null);
    }

    public static FluentQuery where(String conditions, String... args) {
        return new FluentQuery(conditions, args, null);
    }

    public static FluentQuery order(String order) {
        return new FluentQuery(null, null, order);
    }

    public static int delete(Class<?> type, long id) {
        return db.delete(table(type), "id=?", new String[]{String.valueOf(id)});
    }

    /**
     * Inserts the entity, or updates its row when its id is above 0. Used by LitePalSupport.save().
     */
    public static boolean save(LitePalSupport entity) {
        try {
            String table = table(entity.getClass());
            Map<String, Field> columns = columns(entity.getClass());
            ContentValues values = new ContentValues();
            for (Map.Entry<String, Field> e : columns.entrySet()) {
                Object v = e.getValue().get(entity);
                String k = e.getKey();
                if (k.equals("id")) {
                    continue;
                } else if (v instanceof Boolean) {
                    values.put(k, (Boolean) v);
                } else if (v instanceof Double || v instanceof Float) {
                    values.put(k, ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(k, ((Number) v).longValue());
                } else {
                    values.put(k, (String) v);
                }
            }
            Field idField = columns.get("id");
            long id = idField.getLong(entity);
            if (id > 0) {
                return db.update(table, values, "id=?", new String[]{String.valueOf(id)}) > 0;
            }
            id = db.insert(table, null, values);
            if (id == -1) {
                return false;
            }
            if (idField.getType() == int.class) {
                idField.setInt(entity, (int) id);
            } else {
                idField.setLong(entity, id);
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static <T> List<T> query(Class<T> type, String where, String[] args, String order, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(table(type), null, where, args, null, null, order, limit)) {
            while (cursor.moveToNext()) {
                T row = type.getDeclaredConstructor().newInstance();
                for (Map.Entry<String, Field> e : columns(type).entrySet()) {
                    int i = cursor.getColumnIndex(e.getKey());
                    Field f = e.getValue();
                    Class<?> t = f.getType();
                    if (i < 0 || cursor.isNull(i)) {
                        continue;
                    } else if (t == String.class) {
                        f.set(row, cursor.getString(i));
                    } else if (t == long.class) {
                        f.setLong(row, cursor.getLong(i));
                    } else if (t == int.class) {
                        f.setInt(row, cursor.getInt(i));
                    } else if (t == boolean.class) {
                        f.setBoolean(row, cursor.getInt(i) != 0);
                    } else if (t == double.class) {
                        f.setDouble(row, cursor.getDouble(i));
                    } else {
                        f.setFloat(row, cursor.getFloat(i));
                    }
                }
                list.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    /**
     * Column name to field. "id" is the class's own id field, or LitePalSupport's when it has none.
     */
    private static Map<String, Field> columns(Class<?> type) {
        Map<String, Field> map = new LinkedHashMap<>();
        map.put("id", null);
        for (Class<?> k = type; k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                String name = k == LitePalSupport.class ? "id" : f.getName();
                if (!Modifier.isStatic(f.getModifiers()) && TYPES.contains(f.getType()) && map.get(name) == null) {
                    f.setAccessible(true);
                    map.put(name, f);
                }
            }
        }
        return map;
    }

    /**
     * Table name of the class (lower-case simple name), created when first used.
     */
    private static String table(Class<?> type) {
        String name = type.getSimpleName().toLowerCase(Locale.ROOT);
        if (tables.add(name)) {
            // IF NOT EXISTS leaves an existing table as it is, so a field added to the entity gets
            // no column and saves that write it fail; LitePal instead alters its tables when the
            // version in litepal.xml goes up.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Map.Entry<String, Field> e : columns(type).entrySet()) {
                Class<?> t = e.getValue().getType();
                if (!e.getKey().equals("id")) {
                    sql.append(", ").append(e.getKey()).append(t == String.class ? " TEXT"
                            : t == double.class || t == float.class ? " REAL" : " INTEGER");
                }
            }
            db.execSQL(sql.append(")").toString());
        }
        return name;
    }
}
