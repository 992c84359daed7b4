/*
 * Binds the tag text view and the add indicator of a TagHolder item into the holder's fields, and
 * nulls them on unbind; a second unbind throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.chatmessage.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class TextMatchProfileTagAdapter$TagHolder_ViewBinding implements Unbinder {
  private TextMatchProfileTagAdapter.TagHolder target;

  @UiThread
  public TextMatchProfileTagAdapter$TagHolder_ViewBinding(TextMatchProfileTagAdapter.TagHolder target,
      View source) {
    this.target = target;

    target.mTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTag'", TextView.class);
    // The add indicator is bound as a plain View because the holder only changes its visibility.
    target.mAddView = Utils.findRequiredView(source, R.id.item_tag_add, "field 'mAddView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TextMatchProfileTagAdapter.TagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTag = null;
    target.mAddView = null;
  }
}
