/*
 * Keeps each user's video-match option and its tag rows in the local database, keyed by the
 * current user's uid, using DAOs from the shared database helper. get reads the single option row
 * for that uid, attaches the same user's tags and reports it through the callback, or reports that
 * no data is available. set stamps the uid on the option and every tag, then calls get first, so
 * whether a stored row exists decides which write path runs. Both methods run their queries on the
 * calling thread and call back before returning.
 */
package com.quasaza.chacha.app.data.source.local;

import com.quasaza.chacha.app.helper.AppDatabaseHelper;
import com.quasaza.chacha.app.manager.ConfigManager;
import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.data.MatchOptionTag;
import com.quasaza.chacha.app.data.MatchOptionTagDao;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.VideoMatchOption;
import com.quasaza.chacha.app.data.VideoMatchOptionDao;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.VideoMatchOptionDataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoMatchOptionLocalDataSource implements VideoMatchOptionDataSource {
    private static final Logger logger = LoggerFactory.getLogger(VideoMatchOptionLocalDataSource.class);

    @Override
    public void get(OldUser currentUser, BaseDataSource.GetDataSourceCallback<VideoMatchOption> callback) {
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        VideoMatchOptionDao videoMatchOptionDao = daoSession.getVideoMatchOptionDao();
        MatchOptionTagDao matchOptionTagDao = daoSession.getMatchOptionTagDao();
        // unique() gives null when no row has this uid, which leads to onDataNotAvailable;
        // forCurrentThread gives a query instance bound to the calling thread, so get must run its
        // queries on that thread.
        VideoMatchOption videoMatchOption = videoMatchOptionDao.queryBuilder()
                .where(VideoMatchOptionDao.Properties.CurrentUserId.eq(currentUser.getUid())).build().forCurrentThread().unique();
        if (videoMatchOption == null) {
            logger.debug("no data in local resource");
            callback.onDataNotAvailable();
        } else {
            // Tags live in their own table, so they are loaded by the same uid and attached here.
            // Without this step the returned option would carry no tag list.
            videoMatchOption.setMatchTagList(matchOptionTagDao.queryBuilder()
                    .where(MatchOptionTagDao.Properties.CurrentUserId.eq(currentUser.getUid())).build().forCurrentThread().list());
            logger.debug("get videomatchoption {} from local source", videoMatchOption);
            callback.onLoaded(videoMatchOption);
        }
    }

    @Override
    public void set(OldUser currentUser, VideoMatchOption videoMatchOption, boolean notify, BaseDataSource.SetDataSourceCallback<VideoMatchOption> callback) {
        // The uid is stamped before any write so that insertOrReplace files the option and its
        // tags under this user.
        videoMatchOption.setCurrentUserId(currentUser.getUid());
        // A null or empty tag list skips the loop and leaves nothing to stamp.
        if (videoMatchOption.getMatchTagList() != null && videoMatchOption.getMatchTagList().size() > 0) {
            for (MatchOptionTag tag : videoMatchOption.getMatchTagList()) {
                tag.setCurrentUserId(currentUser.getUid());
            }
        }
        get(currentUser, new BaseDataSource.GetDataSourceCallback<VideoMatchOption>() {
            @Override
            public void onLoaded(VideoMatchOption item) {
                logger.debug("new data after setting {}", item);
                DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
                VideoMatchOptionDao videoMatchOptionDao = daoSession.getVideoMatchOptionDao();
                MatchOptionTagDao matchOptionTagDao = daoSession.getMatchOptionTagDao();
                // This user's stored tags are cleared, then refilled with the new list. A null or
                // empty list leaves none for this user.
                matchOptionTagDao.deleteInTx(item.getMatchTagList());
                if (videoMatchOption.getMatchTagList() != null && videoMatchOption.getMatchTagList().size() > 0) {
                    matchOptionTagDao.insertOrReplaceInTx(videoMatchOption.getMatchTagList());
                }
                // A null show-accept on the new option keeps the stored value. For example, a
                // stored value of true and a new value of null saves true.
                if (videoMatchOption.getShowAccept() == null) {
                    videoMatchOption.setShowAccept(item.getShowAccept());
                }
                // The option row is written after the tags, and onUpdated receives the caller's
                // object, not a fresh read.
                videoMatchOptionDao.insertOrReplace(videoMatchOption);
                callback.onUpdated(videoMatchOption);
            }

            @Override
            public void onDataNotAvailable() {
                DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
                VideoMatchOptionDao videoMatchOptionDao = daoSession.getVideoMatchOptionDao();
                MatchOptionTagDao matchOptionTagDao = daoSession.getMatchOptionTagDao();
                // No option is stored, so there is no loaded tag list to pass to deleteInTx.
                // Instead, tags are deleted by uid with a delete query, and cached tag objects
                // stay attached to the session.
                matchOptionTagDao.queryBuilder().where(MatchOptionTagDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                if (videoMatchOption.getMatchTagList() != null && videoMatchOption.getMatchTagList().size() > 0) {
                    matchOptionTagDao.insertOrReplaceInTx(videoMatchOption.getMatchTagList());
                }
                // On a first save the show-accept value always comes from the configured default,
                // whatever the caller set.
                videoMatchOption.setShowAccept(ConfigManager.getInstance().getDefaultShowAccept());
                videoMatchOptionDao.insertOrReplace(videoMatchOption);
                callback.onUpdated(videoMatchOption);
            }
        });
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    @Override
    public void refresh() {}
}
