/*
 * Routes incoming call-related pushes to screens. Video call invitations, PC-online pushes and
 * match-user events each go to the registered VideoCallEventListener objects in order; the first
 * one returning true ends the dispatch, and otherwise the built-in DefaultVideoCallEventListener
 * acts. A shared map of notification ids lets callers drop duplicate call invitations;
 * shouldHandleVideoCall, dispatchVideoCall and markNotificationHandled fill it. Invitations with
 * an invalid send time are tracked as statistics and dropped. The default listener opens the
 * answer or call screen for a logged-in user and the welcome screen otherwise.
 */
package com.quasaza.chacha.app.helper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.data.request.TalentMsgStartRequest;
import com.quasaza.chacha.app.data.response.BehalfAnchorPcResponse;
import com.quasaza.chacha.app.data.response.GetVideoCallResponse;
import com.quasaza.chacha.app.data.response.PcGirlOnlineNotificationResponse;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.mvp.videoanswer.VideoAnswerActivity;
import com.quasaza.chacha.app.mvp.videocall.VideoCallActivity;
import com.quasaza.chacha.app.service.AppFirebaseMessagingService;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VideoAnswerHelper {

    /**
     * Used as a set of seen notification ids; the value 0 carries no meaning. Entries stay until
     * clearHandledNotifications.
     */
    private ConcurrentHashMap<String,Integer> handledNotificationIds;
    /**
     * Copy-on-write list: dispatch loops iterate a snapshot, so a listener may add or remove
     * listeners while being called without breaking the loop.
     */
    private CopyOnWriteArrayList<AppFirebaseMessagingService.VideoCallEventListener> eventListeners;
    /**
     * Fallback reached only when no registered listener returns true.
     */
    private DefaultVideoCallEventListener defaultListener;

    private static volatile VideoAnswerHelper instance;
    private VideoAnswerHelper(){
        handledNotificationIds = new ConcurrentHashMap<>();
        eventListeners = new CopyOnWriteArrayList<>();
        defaultListener = new DefaultVideoCallEventListener();
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads once it is assigned.
     */
    public static VideoAnswerHelper getInstance(){
        if(instance==null){
            synchronized (VideoAnswerHelper.class){
                if(instance ==null){
                    instance = new VideoAnswerHelper();
                }
            }
        }
        return instance;
    }

    public void addEventListener(AppFirebaseMessagingService.VideoCallEventListener listener) {
        // Removing first moves a listener already present to the end of the order instead of
        // adding it twice.
        eventListeners.remove(listener);
        eventListeners.add(listener);
    }

    public void removeEventListener(AppFirebaseMessagingService.VideoCallEventListener listener){
        eventListeners.remove(listener);
    }

    /**
     * Lets a caller mark an id as seen without dispatching, so a later dispatchVideoCall with
     * needCheckHandled skips it; empty ids are ignored.
     */
    public void markNotificationHandled(String notificationId){
        if(TextUtils.isEmpty(notificationId)){
            return;
        }
        handledNotificationIds.put(notificationId,0);
    }

    public void clearHandledNotifications(){
        handledNotificationIds.clear();
    }

    public boolean shouldHandleVideoCall(GetVideoCallResponse event){
        if (event == null || TextUtils.isEmpty(event.getNotificationId())) {
            return false;
        }
        // The id is marked before the send-time check, so afterwards dispatchVideoCall with
        // needCheckHandled skips this id whether or not true is returned.
        handledNotificationIds.put(event.getNotificationId(), 0);
        // Example: a push whose send time is invalid is tracked once under
        // VIDEO_CHAT_RECEIVED_INVALID with ignore=send_time and rejected.
        if (event.isInvalidSendTime()) {
            HashMap<String, String> param = new HashMap<>();
            param.put("talent_uid", String.valueOf(event.getUid()));
            param.put("room_id", event.getChannelName());
            param.put("ignore", "send_time");
            StatisticUtils.create("VIDEO_CHAT_RECEIVED_INVALID")
                    .addParams(param).track();
            return false;
        }
        return true;
    }

    /**
     * Null events, events without an id and, when needCheckHandled is set, ids already seen are
     * dropped.
     */
    public void dispatchVideoCall(GetVideoCallResponse event,boolean needCheckHandled){
        if (event == null || TextUtils.isEmpty(event.getNotificationId())) {
            return;
        }
        if(needCheckHandled && handledNotificationIds.containsKey(event.getNotificationId())){
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("talent_uid",String.valueOf(event.getUid()));
        params.put("room_id",event.getChannelName());
        // An invalid send time is tracked and dropped before the id is recorded, so on this path
        // dispatchVideoCall does not mark the id itself.
        if (event.isInvalidSendTime()) {
            params.put("ignore","send_time");
            StatisticUtils.create("VIDEO_CHAT_RECEIVED_INVALID").addParams(params).track();
            return;
        }
        StatisticUtils.create("VIDEO_CHAT_DISPATCH_RECEIVED").addParams(params).track();

        // The id is recorded even when needCheckHandled is false, so a later checked dispatch of
        // the same id is skipped.
        handledNotificationIds.put(event.getNotificationId(), 0);

        // The first listener returning true consumes the call; otherwise the default listener runs
        // and its result is not read.
        for(AppFirebaseMessagingService.VideoCallEventListener listener: eventListeners){
            if(listener.onCallStart(event.getUid(),event.getConvId(),event.getChannelKey(),
                    event.getChannelName(),event.getSpeechTextConfig())){
                return;
            }
        }

        defaultListener.onCallStart(event.getUid(),event.getConvId(),event.getChannelKey(),
                event.getChannelName(),event.getSpeechTextConfig());
    }

    /**
     * A push that a PC user came online goes through onCallEnd; the default handling opens the
     * call screen.
     */
    public void dispatchPcOnlinePush(PcGirlOnlineNotificationResponse event){
        if(event==null){
            return;
        }
        for(AppFirebaseMessagingService.VideoCallEventListener listener: eventListeners){
            if(listener.onCallEnd(event.getUid())){
                return;
            }
        }

        defaultListener.onCallEnd(event.getUid());
    }

    /**
     * Ignored without an old match user; otherwise the listener loop is handed to
     * ThreadExecutor.post instead of running inline.
     */
    public void dispatchMatchUser(BehalfAnchorPcResponse event){
        if(event==null|| event.getOldMatchUser()==null){
            return;
        }
        ThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                for(AppFirebaseMessagingService.VideoCallEventListener listener: eventListeners){
                    if(listener.onIncomingCall(event.getOldMatchUser())){
                        return;
                    }
                }
                defaultListener.onIncomingCall(event.getOldMatchUser());
            }
        });
    }

    /**
     * Fire-and-forget request with the current user's token, the action code and the target uid;
     * the response is discarded.
     */
    public void sendTalentAction(long uid,int action){
        TalentMsgStartRequest request = new TalentMsgStartRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setAction(action);
        request.setTargetUid(uid);
        ApiEndpointClient.getApiService().talentMsgStart(request).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
    }

    /**
     * Built-in handler used after all registered listeners decline.
     */
    private static class DefaultVideoCallEventListener implements AppFirebaseMessagingService.VideoCallEventListener{

        // Opens the video call for the matched user, or the welcome screen when logged out.
        @Override
        public boolean onIncomingCall(OldMatchUser user) {
            if (CurrentUserHelper.getInstance().isLogin()) {
                Activity activity = CCApplication.getInstance().getCurrentActivity();
                // If no usable activity is in front, the match event is consumed without opening
                // anything.
                if(!ActivityUtil.isActivityUnavailable(activity)){
                    ActivityUtil.startVideoCallForMatch(activity, user, null);
                }
            } else {
                ActivityUtil.startWelcomeDefault();
            }
            // Always consumes the event.
            return true;
        }

        // Opens the video answer screen for the caller's conversation and tracks the result.
        @Override
        public boolean onCallStart(long uid, String convId, String channelKey, String channelName, SpeechTextConfig speechContent) {
            if (CurrentUserHelper.getInstance().isLogin()) {
                // One params map gathers the fields for both the success and the failure
                // statistics of this call.
                HashMap<String, String> params = new HashMap<>();
                params.put("talent_uid", String.valueOf(uid));
                params.put("room_id", channelName);
                ConversationHelper.getInstance().getConversation(convId, false,
                        new BaseGetObjectCallback<CombinedConversationWrapper>() {
                            @Override
                            public void onFetched(CombinedConversationWrapper conv) {
                                Activity activity = CCApplication.getInstance().getCurrentActivity();
                                // The answer screen needs a live activity; otherwise the miss is
                                // tracked with an error message.
                                if (ActivityUtil.isActivityUnavailable(activity)) {
                                    params.put("error_msg", "activity is finish");
                                    StatisticUtils.create("VIDEO_CHAT_RECEIVED")
                                            .addParams(params).track();
                                    return;
                                }
                                ActivityUtil.startVideoAnswer(activity, conv, channelKey, channelName, false, speechContent);
                                // The success statistic is sent only when the conversation has a
                                // user; the screen is opened either way.
                                if (conv.getConversation() != null && conv.getConversation().getUser() != null) {
                                    params.put("talent_app", conv.getConversation().getUser().getAppName());
                                    params.put("talent_app_version", conv.getConversation().getUser().getAppVersion());
                                    params.put("discount", String.valueOf(CallCouponHelper.getInstance().getCurrentDiscount()));
                                    if (CallCouponHelper.getInstance().getCouponId() > 0) {
                                        params.put("coupon_id", String.valueOf(CallCouponHelper.getInstance().getCouponId()));
                                    }
                                    StatisticUtils.create("VIDEO_CHAT_RECEIVED").addParams(params).track();
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                params.put("error_msg", "not find conv :" + convId);
                                StatisticUtils.create("VIDEO_CHAT_RECEIVED").addParams(params).track();
                            }
                        });
            } else {
                // Logged out: the channel key, channel name and speech config JSON are packed into
                // the bundle handed to startWelcome with the argument 1.
                Bundle bundle = new Bundle();
                bundle.putString("channel_key", channelKey);
                bundle.putString("channel_name", channelName);
                bundle.putString("SPEECH_TEXT_CONFIG", GsonConverter.toJson(speechContent));
                ActivityUtil.startWelcome(1, bundle);
            }

            return true;
        }

        // PC user came online: opens the video call screen unless a call screen is already shown.
        @Override
        public boolean onCallEnd(long uid) {
            Activity activity = CCApplication.getInstance().getCurrentActivity();
            // No new call screen is opened over an existing video call or video answer screen.
            if(activity instanceof VideoCallActivity ||activity instanceof VideoAnswerActivity){
                return false;
            }
            if(CurrentUserHelper.getInstance().isLogin()){
                ConversationHelper.getInstance().getConversation(uid,
                        new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>(){
                    @Override
                    public void onFetched(CombinedConversationWrapper conversation) {
                        // The activity captured before the lookup is checked again, since it may
                        // have closed while the conversation loaded.
                        if(ActivityUtil.isActivityUnavailable(activity)){
                            return;
                        }
                        // The user is marked online and the conversation is flagged as a PC-online
                        // push before the call screen opens.
                        conversation.getConversation().getUser().setOnline(1);
                        conversation.setPcOnlinePush(true);
                        ActivityUtil.startVideoCall(activity, conversation,false);
                    }
                });
            }else{
                ActivityUtil.startWelcome(10,null);
            }
            // Returns false in every branch; as the fallback, its result is not read by
            // dispatchPcOnlinePush.
            return false;
        }
    }
}
