/*
 * Serves relation users and friends through three tiers: an in-memory list, the local source and
 * the remote source. A read returns a copy of the memory list when one exists. Otherwise it tries
 * local storage, unless refresh() has marked the cache dirty, and falls back to remote when local
 * has nothing. Remote results are saved locally first and enter memory only after that save
 * succeeds; a failed save calls refresh(), so the next read goes to the server again. Single-user
 * writes go to local storage and then patch the memory list.
 */
package com.quasaza.chacha.app.data.source.repo;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldRelationUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.OldRelationUserDataSource;
import com.quasaza.chacha.app.data.source.local.OldRelationUserLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.OldRelationUserRemoteDataSource;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldRelationUserRepository implements OldRelationUserDataSource {
    private static final Logger logger = LoggerFactory.getLogger(OldRelationUserRepository.class);

    private final OldRelationUserRemoteDataSource mRemoteDataSource;
    private final OldRelationUserLocalDataSource mLocalDataSource;

    /**
     * Null means there is no memory copy. It is filled by refreshMemoryDataSource and cleared by
     * refresh().
     */
    private List<OldRelationUser> mCachedRelationUserList;
    /**
     * True from refresh() until a list is loaded into memory again. While it is set and the memory
     * list is null, reads skip local storage and go straight to remote.
     */
    private boolean mCacheIsDirty = false;

    public OldRelationUserRepository(OldRelationUserLocalDataSource localDataSource, OldRelationUserRemoteDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    private void getFriendListFromLocalSource(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<OldRelationUser>> callback) {
        mLocalDataSource.getFriendList(currentUser, new BaseDataSource.GetDataSourceCallback<List<OldRelationUser>>() {
            @Override
            public void onLoaded(@NonNull List<OldRelationUser> list) {
                callback.onLoaded(list);
            }

            @Override
            public void onDataNotAvailable() {
                // A missing local friend list is rebuilt from the remote relation list.
                getFriendListFromRemoteSource(currentUser, callback);
            }
        });
    }

    private void getFriendListFromRemoteSource(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<OldRelationUser>> callback) {
        getRelationUserListFromRemoteSource(currentUser, new BaseDataSource.GetDataSourceCallback<List<OldRelationUser>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(@NonNull List<OldRelationUser> list) {
                List<OldRelationUser> friends = getFriendsFromRelationUserList(list);
                logger.debug("get friend list from remote source");
                callback.onLoaded(friends);
            }
        });
    }

    /**
     * Returns a new list holding every given user in the same order, with no filtering, so the
     * caller can change it without touching the input.
     */
    private List<OldRelationUser> getFriendsFromRelationUserList(List<OldRelationUser> list) {
        List<OldRelationUser> friends = new ArrayList<>();
        for (OldRelationUser user : list) {
            friends.add(user);
        }
        return friends;
    }

    private void getRelationUserListFromLocalSource(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<OldRelationUser>> callback) {
        mLocalDataSource.getRelationUserList(currentUser, new BaseDataSource.GetDataSourceCallback<List<OldRelationUser>>() {
            @Override
            public void onLoaded(@NonNull List<OldRelationUser> list) {
                logger.debug("get relationusers from local data source {}", list);
                // A local hit also fills the memory cache, so later reads skip storage.
                refreshMemoryDataSource(list);
                callback.onLoaded(list);
            }

            @Override
            public void onDataNotAvailable() {
                getRelationUserListFromRemoteSource(currentUser, callback);
            }
        });
    }

    private void getRelationUserListFromRemoteSource(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<OldRelationUser>> callback) {
        mRemoteDataSource.getRelationUserList(currentUser, new BaseDataSource.GetDataSourceCallback<List<OldRelationUser>>() {
            @Override
            public void onLoaded(@NonNull List<OldRelationUser> list) {
                // The remote list reaches the caller only after it is stored locally, and the list
                // passed on is the one reported by the local write. A failed write surfaces as
                // unavailable.
                refreshLocalDataSource(currentUser, list, new BaseDataSource.SetDataSourceCallback<List<OldRelationUser>>() {
                    @Override
                    public void onError() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onUpdated(@NonNull List<OldRelationUser> list) {
                        callback.onLoaded(list);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    private void refreshLocalDataSource(OldUser currentUser, List<OldRelationUser> list, final BaseDataSource.SetDataSourceCallback<List<OldRelationUser>> callback) {
        mLocalDataSource.setRelationUsers(currentUser, list, new BaseDataSource.SetDataSourceCallback<List<OldRelationUser>>() {
            @Override
            public void onError() {
                // On a failed local save, the memory cache is cleared and marked dirty, so the
                // next read goes to remote rather than to storage.
                refresh();
                callback.onError();
            }

            @Override
            public void onUpdated(@NonNull List<OldRelationUser> list) {
                refreshMemoryDataSource(list);
                callback.onUpdated(list);
            }
        });
    }

    private void refreshMemoryDataSource(List<OldRelationUser> list) {
        // A new ArrayList is built so that later edits in set() do not write into the list
        // received from the data source. The dirty flag is cleared because memory now holds data.
        mCachedRelationUserList = new ArrayList<>();
        mCachedRelationUserList.addAll(list);
        mCacheIsDirty = false;
    }

    @Override
    public void get(OldUser currentUser, int uid, final BaseDataSource.GetDataSourceCallback<OldRelationUser> callback) {

    }

    @Override
    public void setRelationUsers(OldUser user, List<OldRelationUser> list, BaseDataSource.SetDataSourceCallback<List<OldRelationUser>> callback) {

    }

    @Override
    public void getFriendList(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<OldRelationUser>> callback) {
        if (mCachedRelationUserList != null) {
            // The memory list is copied before friends are derived, so the caller never gets the
            // cached list itself.
            List<OldRelationUser> list = new ArrayList<>(mCachedRelationUserList);
            List<OldRelationUser> friends = getFriendsFromRelationUserList(list);
            logger.debug("get friend list from memory cache {}", friends);
            callback.onLoaded(friends);
        } else {
            if (mCacheIsDirty) {
                getFriendListFromRemoteSource(currentUser, callback);
            } else {
                getFriendListFromLocalSource(currentUser, callback);
            }
        }
    }

    @Override
    public void getRelationUserList(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<OldRelationUser>> callback) {
        if (mCachedRelationUserList != null) {
            logger.debug("get relationusers from memory cache {}", mCachedRelationUserList);
            // The caller gets a copy, so changing it does not alter the cache.
            callback.onLoaded(new ArrayList<>(mCachedRelationUserList));
        } else {
            if (mCacheIsDirty) {
                getRelationUserListFromRemoteSource(currentUser, callback);
            } else {
                getRelationUserListFromLocalSource(currentUser, callback);
            }
        }
    }

    @Override
    public void refresh() {
        // Invalidates only the memory tier. Local storage is not cleared, but reads bypass it
        // until new data is loaded.
        mCacheIsDirty = true;
        mCachedRelationUserList = null;
    }

    @Override
    public void set(OldUser currentUser, final OldRelationUser relationUser, final BaseDataSource.SetDataSourceCallback<OldRelationUser> callback) {
        mLocalDataSource.set(currentUser, relationUser, new BaseDataSource.SetDataSourceCallback<OldRelationUser>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(@NonNull OldRelationUser oldRelationUser) {
                if (mCachedRelationUserList != null) {
                    // indexOf matches by OldRelationUser.equals. A match is replaced in place;
                    // otherwise the user is inserted at the front. When the memory list is null
                    // nothing is patched, and the next read reloads it.
                    int index = mCachedRelationUserList.indexOf(oldRelationUser);
                    if (index >= 0) {
                        mCachedRelationUserList.set(index, oldRelationUser);
                    } else {
                        mCachedRelationUserList.add(0, oldRelationUser);
                    }
                }
                callback.onUpdated(oldRelationUser);
            }
        });
    }
}
