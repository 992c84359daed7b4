/*
 * Binds the region dialog's region list to its field and connects two views to the close and
 * go-match handlers. unbind clears the field and removes both listeners, and it may be called only
 * once.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscoverRegionDialog_ViewBinding implements Unbinder {
  private DiscoverRegionDialog target;

  private View closeView;

  private View goMatchView;

  @UiThread
  public DiscoverRegionDialog_ViewBinding(final DiscoverRegionDialog target, View source) {
    this.target = target;

    View view;
    target.mRvSelectedRegion = Utils.findRequiredViewAsType(source, 2131363271, "field 'mRvSelectedRegion'", RecyclerView.class);
    // The close view has no field on the dialog; only its click is connected.
    view = Utils.findRequiredView(source, 2131363151, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick();
      }
    });
    // The lookup throws if this view is missing from the layout, so the go-match button must exist
    // even though it is never stored.
    view = Utils.findRequiredView(source, 2131364153, "method 'onVideoRegionGoMatch'");
    goMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Unlike onCloseClick, this handler receives the tapped view.
        target.onVideoRegionGoMatch(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverRegionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSelectedRegion = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;

    goMatchView.setOnClickListener(null);
    goMatchView = null;
  }
}
