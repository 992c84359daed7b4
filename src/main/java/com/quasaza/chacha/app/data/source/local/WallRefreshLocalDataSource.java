/*
 * Caches the latest recommendation-wall response for the current user in the local greenDAO
 * database. setWallRefreshData stamps the response with the uid from setCurrentUser and upserts
 * it. getWallRefreshData reads it back by that uid. Both methods need setCurrentUser to have been
 * called first.
 */
package com.quasaza.chacha.app.data.source.local;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.WallRefreshSource;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;
import com.quasaza.chacha.app.mvp.recommand.forgirl.data.RecListResp;
import com.quasaza.chacha.app.mvp.recommand.forgirl.data.RecListRespDao;

public class WallRefreshLocalDataSource implements WallRefreshSource {
    private OldUser mCurrentUser;

    @Override
    public void setCurrentUser(OldUser currentUser) {
        this.mCurrentUser = currentUser;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void setWallRefreshData(RecListResp wallRefreshData, BaseDataSource.SetDataSourceCallback<RecListResp> callback) {
        if (mCurrentUser == null) {
            // With no current user the write is skipped and onError is reported instead.
            callback.onError();
            return;
        }

        // getWallRefreshData filters on the uid written here, so data saved under one user is not
        // returned for another.
        wallRefreshData.setCurrentUserId(mCurrentUser.getUid());
        AppDatabaseHelper helper = AppDatabaseHelper.getInstance();
        RecListRespDao recListRespDao = helper.getDaoSession().getRecListRespDao();
        recListRespDao.insertOrReplace(wallRefreshData);
        callback.onUpdated(wallRefreshData);
    }

    @Override
    public void getWallRefreshData(int type, BaseDataSource.GetDataSourceCallback<RecListResp> callback) {
        if (mCurrentUser == null) {
            callback.onDataNotAvailable();
            return;
        }
        AppDatabaseHelper helper = AppDatabaseHelper.getInstance();
        RecListRespDao recGoddessRespDao = helper.getDaoSession().getRecListRespDao();
        // The type argument plays no part in this query, so every type yields the same stored row
        // for the user.
        RecListResp recListResp = recGoddessRespDao.queryBuilder()
                .where(RecListRespDao.Properties.CurrentUserId.eq(mCurrentUser.getUid()))
                .build().forCurrentThread().unique();
        if (recListResp == null) {
            callback.onDataNotAvailable();
        } else
            callback.onLoaded(recListResp);
    }
}
