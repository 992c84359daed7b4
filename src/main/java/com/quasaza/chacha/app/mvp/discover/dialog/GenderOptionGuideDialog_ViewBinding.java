/*
 * Binds the gender prompt's confirm and close buttons to their fields and sends their taps to the
 * matching handlers. Each view is looked up once, cast to its field type, and used as the click
 * source. unbind clears the fields and the listeners and throws if the bindings were already
 * cleared.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GenderOptionGuideDialog_ViewBinding implements Unbinder {
  private GenderOptionGuideDialog target;

  private View confirmView;

  private View closeView;

  @UiThread
  public GenderOptionGuideDialog_ViewBinding(final GenderOptionGuideDialog target, View source) {
    this.target = target;

    View view;
    // This throws if the view is missing, and castView on the next line throws if the view is not
    // a TextView.
    view = Utils.findRequiredView(source, 2131361920, "field 'mBtConfirm' and method 'onMBtConfirmClicked'");
    target.mBtConfirm = Utils.castView(view, 2131361920, "field 'mBtConfirm'", TextView.class);
    confirmView = view;
    // Debouncing here works together with the dialog's own double-click check, so a fast double
    // tap cannot set confirmed and dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMBtConfirmClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131361919, "field 'mBtClose' and method 'onMBtCloseClicked'");
    // The close button has to be an ImageButton, unlike confirm, which has to be a TextView.
    target.mBtClose = Utils.castView(view, 2131361919, "field 'mBtClose'", ImageButton.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMBtCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GenderOptionGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated call throws instead of running the clean-up
    // again.
    this.target = null;

    target.mBtConfirm = null;
    target.mBtClose = null;

    // Detaching the listeners releases the dialog captured by the anonymous classes.
    confirmView.setOnClickListener(null);
    confirmView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
