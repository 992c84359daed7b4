/*
 * Wires a CardAdapter.CardViewHolder to the views inside one inflated card layout, and releases
 * them again. The constructor looks up each required view by id in the source view, casts it to
 * the field's type and stores it on the target holder. It also attaches a debounced click listener
 * to the content view that forwards to the holder's onDragerClick. unbind clears every field on
 * the holder and detaches that listener, and it can run only once per binding instance.
 */
package com.quasaza.chacha.app.mvp.othersprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.DragerFrameLayout;

/**
 * Keeps the target holder and the one view that carries a click listener, so unbind can later let
 * go of both.
 */
public class CardAdapter$CardViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CardAdapter.CardViewHolder target;

  /**
   * Kept here because this view is not stored on the holder, yet its listener still has to be
   * removed in unbind.
   */
  private View contentView;

  /**
   * Every lookup below is required: findRequiredView and findRequiredViewAsType throw if the id is
   * missing from source, so a layout lacking any of these ids fails at construction rather than at
   * first use. The quoted strings only name the field or method in that error message.
   */
  public CardAdapter$CardViewHolder_ViewBinding(final CardAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.ll_other_profile, "field 'mOtherLayout'", LinearLayout.class);
    target.mOthersAvatar = Utils.findRequiredViewAsType(source, R.id.iv_others_profile_avator, "field 'mOthersAvatar'", ImageView.class);
    target.mOthersGender = Utils.findRequiredViewAsType(source, R.id.iv_others_profile_gender, "field 'mOthersGender'", ImageView.class);
    target.mOthersDel = Utils.findRequiredViewAsType(source, R.id.iv_other_profile_del, "field 'mOthersDel'", ImageView.class);
    target.mOthersName = Utils.findRequiredViewAsType(source, R.id.tv_others_profile_user_name, "field 'mOthersName'", TextView.class);
    target.mOthersAge = Utils.findRequiredViewAsType(source, R.id.tv_others_profile_age, "field 'mOthersAge'", TextView.class);
    target.mOthersCountry = Utils.findRequiredViewAsType(source, R.id.tv_others_profile_country, "field 'mOthersCountry'", TextView.class);
    target.mOtherSnap = Utils.findRequiredViewAsType(source, R.id.ll_other_profile_snap, "field 'mOtherSnap'", LinearLayout.class);
    target.mOtherIns = Utils.findRequiredViewAsType(source, R.id.ll_other_profile_ins, "field 'mOtherIns'", LinearLayout.class);
    target.mOtherMessage = Utils.findRequiredViewAsType(source, R.id.btn_other_profile_message, "field 'mOtherMessage'", TextView.class);
    target.mReportBtn = Utils.findRequiredViewAsType(source, R.id.iv_edit_profile_report, "field 'mReportBtn'", ImageView.class);
    // These three fields are declared as plain View, so the lookup applies no type cast to them.
    target.mNeedPay = Utils.findRequiredView(source, R.id.other_profile_need_pay, "field 'mNeedPay'");
    target.mReportView = Utils.findRequiredView(source, R.id.other_profile_report, "field 'mReportView'");
    target.mBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mBottom'");
    target.mSnapchat = Utils.findRequiredViewAsType(source, R.id.iv_snapchat, "field 'mSnapchat'", ImageView.class);
    target.mIns = Utils.findRequiredViewAsType(source, R.id.iv_ins, "field 'mIns'", ImageView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_description, "field 'mDescriptionTextView'", TextView.class);
    target.mLeftTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_left, "field 'mLeftTextView'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_right, "field 'mRightTextView'", TextView.class);
    target.mUnfriend = Utils.findRequiredViewAsType(source, R.id.btn_unfriend, "field 'mUnfriend'", TextView.class);
    target.mReportTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_report_user_title, "field 'mReportTitle'", TextView.class);
    target.mReportAbove = Utils.findRequiredViewAsType(source, R.id.tv_common_report_above, "field 'mReportAbove'", TextView.class);
    target.mReportBelow = Utils.findRequiredViewAsType(source, R.id.tv_common_report_below, "field 'mReportBelow'", TextView.class);
    target.mReportOptions = Utils.findRequiredViewAsType(source, R.id.ll_report_select_options, "field 'mReportOptions'", LinearLayout.class);
    target.mReportCancel = Utils.findRequiredViewAsType(source, R.id.tv_report_cancel, "field 'mReportCancel'", TextView.class);
    target.mReportingText = Utils.findRequiredViewAsType(source, R.id.tv_common_reporting, "field 'mReportingText'", TextView.class);
    target.mReportSuccess = Utils.findRequiredViewAsType(source, R.id.tv_common_report_success, "field 'mReportSuccess'", TextView.class);
    target.mDragerFrameLayout = Utils.findRequiredViewAsType(source, R.id.draglayout, "field 'mDragerFrameLayout'", DragerFrameLayout.class);
    // This view is looked up only for its click handler and is not assigned to any field on the
    // holder.
    view = Utils.findRequiredView(source, R.id.rl_other_profile_content, "method 'onDragerClick'");
    contentView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a rapid
    // double tap reaches onDragerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDragerClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the nulling below still has a reference to
    // work on.
    CardAdapter.CardViewHolder target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.mOtherLayout = null;
    target.mOthersAvatar = null;
    target.mOthersGender = null;
    target.mOthersDel = null;
    target.mOthersName = null;
    target.mOthersAge = null;
    target.mOthersCountry = null;
    target.mOtherSnap = null;
    target.mOtherIns = null;
    target.mOtherMessage = null;
    target.mReportBtn = null;
    target.mNeedPay = null;
    target.mReportView = null;
    target.mBottom = null;
    target.mSnapchat = null;
    target.mIns = null;
    target.mDescriptionTextView = null;
    target.mLeftTextView = null;
    target.mRightTextView = null;
    target.mUnfriend = null;
    target.mReportTitle = null;
    target.mReportAbove = null;
    target.mReportBelow = null;
    target.mReportOptions = null;
    target.mReportCancel = null;
    target.mReportingText = null;
    target.mReportSuccess = null;
    target.mDragerFrameLayout = null;

    // The anonymous listener holds the target holder, so removing it stops the content view from
    // keeping the holder reachable.
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
