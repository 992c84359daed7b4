/*
 * Serves as the greenDAO entry point for this app's SQLite schema at version 149. It creates and
 * drops the table of every listed DAO, registers each DAO's configuration, and opens DaoSession
 * objects over one Database. OpenHelper creates all tables the first time the file is opened.
 * DevOpenHelper handles every version bump by dropping and recreating all tables, which erases
 * stored rows. Callers go from an open helper to a writable Database, then to a DaoMaster, then to
 * newSession. createAllTables, dropAllTables and the constructor each list the same thirty-one
 * DAOs, and a DAO added to one list needs adding to all three.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.mvp.hiplus.HiPlusStatusInfoDao;
import common.faceu.data.response.GetUserFilterConfigResponseDao;
import common.faceu.data.response.GetAllFuFilterConfigResponseDao;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.quasaza.chacha.app.data.response.AllProductsResponseDao;
import com.quasaza.chacha.app.mvp.recommand.forgirl.data.RecListRespDao;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfoDao;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigsDao;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfoDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 149): knows all DAOs.*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helper stores this number in the database file. When a later build raises it above
     * the stored value, onUpgrade runs on the next open.
     */
    public static final int SCHEMA_VERSION = 149;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE. With ifNotExists true, an existing table is left
        // alone; with false, an existing table makes the call fail.
        AppInformationDao.createTable(db, ifNotExists);
        ConversationDao.createTable(db, ifNotExists);
        EmojiStickerDao.createTable(db, ifNotExists);
        HistoryLoginUserDao.createTable(db, ifNotExists);
        LogDataDao.createTable(db, ifNotExists);
        MatchRoomDao.createTable(db, ifNotExists);
        MatchSessionDao.createTable(db, ifNotExists);
        MediaDao.createTable(db, ifNotExists);
        NewMatchOptionDao.createTable(db, ifNotExists);
        OldConversationMessageDao.createTable(db, ifNotExists);
        OldMatchUserDao.createTable(db, ifNotExists);
        OldUserDao.createTable(db, ifNotExists);
        RecentCardItemDao.createTable(db, ifNotExists);
        RelationUserDao.createTable(db, ifNotExists);
        SecretMediasDao.createTable(db, ifNotExists);
        TranslationEntityDao.createTable(db, ifNotExists);
        AllProductsResponseDao.createTable(db, ifNotExists);
        RecListRespDao.createTable(db,ifNotExists);
        VCPStatusInfoDao.createTable(db,ifNotExists);
        VCPConfigsDao.createTable(db,ifNotExists);
        VIPStatusInfoDao.createTable(db,ifNotExists);
        BlockUserDao.createTable(db, ifNotExists);
        FilterEntryDao.createTable(db, ifNotExists);
        GetAllFuFilterConfigResponseDao.createTable(db, ifNotExists);
        GetUserFilterConfigResponseDao.createTable(db, ifNotExists);
        HiPlusStatusInfoDao.createTable(db, ifNotExists);
        InviteFriendDao.createTable(db, ifNotExists);
        NearbyCardUserDao.createTable(db, ifNotExists);
        ShareLinkDao.createTable(db, ifNotExists);
        VideoMatchOptionDao.createTable(db, ifNotExists);
        MatchTagDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // A DAO missing from this list would keep its old table through a DevOpenHelper upgrade,
        // and the following onCreate, which passes ifNotExists false, would then fail on that
        // table.
        AppInformationDao.dropTable(db, ifExists);
        ConversationDao.dropTable(db, ifExists);
        EmojiStickerDao.dropTable(db, ifExists);
        HistoryLoginUserDao.dropTable(db, ifExists);
        LogDataDao.dropTable(db, ifExists);
        MatchRoomDao.dropTable(db, ifExists);
        MatchSessionDao.dropTable(db, ifExists);
        MediaDao.dropTable(db, ifExists);
        NewMatchOptionDao.dropTable(db, ifExists);
        OldConversationMessageDao.dropTable(db, ifExists);
        OldMatchUserDao.dropTable(db, ifExists);
        OldUserDao.dropTable(db, ifExists);
        RecentCardItemDao.dropTable(db, ifExists);
        RelationUserDao.dropTable(db, ifExists);
        SecretMediasDao.dropTable(db, ifExists);
        TranslationEntityDao.dropTable(db, ifExists);
        AllProductsResponseDao.dropTable(db, ifExists);
        RecListRespDao.dropTable(db,ifExists);
        VCPStatusInfoDao.dropTable(db,ifExists);
        VCPConfigsDao.dropTable(db,ifExists);
        VIPStatusInfoDao.dropTable(db,ifExists);
        BlockUserDao.dropTable(db, ifExists);
        FilterEntryDao.dropTable(db, ifExists);
        GetAllFuFilterConfigResponseDao.dropTable(db, ifExists);
        GetUserFilterConfigResponseDao.dropTable(db, ifExists);
        HiPlusStatusInfoDao.dropTable(db, ifExists);
        InviteFriendDao.dropTable(db, ifExists);
        NearbyCardUserDao.dropTable(db, ifExists);
        ShareLinkDao.dropTable(db, ifExists);
        VideoMatchOptionDao.dropTable(db, ifExists);
        MatchTagDao.dropTable(db, ifExists);
    }

    /**
     * Subclasses must provide onUpgrade. onCreate runs only for a database file that has no stored
     * version yet.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Passing SCHEMA_VERSION is what lets the platform choose between onCreate, onUpgrade
            // or neither when the file is opened.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because a newly created database holds no tables yet.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development. Convenience method using a
     * {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening the writable database creates or upgrades the file, so onCreate or onUpgrade has
        // already run by the time the DaoMaster is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps a raw platform SQLiteDatabase in greenDAO's Database interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // registerDaoClass builds a DaoConfig for each DAO class and puts it in daoConfigMap.
        // Every session created later takes its DAO setup from that map.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AppInformationDao.class);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(EmojiStickerDao.class);
        registerDaoClass(HistoryLoginUserDao.class);
        registerDaoClass(LogDataDao.class);
        registerDaoClass(MatchRoomDao.class);
        registerDaoClass(MatchSessionDao.class);
        registerDaoClass(MediaDao.class);
        registerDaoClass(NewMatchOptionDao.class);
        registerDaoClass(OldConversationMessageDao.class);
        registerDaoClass(OldMatchUserDao.class);
        registerDaoClass(OldUserDao.class);
        registerDaoClass(RecentCardItemDao.class);
        registerDaoClass(RelationUserDao.class);
        registerDaoClass(SecretMediasDao.class);
        registerDaoClass(TranslationEntityDao.class);
        registerDaoClass(AllProductsResponseDao.class);
        registerDaoClass(RecListRespDao.class);
        registerDaoClass(VCPStatusInfoDao.class);
        registerDaoClass(VCPConfigsDao.class);
        registerDaoClass(VIPStatusInfoDao.class);
        registerDaoClass(BlockUserDao.class);
        registerDaoClass(FilterEntryDao.class);
        registerDaoClass(GetAllFuFilterConfigResponseDao.class);
        registerDaoClass(GetUserFilterConfigResponseDao.class);
        registerDaoClass(HiPlusStatusInfoDao.class);
        registerDaoClass(InviteFriendDao.class);
        registerDaoClass(NearbyCardUserDao.class);
        registerDaoClass(ShareLinkDao.class);
        registerDaoClass(VideoMatchOptionDao.class);
        registerDaoClass(MatchTagDao.class);
    }

    @Override
    public DaoSession newSession() {
        // A Session identity scope caches loaded entities per session, so loading the same key
        // twice in one session gives back the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick another scope; for example, IdentityScopeType.None turns the entity
        // cache off.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Drops all tables on upgrade and creates them again.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i(
                    "greenDAO",
                    "Upgrading schema from version "
                            + oldVersion
                            + " to "
                            + newVersion
                            + " by dropping all tables");
            // Drops with ifExists true so that tables missing from the old version do not stop the
            // upgrade. onCreate then recreates every table, empty, and its ifNotExists false works
            // because every listed table was just dropped.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
