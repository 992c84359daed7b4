/*
 * Connects the region dialog's views and click handlers: it looks up five fields by id and
 * attaches debounced click listeners that call the dialog's handlers for the world choice,
 * go-match, close, introduce and Hi Plus. The all-region check box and the world button both call
 * onWorldClick. Each clicked view is kept so that unbind can detach its listener. Unbind clears
 * the dialog's fields and the kept views, and it throws if called a second time.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class TextRegionDialog_ViewBinding implements Unbinder {
  private TextRegionDialog target;

  /**
   * These views are kept only so that unbind can remove the listeners set on them.
   */
  private View cbAllRegionView;

  private View goMatchView;

  private View worldView;

  private View closeView;

  private View introduceView;

  private View hiPlusView;

  @UiThread
  public TextRegionDialog_ViewBinding(final TextRegionDialog target, View source) {
    this.target = target;

    target.mtvAllRegion = Utils.findRequiredViewAsType(source, R.id.mtv_all_region, "field 'mtvAllRegion'", TextView.class);
    // One lookup serves both the field and the click handler; the view is cast to CheckBox for the
    // field and used as a plain View for the listener.
    View view = Utils.findRequiredView(source, R.id.cb_all_region, "field 'cbAllRegion' and method 'onWorldClick'");
    target.cbAllRegion = Utils.castView(view, R.id.cb_all_region, "field 'cbAllRegion'", CheckBox.class);
    cbAllRegionView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which adds to the DoubleClickUtil check
    // inside the handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWorldClick();
      }
    });
    target.mRvSelectedRegion = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRvSelectedRegion'", RecyclerView.class);
    target.mTvFreeTimes = Utils.findRequiredViewAsType(source, R.id.tv_free_times, "field 'mTvFreeTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_text_region_go_match, "field 'mTvGoMatch' and method 'onTvTextRegionGoMatchClick'");
    target.mTvGoMatch = Utils.castView(view, R.id.tv_text_region_go_match, "field 'mTvGoMatch'", TextView.class);
    goMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvTextRegionGoMatchClick(v);
      }
    });
    // btn_world has no field and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.btn_world, "method 'onWorldClick'");
    worldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWorldClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_introduce, "method 'onIntroduceClick'");
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIntroduceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hi_plus, "method 'onHiPlusClick'");
    hiPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHiPlusClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextRegionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvAllRegion = null;
    target.cbAllRegion = null;
    target.mRvSelectedRegion = null;
    target.mTvFreeTimes = null;
    target.mTvGoMatch = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // a dialog whose bindings are cleared.
    cbAllRegionView.setOnClickListener(null);
    cbAllRegionView = null;
    goMatchView.setOnClickListener(null);
    goMatchView = null;
    worldView.setOnClickListener(null);
    worldView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;
    hiPlusView.setOnClickListener(null);
    hiPlusView = null;
  }
}
