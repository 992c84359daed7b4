/*
 * Finds the hour and minute text views of a TextMatchCountDownView by id in the constructor,
 * throwing if either is missing or is not a TextView. unbind sets both fields back to null and may
 * run only once.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class TextMatchCountDownView_ViewBinding implements Unbinder {
  private TextMatchCountDownView target;

  @UiThread
  public TextMatchCountDownView_ViewBinding(TextMatchCountDownView target, View source) {
    this.target = target;

    target.mHourView = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mHourView'", TextView.class);
    target.mMinuteView = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mMinuteView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextMatchCountDownView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a second unbind throw "Bindings already cleared" rather than
    // repeat the clearing.
    this.target = null;

    target.mHourView = null;
    target.mMinuteView = null;
  }
}
