/*
 * Keeps a user's recent cards together with the match user each card shows, both keyed by the
 * current user's uid. set writes the card's OldMatchUser first, tagged as coming from recent and
 * given a uid-based room token, and then writes the card itself. getRecentList loads the cards and
 * the tagged match users, joins them by uid in memory, and drops any card that has no user. Both
 * methods clear the DaoSession identity scope once their queries or writes are done.
 */
package com.quasaza.chacha.app.data.source.local;

import android.util.LongSparseArray;

import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldMatchUserDao;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RecentCardItem;
import com.quasaza.chacha.app.data.RecentCardItemDao;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecentCardItemLocalDataSource {
    private static final Logger logger = LoggerFactory.getLogger(RecentCardItemLocalDataSource.class);

    public void getRecentList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<RecentCardItem>> callback) {
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        AbstractDao<RecentCardItem, Long> recentDao = daoSession.getRecentCardItemDao();
        List<RecentCardItem> recentCardItems = recentDao.queryBuilder()
                .where(RecentCardItemDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                .build().forCurrentThread().list();
        logger.debug("recent local:{}", recentCardItems);
        // Only an empty card table gives onDataNotAvailable. If cards exist but none has a
        // matching user, onLoaded receives an empty list.
        if (recentCardItems.isEmpty()) {
            callback.onDataNotAvailable();
            return;
        }
        List<OldMatchUser> oldMatchUserList = daoSession.getOldMatchUserDao().queryBuilder().where(
                OldMatchUserDao.Properties.CurrentUserId.eq(currentUser.getUid()),
                OldMatchUserDao.Properties.IsFromRecent.eq(true))
                .build().forCurrentThread().list();
        logger.debug("recent local match user:{}", oldMatchUserList.size());
        // Indexed by uid. If two match users share a uid, the later one in the list replaces the
        // earlier one.
        LongSparseArray<OldMatchUser> oldMatchUserLongSparseArray = new LongSparseArray<>();
        for (OldMatchUser oldMatchUser : oldMatchUserList) {
            oldMatchUserLongSparseArray.put(oldMatchUser.getUid(), oldMatchUser);
        }
        // Clearing the session's entity cache means later queries build fresh objects. The lists
        // already loaded here stay usable.
        daoSession.clear();
        Iterator<RecentCardItem> iterator = recentCardItems.iterator();
        while (iterator.hasNext()) {
            RecentCardItem recentCardItem = iterator.next();
            OldMatchUser oldMatchUser = oldMatchUserLongSparseArray.get(recentCardItem.getUid());
            // For example, cards for uids 5 and 7 with only match user 5 stored leave a single
            // card, uid 5, in the result.
            if (oldMatchUser == null) {
                iterator.remove();
                continue;
            }
            recentCardItem.setUser(oldMatchUser);
        }
        callback.onLoaded(recentCardItems);
    }

    public void set(OldUser currentUser, RecentCardItem recentCardItem) {
        if (currentUser == null) {
            return;
        }
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        AbstractDao<OldMatchUser, Long> oldMatchUserDao = daoSession.getOldMatchUserDao();
        // The card must carry a non-null user, because its fields are set directly on the next
        // lines.
        OldMatchUser oldMatchUser = recentCardItem.getUser();
        oldMatchUser.setCurrentUserId(currentUser.getUid());
        oldMatchUser.setUpdatedAt(TimeUtil.now());
        oldMatchUser.setIsFromRecent(true);
        // Builds a token such as "recent42" for uid 42.
        oldMatchUser.setMatchRoomToken("recent" + oldMatchUser.getUid());
        // Replaces any existing row with the same key. The match user and the card are written in
        // separate transactions.
        oldMatchUserDao.insertOrReplaceInTx(oldMatchUser);

        AbstractDao<RecentCardItem, Long> recentCardItemDao = daoSession.getRecentCardItemDao();
        recentCardItem.setCurrentUserId(currentUser.getUid());
        recentCardItemDao.insertOrReplaceInTx(recentCardItem);
        daoSession.clear();
    }
}
