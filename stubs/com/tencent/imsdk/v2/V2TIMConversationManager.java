// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2): the conversation list of the signed-in user, from V2TIMStandInHub.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final V2TIMManager manager;
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    public void getTotalUnreadMessageCount(final V2TIMValueCallback<Long> callback) {
        final String user = manager.getLoginUser();
        if (user == null) {
            manager.post(() -> callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        final long total = V2TIMStandInHub.get().totalUnread(user);
        manager.post(() -> callback.onSuccess(total));
    }

    /** The conversations among conversationIDs ("c2c_<userID>" or "group_<groupID>") that hold messages. */
    public void getConversationList(List<String> conversationIDList, final V2TIMValueCallback<List<V2TIMConversation>> callback) {
        final String user = manager.getLoginUser();
        if (user == null) {
            manager.post(() -> callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        final List<V2TIMConversation> result = new ArrayList<>();
        for (String id : conversationIDList) {
            V2TIMConversation c = V2TIMStandInHub.get().conversation(user, id);
            if (c != null) {
                result.add(c);
            }
        }
        manager.post(() -> callback.onSuccess(result));
    }

    /** After login: the list is "synced" from the hub. */
    void sync() {
        for (V2TIMConversationListener l : listeners) {
            manager.post(l::onSyncServerStart);
            manager.post(l::onSyncServerFinish);
        }
        changed(null);
    }

    void changed(V2TIMConversation conversation) {
        String user = manager.getLoginUser();
        if (user == null) {
            return;
        }
        final long total = V2TIMStandInHub.get().totalUnread(user);
        final List<V2TIMConversation> list = conversation == null
                ? Collections.<V2TIMConversation>emptyList() : Collections.singletonList(conversation);
        for (V2TIMConversationListener l : listeners) {
            if (!list.isEmpty()) {
                manager.post(() -> l.onConversationChanged(list));
            }
            manager.post(() -> l.onTotalUnreadMessageCountChanged(total));
        }
    }
}
