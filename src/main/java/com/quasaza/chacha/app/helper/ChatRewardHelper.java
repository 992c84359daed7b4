/*
 * A process-wide singleton that passes reward-id reads and writes to one ChatRewardRepository on
 * behalf of a current user. Callers first set the user with setCurrentUser, then call
 * getRewardIdList or setRewardId. Each call hands the user held at that moment to the repository,
 * and the asynchronous outcome is posted back through ThreadExecutor.runOnUiThread to the caller's
 * callback. Inside each posted Runnable, the callback call is bracketed by
 * NBSRunnableInstrumentation pre and post hooks. exit clears the user and asks the repository to
 * refresh.
 */
package com.quasaza.chacha.app.helper;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.remote.ChatRewardRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.ChatRewardRepository;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatRewardHelper {
    private static final Logger logger = LoggerFactory.getLogger(ChatRewardHelper.class);

    /**
     * Volatile because getRewardIdList and setRewardId read this without the lock that the setters
     * hold. Each request takes the user current at call time, so a later setCurrentUser or exit
     * does not change a request already sent.
     */
    private volatile OldUser currentUser;
    /**
     * Built once along with the singleton, so every caller of getInstance shares this one
     * repository and its remote data source.
     */
    private ChatRewardRepository chatRewardRepository = new ChatRewardRepository(new ChatRewardRemoteDataSource());

    /**
     * LazyHolder is initialized by the JVM on the first call here, and class-initialization rules
     * ensure that only one instance is created even if several threads call at once.
     */
    public static ChatRewardHelper getInstance() {
        return LazyHolder.instance;
    }

    private static class LazyHolder {
        private final static ChatRewardHelper instance = new ChatRewardHelper();
    }

    /**
     * Holds the same lock as setCurrentUser, so clearing the user and the refresh that follows
     * cannot interleave with a new user being set.
     */
    public final synchronized void exit() {
        logger.debug("exit() > start");
        currentUser = null;
        refresh();
    }

    /**
     * currentUser is null before any setCurrentUser or after exit, and it is passed to the
     * repository as it stands.
     */
    public void getRewardIdList(BaseGetObjectCallback<List<Long>> callback) {
        chatRewardRepository.getRewardIdList(currentUser, new BaseDataSource.GetDataSourceCallback<List<Long>>() {
            @Override
            public void onLoaded(@NonNull List<Long> data) {
                // Results reach the caller through ThreadExecutor.runOnUiThread rather than on the
                // repository's callback thread.
                ThreadExecutor.runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        callback.onFetched(data);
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
                        // The repository's no-data outcome is turned into this fixed message; no
                        // detail about the cause reaches the caller.
                        callback.onError("can not get redeem list");
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        });
    }

    /**
     * Returns this so that a caller can chain the next call, for example
     * getInstance().setCurrentUser(user).getRewardIdList(cb).
     */
    public synchronized ChatRewardHelper setCurrentUser(OldUser data) {
        currentUser = data;
        return this;
    }

    public void refresh() {
        if (chatRewardRepository != null) {
            chatRewardRepository.refresh();
        }
    }

    /**
     * On success, the id returned by the repository is wrapped in a one-element list and delivered
     * through onFinished. Both failure paths report the same message through onError.
     */
    public void setRewardId(Long id, BaseSetObjectCallback<Long> callback) {
        chatRewardRepository.setRewardId(currentUser, id, new BaseDataSource.SetDataSourceCallback<Long>() {

            @Override
            public void onUpdated(@NonNull Long allMatchOptionsResponse) {
                List<Long> rewardList = new ArrayList<>();
                rewardList.add(allMatchOptionsResponse);

                ThreadExecutor.runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if(rewardList.isEmpty()){
                            callback.onError("failed to setRewardId");
                        } else {
                            callback.onFinished(rewardList.get(0));
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }

            @Override
            public void onError() {
                ThreadExecutor.runOnUiThread(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        callback.onError("failed to setRewardId");
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        });

    }

    /**
     * Private, so the only instance is the one LazyHolder creates.
     */
    private ChatRewardHelper() {
    }
}
