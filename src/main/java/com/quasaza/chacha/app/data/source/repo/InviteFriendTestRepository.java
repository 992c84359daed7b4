/*
 * Caches the successful-invite list from the remote source after the first successful load and
 * serves later calls from memory until refresh. A failed load stores nothing, so the next call
 * fetches again.
 */
package com.quasaza.chacha.app.data.source.repo;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.InviteFriendTestDataSource;
import com.quasaza.chacha.app.data.source.remote.InviteFriendTestRemoteDataSource;

import java.util.List;

public class InviteFriendTestRepository implements InviteFriendTestDataSource {
    /**
     * Null until a remote load succeeds, and again after refresh.
     */
    private List<RelationUser> inviteList;
    private InviteFriendTestRemoteDataSource mRemoteDataSource;

    public InviteFriendTestRepository(InviteFriendTestRemoteDataSource dataSource) {
        mRemoteDataSource = dataSource;
    }

    @Override
    public void getInviteSuccessList(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback) {
        if (inviteList != null) {
            // A cache hit calls onLoaded at once, on the caller's thread.
            callback.onLoaded(inviteList);
        } else {
            mRemoteDataSource.getInviteSuccessList(currentUser, new BaseDataSource.GetDataSourceCallback<List<RelationUser>>() {
                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }

                @Override
                public void onLoaded(@NonNull List<RelationUser> list) {
                    // Stored before the callback runs, so nested reads from inside onLoaded hit
                    // the cache.
                    inviteList = list;
                    callback.onLoaded(inviteList);
                }
            });
        }
    }

    @Override
    public void refresh() {
        // Clears the cache only; the next getInviteSuccessList call fetches again.
        inviteList = null;
    }
}
