/*
 * Shows one match card in one of three modes, nearby, matched or waiting, each drawn as two
 * avatars in a MatchView plus a tip line. The mode comes from the values passed to bindMatchRoom,
 * which must run before the view is created. onCreateView binds the views with ButterKnife.
 * onViewCreated sets the avatars and the top margin, then posts a step that picks the mode. The
 * matched and waiting modes share one repeating ValueAnimator that appends zero to three dots to a
 * tip text. onDestroyView stops that animator before the views are unbound.
 */
package com.quasaza.chacha.app.mvp.match;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OtherUserWrapper;
import com.quasaza.chacha.app.mvp.discover.fragment.AbstractDiscoverSubFragment;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.widget.swipecard.loading.RadarView;
import com.quasaza.chacha.app.widget.swipecard.swipe.CardConfigConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchConnectCardFragment extends AbstractDiscoverSubFragment {
    private static final Logger logger = LoggerFactory.getLogger(MatchConnectCardFragment.class);

    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which
     * nulls every bound view field.
     */
    Unbinder unbinder;
    @BindView(2131362770)
    MatchView mMatchAvatar;
    @BindView(2131362772)
    LottieAnimationView mMatchLottie;
    @BindView(2131362773)
    RadarView mMatchRadar;
    @BindView(2131362013)
    TextView mMatchTip;
    @BindView(2131363039)
    ViewGroup mRoot;
    @BindView(2131363559)
    TextView mTvSendMessage;
    @BindView(2131363551)
    TextView mTvKeepSwiping;
    @BindView(2131362618)
    LinearLayout mLlNearbyBottom;
    @BindView(2131362617)
    View mRootBackground;
    @BindView(2131363560)
    TextView tv_tip;

    private OldUser oldUser;
    private OtherUserWrapper otherUserWrapper;

    // 1: nearby card, 2: connecting card
    int state = 1;
    private boolean isMatched;
    /**
     * Created by the first dot animation and reused after that; it stays null until then, so
     * onDestroyView checks it.
     */
    private ValueAnimator animator;

    /**
     * Stores the users and the look. Call it before the view is created; onViewCreated reads the
     * users and its posted step shows the look.
     */
    public void bindMatchRoom(OldMatch match, OldUser currentUser, int state, boolean isMatched) {
        // Only the first user wrapper of the match room is kept, and the name in the tip of every
        // mode is read from it.
        this.otherUserWrapper = match.getMatchRoom().getFirstMatchUserWrapper();
        this.oldUser = currentUser;
        this.state = state;
        this.isMatched = isMatched;
    }

    private void resetViews() {
        // Skipped when there is no view, because the bound fields are then unset or already
        // nulled.
        if (getView() != null) {
            mMatchAvatar.reset();
            mMatchRadar.setVisibility(View.INVISIBLE);
            mMatchLottie.setVisibility(View.INVISIBLE);
            mLlNearbyBottom.setVisibility(View.INVISIBLE);
        }
    }

    private void showMatching() {
        mMatchAvatar.showMatched();
        mMatchLottie.setVisibility(View.VISIBLE);
        mMatchRadar.setVisibility(View.INVISIBLE);
        mMatchLottie.playAnimation();
        tv_tip.setText(String.format(ResourceUtil.getString(2131952105), otherUserWrapper.getFirstName()));
        tv_tip.setTextColor(ResourceUtil.getColor(2131100187));
        animateDots(mMatchTip);
    }

    private void showWaiting() {
        mMatchAvatar.showWaiting();
        tv_tip.setText(String.format(ResourceUtil.getString(2131952744), otherUserWrapper.getFirstName()));
        tv_tip.setTextColor(ResourceUtil.getColor(2131100187));
        mMatchRadar.setVisibility(View.GONE);
        animateDots(tv_tip);
    }

    private void animateDots(final TextView textView) {
        // The text the view holds right now becomes the base that dots are appended to;
        // showWaiting sets the plain tip just before calling.
        final String text = textView.getText().toString();
        if (animator == null) {
            // Five keyframes over four base durations, repeating without end: 0 shows the base
            // text, 1 to 3 add ".", ".." and "...", and 4 matches no case, so the last text stays.
            animator = ValueAnimator.ofInt(0, 1, 2, 3, 4);
            animator.setDuration(CardConfigConstant.BASE_DURATION * 4);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        } else {
            // An earlier run is stopped and its listener dropped, so only one listener with one
            // base text writes to the views.
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // mMatchTip is nulled by unbind, so a tick that arrives after the view is torn
                // down returns without touching any view.
                if (mMatchTip == null) {
                    return;
                }
                int value = (int) animation.getAnimatedValue();
                switch (value) {
                    case 0:
                        textView.setText(text);
                        break;
                    case 1:
                        textView.setText(String.format("%s.", text));
                        break;
                    case 2:
                        textView.setText(String.format("%s..", text));
                        break;
                    case 3:
                        textView.setText(String.format("%s...", text));
                        break;
                }
            }
        });
        animator.start();
        // The view is made visible after the animator has started, so a hidden tip appears already
        // animating.
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        logger.debug("MatchFragment onCreateView");
        View view = inflater.inflate(2131558612, container, false);

        unbinder = ButterKnife.bind(this, view);

        mRootBackground.setBackgroundColor(ResourceUtil.getColor(2131100134));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animator is stopped and its listener removed here, before unbind nulls the views it
        // writes to; the null check covers a card that never animated.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the radar, the Lottie view and the bottom bar and resets the avatar, so every mode
        // starts from the same hidden state.
        resetViews();

        // bindMatchRoom must run before the view is created, or this throws.
        mMatchAvatar.setAvatars(oldUser.getMiniAvatar(), otherUserWrapper.getMiniAvatar());

        // Takes 40% of the window height left after subtracting 52dp and 56dp, then subtracts
        // another 56dp. For example, at density 3 with a 2000px window, 52dp is 156px and 56dp is
        // 168px. That gives 0.4 × (2000 − 156 − 168) − 168 = 502.4, cast to a top margin of 502px.
        int margin = (int) (0.4 * (WindowUtil.getWindowHeight() - DensityUtil.dpToPx(52.0F) - DensityUtil.dpToPx(56.0F)) -
                DensityUtil.dpToPx(56.0F));
        MarginUtil.setMargins(mMatchAvatar, 0, margin, 0, 0);

        // Posted to run later on the view's message queue; by then the view may be gone, hence the
        // getView check. State 2 picks matched or waiting by isMatched, state 1 picks nearby, and
        // any other value keeps the reset look.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                if (state == 2) {
                    if (isMatched) {
                        showMatching();
                    } else {
                        showWaiting();
                    }
                } else if (state == 1) {
                    showNearby();
                }
            }
        });
    }

    /**
     * Public, but like the other modes it reads otherUserWrapper, so bindMatchRoom must have run.
     * Unlike them it uses no dot animator; it shows the bottom bar and starts a loaded animation
     * on it.
     */
    public void showNearby() {
        mMatchLottie.playAnimation();
        mMatchAvatar.showNearby();
        mMatchRadar.setVisibility(View.INVISIBLE);
        tv_tip.setText(String.format(ResourceUtil.getString(2131952105), otherUserWrapper.getFirstName()));
        tv_tip.setTextColor(ResourceUtil.getColor(2131099696));
        mLlNearbyBottom.setVisibility(View.VISIBLE);
        mLlNearbyBottom.startAnimation(AnimationUtils.loadAnimation(getContext(), 2130772002));
    }
}
