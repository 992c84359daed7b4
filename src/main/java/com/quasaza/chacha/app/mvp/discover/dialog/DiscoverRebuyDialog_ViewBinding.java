/*
 * Finds the rebuy dialog's views inside the given root view, stores them in the dialog's fields,
 * and sends taps on two of those views to the dialog's click handlers; unbind undoes both steps.
 * The constructor has to run after the layout is inflated, because each lookup throws if its view
 * is missing or has the wrong type. The target field also records whether binding is still active,
 * so unbind works once and a second call throws. The two view fields exist only so that unbind can
 * remove the listeners again.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.CustomTextView;

public class DiscoverRebuyDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind call throw.
   */
  private DiscoverRebuyDialog target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View vipEntranceView;

  private View cancelView;

  @UiThread
  public DiscoverRebuyDialog_ViewBinding(final DiscoverRebuyDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is not in the layout or the view cannot be
    // cast, so a layout that lacks one of these views fails here during binding rather than later
    // with a null field.
    target.mCountText = Utils.findRequiredViewAsType(source, 2131363691, "field 'mCountText'", TextView.class);
    target.mVipTips = Utils.findRequiredViewAsType(source, 2131363693, "field 'mVipTips'", CustomTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, 2131363028, "field 'mProgressBar'", ProgressBar.class);
    target.mCountProgress = Utils.findRequiredViewAsType(source, 2131362679, "field 'mCountProgress'", LinearLayout.class);
    target.mLineContent = Utils.findRequiredViewAsType(source, 2131362681, "field 'mLineContent'", LinearLayout.class);
    target.mGemsProgress = Utils.findRequiredViewAsType(source, 2131362680, "field 'mGemsProgress'", LinearLayout.class);
    // mVipEntrance is a plain View, so no cast is needed, and the same object becomes both the
    // field and the click source.
    view = Utils.findRequiredView(source, 2131361968, "field 'mVipEntrance' and method 'onVipClick'");
    target.mVipEntrance = view;
    vipEntranceView = view;
    // A DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap calls onVipClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onVipClick();
      }
    });
    target.mTipsText = Utils.findRequiredViewAsType(source, 2131363692, "field 'mTipsText'", TextView.class);
    // The cancel view gets a click handler but is not stored on the dialog.
    view = Utils.findRequiredView(source, 2131362385, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverRebuyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if a later step throws, a repeat call still
    // reports the bindings as cleared.
    this.target = null;

    target.mCountText = null;
    target.mVipTips = null;
    target.mProgressBar = null;
    target.mCountProgress = null;
    target.mLineContent = null;
    target.mGemsProgress = null;
    target.mVipEntrance = null;
    target.mTipsText = null;

    // The anonymous listeners capture the dialog, so removing them stops these views from keeping
    // the dialog alive.
    vipEntranceView.setOnClickListener(null);
    vipEntranceView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
