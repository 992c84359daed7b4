/*
 * Binds the exit-match dialog's description text and its two action texts, and sends taps on the
 * action texts to onAboveClick and onBelowClick. Each action view is looked up once, then cast to
 * TextView for the field and also used as the click source. unbind clears the fields and detaches
 * both listeners, and only one call is allowed.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExitMatchDialog_ViewBinding implements Unbinder {
  private ExitMatchDialog target;

  private View aboveTextView;

  private View belowTextView;

  @UiThread
  public ExitMatchDialog_ViewBinding(final ExitMatchDialog target, View source) {
    this.target = target;

    View view;
    target.mDes = Utils.findRequiredViewAsType(source, 2131363637, "field 'mDes'", TextView.class);
    // The message names both the field and the method, so a missing view produces an error that
    // points to both uses.
    view = Utils.findRequiredView(source, 2131363635, "field 'mAboveText' and method 'onAboveClick'");
    // castView throws if the view found above is not a TextView, so the field is never left
    // holding a view of another type.
    target.mAboveText = Utils.castView(view, 2131363635, "field 'mAboveText'", TextView.class);
    aboveTextView = view;
    // The debounced listener drops a second tap that arrives too soon, so only one handler call is
    // made.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAboveClick();
      }
    });
    view = Utils.findRequiredView(source, 2131363636, "field 'mBelowText' and method 'onBelowClick'");
    target.mBelowText = Utils.castView(view, 2131363636, "field 'mBelowText'", TextView.class);
    belowTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBelowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitMatchDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line a repeated unbind call fails on the null check above.
    this.target = null;

    target.mDes = null;
    target.mAboveText = null;
    target.mBelowText = null;

    // The listener captures the dialog, so it is removed here to release that reference.
    aboveTextView.setOnClickListener(null);
    aboveTextView = null;

    belowTextView.setOnClickListener(null);
    belowTextView = null;
  }
}
