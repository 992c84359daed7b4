package com.quasaza.chacha.app.util.online;

import java.util.Map;

public interface IOnlineStatusHelper {

    /**
     * Single-user and batch forms. AdapterOnLineHelper ignores a null status.
     */
    interface OnlineListener{
        void onNotifyOnlineChange(String mbxUid, OnLineStatus onLineStatus);

        void onNotifyOnlineChange(Map<String, OnLineStatus> onlineStatusMap);

    }


}
