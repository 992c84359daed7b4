/*
 * Looks up the title, description, cancel and confirm text views of a LoggedOtherDeviceDialog and
 * stores them in its fields; no click listeners are attached, so the cancel and confirm views get
 * no handler from this binding. unbind nulls the four fields once and throws on a repeated call.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class LoggedOtherDeviceDialog_ViewBinding implements Unbinder {
  private LoggedOtherDeviceDialog target;

  /**
   * Each lookup throws IllegalStateException when its id is missing or the view is not a TextView.
   */
  @UiThread
  public LoggedOtherDeviceDialog_ViewBinding(LoggedOtherDeviceDialog target, View source) {
    this.target = target;

    target.mTittleTextView = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'mTittleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescriptionTextView'", TextView.class);
    target.mCancelTextView = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancelTextView'", TextView.class);
    target.mConfirmTextView = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mConfirmTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoggedOtherDeviceDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTittleTextView = null;
    target.mDescriptionTextView = null;
    target.mCancelTextView = null;
    target.mConfirmTextView = null;
  }
}
