/*
 * Binds and unbinds the child views of a product row holder. The constructor looks up each child
 * of the row view by id and stores it in the holder's public fields. unbind sets those fields back
 * to null so the holder stops pointing at the row's views. unbind can succeed only once, after
 * construction.
 */
package com.quasaza.chacha.app.widget.productchoose;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class ProductChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductChooseAdapter.ViewHolder target;

  @UiThread
  public ProductChooseAdapter$ViewHolder_ViewBinding(ProductChooseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type;
    // the quoted field name appears in that error message.
    target.discountTips = Utils.findRequiredViewAsType(source, R.id.discount_tips, "field 'discountTips'", TextView.class);
    target.productCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'productCount'", TextView.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'productTitle'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.productEAPrice = Utils.findRequiredViewAsType(source, R.id.product_ea_price, "field 'productEAPrice'", TextView.class);
    target.feedbackView = Utils.findRequiredViewAsType(source, R.id.feedback_view, "field 'feedbackView'", TouchFeedbackView.class);
    target.downSelect = Utils.findRequiredViewAsType(source, R.id.down_select, "field 'downSelect'", LinearLayout.class);
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.wrapper, "field 'wrapper'", LinearLayout.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductChooseAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder.
    this.target = null;

    target.discountTips = null;
    target.productCount = null;
    target.productTitle = null;
    target.productPrice = null;
    target.productEAPrice = null;
    target.feedbackView = null;
    target.downSelect = null;
    target.wrapper = null;
    target.mCardView = null;
  }
}
