/*
 * Binds a PrimeGetCoins to its layout by storing four views in its fields. The close view has no
 * field of its own and is kept here only so that its click listener, which calls onCloseClicked,
 * can be removed in unbind. unbind clears the fields and that listener, and it throws if called
 * twice.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;

public class PrimeGetCoins_ViewBinding implements Unbinder {
  private PrimeGetCoins target;

  private View viewClose;

  @UiThread
  public PrimeGetCoins_ViewBinding(final PrimeGetCoins target, View source) {
    this.target = target;

    View view;
    target.llPurse = Utils.findRequiredViewAsType(source, R.id.ll_purse, "field 'llPurse'", LinearLayout.class);
    target.tvPurseGems = Utils.findRequiredViewAsType(source, R.id.tv_purse_gems, "field 'tvPurseGems'", TextView.class);
    target.tvPurseTip = Utils.findRequiredViewAsType(source, R.id.tv_purse_tip, "field 'tvPurseTip'", TextView.class);
    target.lottieGems = Utils.findRequiredViewAsType(source, R.id.lottie_gems, "field 'lottieGems'", LottieAnimationView.class);
    // Only the method is bound here, so the view is used as a plain View with no cast.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrimeGetCoins target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.llPurse = null;
    target.tvPurseGems = null;
    target.tvPurseTip = null;
    target.lottieGems = null;

    // Removed after the target is nulled because the listener holds the page itself, not this
    // field.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
