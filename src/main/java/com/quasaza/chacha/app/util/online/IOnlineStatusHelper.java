package com.quasaza.chacha.app.util.online;

import java.util.List;
import java.util.Map;

public interface IOnlineStatusHelper {

    /**
     * Single-user and batch forms. AdapterOnLineHelper ignores a null status.
     */
    interface OnlineListener{
        void onNotifyOnlineChange(String mbxUid, OnLineStatus onLineStatus);

        void onNotifyOnlineChange(Map<String, OnLineStatus> onlineStatusMap);

    }

    void addOnlineListener(OnlineListener onlineListener);

    void removeOnlineListener(OnlineListener onlineListener);

    /** Asks for the status of these users; the answer goes to every registered listener. */
    void fetchUserStatus(List<String> userIds);

    /** Asks for one user's status; the answer goes to onlineListener only. */
    void queryOnlineStatus(String userId, OnlineListener onlineListener);

    /** Publishes the current user's own custom status. */
    void reportCustomStatus(String status);
}
