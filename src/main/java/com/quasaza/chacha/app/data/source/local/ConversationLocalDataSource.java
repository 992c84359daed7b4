/*
 * Keeps the current user's conversations and the users they are held with (RelationUser rows) in
 * the local greenDAO database, and joins the two on reads. Each list read filters by the current
 * user's uid, loads that user's relation users into a LongSparseArray keyed by uid, and attaches
 * one to each conversation through ConversationUserId. Conversations with no matching user are
 * dropped from the result. Writes go the other way: setConversationList takes the user out of each
 * conversation, stores the users first, then the conversations, then clears the session cache. All
 * queries and callbacks run inline on the calling thread.
 */
package com.quasaza.chacha.app.data.source.local;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.ConversationDao;
import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.RelationUserDao;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.ConversationDataSource;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConversationLocalDataSource implements ConversationDataSource {
    private static final Logger logger = LoggerFactory.getLogger(ConversationLocalDataSource.class);

    /**
     * Looks up by the other party's uid in two steps: first the relation user, then the
     * conversation whose ConversationUserId matches it. If either is missing, the callback gets
     * onDataNotAvailable. greenDAO's unique() throws if more than one row matches.
     */
    public void get(@NonNull OldUser currentUser, int uid, BaseDataSource.GetDataSourceCallback<Conversation> callback) {
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        RelationUser relationUser = daoSession.getRelationUserDao().queryBuilder()
                .where(RelationUserDao.Properties.CurrentUserId.eq(currentUser.getUid()), RelationUserDao.Properties.Uid.eq(uid))
                .build()
                .forCurrentThread()
                .unique();
        if (relationUser == null) {
            logger.debug("no this relationUser uid={}", uid);
            callback.onDataNotAvailable();
            return;
        }
        // relationUser.getUid() equals uid here because of the first query's filter.
        Conversation conversation = daoSession.getConversationDao().queryBuilder()
                .where(ConversationDao.Properties.CurrentUserId.eq(currentUser.getUid()), ConversationDao.Properties.ConversationUserId.eq(relationUser.getUid()))
                .build()
                .forCurrentThread()
                .unique();
        if (conversation == null) {
            logger.debug("no this conversation conversationUserId={}", relationUser.getUid());
            callback.onDataNotAvailable();
            return;
        }
        // The stored user is attached so the caller receives the conversation and its partner
        // together.
        conversation.setUser(relationUser);
        callback.onLoaded(conversation);
    }

    public void getConversationList(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<Conversation>> callback) {
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        List<Conversation> conversationList = daoSession.getConversationDao().queryBuilder()
                .where(ConversationDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                .build()
                .forCurrentThread()
                .list();
        logger.debug("getConversationList from local data source currentUser:{}, list:{}", currentUser.getUid(), conversationList.size());
        // With no conversations the relation user table is not read at all.
        if (conversationList.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            List<RelationUser> relationUserList = daoSession.getRelationUserDao().queryBuilder()
                    .where(RelationUserDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                    .build()
                    .forCurrentThread()
                    .list();
            // Indexing users by uid gives one lookup per conversation instead of a scan of the
            // user list each time. If a uid appears twice, the later user wins.
            LongSparseArray<RelationUser> relationUserSparseArray = new LongSparseArray<>();
            for (RelationUser relationUser : relationUserList) {
                relationUserSparseArray.put(relationUser.getUid(), relationUser);
            }
            // The explicit iterator is needed because entries are removed while looping; removing
            // through the list inside a for-each would throw ConcurrentModificationException.
            Iterator<Conversation> conversationIterator = conversationList.iterator();
            while (conversationIterator.hasNext()) {
                Conversation conversation = conversationIterator.next();
                RelationUser relationUser = relationUserSparseArray.get(conversation.getConversationUserId());
                if (relationUser == null) {
                    logger.warn("there is no relation user for conversation={}", conversation);
                    // The conversation is only left out of the returned list; its row stays in the
                    // database.
                    conversationIterator.remove();
                } else {
                    conversation.setUser(relationUser);
                }
            }
            // If every conversation was dropped above, onLoaded still receives an empty list.
            callback.onLoaded(conversationList);
        }
    }

    /**
     * This is the same user lookup as the first step of get, without loading the conversation.
     */
    public void getConversationUser(@NonNull OldUser currentUser, int uid, BaseDataSource.GetDataSourceCallback<RelationUser> callback) {
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        RelationUser relationUser = daoSession.getRelationUserDao().queryBuilder()
                .where(RelationUserDao.Properties.CurrentUserId.eq(currentUser.getUid()), RelationUserDao.Properties.Uid.eq(uid))
                .build()
                .forCurrentThread()
                .unique();
        logger.debug("get conversation user from database {}", relationUser);
        if (relationUser != null) {
            callback.onLoaded(relationUser);
        } else {
            callback.onDataNotAvailable();
        }
    }

    public void getGreetingConversationList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<Conversation>> callback) {
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        // Only rows whose ConversationType is "GREETING" are read; the join below matches
        // getConversationList.
        List<Conversation> conversationList = daoSession.getConversationDao().queryBuilder()
                .where(ConversationDao.Properties.CurrentUserId.eq(currentUser.getUid()),
                        ConversationDao.Properties.ConversationType.eq("GREETING"))
                .build()
                .forCurrentThread()
                .list();
        logger.debug("getGreetingConversationList from local data source {}", conversationList);
        if (conversationList.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            List<RelationUser> relationUserList = daoSession.getRelationUserDao().queryBuilder()
                    .where(RelationUserDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                    .build()
                    .forCurrentThread()
                    .list();
            LongSparseArray<RelationUser> relationUserSparseArray = new LongSparseArray<>();
            for (RelationUser relationUser : relationUserList) {
                relationUserSparseArray.put(relationUser.getUid(), relationUser);
            }
            Iterator<Conversation> conversationIterator = conversationList.iterator();
            while (conversationIterator.hasNext()) {
                Conversation conversation = conversationIterator.next();
                RelationUser relationUser = relationUserSparseArray.get(conversation.getConversationUserId());
                if (relationUser == null) {
                    logger.warn("there is no relation user for conversation={}", conversation);
                    conversationIterator.remove();
                } else {
                    conversation.setUser(relationUser);
                }
            }
            // Unlike the other list reads, this one checks again after dropping. For example, two
            // greeting rows that both lack a user end in onDataNotAvailable, not an empty list.
            if (conversationList.size() > 0) {
                callback.onLoaded(conversationList);
            } else {
                callback.onDataNotAvailable();
            }
        }
    }

    public void getNormalConversationList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<Conversation>> callback) {
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        // Only rows whose ConversationType is "NORMAL" are read, joined the same way as
        // getConversationList.
        List<Conversation> conversationList = daoSession.getConversationDao().queryBuilder()
                .where(ConversationDao.Properties.CurrentUserId.eq(currentUser.getUid()),
                        ConversationDao.Properties.ConversationType.eq("NORMAL"))
                .build()
                .forCurrentThread()
                .list();
        logger.debug("getNormalConversationList from local data source {}", conversationList);
        if (conversationList.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            List<RelationUser> relationUserList = daoSession.getRelationUserDao().queryBuilder()
                    .where(RelationUserDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                    .build()
                    .forCurrentThread()
                    .list();
            LongSparseArray<RelationUser> relationUserSparseArray = new LongSparseArray<>();
            for (RelationUser relationUser : relationUserList) {
                relationUserSparseArray.put(relationUser.getUid(), relationUser);
            }
            Iterator<Conversation> conversationIterator = conversationList.iterator();
            while (conversationIterator.hasNext()) {
                Conversation conversation = conversationIterator.next();
                RelationUser relationUser = relationUserSparseArray.get(conversation.getConversationUserId());
                if (relationUser == null) {
                    logger.warn("there is no relation user for conversation={}", conversation);
                    conversationIterator.remove();
                } else {
                    conversation.setUser(relationUser);
                }
            }
            // As in getConversationList, this may pass an empty list if every conversation lacked
            // a user.
            callback.onLoaded(conversationList);
        }
    }

    @Override
    public void refresh() {

    }

    public void removeConversation(Conversation conversation, BaseSetObjectCallback<Boolean> callback) {
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        // The delete matches on ConvId alone, not on the current user.
        // executeDeleteWithoutDetachingEntities deletes in SQL and leaves already-loaded entities
        // in the session cache.
        daoSession.getConversationDao().queryBuilder()
                .where(ConversationDao.Properties.ConvId.eq(conversation.getConvId()))
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities();
        // Reports true once the delete statement returns.
        callback.onFinished(true);
    }

    public void removeConversations(List<String> convIds, BaseSetObjectCallback<Boolean> callback) {
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        // Deletes every row whose ConvId is in convIds through one IN clause, for any user.
        daoSession.getConversationDao().queryBuilder()
                .where(ConversationDao.Properties.ConvId.in(convIds))
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities();
        callback.onFinished(true);
    }

    public void setConversation(@NonNull OldUser currentUser, @NonNull Conversation conversation, BaseDataSource.SetDataSourceCallback<Conversation> callback) {
        // The single item goes into a mutable ArrayList because setConversationList removes
        // entries through its iterator; a bare Collections.singletonList would throw
        // UnsupportedOperationException on remove.
        setConversationList(currentUser, new ArrayList<>(Collections.singletonList(conversation)), new BaseDataSource.SetDataSourceCallback<List<Conversation>>() {
            @Override
            public void onError() {
                logger.error("can not set conversation list");
                callback.onError();
            }

            @Override
            public void onUpdated(@NonNull List<Conversation> newData) {
                // An empty result means the conversation had no user and was dropped before
                // storing, so the single-item caller gets onError.
                if (newData.size() == 0) {
                    logger.error("there is no data in newData={}", newData);
                    callback.onError();
                    return;
                }
                callback.onUpdated(newData.get(0));
            }
        });
    }

    public void setConversationList(@NonNull OldUser currentUser, @NonNull List<Conversation> conversationList, BaseDataSource.SetDataSourceCallback<List<Conversation>> callback) {
        logger.debug("setConversationList:{}, user:{}", conversationList.size(), currentUser.getUid());
        // Collects the users pulled out of the conversations so they can be stored ahead of the
        // conversations.
        final List<RelationUser> relationUserList = new ArrayList<>();
        Iterator<Conversation> conversationIterator = conversationList.iterator();
        while (conversationIterator.hasNext()) {
            Conversation conversation = conversationIterator.next();
            RelationUser relationUser = conversation.getUser();
            // A conversation without a user is removed from the caller's own list, so the list
            // passed in is changed by this call.
            if (relationUser != null) {
                conversation.setCurrentUserId(currentUser.getUid());
                // ConversationUserId is set from the user's uid; it is the key every read joins
                // on.
                conversation.setConversationUserId(relationUser.getUid());
                relationUser.setCurrentUserId(currentUser.getUid());
                relationUserList.add(relationUser);
            } else {
                conversationIterator.remove();
            }
        }
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        AbstractDao relationUserDao = daoSession.getRelationUserDao();
        try {
            // Loads the users already stored for this account so their existing rows can be
            // reused.
            List<RelationUser> relationUsers = relationUserDao.queryBuilder()
                    .where(RelationUserDao.Properties.CurrentUserId.eq(currentUser.getUid()))
                    .build()
                    .forCurrentThread()
                    .list();
            LongSparseArray<RelationUser> relationUserSparseArray = new LongSparseArray<>();
            for (RelationUser relationUser : relationUsers) {
                relationUserSparseArray.put(relationUser.getUid(), relationUser);
            }
            // Copying the stored primary key makes insertOrReplace overwrite that row instead of
            // adding a second one. For example, stored uid 7 with id 3 gives the incoming uid 7
            // the id 3. updateAt is also taken from the stored row, replacing the incoming value.
            for (RelationUser relationUser : relationUserList) {
                RelationUser localRelationUser = relationUserSparseArray.get(relationUser.getUid());
                if (localRelationUser != null) {
                    relationUser.setId(localRelationUser.getId());
                    relationUser.setUpdateAt(localRelationUser.getUpdateAt());
                }
            }
            // Users are written before conversations, so a later read can join every stored
            // conversation to its user.
            relationUserDao.insertOrReplaceInTx(relationUserList);

            // The stored conversations are read only when there is something to write, to merge
            // the translate flag below.
            if (conversationList.size() > 0) {
                getConversationList(currentUser, new BaseDataSource.GetDataSourceCallback<List<Conversation>>() {
                    @Override
                    public void onLoaded(@NonNull List<Conversation> localConversationList) {
                        // keep the stored translate flag when the incoming conversation has none
                        for (Conversation conversation : conversationList) {
                            // Matching uses Conversation.equals through contains and indexOf; the
                            // stored flag is copied only when the incoming value is null.
                            if (localConversationList.contains(conversation)) {
                                if (conversation.getIsConvTranslate() == null) {
                                    conversation.setIsConvTranslate(localConversationList.get(localConversationList.indexOf(conversation)).getIsConvTranslate());
                                }
                            }
                        }
                        setConversationDao(daoSession, conversationList, callback);
                    }

                    @Override
                    public void onDataNotAvailable() {
                        // Nothing is stored for this user yet, so the list is written as it is.
                        setConversationDao(daoSession, conversationList, callback);
                    }
                });
            } else {
                // With an empty list nothing is inserted, but the cache is still cleared and
                // onUpdated gets the empty list.
                setConversationDao(daoSession, conversationList, callback);
            }
        } catch (Throwable e) {
            // Any failure is recorded and answered as onError, so a caller waiting for the write
            // goes on.
            FirebaseCrashlytics.getInstance().recordException(e);
            callback.onError();
        }
    }

    private void setConversationDao(DaoSession daoSession, List<Conversation> conversationList, BaseDataSource.SetDataSourceCallback<List<Conversation>> callback) {
        daoSession.getConversationDao().insertOrReplaceInTx(conversationList);
        // Clearing the identity scope makes later queries build fresh entities from the rows just
        // written instead of returning cached instances.
        daoSession.clear();
        callback.onUpdated(conversationList);
    }

    /**
     * Writes one user directly, with no callback and no lookup of a stored id. The row is
     * overwritten by primary key only if relationUser already carries its id.
     */
    public void setRelationUser(@NonNull RelationUser relationUser, OldUser currentUser) {
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        AbstractDao relationUserDao = daoSession.getRelationUserDao();
        relationUser.setCurrentUserId(currentUser.getUid());
        relationUserDao.insertOrReplaceInTx(new RelationUser[]{relationUser});
        daoSession.clear();
    }
}
