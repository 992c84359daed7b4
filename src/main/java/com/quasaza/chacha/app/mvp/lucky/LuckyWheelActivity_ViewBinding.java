/*
 * Attaches a LuckyWheelActivity to its layout by filling fifteen view fields from source and
 * sending taps on the coupon row and the close button to onCouponClicked and onClickClose. Every
 * lookup here is required, so a missing id or a mismatched class aborts construction. couponView
 * and closeView are kept so that unbind, after clearing the activity's fields, can remove the
 * listeners; a second unbind call throws.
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

public class LuckyWheelActivity_ViewBinding implements Unbinder {
  private LuckyWheelActivity target;

  /**
   * Same object as target.offLayout. It is held separately because unbind clears offLayout before
   * detaching the listener.
   */
  private View couponView;

  private View closeView;

  @UiThread
  public LuckyWheelActivity_ViewBinding(LuckyWheelActivity target, View source) {
    this.target = target;

    target.lotteryView = Utils.findRequiredViewAsType(source, R.id.lottery, "field 'lotteryView'", LotteryView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTv'", TextView.class);
    target.offCountdownTv = Utils.findRequiredViewAsType(source, R.id.off_coundown, "field 'offCountdownTv'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", FrameLayout.class);
    target.scoreIv = Utils.findRequiredViewAsType(source, R.id.score_iv, "field 'scoreIv'", ImageView.class);
    // The score and gems pairs are each an ImageView and a TextSwitcher. The typed lookup rejects,
    // for example, a plain TextView placed under score_ts or gems_ts.
    target.scoreTs = Utils.findRequiredViewAsType(source, R.id.score_ts, "field 'scoreTs'", TextSwitcher.class);
    target.gemsIv = Utils.findRequiredViewAsType(source, R.id.gems_iv, "field 'gemsIv'", ImageView.class);
    target.gemsTs = Utils.findRequiredViewAsType(source, R.id.gems_ts, "field 'gemsTs'", TextSwitcher.class);
    View view;
    view = Utils.findRequiredView(source, R.id.off_layout, "field 'offLayout' and method 'onCouponClicked'");
    target.offLayout = Utils.castView(view, R.id.off_layout, "field 'offLayout'", LinearLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCouponClicked();
      }
    });
    target.offTv = Utils.findRequiredViewAsType(source, R.id.off_tv, "field 'offTv'", TextView.class);
    target.resultLayout = Utils.findRequiredViewAsType(source, R.id.result_layout, "field 'resultLayout'", LinearLayout.class);
    target.resultIv = Utils.findRequiredViewAsType(source, R.id.result_iv, "field 'resultIv'", ImageView.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.result_tv, "field 'resultTv'", TextView.class);
    // resultSpaceView and mContentView are bound as plain View, so any view class is accepted
    // under result_space and rl_content.
    target.resultSpaceView = Utils.findRequiredView(source, R.id.result_space, "field 'resultSpaceView'");
    target.mContentView = Utils.findRequiredView(source, R.id.rl_content, "field 'mContentView'");
    // The close button is never stored on the activity; closeView is the only reference kept to
    // it.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClickClose'");
    closeView = view;
    // The tap is forwarded without the view argument, unlike LoginActivity's handlers, which
    // receive it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyWheelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lotteryView = null;
    target.contentTv = null;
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
    target.mContentView = null;

    // Removing the listeners breaks the last link from the coupon and close views back to the
    // activity, since the listeners hold the constructor's target parameter, not the nulled field.
    couponView.setOnClickListener(null);
    couponView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
