/*
 * Wires a PcTreasureDialog to its views. The constructor looks up each required view by id in
 * source, assigns it to the dialog's matching field and attaches a debounced click listener on the
 * root target that calls onRootClick. unbind undoes this by nulling the fields, detaching that
 * listener and clearing the stored target, so it can run only once.
 */
package com.quasaza.chacha.app.mvp.lucky.treasurechest;

import android.view.View;
import android.view.ViewGroup;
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
import com.quasaza.chacha.app.widget.lottery.ILotteryView;

public class PcTreasureDialog_ViewBinding implements Unbinder {
  private PcTreasureDialog target;

  private View rootView;

  @UiThread
  public PcTreasureDialog_ViewBinding(final PcTreasureDialog target, View source) {
    this.target = target;

    target.lotteryView = Utils.findRequiredViewAsType(source, R.id.lottery_view, "field 'lotteryView'", ILotteryView.class);
    target.offCountdownTv = Utils.findRequiredViewAsType(source, R.id.tv_lucky_wheel_countdown, "field 'offCountdownTv'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'errorLayout'", FrameLayout.class);
    target.scoreIv = Utils.findRequiredViewAsType(source, R.id.iv_score, "field 'scoreIv'", ImageView.class);
    target.scoreTs = Utils.findRequiredViewAsType(source, R.id.ts_score, "field 'scoreTs'", TextSwitcher.class);
    target.gemsIv = Utils.findRequiredViewAsType(source, R.id.iv_gems, "field 'gemsIv'", ImageView.class);
    target.gemsTs = Utils.findRequiredViewAsType(source, R.id.ts_gems, "field 'gemsTs'", TextSwitcher.class);
    target.offLayout = Utils.findRequiredViewAsType(source, R.id.layout_off, "field 'offLayout'", LinearLayout.class);
    target.offTv = Utils.findRequiredViewAsType(source, R.id.tv_lucky_wheel_to_be_donated, "field 'offTv'", TextView.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'resultLayout'", LinearLayout.class);
    target.resultIv = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'resultIv'", ImageView.class);
    target.resultIvAnim = Utils.findRequiredViewAsType(source, R.id.iv_result_anim, "field 'resultIvAnim'", ImageView.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'resultTv'", TextView.class);
    target.resultDesTv = Utils.findRequiredViewAsType(source, R.id.tv_result_des, "field 'resultDesTv'", TextView.class);
    target.resultConfirmTv = Utils.findRequiredViewAsType(source, R.id.tv_result_confirm, "field 'resultConfirmTv'", TextView.class);
    target.resultConfirmGroup = Utils.findRequiredViewAsType(source, R.id.group_result_confirm, "field 'resultConfirmGroup'", ViewGroup.class);
    target.resultLightBg = Utils.findRequiredView(source, R.id.result_light_bg, "field 'resultLightBg'");
    // The click target is found by a numeric resource id and kept in rootView, so that unbind can
    // detach its listener later.
    View view = Utils.findRequiredView(source, 2131362996, "method 'onRootClick'");
    rootView = view;
    // The debouncing listener suppresses a rapid repeat click before forwarding to the dialog.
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
    PcTreasureDialog target = this.target;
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
    target.resultIvAnim = null;
    target.resultTv = null;
    target.resultDesTv = null;
    target.resultConfirmTv = null;
    target.resultConfirmGroup = null;
    target.resultLightBg = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
