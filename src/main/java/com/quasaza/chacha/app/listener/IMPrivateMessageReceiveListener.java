/*
 * Takes incoming private-conversation messages, drops repeats by message ID, resolves each
 * message's conversation through ConversationHelper, and sends the message to every registered
 * callback according to its type. receiveMessage is the entry point. It filters the message, marks
 * its ID and runs the type 1034 side effects. It then starts an asynchronous conversation lookup,
 * and the lookup callback calls dispatchMessage with the real-time flag set to true. The shared
 * state is the callbacks map and the set of seen IDs; both are concurrent collections, so
 * registration can happen while a dispatch is iterating. parseCustomMessage stands alone and
 * touches neither.
 */
package com.quasaza.chacha.app.listener;

import android.text.TextUtils;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.response.CustomConversationMessageResponse;
import com.quasaza.chacha.app.event.UserInfoChangedMessageEvent;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.proxy.RoomConfigProxy;
import com.quasaza.chacha.app.util.GsonConverter;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IMPrivateMessageReceiveListener {
    private static final Logger logger = LoggerFactory.getLogger(IMPrivateMessageReceiveListener.class);

    /**
     * Used as a concurrent set: only the keys matter and the value is always 0. Registering the
     * same callback twice keeps one entry, so it is notified once per message. Iteration order is
     * not defined, so no callback can rely on running before another. A null callback is rejected
     * by ConcurrentHashMap with a NullPointerException.
     */
    private final ConcurrentHashMap<IMPrivateConversationMessageCallback, Integer> callbacks = new ConcurrentHashMap<>();

    /**
     * Entries are removed only when a message's conversation lookup fails. Every other ID seen
     * during this listener's lifetime stays deduplicated, whether it arrived live or from history.
     */
    private final ConcurrentSkipListSet<String> receivedMessageIds = new ConcurrentSkipListSet<>();

    /**
     * Returns true when the message should be processed. A non-empty ID is added to the set and
     * the result of add is returned, so the first caller wins and every later caller with the same
     * ID gets false, even across threads. An empty ID is never stored and always passes, so such
     * messages are not deduplicated.
     */
    private boolean markReceived(String messageId) {
        if (TextUtils.isEmpty(messageId)) {
            return true;
        }
        return receivedMessageIds.add(messageId);
    }

    /**
     * The event of a custom IM message: its custom data is the JSON of the response (code, event,
     * payload). Null when the message carries no custom data or the data does not parse.
     */
    public CustomConversationMessageResponse parseCustomMessage(V2TIMMessage message) {
        // Each link in the chain is checked, so a message with no custom element or no data yields
        // null instead of throwing.
        if (message == null || message.getCustomElem() == null || message.getCustomElem().getData() == null) {
            return null;
        }
        try {
            // The bytes are decoded with the platform default charset and then parsed by
            // GsonConverter. Any exception, including malformed JSON, is logged and turned into
            // null, so callers only need a null check.
            return GsonConverter.fromJson(new String(message.getCustomElem().getData()), CustomConversationMessageResponse.class);
        } catch (Exception e) {
            logger.warn("parseCustomMessage {}", e.toString());
            return null;
        }
    }

    /**
     * A callback stays registered until removeCallback is called with an equal instance; equality
     * follows the callback's own equals and hashCode.
     */
    public void addCallback(IMPrivateConversationMessageCallback callback) {
        callbacks.put(callback, 0);
    }

    /**
     * Handles one incoming message. Everything after the duplicate check runs at most once per
     * message ID, and the actual dispatch happens later, inside the asynchronous conversation
     * lookup callback.
     */
    public void receiveMessage(OldConversationMessage conversationMessage, boolean isRealTimeMessage) {
        int msgType = conversationMessage.getMsgType();
        // Type 0 and messages without a conversation ID are rejected before the ID is marked, so
        // they never enter the seen set and never reach callbacks through this path.
        if (msgType == 0 || TextUtils.isEmpty(conversationMessage.getConvId())) {
            return;
        }

        // The ID is marked as seen before the conversation lookup starts. A message whose lookup
        // later fails is unmarked again, so a redelivery of it can still be dispatched.
        if (!markReceived(conversationMessage.getMessageId() + "")) {
            // Duplicates are logged and dropped before any side effect, so the type 1034 user
            // refresh below also runs at most once per ID.
            logger.error("收到重复消息，进行丢弃：" + conversationMessage);
            return;
        }

        // For type 1034 from a sender other than the current user, the user is refreshed and a
        // UserInfoChangedMessageEvent is posted on the default EventBus. This runs before the
        // lookup, so it happens even if the lookup later fails. The message itself is still
        // dispatched later as a room event.
        if (1034 == msgType) {
            if (CurrentUserHelper.getInstance().getCurrentUid() != conversationMessage.getSenderUid()) {
                CurrentUserHelper.getInstance().refresh();
                EventBus.getDefault().post(new UserInfoChangedMessageEvent());
            }
        }

        // Only type 143 looks the conversation up with the flag set to true; every other type uses
        // false on the first attempt. Example: a type 143 message on conversation c1 calls
        // getConversation(c1, true, ...), while a type 1 message calls getConversation(c1, false,
        // ...).
        boolean isMatch = (msgType == 143);
        ConversationHelper.getInstance().getConversation(conversationMessage.getConvId(), isMatch, new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper combinedConversationWrapper) {
                // Dispatch comes first, so callbacks see the conversation before the cross-status
                // change below is written. The wrapper is dereferenced without a null check, so
                // the lookup must deliver a non-null wrapper.
                dispatchMessage(conversationMessage, combinedConversationWrapper, true);

                //全局消息,修改会话的cross状态为1
                Conversation conversation = combinedConversationWrapper.getConversation();
                // Only global messages set the cross status, and only when the conversation is not
                // already a normal cross conversation, which avoids a redundant save. This still
                // runs when dispatchMessage returned early because the conversation is blocked.
                if (conversationMessage.getGlobal() && conversation != null && !conversation.isNormalCrossConversation()) {
                    conversation.setCrossStatus(1);
                    // The save result is ignored through a SimpleCallback; the in-memory
                    // conversation already carries status 1 either way.
                    ConversationHelper.getInstance().setConversation(conversation, new BaseSetObjectCallback.SimpleCallback<>());
                }
            }

            @Override
            public void onError(String msg) {
                // A lookup failure drops non-global messages and unmarks them. A global message
                // gets exactly one retry with the match flag set to true.
                if (!conversationMessage.getGlobal()) {
                    receivedMessageIds.remove(conversationMessage.getMessageId() + "");
                    return;
                }
                // Retry for a global message. If this lookup also fails, the message is dropped
                // and unmarked.
                ConversationHelper.getInstance().getConversation(conversationMessage.getConvId(), true, new BaseGetObjectCallback<CombinedConversationWrapper>() {
                    @Override
                    public void onFetched(CombinedConversationWrapper combinedConversationWrapper) {
                        // Same handling as the first success path: dispatch first, then the
                        // cross-status update.
                        dispatchMessage(conversationMessage, combinedConversationWrapper, true);

                        //全局消息,修改会话的cross状态为1
                        Conversation conversation = combinedConversationWrapper.getConversation();
                        // No global check is needed here, because only global messages reach the
                        // retry.
                        if (conversation != null && !conversation.isNormalCrossConversation()) {
                            conversation.setCrossStatus(1);
                            ConversationHelper.getInstance().setConversation(conversation, new BaseSetObjectCallback.SimpleCallback<>());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        receivedMessageIds.remove(conversationMessage.getMessageId() + "");
                    }
                });
            }
        });
    }

    /**
     * Removing a callback that is not registered does nothing. Removal during a dispatch is
     * tolerated by the map's weakly consistent iteration, so the removed callback may or may not
     * still receive the message being dispatched.
     */
    public void removeCallback(IMPrivateConversationMessageCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Routes one resolved message to the callbacks. Because it is public, it can be called with an
     * already resolved wrapper without going through the duplicate check. With isRealTimeMessage
     * false, the peer-reply bookkeeping below is skipped and only the type routing runs.
     */
    public void dispatchMessage(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage) {
        // A missing or blocked conversation ends dispatch with no callback, no session assignment
        // and no save.
        if (combinedConversationWrapper.getConversation() == null) {
            return;
        }

        if (combinedConversationWrapper.getConversation().getIsBlock()) {
            return;
        }

        // The session is stored on the message object itself before any callback runs, so every
        // callback sees it.
        conversationMessage.setSession(combinedConversationWrapper.getNewConversationSession());
        logger.debug("onMessageReveived :{}, {}", conversationMessage.getBody(), isRealTimeMessage);

        if (isRealTimeMessage) {
            //实时消息：对方发来的非招呼消息，标记为已收到回复
            Conversation conversation = combinedConversationWrapper.getConversation();
            // Records that the peer has replied: the conversation's user must be the sender, and
            // type 37 is excluded. Example: in a conversation with user 42, a type 1 message from
            // sender 42 sets the flag to 1. A type 37 message from 42, or any message from another
            // sender, leaves it unchanged.
            if (conversation != null && conversation.getUser() != null &&
                    37 != conversationMessage.getMsgType() && conversation.getUser().getUid() == conversationMessage.getSenderUid()) {
                conversation.setIsReceivedGreeting(1);
                // An unread message in a hidden conversation goes through unHideConversation with
                // the whole wrapper. In every other case the conversation, with the flag just set,
                // is saved through setConversation.
                if (!conversationMessage.isRead() && conversation.isHideStatus()) {
                    ConversationHelper.getInstance().unHideConversation(combinedConversationWrapper);
                } else {
                    ConversationHelper.getInstance().setConversation(conversation, new BaseSetObjectCallback.SimpleCallback<>());
                }
            }
        }

        // Each case walks every registered callback and calls one method on it. An exception
        // thrown by a callback propagates out of the loop, so later callbacks and any
        // RoomConfigProxy notification in that case are skipped for this message.
        switch (conversationMessage.getMsgType()) {
            case 1:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onNormalMessage(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            case 10002:
                Iterator<Map.Entry<IMPrivateConversationMessageCallback, Integer>> iterator = callbacks.entrySet().iterator();
                // Type 10002 is split by the global flag: global messages are delivered as normal
                // messages, all others as broadcasts.
                if (conversationMessage.getGlobal()) {
                    while (iterator.hasNext()) {
                        iterator.next().getKey().onNormalMessage(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                    }
                } else {
                    while (iterator.hasNext()) {
                        iterator.next().getKey().onBroadcast(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                    }
                }
                break;
            case 40:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onSystem(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            case 41:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onVoice(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            case 55:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onLocation(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            case 57:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onImage(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            case 58:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onVideo(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            // All six of these types share the sticker callback.
            case 65:
            case 66:
            case 67:
            case 70:
            case 94:
            case 128:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onSticker(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            case 71:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onPhoto(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            case 76:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onCallRequest(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            case 6:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onOrderCreated(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                // Order-related types also notify RoomConfigProxy after the callbacks. Type 6
                // reports a created order; types 7, 8 and 9 report an update, and for type 7 that
                // update follows the cancellation callback.
                RoomConfigProxy.INSTANCE.notifyOrderCreated(conversationMessage);
                break;
            case 7:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onOrderCancelled(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                RoomConfigProxy.INSTANCE.notifyOrderUpdated(conversationMessage);
                break;
            case 8:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onOrderUpdated(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                RoomConfigProxy.INSTANCE.notifyOrderUpdated(conversationMessage);
                break;
            case 131:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onRecall(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            case 140:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onTyping(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            // These types are explicitly ignored: they reach no callback, unlike unlisted types,
            // which go to onUnknown. Type 0 cannot arrive from receiveMessage, which rejects it
            // earlier.
            case 0:
            case 4:
            case 52:
            case 53:
            case 54:
            case 82:
            case 83:
            case 84:
            case 1023:
            case 1024:
            case 1025:
            case 1026:
            case 1030:
                //不处理的消息
                break;
            // Where default sits does not affect matching in Java. The cases after it are still
            // chosen by their own labels, and default catches only types not listed anywhere in
            // the switch.
            default:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onUnknown(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            // Type 143 is the only type whose first lookup in receiveMessage uses the flag set to
            // true.
            case 143:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onDelete(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            // Type 37 is also the only type excluded from the peer-reply marking above.
            case 37:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onGreeting(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            case 39:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onGreetingAck(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            case 152:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onPinned(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            case 153:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onUpdate(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            case 162:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onStatus(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            case 163:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onRead(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            case 200:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onReaction(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            case 1029:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onUserEvent(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            case 1033:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onLiveStatus(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            // Type 1034 reaches here after receiveMessage has already refreshed the current user,
            // when the sender is someone else.
            case 1034:
            case 10003:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onRoomEvent(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                break;
            case 9:
                for (Map.Entry<IMPrivateConversationMessageCallback, Integer> item : callbacks.entrySet()) {
                    item.getKey().onGiftSent(conversationMessage, combinedConversationWrapper, isRealTimeMessage);
                }
                RoomConfigProxy.INSTANCE.notifyOrderUpdated(conversationMessage);
                break;
        }
    }

    /**
     * Implemented by each listener registered with addCallback. Every method receives the message
     * with its session already set, the resolved wrapper and the real-time flag given to
     * dispatchMessage. Calls run on whichever thread delivers the lookup result or calls
     * dispatchMessage. A method is called only for the types routed to it in dispatchMessage.
     */
    public interface IMPrivateConversationMessageCallback {
        /**
         * Receives type 1 messages and global type 10002 messages.
         */
        void onNormalMessage(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onVoice(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onVideo(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onImage(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        /**
         * Receives types 65, 66, 67, 70, 94 and 128.
         */
        void onSticker(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onRecall(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        /**
         * Receives every type that the switch does not list, so a type with no case of its own
         * lands here.
         */
        void onUnknown(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        /**
         * Receives only non-global type 10002 messages; global ones go to onNormalMessage.
         */
        void onBroadcast(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onSystem(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onPhoto(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onLocation(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onCallRequest(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onOrderCreated(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        /**
         * Receives type 7, after which RoomConfigProxy is notified of an order update.
         */
        void onOrderCancelled(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onOrderUpdated(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onTyping(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onDelete(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onStatus(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onGreeting(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onGreetingAck(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onPinned(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onUpdate(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onRead(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onUserEvent(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onLiveStatus(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onReaction(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        void onGiftSent(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);

        /**
         * Receives types 1034 and 10003.
         */
        void onRoomEvent(OldConversationMessage conversationMessage, CombinedConversationWrapper combinedConversationWrapper, boolean isRealTimeMessage);
    }
}
