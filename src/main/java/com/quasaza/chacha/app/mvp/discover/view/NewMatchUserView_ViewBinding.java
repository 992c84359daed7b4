/*
 * Wires the views of a NewMatchUserView layout into the target's fields and routes seven clickable
 * views to the target's handler methods. The constructor looks up each view under the given source
 * by id. It casts the view where the field has a narrower type and stores it on the target. For a
 * clickable view it also keeps its own reference and installs a debouncing click listener. unbind
 * undoes all of this once: it clears every field it set, then removes each listener through the
 * references it kept, because the target's fields are already null by then.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.sendGift.view.GiftDisplayView;
import com.quasaza.chacha.app.widget.roomchat.SlideWrapperView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewMatchUserView_ViewBinding implements Unbinder {
  private NewMatchUserView target;

  /**
   * These seven references point at the views that got a click listener. They are held separately
   * so unbind can still detach the listeners after it has nulled the target's fields.
   */
  private View viewMatchUserAvatar;

  private View viewSendMsg;

  private View viewReport;

  private View viewAddFriend;

  private View viewGift;

  private View viewMessageCountNotice;

  private View viewLikeTip;

  /**
   * Must run on the UI thread, with source already holding the inflated layout. Each required
   * lookup throws IllegalStateException when the id is absent, and the message includes the quoted
   * field or method description. castView also throws when the view has a different class, so a
   * layout change can fail here before the target ever sees a view.
   */
  @UiThread
  public NewMatchUserView_ViewBinding(NewMatchUserView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.match_user_avatar, "field 'mMatchUserAvatar' and method 'onMatchUserAvatarClick'");
    target.mMatchUserAvatar = Utils.castView(view, R.id.match_user_avatar, "field 'mMatchUserAvatar'", CircleImageView.class);
    viewMatchUserAvatar = view;
    // Every click handler in this constructor has the same shape: the target method runs between
    // NBSActionInstrumentation enter and exit calls, and ButterKnife's debouncing base class
    // ignores rapid repeat clicks.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onMatchUserAvatarClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // vip_icon is the only optional lookup. If the layout lacks it, mVipIcon is left null instead
    // of failing, so any code that uses it must check for null.
    target.mVipIcon = Utils.findOptionalViewAsType(source, R.id.vip_icon, "field 'mVipIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_msg_btn, "field 'mSendMessageBtn' and method 'onSendMsgClick'");
    // send_msg_btn is stored as a plain View with no cast, so any view class is accepted;
    // add_friend_btn, fp_slide_content, bottom_tool, tool_view, like_tip, tip_arrow and
    // chat_messages_height_view are handled the same way.
    target.mSendMessageBtn = view;
    viewSendMsg = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onSendMsgClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_btn, "field 'mReportBtn' and method 'onReportUser'");
    target.mReportBtn = Utils.castView(view, R.id.report_btn, "field 'mReportBtn'", ImageView.class);
    viewReport = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onReportUser();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The add-friend button calls onLikeRequestClick, not a method named after the button.
    view = Utils.findRequiredView(source, R.id.add_friend_btn, "field 'mAddFriendBtn' and method 'onLikeRequestClick'");
    target.mAddFriendBtn = view;
    viewAddFriend = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onLikeRequestClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mlikeLottie = Utils.findRequiredViewAsType(source, R.id.like_lottie, "field 'mlikeLottie'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.gift_btn, "field 'mGiftBtn' and method 'onGiftClick'");
    target.mGiftBtn = Utils.castView(view, R.id.gift_btn, "field 'mGiftBtn'", ImageView.class);
    viewGift = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onGiftClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The five views bound from here through mSlideContent are required but get no listener, so no
    // reference to them is kept for unbind.
    target.mSendGiftSuccessView = Utils.findRequiredViewAsType(source, R.id.send_gift_success_view, "field 'mSendGiftSuccessView'", GiftDisplayView.class);
    target.mChatMessagesView = Utils.findRequiredViewAsType(source, R.id.chat_messages_view, "field 'mChatMessagesView'", RecyclerView.class);
    target.mSlideHelper = Utils.findRequiredViewAsType(source, R.id.fp_slide_wrapper, "field 'mSlideHelper'", SlideWrapperView.class);
    target.mSlideContent = Utils.findRequiredView(source, R.id.fp_slide_content, "field 'mSlideContent'");
    view = Utils.findRequiredView(source, R.id.message_count_notify, "field 'mMessageCountNotice' and method 'onMessageNoticeClick'");
    target.mMessageCountNotice = Utils.castView(view, R.id.message_count_notify, "field 'mMessageCountNotice'", TextView.class);
    viewMessageCountNotice = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onMessageNoticeClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mBottomTool = Utils.findRequiredView(source, R.id.bottom_tool, "field 'mBottomTool'");
    target.mToolView = Utils.findRequiredView(source, R.id.tool_view, "field 'mToolView'");
    // The like tip is itself clickable, while its message text and arrow, bound after it, are
    // plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.like_tip, "field 'mLikeTip' and method 'onLikeTipClick'");
    target.mLikeTip = view;
    viewLikeTip = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onLikeTipClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mLikeTipMsg = Utils.findRequiredViewAsType(source, R.id.tv_tip_msg, "field 'mLikeTipMsg'", TextView.class);
    target.mLikeTipArrow = Utils.findRequiredView(source, R.id.tip_arrow, "field 'mLikeTipArrow'");
    target.mChatMessageHeightView = Utils.findRequiredView(source, R.id.chat_messages_height_view, "field 'mChatMessageHeightView'");
  }

  /**
   * Throws IllegalStateException on a second call, because target is nulled before anything else.
   * Detaching the listeners releases the anonymous listener objects, which each hold the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewMatchUserView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchUserAvatar = null;
    target.mVipIcon = null;
    target.mSendMessageBtn = null;
    target.mReportBtn = null;
    target.mAddFriendBtn = null;
    target.mlikeLottie = null;
    target.mGiftBtn = null;
    target.mSendGiftSuccessView = null;
    target.mChatMessagesView = null;
    target.mSlideHelper = null;
    target.mSlideContent = null;
    target.mMessageCountNotice = null;
    target.mBottomTool = null;
    target.mToolView = null;
    target.mLikeTip = null;
    target.mLikeTipMsg = null;
    target.mLikeTipArrow = null;
    target.mChatMessageHeightView = null;

    // The kept references are used here, not the target's fields, which were set to null above.
    viewMatchUserAvatar.setOnClickListener(null);
    viewMatchUserAvatar = null;
    viewSendMsg.setOnClickListener(null);
    viewSendMsg = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewAddFriend.setOnClickListener(null);
    viewAddFriend = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewMessageCountNotice.setOnClickListener(null);
    viewMessageCountNotice = null;
    viewLikeTip.setOnClickListener(null);
    viewLikeTip = null;
  }
}
