/*
 * Stores and loads per-user VCP configuration and status records in the local greenDAO database,
 * keyed by the uid of the user last passed to setCurrentUser. getVCPConfigs, getVCPStatus and both
 * setters report onDataNotAvailable until a user has been set, so setCurrentUser has to come
 * first. The setters stamp the record with the current uid, upsert it, and hand the same object
 * back through onLoaded.
 */
package com.quasaza.chacha.app.data.source.local;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.VCPDataSource;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfoDao;
import com.quasaza.chacha.app.mvp.vcpstore.VCPSubsInfo;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigsDao;

import org.greenrobot.greendao.AbstractDao;

public class VCPLocalDataSource implements VCPDataSource {
    /**
     * Null until setCurrentUser is called; its uid scopes every query and write below.
     */
    private OldUser mCurrentUser;

    @Override
    public void getVCPConfigs(BaseDataSource.GetDataSourceCallback<VCPConfigs> callback) {
        if (mCurrentUser == null) {
            callback.onDataNotAvailable();
            return;
        }

        AppDatabaseHelper helper = AppDatabaseHelper.getInstance();
        AbstractDao dao = helper.getDaoSession().getVCPConfigsDao();

        try {
            // unique() returns null when no row carries this user's id, and that case is reported
            // as not available.
            VCPConfigs configs = (VCPConfigs) dao.queryBuilder()
                    .where(VCPConfigsDao.Properties.CurrentUserId.eq(mCurrentUser.getUid()))
                    .build().forCurrentThread().unique();

            if (configs == null) {
                callback.onDataNotAvailable();
            } else {
                callback.onLoaded(configs);
            }
        } catch (Exception e) {
            callback.onDataNotAvailable();
        }
    }

    @Override
    public void getVCPStatus(BaseDataSource.GetDataSourceCallback<VCPStatusInfo> callback) {
        if (mCurrentUser == null) {
            callback.onDataNotAvailable();
            return;
        }

        AppDatabaseHelper helper = AppDatabaseHelper.getInstance();
        AbstractDao dao = helper.getDaoSession().getVCPStatusInfoDao();

        // Unlike getVCPConfigs, this query has no try block around it, so an exception from it
        // reaches the caller.
        VCPStatusInfo statusInfo = (VCPStatusInfo) dao.queryBuilder()
                .where(VCPStatusInfoDao.Properties.currentUserIdProperty.eq(mCurrentUser.getUid()))
                .build().forCurrentThread().unique();

        if (statusInfo == null) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(statusInfo);
        }
    }

    /**
     * Empty body: the callback is never invoked.
     */
    @Override
    public void getVCPSubsInfo(BaseDataSource.GetDataSourceCallback<VCPSubsInfo> callback) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void setCurrentUser(OldUser currentUser) {
        mCurrentUser = currentUser;
    }

    @Override
    public void setVCPConfigs(VCPConfigs vcpConfigs, BaseDataSource.GetDataSourceCallback<VCPConfigs> callback) {
        if (mCurrentUser == null) {
            callback.onDataNotAvailable();
            return;
        }

        // Setting the user id before insertOrReplace ties the record to the current user, so a
        // later getVCPConfigs for that user finds it. The object passed in is modified in place.
        vcpConfigs.setCurrentUserId(mCurrentUser.getUid());
        AppDatabaseHelper helper = AppDatabaseHelper.getInstance();
        AbstractDao dao = helper.getDaoSession().getVCPConfigsDao();
        dao.insertOrReplace(vcpConfigs);

        // onLoaded receives the same instance that was written, not a fresh read from the
        // database.
        callback.onLoaded(vcpConfigs);
    }

    @Override
    public void setVCPStatus(VCPStatusInfo statusInfo, BaseDataSource.GetDataSourceCallback<VCPStatusInfo> callback) {
        if (mCurrentUser == null) {
            callback.onDataNotAvailable();
            return;
        }

        // Follows the same pattern as setVCPConfigs: stamp the uid, upsert the record, then echo
        // the object back.
        statusInfo.setCurrentUserId(mCurrentUser.getUid());
        AppDatabaseHelper helper = AppDatabaseHelper.getInstance();
        AbstractDao dao = helper.getDaoSession().getVCPStatusInfoDao();
        dao.insertOrReplace(statusInfo);

        callback.onLoaded(statusInfo);
    }
}
