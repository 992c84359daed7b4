/*
 * Combines an in-memory list, the local store and the remote source for match tags. Reads try
 * memory first, then local, then remote, unless refresh() has marked the cache dirty; in that case
 * remote is tried first and local serves as the fallback. Any list obtained from remote is written
 * through setMatchTagList, which saves it locally and refills memory.
 */
package com.quasaza.chacha.app.data.source.repo;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.MatchTag;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.MatchTagDataSource;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchTagRepository implements MatchTagDataSource {

    private static final Logger logger = LoggerFactory.getLogger(MatchTagRepository.class);

    private final MatchTagDataSource mLocalDataSource;
    private final MatchTagDataSource mRemoteDataSource;
    /**
     * Set by refresh() and cleared after a successful local save; while true, reads skip the local
     * store and go to remote first.
     */
    private boolean mCacheIsDirty;
    /**
     * Null means no list is cached; reads and saves hand callers copies of this list rather than
     * the list itself.
     */
    private List<MatchTag> mMatchTagList;

    public MatchTagRepository(MatchTagDataSource localDataSource, MatchTagDataSource remoteDataSource) {
        this.mLocalDataSource = localDataSource;
        this.mRemoteDataSource = remoteDataSource;
    }

    private void getMatchTagFromRemoteDataSource(final OldUser currentUser, final GetDataSourceCallback<List<MatchTag>> callback) {
        mRemoteDataSource.getMatchTagList(currentUser, new GetDataSourceCallback<List<MatchTag>>() {
            @Override
            public void onLoaded(@NonNull List<MatchTag> matchTagList) {
                setMatchTagList(currentUser, matchTagList, new SetDataSourceCallback<List<MatchTag>>() {
                    @Override
                    public void onError() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(@NonNull List<MatchTag> matchTagList) {
                        callback.onLoaded(matchTagList);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                // Remote failed, so the local rows are returned as they are, without filling the
                // memory cache or clearing the dirty flag.
                mLocalDataSource.getMatchTagList(currentUser, callback);
            }
        });
    }

    @Override
    public void getMatchTagList(@NonNull final OldUser currentUser, final GetDataSourceCallback<List<MatchTag>> callback) {
        if (mMatchTagList != null) {
            logger.debug("get match tag list from memory cache {}", mMatchTagList);
            callback.onLoaded(new ArrayList<>(mMatchTagList));
        } else if (mCacheIsDirty) {
            getMatchTagFromRemoteDataSource(currentUser, callback);
        } else {
            mLocalDataSource.getMatchTagList(currentUser, new GetDataSourceCallback<List<MatchTag>>() {
                @Override
                public void onLoaded(@NonNull List<MatchTag> matchTagList) {
                    // Local rows fill the memory cache, but the dirty flag stays as it was, which
                    // on this path is false.
                    MatchTagRepository.this.mMatchTagList = matchTagList;
                    callback.onLoaded(new ArrayList<>(matchTagList));
                }

                @Override
                public void onDataNotAvailable() {
                    getMatchTagFromRemoteDataSource(currentUser, callback);
                }
            });
        }
    }

    @Override
    public void setMatchTagList(OldUser currentUser, List<MatchTag> matchTagList, final SetDataSourceCallback<List<MatchTag>> callback) {
        mLocalDataSource.setMatchTagList(currentUser, matchTagList, new SetDataSourceCallback<List<MatchTag>>() {
            @Override
            public void onError() {
                logger.error("can not set match tag list to local data source");
                callback.onError();
            }

            @Override
            public void onUpdated(@NonNull List<MatchTag> matchTagList) {
                // Only a successful local save fills the cache and clears the dirty flag; a save
                // error leaves both unchanged.
                MatchTagRepository.this.mMatchTagList = matchTagList;
                MatchTagRepository.this.mCacheIsDirty = false;
                callback.onUpdated(new ArrayList<>(MatchTagRepository.this.mMatchTagList));
            }
        });
    }

    @Override
    public void refresh() {
        mCacheIsDirty = true;
        // Dropping the list matters: getMatchTagList checks the memory cache before the dirty
        // flag, so a kept list would still be served.
        mMatchTagList = null;
    }
}
