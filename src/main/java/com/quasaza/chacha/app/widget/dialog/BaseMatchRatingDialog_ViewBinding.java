/*
 * Binds a BaseMatchRatingDialog's title and description text views and wires its left and right
 * buttons to debounced click handlers that receive the clicked view; unbind clears the fields and
 * listeners and throws if run twice.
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

public class BaseMatchRatingDialog_ViewBinding implements Unbinder {
  private BaseMatchRatingDialog target;

  private View leftButtonView;

  private View rightButtonView;

  @UiThread
  public BaseMatchRatingDialog_ViewBinding(final BaseMatchRatingDialog target, View source) {
    this.target = target;

    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_match_rating_title, "field 'mTitleText'", TextView.class);
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.tv_match_rating_des, "field 'mDesText'", TextView.class);
    // One local variable is reused for both buttons; the left and right views are kept in their
    // own fields because the dialog has no fields for them and unbind needs them to remove the
    // listeners.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_match_rating_left, "method 'onLeftButtonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftButtonClick(v);
      }
    });
    // Reassigning view does not affect the left listener, which was already attached to the
    // earlier view.
    view = Utils.findRequiredView(source, R.id.tv_match_rating_right, "method 'onRightButtonClick'");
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
    BaseMatchRatingDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleText = null;
    target.mDesText = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
