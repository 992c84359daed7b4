package com.quasaza.chacha.app.mvp.match;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the two avatar views between which an animation moves the border, and the width that
 * border gets.
 */
public class MatchView extends FrameLayout {
    CircleImageView avatarView;
    CircleImageView highlightAvatarView;
    public int borderWidth;
    private AnimatorSet animatorSet;

    protected MatchView() {
        super(null);
    }

    /**
     * The own avatar sits left of centre and the matched one right of it, overlapping a little.
     */
    public MatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = DensityUtil.dpToPx(3f);
        int size = DensityUtil.dpToPx(88f);
        int offset = DensityUtil.dpToPx(36f);
        avatarView = new CircleImageView(context);
        highlightAvatarView = new CircleImageView(context);
        LayoutParams first = new LayoutParams(size, size, Gravity.CENTER);
        first.rightMargin = offset * 2;
        LayoutParams second = new LayoutParams(size, size, Gravity.CENTER);
        second.leftMargin = offset * 2;
        addView(avatarView, first);
        addView(highlightAvatarView, second);
    }

    /**
     * first is the current user's avatar, second the matched user's.
     */
    public void setAvatars(String first, String second) {
        ImageUtils.getInstance().loadImage(avatarView, first);
        ImageUtils.getInstance().loadImage(highlightAvatarView, second);
    }

    /**
     * Both avatars shown, the own one carrying the white border until the animation moves it.
     */
    public void showMatched() {
        avatarView.setVisibility(VISIBLE);
        highlightAvatarView.setVisibility(VISIBLE);
        avatarView.setBorderColor(Color.WHITE);
        avatarView.setBorderWidth(borderWidth);
        highlightAvatarView.setBorderWidth(0);
    }

    /**
     * The two avatars slide in from the sides; when they meet, MatchViewAnimatorListener moves
     * the border onto the matched avatar. A running animation is restarted.
     */
    public void startAnimation() {
        stopAnimation();
        float distance = DensityUtil.dpToPx(48f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(avatarView, TRANSLATION_X, -distance, 0f),
                ObjectAnimator.ofFloat(highlightAvatarView, TRANSLATION_X, distance, 0f),
                ObjectAnimator.ofFloat(avatarView, ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(highlightAvatarView, ALPHA, 0f, 1f));
        set.setDuration(600L);
        MatchViewAnimatorListener listener = new MatchViewAnimatorListener();
        listener.outerView = this;
        set.addListener(listener);
        animatorSet = set;
        set.start();
    }

    /**
     * Cancelling still runs the end listener, so the border ends on the matched avatar.
     */
    public void stopAnimation() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    /** Back to the start: no animation, both avatars in place without a border. */
    public void reset() {
        stopAnimation();
        avatarView.setTranslationX(0f);
        highlightAvatarView.setTranslationX(0f);
        avatarView.setAlpha(1f);
        highlightAvatarView.setAlpha(1f);
        avatarView.setBorderWidth(0);
        highlightAvatarView.setBorderWidth(0);
    }

    /** While the match is being made: the avatars slide together. */
    public void showMatching() {
        stopAnimation();
        showMatched();
        startAnimation();
    }

    /** Waiting for the other user to answer: both avatars in place, still, without a border. */
    public void showWaiting() {
        reset();
        avatarView.setVisibility(VISIBLE);
        highlightAvatarView.setVisibility(VISIBLE);
    }

    /** A nearby match: both avatars shown at once, the matched one bordered. */
    public void showNearby() {
        reset();
        avatarView.setVisibility(VISIBLE);
        highlightAvatarView.setVisibility(VISIBLE);
        highlightAvatarView.setBorderColor(Color.WHITE);
        highlightAvatarView.setBorderWidth(borderWidth);
    }
}
