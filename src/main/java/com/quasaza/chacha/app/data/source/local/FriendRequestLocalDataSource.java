/*
 * Stores friend requests per viewing user in the local greenDAO database. The list read returns
 * this user's requests newest first by CreateAt and reports an empty result as not available.
 * Single reads, upserts and deletes are keyed by the viewer's uid plus the requester's Uid.
 * setFriendRequestList replaces the user's whole set, and setFriendRequestReadStatus marks all of
 * that set read with raw SQL.
 */
package com.quasaza.chacha.app.data.source.local;

import com.quasaza.chacha.app.helper.AppDatabaseHelper;
import com.quasaza.chacha.app.data.DaoMaster;
import com.quasaza.chacha.app.data.FriendRequest;
import com.quasaza.chacha.app.data.FriendRequestDao;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.FriendRequestDataSource;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FriendRequestLocalDataSource implements FriendRequestDataSource {
    private static final Logger logger = LoggerFactory.getLogger(FriendRequestLocalDataSource.class);

    @Override
    public void refresh() {}

    @Override
    public void getFriendRequestList(OldUser oldUser, BaseDataSource.GetDataSourceCallback<List<FriendRequest>> callback) {
        int currentUserId = oldUser.getUid();
        List<FriendRequest> list = AppDatabaseHelper.getInstance().getDaoSession().getFriendRequestDao().queryBuilder()
                .where(FriendRequestDao.Properties.CurrentUserId.eq(currentUserId))
                .orderDesc(FriendRequestDao.Properties.CreateAt)
                .build().forCurrentThread().list();
        if (list.isEmpty()) {
            logger.debug("no data in local data source");
            callback.onDataNotAvailable();
        } else {
            logger.debug("get friend request from local data source {}", list);
            callback.onLoaded(list);
        }
    }

    @Override
    public void setFriendRequestList(final OldUser oldUser, List<FriendRequest> friendRequests, BaseDataSource.SetDataSourceCallback<List<FriendRequest>> callback) {
        FriendRequestDao dao = AppDatabaseHelper.getInstance().getDaoSession().getFriendRequestDao();
        List<Integer> ids = new ArrayList<>();
        // Each request is tagged with the viewer's uid before the delete and insert, so the new
        // rows fall under the same CurrentUserId filter the delete uses.
        for (FriendRequest friendRequest: friendRequests) {
            friendRequest.setCurrentUserId(oldUser.getUid());
            ids.add(friendRequest.getUid());
        }
        // Only this viewer's rows are deleted first, so requests missing from the new list are
        // dropped while other accounts' requests stay.
        dao.queryBuilder()
                .where(FriendRequestDao.Properties.CurrentUserId.eq(oldUser.getUid()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        logger.debug("set friend request to local data source {}", friendRequests);
        dao.insertOrReplaceInTx(friendRequests);
        callback.onUpdated(friendRequests);
    }

    @Override
    public void getFriendRequest(OldUser oldUser, final int uid, BaseDataSource.GetDataSourceCallback<FriendRequest> callback) {
        int currentUserId = oldUser.getUid();
        // unique() returns null when this viewer has no stored request from that uid, which routes
        // to onDataNotAvailable.
        FriendRequest request = AppDatabaseHelper.getInstance().getDaoSession().getFriendRequestDao().queryBuilder()
                .where(FriendRequestDao.Properties.CurrentUserId.eq(currentUserId),
                        FriendRequestDao.Properties.Uid.eq(uid))
                .build().forCurrentThread().unique();
        if (request == null) {
            logger.debug("no such data uid = {}", uid);
            callback.onDataNotAvailable();
        } else {
            logger.debug("get friend request from local data source {}", request);
            callback.onLoaded(request);
        }
    }

    @Override
    public void setFriendRequest(OldUser oldUser, FriendRequest request, BaseDataSource.SetDataSourceCallback<FriendRequest> callback) {
        FriendRequestDao dao = AppDatabaseHelper.getInstance().getDaoSession().getFriendRequestDao();
        request.setCurrentUserId(oldUser.getUid());
        dao.insertOrReplace(request);
        callback.onUpdated(request);
    }

    @Override
    public void removeFriendRequest(OldUser oldUser, int uid, BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        // The callback gets true whether or not a row matched the delete.
        AppDatabaseHelper.getInstance().getDaoSession().getFriendRequestDao().queryBuilder()
                .where(FriendRequestDao.Properties.CurrentUserId.eq(oldUser.getUid()),
                        FriendRequestDao.Properties.Uid.eq(uid))
                .buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
        callback.onUpdated(true);
    }

    @Override
    public void setFriendRequestReadStatus(OldUser oldUser, BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        DaoMaster master = AppDatabaseHelper.getInstance().getDaoMaster();

        // The column names come from the DAO properties so the statement follows the generated
        // schema; only the table name is written out.
        String sql = "update FRIEND_REQUEST set " + FriendRequestDao.Properties.IsRead.columnName + "=? where "
                + FriendRequestDao.Properties.CurrentUserId.columnName + "=?";
        // The bind values fill the placeholders in order: IsRead gets true and CurrentUserId gets
        // the viewer's uid, so one statement marks every request of this user read.
        master.getDatabase().execSQL(sql, new Object[] { true, oldUser.getUid() });

        // The raw update bypasses the DAO, so cached entities in the session still hold the old
        // IsRead; clearing the session makes the next query build fresh objects from the table.
        AppDatabaseHelper.getInstance().getDaoSession().clear();
        callback.onUpdated(true);
    }
}
