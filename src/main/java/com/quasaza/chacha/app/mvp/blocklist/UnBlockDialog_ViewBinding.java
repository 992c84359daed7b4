/*
 * Extends the shared confirm-dialog binding for the unblock dialog, adding debounced click routing
 * from tv_confirm to onConfirmBtnClicked and from tv_cancel to onCancelBtnClicked. The parent
 * constructor runs first. unbind releases this class's listeners before handing over to the
 * parent's unbind.
 */
package com.quasaza.chacha.app.mvp.blocklist;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog_ViewBinding;

public class UnBlockDialog_ViewBinding extends NewStyleBaseConfirmDialog_ViewBinding {
  private UnBlockDialog target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public UnBlockDialog_ViewBinding(final UnBlockDialog target, View source) {
    super(target, source);

    // This field shadows the parent's target and serves only as this class's own check for whether
    // unbinding has already happened.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirmBtnClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelBtnClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // Called last, so this level's listeners are removed before the parent's teardown runs.
    super.unbind();
  }
}
