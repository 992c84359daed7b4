/*
 * Connects a region row's check box and name label to the view holder's fields by looking each one
 * up by id in the row view, and clears both fields again on unbind. The constructor does the
 * lookups once, and unbind may run only once, because a second call finds the target already null
 * and throws.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class TextRegionDialog$TextMatchRegionViewHolder_ViewBinding implements Unbinder {
  private TextRegionDialog.TextMatchRegionViewHolder target;

  @UiThread
  public TextRegionDialog$TextMatchRegionViewHolder_ViewBinding(
      TextRegionDialog.TextMatchRegionViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mCbItemSelectRegion = Utils.findRequiredViewAsType(source, R.id.cb_item_select_region, "field 'mCbItemSelectRegion'", CheckBox.class);
    target.mTvItemSelectRegion = Utils.findRequiredViewAsType(source, R.id.tv_item_select_region, "field 'mTvItemSelectRegion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextRegionDialog.TextMatchRegionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbItemSelectRegion = null;
    target.mTvItemSelectRegion = null;
  }
}
