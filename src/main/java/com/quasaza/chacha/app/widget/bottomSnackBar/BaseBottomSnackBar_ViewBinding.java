/*
 * Connects a BaseBottomSnackBar to its views. The constructor looks up the left icon, the text and
 * the root view inside source and stores them in the target's fields, and unbind clears those
 * fields again.
 */
package com.quasaza.chacha.app.widget.bottomSnackBar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class BaseBottomSnackBar_ViewBinding implements Unbinder {
  private BaseBottomSnackBar target;

  @UiThread
  public BaseBottomSnackBar_ViewBinding(BaseBottomSnackBar target, View source) {
    this.target = target;

    target.mLeftIcon = Utils.findRequiredViewAsType(source, R.id.leftIcon, "field 'mLeftIcon'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBottomSnackBar target = this.target;
    // Unbind works once per binding. A second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mText = null;
    target.mRootView = null;
  }
}
