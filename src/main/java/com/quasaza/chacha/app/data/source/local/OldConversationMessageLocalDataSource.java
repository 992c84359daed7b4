package com.quasaza.chacha.app.data.source.local;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldConversationMessageDao;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.OldConversationMessageDataSource;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;
import com.quasaza.chacha.app.util.ListUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Local greenDAO store for old conversation messages. Callbacks are invoked on the calling thread
 * before the method returns.
 */
@NBSInstrumented
public class OldConversationMessageLocalDataSource implements OldConversationMessageDataSource {
    private static final Logger logger = LoggerFactory.getLogger(OldConversationMessageLocalDataSource.class);

    /**
     * Builds the session list for the session filters: session first, then oldSession, each only
     * when non-empty. Both empty gives an empty list; equal values are added twice.
     */
    private List<String> getConbinedSessions(@Nullable String session, @Nullable String oldSession) {
        List<String> combinedSession = new ArrayList<>();
        if (!TextUtils.isEmpty(session)) {
            combinedSession.add(session);
        }
        if (!TextUtils.isEmpty(oldSession)) {
            combinedSession.add(oldSession);
        }
        return combinedSession;
    }

    @Override
    public void getConversationMessage(@NonNull OldUser currentUser, @Nullable String messageKey,
                                       BaseGetObjectCallback<OldConversationMessage> callback) {
        // A missing key or user is reported through onError without touching the database.
        if (TextUtils.isEmpty(messageKey) || currentUser == null) {
            callback.onError("key empty");
            return;
        }

        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        OldConversationMessage conversationMessage = daoSession.getOldConversationMessageDao().queryBuilder()
                .where(OldConversationMessageDao.Properties.CurrentUserId.eq(currentUser.getUid()),
                        OldConversationMessageDao.Properties.Key.eq(messageKey))
                .build().forCurrentThread().unique();
        if (conversationMessage == null) {
            callback.onError("no conversation message");
        } else {
            callback.onFetched(conversationMessage);
        }
    }

    @Override
    public void getConversationMessageList(@NonNull OldUser currentUser, @Nullable String session,
                                           @Nullable String oldSession, OldConversationMessage after,
                                           int limit, String messageKey, CombinedConversationWrapper messageWrapper,
                                           BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>> callback) {
        logger.debug("getConversationMessageList session:{}, after:{}, limit:{}", session, after, limit);
        AbstractDao<OldConversationMessage, Long> conversationMessageDao = AppDatabaseHelper.getInstance()
                .getDaoSession().getOldConversationMessageDao();
        // Paging is keyed on createAt: the after message supplies the bound for the next page, and
        // with no after message Long.MAX_VALUE is used.
        long createAt = after == null ? Long.MAX_VALUE : after.getCreateAt();
        callback.onLoaded(conversationMessageDao.queryBuilder()
                .where(OldConversationMessageDao.Properties.Session.in(getConbinedSessions(session, oldSession)),
                        OldConversationMessageDao.Properties.IsReadableMessage.eq(true),
                        OldConversationMessageDao.Properties.CreateAt.lt(createAt))
                .limit(limit)
                .orderDesc(OldConversationMessageDao.Properties.CreateAt)
                .build().forCurrentThread().list());
    }

    @Override
    public void getLatestConversationMessageList(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>> callback) {
        AbstractDao<OldConversationMessage, Long> conversationMessageDao = AppDatabaseHelper.getInstance()
                .getDaoSession().getOldConversationMessageDao();
        // Raw SQL spliced into the WHERE clause. The leading 1 is an always-true term, so the AND
        // joining it to the other conditions stays valid, and GROUP BY/HAVING then leave one row
        // per session. It must remain the last condition, since anything appended after it would
        // land after GROUP BY.
        String groupBy = "1 GROUP BY " + OldConversationMessageDao.Properties.Session.columnName
                + " HAVING MAX(" + OldConversationMessageDao.Properties.CreateAt.columnName + ")";
        callback.onLoaded(conversationMessageDao.queryBuilder()
                .where(OldConversationMessageDao.Properties.CurrentUserId.eq(currentUser.getUid()),
                        OldConversationMessageDao.Properties.IsReadableMessage.eq(true),
                        new WhereCondition.StringCondition(groupBy))
                .orderDesc(OldConversationMessageDao.Properties.CreateAt)
                .build().forCurrentThread().list());
    }

    @Override
    public void getLatestConversationMessageListByLimit(OldUser user, int limit, String orderField,
                                                        BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>> callback) {
        AbstractDao<OldConversationMessage, Long> conversationMessageDao = AppDatabaseHelper.getInstance()
                .getDaoSession().getOldConversationMessageDao();
        QueryBuilder<OldConversationMessage> queryBuilder = conversationMessageDao.queryBuilder()
                .where(OldConversationMessageDao.Properties.CurrentUserId.eq(user.getUid()),
                        OldConversationMessageDao.Properties.ConvId.eq(orderField),
                        OldConversationMessageDao.Properties.IsReadableMessage.eq(true))
                .limit(limit)
                .orderDesc(OldConversationMessageDao.Properties.CreateAt);
        callback.onLoaded(queryBuilder.build().forCurrentThread().list());
    }

    public void getUnMuteConversationMessageTotalUnreadCount(OldUser user, List<String> muteSession,
                                                             BaseDataSource.GetDataSourceCallback<Map<String, Integer>> callback) {
        // When ListUtil reports the mute list empty, this returns without calling the callback, so
        // the caller gets no result at all.
        if (ListUtil.isEmpty(muteSession)) {
            return;
        }
        AbstractDaoMaster daoMaster = AppDatabaseHelper.getInstance().getDaoMaster();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT " + OldConversationMessageDao.Properties.Session.columnName);
        sb.append(", count(" + OldConversationMessageDao.Properties.Id.columnName + ") AS unread ");
        sb.append(" FROM OLD_CONVERSATION_MESSAGE WHERE ");

        // Each appended condition adds its bind placeholders in this order. The params list below
        // must follow the same order.
        WhereCondition uidCondition = OldConversationMessageDao.Properties.CurrentUserId.eq(user.getUid());
        uidCondition.appendTo(sb, "OLD_CONVERSATION_MESSAGE");
        WhereCondition readableCondition = OldConversationMessageDao.Properties.IsReadableMessage.eq(true);
        sb.append(" and ");
        readableCondition.appendTo(sb, "OLD_CONVERSATION_MESSAGE");
        WhereCondition statusCondition = OldConversationMessageDao.Properties.ReadStatus.eq(0);
        sb.append(" and ");
        statusCondition.appendTo(sb, "OLD_CONVERSATION_MESSAGE");
        WhereCondition senderCondition = OldConversationMessageDao.Properties.SenderUid.notEq(user.getUid());
        sb.append(" and ");
        senderCondition.appendTo(sb, "OLD_CONVERSATION_MESSAGE");
        WhereCondition sessionCondition = OldConversationMessageDao.Properties.ConvId.in(muteSession);
        sb.append(" and ");
        sessionCondition.appendTo(sb, "OLD_CONVERSATION_MESSAGE");
        sb.append(" GROUP BY " + OldConversationMessageDao.Properties.Session.columnName);

        // Bind values in placeholder order: uid, the readable flag as 1 (booleans are stored as
        // integers), read status 0, uid again for the sender term, then one value per muted
        // session. For example, uid 42 with sessions [a, b] gives [42, 1, 0, 42, a, b].
        List<String> params = new ArrayList<>();
        params.add(String.valueOf(user.getUid()));
        params.add(String.valueOf(1));
        params.add(String.valueOf(0));
        params.add(String.valueOf(user.getUid()));
        params.addAll(muteSession);

        Database database = daoMaster.getDatabase();
        Cursor cursor;
        // Database is an interface and SQLiteDatabase is a final class that does not implement it,
        // so going through Object is what lets this instanceof and the cast compile. Both branches
        // run the same SQL with the same arguments.
        if ((Object) database instanceof SQLiteDatabase) {
            cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) database, sb.toString(), params.toArray(new String[0]));
        } else {
            cursor = database.rawQuery(sb.toString(), params.toArray(new String[0]));
        }

        // Maps session to unread count. GROUP BY makes each session appear once, so put never
        // overwrites.
        Map<String, Integer> result = new HashMap<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    String fromId = cursor.getString(0);
                    int num = cursor.getInt(1);
                    result.put(fromId, num);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        callback.onLoaded(result);
    }

    @Override
    public void getUnReadConversationMessageNum(@NonNull OldUser currentUser, @Nullable String session, String oldSession,
                                                BaseDataSource.GetDataSourceCallback<Integer> callback) {
        // Unlike the total below, this count has no CurrentUserId term; it is scoped only by the
        // session list.
        long count = AppDatabaseHelper.getInstance().getDaoSession().getOldConversationMessageDao().queryBuilder()
                .where(OldConversationMessageDao.Properties.Session.in(getConbinedSessions(session, oldSession)),
                        OldConversationMessageDao.Properties.IsReadableMessage.eq(true),
                        OldConversationMessageDao.Properties.ReadStatus.eq(0),
                        OldConversationMessageDao.Properties.SenderUid.notEq(currentUser.getUid()))
                .buildCount().count();
        logger.debug("getUnReadConversationMessageTotalNum session={}, count={}", session, count);
        // The long count is narrowed to int, so values above Integer.MAX_VALUE would wrap.
        callback.onLoaded((int) count);
    }

    @Override
    public void getUnReadConversationMessageTotalNum(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<Integer> callback) {
        long count = AppDatabaseHelper.getInstance().getDaoSession().getOldConversationMessageDao().queryBuilder()
                .where(OldConversationMessageDao.Properties.CurrentUserId.eq(currentUser.getUid()),
                        OldConversationMessageDao.Properties.IsReadableMessage.eq(true),
                        OldConversationMessageDao.Properties.ReadStatus.eq(0),
                        OldConversationMessageDao.Properties.SenderUid.notEq(currentUser.getUid()))
                .buildCount().count();
        logger.debug("getUnReadConversationMessageTotalNum currentUser={}, count={}", currentUser, count);
        callback.onLoaded((int) count);
    }

    @Override
    public void getUnreadConversationMessagesNum(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<Map<String, Integer>> callback) {
        // Same raw query as the mute variant but without the ConvId term, so params carry exactly
        // four values.
        AbstractDaoMaster daoMaster = AppDatabaseHelper.getInstance().getDaoMaster();
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT " + OldConversationMessageDao.Properties.Session.columnName);
        sb.append(", count(" + OldConversationMessageDao.Properties.Id.columnName + ") AS unread ");
        sb.append(" FROM OLD_CONVERSATION_MESSAGE WHERE ");

        WhereCondition uidCondition = OldConversationMessageDao.Properties.CurrentUserId.eq(currentUser.getUid());
        uidCondition.appendTo(sb, "OLD_CONVERSATION_MESSAGE");
        WhereCondition readableCondition = OldConversationMessageDao.Properties.IsReadableMessage.eq(true);
        sb.append(" and ");
        readableCondition.appendTo(sb, "OLD_CONVERSATION_MESSAGE");
        WhereCondition statusCondition = OldConversationMessageDao.Properties.ReadStatus.eq(0);
        sb.append(" and ");
        statusCondition.appendTo(sb, "OLD_CONVERSATION_MESSAGE");
        WhereCondition senderCondition = OldConversationMessageDao.Properties.SenderUid.notEq(currentUser.getUid());
        sb.append(" and ");
        senderCondition.appendTo(sb, "OLD_CONVERSATION_MESSAGE");
        sb.append(" GROUP BY " + OldConversationMessageDao.Properties.Session.columnName);

        List<String> params = new ArrayList<>();
        params.add(String.valueOf(currentUser.getUid()));
        params.add(String.valueOf(1));
        params.add(String.valueOf(0));
        params.add(String.valueOf(currentUser.getUid()));

        Database database = daoMaster.getDatabase();
        Cursor cursor;
        if ((Object) database instanceof SQLiteDatabase) {
            cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) database, sb.toString(), params.toArray(new String[0]));
        } else {
            cursor = database.rawQuery(sb.toString(), params.toArray(new String[0]));
        }

        Map<String, Integer> result = new HashMap<>();
        try {
            if (cursor.moveToFirst()) {
                do {
                    String fromId = cursor.getString(0);
                    int num = cursor.getInt(1);
                    result.put(fromId, num);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        callback.onLoaded(result);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void readConversationMessages(@NonNull OldUser currentUser, @Nullable String session,
                                         @Nullable String oldSession, BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        AbstractDaoMaster daoMaster = AppDatabaseHelper.getInstance().getDaoMaster();
        if (!TextUtils.isEmpty(session)) {
            // ReadStatus is set to 1 for every row of this session.
            String sql = "update OLD_CONVERSATION_MESSAGE set " + OldConversationMessageDao.Properties.ReadStatus.columnName
                    + "=? where " + OldConversationMessageDao.Properties.Session.columnName + "=?";
            Database database = daoMaster.getDatabase();
            if ((Object) database instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, sql, new Object[]{1, session});
            } else {
                database.execSQL(sql, new Object[]{1, session});
            }
        }
        // Same update for oldSession; each non-empty id gets its own statement.
        if (!TextUtils.isEmpty(oldSession)) {
            String sql = "update OLD_CONVERSATION_MESSAGE set " + OldConversationMessageDao.Properties.ReadStatus.columnName
                    + "=? where " + OldConversationMessageDao.Properties.Session.columnName + "=?";
            Database database = daoMaster.getDatabase();
            if ((Object) database instanceof SQLiteDatabase) {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) database, sql, new Object[]{1, oldSession});
            } else {
                database.execSQL(sql, new Object[]{1, oldSession});
            }
        }
        // Raw SQL bypasses greenDAO's identity scope, so cached entities would still hold the old
        // ReadStatus. Clearing the session makes later queries reload from the table.
        AppDatabaseHelper.getInstance().getDaoSession().clear();

        logger.debug("readConversationMessages currentUser={}, session={}, oldSession={}", currentUser, session, oldSession);
        callback.onUpdated(true);
    }

    @Override
    public void removeConversationMessage(@NonNull OldUser currentUser, @NonNull OldConversationMessage conversationMessage,
                                          BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        // Deletes by user and key. Entities already loaded are not detached and stay in the
        // session cache.
        daoSession.getOldConversationMessageDao().queryBuilder()
                .where(OldConversationMessageDao.Properties.CurrentUserId.eq(currentUser.getUid()),
                        OldConversationMessageDao.Properties.Key.eq(conversationMessage.getKey()))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        callback.onUpdated(true);
    }

    @Override
    public void removeConversationMessages(@NonNull OldUser currentUser, @Nullable String session,
                                           @Nullable String oldSession, BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        daoSession.getOldConversationMessageDao().queryBuilder()
                .where(OldConversationMessageDao.Properties.CurrentUserId.eq(currentUser.getUid()),
                        OldConversationMessageDao.Properties.Session.in(getConbinedSessions(session, oldSession)))
                .buildDelete().forCurrentThread().executeDeleteWithoutDetachingEntities();
        callback.onUpdated(true);
    }

    @Override
    public void set(@NonNull OldUser currentUser, @NonNull OldConversationMessage conversationMessage, BaseDataSource.SetDataSourceCallback<OldConversationMessage> callback) {
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        AbstractDao<OldConversationMessage, Long> conversationMessageDao = daoSession.getOldConversationMessageDao();
        // The owner is set before the key check, so the caller's object is changed even when the
        // call then fails.
        conversationMessage.setCurrentUserId(currentUser.getUid());
        // Rows are matched by user and key. Without a key there is nothing to match against, so
        // the call ends with onError.
        if (conversationMessage.getKey() == null) {
            callback.onError();
            return;
        }
        try {
            OldConversationMessage exist = conversationMessageDao.queryBuilder()
                    .where(OldConversationMessageDao.Properties.CurrentUserId.eq(currentUser.getUid()),
                            OldConversationMessageDao.Properties.Key.eq(conversationMessage.getKey()))
                    .build().forCurrentThread().unique();
            if (exist != null) {
                // New-session messages take the incoming copy but keep local read state. A stored
                // read or multimedia-read flag is carried over; an unread one is not copied back.
                if (Conversation.isNewConversationSession(conversationMessage.getSession())) {
                    if (exist.isRead()) {
                        conversationMessage.setReadStatus(exist.getReadStatus());
                    }
                    if (exist.multimediaRead()) {
                        conversationMessage.setIsMultimediaRead(exist.getIsMultimediaRead());
                    }
                } else {
                    // For other sessions the stored row wins for these fields. Copying its id
                    // makes insertOrReplace overwrite that row rather than add another.
                    conversationMessage.setCreateAt(exist.getCreateAt());
                    conversationMessage.setId(exist.getId());
                    conversationMessage.setParameter(exist.getParameter());
                    conversationMessage.setIsReadableMessage(exist.getIsReadableMessage());
                    conversationMessage.setSession(exist.getSession());
                    conversationMessage.setBody(exist.getBody());
                }
            }
            // The session cache is cleared after the write so later queries read the merged row
            // from the table.
            conversationMessageDao.insertOrReplace(conversationMessage);
            daoSession.clear();

            callback.onUpdated(conversationMessage);
        } catch (Throwable e) {
            // A failure is only recorded; the callback gets neither onUpdated nor onError.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void setMessageList(@NonNull OldUser currentUser, @NonNull List<OldConversationMessage> messageList,
                               BaseDataSource.SetDataSourceCallback<List<OldConversationMessage>> callback) {
        DaoSession daoSession = AppDatabaseHelper.getInstance().getDaoSession();
        AbstractDao<OldConversationMessage, Long> conversationMessageDao = daoSession.getOldConversationMessageDao();
        // One lookup per message, then a single transaction for all writes. Unlike set, keys are
        // not checked here, and createAt is kept from the stored row in both branches.
        for (OldConversationMessage conversationMessage : messageList) {
            OldConversationMessage exist = conversationMessageDao.queryBuilder()
                    .where(OldConversationMessageDao.Properties.CurrentUserId.eq(currentUser.getUid()),
                            OldConversationMessageDao.Properties.Key.eq(conversationMessage.getKey()))
                    .build().forCurrentThread().unique();
            if (exist != null) {
                conversationMessage.setCreateAt(exist.getCreateAt());
                if (Conversation.isNewConversationSession(conversationMessage.getSession())) {
                    if (exist.isRead()) {
                        conversationMessage.setReadStatus(exist.getReadStatus());
                    }
                    if (exist.multimediaRead()) {
                        conversationMessage.setIsMultimediaRead(exist.getIsMultimediaRead());
                    }
                } else {
                    conversationMessage.setId(exist.getId());
                    conversationMessage.setParameter(exist.getParameter());
                    conversationMessage.setIsReadableMessage(exist.getIsReadableMessage());
                    conversationMessage.setSession(exist.getSession());
                    conversationMessage.setBody(exist.getBody());
                }
            }
        }
        // The list entries were merged in place above, so the merged values are what gets written
        // and passed back.
        conversationMessageDao.insertOrReplaceInTx(messageList);
        logger.debug("setMessageList conversationmessage={} to local source", messageList);
        daoSession.clear();

        callback.onUpdated(messageList);
    }

}
