/*
 * Reads and writes OldUser rows in the local greenDAO database through the shared DaoSession,
 * looking them up by uid. The three-argument set first calls get for the same uid, then inserts or
 * replaces the row in either callback branch and reports onUpdated. If a row already exists and
 * replaceRegistration is true, the stored new-registration flag is copied onto the incoming object
 * before it is written. The token argument of get plays no part in the lookup, and get invokes its
 * callback synchronously on the calling thread.
 */
package com.quasaza.chacha.app.data.source.local;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OldUserDao;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.OldUserDataSource;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;

import org.greenrobot.greendao.AbstractDao;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldUserLocalDataSource implements OldUserDataSource {
    private static final Logger logger = LoggerFactory.getLogger(OldUserLocalDataSource.class);

    @Override
    public void get(String token, long uid, BaseDataSource.GetDataSourceCallback<OldUser> callback) {
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        // greenDAO's unique() returns null when no row matches, which leads to the not-available
        // branch below.
        OldUser oldUser = daoSession.getOldUserDao().queryBuilder().where(OldUserDao.Properties.Uid.eq(uid))
                .build().forCurrentThread().unique();
        if (oldUser == null) {
            logger.debug("no data in local resource");
            callback.onDataNotAvailable();
        } else {
            logger.debug("get olduser {} from local source", oldUser);
            callback.onLoaded(oldUser);
        }
    }

    @Override
    public void set(OldUser oldUser, BaseDataSource.SetDataSourceCallback<OldUser> callback) {}

    /**
     * The new OldUser is written in both branches, so the initial get only decides whether a
     * stored registration flag can be carried over.
     */
    public void set(OldUser oldUser, boolean replaceRegistration, BaseDataSource.SetDataSourceCallback<OldUser> callback) {
        get("", oldUser.getUid(), new BaseDataSource.GetDataSourceCallback<OldUser>() {
            @Override
            public void onDataNotAvailable() {
                AbstractDao<OldUser, Long> oldUserDao = AppDatabaseHelper.getInstance().getDaoSession().getOldUserDao();
                oldUserDao.insertOrReplace(oldUser);
                callback.onUpdated(oldUser);
            }

            @Override
            public void onLoaded(@NonNull OldUser loadedOldUser) {
                AbstractDao<OldUser, Long> oldUserDao = AppDatabaseHelper.getInstance().getDaoSession().getOldUserDao();
                // The stored value wins over the incoming one. For example, stored true and
                // incoming false is saved as true.
                if (replaceRegistration) {
                    oldUser.setNewRegistration(loadedOldUser.getIsNewRegistration());
                }
                oldUserDao.insertOrReplace(oldUser);
                callback.onUpdated(oldUser);
            }
        });
    }

    @Override
    public void refresh() {

    }
}
