/*
 * Gives typed final references to the views of one layout, filled in a single pass by bind.
 * inflate builds the tree from a layout resource and passes its root to bind, which looks up each
 * id in order and returns an instance only when all are found; otherwise it throws with the first
 * missing id's name. The root is exposed twice, as rootView through getRoot and as
 * flBannerAdsLayout, so both names reach the same FrameLayout. Ids come from three sources:
 * integer literals, the imported R class, and com.quasaza.chacha.R written out in full.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.ironsource.sdk.mediation.R;
import com.jude.rollviewpager.RollPagerView;

/**
 * Fields are final and set once in the constructor; an instance keeps every bound view reachable
 * for as long as the instance itself is reachable.
 */
public final class ActVipStoreLayoutBinding implements ViewBinding {
  /**
   * Same object as flBannerAdsLayout; bind passes the one cast root into both constructor slots.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * Not found by id: this is the root itself, so changes made through it, such as visibility or
   * padding, affect the whole tree.
   */
  @NonNull
  public final FrameLayout flBannerAdsLayout;

  @NonNull
  public final ImageView ivVipDesIcon;

  @NonNull
  public final LinearLayout llBtnLayout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LinearLayout llServiceAgreement;

  @NonNull
  public final LinearLayout llSubAction;

  @NonNull
  public final LinearLayout llSubGpTip;

  @NonNull
  public final CustomTitleView normalTitleView;

  /**
   * One of two RecyclerView fields, the other being primeProductList under its own id; each needs
   * its own LayoutManager and adapter before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvLoadingTip;

  @NonNull
  public final TextView tvPaymentAgreement;

  @NonNull
  public final TextView tvPaymentAgreementHint;

  @NonNull
  public final TextView tvSubBtnBuy;

  /**
   * Typed as DefaultBtnTextView, unlike tvSubBtnText1 to tvSubBtnText5, which are plain TextViews,
   * so its subclass methods are reachable here without a cast.
   */
  @NonNull
  public final DefaultBtnTextView tvSubBtnText;

  @NonNull
  public final TextView tvSubBtnText1;

  @NonNull
  public final TextView tvSubBtnText2;

  @NonNull
  public final TextView tvSubBtnText3;

  @NonNull
  public final TextView tvSubBtnText4;

  @NonNull
  public final TextView tvSubBtnText5;

  @NonNull
  public final FrameLayout vg3d;

  @NonNull
  public final DefaultBtnTextView vg3dBtnText;

  @NonNull
  public final TextView vg3dTvTittle;

  /**
   * Separate from bannerView; both are RollPagerView instances found under different ids.
   */
  @NonNull
  public final RollPagerView vgRollPage;

  /**
   * Like every ViewStub field here, this keeps pointing at the stub after inflate(); the inflated
   * view must be taken from the value inflate() returns.
   */
  @NonNull
  public final ViewStub vgSubInit;

  @NonNull
  public final ViewStub vgSubLoad;

  @NonNull
  public final FrameLayout backgroundView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RollPagerView bannerView;

  @NonNull
  public final LinearLayout vipStatusLayout;

  @NonNull
  public final TextView subscribedTag;

  @NonNull
  public final TextView planTitleText;

  @NonNull
  public final TextView planDescText;

  @NonNull
  public final TextView collectCoinsButton;

  @NonNull
  public final LinearLayout purchaseLayout;

  @NonNull
  public final RecyclerView primeProductList;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView freeTrialText;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout regionVipLayout;

  @NonNull
  public final TextView regionVipTitleText;

  @NonNull
  public final TextView gemsLeftText;

  @NonNull
  public final TextView regionVipButton;

  @NonNull
  public final TextView extraInfoText;

  /**
   * ViewStub again: the reference stays on the removed stub after inflation, and inflating it a
   * second time is not possible because it no longer has a parent.
   */
  @NonNull
  public final ViewStub getCoinsStub;

  @NonNull
  public final ViewStub freePopStub;

  /**
   * Private, so only bind creates instances, and only after every lookup returned non-null; the
   * first and third parameters receive the same FrameLayout.
   */
  private ActVipStoreLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView textView,
      @NonNull FrameLayout flBannerAdsLayout, @NonNull ImageView ivVipDesIcon,
      @NonNull LinearLayout llBtnLayout, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llContentLayout, @NonNull LinearLayout llServiceAgreement,
      @NonNull LinearLayout llSubAction, @NonNull LinearLayout llSubGpTip,
      @NonNull CustomTitleView normalTitleView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvLoadingTip, @NonNull TextView tvPaymentAgreement,
      @NonNull TextView tvPaymentAgreementHint, @NonNull TextView tvSubBtnBuy,
      @NonNull DefaultBtnTextView tvSubBtnText, @NonNull TextView tvSubBtnText1,
      @NonNull TextView tvSubBtnText2, @NonNull TextView tvSubBtnText3,
      @NonNull TextView tvSubBtnText4, @NonNull TextView tvSubBtnText5, @NonNull FrameLayout vg3d,
      @NonNull DefaultBtnTextView vg3dBtnText, @NonNull TextView vg3dTvTittle,
      @NonNull RollPagerView vgRollPage, @NonNull ViewStub vgSubInit,
      @NonNull ViewStub vgSubLoad, @NonNull FrameLayout backgroundView, @NonNull LinearLayout contentLayout, @NonNull CustomTitleView titleView, @NonNull ImageView closeButton, @NonNull RollPagerView bannerView, @NonNull LinearLayout vipStatusLayout, @NonNull TextView subscribedTag, @NonNull TextView planTitleText, @NonNull TextView planDescText, @NonNull TextView collectCoinsButton, @NonNull LinearLayout purchaseLayout, @NonNull RecyclerView primeProductList, @NonNull TextView priceText, @NonNull TextView freeTrialText, @NonNull TextView buyButton, @NonNull LinearLayout loadingLayout, @NonNull LinearLayout regionVipLayout, @NonNull TextView regionVipTitleText, @NonNull TextView gemsLeftText, @NonNull TextView regionVipButton, @NonNull TextView extraInfoText, @NonNull ViewStub getCoinsStub, @NonNull ViewStub freePopStub) {
    this.rootView = rootView;
    this.textView = textView;
    this.flBannerAdsLayout = flBannerAdsLayout;
    this.ivVipDesIcon = ivVipDesIcon;
    this.llBtnLayout = llBtnLayout;
    this.llContent = llContent;
    this.llContentLayout = llContentLayout;
    this.llServiceAgreement = llServiceAgreement;
    this.llSubAction = llSubAction;
    this.llSubGpTip = llSubGpTip;
    this.normalTitleView = normalTitleView;
    this.recyclerView = recyclerView;
    this.tvLoadingTip = tvLoadingTip;
    this.tvPaymentAgreement = tvPaymentAgreement;
    this.tvPaymentAgreementHint = tvPaymentAgreementHint;
    this.tvSubBtnBuy = tvSubBtnBuy;
    this.tvSubBtnText = tvSubBtnText;
    this.tvSubBtnText1 = tvSubBtnText1;
    this.tvSubBtnText2 = tvSubBtnText2;
    this.tvSubBtnText3 = tvSubBtnText3;
    this.tvSubBtnText4 = tvSubBtnText4;
    this.tvSubBtnText5 = tvSubBtnText5;
    this.vg3d = vg3d;
    this.vg3dBtnText = vg3dBtnText;
    this.vg3dTvTittle = vg3dTvTittle;
    this.vgRollPage = vgRollPage;
    this.vgSubInit = vgSubInit;
    this.vgSubLoad = vgSubLoad;
    this.backgroundView = backgroundView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.closeButton = closeButton;
    this.bannerView = bannerView;
    this.vipStatusLayout = vipStatusLayout;
    this.subscribedTag = subscribedTag;
    this.planTitleText = planTitleText;
    this.planDescText = planDescText;
    this.collectCoinsButton = collectCoinsButton;
    this.purchaseLayout = purchaseLayout;
    this.primeProductList = primeProductList;
    this.priceText = priceText;
    this.freeTrialText = freeTrialText;
    this.buyButton = buyButton;
    this.loadingLayout = loadingLayout;
    this.regionVipLayout = regionVipLayout;
    this.regionVipTitleText = regionVipTitleText;
    this.gemsLeftText = gemsLeftText;
    this.regionVipButton = regionVipButton;
    this.extraInfoText = extraInfoText;
    this.getCoinsStub = getCoinsStub;
    this.freePopStub = freePopStub;
  }

  /**
   * Narrows the View return type of the ViewBinding contract to FrameLayout; the value is
   * identical to flBannerAdsLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the root's layout_ attributes into LayoutParams, so
   * the code that later adds this root has to supply them.
   */
  @NonNull
  public static ActVipStoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; when attachToParent is true the root is added by hand afterwards,
   * because inflating with attach true would return parent instead of the layout root that bind
   * needs.
   */
  @NonNull
  public static ActVipStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558460, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout root of this layout; a view from another tree fails at the
   * first absent id, or with ClassCastException where an id exists under a different view type.
   */
  @NonNull
  public static ActVipStoreLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Success returns from inside the block, so the lines after it run only on a failed lookup,
    // with id still set to the view that was missing.
    missingId: {
      id = 2131362560;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, and placed after the first lookup, so a missing
      // textView is reported before a root of the wrong type raises ClassCastException here.
      FrameLayout flBannerAdsLayout = (FrameLayout) rootView;

      id = 2131363131;
      ImageView ivVipDesIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVipDesIcon == null) {
        break missingId;
      }

      id = 2131363254;
      LinearLayout llBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLayout == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is neither a literal nor from com.quasaza.chacha.R; it is
      // read from the imported R class, which lives in a different package.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = 2131363281;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = 2131363319;
      LinearLayout llServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llServiceAgreement == null) {
        break missingId;
      }

      id = 2131363422;
      LinearLayout llSubAction = ViewBindings.findChildViewById(rootView, id);
      if (llSubAction == null) {
        break missingId;
      }

      id = 2131363423;
      LinearLayout llSubGpTip = ViewBindings.findChildViewById(rootView, id);
      if (llSubGpTip == null) {
        break missingId;
      }

      id = 2131363905;
      CustomTitleView normalTitleView = ViewBindings.findChildViewById(rootView, id);
      if (normalTitleView == null) {
        break missingId;
      }

      // The lookups do not depend on each other; their order only decides which id is reported,
      // e.g. with both recyclerView and priceText absent, only recyclerView's id reaches the
      // message.
      id = 2131364153;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364575;
      TextView tvLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingTip == null) {
        break missingId;
      }

      id = 2131364576;
      TextView tvPaymentAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAgreement == null) {
        break missingId;
      }

      id = 2131364644;
      TextView tvPaymentAgreementHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAgreementHint == null) {
        break missingId;
      }

      id = 2131364645;
      TextView tvSubBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvSubBtnBuy == null) {
        break missingId;
      }

      id = 2131364673;
      DefaultBtnTextView tvSubBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvSubBtnText == null) {
        break missingId;
      }

      id = 2131364674;
      TextView tvSubBtnText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubBtnText1 == null) {
        break missingId;
      }

      id = 2131364675;
      TextView tvSubBtnText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubBtnText2 == null) {
        break missingId;
      }

      id = 2131364873;
      TextView tvSubBtnText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubBtnText3 == null) {
        break missingId;
      }

      id = 2131364972;
      TextView tvSubBtnText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubBtnText4 == null) {
        break missingId;
      }

      id = 2131364973;
      TextView tvSubBtnText5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubBtnText5 == null) {
        break missingId;
      }

      id = 2131365064;
      FrameLayout vg3d = ViewBindings.findChildViewById(rootView, id);
      if (vg3d == null) {
        break missingId;
      }

      id = 2131365065;
      DefaultBtnTextView vg3dBtnText = ViewBindings.findChildViewById(rootView, id);
      if (vg3dBtnText == null) {
        break missingId;
      }

      id = 2131365066;
      TextView vg3dTvTittle = ViewBindings.findChildViewById(rootView, id);
      if (vg3dTvTittle == null) {
        break missingId;
      }

      id = 2131365292;
      RollPagerView vgRollPage = ViewBindings.findChildViewById(rootView, id);
      if (vgRollPage == null) {
        break missingId;
      }

      // A ViewStub is findable only until it is inflated, since inflation removes it from its
      // parent; binding a tree whose stub was already inflated cannot find it here.
      id = 2131365304;
      ViewStub vgSubInit = ViewBindings.findChildViewById(rootView, id);
      if (vgSubInit == null) {
        break missingId;
      }

      id = 2131365305;
      ViewStub vgSubLoad = ViewBindings.findChildViewById(rootView, id);
      if (vgSubLoad == null) {
        break missingId;
      }

      // The app's own R is named in full from here on because the simple name R already refers to
      // the imported class.
      id = com.quasaza.chacha.R.id.backgroundView;
      FrameLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.titleView;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.bannerView;
      RollPagerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.vipStatusLayout;
      LinearLayout vipStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusLayout == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.subscribedTag;
      TextView subscribedTag = ViewBindings.findChildViewById(rootView, id);
      if (subscribedTag == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.planTitleText;
      TextView planTitleText = ViewBindings.findChildViewById(rootView, id);
      if (planTitleText == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.planDescText;
      TextView planDescText = ViewBindings.findChildViewById(rootView, id);
      if (planDescText == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.collectCoinsButton;
      TextView collectCoinsButton = ViewBindings.findChildViewById(rootView, id);
      if (collectCoinsButton == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.purchaseLayout;
      LinearLayout purchaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLayout == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.primeProductList;
      RecyclerView primeProductList = ViewBindings.findChildViewById(rootView, id);
      if (primeProductList == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.freeTrialText;
      TextView freeTrialText = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialText == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.buyButton;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.regionVipLayout;
      LinearLayout regionVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (regionVipLayout == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.regionVipTitleText;
      TextView regionVipTitleText = ViewBindings.findChildViewById(rootView, id);
      if (regionVipTitleText == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.gemsLeftText;
      TextView gemsLeftText = ViewBindings.findChildViewById(rootView, id);
      if (gemsLeftText == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.regionVipButton;
      TextView regionVipButton = ViewBindings.findChildViewById(rootView, id);
      if (regionVipButton == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.extraInfoText;
      TextView extraInfoText = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoText == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.getCoinsStub;
      ViewStub getCoinsStub = ViewBindings.findChildViewById(rootView, id);
      if (getCoinsStub == null) {
        break missingId;
      }

      id = com.quasaza.chacha.R.id.freePopStub;
      ViewStub freePopStub = ViewBindings.findChildViewById(rootView, id);
      if (freePopStub == null) {
        break missingId;
      }

      // flBannerAdsLayout already holds the cast root, so it fills both the root slot and its own
      // field with no second cast.
      return new ActVipStoreLayoutBinding(flBannerAdsLayout, textView, flBannerAdsLayout,
          ivVipDesIcon, llBtnLayout, llContent, llContentLayout, llServiceAgreement, llSubAction,
          llSubGpTip, normalTitleView, recyclerView, tvLoadingTip, tvPaymentAgreement,
          tvPaymentAgreementHint, tvSubBtnBuy, tvSubBtnText, tvSubBtnText1, tvSubBtnText2,
          tvSubBtnText3, tvSubBtnText4, tvSubBtnText5, vg3d, vg3dBtnText, vg3dTvTittle,
          vgRollPage, vgSubInit, vgSubLoad, backgroundView, contentLayout, titleView, closeButton, bannerView, vipStatusLayout, subscribedTag, planTitleText, planDescText, collectCoinsButton, purchaseLayout, primeProductList, priceText, freeTrialText, buyButton, loadingLayout, regionVipLayout, regionVipTitleText, gemsLeftText, regionVipButton, extraInfoText, getCoinsStub, freePopStub);
    }
    // getResourceName returns the package:type/entry form of the id; an id unknown to the
    // resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so a missing view surfaces with the same exception type as
    // a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
