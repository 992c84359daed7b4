/*
 * Binds the views of one inflated layout to typed final fields so callers reach them without
 * repeated id lookups. inflate turns the layout resource into a view tree, optionally adds it to a
 * parent, and hands the root to bind. bind resolves every child id in a fixed order, builds the
 * nested FragVideoCallConnectBinding for the connect view, and only then calls the private
 * constructor. The result is all or nothing: either every field is set or bind throws with the
 * name of the first id it could not find. After construction nothing re-queries the tree.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.videocall.PcGirlRecommendView;
import com.google.android.material.card.MaterialCardView;

import com.youth.banner.Banner;

/**
 * Every field is final and set once by the constructor, so references are not refreshed if views
 * are later removed from or replaced in the tree.
 */
public final class ActVideoCallBinding implements ViewBinding {
  /**
   * The view bind received, cast to FrameLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView btnMinimize;

  /**
   * Not a view but a nested binding, built by bind from the view found under its id; whatever that
   * inner bind does with its own views happens before the remaining lookups here run.
   */
  @NonNull
  public final FragVideoCallConnectBinding connectLayout;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llAddList;

  @NonNull
  public final LinearLayout llFilterMale;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llSubscribeNotify;

  @NonNull
  public final LottieAnimationView lottieViewBubble;

  @NonNull
  public final LottieAnimationView lottieViewLike;

  /**
   * One of two PcGirlRecommendView fields; recommendView is looked up under a different id, so the
   * two always refer to distinct views.
   */
  @NonNull
  public final PcGirlRecommendView pcGirlView;

  @NonNull
  public final RelativeLayout rlGirlView;

  /**
   * Held as a ViewStub, so after inflate() this reference still points at the stub that was
   * swapped out of the tree; use the view that inflate() returns instead.
   */
  @NonNull
  public final ViewStub stubGirlGift;

  @NonNull
  public final TextView tvBubble;

  @NonNull
  public final TextView tvListName;

  @NonNull
  public final TextView tvLove;

  @NonNull
  public final MaterialCardView viewListAdd;

  @NonNull
  public final MaterialCardView viewListNoAds;

  @NonNull
  public final View viewLocalWindow;

  /**
   * Same ViewStub rule as stubGirlGift: take the inflated view from inflate(), not from this
   * field.
   */
  @NonNull
  public final ViewStub vsFilter;

  @NonNull
  public final TextView acceptCallButton;

  @NonNull
  public final ImageView bannerClose;

  @NonNull
  public final TextView behalfAnchorAccept;

  @NonNull
  public final LottieAnimationView chatterboxLottie;

  @NonNull
  public final TextView chatterboxText;

  @NonNull
  public final TextView discountPriceText;

  @NonNull
  public final FrameLayout fullVideoContainer;

  @NonNull
  public final View inputMask;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout recommendLayout;

  @NonNull
  public final PcGirlRecommendView recommendView;

  @NonNull
  public final FrameLayout smallVideoContainer;

  @NonNull
  public final LottieAnimationView specialEventView;

  @NonNull
  public final FrameLayout waitingLayout;

  /**
   * Private, so instances come only from bind, which passes a found view for every argument; each
   * argument lands in the field of the same name.
   */
  private ActVideoCallBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ImageView btnMinimize, @NonNull FragVideoCallConnectBinding connectLayout,
      @NonNull FrameLayout flContent, @NonNull ImageView ivGift, @NonNull ImageView ivLeft,
      @NonNull LinearLayout llAddList, @NonNull LinearLayout llFilterMale,
      @NonNull LinearLayout llRight, @NonNull LinearLayout llSubscribeNotify,
      @NonNull LottieAnimationView lottieViewBubble, @NonNull LottieAnimationView lottieViewLike,
      @NonNull PcGirlRecommendView pcGirlView, @NonNull RelativeLayout rlGirlView,
      @NonNull ViewStub stubGirlGift, @NonNull TextView tvBubble, @NonNull TextView tvListName,
      @NonNull TextView tvLove, @NonNull MaterialCardView viewListAdd,
      @NonNull MaterialCardView viewListNoAds, @NonNull View viewLocalWindow,
      @NonNull ViewStub vsFilter, @NonNull TextView acceptCallButton, @NonNull ImageView bannerClose, @NonNull TextView behalfAnchorAccept, @NonNull LottieAnimationView chatterboxLottie, @NonNull TextView chatterboxText, @NonNull TextView discountPriceText, @NonNull FrameLayout fullVideoContainer, @NonNull View inputMask, @NonNull LinearLayout priceLayout, @NonNull TextView priceText, @NonNull LinearLayout recommendLayout, @NonNull PcGirlRecommendView recommendView, @NonNull FrameLayout smallVideoContainer, @NonNull LottieAnimationView specialEventView, @NonNull FrameLayout waitingLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnMinimize = btnMinimize;
    this.connectLayout = connectLayout;
    this.flContent = flContent;
    this.ivGift = ivGift;
    this.ivLeft = ivLeft;
    this.llAddList = llAddList;
    this.llFilterMale = llFilterMale;
    this.llRight = llRight;
    this.llSubscribeNotify = llSubscribeNotify;
    this.lottieViewBubble = lottieViewBubble;
    this.lottieViewLike = lottieViewLike;
    this.pcGirlView = pcGirlView;
    this.rlGirlView = rlGirlView;
    this.stubGirlGift = stubGirlGift;
    this.tvBubble = tvBubble;
    this.tvListName = tvListName;
    this.tvLove = tvLove;
    this.viewListAdd = viewListAdd;
    this.viewListNoAds = viewListNoAds;
    this.viewLocalWindow = viewLocalWindow;
    this.vsFilter = vsFilter;
    this.acceptCallButton = acceptCallButton;
    this.bannerClose = bannerClose;
    this.behalfAnchorAccept = behalfAnchorAccept;
    this.chatterboxLottie = chatterboxLottie;
    this.chatterboxText = chatterboxText;
    this.discountPriceText = discountPriceText;
    this.fullVideoContainer = fullVideoContainer;
    this.inputMask = inputMask;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.recommendLayout = recommendLayout;
    this.recommendView = recommendView;
    this.smallVideoContainer = smallVideoContainer;
    this.specialEventView = specialEventView;
    this.waitingLayout = waitingLayout;
  }

  /**
   * Narrows the View return type of the ViewBinding contract to FrameLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the root's layout_ attributes into LayoutParams, so
   * whoever later adds the root must supply them.
   */
  @NonNull
  public static ActVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only lets the inflater build LayoutParams of the parent's type;
   * attaching is done by hand afterwards so that bind always receives the layout root.
   */
  @NonNull
  public static ActVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558459, parent, false);
    // Passing true to the inflater instead would make it return parent rather than the layout
    // root, and bind would then search from the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: a view from another tree fails at the first absent
   * id, or with ClassCastException where an id exists under a different view type.
   */
  @NonNull
  public static ActVideoCallBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A successful run returns from inside the block, so the code after it runs only when a lookup
    // failed.
    missingId: {
      // id is overwritten before each lookup, so at the throw it holds the failing one; for
      // example, if banner is found but btnMinimize is not, id still equals btnMinimize's value
      // when the break runs.
      id = 2131362349;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = 2131362380;
      ImageView btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }

      id = 2131362738;
      // Found as a plain View first so a missing connect view is reported through the same throw;
      // only a found view reaches the nested bind.
      View connectLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectLayout == null) {
        break missingId;
      }
      FragVideoCallConnectBinding binding_connectLayout = FragVideoCallConnectBinding.bind(connectLayout);

      id = 2131362743;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = 2131362888;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = 2131363145;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = 2131363180;
      LinearLayout llAddList = ViewBindings.findChildViewById(rootView, id);
      if (llAddList == null) {
        break missingId;
      }

      id = 2131363197;
      LinearLayout llFilterMale = ViewBindings.findChildViewById(rootView, id);
      if (llFilterMale == null) {
        break missingId;
      }

      id = 2131363280;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = 2131363474;
      LinearLayout llSubscribeNotify = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribeNotify == null) {
        break missingId;
      }

      id = 2131363491;
      LottieAnimationView lottieViewBubble = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewBubble == null) {
        break missingId;
      }

      id = 2131363519;
      LottieAnimationView lottieViewLike = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewLike == null) {
        break missingId;
      }

      id = 2131363885;
      PcGirlRecommendView pcGirlView = ViewBindings.findChildViewById(rootView, id);
      if (pcGirlView == null) {
        break missingId;
      }

      id = 2131364098;
      RelativeLayout rlGirlView = ViewBindings.findChildViewById(rootView, id);
      if (rlGirlView == null) {
        break missingId;
      }

      // A ViewStub stays findable only until it is inflated, because inflation removes it from its
      // parent; binding a tree whose stub was already inflated cannot find the stub here.
      id = 2131364296;
      ViewStub stubGirlGift = ViewBindings.findChildViewById(rootView, id);
      if (stubGirlGift == null) {
        break missingId;
      }

      id = 2131364573;
      TextView tvBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvBubble == null) {
        break missingId;
      }

      id = 2131364574;
      TextView tvListName = ViewBindings.findChildViewById(rootView, id);
      if (tvListName == null) {
        break missingId;
      }

      id = 2131365106;
      TextView tvLove = ViewBindings.findChildViewById(rootView, id);
      if (tvLove == null) {
        break missingId;
      }

      id = 2131365160;
      MaterialCardView viewListAdd = ViewBindings.findChildViewById(rootView, id);
      if (viewListAdd == null) {
        break missingId;
      }

      id = 2131365172;
      MaterialCardView viewListNoAds = ViewBindings.findChildViewById(rootView, id);
      if (viewListNoAds == null) {
        break missingId;
      }

      id = 2131365279;
      View viewLocalWindow = ViewBindings.findChildViewById(rootView, id);
      if (viewLocalWindow == null) {
        break missingId;
      }

      id = 2131365283;
      ViewStub vsFilter = ViewBindings.findChildViewById(rootView, id);
      if (vsFilter == null) {
        break missingId;
      }

      // From here on ids come from the imported R class instead of integer literals; both are int
      // constants and go through the same lookup.
      id = R.id.accept_call_button;
      TextView acceptCallButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptCallButton == null) {
        break missingId;
      }

      id = R.id.banner_close;
      ImageView bannerClose = ViewBindings.findChildViewById(rootView, id);
      if (bannerClose == null) {
        break missingId;
      }

      id = R.id.behalf_anchor_accept;
      TextView behalfAnchorAccept = ViewBindings.findChildViewById(rootView, id);
      if (behalfAnchorAccept == null) {
        break missingId;
      }

      id = R.id.chatterbox_lottie;
      LottieAnimationView chatterboxLottie = ViewBindings.findChildViewById(rootView, id);
      if (chatterboxLottie == null) {
        break missingId;
      }

      id = R.id.chatterbox_text;
      TextView chatterboxText = ViewBindings.findChildViewById(rootView, id);
      if (chatterboxText == null) {
        break missingId;
      }

      id = R.id.discount_price_text;
      TextView discountPriceText = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceText == null) {
        break missingId;
      }

      id = R.id.full_video_container;
      FrameLayout fullVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullVideoContainer == null) {
        break missingId;
      }

      id = R.id.input_mask;
      View inputMask = ViewBindings.findChildViewById(rootView, id);
      if (inputMask == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.recommend_layout;
      LinearLayout recommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.recommend_view;
      PcGirlRecommendView recommendView = ViewBindings.findChildViewById(rootView, id);
      if (recommendView == null) {
        break missingId;
      }

      id = R.id.small_video_container;
      FrameLayout smallVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallVideoContainer == null) {
        break missingId;
      }

      id = R.id.special_event_view;
      LottieAnimationView specialEventView = ViewBindings.findChildViewById(rootView, id);
      if (specialEventView == null) {
        break missingId;
      }

      id = R.id.waiting_layout;
      FrameLayout waitingLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitingLayout == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeded, so a root that is not a FrameLayout
      // raises ClassCastException instead of the missing-view message.
      return new ActVideoCallBinding((FrameLayout) rootView, banner, btnMinimize, binding_connectLayout,
          flContent, ivGift, ivLeft, llAddList, llFilterMale, llRight, llSubscribeNotify,
          lottieViewBubble, lottieViewLike, pcGirlView, rlGirlView, stubGirlGift, tvBubble,
          tvListName, tvLove, viewListAdd, viewListNoAds, viewLocalWindow, vsFilter,
          acceptCallButton, bannerClose, behalfAnchorAccept, chatterboxLottie, chatterboxText, discountPriceText, fullVideoContainer, inputMask, priceLayout, priceText, recommendLayout, recommendView, smallVideoContainer, specialEventView, waitingLayout);
    }
    // getResourceName returns the package:type/entry form, so the message names the id readably;
    // an id unknown to the resources would make this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so a missing view surfaces with the same exception type as
    // a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
