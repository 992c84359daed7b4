/*
 * Keeps each user's match tags in the greenDAO MatchTag table, keyed by the CurrentUserId column.
 * Reads and writes run synchronously on the calling thread and report to the callback before
 * returning.
 */
package com.quasaza.chacha.app.data.source.local;

import com.quasaza.chacha.app.data.MatchTag;
import com.quasaza.chacha.app.data.MatchTagDao;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.MatchTagDataSource;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchTagLocalDataSource implements MatchTagDataSource {

    private static final Logger logger = LoggerFactory.getLogger(MatchTagLocalDataSource.class);

    @Override
    public void getMatchTagList(OldUser user, GetDataSourceCallback<List<MatchTag>> callback) {
        // forCurrentThread() binds the built query to the calling thread; an empty result is
        // reported as not available rather than as an empty list.
        List<MatchTag> matchTagList = AppDatabaseHelper.getInstance().getDaoSession().getMatchTagDao().queryBuilder().where(MatchTagDao.Properties.CurrentUserId.eq(user.getUid())).build().forCurrentThread().list();
        if (matchTagList.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(matchTagList);
        }
    }

    @Override
    public void setMatchTagList(OldUser user, List<MatchTag> matchTagList, SetDataSourceCallback<List<MatchTag>> callback) {
        AbstractDao matchTagDao = AppDatabaseHelper.getInstance().getDaoSession().getMatchTagDao();
        // Removes the stored tag rows whose CurrentUserId is this user's uid before saving. Each tag is
        // then stamped with this user's uid so later reads find it.
        matchTagDao.queryBuilder().where(MatchTagDao.Properties.CurrentUserId.eq(user.getUid())).buildDelete().executeDeleteWithoutDetachingEntities();
        for (MatchTag matchTag : matchTagList) {
            matchTag.setCurrentUserId(user.getUid());
        }
        // Runs in one transaction, and because of the delete above, tags missing from the new list
        // do not linger.
        matchTagDao.insertOrReplaceInTx(matchTagList);
        // onError is never called here; a database exception propagates to the caller instead.
        callback.onUpdated(matchTagList);
    }

    /**
     * Nothing to invalidate, since every read goes to the database.
     */
    @Override
    public void refresh() {

    }
}
