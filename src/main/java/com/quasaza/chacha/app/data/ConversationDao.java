/*
 * Maps Conversation entities to rows of the CONVERSATION table through greenDAO, and creates or
 * drops that table together with its unique index. bindValues writes an entity's 23 fields into a
 * prepared insert or update statement, and the readEntity methods turn a cursor row back into an
 * entity. All of these depend on one column order: a Property's ordinal is its cursor offset, and
 * its bind index is that ordinal plus one. Adding, removing or moving a column therefore means
 * changing Properties, the CREATE TABLE text, both bindValues overloads and both readEntity
 * methods together.
 */
package com.quasaza.chacha.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.quasaza.chacha.app.util.greendao.GreendaoLongConverter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONVERSATION".
*/
@NBSInstrumented
public class ConversationDao extends AbstractDao<Conversation, Long> {

    /**
     * Must match the quoted table name used in the CREATE TABLE, CREATE INDEX and DROP TABLE
     * strings.
     */
    public static final String TABLENAME = "CONVERSATION";

    /**
     * Properties of entity Conversation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal given first is the column's cursor offset, and the bind index is one higher:
         * Id has offset 0 and bind index 1, and ConvId has offset 1 and bind index 2. Id is the
         * only property marked as primary key, and it maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConvId = new Property(1, String.class, "convId", false, "CONV_ID");
        /**
         * Primitive boolean properties are stored as INTEGER NOT NULL columns holding 1 or 0.
         */
        public final static Property IsNotificationMuted = new Property(2, boolean.class, "isNotificationMuted", false, "IS_NOTIFICATION_MUTED");
        public final static Property CurrentUserId = new Property(3, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property ConversationUserId = new Property(4, long.class, "conversationUserId", false, "CONVERSATION_USER_ID");
        public final static Property ConversationType = new Property(5, String.class, "conversationType", false, "CONVERSATION_TYPE");
        public final static Property IsMatchPlus = new Property(6, boolean.class, "isMatchPlus", false, "IS_MATCH_PLUS");
        public final static Property Origin = new Property(7, String.class, "origin", false, "ORIGIN");
        public final static Property PaidUserId = new Property(8, long.class, "paidUserId", false, "PAID_USER_ID");
        public final static Property CreatedAt = new Property(9, long.class, "createdAt", false, "CREATED_AT");
        public final static Property LastActiveAt = new Property(10, long.class, "lastActiveAt", false, "LAST_ACTIVE_AT");
        public final static Property AddScene = new Property(11, int.class, "addScene", false, "ADD_SCENE");
        public final static Property LastCrossActiveAt = new Property(12, long.class, "lastCrossActiveAt", false, "LAST_CROSS_ACTIVE_AT");
        public final static Property CrossStatus = new Property(13, int.class, "crossStatus", false, "CROSS_STATUS");
        /**
         * The Java type is String, but the entity holds a List of Long, which
         * matchRequestListConverter turns into the text kept in this column.
         */
        public final static Property MatchRequestList = new Property(14, String.class, "matchRequestList", false, "MATCH_REQUEST_LIST");
        public final static Property CreateSourceStr = new Property(15, String.class, "createSourceStr", false, "CREATE_SOURCE_STR");
        /**
         * Unlike the other flags, this is a boxed Boolean over a nullable column, so it has three
         * states: true, false and NULL.
         */
        public final static Property IsConvTranslate = new Property(16, Boolean.class, "isConvTranslate", false, "IS_CONV_TRANSLATE");
        public final static Property IsHide = new Property(17, boolean.class, "isHide", false, "IS_HIDE");
        /**
         * A boxed Integer over a nullable INTEGER column; null in the entity is stored as SQL NULL
         * rather than 0.
         */
        public final static Property IsSentGreeting = new Property(18, Integer.class, "isSentGreeting", false, "IS_SENT_GREETING");
        public final static Property IsReceivedGreeting = new Property(19, Integer.class, "isReceivedGreeting", false, "IS_RECEIVED_GREETING");
        public final static Property IsCreator = new Property(20, int.class, "isCreator", false, "IS_CREATOR");
        public final static Property HasShowProtectTip = new Property(21, boolean.class, "hasShowProtectTip", false, "HAS_SHOW_PROTECT_TIP");
        public final static Property IsBlock = new Property(22, boolean.class, "isBlock", false, "IS_BLOCK");
    }

    /**
     * One converter per DAO instance, used on the write path (bindValues) and on the read path
     * (readEntity) for the MATCH_REQUEST_LIST column.
     */
    private final GreendaoLongConverter matchRequestListConverter = new GreendaoLongConverter();

    public ConversationDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class so that entities loaded by this DAO can be linked to
     * that session.
     */
    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the table and the index statements. With true, a repeated
        // call succeeds; with false, a table or index that already exists makes its statement
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is AUTOINCREMENT, so a row inserted with NULL there gets a new rowid. CONV_ID is NOT
        // NULL UNIQUE, so two rows can never share a convId.
        String createTableSql = "CREATE TABLE " + constraint + "\"CONVERSATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONV_ID\" TEXT NOT NULL UNIQUE ," + // 1: convId
                "\"IS_NOTIFICATION_MUTED\" INTEGER NOT NULL ," + // 2: isNotificationMuted
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 3: currentUserId
                "\"CONVERSATION_USER_ID\" INTEGER NOT NULL ," + // 4: conversationUserId
                "\"CONVERSATION_TYPE\" TEXT," + // 5: conversationType
                "\"IS_MATCH_PLUS\" INTEGER NOT NULL ," + // 6: isMatchPlus
                "\"ORIGIN\" TEXT," + // 7: origin
                "\"PAID_USER_ID\" INTEGER NOT NULL ," + // 8: paidUserId
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 9: createdAt
                "\"LAST_ACTIVE_AT\" INTEGER NOT NULL ," + // 10: lastActiveAt
                "\"ADD_SCENE\" INTEGER NOT NULL ," + // 11: addScene
                "\"LAST_CROSS_ACTIVE_AT\" INTEGER NOT NULL ," + // 12: lastCrossActiveAt
                "\"CROSS_STATUS\" INTEGER NOT NULL ," + // 13: crossStatus
                "\"MATCH_REQUEST_LIST\" TEXT," + // 14: matchRequestList
                "\"CREATE_SOURCE_STR\" TEXT," + // 15: createSourceStr
                "\"IS_CONV_TRANSLATE\" INTEGER," + // 16: isConvTranslate
                "\"IS_HIDE\" INTEGER NOT NULL ," + // 17: isHide
                "\"IS_SENT_GREETING\" INTEGER," + // 18: isSentGreeting
                "\"IS_RECEIVED_GREETING\" INTEGER," + // 19: isReceivedGreeting
                "\"IS_CREATOR\" INTEGER NOT NULL ," + // 20: isCreator
                "\"HAS_SHOW_PROTECT_TIP\" INTEGER NOT NULL ," + // 21: hasShowProtectTip
                "\"IS_BLOCK\" INTEGER NOT NULL );"; // 22: isBlock
        // SQLiteDatabase instances are routed through the instrumentation agent
        boolean isSqliteDatabase = (Object) db instanceof SQLiteDatabase;
        // The (Object) casts are needed because Database is an interface and SQLiteDatabase is a
        // final class that does not implement it, so a direct instanceof or cast would not
        // compile. Only a raw SQLiteDatabase goes through the instrumentation helper; any other
        // Database runs its own execSQL.
        if (!isSqliteDatabase) {
            db.execSQL(createTableSql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, createTableSql);
        }
        // Add Indexes
        String createIndexSql = "CREATE UNIQUE INDEX " + constraint + "IDX_CONVERSATION_CURRENT_USER_ID_CONV_ID ON \"CONVERSATION\"" +
                " (\"CURRENT_USER_ID\" ASC,\"CONV_ID\" ASC);";
        // The index refers to the CONVERSATION table, so it has to run after the table is created.
        // It keeps each (CURRENT_USER_ID, CONV_ID) pair unique and ordered for lookups on those
        // columns.
        if (!isSqliteDatabase) {
            db.execSQL(createIndexSql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, createIndexSql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // greenDAO reuses prepared statements, so bindings are cleared first. Without this, a null
        // field that is skipped below would keep the value bound for the previous entity; after
        // clearing, any skipped index is bound as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 NULL, so the insert gets a fresh AUTOINCREMENT rowid;
            // updateKeyAfterInsert then copies that rowid back into the entity.
            stmt.bindLong(1, id);
        }
        // convId is bound without a null check; the column is NOT NULL UNIQUE, so every entity
        // written needs a distinct, non-null convId.
        stmt.bindString(2, entity.getConvId());
        // Booleans become 1 or 0. For example, a muted conversation is stored with 1 in
        // IS_NOTIFICATION_MUTED.
        stmt.bindLong(3, entity.getIsNotificationMuted() ? 1L: 0L);
        stmt.bindLong(4, entity.getCurrentUserId());
        stmt.bindLong(5, entity.getConversationUserId());
 
        String conversationType = entity.getConversationType();
        if (conversationType != null) {
            stmt.bindString(6, conversationType);
        }
        stmt.bindLong(7, entity.getIsMatchPlus() ? 1L: 0L);
 
        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(8, origin);
        }
        stmt.bindLong(9, entity.getPaidUserId());
        stmt.bindLong(10, entity.getCreatedAt());
        stmt.bindLong(11, entity.getLastActiveAt());
        stmt.bindLong(12, entity.getAddScene());
        stmt.bindLong(13, entity.getLastCrossActiveAt());
        stmt.bindLong(14, entity.getCrossStatus());
 
        List<Long> matchRequestList = entity.getMatchRequestList();
        if (matchRequestList != null) {
            // The list is turned into text by the converter; a null list skips the bind and leaves
            // the column NULL.
            stmt.bindString(15, matchRequestListConverter.convertToDatabaseValue(matchRequestList));
        }
 
        String createSourceStr = entity.getCreateSourceStr();
        if (createSourceStr != null) {
            stmt.bindString(16, createSourceStr);
        }
 
        Boolean isConvTranslate = entity.getIsConvTranslate();
        if (isConvTranslate != null) {
            // A null Boolean stays NULL, so "not set" remains distinct from false (stored as 0)
            // when the row is read back.
            stmt.bindLong(17, isConvTranslate ? 1L: 0L);
        }
        stmt.bindLong(18, entity.getIsHide() ? 1L: 0L);
 
        Integer isSentGreeting = entity.getIsSentGreeting();
        if (isSentGreeting != null) {
            stmt.bindLong(19, isSentGreeting);
        }
 
        Integer isReceivedGreeting = entity.getIsReceivedGreeting();
        if (isReceivedGreeting != null) {
            stmt.bindLong(20, isReceivedGreeting);
        }
        // isCreator is an int written as it is, not folded to 0 or 1 like the boolean flags.
        stmt.bindLong(21, entity.getIsCreator());
        stmt.bindLong(22, entity.getHasShowProtectTip() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsBlock() ? 1L: 0L);
    }

    /**
     * Same column order and null handling as the DatabaseStatement overload, for greenDAO's raw
     * SQLiteStatement path. The two overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getConvId());
        stmt.bindLong(3, entity.getIsNotificationMuted() ? 1L: 0L);
        stmt.bindLong(4, entity.getCurrentUserId());
        stmt.bindLong(5, entity.getConversationUserId());
 
        String conversationType = entity.getConversationType();
        if (conversationType != null) {
            stmt.bindString(6, conversationType);
        }
        stmt.bindLong(7, entity.getIsMatchPlus() ? 1L: 0L);
 
        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(8, origin);
        }
        stmt.bindLong(9, entity.getPaidUserId());
        stmt.bindLong(10, entity.getCreatedAt());
        stmt.bindLong(11, entity.getLastActiveAt());
        stmt.bindLong(12, entity.getAddScene());
        stmt.bindLong(13, entity.getLastCrossActiveAt());
        stmt.bindLong(14, entity.getCrossStatus());
 
        List<Long> matchRequestList = entity.getMatchRequestList();
        if (matchRequestList != null) {
            stmt.bindString(15, matchRequestListConverter.convertToDatabaseValue(matchRequestList));
        }
 
        String createSourceStr = entity.getCreateSourceStr();
        if (createSourceStr != null) {
            stmt.bindString(16, createSourceStr);
        }
 
        Boolean isConvTranslate = entity.getIsConvTranslate();
        if (isConvTranslate != null) {
            stmt.bindLong(17, isConvTranslate ? 1L: 0L);
        }
        stmt.bindLong(18, entity.getIsHide() ? 1L: 0L);
 
        Integer isSentGreeting = entity.getIsSentGreeting();
        if (isSentGreeting != null) {
            stmt.bindLong(19, isSentGreeting);
        }
 
        Integer isReceivedGreeting = entity.getIsReceivedGreeting();
        if (isReceivedGreeting != null) {
            stmt.bindLong(20, isReceivedGreeting);
        }
        stmt.bindLong(21, entity.getIsCreator());
        stmt.bindLong(22, entity.getHasShowProtectTip() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsBlock() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset+0; SQL NULL becomes a null Long instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // Arguments are passed in the entity constructor's parameter order, each read at offset
        // plus its ordinal. With offset 5, for example, convId comes from cursor column 6 and
        // isBlock from column 27, which lets the entity's columns start partway through a wider
        // row. A boolean is true for any nonzero stored value, not only 1.
        Conversation entity = new Conversation( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // convId
            cursor.getShort(offset + 2) != 0, // isNotificationMuted
            cursor.getLong(offset + 3), // currentUserId
            cursor.getLong(offset + 4), // conversationUserId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // conversationType
            cursor.getShort(offset + 6) != 0, // isMatchPlus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // origin
            cursor.getLong(offset + 8), // paidUserId
            cursor.getLong(offset + 9), // createdAt
            cursor.getLong(offset + 10), // lastActiveAt
            cursor.getInt(offset + 11), // addScene
            cursor.getLong(offset + 12), // lastCrossActiveAt
            cursor.getInt(offset + 13), // crossStatus
            cursor.isNull(offset + 14) ? null : matchRequestListConverter.convertToEntityProperty(cursor.getString(offset + 14)), // matchRequestList
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // createSourceStr
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // isConvTranslate
            cursor.getShort(offset + 17) != 0, // isHide
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // isSentGreeting
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // isReceivedGreeting
            cursor.getInt(offset + 20), // isCreator
            cursor.getShort(offset + 21) != 0, // hasShowProtectTip
            cursor.getShort(offset + 22) != 0 // isBlock
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Fills an existing entity instead of creating one. Every field is overwritten, including
        // those that become null, so nothing from the entity's earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConvId(cursor.getString(offset + 1));
        entity.setIsNotificationMuted(cursor.getShort(offset + 2) != 0);
        entity.setCurrentUserId(cursor.getLong(offset + 3));
        entity.setConversationUserId(cursor.getLong(offset + 4));
        entity.setConversationType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsMatchPlus(cursor.getShort(offset + 6) != 0);
        entity.setOrigin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPaidUserId(cursor.getLong(offset + 8));
        entity.setCreatedAt(cursor.getLong(offset + 9));
        entity.setLastActiveAt(cursor.getLong(offset + 10));
        entity.setAddScene(cursor.getInt(offset + 11));
        entity.setLastCrossActiveAt(cursor.getLong(offset + 12));
        entity.setCrossStatus(cursor.getInt(offset + 13));
        entity.setMatchRequestList(cursor.isNull(offset + 14) ? null : matchRequestListConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setCreateSourceStr(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsConvTranslate(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setIsHide(cursor.getShort(offset + 17) != 0);
        entity.setIsSentGreeting(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setIsReceivedGreeting(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setIsCreator(cursor.getInt(offset + 20));
        entity.setHasShowProtectTip(cursor.getShort(offset + 21) != 0);
        entity.setIsBlock(cursor.getShort(offset + 22) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // Stores the new rowid as the entity's id so that later updates and deletes can find the
        // row. Because _id is an INTEGER PRIMARY KEY, the rowid and _id are the same value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Conversation entity) {
        // Returns null both for a null entity and for an entity that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on Conversation rows, not only inserts and
        // deletes.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(Conversation entity) {
        // Unlike getKey, this calls entity.getId() directly, so the entity passed in must not be
        // null.
        return entity.getId() != null;
    }

}
