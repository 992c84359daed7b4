/*
 * Keeps in-memory caches of one user's conversations, keyed by the peer user's uid, in front of a
 * local store and a remote source. A load is served from memory if possible, otherwise from the
 * local store, followed by an incremental remote sync. The sync deletes conversations removed
 * since the last load, pages through normal conversations by cursor until the cursor comes back
 * empty, then fetches cross conversations. Each batch is saved locally before it is merged into
 * the caches. The newest lastActiveAt and lastCrossActiveAt seen set where the next sync resumes,
 * and refresh() clears caches, timestamps and cursors so the next load starts from scratch. A
 * listener registered in the constructor applies online-status pushes to cached conversations and
 * posts an event listing those it changed.
 */
package com.quasaza.chacha.app.data.source.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.collection.LongSparseArray;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.response.GetNormalListResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.ConversationDataSource;
import com.quasaza.chacha.app.data.source.local.ConversationLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.ConversationRemoteDataSource;
import com.quasaza.chacha.app.event.TxConversationOnlineEvent;
import com.quasaza.chacha.app.helper.CrossLoadDataHelper;
import com.quasaza.chacha.app.helper.TxImHelper;
import com.quasaza.chacha.app.helper.TxOnlineStatusHelper;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.online.IOnlineStatusHelper;
import com.quasaza.chacha.app.util.online.OnLineStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConversationRepository implements ConversationDataSource {
    private static final Logger logger = LoggerFactory.getLogger(ConversationRepository.class);
    private final ConversationRemoteDataSource mRemoteSource;
    private final ConversationLocalDataSource mLocalDataSource;
    /**
     * Master cache keyed by peer uid, filled by check(). Null means not loaded yet:
     * LoadTotalConversations then goes to the local store, and online-status pushes are ignored.
     */
    private LongSparseArray<Conversation> mCachedTotalConversations;
    /**
     * Normal conversations keyed by peer uid, filled by attachConversationList from local, remote
     * normal and cross results. It is created on first attach and never set back to null except by
     * refresh().
     */
    private LongSparseArray<Conversation> mCachedNormalConversationList;
    /**
     * Greeting cache: this class only reads it, removes from it and clears it.
     */
    private LongSparseArray<Conversation> mCachedGreetingConversationList;
    /**
     * Largest lastCrossActiveAt among attached conversations, handed to the cross loader as its
     * resume point; 0 after refresh().
     */
    private long mLastCrossLoadTime;
    /**
     * Largest lastActiveAt among attached conversations. When above 0 it triggers the
     * removed-conversation query and is the query time for remote normal pages; 0 means a full
     * load.
     */
    private long mLastLoadTime;
    /**
     * Cursor for the next remote normal page. It survives between loads until refresh() sets it to
     * "", and an empty value from the server ends paging.
     */
    private String mNextNormalCursor;
    private String mNextGreetingCursor;
    /**
     * Returned by getTotal(); this class only ever sets it to null.
     */
    private Integer mTotal;

    public ConversationRepository(ConversationRemoteDataSource remoteSource,
                                  ConversationLocalDataSource localSource) {
        mRemoteSource = remoteSource;
        mLocalDataSource = localSource;
        // Both callbacks match a status to a conversation by the peer's mbxUid and only touch
        // conversations already in the master cache.
        TxOnlineStatusHelper.getInstance().addOnlineListener(new IOnlineStatusHelper.OnlineListener() {
            @Override
            public void onNotifyOnlineChange(String mbxUid, OnLineStatus onLineStatus) {
                //会话缓存没有加载过，就不处理
                if (mCachedTotalConversations == null) {
                    return;
                }
                // The status is written onto the cached Conversation objects themselves, so
                // readers of the cache see the new online state without a reload.
                List<Conversation> modifyList = new ArrayList<>(ListUtil.toList(mCachedTotalConversations));
                if (onLineStatus != null) {
                    List<Conversation> changedList = new ArrayList<>();
                    for (Conversation conversation : modifyList) {
                        if (conversation == null) {
                            continue;
                        }
                        if (conversation.getUser() == null || TextUtils.isEmpty(conversation.getUser().getMbxUid())
                                || !TextUtils.equals(mbxUid, conversation.getUser().getMbxUid())) {
                            continue;
                        }
                        // The online flag is stored as 1 or 0. The event carries only
                        // conversations whose peer matched mbxUid, and it is still posted, with an
                        // empty list, when none match; a null status posts nothing.
                        conversation.getUser().setOnline(onLineStatus.getOnline() ? 1 : 0);
                        conversation.getUser().setCustomStatus(onLineStatus.getCustomStatus());
                        changedList.add(conversation);
                    }
                    EventBus.getDefault().post(new TxConversationOnlineEvent(changedList));
                }
            }

            @Override
            public void onNotifyOnlineChange(Map<String, OnLineStatus> map) {
                if (mCachedTotalConversations == null) {
                    return;
                }
                List<Conversation> modifyList = new ArrayList<>(ListUtil.toList(mCachedTotalConversations));
                // Batch form: each cached conversation looks up its peer's mbxUid in the map, and
                // peers missing from the map are left as they are. An empty map posts no event.
                if (!ListUtil.isEmptyMap(map)) {
                    List<Conversation> changedList = new ArrayList<>();
                    for (Conversation conversation : modifyList) {
                        if (conversation == null) {
                            continue;
                        }
                        if (conversation.getUser() == null || TextUtils.isEmpty(conversation.getUser().getMbxUid())) {
                            continue;
                        }
                        OnLineStatus status = map.get(conversation.getUser().getMbxUid());
                        if (status == null) {
                            continue;
                        }
                        conversation.getUser().setOnline(status.getOnline() ? 1 : 0);
                        conversation.getUser().setCustomStatus(status.getCustomStatus());
                        changedList.add(conversation);
                    }
                    EventBus.getDefault().post(new TxConversationOnlineEvent(changedList));
                }
            }
        });
    }

    /**
     * Merges a batch into the normal cache by peer uid, so a later conversation with the same peer
     * replaces the earlier one. Each conversation is stamped with the current user's uid, both
     * resume timestamps are advanced, and the non-empty peer mbxUids are handed to TxImHelper once
     * per non-empty batch. Every conversation needs a non-null user, and the list must not be
     * null.
     */
    private void attachConversationList(OldUser currentUser, List<Conversation> conversationList) {
        if (mCachedNormalConversationList == null) {
            mCachedNormalConversationList = new LongSparseArray<>();
        }
        List<String> groupIdList = new ArrayList<>();
        if (conversationList.size() > 0) {
            for (Conversation conversation : conversationList) {
                conversation.setCurrentUserId(currentUser.getUid());
                mCachedNormalConversationList.put(conversation.getUser().getUid(),
                        conversation);
                // High-water marks: batches with lastActiveAt 100, then 250, then 180 leave
                // mLastLoadTime at 250, so the next sync asks only for changes after 250.
                if (conversation.getLastActiveAt() > mLastLoadTime) {
                    mLastLoadTime = conversation.getLastActiveAt();
                }
                if (conversation.getLastCrossActiveAt() > mLastCrossLoadTime) {
                    mLastCrossLoadTime = conversation.getLastCrossActiveAt();
                }
                if (!TextUtils.isEmpty(conversation.getUser().getMbxUid())) {
                    groupIdList.add(conversation.getUser().getMbxUid());
                }

            }
            TxImHelper.getInstance().handleGroupList(groupIdList);
        }
    }

    /**
     * Adds the batch to the master cache, creating it if needed, then reports the whole cache, not
     * just the batch. A null or empty batch still reports what is already cached.
     */
    private void check(List<Conversation> conversationList,
                       BaseDataSource.GetDataSourceCallback<List<Conversation>> callback) {
        if (mCachedTotalConversations == null) {
            mCachedTotalConversations = new LongSparseArray<>();
        }
        Set<String> vcpTxSubscribeSet = new ArraySet<>();
        if (conversationList != null && conversationList.size() > 0) {
            for (Conversation conversation : conversationList) {
                mCachedTotalConversations.put(conversation.getUser().getUid(),
                        conversation);
                if (!TextUtils.isEmpty(conversation.getUser().getMbxUid())) {
                    vcpTxSubscribeSet.add(conversation.getUser().getMbxUid());
                }

            }
        }
        logger.debug("LoadTotalConversations finish {}", mCachedTotalConversations.size());

        callback.onLoaded(ListUtil.toList(mCachedTotalConversations));
    }

    /**
     * Fetches one page of normal conversations changed since queryTime, starting at
     * mNextNormalCursor. Each page is saved locally, then attached, and then either the next page
     * is requested or the chain moves on to the cross step, which ends in the callback.
     */
    private void loadAllNormalConversationListFromRemote(OldUser currentUser, long queryTime,
                                                         BaseDataSource.GetDataSourceCallback<List<Conversation>> callback) {
        mRemoteSource.loadNormalConversations(currentUser, mNextNormalCursor, queryTime,
                new BaseDataSource.GetDataSourceCallback<GetNormalListResponse>() {

                    @Override
                    public void onDataNotAvailable() {
                        logger.error("can not get normal conversation from remote data source");
                        loadCrossConversationList(currentUser, new ArrayList<>(), callback);
                    }

                    @Override
                    public void onLoaded(@NonNull GetNormalListResponse rs) {
                        List<Conversation> newConversationList = rs.getConversations();
                        mLocalDataSource.setConversationList(currentUser, newConversationList,
                                new BaseDataSource.SetDataSourceCallback<List<Conversation>>() {
                                    @Override
                                    public void onError() {
                                        loadCrossConversationList(currentUser, new ArrayList<>(), callback);
                                    }

                                    @Override
                                    public void onUpdated(@NonNull List<Conversation> resultList) {
                                        attachConversationList(currentUser, resultList);
                                        // The cursor is stored before the branch so a later load
                                        // continues from here. The next page reuses the same
                                        // queryTime.
                                        mNextNormalCursor = rs.getPageCursor();
                                        if (TextUtils.isEmpty(mNextNormalCursor)) {
                                            loadCrossConversationList(currentUser, resultList, callback);
                                        } else {
                                            loadAllNormalConversationListFromRemote(currentUser, queryTime, callback);
                                        }
                                    }
                                });

                    }
                });
    }

    /**
     * conversationList holds the normal results carried in from the previous step. Every path
     * reports at most once: either that list alone, or the saved cross conversations plus that
     * list.
     */
    private void loadCrossConversationList(OldUser currentUser,
                                           List<Conversation> conversationList,
                                           BaseDataSource.GetDataSourceCallback<List<Conversation>> callback) {
        CrossLoadDataHelper.getInstance().loadConversations(mLastCrossLoadTime, false,
                new CrossLoadDataHelper.LoadConversationListener() {

                    @Override
                    public void onDataNotAvailable() {
                        // With no cross data, the carried normal list is reported if it has
                        // entries; otherwise the callback gets onDataNotAvailable.
                        if (conversationList.isEmpty()) {
                            callback.onDataNotAvailable();
                        } else {
                            callback.onLoaded(conversationList);
                        }
                    }

                    @Override
                    public void loadCrossConversationResult(List<Conversation> crossList,
                                                            List<String> removeList,
                                                            boolean isAll) {
                        // Conversations the cross loader lists as removed are deleted from caches
                        // and store, without waiting for the result before saving the new cross
                        // batch.
                        removedLocalConversationList(removeList, new BaseSetObjectCallback.SimpleCallback<>());
                        mLocalDataSource.setConversationList(currentUser, crossList,
                                new BaseDataSource.SetDataSourceCallback<List<Conversation>>() {
                                    @Override
                                    public void onError() {
                                        if (conversationList.isEmpty()) {
                                            callback.onDataNotAvailable();
                                        } else {
                                            callback.onLoaded(conversationList);
                                        }
                                    }

                                    @Override
                                    public void onUpdated(@NonNull List<Conversation> resultList) {
                                        attachConversationList(currentUser, resultList);
                                        // The result is the saved cross conversations followed by
                                        // the carried normal ones, for example 2 cross and 3
                                        // normal give 5 entries. When isAll is false nothing is
                                        // reported from this callback.
                                        resultList.addAll(conversationList);
                                        if (isAll) {
                                            callback.onLoaded(resultList);
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Remote sync for LoadTotalConversations. loadCallback collects whatever the normal and cross
     * chain yields and sends it through check(), so the caller receives the whole master cache
     * after the sync.
     */
    private void loadTotalConversationsFromRemote(OldUser currentUser,
                                                  BaseDataSource.GetDataSourceCallback<List<Conversation>> callback) {
        List<Conversation> conversationList = new ArrayList<>();
        BaseDataSource.GetDataSourceCallback<List<Conversation>> loadCallback = new BaseDataSource.GetDataSourceCallback<List<Conversation>>() {
            @Override
            public void onLoaded(@NonNull List<Conversation> conversations) {
                conversationList.addAll(conversations);
                check(conversationList, callback);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        };

        // After an earlier load, ids removed on the server since mLastLoadTime are deleted first.
        // A failed query or a failed delete still continues to the normal pages. With 0, after a
        // first start or refresh(), it goes straight to a full load from time 0.
        if (mLastLoadTime > 0) {
            mRemoteSource.getRemovedConversationList(currentUser, mLastLoadTime,
                    new BaseDataSource.GetDataSourceCallback<List<String>>() {
                        @Override
                        public void onDataNotAvailable() {
                            logger.debug("getRemovedConversationList() \uff1aonDataNotAvailable");
                            loadAllNormalConversationListFromRemote(currentUser, mLastLoadTime,
                                    loadCallback);
                        }

                        @Override
                        public void onLoaded(@NonNull List<String> conversationIdList) {
                            removedLocalConversationList(conversationIdList, new BaseSetObjectCallback<Boolean>() {
                                @Override
                                public void onError(String msg) {
                                    loadAllNormalConversationListFromRemote(currentUser, mLastLoadTime,
                                            loadCallback);
                                }

                                @Override
                                public void onFinished(Boolean result) {
                                    loadAllNormalConversationListFromRemote(currentUser, mLastLoadTime,
                                            loadCallback);
                                }
                            });
                        }
                    });
        } else {
            loadAllNormalConversationListFromRemote(currentUser, mLastLoadTime, loadCallback);
        }
    }

    /**
     * A null or empty list finishes at once, without touching the store. Cached entries are
     * removed by matching convId to find the user uid, which is the cache key.
     */
    private void removedLocalConversationList(List<String> convIdList,
                                              BaseSetObjectCallback<Boolean> callback) {
        if (convIdList == null || convIdList.isEmpty()) {
            callback.onFinished(true);
            return;
        }

        if (mCachedTotalConversations != null) {
            for (String convId : convIdList) {
                // Each id scans every cached value. If several match, the last match's uid is
                // used, and a uid of 0 means no match, so the caches are left alone for that id.
                // The normal and greeting caches are only cleaned for ids found in the master
                // cache, and the store removal below always gets the whole list.
                long uid = 0L;
                for (int i = 0; i < mCachedTotalConversations.size(); i++) {
                    Conversation conversation = mCachedTotalConversations.valueAt(i);
                    if (conversation != null && conversation.getConvId().equals(convId) && conversation.getUser() != null) {
                        uid = conversation.getUser().getUid();
                    }
                }
                if (uid > 0) {
                    mCachedTotalConversations.remove(uid);
                    if (mCachedNormalConversationList != null) {
                        mCachedNormalConversationList.remove(uid);
                    }
                    if (mCachedGreetingConversationList != null) {
                        mCachedGreetingConversationList.remove(uid);
                    }
                }
            }
        }
        mLocalDataSource.removeConversations(convIdList, callback);
    }

    /**
     * Null or empty sets are skipped, so TxOnlineStatusHelper is only called with at least one
     * mbxUid.
     */
    private void subscribeOnlineStatus(Set<String> mbxSet) {
        if (mbxSet == null || mbxSet.isEmpty()) {
            return;
        }
        logger.debug("subscribeOnlineStatus " + mbxSet.size());
        TxOnlineStatusHelper.getInstance().subscribeInBatches(mbxSet);
    }

    /**
     * A loaded master cache is answered at once with a new list, and no remote sync happens until
     * refresh(). Otherwise, with local data, the callback fires first with the local data and then
     * may fire again after the remote sync with the merged cache. Without local data, only the
     * remote sync reports.
     */
    public void LoadTotalConversations(@NonNull OldUser currentUser,
                                       BaseDataSource.GetDataSourceCallback<List<Conversation>> callback) {
        if (mCachedTotalConversations != null) {
            logger.debug("LoadTotalConversations from memory cache {}", mCachedTotalConversations.size());
            callback.onLoaded(new ArrayList<>(ListUtil.toList(mCachedTotalConversations)));
        } else {
            mLocalDataSource.getConversationList(currentUser, new BaseDataSource.GetDataSourceCallback<List<Conversation>>() {
                @Override
                public void onDataNotAvailable() {
                    loadTotalConversationsFromRemote(currentUser, callback);
                }

                @Override
                public void onLoaded(@NonNull List<Conversation> conversationList) {
                    attachConversationList(currentUser, conversationList);
                    check(conversationList, callback);
                    loadTotalConversationsFromRemote(currentUser, callback);
                }

            });
        }
    }

    /**
     * Linear search by convId that returns the first match or null. It uses the master cache when
     * it has been created, otherwise the normal and greeting caches together.
     */
    public Conversation getCachedConversation(@NonNull String convId) {
        List<Conversation> conversationList = new ArrayList<>();
        if (mCachedTotalConversations != null) {
            conversationList = ListUtil.toList(mCachedTotalConversations);
        } else {
            conversationList.addAll(ListUtil.toList(mCachedNormalConversationList));
            conversationList.addAll(ListUtil.toList(mCachedGreetingConversationList));
        }
        for (Conversation conversation : conversationList) {
            if (conversation != null && convId.equals(conversation.getConvId())) {
                return conversation;
            }
        }
        return null;
    }

    public List<Conversation> getCachedGreeting() {
        logger.debug("getCachedGreeting : size = {}", mCachedGreetingConversationList == null ? "0" : mCachedGreetingConversationList.size());
        return ListUtil.toList(mCachedGreetingConversationList);

    }

    public List<Conversation> getCachedNormal() {
        logger.debug("getCachedNormal : size = {}", mCachedNormalConversationList == null ? "0" : mCachedNormalConversationList.size());
        return ListUtil.toList(mCachedNormalConversationList);
    }

    /**
     * Answers only from the greeting cache and never fetches; a missing uid or an unloaded cache
     * reports onDataNotAvailable.
     */
    @Deprecated
    public void getSingleGreetingConversation(long uid,
                                              BaseDataSource.GetDataSourceCallback<Conversation> callback) {
        if (mCachedGreetingConversationList != null && mCachedGreetingConversationList.get(uid) != null) {
            callback.onLoaded(mCachedGreetingConversationList.get(uid));
        } else {
            callback.onDataNotAvailable();
        }
    }

    public Integer getTotal() {
        return mTotal;
    }

    /**
     * After this, the next LoadTotalConversations reads the local store again and syncs from time
     * 0 with an empty cursor.
     */
    @Override
    public void refresh() {
        mCachedTotalConversations = null;
        mCachedGreetingConversationList = null;
        mCachedNormalConversationList = null;
        mLastCrossLoadTime = 0;
        mLastLoadTime = 0;
        mNextNormalCursor = "";
        mNextGreetingCursor = "";
        mTotal = null;
    }

    /**
     * Order: caches first, then the store. The master and greeting caches are searched by value,
     * and the normal cache is removed by peer uid. A conversation without a user returns before
     * either step.
     */
    public void removeConversation(Conversation conversation, BaseSetObjectCallback<Boolean> callback) {
        logger.debug("removeConversation getConvId:{}", conversation.getConvId());
        if (conversation.getUser() == null) {
            return;
        }
        if (mCachedTotalConversations != null && mCachedTotalConversations.indexOfValue(conversation) >= 0) {
            mCachedTotalConversations.removeAt(mCachedTotalConversations.indexOfValue(conversation));
        }
        if (mCachedNormalConversationList != null) {
            mCachedNormalConversationList.remove(conversation.getUser().getUid());
        }
        if (mCachedGreetingConversationList != null && mCachedGreetingConversationList.indexOfValue(conversation) >= 0) {
            mCachedGreetingConversationList.removeAt(mCachedGreetingConversationList.indexOfValue(conversation));
        }
        mLocalDataSource.removeConversation(conversation, callback);
    }

    public void setConversation(OldUser currentUser, @NonNull Conversation conversation,
                                BaseDataSource.SetDataSourceCallback<Conversation> callback) {
        // Caches are updated only after the store reports success. Only caches that already exist
        // are updated, and only when the conversation has a user; the caches and the caller's
        // callback receive the conversation that was passed in.
        mLocalDataSource.setConversation(currentUser, conversation,
                new BaseDataSource.SetDataSourceCallback<Conversation>() {
                    @Override
                    public void onUpdated(@NonNull Conversation newConversation) {
                        RelationUser user = conversation.getUser();
                        if (user != null) {
                            if (mCachedTotalConversations != null) {
                                mCachedTotalConversations.put(user.getUid(), conversation);
                            }

                            if (mCachedNormalConversationList != null) {
                                mCachedNormalConversationList.put(user.getUid(), conversation);
                            }

                            // Online status is subscribed only for peers with an mbxUid who are
                            // not the official team; other users are logged instead.
                            if (!TextUtils.isEmpty(user.getMbxUid()) && !user.isVcpOfficialTeam()) {
                                subscribeOnlineStatus(Collections.singleton(user.getMbxUid()));
                            } else {
                                logger.error("subscribeOnlineStatus fail: user = {}", user);
                            }
                        }
                        callback.onUpdated(conversation);
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

    /**
     * Replaces the user object on the cached conversation for that uid in the normal and master
     * caches, leaving the greeting cache untouched, then passes the change to the local store.
     */
    public void setRelationUser(@NonNull RelationUser relationUser, OldUser mCurrentUser) {
        long userId = relationUser.getUid();
        if (mCachedNormalConversationList != null && !mCachedNormalConversationList.isEmpty() &&
                mCachedNormalConversationList.containsKey(userId)) {
            mCachedNormalConversationList.get(userId).setUser(relationUser);
        }

        if (mCachedTotalConversations != null && !mCachedTotalConversations.isEmpty() &&
                mCachedTotalConversations.containsKey(userId)) {
            mCachedTotalConversations.get(userId).setUser(relationUser);
        }

        if (mLocalDataSource != null) {
            mLocalDataSource.setRelationUser(relationUser, mCurrentUser);
        }
    }
}
