/*
 * Maps EmojiSticker objects to the EMOJI_STICKER SQLite table for greenDAO. createTable and
 * dropTable run the schema statements, the two bindValues overloads write an entity's fields into
 * an insert or update statement, and the two readEntity methods rebuild an entity from a cursor
 * row. The titles map and the game-info list are stored as TEXT through the two converter fields,
 * which the write side and the read side share. bindValues, readEntity and createTable all rely on
 * one column order, the ordinal in Properties, so a column that is added or moved must change in
 * all of them together. The table has no key type, so greenDAO gets no key for any row.
 */
package com.quasaza.chacha.app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.quasaza.chacha.app.util.greendao.EmojiGameInfoConverter;
import com.quasaza.chacha.app.util.greendao.EmojiStickerTitlesConverter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "EMOJI_STICKER". */
@NBSInstrumented
public class EmojiStickerDao extends AbstractDao<EmojiSticker, Void> {

    /**
     * Turns the titles map into the TITLES text column and back: bindValues uses it to write and
     * both readEntity methods use it to read.
     */
    private final EmojiStickerTitlesConverter titlesConverter = new EmojiStickerTitlesConverter();

    /**
     * Does the same job for the EmojiGameInfo list stored in M_EMOJI_LIST.
     */
    private final EmojiGameInfoConverter mEmojiListConverter = new EmojiGameInfoConverter();
    public static final String TABLENAME = "EMOJI_STICKER";

    /**
     * Properties of entity EmojiSticker.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal. It equals the cursor offset used in
         * readEntity and is one less than the bind index in bindValues: Titles is ordinal 1, so it
         * is read at offset + 1 and bound at index 2. The false flag marks a column as not being
         * the primary key, and it is false for every column here.
         */
        public final static Property Id = new Property(0, int.class, "id", false, "ID");
        public final static Property Titles = new Property(1, String.class, "titles", false, "TITLES");
        public final static Property IconUrl = new Property(2, String.class, "iconUrl", false, "ICON_URL");
        public final static Property AnimationUrl = new Property(3, String.class, "animationUrl", false, "ANIMATION_URL");
        public final static Property Symbol = new Property(4, String.class, "symbol", false, "SYMBOL");
        public final static Property Status = new Property(5, int.class, "status", false, "STATUS");
        public final static Property CurrentUserId = new Property(6, long.class, "currentUserId", false, "CURRENT_USER_ID");
        public final static Property UseTimeStamp = new Property(7, long.class, "useTimeStamp", false, "USE_TIME_STAMP");
        public final static Property MEmojiList = new Property(8, String.class, "mEmojiList", false, "M_EMOJI_LIST");
        public final static Property SelectIndex = new Property(9, int.class, "selectIndex", false, "SELECT_INDEX");
        /**
         * The boolean is stored as an INTEGER holding 1 or 0.
         */
        public final static Property IsEmojiGame = new Property(10, boolean.class, "isEmojiGame", false, "IS_EMOJI_GAME");
    }

    public EmojiStickerDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor for a DAO that belongs to a session; the one-argument form has no session.
     */
    public EmojiStickerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table and its unique index are created only when they
        // are absent, so the call can be repeated on an existing schema. With false, a second call
        // fails on the CREATE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(constraint).append("\"EMOJI_STICKER\" (");
        // ID is not UNIQUE on its own; the unique index below keeps each sticker ID to one row
        // per CURRENT_USER_ID. No primary key is declared.
        builder.append("\"ID\" INTEGER NOT NULL ,"); // 0: id
        builder.append("\"TITLES\" TEXT,"); // 1: titles
        builder.append("\"ICON_URL\" TEXT,"); // 2: iconUrl
        builder.append("\"ANIMATION_URL\" TEXT,"); // 3: animationUrl
        builder.append("\"SYMBOL\" TEXT,"); // 4: symbol
        builder.append("\"STATUS\" INTEGER NOT NULL ,"); // 5: status
        builder.append("\"CURRENT_USER_ID\" INTEGER NOT NULL ,"); // 6: currentUserId
        builder.append("\"USE_TIME_STAMP\" INTEGER NOT NULL ,"); // 7: useTimeStamp
        builder.append("\"M_EMOJI_LIST\" TEXT,"); // 8: mEmojiList
        builder.append("\"SELECT_INDEX\" INTEGER NOT NULL ,"); // 9: selectIndex
        builder.append("\"IS_EMOJI_GAME\" INTEGER NOT NULL );"); // 10: isEmojiGame
        // When db is itself an Android SQLiteDatabase, the statement goes through the
        // instrumentation helper; any other Database runs it directly. The same choice is made for
        // the index and in dropTable.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(builder.toString());
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, builder.toString());
        }

        // 创建索引
        builder = new StringBuilder();
        // The index reuses the IF NOT EXISTS prefix from the table step, and it must run after the
        // table exists.
        builder.append("CREATE UNIQUE INDEX ").append(constraint);
        builder.append("IDX_EMOJI_STICKER_CURRENT_USER_ID_ID ON \"EMOJI_STICKER\"");
        builder.append(" (\"CURRENT_USER_ID\" ASC,\"ID\" ASC);");
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(builder.toString());
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, builder.toString());
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMOJI_STICKER\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EmojiSticker entity) {
        // Statements are reused from one entity to the next, so the old bindings must be cleared
        // first. A null field below is then left unbound and written as NULL, instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
        // Bind indexes are 1-based, one above each Properties ordinal.
        stmt.bindLong(1, (long) entity.getId());
 
        Map<String, String> titles = entity.getTitles();
        if (titles != null) {
            // A null map leaves TITLES as NULL, and readEntity turns that NULL back into null
            // without calling the converter.
            stmt.bindString(2, titlesConverter.convertToDatabaseValue(titles));
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String animationUrl = entity.getAnimationUrl();
        if (animationUrl != null) {
            stmt.bindString(4, animationUrl);
        }
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(5, symbol);
        }
        stmt.bindLong(6, (long) entity.getStatus());
        stmt.bindLong(7, entity.getCurrentUserId());
        stmt.bindLong(8, entity.getUseTimeStamp());
 
        List<EmojiGameInfo> mEmojiList = entity.getMEmojiList();
        if (mEmojiList != null) {
            stmt.bindString(9, mEmojiListConverter.convertToDatabaseValue(mEmojiList));
        }
        stmt.bindLong(10, (long) entity.getSelectIndex());
        // isEmojiGame is written as 1 or 0, and readEntity treats any nonzero value as true.
        stmt.bindLong(11, entity.getIsEmojiGame() ? 1L: 0L);
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but for Android's own statement
     * type, so the two methods must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EmojiSticker entity) {
        stmt.clearBindings();
        stmt.bindLong(1, (long) entity.getId());
 
        Map<String, String> titles = entity.getTitles();
        if (titles != null) {
            stmt.bindString(2, titlesConverter.convertToDatabaseValue(titles));
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(3, iconUrl);
        }
 
        String animationUrl = entity.getAnimationUrl();
        if (animationUrl != null) {
            stmt.bindString(4, animationUrl);
        }
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(5, symbol);
        }
        stmt.bindLong(6, (long) entity.getStatus());
        stmt.bindLong(7, entity.getCurrentUserId());
        stmt.bindLong(8, entity.getUseTimeStamp());
 
        List<EmojiGameInfo> mEmojiList = entity.getMEmojiList();
        if (mEmojiList != null) {
            stmt.bindString(9, mEmojiListConverter.convertToDatabaseValue(mEmojiList));
        }
        stmt.bindLong(10, (long) entity.getSelectIndex());
        stmt.bindLong(11, entity.getIsEmojiGame() ? 1L: 0L);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so no key is read and every row yields null.
        return null;
    }    

    @Override
    public EmojiSticker readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor's order, which matches the Properties ordinals.
        // offset is where this entity's first column sits in the cursor: with offset 0, ID is
        // column 0 and IS_EMOJI_GAME is column 10.
        EmojiSticker entity = new EmojiSticker( //
            cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : titlesConverter.convertToEntityProperty(cursor.getString(offset + 1)), // titles
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // iconUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // animationUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // symbol
            cursor.getInt(offset + 5), // status
            cursor.getLong(offset + 6), // currentUserId
            cursor.getLong(offset + 7), // useTimeStamp
            cursor.isNull(offset + 8) ? null : mEmojiListConverter.convertToEntityProperty(cursor.getString(offset + 8)), // mEmojiList
            cursor.getInt(offset + 9), // selectIndex
            cursor.getShort(offset + 10) != 0 // isEmojiGame
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EmojiSticker entity, int offset) {
        // Overwrites every field of the given instance from the row, with the same columns and
        // null handling as the constructor-based readEntity.
        entity.setId(cursor.getInt(offset + 0));
        entity.setTitles(cursor.isNull(offset + 1) ? null : titlesConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setIconUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAnimationUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSymbol(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setCurrentUserId(cursor.getLong(offset + 6));
        entity.setUseTimeStamp(cursor.getLong(offset + 7));
        entity.setMEmojiList(cursor.isNull(offset + 8) ? null : mEmojiListConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setSelectIndex(cursor.getInt(offset + 9));
        entity.setIsEmojiGame(cursor.getShort(offset + 10) != 0);
     }
    
    /**
     * There is no primary key to copy rowId into, so rowId is ignored and the entity is left
     * unchanged after an insert.
     */
    @Override
    protected final Void updateKeyAfterInsert(EmojiSticker entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(EmojiSticker entity) {
        return null;
    }

    /**
     * Because this returns false, no entity is ever treated as already having a key.
     */
    @Override
    public boolean hasKey(EmojiSticker entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
