/*
 * Binds a limited-offer product dialog rooted at a FrameLayout. inflate builds the view tree, and
 * bind resolves eighteen child views plus one included layout, which it wraps in its own
 * ItemLimitProductBinding. The first eleven lookups use literal ids and the last eight use R.id
 * constants. Every lookup must succeed; the first one that fails ends binding with a
 * NullPointerException naming its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;

import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.quasaza.chacha.app.view.StrokeTextView;

public final class DialogOneLifeLimitProductLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultBtnTextView confirmButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView imageView;

  /**
   * itemLayout holds a nested binding rather than a view; the included layout's root and children
   * are reached through it.
   */
  @NonNull
  public final ItemLimitProductBinding itemLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final StrokeTextView strokeTitleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLimitTag;

  @NonNull
  public final ImageView ivLimitBanner;

  @NonNull
  public final TextView tvLocalPriceTip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final LinearLayout llCountdown;

  /**
   * The constructor stores fields in a different order from its parameters. Each assignment is
   * independent, so that order has no effect.
   */
  private DialogOneLifeLimitProductLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultBtnTextView confirmButton, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayout firstLinearLayout, @NonNull TextView footerText,
      @NonNull ImageView imageView, @NonNull ItemLimitProductBinding itemLayout,
      @NonNull TextView priceText, @NonNull LinearLayout secondLinearLayout,
      @NonNull StrokeTextView strokeTitleText, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull TextView tvDiscount, @NonNull TextView tvLimitTag, @NonNull ImageView ivLimitBanner, @NonNull TextView tvLocalPriceTip, @NonNull ImageView ivClose, @NonNull TextView tvBuy, @NonNull TextView tvCountdown, @NonNull LinearLayout llCountdown) {
    this.llCountdown = llCountdown;
    this.tvCountdown = tvCountdown;
    this.tvBuy = tvBuy;
    this.ivClose = ivClose;
    this.tvLocalPriceTip = tvLocalPriceTip;
    this.ivLimitBanner = ivLimitBanner;
    this.tvLimitTag = tvLimitTag;
    this.tvDiscount = tvDiscount;
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.firstLinearLayout = firstLinearLayout;
    this.footerText = footerText;
    this.imageView = imageView;
    this.itemLayout = itemLayout;
    this.priceText = priceText;
    this.secondLinearLayout = secondLinearLayout;
    this.strokeTitleText = strokeTitleText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOneLifeLimitProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and no attachment, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneLifeLimitProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets it supply layout parameters while the view
    // stays detached. When attachToParent is true, parent must not be null, because addView is
    // then called on it.
    View root = inflater.inflate(2131558753, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneLifeLimitProductLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup below breaks to the error path on null, leaving id at the failed view's id. The
    // later R.id lookups therefore run only when all the literal-id views and the included layout
    // were found.
    missingId: {
      id = 2131362392;
      DefaultBtnTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131362394;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362707;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363262;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = 2131363341;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = 2131363438;
      // The included layout is fetched as a plain View and wrapped in its own binding only
      // afterwards.
      View itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }
      // Binding of the included layout happens here, before the remaining lookups. Any exception
      // it raises leaves this method before the views below are checked.
      ItemLimitProductBinding itemLayoutBinding = ItemLimitProductBinding.bind(itemLayout);

      id = 2131364509;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131364540;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131364689;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364762;
      StrokeTextView strokeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (strokeTitleText == null) {
        break missingId;
      }

      id = 2131365060;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // From here on the ids come from R class constants instead of literals. Each lookup still
      // sets id first, so a missing view is reported by name in the same way.
      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }
      id = R.id.tv_limit_tag;
      TextView tvLimitTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitTag == null) {
        break missingId;
      }
      id = R.id.iv_limit_banner;
      ImageView ivLimitBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivLimitBanner == null) {
        break missingId;
      }
      id = R.id.tv_local_price_tip;
      TextView tvLocalPriceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalPriceTip == null) {
        break missingId;
      }
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }
      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }
      id = R.id.ll_countdown;
      LinearLayout llCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llCountdown == null) {
        break missingId;
      }









      // Arguments follow the constructor's parameter order, not the lookup order. The itemLayout
      // parameter is filled by itemLayoutBinding, not by the raw included view.
      return new DialogOneLifeLimitProductLayoutBinding((FrameLayout) rootView, confirmButton,
          contentLayout, firstLinearLayout, footerText, imageView, itemLayoutBinding, priceText,
          secondLinearLayout, strokeTitleText, subtitleText, titleText, tvDiscount, tvLimitTag, ivLimitBanner, tvLocalPriceTip, ivClose, tvBuy, tvCountdown, llCountdown);
    }
    // id holds the last value set before the break. If tvBuy is missing, for example, it holds
    // R.id.tv_buy, and getResourceName yields that entry's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
