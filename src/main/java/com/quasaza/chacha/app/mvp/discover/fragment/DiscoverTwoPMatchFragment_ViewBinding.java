/*
 * Connects DiscoverTwoPMatchFragment's annotated fields to views found by id in its inflated
 * layout, and wires six click listeners that call the fragment's handler methods. Each listener
 * extends DebouncingOnClickListener, so a quick repeat click is dropped before doClick runs. The
 * clickable views are kept in fields so that unbind can remove their listeners after clearing the
 * fragment's view references, and unbind only works once.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Unbinder lets the caller undo every binding made in the constructor with one unbind call.
 */
public class DiscoverTwoPMatchFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private DiscoverTwoPMatchFragment target;
    /**
     * Each clickable view is kept so unbind can remove its listener; the fragment's fields may
     * already be null by then.
     */
    private View rightVideoClickView;
    private View reportBtnView;
    private View skipImageView;
    private View skipTextView;
    private View friendContentView;
    private View exitBtnView;

    /**
     * Each required lookup throws if the id is missing from source, with a message naming the
     * field or method that needed it.
     */
    public DiscoverTwoPMatchFragment_ViewBinding(DiscoverTwoPMatchFragment target, View source) {
        this.target = target;

        target.mDiscoverTwoPContainer = Utils.findRequiredViewAsType(source, R.id.fragment_discover_twop_container, "field 'mDiscoverTwoPContainer'", FrameLayout.class);
        target.mMatchPairLeftVideoLayout = Utils.findRequiredViewAsType(source, R.id.fl_discover_twop_match_pair_left_video_content, "field 'mMatchPairLeftVideoLayout'", FrameLayout.class);
        View view;
        // A single lookup gives both the field value and the click target, and castView checks the
        // FrameLayout type.
        view = Utils.findRequiredView(source, R.id.fl_discover_twop_match_pair_right_video_content, "field 'mMatchPairRigthVideoLayout' and method 'onFriendVideoClick'");
        target.mMatchPairRigthVideoLayout = Utils.castView(view, R.id.fl_discover_twop_match_pair_right_video_content, "field 'mMatchPairRigthVideoLayout'", FrameLayout.class);
        rightVideoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFriendVideoClick();
            }
        });

        target.mSkipMatchBtn = Utils.findRequiredViewAsType(source, R.id.rl_discover_twop_match_skip, "field 'mSkipMatchBtn'", RelativeLayout.class);
        // The report handler receives the clicked view, while the other handlers take no arguments
        // except exit.
        view = Utils.findRequiredView(source, R.id.report_match_btn, "field 'mReportMatchBtn' and method 'onReportBtnClicked'");
        target.mReportMatchBtn = Utils.castView(view, R.id.report_match_btn, "field 'mReportMatchBtn'", ImageView.class);
        reportBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReportBtnClicked(p0);
            }
        });


        target.mNavigationMatching = Utils.findRequiredViewAsType(source, R.id.discover_navigation_match, "field 'mNavigationMatching'", RelativeLayout.class);
        target.mMatchPairSelfContainer = Utils.findRequiredView(source, R.id.ll_discover_twop_match_self_container, "field 'mMatchPairSelfContainer'");
        target.tvAddFriendRemind = Utils.findRequiredViewAsType(source, R.id.tv_add_friend_remind_discover_twop_match_fragment, "field 'tvAddFriendRemind'", TextView.class);
        target.mBorderTop = Utils.findRequiredView(source, R.id.view_border_top, "field 'mBorderTop'");
        target.mBorder = Utils.findRequiredView(source, R.id.view_border, "field 'mBorder'");
        view = Utils.findRequiredView(source, R.id.iv_skip, "field 'mIvSkip' and method 'onSkipImageClick'");
        target.mIvSkip = Utils.castView(view, R.id.iv_skip, "field 'mIvSkip'", ImageView.class);
        skipImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipImageClick();
            }
        });

        // mTvSkip is declared as a plain View, so it is assigned without a cast.
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onSkipBtnClick'");
        target.mTvSkip = view;
        skipTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSkipBtnClick();
            }
        });

        // mFriendContent is also a plain View and serves as both a field and the click target that
        // closes the card.
        view = Utils.findRequiredView(source, R.id.ll_twop_match_friend_content, "field 'mFriendContent' and method 'onFriendContentClick'");
        target.mFriendContent = view;
        friendContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFriendContentClick();
            }
        });

        target.mFriendAvatar = Utils.findRequiredViewAsType(source, R.id.iv_twop_match_friend_avatar, "field 'mFriendAvatar'", CircleImageView.class);
        target.mFriendDescription = Utils.findRequiredViewAsType(source, R.id.tv_twop_match_friend_description, "field 'mFriendDescription'", TextView.class);
        target.mFriendFlag = Utils.findRequiredViewAsType(source, R.id.iv_twop_match_friend_flag, "field 'mFriendFlag'", ImageView.class);
        target.mFriendCountry = Utils.findRequiredViewAsType(source, R.id.tv_twop_match_friend_country, "field 'mFriendCountry'", TextView.class);
        // The exit button has no field in the fragment; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.exit_match_btn, "method 'onExitMatchBtnClicked'");
        exitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExitMatchBtnClicked(p0);
            }
        });

    }

    /**
     * The target is saved and the field cleared before any other work, so a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        DiscoverTwoPMatchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDiscoverTwoPContainer = null;
        target.mMatchPairLeftVideoLayout = null;
        target.mMatchPairRigthVideoLayout = null;
        target.mSkipMatchBtn = null;
        target.mReportMatchBtn = null;
        target.mNavigationMatching = null;
        target.mMatchPairSelfContainer = null;
        target.tvAddFriendRemind = null;
        target.mBorderTop = null;
        target.mBorder = null;
        target.mIvSkip = null;
        target.mTvSkip = null;
        target.mFriendContent = null;
        target.mFriendAvatar = null;
        target.mFriendDescription = null;
        target.mFriendFlag = null;
        target.mFriendCountry = null;

        // Listeners are removed before the view references are dropped, so these views no longer
        // call back into the fragment.
        rightVideoClickView.setOnClickListener(null);
        rightVideoClickView = null;
        reportBtnView.setOnClickListener(null);
        reportBtnView = null;
        skipImageView.setOnClickListener(null);
        skipImageView = null;
        skipTextView.setOnClickListener(null);
        skipTextView = null;
        friendContentView.setOnClickListener(null);
        friendContentView = null;
        exitBtnView.setOnClickListener(null);
        exitBtnView = null;
    }
}
