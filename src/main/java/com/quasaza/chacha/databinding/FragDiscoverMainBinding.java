/*
 * Maps an already inflated layout, whose root must be a RelativeLayout, to one final field per
 * required child view. The fields include plain views, ViewStubs, a SurfaceView and three nested
 * bindings for included sub-layouts. Callers go through the static bind method, which looks up
 * every required id in a fixed sequence. It wraps each included view in its own binding and hands
 * all results to the private constructor. If any lookup comes back null, bind stops at that id and
 * throws, so every instance it returns has all fields filled. getRoot returns the same root view
 * that was passed to bind.
 */
package com.quasaza.chacha.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds references only and keeps no other state, so one instance stays valid only as long as the
 * view hierarchy it was bound to.
 */
public final class FragDiscoverMainBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout. It stays private and is exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final MaterialCardView bottomCard;

  @NonNull
  public final LottieAnimationView bottomLottie;

  @NonNull
  public final MaterialCardView bottomLottieCard;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView discoverTitle;

  @NonNull
  public final FrameLayout flagIcon1;

  @NonNull
  public final FrameLayout flagIcon2;

  @NonNull
  public final FrameLayout flagIcon3;

  @NonNull
  public final FrameLayout flagIcon4;

  @NonNull
  public final FrameLayout flagIcon5;

  @NonNull
  public final View guideline;

  @NonNull
  public final RelativeLayout layoutCountHalf;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView likeOneIcon;

  @NonNull
  public final LinearLayout likeRemain;

  @NonNull
  public final RelativeLayout likeView;

  @NonNull
  public final LottieAnimationView likesLottie;

  @NonNull
  public final View statusSpace;

  /**
   * These ViewStub references point at the stubs as found during bind. Once a stub is inflated it
   * replaces itself in its parent, so the field then refers to a detached stub, and a second
   * inflate call on it fails with IllegalStateException.
   */
  @NonNull
  public final ViewStub stubDiscoverMainLeftH1;

  @NonNull
  public final ViewStub stubDiscoverMainLeftH1Jp;

  @NonNull
  public final ViewStub stubDiscoverMainLeftH1Ko;

  @NonNull
  public final ViewStub stubDiscoverMainLeftH2;

  @NonNull
  public final ViewStub stubDiscoverMainLeftH2Jp;

  @NonNull
  public final ViewStub stubDiscoverMainLeftH2Ko;

  @NonNull
  public final ViewStub stubDiscoverMainLeftH3;

  @NonNull
  public final SurfaceView surfaceView;

  /**
   * A nested binding built from the included view with id table_bottom, not the raw view. Its
   * children are reached through this object's own fields.
   */
  @NonNull
  public final ViewDiscoverBottomIconsTableBinding tableBottom;

  /**
   * A nested binding for the included view with id table_top, built the same way as tableBottom.
   */
  @NonNull
  public final ViewDiscoverTopIconsTableBinding tableTop;

  @NonNull
  public final ViewStub translateSw;

  /**
   * A nested binding for the included view with id video_input_layout. It is created during bind
   * before the later lookups run.
   */
  @NonNull
  public final ViewVideoMatchInputLayoutBinding videoInputLayout;

  @NonNull
  public final ViewStub viewFlagGuide;

  /**
   * The fields from here to the end of the list are matched by ids looked up after
   * view_flag_guide. They are filled the same way as the fields above, even though the constructor
   * assigns them first.
   */
  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final View inputMaskView;

  @NonNull
  public final View matchingLayout;

  @NonNull
  public final View previewCardLayout;

  @NonNull
  public final View riskCoverView;

  @NonNull
  public final FrameLayout rvcToPcFailContainer;

  @NonNull
  public final FrameLayout smallVideoContainer;

  @NonNull
  public final ImageView specialEventIcon;

  @NonNull
  public final ImageView specialEventIconSmall;

  @NonNull
  public final View startButtonBackground;

  @NonNull
  public final View startButtonRipple;

  @NonNull
  public final View startGuideView;

  @NonNull
  public final View startMatchArea;

  @NonNull
  public final View startMatchLayout;

  @NonNull
  public final View stopMatchButton;

  @NonNull
  public final View textWarningView;

  /**
   * Private, so bind is the only way to get an instance. It stores each argument without any
   * check, relying on bind having rejected nulls already.
   */
  private FragDiscoverMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull FrameLayout bottomBar,
      @NonNull MaterialCardView bottomCard, @NonNull LottieAnimationView bottomLottie,
      @NonNull MaterialCardView bottomLottieCard,
      @NonNull RelativeLayout container, @NonNull LinearLayout contentView,
      @NonNull TextView discoverTitle, @NonNull FrameLayout flagIcon1,
      @NonNull FrameLayout flagIcon2, @NonNull FrameLayout flagIcon3,
      @NonNull FrameLayout flagIcon4, @NonNull FrameLayout flagIcon5, @NonNull View guideline,
      @NonNull RelativeLayout layoutCountHalf, @NonNull ImageView likeIcon,
      @NonNull ImageView likeOneIcon, @NonNull LinearLayout likeRemain,
      @NonNull RelativeLayout likeView, @NonNull LottieAnimationView likesLottie,
      @NonNull View statusSpace, @NonNull ViewStub stubDiscoverMainLeftH1,
      @NonNull ViewStub stubDiscoverMainLeftH1Jp, @NonNull ViewStub stubDiscoverMainLeftH1Ko,
      @NonNull ViewStub stubDiscoverMainLeftH2, @NonNull ViewStub stubDiscoverMainLeftH2Jp,
      @NonNull ViewStub stubDiscoverMainLeftH2Ko, @NonNull ViewStub stubDiscoverMainLeftH3,
      @NonNull SurfaceView surfaceView, @NonNull ViewDiscoverBottomIconsTableBinding tableBottom,
      @NonNull ViewDiscoverTopIconsTableBinding tableTop, @NonNull ViewStub translateSw,
      @NonNull ViewVideoMatchInputLayoutBinding videoInputLayout,
      @NonNull ViewStub viewFlagGuide, @NonNull FrameLayout cameraContainer, @NonNull View inputMaskView, @NonNull View matchingLayout, @NonNull View previewCardLayout, @NonNull View riskCoverView, @NonNull FrameLayout rvcToPcFailContainer, @NonNull FrameLayout smallVideoContainer, @NonNull ImageView specialEventIcon, @NonNull ImageView specialEventIconSmall, @NonNull View startButtonBackground, @NonNull View startButtonRipple, @NonNull View startGuideView, @NonNull View startMatchArea, @NonNull View startMatchLayout, @NonNull View stopMatchButton, @NonNull View textWarningView) {
    // Each assignment sets an independent final field, so their order has no effect; every final
    // field must be assigned exactly once here for the class to compile.
    this.textWarningView = textWarningView;
    this.stopMatchButton = stopMatchButton;
    this.startMatchLayout = startMatchLayout;
    this.startMatchArea = startMatchArea;
    this.startGuideView = startGuideView;
    this.startButtonRipple = startButtonRipple;
    this.startButtonBackground = startButtonBackground;
    this.specialEventIconSmall = specialEventIconSmall;
    this.specialEventIcon = specialEventIcon;
    this.smallVideoContainer = smallVideoContainer;
    this.rvcToPcFailContainer = rvcToPcFailContainer;
    this.riskCoverView = riskCoverView;
    this.previewCardLayout = previewCardLayout;
    this.matchingLayout = matchingLayout;
    this.inputMaskView = inputMaskView;
    this.cameraContainer = cameraContainer;
    this.rootView = rootView;
    this.animationView = animationView;
    this.bottomBar = bottomBar;
    this.bottomCard = bottomCard;
    this.bottomLottie = bottomLottie;
    this.bottomLottieCard = bottomLottieCard;
    this.container = container;
    this.contentView = contentView;
    this.discoverTitle = discoverTitle;
    this.flagIcon1 = flagIcon1;
    this.flagIcon2 = flagIcon2;
    this.flagIcon3 = flagIcon3;
    this.flagIcon4 = flagIcon4;
    this.flagIcon5 = flagIcon5;
    this.guideline = guideline;
    this.layoutCountHalf = layoutCountHalf;
    this.likeIcon = likeIcon;
    this.likeOneIcon = likeOneIcon;
    this.likeRemain = likeRemain;
    this.likeView = likeView;
    this.likesLottie = likesLottie;
    this.statusSpace = statusSpace;
    this.stubDiscoverMainLeftH1 = stubDiscoverMainLeftH1;
    this.stubDiscoverMainLeftH1Jp = stubDiscoverMainLeftH1Jp;
    this.stubDiscoverMainLeftH1Ko = stubDiscoverMainLeftH1Ko;
    this.stubDiscoverMainLeftH2 = stubDiscoverMainLeftH2;
    this.stubDiscoverMainLeftH2Jp = stubDiscoverMainLeftH2Jp;
    this.stubDiscoverMainLeftH2Ko = stubDiscoverMainLeftH2Ko;
    this.stubDiscoverMainLeftH3 = stubDiscoverMainLeftH3;
    this.surfaceView = surfaceView;
    this.tableBottom = tableBottom;
    this.tableTop = tableTop;
    this.translateSw = translateSw;
    this.videoInputLayout = videoInputLayout;
    this.viewFlagGuide = viewFlagGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the binding from a root that is already inflated. It does not inflate or attach
   * anything itself.
   */
  @NonNull
  public static FragDiscoverMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that the code after the labeled block can report
    // which view was absent.
    int id;
    // Any break out of this block skips the return and lands on the throw below. The only normal
    // exit is the successful return at the end.
    missingId: {
      // ViewBindings.findChildViewById returns null if rootView is not a ViewGroup. It also
      // returns null if no view below the root carries the id, and the root itself is never
      // matched. The result is cast to the declared local type, so a view with the right id but
      // the wrong class raises ClassCastException instead of the missing-id error.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      FrameLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_card;
      MaterialCardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.bottom_lottie;
      LottieAnimationView bottomLottie = ViewBindings.findChildViewById(rootView, id);
      if (bottomLottie == null) {
        break missingId;
      }

      id = R.id.bottom_lottie_card;
      MaterialCardView bottomLottieCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomLottieCard == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.discover_title;
      TextView discoverTitle = ViewBindings.findChildViewById(rootView, id);
      if (discoverTitle == null) {
        break missingId;
      }

      // These ids are camelCase resource names, unlike most others here. The lookups still run one
      // after another, so when several views are absent only the first one in this sequence is
      // reported.
      id = R.id.flagIcon1;
      FrameLayout flagIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon1 == null) {
        break missingId;
      }

      id = R.id.flagIcon2;
      FrameLayout flagIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon2 == null) {
        break missingId;
      }

      id = R.id.flagIcon3;
      FrameLayout flagIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon3 == null) {
        break missingId;
      }

      id = R.id.flagIcon4;
      FrameLayout flagIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon4 == null) {
        break missingId;
      }

      id = R.id.flagIcon5;
      FrameLayout flagIcon5 = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon5 == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layout_count_half;
      RelativeLayout layoutCountHalf = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountHalf == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_one_icon;
      ImageView likeOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeOneIcon == null) {
        break missingId;
      }

      id = R.id.like_remain;
      LinearLayout likeRemain = ViewBindings.findChildViewById(rootView, id);
      if (likeRemain == null) {
        break missingId;
      }

      id = R.id.like_view;
      RelativeLayout likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.likes_lottie;
      LottieAnimationView likesLottie = ViewBindings.findChildViewById(rootView, id);
      if (likesLottie == null) {
        break missingId;
      }

      id = R.id.status_space;
      View statusSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusSpace == null) {
        break missingId;
      }

      // A stub can be found here only while it has not been inflated. After inflation it is gone
      // from the hierarchy, so binding the same root again would stop at this lookup.
      id = R.id.stub_discover_main_left_h1;
      ViewStub stubDiscoverMainLeftH1 = ViewBindings.findChildViewById(rootView, id);
      if (stubDiscoverMainLeftH1 == null) {
        break missingId;
      }

      id = R.id.stub_discover_main_left_h1_jp;
      ViewStub stubDiscoverMainLeftH1Jp = ViewBindings.findChildViewById(rootView, id);
      if (stubDiscoverMainLeftH1Jp == null) {
        break missingId;
      }

      id = R.id.stub_discover_main_left_h1_ko;
      ViewStub stubDiscoverMainLeftH1Ko = ViewBindings.findChildViewById(rootView, id);
      if (stubDiscoverMainLeftH1Ko == null) {
        break missingId;
      }

      id = R.id.stub_discover_main_left_h2;
      ViewStub stubDiscoverMainLeftH2 = ViewBindings.findChildViewById(rootView, id);
      if (stubDiscoverMainLeftH2 == null) {
        break missingId;
      }

      id = R.id.stub_discover_main_left_h2_jp;
      ViewStub stubDiscoverMainLeftH2Jp = ViewBindings.findChildViewById(rootView, id);
      if (stubDiscoverMainLeftH2Jp == null) {
        break missingId;
      }

      id = R.id.stub_discover_main_left_h2_ko;
      ViewStub stubDiscoverMainLeftH2Ko = ViewBindings.findChildViewById(rootView, id);
      if (stubDiscoverMainLeftH2Ko == null) {
        break missingId;
      }

      id = R.id.stub_discover_main_left_h3;
      ViewStub stubDiscoverMainLeftH3 = ViewBindings.findChildViewById(rootView, id);
      if (stubDiscoverMainLeftH3 == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // The included layout is found as a plain View and then passed to its own binding's bind.
      // Any exception thrown there propagates out of this method before the lookups that follow
      // are attempted.
      id = R.id.table_bottom;
      View tableBottom = ViewBindings.findChildViewById(rootView, id);
      if (tableBottom == null) {
        break missingId;
      }
      // Only binding_tableBottom is passed on to the constructor; the raw tableBottom view is not
      // stored in this class.
      ViewDiscoverBottomIconsTableBinding binding_tableBottom = ViewDiscoverBottomIconsTableBinding.bind(tableBottom);

      id = R.id.table_top;
      View tableTop = ViewBindings.findChildViewById(rootView, id);
      if (tableTop == null) {
        break missingId;
      }
      // The same pattern as tableBottom: only the nested binding is kept.
      ViewDiscoverTopIconsTableBinding binding_tableTop = ViewDiscoverTopIconsTableBinding.bind(tableTop);

      id = R.id.translate_sw;
      ViewStub translateSw = ViewBindings.findChildViewById(rootView, id);
      if (translateSw == null) {
        break missingId;
      }

      id = R.id.video_input_layout;
      View videoInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoInputLayout == null) {
        break missingId;
      }
      // The same pattern as tableBottom, applied to video_input_layout.
      ViewVideoMatchInputLayoutBinding binding_videoInputLayout = ViewVideoMatchInputLayoutBinding.bind(videoInputLayout);

      id = R.id.view_flag_guide;
      ViewStub viewFlagGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewFlagGuide == null) {
        break missingId;
      }

      // This lookup and those after it run last. A layout missing both an earlier id and one of
      // these reports only the earlier one.
      id = R.id.camera_container;
      FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.input_mask_view;
      View inputMaskView = ViewBindings.findChildViewById(rootView, id);
      if (inputMaskView == null) {
        break missingId;
      }

      id = R.id.matching_layout;
      View matchingLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchingLayout == null) {
        break missingId;
      }

      id = R.id.preview_card_layout;
      View previewCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewCardLayout == null) {
        break missingId;
      }

      id = R.id.risk_cover_view;
      View riskCoverView = ViewBindings.findChildViewById(rootView, id);
      if (riskCoverView == null) {
        break missingId;
      }

      id = R.id.rvc_to_pc_fail_container;
      FrameLayout rvcToPcFailContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvcToPcFailContainer == null) {
        break missingId;
      }

      id = R.id.small_video_container;
      FrameLayout smallVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallVideoContainer == null) {
        break missingId;
      }

      id = R.id.special_event_icon;
      ImageView specialEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (specialEventIcon == null) {
        break missingId;
      }

      id = R.id.special_event_icon_small;
      ImageView specialEventIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (specialEventIconSmall == null) {
        break missingId;
      }

      id = R.id.start_button_background;
      View startButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (startButtonBackground == null) {
        break missingId;
      }

      id = R.id.start_button_ripple;
      View startButtonRipple = ViewBindings.findChildViewById(rootView, id);
      if (startButtonRipple == null) {
        break missingId;
      }

      id = R.id.start_guide_view;
      View startGuideView = ViewBindings.findChildViewById(rootView, id);
      if (startGuideView == null) {
        break missingId;
      }

      id = R.id.start_match_area;
      View startMatchArea = ViewBindings.findChildViewById(rootView, id);
      if (startMatchArea == null) {
        break missingId;
      }

      id = R.id.start_match_layout;
      View startMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (startMatchLayout == null) {
        break missingId;
      }

      id = R.id.stop_match_button;
      View stopMatchButton = ViewBindings.findChildViewById(rootView, id);
      if (stopMatchButton == null) {
        break missingId;
      }

      id = R.id.text_warning_view;
      View textWarningView = ViewBindings.findChildViewById(rootView, id);
      if (textWarningView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup has succeeded. A root of
      // another class therefore fails with ClassCastException only when all child ids are present.
      return new FragDiscoverMainBinding((RelativeLayout) rootView, animationView, bottomBar,
          bottomCard, bottomLottie, bottomLottieCard, container, contentView, discoverTitle,
          flagIcon1, flagIcon2,
          flagIcon3, flagIcon4, flagIcon5, guideline, layoutCountHalf, likeIcon, likeOneIcon,
          likeRemain, likeView, likesLottie, statusSpace, stubDiscoverMainLeftH1,
          stubDiscoverMainLeftH1Jp, stubDiscoverMainLeftH1Ko, stubDiscoverMainLeftH2,
          stubDiscoverMainLeftH2Jp, stubDiscoverMainLeftH2Ko, stubDiscoverMainLeftH3, surfaceView,
          binding_tableBottom, binding_tableTop, translateSw, binding_videoInputLayout,
          viewFlagGuide, cameraContainer, inputMaskView, matchingLayout, previewCardLayout, riskCoverView, rvcToPcFailContainer, smallVideoContainer, specialEventIcon, specialEventIconSmall, startButtonBackground, startButtonRipple, startGuideView, startMatchArea, startMatchLayout, stopMatchButton, textWarningView);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/name. For
    // example, a missing bottom_card gives a message ending in id/bottom_card.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than a checked exception, so
    // callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
