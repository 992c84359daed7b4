/*
 * Binds OthersProfileActivity.itemPicker to the R.id.recyclerView view, and findRequiredViewAsType
 * fails if that view is missing or is not a DiscreteScrollView. unbind nulls the field and its own
 * target reference, so a second unbind throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.othersprofile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.discretescrollview.DiscreteScrollView;

public class OthersProfileActivity_ViewBinding implements Unbinder {
  private OthersProfileActivity target;

  public OthersProfileActivity_ViewBinding(OthersProfileActivity target, View source) {
    this.target = target;

    target.itemPicker = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'itemPicker'", DiscreteScrollView.class);
  }

  @Override
  public void unbind() {
    OthersProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPicker = null;
  }
}
