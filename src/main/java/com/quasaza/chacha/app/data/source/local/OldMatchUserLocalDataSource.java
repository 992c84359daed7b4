/*
 * Stores a user's previous match partners and match rooms in the local greenDAO database, tagging
 * every row with the current user's uid so several accounts can share one database. Partners and
 * rooms are linked through a match room token: a partner saved alone gets its own uid as its
 * token, while partners saved with a room take that room's token. getMatchRoomList rebuilds rooms
 * by joining on that token and prunes rooms left without partners. setMatchRoomList replaces the
 * user's rooms wholesale while keeping each partner's click state. All work runs on the calling
 * thread, and each callback fires before its method returns.
 */
package com.quasaza.chacha.app.data.source.local;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;

import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.data.MatchRoom;
import com.quasaza.chacha.app.data.MatchRoomDao;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldMatchUserDao;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.OldMatchUserDataSource;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldMatchUserLocalDataSource implements OldMatchUserDataSource {
    private static final Logger logger = LoggerFactory.getLogger(OldMatchUserLocalDataSource.class);
    /**
     * Upper bound on the partners returned by get; stored rows beyond it stay in the database.
     */
    private final static int MAX_OLD_MATCH_USERS = 30;

    @Override
    public void refresh() {
    }

    @Override
    public void refresh(OldUser currentUser) {
        // ignore
    }

    @Override
    public void get(@NonNull OldUser currentUser, GetDataSourceCallback<List<OldMatchUser>> callback) {
        AbstractDao<OldMatchUser, Long> oldMatchUserDao = AppDatabaseHelper.getInstance().getDaoSession().getOldMatchUserDao();
        QueryBuilder<OldMatchUser> queryBuilder = oldMatchUserDao.queryBuilder();
        // Newest first by UpdatedAt, ties broken by Id descending, capped at MAX_OLD_MATCH_USERS.
        // With 45 rows stored for the user, the 30 most recently updated come back; with none, the
        // caller gets onDataNotAvailable.
        List<OldMatchUser> oldMatchUserList = queryBuilder.where(OldMatchUserDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                .orderDesc(OldMatchUserDao.Properties.UpdatedAt, OldMatchUserDao.Properties.Id)
                .limit(MAX_OLD_MATCH_USERS).list();
        logger.debug("get from local data source {}", oldMatchUserList);
        if (oldMatchUserList.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(oldMatchUserList);
        }
    }

    @Override
    public void getMatchRoomList(OldUser currentUser, int limit, GetDataSourceCallback<List<MatchRoom>> callback) {
        DaoSession session = AppDatabaseHelper.getInstance().getDaoSession();
        AbstractDao<MatchRoom, Long> matchRoomDao = session.getMatchRoomDao();
        QueryBuilder<MatchRoom> queryBuilder = matchRoomDao.queryBuilder();
        // Loads every room for the user, newest first, with ties broken by Id descending.
        List<MatchRoom> matchRoomList = queryBuilder.where(MatchRoomDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                .orderDesc(MatchRoomDao.Properties.UpdatedAt, MatchRoomDao.Properties.Id).list();
        AbstractDao<OldMatchUser, Long> oldMatchUserDao = session.getOldMatchUserDao();
        Iterator<MatchRoom> iterator = matchRoomList.iterator();
        while (iterator.hasNext()) {
            MatchRoom room = iterator.next();
            // One query per room, matching on both the user's uid and the room token, so rows
            // belonging to another account never join in even if they share a token.
            List<OldMatchUser> matchUserList = oldMatchUserDao.queryBuilder().where(OldMatchUserDao.Properties.CurrentUserId.eq(currentUser.getUid()), OldMatchUserDao.Properties.MatchRoomToken.eq(room.getMatchRoomToken())).list();
            if (matchUserList.size() > 0) {
                room.setMatchUserList(matchUserList);
                // Re-derives the room token after its partners are attached, the same call that
                // setMatchRoom and setMatchRoomList make before saving.
                room.setMatchRoomToken();
            } else {
                // rooms without any stored match users are dropped
                matchRoomDao.delete(room);
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop. The row was also deleted from the database just above, so the pruning
                // is permanent.
                iterator.remove();
            }
        }
        logger.debug("get match room list from local data source {}", matchRoomList);
        if (matchRoomList.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(matchRoomList);
        }
    }

    @Override
    public void set(@NonNull OldUser currentUser, @NonNull OldMatchUser oldMatchUser, SetDataSourceCallback<OldMatchUser> callback) {
        DaoSession session = AppDatabaseHelper.getInstance().getDaoSession();
        AbstractDao<OldMatchUser, Long> userDao = session.getOldMatchUserDao();
        // Stamps the owner and the time so get finds this row and sorts it to the top. The token
        // is the partner's uid as a string, so uid 812 gets token "812", making this partner a
        // room of one.
        oldMatchUser.setCurrentUserId(currentUser.getUid());
        oldMatchUser.setUpdatedAt(TimeUtil.getNow());
        oldMatchUser.setMatchRoomToken(String.valueOf(oldMatchUser.getUid()));
        // insertOrReplace overwrites a row with the same key instead of adding a duplicate.
        userDao.insertOrReplaceInTx(oldMatchUser);
        logger.debug("set currentUser {} matchUesr {} to local data source", currentUser, oldMatchUser);
        callback.onUpdated(oldMatchUser);
    }

    @Override
    public void setMatchRoom(OldUser currentUser, MatchRoom matchRoom, SetDataSourceCallback<MatchRoom> callback) {
        DaoSession session = AppDatabaseHelper.getInstance().getDaoSession();
        AbstractDao<MatchRoom, Long> userDao = session.getMatchRoomDao();
        AbstractDao<OldMatchUser, Long> matchUserDao = session.getOldMatchUserDao();
        matchRoom.setCurrentUserId(currentUser.getUid());
        matchRoom.setUpdatedAt(System.currentTimeMillis());
        matchRoom.setMatchRoomToken();
        List<OldMatchUser> matchUserList = matchRoom.getMatchUserList();
        // Every partner is tagged with the user and the room's token so getMatchRoomList can find
        // it again. A room with an empty partner list is still saved, but getMatchRoomList later
        // deletes it.
        for (OldMatchUser matchUser : matchUserList) {
            matchUser.setCurrentUserId(currentUser.getUid());
            matchUser.setMatchRoomToken(matchRoom.getMatchRoomToken());
        }
        // Partners are written before the room row.
        matchUserDao.insertOrReplaceInTx(matchUserList);
        userDao.insertOrReplace(matchRoom);
        logger.debug("set matchRoom {} to local data source", matchRoom);
        callback.onUpdated(matchRoom);
    }

    @Override
    public void setMatchRoomList(OldUser currentUser, List<MatchRoom> matchRoomList, SetDataSourceCallback<List<MatchRoom>> callback) {
        DaoSession session = AppDatabaseHelper.getInstance().getDaoSession();
        AbstractDao<MatchRoom, Long> roomDao = session.getMatchRoomDao();
        AbstractDao<OldMatchUser, Long> matchUserDao = session.getOldMatchUserDao();

        // The user's existing partners whose IsFromRecent is not true. This list supplies the
        // click state preserved below and is also exactly the set deleted later, so partners
        // flagged as recent survive the replacement.
        List<OldMatchUser> oldMatchUsers = matchUserDao.queryBuilder().where(OldMatchUserDao.Properties.CurrentUserId.eq(currentUser.getUid()), OldMatchUserDao.Properties.IsFromRecent.notEq(true)).list();
        // Indexed by uid for lookup during the merge; if two stored rows share a uid, the one
        // later in the query result wins.
        LongSparseArray<OldMatchUser> array = new LongSparseArray<>();
        if (!oldMatchUsers.isEmpty()) {
            for (OldMatchUser user : oldMatchUsers) {
                array.put(user.getUid(), user);
            }
        }

        List<OldMatchUser> allOldMatchUsers = new ArrayList<>();
        for (MatchRoom room : matchRoomList) {
            room.setCurrentUserId(currentUser.getUid());
            room.setUpdatedAt(System.currentTimeMillis());
            room.setMatchRoomToken();
            List<OldMatchUser> matchUserList = room.getMatchUserList();

            for (OldMatchUser matchUser : matchUserList) {
                matchUser.setCurrentUserId(currentUser.getUid());
                matchUser.setMatchRoomToken(room.getMatchRoomToken());
                // keep the click state of users that were already stored
                OldMatchUser oldMatchUser = array.get(matchUser.getUid());
                if (oldMatchUser != null) {
                    // Copies the stored click flag onto the incoming partner. For example, a
                    // partner with uid 812 that was previously marked clicked stays clicked after
                    // the new list replaces it.
                    matchUser.setIsClickMatch(oldMatchUser.getIsClickMatch());
                }
            }
            room.setMatchUserList(matchUserList);
            allOldMatchUsers.addAll(matchUserList);
        }
        // Deletes run before inserts so the new rows are not removed. Only the current user's room
        // rows are removed.
        roomDao.queryBuilder().where(MatchRoomDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // Removes only the rows fetched above, not every partner for the user, so partners with
        // IsFromRecent true are kept.
        matchUserDao.deleteInTx(oldMatchUsers);
        matchUserDao.insertOrReplaceInTx(allOldMatchUsers);
        // Rooms are saved in their incoming order, before the in-place reversal below.
        roomDao.insertOrReplaceInTx(matchRoomList);
        // Reverses the caller's own list, so the callback and anyone else holding this list see it
        // back to front: rooms A, B, C are saved in that order and delivered as C, B, A.
        Collections.reverse(matchRoomList);
        // The bulk delete above leaves cached entities in greenDAO's identity scope; clearing the
        // session drops them so later loads read fresh rows from the database.
        session.clear();
        logger.debug("set match room {} to local data source", matchRoomList);
        callback.onUpdated(matchRoomList);
    }

    @Override
    public void set(@NonNull OldUser currentUser, @NonNull List<OldMatchUser> oldMatchUserList, SetDataSourceCallback<List<OldMatchUser>> callback) {
        DaoSession session = AppDatabaseHelper.getInstance().getDaoSession();
        AbstractDao<OldMatchUser, Long> userDao = session.getOldMatchUserDao();
        // One timestamp for the whole batch ties its members on UpdatedAt, so get orders them
        // among themselves by Id descending.
        long updatedAt = TimeUtil.getNow();
        for (OldMatchUser oldMatchUser : oldMatchUserList) {
            oldMatchUser.setCurrentUserId(currentUser.getUid());
            oldMatchUser.setUpdatedAt(updatedAt);
        }
        // Unlike the single-partner set, this overload leaves each partner's match room token as
        // it was given.
        userDao.insertOrReplaceInTx(oldMatchUserList);
        logger.debug("set currentUser {} matchUsers {} to local data source", currentUser, oldMatchUserList);
        callback.onUpdated(oldMatchUserList);
    }


    @Override
    public void del(@NonNull OldUser currentUser, long uid, SetDataSourceCallback<Boolean> callback) {
        AbstractDao<OldMatchUser, Long> oldMatchUserDao = AppDatabaseHelper.getInstance().getDaoSession().getOldMatchUserDao();
        // Deletes every row for this user with the given uid, whichever room it belongs to.
        oldMatchUserDao.queryBuilder().where(OldMatchUserDao.Properties.CurrentUserId.eq(currentUser.getUid()), OldMatchUserDao.Properties.Uid.eq(uid)).buildDelete().executeDeleteWithoutDetachingEntities();
        // Reports true whether or not any row matched, so a uid with no stored rows still yields
        // true.
        callback.onUpdated(true);
    }

}
