/*
 * Sends chat messages to the app's backend, turns IM SDK messages (V2TIMMessage) into
 * OldConversationMessage objects, and owns the listeners that receive IM command and private
 * messages. The single instance is built lazily. Its constructor gives the command listener its
 * conversation and text-match callbacks, registers it with TxImHelper, and sets the online-status
 * tracker as the IMMessager callback. The private-message listener is only created here and handed
 * out through its getter, so other helpers attach their own callbacks to it. The online-status
 * methods forward to the one shared OnlineStatusHelper.
 */
package com.quasaza.chacha.app.helper;

import java.util.Set;
import world.holla.lib.IMMessager;
import com.quasaza.chacha.app.listener.OnlineStatusHelper;
import android.text.TextUtils;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.ExtraMessage;
import com.quasaza.chacha.app.data.IMPrivateMessageExtra;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.request.SendConversationMessageRequest;
import com.quasaza.chacha.app.listener.HollaCommandConversationMessageCallback;
import com.quasaza.chacha.app.mvp.textmatch.listener.TextMatchCommandHelper;
import com.quasaza.chacha.app.listener.IMCommandMessageReceiveListener;
import com.quasaza.chacha.app.listener.IMPrivateMessageReceiveListener;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 主要用于发送IM消息，并持有IM命令消息与私聊消息的接收监听{@link IMCommandMessageReceiveListener}。
 */
public class IMManageHelper {
    private final static Logger logger = LoggerFactory.getLogger(IMManageHelper.class);
    /**
     * Volatile so that a thread which sees a non-null value in the unlocked check of getInstance
     * also sees a fully constructed helper.
     */
    private volatile static IMManageHelper instance = null;
    /**
     * Built when the fields are initialized, before the constructor body adds its callbacks and
     * registers it with TxImHelper.
     */
    private final IMCommandMessageReceiveListener commandReceiveListener = new IMCommandMessageReceiveListener();
    private final IMPrivateMessageReceiveListener privateReceiveListener;
    // Online status of IM users from the socket messenger, handed to the listeners registered here.
    private final OnlineStatusHelper onlineStatusHelper = new OnlineStatusHelper();

    /**
     * Runs only once, under the class lock in getInstance, so the command listener is registered
     * and the online callback is set a single time.
     */
    private IMManageHelper() {
        commandReceiveListener.addConversationCallback(new HollaCommandConversationMessageCallback());
        commandReceiveListener.addMatchCallback(TextMatchCommandHelper.getInstance());
        TxImHelper.getInstance().addCommandListener(commandReceiveListener);
        privateReceiveListener = new IMPrivateMessageReceiveListener();
        IMMessager.getInstance().setOnlineStatusCallback(onlineStatusHelper);
    }

    public void addOnlineListener(OnlineStatusHelper.OnlineListener listener) {
        onlineStatusHelper.addListener(listener);
    }

    public void removeOnlineListener(OnlineStatusHelper.OnlineListener listener) {
        onlineStatusHelper.removeListener(listener);
    }

    /** Starts tracking these IM ids; ids already known online are reported at once. */
    public void subscribeOnlineStatus(Set<String> imUids) {
        onlineStatusHelper.subscribeOnlineStatus(imUids);
    }

    public boolean isOnline(String imUid) {
        return onlineStatusHelper.isOnline(imUid);
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from each building a
     * helper.
     */
    public static IMManageHelper getInstance() {
        if (null == instance) {
            synchronized (IMManageHelper.class) {
                if (null == instance) {
                    instance = new IMManageHelper();
                }
            }
        }
        return instance;
    }

    public void sendMessage(CombinedConversationWrapper conversationWrapper, OldConversationMessage message) {
        // An empty extras string means the ExtraMessage gets no extras.
        sendMessageWithExtras(conversationWrapper, message, "");
    }

    /**
     * Posts the message for the wrapper's conversation and returns at once. The response goes to
     * IgnoreResponseCallback, and nothing is reported back to the caller. A null wrapper or
     * message is dropped without any request.
     */
    public void sendMessageWithExtras(CombinedConversationWrapper conversationWrapper, OldConversationMessage message, String extras) {
        if (null == conversationWrapper || null == message) {
            return;
        }
        SendConversationMessageRequest request = new SendConversationMessageRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setConvId(conversationWrapper.getConversation().getConvId());

        // Only type 1 also carries the body in the plain message field; every type, type 1
        // included, carries it again as ExtraMessage content.
        if (message.getMsgType() == 1) {
            request.setMessagae(message.getBody());
        }

        ExtraMessage extraMessage = new ExtraMessage();
        extraMessage.setContent(message.getBody());
        extraMessage.setType(message.getMsgType());
        extraMessage.setMessageId(message.getKey());
        extraMessage.setCreateAt(message.getCreateAt());
        // TextUtils.isEmpty is true for both null and an empty string, so neither one adds extras.
        if (!TextUtils.isEmpty(extras)) {
            extraMessage.setExtras(extras);
        }
        request.setExtraMessage(extraMessage);
        ApiEndpointClient.getApiService().sendConversationMessage(request).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
    }

    /**
     * Fields taken from the SDK message (id, read flags, time) are set first. A JSON extension in
     * the custom element then overrides the key and the message id and adds the conversation, type
     * and sender. Without a custom element, the body, conversation and type are not set here.
     */
    public OldConversationMessage convertToOldMessage(V2TIMMessage message) {
        OldConversationMessage result = new OldConversationMessage();
        result.setKey(message.getMsgID());
        result.setCurrentUserId(CurrentUserHelper.getInstance().getCurrentUid());
        result.setReadStatus(message.isRead() ? 1 : 0);
        // 时间戳单位为秒时转换为毫秒
        if (message.getTimestamp() < 1000000000000L) {
            // Values below 10^12 are taken as seconds, so 1,600,000,000 becomes 1,600,000,000,000.
            // A value at or above 10^12 is kept as it is, in milliseconds.
            result.setCreateAt(message.getTimestamp() * 1000L);
        } else {
            result.setCreateAt(message.getTimestamp());
        }
        result.setMessageId(message.getMsgID());
        result.setIsPeerRead(message.isPeerRead());
        if (message.getCustomElem() != null) {
            if (null != message.getCustomElem().getData()) {
                // Decodes the payload bytes with the platform default charset.
                result.setBody(new String(message.getCustomElem().getData()));
            }
            byte[] ext = message.getCustomElem().getExtension();
            if (null != ext) {
                try {
                    // Any exception during parsing is caught and printed. A bad extension
                    // therefore leaves the SDK-derived fields and the body in place.
                    IMPrivateMessageExtra extra = GsonConverter.fromJson(new String(ext), IMPrivateMessageExtra.class);
                    if (null != extra) {
                        // The session path is the fixed prefix followed by the extension's
                        // conversation id. Below, the extension's id replaces the SDK message id
                        // as both message id and key.
                        result.setSession("/conversations/impl/" + extra.getConvId());
                        result.setConvId(extra.getConvId());
                        result.setMsgType(extra.getMsgType());
                        result.setImSendUid(extra.getUid() + "");
                        result.setGlobal(extra.isGlobal());
                        result.setParameter(extra.getParameter());
                        result.setSenderUid(extra.getUid());
                        result.setMessageId(extra.getId());
                        result.setKey(extra.getId());
                        // A message whose sender uid is the current user's is marked read,
                        // whatever the SDK's read flag said.
                        if (extra.getUid() == CurrentUserHelper.getInstance().getCurrentUid()) {
                            result.setReadStatus(1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public IMCommandMessageReceiveListener getCommandReceiveListener() {
        return commandReceiveListener;
    }

    /**
     * Helpers such as InAppNotificationHelper add and remove their callbacks on this instance.
     */
    public IMPrivateMessageReceiveListener getPrivateReceiveListener() {
        return privateReceiveListener;
    }
}
