/*
 * Connects the confirm dialog's two buttons and its description text to their fields, and the
 * buttons to their click handlers. It keeps the button views so that unbind can clear the fields
 * and remove the listeners. The debouncing listeners pass the clicked view on to the dialog's
 * handler methods.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quasaza.chacha.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseConfirmDialog_ViewBinding implements Unbinder {
  private BaseConfirmDialog target;

  private View leftView;

  private View rightView;

  @UiThread
  public BaseConfirmDialog_ViewBinding(BaseConfirmDialog target, View source) {
    this.target = target;

    View view;
    // The button is looked up once and then both cast into mLeftTextView and used as the click
    // target.
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'mLeftTextView' and method 'onLeftBtnClicked'");
    target.mLeftTextView = Utils.castView(view, R.id.left_btn, "field 'mLeftTextView'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightTextView' and method 'onRightBtnClicked'");
    target.mRightTextView = Utils.castView(view, R.id.right_btn, "field 'mRightTextView'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightBtnClicked(v);
      }
    });
    // The description text has no click handler, so a single typed lookup is enough and the view
    // is not kept for unbind.
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_base_dialog_content, "field 'mDescriptionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseConfirmDialog target = this.target;
    // Clearing target before the fields makes unbind a one-time call; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftTextView = null;
    target.mRightTextView = null;
    target.mDescriptionTextView = null;

    // Removing the listeners frees the anonymous classes, which captured the dialog in the
    // constructor.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
