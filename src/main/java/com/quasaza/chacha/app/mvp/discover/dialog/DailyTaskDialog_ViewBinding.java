/*
 * Binds the daily task dialog's title view, task list and claim bar into its fields, and sends
 * clicks on the root layout to onRootViewClick. unbind clears those fields, which turns later
 * hideClaimBar calls into no-ops, and removes the root listener. A second unbind throws.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class DailyTaskDialog_ViewBinding implements Unbinder {
  private DailyTaskDialog target;

  private View rootView;

  public DailyTaskDialog_ViewBinding(DailyTaskDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_daily_task_title, "field 'mTitleView'", CustomTitleView.class);
    target.mDailyTaskRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_discover_daily_task, "field 'mDailyTaskRecycle'", RecyclerView.class);
    // findRequiredViewAsType fails at bind time if the id is absent or belongs to a view of
    // another type.
    target.mDailyTaskBar = Utils.findRequiredViewAsType(source, R.id.tv_daily_task_claim_bar, "field 'mDailyTaskBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_root_view, "method 'onRootViewClick'");
    rootView = view;
    // Debouncing ignores repeat taps that arrive before the first one is handled, so a double tap
    // dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its fields can be cleared after the binding stops referring
    // to the dialog.
    DailyTaskDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mDailyTaskRecycle = null;
    target.mDailyTaskBar = null;

    // Removing the listener releases the closure that references the dialog.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
