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
 * Binds item_hay_plus_list_des.
 */
public final class ItemHayPlusListDesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout llPlus;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llSplus;

  @NonNull
  public final TextView tvSvip;

  @NonNull
  public final ImageView ivSvip;

  @NonNull
  public final LinearLayout llVipDes;

  private ItemHayPlusListDesBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle, @NonNull LinearLayout llPlus, @NonNull TextView tvPlus, @NonNull ImageView ivVip, @NonNull LinearLayout llSplus, @NonNull TextView tvSvip, @NonNull ImageView ivSvip, @NonNull LinearLayout llVipDes) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.llPlus = llPlus;
    this.tvPlus = tvPlus;
    this.ivVip = ivVip;
    this.llSplus = llSplus;
    this.tvSvip = tvSvip;
    this.ivSvip = ivSvip;
    this.llVipDes = llVipDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHayPlusListDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHayPlusListDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hay_plus_list_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHayPlusListDesBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ll_plus;
      LinearLayout llPlus = ViewBindings.findChildViewById(rootView, id);
      if (llPlus == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_splus;
      LinearLayout llSplus = ViewBindings.findChildViewById(rootView, id);
      if (llSplus == null) {
        break missingId;
      }

      id = R.id.tv_svip;
      TextView tvSvip = ViewBindings.findChildViewById(rootView, id);
      if (tvSvip == null) {
        break missingId;
      }

      id = R.id.iv_svip;
      ImageView ivSvip = ViewBindings.findChildViewById(rootView, id);
      if (ivSvip == null) {
        break missingId;
      }

      id = R.id.ll_vip_des;
      LinearLayout llVipDes = ViewBindings.findChildViewById(rootView, id);
      if (llVipDes == null) {
        break missingId;
      }

      return new ItemHayPlusListDesBinding((FrameLayout) rootView, tvTitle, llPlus, tvPlus, ivVip, llSplus, tvSvip, ivSvip, llVipDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
