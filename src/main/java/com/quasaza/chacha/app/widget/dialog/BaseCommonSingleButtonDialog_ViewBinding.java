/*
 * Binds a BaseCommonSingleButtonDialog to its confirm and content text views and routes debounced
 * confirm clicks to onConfirmClick; unbind, allowed once, clears both fields and the listener.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class BaseCommonSingleButtonDialog_ViewBinding implements Unbinder {
  private BaseCommonSingleButtonDialog target;

  private View confirmView;

  @UiThread
  public BaseCommonSingleButtonDialog_ViewBinding(final BaseCommonSingleButtonDialog target,
      View source) {
    this.target = target;

    // Looked up as a plain View first so the same instance can be cast into mTvConfirm and also
    // receive the listener; castView throws IllegalStateException if it is not a TextView.
    View confirmViewLocal = Utils.findRequiredView(source, R.id.tv_single_confirm, "field 'mTvConfirm' and method 'onConfirmClick'");
    target.mTvConfirm = Utils.castView(confirmViewLocal, R.id.tv_single_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = confirmViewLocal;
    confirmViewLocal.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCommonSingleButtonDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvConfirm = null;
    target.mTvContent = null;

    // Detaching the listener releases the dialog captured by it from the confirm view.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
