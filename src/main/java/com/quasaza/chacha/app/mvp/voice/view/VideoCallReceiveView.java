/*
 * Panel for an incoming video call. setConversation stores the call data and fills the caller-name
 * label. show makes the panel visible and starts a 30-second auto-reject timer, and hide makes it
 * disappear and cancels that timer. Accept clicks, reject clicks and the timer firing pass the
 * stored conversation, conversation id and match id to the Listener, and only accept also passes
 * the extra. destroy hides the panel and then clears the root view and the timer runnable, so show
 * and hide cannot be used after it.
 */
package com.quasaza.chacha.app.mvp.voice.view;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.util.ResourceUtil;

public class VideoCallReceiveView implements BaseVoiceView {
    private View rootView;

    @BindView(2131363851)
    TextView mReceiveName;

    private Handler handler;
    private String extra;
    private CombinedConversationWrapper conversation;
    private String conversationId;
    private String matchId;

    private Listener listener;

    // Rejects the incoming call automatically when it is not answered in time
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onReject(conversation, conversationId, matchId);
            }
        }
    };

    public interface Listener {
        void onAccept(CombinedConversationWrapper conversation, String conversationId, String matchId, String extra);

        void onReject(CombinedConversationWrapper conversation, String conversationId, String matchId);
    }

    public VideoCallReceiveView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        // Handler() with no Looper uses the constructing thread's looper, so the panel must be
        // built on a thread with a looper (normally the main thread) for the timeout to post
        // there.
        handler = new Handler();
    }

    @Override
    public void destroy() {
        hide();
        rootView = null;
        // Cleared only after hide has removed the pending callback; removing a null runnable later
        // would not match the one already posted.
        timeoutRunnable = null;
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
        // Removes every pending post of the shared timeout runnable, so a hidden panel cannot
        // reject the call later.
        handler.removeCallbacks(timeoutRunnable);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setConversation(CombinedConversationWrapper conversation, String conversationId, String matchId, String extra) {
        this.conversation = conversation;
        this.conversationId = conversationId;
        this.matchId = matchId;
        this.extra = extra;
        // The conversation must be non-null and carry a relation user, because its available name
        // is read right away to fill the label.
        mReceiveName.setText(ResourceUtil.getFormattedString(2131952569, conversation.getRelationUser().getAvailableName()));
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
        // Delay is 30000 ms. Calling show twice without hide queues two callbacks, but hide
        // removes both because they share one runnable.
        handler.postDelayed(timeoutRunnable, 30000);
    }

    @OnClick
    public void onAcceptBtnClicked() {
        if (listener != null) {
            listener.onAccept(conversation, conversationId, matchId, extra);
        }
    }

    @OnClick
    public void onRejectBtnClicked() {
        if (listener != null) {
            listener.onReject(conversation, conversationId, matchId);
        }
    }
}
