/*
 * Binds a LuckyResultDialog to its layout. The icon, content text and trial text views are found
 * and stored on the dialog. The close icon and confirm text are also stored and given debounced
 * listeners that call onClickClose and onClickConfirm. unbind, allowed once, clears the five
 * fields and then detaches both listeners through the views kept in closeView and confirmView.
 */
package com.quasaza.chacha.app.mvp.lucky;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class LuckyResultDialog_ViewBinding implements Unbinder {
  private LuckyResultDialog target;

  private View closeView;

  private View confirmView;

  @UiThread
  public LuckyResultDialog_ViewBinding(LuckyResultDialog target, View source) {
    this.target = target;

    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconIv'", ImageView.class);
    View view;
    // A missing required id, or a view of the wrong class, throws IllegalStateException naming the
    // field. Fields assigned before that point stay set.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeIv' and method 'onClickClose'");
    target.closeIv = Utils.castView(view, R.id.iv_close, "field 'closeIv'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose();
      }
    });
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lucky_result_confirm, "field 'confirmTv' and method 'onClickConfirm'");
    target.confirmTv = Utils.castView(view, R.id.lucky_result_confirm, "field 'confirmTv'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
    target.trialDes = Utils.findRequiredViewAsType(source, R.id.trial_hour, "field 'trialDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.closeIv = null;
    target.contentTv = null;
    target.confirmTv = null;
    target.trialDes = null;

    // Detaching is needed because each anonymous listener captured the constructor's target
    // parameter, and clearing this.target does not release it.
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
