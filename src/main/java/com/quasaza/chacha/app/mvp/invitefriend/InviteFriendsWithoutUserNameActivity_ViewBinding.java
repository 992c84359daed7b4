/*
 * Finds the invite screen's views in a root view and assigns them to the activity's fields. It
 * attaches debounced click handlers to the share rows, the copy and paste controls and the ad
 * controls. Every clickable view is also kept in a field here so unbind can detach its listener.
 * unbind clears the activity's fields first, then those listeners, and throws if called twice.
 * Handlers for sharing, copying and pasting receive the clicked view, while the two ad handlers
 * take no argument.
 */
package com.quasaza.chacha.app.mvp.invitefriend;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.CustomTextView;
import com.quasaza.chacha.app.view.CustomTitleView;

public class InviteFriendsWithoutUserNameActivity_ViewBinding implements Unbinder {
  private InviteFriendsWithoutUserNameActivity target;

  /**
   * The fields from here down exist only so unbind can remove each view's listener. The activity
   * keeps its own references to these views, except pasteCancelView, which has no activity field.
   */
  private View messengerView;

  private View whatsAppView;

  private View snapchatView;

  private View moreAppsView;

  private View copyUrlView;

  private View pasteOkView;

  private View rootOutsideView;

  private View playAdButton;

  private View adTitleView;

  private View pasteCancelView;

  @UiThread
  public InviteFriendsWithoutUserNameActivity_ViewBinding(
      final InviteFriendsWithoutUserNameActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws an IllegalStateException, quoting the given field and method
    // text, when the id is missing from the root, so a layout without this view fails at binding
    // time.
    view = Utils.findRequiredView(source, 2131363184, "field 'mRlMessenger' and method 'onMessengerlicked'");
    target.mRlMessenger = view;
    messengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMessengerlicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363251, "field 'mRlWhatsApp' and method 'onWhatsAppClicked'");
    target.mRlWhatsApp = view;
    whatsAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWhatsAppClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363225, "field 'mRlSnapchat' and method 'onSnapchatClicked'");
    target.mRlSnapchat = view;
    snapchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSnapchatClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363187, "field 'mRlMoreApps' and method 'onMoreAppsClicked'");
    target.mRlMoreApps = view;
    moreAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreAppsClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363146, "field 'mRlCopyUrl' and method 'onCopyUrlClicked'");
    target.mRlCopyUrl = view;
    copyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyUrlClicked(v);
      }
    });
    target.mRlSnapchatTip = Utils.findRequiredView(source, 2131363226, "field 'mRlSnapchatTip'");
    view = Utils.findRequiredView(source, 2131363918, "field 'mTvPasteOk' and method 'onPasteOkClicked'");
    // castView checks that the found view is a TextView; the listener is still set on the uncast
    // reference, which is the same object.
    target.mTvPasteOk = Utils.castView(view, 2131363918, "field 'mTvPasteOk'", TextView.class);
    pasteOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPasteOkClicked(v);
      }
    });
    target.mCustomTitleView = Utils.findRequiredViewAsType(source, 2131362068, "field 'mCustomTitleView'", CustomTitleView.class);
    target.mRootView = Utils.findRequiredView(source, 2131362755, "field 'mRootView'");
    // Tapping outside the content calls onPasteCancel, a different handler from the
    // onPasteCancelClicked wired to the cancel view at the end.
    view = Utils.findRequiredView(source, 2131362605, "field 'mRootOutsideView' and method 'onPasteCancel'");
    target.mRootOutsideView = view;
    rootOutsideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPasteCancel(v);
      }
    });
    target.mInviteFriendDesContent = Utils.findRequiredView(source, 2131362278, "field 'mInviteFriendDesContent'");
    target.mInviteFriendDes = Utils.findRequiredViewAsType(source, 2131363813, "field 'mInviteFriendDes'", CustomTextView.class);
    target.mInviteFriendRecycle = Utils.findRequiredViewAsType(source, 2131363088, "field 'mInviteFriendRecycle'", RecyclerView.class);
    // The ad button and the ad title bind handlers that take no view argument, unlike the share
    // rows above.
    view = Utils.findRequiredView(source, 2131361930, "field 'mBtnADPlay' and method 'onPlayClicked'");
    target.mBtnADPlay = Utils.castView(view, 2131361930, "field 'mBtnADPlay'", Button.class);
    playAdButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlayClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363495, "field 'mTvAdTitle' and method 'onAdTitleClicked'");
    target.mTvAdTitle = Utils.castView(view, 2131363495, "field 'mTvAdTitle'", TextView.class);
    adTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdTitleClicked();
      }
    });
    target.mTvAdNextRemain = Utils.findRequiredViewAsType(source, 2131363494, "field 'mTvAdNextRemain'", TextView.class);
    target.mPlayAdBoard = Utils.findRequiredView(source, 2131363047, "field 'mPlayAdBoard'");
    // Only a handler is bound here; the activity gets no field for this view, so only
    // pasteCancelView refers to it.
    view = Utils.findRequiredView(source, 2131363751, "method 'onPasteCancelClicked'");
    pasteCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPasteCancelClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsWithoutUserNameActivity target = this.target;
    // The target is copied to a local before the field is cleared, so the activity's fields can
    // still be nulled after this.target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlMessenger = null;
    target.mRlWhatsApp = null;
    target.mRlSnapchat = null;
    target.mRlMoreApps = null;
    target.mRlCopyUrl = null;
    target.mRlSnapchatTip = null;
    target.mTvPasteOk = null;
    target.mCustomTitleView = null;
    target.mRootView = null;
    target.mRootOutsideView = null;
    target.mInviteFriendDesContent = null;
    target.mInviteFriendDes = null;
    target.mInviteFriendRecycle = null;
    target.mBtnADPlay = null;
    target.mTvAdTitle = null;
    target.mTvAdNextRemain = null;
    target.mPlayAdBoard = null;

    // Each listener removal is followed by nulling the field, which releases both the anonymous
    // listeners holding the activity and the views themselves.
    messengerView.setOnClickListener(null);
    messengerView = null;
    whatsAppView.setOnClickListener(null);
    whatsAppView = null;
    snapchatView.setOnClickListener(null);
    snapchatView = null;
    moreAppsView.setOnClickListener(null);
    moreAppsView = null;
    copyUrlView.setOnClickListener(null);
    copyUrlView = null;
    pasteOkView.setOnClickListener(null);
    pasteOkView = null;
    rootOutsideView.setOnClickListener(null);
    rootOutsideView = null;
    playAdButton.setOnClickListener(null);
    playAdButton = null;
    adTitleView.setOnClickListener(null);
    adTitleView = null;
    pasteCancelView.setOnClickListener(null);
    pasteCancelView = null;
  }
}
