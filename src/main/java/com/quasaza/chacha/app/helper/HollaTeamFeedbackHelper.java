/*
 * Gives the app one shared entry point for loading and submitting team feedback items for the
 * current user, delegating the work to a HollaTeamFeedbackRepository backed by a remote data
 * source. setUser stores the user that later loadFeedbackList and setFeedbackItem calls pass to
 * the repository, and exit refreshes the repository and then clears that user. Each repository
 * result is posted through ThreadExecutor.runOnUiThread, and the caller's callback runs inside NBS
 * instrumentation pre and post calls.
 */
package com.quasaza.chacha.app.helper;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.HollaTeamFeedbackItem;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.remote.HollaTeamFeedbackRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.HollaTeamFeedbackRepository;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HollaTeamFeedbackHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger(HollaTeamFeedbackHelper.class);

    /**
     * Volatile, so a user set or cleared under the lock is seen by the unsynchronized load and
     * submit methods.
     */
    private volatile OldUser user;
    private HollaTeamFeedbackRepository repository;

    private HollaTeamFeedbackHelper() {
        repository = new HollaTeamFeedbackRepository(new HollaTeamFeedbackRemoteDataSource());
    }

    /**
     * The holder class is initialized on the first getInstance call, so the JVM's class
     * initialization creates the single instance lazily and only once.
     */
    private static class LazyHolder {
        private static final HollaTeamFeedbackHelper INSTANCE = new HollaTeamFeedbackHelper();
    }

    public static HollaTeamFeedbackHelper getInstance() {
        return HollaTeamFeedbackHelper.LazyHolder.INSTANCE;
    }

    /**
     * The repository is refreshed before the user is cleared. Sharing the lock with setUser keeps
     * the two from interleaving.
     */
    public final synchronized void exit() {
        LOGGER.debug("exit() > start");
        refresh();
        user = null;
    }

    public void loadFeedbackList(BaseGetObjectCallback<List<HollaTeamFeedbackItem>> callback) {
        // user is read at call time and may be null if setUser was never called or exit has run.
        repository.getFeedbackList(user, new BaseDataSource.GetDataSourceCallback<List<HollaTeamFeedbackItem>>() {
            @Override
            public void onLoaded(@NonNull List<HollaTeamFeedbackItem> feedbackItems) {
                // Results reach the callback through ThreadExecutor.runOnUiThread, not directly from the
                // repository callback.
                ThreadExecutor.runOnUiThread(new Runnable() {
                    // The nbsHandler field and the surrounding pre and post calls mark this
                    // runnable for the NBS monitoring agent; transient keeps the field out of Java
                    // serialization.
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        callback.onFetched(feedbackItems);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                ThreadExecutor.runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        // On failure no list is passed, only a fixed message.
                        callback.onError("can not get redeem list");
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        });
    }

    /**
     * Returns this so that calls can be chained, e.g.
     * getInstance().setUser(u).loadFeedbackList(cb).
     */
    public synchronized HollaTeamFeedbackHelper setUser(OldUser user) {
        this.user = user;
        return this;
    }

    public void refresh() {
        if (repository != null) {
            repository.refresh();
        }
    }

    public void setFeedbackItem(HollaTeamFeedbackItem hollaTeamFeedbackItem, final BaseSetObjectCallback<HollaTeamFeedbackItem> callback) {
        // Submits the item together with the current user through the repository's
        // setGenderVerifyItem.
        repository.setGenderVerifyItem(user, hollaTeamFeedbackItem, new BaseDataSource.SetDataSourceCallback<HollaTeamFeedbackItem>() {
            @Override
            public void onUpdated(@NonNull HollaTeamFeedbackItem hollaTeamFeedbackItem) {
                // The updated item is wrapped in a one-element list, and its first element reaches
                // onFinished on the UI thread.
                List<HollaTeamFeedbackItem> feedbackItems = new ArrayList<>();
                feedbackItems.add(hollaTeamFeedbackItem);
                ThreadExecutor.runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (feedbackItems.isEmpty()) {
                            callback.onError("failed to setFeedbackItem");
                        } else {
                            callback.onFinished(feedbackItems.get(0));
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }

            @Override
            public void onError() {
                // A repository error posts the same message that the success path uses for an
                // empty list.
                ThreadExecutor.runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        callback.onError("failed to setFeedbackItem");
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        });
    }
}
