package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;

/**
 * View binding of R.layout.item_product_voucher_ticket_layout: the views its callers read.
 */
public final class ItemProductVoucherTicketLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDisPrice;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final TextView tvOrderOverPrice;

  @NonNull
  public final View viewContent;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvValidTime;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final ImageView ivStamp;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final View ivFrame;

  @NonNull
  public final View ivExpired;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvTrialDays;

  @NonNull
  public final View invalidMask;

  @NonNull
  public final View invalidTip;

  private ItemProductVoucherTicketLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCountDown,
      @NonNull TextView tvDisPrice,
      @NonNull TextView tvExpireTime,
      @NonNull TextView tvOrderOverPrice,
      @NonNull View viewContent,
      @NonNull ImageView ivStatus,
      @NonNull TextView tvDiscount,
      @NonNull TextView tvValidTime,
      @NonNull View contentLayout,
      @NonNull ImageView ivStamp,
      @NonNull TextView tvCountdown,
      @NonNull View ivFrame,
      @NonNull View ivExpired,
      @NonNull TextView tvTitle,
      @NonNull TextView tvUse,
      @NonNull TextView tvTrialDays,
      @NonNull View invalidMask,
      @NonNull View invalidTip) {
    this.rootView = rootView;
    this.tvCountDown = tvCountDown;
    this.tvDisPrice = tvDisPrice;
    this.tvExpireTime = tvExpireTime;
    this.tvOrderOverPrice = tvOrderOverPrice;
    this.viewContent = viewContent;
    this.ivStatus = ivStatus;
    this.tvDiscount = tvDiscount;
    this.tvValidTime = tvValidTime;
    this.contentLayout = contentLayout;
    this.ivStamp = ivStamp;
    this.tvCountdown = tvCountdown;
    this.ivFrame = ivFrame;
    this.ivExpired = ivExpired;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
    this.tvTrialDays = tvTrialDays;
    this.invalidMask = invalidMask;
    this.invalidTip = invalidTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductVoucherTicketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductVoucherTicketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_voucher_ticket_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductVoucherTicketLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_dis_price;
      TextView tvDisPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDisPrice == null) {
        break missingId;
      }

      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tv_order_over_price;
      TextView tvOrderOverPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderOverPrice == null) {
        break missingId;
      }

      id = R.id.view_content;
      View viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_valid_time;
      TextView tvValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidTime == null) {
        break missingId;
      }

      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_stamp;
      ImageView ivStamp = ViewBindings.findChildViewById(rootView, id);
      if (ivStamp == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      View ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_expired;
      View ivExpired = ViewBindings.findChildViewById(rootView, id);
      if (ivExpired == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_trial_days;
      TextView tvTrialDays = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialDays == null) {
        break missingId;
      }

      id = R.id.invalid_mask;
      View invalidMask = ViewBindings.findChildViewById(rootView, id);
      if (invalidMask == null) {
        break missingId;
      }

      id = R.id.invalid_tip;
      View invalidTip = ViewBindings.findChildViewById(rootView, id);
      if (invalidTip == null) {
        break missingId;
      }

      return new ItemProductVoucherTicketLayoutBinding((LinearLayout) rootView, tvCountDown, tvDisPrice, tvExpireTime, tvOrderOverPrice, viewContent, ivStatus, tvDiscount, tvValidTime, contentLayout, ivStamp, tvCountdown, ivFrame, ivExpired, tvTitle, tvUse, tvTrialDays, invalidMask, invalidTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
