/*
 * Fills twelve view fields of a GiftItemView from its layout and clears them again on unbind. No
 * listeners are attached here, so any interaction is left to the item view itself. Lookups run in
 * the order written, and the first missing or wrongly typed view aborts binding with an
 * IllegalStateException that names the field, leaving the earlier fields set.
 */
package com.quasaza.chacha.app.mvp.sendGift.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GiftItemView_ViewBinding implements Unbinder {
  private GiftItemView target;

  @UiThread
  public GiftItemView_ViewBinding(GiftItemView target, View source) {
    this.target = target;

    target.giftIconIv = Utils.findRequiredViewAsType(source, 2131362411, "field 'giftIconIv'", ImageView.class);
    target.giftTitleTv = Utils.findRequiredViewAsType(source, 2131363778, "field 'giftTitleTv'", TextView.class);
    target.giftGemPriceTv = Utils.findRequiredViewAsType(source, 2131363774, "field 'giftGemPriceTv'", TextView.class);
    target.giftPriceIconIv = Utils.findRequiredViewAsType(source, 2131362413, "field 'giftPriceIconIv'", ImageView.class);
    // Fetched as a plain View with no type check, so any view class at this id is accepted.
    target.redDotView = Utils.findRequiredView(source, 2131364177, "field 'redDotView'");
    target.labelText = Utils.findRequiredViewAsType(source, 2131363775, "field 'labelText'", TextView.class);
    target.labelImg = Utils.findRequiredViewAsType(source, 2131362412, "field 'labelImg'", ImageView.class);
    target.couponCountDown = Utils.findRequiredViewAsType(source, 2131363590, "field 'couponCountDown'", TextView.class);
    // Checked only against ViewGroup, so any container class at this id passes.
    target.orginPriceLine = Utils.findRequiredViewAsType(source, 2131362707, "field 'orginPriceLine'", ViewGroup.class);
    target.orginPriceTv = Utils.findRequiredViewAsType(source, 2131363777, "field 'orginPriceTv'", TextView.class);
    target.labelTextNum = Utils.findRequiredViewAsType(source, 2131363776, "field 'labelTextNum'", TextView.class);
    // findRequiredView returns a plain View, so the target field must be declared as View and the
    // element at this id may be any view class.
    target.giftSubtitleTv = Utils.findRequiredView(source, 2131362708, "field 'giftSubtitleTv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftItemView target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftIconIv = null;
    target.giftTitleTv = null;
    target.giftGemPriceTv = null;
    target.giftPriceIconIv = null;
    target.redDotView = null;
    target.labelText = null;
    target.labelImg = null;
    target.couponCountDown = null;
    target.orginPriceLine = null;
    target.orginPriceTv = null;
    target.labelTextNum = null;
    target.giftSubtitleTv = null;
  }
}
