/*
 * Connects the scroll confirm dialog's title, description and content layout to their fields, and
 * wires its two buttons to the click handlers. Only the buttons are kept in this class, because
 * unbind needs them to detach their listeners. The display fields are simply set to null.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quasaza.chacha.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseConfirmWithTitleAndScrollDialog_ViewBinding implements Unbinder {
  private BaseConfirmWithTitleAndScrollDialog target;

  private View leftButtonView;

  private View rightButtonView;

  @UiThread
  public BaseConfirmWithTitleAndScrollDialog_ViewBinding(BaseConfirmWithTitleAndScrollDialog target,
      View source) {
    this.target = target;

    // The three display views are required, so a missing id or the wrong type fails here instead
    // of later in the dialog.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_base_scroll_dialog_title, "field 'mTitleText'", TextView.class);
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.tv_base_scroll_dialog_content, "field 'mDesText'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mContent'", LinearLayout.class);
    View view;
    // This button has no field, so its error text names only the method, and the view is kept just
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.scroll_left_btn, "method 'onLeftButtonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftButtonClick(v);
      }
    });
    // The right button is handled the same way as the left: it has no field and is kept only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.scroll_right_btn, "method 'onRightButtonClick'");
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseConfirmWithTitleAndScrollDialog target = this.target;
    // Because target is cleared first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mDesText = null;
    target.mContent = null;

    // Detaching the listeners releases the dialog, which the anonymous click classes hold through
    // the captured constructor argument.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
