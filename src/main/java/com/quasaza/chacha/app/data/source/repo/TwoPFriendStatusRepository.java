/*
 * Relays the full and recent friend-status list queries to the one data source given at
 * construction. Each query goes straight to that source, and results are handed back to the
 * caller's callback unchanged. On failure, an error is logged before the not-available signal is
 * passed on. The held status list is only ever cleared, by refresh(), so it has no effect on the
 * queries.
 */
package com.quasaza.chacha.app.data.source.repo;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.TwoPFriendStatus;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.TwoPFriendStatusDataSource;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TwoPFriendStatusRepository implements TwoPFriendStatusDataSource {

    private static final Logger logger = LoggerFactory.getLogger(TwoPFriendStatusRepository.class);

    /**
     * Every query is answered by this source; no other source is consulted.
     */
    private TwoPFriendStatusDataSource mRemoteDataSource;

    /**
     * Holds a status list; only refresh() touches it.
     */
    private List<TwoPFriendStatus> mTwoPFriendStatus;

    public TwoPFriendStatusRepository(TwoPFriendStatusDataSource remoteDataSource) {
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void getFriendListStatus(OldUser user, BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>> callback) {
        getFriendListStatusBeanFromRemoteSource(user, callback);
    }

    @Override
    public void getRecentFriendListStatus(OldUser user, BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>> callback) {
        getRecentFriendListStatusBeanFromRemoteSource(user, callback);
    }

    private void getFriendListStatusBeanFromRemoteSource(OldUser user, BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>> callback) {
        // The wrapper callback exists only to log failures; a successful list reaches the caller
        // as the same object.
        mRemoteDataSource.getFriendListStatus(user, new BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>>() {
            @Override
            public void onLoaded(List<TwoPFriendStatus> twoPFriendStatusBean) {
                callback.onLoaded(twoPFriendStatusBean);
            }

            @Override
            public void onDataNotAvailable() {
                // Both query paths log this same message, so the log does not tell full-list
                // failures apart from recent-list failures.
                logger.error("failed to getTwoPFriendStatus from remote source");
                callback.onDataNotAvailable();
            }
        });
    }

    private void getRecentFriendListStatusBeanFromRemoteSource(OldUser user, BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>> callback) {
        // Mirrors the full-list path but calls the source's recent-list query.
        mRemoteDataSource.getRecentFriendListStatus(user, new BaseDataSource.GetDataSourceCallback<List<TwoPFriendStatus>>() {
            @Override
            public void onLoaded(List<TwoPFriendStatus> twoPFriendStatusBean) {
                callback.onLoaded(twoPFriendStatusBean);
            }

            @Override
            public void onDataNotAvailable() {
                logger.error("failed to getTwoPFriendStatus from remote source");
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void refresh() {
        // Dropping this list does not change later queries, because both always go to the remote
        // source.
        mTwoPFriendStatus = null;
    }
}
