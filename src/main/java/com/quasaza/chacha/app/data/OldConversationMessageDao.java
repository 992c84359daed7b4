/*
 * Maps OldConversationMessage objects to rows of the OLD_CONVERSATION_MESSAGE SQLite table for the
 * greenDAO AbstractDao base class, which calls the hooks here to write and read rows. The static
 * createTable and dropTable build or remove the table and its four composite indexes, sending each
 * SQL string through NBSSQLiteInstrumentation when the database is an SQLiteDatabase and through
 * the greenDAO Database otherwise. On the write path bindValues copies 23 entity fields into
 * statement parameters 1 to 23; readEntity and readKey read them back from cursor columns offset
 * to offset+22. The Properties ordinals, the CREATE TABLE column order, the bind indexes and the
 * cursor offsets are all positional and must stay in step.
 */
package com.quasaza.chacha.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@NBSInstrumented
public class OldConversationMessageDao extends AbstractDao<OldConversationMessage, Long> {

    /**
     * createTable and dropTable spell the table name as their own literal instead of using this
     * constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "OLD_CONVERSATION_MESSAGE";

    /**
     * Each Property's first argument is its column position: it equals the cursor offset used by
     * readEntity and is one less than the parameter index used by bindValues, so Id (0) binds at 1
     * and IsMultimediaRead (22) at 23.
     */
    public static class Properties {
        /**
         * The only primary-key property, stored in the "_id" column; it is a boxed Long so that
         * null can mean "not yet inserted" (see hasKey and updateKeyAfterInsert).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Session = new Property(2, String.class, "session", false, "SESSION");
        public final static Property CurrentUserId = new Property(3, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property SenderUid = new Property(4, long.class, "senderUid", false, "SENDER_UID");
        public final static Property CreateAt = new Property(5, long.class, "createAt", false, "CREATE_AT");
        public final static Property ReadStatus = new Property(6, int.class, "readStatus", false, "READ_STATUS");
        public final static Property MsgType = new Property(7, int.class, "msgType", false, "MSG_TYPE");
        public final static Property Body = new Property(8, String.class, "body", false, "BODY");
        public final static Property Parameter = new Property(9, String.class, "parameter", false, "PARAMETER");
        public final static Property ConvId = new Property(10, String.class, "convId", false, "CONV_ID");
        public final static Property MessageId = new Property(11, String.class, "messageId", false, "MESSAGE_ID");
        /**
         * The boolean properties (Global, IsReadableMessage, IsRewardComplete, IsPeerRead) are
         * stored as INTEGER 1 or 0 and read back as true for any non-zero value.
         */
        public final static Property Global = new Property(12, boolean.class, "global", false, "GLOBAL");
        public final static Property IsReadableMessage = new Property(13, boolean.class, "isReadableMessage", false, "IS_READABLE_MESSAGE");
        public final static Property ImSendUid = new Property(14, String.class, "imSendUid", false, "IM_SEND_UID");
        public final static Property IsRewardComplete = new Property(15, boolean.class, "isRewardComplete", false, "IS_REWARD_COMPLETE");
        public final static Property GenderVerifyStatus = new Property(16, int.class, "genderVerifyStatus", false, "GENDER_VERIFY_STATUS");
        public final static Property GenderVerifyId = new Property(17, int.class, "genderVerifyId", false, "GENDER_VERIFY_ID");
        public final static Property FeedbackId = new Property(18, String.class, "feedbackId", false, "FEEDBACK_ID");
        public final static Property FeedbackSelected = new Property(19, String.class, "feedbackSelected", false, "FEEDBACK_SELECTED");
        public final static Property SendStatus = new Property(20, int.class, "sendStatus", false, "SEND_STATUS");
        public final static Property IsPeerRead = new Property(21, boolean.class, "isPeerRead", false, "IS_PEER_READ");
        public final static Property IsMultimediaRead = new Property(22, int.class, "isMultimediaRead", false, "IS_MULTIMEDIA_READ");
    }


    public OldConversationMessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant used when the DAO belongs to a DaoSession; the one-argument form above leaves the
     * session out.
     */
    public OldConversationMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Reports to the base class that this entity's fields can be written back after creation;
     * updateKeyAfterInsert and the three-argument readEntity both work only by calling setters on
     * an existing object.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the table and all four index statements, so with
        // ifNotExists true the whole method can run against an existing schema; with false, a
        // second run fails on the first CREATE TABLE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by Java primitives are NOT NULL, while String columns and the id may hold
        // NULL; KEY is UNIQUE, so inserting a second row with the same non-null key is rejected,
        // though several rows may have a NULL key.
        String sql = "CREATE TABLE " + constraint + "\"OLD_CONVERSATION_MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT UNIQUE ," + // 1: key
                "\"SESSION\" TEXT," + // 2: session
                "\"CURRENT_USER_ID\" INTEGER NOT NULL ," + // 3: currentUserId
                "\"SENDER_UID\" INTEGER NOT NULL ," + // 4: senderUid
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 5: createAt
                "\"READ_STATUS\" INTEGER NOT NULL ," + // 6: readStatus
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 7: msgType
                "\"BODY\" TEXT," + // 8: body
                "\"PARAMETER\" TEXT," + // 9: parameter
                "\"CONV_ID\" TEXT," + // 10: convId
                "\"MESSAGE_ID\" TEXT," + // 11: messageId
                "\"GLOBAL\" INTEGER NOT NULL ," + // 12: global
                "\"IS_READABLE_MESSAGE\" INTEGER NOT NULL ," + // 13: isReadableMessage
                "\"IM_SEND_UID\" TEXT," + // 14: imSendUid
                "\"IS_REWARD_COMPLETE\" INTEGER NOT NULL ," + // 15: isRewardComplete
                "\"GENDER_VERIFY_STATUS\" INTEGER NOT NULL ," + // 16: genderVerifyStatus
                "\"GENDER_VERIFY_ID\" INTEGER NOT NULL ," + // 17: genderVerifyId
                "\"FEEDBACK_ID\" TEXT," + // 18: feedbackId
                "\"FEEDBACK_SELECTED\" TEXT," + // 19: feedbackSelected
                "\"SEND_STATUS\" INTEGER NOT NULL ," + // 20: sendStatus
                "\"IS_PEER_READ\" INTEGER NOT NULL ," + // 21: isPeerRead
                "\"IS_MULTIMEDIA_READ\" INTEGER NOT NULL );"; // 22: isMultimediaRead
        // The cast through Object lets the greenDAO Database interface be tested against the
        // Android SQLiteDatabase class; only a real SQLiteDatabase goes through
        // NBSSQLiteInstrumentation, and any other implementation runs the SQL itself.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // The indexes are created after the table, which they reference. In SQLite a composite
        // index serves queries on its leading columns, so this one fits a lookup such as one
        // SESSION and MSG_TYPE ordered by CREATE_AT.
        sql = "CREATE INDEX " + constraint + "IDX_OLD_CONVERSATION_MESSAGE_SESSION_MSG_TYPE_CREATE_AT ON \"OLD_CONVERSATION_MESSAGE\"" +
                " (\"SESSION\" ASC,\"MSG_TYPE\" ASC,\"CREATE_AT\" ASC);";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // Fits counting or filtering by user, type, read status and sender, e.g. CURRENT_USER_ID =
        // u AND MSG_TYPE = t AND READ_STATUS = r.
        sql = "CREATE INDEX " + constraint + "IDX_OLD_CONVERSATION_MESSAGE_CURRENT_USER_ID_MSG_TYPE_READ_STATUS_SENDER_UID ON \"OLD_CONVERSATION_MESSAGE\"" +
                " (\"CURRENT_USER_ID\" ASC,\"MSG_TYPE\" ASC,\"READ_STATUS\" ASC,\"SENDER_UID\" ASC);";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // Same leading pair as the previous index, but ends in CREATE_AT so time-ordered scans for
        // one user and type can use it.
        sql = "CREATE INDEX " + constraint + "IDX_OLD_CONVERSATION_MESSAGE_CURRENT_USER_ID_MSG_TYPE_CREATE_AT ON \"OLD_CONVERSATION_MESSAGE\"" +
                " (\"CURRENT_USER_ID\" ASC,\"MSG_TYPE\" ASC,\"CREATE_AT\" ASC);";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
        // Mirrors the user-based READ_STATUS index with SESSION as the leading column.
        sql = "CREATE INDEX " + constraint + "IDX_OLD_CONVERSATION_MESSAGE_SESSION_MSG_TYPE_READ_STATUS_SENDER_UID ON \"OLD_CONVERSATION_MESSAGE\"" +
                " (\"SESSION\" ASC,\"MSG_TYPE\" ASC,\"READ_STATUS\" ASC,\"SENDER_UID\" ASC);";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's indexes together with it, so no DROP INDEX is needed; with
        // ifExists false a missing table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OLD_CONVERSATION_MESSAGE\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OldConversationMessage entity) {
        // Clearing first matters because null Strings and a null id are skipped below: an unbound
        // parameter is NULL, so values from the previous entity bound to this reused statement do
        // not leak into this row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite's AUTOINCREMENT key assigns the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(3, session);
        }
        // Primitive fields are bound without null checks, matching their NOT NULL columns.
        stmt.bindLong(4, entity.getCurrentUserId());
        stmt.bindLong(5, entity.getSenderUid());
        stmt.bindLong(6, entity.getCreateAt());
        stmt.bindLong(7, entity.getReadStatus());
        stmt.bindLong(8, entity.getMsgType());
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(9, body);
        }
 
        String parameter = entity.getParameter();
        if (parameter != null) {
            stmt.bindString(10, parameter);
        }
 
        String convId = entity.getConvId();
        if (convId != null) {
            stmt.bindString(11, convId);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(12, messageId);
        }
        // Booleans become 1L or 0L because SQLite has no boolean type; readEntity turns them back
        // with != 0.
        stmt.bindLong(13, entity.getGlobal() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsReadableMessage() ? 1L: 0L);
 
        String imSendUid = entity.getImSendUid();
        if (imSendUid != null) {
            stmt.bindString(15, imSendUid);
        }
        stmt.bindLong(16, entity.getIsRewardComplete() ? 1L: 0L);
        stmt.bindLong(17, entity.getGenderVerifyStatus());
        stmt.bindLong(18, entity.getGenderVerifyId());
 
        String feedbackId = entity.getFeedbackId();
        if (feedbackId != null) {
            stmt.bindString(19, feedbackId);
        }
 
        String feedbackSelected = entity.getFeedbackSelected();
        if (feedbackSelected != null) {
            stmt.bindString(20, feedbackSelected);
        }
        stmt.bindLong(21, entity.getSendStatus());
        stmt.bindLong(22, entity.getIsPeerRead() ? 1L: 0L);
        // Parameter 23 is the last column; adding a field means appending a bind here, a column in
        // createTable and a cursor read in both readEntity methods.
        stmt.bindLong(23, entity.getIsMultimediaRead());
    }

    /**
     * Same bindings as the DatabaseStatement version above, for the raw Android SQLiteStatement
     * path; any change to one must be copied to the other or the two write paths will store
     * different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OldConversationMessage entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String session = entity.getSession();
        if (session != null) {
            stmt.bindString(3, session);
        }
        stmt.bindLong(4, entity.getCurrentUserId());
        stmt.bindLong(5, entity.getSenderUid());
        stmt.bindLong(6, entity.getCreateAt());
        stmt.bindLong(7, entity.getReadStatus());
        stmt.bindLong(8, entity.getMsgType());
 
        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(9, body);
        }
 
        String parameter = entity.getParameter();
        if (parameter != null) {
            stmt.bindString(10, parameter);
        }
 
        String convId = entity.getConvId();
        if (convId != null) {
            stmt.bindString(11, convId);
        }
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(12, messageId);
        }
        stmt.bindLong(13, entity.getGlobal() ? 1L: 0L);
        stmt.bindLong(14, entity.getIsReadableMessage() ? 1L: 0L);
 
        String imSendUid = entity.getImSendUid();
        if (imSendUid != null) {
            stmt.bindString(15, imSendUid);
        }
        stmt.bindLong(16, entity.getIsRewardComplete() ? 1L: 0L);
        stmt.bindLong(17, entity.getGenderVerifyStatus());
        stmt.bindLong(18, entity.getGenderVerifyId());
 
        String feedbackId = entity.getFeedbackId();
        if (feedbackId != null) {
            stmt.bindString(19, feedbackId);
        }
 
        String feedbackSelected = entity.getFeedbackSelected();
        if (feedbackSelected != null) {
            stmt.bindString(20, feedbackSelected);
        }
        stmt.bindLong(21, entity.getSendStatus());
        stmt.bindLong(22, entity.getIsPeerRead() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsMultimediaRead());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OldConversationMessage readEntity(Cursor cursor, int offset) {
        OldConversationMessage entity = new OldConversationMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // session
            cursor.getLong(offset + 3), // currentUserId
            cursor.getLong(offset + 4), // senderUid
            cursor.getLong(offset + 5), // createAt
            cursor.getInt(offset + 6), // readStatus
            cursor.getInt(offset + 7), // msgType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // body
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // parameter
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // convId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // messageId
            cursor.getShort(offset + 12) != 0, // global
            cursor.getShort(offset + 13) != 0, // isReadableMessage
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // imSendUid
            cursor.getShort(offset + 15) != 0, // isRewardComplete
            cursor.getInt(offset + 16), // genderVerifyStatus
            cursor.getInt(offset + 17), // genderVerifyId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // feedbackId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // feedbackSelected
            cursor.getInt(offset + 20), // sendStatus
            cursor.getShort(offset + 21) != 0, // isPeerRead
            cursor.getInt(offset + 22) // isMultimediaRead
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OldConversationMessage entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSession(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCurrentUserId(cursor.getLong(offset + 3));
        entity.setSenderUid(cursor.getLong(offset + 4));
        entity.setCreateAt(cursor.getLong(offset + 5));
        entity.setReadStatus(cursor.getInt(offset + 6));
        entity.setMsgType(cursor.getInt(offset + 7));
        entity.setBody(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setParameter(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setConvId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMessageId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGlobal(cursor.getShort(offset + 12) != 0);
        entity.setIsReadableMessage(cursor.getShort(offset + 13) != 0);
        entity.setImSendUid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsRewardComplete(cursor.getShort(offset + 15) != 0);
        entity.setGenderVerifyStatus(cursor.getInt(offset + 16));
        entity.setGenderVerifyId(cursor.getInt(offset + 17));
        entity.setFeedbackId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setFeedbackSelected(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSendStatus(cursor.getInt(offset + 20));
        entity.setIsPeerRead(cursor.getShort(offset + 21) != 0);
        entity.setIsMultimediaRead(cursor.getInt(offset + 22));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(OldConversationMessage entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OldConversationMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OldConversationMessage entity) {
        return entity.getId() != null;
    }

}
