/*
 * Keeps one OldUser in memory in front of a local store and a remote source. get() tries memory
 * first, then the local store unless the dirty flag is set, then the remote source when a token is
 * present. A remote user is written to the login history and the local store, and only then handed
 * back. A successful local write puts the stored user into memory and clears the dirty flag, while
 * a failed one calls refresh(), which sets the flag so the next get() skips the local store.
 */
package com.quasaza.chacha.app.data.source.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.OldUserDataSource;
import com.quasaza.chacha.app.data.source.local.OldUserLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.OldUserRemoteDataSource;
import com.quasaza.chacha.app.helper.HistoryLoginUserDaoHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldUserRepository implements OldUserDataSource {

    private static final Logger log = LoggerFactory.getLogger(OldUserRepository.class);

    private final OldUserLocalDataSource mLocalDataSource;

    private final OldUserRemoteDataSource mRemoteDataSource;

    /**
     * Null means nothing is in memory; it is set only by refreshMemorySource and cleared by
     * refresh().
     */
    private OldUser mCachedOldUser;

    /**
     * Set by refresh() and cleared by refreshMemorySource; while set, get() bypasses the local
     * store.
     */
    private boolean mCacheIsDirty = false;

    public OldUserRepository(@NonNull OldUserLocalDataSource localDataSource,
                             @NonNull OldUserRemoteDataSource remoteDataSource){
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    /**
     * The caller receives the user the local store hands back after the save, not the raw remote
     * object. If saving fails, the caller gets onDataNotAvailable even though the remote call
     * succeeded.
     */
    private void getOldUserFromRemoteDataSource(String jwtToken, long sequenceId, final GetDataSourceCallback<OldUser> callback) {
        mRemoteDataSource.get(jwtToken, sequenceId, new GetDataSourceCallback<OldUser>() {
            @Override
            public void onLoaded(OldUser user) {
                log.debug("get olduser {} from remote source", user);
                // Passes false for ignoreEmptyField, whereas set() passes true.
                refreshLocalDataSource(user, false, new SetDataSourceCallback<OldUser>() {
                    @Override
                    public void onUpdated(@NonNull OldUser oldUser) {
                        callback.onLoaded(oldUser);
                    }

                    @Override
                    public void onError() {
                        callback.onDataNotAvailable();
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
    public void get(String jwtToken, long sequenceId, final GetDataSourceCallback<OldUser> callback) {
        if (mCachedOldUser != null) {
            callback.onLoaded(mCachedOldUser);
            return;
        }

        // An empty token means the remote source cannot be asked, so the request ends here.
        if (mCacheIsDirty) {
            if (TextUtils.isEmpty(jwtToken)) {
                callback.onDataNotAvailable();
            } else {
                getOldUserFromRemoteDataSource(jwtToken, sequenceId, callback);
            }
        } else {
            mLocalDataSource.get(jwtToken, sequenceId, new GetDataSourceCallback<OldUser>() {
                @Override
                public void onLoaded(OldUser user) {
                    // A local hit fills memory and clears the dirty flag.
                    refreshMemorySource(user);
                    callback.onLoaded(user);
                }

                @Override
                public void onDataNotAvailable() {
                    // A local miss falls back to the remote source only when a token is present.
                    if (TextUtils.isEmpty(jwtToken)) {
                        callback.onDataNotAvailable();
                    } else {
                        getOldUserFromRemoteDataSource(jwtToken, sequenceId, callback);
                    }
                }
            });
        }
    }

    /**
     * Synchronized together with refreshMemorySource, so the flag and the cached user are changed
     * as a pair.
     */
    @Override
    public synchronized void refresh() {
        mCacheIsDirty = true;
        mCachedOldUser = null;
    }

    public void refreshCommonProperties(String jwtToken, long sequenceId) {
        mRemoteDataSource.get(jwtToken, sequenceId, new GetDataSourceCallback<OldUser>() {
            @Override
            public void onLoaded(@NonNull OldUser oldUser) {

            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    @Override
    public void set(OldUser oldUser, SetDataSourceCallback<OldUser> callback){
        // Passes true for ignoreEmptyField, unlike remote loads.
        refreshLocalDataSource(oldUser, true, callback);
    }

    public void refreshLocalDataSource(OldUser oldUser, boolean ignoreEmptyField, final SetDataSourceCallback<OldUser> callback){
        // The login history is written before and regardless of the local store's outcome.
        HistoryLoginUserDaoHelper.getInstance().saveOrUpdateUser(oldUser);
        mLocalDataSource.set(oldUser, ignoreEmptyField, new SetDataSourceCallback<OldUser>() {
            @Override
            public void onUpdated(@NonNull OldUser oldUser) {
                refreshMemorySource(oldUser);
                callback.onUpdated(oldUser);
            }

            @Override
            public void onError() {
                // After a failed local write, refresh() drops the memory copy and sets the dirty
                // flag, so the next get() goes remote or reports no data.
                refresh();
                callback.onError();
            }
        });
    }

    public synchronized void refreshMemorySource(OldUser oldUser) {
        mCachedOldUser = oldUser;
        mCacheIsDirty = false;
    }


}
