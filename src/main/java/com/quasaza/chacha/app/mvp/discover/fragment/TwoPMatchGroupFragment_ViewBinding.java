/*
 * Connects a TwoPMatchGroupFragment to its inflated layout: the constructor looks up each widget
 * by resource ID, stores it in the fragment's fields, and attaches click listeners that forward to
 * the fragment's handler methods. The eight views that carry listeners are also kept in this
 * object's own fields, because unbind needs them to detach those listeners after the fragment's
 * fields have been cleared. The constructor must run on a fully inflated view tree, and unbind may
 * run only once afterwards, since a second call throws.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.RevealLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class TwoPMatchGroupFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields get filled; unbind sets this to null, which is how a repeated unbind
     * call is detected.
     */
    private TwoPMatchGroupFragment target;

    /**
     * Views that hold click listeners, saved so unbind can remove the listeners; otherwise the
     * anonymous listeners would keep referencing the fragment from the view after unbind.
     */
    private View leftAddFriendView;
    private View leftMatchView;
    private View rightAddFriendView;
    private View rightMatchView;
    private View closeReportView;
    private View leftReportView;
    private View rightReportView;
    private View reportTextView;

    /**
     * source is the root of the inflated layout, and every ID looked up below must exist somewhere
     * under it.
     */
    public TwoPMatchGroupFragment_ViewBinding(final TwoPMatchGroupFragment target, View source) {
        this.target = target;

        // Reused holder for each view that needs both a field and a listener: it is looked up
        // once, cast for the field, given a listener, then saved into the matching field before
        // being reassigned.
        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the ID
        // is absent from source or the view has another type, so a layout change that drops any of
        // these IDs fails here rather than later through a null field.
        target.mLeftUserVideoContent = Utils.findRequiredViewAsType(source, R.id.fl_left_user_video_twop_match_group_fragment, "field 'mLeftUserVideoContent'", FrameLayout.class);
        target.mLeftRevealView = Utils.findRequiredViewAsType(source, R.id.reveal_left_view_twop_match_group_fragment, "field 'mLeftRevealView'", RevealLayout.class);
        target.mLeftUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_twop_match_group_fragment_connect_left_user_avatar, "field 'mLeftUserAvatar'", CircleImageView.class);
        target.mLeftUserDescription = Utils.findRequiredViewAsType(source, R.id.tv_twop_match_group_fragment_connect_left_user_description, "field 'mLeftUserDescription'", TextView.class);
        target.mLeftUserCountry = Utils.findRequiredViewAsType(source, R.id.tv_twop_match_group_fragment_connect_left_user_country, "field 'mLeftUserCountry'", TextView.class);
        // Stored as a plain View, so no type check is made for this field.
        target.mLeftUserContent = Utils.findRequiredView(source, R.id.ll_twop_match_group_fragment_left_user_content, "field 'mLeftUserContent'");
        // The quoted description names both the field and the handler, so a missing view is
        // reported against both.
        view = Utils.findRequiredView(source, R.id.iv_left_add_friend_twop_match_group_fragment, "field 'mLeftAddFriendBtn' and method 'onLeftAddFriendClick'");
        target.mLeftAddFriendBtn = Utils.castView(view, R.id.iv_left_add_friend_twop_match_group_fragment, "field 'mLeftAddFriendBtn'", ImageButton.class);
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it by posting to the view's message queue, so a second tap on any debounced
        // view before that post runs is dropped instead of delivered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The add-friend handlers receive the clicked view; the match and report handlers
                // take no argument.
                target.onLeftAddFriendClick(v);
            }
        });

        // Saved before view is reused for the next lookup, so unbind can detach this listener.
        leftAddFriendView = view;
        view = Utils.findRequiredView(source, R.id.ll_twop_match_group_fragment_left, "field 'llLeft' and method 'onLeftMatchLinearLayoutClick'");
        target.llLeft = Utils.castView(view, R.id.ll_twop_match_group_fragment_left, "field 'llLeft'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLeftMatchLinearLayoutClick();
            }
        });

        leftMatchView = view;
        target.mRightUserVideoContent = Utils.findRequiredViewAsType(source, R.id.fl_right_user_video_twop_match_group_fragment, "field 'mRightUserVideoContent'", FrameLayout.class);
        target.mRightRevealView = Utils.findRequiredViewAsType(source, R.id.reveal_right_view_twop_match_group_fragment, "field 'mRightRevealView'", RevealLayout.class);
        target.mRightUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_twop_match_group_fragment_connect_right_user_avatar, "field 'mRightUserAvatar'", CircleImageView.class);
        target.mRightUserDescription = Utils.findRequiredViewAsType(source, R.id.tv_twop_match_group_fragment_connect_right_user_description, "field 'mRightUserDescription'", TextView.class);
        target.mRightUserCountry = Utils.findRequiredViewAsType(source, R.id.tv_twop_match_group_fragment_connect_right_user_country, "field 'mRightUserCountry'", TextView.class);
        target.mRigthUserContent = Utils.findRequiredView(source, R.id.ll_twop_match_group_fragment_right_user_content, "field 'mRigthUserContent'");
        view = Utils.findRequiredView(source, R.id.iv_right_add_friend_twop_match_group_fragment, "field 'mRightAddFriendBtn' and method 'onRightAddFriendClick'");
        target.mRightAddFriendBtn = Utils.castView(view, R.id.iv_right_add_friend_twop_match_group_fragment, "field 'mRightAddFriendBtn'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightAddFriendClick(v);
            }
        });

        rightAddFriendView = view;
        view = Utils.findRequiredView(source, R.id.ll_twop_match_group_fragment_right, "field 'llRight' and method 'onRightMatchLinearLayoutClick'");
        target.llRight = Utils.castView(view, R.id.ll_twop_match_group_fragment_right, "field 'llRight'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightMatchLinearLayoutClick();
            }
        });

        rightMatchView = view;
        // The close, left, right and text report controls follow the same find, cast, listen and
        // save steps.
        view = Utils.findRequiredView(source, R.id.iv_close_report_twop_match_group_fragment, "field 'mCloseReportImageView' and method 'onCloseReportImageViewClick'");
        target.mCloseReportImageView = Utils.castView(view, R.id.iv_close_report_twop_match_group_fragment, "field 'mCloseReportImageView'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseReportImageViewClick();
            }
        });

        closeReportView = view;
        view = Utils.findRequiredView(source, R.id.iv_left_report_twop_match_group_fragment, "field 'mLeftReportImageView' and method 'onLeftReportImageViewClick'");
        target.mLeftReportImageView = Utils.castView(view, R.id.iv_left_report_twop_match_group_fragment, "field 'mLeftReportImageView'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLeftReportImageViewClick();
            }
        });

        leftReportView = view;
        view = Utils.findRequiredView(source, R.id.iv_right_report_twop_match_group_fragment, "field 'mRightReportImageView' and method 'onRightReportImageViewClick'");
        target.mRightReportImageView = Utils.castView(view, R.id.iv_right_report_twop_match_group_fragment, "field 'mRightReportImageView'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRightReportImageViewClick();
            }
        });

        rightReportView = view;
        view = Utils.findRequiredView(source, R.id.tv_report_twop_match_group_fragment, "field 'mReportTextView' and method 'onReportTextViewClick'");
        target.mReportTextView = Utils.castView(view, R.id.tv_report_twop_match_group_fragment, "field 'mReportTextView'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onReportTextViewClick();
            }
        });

        reportTextView = view;
        // These last three views get no listener and are only stored on the fragment.
        target.mReportRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_report_twop_match_group_fragment, "field 'mReportRelativeLayout'", RelativeLayout.class);
        target.mCountryImageViewLeft = Utils.findRequiredViewAsType(source, R.id.iv_twop_discover_match_user_country_left, "field 'mCountryImageViewLeft'", ImageView.class);
        target.mCountryImageViewRight = Utils.findRequiredViewAsType(source, R.id.iv_discover_match_user_country_right, "field 'mCountryImageViewRight'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared at once, so any later unbind finds null and
        // throws instead of clearing the fragment a second time.
        TwoPMatchGroupFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's references lets the old view tree be collected while the fragment
        // instance itself lives on.
        target.mLeftUserVideoContent = null;
        target.mLeftRevealView = null;
        target.mLeftUserAvatar = null;
        target.mLeftUserDescription = null;
        target.mLeftUserCountry = null;
        target.mLeftUserContent = null;
        target.mLeftAddFriendBtn = null;
        target.llLeft = null;
        target.mRightUserVideoContent = null;
        target.mRightRevealView = null;
        target.mRightUserAvatar = null;
        target.mRightUserDescription = null;
        target.mRightUserCountry = null;
        target.mRigthUserContent = null;
        target.mRightAddFriendBtn = null;
        target.llRight = null;
        target.mCloseReportImageView = null;
        target.mLeftReportImageView = null;
        target.mRightReportImageView = null;
        target.mReportTextView = null;
        target.mReportRelativeLayout = null;
        target.mCountryImageViewLeft = null;
        target.mCountryImageViewRight = null;

        // Removing each listener drops the captured fragment reference from the view; the saved
        // view field is then nulled as well.
        leftAddFriendView.setOnClickListener(null);
        leftAddFriendView = null;
        leftMatchView.setOnClickListener(null);
        leftMatchView = null;
        rightAddFriendView.setOnClickListener(null);
        rightAddFriendView = null;
        rightMatchView.setOnClickListener(null);
        rightMatchView = null;
        closeReportView.setOnClickListener(null);
        closeReportView = null;
        leftReportView.setOnClickListener(null);
        leftReportView = null;
        rightReportView.setOnClickListener(null);
        rightReportView = null;
        reportTextView.setOnClickListener(null);
        reportTextView = null;
    }
}
