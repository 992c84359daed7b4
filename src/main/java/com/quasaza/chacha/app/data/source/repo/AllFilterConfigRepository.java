/*
 * Serves two kinds of filter configuration for a user, the full filter list and the user's own
 * filter settings, from a memory copy, then local storage, then the remote source. Remote results
 * are written through the local source before they reach the caller. A successful local write also
 * refreshes the memory copy and clears the shared dirty flag. refresh() empties both memory copies
 * and sets that flag, which makes later reads fetch remotely even when storage still has data.
 */
package com.quasaza.chacha.app.data.source.repo;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.AllFilterConfigDataSource;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.local.AllFilterConfigLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.AllFilterConfigRemoteDataSource;

import common.faceu.data.response.GetAllFuFilterConfigResponse;
import common.faceu.data.response.GetUserFilterConfigResponse;

public class AllFilterConfigRepository implements AllFilterConfigDataSource {
    private final AllFilterConfigRemoteDataSource mRemoteDataSource;
    private final AllFilterConfigLocalDataSource mLocalDataSource;

    /**
     * Memory copy of the full filter list. It is null until a local read or a successful save
     * fills it, and null again after refresh().
     */
    private GetAllFuFilterConfigResponse mData;
    /**
     * One flag covers both config kinds. It is set by refresh() and by a failed user-config save,
     * and cleared by any successful save, so saving one kind also stops the other kind from being
     * fetched remotely again.
     */
    private boolean mCacheIsDirty = false;
    private GetUserFilterConfigResponse mUserFilterConfig;

    public AllFilterConfigRepository(AllFilterConfigRemoteDataSource remoteDataSource,
                                     AllFilterConfigLocalDataSource localDataSource) {
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * Stores the remote list through setAllFilterConfig before replying, so the caller sees
     * onLoaded only once the data is saved. A failed save is reported as onDataNotAvailable even
     * though the remote call succeeded.
     */
    private void getDataFromRemote(OldUser user, BaseDataSource.GetDataSourceCallback<GetAllFuFilterConfigResponse> callback) {
        mRemoteDataSource.getAllFilterConfig(user, new BaseDataSource.GetDataSourceCallback<GetAllFuFilterConfigResponse>() {
            @Override
            public void onLoaded(@NonNull GetAllFuFilterConfigResponse data) {
                setAllFilterConfig(user, data, new BaseDataSource.SetDataSourceCallback<GetAllFuFilterConfigResponse>() {
                    @Override
                    public void onError() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(@NonNull GetAllFuFilterConfigResponse data) {
                        callback.onLoaded(data);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Uses the same store-then-reply path as getDataFromRemote, for the user's settings. A failed
     * save here also sets the dirty flag through setUserFilterConfig.
     */
    private void getUserFilterConfigFromRemote(OldUser user, BaseDataSource.GetDataSourceCallback<GetUserFilterConfigResponse> callback) {
        mRemoteDataSource.getUserFilterConfig(user, new BaseDataSource.GetDataSourceCallback<GetUserFilterConfigResponse>() {
            @Override
            public void onLoaded(@NonNull GetUserFilterConfigResponse data) {
                setUserFilterConfig(user, data, new BaseDataSource.SetDataSourceCallback<GetUserFilterConfigResponse>() {
                    @Override
                    public void onError() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(@NonNull GetUserFilterConfigResponse data) {
                        callback.onLoaded(data);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getAllFilterConfig(OldUser user, @NonNull BaseDataSource.GetDataSourceCallback<GetAllFuFilterConfigResponse> callback) {
        // Captured before the local lookup because a save can clear the field while that lookup is
        // pending. Using the captured value keeps the not-available branch and the check below
        // from both starting a remote fetch.
        final boolean fetchRemote = mCacheIsDirty;
        if (mData != null) {
            callback.onLoaded(mData);
        } else {
            mLocalDataSource.getAllFilterConfig(user, new BaseDataSource.GetDataSourceCallback<GetAllFuFilterConfigResponse>() {
                @Override
                public void onLoaded(@NonNull GetAllFuFilterConfigResponse data) {
                    mData = data;
                    callback.onLoaded(mData);
                }

                @Override
                public void onDataNotAvailable() {
                    if (!fetchRemote) {
                        getDataFromRemote(user, callback);
                    }
                }
            });
        }

        // Runs alongside the memory or local answer. After refresh() a local load fills mData
        // without clearing the flag, so while the flag stays set the callback can get onLoaded
        // from memory or storage first and again from the remote result.
        if (fetchRemote) {
            getDataFromRemote(user, callback);
        }
    }

    @Override
    public void getUserFilterConfig(OldUser user, @NonNull BaseDataSource.GetDataSourceCallback<GetUserFilterConfigResponse> callback) {
        // Unlike getAllFilterConfig, this method reads the dirty flag live rather than capturing
        // it.
        if (mUserFilterConfig != null) {
            callback.onLoaded(mUserFilterConfig);
        } else {
            mLocalDataSource.getUserFilterConfig(user, new BaseDataSource.GetDataSourceCallback<GetUserFilterConfigResponse>() {
                @Override
                public void onLoaded(@NonNull GetUserFilterConfigResponse data) {
                    mUserFilterConfig = data;
                    callback.onLoaded(mUserFilterConfig);
                }

                @Override
                public void onDataNotAvailable() {
                    // Clears the flag before fetching. If the local source answers before the
                    // check below runs, only this one remote fetch starts; if it answers later,
                    // both fetches can run.
                    mCacheIsDirty = false;
                    getUserFilterConfigFromRemote(user, callback);
                }
            });
        }

        if (mCacheIsDirty) {
            getUserFilterConfigFromRemote(user, callback);
        }

    }

    @Override
    public void refresh() {
        // Only the memory copies are dropped and storage is left as it is, so the next read still
        // consults storage before or alongside the remote fetch.
        mData = null;
        mUserFilterConfig = null;
        mCacheIsDirty = true;
    }

    @Override
    public void setAllFilterConfig(OldUser user, GetAllFuFilterConfigResponse data, BaseDataSource.SetDataSourceCallback<GetAllFuFilterConfigResponse> callback) {
        mLocalDataSource.setAllFilterConfig(user, data, new BaseDataSource.SetDataSourceCallback<GetAllFuFilterConfigResponse>() {
            @Override
            public void onError() {
                // A failed save leaves the dirty flag unchanged here, whereas setUserFilterConfig
                // sets it on failure.
                callback.onError();
            }

            @Override
            public void onUpdated(@NonNull GetAllFuFilterConfigResponse data) {
                // Memory is updated only after storage accepts the data, which keeps the two in
                // step.
                mData = data;
                mCacheIsDirty = false;
                callback.onUpdated(mData);
            }
        });
    }

    @Override
    public void setUserFilterConfig(OldUser user, GetUserFilterConfigResponse data, BaseDataSource.SetDataSourceCallback<GetUserFilterConfigResponse> callback) {
        mLocalDataSource.setUserFilterConfig(user, data, new BaseDataSource.SetDataSourceCallback<GetUserFilterConfigResponse>() {
            @Override
            public void onError() {
                // Marks the cache dirty so the next getUserFilterConfig fetches remotely again,
                // while mUserFilterConfig keeps its previous value.
                mCacheIsDirty = true;
                callback.onError();
            }

            @Override
            public void onUpdated(@NonNull GetUserFilterConfigResponse data) {
                mUserFilterConfig = data;
                mCacheIsDirty = false;
                callback.onUpdated(mUserFilterConfig);
            }
        });
    }
}
