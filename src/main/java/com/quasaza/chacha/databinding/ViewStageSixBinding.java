/*
 * Holds typed references to the views of a layout whose root is a SlideWrapperView, all found once
 * by the static bind method. bind looks up each required id under the root in a fixed order and
 * passes the results to the private constructor, which only stores them; getRoot then hands back
 * the root. When any lookup returns null, bind stops at that point and throws a
 * NullPointerException that names the missing resource. Three children are wrapped by other
 * binding classes through their own bind methods. Any exception from those calls leaves this bind
 * unchanged. Every binding that bind returns therefore has all fields non-null.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.sendGift.view.GiftDisplayView;
import com.quasaza.chacha.app.view.FadingEdgeLayout;
import com.quasaza.chacha.app.view.StopWatchView;
import com.quasaza.chacha.app.widget.recycleview.InterceptTouchRecycleView;
import com.quasaza.chacha.app.widget.roomchat.SlideWrapperView;
import com.github.lzyzsd.circleprogress.DonutProgress;

import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so callers can treat it like any other binding through getRoot. Instances
 * come only from bind, because the constructor is private. Every view field is final, so the
 * references stay fixed for the life of the binding object.
 */
public final class ViewStageSixBinding implements ViewBinding {
  /**
   * The root view that bind received, cast to SlideWrapperView. bind also stores this same object
   * in mStageLayout, so both fields name one view.
   */
  @NonNull
  private final SlideWrapperView rootView;

  @NonNull
  public final Banner bannerFlipper;

  @NonNull
  public final TextView lbStageSixResend;

  @NonNull
  public final CircleImageView mStageView;

  @NonNull
  public final DonutProgress mStageProgressBar;

  @NonNull
  public final ImageView mStageClose;

  @NonNull
  public final FrameLayout mainLayout;

  /**
   * Not found by id. bind casts the root itself into this field, so it is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final SlideWrapperView mStageLayout;

  @NonNull
  public final ImageView mStageMinimize;

  @NonNull
  public final ImageView appQuit;

  @NonNull
  public final ImageView rollMsgAnimSwitch;

  @NonNull
  public final TextView newStageName;

  @NonNull
  public final ImageView newStageMute;

  @NonNull
  public final ImageView newStageCameraSwitch;

  @NonNull
  public final ImageView newStageEmoji;

  @NonNull
  public final ImageView newStageGift;

  @NonNull
  public final ImageView newStageUnmatch;

  @NonNull
  public final ImageView newStageFullbtn;

  @NonNull
  public final ImageView newStageReport;

  @NonNull
  public final LinearLayout newAudioBgLayout;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final LinearLayout bottomControlLayout;

  @NonNull
  public final LinearLayout roomMidRightLayout;

  @NonNull
  public final LinearLayout newStageTitleUser;

  @NonNull
  public final LinearLayout newStageTitleButton;

  @NonNull
  public final LinearLayoutCompat newStageTitle;

  @NonNull
  public final LinearLayout newStageTip;

  @NonNull
  public final RelativeLayout newStageLetterContainer;

  @NonNull
  public final LottieAnimationView newStageRightEffect;

  @NonNull
  public final LottieAnimationView newStageLeftEffect;

  @NonNull
  public final LottieAnimationView popUpMenuAnimRight;

  @NonNull
  public final LottieAnimationView popUpMenuAnimBottom;

  @NonNull
  public final LottieAnimationView popUpMenuAnimLeft;

  @NonNull
  public final ProgressBar preloadingProgressBar;

  @NonNull
  public final RelativeLayout mRelativeVideoContainer;

  @NonNull
  public final FadingEdgeLayout mFadingEdgeLayout;

  @NonNull
  public final RelativeLayout tipLayout;

  @NonNull
  public final RelativeLayout tipLayout2;

  @NonNull
  public final RelativeLayout tipLayout3;

  @NonNull
  public final RelativeLayout tipLayout4;

  @NonNull
  public final InterceptTouchRecycleView videoEpisodeRecyclerView;

  /**
   * ViewStub fields point at the stub itself. Inflating a ViewStub removes it from its parent, so
   * after inflation this final field still refers to the detached stub. The inflated content has
   * to be reached through the View returned by inflate, or by looking it up by id.
   */
  @NonNull
  public final ViewStub viewStubTop;

  @NonNull
  public final StopWatchView videoEpisodeTimerView;

  @NonNull
  public final TextView videoEpisodeChance;

  @NonNull
  public final TextView videoEpisodeChatText;

  @NonNull
  public final TextView videoEpisodeReportText;

  @NonNull
  public final TextView videoEpisodeEndText;

  @NonNull
  public final TextView videoEpisodeReplayText;

  @NonNull
  public final TextView videoEpisodeSearchingText;

  @NonNull
  public final TextView videoEpisodeCameraOffText;

  /**
   * Filled from the view with id giftDisplay, not an id named after this field. A search of
   * layouts for this field's name will not find its source.
   */
  @NonNull
  public final GiftDisplayView giftDisplayView;

  /**
   * Typed only as View, so bind accepts a view of any class under this id. Callers that need a
   * subtype must cast it themselves.
   */
  @NonNull
  public final View videoEpisodeBackgroundView;

  @NonNull
  public final ViewStub viewStubDiscover;

  @NonNull
  public final ViewStub viewStubStageEffect;

  @NonNull
  public final ViewStub viewStubStartTalkGuide;

  /**
   * A nested binding built by ViewStageSixUserBinding.bind on the child with id otherUserInfo.
   * That child must therefore be a RelativeLayout and contain all of that binding's required
   * views, or bind here fails.
   */
  @NonNull
  public final ViewStageSixUserBinding otherUserInfo;

  /**
   * A nested binding made by ViewVideoInputMineMsgBinding.bind on the child with id
   * layoutInputMineMessage. Any exception from that call ends this class's bind as well.
   */
  @NonNull
  public final ViewVideoInputMineMsgBinding layoutInputMineMessage;

  /**
   * A nested binding made by ViewVideoInputOtherMsgBinding.bind on the child with id
   * layoutInputOtherMessage. It follows the same failure path as layoutInputMineMessage.
   */
  @NonNull
  public final ViewVideoInputOtherMsgBinding layoutInputOtherMessage;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ImageView dividerView;

  /**
   * The only effect field typed as LottieAnimationView. effectAnimation2 to effectAnimation5 are
   * plain ImageViews, so Lottie playback calls compile only on this one.
   */
  @NonNull
  public final LottieAnimationView effectAnimation;

  @NonNull
  public final ImageView effectAnimation2;

  @NonNull
  public final ImageView effectAnimation3;

  @NonNull
  public final ImageView effectAnimation4;

  @NonNull
  public final ImageView effectAnimation5;

  @NonNull
  public final ImageView exitIcon;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView heartIcon;

  /**
   * The labels are numbered 2, 3, 5, 6 and 7 as they stand. Each is bound from the id of the same
   * name.
   */
  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final ImageView skipIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final FrameLayout likeArea;

  @NonNull
  public final ImageView likeAnimView;

  @NonNull
  public final LinearLayout likeTip;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final LinearLayout micCard;

  @NonNull
  public final ImageView micIconImage;

  @NonNull
  public final TextView speechTimeText;

  @NonNull
  public final LinearLayout voiceCard;

  @NonNull
  public final TextView voiceCardText;

  /**
   * These ViewStub fields, including stubA, stubB and stubC, follow the same rule as viewStubTop.
   * After inflation each field keeps pointing at the removed stub rather than at the inflated
   * views.
   */
  @NonNull
  public final ViewStub exitClearStub;

  @NonNull
  public final ViewStub emojiStub;

  @NonNull
  public final ViewStub emojiDisplayStub;

  @NonNull
  public final ViewStub stubA;

  @NonNull
  public final ViewStub stubB;

  @NonNull
  public final ViewStub stubC;

  /**
   * Called only from bind, and it does nothing but store its arguments. Many parameters share a
   * type, such as the long runs of ImageView and TextView. Because of that, two swapped arguments
   * in bind's call would still compile and wire the wrong views into fields, so the argument order
   * there must match this list exactly.
   */
  private ViewStageSixBinding(@NonNull SlideWrapperView rootView, @NonNull Banner bannerFlipper,
      @NonNull TextView lbStageSixResend, @NonNull CircleImageView mStageView,
      @NonNull DonutProgress mStageProgressBar, @NonNull ImageView mStageClose,
      @NonNull FrameLayout mainLayout, @NonNull SlideWrapperView mStageLayout,
      @NonNull ImageView mStageMinimize, @NonNull ImageView appQuit,
      @NonNull ImageView rollMsgAnimSwitch, @NonNull TextView newStageName,
      @NonNull ImageView newStageMute, @NonNull ImageView newStageCameraSwitch,
      @NonNull ImageView newStageEmoji, @NonNull ImageView newStageGift,
      @NonNull ImageView newStageUnmatch, @NonNull ImageView newStageFullbtn,
      @NonNull ImageView newStageReport, @NonNull LinearLayout newAudioBgLayout,
      @NonNull FrameLayout bottomContainer, @NonNull LinearLayout bottomControlLayout,
      @NonNull LinearLayout roomMidRightLayout, @NonNull LinearLayout newStageTitleUser,
      @NonNull LinearLayout newStageTitleButton, @NonNull LinearLayoutCompat newStageTitle,
      @NonNull LinearLayout newStageTip, @NonNull RelativeLayout newStageLetterContainer,
      @NonNull LottieAnimationView newStageRightEffect,
      @NonNull LottieAnimationView newStageLeftEffect,
      @NonNull LottieAnimationView popUpMenuAnimRight,
      @NonNull LottieAnimationView popUpMenuAnimBottom,
      @NonNull LottieAnimationView popUpMenuAnimLeft, @NonNull ProgressBar preloadingProgressBar,
      @NonNull RelativeLayout mRelativeVideoContainer, @NonNull FadingEdgeLayout mFadingEdgeLayout,
      @NonNull RelativeLayout tipLayout, @NonNull RelativeLayout tipLayout2,
      @NonNull RelativeLayout tipLayout3, @NonNull RelativeLayout tipLayout4,
      @NonNull InterceptTouchRecycleView videoEpisodeRecyclerView, @NonNull ViewStub viewStubTop,
      @NonNull StopWatchView videoEpisodeTimerView, @NonNull TextView videoEpisodeChance,
      @NonNull TextView videoEpisodeChatText, @NonNull TextView videoEpisodeReportText,
      @NonNull TextView videoEpisodeEndText, @NonNull TextView videoEpisodeReplayText,
      @NonNull TextView videoEpisodeSearchingText, @NonNull TextView videoEpisodeCameraOffText,
      @NonNull GiftDisplayView giftDisplayView, @NonNull View videoEpisodeBackgroundView,
      @NonNull ViewStub viewStubDiscover, @NonNull ViewStub viewStubStageEffect,
      @NonNull ViewStub viewStubStartTalkGuide, @NonNull ViewStageSixUserBinding otherUserInfo,
      @NonNull ViewVideoInputMineMsgBinding layoutInputMineMessage,
      @NonNull ViewVideoInputOtherMsgBinding layoutInputOtherMessage,
      @NonNull TextView countdownText,
      @NonNull ImageView dividerView,
      @NonNull LottieAnimationView effectAnimation,
      @NonNull ImageView effectAnimation2,
      @NonNull ImageView effectAnimation3,
      @NonNull ImageView effectAnimation4,
      @NonNull ImageView effectAnimation5,
      @NonNull ImageView exitIcon,
      @NonNull ImageView firstImage,
      @NonNull ImageView heartIcon,
      @NonNull TextView label2,
      @NonNull TextView label3,
      @NonNull TextView label5,
      @NonNull TextView label6,
      @NonNull TextView label7,
      @NonNull LinearLayout leftLayout,
      @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon,
      @NonNull ImageView backIcon,
      @NonNull ImageView bottomIcon,
      @NonNull ImageView skipIcon,
      @NonNull ImageView coverImage,
      @NonNull LinearLayout centerLayout,
      @NonNull LinearLayout infoLayout,
      @NonNull FrameLayout overlayFrame,
      @NonNull LinearLayout topLayout,
      @NonNull TextView limitText,
      @NonNull FrameLayout likeArea,
      @NonNull ImageView likeAnimView,
      @NonNull LinearLayout likeTip,
      @NonNull ImageView likeIcon,
      @NonNull TextView likeText,
      @NonNull LinearLayout micCard,
      @NonNull ImageView micIconImage,
      @NonNull TextView speechTimeText,
      @NonNull LinearLayout voiceCard,
      @NonNull TextView voiceCardText,
      @NonNull ViewStub exitClearStub,
      @NonNull ViewStub emojiStub,
      @NonNull ViewStub emojiDisplayStub,
      @NonNull ViewStub stubA,
      @NonNull ViewStub stubB,
      @NonNull ViewStub stubC) {
    // The root is stored separately from mStageLayout even though bind passes the same object for
    // both.
    this.rootView = rootView;
    this.bannerFlipper = bannerFlipper;
    this.lbStageSixResend = lbStageSixResend;
    this.mStageView = mStageView;
    this.mStageProgressBar = mStageProgressBar;
    this.mStageClose = mStageClose;
    this.mainLayout = mainLayout;
    this.mStageLayout = mStageLayout;
    this.mStageMinimize = mStageMinimize;
    this.appQuit = appQuit;
    this.rollMsgAnimSwitch = rollMsgAnimSwitch;
    this.newStageName = newStageName;
    this.newStageMute = newStageMute;
    this.newStageCameraSwitch = newStageCameraSwitch;
    this.newStageEmoji = newStageEmoji;
    this.newStageGift = newStageGift;
    this.newStageUnmatch = newStageUnmatch;
    this.newStageFullbtn = newStageFullbtn;
    this.newStageReport = newStageReport;
    this.newAudioBgLayout = newAudioBgLayout;
    this.bottomContainer = bottomContainer;
    this.bottomControlLayout = bottomControlLayout;
    this.roomMidRightLayout = roomMidRightLayout;
    this.newStageTitleUser = newStageTitleUser;
    this.newStageTitleButton = newStageTitleButton;
    this.newStageTitle = newStageTitle;
    this.newStageTip = newStageTip;
    this.newStageLetterContainer = newStageLetterContainer;
    this.newStageRightEffect = newStageRightEffect;
    this.newStageLeftEffect = newStageLeftEffect;
    this.popUpMenuAnimRight = popUpMenuAnimRight;
    this.popUpMenuAnimBottom = popUpMenuAnimBottom;
    this.popUpMenuAnimLeft = popUpMenuAnimLeft;
    this.preloadingProgressBar = preloadingProgressBar;
    this.mRelativeVideoContainer = mRelativeVideoContainer;
    this.mFadingEdgeLayout = mFadingEdgeLayout;
    this.tipLayout = tipLayout;
    this.tipLayout2 = tipLayout2;
    this.tipLayout3 = tipLayout3;
    this.tipLayout4 = tipLayout4;
    this.videoEpisodeRecyclerView = videoEpisodeRecyclerView;
    this.viewStubTop = viewStubTop;
    this.videoEpisodeTimerView = videoEpisodeTimerView;
    this.videoEpisodeChance = videoEpisodeChance;
    this.videoEpisodeChatText = videoEpisodeChatText;
    this.videoEpisodeReportText = videoEpisodeReportText;
    this.videoEpisodeEndText = videoEpisodeEndText;
    this.videoEpisodeReplayText = videoEpisodeReplayText;
    this.videoEpisodeSearchingText = videoEpisodeSearchingText;
    this.videoEpisodeCameraOffText = videoEpisodeCameraOffText;
    this.giftDisplayView = giftDisplayView;
    this.videoEpisodeBackgroundView = videoEpisodeBackgroundView;
    this.viewStubDiscover = viewStubDiscover;
    this.viewStubStageEffect = viewStubStageEffect;
    this.viewStubStartTalkGuide = viewStubStartTalkGuide;
    this.otherUserInfo = otherUserInfo;
    this.layoutInputMineMessage = layoutInputMineMessage;
    this.layoutInputOtherMessage = layoutInputOtherMessage;
    this.countdownText = countdownText;
    this.dividerView = dividerView;
    this.effectAnimation = effectAnimation;
    this.effectAnimation2 = effectAnimation2;
    this.effectAnimation3 = effectAnimation3;
    this.effectAnimation4 = effectAnimation4;
    this.effectAnimation5 = effectAnimation5;
    this.exitIcon = exitIcon;
    this.firstImage = firstImage;
    this.heartIcon = heartIcon;
    this.label2 = label2;
    this.label3 = label3;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.leftLayout = leftLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.backIcon = backIcon;
    this.bottomIcon = bottomIcon;
    this.skipIcon = skipIcon;
    this.coverImage = coverImage;
    this.centerLayout = centerLayout;
    this.infoLayout = infoLayout;
    this.overlayFrame = overlayFrame;
    this.topLayout = topLayout;
    this.limitText = limitText;
    this.likeArea = likeArea;
    this.likeAnimView = likeAnimView;
    this.likeTip = likeTip;
    this.likeIcon = likeIcon;
    this.likeText = likeText;
    this.micCard = micCard;
    this.micIconImage = micIconImage;
    this.speechTimeText = speechTimeText;
    this.voiceCard = voiceCard;
    this.voiceCardText = voiceCardText;
    this.exitClearStub = exitClearStub;
    this.emojiStub = emojiStub;
    this.emojiDisplayStub = emojiDisplayStub;
    this.stubA = stubA;
    this.stubB = stubB;
    this.stubC = stubC;
  }

  /**
   * Narrows ViewBinding's View return type to SlideWrapperView. Callers get the subtype without
   * casting.
   */
  @Override
  @NonNull
  public SlideWrapperView getRoot() {
    return rootView;
  }

  /**
   * Builds a binding from an already inflated view tree. It looks up each required child by id,
   * wraps three children in nested bindings, and then calls the constructor. The method either
   * returns a fully populated binding or throws. A missing id gives a NullPointerException. A root
   * that is not a SlideWrapperView gives a ClassCastException.
   */
  @NonNull
  public static ViewStageSixBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. When a check breaks out of the block, this tells the
    // error path which view was missing. It is declared outside the labeled block so the code
    // after the block can still read it.
    int id;
    // Each failed null check jumps out with break missingId. The success path returns from inside
    // the block, so the statements after it run only after a failed lookup.
    missingId: {
      // Lookups run in order and stop at the first miss, so later ids are never checked. For
      // example, if banner_flipper is found but lb_stage_six_resend is not, id still holds
      // R.id.lb_stage_six_resend when the break fires, and the exception names that resource.
      id = R.id.banner_flipper;
      Banner bannerFlipper = ViewBindings.findChildViewById(rootView, id);
      if (bannerFlipper == null) {
        break missingId;
      }

      id = R.id.lb_stage_six_resend;
      TextView lbStageSixResend = ViewBindings.findChildViewById(rootView, id);
      if (lbStageSixResend == null) {
        break missingId;
      }

      id = R.id.mStageView;
      CircleImageView mStageView = ViewBindings.findChildViewById(rootView, id);
      if (mStageView == null) {
        break missingId;
      }

      id = R.id.mStageProgressBar;
      DonutProgress mStageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mStageProgressBar == null) {
        break missingId;
      }

      id = R.id.mStageClose;
      ImageView mStageClose = ViewBindings.findChildViewById(rootView, id);
      if (mStageClose == null) {
        break missingId;
      }

      id = R.id.main_layout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The root itself becomes mStageLayout, and id is not updated here. If the root is not a
      // SlideWrapperView, this cast throws ClassCastException before any later lookup, rather than
      // the NullPointerException used for missing ids.
      SlideWrapperView mStageLayout = (SlideWrapperView) rootView;

      id = R.id.mStageMinimize;
      ImageView mStageMinimize = ViewBindings.findChildViewById(rootView, id);
      if (mStageMinimize == null) {
        break missingId;
      }

      id = R.id.app_quit;
      ImageView appQuit = ViewBindings.findChildViewById(rootView, id);
      if (appQuit == null) {
        break missingId;
      }

      id = R.id.roll_msg_anim_switch;
      ImageView rollMsgAnimSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rollMsgAnimSwitch == null) {
        break missingId;
      }

      id = R.id.new_stage_name;
      TextView newStageName = ViewBindings.findChildViewById(rootView, id);
      if (newStageName == null) {
        break missingId;
      }

      id = R.id.new_stage_mute;
      ImageView newStageMute = ViewBindings.findChildViewById(rootView, id);
      if (newStageMute == null) {
        break missingId;
      }

      id = R.id.new_stage_camera_switch;
      ImageView newStageCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newStageCameraSwitch == null) {
        break missingId;
      }

      id = R.id.new_stage_emoji;
      ImageView newStageEmoji = ViewBindings.findChildViewById(rootView, id);
      if (newStageEmoji == null) {
        break missingId;
      }

      id = R.id.new_stage_gift;
      ImageView newStageGift = ViewBindings.findChildViewById(rootView, id);
      if (newStageGift == null) {
        break missingId;
      }

      id = R.id.new_stage_unmatch;
      ImageView newStageUnmatch = ViewBindings.findChildViewById(rootView, id);
      if (newStageUnmatch == null) {
        break missingId;
      }

      id = R.id.new_stage_fullbtn;
      ImageView newStageFullbtn = ViewBindings.findChildViewById(rootView, id);
      if (newStageFullbtn == null) {
        break missingId;
      }

      id = R.id.new_stage_report;
      ImageView newStageReport = ViewBindings.findChildViewById(rootView, id);
      if (newStageReport == null) {
        break missingId;
      }

      id = R.id.new_audio_bg_layout;
      LinearLayout newAudioBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (newAudioBgLayout == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_control_layout;
      LinearLayout bottomControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlLayout == null) {
        break missingId;
      }

      id = R.id.room_mid_right_layout;
      LinearLayout roomMidRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomMidRightLayout == null) {
        break missingId;
      }

      id = R.id.new_stage_title_user;
      LinearLayout newStageTitleUser = ViewBindings.findChildViewById(rootView, id);
      if (newStageTitleUser == null) {
        break missingId;
      }

      id = R.id.new_stage_title_button;
      LinearLayout newStageTitleButton = ViewBindings.findChildViewById(rootView, id);
      if (newStageTitleButton == null) {
        break missingId;
      }

      id = R.id.new_stage_title;
      LinearLayoutCompat newStageTitle = ViewBindings.findChildViewById(rootView, id);
      if (newStageTitle == null) {
        break missingId;
      }

      id = R.id.new_stage_tip;
      LinearLayout newStageTip = ViewBindings.findChildViewById(rootView, id);
      if (newStageTip == null) {
        break missingId;
      }

      id = R.id.new_stage_letter_container;
      RelativeLayout newStageLetterContainer = ViewBindings.findChildViewById(rootView, id);
      if (newStageLetterContainer == null) {
        break missingId;
      }

      id = R.id.newStageRightEffect;
      LottieAnimationView newStageRightEffect = ViewBindings.findChildViewById(rootView, id);
      if (newStageRightEffect == null) {
        break missingId;
      }

      id = R.id.newStageLeftEffect;
      LottieAnimationView newStageLeftEffect = ViewBindings.findChildViewById(rootView, id);
      if (newStageLeftEffect == null) {
        break missingId;
      }

      id = R.id.pop_up_menu_anim_right;
      LottieAnimationView popUpMenuAnimRight = ViewBindings.findChildViewById(rootView, id);
      if (popUpMenuAnimRight == null) {
        break missingId;
      }

      id = R.id.pop_up_menu_anim_bottom;
      LottieAnimationView popUpMenuAnimBottom = ViewBindings.findChildViewById(rootView, id);
      if (popUpMenuAnimBottom == null) {
        break missingId;
      }

      id = R.id.pop_up_menu_anim_left;
      LottieAnimationView popUpMenuAnimLeft = ViewBindings.findChildViewById(rootView, id);
      if (popUpMenuAnimLeft == null) {
        break missingId;
      }

      id = R.id.preloading_progress_bar;
      ProgressBar preloadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (preloadingProgressBar == null) {
        break missingId;
      }

      id = R.id.mRelativeVideoContainer;
      RelativeLayout mRelativeVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (mRelativeVideoContainer == null) {
        break missingId;
      }

      id = R.id.mFadingEdgeLayout;
      FadingEdgeLayout mFadingEdgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mFadingEdgeLayout == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      RelativeLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tip_layout2;
      RelativeLayout tipLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout2 == null) {
        break missingId;
      }

      id = R.id.tip_layout3;
      RelativeLayout tipLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout3 == null) {
        break missingId;
      }

      id = R.id.tip_layout4;
      RelativeLayout tipLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout4 == null) {
        break missingId;
      }

      id = R.id.videoEpisodeRecyclerView;
      InterceptTouchRecycleView videoEpisodeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoEpisodeRecyclerView == null) {
        break missingId;
      }

      // Inflating a ViewStub removes it from the hierarchy. Calling bind on a tree where this
      // stub, or any of the stubs looked up later, has already been inflated makes the lookup
      // return null and bind throw.
      id = R.id.viewStubTop;
      ViewStub viewStubTop = ViewBindings.findChildViewById(rootView, id);
      if (viewStubTop == null) {
        break missingId;
      }

      id = R.id.videoEpisodeTimerView;
      StopWatchView videoEpisodeTimerView = ViewBindings.findChildViewById(rootView, id);
      if (videoEpisodeTimerView == null) {
        break missingId;
      }

      id = R.id.videoEpisodeChance;
      TextView videoEpisodeChance = ViewBindings.findChildViewById(rootView, id);
      if (videoEpisodeChance == null) {
        break missingId;
      }

      id = R.id.videoEpisodeChatText;
      TextView videoEpisodeChatText = ViewBindings.findChildViewById(rootView, id);
      if (videoEpisodeChatText == null) {
        break missingId;
      }

      id = R.id.videoEpisodeReportText;
      TextView videoEpisodeReportText = ViewBindings.findChildViewById(rootView, id);
      if (videoEpisodeReportText == null) {
        break missingId;
      }

      id = R.id.videoEpisodeEndText;
      TextView videoEpisodeEndText = ViewBindings.findChildViewById(rootView, id);
      if (videoEpisodeEndText == null) {
        break missingId;
      }

      id = R.id.videoEpisodeReplayText;
      TextView videoEpisodeReplayText = ViewBindings.findChildViewById(rootView, id);
      if (videoEpisodeReplayText == null) {
        break missingId;
      }

      id = R.id.videoEpisodeSearchingText;
      TextView videoEpisodeSearchingText = ViewBindings.findChildViewById(rootView, id);
      if (videoEpisodeSearchingText == null) {
        break missingId;
      }

      id = R.id.videoEpisodeCameraOffText;
      TextView videoEpisodeCameraOffText = ViewBindings.findChildViewById(rootView, id);
      if (videoEpisodeCameraOffText == null) {
        break missingId;
      }

      // Found under id giftDisplay and kept in the local giftDisplay. That local is passed in the
      // constructor slot for giftDisplayView.
      id = R.id.giftDisplay;
      GiftDisplayView giftDisplay = ViewBindings.findChildViewById(rootView, id);
      if (giftDisplay == null) {
        break missingId;
      }

      id = R.id.videoEpisodeBackgroundView;
      View videoEpisodeBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (videoEpisodeBackgroundView == null) {
        break missingId;
      }

      id = R.id.viewStubDiscover;
      ViewStub viewStubDiscover = ViewBindings.findChildViewById(rootView, id);
      if (viewStubDiscover == null) {
        break missingId;
      }

      id = R.id.viewStubStageEffect;
      ViewStub viewStubStageEffect = ViewBindings.findChildViewById(rootView, id);
      if (viewStubStageEffect == null) {
        break missingId;
      }

      id = R.id.viewStubStartTalkGuide;
      ViewStub viewStubStartTalkGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewStubStartTalkGuide == null) {
        break missingId;
      }

      // Looked up as a plain View because its typed wrapper comes from the nested bind call below.
      id = R.id.otherUserInfo;
      View otherUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (otherUserInfo == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If the otherUserInfo child lacks one of
      // its own required views, that call throws with its own message naming the inner id.
      // countdown_text and everything after it are then never checked.
      ViewStageSixUserBinding binding_otherUserInfo = ViewStageSixUserBinding.bind(otherUserInfo);

      id = R.id.layoutInputMineMessage;
      View layoutInputMineMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputMineMessage == null) {
        break missingId;
      }
      // Same pattern as otherUserInfo. The nested binding is created here, in sequence, and any
      // exception from it ends this bind.
      ViewVideoInputMineMsgBinding binding_layoutInputMineMessage = ViewVideoInputMineMsgBinding.bind(layoutInputMineMessage);

      id = R.id.layoutInputOtherMessage;
      View layoutInputOtherMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputOtherMessage == null) {
        break missingId;
      }
      // Same pattern again for the layoutInputOtherMessage child.
      ViewVideoInputOtherMsgBinding binding_layoutInputOtherMessage = ViewVideoInputOtherMsgBinding.bind(layoutInputOtherMessage);

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.divider_view;
      ImageView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.effect_animation;
      LottieAnimationView effectAnimation = ViewBindings.findChildViewById(rootView, id);
      if (effectAnimation == null) {
        break missingId;
      }

      id = R.id.effect_animation2;
      ImageView effectAnimation2 = ViewBindings.findChildViewById(rootView, id);
      if (effectAnimation2 == null) {
        break missingId;
      }

      id = R.id.effect_animation3;
      ImageView effectAnimation3 = ViewBindings.findChildViewById(rootView, id);
      if (effectAnimation3 == null) {
        break missingId;
      }

      id = R.id.effect_animation4;
      ImageView effectAnimation4 = ViewBindings.findChildViewById(rootView, id);
      if (effectAnimation4 == null) {
        break missingId;
      }

      id = R.id.effect_animation5;
      ImageView effectAnimation5 = ViewBindings.findChildViewById(rootView, id);
      if (effectAnimation5 == null) {
        break missingId;
      }

      id = R.id.exit_icon;
      ImageView exitIcon = ViewBindings.findChildViewById(rootView, id);
      if (exitIcon == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.heart_icon;
      ImageView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.label7;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.bottom_icon;
      ImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomIcon == null) {
        break missingId;
      }

      id = R.id.skip_icon;
      ImageView skipIcon = ViewBindings.findChildViewById(rootView, id);
      if (skipIcon == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.center_layout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.overlay_frame;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.limit_text;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.like_area;
      FrameLayout likeArea = ViewBindings.findChildViewById(rootView, id);
      if (likeArea == null) {
        break missingId;
      }

      id = R.id.like_anim_view;
      ImageView likeAnimView = ViewBindings.findChildViewById(rootView, id);
      if (likeAnimView == null) {
        break missingId;
      }

      id = R.id.like_tip;
      LinearLayout likeTip = ViewBindings.findChildViewById(rootView, id);
      if (likeTip == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.mic_card;
      LinearLayout micCard = ViewBindings.findChildViewById(rootView, id);
      if (micCard == null) {
        break missingId;
      }

      id = R.id.mic_icon_image;
      ImageView micIconImage = ViewBindings.findChildViewById(rootView, id);
      if (micIconImage == null) {
        break missingId;
      }

      id = R.id.speech_time_text;
      TextView speechTimeText = ViewBindings.findChildViewById(rootView, id);
      if (speechTimeText == null) {
        break missingId;
      }

      id = R.id.voice_card;
      LinearLayout voiceCard = ViewBindings.findChildViewById(rootView, id);
      if (voiceCard == null) {
        break missingId;
      }

      id = R.id.voice_card_text;
      TextView voiceCardText = ViewBindings.findChildViewById(rootView, id);
      if (voiceCardText == null) {
        break missingId;
      }

      // This group of stub lookups depends on the stubs not having been inflated yet, as described
      // for viewStubTop.
      id = R.id.exit_clear_stub;
      ViewStub exitClearStub = ViewBindings.findChildViewById(rootView, id);
      if (exitClearStub == null) {
        break missingId;
      }

      id = R.id.emoji_stub;
      ViewStub emojiStub = ViewBindings.findChildViewById(rootView, id);
      if (emojiStub == null) {
        break missingId;
      }

      id = R.id.emoji_display_stub;
      ViewStub emojiDisplayStub = ViewBindings.findChildViewById(rootView, id);
      if (emojiDisplayStub == null) {
        break missingId;
      }

      id = R.id.stub_a;
      ViewStub stubA = ViewBindings.findChildViewById(rootView, id);
      if (stubA == null) {
        break missingId;
      }

      id = R.id.stub_b;
      ViewStub stubB = ViewBindings.findChildViewById(rootView, id);
      if (stubB == null) {
        break missingId;
      }

      id = R.id.stub_c;
      ViewStub stubC = ViewBindings.findChildViewById(rootView, id);
      if (stubC == null) {
        break missingId;
      }

      // The root is cast again for the first argument. It is the same object as mStageLayout, so a
      // non-SlideWrapperView root would already have failed earlier. The argument order mirrors
      // the constructor's parameter list. The three binding_ locals fill the nested-binding slots,
      // and giftDisplay fills the giftDisplayView slot.
      return new ViewStageSixBinding((SlideWrapperView) rootView, bannerFlipper, lbStageSixResend,
          mStageView, mStageProgressBar, mStageClose, mainLayout, mStageLayout, mStageMinimize,
          appQuit, rollMsgAnimSwitch, newStageName, newStageMute, newStageCameraSwitch,
          newStageEmoji, newStageGift, newStageUnmatch, newStageFullbtn, newStageReport,
          newAudioBgLayout, bottomContainer, bottomControlLayout, roomMidRightLayout,
          newStageTitleUser, newStageTitleButton, newStageTitle, newStageTip,
          newStageLetterContainer, newStageRightEffect, newStageLeftEffect, popUpMenuAnimRight,
          popUpMenuAnimBottom, popUpMenuAnimLeft, preloadingProgressBar, mRelativeVideoContainer,
          mFadingEdgeLayout, tipLayout, tipLayout2, tipLayout3, tipLayout4, videoEpisodeRecyclerView,
          viewStubTop, videoEpisodeTimerView, videoEpisodeChance, videoEpisodeChatText,
          videoEpisodeReportText, videoEpisodeEndText, videoEpisodeReplayText,
          videoEpisodeSearchingText, videoEpisodeCameraOffText, giftDisplay,
          videoEpisodeBackgroundView, viewStubDiscover, viewStubStageEffect, viewStubStartTalkGuide,
          binding_otherUserInfo, binding_layoutInputMineMessage, binding_layoutInputOtherMessage,
          countdownText, dividerView, effectAnimation, effectAnimation2, effectAnimation3,
          effectAnimation4, effectAnimation5, exitIcon, firstImage, heartIcon, label2, label3,
          label5, label6, label7, leftLayout, leftIcon, rightIcon, backIcon, bottomIcon, skipIcon,
          coverImage, centerLayout, infoLayout, overlayFrame, topLayout, limitText, likeArea,
          likeAnimView, likeTip, likeIcon, likeText, micCard, micIconImage, speechTimeText,
          voiceCard, voiceCardText, exitClearStub, emojiStub, emojiDisplayStub, stubA, stubB,
          stubC);
    }
    // Reached only through a break, so id is the lookup that returned null. getResourceName turns
    // the numeric id into a package:type/entry name such as
    // com.quasaza.chacha:id/lb_stage_six_resend. It throws Resources.NotFoundException if the id
    // is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a checked exception. A caller that
    // wants to recover must catch that type. The root-type mismatch still surfaces separately as
    // ClassCastException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
