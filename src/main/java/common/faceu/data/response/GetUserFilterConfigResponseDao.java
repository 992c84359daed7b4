/*
 * Stores GetUserFilterConfigResponse entities in a greenDAO SQLite table holding an autoincrement
 * id, the whole UserFilterConfigResponse serialized to one TEXT column by
 * UserFilterConfigConverter, and a user id kept unique by an index. bindValues writes the fields
 * to statement parameters 1 to 3. readKey and readEntity read cursor columns offset to offset+2
 * back into an entity. Property ordinals, table column order, bind indexes and cursor offsets are
 * parallel lists that must be edited together.
 */
package common.faceu.data.response;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.util.greendao.UserFilterConfigConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GET_USER_FILTER_CONFIG_RESPONSE".
*/
public class GetUserFilterConfigResponseDao extends AbstractDao<GetUserFilterConfigResponse, Long> {

    /**
     * Matches the table name hardcoded in the SQL strings of createTable and dropTable.
     */
    public static final String TABLENAME = "GET_USER_FILTER_CONFIG_RESPONSE";

    /**
     * Properties of entity GetUserFilterConfigResponse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * String-typed because the column stores the converter's text, while the entity field is a
         * UserFilterConfigResponse object.
         */
        public final static Property MUserFilterConfigResponse = new Property(1, String.class, "mUserFilterConfigResponse", false, "M_USER_FILTER_CONFIG_RESPONSE");
        public final static Property CurrentUserId = new Property(2, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }

    /**
     * One converter shared by all binds and reads on this DAO.
     */
    private final UserFilterConfigConverter mUserFilterConfigResponseConverter = new UserFilterConfigConverter();

    public GetUserFilterConfigResponseDao(DaoConfig config) {
        super(config);
    }
    
    public GetUserFilterConfigResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both CREATE statements, so a repeated call with true leaves the
        // existing table and index alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GET_USER_FILTER_CONFIG_RESPONSE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"M_USER_FILTER_CONFIG_RESPONSE\" TEXT," + // 1: mUserFilterConfigResponse
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"); // 2: currentUserId
        // The unique index means a plain insert for a user id already stored fails with a
        // constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GET_USER_FILTER_CONFIG_RESPONSE_CURRENT_USER_ID ON \"GET_USER_FILTER_CONFIG_RESPONSE\"" +
                " (\"CURRENT_USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GET_USER_FILTER_CONFIG_RESPONSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GetUserFilterConfigResponse entity) {
        // Prevents values bound for an earlier entity from leaking into this row when id or config
        // is null and so skipped.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Skipping a null id leaves parameter 1 NULL, which makes SQLite assign the next
        // autoincrement id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        UserFilterConfigResponse mUserFilterConfigResponse = entity.getMUserFilterConfigResponse();
        // A null object leaves the column NULL; on read, NULL becomes null without calling the
        // converter.
        if (mUserFilterConfigResponse != null) {
            stmt.bindString(2, mUserFilterConfigResponseConverter.convertToDatabaseValue(mUserFilterConfigResponse));
        }
        // Always bound; an entity whose user id was never set is stored with 0.
        stmt.bindLong(3, entity.getCurrentUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GetUserFilterConfigResponse entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; keep both in
        // step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        UserFilterConfigResponse mUserFilterConfigResponse = entity.getMUserFilterConfigResponse();
        if (mUserFilterConfigResponse != null) {
            stmt.bindString(2, mUserFilterConfigResponseConverter.convertToDatabaseValue(mUserFilterConfigResponse));
        }
        stmt.bindLong(3, entity.getCurrentUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at the first column of this entity's block, which may start mid-row at
        // offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GetUserFilterConfigResponse readEntity(Cursor cursor, int offset) {
        // With offset 0 the fields come from cursor positions 0, 1 and 2 in constructor-argument
        // order; the user id needs no null check because the column is NOT NULL.
        GetUserFilterConfigResponse entity = new GetUserFilterConfigResponse(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : mUserFilterConfigResponseConverter.convertToEntityProperty(cursor.getString(offset + 1)), // mUserFilterConfigResponse
            cursor.getLong(offset + 2) // currentUserId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GetUserFilterConfigResponse entity, int offset) {
        // Overwrites all three fields of an existing instance, with the same null rules as the
        // constructor-based read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMUserFilterConfigResponse(cursor.isNull(offset + 1) ? null : mUserFilterConfigResponseConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setCurrentUserId(cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GetUserFilterConfigResponse entity, long rowId) {
        // The rowid SQLite returns is the _id value, because an INTEGER PRIMARY KEY column aliases
        // the rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GetUserFilterConfigResponse entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GetUserFilterConfigResponse entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows from entities and refresh entities
        // from rows.
        return true;
    }
    
}
