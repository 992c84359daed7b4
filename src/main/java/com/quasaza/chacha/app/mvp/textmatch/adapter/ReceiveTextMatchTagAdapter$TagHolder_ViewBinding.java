/*
 * Fills a TagHolder's tag-text and add-icon fields from the item view and nulls them on unbind.
 * unbind throws once the binding has already been cleared.
 */
package com.quasaza.chacha.app.mvp.textmatch.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class ReceiveTextMatchTagAdapter$TagHolder_ViewBinding implements Unbinder {
  private ReceiveTextMatchTagAdapter.TagHolder target;

  @UiThread
  public ReceiveTextMatchTagAdapter$TagHolder_ViewBinding(ReceiveTextMatchTagAdapter.TagHolder target,
      View source) {
    this.target = target;

    target.mTag = Utils.findRequiredViewAsType(source, R.id.tv_user_info_tag, "field 'mTag'", TextView.class);
    // Looked up as a plain View, since bindTag only toggles its visibility.
    target.mAddView = Utils.findRequiredView(source, R.id.iv_add_tag, "field 'mAddView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveTextMatchTagAdapter.TagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail the check above.
    this.target = null;

    target.mTag = null;
    target.mAddView = null;
  }
}
