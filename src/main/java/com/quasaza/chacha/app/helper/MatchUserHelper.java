/*
 * Loads and updates match users, match rooms and match history for the current user through
 * OldMatchUserRepository. Read results are merged with ConversationHelper's conversations, keyed
 * by user uid. Calls from other threads become numbered messages that MatchUserHandler turns back
 * into the same method call on the worker's Looper. The worker then blocks on each fetch in turn
 * and posts the outcome to the UI thread. setCurrentUser must be called before work proceeds.
 * exit() tears down the looper, handler and singleton, so a later getInstance() builds a fresh
 * helper.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.MatchRoom;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.local.OldMatchUserLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.OldMatchUserRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.OldMatchUserRepository;
import com.quasaza.chacha.app.event.SetMatchRoomMessageEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Singleton worker thread. Each public operation called from another thread is re-sent as a
 * message and then runs on this thread. Each asynchronous call is wrapped as safePrepare(), the call, then
 * safeWait(). Every callback branch, the error ones included, calls safeNotify(). Results are handed to runOnUiThread().
 */
public class MatchUserHelper extends AbstractThreadHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger(MatchUserHelper.class);
    /**
     * volatile so that the double-checked getInstance() only publishes a helper whose handler is
     * already set.
     */
    private static volatile MatchUserHelper instance;
    private final static Object lock = new Object();

    /**
     * Every cross-thread call posts to this handler, so it must exist before instance is visible
     * to other threads.
     */
    private MatchUserHandler handler;
    private OldMatchUserRepository matchUserRepository;
    /**
     * Set by setCurrentUser, passed to every repository call, and cleared by exit().
     */
    private OldUser currentUser;

    /**
     * The helper is started before its handler is built, because the handler is built on the
     * Looper returned by getLooper(). The instance is assigned only after the handler exists.
     */
    public static MatchUserHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    MatchUserHelper helper = new MatchUserHelper();
                    helper.start();
                    helper.handler = new MatchUserHandler(helper.getLooper(), helper);
                    instance = helper;
                }
            }
        }
        return instance;
    }

    @Override
    protected void ensureInitializeReadyLock() {
        // Polls every 20 ms until a user is set or the thread stops. Interrupts are swallowed, so
        // the loop just checks again.
        while (isRunning() && currentUser == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // ignore this
            }
            LOGGER.debug("wait for currentUser in " + getClass().getSimpleName());
        }
        // If the thread stopped while waiting, exit() runs on this thread and tears down the
        // looper, handler and singleton.
        if (!isRunning()) {
            exit();
        }
    }

    /**
     * The worker does not get past its wait in ensureInitializeReadyLock() until this has been called.
     */
    public synchronized MatchUserHelper setCurrentUser(@NonNull OldUser currentUser) {
        this.currentUser = currentUser;
        return this;
    }

    private MatchUserHelper() {
        matchUserRepository = new OldMatchUserRepository(
                new OldMatchUserRemoteDataSource(),
                new OldMatchUserLocalDataSource());
    }

    public void refresh() {
        // Message 3 replays refresh on the worker. There, the repository refresh is called
        // directly, with no prepare or wait.
        if (Thread.currentThread() != this) {
            LOGGER.debug("refresh() - worker thread asynchronously");
            handler.sendEmptyMessage(3);
            return;
        }

        matchUserRepository.refresh(currentUser);
    }

    public void getMatchUserList(final BaseGetObjectCallback<List<OtherUserWrapper>> callback) {
        if (Thread.currentThread() != this) {
            LOGGER.debug("getMatchUserList() - worker thread asynchronously");
            // Message 1 carries only the callback in obj, while messages with arguments pack them
            // into an Object[] with the callback last.
            Message message = new Message();
            message.what = 1;
            message.obj = callback;
            handler.sendMessage(message);
            return;
        }

        // get user match list from the repository
        final List<OldMatchUser> matchUserList = new ArrayList<>();
        safePrepare();
        matchUserRepository.get(currentUser, new BaseDataSource.GetDataSourceCallback<List<OldMatchUser>>() {
            @Override
            public void onLoaded(@NonNull List<OldMatchUser> objects) {
                // If onDataNotAvailable fires instead, the list stays empty and the callback later
                // receives an empty result.
                matchUserList.addAll(objects);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                LOGGER.warn("onDataNotAvailable");
                safeNotify();
            }
        });
        safeWait();

        // get conversation list from ConversationHelper
        final List<CombinedConversationWrapper> mixedConversationList = new ArrayList<>();
        safePrepare();
        ConversationHelper.getInstance().getAllConversations(new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> result) {
                // A conversation error leaves this list empty, so every wrapper is then built with
                // a null conversation.
                mixedConversationList.addAll(result);
                safeNotify();
            }

            @Override
            public void onError(String error) {
                safeNotify();
            }
        });
        safeWait();

        // convert conversation list to map which could quickly find conversation by otherId
        final LongSparseArray<CombinedConversationWrapper> conversationMap = new LongSparseArray<>();
        // Keys are the relation user's uid. If two conversations share a uid, the later one
        // replaces the earlier.
        for (CombinedConversationWrapper conversation : mixedConversationList) {
            conversationMap.put(conversation.getRelationUser().getUid(), conversation);
        }

        // wrap each match user with its conversation, if any
        final List<OtherUserWrapper> result = new ArrayList<>();
        for (OldMatchUser matchUser : matchUserList) {
            // get returns null when a match user has no conversation, and the wrapper is still
            // added. The result therefore has one entry per match user, in repository order.
            CombinedConversationWrapper conversationWrapper = conversationMap.get(matchUser.getUid());
            OtherUserWrapper wrapper = new OtherUserWrapper(matchUser, conversationWrapper);
            result.add(wrapper);
        }

        // The result is delivered even when empty. This method never calls onError.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onFetched(result);
            }
        });
    }

    public void getMatchRoomList(int position, final BaseGetObjectCallback<List<MatchRoom>> callback) {
        if (Thread.currentThread() != this) {
            LOGGER.debug("getMatchRoomList() - worker thread asynchronously");
            Message message = new Message();
            message.what = 6;
            // position is boxed to Integer here and unboxed again in case 6 of the handler.
            message.obj = new Object[]{position, callback};
            handler.sendMessage(message);
            return;
        }

        // get match room list from the repository
        final List<MatchRoom> matchRoomList = new ArrayList<>();
        safePrepare();
        matchUserRepository.getMatchRoomList(currentUser, position, new BaseDataSource.GetDataSourceCallback<List<MatchRoom>>() {
            @Override
            public void onLoaded(@NonNull List<MatchRoom> objects) {
                matchRoomList.addAll(objects);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                safeNotify();
            }
        });
        safeWait();

        // get conversation list from ConversationHelper
        final List<CombinedConversationWrapper> mixedConversationList = new ArrayList<>();
        safePrepare();
        ConversationHelper.getInstance().getAllConversations(new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> result) {
                mixedConversationList.addAll(result);
                safeNotify();
            }

            @Override
            public void onError(String error) {
                safeNotify();
            }
        });
        safeWait();

        // convert conversation list to map which could quickly find conversation by otherId
        final LongSparseArray<CombinedConversationWrapper> conversationMap = new LongSparseArray<>();
        for (CombinedConversationWrapper conversation : mixedConversationList) {
            conversationMap.put(conversation.getRelationUser().getUid(), conversation);
        }

        // attach the conversations of each room's match users to the room
        for (MatchRoom matchRoom : matchRoomList) {
            // Only conversations that exist are attached, so a room whose users have none gets an
            // empty list rather than null. For example, a room with users 5 and 9, where only 9
            // has a conversation, gets a one-element list.
            List<CombinedConversationWrapper> wrapperList = new ArrayList<>();
            for (OldMatchUser matchUser : matchRoom.getMatchUserList()) {
                CombinedConversationWrapper conversationWrapper = conversationMap.get(matchUser.getUid());
                if (conversationWrapper != null) {
                    wrapperList.add(conversationWrapper);
                }
            }
            // Rooms are changed in place, and these same objects are what the callback receives.
            matchRoom.setCombinedConversationWrappers(wrapperList);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onFetched(matchRoomList);
            }
        });
    }

    public void getMatchHistory(boolean loadmore, final BaseGetObjectCallback<List<OldMatchUser>> callback) {
        if (Thread.currentThread() != this) {
            LOGGER.debug("getMatchHistoryList() - worker thread asynchronously");
            Message message = new Message();
            message.what = 8;
            message.obj = new Object[]{loadmore, callback};
            handler.sendMessage(message);
            return;
        }

        // get history match list from the repository
        final List<OldMatchUser> historyMatchUserList = new ArrayList<>();
        safePrepare();
        matchUserRepository.getMatchHistoryList(loadmore, currentUser, new BaseDataSource.GetDataSourceCallback<List<OldMatchUser>>() {
            @Override
            public void onLoaded(@NonNull List<OldMatchUser> objects) {
                historyMatchUserList.addAll(objects);
                safeNotify();
            }

            @Override
            public void onDataNotAvailable() {
                LOGGER.warn("onDataNotAvailable");
                safeNotify();
            }
        });
        safeWait();

        // get conversation list from ConversationHelper
        final List<CombinedConversationWrapper> mixedConversationList = new ArrayList<>();
        safePrepare();
        ConversationHelper.getInstance().getAllConversations(new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> result) {
                mixedConversationList.addAll(result);
                safeNotify();
            }

            @Override
            public void onError(String error) {
                safeNotify();
            }
        });
        safeWait();

        // convert conversation list to map which could quickly find conversation by otherId
        final LongSparseArray<CombinedConversationWrapper> conversationMap = new LongSparseArray<>();
        // Unlike the other two loaders, this map keys by conversation.getUser() and skips users
        // for which isMonkeyId() is true unless isNormalCrossConversation() holds. Users skipped
        // this way are not filtered out of the history below.
        if (mixedConversationList.size() > 0) {
            for (CombinedConversationWrapper conversationWrapper : mixedConversationList) {
                Conversation conversation = conversationWrapper.getConversation();
                if (conversation.getUser().isMonkeyId() && !conversation.isNormalCrossConversation()) {
                    continue;
                }

                conversationMap.put(conversationWrapper.getConversation().getUser().getUid(), conversationWrapper);
            }
        }

        // filter the match history if already existed in conversation list
        if (historyMatchUserList.size() > 0) {
            Iterator<OldMatchUser> iterator = historyMatchUserList.iterator();
            while (iterator.hasNext()) {
                OldMatchUser matchUser = iterator.next();
                CombinedConversationWrapper conversationWrapper = conversationMap.get(matchUser.getUid());
                if (conversationWrapper != null) {
                    iterator.remove();
                }
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty list after filtering, including one from a failed load, is reported as
                // an error instead of an empty success.
                if (historyMatchUserList.isEmpty()) {
                    callback.onError("no match user");
                } else {
                    callback.onFetched(historyMatchUserList);
                }
            }
        });
    }

    /**
     * Does no worker-thread work itself. It reuses getMatchHistory(false, ...) and searches its
     * filtered result inside the callback. A match user who already has a listed conversation is
     * therefore not found, and "null result" is returned.
     */
    public void getMatchUser(final long uid, final BaseGetObjectCallback<OldMatchUser> callback) {
        getMatchHistory(false, new BaseGetObjectCallback<List<OldMatchUser>>() {
            @Override
            public void onFetched(List<OldMatchUser> data) {
                OldMatchUser curMatchUser = null;
                for(OldMatchUser matchUser : data) {
                    if (matchUser.getUid() == uid) {
                        curMatchUser = matchUser;
                        break;
                    }
                }

                if (curMatchUser != null) {
                    callback.onFetched(curMatchUser);
                } else {
                    callback.onError("null result");
                    LOGGER.error("getMatchUser result null : uid = " + uid);
                }
            }

            @Override
            public void onError(String error) {
                // The error text from getMatchHistory is dropped, and an empty string is passed on
                // instead.
                callback.onError("");
            }
        });
    }


    public void deleteMatchUser(final long uid, final BaseSetObjectCallback<Boolean> callback) {
        if (Thread.currentThread() != this) {
            LOGGER.debug("delete() - worker thread asynchronously");
            Message message = new Message();
            message.what = 4;
            // uid is boxed to Long here and unboxed to long in case 4 of the handler.
            message.obj = new Object[]{uid, callback};
            handler.sendMessage(message);
            return;
        }

        // A list acts as the result holder because the anonymous callback can only capture
        // effectively final locals. An empty list after the wait means the delete failed.
        final List<Boolean> resultList = new ArrayList<>();
        safePrepare();
        matchUserRepository.del(currentUser, uid, new BaseDataSource.SetDataSourceCallback<Boolean>() {
            @Override
            public void onUpdated(@NonNull Boolean result) {
                resultList.add(result);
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
                if (resultList.isEmpty()) {
                    callback.onError("failed to delete OldMatchUser uid=" + uid);
                } else {
                    // Passes on the repository's Boolean as is, so onFinished does not by itself
                    // mean the value is true.
                    callback.onFinished(resultList.get(0));
                }
            }
        });
    }

    public void setMatchUser(OldMatchUser matchUser, final BaseSetObjectCallback<OldMatchUser> callback) {
        if (Thread.currentThread() != this) {
            LOGGER.debug("setMatchUser() - worker thread asynchronously");
            Message message = new Message();
            message.what = 2;
            message.obj = new Object[]{matchUser, callback};
            handler.sendMessage(message);
            return;
        }

        // Empty after the wait means onError fired; otherwise it holds the repository's updated
        // copy, not necessarily the argument.
        final List<OldMatchUser> resultList = new ArrayList<>();
        safePrepare();
        matchUserRepository.set(currentUser, matchUser, new BaseDataSource.SetDataSourceCallback<OldMatchUser>() {
            @Override
            public void onUpdated(@NonNull OldMatchUser updatedMatchUser) {
                LOGGER.debug("set matchuser {} succeed", updatedMatchUser);
                resultList.add(updatedMatchUser);
                safeNotify();
            }

            @Override
            public void onError() {
                LOGGER.error("error on set matchuser {}", matchUser);
                safeNotify();
            }
        });
        safeWait();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (resultList.isEmpty()) {
                    callback.onError("error on set matchuser");
                } else {
                    callback.onFinished(resultList.get(0));
                }
            }
        });
    }

    public void setMatchRoom(MatchRoom match, final BaseSetObjectCallback<MatchRoom> callback) {
        if (Thread.currentThread() != this) {
            LOGGER.debug("setMatchRoom() - worker thread asynchronously");
            Message message = new Message();
            message.what = 7;
            message.obj = new Object[]{match, callback};
            handler.sendMessage(message);
            return;
        }

        final List<MatchRoom> resultList = new ArrayList<>();
        safePrepare();
        matchUserRepository.setMatchRoom(currentUser, match, new BaseDataSource.SetDataSourceCallback<MatchRoom>() {
            @Override
            public void onUpdated(@NonNull MatchRoom updatedMatchUser) {
                resultList.add(updatedMatchUser);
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
                if (resultList.isEmpty()) {
                    callback.onError("failed to set match room");
                } else {
                    // The event is posted only on success, and before the callback is invoked.
                    SetMatchRoomMessageEvent setMatchRoomMessageEvent = new SetMatchRoomMessageEvent();
                    EventBus.getDefault().post(setMatchRoomMessageEvent);
                    callback.onFinished(resultList.get(0));
                }
            }
        });
    }

    /**
     * stopThread() runs on the calling thread before any hand-off. When the exit message is then handled on
     * the worker, it runs again there.
     */
    public final void exit() {
        stopThread();
        if (Thread.currentThread() != this) {
            LOGGER.debug("exit() = worker thread asynchronously");
            handler.sendEmptyMessage(5);
            return;
        }

        LOGGER.debug("exit() > start");
        // Quitting the looper ends the worker's message loop, and messages still queued are
        // dropped.
        getLooper().quit();
        // Once released, the handler returns early for any message instead of reaching this
        // helper.
        handler.release();
        currentUser = null;
        // Clearing instance lets getInstance() create and start a new helper thread later.
        instance = null;
        LOGGER.debug("exit() > end");
    }

    private static class MatchUserHandler extends Handler {
        private MatchUserHelper helper;

        public MatchUserHandler(Looper looper, MatchUserHelper helper) {
            super(looper);
            this.helper = helper;
        }

        public void release() {
            this.helper = null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // Guards against messages arriving after exit() has released the handler.
            if (helper == null) {
                LOGGER.debug("handler is already released" + msg.what);
                return;
            }

            // Message codes: 1 match list, 2 set match user, 3 refresh, 4 delete, 5 exit, 6 room
            // list, 7 set room, 8 history. Each case unpacks obj in the order its sender packed
            // it.
            switch (msg.what) {
                case 1:
                    helper.getMatchUserList((BaseGetObjectCallback<List<OtherUserWrapper>>) msg.obj);
                    break;
                case 2: {
                    Object[] objects = (Object[]) msg.obj;
                    OldMatchUser user = (OldMatchUser) objects[0];
                    BaseSetObjectCallback<OldMatchUser> callback = (BaseSetObjectCallback<OldMatchUser>) objects[1];
                    helper.setMatchUser(user, callback);
                    break;
                }
                case 3:
                    helper.refresh();
                    break;
                case 4: {
                    Object[] objects = (Object[]) msg.obj;
                    long uid = (long) objects[0];
                    BaseSetObjectCallback<Boolean> callback = (BaseSetObjectCallback<Boolean>) objects[1];
                    helper.deleteMatchUser(uid, callback);
                    break;
                }
                case 5:
                    helper.exit();
                    break;
                case 6: {
                    Object[] objects = (Object[]) msg.obj;
                    // The value packed as position by getMatchRoomList arrives here as count.
                    int count = (int) objects[0];
                    BaseGetObjectCallback<List<MatchRoom>> callback = (BaseGetObjectCallback<List<MatchRoom>>) objects[1];
                    helper.getMatchRoomList(count, callback);
                    break;
                }
                case 7: {
                    Object[] objects = (Object[]) msg.obj;
                    MatchRoom room = (MatchRoom) objects[0];
                    BaseSetObjectCallback<MatchRoom> callback = (BaseSetObjectCallback<MatchRoom>) objects[1];
                    helper.setMatchRoom(room, callback);
                    break;
                }
                case 8: {
                    Object[] objects = (Object[]) msg.obj;
                    boolean loadmore = (boolean) objects[0];
                    BaseGetObjectCallback<List<OldMatchUser>> callback = (BaseGetObjectCallback<List<OldMatchUser>>) objects[1];
                    helper.getMatchHistory(loadmore, callback);
                    break;
                }
            }
        }
    }
}
