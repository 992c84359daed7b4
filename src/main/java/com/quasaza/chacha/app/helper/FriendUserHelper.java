/*
 * Runs friend-list operations for the current user on the helper's own worker thread and reports
 * each result on the UI thread. Every public operation first checks whether it is already on that
 * thread. If not, it packs its arguments into a Message, and FriendUserHandler replays the same
 * call there. On the worker thread it calls FriendUserRepository, blocks with safePrepare and
 * safeWait until a repository callback calls safeNotify, then posts the outcome through
 * runOnUiThread. initialize must supply the current user, and exit tears down the looper and the
 * singleton so the next getInstance builds a fresh helper.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.remote.FriendUserRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.FriendUserRepository;
import com.quasaza.chacha.app.event.UpdateFriendUnreadCountEvent;
import com.quasaza.chacha.app.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FriendUserHelper extends AbstractThreadHelper {
    private static final Logger logger = LoggerFactory.getLogger(FriendUserHelper.class);

    /**
     * Guards only the creation step in getInstance; INSTANCE is volatile so the unsynchronized
     * first check sees a fully built helper.
     */
    private static final Object lock = new Object();
    private static volatile FriendUserHelper INSTANCE = null;

    /**
     * Message codes for FriendUserHandler; each must stay distinct, since handleMessage picks the
     * call to replay by this value alone.
     */
    private static final int ACTION_EXIT = 1;
    private static final int ACTION_REFRESH_FRIEND_COUNT = 2;
    private static final int ACTION_GET_FRIEND_COUNT = 3;
    private static final int ACTION_GET_NEW_FRIEND_LIST = 4;
    private static final int ACTION_GET_ALL_FRIEND_LIST = 5;
    private static final int ACTION_DELETE_FRIEND_USER = 6;
    private static final int ACTION_SET_FRIEND_USER = 7;
    private static final int ACTION_GET_TOTAL_FRIEND_LIST = 8;
    private static final int ACTION_CLEAR_FRIEND_COUNT = 9;
    private static final int ACTION_DELETE_CONTAIN_FRIEND_USER = 16;

    /**
     * Bound to this thread's looper, so every message it queues runs on the helper thread; set in
     * getInstance after start() and released in exit().
     */
    private FriendUserHandler mHandler;

    private FriendUserRepository mFriendUserRepository;

    /**
     * User that every repository call is made for; null until initialize and again after exit.
     */
    private OldUser mCurrentUser;

    private FriendUserHelper() {
        mFriendUserRepository = new FriendUserRepository(new FriendUserRemoteDataSource());
    }

    /**
     * Double-checked creation: the thread is started and the handler attached before INSTANCE is
     * published, so no caller can get a helper whose mHandler is still null.
     */
    public static FriendUserHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    FriendUserHelper helper = new FriendUserHelper();
                    helper.start();
                    // getLooper() is read only after start(), because the looper belongs to the
                    // running thread.
                    helper.mHandler = new FriendUserHandler(helper.getLooper(), helper);
                    INSTANCE = helper;
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns this so callers can chain getInstance().initialize(user) with an operation.
     */
    public synchronized FriendUserHelper initialize(@NonNull OldUser currentUser) {
        mCurrentUser = currentUser;
        return this;
    }

    /**
     * Off the worker thread this only queues the request and returns at once; the repository clear
     * and the event happen later on the worker thread.
     */
    public void clearFriendCount() {
        if (Thread.currentThread() != this) {
            logger.debug("clearFriendCount() - worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_CLEAR_FRIEND_COUNT);
            return;
        }
        mFriendUserRepository.clearFriendCount();
        // Subscribers hear of the change only after the repository clear has run, because both
        // steps run in order on the worker thread.
        EventBus.getDefault().post(new UpdateFriendUnreadCountEvent());
    }

    public void refresh() {
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_REFRESH_FRIEND_COUNT);
            return;
        }
        mFriendUserRepository.refresh();
    }

    /**
     * Finds one friend by uid in the full list from getTotalFriendList rather than asking the
     * repository directly; a failed load and an empty list both end in onError("no friend list"),
     * while a list without that uid ends in onError("null friend user").
     */
    public void getFriendUser(long uid, BaseGetObjectCallback<OldMatchUser> callback) {
        getTotalFriendList(new BaseGetObjectCallback<List<OldMatchUser>>() {
            @Override
            public void onFetched(List<OldMatchUser> old) {
                if (!old.isEmpty()) {
                    OldMatchUser finalResult = null;
                    // Linear scan that stops at the first match; with uids 5, 9, 9 and uid 9, the
                    // second entry is returned.
                    for(OldMatchUser user : old) {
                        if (user.getUid() == uid) {
                            finalResult = user;
                            break;
                        }
                    }
                    // Copied into a final local so the Runnable below can capture it, since
                    // finalResult is reassigned in the loop.
                    OldMatchUser finalResult2 = finalResult;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (finalResult2 != null) {
                                callback.onFetched(finalResult2);
                            } else {
                                callback.onError("null friend user");
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError("no friend list");
                        }
                    });
                }
            }

            @Override
            public void onError(String cause) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError("no friend list");
                    }
                });
            }
        });
    }

    /**
     * The value the repository loads is handed to callback.onFetched; onDataNotAvailable leaves
     * results empty, so callback.onError fires instead.
     */
    public void getFriendCount(BaseGetObjectCallback<Integer> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getFriendCount() - worker thread asynchronously");
            // The callback travels in an Object[] as msg.obj; FriendUserHandler reads it back from
            // index 0.
            Message message = new Message();
            message.what = ACTION_GET_FRIEND_COUNT;
            message.obj = new Object[] {callback};
            mHandler.sendMessage(message);
            return;
        }
        // Collects the asynchronous answer; an effectively final list lets the anonymous callback
        // hand a value out to this stack frame.
        final List<Integer> results = new ArrayList<>();
        // Block the worker thread until the repository answers.
        safePrepare();
        // safePrepare is called before the request is issued, so the safeNotify from either
        // callback branch pairs with the safeWait that follows.
        mFriendUserRepository.getFriendCount(mCurrentUser,
                new BaseDataSource.GetDataSourceCallback<Integer>() {
                    @Override
                    public void onLoaded(@NonNull Integer old) {
                        results.add(old);
                        safeNotify();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        // Notifies even when no data is available; without it nothing would
                        // release the safeWait below.
                        safeNotify();
                    }
                });
        safeWait();
        // Example: the repository loads 4, results is [4], and callback.onFetched(4) runs on the
        // UI thread; after onDataNotAvailable results is [] and callback.onError("no friend
        // count") runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ListUtil.isEmpty(results) || results.get(0) == null) {
                    callback.onError("no friend count");
                } else {
                    callback.onFetched(results.get(0));
                }
            }
        });
    }

    /**
     * Removes targetUid through the repository's deleteContainFriendUser; the Boolean it reports,
     * true or false, is passed to onFinished unchanged, and onError is used only when the
     * repository reports an error.
     */
    public void deleteContainFriendUser(final long targetUid, final BaseSetObjectCallback<Boolean> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("deleteContainFriendUser() - worker thread asynchronously");
            Message message = new Message();
            message.what = ACTION_DELETE_CONTAIN_FRIEND_USER;
            // targetUid is boxed to Long here and unboxed by the (long) cast in handleMessage.
            message.obj = new Object[] {targetUid, callback};
            mHandler.sendMessage(message);
            return;
        }
        final List<Boolean> results = new ArrayList<>();
        safePrepare();
        mFriendUserRepository.deleteContainFriendUser(mCurrentUser, targetUid,
                new BaseDataSource.SetDataSourceCallback<Boolean>() {
            @Override
            public void onUpdated(@NonNull Boolean old) {
                results.add(old);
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
                if (!results.isEmpty()) {
                    callback.onFinished(results.get(0));
                } else {
                    callback.onError("failed to delete OldMatchUser uid=" + targetUid);
                }
            }
        });
    }

    /**
     * Same blocking pattern as deleteContainFriendUser, but calls the repository's
     * deleteFriendUser.
     */
    public void deleteNewFriendUser(final long uid, final BaseSetObjectCallback<Boolean> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("deleteFriendUser() - worker thread asynchronously");
            Message message = new Message();
            message.what = ACTION_DELETE_FRIEND_USER;
            message.obj = new Object[] {uid, callback};
            mHandler.sendMessage(message);
            return;
        }
        final List<Boolean> results = new ArrayList<>();
        safePrepare();
        mFriendUserRepository.deleteFriendUser(mCurrentUser, uid,
                new BaseDataSource.SetDataSourceCallback<Boolean>() {
                    @Override
                    public void onUpdated(@NonNull Boolean old) {
                        results.add(old);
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
                if (!results.isEmpty()) {
                    callback.onFinished(results.get(0));
                } else {
                    callback.onError("failed to delete OldMatchUser uid=" + uid);
                }
            }
        });
    }

    /**
     * Stores old through the repository and hands callback.onFinished the OldMatchUser the
     * repository reports, not the argument.
     */
    public void setFriendUser(OldMatchUser old, BaseSetObjectCallback<OldMatchUser> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("setFriendUser() - worker thread asynchronously");
            Message message = new Message();
            message.what = ACTION_SET_FRIEND_USER;
            message.obj = new Object[] {old, callback};
            mHandler.sendMessage(message);
            return;
        }
        final List<OldMatchUser> results = new ArrayList<>();
        safePrepare();
        mFriendUserRepository.setFriendUser(mCurrentUser, old,
                new BaseDataSource.SetDataSourceCallback<OldMatchUser>() {
                    @Override
                    public void onUpdated(@NonNull OldMatchUser old) {
                        results.add(old);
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
                    callback.onError("error on set matchuser");
                } else {
                    callback.onFinished(results.get(0));
                }
            }
        });
    }

    /**
     * isRefresh is forwarded to the repository unchanged; an empty list from onLoaded is treated
     * the same as onDataNotAvailable and reported as an error.
     */
    public void getNewFriendList(boolean isRefresh, BaseGetObjectCallback<List<OldMatchUser>> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getNewFriendList() - worker thread asynchronously");
            Message message = new Message();
            message.what = ACTION_GET_NEW_FRIEND_LIST;
            message.obj = new Object[] {isRefresh, callback};
            mHandler.sendMessage(message);
            return;
        }
        final List<OldMatchUser> results = new ArrayList<>();
        safePrepare();
        mFriendUserRepository.getNewFriendList(mCurrentUser, isRefresh,
                new BaseDataSource.GetDataSourceCallback<List<OldMatchUser>>() {
                    @Override
                    public void onLoaded(@NonNull List<OldMatchUser> old) {
                        // addAll copies the loaded entries into results, so the list given to the
                        // callback is this helper's ArrayList.
                        results.addAll(old);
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
                    callback.onError("no new friend list");
                } else {
                    callback.onFetched(results);
                }
            }
        });
    }

    /**
     * Reads the same repository list as getAllFriendList, with isRefresh fixed to false.
     */
    public void getTotalFriendList(BaseGetObjectCallback<List<OldMatchUser>> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getNewFriendList() - worker thread asynchronously");
            Message message = new Message();
            message.what = ACTION_GET_TOTAL_FRIEND_LIST;
            message.obj = new Object[] {callback};
            mHandler.sendMessage(message);
            return;
        }
        final List<OldMatchUser> results = new ArrayList<>();
        safePrepare();
        mFriendUserRepository.getAllFriendList(mCurrentUser, false,
                new BaseDataSource.GetDataSourceCallback<List<OldMatchUser>>() {
                    @Override
                    public void onLoaded(@NonNull List<OldMatchUser> old) {
                        results.addAll(old);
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
                    callback.onError("no new friend list");
                } else {
                    callback.onFetched(results);
                }
            }
        });
    }

    /**
     * Unlike the sibling methods, the empty check is made on the worker thread and one of two
     * Runnables is posted; the outcome is the same: no entries gives onError, otherwise onFetched
     * with results.
     */
    public void getAllFriendList(boolean isRefresh, BaseGetObjectCallback<List<OldMatchUser>> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getAllFriendList() - worker thread asynchronously");
            Message message = new Message();
            message.what = ACTION_GET_ALL_FRIEND_LIST;
            message.obj = new Object[] {isRefresh, callback};
            mHandler.sendMessage(message);
            return;
        }
        final List<OldMatchUser> results = new ArrayList<>();
        safePrepare();
        mFriendUserRepository.getAllFriendList(mCurrentUser, isRefresh,
                new BaseDataSource.GetDataSourceCallback<List<OldMatchUser>>() {
                    @Override
                    public void onLoaded(@NonNull List<OldMatchUser> old) {
                        results.addAll(old);
                        safeNotify();
                    }

                    @Override
                    public void onDataNotAvailable() {
                        safeNotify();
                    }
                });
        safeWait();
        if (results.isEmpty()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onError("no all friend list");
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFetched(results);
                }
            });
        }

    }

    /**
     * Replays queued calls on the helper thread; because it runs there, each replayed method takes
     * its direct path instead of queuing again.
     */
    private static class FriendUserHandler extends Handler {

        private FriendUserHelper mHelper;

        public FriendUserHandler(Looper looper, FriendUserHelper helper) {
            super(looper);
            mHelper = helper;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // After release() any message still queued is dropped here instead of calling into a
            // torn-down helper.
            if (mHelper == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }
            // Null for the empty messages (exit, refresh, clear count), which never read args; for
            // the others the array order matches what the sender packed.
            Object[] args = (Object[]) msg.obj;
            // A code with no matching case is ignored without logging.
            switch (msg.what) {
                case ACTION_EXIT:
                    mHelper.exit();
                    break;
                case ACTION_REFRESH_FRIEND_COUNT:
                    mHelper.refresh();
                    break;
                case ACTION_GET_FRIEND_COUNT:
                    mHelper.getFriendCount((BaseGetObjectCallback<Integer>) args[0]);
                    break;
                case ACTION_GET_NEW_FRIEND_LIST:
                    mHelper.getNewFriendList((boolean) args[0],
                            (BaseGetObjectCallback<List<OldMatchUser>>) args[1]);
                    break;
                case ACTION_GET_ALL_FRIEND_LIST:
                    mHelper.getAllFriendList((boolean) args[0],
                            (BaseGetObjectCallback<List<OldMatchUser>>) args[1]);
                    break;
                case ACTION_DELETE_FRIEND_USER:
                    mHelper.deleteNewFriendUser((long) args[0],
                            (BaseSetObjectCallback<Boolean>) args[1]);
                    break;
                case ACTION_SET_FRIEND_USER:
                    mHelper.setFriendUser((OldMatchUser) args[0],
                            (BaseSetObjectCallback<OldMatchUser>) args[1]);
                    break;
                case ACTION_GET_TOTAL_FRIEND_LIST:
                    mHelper.getTotalFriendList((BaseGetObjectCallback<List<OldMatchUser>>) args[0]);
                    break;
                case ACTION_CLEAR_FRIEND_COUNT:
                    mHelper.clearFriendCount();
                    break;
                case ACTION_DELETE_CONTAIN_FRIEND_USER:
                    mHelper.deleteContainFriendUser((long) args[0], (BaseSetObjectCallback<Boolean>) args[1]);
                    break;
            }
        }

        /**
         * Called from exit on the worker thread; clearing mHelper makes handleMessage stop
         * forwarding.
         */
        public void release() {
            mHelper = null;
        }
    }

    @Override
    protected void ensureInitializeReadyLock() {
        while (isRunning() && mCurrentUser == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // an interrupted sleep just keeps polling
            }
            logger.debug("wait for currentUser in " + getClass().getSimpleName());
        }
        if (!isRunning()) {
            exit();
        }
    }
    /**
     * stopThread runs before the thread check, so a caller on any thread marks the helper stopped
     * at once; the rest must run on the worker thread, so from elsewhere ACTION_EXIT is queued and
     * handleMessage calls exit again there.
     */
    public final void exit() {
        stopThread();
        if (Thread.currentThread() != this) {
            logger.debug("exit() = worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_EXIT);
            return;
        }
        logger.debug("exit() > start");
        // Quitting the looper ends message processing; release and clearing INSTANCE then make the
        // next getInstance create a new helper and thread.
        getLooper().quit();
        mHandler.release();
        mCurrentUser = null;
        INSTANCE = null;
        logger.debug("exit() > end");
    }
}
