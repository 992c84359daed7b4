package com.quasaza.chacha.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.app.mvp.chatmessage.view.PtrMaterialFrameLayout;
import com.quasaza.chacha.app.view.DefaultBtnTextView;

import common.widget.AutoMirrorImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for a layout whose root must be a RelativeLayout. After bind returns, every public field
 * is non-null and was found under that root. None of these views is optional, so a layout variant
 * that lacks any one of these ids cannot be bound.
 */
public final class ChatMessageRootViewInActChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All view fields are final and are set once in the constructor. If a view is later replaced in
   * the hierarchy, these references still point at the old one.
   */
  @NonNull
  public final ImageView bubbleImage;

  @NonNull
  public final DefaultBtnTextView sendButton;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final CircleImageView badgeAvatar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AutoMirrorImageView backIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final AutoMirrorImageView forwardIcon;

  @NonNull
  public final LayoutActChatInputBarBinding inputBar;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout centerPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final LinearLayout giftPanel;

  @NonNull
  public final LinearLayout ownerPanel;

  @NonNull
  public final PtrMaterialFrameLayout refreshLayout;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final RecyclerView quickReplyList;

  @NonNull
  public final View overlayView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RelativeLayout retryLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final View shadowView;

  /**
   * A ViewStub reference is only useful until the stub is inflated. An inflated stub removes
   * itself from its parent, so later reads return a detached view, not the inflated content.
   */
  @NonNull
  public final ViewStub stubTop;

  @NonNull
  public final ViewStub stubBottom;

  /**
   * Only bind calls this constructor. No argument is checked here, because bind has already
   * rejected every missing view.
   */
  private ChatMessageRootViewInActChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bubbleImage, @NonNull DefaultBtnTextView sendButton,
      @NonNull View divider, @NonNull CircleImageView avatarView,
      @NonNull CircleImageView badgeAvatar, @NonNull FrameLayout frameContainer,
      @NonNull AutoMirrorImageView backIcon, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout topBar, @NonNull ImageView emojiIcon, @NonNull ImageView moreIcon,
      @NonNull LottieAnimationView loadingAnimation, @NonNull AutoMirrorImageView forwardIcon,
      @NonNull LayoutActChatInputBarBinding inputBar, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayout leftPanel, @NonNull LinearLayout centerPanel,
      @NonNull LinearLayout rightPanel, @NonNull LinearLayout bottomPanel,
      @NonNull LinearLayout giftPanel, @NonNull LinearLayout ownerPanel,
      @NonNull PtrMaterialFrameLayout refreshLayout, @NonNull RecyclerView messageList,
      @NonNull RecyclerView quickReplyList, @NonNull View overlayView,
      @NonNull RelativeLayout emptyLayout, @NonNull RelativeLayout retryLayout,
      @NonNull TextView titleText, @NonNull LinearLayout footerLayout, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull TextView countText, @NonNull TextView statusText,
      @NonNull TextView hintText, @NonNull LinearLayout actionLayout, @NonNull View shadowView,
      @NonNull ViewStub stubTop, @NonNull ViewStub stubBottom) {
    this.rootView = rootView;
    this.bubbleImage = bubbleImage;
    this.sendButton = sendButton;
    this.divider = divider;
    this.avatarView = avatarView;
    this.badgeAvatar = badgeAvatar;
    this.frameContainer = frameContainer;
    this.backIcon = backIcon;
    this.closeIcon = closeIcon;
    this.topBar = topBar;
    this.emojiIcon = emojiIcon;
    this.moreIcon = moreIcon;
    this.loadingAnimation = loadingAnimation;
    this.forwardIcon = forwardIcon;
    this.inputBar = inputBar;
    this.contentLayout = contentLayout;
    this.leftPanel = leftPanel;
    this.centerPanel = centerPanel;
    this.rightPanel = rightPanel;
    this.bottomPanel = bottomPanel;
    this.giftPanel = giftPanel;
    this.ownerPanel = ownerPanel;
    this.refreshLayout = refreshLayout;
    this.messageList = messageList;
    this.quickReplyList = quickReplyList;
    this.overlayView = overlayView;
    this.emptyLayout = emptyLayout;
    this.retryLayout = retryLayout;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.nameText = nameText;
    this.timeText = timeText;
    this.countText = countText;
    this.statusText = statusText;
    this.hintText = hintText;
    this.actionLayout = actionLayout;
    this.shadowView = shadowView;
    this.stubTop = stubTop;
    this.stubBottom = stubBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageRootViewInActChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = 2131362385;
      // findChildViewById searches only rootView's descendants, never rootView itself. A root that
      // is not a ViewGroup finds nothing, so it fails on this first lookup.
      ImageView bubbleImage = ViewBindings.findChildViewById(rootView, id);
      if (bubbleImage == null) {
        break missingId;
      }

      id = 2131362418;
      DefaultBtnTextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = 2131362460;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362476;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131362477;
      CircleImageView badgeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (badgeAvatar == null) {
        break missingId;
      }

      id = 2131362706;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131362877;
      AutoMirrorImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131362907;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131362908;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = 2131362909;
      ImageView emojiIcon = ViewBindings.findChildViewById(rootView, id);
      if (emojiIcon == null) {
        break missingId;
      }

      id = 2131362910;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = 2131362921;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = 2131363037;
      AutoMirrorImageView forwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (forwardIcon == null) {
        break missingId;
      }

      id = 2131363169;
      View inputBarView = ViewBindings.findChildViewById(rootView, id);
      if (inputBarView == null) {
        break missingId;
      }
      // The nested binding is built only after its root view is found. Any exception thrown by its
      // bind is not caught here and reaches the caller directly.
      LayoutActChatInputBarBinding inputBar = LayoutActChatInputBarBinding.bind(inputBarView);

      id = 2131363238;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363241;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = 2131363242;
      LinearLayout centerPanel = ViewBindings.findChildViewById(rootView, id);
      if (centerPanel == null) {
        break missingId;
      }

      id = 2131363243;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = 2131363245;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = 2131363246;
      LinearLayout giftPanel = ViewBindings.findChildViewById(rootView, id);
      if (giftPanel == null) {
        break missingId;
      }

      id = 2131363446;
      LinearLayout ownerPanel = ViewBindings.findChildViewById(rootView, id);
      if (ownerPanel == null) {
        break missingId;
      }

      id = 2131363888;
      PtrMaterialFrameLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131363929;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = 2131363956;
      RecyclerView quickReplyList = ViewBindings.findChildViewById(rootView, id);
      if (quickReplyList == null) {
        break missingId;
      }

      id = 2131363965;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131364006;
      RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = 2131364008;
      RelativeLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = 2131364425;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364474;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131364475;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131364476;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131364479;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131364654;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131365039;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131365182;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131365193;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = 2131365194;
      ViewStub stubTop = ViewBindings.findChildViewById(rootView, id);
      if (stubTop == null) {
        break missingId;
      }

      id = 2131365210;
      ViewStub stubBottom = ViewBindings.findChildViewById(rootView, id);
      if (stubBottom == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      return new ChatMessageRootViewInActChatBinding((RelativeLayout) rootView, bubbleImage,
          sendButton, divider, avatarView, badgeAvatar, frameContainer, backIcon, closeIcon,
          topBar, emojiIcon, moreIcon, loadingAnimation, forwardIcon, inputBar, contentLayout,
          leftPanel, centerPanel, rightPanel, bottomPanel, giftPanel, ownerPanel, refreshLayout,
          messageList, quickReplyList, overlayView, emptyLayout, retryLayout, titleText,
          footerLayout, nameText, timeText, countText, statusText, hintText, actionLayout,
          shadowView, stubTop, stubBottom);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name, which
    // replaces the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
