/*
 * Opens the app's greenDAO database "chacha-db" once and hands out its DaoMaster and shared
 * DaoSession. getInstance creates the helper lazily with double-checked locking, and the
 * constructor opens a writable database through AppOpenHelper, where schema upgrades run. During
 * an upgrade from a version below 96, nine tables are dropped first.
 * GreendaoMigrationHelper.migrate then receives the listed DAO classes along with callbacks that
 * create and drop all tables through DaoMaster.
 */
package com.quasaza.chacha.app.helper;

import android.content.Context;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.AppInformationDao;
import com.quasaza.chacha.app.data.ConversationDao;
import com.quasaza.chacha.app.data.DaoMaster;
import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.data.HistoryLoginUserDao;
import com.quasaza.chacha.app.data.LogDataDao;
import com.quasaza.chacha.app.data.MatchRoomDao;
import com.quasaza.chacha.app.data.MatchSessionDao;
import com.quasaza.chacha.app.data.MediaDao;
import com.quasaza.chacha.app.data.NewMatchOptionDao;
import com.quasaza.chacha.app.data.OldConversationMessageDao;
import com.quasaza.chacha.app.data.OldMatchUserDao;
import com.quasaza.chacha.app.data.OldUserDao;
import com.quasaza.chacha.app.data.RecentCardItemDao;
import com.quasaza.chacha.app.data.RelationUserDao;
import com.quasaza.chacha.app.data.SecretMediasDao;
import com.quasaza.chacha.app.data.TranslationEntityDao;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 数据库帮助类
 */

public class AppDatabaseHelper {

    private static final Logger logger = LoggerFactory.getLogger(AppDatabaseHelper.class);

    /**
     * volatile makes a fully constructed helper visible to threads that read the field outside the
     * lock.
     */
    private static volatile AppDatabaseHelper instance;

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private AppDatabaseHelper() {
        // getWritableDb opens the file and, when the stored schema version is lower, runs
        // onUpgrade before returning, so the first getInstance call can carry the cost of a
        // migration.
        AppOpenHelper openHelper = new AppOpenHelper(CCApplication.getInstance().getApplicationContext(), "chacha-db");
        Database database = openHelper.getWritableDb();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public static AppDatabaseHelper getInstance() {
        if(instance == null) {
            synchronized (AppDatabaseHelper.class) {
                // Checked again under the lock, so two threads that both pass the first check
                // still create only one helper.
                if(instance == null) {
                    instance = new AppDatabaseHelper();
                }
            }
        }
        return instance;
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    private static class AppOpenHelper extends DaoMaster.OpenHelper {
        public AppOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            logger.debug("Upgrading schema from version " + oldVersion + " to " + newVersion);
            // An equal or lower new version leaves the schema untouched.
            if (newVersion > oldVersion) {
                // Fifteen DAO classes go to the migration. Nine of them are dropped beforehand for
                // old versions, while the MatchSession, Media, OldUser, SecretMedias,
                // TranslationEntity and HistoryLoginUser tables reach it as they stand.
                Class<? extends AbstractDao<?, ?>>[] daoArray = new Class[]{
                        AppInformationDao.class,
                        ConversationDao.class,
                        MatchRoomDao.class,
                        MatchSessionDao.class,
                        MediaDao.class,
                        LogDataDao.class,
                        NewMatchOptionDao.class,
                        OldConversationMessageDao.class,
                        OldMatchUserDao.class,
                        OldUserDao.class,
                        RecentCardItemDao.class,
                        RelationUserDao.class,
                        SecretMediasDao.class,
                        TranslationEntityDao.class,
                        HistoryLoginUserDao.class,
                };
                // Runs before migrate, so for an old version below 96 those nine tables are
                // already gone when migration starts.
                dropOldTables(db, oldVersion, newVersion);
                GreendaoMigrationHelper.migrate(db, new GreendaoMigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void createTables(Database db, boolean ifNotExists) {
                        DaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void dropTables(Database db, boolean ifExists) {
                        DaoMaster.dropAllTables(db, ifExists);
                    }
                }, daoArray);

            }
        }

        private void dropOldTables(Database db, int oldVersion, int newVersion) {
            // Passing true to dropTable skips any table that does not exist, so a schema missing
            // some of these tables does not throw.
            if (oldVersion < 96) {
                try {
                    OldConversationMessageDao.dropTable(db, true);
                    AppInformationDao.dropTable(db, true);
                    ConversationDao.dropTable(db, true);
                    MatchRoomDao.dropTable(db, true);
                    LogDataDao.dropTable(db, true);
                    NewMatchOptionDao.dropTable(db, true);
                    OldMatchUserDao.dropTable(db, true);
                    RelationUserDao.dropTable(db, true);
                    RecentCardItemDao.dropTable(db, true);
                } catch (Exception e) {
                    // Reporting failures are swallowed as well, so the upgrade goes on to migrate
                    // even when a drop fails. A failed drop does skip the remaining drops in this
                    // list.
                    try {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (Exception ignore) {
                    }
                }
            }
        }
    }

}
