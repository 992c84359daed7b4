/*
 * Holds one InviteFriendTestRepository built over a remote data source and fetches the list of
 * successful invites for the user set through setUser. Both result and error callbacks are posted
 * to the UI thread. exit refreshes the repository and then drops the user.
 */
package com.quasaza.chacha.app.helper;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.remote.InviteFriendTestRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.InviteFriendTestRepository;
import com.quasaza.chacha.app.util.ThreadExecutor;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InviteFriendTestHelper {
    private static final Logger logger = LoggerFactory.getLogger(InviteFriendTestHelper.class);
    private InviteFriendTestRepository repository;
    /**
     * Volatile because fetchInviteSuccessList reads it without holding the lock that setUser and
     * exit use.
     */
    private volatile OldUser user;

    private InviteFriendTestHelper() {
        InviteFriendTestRemoteDataSource dataSource = new InviteFriendTestRemoteDataSource();
        repository = new InviteFriendTestRepository(dataSource);
    }

    public final synchronized void exit() {
        logger.debug("exit() > start");
        // The repository is refreshed before the user is cleared.
        refresh();

        user = null;
        logger.debug("exit() > end");
    }

    public void fetchInviteSuccessList(BaseGetObjectCallback<List<RelationUser>> callback) {
        // The repository receives whatever user is set at call time, which is null before setUser
        // or after exit.
        repository.getInviteSuccessList(user, new BaseDataSource.GetDataSourceCallback<List<RelationUser>>() {
            @Override
            public void onLoaded(@NonNull List<RelationUser> relationUsers) {
                // The loaded list is copied into a new ArrayList, and the UI-thread callback
                // receives that copy.
                List<RelationUser> oldUsers = new ArrayList<>();
                oldUsers.addAll(relationUsers);
                ThreadExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetched(oldUsers);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("onDataNotAvailable");
                // The error is passed on as the fixed message "onDataNotAvailable", again on the
                // UI thread.
                ThreadExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("onDataNotAvailable");
                    }
                });
            }
        });
    }

    public static InviteFriendTestHelper getInstance() {
        return InviteFriendTestHelper.LazyHolder.instance;
    }

    /**
     * Returns this so that setUser can be chained with a fetch call.
     */
    public synchronized InviteFriendTestHelper setUser(OldUser user) {
        this.user = user;
        return this;
    }

    public void refresh() {
        if (repository != null) {
            repository.refresh();
        }
    }


    private static class LazyHolder {
        private static final InviteFriendTestHelper instance = new InviteFriendTestHelper();
    }
}
