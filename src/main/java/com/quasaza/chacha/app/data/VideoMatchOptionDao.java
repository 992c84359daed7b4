/*
 * Maps VideoMatchOption objects to rows of the VIDEO_MATCH_OPTION SQLite table for greenDAO's
 * AbstractDao, which uses createTable and dropTable for the schema, and bindValues, readKey and
 * readEntity for each insert, update and query. The Properties ordinals fix the column order: each
 * value is bound at ordinal plus one, because statement parameters start at 1, and read from the
 * cursor at offset plus ordinal. The _id column is the key, filled from the SQLite row id after
 * insert. The table stores every VideoMatchOption field except matchTagList.
 */
package com.quasaza.chacha.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VideoMatchOptionDao extends AbstractDao<VideoMatchOption, Long> {

    public static final String TABLENAME = "VIDEO_MATCH_OPTION";

    public static class Properties {
        /**
         * The first argument is the column position and the true flag marks the primary key on
         * _id; changing a position requires matching changes in createTable, both bindValues
         * methods and both readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Gender = new Property(1, String.class, "gender", false, "GENDER");
        public final static Property Language = new Property(2, String.class, "language", false, "LANGUAGE");
        public final static Property ShowAccept = new Property(3, Boolean.class, "showAccept", false, "SHOW_ACCEPT");
        /**
         * MatchFee and CurrentUserId are primitive int, which is why their columns are NOT NULL
         * and they are bound and read without null checks.
         */
        public final static Property MatchFee = new Property(4, int.class, "matchFee", false, "MATCH_FEE");
        public final static Property Mode = new Property(5, String.class, "mode", false, "MODE");
        public final static Property Location = new Property(6, String.class, "location", false, "LOCATION");
        public final static Property CurrentUserId = new Property(7, int.class, "currentUserId", false, "CURRENT_USER_ID");
    }

    public VideoMatchOptionDao(DaoConfig config) {
        super(config);
    }
    
    public VideoMatchOptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, calling this on an existing table does nothing instead of raising an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SHOW_ACCEPT is INTEGER because SQLite has no boolean type. Because CURRENT_USER_ID is
        // UNIQUE, a plain insert of a second row with the same currentUserId violates the
        // constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_MATCH_OPTION\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GENDER\" TEXT," + // 1: gender
                "\"LANGUAGE\" TEXT," + // 2: language
                "\"SHOW_ACCEPT\" INTEGER," + // 3: showAccept
                "\"MATCH_FEE\" INTEGER NOT NULL ," + // 4: matchFee
                "\"MODE\" TEXT," + // 5: mode
                "\"LOCATION\" TEXT," + // 6: location
                "\"CURRENT_USER_ID\" INTEGER NOT NULL UNIQUE );"); // 7: currentUserId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_MATCH_OPTION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoMatchOption entity) {
        // Resets every parameter to NULL first, so a null field skipped below is written as NULL
        // rather than a value left from an earlier binding.
        stmt.clearBindings();
 
        // A null id is left unbound, so on insert SQLite assigns a new row id to the INTEGER
        // PRIMARY KEY column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(2, gender);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
 
        Boolean showAccept = entity.getShowAccept();
        if (showAccept != null) {
            // Writes true as 1 and false as 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(4, showAccept ? 1L: 0L);
        }
        // Bound unconditionally because matchFee is primitive, which satisfies NOT NULL.
        stmt.bindLong(5, entity.getMatchFee());
 
        String mode = entity.getMode();
        if (mode != null) {
            stmt.bindString(6, mode);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }

        stmt.bindLong(8, entity.getCurrentUserId());
    }

    /**
     * Performs the same binding for a raw Android SQLiteStatement; greenDAO picks the overload by
     * statement type, so both must be edited together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoMatchOption entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(2, gender);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(3, language);
        }
 
        Boolean showAccept = entity.getShowAccept();
        if (showAccept != null) {
            stmt.bindLong(4, showAccept ? 1L: 0L);
        }
        stmt.bindLong(5, entity.getMatchFee());
 
        String mode = entity.getMode();
        if (mode != null) {
            stmt.bindString(6, mode);
        }
        
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(7, location);
        }

        stmt.bindLong(8, entity.getCurrentUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public VideoMatchOption readEntity(Cursor cursor, int offset) {
        // Nullable columns become null through isNull checks, while MATCH_FEE and CURRENT_USER_ID
        // are read directly as ints.
        VideoMatchOption entity = new VideoMatchOption(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gender
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // language
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0, // showAccept
            cursor.getInt(offset + 4), // matchFee
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mode
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // location
            cursor.getInt(offset + 7) // currentUserId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoMatchOption entity, int offset) {
        // Refills an existing object with the same eight fields; matchTagList keeps whatever it
        // held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGender(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLanguage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShowAccept(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setMatchFee(cursor.getInt(offset + 4));
        entity.setMode(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocation(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCurrentUserId(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoMatchOption entity, long rowId) {
        // Copies the SQLite row id into the entity, so getKey returns it for later updates and
        // deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoMatchOption entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VideoMatchOption entity) {
        // An entity counts as keyed only when its id is non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao's update and refresh operations accept this entity.
        return true;
    }
    
}
