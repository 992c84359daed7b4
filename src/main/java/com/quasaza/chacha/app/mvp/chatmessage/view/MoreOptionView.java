/*
 * Drives an overlay menu for a chat with mute, unmatch, favourite and report actions. show fills
 * the labels from the conversation wrapper set at that moment, or hides the conversation rows when
 * no wrapper is set, then fades the root in. Each action click is ignored on a double click;
 * otherwise it goes to the optional Listener and then to a fade-out hide. A preference flag keeps
 * a dot on the favourite row until the first favourite click.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;

public class MoreOptionView implements BaseChatMessageView {

    @BindView(R.id.root_layout)
    View mRootView;
    @BindView(R.id.mute_icon)
    ImageView mMuteIcon;
    @BindView(R.id.mute_text)
    TextView mMuteText;
    @BindView(R.id.mute_wrapper)
    LinearLayout mMuteWrapper;
    @BindView(R.id.unmatch_wrapper)
    LinearLayout mUnmatchWrapper;
    @BindView(R.id.favourite_text)
    TextView mFavouriteText;
    @BindView(R.id.favourite_content)
    View mFavouriteContent;
    @BindView(R.id.favourite_dot)
    View mFavouriteDot;
    /**
     * The view passed to the constructor; mRootView is the root_layout view found from it. destroy
     * sets it to null, and the fade-out end check relies on that.
     */
    private View rootView;

    private Listener listener;
    private CombinedConversationWrapper conversationWrapper;

    public MoreOptionView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    public void show() {
        if (conversationWrapper != null) {
            // Labels offer the opposite of the current state, e.g. a muted conversation shows the
            // unmute icon and text.
            mMuteIcon.setBackgroundResource(conversationWrapper.isNotificationMuted() ? R.drawable.btn_unmute : R.drawable.btn_more_mute);
            mMuteText.setText(conversationWrapper.isNotificationMuted() ? R.string.chat_message_unmute : R.string.chat_message_mute);
            // A stuck conversation shows unfavourite; getConversation must return non-null here.
            mFavouriteText.setText(conversationWrapper.getConversation().isStick() ? R.string.unfavourite : R.string.favourite);
            mMuteWrapper.setVisibility(View.VISIBLE);
            mUnmatchWrapper.setVisibility(View.VISIBLE);
            // The preference defaults to true, so the dot shows until onFavouriteClick stores
            // false.
            mFavouriteDot.setVisibility(SharedPrefUtils.getInstance().getBoolean("IS_FIRST_SHOW_CHAT_MSG_MORE_FAVOURITE", true) ? View.VISIBLE : View.GONE);
            mFavouriteContent.setVisibility(View.VISIBLE);
        } else {
            mMuteWrapper.setVisibility(View.GONE);
            mUnmatchWrapper.setVisibility(View.GONE);
            mFavouriteContent.setVisibility(View.GONE);
        }
        // Made visible before the fade-in starts, so the animation plays on a shown view.
        rootView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.fade_in);
        rootView.startAnimation(animation);
    }

    public void hide() {
        Animation animation = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // destroy nulls rootView right after starting this fade-out, so an end that comes
                // after destroy changes nothing.
                if (rootView == null) {
                    return;
                }
                rootView.setVisibility(View.GONE);
                // The dot is hidden on every close; show sets it again from the preference.
                mFavouriteDot.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(animation);
    }

    @Override
    public void destroy() {
        hide();
        // Cleared after hide has started, so a later show or hide throws NullPointerException on
        // rootView.
        rootView = null;
    }

    public void setConversationWrapper(CombinedConversationWrapper conversationWrapper) {
        this.conversationWrapper = conversationWrapper;
    }

    @OnClick(R.id.root_layout)
    public void onRootClick() {
        hide();
    }

    @OnClick(R.id.mute_wrapper)
    public void onMuteClick() {
        // On a reported double click the whole click is dropped, including the hide.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onMute();
        }
        hide();
    }

    @OnClick(R.id.unmatch_wrapper)
    public void onUnmatcClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onUnmatch();
        }
        hide();
    }

    @OnClick(R.id.favourite_content)
    public void onFavouriteClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onFavourite();
        }
        // Stored after the listener runs; from now on show keeps the dot hidden.
        SharedPrefUtils.getInstance().putBoolean("IS_FIRST_SHOW_CHAT_MSG_MORE_FAVOURITE", false);
        hide();
    }

    @OnClick(R.id.report_wrapper)
    public void onReportClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onReport();
        }
        hide();
    }

    /**
     * Optional; with no listener, action clicks only close the menu.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onMute();

        void onUnmatch();

        void onFavourite();

        void onReport();
    }
}
