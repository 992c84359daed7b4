/*
 * Wires a GiftParcelDialog to its layout. The constructor looks up five display views by id into
 * the dialog's fields and sends clicks on one more view to onClickBuy. unbind later clears those
 * fields and the listener, and it can run only once.
 */
package com.quasaza.chacha.app.mvp.sendGift.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftParcelDialog_ViewBinding implements Unbinder {
  private GiftParcelDialog target;

  /**
   * Kept only so unbind can detach the click listener, since the dialog itself has no field for
   * this view.
   */
  private View buyView;

  @UiThread
  public GiftParcelDialog_ViewBinding(GiftParcelDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the view is not of the requested class, so a layout mismatch fails here instead of
    // leaving a null field.
    target.bannerIv = Utils.findRequiredViewAsType(source, 2131362466, "field 'bannerIv'", ImageView.class);
    target.parcelTitleTv = Utils.findRequiredViewAsType(source, 2131363917, "field 'parcelTitleTv'", TextView.class);
    target.giftNameContainerLl = Utils.findRequiredViewAsType(source, 2131362706, "field 'giftNameContainerLl'", LinearLayout.class);
    target.giftPriceTv = Utils.findRequiredViewAsType(source, 2131363916, "field 'giftPriceTv'", TextView.class);
    target.giftOriginTv = Utils.findRequiredViewAsType(source, 2131363915, "field 'giftOriginTv'", TextView.class);
    view = Utils.findRequiredView(source, 2131363914, "method 'onClickBuy'");
    buyView = view;
    // The debouncing listener drops a tap that arrives before it re-enables itself on a later
    // main-thread pass, so a quick double tap calls onClickBuy once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBuy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftParcelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first makes a second unbind throw above instead of calling through the
    // already-nulled buyView.
    this.target = null;

    target.bannerIv = null;
    target.parcelTitleTv = null;
    target.giftNameContainerLl = null;
    target.giftPriceTv = null;
    target.giftOriginTv = null;

    // Removing the listener drops the view's reference to the dialog held by the anonymous
    // listener.
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
