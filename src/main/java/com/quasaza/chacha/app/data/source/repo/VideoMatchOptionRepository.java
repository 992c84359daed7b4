/*
 * Serves one user's video match option from three tiers, tried in order: an in-memory copy, then
 * the local source, then the remote source. A refresh() clears the memory copy and sets a dirty
 * flag, so the next get skips local and fetches from remote. A successful remote fetch is written
 * back to local, and the write's success or failure resets or keeps the flag. Writes go to remote
 * and then local, or to local only when cacheLocal is true. Both paths end in
 * refreshLocalDataSource, which is the one place that clears the flag and fills the cache.
 */
package com.quasaza.chacha.app.data.source.repo;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.VideoMatchOption;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.VideoMatchOptionDataSource;
import com.quasaza.chacha.app.data.source.local.VideoMatchOptionLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.VideoMatchOptionRemoteDataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoMatchOptionRepository implements VideoMatchOptionDataSource {

    private static final Logger logger = LoggerFactory.getLogger(VideoMatchOptionRepository.class);

    private VideoMatchOptionLocalDataSource mLocaleSource;
    private VideoMatchOptionRemoteDataSource mRemoteSource;
    /**
     * A non-null value wins over everything, even a set dirty flag, so get never reaches a source
     * while it is present.
     */
    private VideoMatchOption mCachedVideoMatchOption;

    /**
     * Only read when the memory copy is null. When true it routes get straight to remote.
     */
    private boolean mCacheIsDirty = false;

    public VideoMatchOptionRepository(VideoMatchOptionLocalDataSource localeSource,VideoMatchOptionRemoteDataSource remoteDataSource) {
        mLocaleSource = localeSource;
        mRemoteSource = remoteDataSource;
    }

    @Override
    public void get(OldUser currentUser, BaseDataSource.GetDataSourceCallback<VideoMatchOption> callback) {
        // After refresh(), this check fails, and the dirty branch is taken.
        if (mCachedVideoMatchOption != null) {
            logger.debug("get VideoMatchOption {} from memory", mCachedVideoMatchOption);
            callback.onLoaded(mCachedVideoMatchOption);
        } else if (mCacheIsDirty) {
            getVideoMatchOptionFromRemoteDataSource(currentUser, callback);
        } else {
            mLocaleSource.get(currentUser, new BaseDataSource.GetDataSourceCallback<VideoMatchOption>() {
                @Override
                public void onLoaded(VideoMatchOption data) {
                    logger.debug("get  VideoMatchOption {} from local source", data);
                    // A local hit fills memory, so the next get returns without touching a source.
                    mCachedVideoMatchOption = data;
                    callback.onLoaded(data);
                }

                @Override
                public void onDataNotAvailable() {
                    // A local miss escalates to remote, whose success also writes the value back
                    // to local.
                    getVideoMatchOptionFromRemoteDataSource(currentUser, callback);
                }
            });
        }
    }

    @Override
    public void set(OldUser currentUser, VideoMatchOption remoteValue, boolean cacheLocal, BaseDataSource.SetDataSourceCallback<VideoMatchOption> callback) {
        // With cacheLocal true, the value is stored locally only and the remote source is never
        // called.
        if (cacheLocal) {
            refreshLocalDataSource(currentUser, remoteValue, callback);
        } else {
            mRemoteSource.set(currentUser, remoteValue, cacheLocal, new BaseDataSource.SetDataSourceCallback<VideoMatchOption>() {
                @Override
                public void onUpdated(VideoMatchOption data) {
                    logger.debug("update videomatchoption {} successed", data);
                    // The local copy stores what remote returned, not the value passed in, so any
                    // remote changes are kept.
                    refreshLocalDataSource(currentUser, data, callback);
                }

                @Override
                public void onError() {
                    callback.onError();
                }
            });
        }
    }

    @Override
    public void refresh() {
        mCacheIsDirty = true;
        mCachedVideoMatchOption = null;
    }

    /**
     * The only place that clears the dirty flag. Callers depend on it to keep memory and local
     * storage in step.
     */
    private void refreshLocalDataSource(OldUser currentUser, VideoMatchOption newData, BaseDataSource.SetDataSourceCallback<VideoMatchOption> callback) {
        mLocaleSource.set(currentUser, newData, true, new BaseDataSource.SetDataSourceCallback<VideoMatchOption>() {
            @Override
            public void onUpdated(VideoMatchOption data) {
                mCacheIsDirty = false;
                mCachedVideoMatchOption = data;
                logger.debug("refrshLocalDataSource newData={}", data);
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                // A failed local write leaves memory as it was but marks it dirty. Once memory is
                // cleared, get will then bypass the stale local copy.
                mCacheIsDirty = true;
                callback.onError();
            }
        });
    }

    private void getVideoMatchOptionFromRemoteDataSource(OldUser currentUser, BaseDataSource.GetDataSourceCallback<VideoMatchOption> callback) {
        mRemoteSource.get(currentUser, new BaseDataSource.GetDataSourceCallback<VideoMatchOption>() {
            @Override
            public void onLoaded(VideoMatchOption data) {
                logger.debug("get VideoMatchOption {} from remote source", data);
                refreshLocalDataSource(currentUser, data, new BaseDataSource.SetDataSourceCallback<VideoMatchOption>() {
                    @Override
                    public void onUpdated(VideoMatchOption ignored) {
                        // The caller receives the value fetched from remote, not the one reported
                        // by the local write.
                        callback.onLoaded(data);
                    }

                    @Override
                    public void onError() {
                        // The remote value is still cached and delivered even though local storage
                        // failed. The flag stays set so a later get after refresh() retries
                        // remote.
                        mCacheIsDirty = true;
                        mCachedVideoMatchOption = data;
                        callback.onLoaded(data);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                // When remote fails, the caller's own callback goes to local, so a local hit here
                // is not put in memory and a local miss reaches the caller directly.
                mLocaleSource.get(currentUser, callback);
            }
        });
    }
}
