package com.quasaza.chacha.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MATCH_SESSION": maps MatchSession, keyed by its autoincrement id. Columns follow the order
 * of the entity's full constructor.
 */
public class MatchSessionDao extends AbstractDao<MatchSession, Long> {

    public static final String TABLENAME = "MATCH_SESSION";

    /**
     * Properties of entity MatchSession, for QueryBuilder and column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StartTime = new Property(1, long.class, "startTime", false, "START_TIME");
        public final static Property RequestCount = new Property(2, int.class, "requestCount", false, "REQUEST_COUNT");
        public final static Property ReceiveCount = new Property(3, int.class, "receiveCount", false, "RECEIVE_COUNT");
        public final static Property ConnectCount = new Property(4, int.class, "connectCount", false, "CONNECT_COUNT");
        public final static Property SuccessCount = new Property(5, int.class, "successCount", false, "SUCCESS_COUNT");
        public final static Property FaceOnCount = new Property(6, int.class, "faceOnCount", false, "FACE_ON_COUNT");
        public final static Property FaceOffCount = new Property(7, int.class, "faceOffCount", false, "FACE_OFF_COUNT");
        public final static Property SuccessFemaleCount = new Property(8, int.class, "successFemaleCount", false, "SUCCESS_FEMALE_COUNT");
        public final static Property SuccessMaleCount = new Property(9, int.class, "successMaleCount", false, "SUCCESS_MALE_COUNT");
        public final static Property SuccessVideoCount = new Property(10, int.class, "successVideoCount", false, "SUCCESS_VIDEO_COUNT");
        public final static Property SuccessTagCount = new Property(11, int.class, "successTagCount", false, "SUCCESS_TAG_COUNT");
        public final static Property SmileSendCount = new Property(12, int.class, "smileSendCount", false, "SMILE_SEND_COUNT");
        public final static Property SmileReceiveCount = new Property(13, int.class, "smileReceiveCount", false, "SMILE_RECEIVE_COUNT");
        public final static Property TotalTimeDuration = new Property(14, long.class, "totalTimeDuration", false, "TOTAL_TIME_DURATION");
        public final static Property BetweenZeroToTenCount = new Property(15, int.class, "betweenZeroToTenCount", false, "BETWEEN_ZERO_TO_TEN_COUNT");
        public final static Property BetweenTenToThirtyCount = new Property(16, int.class, "betweenTenToThirtyCount", false, "BETWEEN_TEN_TO_THIRTY_COUNT");
        public final static Property BetweenThirtyToSixtyCount = new Property(17, int.class, "betweenThirtyToSixtyCount", false, "BETWEEN_THIRTY_TO_SIXTY_COUNT");
        public final static Property BetweenSixtyToHundrendEightyCount = new Property(18, int.class, "betweenSixtyToHundrendEightyCount", false, "BETWEEN_SIXTY_TO_HUNDREND_EIGHTY_COUNT");
        public final static Property BeyondHundrendEightyCount = new Property(19, int.class, "beyondHundrendEightyCount", false, "BEYOND_HUNDREND_EIGHTY_COUNT");
        public final static Property RequestType = new Property(20, String.class, "requestType", false, "REQUEST_TYPE");
        public final static Property CurrentUserId = new Property(21, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }

    public MatchSessionDao(DaoConfig config) {
        super(config);
    }

    public MatchSessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_SESSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // // 0: id
                "\"START_TIME\" INTEGER NOT NULL ," + // // 1: startTime
                "\"REQUEST_COUNT\" INTEGER NOT NULL ," + // // 2: requestCount
                "\"RECEIVE_COUNT\" INTEGER NOT NULL ," + // // 3: receiveCount
                "\"CONNECT_COUNT\" INTEGER NOT NULL ," + // // 4: connectCount
                "\"SUCCESS_COUNT\" INTEGER NOT NULL ," + // // 5: successCount
                "\"FACE_ON_COUNT\" INTEGER NOT NULL ," + // // 6: faceOnCount
                "\"FACE_OFF_COUNT\" INTEGER NOT NULL ," + // // 7: faceOffCount
                "\"SUCCESS_FEMALE_COUNT\" INTEGER NOT NULL ," + // // 8: successFemaleCount
                "\"SUCCESS_MALE_COUNT\" INTEGER NOT NULL ," + // // 9: successMaleCount
                "\"SUCCESS_VIDEO_COUNT\" INTEGER NOT NULL ," + // // 10: successVideoCount
                "\"SUCCESS_TAG_COUNT\" INTEGER NOT NULL ," + // // 11: successTagCount
                "\"SMILE_SEND_COUNT\" INTEGER NOT NULL ," + // // 12: smileSendCount
                "\"SMILE_RECEIVE_COUNT\" INTEGER NOT NULL ," + // // 13: smileReceiveCount
                "\"TOTAL_TIME_DURATION\" INTEGER NOT NULL ," + // // 14: totalTimeDuration
                "\"BETWEEN_ZERO_TO_TEN_COUNT\" INTEGER NOT NULL ," + // // 15: betweenZeroToTenCount
                "\"BETWEEN_TEN_TO_THIRTY_COUNT\" INTEGER NOT NULL ," + // // 16: betweenTenToThirtyCount
                "\"BETWEEN_THIRTY_TO_SIXTY_COUNT\" INTEGER NOT NULL ," + // // 17: betweenThirtyToSixtyCount
                "\"BETWEEN_SIXTY_TO_HUNDREND_EIGHTY_COUNT\" INTEGER NOT NULL ," + // // 18: betweenSixtyToHundrendEightyCount
                "\"BEYOND_HUNDREND_EIGHTY_COUNT\" INTEGER NOT NULL ," + // // 19: beyondHundrendEightyCount
                "\"REQUEST_TYPE\" TEXT ," + // // 20: requestType
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"); // 21: currentUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_SESSION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchSession entity) {
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getRequestCount());
        stmt.bindLong(4, entity.getReceiveCount());
        stmt.bindLong(5, entity.getConnectCount());
        stmt.bindLong(6, entity.getSuccessCount());
        stmt.bindLong(7, entity.getFaceOnCount());
        stmt.bindLong(8, entity.getFaceOffCount());
        stmt.bindLong(9, entity.getSuccessFemaleCount());
        stmt.bindLong(10, entity.getSuccessMaleCount());
        stmt.bindLong(11, entity.getSuccessVideoCount());
        stmt.bindLong(12, entity.getSuccessTagCount());
        stmt.bindLong(13, entity.getSmileSendCount());
        stmt.bindLong(14, entity.getSmileReceiveCount());
        stmt.bindLong(15, entity.getTotalTimeDuration());
        stmt.bindLong(16, entity.getBetweenZeroToTenCount());
        stmt.bindLong(17, entity.getBetweenTenToThirtyCount());
        stmt.bindLong(18, entity.getBetweenThirtyToSixtyCount());
        stmt.bindLong(19, entity.getBetweenSixtyToHundrendEightyCount());
        stmt.bindLong(20, entity.getBeyondHundrendEightyCount());
        String requestTypeValue = entity.getRequestType();
        if (requestTypeValue != null) {
            stmt.bindString(21, requestTypeValue);
        }
        stmt.bindLong(22, entity.getCurrentUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchSession entity) {
        stmt.clearBindings();
        Long idValue = entity.getId();
        if (idValue != null) {
            stmt.bindLong(1, idValue);
        }
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getRequestCount());
        stmt.bindLong(4, entity.getReceiveCount());
        stmt.bindLong(5, entity.getConnectCount());
        stmt.bindLong(6, entity.getSuccessCount());
        stmt.bindLong(7, entity.getFaceOnCount());
        stmt.bindLong(8, entity.getFaceOffCount());
        stmt.bindLong(9, entity.getSuccessFemaleCount());
        stmt.bindLong(10, entity.getSuccessMaleCount());
        stmt.bindLong(11, entity.getSuccessVideoCount());
        stmt.bindLong(12, entity.getSuccessTagCount());
        stmt.bindLong(13, entity.getSmileSendCount());
        stmt.bindLong(14, entity.getSmileReceiveCount());
        stmt.bindLong(15, entity.getTotalTimeDuration());
        stmt.bindLong(16, entity.getBetweenZeroToTenCount());
        stmt.bindLong(17, entity.getBetweenTenToThirtyCount());
        stmt.bindLong(18, entity.getBetweenThirtyToSixtyCount());
        stmt.bindLong(19, entity.getBetweenSixtyToHundrendEightyCount());
        stmt.bindLong(20, entity.getBeyondHundrendEightyCount());
        String requestTypeValue = entity.getRequestType();
        if (requestTypeValue != null) {
            stmt.bindString(21, requestTypeValue);
        }
        stmt.bindLong(22, entity.getCurrentUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MatchSession readEntity(Cursor cursor, int offset) {
        return new MatchSession( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // startTime
                cursor.getInt(offset + 2), // requestCount
                cursor.getInt(offset + 3), // receiveCount
                cursor.getInt(offset + 4), // connectCount
                cursor.getInt(offset + 5), // successCount
                cursor.getInt(offset + 6), // faceOnCount
                cursor.getInt(offset + 7), // faceOffCount
                cursor.getInt(offset + 8), // successFemaleCount
                cursor.getInt(offset + 9), // successMaleCount
                cursor.getInt(offset + 10), // successVideoCount
                cursor.getInt(offset + 11), // successTagCount
                cursor.getInt(offset + 12), // smileSendCount
                cursor.getInt(offset + 13), // smileReceiveCount
                cursor.getLong(offset + 14), // totalTimeDuration
                cursor.getInt(offset + 15), // betweenZeroToTenCount
                cursor.getInt(offset + 16), // betweenTenToThirtyCount
                cursor.getInt(offset + 17), // betweenThirtyToSixtyCount
                cursor.getInt(offset + 18), // betweenSixtyToHundrendEightyCount
                cursor.getInt(offset + 19), // beyondHundrendEightyCount
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // requestType
                cursor.getLong(offset + 21) // currentUserId
        );
    }

    @Override
    public void readEntity(Cursor cursor, MatchSession entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.getLong(offset + 1));
        entity.setRequestCount(cursor.getInt(offset + 2));
        entity.setReceiveCount(cursor.getInt(offset + 3));
        entity.setConnectCount(cursor.getInt(offset + 4));
        entity.setSuccessCount(cursor.getInt(offset + 5));
        entity.setFaceOnCount(cursor.getInt(offset + 6));
        entity.setFaceOffCount(cursor.getInt(offset + 7));
        entity.setSuccessFemaleCount(cursor.getInt(offset + 8));
        entity.setSuccessMaleCount(cursor.getInt(offset + 9));
        entity.setSuccessVideoCount(cursor.getInt(offset + 10));
        entity.setSuccessTagCount(cursor.getInt(offset + 11));
        entity.setSmileSendCount(cursor.getInt(offset + 12));
        entity.setSmileReceiveCount(cursor.getInt(offset + 13));
        entity.setTotalTimeDuration(cursor.getLong(offset + 14));
        entity.setBetweenZeroToTenCount(cursor.getInt(offset + 15));
        entity.setBetweenTenToThirtyCount(cursor.getInt(offset + 16));
        entity.setBetweenThirtyToSixtyCount(cursor.getInt(offset + 17));
        entity.setBetweenSixtyToHundrendEightyCount(cursor.getInt(offset + 18));
        entity.setBeyondHundrendEightyCount(cursor.getInt(offset + 19));
        entity.setRequestType(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCurrentUserId(cursor.getLong(offset + 21));
    }

    @Override
    protected final Long updateKeyAfterInsert(MatchSession entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MatchSession entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MatchSession entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
