/*
 * Stores the current user's match session in the local greenDAO database, keyed by the user's uid.
 * setMatchSession deletes every row for the user before inserting, so through this class the user
 * keeps a single row, which getMatchSession reads back with unique(). deleteMatchSession removes
 * that row. Every callback is called inline on the calling thread.
 */
package com.quasaza.chacha.app.data.source.local;

import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.data.MatchSession;
import com.quasaza.chacha.app.data.MatchSessionDao;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.MatchSessionDataSource;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;

import org.greenrobot.greendao.AbstractDao;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchSessionLocalDataSource implements MatchSessionDataSource {
    private static final Logger logger = LoggerFactory.getLogger(MatchSessionLocalDataSource.class);

    @Override
    public void deleteMatchSession(OldUser currentUser, BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        // Removes all of the user's rows, and reports true whether or not any row existed.
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        daoSession.getMatchSessionDao().queryBuilder()
                .where(MatchSessionDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities();
        callback.onUpdated(true);
    }

    @Override
    public void getMatchSession(OldUser currentUser, BaseDataSource.GetDataSourceCallback<MatchSession> callback) {
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        // unique() returns null when nothing is stored, which becomes onDataNotAvailable below.
        MatchSession matchSession = daoSession.getMatchSessionDao().queryBuilder()
                .where(MatchSessionDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                .build()
                .forCurrentThread()
                .unique();
        if (matchSession == null) {
            logger.debug("no such match session = {}", currentUser.getUid());
            callback.onDataNotAvailable();
        } else {
            logger.debug("get match session from local data source {}", matchSession);
            callback.onLoaded(matchSession);
        }
    }

    @Override
    public void setMatchSession(MatchSession matchSession, OldUser currentUser, BaseDataSource.SetDataSourceCallback<MatchSession> callback) {
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        AbstractDao matchSessionDao = daoSession.getMatchSessionDao();
        // The uid is stamped first so the new row matches the same filter the delete and read use.
        matchSession.setCurrentUserId(currentUser.getUid());
        logger.debug("set match session in local:{}", matchSession);
        // Deleting first keeps one row per user; a session with a different primary key would
        // otherwise sit beside the old one and make unique() in getMatchSession throw.
        matchSessionDao.queryBuilder()
                .where(MatchSessionDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities();
        matchSessionDao.insertOrReplace(matchSession);
        // The callback gets the same instance, now carrying the user's uid.
        callback.onUpdated(matchSession);
    }
}
