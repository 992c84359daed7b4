package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;

/**
 * View binding of R.layout.item_gift_view: the views its callers read.
 */
public final class ItemGiftViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final View ivGem;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvBoughtCount;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final View llPrice;

  @NonNull
  public final TextView tvCountDown;

  private ItemGiftViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGiftIcon,
      @NonNull TextView tvTitle,
      @NonNull TextView tvSubtitle,
      @NonNull View ivGem,
      @NonNull ImageView ivLabel,
      @NonNull TextView tvLabel,
      @NonNull TextView tvBoughtCount,
      @NonNull TextView tvOriginalPrice,
      @NonNull View llPrice,
      @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.ivGiftIcon = ivGiftIcon;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.ivGem = ivGem;
    this.ivLabel = ivLabel;
    this.tvLabel = tvLabel;
    this.tvBoughtCount = tvBoughtCount;
    this.tvOriginalPrice = tvOriginalPrice;
    this.llPrice = llPrice;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_gem;
      View ivGem = ViewBindings.findChildViewById(rootView, id);
      if (ivGem == null) {
        break missingId;
      }

      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_bought_count;
      TextView tvBoughtCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBoughtCount == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.ll_price;
      View llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      return new ItemGiftViewBinding((LinearLayout) rootView, ivGiftIcon, tvTitle, tvSubtitle, ivGem, ivLabel, tvLabel, tvBoughtCount, tvOriginalPrice, llPrice, tvCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
