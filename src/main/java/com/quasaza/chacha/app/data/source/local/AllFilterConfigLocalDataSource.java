/*
 * Keeps both filter configurations in the local greenDAO database, with rows matched to a user by
 * the CurrentUserId column. Reads query by the user's uid and answer synchronously on the calling
 * thread. Writes stamp that uid onto the response before insertOrReplace, so a later read for the
 * same user finds the row. A null user ends each call through the callback's not-available or
 * error path without touching the database.
 */
package com.quasaza.chacha.app.data.source.local;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.AllFilterConfigDataSource;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;

import common.faceu.data.response.GetAllFuFilterConfigResponse;
import common.faceu.data.response.GetAllFuFilterConfigResponseDao;
import common.faceu.data.response.GetUserFilterConfigResponse;
import common.faceu.data.response.GetUserFilterConfigResponseDao;

import org.greenrobot.greendao.AbstractDao;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AllFilterConfigLocalDataSource implements AllFilterConfigDataSource {

    Logger logger = LoggerFactory.getLogger(AllFilterConfigLocalDataSource.class);

    @Override
    public void getAllFilterConfig(OldUser user, GetDataSourceCallback<GetAllFuFilterConfigResponse> callback) {
        // Without a user there is no uid to filter on, so the read reports not available instead
        // of querying.
        if (user == null) {
            callback.onDataNotAvailable();
            return;
        }

        // unique() yields the single matching row or null when none matches; greenDAO throws if
        // several rows share the uid, so that case surfaces as an exception here rather than as a
        // callback.
        GetAllFuFilterConfigResponse response = AppDatabaseHelper.getInstance().getDaoSession().getGetAllFuFilterConfigResponseDao().queryBuilder()
                .where(GetAllFuFilterConfigResponseDao.Properties.CurrentUserId.eq(user.getUid()))
                .build().forCurrentThread().unique();
        // A uid with no stored row is reported the same way as a null user.
        if (response == null) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(response);
        }
    }

    @Override
    public void getUserFilterConfig(OldUser user, GetDataSourceCallback<GetUserFilterConfigResponse> callback) {
        if (user == null) {
            callback.onDataNotAvailable();
            return;
        }

        GetUserFilterConfigResponse response = AppDatabaseHelper.getInstance().getDaoSession().getGetUserFilterConfigResponseDao().queryBuilder()
                .where(GetUserFilterConfigResponseDao.Properties.CurrentUserId.eq(user.getUid()))
                .build().forCurrentThread().unique();
        if (response == null) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(response);
        }
    }

    @Override
    public void setUserFilterConfig(OldUser user, GetUserFilterConfigResponse response, SetDataSourceCallback<GetUserFilterConfigResponse> callback) {
        // Writes report onError for a null user, while reads use onDataNotAvailable.
        if (user == null) {
            callback.onError();
            return;
        }

        AbstractDao dao = AppDatabaseHelper.getInstance().getDaoSession().getGetUserFilterConfigResponseDao();
        // The uid is written into the passed object itself, so the caller's instance changes; this
        // value is what getUserFilterConfig later queries on.
        response.setCurrentUserId(user.getUid());
        // insertOrReplace overwrites an existing row with the same key instead of failing on a
        // duplicate.
        dao.insertOrReplace(response);

        // The callback gets back the same object that was stored, now carrying the uid.
        callback.onUpdated(response);
    }

    @Override
    public void setAllFilterConfig(OldUser user, GetAllFuFilterConfigResponse response, SetDataSourceCallback<GetAllFuFilterConfigResponse> callback) {
        if (user == null) {
            callback.onError();
            return;
        }

        AbstractDao dao = AppDatabaseHelper.getInstance().getDaoSession().getGetAllFuFilterConfigResponseDao();
        // Same stamping as in setUserFilterConfig, pairing this row with the CurrentUserId query
        // in getAllFilterConfig.
        response.setCurrentUserId(user.getUid());
        dao.insertOrReplace(response);

        callback.onUpdated(response);
    }

    @Override
    public void refresh() {

    }
}
