/*
 * Binds a WallView's fields to views found in a source hierarchy, and routes debounced clicks on
 * the no-data filter button to the target's onChangeFilterClick. The constructor fills the fields,
 * and unbind clears them and detaches that listener.
 */
package com.quasaza.chacha.app.mvp.textmatch.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WallView_ViewBinding implements Unbinder {
  private WallView target;

  private View btnNoDataChangeFilterView;

  @UiThread
  public WallView_ViewBinding(final WallView target, View source) {
    this.target = target;

    View view;
    target.mLLNoData = Utils.findRequiredView(source, 2131362754, "field 'mLLNoData'");
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131363106, "field 'recyclerView'", RecyclerView.class);
    target.mLlInit = Utils.findRequiredView(source, 2131362718, "field 'mLlInit'");
    target.refreshLayout = Utils.findRequiredView(source, 2131363112, "field 'refreshLayout'");
    view = Utils.findRequiredView(source, 2131361945, "field 'btnNoDataChangeFilter' and method 'onChangeFilterClick'");
    target.btnNoDataChangeFilter = view;
    // Keeps a separate reference so unbind can still reach the button after the target's field is
    // nulled.
    btnNoDataChangeFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChangeFilterClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WallView target = this.target;
    // A second unbind call throws, because the target is cleared just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLNoData = null;
    target.recyclerView = null;
    target.mLlInit = null;
    target.refreshLayout = null;
    target.btnNoDataChangeFilter = null;

    // Detaching the listener stops later clicks from calling into the released target.
    btnNoDataChangeFilterView.setOnClickListener(null);
    btnNoDataChangeFilterView = null;
  }
}
