/*
 * Serves per-user app information from the local greenDAO database, always filtered by the current
 * user's uid. Only the bulk read and the two writes touch storage: getAppInformations returns all
 * of the user's stored rows as a map by key, while the config, notice, feature and version getters
 * report no data. Writes stamp each entity with the user's uid first, so the uid filter in the
 * read finds them. setAppInformations replaces the user's whole set in one delete-then-insert
 * pass. Every callback is called inline on the calling thread.
 */
package com.quasaza.chacha.app.data.source.local;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppInformation;
import com.quasaza.chacha.app.data.AppInformationDao;
import com.quasaza.chacha.app.data.AppNoticeInformation;
import com.quasaza.chacha.app.data.AppUserStateInformation;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.GetUserFeatureResponse;
import com.quasaza.chacha.app.data.source.AppInformationDataSource;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppInformationLocalDataSource implements AppInformationDataSource {
    private static final Logger logger = LoggerFactory.getLogger(AppInformationLocalDataSource.class);

    @Override
    public void getAppConfigInformation(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<AppConfigInformation> callback) {
        // Config is not stored as its own record here, so this always answers onDataNotAvailable;
        // it can only be found inside the map from getAppInformations.
        logger.debug("don't support this function, please call getAppInformations()");
        callback.onDataNotAvailable();
    }

    @Override
    public void getAppInformations(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>> callback) {
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        // Rows are matched on the current user's uid only, so rows stored for other accounts on
        // the device are never returned.
        List<AppInformation> list = daoSession.getAppInformationDao().queryBuilder().where(AppInformationDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                .build()
                .forCurrentThread()
                .list();
        // No rows is reported as onDataNotAvailable, never as an empty map.
        if (list.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            Map<String, AppInformation> appInformationMap = new HashMap<>();
            // If two rows share a key, the later row in list order wins: rows a1 and a2 both with
            // key "x" give a map holding only "x" to a2.
            for (AppInformation appInformation : list) {
                appInformationMap.put(appInformation.getKey(), appInformation);
            }
            logger.debug("getAppInformations from local data source {}", appInformationMap);
            callback.onLoaded(appInformationMap);
        }
    }

    @Override
    public void getAppNoticeInformation(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<AppNoticeInformation> callback) {
        logger.debug("don't support this function, please call getAppInformations()");
        callback.onDataNotAvailable();
    }

    @Override
    public void getAppUserFeatureInformation(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<GetUserFeatureResponse> callback) {
        // User feature data is not kept in this store, so the callback always gets
        // onDataNotAvailable.
        logger.debug("don't support this function, please call getAppUserFeatureInformation()");
        callback.onDataNotAvailable();
    }

    @Override
    public void getAppUserStatesInformation(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<AppUserStateInformation> callback) {
    }

    @Override
    public void getAppVersionInformation(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<AppVersionInformation> callback) {
        logger.debug("don't support this function, please call getAppInformations()");
        callback.onDataNotAvailable();
    }

    @Override
    public void setAppInformation(@NonNull OldUser currentUser, AppInformation appInformation, BaseDataSource.SetDataSourceCallback<AppInformation> callback) {
        // The uid is stamped before the write so the row is found by the uid filter in
        // getAppInformations; insertOrReplace overwrites a row with the same primary key.
        appInformation.setCurrentUserId(currentUser.getUid());
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        daoSession.getAppInformationDao().insertOrReplace(appInformation);
        logger.debug("set appinformation to local data source {}", appInformation);
        // The callback receives the same instance, now carrying the user's uid.
        callback.onUpdated(appInformation);
    }

    @Override
    public void setAppInformations(@NonNull OldUser currentUser, List<AppInformation> appInformations, BaseDataSource.SetDataSourceCallback<List<AppInformation>> callback) {
        // Every entity gets this user's uid before the delete and insert below, so the new set is
        // read back under this user.
        for (AppInformation appInformation : appInformations) {
            appInformation.setCurrentUserId(currentUser.getUid());
        }
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        AbstractDao appInformationDao = daoSession.getAppInformationDao();
        // Only currentUser's rows are deleted. The incoming list becomes this user's rows, and an
        // empty list leaves none for this user.
        appInformationDao.queryBuilder().where(AppInformationDao.Properties.CurrentUserId.eq(currentUser.getUid())).buildDelete().executeDeleteWithoutDetachingEntities();
        // The whole list is written in a single transaction after the old rows are gone.
        appInformationDao.insertOrReplaceInTx(appInformations);
        logger.debug("setAppInformations to local data source {}", appInformations);
        callback.onUpdated(appInformations);
    }

    @Override
    public void refresh() {

    }
}
