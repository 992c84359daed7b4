/*
 * Gives screens the add-friend links through one process-wide instance that holds the current user
 * and a repository backed by a remote source. fetchLinks asks the repository using whatever user
 * is set. It then re-posts the result or the error through ThreadExecutor.post before calling the
 * callback. exit clears the user and refreshes the repository.
 */
package com.quasaza.chacha.app.helper;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.GetAddFriendsLinksResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.remote.FriendLinksRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.FriendLinksRepository;
import com.quasaza.chacha.app.util.ThreadExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FriendLinksHelper {

    private static final Logger logger = LoggerFactory.getLogger(FriendLinksHelper.class);

    /**
     * volatile because fetchLinks is not synchronized but reads the user that setUser or exit last
     * wrote.
     */
    private volatile OldUser user;

    private FriendLinksRepository repository;

    private FriendLinksHelper() {
        repository = new FriendLinksRepository(new FriendLinksRemoteDataSource());
    }

    private static class LazyHolder {
        private static final FriendLinksHelper instance = new FriendLinksHelper();
    }

    public static FriendLinksHelper getInstance() {
        return LazyHolder.instance;
    }
    private void refreshLinks() {
        if (repository != null) {
            repository.refresh();
        }
    }

    public final synchronized void exit() {
        logger.debug("exit() > start");

        this.user = null;

        refreshLinks();
    }

    public void fetchLinks(final BaseGetObjectCallback<GetAddFriendsLinksResponse> callback) {
        // The user may be null if setUser was never called or exit ran since; it is passed to the
        // repository as it is.
        repository.getLinksData(this.user, new BaseDataSource.GetDataSourceCallback<GetAddFriendsLinksResponse>() {
            @Override
            public void onLoaded(@NonNull final GetAddFriendsLinksResponse data) {
                ThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetched(data);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                ThreadExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        // Every failure reaches the callback with this same message.
                        callback.onError("can not get redeem list");
                    }
                });
            }
        });
    }

    public synchronized FriendLinksHelper setUser(OldUser user){
        this.user = user;
        return this;
    }
}
