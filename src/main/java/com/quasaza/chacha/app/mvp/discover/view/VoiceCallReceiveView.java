/*
 * Controls an incoming voice-call panel that lives in a given root view; the class is not a view
 * itself. bind stores the conversation and call identifiers and fills in the caller's name and
 * avatar. show reveals the panel and schedules a 30-second timeout, and hide conceals it and
 * cancels that timeout. Accept, reject and the timeout all report to the listener with the stored
 * identifiers, so bind must come before any of them.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.util.ResourceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class VoiceCallReceiveView implements BaseDiscoverView{

    private Listener listener;
    private CombinedConversationWrapper conversation;

    private String sessionId;

    private String channelId;

    private String extra;

    @BindView(R.id.tv_receive_name)
    TextView mReceiveName;

    @BindView(R.id.avatar)
    CircleImageView mCircleAvatar;

    /**
     * Crops to fill the circle, skips the fade-in, and shows the default avatar while the image
     * loads.
     */
    private RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate().placeholder(R.drawable.default_monster_avatar);

    /**
     * Created in the constructor, so it posts to the looper of the thread that builds this object.
     */
    private Handler handler;

    // Rejects the call when it is not answered in time.
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onReject(conversation,sessionId,channelId);
            }
        }
    };

    private View rootView;

    public VoiceCallReceiveView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        handler = new Handler();
    }

    /**
     * Leaves rootView null, so it must be the last call; a later show or hide would throw.
     */
    @Override
    public void destroy() {
        hide();
        rootView = null;
        timeoutRunnable = null;
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
        handler.removeCallbacks(timeoutRunnable);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The conversation must have a relation user, because its name and mini avatar are read here.
     * extra is kept only to pass on when the call is accepted.
     */
    public void bind(CombinedConversationWrapper conversation, String sessionId,
                     String channelId, String extra) {
        this.conversation = conversation;
        this.sessionId = sessionId;
        this.channelId = channelId;
        this.extra = extra;

        mReceiveName.setText(ResourceUtil.getFormattedString(R.string.receive_voice_call, conversation.getRelationUser().getAvailableName()));
        Glide.with(CCApplication.getInstance()).load(this.conversation.getRelationUser().getMiniAvatar()).apply(requestOptions).into(mCircleAvatar);
    }

    /**
     * Each call posts another timeout of 30,000 ms, and only hide removes them.
     */
    public void show() {
        rootView.setVisibility(View.VISIBLE);
        handler.postDelayed(timeoutRunnable, 1000 * 30);
    }

    /**
     * Does nothing when no listener is set; the same holds for rejecting and for the timeout.
     */
    @OnClick
    public void onAcceptBtnClicked() {
        if (listener != null) {
            listener.onAccept(conversation,sessionId,channelId,extra);
        }
    }

    @OnClick
    public void onRejectBtnClicked() {
        if (listener != null) {
            listener.onReject(conversation,sessionId,channelId);
        }
    }

    public interface Listener {
        void onAccept(CombinedConversationWrapper conversation, String sessionId, String channelId, String extra);
        void onReject(CombinedConversationWrapper conversation, String sessionId, String channelId);
    }
}
