/*
 * Serves a user's friend request list in three steps: first an in-memory list, then the local data
 * source, then the remote data source. A remote result is written to the local source and cached
 * before it is returned. Writes go only to the local source, and then either replace the cached
 * list or drop it so the next read reloads. refresh() sets a dirty flag that makes the next read
 * skip the local source and go straight to the remote one; only a remote load that has been saved
 * locally clears that flag.
 */
package com.quasaza.chacha.app.data.source.repo;

import com.quasaza.chacha.app.data.FriendRequest;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.FriendRequestDataSource;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FriendRequestRepository implements FriendRequestDataSource{
    private static final Logger logger = LoggerFactory.getLogger(FriendRequestRepository.class);

    /**
     * Both sources share the FriendRequestDataSource interface. The local one is asked before the
     * remote one, and it also receives every list loaded from the remote one.
     */
    private FriendRequestDataSource mLocalDataSource;
    private FriendRequestDataSource mRemoteDataSource;

    /**
     * Null means no list is held in memory. It is set when a list is written locally or loaded
     * from the remote source. It is cleared by refresh and by single-item writes, removals and
     * read-status changes.
     */
    private List<FriendRequest> mCachedFriendRequestList;
    /**
     * When true, reads bypass the local source. Only a successful remote load followed by a local
     * save resets it.
     */
    private boolean mCacheIsDirty = false;

    public FriendRequestRepository(FriendRequestDataSource localDataSource, FriendRequestDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void refresh() {
        // Clearing the list as well as setting the flag sends the next getFriendRequestList into
        // the remote branch, because the null-cache check runs first.
        mCacheIsDirty = true;
        mCachedFriendRequestList = null;
    }

    @Override
    public void getFriendRequestList(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<FriendRequest>> callback) {
        // The cache check comes before the dirty check. So a list stored by setFriendRequestList
        // after refresh is served from memory even though the dirty flag is still set.
        if(mCachedFriendRequestList != null) {
            logger.debug("get friend request from memory cache {}", mCachedFriendRequestList);
            // A new list is handed out, so adding or removing items in it does not alter the
            // cache.
            callback.onLoaded(new ArrayList<>(mCachedFriendRequestList));
        }else if(mCacheIsDirty){
            getAddFriendListFromRemoteSource(currentUser, callback);
        }else{
            // A local hit is passed on but not stored in memory, so the next call reads the local
            // source again. Only a local miss falls through to the remote source.
            mLocalDataSource.getFriendRequestList(currentUser, new BaseDataSource.GetDataSourceCallback<List<FriendRequest>>() {
                @Override
                public void onLoaded(List<FriendRequest> data) {
                    callback.onLoaded(data);
                }

                @Override
                public void onDataNotAvailable() {
                    getAddFriendListFromRemoteSource(currentUser, callback);
                }
            });
        }
    }

    @Override
    public void setFriendRequestList(OldUser user, List<FriendRequest> data, final BaseDataSource.SetDataSourceCallback<List<FriendRequest>> callback) {
        mLocalDataSource.setFriendRequestList(user, data, new BaseDataSource.SetDataSourceCallback<List<FriendRequest>>() {
            @Override
            public void onUpdated(List<FriendRequest> data) {
                // The stored list becomes the cache, but mCacheIsDirty keeps its current value.
                mCachedFriendRequestList = data;
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void getFriendRequest(OldUser currentUser, final int uid, final BaseDataSource.GetDataSourceCallback<FriendRequest> callback) {
        // Finds one request by scanning the full list from getFriendRequestList, so it follows the
        // same memory, local and remote order.
        getFriendRequestList(currentUser, new BaseDataSource.GetDataSourceCallback<List<FriendRequest>>() {
            @Override
            public void onLoaded(List<FriendRequest> data) {
                // The first entry whose uid matches is returned. If none match or the list is
                // empty, the caller gets onDataNotAvailable.
                for (FriendRequest friendRequest : data) {
                    if(friendRequest.getUid() == uid) {
                        callback.onLoaded(friendRequest);
                        return;
                    }
                }
                callback.onDataNotAvailable();
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void setFriendRequest(OldUser currentUser, FriendRequest friendRequest, final BaseDataSource.SetDataSourceCallback<FriendRequest> callback) {
        mLocalDataSource.setFriendRequest(currentUser, friendRequest, new BaseDataSource.SetDataSourceCallback<FriendRequest>() {
            @Override
            public void onUpdated(FriendRequest data) {
                // Drops the whole cached list instead of patching it, so the next read reloads
                // from the local source, or from the remote one if the dirty flag is set.
                mCachedFriendRequestList = null;
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void removeFriendRequest(OldUser currentUser, final int uid, final BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        mLocalDataSource.removeFriendRequest(currentUser, uid, new BaseDataSource.SetDataSourceCallback<Boolean>() {
            @Override
            public void onUpdated(Boolean data) {
                mCachedFriendRequestList = null;
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void setFriendRequestReadStatus(OldUser currentUser, final BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        mLocalDataSource.setFriendRequestReadStatus(currentUser, new BaseDataSource.SetDataSourceCallback<Boolean>() {
            @Override
            public void onUpdated(Boolean data) {
                mCachedFriendRequestList = null;
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * Loads from the remote source and saves the result locally, and only then caches it and
     * clears the dirty flag. If the local save fails, the caller gets onDataNotAvailable, nothing
     * is cached and the flag stays set, so the next read tries the remote source again.
     */
    private void getAddFriendListFromRemoteSource(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<FriendRequest>> callback){
        mRemoteDataSource.getFriendRequestList(currentUser, new BaseDataSource.GetDataSourceCallback<List<FriendRequest>>() {
            @Override
            public void onLoaded(List<FriendRequest> data) {
                logger.debug("load friend request list from remote :{}", data);
                mLocalDataSource.setFriendRequestList(currentUser, data, new BaseDataSource.SetDataSourceCallback<List<FriendRequest>>() {
                    @Override
                    public void onUpdated(List<FriendRequest> data) {
                        // Caches the list the local source reports back after saving, not the one
                        // received from the remote source.
                        mCachedFriendRequestList = data;
                        mCacheIsDirty = false;
                        callback.onLoaded(data);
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
}
