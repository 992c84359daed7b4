/*
 * Binds VoiceBannedView to its layout. The constructor finds the unlock view, the description
 * label and the prime-unlock label by id. It assigns them to the target fields and gives the two
 * clickable views debounced listeners, wrapped in instrumentation calls, that call the target's
 * click methods. unbind nulls the fields and listeners and works once only; a second call throws
 * IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.voice.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class VoiceBannedView_ViewBinding implements Unbinder {
  private VoiceBannedView target;

  private View unlockButton;

  private View primeUnlockButton;

  @UiThread
  public VoiceBannedView_ViewBinding(VoiceBannedView target, View source) {
    this.target = target;

    View view;
    // The unlock view is stored both as the target field and as unlockButton, so unbind can clear
    // its listener after nulling the field.
    view = Utils.findRequiredView(source, 2131362596, "field 'mBannedUnlock' and method 'onBannedUnlockClick'");
    target.mBannedUnlock = view;
    unlockButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onBannedUnlockClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mBannedDes = Utils.findRequiredViewAsType(source, 2131363838, "field 'mBannedDes'", TextView.class);
    view = Utils.findRequiredView(source, 2131363496, "field 'mBannedPrimeUnlock' and method 'onBannedPrimeUnlockClick'");
    // castView checks that the found view is a TextView before assigning the field, while the raw
    // view is kept to attach the listener.
    target.mBannedPrimeUnlock = Utils.castView(view, 2131363496, "field 'mBannedPrimeUnlock'", TextView.class);
    primeUnlockButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onBannedPrimeUnlockClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceBannedView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail on the check above.
    this.target = null;

    target.mBannedUnlock = null;
    target.mBannedDes = null;
    target.mBannedPrimeUnlock = null;

    // Removing the listeners stops the views from keeping the target reachable after unbinding.
    unlockButton.setOnClickListener(null);
    unlockButton = null;
    primeUnlockButton.setOnClickListener(null);
    primeUnlockButton = null;
  }
}
