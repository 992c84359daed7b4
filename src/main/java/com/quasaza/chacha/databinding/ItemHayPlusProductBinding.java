package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

/**
 * Binds item_hay_plus_product.
 */
public final class ItemHayPlusProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutProduct;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivGrossPrice;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final View viewDiscount;

  private ItemHayPlusProductBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutProduct, @NonNull ImageView ivSelect, @NonNull ImageView ivGrossPrice, @NonNull TextView tvPeriod, @NonNull TextView tvUnit, @NonNull TextView tvPrice, @NonNull TextView tvDiscount, @NonNull View viewDiscount) {
    this.rootView = rootView;
    this.layoutProduct = layoutProduct;
    this.ivSelect = ivSelect;
    this.ivGrossPrice = ivGrossPrice;
    this.tvPeriod = tvPeriod;
    this.tvUnit = tvUnit;
    this.tvPrice = tvPrice;
    this.tvDiscount = tvDiscount;
    this.viewDiscount = viewDiscount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHayPlusProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHayPlusProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hay_plus_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHayPlusProductBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.layout_product;
      LinearLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
      if (layoutProduct == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_gross_price;
      ImageView ivGrossPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivGrossPrice == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.view_discount;
      View viewDiscount = ViewBindings.findChildViewById(rootView, id);
      if (viewDiscount == null) {
        break missingId;
      }

      return new ItemHayPlusProductBinding((FrameLayout) rootView, layoutProduct, ivSelect, ivGrossPrice, tvPeriod, tvUnit, tvPrice, tvDiscount, viewDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
