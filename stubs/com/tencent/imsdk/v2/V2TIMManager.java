// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2): the IM client of this app. There is no IM cloud here: the client logs in to
// V2TIMStandInHub, an in-process relay through which messages, group data and online states pass between users.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_USER_SIG_EXPIRED = 6206;
    public static final int ERR_INVALID_USER_SIG = 70001;
    public static final int ERR_INVALID_PARAMETERS = 6017;

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    final V2TIMConversationManager conversationManager = new V2TIMConversationManager(this);
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean initialized;
    private volatile String loginUser;
    private V2TIMSDKConfig config;

    V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return INSTANCE.conversationManager;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        this.config = config;
        initialized = true;
        log("initSDK appId " + sdkAppID);
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    /** userSig is the IM token the app's backend issued; an empty one is refused as the IM cloud would. */
    public void login(final String userID, String userSig, final V2TIMCallback callback) {
        if (!initialized) {
            post(() -> callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not init"));
            return;
        }
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            post(() -> callback.onError(ERR_INVALID_USER_SIG, "invalid userSig"));
            return;
        }
        String previous = loginUser;
        if (previous != null && !previous.equals(userID)) {
            V2TIMStandInHub.get().logout(this, previous);
        }
        loginUser = userID;
        for (V2TIMSDKListener l : sdkListeners) {
            post(l::onConnecting);
            post(l::onConnectSuccess);
        }
        V2TIMStandInHub.get().login(this, userID);
        log("login " + userID);
        post(callback::onSuccess);
        conversationManager.sync();
    }

    public void logout(V2TIMCallback callback) {
        String user = loginUser;
        loginUser = null;
        if (user != null) {
            V2TIMStandInHub.get().logout(this, user);
        }
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void joinGroup(final String groupID, String message, final V2TIMCallback callback) {
        if (!checkLogin(callback)) {
            return;
        }
        V2TIMStandInHub.get().joinGroup(groupID, loginUser);
        post(callback::onSuccess);
    }

    public void quitGroup(final String groupID, final V2TIMCallback callback) {
        if (!checkLogin(callback)) {
            return;
        }
        V2TIMStandInHub.get().quitGroup(groupID, loginUser);
        post(callback::onSuccess);
    }

    public void getUserStatus(List<String> userIDList, final V2TIMValueCallback<List<V2TIMUserStatus>> callback) {
        if (loginUser == null) {
            post(() -> callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        final List<V2TIMUserStatus> result = new ArrayList<>();
        for (String id : userIDList) {
            result.add(V2TIMStandInHub.get().statusOf(id));
        }
        post(() -> callback.onSuccess(result));
    }

    public void setSelfStatus(V2TIMUserStatus status, V2TIMCallback callback) {
        if (!checkLogin(callback)) {
            return;
        }
        V2TIMStandInHub.get().setCustomStatus(loginUser, status == null ? null : status.getCustomStatus());
        post(callback::onSuccess);
    }

    public void subscribeUserStatus(List<String> userIDList, V2TIMCallback callback) {
        if (!checkLogin(callback)) {
            return;
        }
        if (userIDList == null || userIDList.isEmpty()) {
            post(() -> callback.onError(ERR_INVALID_PARAMETERS, "empty user list"));
            return;
        }
        V2TIMStandInHub.get().subscribe(loginUser, userIDList);
        post(callback::onSuccess);
    }

    boolean checkLogin(final V2TIMCallback callback) {
        if (loginUser != null) {
            return true;
        }
        if (callback != null) {
            post(() -> callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in"));
        }
        return false;
    }

    /** Called by the hub when another client logs in as the same user. */
    void kickedOffline() {
        loginUser = null;
        for (V2TIMSDKListener l : sdkListeners) {
            post(l::onKickedOffline);
        }
    }

    void post(Runnable r) {
        main.post(r);
    }

    private void log(String line) {
        V2TIMSDKConfig c = config;
        if (c != null && c.getLogListener() != null) {
            c.getLogListener().onLog(c.getLogLevel(), line);
        }
    }
}
