/*
 * Receives command messages as JSON text, drops any whose id was already seen, and routes the rest
 * by their string type field to registered listeners. Conversation commands are parsed into an
 * OldConversationMessage, written to the log database, and offered by numeric msgType to
 * conversation callbacks until one claims it; a few msgTypes are handled here directly. Room and
 * cross commands become an OldMatchMessage and pass through dispatchMatchMessage, which hands each
 * one to the match callbacks. The two callback registries and the set of seen ids are concurrent
 * collections shared by registration and dispatch, and a callback only sees commands that arrive
 * after it is added.
 */
package com.quasaza.chacha.app.listener;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.CrossIMMatchMessage;
import com.quasaza.chacha.app.data.IMConversationMessageWrapper;
import com.quasaza.chacha.app.data.IMMatchMessageWrapper;
import com.quasaza.chacha.app.data.IMMessageType;
import com.quasaza.chacha.app.data.IMVideoAnswerMessageWrapper;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.event.HomeBannerRefreshEvent;
import com.quasaza.chacha.app.event.UserInfoChangedMessageEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.MatchBanHelper;
import com.quasaza.chacha.app.helper.VideoAnswerHelper;
import com.quasaza.chacha.app.proxy.RoomConfigProxy;
import com.quasaza.chacha.app.util.DBLogDataUtils;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.TimeUtil;

import common.modules.banner2.BannerModel;
import common.modules.banner2.util.BannerUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each instance keeps its own registries and its own record of seen ids, so deduplication only
 * covers commands passed to the same instance.
 */
public class IMCommandMessageReceiveListener {
    private static final Logger logger = LoggerFactory.getLogger(IMCommandMessageReceiveListener.class.getSimpleName());

    /**
     * Used as a concurrent set: the Integer value is always 0 and is never read. Adding the same
     * callback twice keeps one entry, and iteration follows hash order, not registration order.
     */
    private final ConcurrentHashMap<IMMatchMessageReceiveCallback, Integer> matchCallbacks = new ConcurrentHashMap<>();
    /**
     * Iteration over this map is weakly consistent, so a callback added or removed while a command
     * is being dispatched may or may not be called, and no ConcurrentModificationException is
     * thrown. Because its hash order decides which callback is asked first, it also decides which
     * callback wins when more than one would return true.
     */
    private final ConcurrentHashMap<IMConversationCommandMessageCallback, Integer> conversationCallbacks = new ConcurrentHashMap<>();
    /**
     * Nothing in this class removes ids, so the set grows by one entry for each distinct non-empty
     * id received. Its add is atomic, so if two threads deliver the same id at once, only one of
     * them proceeds.
     */
    private final ConcurrentSkipListSet<String> receivedIds = new ConcurrentSkipListSet<>();

    // Returns false for an id that was already received; empty ids always pass.
    private boolean addIfNewId(String id) {
        // TextUtils.isEmpty treats both null and "" as empty, so a command with no id is never
        // deduplicated and the same body sent twice is processed twice.
        if (TextUtils.isEmpty(id)) return true;
        // Set.add returns false when the id is already present. A second command with id "x"
        // therefore makes this return false and is dropped by the caller.
        return receivedIds.add(id);
    }

    /**
     * Routes a parsed room message by its numeric type to the match callbacks; types with no case
     * are ignored without logging. The isCross flag only reaches callbacks for type 1010.
     */
    @SuppressLint("SwitchIntDef")
    private void dispatchMatchMessage(OldMatchMessage message, boolean isCross) {
        // A null arrives here when a wrapper had no data, and it is dropped before any callback
        // runs.
        if (message == null) return;

        // Any exception, including one thrown by a callback, ends dispatch for this message.
        // Callbacks later in the iteration are then skipped, and only a warning without the stack
        // trace is logged.
        try {
            int msgType = message.getType();
            switch (msgType) {
                case 30:
                    logger.debug("onMatchAccepted message {}", message);
                    for (Map.Entry<IMMatchMessageReceiveCallback, Integer> callback : matchCallbacks.entrySet()) {
                        callback.getKey().onMatchAccepted(message);
                    }
                    break;
                case 1001:
                    logger.debug("onReceiveTextMessage message {}", message);
                    for (Map.Entry<IMMatchMessageReceiveCallback, Integer> callback : matchCallbacks.entrySet()) {
                        callback.getKey().onTextMessage(message);
                    }
                    break;
                case 1056:
                    logger.debug("onReceiveTextMessage message {}", message);
                    for (Map.Entry<IMMatchMessageReceiveCallback, Integer> callback : matchCallbacks.entrySet()) {
                        callback.getKey().onChatTextReceived(message);
                    }
                    break;
                case 1033:
                    logger.debug("receiveLocalCameraDataResult message {}", message);
                    for (Map.Entry<IMMatchMessageReceiveCallback, Integer> callback : matchCallbacks.entrySet()) {
                        callback.getKey().onLocalCameraDataResult(message);
                    }
                    break;
                case 1010:
                    logger.debug("onMatchAccepted message {}", message);
                    for (Map.Entry<IMMatchMessageReceiveCallback, Integer> callback : matchCallbacks.entrySet()) {
                        // This is the only case that forwards isCross, which is true only for
                        // messages that came through the "5" branch of onCommandReceived.
                        callback.getKey().onMatchAcceptedResult(message, isCross);
                    }
                    break;
                case 1013:
                    logger.debug("onEnterBackground");
                    for (Map.Entry<IMMatchMessageReceiveCallback, Integer> callback : matchCallbacks.entrySet()) {
                        callback.getKey().onEnterBackground(message);
                    }
                    break;
                case 1014:
                    logger.debug("onEnterForeground");
                    for (Map.Entry<IMMatchMessageReceiveCallback, Integer> callback : matchCallbacks.entrySet()) {
                        callback.getKey().onEnterForeground(message);
                    }
                    break;
                case 1008:
                    logger.debug("onFaceDetected message {}", message);
                    for (Map.Entry<IMMatchMessageReceiveCallback, Integer> callback : matchCallbacks.entrySet()) {
                        callback.getKey().onFaceDetected(message);
                    }
                    break;
                case 1009:
                    logger.debug("onLeaveRoom message {}", message);
                    // When the proxy returns true, the return leaves this method before any match
                    // callback sees the leave-room message, so the proxy consumes it. A false
                    // result lets the message fall through to the callbacks.
                    if (RoomConfigProxy.INSTANCE.notifyMatchRoomOrder(message)) return;

                    for (Map.Entry<IMMatchMessageReceiveCallback, Integer> callback : matchCallbacks.entrySet()) {
                        callback.getKey().onLeaveRoom(message);
                    }
                    break;
                case 1019:
                    logger.debug("receive like request");
                    for (Map.Entry<IMMatchMessageReceiveCallback, Integer> callback : matchCallbacks.entrySet()) {
                        callback.getKey().onLikeRequest(message);
                    }
                    break;
                case 1020:
                    logger.debug("receive like matched");
                    for (Map.Entry<IMMatchMessageReceiveCallback, Integer> callback : matchCallbacks.entrySet()) {
                        callback.getKey().onLikeMatched(message);
                    }
                    break;
                case 1021:
                    logger.debug("receive pay gem");
                    for (Map.Entry<IMMatchMessageReceiveCallback, Integer> callback : matchCallbacks.entrySet()) {
                        callback.getKey().onPayGem(message);
                    }
                    break;
                case 1022:
                    logger.debug("report user");
                    for (Map.Entry<IMMatchMessageReceiveCallback, Integer> callback : matchCallbacks.entrySet()) {
                        callback.getKey().onUserReported(message);
                    }
                    break;
                case 1028:
                    // Callbacks run before the current user refresh is requested and before the
                    // event is posted, so they observe user state as it was before this message.
                    for (Map.Entry<IMMatchMessageReceiveCallback, Integer> callback : matchCallbacks.entrySet()) {
                        callback.getKey().onUserInfoChanged(message);
                    }
                    // Runs even when no match callback is registered, so the user refresh and the
                    // event still happen.
                    CurrentUserHelper.getInstance().refresh();
                    EventBus.getDefault().post(new UserInfoChangedMessageEvent());
                    break;
                case 1035:
                    logger.debug("adk gift");
                    for (Map.Entry<IMMatchMessageReceiveCallback, Integer> callback : matchCallbacks.entrySet()) {
                        callback.getKey().onAdkGift(message);
                    }
                    break;
                // Unlike most other cases, gift messages are dispatched without a debug log line.
                case 221:
                    for (Map.Entry<IMMatchMessageReceiveCallback, Integer> callback : matchCallbacks.entrySet()) {
                        callback.getKey().onGiftReceived(message);
                    }
                    break;
            }
        } catch (Exception e) {
            logger.warn("convert command match message failed");
        }
    }

    /**
     * Re-adding an existing callback just overwrites its entry. ConcurrentHashMap rejects null
     * keys, so a null callback throws NullPointerException.
     */
    public void addConversationCallback(IMConversationCommandMessageCallback callback) {
        conversationCallbacks.put(callback, 0);
    }

    /**
     * Removing a callback that was never added does nothing; a null argument throws
     * NullPointerException.
     */
    public void removeConversationCallback(IMConversationCommandMessageCallback callback) {
        conversationCallbacks.remove(callback);
    }

    /**
     * Same rules as addConversationCallback: no duplicates, and null is rejected.
     */
    public void addMatchCallback(IMMatchMessageReceiveCallback callback) {
        matchCallbacks.put(callback, 0);
    }

    /**
     * After this returns, a dispatch loop that is already running may still call the removed
     * callback once, because iteration is weakly consistent.
     */
    public void removeMatchCallback(IMMatchMessageReceiveCallback callback) {
        matchCallbacks.remove(callback);
    }

    /**
     * Parses the body twice: first into IMMessageType to read the type and id, then into the
     * wrapper for that type. The onFrom argument is only used in the log line.
     */
    public void onCommandReceived(String msgBody, String onFrom) {
        logger.debug("source:{} ,onCommandReceived :{}", onFrom, msgBody);
        IMMessageType typeWrapper = GsonConverter.fromJson(msgBody, IMMessageType.class);
        // A null parse result or an empty type ends processing before the id is recorded, so such
        // a command can be retried with the same id.
        if (typeWrapper == null) return;
        if (TextUtils.isEmpty(typeWrapper.getType())) return;

        // The id is recorded before the body is parsed for its type. A command whose later parsing
        // fails still counts as seen, and a resend with that id is dropped. Ids also share one
        // namespace across all types.
        if (!addIfNewId(typeWrapper.getId())) return;

        // Type strings with no case here are ignored, but their id has already been recorded.
        switch (typeWrapper.getType()) {
            case "conversation":
                try {
                    IMConversationMessageWrapper conversationMessageWrapper = GsonConverter.fromJson(msgBody, IMConversationMessageWrapper.class);
                    // A body that parses but has no data leaves without writing a database log
                    // entry.
                    if (conversationMessageWrapper == null) return;
                    OldConversationMessage oldConversationMessage = conversationMessageWrapper.getData();
                    if (oldConversationMessage == null) return;

                    // The log entry is saved before dispatch, so it is written even when no
                    // callback handles the message or a callback throws.
                    DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTime(), "IM command Room:" + oldConversationMessage.getMsgType(), msgBody, 4));
                    // Each loop stops at the first callback that handles the message.
                    switch (oldConversationMessage.getMsgType()) {
                        // The inner break only leaves the for loop, and the following break leaves
                        // the switch. If every callback returns false, the message is dropped
                        // without further notice. Example: with callbacks A and B, where A returns
                        // false and B returns true, both are called; if B comes first in hash
                        // order, only B is called.
                        case 0:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType0(oldConversationMessage)) break;
                            }
                            break;

                        case 1:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType1(oldConversationMessage)) break;
                            }
                            break;

                        case 4:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType4(oldConversationMessage)) break;
                            }
                            break;

                        case 6:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType6(oldConversationMessage)) break;
                            }
                            break;

                        case 7:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType7(oldConversationMessage)) break;
                            }
                            break;

                        case 8:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType8(oldConversationMessage)) break;
                            }
                            break;

                        case 9:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType9(oldConversationMessage)) break;
                            }
                            break;

                        case 21:
                            // Video answer request, handled only while the app is in the foreground.
                            logger.debug(oldConversationMessage.toString());
                            // The parameter field holds a second JSON string, which is parsed
                            // separately into the video answer wrapper.
                            IMVideoAnswerMessageWrapper videoAnswerMessageWrapper = GsonConverter.fromJson(oldConversationMessage.getParameter(),
                                    IMVideoAnswerMessageWrapper.class);
                            // The type is compared as the string "10". When any check fails, the
                            // message is dropped, and msgType 21 never reaches the conversation
                            // callbacks, which is why the interface has no handler for it.
                            if (videoAnswerMessageWrapper != null && TextUtils.equals(videoAnswerMessageWrapper.type, String.valueOf(10))
                                    && CCApplication.getInstance() != null && CCApplication.getInstance().hasStartedActivities()) {
                                VideoAnswerHelper.getInstance().dispatchVideoCall(videoAnswerMessageWrapper.data, false);
                            }
                            break;

                        case 37:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType37(oldConversationMessage)) break;
                            }
                            break;

                        case 39:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType39(oldConversationMessage)) break;
                            }
                            break;

                        case 40:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType40(oldConversationMessage)) break;
                            }
                            break;

                        case 41:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType41(oldConversationMessage)) break;
                            }
                            break;

                        case 52:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType52(oldConversationMessage)) break;
                            }
                            break;

                        case 53:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType53(oldConversationMessage)) break;
                            }
                            break;

                        case 54:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType54(oldConversationMessage)) break;
                            }
                            break;

                        case 55:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType55(oldConversationMessage)) break;
                            }
                            break;

                        case 56:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType56(oldConversationMessage)) break;
                            }
                            break;

                        case 57:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType57(oldConversationMessage)) break;
                            }
                            break;

                        case 68:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType68(oldConversationMessage)) break;
                            }
                            break;

                        case 69:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType69(oldConversationMessage)) break;
                            }
                            break;

                        case 72:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType72(oldConversationMessage)) break;
                            }
                            break;

                        case 73:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType73(oldConversationMessage)) break;
                            }
                            break;

                        case 74:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType74(oldConversationMessage)) break;
                            }
                            break;

                        case 75:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType75(oldConversationMessage)) break;
                            }
                            break;

                        case 99:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType99(oldConversationMessage)) break;
                            }
                            break;

                        // Handled directly: only the match ban state is refreshed, and no
                        // conversation callback is asked.
                        case 120:
                            MatchBanHelper.INSTANCE.refresh();
                            break;

                        case 135:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType135(oldConversationMessage)) break;
                            }
                            break;

                        case 216:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleMsgType216(oldConversationMessage)) break;
                            }
                            break;

                        // Handled directly and never offered to callbacks. The refresh event is
                        // always posted, but the banner model refreshes the "homepage" banner only
                        // when the closeable option reports isHomepage.
                        case 235:
                            EventBus.getDefault().post(new HomeBannerRefreshEvent());
                            logger.debug("receive HomeBannerRefreshEvent");
                            if (BannerUtils.getCloseableOptBean().isHomepage()){
                                BannerModel.getInstance().refresh("homepage");
                            }
                            break;

                        // Catches every msgType that has no case above. For example, msgType 2 or
                        // 3 reaches handleDefaultMsg, as do any new types the server adds.
                        default:
                            for (Map.Entry<IMConversationCommandMessageCallback, Integer> callback : conversationCallbacks.entrySet()) {
                                if (callback.getKey().handleDefaultMsg(oldConversationMessage)) break;
                            }
                            break;
                    }
                } catch (Exception e) {
                    logger.warn("convert conv  message failed");
                }
                break;
            // Every match callback receives the raw JSON body rather than a parsed message, and
            // nothing stops the loop early. There is no try here, so an exception from a callback
            // leaves onCommandReceived before the log entry is saved.
            case "match_msg":
                for (Map.Entry<IMMatchMessageReceiveCallback, Integer> callback : matchCallbacks.entrySet()) {
                    callback.getKey().onMatchMessage(msgBody);
                }

                DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTime(), "Match Message:", msgBody, 4));
                break;
            case "VideoRoomMessage":
                try {
                    // When getData returns null, dispatchMatchMessage returns at once, but the log
                    // entry below is still saved with "null" in its title.
                    IMMatchMessageWrapper matchMessageWrapper = GsonConverter.fromJson(msgBody, IMMatchMessageWrapper.class);
                    if (matchMessageWrapper == null) break;

                    dispatchMatchMessage(matchMessageWrapper.getData(), false);

                    // Saved after dispatch. Because dispatchMatchMessage catches its own
                    // exceptions and its early return only leaves that method, this line runs for
                    // every wrapper that parsed.
                    DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTime(), "IM command Room:" + matchMessageWrapper.getData(), msgBody, 4));
                } catch (Exception e) {
                    // Unlike the conversation branch, this prints the stack trace as well as
                    // logging the warning.
                    e.printStackTrace();
                    logger.warn("convert command match message failed");
                }
                break;
            // Cross messages are converted into an OldMatchMessage and dispatched with isCross
            // true; this is the only path that sets the flag.
            case "5":
                dispatchMatchMessage(GsonConverter.fromJson(msgBody, CrossIMMatchMessage.class).convert(), true);
                break;
        }
    }

    /**
     * Each method returns true to claim the message, which stops the remaining callbacks from
     * seeing it, or false to pass it on. There is one method for each msgType that
     * onCommandReceived routes through the loops, and types 21, 120 and 235 are handled without
     * any callback.
     */
    public interface IMConversationCommandMessageCallback {
        boolean handleMsgType0(OldConversationMessage oldConversationMessage);

        boolean handleMsgType1(OldConversationMessage oldConversationMessage);

        boolean handleMsgType4(OldConversationMessage oldConversationMessage);

        boolean handleMsgType6(OldConversationMessage oldConversationMessage);

        boolean handleMsgType7(OldConversationMessage oldConversationMessage);

        boolean handleMsgType8(OldConversationMessage oldConversationMessage);

        boolean handleMsgType9(OldConversationMessage oldConversationMessage);

        boolean handleMsgType37(OldConversationMessage oldConversationMessage);

        boolean handleMsgType39(OldConversationMessage oldConversationMessage);

        boolean handleMsgType40(OldConversationMessage oldConversationMessage);

        boolean handleMsgType41(OldConversationMessage oldConversationMessage);

        boolean handleMsgType52(OldConversationMessage oldConversationMessage);

        boolean handleMsgType53(OldConversationMessage oldConversationMessage);

        boolean handleMsgType54(OldConversationMessage oldConversationMessage);

        boolean handleMsgType55(OldConversationMessage oldConversationMessage);

        boolean handleMsgType56(OldConversationMessage oldConversationMessage);

        boolean handleMsgType57(OldConversationMessage oldConversationMessage);

        boolean handleMsgType68(OldConversationMessage oldConversationMessage);

        boolean handleMsgType69(OldConversationMessage oldConversationMessage);

        boolean handleMsgType72(OldConversationMessage oldConversationMessage);

        boolean handleMsgType73(OldConversationMessage oldConversationMessage);

        boolean handleMsgType74(OldConversationMessage oldConversationMessage);

        boolean handleMsgType75(OldConversationMessage oldConversationMessage);

        boolean handleMsgType99(OldConversationMessage oldConversationMessage);

        boolean handleMsgType135(OldConversationMessage oldConversationMessage);

        boolean handleMsgType216(OldConversationMessage oldConversationMessage);

        /**
         * Called for every msgType without its own case in onCommandReceived, with the same
         * first-true-wins rule.
         */
        boolean handleDefaultMsg(OldConversationMessage oldConversationMessage);
    }

    /**
     * Every method returns void, so no callback can stop the others: each registered callback is
     * called for every dispatched message, except leave-room messages the room proxy consumes or a
     * dispatch cut short by an exception.
     */
    public interface IMMatchMessageReceiveCallback {
        void onEnterBackground(OldMatchMessage oldMatchMessage);

        void onEnterForeground(OldMatchMessage oldMatchMessage);

        void onFaceDetected(OldMatchMessage oldMatchMessage);

        /**
         * Receives the unparsed JSON body of a "match_msg" command; every other method receives a
         * parsed OldMatchMessage.
         */
        void onMatchMessage(String msgBody);

        void onGiftReceived(OldMatchMessage oldMatchMessage);

        void onLikeRequest(OldMatchMessage oldMatchMessage);

        void onLikeMatched(OldMatchMessage oldMatchMessage);

        void onPayGem(OldMatchMessage oldMatchMessage);

        void onUserReported(OldMatchMessage oldMatchMessage);

        void onLeaveRoom(OldMatchMessage oldMatchMessage);

        void onUserInfoChanged(OldMatchMessage oldMatchMessage);

        void onMatchAccepted(OldMatchMessage oldMatchMessage);

        void onAdkGift(OldMatchMessage oldMatchMessage);

        void onTextMessage(OldMatchMessage oldMatchMessage);

        void onChatTextReceived(OldMatchMessage oldMatchMessage);

        /**
         * isCrossMatch is true only when the message arrived as a type "5" cross command and was
         * converted from CrossIMMatchMessage.
         */
        void onMatchAcceptedResult(OldMatchMessage oldMatchMessage, boolean isCrossMatch);

        void onLocalCameraDataResult(OldMatchMessage oldMatchMessage);
    }
}
