/*
 * Connects SettingActivity to its layout. The constructor stores ten views in the activity's
 * fields and attaches twelve click listeners, each forwarding to one no-argument handler on the
 * activity. Five of the clicked views are also activity fields; the other seven are kept only in
 * this class's private fields. Lookups run top to bottom, and the first missing or mistyped view
 * throws IllegalStateException naming it, leaving the earlier fields set. unbind nulls all ten
 * fields, detaches all twelve listeners, and throws on a second call.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.CustomTitleView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these twelve fields holds a clicked view only so unbind can remove its listener. Seven
   * of them have no matching field on the activity.
   */
  private View notificationsView;

  private View addFriendView;

  private View helpCenterView;

  private View matchOptionView;

  private View profileControlView;

  private View accountView;

  private View textMatchView;

  private View languageView;

  private View reviewView;

  private View logOutView;

  private View aboutView;

  private View blockListView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, 2131362078, "field 'mTitleView'", CustomTitleView.class);
    // Lookup, cast and listener share one view. The RelativeLayout cast fails with
    // IllegalStateException if the element at this id is of another class.
    view = Utils.findRequiredView(source, 2131363188, "field 'mRlNotifications' and method 'onNotificationsClicked'");
    target.mRlNotifications = Utils.castView(view, 2131363188, "field 'mRlNotifications'", RelativeLayout.class);
    notificationsView = view;
    // The debounce gate in DebouncingOnClickListener is shared by all such listeners. A tap on
    // this row right after a tap on any other row, before the gate reopens on a later main-thread
    // pass, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotificationsClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363211, "field 'mRlSettingAddFriend' and method 'onAddFriendClick'");
    target.mRlSettingAddFriend = Utils.castView(view, 2131363211, "field 'mRlSettingAddFriend'", RelativeLayout.class);
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddFriendClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363213, "field 'mRlSettingHelpCenter' and method 'onHelpClick'");
    target.mRlSettingHelpCenter = Utils.castView(view, 2131363213, "field 'mRlSettingHelpCenter'", RelativeLayout.class);
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClick();
      }
    });
    // The help-center dot is stored as a plain View with no type check and gets no listener.
    target.mSettingHelpCenterDot = Utils.findRequiredView(source, 2131363110, "field 'mSettingHelpCenterDot'");
    view = Utils.findRequiredView(source, 2131363216, "field 'mRlSettingMatchOption' and method 'onMatchOptionClicked'");
    // Unlike the three rows above, this row is stored uncast, so the activity field must be of
    // type View and any view class at this id is accepted.
    target.mRlSettingMatchOption = view;
    matchOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMatchOptionClicked();
      }
    });
    // Looked up like the dot: a plain View with no listener.
    target.mMatchOptionLine = Utils.findRequiredView(source, 2131364259, "field 'mMatchOptionLine'");
    view = Utils.findRequiredView(source, 2131363217, "field 'mRlSettingProfileControl' and method 'onProfileControlClicked'");
    // Stored uncast, as with the match-option row.
    target.mRlSettingProfileControl = view;
    profileControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileControlClicked();
      }
    });
    // Both texts must be TextViews; neither gets a listener here.
    target.mTvDeviceId = Utils.findRequiredViewAsType(source, 2131363622, "field 'mTvDeviceId'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, 2131364147, "field 'mTvVersion'", TextView.class);
    // From here on, each clicked view is held only by this binding, so the activity cannot reach
    // these seven views through its own fields.
    view = Utils.findRequiredView(source, 2131363133, "method 'onAccountClicked'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAccountClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363219, "method 'onTextMatchClicked'");
    textMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextMatchClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363214, "method 'onLanguageClicked'");
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLanguageClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363218, "method 'onReviewClick'");
    reviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReviewClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363215, "method 'onLogOutClick'");
    logOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogOutClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363210, "method 'onAboutClick'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAboutClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363212, "method 'onBlockListClick'");
    blockListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBlockListClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Without this check a repeated unbind would call setOnClickListener on views already set to
    // null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the order they were assigned. Then every listener is detached so
    // the views stop holding the activity through the anonymous listeners.
    target.mTitleView = null;
    target.mRlNotifications = null;
    target.mRlSettingAddFriend = null;
    target.mRlSettingHelpCenter = null;
    target.mSettingHelpCenterDot = null;
    target.mRlSettingMatchOption = null;
    target.mMatchOptionLine = null;
    target.mRlSettingProfileControl = null;
    target.mTvDeviceId = null;
    target.mTvVersion = null;

    notificationsView.setOnClickListener(null);
    notificationsView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
    matchOptionView.setOnClickListener(null);
    matchOptionView = null;
    profileControlView.setOnClickListener(null);
    profileControlView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    textMatchView.setOnClickListener(null);
    textMatchView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    reviewView.setOnClickListener(null);
    reviewView = null;
    logOutView.setOnClickListener(null);
    logOutView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    // The block-list row is the last of the twelve listeners set in the constructor, and it is the
    // last one removed.
    blockListView.setOnClickListener(null);
    blockListView = null;
  }
}
