/*
 * Finds the join, help and close views in the join dialog's layout and gives each one a debounced
 * click listener that calls the matching dialog method. It binds no fields on the dialog. unbind
 * drops the target, so a second call throws IllegalStateException, and then removes every listener
 * so the views stop calling into the dialog.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class DiscoverJoinHollaweenDialog_ViewBinding implements Unbinder {
  private DiscoverJoinHollaweenDialog target;

  /**
   * Each stored view is kept only so that unbind can remove its listener.
   */
  private View viewJoin;

  private View viewHelp;

  private View viewClose;

  public DiscoverJoinHollaweenDialog_ViewBinding(final DiscoverJoinHollaweenDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so the layout must contain all three ids.
    view = Utils.findRequiredView(source, R.id.tv_discover_join_hollaween_btn, "method 'onJoinClick'");
    viewJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJoinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_discover_join_hollaween_help, "method 'onHelpClick'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_discover_join_hollaween_close, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    // No local copy of the target is needed, because no dialog fields are cleared afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners cuts the views' reference to the dialog through the anonymous
    // listeners.
    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
