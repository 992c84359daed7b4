/*
 * Connects MatchConnectCardFragment's view fields to an inflated layout. The constructor looks up
 * each view by id and stores it on the fragment, and unbind clears them again. ButterKnife.bind
 * creates this class and hands it back as the fragment's Unbinder.
 */
package com.quasaza.chacha.app.mvp.match;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.app.widget.swipecard.loading.RadarView;

public class MatchConnectCardFragment_ViewBinding implements Unbinder {
    private MatchConnectCardFragment target;

    @UiThread
    public MatchConnectCardFragment_ViewBinding(MatchConnectCardFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has another
        // type, so a layout change fails at bind time instead of leaving a null or mistyped field.
        target.tv_tip = Utils.findRequiredViewAsType(source, 2131363560, "field 'tv_tip'", TextView.class);
        target.mMatchRadar = Utils.findRequiredViewAsType(source, 2131362773, "field 'mMatchRadar'", RadarView.class);
        target.mMatchLottie = Utils.findRequiredViewAsType(source, 2131362772, "field 'mMatchLottie'", LottieAnimationView.class);
        target.mMatchAvatar = Utils.findRequiredViewAsType(source, 2131362770, "field 'mMatchAvatar'", MatchView.class);
        target.mMatchTip = Utils.findRequiredViewAsType(source, 2131362013, "field 'mMatchTip'", TextView.class);
        target.mRoot = Utils.findRequiredViewAsType(source, 2131363039, "field 'mRoot'", ViewGroup.class);
        target.mTvSendMessage = Utils.findRequiredViewAsType(source, 2131363559, "field 'mTvSendMessage'", TextView.class);
        target.mTvKeepSwiping = Utils.findRequiredViewAsType(source, 2131363551, "field 'mTvKeepSwiping'", TextView.class);
        target.mLlNearbyBottom = Utils.findRequiredViewAsType(source, 2131362618, "field 'mLlNearbyBottom'", LinearLayout.class);
        // The field is typed as a plain View, so this lookup makes no type check.
        target.mRootBackground = Utils.findRequiredView(source, 2131362617, "field 'mRootBackground'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchConnectCardFragment target = this.target;
        // A second unbind throws, because the first one cleared the target; the fragment calls it
        // once per onDestroyView.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the views go with the fragment's view tree; the fragment's dot
        // animation checks mMatchTip for null to notice this.
        target.tv_tip = null;
        target.mMatchRadar = null;
        target.mMatchLottie = null;
        target.mMatchAvatar = null;
        target.mMatchTip = null;
        target.mRoot = null;
        target.mTvSendMessage = null;
        target.mTvKeepSwiping = null;
        target.mLlNearbyBottom = null;
        target.mRootBackground = null;
    }
}
