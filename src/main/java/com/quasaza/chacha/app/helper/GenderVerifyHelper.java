/*
 * Wraps GenderVerifyRepository in a lazily created singleton that loads the verify list for the
 * current user and delivers each outcome on the UI thread through ThreadExecutor. initialize sets
 * the user, while refresh, onCertifySubmitted and exit all go through the repository's refresh.
 */
package com.quasaza.chacha.app.helper;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.GenderVerifyItem;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.remote.GenderVerifyRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.GenderVerifyRepository;
import com.quasaza.chacha.app.util.ThreadExecutor;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GenderVerifyHelper {

    private static final Logger logger = LoggerFactory.getLogger(GenderVerifyHelper.class);
    /**
     * Assigned only here, when the single instance is built.
     */
    private GenderVerifyRepository repository = new GenderVerifyRepository(new GenderVerifyRemoteDataSource());

    /**
     * volatile so a user set by initialize on one thread is seen by getGenderVerifyList called on
     * another.
     */
    private volatile OldUser currentUser;

    /**
     * The holder class is initialized on the first getInstance call, which builds the single
     * instance lazily without explicit locking.
     */
    private static class LazyHolder {
        private final static GenderVerifyHelper instance = new GenderVerifyHelper();
    }

    public static GenderVerifyHelper getInstance() {
        return LazyHolder.instance;
    }


    private GenderVerifyHelper() {
    }

    public synchronized GenderVerifyHelper initialize(OldUser currentUser) {
        this.currentUser = currentUser;
        return this;
    }

    public void refresh() {
        if (repository != null) {
            repository.refresh();
        }
    }

    /**
     * Passes currentUser as it stands, null if initialize was not called or exit has run; data and
     * errors both reach callback on the UI thread.
     */
    public void getGenderVerifyList(BaseGetObjectCallback<List<GenderVerifyItem>> callback) {
        repository.getGenderVerifyList(currentUser, new BaseDataSource.GetDataSourceCallback<List<GenderVerifyItem>>() {
            @Override
            public void onLoaded(@NonNull List<GenderVerifyItem> data) {
                ThreadExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetched(data);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                ThreadExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("can not get redeem list");
                    }
                });
            }
        });
    }

    /**
     * The user has just sent a gender verification: the cached verify list is stale, so the next
     * request fetches it again.
     */
    public void onCertifySubmitted() {
        refresh();
    }

    /**
     * Refreshes before clearing the user; the singleton itself stays, so a later initialize can
     * reuse it.
     */
    public final synchronized void exit() {
        logger.debug("exit() > start");
        refresh();
        currentUser = null;
    }

}
