/*
 * Binds three view fields of DiscoverBannedView by numeric id and links two of them to
 * onBannedUnlockClick and onBannedPrimeUnlockClick through debouncing listeners. Each clickable
 * view is also kept in a private field, so unbind can still remove its listener after the target's
 * fields are cleared. unbind works once; a second call throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscoverBannedView_ViewBinding implements Unbinder {
  private DiscoverBannedView target;

  private View bannedUnlockView;

  private View bannedPrimeUnlockView;

  @UiThread
  public DiscoverBannedView_ViewBinding(final DiscoverBannedView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131362664, "field 'mBannedUnlock' and method 'onBannedUnlockClick'");
    // mBannedUnlock is a plain View, so it is stored without a cast, unlike the TextView field
    // below.
    target.mBannedUnlock = view;
    bannedUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBannedUnlockClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363658, "field 'mBannedPrimeUnlock' and method 'onBannedPrimeUnlockClick'");
    // castView checks that the view already found is a TextView before it is assigned.
    target.mBannedPrimeUnlock = Utils.castView(view, 2131363658, "field 'mBannedPrimeUnlock'", TextView.class);
    bannedPrimeUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBannedPrimeUnlockClick();
      }
    });
    target.mBannedDes = Utils.findRequiredViewAsType(source, 2131364069, "field 'mBannedDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverBannedView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannedUnlock = null;
    target.mBannedPrimeUnlock = null;
    target.mBannedDes = null;

    bannedUnlockView.setOnClickListener(null);
    bannedUnlockView = null;
    bannedPrimeUnlockView.setOnClickListener(null);
    bannedPrimeUnlockView = null;
  }
}
