/*
 * Connects a NearbyMatchView to its layout. Each required view is looked up by id in the source
 * tree and stored in the target's fields. Eight views get debounced click listeners that call the
 * matching handler. The four reaction buttons are bound for clicks only and get no field. unbind
 * clears the fields and listeners and may be called only once.
 */
package com.quasaza.chacha.app.mvp.nearby.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class NearbyMatchView_ViewBinding implements Unbinder {
  /**
   * Needed so unbind can reach the bound fields; it becomes null once unbound.
   */
  private NearbyMatchView target;

  /**
   * Each clickable view is kept only so unbind can detach its listener.
   */
  private View avatarView;

  private View reactionView;

  private View sendMessageView;

  private View reportView;

  private View joyView;

  private View clapView;

  private View heartView;

  private View fistView;

  @UiThread
  public NearbyMatchView_ViewBinding(NearbyMatchView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and castView throws when the view has another
    // type, so a layout mismatch fails as soon as binding runs.
    view = Utils.findRequiredView(source,2131361984, "field 'mMatchUserAvatar' and method 'onMatchUserAvatarClick'");
    target.mMatchUserAvatar = Utils.castView(view,2131361984, "field 'mMatchUserAvatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMatchUserAvatarClick();
      }
    });
    target.mMatchUserReactionTip = Utils.findRequiredViewAsType(source,2131363527, "field 'mMatchUserReactionTip'", TextView.class);
    target.mMatchChatMessage = Utils.findRequiredViewAsType(source,2131363528, "field 'mMatchChatMessage'", TextView.class);
    view = Utils.findRequiredView(source,2131362335, "field 'mMatchUserReaction' and method 'onReactionClick'");
    target.mMatchUserReaction = Utils.castView(view,2131362335, "field 'mMatchUserReaction'", ImageView.class);
    reactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReactionClick();
      }
    });
    target.mMatchUserReactionContent = Utils.findRequiredView(source,2131362623, "field 'mMatchUserReactionContent'");
    view = Utils.findRequiredView(source,2131362347, "field 'mSendMessageBtn' and method 'onSendMsgClick'");
    // The send button field is a plain View, so it is stored without a cast.
    target.mSendMessageBtn = view;
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendMsgClick();
      }
    });
    view = Utils.findRequiredView(source,2131362346, "field 'mReportBtn' and method 'onReportUser'");
    target.mReportBtn = Utils.castView(view,2131362346, "field 'mReportBtn'", ImageView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportUser();
      }
    });
    target.mAvatarBackground = Utils.findRequiredView(source,2131363092, "field 'mAvatarBackground'");
    target.mAddFriendBtn = Utils.findRequiredView(source,2131362145, "field 'mAddFriendBtn'");
    target.mAddFriendIcon = Utils.findRequiredViewAsType(source,2131362266, "field 'mAddFriendIcon'", ImageView.class);
    // Reaction buttons have a method binding only; their views are kept just for unbinding.
    view = Utils.findRequiredView(source,2131362339, "method 'onReactionJoyClick'");
    joyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReactionJoyClick();
      }
    });
    view = Utils.findRequiredView(source,2131362336, "method 'onReactionClapClick'");
    clapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReactionClapClick();
      }
    });
    view = Utils.findRequiredView(source,2131362338, "method 'onReactionHeartClick'");
    heartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReactionHeartClick();
      }
    });
    view = Utils.findRequiredView(source,2131362337, "method 'onReactionFistClick'");
    fistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReactionFistClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyMatchView target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchUserAvatar = null;
    target.mMatchUserReactionTip = null;
    target.mMatchChatMessage = null;
    target.mMatchUserReaction = null;
    target.mMatchUserReactionContent = null;
    target.mSendMessageBtn = null;
    target.mReportBtn = null;
    target.mAvatarBackground = null;
    target.mAddFriendBtn = null;
    target.mAddFriendIcon = null;

    // Detaching each listener drops the reference its anonymous class holds to the target, and a
    // debounced listener ignores rapid repeat taps until then.
    avatarView.setOnClickListener(null);
    avatarView = null;
    reactionView.setOnClickListener(null);
    reactionView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    joyView.setOnClickListener(null);
    joyView = null;
    clapView.setOnClickListener(null);
    clapView = null;
    heartView.setOnClickListener(null);
    heartView = null;
    fistView.setOnClickListener(null);
    fistView = null;
  }
}
