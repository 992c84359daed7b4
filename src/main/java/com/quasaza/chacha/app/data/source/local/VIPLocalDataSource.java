/*
 * Keeps the current user's VIP status in the local greenDAO database, scoped by the uid set
 * through setCurrentUser. getVIPStatus and setVIPStatus report onDataNotAvailable until a user is
 * set. claimGems, getVIPSubsInfo and refresh do nothing and never call back.
 */
package com.quasaza.chacha.app.data.source.local;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.VIPDataSource;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfoDao;
import com.quasaza.chacha.app.mvp.vipstore.VIPSubsInfo;

public class VIPLocalDataSource implements VIPDataSource {

    private OldUser mCurrentUser;

    @Override
    public void claimGems(BaseDataSource.GetDataSourceCallback<Integer> callback) {

    }

    @Override
    public void setCurrentUser(OldUser currentUser) {
        mCurrentUser = currentUser;
    }

    @Override
    public void getVIPStatus(BaseDataSource.GetDataSourceCallback<VIPStatusInfo> callback) {
        if (mCurrentUser == null) {
            callback.onDataNotAvailable();
            return;
        }
        AppDatabaseHelper helper = AppDatabaseHelper.getInstance();
        VIPStatusInfoDao vipStatusInfoDao = helper.getDaoSession().getVIPStatusInfoDao();
        // Loads the single status row whose currentUserId equals this user's uid; when no row
        // exists the result is onDataNotAvailable.
        VIPStatusInfo vipStatusInfo = vipStatusInfoDao.queryBuilder()
                .where(VIPStatusInfoDao.Properties.currentUserId.eq(mCurrentUser.getUid()))
                .build().forCurrentThread().unique();
        if (vipStatusInfo == null) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(vipStatusInfo);
        }
    }

    @Override
    public void getVIPSubsInfo(BaseDataSource.GetDataSourceCallback<VIPSubsInfo> callback) {

    }

    @Override
    public void setVIPStatus(VIPStatusInfo vipStatusInfo, BaseDataSource.GetDataSourceCallback<VIPStatusInfo> callback) {
        if(mCurrentUser == null){
            callback.onDataNotAvailable();
            return;
        }
        vipStatusInfo.setRenewAt(mCurrentUser.getUid());
        AppDatabaseHelper helper = AppDatabaseHelper.getInstance();
        VIPStatusInfoDao vipStatusInfoDao = helper.getDaoSession().getVIPStatusInfoDao();
        // insertOrReplace overwrites any existing row with the same key. The callback then gets
        // the object that was passed in, through onLoaded.
        vipStatusInfoDao.insertOrReplace(vipStatusInfo);
        callback.onLoaded(vipStatusInfo);
    }

    @Override
    public void refresh() {

    }
}
