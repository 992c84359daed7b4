/*
 * Maps VCPConfigs to the VCPCONFIGS SQLite table for greenDAO. createTable builds the table and a
 * unique index on CURRENT_USER_ID, the bindValues overloads write an entity into a statement, and
 * the readEntity overloads rebuild one from a cursor row. All of these rely on one fixed column
 * order, listed in Properties. Object fields pass through the converter instances held by the DAO
 * and are stored as TEXT or NULL. After an insert, updateKeyAfterInsert writes the new row id into
 * the entity so that later updates find the row.
 */
package com.quasaza.chacha.app.mvp.vcpstore.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.util.greendao.VCPFreeTrialConverter;
import com.quasaza.chacha.app.util.greendao.VCPLimitTrialConverter;
import com.quasaza.chacha.app.util.greendao.VCPRegionOptionConverter;
import com.quasaza.chacha.app.util.greendao.VCPTipConverter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@NBSInstrumented
public class VCPConfigsDao extends AbstractDao<VCPConfigs, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "VCPCONFIGS";

    /**
     * Properties of entity VCPConfigs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position in a cursor row. It must agree with the
         * CREATE TABLE order, with bindValues (position plus one) and with readEntity (offset plus
         * position). The third argument is the name used in queries and differs from the entity
         * field names, for example id for configId.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tip = new Property(1, String.class, "vcpTip", false, "VCP_TIP");
        public final static Property RegionOption = new Property(2, String.class, "vcpRegionOption", false, "VCP_REGION_OPTION");
        public final static Property FreeTrial = new Property(3, String.class, "vcpFreeTrial", false, "VCP_FREE_TRIAL");
        /**
         * Maps the entity's vipSavedForMatch to the VCP_SAVE_COINS_FOR_MATCH column, so queries on
         * that value must use this property.
         */
        public final static Property VipSavedForMatch = new Property(4, int.class, "vcpSaveCoinsForMatch", false, "VCP_SAVE_COINS_FOR_MATCH");
        public final static Property VcpRebateFee = new Property(5, int.class, "vcpRebateFee", false, "VCP_REBATE_FEE");
        public final static Property FreeTrialConfig = new Property(6, String.class, "vcpLimitTrial", false, "VCP_LIMIT_TRIAL");
        public final static Property VcpExperimentGroup = new Property(7, int.class, "vcpExperimentGroup", false, "VCP_EXPERIMENT_GROUP");
        public final static Property VcpRenewStatus = new Property(8, int.class, "vcpRenewStatus", false, "VCP_RENEW_STATUS");

        public final static Property SVipGroup = new Property(9, int.class, "sVipGroup", false, "S_VIP_GROUP");

        public final static Property SVipRenewStatus = new Property(10, int.class, "sVipRenewStatus", false, "S_VIP_RENEW_STATUS");
        public final static Property CurrentUserId = new Property(11, long.class, "currentUserId", false, "CURRENT_USER_ID");

    }

    /**
     * There is one converter per object column, and every bind and read call reuses it. Each
     * converter turns its object into the string kept in a TEXT column and back.
     */
    private final VCPTipConverter tipConverter = new VCPTipConverter();
    private final VCPRegionOptionConverter regionOptionConverter = new VCPRegionOptionConverter();
    private final VCPFreeTrialConverter freeTrialConverter = new VCPFreeTrialConverter();
    private final VCPLimitTrialConverter limitTrialConverter = new VCPLimitTrialConverter();

    public VCPConfigsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the table statement and the index statement. With
        // ifNotExists, calling createTable on an existing schema therefore skips both instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = "CREATE TABLE " + constraint + "\"VCPCONFIGS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VCP_TIP\" TEXT," + // 1: vcpTip
                "\"VCP_REGION_OPTION\" TEXT," + // 2: vcpRegionOption
                "\"VCP_FREE_TRIAL\" TEXT," + // 3: vcpFreeTrial
                "\"VCP_SAVE_COINS_FOR_MATCH\" INTEGER NOT NULL ," + // 4: vcpSaveCoinsForMatch
                "\"VCP_REBATE_FEE\" INTEGER NOT NULL ," + // 5: vcpRebateFee
                "\"VCP_LIMIT_TRIAL\" TEXT," + // 6: vcpLimitTrial
                "\"VCP_EXPERIMENT_GROUP\" INTEGER NOT NULL ," + // 7: vcpExperimentGroup
                "\"VCP_RENEW_STATUS\" INTEGER NOT NULL ," + // 8: vcpRenewStatus
                "\"S_VIP_GROUP\" INTEGER NOT NULL ," + // 9: sVipGroup
                "\"S_VIP_RENEW_STATUS\" INTEGER NOT NULL ," + // 10: sVipRenewStatus
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"; // 11:currentUserId
        // Checked once and reused for both statements. When db is itself an Android
        // SQLiteDatabase, the SQL runs through NBSSQLiteInstrumentation; otherwise it goes
        // straight through the greenDAO Database interface.
        boolean isSQLiteDatabase = (Object) db instanceof SQLiteDatabase;
        if (!isSQLiteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // The index is created after the table because it needs the table to exist. Being unique,
        // it allows at most one row per user id, so a plain insert of a second row with the same
        // CURRENT_USER_ID is rejected by SQLite.
        sql = "CREATE UNIQUE INDEX " + constraint + "IDX_VCPCONFIGS_CURRENT_USER_ID" +
                " ON \"VCPCONFIGS\"" +
                " (\"CURRENT_USER_ID\" ASC);";
        if (!isSQLiteDatabase) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the user id index together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VCPCONFIGS\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /**
     * Statement parameters are 1-based, so the column at position n binds at n + 1. This overload
     * must stay in step with the DatabaseStatement overload below.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VCPConfigs entity) {
        // A reused statement keeps its old bindings, so clearing comes first. Null object fields
        // are then skipped, and a skipped parameter is written as NULL.
        stmt.clearBindings();

        Long id = entity.getConfigId();
        // If configId is null, _id stays unbound and SQLite picks the next id on insert; if it is
        // set, the statement targets that row.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        VCPTip tip = entity.getTip();
        if (tip != null) {
            stmt.bindString(2, tipConverter.convertToDatabaseValue(tip));
        }

        VCPRegionOption regionOption = entity.getRegionOption();
        if (regionOption != null) {
            stmt.bindString(3, regionOptionConverter.convertToDatabaseValue(regionOption));
        }

        VCPFreeTrial vcpFreeTrial = entity.getFreeTrialPopup();
        if (vcpFreeTrial != null) {
            stmt.bindString(4, freeTrialConverter.convertToDatabaseValue(vcpFreeTrial));
        }
        // Primitive fields are always bound, which matches their NOT NULL columns.
        stmt.bindLong(5, entity.getVipSavedForMatch());
        stmt.bindLong(6, entity.getVcpRebateFee());

        VCPLimitTrial vcpLimitTrial = entity.getFreeTrialConfig();
        if (vcpLimitTrial != null) {
            stmt.bindString(7, limitTrialConverter.convertToDatabaseValue(vcpLimitTrial));
        }
        stmt.bindLong(8, entity.getVcpExperimentGroup());
        stmt.bindLong(9, entity.getVcpRenewStatus());
        stmt.bindLong(10, entity.getSVipGroup());
        stmt.bindLong(11, entity.getSVipRenewStatus());
        stmt.bindLong(12, entity.getCurrentUserId());
    }

    /**
     * Makes the same bindings as the SQLiteStatement overload, for statements reached through the
     * greenDAO Database wrapper. Any column change must be made in both overloads.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VCPConfigs entity) {
        stmt.clearBindings();

        Long id = entity.getConfigId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        VCPTip tip = entity.getTip();
        if (tip != null) {
            stmt.bindString(2, tipConverter.convertToDatabaseValue(tip));
        }

        VCPRegionOption regionOption = entity.getRegionOption();
        if (regionOption != null) {
            stmt.bindString(3, regionOptionConverter.convertToDatabaseValue(regionOption));
        }

        VCPFreeTrial vcpFreeTrial = entity.getFreeTrialPopup();
        if (vcpFreeTrial != null) {
            stmt.bindString(4, freeTrialConverter.convertToDatabaseValue(vcpFreeTrial));
        }
        stmt.bindLong(5, entity.getVipSavedForMatch());
        stmt.bindLong(6, entity.getVcpRebateFee());

        VCPLimitTrial vcpLimitTrial = entity.getFreeTrialConfig();
        if (vcpLimitTrial != null) {
            stmt.bindString(7, limitTrialConverter.convertToDatabaseValue(vcpLimitTrial));
        }
        stmt.bindLong(8, entity.getVcpExperimentGroup());
        stmt.bindLong(9, entity.getVcpRenewStatus());
        stmt.bindLong(10, entity.getSVipGroup());
        stmt.bindLong(11, entity.getSVipRenewStatus());
        stmt.bindLong(12, entity.getCurrentUserId());
    }

    @Override
    public Long getKey(VCPConfigs entity) {
        // A null entity gives a null key, and so does an entity that has not yet been given a
        // configId.
        if (entity != null) {
            return entity.getConfigId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VCPConfigs entity) {
        // Expects a non-null entity, unlike getKey. It returns false until configId is set, for
        // example by updateKeyAfterInsert.
        return entity.getConfigId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows and refresh entities through their key.
        return true;
    }

    @Override
    public VCPConfigs readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 3, _id is
        // read from column 3 and CURRENT_USER_ID from column 14. Only _id and the TEXT columns are
        // null-checked, because the rest are NOT NULL. A NULL text column becomes a null field
        // without calling its converter.
        VCPConfigs entity = new VCPConfigs( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : tipConverter.convertToEntityProperty(cursor.getString(offset + 1)), // vcpTip
                cursor.isNull(offset + 2) ? null : regionOptionConverter.convertToEntityProperty(cursor.getString(offset + 2)), // vcpRegionOption
                cursor.isNull(offset + 3) ? null : freeTrialConverter.convertToEntityProperty(cursor.getString(offset + 3)), // vcpFreeTrial
                cursor.getInt(offset + 4), // vcpSaveCoinsForMatch
                cursor.getInt(offset + 5), // vcpRebateFee
                cursor.isNull(offset + 6) ? null : limitTrialConverter.convertToEntityProperty(cursor.getString(offset + 6)), // vcpLimitTrial
                cursor.getInt(offset + 7), // vcpExperimentGroup
                cursor.getInt(offset + 8),
                cursor.getInt(offset + 9),
                cursor.getInt(offset + 10),
                cursor.getLong(offset + 11)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VCPConfigs entity, int offset) {
        entity.setConfigId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTip(cursor.isNull(offset + 1) ? null : tipConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setRegionOption(cursor.isNull(offset + 2) ? null : regionOptionConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setFreeTrialPopup(cursor.isNull(offset + 3) ? null : freeTrialConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setVipSavedForMatch(cursor.getInt(offset + 4));
        entity.setVcpRebateFee(cursor.getInt(offset + 5));
        entity.setFreeTrialConfig(cursor.isNull(offset + 6) ? null : limitTrialConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setVcpExperimentGroup(cursor.getInt(offset + 7));
        entity.setVcpRenewStatus(cursor.getInt(offset + 8));
        entity.setSVipGroup(cursor.getInt(offset + 9));
        entity.setSVipRenewStatus(cursor.getInt(offset + 10));
        entity.setCurrentUserId(cursor.getLong(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(VCPConfigs entity, long rowId) {
        // rowId is SQLite's row id, which equals _id because that column is INTEGER PRIMARY KEY.
        // For example, an insert that receives row id 5 sets configId to 5, and hasKey then
        // returns true.
        entity.setConfigId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the same position readEntity uses.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
