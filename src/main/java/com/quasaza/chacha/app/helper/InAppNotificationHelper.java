/*
 * Shows a tap-to-open banner on the current activity when a new private message of type 52 or 69
 * arrives. setActivity adds messageCallback to IMManageHelper's private-message listener, and
 * removes it when given null. Every listener callback goes through route to a per-type handler.
 * The two handlers with bodies store the message and its conversation as the pending pair and call
 * checkNotification. checkNotification tests the activity, saved preferences, the bottom bar and
 * the sender, then fetches the stored copy of the message by key. showNotification then builds the
 * banner view and hands it to the activity. The pending pair, the showing flag and the activity
 * are shared between these callbacks and are volatile.
 */
package com.quasaza.chacha.app.helper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.parameter.RichTextMessageParameter;
import com.quasaza.chacha.app.data.parameter.TextButtonMgsParameter;
import com.quasaza.chacha.app.listener.IMPrivateMessageReceiveListener;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.videocall.VideoCallActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.SpannableUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InAppNotificationHelper {
    private final static Logger logger = LoggerFactory.getLogger(InAppNotificationHelper.class);
    /**
     * Set by setActivity and cleared by release; every check, the banner view and its click
     * handling go through it.
     */
    private volatile BaseTwoPInviteActivity activity;
    /**
     * Shared by every avatar load: crops to fill the view and turns off the fade-in.
     */
    private RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate();
    private OldUser user;
    /**
     * True from the start of a fetch in checkNotification until showNotification runs or a changed
     * pair is rechecked. It does not cover the time the banner stays on screen.
     */
    private volatile boolean showing;
    /**
     * Newest message waiting to be shown. Each type 52 or 69 handler overwrites it, so an earlier
     * message that has not yet been shown is simply replaced.
     */
    private volatile OldConversationMessage pendingMessage;
    /**
     * Conversation of pendingMessage. It is set and cleared together with pendingMessage, and the
     * banner takes its avatar and click target from it.
     */
    private volatile CombinedConversationWrapper pendingWrapper;

    public static InAppNotificationHelper getInstance() {
        return LazyHolder.instance;
    }

    /**
     * Called only from release. It leaves the pending pair, the showing flag and the callback
     * registration as they are.
     */
    private void reset() {
        user = null;
        activity = null;
    }

    /**
     * Clears showing first, so every fetch that ends here frees the next check, whether or not a
     * banner appears. A null or already read message clears the pending pair instead of showing
     * anything. The null case happens when the fetch finds no stored copy.
     */
    private void showNotification(OldConversationMessage message) {
        showing = false;
        if (!ActivityUtil.isActivityUnavailable(activity)
                && message != null
                && !message.isRead())
        {
            // Inflated with no parent; the view is attached only when registerTypedView hands it
            // to the activity.
            View view = activity.getLayoutInflater().inflate(R.layout.top_bar_bottom_notification_message, null, false);
            CircleImageView avatar = view.findViewById(R.id.iv_avatar);
            View viewTeam = view.findViewById(R.id.view_team);
            // Hidden by default, so only the official-team branch below shows the team marker.
            viewTeam.setVisibility(View.GONE);
            // Team accounts get bundled drawables and everyone else gets the mini avatar of the
            // conversation's user. Every load goes through the application context, not the
            // activity.
            if(pendingWrapper.getRelationUser().isChaChaTeam()){
                Glide.with(CCApplication.getInstance()).load(R.drawable.ic_top_bar_bottom_beeno).apply(requestOptions).into(avatar);
            }else if(pendingWrapper.getRelationUser().isVcpOfficialTeam()){
                Glide.with(CCApplication.getInstance()).load(R.drawable.ic_vcp_official_team).apply(requestOptions).into(avatar);
                viewTeam.setVisibility(View.VISIBLE);
            }else {
                Glide.with(CCApplication.getInstance()).load(pendingWrapper.getConversation().getUser().getMiniAvatar()).apply(requestOptions).into(avatar);
            }
            TextView textView = view.findViewById(R.id.tv_message);
            // For type 69 this is the title or body copied from the rich-text parameter by
            // handleMsgType69; for type 52 it is the message's own body.
            textView.setText(message.getBody());
            SpannableUtil.applyDefaultGemIcons(textView);
            // With an empty parameter, or one that Gson parses to null, a tap opens the chat.
            boolean clickable = true;
            if (!TextUtils.isEmpty(message.getParameter())) {
                TextButtonMgsParameter parameter = GsonConverter.fromJson(message.getParameter(), TextButtonMgsParameter.class);
                if (parameter != null) {
                    clickable = !parameter.isClickable();
                }
            }
            // Copied to a final local because the anonymous click listener can capture only
            // effectively final variables.
            final boolean openChatOnClick = clickable;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at tap time, because the pending pair or the activity may have
                    // changed or been cleared since the banner was built.
                    if (pendingWrapper != null
                            && !ActivityUtil.isActivityUnavailable(activity)) {
                        // The wrapper is flagged even when the tap does not open the chat.
                        pendingWrapper.setPcPush(true);
                        if (openChatOnClick) {
                            ActivityUtil.startChatMessageAutoMenu(activity, pendingWrapper, true, "");
                        }
                        // Inside a video call, a tap closes the activity whether or not the chat
                        // was opened.
                        if (activity instanceof VideoCallActivity) {
                            activity.finish();
                        }
                    }
                }
            });
            activity.registerTypedView(view, 4, 3000);
        } else {
            clearInAppMessage();
        }
    }

    /**
     * If any of these outer checks fail, the pending pair is kept, so a later call can still show
     * it. Only a failed inner check clears it, and not while a fetch is pending.
     */
    public void checkNotification() {
        if (!ActivityUtil.isActivityUnavailable(activity)
                && pendingMessage != null
                && pendingWrapper != null
                && activity.canShowBackpackPop(pendingWrapper)
                && pendingWrapper.getRelationUser() != null)
        {
            // The saved time is compared with the message's createAt using a strict greater-than.
            // For example, a createAt of 5000 against a saved time of 5000 fails, so the pair is
            // cleared if no fetch is running.
            long lastCheckTime = SharedPrefUtils.getInstance().getLong("LAST_CHECK_IN_APP_NOTIFICATION_TIME");
            // With no saved setting, banners are on.
            boolean enableNotification = SharedPrefUtils.getInstance().getBooleanWithDefault("ENABLE_IN_APP_NOTIFICATION", true);
            // The sender uid must equal the relation user's uid, so a message from any other
            // sender in that conversation fails this check.
            if (pendingMessage.getCreateAt() > lastCheckTime
                    && enableNotification
                    && activity.isBottomBarEmpty()
                    && !showing
                    && pendingMessage.getSenderUid() == pendingWrapper.getRelationUser().getUid()) {
                // Set before the asynchronous fetch, so repeated calls cannot start a second
                // fetch. It is reset once the fetch returns.
                showing = true;
                // Kept by reference, so that when the fetch returns the code can tell whether a
                // newer message replaced the pair. A new object counts as a change even if it has
                // the same key.
                final OldConversationMessage requested = pendingMessage;
                // The stored copy is fetched by key so its current read state is used. On error,
                // the pending message is shown as received. If the pending pair changed meanwhile,
                // the current pair is checked again instead.
                ConversationMessageHelper.getInstance().getConversationMessage(pendingMessage.getKey(), new BaseGetObjectCallback<OldConversationMessage>() {
                    @Override
                    public void onFetched(OldConversationMessage object) {
                        if (pendingMessage == requested) {
                            showNotification(object);
                        } else {
                            // Cleared before the recursive check; otherwise that check would see
                            // showing still set and skip the new pair.
                            showing = false;
                            checkNotification();
                        }
                    }

                    @Override
                    public void onError(String reason) {
                        if (pendingMessage == requested) {
                            showNotification(pendingMessage);
                        } else {
                            showing = false;
                            checkNotification();
                        }
                    }
                });
            } else if (!showing) {
                clearInAppMessage();
            }
        }
    }

    /**
     * Added and removed by setActivity. Only handleMsgType52 and handleMsgType69 act on a message;
     * every other per-type handler here has an empty body and ignores its message.
     */
    private IMPrivateMessageReceiveListener.IMPrivateConversationMessageCallback messageCallback = new IMPrivateMessageReceiveListener.IMPrivateConversationMessageCallback() {
        public void handleDefaultMsg(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType0(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType1(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType4(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType6(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType7(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType8(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType9(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType37(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType39(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType40(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType41(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        // Old messages are ignored. A new one replaces any pair already waiting, even one whose
        // fetch is still running; the returning fetch then sees the change and rechecks.
        public void handleMsgType52(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            if (!isMessageNew) {
                return;
            }
            pendingMessage = message;
            pendingWrapper = conversationWrapper;
            checkNotification();
        }

        public void handleMsgType53(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType54(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType55(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType56(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType57(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType68(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        // The message is used only when its parameter parses as RichTextMessageParameter.
        // Otherwise it is dropped, and any earlier pending pair stays.
        public void handleMsgType69(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            if (!isMessageNew) {
                return;
            }
            RichTextMessageParameter parameter = GsonConverter.fromJson(message.getParameter(), RichTextMessageParameter.class);
            if (parameter != null && (message.getMsgType() != 94 || !parameter.isOldFestivalSource())) {
                pendingMessage = message;
                String title;
                // The banner text is the parameter's title, or the parameter's body when the title
                // is empty.
                if (TextUtils.isEmpty(parameter.getTitle())) {
                    title = parameter.getBody();
                } else {
                    title = parameter.getTitle();
                }
                // Writes into the passed message object itself, not a copy, so any other holder of
                // that object sees the new body.
                pendingMessage.setBody(title);
                pendingWrapper = conversationWrapper;
                checkNotification();
            }
        }

        public void handleMsgType72(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType73(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType74(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType99(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleUnknownMsg(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType75(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType135(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        public void handleMsgType216(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {

        }

        /**
         * Every callback of the listener lands here and is handed to the handler of the message's
         * type; types without one go to handleDefaultMsg.
         */
        private void route(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            // A null message goes to handleUnknownMsg with null, so it never reaches the type
            // switch.
            if (message == null) {
                handleUnknownMsg(null, conversationWrapper, isMessageNew);
                return;
            }
            // For example, type 52 goes to handleMsgType52, while a type with no case, such as 2,
            // goes to handleDefaultMsg.
            switch (message.getMsgType()) {
                case 0:
                    handleMsgType0(message, conversationWrapper, isMessageNew);
                    break;
                case 1:
                    handleMsgType1(message, conversationWrapper, isMessageNew);
                    break;
                case 4:
                    handleMsgType4(message, conversationWrapper, isMessageNew);
                    break;
                case 6:
                    handleMsgType6(message, conversationWrapper, isMessageNew);
                    break;
                case 7:
                    handleMsgType7(message, conversationWrapper, isMessageNew);
                    break;
                case 8:
                    handleMsgType8(message, conversationWrapper, isMessageNew);
                    break;
                case 9:
                    handleMsgType9(message, conversationWrapper, isMessageNew);
                    break;
                case 37:
                    handleMsgType37(message, conversationWrapper, isMessageNew);
                    break;
                case 39:
                    handleMsgType39(message, conversationWrapper, isMessageNew);
                    break;
                case 40:
                    handleMsgType40(message, conversationWrapper, isMessageNew);
                    break;
                case 41:
                    handleMsgType41(message, conversationWrapper, isMessageNew);
                    break;
                case 52:
                    handleMsgType52(message, conversationWrapper, isMessageNew);
                    break;
                case 53:
                    handleMsgType53(message, conversationWrapper, isMessageNew);
                    break;
                case 54:
                    handleMsgType54(message, conversationWrapper, isMessageNew);
                    break;
                case 55:
                    handleMsgType55(message, conversationWrapper, isMessageNew);
                    break;
                case 56:
                    handleMsgType56(message, conversationWrapper, isMessageNew);
                    break;
                case 57:
                    handleMsgType57(message, conversationWrapper, isMessageNew);
                    break;
                case 68:
                    handleMsgType68(message, conversationWrapper, isMessageNew);
                    break;
                case 69:
                    handleMsgType69(message, conversationWrapper, isMessageNew);
                    break;
                case 72:
                    handleMsgType72(message, conversationWrapper, isMessageNew);
                    break;
                case 73:
                    handleMsgType73(message, conversationWrapper, isMessageNew);
                    break;
                case 74:
                    handleMsgType74(message, conversationWrapper, isMessageNew);
                    break;
                case 75:
                    handleMsgType75(message, conversationWrapper, isMessageNew);
                    break;
                case 99:
                    handleMsgType99(message, conversationWrapper, isMessageNew);
                    break;
                case 135:
                    handleMsgType135(message, conversationWrapper, isMessageNew);
                    break;
                case 216:
                    handleMsgType216(message, conversationWrapper, isMessageNew);
                    break;
                default:
                    handleDefaultMsg(message, conversationWrapper, isMessageNew);
                    break;
            }
        }

        // This override and each one below pass their arguments unchanged to route, so the kind of
        // callback does not matter: an onVoice call carrying a type 52 message still reaches
        // handleMsgType52.
        @Override
        public void onNormalMessage(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onVoice(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onVideo(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onImage(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onSticker(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onRecall(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onUnknown(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onBroadcast(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onSystem(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onPhoto(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onLocation(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onCallRequest(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onOrderCreated(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onOrderCancelled(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onOrderUpdated(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onTyping(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onDelete(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onStatus(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onGreeting(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onGreetingAck(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onPinned(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onUpdate(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onRead(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onUserEvent(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onLiveStatus(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onReaction(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onGiftSent(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }

        @Override
        public void onRoomEvent(OldConversationMessage message, CombinedConversationWrapper conversationWrapper, boolean isMessageNew) {
            route(message, conversationWrapper, isMessageNew);
        }
    };

    /**
     * Does not reset showing. That flag is cleared only when a fetch returns.
     */
    public void clearInAppMessage() {
        logger.debug("checkMessageNotification clearInAppMessage");
        pendingMessage = null;
        pendingWrapper = null;
    }

    public void setUser(OldUser user) {
        this.user = user;
    }

    /**
     * Clears the activity and user only. It does not remove messageCallback; only
     * setActivity(null) does that.
     */
    public void release() {
        reset();
    }

    /**
     * The field is assigned before the callback is added, so a message delivered right after
     * registration already finds the activity. Null removes messageCallback from IMManageHelper's
     * private-message listener, and any other activity adds it.
     */
    public void setActivity(BaseTwoPInviteActivity activity) {
        this.activity = activity;
        if (activity == null) {
            IMManageHelper.getInstance().getPrivateReceiveListener().removeCallback(messageCallback);
        } else {
            IMManageHelper.getInstance().getPrivateReceiveListener().addCallback(messageCallback);
        }
    }

    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialization
     * builds the single instance exactly once, even across threads.
     */
    private static class LazyHolder {
        private static final InAppNotificationHelper instance = new InAppNotificationHelper();
    }
}
