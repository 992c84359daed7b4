/*
 * Keeps a user's friend list in memory in front of a local and a remote FriendDataSource and
 * derives filtered views from it. getFriendList tries memory first. Unless refresh marked the
 * cache dirty, it then tries local storage, and after that the remote source, whose result is
 * written locally through setFriendList before it is returned. The per-source getters and
 * getFriend all go through getFriendList and then filter its result by source code or uid.
 * setFriendList refills memory and clears the dirty flag after a successful local write; setFriend
 * only drops the memory list so that the next read reloads it.
 */
package com.quasaza.chacha.app.data.source.repo;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.FriendDataSource;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FriendRepository implements FriendDataSource {

    private static final Logger logger = LoggerFactory.getLogger(FriendRepository.class);

    private final FriendDataSource mLocalDataSource;
    private final FriendDataSource mRemoteDataSource;

    /**
     * Null means the list is not loaded; refresh and setFriend reset it to null, and getFriend
     * scans it directly.
     */
    private List<RelationUser> mFriendList;

    /**
     * Marks the cache as invalid to force an update the next time data is requested.
     */
    private boolean mCacheIsDirty = false;

    public FriendRepository(FriendDataSource localDataSource, FriendDataSource remoteDataSource) {
        this.mLocalDataSource = localDataSource;
        this.mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void getFriendList(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        // Respond immediately with cache if available
        if (mFriendList != null) {
            logger.debug("get friend list from memory cache {}", mFriendList);
            // A copy is returned so that caller changes do not reach the cache.
            callback.onLoaded(new ArrayList<>(mFriendList));
            return;
        }

        if (mCacheIsDirty) {
            // If the cache is dirty we need to fetch new data from the network.
            getFriendListFromRemoteSource(currentUser, callback);
        } else {
            // Query the local storage if available. If not, query the network.
            mLocalDataSource.getFriendList(currentUser, new BaseDataSource.GetDataSourceCallback<List<RelationUser>>() {
                @Override
                public void onLoaded(List<RelationUser> relationUsers) {
                    mFriendList = relationUsers;
                    // Unlike the memory hit above, the cached list itself is passed here, not a
                    // copy.
                    callback.onLoaded(mFriendList);
                }

                @Override
                public void onDataNotAvailable() {
                    logger.warn("there is no data in local data source");
                    // Local storage has nothing, so the remote source is queried and its result is
                    // stored.
                    getFriendListFromRemoteSource(currentUser, callback);
                }
            });
        }
    }

    /**
     * Keeps only friends whose source code is 2. A failure of getFriendList is passed through
     * unchanged.
     */
    @Override
    public void getFacebookFriendList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        getFriendList(user, new BaseDataSource.GetDataSourceCallback<List<RelationUser>>() {
            @Override
            public void onLoaded(List<RelationUser> relationUsers) {
                // If no friend has source 2, the caller gets an empty list through onLoaded, not
                // onDataNotAvailable.
                List<RelationUser> partialFriendFromList = getPartialFriendFromList(relationUsers, 2);
                callback.onLoaded(partialFriendFromList);
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("did not find any friends");
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Same as the getter above, but keeps source code 1; no match yields an empty list.
     */
    @Override
    public void getContactFriendList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        getFriendList(user, new BaseDataSource.GetDataSourceCallback<List<RelationUser>>() {
            @Override
            public void onLoaded(List<RelationUser> relationUsers) {
                List<RelationUser> partialFriendFromList = getPartialFriendFromList(relationUsers, 1);
                callback.onLoaded(partialFriendFromList);
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("did not find any friends");
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Same pattern, keeping source code 0; no match yields an empty list.
     */
    @Override
    public void getHollaFriendList(OldUser user, final BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        getFriendList(user, new BaseDataSource.GetDataSourceCallback<List<RelationUser>>() {
            @Override
            public void onLoaded(List<RelationUser> relationUsers) {
                List<RelationUser> partialFriendFromList = getPartialFriendFromList(relationUsers, 0);
                callback.onLoaded(partialFriendFromList);
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("did not find any friends");
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getFriend(final OldUser user, final int uid, final BaseDataSource.GetDataSourceCallback<RelationUser> callback) {
        // Fast path that scans memory without any callback chain. If the uid is not found while
        // memory is filled, getFriendList below answers from that same memory, the scan repeats,
        // and the caller gets onDataNotAvailable.
        if (mFriendList != null) {
            for (RelationUser friend : mFriendList) {
                if (uid == friend.getUid()) {
                    callback.onLoaded(friend);

                    return;
                }
            }
        }

        getFriendList(user, new BaseDataSource.GetDataSourceCallback<List<RelationUser>>() {
            @Override
            public void onLoaded(List<RelationUser> data) {

                // mFriendList is scanned rather than data; each load path of getFriendList sets
                // mFriendList before calling onLoaded.
                for (RelationUser friend : mFriendList) {
                    if (uid == friend.getUid()) {
                        callback.onLoaded(friend);

                        return;
                    }
                }

                // No friend with this uid was found in the loaded list.
                callback.onDataNotAvailable();
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void setFriend(OldUser user, RelationUser newData, BaseDataSource.SetDataSourceCallback<RelationUser> callback) {
        mLocalDataSource.setFriend(user, newData, new BaseDataSource.SetDataSourceCallback<RelationUser>() {
            @Override
            public void onUpdated(RelationUser newData) {
                // The memory list is dropped so the next read reloads from local storage; the
                // dirty flag is not changed.
                mFriendList = null;
                callback.onUpdated(newData);
            }

            @Override
            public void onError() {
                logger.error("failed to set friend to local data source");
                callback.onError();
            }
        });
    }

    @Override
    public void setFriendList(OldUser user, List<RelationUser> newData, BaseDataSource.SetDataSourceCallback<List<RelationUser>> callback) {
        mLocalDataSource.setFriendList(user, newData, new BaseDataSource.SetDataSourceCallback<List<RelationUser>>() {
            @Override
            public void onUpdated(List<RelationUser> newData) {
                // Storing the list and clearing the flag means the next getFriendList is answered
                // from memory.
                mFriendList = newData;
                mCacheIsDirty = false;
                callback.onUpdated(newData);
            }

            @Override
            public void onError() {
                logger.error("can not set friends list to local data source");
                callback.onError();
            }
        });
    }

    @Override
    public void refresh() {
        mFriendList = null;
        // The dirty flag makes the next getFriendList skip local storage and go to the remote
        // source.
        mCacheIsDirty = true;
    }

    private void getFriendListFromRemoteSource(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        mRemoteDataSource.getFriendList(currentUser, new BaseDataSource.GetDataSourceCallback<List<RelationUser>>() {
            @Override
            public void onLoaded(final List<RelationUser> data) {
                // The remote list is saved locally before it is returned; if the local write
                // fails, the caller gets onDataNotAvailable and the fetched list is not delivered.
                setFriendList(currentUser, data, new BaseDataSource.SetDataSourceCallback<List<RelationUser>>() {
                    @Override
                    public void onUpdated(List<RelationUser> newData) {
                        // The caller receives the remote list data, not the list that local
                        // storage reported back.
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
                logger.error("failed to get friend list from remote source");
                // A remote failure is final here: there is no fallback to local storage.
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Builds a new list of the friends whose source equals the given code, keeping their order.
     * For sources [0, 2, 0] and code 0 the result holds the first and third friends.
     */
    private List<RelationUser> getPartialFriendFromList(List<RelationUser> allFriends, int source) {
        List<RelationUser> result = new ArrayList<>();
        for (RelationUser user : allFriends) {
            if (user.getSource().intValue() == source) {
                result.add(user);
            }
        }

        return result;
    }
}
