/*
 * Serves the wall's RecListResp from an in-memory copy, then the local source, then the remote
 * source. A read returns the memory copy when present, otherwise asks the local source and falls
 * back to remote when local has nothing. Remote results are written through the local source
 * before the caller sees them, and refresh() makes the next read skip both caches.
 */
package com.quasaza.chacha.app.data.source.repo;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.WallRefreshSource;
import com.quasaza.chacha.app.data.source.local.WallRefreshLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.WallRefreshRemoteDataSource;
import com.quasaza.chacha.app.mvp.recommand.forgirl.data.RecListResp;

public class WallRefreshRepository implements WallRefreshSource {
    WallRefreshLocalDataSource mLocalDataSource = new WallRefreshLocalDataSource();
    WallRefreshRemoteDataSource mRemoteDataSource = new WallRefreshRemoteDataSource();

    /**
     * Set by refresh() or by a failed local write. While true, every read goes to remote, and only
     * a successful write clears it.
     */
    private boolean mCacheIsDirty = false;
    /**
     * In-memory copy; null means the next clean read asks the local source.
     */
    private RecListResp response;

    @Override
    public void setWallRefreshData(RecListResp recListResp, BaseDataSource.SetDataSourceCallback<RecListResp> callback) {
        mLocalDataSource.setWallRefreshData(recListResp, new BaseDataSource.SetDataSourceCallback<RecListResp>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(@NonNull RecListResp user) {
                callback.onUpdated(user);
            }
        });
    }

    @Override
    public void getWallRefreshData(int easyMode, BaseDataSource.GetDataSourceCallback<RecListResp> callback) {
        // The dirty check runs before the memory check, so a forced refresh always reaches remote.
        if (mCacheIsDirty) {
            getDataFromRemote(easyMode, callback);
            return;
        }

        if (response != null) {
            callback.onLoaded(response);
            return;
        }

        mLocalDataSource.getWallRefreshData(easyMode, new BaseDataSource.GetDataSourceCallback<RecListResp>() {
            @Override
            public void onLoaded(@NonNull RecListResp list) {
                // Caches the local hit so later reads return without touching the local source.
                WallRefreshRepository.this.response = list;
                callback.onLoaded(response);
            }

            @Override
            public void onDataNotAvailable() {
                getDataFromRemote(easyMode, callback);
            }
        });
    }

    @Override
    public void refresh() {
        response = null;
        mCacheIsDirty = true;
    }

    @Override
    public void setCurrentUser(OldUser currentUser) {
        mRemoteDataSource.setCurrentUser(currentUser);
        mLocalDataSource.setCurrentUser(currentUser);
    }

    private void getDataFromRemote(int easyMode, BaseDataSource.GetDataSourceCallback<RecListResp> callback) {
        mRemoteDataSource.getWallRefreshData(easyMode, new BaseDataSource.GetDataSourceCallback<RecListResp>() {
            @Override
            public void onLoaded(@NonNull RecListResp list) {
                // Remote data reaches the caller only after the local store accepts it, which
                // keeps the memory copy and the local copy in step.
                setWallRefreshData(list, new BaseDataSource.SetDataSourceCallback<RecListResp>() {
                    @Override
                    public void onError() {
                        // Keeps the flag set so the next read retries remote rather than the local
                        // source.
                        mCacheIsDirty = true;
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(@NonNull RecListResp response) {
                        WallRefreshRepository.this.response = response;
                        callback.onLoaded(response);
                        // Cleared after the callback, so a read started from inside onLoaded still
                        // sees the flag set and goes remote again.
                        mCacheIsDirty = false;
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                // A remote failure is passed straight through, and the flag and the memory copy
                // stay as they were.
                callback.onDataNotAvailable();
            }
        });
    }
}
