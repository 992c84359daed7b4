/*
 * Reads and writes relation rows for the current user in the local greenDAO database. Every read
 * filters on the viewing user's uid and on IsFriend being true, and the per-source reads add a
 * fixed Source value. A list read with no match calls onDataNotAvailable instead of delivering an
 * empty list. Writes stamp the viewer's uid on each entity before upserting it, and setFriendList
 * replaces that uid's whole set and then clears the session cache.
 */
package com.quasaza.chacha.app.data.source.local;

import com.quasaza.chacha.app.helper.AppDatabaseHelper;
import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.RelationUserDao;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.FriendDataSource;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FriendLocalDataSource implements FriendDataSource {
    private static final Logger logger = LoggerFactory.getLogger(FriendLocalDataSource.class);

    @Override
    public void refresh() {
    }

    @Override
    public void getFriendList(OldUser oldUser, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        int currentUserId = oldUser.getUid();
        // This excludes rows that belong to other accounts on the device, and relation rows whose
        // IsFriend is false.
        List<RelationUser> list = AppDatabaseHelper.getInstance().getDaoSession().getRelationUserDao().queryBuilder()
                .where(RelationUserDao.Properties.CurrentUserId.eq(currentUserId),
                        RelationUserDao.Properties.IsFriend.eq(true))
                .build().forCurrentThread().list();
        logger.debug("get friend list from local data source {}", list);
        if (list.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(list);
        }
    }

    @Override
    public void getFacebookFriendList(OldUser oldUser, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        int currentUserId = oldUser.getUid();
        // The same query as getFriendList, narrowed to rows whose Source is 2.
        List<RelationUser> list = AppDatabaseHelper.getInstance().getDaoSession().getRelationUserDao().queryBuilder()
                .where(RelationUserDao.Properties.CurrentUserId.eq(currentUserId),
                        RelationUserDao.Properties.IsFriend.eq(true),
                        RelationUserDao.Properties.Source.eq(2))
                .build().forCurrentThread().list();
        logger.debug("get facebook friend list from local data source {}", list);
        if (list.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(list);
        }
    }

    @Override
    public void getContactFriendList(OldUser oldUser, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        int currentUserId = oldUser.getUid();
        // Narrowed to Source 1; the three per-source reads differ only in this value.
        List<RelationUser> list = AppDatabaseHelper.getInstance().getDaoSession().getRelationUserDao().queryBuilder()
                .where(RelationUserDao.Properties.CurrentUserId.eq(currentUserId),
                        RelationUserDao.Properties.IsFriend.eq(true),
                        RelationUserDao.Properties.Source.eq(1))
                .build().forCurrentThread().list();
        logger.debug("get contact friend list from local data source {}", list);
        if (list.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(list);
        }
    }

    @Override
    public void getHollaFriendList(OldUser oldUser, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        int currentUserId = oldUser.getUid();
        // Narrowed to Source 0.
        List<RelationUser> list = AppDatabaseHelper.getInstance().getDaoSession().getRelationUserDao().queryBuilder()
                .where(RelationUserDao.Properties.CurrentUserId.eq(currentUserId),
                        RelationUserDao.Properties.IsFriend.eq(true),
                        RelationUserDao.Properties.Source.eq(0))
                .build().forCurrentThread().list();
        logger.debug("get holla friend list from local data source {}", list);
        if (list.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(list);
        }
    }

    @Override
    public void getFriend(OldUser oldUser, final int uid, BaseDataSource.GetDataSourceCallback<RelationUser> callback) {
        int currentUserId = oldUser.getUid();

        // unique() yields null when nothing matches, so a uid stored only as a non-friend relation
        // also lands on onDataNotAvailable.
        RelationUser user = AppDatabaseHelper.getInstance().getDaoSession().getRelationUserDao().queryBuilder()
                .where(RelationUserDao.Properties.CurrentUserId.eq(currentUserId),
                        RelationUserDao.Properties.Uid.eq(uid),
                        RelationUserDao.Properties.IsFriend.eq(true))
                .build().forCurrentThread().unique();
        if (user != null) {
            callback.onLoaded(user);
        } else {
            callback.onDataNotAvailable();
        }
    }

    @Override
    public void setFriend(OldUser oldUser, RelationUser user, BaseDataSource.SetDataSourceCallback<RelationUser> callback) {
        RelationUserDao dao = AppDatabaseHelper.getInstance().getDaoSession().getRelationUserDao();
        // The entity is tagged with the viewer's uid before the upsert so that later reads
        // filtered on CurrentUserId find it.
        user.setCurrentUserId(oldUser.getUid());
        dao.insertOrReplace(user);
        callback.onUpdated(user);
    }

    @Override
    public void setFriendList(OldUser oldUser, List<RelationUser> list, BaseDataSource.SetDataSourceCallback<List<RelationUser>> callback) {
        DaoSession session = AppDatabaseHelper.getInstance().getDaoSession();
        RelationUserDao dao = session.getRelationUserDao();
        // Each entry is stamped first so the inserted rows carry the CurrentUserId that the delete
        // below targets on the next call.
        for (RelationUser user : list) {
            user.setCurrentUserId(oldUser.getUid());
        }
        // Only this user's rows are deleted. After the insert this user's rows are exactly the
        // given list.
        dao.queryBuilder()
                .where(RelationUserDao.Properties.CurrentUserId.eq(oldUser.getUid()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        dao.insertOrReplaceInTx(list);
        // executeDeleteWithoutDetachingEntities leaves deleted entities in the session's identity
        // cache, so the session is cleared after the insert to drop those cached objects.
        session.clear();
        callback.onUpdated(list);
    }
}
