/*
 * Connects the app to the Tencent IM SDK and routes what arrives. init configures the SDK,
 * installs connection and conversation listeners, then requests an IM token from the backend, and
 * a successful response leads to login. A successful login attaches the message and group
 * listeners, which fan one-to-one messages out to the registered private and command listeners and
 * pass group traffic to RoomConfigProxy. An expired signature and two specific login error codes
 * loop back into fetching a new token. The class has one shared instance, and its listener
 * collections are concurrent, so registration and dispatch can overlap.
 */
package com.quasaza.chacha.app.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.response.GetNewImTokenResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.event.TxConversationChangeEvent;
import com.quasaza.chacha.app.listener.IMCommandMessageReceiveListener;
import com.quasaza.chacha.app.listener.IMPrivateMessageReceiveListener;
import com.quasaza.chacha.app.proxy.RoomConfigProxy;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMLogListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TxImHelper {

    /**
     * Package-visible so C2CTextMessageSendLogCallback logs under this class's name.
     */
    static final Logger logger = LoggerFactory.getLogger(TxImHelper.class.getSimpleName());
    private List<String> pendingIds = new Vector<>();

    /**
     * The holder class is initialised on the first call, so the single instance is created lazily
     * and only once, with the JVM's class initialisation handling concurrent first calls.
     */
    public static TxImHelper getInstance() {
        return TxImHelperHolder.INSTANCE;
    }

    private static class TxImHelperHolder {
        private static final TxImHelper INSTANCE = new TxImHelper();
    }

    public void handleGroupList(List<String> groups) {
    }

    /**
     * Becomes true when the conversation list finishes a server sync and stays true afterwards.
     */
    private boolean conversationSynced;

    /**
     * Copy-on-write, so notifyCommandListeners iterates a snapshot and registering during a
     * broadcast does not throw. A listener added twice is notified twice.
     */
    private List<IMCommandMessageReceiveListener> commandListeners = new CopyOnWriteArrayList<>();

    /**
     * Used as a concurrent set: the Integer value is a placeholder, adding the same listener again
     * leaves one entry, and the message listener can iterate while listeners are added or removed.
     */
    private final ConcurrentHashMap<IMPrivateMessageReceiveListener, Integer> privateListeners = new ConcurrentHashMap<>();

    /**
     * Kept in a field so one instance is registered with the SDK. Its only action beyond the
     * defaults is refetching the token when the user signature expires.
     */
    private V2TIMSDKListener sdkListener;

    /**
     * Login is not complete when this returns. It follows asynchronously from the token request at
     * the end, and only if that request succeeds.
     */
    public void init(Context context) {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(0);
        config.setLogListener(new V2TIMLogListener() {
            @Override
            public void onLog(int logLevel, String logContent) {
                super.onLog(logLevel, logContent);
            }
        });
        sdkListener = new V2TIMSDKListener() {
            @Override
            public void onConnectFailed(int code, String error) {
                super.onConnectFailed(code, error);
            }

            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();

            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                // An expired signature triggers a fresh token request with login, so the session
                // renews without the user doing anything.
                fetchImToken(true);
            }
        };
        V2TIMManager.getInstance().addIMSDKListener(sdkListener);
        V2TIMManager.getInstance().initSDK(context, BuildConfig.BUILD_DATE.intValue(), config);
        logger.debug("TxImMessage  initSDK");

        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onSyncServerFinish() {
                logger.debug("ConversationManager onSyncServerFinish");
                // Nothing in this class resets the flag.
                conversationSynced = true;

                // This query only logs the current total. Events are posted from
                // onTotalUnreadMessageCountChanged below.
                V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
                    @Override
                    public void onSuccess(Long unreadCount) {
                        logger.debug("onTotalUnreadMessageCountChanged count:{}", unreadCount);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        logger.debug("onTotalUnreadMessageCountChanged desc:{}", desc);
                    }
                });

                // Pending online-status subscriptions are retried each time a server sync
                // finishes.
                TxOnlineStatusHelper.getInstance().retryPendingSubscriptions();
            }

            @Override
            public void onSyncServerStart() {
                logger.debug("ConversationManager onSyncServerStart");
            }

            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                logger.debug("onTotalUnreadMessageCountChanged listener count:{}", totalUnreadCount);
                // Each change is posted on the default EventBus with the new total. For example, 3
                // unread messages across all conversations post an event carrying 3.
                EventBus.getDefault().post(new TxConversationChangeEvent(totalUnreadCount));
            }

        });

        // Starts the token request, whose success leads to login.
        fetchImToken(true);
    }

    /**
     * Requests the IM user id and token from the backend using the current user's app token. When
     * needLogin is true, a successful response leads to login. Network failures and unsuccessful
     * responses are dropped without a callback. Login is then only attempted again when something
     * calls this method again.
     */
    private void fetchImToken (boolean needLogin) {
        logger.debug("TxImMessage  getToken");
        BaseRequest request = new BaseRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        ApiEndpointClient.getApiService().getMailBoxToken(request).enqueue(new Callback<HttpResponse<GetNewImTokenResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetNewImTokenResponse>> call, Response<HttpResponse<GetNewImTokenResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    logger.debug("TxImMessage  id = " + response.body().getData().getMbx_uid());

                    if (needLogin) {
                        // mbx_uid becomes the IM user id and tx_token the login signature.
                        login(response.body().getData().getMbx_uid(), response.body().getData().getTx_token());
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetNewImTokenResponse>> call, Throwable t) {
            }
        });
    }

    /**
     * The message and group listeners are attached only after the SDK confirms login, so no
     * incoming message is routed by this class before that point.
     */
    public void login(String userId, String token) {
        V2TIMManager.getInstance().login(userId, token, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                logger.debug("TxImMessage  腾讯云登陆成功 login success");
                V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
                // 在使用 REST API 或群组内广播自定义消息需要添加群组监听器
                V2TIMManager.getInstance().addGroupListener(groupListener); // 配置群组监听器
            }

            @Override
            public void onError(int code, String desc) {
                logger.debug("TxImMessage  failure, code:" + code + ", desc:" + desc);
                // These two codes start another token fetch with login. Every other code is
                // reported as a TX_IM_LOGIN_ERROR statistic with its code and description.
                if (code == 6206 || code == 70001) {
                    fetchImToken(true);
                } else {
                    StatisticUtils.create("TX_IM_LOGIN_ERROR")
                            .addParam("code",String.valueOf(code))
                            .addParam("desc",desc)
                            .track();
                }
            }
        });
    }

    /**
     * Registering the same listener twice keeps a single entry, so it is still notified once per
     * message.
     */
    public void addPrivateListener(IMPrivateMessageReceiveListener listener) {
        privateListeners.put(listener, 0);
    }

    public void removePrivateListener(IMPrivateMessageReceiveListener listener) {
        privateListeners.remove(listener);
    }

    /**
     * A null or empty id returns before any SDK call. The result is only logged, so callers cannot
     * tell whether the conversation was marked.
     */
    public void markMessageRead(String mbxId) {
        if (TextUtils.isEmpty(mbxId)) {
            return;
        }
        V2TIMManager.getMessageManager().markC2CMessageAsRead(mbxId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                logger.debug("TxImMessage  markC2CMessageAsRead  success");
            }

            @Override
            public void onError(int code, String desc) {
                logger.debug("TxImMessage  markC2CMessageAsRead  failure, code:" + code + ", desc:" + desc);
            }
        });
    }


    /**
     * Works like markMessageRead but reports the outcome. An empty id returns without calling
     * either callback method, and callback must be non-null once the id is non-empty.
     */
    public void markMessageReadWithCallback(String mbxId , ReadConvResultCallback callback) {
        if (TextUtils.isEmpty(mbxId)) {
            return;
        }
        V2TIMManager.getMessageManager().markC2CMessageAsRead(mbxId, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                logger.debug("TxImMessage  markC2CMessageAsRead  success");
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                logger.debug("TxImMessage  markC2CMessageAsRead  failure, code:" + code + ", desc:" + desc);
                callback.onFailure();
            }
        });

    }

    /**
     * Both overloads only delegate, giving conversation-level names to the one-to-one read
     * marking.
     */
    public void markConversationRead(String mbxId) {
        markMessageRead(mbxId);
    }

    public void markConversationRead(String mbxId, ReadConvResultCallback callback) {
        markMessageReadWithCallback(mbxId, callback);
    }

    /**
     * Undoes login: the message and group listeners are detached, then the IM session ends. The
     * SDK and its connection listener stay initialised for the next login.
     */
    public void logout() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);
        V2TIMManager.getInstance().removeGroupListener(groupListener);
        // The logout result is only logged. The listeners are detached whatever it reports.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                logger.debug("TxImMessage logout success");
            }

            @Override
            public void onError(int code, String desc) {
                logger.debug("TxImMessage logout failure, code:" + code + ", desc:" + desc);
            }
        });
    }

    /**
     * onSuccess or onFailure follows the SDK result. Neither carries the SDK error code or
     * description.
     */
    public interface ReadConvResultCallback{
        void onSuccess();
        void onFailure();
    }




    /**
     * Attached in login. A non-empty user id marks a one-to-one message and is checked before the
     * group id. Messages with neither are ignored.
     */
    private V2TIMAdvancedMsgListener advancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
            super.onRecvNewMessage(v2TIMMessage);
            logger.debug("TxImMessage  腾讯云 收到新消息："+ v2TIMMessage);

            // A null message is logged and then ignored.
            if (v2TIMMessage == null) return;

            String groupId = v2TIMMessage.getGroupID();

            if (!TextUtils.isEmpty(v2TIMMessage.getUserID())) {
                // 单聊接入
                if (v2TIMMessage.getElemType() == 2) {
                    // Only element type 2 gets this far, and other types are dropped. A null
                    // custom element is also dropped.
                    V2TIMCustomElem customElem = v2TIMMessage.getCustomElem(); // 获取自定义消息
                    if (customElem != null) {
                        // The description picks the route: private and system are converted to app
                        // messages, and anything else is treated as a command carried in the data
                        // bytes.
                        String messageType = customElem.getDescription();
                        if ("private".equals(messageType)) {
                            OldConversationMessage message = IMManageHelper.getInstance().convertToOldMessage(v2TIMMessage);
                            message.setLoadFromStart(false);

                            logger.debug("TxImMessage  腾讯云消息解析 private消息 onMessage receive : " + message);

                            // Every registered private listener gets the same converted instance
                            // with the flag false. Listeners added or removed during this loop do
                            // not cause an exception.
                            for (Map.Entry<IMPrivateMessageReceiveListener,Integer> listener : privateListeners.entrySet()) {
                                listener.getKey().receiveMessage(message,false);
                            }
                        } else if ("system".equals(messageType)) {
                            // System messages take the same path as private ones; only the log
                            // text differs.
                            OldConversationMessage message = IMManageHelper.getInstance().convertToOldMessage(v2TIMMessage);
                            message.setLoadFromStart(false);
                            logger.debug("TxImMessage  腾讯云消息解析 system消息  onMessage receive : " + message);
                            for (Map.Entry<IMPrivateMessageReceiveListener,Integer> listener : privateListeners.entrySet()) {
                                listener.getKey().receiveMessage(message,false);
                            }
                        } else {
                            byte[] data = customElem.getData();
                            if (data != null) {
                                // The bytes are decoded with the platform default charset. A null
                                // payload or empty text is dropped without a read receipt.
                                String message = new String(data);
                                logger.debug("TxImMessage onRecvC2CCustomMessage : {}", message);
                                if (!TextUtils.isEmpty(message)) {
                                    // Command listeners run on background tasks, and the read
                                    // receipt is sent without waiting for them.
                                    notifyCommandListeners(message);
                                    sendReadReceipt(v2TIMMessage);
                                }
                            }
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(groupId)){
                logger.debug("${LiveConstant.LOG_TAG} groupid:{},收到群组消息：{}", groupId, v2TIMMessage);
                // Group messages go to RoomConfigProxy whatever their element type. This branch is
                // taken only when the user id is empty.
                RoomConfigProxy.INSTANCE.onGroupMessage(groupId, v2TIMMessage);
            }
        }
        // The remaining callbacks only log.
        @Override
        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
            logger.debug("TxImMessage  onRecvC2CReadReceipt");
        }
        @Override
        public void onRecvMessageRevoked(String msgID) {
            logger.debug("TxImMessage  onRecvMessageRevoked");
        }

        @Override
        public void onRecvMessageModified(V2TIMMessage v2TIMMessage) {
            logger.debug("TxImMessage  onRecvMessageModified");
        }

        @Override
        public void onRecvMessageReadReceipts(List<V2TIMMessageReceipt> list) {
            logger.debug("TxImMessage  onRecvMessageReadReceipts");
        }
    };

    /**
     * Replies only to messages sent by others that asked for a receipt. The outcome is only logged
     * with the sender id.
     */
    private void sendReadReceipt(V2TIMMessage message) {
        if (message.isSelf()) return;
        if (message.isNeedReadReceipt()) {
            List<V2TIMMessage> info_list = new ArrayList<>();
            info_list.add(message);
            V2TIMManager.getMessageManager().sendMessageReadReceipts(info_list, new V2TIMCallback () {
                @Override
                public void onSuccess() {
                    logger.debug("sendMessageReadReceipts Success! :{}", message.getUserID());
                }

                @Override
                public void onError(int code, String errorMsg) {
                    logger.debug("sendMessageReadReceipts onError! :{}", message.getUserID());
                }
            });
        }
    }

    /**
     * Attached and detached together with the advanced message listener. REST custom data for a
     * group is decoded as text with the default charset and forwarded as a live command, and null
     * data is dropped.
     */
    private V2TIMGroupListener groupListener = new V2TIMGroupListener() {
        @Override
        public void onReceiveRESTCustomData(final String groupID, byte[] customData) { // 指定的 groupID 群组接收到自定义消息
            if (customData != null) {
                String messageType = new String(customData);
                logger.debug("live_custom 收到指令消息：{} groupID: {}", messageType, groupID);
                RoomConfigProxy.INSTANCE.onLiveCommonMessage(groupID, messageType);
            }
        }
    };

    /**
     * Empty group ids are ignored. After a successful join, recent group history is loaded so the
     * room also receives messages sent before the join. Failures are only logged.
     */
    public void joinGroup(String group) {
        if (TextUtils.isEmpty(group)) return;
        V2TIMManager.getInstance().joinGroup(group, null, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                logger.debug("joinGroup success!");
                Log.d("PublicRoomActivity", "joinGroup success!");
                loadGroupHistory(group);
            }

            @Override
            public void onError(int code, String desc) {
                logger.debug("joinGroup failure! code:{}, desc:{}", code, desc);
                Log.d("PublicRoomActivity", "joinGroup code:" + code + ", desc:" + desc);
            }
        });
    }

    /**
     * Empty ids are ignored, and the result is only logged. The group's history and the listeners
     * are left untouched.
     */
    public void leaveGroup(String group) {
        if (TextUtils.isEmpty(group)) return;
        V2TIMManager.getInstance().quitGroup(group, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                logger.debug("quitGroup success!");
                Log.d("PublicRoomActivity", "quitGroup success!");
            }

            @Override
            public void onError(int code, String desc) {
                logger.debug("quitGroup failure! code:{}, desc:{}", code, desc);
                Log.d("PublicRoomActivity", "quitGroup code:" + code + ", desc:" + desc);
            }
        });
    }


    /**
     * Fetches up to 10 older cloud messages for the group, within a time period of 1800 seconds.
     * Each one is fed to RoomConfigProxy exactly as a live group message would be.
     */
    public void loadGroupHistory(String group) {
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setGetType(V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG);
        option.setCount(10);
        option.setGetTimePeriod(1800L);
        option.setGroupID(group);
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                // The SDK's list is reversed in place, so the proxy sees the messages in the
                // opposite order. If the SDK returns A, B, C, the proxy receives C, B, A.
                Collections.reverse(v2TIMMessages);
                for (V2TIMMessage message : v2TIMMessages) {
                    Log.d("PublicRoomActivity", "message:" + message);
                    RoomConfigProxy.INSTANCE.onGroupMessage(group, message);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // A failed history load is only logged, and the join stays in effect.
                Log.d("PublicRoomActivity", "getHistoryMessage failure! code:" + code + ", desc:" + desc);
            }
        });


    }


    /**
     * Listeners stay registered for the helper's lifetime. Duplicates are allowed.
     */
    public final void addCommandListener(IMCommandMessageReceiveListener listener) {
        commandListeners.add(listener);
    }

    /**
     * Each listener gets its own task on ThreadExecutor, so the caller does not wait. The order in
     * which listeners run depends on that executor.
     */
    public final void notifyCommandListeners(String text) {
        for (IMCommandMessageReceiveListener commandReceiver : commandListeners) {
            IMCommandMessageReceiveListener listener = commandReceiver;
            runInBackground(() -> {
                notifyCommand(listener, text);
            });
        }
    }

    private void runInBackground(Runnable runnable) {
        ThreadExecutor.execute(runnable);
    }

    /**
     * Every command is tagged with the source name tencent.
     */
    private static void notifyCommand(IMCommandMessageReceiveListener commandReceiver, String text) {
        commandReceiver.onCommandReceived(text, "tencent");
    }

    /**
     * Like logout, but the SDK logout starts before the listeners are detached. Both removals run
     * immediately, not in the logout callback.
     */
    public void logout2() {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                logger.debug("logout Success!");
            }

            @Override
            public void onError(int code, String error) {
                logger.debug("logout Error:{}", error);
            }
        });
        // To remove the message listener.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);
        // To remove the group listener.
        V2TIMManager.getInstance().removeGroupListener(groupListener);
    }

}
