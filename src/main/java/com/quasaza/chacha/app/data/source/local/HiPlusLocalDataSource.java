/*
 * Keeps the HiPlus status in the local greenDAO database for the user last given to
 * setCurrentUser. getHiPlusStatus looks the row up by that user's uid and answers synchronously.
 * setHiPlusStatus stores the given info with insertOrReplace and hands it straight back through
 * onLoaded.
 */
package com.quasaza.chacha.app.data.source.local;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.HiPlusDataSource;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;
import com.quasaza.chacha.app.mvp.hiplus.HiPlusStatusInfo;
import com.quasaza.chacha.app.mvp.hiplus.HiPlusStatusInfoDao;
import com.quasaza.chacha.app.mvp.hiplus.HiPlusSubsInfo;

public class HiPlusLocalDataSource implements HiPlusDataSource {

    /**
     * Null until setCurrentUser runs; both status methods check it first and answer not available
     * while it is null.
     */
    private OldUser mCurrentUser;

    @Override
    public void getHiPlusStatus(GetDataSourceCallback<HiPlusStatusInfo> callback) {
        if (mCurrentUser == null) {
            callback.onDataNotAvailable();
            return;
        }
        // 数据库查询
        HiPlusStatusInfo result = AppDatabaseHelper.getInstance().getDaoSession().getHiPlusStatusInfoDao().queryBuilder().where(HiPlusStatusInfoDao.Properties.currentUserId.eq(
                mCurrentUser.getUid())).build().forCurrentThread().unique();
        // 结果返回
        if (result == null) {
            // A uid with no stored row is reported the same way as a missing user.
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(result);
        }
    }

    @Override
    public void setHiPlusStatus(HiPlusStatusInfo info, GetDataSourceCallback<HiPlusStatusInfo> callback) {
        if (mCurrentUser == null) {
            callback.onDataNotAvailable();
            return;
        }
        info.setTrialEndTime(mCurrentUser.getUid());
        AppDatabaseHelper.getInstance().getDaoSession().getHiPlusStatusInfoDao().insertOrReplace(info);
        // Success is reported through onLoaded, because the interface gives this setter a
        // get-style callback.
        callback.onLoaded(info);
    }

    @Override
    public void getHiPlusSubsInfo(GetDataSourceCallback<HiPlusSubsInfo> callback) {
    }

    @Override
    public void setCurrentUser(OldUser user) {
        // Replaces the user for all later calls; passing null makes the status methods report not
        // available.
        mCurrentUser = user;
    }

    @Override
    public void refresh() {

    }
}
