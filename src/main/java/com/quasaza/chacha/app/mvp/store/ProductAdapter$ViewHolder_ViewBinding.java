/*
 * Connects each view field of ProductAdapter.ViewHolder to its view in the product card layout by
 * id. It checks that every view exists and has the expected type. unbind then clears those fields
 * again and may run only once per binding.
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

import com.quasaza.chacha.R;

public class ProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ViewHolder target;

  @UiThread
  public ProductAdapter$ViewHolder_ViewBinding(ProductAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // The quoted string names the field in that error message.
    target.mCard = Utils.findRequiredViewAsType(source, R.id.cv_product_card, "field 'mCard'", CardView.class);
    target.mSaleInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_sale_info, "field 'mSaleInfo'", TextView.class);
    target.mHotImg = Utils.findRequiredViewAsType(source, R.id.iv_product_hot, "field 'mHotImg'", ImageView.class);
    target.mBestImg = Utils.findRequiredViewAsType(source, R.id.iv_product_best, "field 'mBestImg'", ImageView.class);
    target.mProductImg = Utils.findRequiredViewAsType(source, R.id.iv_product_img, "field 'mProductImg'", ImageView.class);
    target.mGemNum = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'mGemNum'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'mPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder stop referencing the card views.
    target.mCard = null;
    target.mSaleInfo = null;
    target.mHotImg = null;
    target.mBestImg = null;
    target.mProductImg = null;
    target.mGemNum = null;
    target.mPrice = null;
  }
}
