/*
 * Caches conversation-message reads that come from the local data source, keyed per conversation
 * or per user, and clears every cache after each successful local write. A message-list request
 * with no last message is answered from the per-session cache when present. Otherwise, with a
 * conversation id, older messages are first fetched through TxMessageHelper and stored through
 * ConversationMessageHelper, and the answer is always read back from the local source. The
 * latest-message list, the per-conversation unread map, the per-session unread counts and the
 * total unread count are each loaded once and then served from memory until refresh() resets them.
 */
package com.quasaza.chacha.app.data.source.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.OldConversationMessageDataSource;
import com.quasaza.chacha.app.data.source.local.OldConversationMessageLocalDataSource;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.TxMessageHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldConversationMessageRepository implements OldConversationMessageDataSource {

    private static final Logger logger = LoggerFactory.getLogger(OldConversationMessageRepository.class);

    /**
     * First pages only: filled by loadLocalMessage when the request had no last message, keyed by
     * getSessionKey, and emptied by refresh().
     */
    private Map<String, List<OldConversationMessage>> mConversationMessagesMap;

    /**
     * Every read that misses the caches and every write ends up here.
     */
    private OldConversationMessageLocalDataSource mLocalDataSource;
    // Map<sessionKey, count>
    private Map<String, Integer> mConversationUnreadTotalCountMap = new HashMap<>();
    /**
     * Per-conversation unread counts exactly as the local source returned them; null means not
     * loaded yet, and refresh() sets it back to null.
     */
    private Map<String, Integer> mConversationUnreadCountMap;
    /**
     * Null until the first successful local load; the loaded list object itself is handed to later
     * callers.
     */
    private List<OldConversationMessage> mLatestOldConversationMessages;
    /**
     * -1 marks "not computed", so any value from 0 upward, including 0, is served from memory.
     */
    private int mTotalUnreadCount = -1;

    public OldConversationMessageRepository(OldConversationMessageLocalDataSource localDataSource) {
        mConversationMessagesMap = new HashMap<>();
        mLocalDataSource = localDataSource;
    }

    /**
     * Builds an order-independent key from the two ids: null becomes empty and the smaller string
     * goes first, so session "b" with friend "a" and session "a" with friend "b" both give "ab".
     */
    private String getSessionKey(@Nullable String session, @Nullable String friendUserId) {
        if (session == null) {
            session = "";
        }
        if (friendUserId == null) {
            friendUserId = "";
        }
        String result = session + friendUserId;
        // A positive compareTo means session sorts after friendUserId, so the two are swapped.
        if (session.compareTo(friendUserId) > 0) {
            result = friendUserId + session;
        }
        return result;
    }

    /**
     * Every remote outcome, whether error, store failure or store success, ends in
     * loadLocalMessage, so the caller is always answered from the local source. Remote messages
     * reach the caller only by first being written through ConversationMessageHelper.
     */
    private void loadTxMore(OldUser user, String session, String friendUserId, String conversationId, OldConversationMessage lastOldConversationMessage, int size, CombinedConversationWrapper combinedConversationWrapper, GetDataSourceCallback<List<OldConversationMessage>> dataSourceCallback) {
        // Without a conversation id there is nothing to page remotely, so only local data is read.
        if (TextUtils.isEmpty(conversationId)) {
            loadLocalMessage(user, session, friendUserId, conversationId, lastOldConversationMessage, size, combinedConversationWrapper, dataSourceCallback);
        } else {
            // Asks for up to size messages older than lastOldConversationMessage in the wrapped
            // conversation.
            TxMessageHelper.getInstance().loadMessages(combinedConversationWrapper, lastOldConversationMessage, size, new TxMessageHelper.TencentMessageCallback() {
                @Override
                public void onError(int txCode, String msg) {
                    loadLocalMessage(user, session, friendUserId, conversationId, lastOldConversationMessage, size, combinedConversationWrapper, dataSourceCallback);
                }

                @Override
                public void onSuccess(List<OldConversationMessage> olderMessages) {
                    // The messages are stored before the local read, so that read can include the
                    // page just fetched.
                    ConversationMessageHelper.getInstance().setConversationMessageList(olderMessages, new BaseSetObjectCallback<List<OldConversationMessage>>() {

                        @Override
                        public void onError(String t) {
                            // A failed store still falls back to whatever the local source already
                            // holds.
                            loadLocalMessage(user, session, friendUserId, conversationId, lastOldConversationMessage, size, combinedConversationWrapper, dataSourceCallback);
                        }

                        @Override
                        public void onFinished(List<OldConversationMessage> list) {
                            loadLocalMessage(user, session, friendUserId, conversationId, lastOldConversationMessage, size, combinedConversationWrapper, dataSourceCallback);
                        }
                    });
                }
            });
        }
    }


    /**
     * Passed straight through; single messages are not cached.
     */
    @Override
    public void getConversationMessage(OldUser user, String messageId, BaseGetObjectCallback<OldConversationMessage> callback) {
        mLocalDataSource.getConversationMessage(user, messageId, callback);
    }

    @Override
    public void getConversationMessageList(@NonNull OldUser user, @Nullable String session, @Nullable String friendUserId, OldConversationMessage lastOldConversationMessage, int size, @Nullable String conversationId, CombinedConversationWrapper combinedConversationWrapper, GetDataSourceCallback<List<OldConversationMessage>> dataSourceCallback) {
        String sessionKey = getSessionKey(session, friendUserId);
        // Only a first-page request (null last message) can hit the cache, and the cached list is
        // returned whatever size is asked for.
        if (lastOldConversationMessage == null && mConversationMessagesMap.containsKey(sessionKey)) {
            dataSourceCallback.onLoaded(mConversationMessagesMap.get(sessionKey));
            return;
        }

        // Paging requests and cache misses go through the remote-then-local path.
        loadTxMore(user, session, friendUserId, conversationId, lastOldConversationMessage, size, combinedConversationWrapper, dataSourceCallback);
    }

    @Override
    public void getLatestConversationMessageList(OldUser user, GetDataSourceCallback<List<OldConversationMessage>> dataSourceCallback) {
        // A null user is answered as not available without touching the cache or the local source.
        if (user == null){
            dataSourceCallback.onDataNotAvailable();
            return;
        }
        if (mLatestOldConversationMessages != null) {
            dataSourceCallback.onLoaded(mLatestOldConversationMessages);
            return;
        }
        mLocalDataSource.getLatestConversationMessageList(user, new GetDataSourceCallback<List<OldConversationMessage>>() {
            @Override
            public void onLoaded(@NonNull List<OldConversationMessage> oldConversationMessageList) {
                // Cached until refresh(), so later calls get this same list object.
                mLatestOldConversationMessages = oldConversationMessageList;
                dataSourceCallback.onLoaded(mLatestOldConversationMessages);
            }

            @Override
            public void onDataNotAvailable() {
                dataSourceCallback.onDataNotAvailable();
            }
        });
    }

    /**
     * Not cached: each call goes to the local source with the page size and id given.
     */
    @Override
    public void getLatestConversationMessageListByLimit(OldUser user, int pageSize, String normalId, GetDataSourceCallback<List<OldConversationMessage>> callback) {
        mLocalDataSource.getLatestConversationMessageListByLimit(user, pageSize, normalId, callback);
    }

    /**
     * Sums the per-conversation counts the local source returns for normalIdList; the total is
     * recomputed on every call and never cached. For example {a=2, b=3} gives 5.
     */
    public void getUnMuteConversationMessageTotalUnreadCount(OldUser user, List<String> normalIdList, final GetDataSourceCallback<Integer> dataSourceCallback) {
        mLocalDataSource.getUnMuteConversationMessageTotalUnreadCount(user, normalIdList, new GetDataSourceCallback<Map<String, Integer>>() {

            @Override
            public void onDataNotAvailable() {
                dataSourceCallback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(@NonNull Map<String, Integer> countMap) {
                int result = 0;
                for (Integer num : countMap.values()) {
                    result += num;
                }
                dataSourceCallback.onLoaded(result);
            }
        });
    }

    @Override
    public void getUnReadConversationMessageNum(@NonNull OldUser user, @Nullable String session, @Nullable String friendUserId, GetDataSourceCallback<Integer> dataSourceCallback) {
        String sessionKey = getSessionKey(session, friendUserId);
        // Served per session key, so either argument order hits the same entry; the local query
        // still gets the raw session and friend ids.
        if (mConversationUnreadTotalCountMap.containsKey(sessionKey)) {
            dataSourceCallback.onLoaded(mConversationUnreadTotalCountMap.get(sessionKey));
            return;
        }

        mLocalDataSource.getUnReadConversationMessageNum(user, session, friendUserId, new GetDataSourceCallback<Integer>() {
            @Override
            public void onLoaded(@NonNull Integer unreadTotalCount) {

                logger.debug("getUnReadConversationMessageTotalNum {} for session={} from local data source", unreadTotalCount, session);

                // Stored under the order-independent key until refresh() clears the map.
                mConversationUnreadTotalCountMap.put(sessionKey, unreadTotalCount);
                dataSourceCallback.onLoaded(unreadTotalCount);
            }

            @Override
            public void onDataNotAvailable() {
                dataSourceCallback.onDataNotAvailable();
            }
        });
    }


    @Override
    public void getUnReadConversationMessageTotalNum(@NonNull OldUser user, GetDataSourceCallback<Integer> dataSourceCallback) {
        // Any value that is not -1 was computed since the last refresh().
        if (mTotalUnreadCount >= 0) {
            dataSourceCallback.onLoaded(mTotalUnreadCount);
            return;
        }

        // Built from the per-conversation map, which may itself come from memory, so this total
        // stays consistent with getUnreadConversationMessagesNum until the next refresh().
        getUnreadConversationMessagesNum(user, new GetDataSourceCallback<Map<String, Integer>>() {
            @Override
            public void onDataNotAvailable() {
                dataSourceCallback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(@NonNull Map<String, Integer> map) {
                // Adds up every conversation's count, e.g. {x=1, y=4, z=0} gives 5, and caches
                // that sum.
                int result = 0;
                for (Integer num : map.values()) {
                    result += num;
                }
                mTotalUnreadCount = result;
                dataSourceCallback.onLoaded(result);
            }
        });
    }

    @Override
    public void getUnreadConversationMessagesNum(@NonNull OldUser user, GetDataSourceCallback<Map<String, Integer>> getDataSourceCallback) {
        // Once loaded, the same map object is returned until refresh() nulls it.
        if (mConversationUnreadCountMap != null) {
            getDataSourceCallback.onLoaded(mConversationUnreadCountMap);
            return;
        }

        mLocalDataSource.getUnreadConversationMessagesNum(user, new GetDataSourceCallback<Map<String, Integer>>() {
            @Override
            public void onLoaded(@NonNull Map<String, Integer> map) {
                mConversationUnreadCountMap = map;
                getDataSourceCallback.onLoaded(map);
            }

            @Override
            public void onDataNotAvailable() {
                getDataSourceCallback.onDataNotAvailable();
            }
        });
    }

    /**
     * Reads one page from the local source; only a first page (null last message) is cached,
     * replacing any earlier entry for the session key. Later pages go straight to the caller.
     */
    public void loadLocalMessage(OldUser user, String session, String friendUserId, String conversationId, OldConversationMessage lastOldConversationMessage, int size, CombinedConversationWrapper combinedConversationWrapper, GetDataSourceCallback<List<OldConversationMessage>> dataSourceCallback){
        String sessionKey = getSessionKey(session, friendUserId);
        mLocalDataSource.getConversationMessageList(user, session, friendUserId, lastOldConversationMessage, size, conversationId, combinedConversationWrapper, new GetDataSourceCallback<List<OldConversationMessage>>() {
            @Override
            public void onLoaded(@NonNull List<OldConversationMessage> list) {
                if (lastOldConversationMessage == null) {
                    mConversationMessagesMap.put(sessionKey, list);
                }
                dataSourceCallback.onLoaded(list);
            }

            @Override
            public void onDataNotAvailable() {
                dataSourceCallback.onDataNotAvailable();
            }
        });
    }

    /**
     * Marking messages read changes the unread counts and lists, so a local success clears every
     * cache before the caller is told. A failure leaves the caches as they were.
     */
    @Override
    public void readConversationMessages(@NonNull OldUser user, @Nullable String session, @Nullable String friendUserId, SetDataSourceCallback<Boolean> callback) {
        mLocalDataSource.readConversationMessages(user, session, friendUserId, new SetDataSourceCallback<Boolean>() {
            @Override
            public void onUpdated(@NonNull Boolean aBoolean) {
                refresh();
                callback.onUpdated(aBoolean);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * Returns all five caches to "not loaded": the lazily loaded values become null or -1 and the
     * two keyed maps are emptied in place.
     */
    @Override
    public void refresh() {
        mLatestOldConversationMessages = null;
        mConversationUnreadCountMap = null;
        mConversationMessagesMap.clear();
        mConversationUnreadTotalCountMap.clear();
        mTotalUnreadCount = -1;
    }

    /**
     * Same order as readConversationMessages: caches are cleared only after the local delete
     * succeeds, so the caller's next read sees the change.
     */
    @Override
    public void removeConversationMessage(@NonNull OldUser user, @NonNull OldConversationMessage oldConversationMessage, SetDataSourceCallback<Boolean> callback) {
        mLocalDataSource.removeConversationMessage(user, oldConversationMessage, new SetDataSourceCallback<Boolean>() {
            @Override
            public void onUpdated(@NonNull Boolean aBoolean) {
                refresh();
                callback.onUpdated(aBoolean);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * Removes a whole conversation's messages; the ids may come in either order, as with reads.
     * Clearing on success also drops the cached unread counts.
     */
    @Override
    public void removeConversationMessages(@NonNull OldUser user, @Nullable String session, @Nullable String friendUserId, final SetDataSourceCallback<Boolean> callback) {
        mLocalDataSource.removeConversationMessages(user, session, friendUserId, new SetDataSourceCallback<Boolean>() {
            @Override
            public void onUpdated(@NonNull Boolean aBoolean) {
                refresh();
                callback.onUpdated(aBoolean);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * The caller gets the stored message the local source hands back; all caches are cleared
     * first.
     */
    @Override
    public void set(@NonNull OldUser user, @NonNull OldConversationMessage oldConversationMessage, SetDataSourceCallback<OldConversationMessage> callback) {
        mLocalDataSource.set(user, oldConversationMessage, new SetDataSourceCallback<OldConversationMessage>() {
            @Override
            public void onUpdated(@NonNull OldConversationMessage oldConversationMessage) {
                refresh();
                callback.onUpdated(oldConversationMessage);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void setMessageList(OldUser user, List<OldConversationMessage> oldMessages, SetDataSourceCallback<List<OldConversationMessage>> callback) {
        // Like set(), the caches go after the write, so a stored message counts in the unread map and the lists.
        mLocalDataSource.setMessageList(user, oldMessages, new SetDataSourceCallback<List<OldConversationMessage>>() {
            @Override
            public void onUpdated(@NonNull List<OldConversationMessage> messages) {
                // On error nothing is cleared and the caller only gets onError.
                refresh();
                callback.onUpdated(messages);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }
}
