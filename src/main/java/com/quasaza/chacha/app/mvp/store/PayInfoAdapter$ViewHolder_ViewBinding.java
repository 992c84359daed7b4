/*
 * Generated ButterKnife binder for PayInfoAdapter.ViewHolder. The constructor looks up each of the
 * thirteen views in the source view by id and stores it in the matching holder field. unbind()
 * nulls those fields again. One instance binds one holder once, and unbind may be called only
 * once.
 */
package com.quasaza.chacha.app.mvp.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PayInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PayInfoAdapter.ViewHolder target;

  @UiThread
  public PayInfoAdapter$ViewHolder_ViewBinding(PayInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView* throws if the id is not present in the source view; the quoted field name
    // appears in that error. The AsType variants also cast the view to the given class.
    target.mCard = Utils.findRequiredViewAsType(source, 2131362070, "field 'mCard'", CardView.class);
    target.mSaleInfo = Utils.findRequiredViewAsType(source, 2131363745, "field 'mSaleInfo'", TextView.class);
    target.mHotImg = Utils.findRequiredView(source, 2131363638, "field 'mHotImg'");
    target.mBestImg = Utils.findRequiredView(source, 2131363637, "field 'mBestImg'");
    target.mOneLifeLabel = Utils.findRequiredViewAsType(source, 2131363639, "field 'mOneLifeLabel'", TextView.class);
    target.mProductImg = Utils.findRequiredViewAsType(source, 2131362423, "field 'mProductImg'", ImageView.class);
    target.mGemNum = Utils.findRequiredViewAsType(source, 2131363743, "field 'mGemNum'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, 2131363744, "field 'mPrice'", TextView.class);
    target.mContentView = Utils.findRequiredView(source, 2131362644, "field 'mContentView'");
    target.priceWithVoucher = Utils.findRequiredViewAsType(source, 2131363740, "field 'priceWithVoucher'", TextView.class);
    target.mEventTipContent = Utils.findRequiredView(source, 2131362649, "field 'mEventTipContent'");
    target.mEventTipText = Utils.findRequiredViewAsType(source, 2131363649, "field 'mEventTipText'", TextView.class);
    target.mEventTipCount = Utils.findRequiredViewAsType(source, 2131363648, "field 'mEventTipCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayInfoAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the target reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so the binder no longer holds the holder
    // even while its fields are being reset.
    this.target = null;

    target.mCard = null;
    target.mSaleInfo = null;
    target.mHotImg = null;
    target.mBestImg = null;
    target.mOneLifeLabel = null;
    target.mProductImg = null;
    target.mGemNum = null;
    target.mPrice = null;
    target.mContentView = null;
    target.priceWithVoucher = null;
    target.mEventTipContent = null;
    target.mEventTipText = null;
    target.mEventTipCount = null;
  }
}
