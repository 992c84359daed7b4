/*
 * Moves every read and write of relation users onto this helper's own thread. A public method
 * called from another thread posts a Message to a RelationUserHandler, created on first use over
 * the worker's looper, and the handler calls the same method again on the worker, which then asks
 * OldRelationUserRepository. The list reads and setRelationUser block the worker until the
 * repository answers and then report to the caller on the UI thread, while refresh only calls the
 * repository. The worker waits in ensureInitializeReadyLock until setCurrentUser supplies a user,
 * and exit tears down the looper, handler and singleton.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.OldRelationUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.local.OldRelationUserLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.OldRelationUserRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.OldRelationUserRepository;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * manage all request to get/set OldRelationUser object
 * 获取或修改关系对象的请求都交给此单例提交
 */
@Deprecated
public class RelationUserHelper extends AbstractThreadHelper {
    private static final Logger logger = LoggerFactory.getLogger(RelationUserHelper.class);
    private final static Object lock = new Object();

    /**
     * Message codes dispatched by RelationUserHandler, so each value must be distinct.
     */
    private static final int MSG_GET_FRIEND_LIST = 1;
    private static final int MSG_GET_RELATION_USER_LIST = 2;
    private static final int MSG_REFRESH = 3;
    private static final int MSG_SET_RELATION_USER = 5;
    private static final int MSG_EXIT = 6;

    private static RelationUserHelper instance;

    private RelationUserHelper() {
    }

    private OldUser currentUser;
    /**
     * Built once for each helper, with the local source passed first and the remote source second.
     */
    private OldRelationUserRepository repository =
            new OldRelationUserRepository(new OldRelationUserLocalDataSource(), new OldRelationUserRemoteDataSource());
    private RelationUserHandler handler;

    /**
     * Creates the handler on first use, bound to the worker's looper. It is synchronized so that
     * concurrent first calls share one handler, and every post and teardown goes through it.
     */
    private synchronized RelationUserHandler workerHandler() {
        if (handler == null) {
            handler = new RelationUserHandler(getLooper(), this);
        }
        return handler;
    }


    @Override
    protected void ensureInitializeReadyLock() {
        // Polls every 20 ms. An interrupt is printed, and polling continues while the thread is
        // still running.
        while (isRunning() && currentUser == null) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            logger.debug("wait for currentUser in " + getClass().getSimpleName());
        }
        // If the loop ended because the thread stopped rather than because a user arrived, the
        // helper tears itself down.
        if (!isRunning()) {
            exit();
        }
    }

    /**
     * The worker does not get past ensureInitializeReadyLock until this has been called.
     */
    public synchronized RelationUserHelper setCurrentUser(@NonNull OldUser currentUser) {
        this.currentUser = currentUser;
        return this;
    }

    /**
     * exit this helper.
     * free all the resource like helper, handler and so on
     */
    public final void exit() {
        // Marking the helper stopped first ends any pending ensureInitializeReadyLock loop.
        stopThread();

        // From any other thread, teardown is posted to the worker. The MSG_EXIT case then calls
        // exit again on the worker, where the steps below run.
        if (Thread.currentThread() != this) {
            logger.debug("exit() = worker thread asynchronously");
            workerHandler().sendEmptyMessage(MSG_EXIT);
            return;
        }

        logger.debug("exit() > start");
        // Quitting the looper ends message handling. workerHandler() then supplies the handler,
        // creating one if none existed, and release detaches it so late messages are dropped.
        getLooper().quit();
        workerHandler().release();
        currentUser = null;
        // Clearing the static field drops the singleton reference to this helper.
        instance = null;
        logger.debug("exit() > end");
    }


    /**
     * get Friend list.
     */
    public void getFriendList(BaseGetObjectCallback<List<OldRelationUser>> callback) {
        // The callback itself is the message object here, unlike the Object[] that setRelationUser
        // posts.
        if (Thread.currentThread() != this) {
            logger.debug("getFriendList() - worker thread asynchronously");
            Message msg = new Message();
            msg.what = MSG_GET_FRIEND_LIST;
            msg.obj = callback;
            workerHandler().sendMessage(msg);
            return;
        }

        // The repository callback fills this list, and it is read only after the wait. When no
        // data exists it stays empty.
        final List<OldRelationUser> results = new ArrayList<>();
        safePrepare();
        repository.getFriendList(currentUser, new BaseDataSource.GetDataSourceCallback<List<OldRelationUser>>() {
            @Override
            public void onLoaded(@NonNull List<OldRelationUser> oldUsers) {
                results.addAll(oldUsers);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                // Missing data is logged, not reported: the caller still receives onFetched with
                // an empty list.
                logger.warn("there is no such data");
                safeNotify();
            }
        });
        // Both repository outcomes call safeNotify, so the wait ends whichever way the repository
        // answers. Until then the worker handles no other message.
        safeWait();
        final BaseGetObjectCallback callback2 = callback;
        // The callback runs on the UI thread, not on the worker.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback2.onFetched(results);
            }
        });
    }



    /**
     * get total OldRelationUserList
     */
    public void getRelationUserList(BaseGetObjectCallback<List<OldRelationUser>> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("getRelationUserList() - worker thread asynchronously");
            Message msg = new Message();
            msg.what = MSG_GET_RELATION_USER_LIST;
            msg.obj = callback;
            workerHandler().sendMessage(msg);
            return;
        }

        // The list stays empty when the repository reports no data.
        final List<OldRelationUser> results = new ArrayList<>();
        // Blocks like getFriendList. On failure, the caller receives an empty list.
        safePrepare();
        repository.getRelationUserList(currentUser, new BaseDataSource.GetDataSourceCallback<List<OldRelationUser>>() {
            @Override
            public void onLoaded(@NonNull List<OldRelationUser> oldUsers) {
                results.addAll(oldUsers);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("there is no such data");
                safeNotify();
            }
        });
        safeWait();
        final BaseGetObjectCallback callback2 = callback;
        // The callback runs on the UI thread, not on the worker.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback2.onFetched(results);
            }
        });
    }


    /**
     * refresh the OldRelationUser repository.
     */
    public void refreshRelationUsers() {
        // Calls the repository's refresh on the worker, without waiting for it to finish and
        // without reporting to any caller.
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            workerHandler().sendEmptyMessage(MSG_REFRESH);
            return;
        }
        repository.refresh();
    }

    /**
     * set RelationUser.
     */
    public void setRelationUser(final OldRelationUser relationUser, BaseSetObjectCallback<OldRelationUser> callback) {
        // From other threads, the arguments are boxed in the order relationUser, callback, which
        // RelationUserHandler unpacks by index.
        if (Thread.currentThread() != this) {
            logger.debug("setRelationUser - worker thread asynchronously");
            Message msg = new Message();
            msg.what = MSG_SET_RELATION_USER;
            msg.obj = new Object[]{relationUser, callback};
            workerHandler().sendMessage(msg);
            return;
        }

        // Success and failure are told apart by whether this list holds an item: onUpdated adds
        // the stored user and onError adds nothing.
        final List<OldRelationUser> results = new ArrayList<>();
        safePrepare();
        repository.set(currentUser, relationUser, new BaseDataSource.SetDataSourceCallback<OldRelationUser>() {
            @Override
            public void onUpdated(@NonNull OldRelationUser oldRelationUser) {
                results.add(oldRelationUser);
                safeNotify();
            }

            @Override
            public void onError() {
                logger.error("failed to setRelationuser {}", relationUser);
                safeNotify();
            }
        });
        // Both repository outcomes call safeNotify, so the worker resumes whichever way the
        // repository answers.
        safeWait();
        final BaseSetObjectCallback callback2 = callback;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty list means the repository reported an error, so the caller gets onError
                // with a fixed message. Otherwise it gets onFinished with the user the repository
                // returned.
                if (results.isEmpty()) {
                    callback2.onError("Failed to set relationUser");
                } else {
                    callback2.onFinished(results.get(0));
                }
            }
        });
    }



    /**
     * Holds a helper reference that release can clear, so messages delivered after exit are
     * dropped instead of reaching a torn-down helper.
     */
    private static class RelationUserHandler extends Handler {
        private RelationUserHelper helper;

        RelationUserHandler(Looper looper, RelationUserHelper helper) {
            super(looper);
            this.helper = helper;
        }

        public void release() {
            helper = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // The field is read once into a local, so the null check and the calls below use the
            // same reference.
            RelationUserHelper helper = this.helper;
            if (helper == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }

            // Each case calls the public method again, now on the worker, where its thread check
            // passes and the work runs. Codes not listed here are ignored.
            switch (msg.what) {
                case MSG_REFRESH:
                    helper.refreshRelationUsers();
                    break;
                case MSG_GET_FRIEND_LIST:
                    helper.getFriendList((BaseGetObjectCallback<List<OldRelationUser>>) msg.obj);
                    break;
                case MSG_SET_RELATION_USER:
                    Object[] params = (Object[]) msg.obj;
                    helper.setRelationUser((OldRelationUser) params[0], (BaseSetObjectCallback<OldRelationUser>) params[1]);
                    break;
                case MSG_GET_RELATION_USER_LIST:
                    helper.getRelationUserList((BaseGetObjectCallback<List<OldRelationUser>>) msg.obj);
                    break;
                case MSG_EXIT:
                    helper.exit();
                    break;
            }

        }
    }
}
