/*
 * Maps GetAllFuFilterConfigResponse entities to a greenDAO SQLite table with three columns: an
 * autoincrement id, the filter config list stored as one TEXT value through
 * AllFilterConfigConverter, and a user id that a unique index allows only once. Writes go through
 * bindValues, which binds 1-based statement parameters in column order. Reads go through readKey
 * and readEntity, which use 0-based cursor positions counted from a caller-supplied offset. The
 * Properties ordinals, the CREATE TABLE column order, the bind indexes and the cursor offsets must
 * all agree, so changing any one of them alone misaligns the columns.
 */
package common.faceu.data.response;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.util.greendao.AllFilterConfigConverter;

import common.faceu.data.AllFilterConfig;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GET_ALL_FU_FILTER_CONFIG_RESPONSE".
*/
public class GetAllFuFilterConfigResponseDao extends AbstractDao<GetAllFuFilterConfigResponse, Long> {

    /**
     * The same name is hardcoded in the createTable and dropTable strings, so renaming it means
     * editing those strings too.
     */
    public static final String TABLENAME = "GET_ALL_FU_FILTER_CONFIG_RESPONSE";

    /**
     * Properties of entity GetAllFuFilterConfigResponse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared as String because the column holds the converter's text form, not the List the
         * entity keeps.
         */
        public final static Property MAllFilterConfig = new Property(1, String.class, "mAllFilterConfig", false, "M_ALL_FILTER_CONFIG");
        public final static Property CurrentUserId = new Property(2, long.class, "currentUserId", false, "CURRENT_USER_ID");
    }

    /**
     * One converter instance serves both the write path (bindValues) and the read path
     * (readEntity).
     */
    private final AllFilterConfigConverter mAllFilterConfigConverter = new AllFilterConfigConverter();

    public GetAllFuFilterConfigResponseDao(DaoConfig config) {
        super(config);
    }
    
    public GetAllFuFilterConfigResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The flag applies to both the table and the index; called with false on an existing
        // table, SQLite raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GET_ALL_FU_FILTER_CONFIG_RESPONSE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"M_ALL_FILTER_CONFIG\" TEXT," + // 1: mAllFilterConfig
                "\"CURRENT_USER_ID\" INTEGER NOT NULL );"); // 2: currentUserId
        // A plain insert of a second row with a CURRENT_USER_ID already present fails with a
        // constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GET_ALL_FU_FILTER_CONFIG_RESPONSE_CURRENT_USER_ID ON \"GET_ALL_FU_FILTER_CONFIG_RESPONSE\"" +
                " (\"CURRENT_USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GET_ALL_FU_FILTER_CONFIG_RESPONSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GetAllFuFilterConfigResponse entity) {
        // The statement can be reused across entities, so without clearing, a null id or null list
        // would silently keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which makes SQLite assign the next autoincrement id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        List<AllFilterConfig> mAllFilterConfig = entity.getMAllFilterConfig();
        // A null list leaves the column NULL and reads back as null without touching the
        // converter; an empty list still goes through the converter.
        if (mAllFilterConfig != null) {
            stmt.bindString(2, mAllFilterConfigConverter.convertToDatabaseValue(mAllFilterConfig));
        }
        // Always bound because the field is a primitive, which satisfies the NOT NULL column; an
        // unset value is stored as 0.
        stmt.bindLong(3, entity.getCurrentUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GetAllFuFilterConfigResponse entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; both must
        // change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        List<AllFilterConfig> mAllFilterConfig = entity.getMAllFilterConfig();
        if (mAllFilterConfig != null) {
            stmt.bindString(2, mAllFilterConfigConverter.convertToDatabaseValue(mAllFilterConfig));
        }
        stmt.bindLong(3, entity.getCurrentUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GetAllFuFilterConfigResponse readEntity(Cursor cursor, int offset) {
        // Columns are read at offset, offset+1 and offset+2; with offset 3, for example, id comes
        // from position 3, the list from 4 and the user id from 5.
        GetAllFuFilterConfigResponse entity = new GetAllFuFilterConfigResponse(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : mAllFilterConfigConverter.convertToEntityProperty(cursor.getString(offset + 1)), // mAllFilterConfig
            cursor.getLong(offset + 2) // currentUserId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GetAllFuFilterConfigResponse entity, int offset) {
        // Refreshes an existing instance in place, using the same positions and null handling as
        // the constructor-based read above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMAllFilterConfig(cursor.isNull(offset + 1) ? null : mAllFilterConfigConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setCurrentUserId(cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GetAllFuFilterConfigResponse entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, the SQLite rowid equals the id, so the entity
        // gets its real key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GetAllFuFilterConfigResponse entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GetAllFuFilterConfigResponse entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
