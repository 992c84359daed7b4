/*
 * Keeps one friend-links response in memory so that only the first getLinksData call reaches the
 * remote source. Later calls answer from the cache until refresh clears it. A failed fetch stores
 * nothing, so the next call tries the remote source again.
 */
package com.quasaza.chacha.app.data.source.repo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.GetAddFriendsLinksResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.FriendLinksDataSource;
import com.quasaza.chacha.app.data.source.remote.FriendLinksRemoteDataSource;

public class FriendLinksRepository implements FriendLinksDataSource {
    private FriendLinksRemoteDataSource mFriendLinksRemoteDataSource;
    /**
     * Null means not loaded yet or cleared by refresh. It is set only by a successful remote load.
     */
    private GetAddFriendsLinksResponse mFriendsLinks;

    public FriendLinksRepository(FriendLinksRemoteDataSource friendLinksRemoteDataSource) {
        this.mFriendLinksRemoteDataSource = friendLinksRemoteDataSource;
    }

    @Override
    public void getLinksData(@Nullable OldUser currentUser, BaseDataSource.GetDataSourceCallback<GetAddFriendsLinksResponse> callback) {
        // On a cache hit, onLoaded runs at once on the caller's thread, before this method
        // returns.
        if (mFriendsLinks != null) {
            callback.onLoaded(mFriendsLinks);
        } else {
            mFriendLinksRemoteDataSource.getLinksData(currentUser, new BaseDataSource.GetDataSourceCallback<GetAddFriendsLinksResponse>() {
                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }

                @Override
                public void onLoaded(@NonNull GetAddFriendsLinksResponse response) {
                    // Stored before the callback runs, so a getLinksData call made from inside
                    // that callback is served from the cache.
                    mFriendsLinks = response;
                    callback.onLoaded(mFriendsLinks);
                }
            });
        }
    }

    @Override
    public void refresh() {
        // Only drops the cache; the next getLinksData call fetches again.
        mFriendsLinks = null;
    }
}
