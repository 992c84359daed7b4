/*
 * Keeps relation users for the signed-in user in a local greenDAO table and answers reads with
 * onDataNotAvailable when nothing is stored. A bulk write reads the current rows and, for each
 * incoming row, keeps the later of its last-deleted time and the stored one. It then inserts or
 * replaces the rows in one transaction and reads the table again to report what is stored. All of
 * this runs synchronously before the callbacks fire.
 */
package com.quasaza.chacha.app.data.source.local;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;

import com.quasaza.chacha.app.data.OldRelationUser;
import com.quasaza.chacha.app.data.OldRelationUserDao;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OldUserDao;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.OldRelationUserDataSource;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldRelationUserLocalDataSource implements OldRelationUserDataSource {
    private static final Logger logger = LoggerFactory.getLogger(OldRelationUserLocalDataSource.class);

    /**
     * Nothing to refresh, because the rows live only in the database.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void get(OldUser oldUser, int uid, GetDataSourceCallback<OldRelationUser> callback) {
        // unique() returns null when no row matches the owner and uid pair, and that case becomes
        // onDataNotAvailable.
        OldRelationUser user = AppDatabaseHelper.getInstance().getDaoSession().getOldRelationUserDao().queryBuilder()
                .where(OldRelationUserDao.Properties.CurrentUserId.eq(oldUser.getUid()),
                        OldRelationUserDao.Properties.Uid.eq(uid))
                .build()
                .unique();
        if (user == null) {
            logger.debug("no data in local data source");
            callback.onDataNotAvailable();
        }else {
            logger.debug("get relationUser from data source {}", user);
            callback.onLoaded(user);
        }
    }

    @Override
    public void getRelationUserList(OldUser oldUser, GetDataSourceCallback<List<OldRelationUser>> callback) {
        // An empty result is reported as onDataNotAvailable, never as onLoaded with an empty list.
        List<OldRelationUser> relationUsers = AppDatabaseHelper.getInstance().getDaoSession().getOldRelationUserDao().queryBuilder()
                .where(OldRelationUserDao.Properties.CurrentUserId.eq(oldUser.getUid()))
                .build()
                .list();
        if (relationUsers.isEmpty()) {
            logger.debug("no data in local data source");
            callback.onDataNotAvailable();
        } else {
            logger.debug("get relation users from local data source {}", relationUsers);
            callback.onLoaded(relationUsers);
        }
    }

    @Override
    public void getFriendList(OldUser oldUser, GetDataSourceCallback<List<OldRelationUser>> callback) {
        // Uses the same owner-only filter as getRelationUserList, so both methods return the same
        // rows.
        List<OldRelationUser> oldRelationUsers = AppDatabaseHelper.getInstance().getDaoSession().getOldRelationUserDao().queryBuilder()
                .where(OldRelationUserDao.Properties.CurrentUserId.eq(oldUser.getUid()))
                .build()
                .list();
        if (oldRelationUsers.isEmpty()) {
            logger.debug("no data in local data source");
            callback.onDataNotAvailable();
        } else {
            logger.debug("get friends from local data source {}", oldRelationUsers);
            callback.onLoaded(oldRelationUsers);
        }
    }

    @Override
    public void set(OldUser oldUser, OldRelationUser user, SetDataSourceCallback<OldRelationUser> relationUserCallback) {
        AbstractDao oldRelationUserDao = AppDatabaseHelper.getInstance().getDaoSession().getOldRelationUserDao();
        // Sets the owner id before insertOrReplace so the owner-filtered queries can find the row;
        // onUpdated receives the same object that was written.
        user.setCurrentUserId(oldUser.getUid());
        oldRelationUserDao.insertOrReplace(user);
        relationUserCallback.onUpdated(user);
        logger.debug("set relationuser to local data source {}", user);
    }

    @Override
    public void setRelationUsers(OldUser currentUser, List<OldRelationUser> newData, final SetDataSourceCallback<List<OldRelationUser>> callback) {
        // Reads the stored rows first so their last-deleted times can be carried into the incoming
        // data.
        getRelationUserList(currentUser, new GetDataSourceCallback<List<OldRelationUser>>() {
            @Override
            public void onDataNotAvailable() {
                // With nothing stored, an empty index means every incoming row keeps its own
                // last-deleted time.
                LongSparseArray<OldRelationUser> relationUsers = new LongSparseArray<>();
                setUpdatedOldRelationUsers(currentUser, relationUsers, newData, callback);
            }

            @Override
            public void onLoaded(@NonNull List<OldRelationUser> relationUsers) {
                // Indexes the stored rows by uid so each incoming row finds its stored copy in one
                // lookup; if a uid appears twice, the last one put wins.
                LongSparseArray<OldRelationUser> oldRelationUsersLongSparseArray = new LongSparseArray<>();
                for (OldRelationUser oldRelationUser : relationUsers) {
                    oldRelationUsersLongSparseArray.put(oldRelationUser.getUid(), oldRelationUser);
                }

                setUpdatedOldRelationUsers(currentUser, oldRelationUsersLongSparseArray, newData, callback);
            }
        });
    }

    /**
     * Merges newData for the current user and writes it, then reports the full stored list rather
     * than just newData.
     */
    private void setUpdatedOldRelationUsers(OldUser currentUser, LongSparseArray<OldRelationUser> oldRelationUsersLongSparseArray, List<OldRelationUser> newData, SetDataSourceCallback<List<OldRelationUser>> callback) {
        String sql = "update OLD_RELATION_USER where " + OldRelationUserDao.Properties.CurrentUserId.columnName + "=?";
        AppDatabaseHelper.getInstance().getDatabaseHelper().getDatabase().execSQL(sql, new Object[]{0, currentUser.getUid()});

        AbstractDao oldRelationUserDao = AppDatabaseHelper.getInstance().getDaoSession().getOldRelationUserDao();

        // Each incoming row gets the owner id and keeps the larger last-deleted time: stored 500
        // against incoming 300 writes 500, while stored 200 against incoming 300 keeps 300.
        for (OldRelationUser oldRelationUser : newData){
            oldRelationUser.setCurrentUserId(currentUser.getUid());
            OldRelationUser oldRelationUserInCache = oldRelationUsersLongSparseArray.get(oldRelationUser.getUid());
            if (oldRelationUserInCache != null && oldRelationUserInCache.getLastDeletedAt() > oldRelationUser.getLastDeletedAt()){
                oldRelationUser.setLastDeletedAt(oldRelationUserInCache.getLastDeletedAt());
            }
        }
        logger.debug("set relationusers to local data source {}", newData);
        // A single transaction inserts or replaces all the merged rows.
        oldRelationUserDao.insertOrReplaceInTx(newData);
        // Reading back after the write reports what the table actually holds. If the table is
        // empty, for example when newData was empty and nothing was stored, the caller gets
        // onError instead of an empty update.
        getRelationUserList(currentUser, new GetDataSourceCallback<List<OldRelationUser>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onError();
            }

            @Override
            public void onLoaded(@NonNull List<OldRelationUser> relationUsers) {
                callback.onUpdated(relationUsers);
            }
        });
    }
}
