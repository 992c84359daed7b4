/*
 * Shows an incoming video-call prompt with the caller's name and avatar and reports accept or
 * reject to a Listener. bind must run before show or any tap, because it stores the conversation,
 * source id and type, and speech config that every listener call passes back. show makes the
 * prompt visible, schedules an automatic reject after a wait time from Firebase Remote Config, and
 * cancels a pending hide in SlideClearConditionHelper. hide cancels that scheduled reject.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.os.Handler;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.databinding.ViewVideoCallNewBinding;

public class VideoCallReceiveView implements BaseDiscoverView {
    private final ViewVideoCallNewBinding binding;
    /**
     * Shared by every bind. centerCrop fills the avatar view, dontAnimate skips Glide's fade-in,
     * and the placeholder shows until the image loads.
     */
    private RequestOptions imageOptions = new RequestOptions().centerCrop().dontAnimate().placeholder(R.drawable.avatar_second_default);
    private View rootView;
    private Handler handler;

    private CombinedConversationWrapper conversation;
    private String sourceId;
    private String sourceType;
    private SpeechTextConfig speechConfig;

    private Listener listener;
    // rejects the call when nobody answers in time
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onReject(conversation, sourceId, sourceType);
            }
        }
    };

    public VideoCallReceiveView(View rootView, int marginTop) {
        MarginUtil.setLayoutMargins(rootView, 0, marginTop, 0, 0);
        this.rootView = rootView;
        binding = ViewVideoCallNewBinding.bind(rootView);
        handler = new Handler();
        binding.acceptButton.setOnClickListener(this::onAcceptButtonClick);
        binding.rejectButton.setOnClickListener(this::onRejectButtonClick);
    }

    private void onAcceptButtonClick(View v) {
        notifyAccept();
    }

    private void onRejectButtonClick(View v) {
        notifyReject();
    }

    @Override
    public void destroy() {
        hide();
        rootView = null;
        timeoutTask = null;
    }

    /**
     * Removing the callback stops the automatic reject, so a prompt hidden before the timeout
     * never fires onReject from the timer.
     */
    public void hide() {
        rootView.setVisibility(View.GONE);
        handler.removeCallbacks(timeoutTask);
    }

    /**
     * Accept also passes the speech config, while reject sends only the conversation and source
     * fields. Neither call hides the view or cancels the timeout itself.
     */
    public void notifyAccept() {
        if (listener != null) {
            listener.onAccept(conversation, sourceId, sourceType, speechConfig);
        }
    }

    public void notifyReject() {
        if (listener != null) {
            listener.onReject(conversation, sourceId, sourceType);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void bind(CombinedConversationWrapper conversation, String sourceId,
                     String sourceType, SpeechTextConfig speechTextConfig) {
        this.conversation = conversation;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.speechConfig = speechTextConfig;
        // getRelationUser must return a user here, since both the name text and the avatar URL
        // come from it.
        binding.nameText.setText(ResourceUtil.getFormattedString(R.string.faceTalk_calls_you,
                this.conversation.getRelationUser().getAvailableName()));
        Glide.with(CCApplication.getInstance()).load(this.conversation.getRelationUser().getMiniAvatar())
                .apply(imageOptions).into(binding.avatarView);
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
        // The delay comes from remote config, so its length depends on the fetched value rather
        // than a constant.
        handler.postDelayed(timeoutTask, FirebaseRemoteConfigHelper.getInstance().getPcRequestWaitTime1());
        SlideClearConditionHelper.getInstance().cancelPendingHide();
    }

    public interface Listener {
        void onAccept(CombinedConversationWrapper conversation, String sourceId,
                      String sourceType, SpeechTextConfig speechTextConfig);

        void onReject(CombinedConversationWrapper conversation, String sourceId,
                      String sourceType);
    }
}
