/*
 * Connects PcLotteryDialog's annotated fields and click handler to its layout. The constructor
 * finds each required view by id, casts it into the target's field, and routes root_layout clicks
 * to onRootClick through a debouncing listener. unbind nulls every field and that listener; a
 * second unbind throws.
 */
package com.quasaza.chacha.app.mvp.lucky;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.lottery.LotteryView;

public class PcLotteryDialog_ViewBinding implements Unbinder {
  private PcLotteryDialog target;

  private View rootClickView;

  @UiThread
  public PcLotteryDialog_ViewBinding(final PcLotteryDialog target, View source) {
    this.target = target;

    // Each lookup fails, naming the field, if the id is missing or the view has the wrong type.
    target.lotteryView = Utils.findRequiredViewAsType(source, R.id.lottery_view, "field 'lotteryView'", LotteryView.class);
    target.offCountdownTv = Utils.findRequiredViewAsType(source, R.id.off_countdown_tv, "field 'offCountdownTv'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", FrameLayout.class);
    target.scoreIv = Utils.findRequiredViewAsType(source, R.id.score_iv, "field 'scoreIv'", ImageView.class);
    target.scoreTs = Utils.findRequiredViewAsType(source, R.id.score_ts, "field 'scoreTs'", TextSwitcher.class);
    target.gemsIv = Utils.findRequiredViewAsType(source, R.id.gems_iv, "field 'gemsIv'", ImageView.class);
    target.gemsTs = Utils.findRequiredViewAsType(source, R.id.gems_ts, "field 'gemsTs'", TextSwitcher.class);
    target.offLayout = Utils.findRequiredViewAsType(source, R.id.off_layout, "field 'offLayout'", LinearLayout.class);
    target.offTv = Utils.findRequiredViewAsType(source, R.id.off_tv, "field 'offTv'", TextView.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'resultLayout'", LinearLayout.class);
    target.resultIv = Utils.findRequiredViewAsType(source, R.id.result_iv, "field 'resultIv'", ImageView.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'resultTv'", TextView.class);
    target.resultSpaceView = Utils.findRequiredView(source, R.id.result_space_view, "field 'resultSpaceView'");
    View view;
    // The view is kept so unbind can remove its listener; DebouncingOnClickListener drops rapid
    // repeat clicks before onRootClick.
    view = Utils.findRequiredView(source, R.id.root_layout, "method 'onRootClick'");
    rootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PcLotteryDialog target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lotteryView = null;
    target.offCountdownTv = null;
    target.errorLayout = null;
    target.scoreIv = null;
    target.scoreTs = null;
    target.gemsIv = null;
    target.gemsTs = null;
    target.offLayout = null;
    target.offTv = null;
    target.resultLayout = null;
    target.resultIv = null;
    target.resultTv = null;
    target.resultSpaceView = null;

    // Removing the listener releases its reference to the dialog held by the root view.
    rootClickView.setOnClickListener(null);
    rootClickView = null;
  }
}
