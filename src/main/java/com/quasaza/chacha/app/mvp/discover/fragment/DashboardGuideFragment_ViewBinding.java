/*
 * Connects DashboardGuideFragment's cancel button to onCancelClick through a debounced click
 * listener, without binding any fields. unbind detaches that listener and throws if the bindings
 * were already cleared.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class DashboardGuideFragment_ViewBinding implements Unbinder {
  private DashboardGuideFragment target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View cancelView;

  public DashboardGuideFragment_ViewBinding(final DashboardGuideFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout lacks the cancel id.
    view = Utils.findRequiredView(source, R.id.iv_cancels_dashboard_guide, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
