/*
 * Connects HiPlusFirstDiscountDialog to its layout. Six TextViews are looked up into its fields,
 * and the close and get-discount buttons get debouncing listeners that forward to onCloseClick and
 * onGetHiPlusFirstDiscount. unbind nulls the fields and removes both listeners, and it throws if
 * the binding was already cleared.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class HiPlusFirstDiscountDialog_ViewBinding implements Unbinder {
  private HiPlusFirstDiscountDialog target;

  /**
   * The two button views are held only so unbind can detach their listeners.
   */
  private View closeView;

  private View getDiscountView;

  @UiThread
  public HiPlusFirstDiscountDialog_ViewBinding(final HiPlusFirstDiscountDialog target, View source) {
    this.target = target;

    // Reused for each button, so each listener is attached to the view just found.
    View view;
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvHiPlusContent = Utils.findRequiredViewAsType(source, R.id.tv_hi_plus_content, "field 'tvHiPlusContent'", TextView.class);
    target.tvHiPlusContent1 = Utils.findRequiredViewAsType(source, R.id.tv_hi_plus_content1, "field 'tvHiPlusContent1'", TextView.class);
    target.tvDes1 = Utils.findRequiredViewAsType(source, R.id.tv_des1, "field 'tvDes1'", TextView.class);
    target.tvDes2 = Utils.findRequiredViewAsType(source, R.id.tv_des2, "field 'tvDes2'", TextView.class);
    // The description names the handler, so if btn_close is missing, the error reports it as
    // needed by onCloseClick.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_discount_button, "method 'onGetHiPlusFirstDiscount'");
    getDiscountView = view;
    // A tap must pass this debounce and then the dialog's own DoubleClickUtil check before a
    // purchase can start.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetHiPlusFirstDiscount(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HiPlusFirstDiscountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOriginalPrice = null;
    target.tvPrice = null;
    target.tvHiPlusContent = null;
    target.tvHiPlusContent1 = null;
    target.tvDes1 = null;
    target.tvDes2 = null;

    // Detaching drops the listeners' reference to the dialog after its fields are cleared.
    closeView.setOnClickListener(null);
    closeView = null;
    getDiscountView.setOnClickListener(null);
    getDiscountView = null;
  }
}
