/*
 * Tracks other users' online state through the Tencent IM SDK and passes results to registered
 * OnlineListener objects. Status arrives on two paths: the SDK listener registered in the
 * constructor pushes changes, and fetchUserStatus or queryOnlineStatus pull them. Both paths parse
 * the optional custom-status JSON into TxCustomStatus and treat status type 1 as online.
 * subscribeInBatches drains the shared pendingUsers set in chunks of batchSize into
 * subscribeUsers, which subscribes, fetches the current state, and puts ids back into pendingUsers
 * when subscription fails so retryPendingSubscriptions can resend them. reportCustomStatus
 * publishes the logged-in user's own custom status string.
 */
package com.quasaza.chacha.app.helper;

import android.text.TextUtils;

import com.quasaza.chacha.app.event.TxOnlineStatusErrorEvent;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.online.IOnlineStatusHelper;
import com.quasaza.chacha.app.util.online.OnLineStatus;
import com.quasaza.chacha.app.util.online.TxCustomStatus;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TxOnlineStatusHelper implements IOnlineStatusHelper {
    private static final Logger logger = LoggerFactory.getLogger(TxOnlineStatusHelper.class);

    /**
     * Holder idiom: the nested class is initialized, and the instance built, on the first
     * getInstance call.
     */
    private static class LazyHolder {
        private static final TxOnlineStatusHelper instance = new TxOnlineStatusHelper();
    }

    public static TxOnlineStatusHelper getInstance() {
        return LazyHolder.instance;
    }

    /**
     * Largest number of ids that subscribeInBatches passes to one subscribeUsers call.
     */
    private final int batchSize = 100;

    /**
     * Listener list shared by the push and pull paths; addOnlineListener keeps null and duplicate
     * entries out of it.
     */
    private volatile List<OnlineListener> onlineListeners = new ArrayList<>();
    /**
     * Ids waiting to be subscribed. It is filled by subscribeInBatches and by failed
     * subscriptions, and emptied each time subscribeInBatches takes a snapshot.
     */
    private volatile Set<String> pendingUsers = new HashSet<>();

    /**
     * Each constructed instance registers its own SDK listener, so status pushes reach this
     * instance's listeners; nothing in this class removes it.
     */
    public TxOnlineStatusHelper() {
        V2TIMSDKListener listener2 = new V2TIMSDKListener() {
            @Override
            public void onUserStatusChanged(List<V2TIMUserStatus> statusList) {
                // The logged-in user's own status is skipped, so listeners only hear about other
                // users.
                String currentUserId = V2TIMManager.getInstance().getLoginUser();
                HashMap<String, OnLineStatus> onlineStatusMap = new HashMap<>();
                for (V2TIMUserStatus status : statusList) {
                    if (status == null || status.getUserID().equals(currentUserId)) {
                        continue;
                    }

                    TxCustomStatus customStatus = null;
                    // Custom status is optional; a missing or empty string leaves customStatus
                    // null.
                    if (status.getCustomStatus() != null && !status.getCustomStatus().isEmpty()) {
                        try {
                            customStatus = GsonConverter.fromJson(status.getCustomStatus(), TxCustomStatus.class);
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            logger.error("OnLineStatusHelper2 getUserStatus onError", e);
                        }
                    }
                    // Only status type 1 counts as online; every other type maps to offline.
                    OnLineStatus onlineStatus = new OnLineStatus(status.getStatusType() == 1, customStatus);
                    onlineStatusMap.put(status.getUserID(), onlineStatus);
                    logger.debug("onUserStatusChanged2 {}", status.getUserID() + " - " + onlineStatus);
                }

                // A push that held only the current user or null entries produces no callback.
                if (onlineStatusMap.isEmpty()) {
                    return;
                }

                // Every listener receives the same map instance for the whole push.
                for (OnlineListener onlineListener : onlineListeners) {
                    onlineListener.onNotifyOnlineChange(onlineStatusMap);
                }
            }
        };
        V2TIMManager.getInstance().addIMSDKListener(listener2);
    }

    @Override
    public void addOnlineListener(OnlineListener onlineListener) {
        if (onlineListener != null && !onlineListeners.contains(onlineListener)) {
            onlineListeners.add(onlineListener);
        }
    }

    @Override
    public void fetchUserStatus(List<String> userIds) {
        V2TIMManager.getInstance().getUserStatus(userIds, new V2TIMValueCallback<List<V2TIMUserStatus>>() {
            @Override
            public void onSuccess(List<V2TIMUserStatus> status) {
                HashMap<String, OnLineStatus> onlineStatus = new HashMap<>();
                for (V2TIMUserStatus s : status) {
                    if (s == null || TextUtils.isEmpty(s.getUserID())) {
                        continue;
                    }
                    TxCustomStatus customStatus = null;
                    if (s.getCustomStatus() != null && !s.getCustomStatus().isEmpty()) {
                        try {
                            customStatus = GsonConverter.fromJson(s.getCustomStatus(), TxCustomStatus.class);
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            logger.error("OnLineStatusHelper2 getUserStatus onError", e);
                        }
                    }
                    logger.debug("getUserStatus2 {}", s.getUserID() + " - " + s.getStatusType());
                    OnLineStatus onlineStatus1 = new OnLineStatus(s.getStatusType() == 1, customStatus);
                    onlineStatus.put(s.getUserID(), onlineStatus1);
                }

                if (onlineStatus.isEmpty()) {
                    return;
                }

                for (OnlineListener onlineListener : onlineListeners) {
                    onlineListener.onNotifyOnlineChange(onlineStatus);
                }
            }

            @Override
            public void onError(int code, String desc) {
                StringBuilder builder = new StringBuilder();
                builder.append(code).append("   ").append(desc).append(String.valueOf(userIds));
                logger.debug("getUserStatus= {}", builder.toString());
            }
        });
    }

    @Override
    public void queryOnlineStatus(String userId, OnlineListener onlineListener) {
        // An empty id never reaches the SDK; the listener is called at once, on the caller's
        // thread.
        if (TextUtils.isEmpty(userId)) {
            // If it is an empty user, return offline
            onlineListener.onNotifyOnlineChange(userId, new OnLineStatus(false, null));
            return;
        }

        ArrayList<String> list = new ArrayList<>();
        list.add(userId);
        V2TIMManager.getInstance().getUserStatus(list, new V2TIMValueCallback<List<V2TIMUserStatus>>() {
            @Override
            public void onSuccess(List<V2TIMUserStatus> statusList) {
                logger.debug("2 isOnline {}", userId + " - " + statusList);
                // Only the first returned entry is read, and only when its id matches the request;
                // an empty result or a different id leaves the listener uncalled.
                if (statusList != null && !statusList.isEmpty()) {
                    V2TIMUserStatus status = statusList.get(0);
                    if (TextUtils.equals(status.getUserID(), userId)) {
                        TxCustomStatus customStatus = null;
                        if (status.getCustomStatus() != null && !status.getCustomStatus().isEmpty()) {
                            try {
                                customStatus = GsonConverter.fromJson(status.getCustomStatus(), TxCustomStatus.class);
                            } catch (Exception e) {
                                FirebaseCrashlytics.getInstance().recordException(e);
                                logger.error("2OnLineStatusHelper2 getUserStatus onError", e);
                            }
                        }
                        OnLineStatus onlineStatus = new OnLineStatus(status.getStatusType() == 1, customStatus);
                        onlineListener.onNotifyOnlineChange(userId, onlineStatus);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the error is reported and the user is given as offline, so on this
                // path the caller always gets an answer.
                FirebaseCrashlytics.getInstance().recordException(new IllegalStateException(
                        "TxOnlineStatusHelper getUserStatus onError code：" + code + ",desc：" + desc));
                HashMap<String, Boolean> onlineStatus = new HashMap<>();
                onlineStatus.put(userId, false);
                onlineListener.onNotifyOnlineChange(userId, new OnLineStatus(false, null));
            }
        });
    }

    @Override
    public void removeOnlineListener(OnlineListener onlineListener) {
        if (onlineListener == null) {
            return;
        }
        onlineListeners.remove(onlineListener);
    }

    @Override
    public void reportCustomStatus(String status) {
        logger.debug("reportCustomStatus2 {}", status);
        V2TIMUserStatus statusSelf = new V2TIMUserStatus();
        statusSelf.setCustomStatus(status);
        V2TIMManager.getInstance().setSelfStatus(statusSelf, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                logger.debug("reportCustomStatus2 onSuccess");
            }

            @Override
            public void onError(int code, String desc) {
                logger.debug("reportCustomStatus2 code:{} desc{}", code, desc);
            }
        });
    }

    /**
     * Single-id wrapper around subscribeUsers that ignores null or empty ids.
     */
    public void subscribeOnlineStatus(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(userId);
        subscribeUsers(list);
    }

    public synchronized void subscribeUsers(List<String> userIds) {
        logger.debug("subscribeOnlineStatus= {}", userIds);
        if (userIds.isEmpty()) {
            return;
        }
        // A subscription failure posts TxOnlineStatusErrorEvent and queues the ids in
        // pendingUsers; success does nothing more.
        V2TIMManager.getInstance().subscribeUserStatus(userIds, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {
                logger.debug("onError:{}", desc);
                EventBus.getDefault().post(new TxOnlineStatusErrorEvent());
                // keep the failed ids so they can be subscribed again later
                pendingUsers.addAll(userIds);
            }
        });

        // The current status is fetched right after the subscribe request, whatever its outcome,
        // so listeners get a first snapshot without waiting for a change.
        fetchUserStatus(userIds);
    }

    /**
     * Merges non-empty ids into pendingUsers, then snapshots and clears the set and subscribes the
     * snapshot in slices of batchSize. For 250 pending ids, batch = ceil(250 / 100) = 3 and the
     * slices are [0,100), [100,200) and [200,250); the last slice ends at the list size, so a
     * partial tail is kept. A null or empty argument still flushes whatever is already pending.
     */
    public synchronized void subscribeInBatches(Set<String> userIds) {
        logger.debug("subscribeOnlineStatus= {}, pending:{}", userIds, pendingUsers);

        if (userIds != null && !userIds.isEmpty()) {
            for (String id : userIds) {
                if (!TextUtils.isEmpty(id)) {
                    pendingUsers.add(id);
                }
            }
        }

        logger.debug("subscribeOnlineStatus size= {}", pendingUsers.size());
        if (pendingUsers.size() > 0) {
            // Copying before the clear lets ids from failed subscriptions land in the emptied set
            // for a later retry.
            List<String> allUsers = new ArrayList<>(pendingUsers);
            pendingUsers.clear();
            if (allUsers.size() > batchSize) {
                int batch = (int) Math.ceil((double) allUsers.size() / batchSize);
                for (int i = 0; i < batch; i++) {
                    List<String> sub = allUsers.subList(i * batchSize, i == batch - 1 ? allUsers.size() : (i + 1) * batchSize);
                    subscribeUsers(sub);
                }
            } else {
                subscribeUsers(allUsers);
            }
        }
    }

    /**
     * Resends the queued ids through subscribeInBatches. The set passed in is the same one it
     * merges into, and its contents are copied before it is cleared.
     */
    public void retryPendingSubscriptions() {
        if (pendingUsers.isEmpty()) {
            return;
        }
        subscribeInBatches(pendingUsers);
    }
}
