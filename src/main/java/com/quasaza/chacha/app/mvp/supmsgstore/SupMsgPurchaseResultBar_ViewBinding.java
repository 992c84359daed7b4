/*
 * Binds the result bar's icon and text fields to views looked up by id in its content view, and
 * clears both fields on unbind. findRequiredViewAsType throws if a view is missing or has the
 * wrong type, so the layout must contain both ids.
 */
package com.quasaza.chacha.app.mvp.supmsgstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class SupMsgPurchaseResultBar_ViewBinding implements Unbinder {
  private SupMsgPurchaseResultBar target;

  @UiThread
  public SupMsgPurchaseResultBar_ViewBinding(SupMsgPurchaseResultBar target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupMsgPurchaseResultBar target = this.target;
    // A second unbind throws, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mText = null;
  }
}
