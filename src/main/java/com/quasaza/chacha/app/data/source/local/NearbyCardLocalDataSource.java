/*
 * Stores nearby card users in the local greenDAO database and ties every row to the signed-in user
 * through its current-user id. Reads, deletes and writes run synchronously on the calling thread
 * and report through callbacks before returning; the class keeps no cached state.
 */
package com.quasaza.chacha.app.data.source.local;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.NearbyCardUserDao;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyCardLocalDataSource {
    private static final Logger logger = LoggerFactory.getLogger(NearbyCardLocalDataSource.class);

    public void getNearbyCardList(OldUser oldUser, BaseDataSource.GetDataSourceCallback<List<NearbyCardUser>> callback) {
        // Returns the rows whose current-user id matches; an empty result still goes to onLoaded
        // as an empty list.
        List<NearbyCardUser> data = AppDatabaseHelper.getInstance().getDaoSession().getNearbyCardUserDao().queryBuilder()
                .where(NearbyCardUserDao.Properties.CurrentUserId.eq(oldUser.getUid())).list();
        logger.debug("get from local nearby card {}", data);
        callback.onLoaded(data);
    }

    public void removeNearbyCard(OldUser oldUser, NearbyCardUser nearbyCardUser, BaseSetObjectCallback<Boolean> callback) {
        // Deletes by both owner and card uid, so the same card stored for another user is left
        // alone; the callback gets true even when no row matched.
        AppDatabaseHelper.getInstance().getDaoSession().getNearbyCardUserDao().queryBuilder()
                .where(NearbyCardUserDao.Properties.CurrentUserId.eq(oldUser.getUid()), NearbyCardUserDao.Properties.Uid.eq(nearbyCardUser.getUid()))
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities();
        logger.debug("remove nearby card {}");
        callback.onFinished(true);
    }

    public void setNearbyCardList(OldUser oldUser, boolean isOverride, List<NearbyCardUser> data, BaseSetObjectCallback<List<NearbyCardUser>> callback) {
        if (data.size() > 0) {
            for (NearbyCardUser nearbyCardUser : data) {
                // Stamps each card with the owner id before the insert, so later reads filtered by
                // that id find it.
                nearbyCardUser.setCurrentUserId(oldUser.getUid());
            }
        }
        AbstractDao nearbyCardUserDao = AppDatabaseHelper.getInstance().getDaoSession().getNearbyCardUserDao();
        if (isOverride) {
            // With isOverride, all of this user's cards are deleted first, so the stored set
            // becomes exactly data; without it, cards missing from data stay and rows with
            // matching keys are replaced.
            nearbyCardUserDao.queryBuilder()
                    .where(NearbyCardUserDao.Properties.CurrentUserId.eq(oldUser.getUid()))
                    .buildDelete()
                    .forCurrentThread()
                    .executeDeleteWithoutDetachingEntities();
        }
        nearbyCardUserDao.insertOrReplaceInTx(data);
        logger.debug("setNearbyCardList {} to local data source", data);
        callback.onFinished(data);
    }

}
