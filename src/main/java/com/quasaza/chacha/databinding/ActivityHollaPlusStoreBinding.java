/*
 * Holds references to every view of the activity_holla_plus_store layout, whose root is a
 * RelativeLayout rather than a LinearLayout. inflate creates the tree, and bind walks 37 ids one
 * after another. The latest id is kept in a single variable. The first null ends the walk, and
 * that id becomes a resource name in a NullPointerException. Only when every lookup succeeds is
 * the constructor called, with arguments in the same order as the fields, so a holder is either
 * complete or never created.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.view.HorizontalSvipViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityHollaPlusStoreBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, and getRoot returns that same type, so callers can use RelativeLayout
   * methods on the root without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First of 37 child views. Each is found by its own id in bind, and none is optional: any one
   * missing stops the whole bind.
   */
  @NonNull
  public final LinearLayout topLayout;

  /**
   * Found under holla_plus_title_view, an id that does not match the field name.
   */
  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final LinearLayout ticketLayout;

  @NonNull
  public final LinearLayout bonusLayout;

  /**
   * One of two HorizontalSvipViewPager fields. This one comes from svip_pager, and
   * productViewPager comes from product_view_pager.
   */
  @NonNull
  public final HorizontalSvipViewPager svipPager;

  /**
   * Found under holla_plus_tab_layout, not under an id named after the field.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView buyText;

  @NonNull
  public final TextView restoreText;

  @NonNull
  public final ImageView crownImage;

  @NonNull
  public final TextView noteText;

  /**
   * The four dividers are typed as plain View, so any view class under those ids passes the lookup
   * without a cast failure.
   */
  @NonNull
  public final View dividerOne;

  /**
   * Its id is dividerTwo, written in camelCase, unlike divider_one, divider_three and
   * divider_four.
   */
  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerFour;

  /**
   * From here on, field names follow their ids word for word in camelCase. For example, tvVipTab
   * comes from tv_vip_tab and llTabSvip from ll_tab_svip.
   */
  @NonNull
  public final TextView tvVipTab;

  @NonNull
  public final TextView tvSvipTab;

  @NonNull
  public final LinearLayout llTabVip;

  @NonNull
  public final LinearLayout llTabSvip;

  @NonNull
  public final HorizontalSvipViewPager productViewPager;

  @NonNull
  public final TextView tvPayBtn;

  @NonNull
  public final TextView tvProductDes;

  @NonNull
  public final LinearLayout llExpirationData;

  @NonNull
  public final TextView tvExpirationTime;

  @NonNull
  public final TextView tvExpiration;

  /**
   * Typed FrameLayout, so the view under btn_pay must be a FrameLayout or a subclass of it. A view
   * of another class there fails the cast during bind.
   */
  @NonNull
  public final FrameLayout btnPay;

  /**
   * Takes 38 views in the same order as the field declarations. Many parameters share a type, such
   * as TextView and LinearLayout, so swapping two of them still compiles. The call in bind must
   * therefore stay aligned with this list.
   */
  private ActivityHollaPlusStoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout topLayout, @NonNull CustomTitleView titleView,
      @NonNull ImageView backImage, @NonNull RecyclerView productList,
      @NonNull LinearLayout vipLayout, @NonNull LinearLayout coinLayout,
      @NonNull LinearLayout ticketLayout, @NonNull LinearLayout bonusLayout,
      @NonNull HorizontalSvipViewPager svipPager, @NonNull TabLayout tabLayout,
      @NonNull TextView titleText, @NonNull TextView priceText,
      @NonNull TextView originalPriceText, @NonNull TextView discountText,
      @NonNull TextView subtitleText, @NonNull TextView descriptionText,
      @NonNull TextView footerText, @NonNull ImageView badgeImage, @NonNull TextView buyText,
      @NonNull TextView restoreText, @NonNull ImageView crownImage, @NonNull TextView noteText,
      @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull View dividerThree,
      @NonNull View dividerFour, @NonNull TextView tvVipTab, @NonNull TextView tvSvipTab, @NonNull LinearLayout llTabVip, @NonNull LinearLayout llTabSvip, @NonNull HorizontalSvipViewPager productViewPager, @NonNull TextView tvPayBtn, @NonNull TextView tvProductDes, @NonNull LinearLayout llExpirationData, @NonNull TextView tvExpirationTime, @NonNull TextView tvExpiration, @NonNull FrameLayout btnPay) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.titleView = titleView;
    this.backImage = backImage;
    this.productList = productList;
    this.vipLayout = vipLayout;
    this.coinLayout = coinLayout;
    this.ticketLayout = ticketLayout;
    this.bonusLayout = bonusLayout;
    this.svipPager = svipPager;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.discountText = discountText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.badgeImage = badgeImage;
    this.buyText = buyText;
    this.restoreText = restoreText;
    this.crownImage = crownImage;
    this.noteText = noteText;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.tvVipTab = tvVipTab;
    this.tvSvipTab = tvSvipTab;
    this.llTabVip = llTabVip;
    this.llTabSvip = llTabSvip;
    this.productViewPager = productViewPager;
    this.tvPayBtn = tvPayBtn;
    this.tvProductDes = tvProductDes;
    this.llExpirationData = llExpirationData;
    this.tvExpirationTime = tvExpirationTime;
    this.tvExpiration = tvExpiration;
    this.btnPay = btnPay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHollaPlusStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHollaPlusStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only shapes the layout params. Attaching
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_holla_plus_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHollaPlusStoreBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order decides which id the exception names when several are missing. If both
      // price_text and btn_pay are absent, the walk stops at price_text and never checks btn_pay.
      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.holla_plus_title_view;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.coin_layout;
      LinearLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.ticket_layout;
      LinearLayout ticketLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketLayout == null) {
        break missingId;
      }

      id = R.id.bonus_layout;
      LinearLayout bonusLayout = ViewBindings.findChildViewById(rootView, id);
      if (bonusLayout == null) {
        break missingId;
      }

      // The type is resolved at assignment, so a view of another class under svip_pager passes the
      // null check but throws ClassCastException.
      id = R.id.svip_pager;
      HorizontalSvipViewPager svipPager = ViewBindings.findChildViewById(rootView, id);
      if (svipPager == null) {
        break missingId;
      }

      id = R.id.holla_plus_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.original_price_text;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.buy_text;
      TextView buyText = ViewBindings.findChildViewById(rootView, id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.restore_text;
      TextView restoreText = ViewBindings.findChildViewById(rootView, id);
      if (restoreText == null) {
        break missingId;
      }

      id = R.id.crown_image;
      ImageView crownImage = ViewBindings.findChildViewById(rootView, id);
      if (crownImage == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The dividers are declared as View, so these four lookups can fail only by being absent,
      // never by type.
      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.dividerTwo;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.divider_four;
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      id = R.id.tv_vip_tab;
      TextView tvVipTab = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTab == null) {
        break missingId;
      }

      id = R.id.tv_svip_tab;
      TextView tvSvipTab = ViewBindings.findChildViewById(rootView, id);
      if (tvSvipTab == null) {
        break missingId;
      }

      id = R.id.ll_tab_vip;
      LinearLayout llTabVip = ViewBindings.findChildViewById(rootView, id);
      if (llTabVip == null) {
        break missingId;
      }

      id = R.id.ll_tab_svip;
      LinearLayout llTabSvip = ViewBindings.findChildViewById(rootView, id);
      if (llTabSvip == null) {
        break missingId;
      }

      id = R.id.product_view_pager;
      HorizontalSvipViewPager productViewPager = ViewBindings.findChildViewById(rootView, id);
      if (productViewPager == null) {
        break missingId;
      }

      id = R.id.tv_pay_btn;
      TextView tvPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPayBtn == null) {
        break missingId;
      }

      id = R.id.tv_product_des;
      TextView tvProductDes = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDes == null) {
        break missingId;
      }

      id = R.id.ll_expiration_data;
      LinearLayout llExpirationData = ViewBindings.findChildViewById(rootView, id);
      if (llExpirationData == null) {
        break missingId;
      }

      id = R.id.tv_expiration_time;
      TextView tvExpirationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationTime == null) {
        break missingId;
      }

      id = R.id.tv_expiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      // This is the last lookup. If only btn_pay is missing, all 36 earlier views were found and
      // then discarded, and the message names btn_pay.
      id = R.id.btn_pay;
      FrameLayout btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list. The root is cast to
      // RelativeLayout, which throws ClassCastException if the layout's root is of another class.
      return new ActivityHollaPlusStoreBinding((RelativeLayout) rootView, topLayout, titleView,
          backImage, productList, vipLayout, coinLayout, ticketLayout, bonusLayout, svipPager,
          tabLayout, titleText, priceText, originalPriceText, discountText, subtitleText,
          descriptionText, footerText, badgeImage, buyText, restoreText, crownImage, noteText,
          dividerOne, dividerTwo, dividerThree, dividerFour, tvVipTab, tvSvipTab, llTabVip, llTabSvip, productViewPager, tvPayBtn, tvProductDes, llExpirationData, tvExpirationTime, tvExpiration, btnPay);
    }
    // id holds the value set just before the failing lookup, and getResourceName gives its
    // package-qualified entry name. For example, a missing second divider reports
    // com.quasaza.chacha:id/dividerTwo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
