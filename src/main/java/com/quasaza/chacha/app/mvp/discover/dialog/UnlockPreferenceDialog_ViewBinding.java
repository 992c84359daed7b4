/*
 * Binds UnlockPreferenceDialog's title, description and confirm views and attaches debounced click
 * listeners to the confirm and cancel views, which call onConfirmClick and onCancelClick. The
 * confirm view serves both as the mConfirmTextView field and as a button, while cancel is reached
 * only through the listener reference kept here. unbind clears the three fields, detaches both
 * listeners, and throws if called again.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class UnlockPreferenceDialog_ViewBinding implements Unbinder {
  private UnlockPreferenceDialog target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public UnlockPreferenceDialog_ViewBinding(final UnlockPreferenceDialog target, View source) {
    this.target = target;

    View view;
    // The title view is looked up by the same numeric id that the dialog's BindView annotation
    // uses, so the two must stay equal.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, 2131364134, "field 'mTitleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mConfirmTextView' and method 'onConfirmClick'");
    target.mConfirmTextView = Utils.castView(view, R.id.tv_confirm, "field 'mConfirmTextView'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockPreferenceDialog target = this.target;
    // Throws on a second call because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
    target.mConfirmTextView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
