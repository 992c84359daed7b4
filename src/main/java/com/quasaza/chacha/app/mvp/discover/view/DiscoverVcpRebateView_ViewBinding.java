/*
 * Binds four fields of DiscoverVcpRebateView by numeric id and attaches debouncing click listeners
 * to three of them, calling onSubscribeClick, onClaimClick and onGuideClick. The two clickable
 * text fields are found as plain views and then cast to TextView, while the guide icon stays a
 * View. Private copies of the clickable views let unbind remove their listeners after the target's
 * fields are nulled, and unbind may run only once.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscoverVcpRebateView_ViewBinding implements Unbinder {
  private DiscoverVcpRebateView target;

  private View subscribeView;

  private View claimView;

  private View guideIconView;

  @UiThread
  public DiscoverVcpRebateView_ViewBinding(final DiscoverVcpRebateView target, View source) {
    this.target = target;

    View view;
    // mDes has no click handler, so it is only looked up and type-checked.
    target.mDes = Utils.findRequiredViewAsType(source, 2131363697, "field 'mDes'", TextView.class);
    view = Utils.findRequiredView(source, 2131363698, "field 'mSubscribe' and method 'onSubscribeClick'");
    target.mSubscribe = Utils.castView(view, 2131363698, "field 'mSubscribe'", TextView.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubscribeClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363696, "field 'mClaim' and method 'onClaimClick'");
    target.mClaim = Utils.castView(view, 2131363696, "field 'mClaim'", TextView.class);
    claimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClaimClick();
      }
    });
    // Any view type is accepted for mGuideIcon because the field is a plain View.
    view = Utils.findRequiredView(source, 2131362391, "field 'mGuideIcon' and method 'onGuideClick'");
    target.mGuideIcon = view;
    guideIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGuideClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverVcpRebateView target = this.target;
    // A cleared target marks a repeated unbind, which is rejected with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDes = null;
    target.mSubscribe = null;
    target.mClaim = null;
    target.mGuideIcon = null;

    subscribeView.setOnClickListener(null);
    subscribeView = null;
    claimView.setOnClickListener(null);
    claimView = null;
    guideIconView.setOnClickListener(null);
    guideIconView = null;
  }
}
