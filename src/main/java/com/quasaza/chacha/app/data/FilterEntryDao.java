/*
 * A greenDAO data access object that maps FilterEntry to the FILTER_ENTRY table. The Properties
 * ordinals, the CREATE TABLE column order, the bind indices (each ordinal plus one) and the cursor
 * offsets all follow the same twelve-column layout, so adding or moving a field means updating all
 * four together. createTable also adds a unique index on FILTER_TITLE, which matches FilterEntry's
 * title-based equality. resourceData has no column, so it is never stored or restored here.
 */
package com.quasaza.chacha.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@SuppressWarnings({"unchecked", "SynchronizeOnNonFinalField"})
public class FilterEntryDao extends AbstractDao<FilterEntry, Long> {
    public static final String TABLENAME = "FILTER_ENTRY";

    // Property ordinals are 0-based column indices, the same numbers readEntity adds to offset.
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FilterTitle = new Property(1, String.class, "filterTitle", false, "FILTER_TITLE");
        public final static Property FilterIcon = new Property(2, String.class, "filterIcon", false, "FILTER_ICON");
        public final static Property ResourcePath = new Property(3, String.class, "resourcePath", false, "RESOURCE_PATH");
        public final static Property ColorLevel = new Property(4, double.class, "colorLevel", false, "COLOR_LEVEL");
        public final static Property BlurLevel = new Property(5, double.class, "blurLevel", false, "BLUR_LEVEL");
        public final static Property FilterName = new Property(6, String.class, "filterName", false, "FILTER_NAME");
        public final static Property CheekThinning = new Property(7, double.class, "cheekThinning", false, "CHEEK_THINNING");
        public final static Property EyeEnlarging = new Property(8, double.class, "eyeEnlarging", false, "EYE_ENLARGING");
        public final static Property FaceShape = new Property(9, double.class, "faceShape", false, "FACE_SHAPE");
        public final static Property FaceShapeLevel = new Property(10, double.class, "faceShapeLevel", false, "FACE_SHAPE_LEVEL");
        public final static Property RedLevel = new Property(11, double.class, "redLevel", false, "RED_LEVEL");
    }

    public FilterEntryDao(DaoConfig config) {
        super(config);
    }

    public FilterEntryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the index statement, so calling this with true on an
        // existing database skips both the table and the index instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Text columns allow NULL, while every REAL column is NOT NULL to match the primitive
        // double fields. FILTER_TITLE is UNIQUE, so inserting a second entry with the same title
        // fails with a constraint error, although SQLite still allows several rows with a null
        // title.
        db.execSQL("CREATE TABLE " + constraint + "\"FILTER_ENTRY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILTER_TITLE\" TEXT UNIQUE ," + // 1: filterTitle
                "\"FILTER_ICON\" TEXT," + // 2: filterIcon
                "\"RESOURCE_PATH\" TEXT," + // 3: resourcePath
                "\"COLOR_LEVEL\" REAL NOT NULL ," + // 4: colorLevel
                "\"BLUR_LEVEL\" REAL NOT NULL ," + // 5: blurLevel
                "\"FILTER_NAME\" TEXT," + // 6: filterName
                "\"CHEEK_THINNING\" REAL NOT NULL ," + // 7: cheekThinning
                "\"EYE_ENLARGING\" REAL NOT NULL ," + // 8: eyeEnlarging
                "\"FACE_SHAPE\" REAL NOT NULL ," + // 9: faceShape
                "\"FACE_SHAPE_LEVEL\" REAL NOT NULL ," + // 10: faceShapeLevel
                "\"RED_LEVEL\" REAL NOT NULL );"); // 11: redLevel
        // 索引
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_FILTER_ENTRY_FILTER_TITLE" +
                " ON FILTER_ENTRY" +
                " (\"FILTER_TITLE\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its title index, because SQLite drops a table's indexes
        // along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILTER_ENTRY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FilterEntry entity) {
        // Clearing is needed because statements are reused. Each nullable value is bound only when
        // present, so a skipped index must fall back to NULL rather than keep the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id as NULL, so AUTOINCREMENT picks the key.
            stmt.bindLong(1, id);
        }

        String filterTitle = entity.getFilterTitle();
        if (filterTitle != null) {
            stmt.bindString(2, filterTitle);
        }

        String filterIcon = entity.getFilterIcon();
        if (filterIcon != null) {
            stmt.bindString(3, filterIcon);
        }

        String resourcePath = entity.getResourcePath();
        if (resourcePath != null) {
            stmt.bindString(4, resourcePath);
        }
        // Doubles are always bound because their columns are NOT NULL.
        stmt.bindDouble(5, entity.getColorLevel());
        stmt.bindDouble(6, entity.getBlurLevel());

        String filterName = entity.getFilterName();
        if (filterName != null) {
            stmt.bindString(7, filterName);
        }
        stmt.bindDouble(8, entity.getCheekThinning());
        stmt.bindDouble(9, entity.getEyeEnlarging());
        stmt.bindDouble(10, entity.getFaceShape());
        stmt.bindDouble(11, entity.getFaceShapeLevel());
        stmt.bindDouble(12, entity.getRedLevel());
    }

    // This does the same binding as the DatabaseStatement variant, for the framework
    // SQLiteStatement. The two must stay identical so that either path writes the same row.
    @Override
    protected final void bindValues(SQLiteStatement stmt, FilterEntry entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String filterTitle = entity.getFilterTitle();
        if (filterTitle != null) {
            stmt.bindString(2, filterTitle);
        }

        String filterIcon = entity.getFilterIcon();
        if (filterIcon != null) {
            stmt.bindString(3, filterIcon);
        }

        String resourcePath = entity.getResourcePath();
        if (resourcePath != null) {
            stmt.bindString(4, resourcePath);
        }
        stmt.bindDouble(5, entity.getColorLevel());
        stmt.bindDouble(6, entity.getBlurLevel());

        String filterName = entity.getFilterName();
        if (filterName != null) {
            stmt.bindString(7, filterName);
        }
        stmt.bindDouble(8, entity.getCheekThinning());
        stmt.bindDouble(9, entity.getEyeEnlarging());
        stmt.bindDouble(10, entity.getFaceShape());
        stmt.bindDouble(11, entity.getFaceShapeLevel());
        stmt.bindDouble(12, entity.getRedLevel());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0, where offset is the start of this entity's columns within
        // the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FilterEntry readEntity(Cursor cursor, int offset) {
        // Nullable text columns are tested with isNull so that a NULL maps to a Java null
        // explicitly. REAL columns are NOT NULL and are read directly. resourceData is not read
        // and stays null.
        FilterEntry entity = new FilterEntry(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filterTitle
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // filterIcon
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourcePath
                cursor.getDouble(offset + 4), // colorLevel
                cursor.getDouble(offset + 5), // blurLevel
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // filterName
                cursor.getDouble(offset + 7), // cheekThinning
                cursor.getDouble(offset + 8), // eyeEnlarging
                cursor.getDouble(offset + 9), // faceShape
                cursor.getDouble(offset + 10), // faceShapeLevel
                cursor.getDouble(offset + 11) // redLevel
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FilterEntry entity, int offset) {
        // This fills an existing instance in place with the same column mapping as the constructor
        // form. resourceData is left untouched, so an earlier byte array survives a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFilterTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFilterIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourcePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColorLevel(cursor.getDouble(offset + 4));
        entity.setBlurLevel(cursor.getDouble(offset + 5));
        entity.setFilterName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCheekThinning(cursor.getDouble(offset + 7));
        entity.setEyeEnlarging(cursor.getDouble(offset + 8));
        entity.setFaceShape(cursor.getDouble(offset + 9));
        entity.setFaceShapeLevel(cursor.getDouble(offset + 10));
        entity.setRedLevel(cursor.getDouble(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(FilterEntry entity, long rowId) {
        // Copies the SQLite row id into the entity so that later hasKey and update calls see it as
        // persisted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FilterEntry entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FilterEntry entity) {
        // This expects a non-null entity. An entry built with the id-less constructor reports
        // false until it is inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows for this entity.
        return true;
    }

}
