/*
 * Connects a SettingFragment to its inflated layout. The constructor looks up each required view
 * under source by id and stores the title, the switch and the invite-code row in the fragment's
 * fields. It then attaches listeners that forward checked changes and clicks to the fragment's
 * handler methods. The private View fields keep every view that carries a listener so unbind can
 * detach it. unbind clears the fragment fields and all listeners, and works once per binding
 * because it nulls target on the first call.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses a null value here to detect a
   * second call.
   */
  private SettingFragment target;

  /**
   * Same view as target.switchAcceptButton, kept here because unbind nulls the fragment's field
   * before it removes the checked listener.
   */
  private View switchAcceptButtonView;

  private View inviteCodeView;

  private View sendSuggestionsView;

  private View aboutView;

  private View addFriendView;

  private View reviewView;

  private View logoutView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_setting_title, "field 'mTitleView'", CustomTitleView.class);
    View view;
    // If the id is absent from source, findRequiredView throws an exception naming the field and
    // method from this description, so a layout without this view cannot be bound.
    view = Utils.findRequiredView(source, R.id.sc_setting_switch_accept_button, "field 'switchAcceptButton' and method 'onSwitchAcceptCheck'");
    target.switchAcceptButton = Utils.castView(view, R.id.sc_setting_switch_accept_button, "field 'switchAcceptButton'", SwitchButton.class);
    this.switchAcceptButtonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onSwitchAcceptCheck(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_code, "field 'mInviteCode' and method 'onInviteCodeClick'");
    target.mInviteCode = view;
    this.inviteCodeView = view;
    // DebouncingOnClickListener calls doClick only for the first of several rapid clicks, so a
    // quick double tap reaches onInviteCodeClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onInviteCodeClick();
      }
    });
    // This row and the three after it have click handlers but no fragment field, so only this
    // class holds their views.
    view = Utils.findRequiredView(source, R.id.rl_setting_send_suggestions, "method 'onSendSuggestionsClick'");
    this.sendSuggestionsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendSuggestionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_about, "method 'onAboutClick'");
    this.aboutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_add_friend, "method 'onAddFriendClick'");
    this.addFriendView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddFriendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_review, "method 'onReviewClick'");
    this.reviewView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReviewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_logout, "method 'onLogOutClick'");
    this.logoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLogOutClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Clearing target right after the check makes a later unbind throw instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.switchAcceptButton = null;
    target.mInviteCode = null;

    ((CompoundButton) this.switchAcceptButtonView).setOnCheckedChangeListener(null);
    this.switchAcceptButtonView = null;
    this.inviteCodeView.setOnClickListener(null);
    this.inviteCodeView = null;
    this.sendSuggestionsView.setOnClickListener(null);
    this.sendSuggestionsView = null;
    this.aboutView.setOnClickListener(null);
    this.aboutView = null;
    this.addFriendView.setOnClickListener(null);
    this.addFriendView = null;
    this.reviewView.setOnClickListener(null);
    this.reviewView = null;
    this.logoutView.setOnClickListener(null);
    this.logoutView = null;
  }
}
