// Stand-in for LitePal 3.x LitePal: a small ORM over android.database.sqlite. initialize() reads
// assets/litepal.xml (dbname, version, mapping classes) and makes one table per class, named after
// the class, with an id column plus one column per String/int/long/boolean/double/float field that
// is not static, transient or @Column(ignore = true). Conditions are a WHERE clause with ? followed
// by its values.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;
import org.litepal.crud.async.FindMultiExecutor;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class LitePal {
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        String dbname = "litepal";
        int version = 1;
        final List<String> mappings = new ArrayList<>();
        // litepal.xml is parsed at initialize, and a missing or bad file throws here; the library
        // only keeps the context and reads the file on first database use.
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if ("dbname".equals(parser.getName())) dbname = parser.getAttributeValue(null, "value");
                else if ("version".equals(parser.getName())) version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                else if ("mapping".equals(parser.getName())) mappings.add(parser.getAttributeValue(null, "class"));
            }
        } catch (Exception e) {
            throw new RuntimeException("cannot read assets/litepal.xml", e);
        }
        if (helper != null) helper.close();
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbname.endsWith(".db") ? dbname : dbname + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String name : mappings) {
                    try {
                        Class<?> modelClass = Class.forName(name);
                        StringBuilder sql = new StringBuilder("create table if not exists ").append(table(modelClass))
                                .append(" (id integer primary key autoincrement");
                        for (Field f : columns(modelClass)) {
                            sql.append(", ").append(f.getName()).append(f.getType() == String.class ? " text"
                                    : isReal(f.getType()) ? " real" : " integer");
                        }
                        db.execSQL(sql.append(")").toString());
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Upgrading only creates missing tables; a field added to an existing class gets
                // no column, so query throws at getColumnIndexOrThrow, whereas the library adds
                // and drops columns.
                onCreate(db);
            }
        };
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, new String[0]);
    }

    public static <T> FindMultiExecutor<T> findAllAsync(Class<T> modelClass) {
        return new FluentQuery(new String[0]).findAsync(modelClass);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return db().delete(table(modelClass), clause(conditions), args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return db().update(table(modelClass), values, clause(conditions), args(conditions));
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> models) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (T model : models) {
                ContentValues values = new ContentValues();
                for (Field f : columns(model.getClass())) {
                    Object v = f.get(model);
                    if (v == null) values.putNull(f.getName());
                    else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                    else if (v instanceof Integer) values.put(f.getName(), (Integer) v);
                    else if (v instanceof Long) values.put(f.getName(), (Long) v);
                    else if (v instanceof Double) values.put(f.getName(), (Double) v);
                    else if (v instanceof Float) values.put(f.getName(), (Float) v);
                    else values.put(f.getName(), v.toString());
                }
                long id = ID.getLong(model);
                if (id > 0) {
                    db.update(table(model.getClass()), values, "id = ?", new String[]{String.valueOf(id)});
                } else {
                    // A failed insert throws SQLException out of saveAll, so false is never
                    // returned; the library rolls back and returns false.
                    ID.setLong(model, db.insertOrThrow(table(model.getClass()), null, values));
                }
            }
            db.setTransactionSuccessful();
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        List<T> list = new ArrayList<>();
        try (Cursor c = db().query(table(modelClass), null, clause(conditions), args(conditions), null, null, null)) {
            while (c.moveToNext()) {
                T model = newInstance(modelClass);
                // Only baseObjId receives the row id; a model field named id is excluded from
                // columns and keeps its default, while the library also fills it.
                ID.setLong(model, c.getLong(c.getColumnIndexOrThrow("id")));
                for (Field f : columns(modelClass)) {
                    int i = c.getColumnIndexOrThrow(f.getName());
                    if (c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(model, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(model, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(model, c.getLong(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(model, c.getInt(i) != 0);
                    else if (t == double.class || t == Double.class) f.set(model, c.getDouble(i));
                    else f.set(model, c.getFloat(i));
                }
                list.add(model);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    private static final Field ID;

    static {
        try {
            ID = LitePalSupport.class.getDeclaredField("baseObjId");
            ID.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    private static SQLiteDatabase db() {
        if (helper == null) throw new IllegalStateException("LitePal.initialize(Context) was not called");
        return helper.getWritableDatabase();
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static String clause(String[] conditions) {
        return conditions.length > 0 ? conditions[0] : null;
    }

    private static String[] args(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    private static boolean isReal(Class<?> t) {
        return t == double.class || t == Double.class || t == float.class || t == Float.class;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                Class<?> t = f.getType();
                if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()
                        || (column != null && column.ignore()) || "id".equalsIgnoreCase(f.getName())) continue;
                // Other field types, such as java.util.Date or byte[], get no column and are
                // neither saved nor loaded, unlike the library.
                if (t == String.class || t == int.class || t == Integer.class || t == long.class || t == Long.class
                        || t == boolean.class || t == Boolean.class || isReal(t)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            java.lang.reflect.Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
