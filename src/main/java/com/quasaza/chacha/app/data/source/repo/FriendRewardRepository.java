/*
 * Caches one invite reward fetched from the remote data source. The first successful load is kept
 * in memory and served to later callers until refresh() clears it. A failed load leaves the cache
 * empty, so the next call asks the remote source again.
 */
package com.quasaza.chacha.app.data.source.repo;

import com.quasaza.chacha.app.data.InviteReward;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.FriendRewardDataSource;
import com.quasaza.chacha.app.data.source.remote.FriendRewardRemoteDataSource;

public class FriendRewardRepository implements FriendRewardDataSource{
    private InviteReward mInviteReward;

    private FriendRewardRemoteDataSource mRemoteDataSource;

    public FriendRewardRepository(FriendRewardRemoteDataSource remoteDataSource) {
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void getInviteReward(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<InviteReward> callback) {
        if (mInviteReward != null) {
            // The cached object itself is passed on, not a copy, so any change a caller makes to
            // it is seen by later callers.
            callback.onLoaded(mInviteReward);
        } else {
            mRemoteDataSource.getInviteReward(currentUser, new BaseDataSource.GetDataSourceCallback<InviteReward>() {
                @Override
                public void onLoaded(InviteReward data) {
                    mInviteReward = data;
                    callback.onLoaded(data);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void refresh() {
        mInviteReward = null;
    }
}
