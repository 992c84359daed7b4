/*
 * Attaches the views of a match-received screen to fields of a MatchReceivedFragment and later
 * detaches them. The constructor looks up each field by resource ID in the given root view and
 * writes it straight into the fragment, so the layout must contain every required ID before the
 * fragment's fields are used. unbind then clears the same fields and the stored target. The two
 * steps must pair: construct once per inflated view, and unbind once when that view goes away.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder so the owner can release all bindings through one call.
 */
public class MatchReceivedFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment being bound. It is null after unbind, which is how a repeated unbind is
     * detected.
     */
    private MatchReceivedFragment target;

    /**
     * Must run on the main thread, as the annotation states, because it reads the view hierarchy.
     */
    @UiThread
    public MatchReceivedFragment_ViewBinding(MatchReceivedFragment fragment, View view) {
        this.target = fragment;
        // findRequiredView throws an IllegalStateException naming the field in the quoted string
        // if the ID is absent, so a layout missing any required view fails here instead of later
        // with a null.
        fragment.mContentView = Utils.findRequiredView(view, R.id.layout_not_match_received_content, "field 'mContentView'");
        fragment.mUserInfoView = Utils.findRequiredView(view, R.id.fl_match_received_user_info, "field 'mUserInfoView'");
        fragment.mOneUserAvatarView = Utils.findRequiredView(view, R.id.fl_match_received_user_avatar, "field 'mOneUserAvatarView'");
        fragment.mScaleAnimationWrapper = Utils.findRequiredView(view, R.id.rl_match_received_scale_animation_wrapper, "field 'mScaleAnimationWrapper'");
        // The AsType form also casts the found view. It fails with the field name if the view is
        // not of the given class, such as a plain ImageView where a CircleImageView is expected.
        fragment.mOneUserAvatar = Utils.findRequiredViewAsType(view, R.id.iv_match_received_user_avatar, "field 'mOneUserAvatar'", CircleImageView.class);
        fragment.mOneUserName = Utils.findRequiredViewAsType(view, R.id.tv_match_received_user_name, "field 'mOneUserName'", TextView.class);
        fragment.mMatchReceiveUserDes = Utils.findRequiredView(view, R.id.ll_match_received_user_des, "field 'mMatchReceiveUserDes'");
        fragment.mFlMatchReceiveUserCountry = Utils.findRequiredView(view, R.id.fl_match_received_user_country, "field 'mFlMatchReceiveUserCountry'");
        fragment.mMatchReceiveUserAge = Utils.findRequiredViewAsType(view, R.id.tv_match_received_user_age, "field 'mMatchReceiveUserAge'", TextView.class);
        fragment.mMatchReceiveUserCountry = Utils.findRequiredViewAsType(view, R.id.tv_match_received_user_country, "field 'mMatchReceiveUserCountry'", TextView.class);
        fragment.mMatchReceiveUserCountryFlag = Utils.findRequiredViewAsType(view, R.id.iv_match_received_user_country_flag, "field 'mMatchReceiveUserCountryFlag'", ImageView.class);
        fragment.mMatchReceiveUserRootView = Utils.findRequiredView(view, R.id.fl_match_received_root, "field 'mMatchReceiveUserRootView'");
        fragment.mMatchReceiveUserLgbtq = Utils.findRequiredView(view, R.id.fl_match_received_user_lgbtq, "field 'mMatchReceiveUserLgbtq'");
        // This is the only optional lookup here: if the layout lacks this ID, the field is set to
        // null instead of throwing, so the fragment has to allow for a missing VIP icon.
        fragment.mMatchReceiveUserVipIcon = Utils.findOptionalViewAsType(view, R.id.iv_match_user_vip_icon, "field 'mMatchReceiveUserVipIcon'", ImageView.class);
        fragment.mTvMatchState = Utils.findRequiredViewAsType(view, R.id.tv_match_received_match_state, "field 'mTvMatchState'", TextView.class);
        fragment.mMatchStateView = Utils.findRequiredView(view, R.id.ll_match_receive_state_container, "field 'mMatchStateView'");
        fragment.mAvatarConnecting = Utils.findRequiredViewAsType(view, R.id.pb_match_received_match_state, "field 'mAvatarConnecting'", ProgressBar.class);
        fragment.mAcceptContentView = Utils.findRequiredViewAsType(view, R.id.ll_match_received_content_buttons, "field 'mAcceptContentView'", LinearLayout.class);
        fragment.mAcceptBtn = Utils.findRequiredView(view, R.id.tv_match_received_user_accept, "field 'mAcceptBtn'");
        fragment.mSkipBtn = Utils.findRequiredView(view, R.id.iv_match_received_user_skip, "field 'mSkipBtn'");
        fragment.mDayIcon = Utils.findRequiredViewAsType(view, R.id.iv_fragment_discover_match_received_day, "field 'mDayIcon'", ImageView.class);
        fragment.mMatchReceiveUserTime = Utils.findRequiredViewAsType(view, R.id.tv_match_received_user_time, "field 'mMatchReceiveUserTime'", TextView.class);
        fragment.mLlFriendlyScore = Utils.findRequiredViewAsType(view, R.id.ll_match_received_user_friendliness_view, "field 'mLlFriendlyScore'", LinearLayout.class);
        fragment.mIvFriendly = Utils.findRequiredViewAsType(view, R.id.iv_friendly_heart_head, "field 'mIvFriendly'", ImageView.class);
        fragment.mTvFriendlyScore = Utils.findRequiredViewAsType(view, R.id.tv_fragment_discover_match_received_friendly_score, "field 'mTvFriendlyScore'", TextView.class);
        fragment.mFlMatchReceiveUserZodiac = Utils.findRequiredView(view, R.id.fl_match_received_user_zodiac, "field 'mFlMatchReceiveUserZodiac'");
        fragment.mMatchReceiveUserZodiac = Utils.findRequiredViewAsType(view, R.id.tv_match_received_user_zodiac, "field 'mMatchReceiveUserZodiac'", TextView.class);
        fragment.mMatchReceiveUserZodiacImg = Utils.findRequiredViewAsType(view, R.id.iv_match_received_user_zodiac_icon, "field 'mMatchReceiveUserZodiacImg'", ImageView.class);
        fragment.mLlMatchReceiveUserLanguages = Utils.findRequiredView(view, R.id.ll_match_received_user_languages, "field 'mLlMatchReceiveUserLanguages'");
        fragment.mMatchReceiveUserLangues = Utils.findRequiredViewAsType(view, R.id.tv_match_received_user_languages, "field 'mMatchReceiveUserLangues'", TextView.class);
    }

    /**
     * Subclasses that override this must call it, per CallSuper.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MatchReceivedFragment matchReceivedFragment = this.target;
        // A second call finds the target already null and throws, so callers must unbind exactly
        // once.
        if (matchReceivedFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, and the fields are then reset through the local copy, so
        // any later call sees null and stops here.
        this.target = null;
        // Each bound field is set back to null, so the fragment stops holding views from the
        // layout it was bound to. Any fragment code that runs after unbinding sees nulls.
        matchReceivedFragment.mContentView = null;
        matchReceivedFragment.mUserInfoView = null;
        matchReceivedFragment.mOneUserAvatarView = null;
        matchReceivedFragment.mScaleAnimationWrapper = null;
        matchReceivedFragment.mOneUserAvatar = null;
        matchReceivedFragment.mOneUserName = null;
        matchReceivedFragment.mMatchReceiveUserDes = null;
        matchReceivedFragment.mFlMatchReceiveUserCountry = null;
        matchReceivedFragment.mMatchReceiveUserAge = null;
        matchReceivedFragment.mMatchReceiveUserCountry = null;
        matchReceivedFragment.mMatchReceiveUserCountryFlag = null;
        matchReceivedFragment.mMatchReceiveUserRootView = null;
        matchReceivedFragment.mMatchReceiveUserLgbtq = null;
        matchReceivedFragment.mMatchReceiveUserVipIcon = null;
        matchReceivedFragment.mTvMatchState = null;
        matchReceivedFragment.mMatchStateView = null;
        matchReceivedFragment.mAvatarConnecting = null;
        matchReceivedFragment.mAcceptContentView = null;
        matchReceivedFragment.mAcceptBtn = null;
        matchReceivedFragment.mSkipBtn = null;
        matchReceivedFragment.mDayIcon = null;
        matchReceivedFragment.mMatchReceiveUserTime = null;
        matchReceivedFragment.mLlFriendlyScore = null;
        matchReceivedFragment.mIvFriendly = null;
        matchReceivedFragment.mTvFriendlyScore = null;
        matchReceivedFragment.mFlMatchReceiveUserZodiac = null;
        matchReceivedFragment.mMatchReceiveUserZodiac = null;
        matchReceivedFragment.mMatchReceiveUserZodiacImg = null;
        matchReceivedFragment.mLlMatchReceiveUserLanguages = null;
        matchReceivedFragment.mMatchReceiveUserLangues = null;
    }
}
