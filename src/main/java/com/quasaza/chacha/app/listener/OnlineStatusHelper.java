/*
 * Keeps track of which user ids are online and notifies registered listeners.
 * subscribeOnlineStatus reports ids already known to be online straight away and hands the rest to
 * IMMessager for tracking. The messaging library then calls onOnlineIds with synced ids, which
 * join the known set, and onOnlineChanged for single changes, where going offline removes the id.
 * Every public method is synchronized on the instance, so the listener list and id sets change
 * under one lock, and listeners are called while that lock is held.
 */
package com.quasaza.chacha.app.listener;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import world.holla.lib.IMMessager;
import world.holla.lib.OnlineStatusCallback;
import world.holla.lib.model.OnlineChange;
import world.holla.lib.model.OnlineIds;

public class OnlineStatusHelper implements OnlineStatusCallback {
    private static final Logger logger = LoggerFactory.getLogger(OnlineStatusHelper.class);

    public interface OnlineListener {
        void onNotifySyncedOnline(List<String> ids);

        void onNotifyOnline(String id, boolean isOnline);
    }

    private volatile List<OnlineListener> listeners;
    private volatile Set<String> pendingIds;
    /**
     * Ids enter only through onOnlineIds; an online change does not add one, while an offline
     * change removes one.
     */
    private volatile Set<String> onlineIds;

    public OnlineStatusHelper() {
        listeners = new ArrayList<>();
        pendingIds = new HashSet<>();
        onlineIds = new HashSet<>();
    }

    public synchronized void addListener(OnlineListener listener) {
        listeners.add(listener);
    }

    public synchronized boolean isOnline(String id) {
        if (null == onlineIds) {
            return false;
        }
        return onlineIds.contains(id);
    }

    public synchronized void removeListener(OnlineListener listener) {
        listeners.remove(listener);
    }

    /**
     * Example: ids {"a","b",""} with onlineIds {"a"}: the empty id is skipped, "b" is sent to
     * tracking and pendingIds is cleared, and each listener gets ["a"] at once.
     */
    public synchronized void subscribeOnlineStatus(Set<String> ids) {
        logger.debug("subscribeOnlineStatus= {}, pending:{}", ids, pendingIds);
        List<String> tempIds = new ArrayList<>();
        if (ids != null && ids.size() > 0) {
            for (String id : ids) {
                if (!TextUtils.isEmpty(id)) {
                    if (!onlineIds.contains(id)) {
                        pendingIds.add(id);
                    } else {
                        tempIds.add(id);
                    }
                }
            }
        }

        logger.debug("subscribeOnlineStatus size= {}", pendingIds.size());

        if (pendingIds.size() > 0) {
            logger.debug("IMMessager.getInstance.subscribeOnlineStatus size = {}, pending:{}", pendingIds.size(), pendingIds);
            // A copy is passed, so clearing pendingIds right after does not empty the list the
            // tracker received.
            IMMessager.getInstance().startOnlineTracking(new ArrayList<>(pendingIds));
            pendingIds.clear();
        }

        if (tempIds.size() > 0 && listeners.size() > 0) {
            for (OnlineListener listener : listeners) {
                listener.onNotifySyncedOnline(tempIds);
            }
        }
    }

    @Override
    public synchronized void onOnlineIds(OnlineIds ids) {
        // Null or empty syncs are dropped before anything is logged or stored.
        if (null == ids || null == ids.getUserIds() || ids.getUserIds().isEmpty()) {
            return;
        }
		logger.debug("onOnlineStatusSynced= {}", ids.getUserIds());
        if (listeners.isEmpty()) {
            return;
        }
        // addAll runs inside the loop, so the ids are recorded only when at least one listener is
        // registered; repeating it for each listener leaves the set unchanged.
        for (OnlineListener listener : listeners) {
            onlineIds.addAll(ids.getUserIds());
            listener.onNotifySyncedOnline(ids.getUserIds());
        }
    }

    @Override
    public synchronized void onOnlineChanged(OnlineChange change) {
		logger.debug("onOnlineStatusChange= {}", change);
        if (listeners.isEmpty()) {
            return;
        }
        // A change without a user id is recorded in Crashlytics and not passed on, and any
        // exception from Crashlytics itself is swallowed.
        if (null == change.getUserId()) {
            try {
                FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("onOnlineStatusChanged null"));
            } catch (Exception ignored) {
            }
            return;
        }
        for (OnlineListener listener : listeners) {
            // Going offline removes the id; going online does not add it, so isOnline stays false
            // for that id until a sync lists it.
            if (!change.isOnline()) {
                onlineIds.remove(change.getUserId());
            }
            listener.onNotifyOnline(change.getUserId(), change.isOnline());
        }
    }
}
