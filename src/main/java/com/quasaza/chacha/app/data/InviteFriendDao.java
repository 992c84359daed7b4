/*
 * Maps InviteFriend entities to the INVITE_FRIEND table through greenDAO. createTable builds the
 * table plus a unique index. bindValues copies an entity's fields into a prepared statement in
 * column order. readEntity and readKey rebuild entities and ids from cursor rows starting at a
 * given column offset. After an insert, updateKeyAfterInsert writes the generated row id back into
 * the entity, which is what makes hasKey and getKey report it as stored.
 */
package com.quasaza.chacha.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class InviteFriendDao extends AbstractDao<InviteFriend, Long> {

    public static final String TABLENAME = "INVITE_FRIEND";

    /**
     * Each Property gives the ordinal, Java type, field name, primary-key flag and column name.
     * The ordinal is the column's position, so readEntity reads ordinal n at cursor offset + n and
     * bindValues binds it at index n + 1.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ContactId = new Property(1, int.class, "contactId", false, "CONTACT_ID");
        public final static Property Photo = new Property(2, String.class, "photo", false, "PHOTO");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Stared = new Property(5, boolean.class, "stared", false, "STARED");
        public final static Property InviteState = new Property(6, int.class, "inviteState", false, "INVITE_STATE");
        public final static Property LastInviteTime = new Property(7, long.class, "lastInviteTime", false, "LAST_INVITE_TIME");
        public final static Property LastSkipTime = new Property(8, long.class, "lastSkipTime", false, "LAST_SKIP_TIME");
        public final static Property IsFirstSkip = new Property(9, boolean.class, "isFirstSkip", false, "IS_FIRST_SKIP");
        public final static Property CurrentUserId = new Property(10, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }


    public InviteFriendDao(DaoConfig config) {
        super(config);
    }

    public InviteFriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CONTACT_ID is not UNIQUE on its own, so a contact can appear once per user, in rows of
        // different users.
        db.execSQL("CREATE TABLE " + constraint + "\"INVITE_FRIEND\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTACT_ID\" INTEGER NOT NULL ," + // 1: contactId
                "\"PHOTO\" TEXT," + // 2: photo
                "\"NAME\" TEXT," + // 3: name
                "\"PHONE\" TEXT," + // 4: phone
                "\"STARED\" INTEGER NOT NULL ," + // 5: stared
                "\"INVITE_STATE\" INTEGER NOT NULL ," + // 6: inviteState
                "\"LAST_INVITE_TIME\" INTEGER NOT NULL ," + // 7: lastInviteTime
                "\"LAST_SKIP_TIME\" INTEGER NOT NULL ," + // 8: lastSkipTime
                "\"IS_FIRST_SKIP\" INTEGER NOT NULL ," + // 9: isFirstSkip
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"); // 10: currentUserId
        // The unique index makes the pair (CURRENT_USER_ID, CONTACT_ID) one row at most. A second
        // plain insert for the same user and contact fails with a constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_INVITE_FRIEND_CURRENT_USER_ID_CONTACT_ID ON INVITE_FRIEND" +
                " (\"CURRENT_USER_ID\" ASC,\"CONTACT_ID\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVITE_FRIEND\"";
        db.execSQL(sql);
    }

    /**
     * This overload works on greenDAO's DatabaseStatement wrapper, and the next one on Android's
     * SQLiteStatement. Both must bind the same values at the same indexes.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, InviteFriend entity) {
        // Nullable columns are skipped when their value is null. Clearing first stops a reused
        // statement from keeping the previous entity's value in those slots, so a skipped slot is
        // written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null, slot 1 stays NULL, so SQLite's AUTOINCREMENT chooses the id and
        // updateKeyAfterInsert stores it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getContactId());

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(3, photo);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
        // Booleans are stored as 1 or 0 in INTEGER columns, and readEntity turns them back with
        // getShort(...) != 0.
        stmt.bindLong(6, entity.getStared() ? 1L : 0L);
        stmt.bindLong(7, entity.getInviteState());
        stmt.bindLong(8, entity.getLastInviteTime());
        stmt.bindLong(9, entity.getLastSkipTime());
        stmt.bindLong(10, entity.getIsFirstSkip() ? 1L : 0L);
        stmt.bindLong(11, entity.getCurrentUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InviteFriend entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getContactId());

        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(3, photo);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
        stmt.bindLong(6, entity.getStared() ? 1L : 0L);
        stmt.bindLong(7, entity.getInviteState());
        stmt.bindLong(8, entity.getLastInviteTime());
        stmt.bindLong(9, entity.getLastSkipTime());
        stmt.bindLong(10, entity.getIsFirstSkip() ? 1L : 0L);
        stmt.bindLong(11, entity.getCurrentUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL. Otherwise it returns the stored id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public InviteFriend readEntity(Cursor cursor, int offset) {
        InviteFriend entity = new InviteFriend( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // contactId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // photo
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
                cursor.getShort(offset + 5) != 0, // stared
                cursor.getInt(offset + 6), // inviteState
                cursor.getLong(offset + 7), // lastInviteTime
                cursor.getLong(offset + 8), // lastSkipTime
                cursor.getShort(offset + 9) != 0, // isFirstSkip
                cursor.getLong(offset + 10) // currentUserId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, InviteFriend entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContactId(cursor.getInt(offset + 1));
        entity.setPhoto(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStared(cursor.getShort(offset + 5) != 0);
        entity.setInviteState(cursor.getInt(offset + 6));
        entity.setLastInviteTime(cursor.getLong(offset + 7));
        entity.setLastSkipTime(cursor.getLong(offset + 8));
        entity.setIsFirstSkip(cursor.getShort(offset + 9) != 0);
        entity.setCurrentUserId(cursor.getLong(offset + 10));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(InviteFriend entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(InviteFriend entity) {
        // Null-safe on the entity itself: a null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(InviteFriend entity) {
        // A null id marks an entity that has not been inserted yet.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
