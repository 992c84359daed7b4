/*
 * Serves a user's block list from three tiers: an in-memory list, a local data source and a remote
 * data source, checked in that order. A read returns the memory copy when there is one. If there
 * is none and the cache is marked dirty, the read goes straight to the network; otherwise it asks
 * local storage and falls back to the network when local storage has nothing. A remote result is
 * written to local storage and then to memory before the caller sees it, which keeps the tiers in
 * step. refresh clears memory and sets the dirty flag; refreshMemorySource is the one method that
 * stores a list and clears the flag.
 */
package com.quasaza.chacha.app.data.source.repo;

import android.text.TextUtils;

import com.util.log.ListUtils;
import com.quasaza.chacha.app.data.BlockUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.BlockListDataSource;
import com.quasaza.chacha.app.data.source.local.BlockListLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.BlockListRemoteDataSource;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Concrete implementation of block list dataSource
 */
public class BlockListRepository implements BlockListDataSource {
    private static final Logger log = LoggerFactory.getLogger(BlockListRepository.class);

    /**
     * Null means there is no memory copy; refresh and setBlockId reset it to null.
     */
    private List<BlockUser> mCachedBlockUser;

    private BlockListLocalDataSource mLocalDataSource;

    private BlockListRemoteDataSource mRemoteDataSource;

    // Marks the cache as invalid to force an update the next time data is requested.
    private boolean mCacheIsDirty = false;

    public BlockListRepository(BlockListLocalDataSource localDataSource, BlockListRemoteDataSource remoteDataSource) {
        this.mLocalDataSource = localDataSource;
        this.mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void refresh() {
        // With the flag set, the next getBlockList skips local storage and goes to the remote
        // source.
        mCacheIsDirty = true;
        mCachedBlockUser = null;
    }

    @Override
    public void getBlockList(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<BlockUser>> callback) {
        // Respond immediately with cache if available
        if (mCachedBlockUser != null) {
            log.debug("get blockList {} from memory", mCachedBlockUser);
            ListUtils.logList("get blockList {} from memory");
            // The cached list itself is passed, not a copy, so the caller and the repository share
            // one list.
            callback.onLoaded(mCachedBlockUser);
            return;
        }

        // Without a token no remote call is made, and the caller gets onDataNotAvailable at once.
        if (mCacheIsDirty) {
            // If the cache is dirty we need to fetch new data from the network.
            if (TextUtils.isEmpty(currentUser.getToken())) {
                callback.onDataNotAvailable();
            } else {
                getBlockListFromRemoteDataSource(currentUser, callback);
            }
        } else {
            // Query the local storage if available. If not, query the network.
            mLocalDataSource.getBlockList(currentUser, new BaseDataSource.GetDataSourceCallback<List<BlockUser>>() {
                @Override
                public void onLoaded(List<BlockUser> blockUsers) {
                    log.debug("get BlockUser {} from local source", blockUsers);
                    // Storing the local result fills memory and clears the dirty flag, so the next
                    // call is answered from memory.
                    refreshMemorySource(blockUsers);
                    callback.onLoaded(blockUsers);
                }

                @Override
                public void onDataNotAvailable() {
                    // Local storage had nothing, so the same token rule as the dirty branch
                    // decides between failing and querying the network.
                    log.debug("onDataNotAvailable hasToken={} uid={}", !TextUtils.isEmpty(currentUser.getToken()), currentUser.getId());
                    if (TextUtils.isEmpty(currentUser.getToken())) {
                        callback.onDataNotAvailable();
                    } else {
                        getBlockListFromRemoteDataSource(currentUser, callback);
                    }
                }
            });
        }
    }

    @Override
    public void setBlockList(OldUser user, List<BlockUser> newData, BaseDataSource.SetDataSourceCallback<List<BlockUser>> callback) {
        // Memory is updated only after the local write succeeds, through refreshLocalDataSource.
        refreshLocalDataSource(user, newData, callback);
    }

    @Override
    public void setBlockId(OldUser user, BlockUser blockUser, BaseDataSource.SetDataSourceCallback<BlockUser> callback) {
        // After the single entry is stored locally, the memory list is dropped instead of patched.
        // The next read therefore goes to local storage, or to the network if the dirty flag is
        // set; the flag itself is left unchanged.
        mLocalDataSource.setBlockId(user, blockUser, new BaseDataSource.SetDataSourceCallback<BlockUser>() {
            @Override
            public void onUpdated(BlockUser newData) {
                mCachedBlockUser = null;
                callback.onUpdated(newData);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * Writes local storage first and memory only on success; on error the memory list stays as it
     * was.
     */
    public void refreshLocalDataSource(OldUser user, List<BlockUser> newData, BaseDataSource.SetDataSourceCallback<List<BlockUser>> callback) {
        mLocalDataSource.setBlockList(user, newData, new BaseDataSource.SetDataSourceCallback<List<BlockUser>>() {
            @Override
            public void onUpdated(List<BlockUser> newData) {
                refreshMemorySource(newData);
                callback.onUpdated(newData);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * Chains remote, then local, then memory, then the caller. A remote failure or a failed local
     * write both end in onDataNotAvailable, and in the second case the fetched list is discarded.
     */
    private void getBlockListFromRemoteDataSource(final OldUser oldUser, final BaseDataSource.GetDataSourceCallback<List<BlockUser>> callback) {
        mRemoteDataSource.getBlockList(oldUser, new BaseDataSource.GetDataSourceCallback<List<BlockUser>>() {
            @Override
            public void onLoaded(List<BlockUser> data) {
                ListUtils.logList(data);
                refreshLocalDataSource(oldUser, data, new BaseDataSource.SetDataSourceCallback<List<BlockUser>>() {
                    @Override
                    public void onUpdated(List<BlockUser> newData) {
                        log.debug("get BlockUser{} from remote source", data);
                        // The caller receives the list reported back by local storage, not the raw
                        // remote list.
                        callback.onLoaded(newData);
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

    /**
     * Sets the list and clears the dirty flag together, so any list stored here counts as fresh.
     */
    public synchronized void refreshMemorySource(List<BlockUser> newData) {
        mCachedBlockUser = newData;
        mCacheIsDirty = false;
    }
}
