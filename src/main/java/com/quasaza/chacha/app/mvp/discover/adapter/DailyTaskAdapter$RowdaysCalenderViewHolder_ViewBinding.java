/*
 * Binds the single calendar panel field of DailyTaskAdapter.RowdaysCalenderViewHolder to the view
 * with id mItemView, checking that it is a DailyAwardsCalendarPanelView. unbind nulls that field
 * again.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.DailyAwardsCalendarPanelView;

public class DailyTaskAdapter$RowdaysCalenderViewHolder_ViewBinding implements Unbinder {
  private DailyTaskAdapter.RowdaysCalenderViewHolder target;

  @UiThread
  public DailyTaskAdapter$RowdaysCalenderViewHolder_ViewBinding(
      DailyTaskAdapter.RowdaysCalenderViewHolder target, View source) {
    this.target = target;

    target.mItemView = Utils.findRequiredViewAsType(source, R.id.mItemView, "field 'mItemView'", DailyAwardsCalendarPanelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyTaskAdapter.RowdaysCalenderViewHolder target = this.target;
    // Throws on a repeated unbind, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
  }
}
