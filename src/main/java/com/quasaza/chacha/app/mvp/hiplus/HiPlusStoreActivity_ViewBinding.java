/*
 * Finds the store screen's views inside a given root view and stores them in the activity's
 * fields. It also wires three of those views to the activity's close and confirm handlers. The
 * constructor does all the binding at once on the UI thread. unbind reverses it: it clears the
 * activity's fields, then removes the three click listeners. Each binding instance serves one
 * target and can be unbound only once, because unbind nulls the target and throws on a second
 * call.
 */
package com.quasaza.chacha.app.mvp.hiplus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.CustomTitleView;
import com.jude.rollviewpager.RollPagerView;

public class HiPlusStoreActivity_ViewBinding implements Unbinder {
  private HiPlusStoreActivity target;

  /**
   * Kept only so unbind can remove the listener set on it; the same view is also stored in the
   * activity as mContainer.
   */
  private View containerView;

  private View getHiPlusView;

  private View closeView;

  @UiThread
  public HiPlusStoreActivity_ViewBinding(final HiPlusStoreActivity target, View source) {
    this.target = target;

    target.mDesViewpager = Utils.findRequiredViewAsType(source, 2131364279, "field 'mDesViewpager'", RollPagerView.class);
    target.mHiPlusWrapper = Utils.findRequiredView(source, 2131362716, "field 'mHiPlusWrapper'");
    target.mDisableWrapper = Utils.findRequiredViewAsType(source, 2131362663, "field 'mDisableWrapper'", LinearLayout.class);
    target.mHiPlusInfo = Utils.findRequiredView(source, 2131362720, "field 'mHiPlusInfo'");
    target.mExtraInfoContent = Utils.findRequiredViewAsType(source, 2131363725, "field 'mExtraInfoContent'", TextView.class);
    target.mValidityTime = Utils.findRequiredViewAsType(source, 2131363802, "field 'mValidityTime'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, 2131363055, "field 'mTitleView'", CustomTitleView.class);
    View view;
    // One local is reused for each clickable view so the view can be assigned to the activity and
    // also remembered here for unbind.
    view = Utils.findRequiredView(source, 2131362184, "field 'mContainer' and method 'onGetVipCloseClicked'");
    target.mContainer = view;
    containerView = view;
    // The debouncing listener ignores a click that arrives before the main thread has handled the
    // previous one, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetVipCloseClicked();
      }
    });
    target.mContent = Utils.findRequiredView(source, 2131362638, "field 'mContent'");
    target.mTvVcpSavedCoins = Utils.findRequiredViewAsType(source, 2131364145, "field 'mTvVcpSavedCoins'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, 2131363800, "field 'mTvPrice'", TextView.class);
    target.mTvPayPrice = Utils.findRequiredViewAsType(source, 2131363799, "field 'mTvPayPrice'", TextView.class);
    target.mTvFirstMonthOff = Utils.findRequiredViewAsType(source, 2131363738, "field 'mTvFirstMonthOff'", TextView.class);
    view = Utils.findRequiredView(source, 2131361934, "field 'mGetHiPlusWrapper' and method 'onGetVipConfirmClicked'");
    target.mGetHiPlusWrapper = view;
    getHiPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetVipConfirmClicked();
      }
    });
    target.mTvSubscriptionTime = Utils.findRequiredViewAsType(source, 2131364087, "field 'mTvSubscriptionTime'", TextView.class);
    target.mTvSubscriptionTimeUnit = Utils.findRequiredViewAsType(source, 2131364088, "field 'mTvSubscriptionTimeUnit'", TextView.class);
    // This view gets no field in the activity, only a handler, and it calls the same
    // onGetVipCloseClicked as the container, so tapping either view runs that handler.
    view = Utils.findRequiredView(source, 2131363654, "method 'onGetVipCloseClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetVipCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HiPlusStoreActivity target = this.target;
    // A second unbind fails here, because the first call set target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDesViewpager = null;
    target.mHiPlusWrapper = null;
    target.mDisableWrapper = null;
    target.mHiPlusInfo = null;
    target.mExtraInfoContent = null;
    target.mValidityTime = null;
    target.mTitleView = null;
    target.mContainer = null;
    target.mContent = null;
    target.mTvVcpSavedCoins = null;
    target.mTvPrice = null;
    target.mTvPayPrice = null;
    target.mTvFirstMonthOff = null;
    target.mGetHiPlusWrapper = null;
    target.mTvSubscriptionTime = null;
    target.mTvSubscriptionTimeUnit = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity, so the views no longer reach it after unbind.
    containerView.setOnClickListener(null);
    containerView = null;
    getHiPlusView.setOnClickListener(null);
    getHiPlusView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
