// Stand-in for LiteOrm (com.litesuits.orm, not served): reads the rows an older version of the app stored. A class maps to the
// table named by @Table (else its simple name); each field not @Ignore'd to the column named by @Column (else its
// name). Values are passed as query parameters.
package com.litesuits.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LiteOrm {
    private final SQLiteDatabase db;
    private boolean debugged;

    private LiteOrm(SQLiteDatabase db) {
        this.db = db;
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Class<T> type = qb.getQueryClass();
        Table table = type.getAnnotation(Table.class);
        String tableName = table != null ? table.value() : type.getSimpleName();
        ArrayList<T> out = new ArrayList<>();
        Cursor probe = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{tableName});
        try {
            if (!probe.moveToFirst()) {
                return out;
            }
        } finally {
            probe.close();
        }
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(tableName.replace("\"", "\"\"")).append('"');
        List<String> where = qb.getWhereColumns();
        for (int i = 0; i < where.size(); i++) {
            sql.append(i == 0 ? " WHERE \"" : " AND \"").append(where.get(i).replace("\"", "\"\"")).append("\" = ?");
        }
        if (debugged) {
            Log.d("LiteOrm", sql.toString());
        }
        try (Cursor c = db.rawQuery(sql.toString(), qb.getWhereArgs())) {
            while (c.moveToNext()) {
                out.add(read(type, c));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot map " + type.getName(), e);
        }
        return out;
    }

    private static <T> T read(Class<T> type, Cursor c) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        T obj = ctor.newInstance();
        for (Class<?> k = type; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                Column col = f.getAnnotation(Column.class);
                int idx = c.getColumnIndex(col != null ? col.value() : f.getName());
                if (idx < 0 || c.isNull(idx)) {
                    continue;
                }
                f.setAccessible(true);
                Class<?> t = f.getType();
                if (t == String.class) {
                    f.set(obj, c.getString(idx));
                } else if (t == int.class || t == Integer.class) {
                    f.set(obj, c.getInt(idx));
                } else if (t == long.class || t == Long.class) {
                    f.set(obj, c.getLong(idx));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(obj, c.getInt(idx) != 0);
                } else if (t == double.class || t == Double.class) {
                    f.set(obj, c.getDouble(idx));
                } else if (t == float.class || t == Float.class) {
                    f.set(obj, c.getFloat(idx));
                } else if (t == byte[].class) {
                    f.set(obj, c.getBlob(idx));
                }
            }
        }
        return obj;
    }
}
