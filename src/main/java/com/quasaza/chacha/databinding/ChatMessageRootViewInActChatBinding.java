/*
 * Binds an already inflated chat screen layout to typed fields. The static bind method looks up
 * each required child of the given root by id and stops at the first one that is absent. Otherwise
 * it passes every view it found to the private constructor, which stores them in public final
 * fields for callers to use. The root must be a RelativeLayout and is reachable only through
 * getRoot, and one child is wrapped in a nested LayoutActChatInputBarBinding rather than kept as a
 * plain view. Only references are stored: no listener, adapter, text or visibility is set on any
 * view here.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.quasaza.chacha.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.app.mvp.chatmessage.view.PtrMaterialFrameLayout;
import com.quasaza.chacha.app.view.DefaultBtnTextView;

import common.widget.AutoMirrorImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatMessageRootViewInActChatBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to RelativeLayout. It is distinct from
   * rootLayout below, which is a child found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field of a View type is filled from a lookup in bind that was checked for null,
   * and bind throws before reaching the constructor when any lookup fails, so these fields are
   * non-null on any instance. The final modifier fixes only the reference, not the state of the
   * view.
   */
  @NonNull
  public final ImageView bubbleImage;

  @NonNull
  public final DefaultBtnTextView sendButton;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImageView ivTitleAvatar;

  @NonNull
  public final CircleImageView ivMatchAvatar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AutoMirrorImageView ivBack;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final ImageView ivMore;

  /**
   * Neither bind nor the constructor starts or configures this animation, so playback is left to
   * the caller.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final AutoMirrorImageView forwardIcon;

  /**
   * Unlike the neighbouring fields, this is a binding object rather than a view. Bind finds the
   * child view for this slot and hands it to LayoutActChatInputBarBinding.bind, so that layout's
   * own children are reached through this field's members.
   */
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
  public final PtrMaterialFrameLayout ptrLayout;

  /**
   * Nothing here attaches a layout manager or an adapter to this RecyclerView or to rvMediaLinks,
   * so neither shows any items until the caller sets both.
   */
  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final RecyclerView rvMediaLinks;

  @NonNull
  public final View overlayView;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final RelativeLayout retryLayout;

  @NonNull
  public final TextView tvTitleName;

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
   * Calling inflate() replaces a ViewStub in the hierarchy, but this field keeps pointing at the
   * stub, so work with the View that inflate() returns. A second inflate() on the same stub fails
   * because the stub no longer has a parent.
   */
  @NonNull
  public final ViewStub stubTop;

  /**
   * The same rule as stubTop applies here: after inflation, this reference no longer sits in the
   * layout.
   */
  @NonNull
  public final ViewStub stubBottom;

  @NonNull
  public final FrameLayout headerAvatarLayout;

  @NonNull
  public final LinearLayout likeTipLayout;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final TextView tvLikeTip;

  @NonNull
  public final RelativeLayout matchLayout;

  @NonNull
  public final FrameLayout cardPanel;

  @NonNull
  public final FrameLayout cardContainer;

  @NonNull
  public final ImageView ivTitleAvatarFrame;

  @NonNull
  public final View onlineDot;

  @NonNull
  public final ImageView ivOfficialBadge;

  @NonNull
  public final ImageView ivMuted;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivMatchAvatarFrame;

  @NonNull
  public final TextView moreTip;

  @NonNull
  public final LinearLayout teamLayout;

  /**
   * This is a child LinearLayout found by id inside the root, not the root itself; use getRoot()
   * to get the top-level RelativeLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View titlePlaceholder;

  @NonNull
  public final LinearLayout titleUserArea;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final LinearLayout payLayout;

  @NonNull
  public final TextView tvUnlockPrice;

  @NonNull
  public final TextView tvMatchTime;

  @NonNull
  public final TextView tvMatchDesc;

  @NonNull
  public final TextView tvMatchHint;

  @NonNull
  public final TextView tvSayHi;

  /**
   * The constructor is private, so instances come only from bind. Arguments are positional and
   * many neighbours share a type, such as the runs of TextView and LinearLayout, so swapping two
   * of them in bind's call still compiles but binds the wrong view. Keep this parameter list and
   * that call in the same order when adding or removing a view.
   */
  private ChatMessageRootViewInActChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bubbleImage, @NonNull DefaultBtnTextView sendButton,
      @NonNull View divider, @NonNull CircleImageView ivTitleAvatar,
      @NonNull CircleImageView ivMatchAvatar, @NonNull FrameLayout frameContainer,
      @NonNull AutoMirrorImageView ivBack, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout topBar, @NonNull ImageView emojiIcon, @NonNull ImageView ivMore,
      @NonNull LottieAnimationView loadingAnimation, @NonNull AutoMirrorImageView forwardIcon,
      @NonNull LayoutActChatInputBarBinding inputBar, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayout leftPanel, @NonNull LinearLayout centerPanel,
      @NonNull LinearLayout rightPanel, @NonNull LinearLayout bottomPanel,
      @NonNull LinearLayout giftPanel, @NonNull LinearLayout ownerPanel,
      @NonNull PtrMaterialFrameLayout ptrLayout, @NonNull RecyclerView rvMessages,
      @NonNull RecyclerView rvMediaLinks, @NonNull View overlayView,
      @NonNull RelativeLayout emptyLayout, @NonNull RelativeLayout retryLayout,
      @NonNull TextView tvTitleName, @NonNull LinearLayout footerLayout, @NonNull TextView nameText,
      @NonNull TextView timeText, @NonNull TextView countText, @NonNull TextView statusText,
      @NonNull TextView hintText, @NonNull LinearLayout actionLayout, @NonNull View shadowView,
      @NonNull ViewStub stubTop, @NonNull ViewStub stubBottom, @NonNull FrameLayout headerAvatarLayout, @NonNull LinearLayout likeTipLayout, @NonNull ImageView ivLike, @NonNull TextView tvLikeTip, @NonNull RelativeLayout matchLayout, @NonNull FrameLayout cardPanel, @NonNull FrameLayout cardContainer, @NonNull ImageView ivTitleAvatarFrame, @NonNull View onlineDot, @NonNull ImageView ivOfficialBadge, @NonNull ImageView ivMuted, @NonNull ImageView ivLive, @NonNull ImageView ivMatchAvatarFrame, @NonNull TextView moreTip, @NonNull LinearLayout teamLayout, @NonNull LinearLayout rootLayout, @NonNull View titlePlaceholder, @NonNull LinearLayout titleUserArea, @NonNull TextView contactUs, @NonNull LinearLayout payLayout, @NonNull TextView tvUnlockPrice, @NonNull TextView tvMatchTime, @NonNull TextView tvMatchDesc, @NonNull TextView tvMatchHint, @NonNull TextView tvSayHi) {
    // Each statement is an independent field store, so the order here, which does not follow the
    // parameter order, has no effect. Every final field must still be assigned exactly once, or
    // the class will not compile.
    this.headerAvatarLayout = headerAvatarLayout;
    this.likeTipLayout = likeTipLayout;
    this.ivLike = ivLike;
    this.tvLikeTip = tvLikeTip;
    this.matchLayout = matchLayout;
    this.cardPanel = cardPanel;
    this.cardContainer = cardContainer;
    this.ivTitleAvatarFrame = ivTitleAvatarFrame;
    this.onlineDot = onlineDot;
    this.ivOfficialBadge = ivOfficialBadge;
    this.ivMuted = ivMuted;
    this.ivLive = ivLive;
    this.ivMatchAvatarFrame = ivMatchAvatarFrame;
    this.moreTip = moreTip;
    this.teamLayout = teamLayout;
    this.rootLayout = rootLayout;
    this.titlePlaceholder = titlePlaceholder;
    this.titleUserArea = titleUserArea;
    this.contactUs = contactUs;
    this.payLayout = payLayout;
    this.tvUnlockPrice = tvUnlockPrice;
    this.tvMatchTime = tvMatchTime;
    this.tvMatchDesc = tvMatchDesc;
    this.tvMatchHint = tvMatchHint;
    this.tvSayHi = tvSayHi;
    this.rootView = rootView;
    this.bubbleImage = bubbleImage;
    this.sendButton = sendButton;
    this.divider = divider;
    this.ivTitleAvatar = ivTitleAvatar;
    this.ivMatchAvatar = ivMatchAvatar;
    this.frameContainer = frameContainer;
    this.ivBack = ivBack;
    this.closeIcon = closeIcon;
    this.topBar = topBar;
    this.emojiIcon = emojiIcon;
    this.ivMore = ivMore;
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
    this.ptrLayout = ptrLayout;
    this.rvMessages = rvMessages;
    this.rvMediaLinks = rvMediaLinks;
    this.overlayView = overlayView;
    this.emptyLayout = emptyLayout;
    this.retryLayout = retryLayout;
    this.tvTitleName = tvTitleName;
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

  /**
   * Returns the root narrowed to RelativeLayout, as the covariant return of the ViewBinding
   * contract allows, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a root that has already been inflated from the matching layout; nothing is inflated
   * here. Lookups run strictly in the order below, so on failure the exception names the first
   * absent view in that order, and no later view is searched. The possible failures are a
   * NullPointerException for a missing child, a ClassCastException at the end if the root is not a
   * RelativeLayout, and whatever LayoutActChatInputBarBinding.bind raises for the input bar.
   */
  @NonNull
  public static ChatMessageRootViewInActChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump to the same error path with a single break.
    // Control leaves the block only through such a break, because the block's last statement is a
    // return.
    missingId: {
      id = 2131362385;
      // ViewBindings.findChildViewById searches the views under rootView for the id and returns
      // null when none matches. The generic result type is inferred from the local variable, so a
      // view of another class under this id fails here with a ClassCastException rather than
      // returning null.
      ImageView bubbleImage = ViewBindings.findChildViewById(rootView, id);
      if (bubbleImage == null) {
        break missingId;
      }

      id = 2131362418;
      DefaultBtnTextView sendButton = ViewBindings.findChildViewById(rootView, id);
      // Worked case: if bubbleImage is present but sendButton is not, id already holds the value
      // set just before the sendButton lookup when the break runs. The message then names
      // sendButton's resource, and all remaining lookups are skipped.
      if (sendButton == null) {
        break missingId;
      }

      id = 2131362460;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362476;
      CircleImageView ivTitleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleAvatar == null) {
        break missingId;
      }

      id = 2131362477;
      CircleImageView ivMatchAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchAvatar == null) {
        break missingId;
      }

      id = 2131362706;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131362877;
      AutoMirrorImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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
      // The nested bind runs before the lookups that follow it. If it throws for one of its own
      // children, no later view in this method is looked up and this method's error path is never
      // reached.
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
      PtrMaterialFrameLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      id = 2131363929;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = 2131363956;
      RecyclerView rvMediaLinks = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaLinks == null) {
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
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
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

      // From here on, ids are read from R.id fields instead of literal ints, and the lookup treats
      // both as plain int ids. The difference is that an R.id name no longer defined in the
      // resources fails at compile time, while a literal is checked only when bind runs.
      id = R.id.header_avatar_layout;
      FrameLayout headerAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerAvatarLayout == null) {
        break missingId;
      }

      id = R.id.like_tip_layout;
      LinearLayout likeTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeTipLayout == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.tv_like_tip;
      TextView tvLikeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeTip == null) {
        break missingId;
      }

      id = R.id.match_layout;
      RelativeLayout matchLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchLayout == null) {
        break missingId;
      }

      id = R.id.card_panel;
      FrameLayout cardPanel = ViewBindings.findChildViewById(rootView, id);
      if (cardPanel == null) {
        break missingId;
      }

      id = R.id.card_container;
      FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.iv_title_avatar_frame;
      ImageView ivTitleAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleAvatarFrame == null) {
        break missingId;
      }

      id = R.id.online_dot;
      View onlineDot = ViewBindings.findChildViewById(rootView, id);
      if (onlineDot == null) {
        break missingId;
      }

      id = R.id.iv_official_badge;
      ImageView ivOfficialBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialBadge == null) {
        break missingId;
      }

      id = R.id.iv_muted;
      ImageView ivMuted = ViewBindings.findChildViewById(rootView, id);
      if (ivMuted == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_match_avatar_frame;
      ImageView ivMatchAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchAvatarFrame == null) {
        break missingId;
      }

      id = R.id.more_tip;
      TextView moreTip = ViewBindings.findChildViewById(rootView, id);
      if (moreTip == null) {
        break missingId;
      }

      id = R.id.team_layout;
      LinearLayout teamLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamLayout == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title_placeholder;
      View titlePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (titlePlaceholder == null) {
        break missingId;
      }

      id = R.id.title_user_area;
      LinearLayout titleUserArea = ViewBindings.findChildViewById(rootView, id);
      if (titleUserArea == null) {
        break missingId;
      }

      id = R.id.contact_us;
      TextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.pay_layout;
      LinearLayout payLayout = ViewBindings.findChildViewById(rootView, id);
      if (payLayout == null) {
        break missingId;
      }

      id = R.id.tv_unlock_price;
      TextView tvUnlockPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockPrice == null) {
        break missingId;
      }

      id = R.id.tv_match_time;
      TextView tvMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTime == null) {
        break missingId;
      }

      id = R.id.tv_match_desc;
      TextView tvMatchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchDesc == null) {
        break missingId;
      }

      id = R.id.tv_match_hint;
      TextView tvMatchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchHint == null) {
        break missingId;
      }

      id = R.id.tv_say_hi;
      TextView tvSayHi = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHi == null) {
        break missingId;
      }


      // This line is reached only when every lookup above has succeeded. The cast comes after all
      // searches, so a root of the wrong class still costs a full lookup pass before it fails, and
      // the argument order must match the constructor exactly.
      return new ChatMessageRootViewInActChatBinding((RelativeLayout) rootView, bubbleImage,
          sendButton, divider, ivTitleAvatar, ivMatchAvatar, frameContainer, ivBack, closeIcon,
          topBar, emojiIcon, ivMore, loadingAnimation, forwardIcon, inputBar, contentLayout,
          leftPanel, centerPanel, rightPanel, bottomPanel, giftPanel, ownerPanel, ptrLayout,
          rvMessages, rvMediaLinks, overlayView, emptyLayout, retryLayout, tvTitleName,
          footerLayout, nameText, timeText, countText, statusText, hintText, actionLayout,
          shadowView, stubTop, stubBottom, headerAvatarLayout, likeTipLayout, ivLike, tvLikeTip, matchLayout, cardPanel, cardContainer, ivTitleAvatarFrame, onlineDot, ivOfficialBadge, ivMuted, ivLive, ivMatchAvatarFrame, moreTip, teamLayout, rootLayout, titlePlaceholder, titleUserArea, contactUs, payLayout, tvUnlockPrice, tvMatchTime, tvMatchDesc, tvMatchHint, tvSayHi);
    }
    // This runs only after a break, with id holding the value of the failed lookup, and the local
    // variable may share the label's name because Java keeps labels and variables in separate
    // namespaces. If the id has no entry in the app's resources, getResourceName throws
    // Resources.NotFoundException instead, which replaces the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the package:type/entry name that getResourceName
    // returned, so it identifies the missing view by its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
