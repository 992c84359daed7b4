/*
 * Binds SendGiftDialog to its layout: the tab view and the gem-count text go into the dialog's
 * fields, and one clickable view is routed to onViewClicked. unbind reverses both steps once, and
 * a second call throws.
 */
package com.quasaza.chacha.app.mvp.sendGift.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.mvp.sendGift.view.GiftTabView;

public class SendGiftDialog_ViewBinding implements Unbinder {
  private SendGiftDialog target;

  /**
   * Held only for unbind, because the dialog has no field for this clicked view.
   */
  private View clickView;

  @UiThread
  public SendGiftDialog_ViewBinding(SendGiftDialog target, View source) {
    this.target = target;

    View view;
    target.mGiftTabView = Utils.findRequiredViewAsType(source, 2131362218, "field 'mGiftTabView'", GiftTabView.class);
    target.mTvGems = Utils.findRequiredViewAsType(source, 2131364056, "field 'mTvGems'", TextView.class);
    view = Utils.findRequiredView(source, 2131361925, "method 'onViewClicked'");
    clickView = view;
    // Repeated taps inside the debounce window are dropped, so one double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGiftDialog target = this.target;
    // Without this check a repeated unbind would reach clickView after it was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftTabView = null;
    target.mTvGems = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
