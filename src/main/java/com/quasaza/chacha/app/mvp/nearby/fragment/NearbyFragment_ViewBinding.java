/*
 * Wires a NearbyFragment to its inflated layout. The constructor looks up each required view by
 * id, assigns it to the fragment's field, and attaches debounced click listeners that forward to
 * onNoCardGoClick and onCloseClick. unbind reverses this once: it nulls every field and detaches
 * both listeners so the views no longer reference the fragment. Calling unbind a second time
 * throws.
 */
package com.quasaza.chacha.app.mvp.nearby.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.fragment.NearbyOnBoardingView;
import com.quasaza.chacha.app.mvp.nearby.swipe.CardSwipeView;
import com.quasaza.chacha.app.view.VerticalViewPager;
import com.quasaza.chacha.app.widget.swipecard.BackWithProgressView;
import com.quasaza.chacha.app.widget.swipecard.loading.CircleAnimLayout;
import com.quasaza.chacha.app.widget.swipecard.loading.RadarView;
import com.jude.rollviewpager.RollPagerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NearbyFragment_ViewBinding implements Unbinder {
    private NearbyFragment target;

    /**
     * Held only so that unbind can detach the click listeners set on these two views.
     */
    private View noCardGoView;
    private View closeView;

    @UiThread
    public NearbyFragment_ViewBinding(final NearbyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not in the layout or the view is not of the
        // named class, and the string names the field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", VerticalViewPager.class);
        target.mRadarView = Utils.findRequiredViewAsType(source, R.id.mRvRadar, "field 'mRadarView'", RadarView.class);
        target.mCircleAnimView = Utils.findRequiredViewAsType(source, R.id.mAnimCircleLayout, "field 'mCircleAnimView'", CircleAnimLayout.class);
        // Fields bound with findRequiredView keep the plain View type, so only their presence is
        // checked.
        target.mAnimBackground = Utils.findRequiredView(source, R.id.mAnimBackground, "field 'mAnimBackground'");
        target.circleAvatar = Utils.findRequiredViewAsType(source, R.id.circle_avatar, "field 'circleAvatar'", CircleImageView.class);
        target.circleContent = Utils.findRequiredView(source, R.id.circle_content, "field 'circleContent'");
        target.mCardSwipeView = Utils.findRequiredViewAsType(source, R.id.mCardSwipeView, "field 'mCardSwipeView'", CardSwipeView.class);
        target.mNoCardDes = Utils.findRequiredView(source, R.id.mNoCardDes, "field 'mNoCardDes'");
        // One lookup serves both the mNoCardGo field and its click handler, which is why the
        // description string lists them together.
        View view = Utils.findRequiredView(source, R.id.no_card_go, "field 'mNoCardGo' and method 'onNoCardGoClick'");
        target.mNoCardGo = view;
        noCardGoView = view;
        // A debouncing listener ignores further clicks until its posted re-enable runs on the main
        // thread, so a quick double tap calls onNoCardGoClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoCardGoClick();
            }
        });
        target.mSwipeContainer = Utils.findRequiredView(source, R.id.nearby_swipe_container, "field 'mSwipeContainer'");
        target.mBackWithProgressView = Utils.findRequiredViewAsType(source, R.id.mBackWithProgressView, "field 'mBackWithProgressView'", BackWithProgressView.class);
        target.mMatchingTipWrapper = Utils.findRequiredView(source, R.id.matching_tip_wrapper, "field 'mMatchingTipWrapper'");
        target.mMatchingLottie = Utils.findRequiredViewAsType(source, R.id.mMatchingLottie, "field 'mMatchingLottie'", LottieAnimationView.class);
        target.mVpMatchingTip = Utils.findRequiredViewAsType(source, R.id.vpTip, "field 'mVpMatchingTip'", RollPagerView.class);
        target.mOnBoardingView = Utils.findRequiredViewAsType(source, R.id.nearbyOnBoardingView, "field 'mOnBoardingView'", NearbyOnBoardingView.class);
        target.mVoiceCallTip = Utils.findRequiredViewAsType(source, R.id.online_voice_call_tip, "field 'mVoiceCallTip'", TextView.class);
        // The close icon has no field in the fragment, so the view is kept only in closeView for
        // its listener.
        view = Utils.findRequiredView(source, R.id.mCloseIcon, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated call fail at the check above instead of running
        // twice.
        this.target = null;

        target.mViewPager = null;
        target.mRadarView = null;
        target.mCircleAnimView = null;
        target.mAnimBackground = null;
        target.circleAvatar = null;
        target.circleContent = null;
        target.mCardSwipeView = null;
        target.mNoCardDes = null;
        target.mNoCardGo = null;
        target.mSwipeContainer = null;
        target.mBackWithProgressView = null;
        target.mMatchingTipWrapper = null;
        target.mMatchingLottie = null;
        target.mVpMatchingTip = null;
        target.mOnBoardingView = null;
        target.mVoiceCallTip = null;

        // Listeners are removed before the references are dropped, because the anonymous listeners
        // hold the fragment and would keep it reachable from the views.
        noCardGoView.setOnClickListener(null);
        noCardGoView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
