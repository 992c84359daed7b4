/*
 * Binds a BaseUpdateDialog's update list, title, close button and confirm button. Close clicks
 * call onCloseClick with no argument and confirm clicks call onSingleButtonClick with the clicked
 * view, both debounced. unbind clears the four fields, detaches both listeners and throws if run a
 * second time.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class BaseUpdateDialog_ViewBinding implements Unbinder {
  private BaseUpdateDialog target;

  private View closeView;

  private View confirmView;

  @UiThread
  public BaseUpdateDialog_ViewBinding(final BaseUpdateDialog target, View source) {
    this.target = target;

    target.rvUpdateContent = Utils.findRequiredViewAsType(source, R.id.rv_update_content, "field 'rvUpdateContent'", RecyclerView.class);
    // mUpdateClose keeps the uncast View, so any View type is accepted for the close control,
    // while the confirm control must be a TextView or castView throws.
    View closeViewLocal = Utils.findRequiredView(source, R.id.iv_update_close, "field 'mUpdateClose' and method 'onCloseClick'");
    target.mUpdateClose = closeViewLocal;
    closeView = closeViewLocal;
    closeViewLocal.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    target.mUpdateTitle = Utils.findRequiredViewAsType(source, R.id.tv_update_title, "field 'mUpdateTitle'", TextView.class);
    View confirmViewLocal = Utils.findRequiredView(source, R.id.tv_update_confirm, "field 'mUpdateConfirm' and method 'onSingleButtonClick'");
    target.mUpdateConfirm = Utils.castView(confirmViewLocal, R.id.tv_update_confirm, "field 'mUpdateConfirm'", TextView.class);
    confirmView = confirmViewLocal;
    confirmViewLocal.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSingleButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseUpdateDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvUpdateContent = null;
    target.mUpdateClose = null;
    target.mUpdateTitle = null;
    target.mUpdateConfirm = null;

    // Listeners are detached through closeView and confirmView since the dialog's matching fields
    // are already null here; this releases the dialog captured by each listener.
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
