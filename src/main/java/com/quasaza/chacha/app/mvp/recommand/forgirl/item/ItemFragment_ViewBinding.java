/*
 * Binds an ItemFragment to its view. The card container field is looked up as a required
 * FrameLayout, and a close view gets a debounced listener that calls onCloseClicked. unbind clears
 * the field, detaches the listener and drops the target, and it throws if called a second time.
 */
package com.quasaza.chacha.app.mvp.recommand.forgirl.item;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ItemFragment_ViewBinding implements Unbinder {
  private ItemFragment target;

  /**
   * Kept only so unbind can remove its listener; the fragment has no field for this view.
   */
  private View closeView;

  @UiThread
  public ItemFragment_ViewBinding(final ItemFragment target, View source) {
    this.target = target;

    View view;
    target.mCardContainer = Utils.findRequiredViewAsType(source, 2131362182, "field 'mCardContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, 2131361905, "method 'onCloseClicked'");
    closeView = view;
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
    ItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardContainer = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
