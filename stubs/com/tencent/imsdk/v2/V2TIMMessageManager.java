// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2): messages of the signed-in user, through V2TIMStandInHub.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final V2TIMManager manager;
    final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        if (!manager.checkLogin(callback)) {
            return;
        }
        V2TIMStandInHub.get().markC2CRead(manager.getLoginUser(), userID);
        manager.post(callback::onSuccess);
    }

    public void sendMessageReadReceipts(List<V2TIMMessage> messageList, V2TIMCallback callback) {
        if (!manager.checkLogin(callback)) {
            return;
        }
        V2TIMStandInHub.get().sendReceipts(manager.getLoginUser(), messageList);
        manager.post(callback::onSuccess);
    }

    public void getHistoryMessageList(V2TIMMessageListGetOption option, final V2TIMValueCallback<List<V2TIMMessage>> callback) {
        final String user = manager.getLoginUser();
        if (user == null) {
            manager.post(() -> callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        final List<V2TIMMessage> result = new ArrayList<>(V2TIMStandInHub.get().history(user, option));
        manager.post(() -> callback.onSuccess(result));
    }

    void deliver(final V2TIMMessage message) {
        for (V2TIMAdvancedMsgListener l : listeners) {
            manager.post(() -> l.onRecvNewMessage(message));
        }
    }

    void deliverReceipts(final List<V2TIMMessageReceipt> receipts, boolean c2c) {
        for (V2TIMAdvancedMsgListener l : listeners) {
            if (c2c) {
                manager.post(() -> l.onRecvC2CReadReceipt(receipts));
            } else {
                manager.post(() -> l.onRecvMessageReadReceipts(receipts));
            }
        }
    }
}
