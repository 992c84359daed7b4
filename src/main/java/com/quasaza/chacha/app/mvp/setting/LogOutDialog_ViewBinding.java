/*
 * Connects LogOutDialog to its layout. The constructor finds the description, cancel and confirm
 * views by id, assigns them to the dialog's fields, and routes each button's click to the matching
 * dialog method along with the clicked view. unbind reverses this by nulling the fields and
 * listeners, and it can run only once.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class LogOutDialog_ViewBinding implements Unbinder {
  private LogOutDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public LogOutDialog_ViewBinding(final LogOutDialog target, View source) {
    this.target = target;

    View view;
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mDescriptionTextView'", TextView.class);
    // The cancel view is kept in cancelView so that unbind can still remove its click listener
    // after the dialog's field is cleared.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancelTextView' and method 'onCancelBtnClicked'");
    target.mCancelTextView = Utils.castView(view, R.id.tv_cancel, "field 'mCancelTextView'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mConfirmTextView' and method 'onConfirmBtnClicked'");
    target.mConfirmTextView = Utils.castView(view, R.id.tv_confirm, "field 'mConfirmTextView'", TextView.class);
    confirmView = view;
    // Confirm gets its own debouncing listener, which calls onConfirmBtnClicked with the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmBtnClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogOutDialog target = this.target;
    // A repeated unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionTextView = null;
    target.mCancelTextView = null;
    target.mConfirmTextView = null;

    // The listeners are removed so the views no longer reference the cleared target through their
    // click handlers.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
