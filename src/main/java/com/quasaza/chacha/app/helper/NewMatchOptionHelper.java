/*
 * Runs every match-option read and write on one worker thread and hands the outcome back on the UI
 * thread. When a public method is called from another thread, it packs its arguments into a
 * Message (or a Runnable, for getMatchOption) for NewMatchOptionHandler. That handler runs on this
 * helper's own looper and calls the same method again, now on the worker thread. There the method
 * calls safePrepare, starts the repository call with the user set by initialize, blocks in
 * safeWait until a repository callback calls safeNotify, and posts either the first result or an
 * error string to the caller's callback. exit tears down the thread, the handler and the
 * singleton, so the next getInstance builds a fresh helper.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.MatchSeparateOption;
import com.quasaza.chacha.app.data.NearbyOption;
import com.quasaza.chacha.app.data.NewMatchOption;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.data.VoiceOption;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.remote.NewMatchOptionLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.NewMatchOptionRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.NewMatchOptionRepository;
import com.quasaza.chacha.app.util.GsonConverter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The helper is itself the worker thread, since every Thread.currentThread() != this check
 * compares the calling thread with this object to decide whether to queue the call or do the work.
 */
public class NewMatchOptionHelper extends AbstractThreadHelper {
    private static final Logger logger = LoggerFactory.getLogger(NewMatchOptionHelper.class);
    /**
     * Guards only the creation step in getInstance; initialize and exit lock on the instance
     * instead.
     */
    private static final Object lock = new Object(); // for double-checked locking

    /**
     * Message codes that NewMatchOptionHandler switches on; each must stay distinct, and a code
     * with no case in the switch is dropped without any effect.
     */
    private static final int ACTION_GET_ONLINE_OPTION = 2;
    private static final int ACTION_GET_MATCH_MODE = 3;
    private static final int ACTION_EXIT = 4;
    private static final int ACTION_REFRESH = 5;
    private static final int ACTION_SET_NEW_MATCH_OPTION = 6;
    private static final int ACTION_SET_ONLINE_OPTION = 8;
    private static final int ACTION_GET_TEXT_MATCH_OPTION = 18;
    private static final int ACTION_SET_TEXT_MATCH_OPTION = 19;
    private static final int ACTION_GET_MATCH_SEPARATE_OPTION = 20;
    private static final int ACTION_GET_VOICE_OPTION = 21;
    private static final int ACTION_SET_VOICE_OPTION = 22;

    // application variables
    private final NewMatchOptionRepository mNewMatchOptionRepository;

    // thread variables
    private OldUser mCurrentUser;

    // handler
    private NewMatchOptionHandler mHandler;

    /**
     * volatile so that a thread reading a non-null INSTANCE outside the lock also sees the handler
     * that was attached before it was published.
     */
    private static volatile NewMatchOptionHelper INSTANCE;

    /**
     * Only builds the repository from a remote and a local source; starting the thread and
     * attaching the handler are left to getInstance.
     */
    private NewMatchOptionHelper() {
        NewMatchOptionRemoteDataSource newMatchOptionRemoteDataSource = new NewMatchOptionRemoteDataSource();
        NewMatchOptionLocalDataSource newMatchOptionLocalDataSource = new NewMatchOptionLocalDataSource();
        mNewMatchOptionRepository = new NewMatchOptionRepository(newMatchOptionRemoteDataSource, newMatchOptionLocalDataSource);
    }

    /**
     * Double-checked creation: the helper is started before getLooper is asked for, the handler is
     * bound to that looper, and only then is INSTANCE assigned, so no caller gets a helper whose
     * mHandler is still null. After exit clears INSTANCE, the next call creates and starts a new
     * helper thread.
     */
    public static NewMatchOptionHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    NewMatchOptionHelper newMatchOptionHelper = new NewMatchOptionHelper();
                    newMatchOptionHelper.start();
                    newMatchOptionHelper.mHandler = new NewMatchOptionHandler(newMatchOptionHelper.getLooper(), newMatchOptionHelper);
                    INSTANCE = newMatchOptionHelper;
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Polls every 20 ms while the thread runs, until initialize has supplied a user. If the thread
     * stops first, the loop ends without a user and exit tears the helper down. An interrupt is
     * only printed and the polling continues.
     */
    @Override
    protected void ensureInitializeReadyLock() {
        while (isRunning()) {
            if (mCurrentUser != null) {
                return;
            }
            try {
                // TODO: Better than loop
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // If thread already stop cannot ensure initialize done
        exit();
    }

    /**
     * Stores the user that every later repository call is given and returns this, so calls chain
     * as getInstance().initialize(user). Nothing rejects null here; a null user keeps
     * ensureInitializeReadyLock waiting.
     */
    public synchronized NewMatchOptionHelper initialize(OldUser user) {
        mCurrentUser = user;
        return this;
    }

    /**
     * Shutdown runs in two passes: stopThread runs on whichever thread calls, and off the worker
     * thread the teardown is queued as ACTION_EXIT, which re-enters this method on the worker.
     */
    public final synchronized void exit() {
        stopThread();

        if (Thread.currentThread() != this) {
            logger.debug("exit() = worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_EXIT);
            return;
        }

        // On the worker thread, quitting the looper ends the loop. Releasing the handler makes any
        // message still dispatched log and return instead of calling into this helper. Clearing
        // INSTANCE lets getInstance build a new helper.
        logger.debug("exit() > start");

        // Shutdown Thread
        getLooper().quit();

        // Destroy handler
        mHandler.release();

        // Clear application variables
        mCurrentUser = null;

        // Clear instance
        INSTANCE = null;
        logger.debug("exit() > end");
    }

    /**
     * Writes one match option. The option and callback travel as Object[]{option, callback}, the
     * order the ACTION_SET_NEW_MATCH_OPTION case reads them back in.
     */
    public void setNewMatchOption(NewMatchOption newMatchOption, final BaseSetObjectCallback<NewMatchOption> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("setNewMatchOption({}) - worker thread asynchronously", callback);
            Message msg = new Message();
            msg.what = ACTION_SET_NEW_MATCH_OPTION;
            msg.obj = new Object[]{newMatchOption, callback};
            mHandler.sendMessage(msg);
            return;
        }

        // The repository callback adds to this list only on success, and onError adds nothing, so
        // a list still empty after safeWait is what selects the error path below.
        final List<NewMatchOption> results = new ArrayList<>();
        // Called before the repository request starts, and safeWait only after it, so the
        // callback's safeNotify cannot run ahead of this preparation.
        safePrepare();

        mNewMatchOptionRepository.setNewMatchOption(mCurrentUser, newMatchOption, new BaseDataSource.SetDataSourceCallback<NewMatchOption>() {
            @Override
            public void onUpdated(@NonNull NewMatchOption newMatchOption) {
                logger.debug("setNewMatchOption succeed {}", newMatchOption);
                results.add(newMatchOption);
                safeNotify();
            }

            @Override
            public void onError() {
                logger.error("onError");
                safeNotify();
            }
        });

        // Blocks the worker thread until one of the two repository callbacks has called
        // safeNotify; while it waits, later queued messages stay in the looper's queue.
        safeWait();

        // The outcome is delivered to the caller's callback on the UI thread, not on this worker.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    callback.onError("failed to set new match option");
                } else {
                    callback.onFinished(results.get(0));
                }
            }
        });
    }

    /**
     * Reads the online option. onDataNotAvailable leaves the list empty, so the caller then gets
     * onError with a fixed message.
     */
    public void getOnlineOption(final BaseGetObjectCallback<OnlineOption> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getOnlineOption({}) - worker thread asynchronously", callback);
            Message msg = new Message();
            msg.what = ACTION_GET_ONLINE_OPTION;
            msg.obj = callback;
            mHandler.sendMessage(msg);
            return;
        }
        final List<OnlineOption> results = new ArrayList<>();
        safePrepare();

        mNewMatchOptionRepository.getOnlineOption(mCurrentUser, new BaseDataSource.GetDataSourceCallback<OnlineOption>() {
            @Override
            public void onLoaded(@NonNull OnlineOption onlineOption) {
                results.add(onlineOption);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("onDataNotAvailable");
                safeNotify();
            }
        });

        safeWait();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    callback.onError("can not get online option");
                } else {
                    callback.onFetched(results.get(0));
                }
            }
        });
    }

    /**
     * Same flow as setNewMatchOption; the payload order {option, callback} matches the
     * ACTION_SET_ONLINE_OPTION case in the handler.
     */
    public void setOnlineOption(OnlineOption onlineOption, final BaseSetObjectCallback<OnlineOption> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("setOnlineOption({}) - worker thread asynchronously", callback);
            Message msg = new Message();
            msg.what = ACTION_SET_ONLINE_OPTION;
            msg.obj = new Object[]{onlineOption, callback};
            mHandler.sendMessage(msg);
            return;
        }

        final List<OnlineOption> results = new ArrayList<>();
        safePrepare();

        mNewMatchOptionRepository.setOnlineOption(mCurrentUser, onlineOption, new BaseDataSource.SetDataSourceCallback<OnlineOption>() {
            @Override
            public void onUpdated(@NonNull OnlineOption onlineOption) {
                logger.debug("setOnlineOption succeed {}", onlineOption);
                results.add(onlineOption);
                safeNotify();
            }

            @Override
            public void onError() {
                logger.error("onError");
                safeNotify();
            }
        });

        safeWait();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    callback.onError("failed to set online option");
                } else {
                    callback.onFinished(results.get(0));
                }
            }
        });
    }

    /**
     * Read flow as in getOnlineOption; the callback receives the single MatchSeparateOption the
     * repository loads, or onError if none comes.
     */
    public void getMatchSeparateOption(final BaseGetObjectCallback<MatchSeparateOption> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getDiscoverMode({}) - worker thread asynchronously", callback);
            Message msg = new Message();
            msg.what = ACTION_GET_MATCH_SEPARATE_OPTION;
            msg.obj = callback;
            mHandler.sendMessage(msg);
            return;
        }

        final List<MatchSeparateOption> results = new ArrayList<>();
        safePrepare();

        mNewMatchOptionRepository.getMatchSeparateOption(mCurrentUser, new BaseDataSource.GetDataSourceCallback<MatchSeparateOption>() {
            @Override
            public void onLoaded(@NonNull MatchSeparateOption matchSeparateOption) {
                results.add(matchSeparateOption);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("onDataNotAvailable");
                safeNotify();
            }
        });
        safeWait();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    callback.onError("can not get app notice information");
                } else {
                    callback.onFetched(results.get(0));
                }
            }
        });
    }

    /**
     * The nearby filter, kept among the match options under "NEARBY_OPTION" (see
     * NearbyOption.getNewMatchOption). With none stored, the callback gets onError.
     */
    public void getMatchOption(final BaseGetObjectCallback<NearbyOption> callback) {
        // Unlike the other methods this queues a Runnable rather than a Message, so it needs no
        // action code, and the handler's switch never sees it.
        if (Thread.currentThread() != this) {
            logger.debug("getMatchOption({}) - worker thread asynchronously", callback);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    getMatchOption(callback);
                }
            });
            return;
        }

        final List<NearbyOption> results = new ArrayList<>();
        safePrepare();

        // The repository returns all stored match options keyed by name, and only the
        // NEARBY_OPTION entry is used, its option string parsed as JSON. A map without that key,
        // or a parse that yields null, both leave the list empty and end in onError.
        mNewMatchOptionRepository.getNewMatchOption(mCurrentUser, new BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>>() {
            @Override
            public void onLoaded(@NonNull Map<String, NewMatchOption> data) {
                NewMatchOption newMatchOption = data.get("NEARBY_OPTION");
                if (newMatchOption != null) {
                    NearbyOption nearbyOption = GsonConverter.fromJson(newMatchOption.getOption(), NearbyOption.class);
                    if (nearbyOption != null) {
                        results.add(nearbyOption);
                    }
                }
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("onDataNotAvailable");
                safeNotify();
            }
        });

        safeWait();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    callback.onError("can not get nearby option");
                } else {
                    callback.onFetched(results.get(0));
                }
            }
        });
    }

    /**
     * Stores the nearby filter as its "NEARBY_OPTION" match option; the callback gets the option
     * passed in once it is saved.
     */
    public void saveNearbyOption(final NearbyOption nearbyOption, final BaseSetObjectCallback<NearbyOption> callback) {
        // No thread check here: setNewMatchOption does the hand-off to the worker. On success the
        // caller gets back the NearbyOption it passed in, not the NewMatchOption the repository
        // returned.
        setNewMatchOption(nearbyOption.getNewMatchOption(), new BaseSetObjectCallback<NewMatchOption>() {
            @Override
            public void onFinished(NewMatchOption object) {
                callback.onFinished(nearbyOption);
            }

            @Override
            public void onError(String reason) {
                callback.onError(reason);
            }
        });
    }

    /**
     * The discover mode arrives as a plain String through the same queue, wait and UI-thread
     * delivery as the other reads.
     */
    public void getDiscoverMode(final BaseGetObjectCallback<String> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getDiscoverMode({}) - worker thread asynchronously", callback);
            Message msg = new Message();
            msg.what = ACTION_GET_MATCH_MODE;
            msg.obj = callback;
            mHandler.sendMessage(msg);
            return;
        }

        final List<String> results = new ArrayList<>();
        safePrepare();

        mNewMatchOptionRepository.getDiscoverMode(mCurrentUser, new BaseDataSource.GetDataSourceCallback<String>() {
            @Override
            public void onLoaded(@NonNull String discoverModel) {
                results.add(discoverModel);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("onDataNotAvailable");
                safeNotify();
            }
        });

        safeWait();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    callback.onError("can not get app notice information");
                } else {
                    callback.onFetched(results.get(0));
                }
            }
        });
    }

    /**
     * Same write flow as setOnlineOption; the payload order {option, callback} matches the
     * ACTION_SET_TEXT_MATCH_OPTION case.
     */
    public void setTextMatchOption(TextMatchOption textMatchOption, final BaseSetObjectCallback<TextMatchOption> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("setVoiceOption({}) - worker thread asynchronously", callback);
            Message msg = new Message();
            msg.what = ACTION_SET_TEXT_MATCH_OPTION;
            msg.obj = new Object[]{textMatchOption, callback};
            mHandler.sendMessage(msg);
            return;
        }

        final List<TextMatchOption> results = new ArrayList<>();
        safePrepare();

        mNewMatchOptionRepository.setTextMatchOption(mCurrentUser, textMatchOption, new BaseDataSource.SetDataSourceCallback<TextMatchOption>() {
            @Override
            public void onUpdated(@NonNull TextMatchOption textMatchOption) {
                logger.debug("setOnlineOption succeed {}", textMatchOption);
                results.add(textMatchOption);
                safeNotify();
            }

            @Override
            public void onError() {
                logger.error("onError");
                safeNotify();
            }
        });

        safeWait();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    callback.onError("failed to set online option");
                } else {
                    callback.onFinished(results.get(0));
                }
            }
        });
    }

    /**
     * Same flow as getOnlineOption, without logging on either path.
     */
    public void getTextMatchOption(final BaseGetObjectCallback<TextMatchOption> callback) {
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = ACTION_GET_TEXT_MATCH_OPTION;
            msg.obj = callback;
            mHandler.sendMessage(msg);
            return;
        }

        final List<TextMatchOption> results = new ArrayList<>();
        safePrepare();

        mNewMatchOptionRepository.getTextMatchOption(mCurrentUser, new BaseDataSource.GetDataSourceCallback<TextMatchOption>() {
            @Override
            public void onLoaded(@NonNull TextMatchOption textMatchOption) {
                results.add(textMatchOption);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                safeNotify();
            }
        });

        safeWait();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    callback.onError("can not get textMatch option");
                } else {
                    callback.onFetched(results.get(0));
                }
            }
        });
    }

    /**
     * The voice match filter, read like the text match one.
     */
    public void getVoiceOption(final BaseGetObjectCallback<VoiceOption> callback) {
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = ACTION_GET_VOICE_OPTION;
            msg.obj = callback;
            mHandler.sendMessage(msg);
            return;
        }

        // As in every read, only the first loaded value is delivered, and a missing one turns into
        // onError.
        final List<VoiceOption> results = new ArrayList<>();
        safePrepare();

        mNewMatchOptionRepository.getVoiceOption(mCurrentUser, new BaseDataSource.GetDataSourceCallback<VoiceOption>() {
            @Override
            public void onLoaded(@NonNull VoiceOption voiceOption) {
                results.add(voiceOption);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                safeNotify();
            }
        });

        safeWait();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    callback.onError("can not get voice option");
                } else {
                    callback.onFetched(results.get(0));
                }
            }
        });
    }

    /**
     * Payload order {option, callback} must stay in step with the ACTION_SET_VOICE_OPTION cast in
     * the handler.
     */
    public void setVoiceOption(VoiceOption voiceOption, final BaseSetObjectCallback<VoiceOption> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("setVoiceOption({}) - worker thread asynchronously", callback);
            Message msg = new Message();
            msg.what = ACTION_SET_VOICE_OPTION;
            msg.obj = new Object[]{voiceOption, callback};
            mHandler.sendMessage(msg);
            return;
        }

        final List<VoiceOption> results = new ArrayList<>();
        safePrepare();

        mNewMatchOptionRepository.setVoiceOption(mCurrentUser, voiceOption, new BaseDataSource.SetDataSourceCallback<VoiceOption>() {
            @Override
            public void onUpdated(@NonNull VoiceOption updatedOption) {
                // The callback later receives updatedOption, the object the repository reports,
                // not the voiceOption argument.
                results.add(updatedOption);
                safeNotify();
            }

            @Override
            public void onError() {
                safeNotify();
            }
        });

        safeWait();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    callback.onError("failed to set voice option");
                } else {
                    callback.onFinished(results.get(0));
                }
            }
        });
    }

    /** Same as {@link #setVoiceOption}. */
    public void saveVoiceOption(VoiceOption voiceOption, final BaseSetObjectCallback<VoiceOption> callback) {
        setVoiceOption(voiceOption, callback);
    }

    /**
     * Runs without waiting and without a callback: on the worker thread it only asks the
     * repository to refresh.
     */
    public void refresh() {
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_REFRESH);
            return;
        }
        mNewMatchOptionRepository.refresh();
    }

    /**
     * Runs on the helper's looper, so each case calls back into the helper from the worker thread.
     * There the Thread.currentThread() check passes and the real work happens. It holds the helper
     * only until release.
     */
    @NBSInstrumented
    private static class NewMatchOptionHandler extends Handler {
        private NewMatchOptionHelper mHelper;

        public NewMatchOptionHandler(Looper looper, NewMatchOptionHelper helper) {
            super(looper);
            mHelper = helper;
        }

        @Override
        public void handleMessage(Message msg) {
            // mHelper stays non-null until exit calls release; messages handled after that are
            // logged and dropped here.
            if (mHelper == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }
            // msg.obj is cast without checks, so each sender must supply exactly what its case
            // expects: the callback alone for reads, Object[]{option, callback} for writes, and
            // nothing for exit and refresh.
            switch (msg.what) {
                case ACTION_GET_ONLINE_OPTION:
                    mHelper.getOnlineOption((BaseGetObjectCallback<OnlineOption>) msg.obj);
                    break;
                case ACTION_GET_MATCH_MODE:
                    mHelper.getDiscoverMode((BaseGetObjectCallback<String>) msg.obj);
                    break;
                case ACTION_EXIT:
                    // Arrives from exit() on another thread; this call runs on the worker, so exit
                    // takes its teardown branch.
                    mHelper.exit();
                    break;
                case ACTION_REFRESH:
                    mHelper.refresh();
                    break;
                case ACTION_SET_NEW_MATCH_OPTION:
                    Object[] args = (Object[]) msg.obj;
                    mHelper.setNewMatchOption((NewMatchOption) args[0], (BaseSetObjectCallback<NewMatchOption>) args[1]);
                    break;
                case ACTION_SET_ONLINE_OPTION:
                    Object[] args2 = (Object[]) msg.obj;
                    mHelper.setOnlineOption((OnlineOption) args2[0], (BaseSetObjectCallback<OnlineOption>) args2[1]);
                    break;
                case ACTION_GET_TEXT_MATCH_OPTION:
                    mHelper.getTextMatchOption((BaseGetObjectCallback<TextMatchOption>) msg.obj);
                    break;
                case ACTION_SET_TEXT_MATCH_OPTION:
                    Object[] args3 = (Object[]) msg.obj;
                    mHelper.setTextMatchOption((TextMatchOption) args3[0], (BaseSetObjectCallback<TextMatchOption>) args3[1]);
                    break;
                case ACTION_GET_VOICE_OPTION:
                    mHelper.getVoiceOption((BaseGetObjectCallback<VoiceOption>) msg.obj);
                    break;
                case ACTION_SET_VOICE_OPTION:
                    Object[] args4 = (Object[]) msg.obj;
                    mHelper.setVoiceOption((VoiceOption) args4[0], (BaseSetObjectCallback<VoiceOption>) args4[1]);
                    break;
                case ACTION_GET_MATCH_SEPARATE_OPTION:
                    mHelper.getMatchSeparateOption((BaseGetObjectCallback<MatchSeparateOption>) msg.obj);
                    break;
            }
        }

        /**
         * Called from exit on the worker thread; from then on handleMessage ignores every message.
         */
        public void release() {
            mHelper = null;
        }
    }
}
