/*
 * Maps DailyTask entities to the DAILY_TASK SQLite table through greenDAO's AbstractDao. The
 * Properties ordinals, the CREATE TABLE column order, the bind indexes (ordinal + 1) and the
 * cursor offsets (offset + ordinal) must all agree. Reordering or adding a column means changing
 * all four together. createTable and dropTable are static helpers for schema setup. The base class
 * calls the bind, read and key methods during inserts, updates and loads.
 */
package com.quasaza.chacha.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DAILY_TASK".
*/
public class DailyTaskDao extends AbstractDao<DailyTask, Long> {

    /**
     * This is the table name used in every SQL string below, which repeat it literally, so
     * renaming it means editing those strings as well.
     */
    public static final String TABLENAME = "DAILY_TASK";

    /**
     * Properties of entity DailyTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column _id, bound at index 1 and read at cursor offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskName = new Property(1, String.class, "taskName", false, "TASK_NAME");
        public final static Property TaskStatus = new Property(2, String.class, "taskStatus", false, "TASK_STATUS");
        /**
         * Primitive-typed properties (dayStreak, rewardCount, rewardDay, currentUserId) map to NOT
         * NULL columns, so they are always bound and read without a null check.
         */
        public final static Property DayStreak = new Property(3, int.class, "dayStreak", false, "DAY_STREAK");
        public final static Property RewardName = new Property(4, String.class, "rewardName", false, "REWARD_NAME");
        public final static Property RewardType = new Property(5, String.class, "rewardType", false, "REWARD_TYPE");
        public final static Property RewardCount = new Property(6, int.class, "rewardCount", false, "REWARD_COUNT");
        public final static Property RewardDay = new Property(7, int.class, "rewardDay", false, "REWARD_DAY");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
        public final static Property Target = new Property(9, String.class, "target", false, "TARGET");
        public final static Property GroupTitle = new Property(10, String.class, "groupTitle", false, "GROUP_TITLE");
        public final static Property Icon = new Property(11, String.class, "icon", false, "ICON");
        /**
         * The last ordinal, 12, is bound at index 13, which is the highest bind index used in both
         * bindValues methods.
         */
        public final static Property CurrentUserId = new Property(12, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }


    /**
     * This constructor has no session, while the two-argument one below also passes the DaoSession
     * to the base class.
     */
    public DailyTaskDao(DaoConfig config) {
        super(config);
    }
    
    public DailyTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index, so calling with true makes a
        // repeated createTable a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each trailing comment gives the property ordinal and must stay in step with Properties.
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_NAME\" TEXT," + // 1: taskName
                "\"TASK_STATUS\" TEXT," + // 2: taskStatus
                "\"DAY_STREAK\" INTEGER NOT NULL ," + // 3: dayStreak
                "\"REWARD_NAME\" TEXT," + // 4: rewardName
                "\"REWARD_TYPE\" TEXT," + // 5: rewardType
                "\"REWARD_COUNT\" INTEGER NOT NULL ," + // 6: rewardCount
                "\"REWARD_DAY\" INTEGER NOT NULL ," + // 7: rewardDay
                "\"TITLE\" TEXT," + // 8: title
                "\"TARGET\" TEXT," + // 9: target
                "\"GROUP_TITLE\" TEXT," + // 10: groupTitle
                "\"ICON\" TEXT," + // 11: icon
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"); // 12: currentUserId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DAILY_TASK_TASK_NAME ON \"DAILY_TASK\"" +
                " (\"TASK_NAME\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, passing ifExists true yields DROP TABLE IF EXISTS "DAILY_TASK", which does
        // not fail when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_TASK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DailyTask entity) {
        // Statements may be reused for several entities, so old bindings are cleared first. A slot
        // that is then skipped because its value is null stays unbound and is written as NULL.
        stmt.clearBindings();
 
        // If the id is null it is left unbound, so the insert passes NULL and SQLite generates the
        // key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(2, taskName);
        }
 
        String taskStatus = entity.getTaskStatus();
        if (taskStatus != null) {
            stmt.bindString(3, taskStatus);
        }
        // dayStreak is an int, so it is bound unconditionally, and 0 is stored as 0 rather than
        // NULL.
        stmt.bindLong(4, entity.getDayStreak());
 
        String rewardName = entity.getRewardName();
        if (rewardName != null) {
            stmt.bindString(5, rewardName);
        }
 
        String rewardType = entity.getRewardType();
        if (rewardType != null) {
            stmt.bindString(6, rewardType);
        }
        stmt.bindLong(7, entity.getRewardCount());
        stmt.bindLong(8, entity.getRewardDay());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
 
        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(10, target);
        }
 
        String groupTitle = entity.getGroupTitle();
        if (groupTitle != null) {
            stmt.bindString(11, groupTitle);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(12, icon);
        }
        stmt.bindLong(13, entity.getCurrentUserId());
    }

    /**
     * This overload for the platform SQLiteStatement must bind exactly the same indexes as the
     * DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DailyTask entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(2, taskName);
        }
 
        String taskStatus = entity.getTaskStatus();
        if (taskStatus != null) {
            stmt.bindString(3, taskStatus);
        }
        stmt.bindLong(4, entity.getDayStreak());
 
        String rewardName = entity.getRewardName();
        if (rewardName != null) {
            stmt.bindString(5, rewardName);
        }
 
        String rewardType = entity.getRewardType();
        if (rewardType != null) {
            stmt.bindString(6, rewardType);
        }
        stmt.bindLong(7, entity.getRewardCount());
        stmt.bindLong(8, entity.getRewardDay());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
 
        String target = entity.getTarget();
        if (target != null) {
            stmt.bindString(10, target);
        }
 
        String groupTitle = entity.getGroupTitle();
        if (groupTitle != null) {
            stmt.bindString(11, groupTitle);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(12, icon);
        }
        stmt.bindLong(13, entity.getCurrentUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset and returns null when it is NULL in the
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DailyTask readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row starting at offset. String and id columns map
        // NULL to null, and NOT NULL int or long columns are read directly.
        DailyTask entity = new DailyTask( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // taskStatus
            cursor.getInt(offset + 3), // dayStreak
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rewardName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rewardType
            cursor.getInt(offset + 6), // rewardCount
            cursor.getInt(offset + 7), // rewardDay
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // title
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // target
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // groupTitle
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // icon
            cursor.getLong(offset + 12) // currentUserId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DailyTask entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructor-based
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTaskStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDayStreak(cursor.getInt(offset + 3));
        entity.setRewardName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRewardType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRewardCount(cursor.getInt(offset + 6));
        entity.setRewardDay(cursor.getInt(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTarget(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGroupTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIcon(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCurrentUserId(cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DailyTask entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the SQLite row id is the _id value. It is written
        // back into the entity so it can be updated or deleted by key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DailyTask entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DailyTask entity) {
        // Expects a non-null entity. The result is true once an id has been set, for example by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows the base class to run updates on DailyTask rows.
        return true;
    }
    
}
