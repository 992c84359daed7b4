/*
 * Connects the titled confirm dialog's four text views to their fields and its two buttons to
 * their click handlers. The constructor finds each required id under source. It keeps the button
 * views so that unbind can null the fields and detach the debouncing listeners.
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

public class BaseConfirmWithTitleDialog_ViewBinding implements Unbinder {
  private BaseConfirmWithTitleDialog target;

  private View leftView;

  private View rightView;

  @UiThread
  public BaseConfirmWithTitleDialog_ViewBinding(BaseConfirmWithTitleDialog target, View source) {
    this.target = target;

    // The title is display-only, so a single typed lookup fills the field and nothing is kept for
    // unbind.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_base_title_dialog_title, "field 'mTitleTextView'", TextView.class);
    View view;
    // The left text is both a field and a click target, so it is looked up once, cast into
    // mLeftTextView, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_base_title_dialog_left, "field 'mLeftTextView' and method 'onLeftBtnClicked'");
    target.mLeftTextView = Utils.castView(view, R.id.tv_base_title_dialog_left, "field 'mLeftTextView'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_base_title_dialog_right, "field 'mRightTextView' and method 'onRightBtnClicked'");
    target.mRightTextView = Utils.castView(view, R.id.tv_base_title_dialog_right, "field 'mRightTextView'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightBtnClicked(v);
      }
    });
    // The description is looked up like the title, with no handler and no saved reference.
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_base_title_dialog_content, "field 'mDescriptionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseConfirmWithTitleDialog target = this.target;
    // Setting target to null first means unbind can run once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mLeftTextView = null;
    target.mRightTextView = null;
    target.mDescriptionTextView = null;

    // Clearing the listeners drops the anonymous classes, which captured the dialog in the
    // constructor.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
