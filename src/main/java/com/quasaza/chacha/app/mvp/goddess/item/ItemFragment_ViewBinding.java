/*
 * Binds ItemFragment's title, card container and three buttons from an inflated layout. Each
 * button is wired to its click method through a debouncing listener. unbind reverses this by
 * nulling the fragment's view fields and the click listeners, and it may run only once.
 */
package com.quasaza.chacha.app.mvp.goddess.item;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.CustomTitleView;

public class ItemFragment_ViewBinding implements Unbinder {
  private ItemFragment target;

  /**
   * Held apart from the fragment's fields, so unbind can still remove this view's listener after
   * nulling those fields.
   */
  private View msgClickView;

  private View callClickView;

  private View nextClickView;

  @UiThread
  public ItemFragment_ViewBinding(final ItemFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the string names the field in
    // that error.
    target.mTitle = Utils.findRequiredViewAsType(source, 2131362202, "field 'mTitle'", CustomTitleView.class);
    target.mCardContainer = Utils.findRequiredViewAsType(source, 2131362158, "field 'mCardContainer'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, 2131363626, "field 'mBtnMsg' and method 'onBtnMsgClicked'");
    target.mBtnMsg = Utils.castView(view, 2131363626, "field 'mBtnMsg'", ImageButton.class);
    msgClickView = view;
    // The debouncing listener drops clicks that arrive too close together. This comes on top of
    // the fragment's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnMsgClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363625, "field 'mBtnCall' and method 'onBtnCallClicked'");
    target.mBtnCall = Utils.castView(view, 2131363625, "field 'mBtnCall'", ImageButton.class);
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCallClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131361911, "field 'mBtnNext' and method 'onNextClicked'");
    target.mBtnNext = Utils.castView(view, 2131361911, "field 'mBtnNext'", ImageButton.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemFragment target = this.target;
    // A second call fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCardContainer = null;
    target.mBtnMsg = null;
    target.mBtnCall = null;
    target.mBtnNext = null;

    // Detaching the listeners stops the views from calling back into a fragment that no longer
    // holds them.
    msgClickView.setOnClickListener(null);
    msgClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
