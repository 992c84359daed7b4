/*
 * Binder for BackWithProgressView. It finds the four views by id in the given source, assigns them
 * to the view's fields and sends the back card's click to onBackCardClicked. unbind clears the
 * fields and the click listener and can run only once.
 */
package com.quasaza.chacha.app.widget.swipecard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;

public class BackWithProgressView_ViewBinding implements Unbinder {
  private BackWithProgressView target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are nulled.
   */
  private View backCardView;

  @UiThread
  public BackWithProgressView_ViewBinding(final BackWithProgressView target, View source) {
    this.target = target;

    target.mDpTimeProgress = Utils.findRequiredViewAsType(source, 2131362091, "field 'mDpTimeProgress'", DonutProgress.class);
    View view;
    // Found once as a plain View and then cast, so the same view fills mIvBackCard and gets the
    // listener.
    view = Utils.findRequiredView(source, 2131362249, "field 'mIvBackCard' and method 'onBackCardClicked'");
    target.mIvBackCard = Utils.castView(view, 2131362249, "field 'mIvBackCard'", ImageView.class);
    backCardView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap calls onBackCardClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackCardClicked();
      }
    });
    target.mIvBackCardU = Utils.findRequiredViewAsType(source, 2131362250, "field 'mIvBackCardU'", ImageView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, 2131363325, "field 'mTvCountDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackWithProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws instead of running twice.
    this.target = null;

    target.mDpTimeProgress = null;
    target.mIvBackCard = null;
    target.mIvBackCardU = null;
    target.mTvCountDown = null;

    // Removing the listener stops a late click from reaching a view whose fields are already null.
    backCardView.setOnClickListener(null);
    backCardView = null;
  }
}
