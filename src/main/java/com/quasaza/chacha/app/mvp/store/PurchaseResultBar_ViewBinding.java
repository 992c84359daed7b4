/*
 * Generated ButterKnife binder for PurchaseResultBar: it assigns the icon and text views by id
 * when constructed, and nulls them on unbind(). A second unbind() throws.
 */
package com.quasaza.chacha.app.mvp.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PurchaseResultBar_ViewBinding implements Unbinder {
  private PurchaseResultBar target;

  @UiThread
  public PurchaseResultBar_ViewBinding(PurchaseResultBar target, View source) {
    this.target = target;

    // Throws if either id is missing from the source view, or if the view found is not of the
    // expected class.
    target.mIcon = Utils.findRequiredViewAsType(source, 2131362425, "field 'mIcon'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, 2131363756, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseResultBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mText = null;
  }
}
