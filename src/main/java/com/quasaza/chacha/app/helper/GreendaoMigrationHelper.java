package com.quasaza.chacha.app.helper;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Upgrades the greenDAO schema without losing rows: each listed table is copied aside, all tables
 * are dropped and created anew by the listener, then the columns the old and new tables share are
 * copied back. A table that did not exist before starts empty.
 */
public final class GreendaoMigrationHelper {
    private static final Logger logger = LoggerFactory.getLogger(GreendaoMigrationHelper.class);
    private static final String TEMP_SUFFIX = "_TEMP";

    private GreendaoMigrationHelper() {
    }

    /**
     * Drops and creates the schema; the helper calls it between saving and restoring the rows.
     */
    public interface ReCreateAllTableListener {
        void createTables(Database db, boolean ifNotExists);

        void dropTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        List<String> saved = new ArrayList<>();
        for (DaoConfig config : configs) {
            if (tableExists(db, config.tablename)) {
                String temp = config.tablename + TEMP_SUFFIX;
                db.execSQL("DROP TABLE IF EXISTS " + quote(temp));
                db.execSQL("CREATE TEMPORARY TABLE " + quote(temp) + " AS SELECT * FROM " + quote(config.tablename));
                saved.add(config.tablename);
            }
        }
        listener.dropTables(db, true);
        listener.createTables(db, false);
        for (DaoConfig config : configs) {
            if (!saved.contains(config.tablename)) {
                continue;
            }
            String temp = config.tablename + TEMP_SUFFIX;
            List<String> oldColumns = getColumns(db, temp);
            List<String> columns = new ArrayList<>();
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    columns.add(quote(column));
                }
            }
            if (!columns.isEmpty()) {
                String joined = String.join(",", columns);
                db.execSQL("INSERT INTO " + quote(config.tablename) + " (" + joined + ") SELECT " + joined + " FROM " + quote(temp));
            }
            db.execSQL("DROP TABLE " + quote(temp));
            logger.debug("migrated {} columns {}", config.tablename, columns);
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> getColumns(Database db, String table) {
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + quote(table) + " LIMIT 0", null)) {
            return new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        } catch (Exception e) {
            logger.warn("columns of {}: {}", table, e.toString());
            return new ArrayList<>();
        }
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }
}
