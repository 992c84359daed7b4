/*
 * Shows an incoming video-call bar and turns the user's answer into Listener calls and analytics.
 * bindConversation fills in the caller's name, the discounted call fee and the avatar, and stores
 * the conversation, ids and speech config. show makes the bar visible and schedules autoRejectTask
 * after a delay read from remote config. The two image buttons, a direct accept or reject call,
 * and the timer each pass the stored values to the Listener, and log the result once a
 * conversation is bound. Only hide cancels the timer and hides the bar, so callers bind before
 * show and pair show with hide.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.databinding.ViewPcGirlVideoCallBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;

@NBSInstrumented
public class PcgVideoCallReceiveView implements BaseDiscoverView {

    /**
     * Cleared by destroy; hide and show dereference it, so neither may run after destroy.
     */
    private View rootView;
    private final ViewPcGirlVideoCallBinding binding;

    /**
     * Set only by bindConversation; until then accept, reject and the timer pass nulls to the
     * Listener and skip tracking.
     */
    private CombinedConversationWrapper conversation;
    private String conversationId;
    private String roomId;
    private SpeechTextConfig speechConfig;
    /**
     * The caller's uid, copied at bind time for the analytics map; it is 0 before any bind.
     */
    private long talentUid;

    /**
     * Created in the constructor with no Looper argument, so it posts to the constructing thread,
     * which must have a Looper.
     */
    private Handler handler;
    /**
     * Centre-cropped avatar with no fade-in, showing a placeholder drawable while the image loads.
     */
    private RequestOptions avatarOptions = new RequestOptions().centerCrop().dontAnimate().placeholder(2131231941);
    private Listener listener;

    // Rejects the incoming call when it is not answered in time
    private Runnable autoRejectTask = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            // Makes the same Listener call as reject(); the bar stays visible until hide is
            // called.
            if (listener != null) {
                listener.onReject(conversation, conversationId, roomId);
            }
            if (conversation != null) {
                trackResult("auto_reject");
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    public PcgVideoCallReceiveView(View rootView, int statusBarOffset) {
        // Sets six dp on every side, with the status-bar height added to the top so the bar sits
        // below it; at density 2 with a 50 px offset, the top margin is 12 + 50 = 62 px.
        MarginUtil.setMargins(rootView,
                DensityUtil.dpToPx(6.0F),
                statusBarOffset + DensityUtil.dpToPx(6.0F),
                DensityUtil.dpToPx(6.0F),
                DensityUtil.dpToPx(6.0F)
        );
        this.rootView = rootView;
        binding = ViewPcGirlVideoCallBinding.bind(rootView);
        handler = new Handler();

        binding.imageView.setOnClickListener(this::onAcceptClicked);
        binding.imageView2.setOnClickListener(this::onRejectClicked);
    }

    private void onAcceptClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        accept();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onRejectClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        reject();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The caller must have checked that conversation is non-null, since its user supplies the app
     * name and version. The same map goes to both analytics sinks; coupon_id is added only for a
     * positive coupon id, while room_id may be null.
     */
    private void trackResult(String result) {
        HashMap<String, String> map = new HashMap<>();
        map.put("talent_uid", String.valueOf(talentUid));
        map.put("from", "bar");
        map.put("result", result);
        map.put("talent_app", conversation.getConversation().getUser().getAppName());
        map.put("talent_app_version",
                conversation.getConversation().getUser().getAppVersion());
        map.put("discount",
                String.valueOf(CallCouponHelper.getInstance().getCurrentDiscount()));
        if (CallCouponHelper.getInstance().getCouponId() > 0L) {
            map.put("coupon_id",
                    String.valueOf(CallCouponHelper.getInstance().getCouponId()));
        }
        map.put("room_id", roomId);
        AnalyticsUtil.getInstance().logEventWithMap("VIDEO_CHAT_RECEIVED_CLICK", map);
        DwhAnalyticUtil.getInstance().logEventWithMap("VIDEO_CHAT_RECEIVED_CLICK", map);
    }

    @Override
    public void destroy() {
        // hide runs first so the pending auto-reject is removed while autoRejectTask still refers
        // to it.
        hide();
        rootView = null;
        autoRejectTask = null;
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
        // Removes every pending post of this runnable, including repeats queued by calling show
        // more than once.
        handler.removeCallbacks(autoRejectTask);
    }

    public void accept() {
        if (listener != null) {
            listener.onAccept(conversation, conversationId, roomId, speechConfig);
        }
        if (conversation != null) {
            trackResult("accept");
        }
    }

    public void reject() {
        if (listener != null) {
            listener.onReject(conversation, conversationId, roomId);
        }
        if (conversation != null) {
            trackResult("reject");
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void bindConversation(CombinedConversationWrapper conversation, String conversationId, String roomId, SpeechTextConfig speechConfig) {
        this.conversation = conversation;
        this.conversationId = conversationId;
        this.roomId = roomId;
        this.speechConfig = speechConfig;
        // The fee shown is the user's private-call fee after the current coupon discount; the same
        // helper supplies the discount that is tracked.
        binding.textView.setText(ResourceUtil.getFormattedString(2132019701,
                conversation.getRelationUser().getAvailableName()));
        binding.textView2.setText(ResourceUtil.getFormattedString(2132018570,
                Integer.valueOf(CallCouponHelper.getInstance().applyDiscount(conversation.getConversation().getUser().getPrivateCallFee()))));
        talentUid = this.conversation.getConversation().getUser().getUid();
        // Loaded against the application context, so the request is not tied to an Activity's
        // lifecycle.
        Glide.with(CCApplication.getInstance())
                .load(this.conversation.getRelationUser().getMiniAvatar())
                .apply(avatarOptions)
                .into(binding.avatarView);
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
        // Each show queues a new timeout, measured in milliseconds from when the bar appears.
        handler.postDelayed(autoRejectTask, FirebaseRemoteConfigHelper.getInstance().getPcRequestWaitTime1());
        // Cancels any pending hide scheduled through the slide-clear helper while the call is on
        // offer.
        SlideClearConditionHelper.getInstance().cancelPendingHide();
    }

    /**
     * onReject serves both the reject button and the timeout; only the tracked result tells them
     * apart.
     */
    public interface Listener {
        void onAccept(CombinedConversationWrapper conversation, String conversationId, String roomId, SpeechTextConfig speechConfig);

        void onReject(CombinedConversationWrapper conversation, String conversationId, String roomId);
    }
}
