/*
 * Binds a language row's checkbox and label from its inflated view into the row holder's fields,
 * and clears them again on unbind. Each lookup throws if the view is missing or has another type.
 */
package com.quasaza.chacha.app.mvp.voice.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class VoiceLanguageDialog$LanguageViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, so a second unbind call is caught and
   * rejected.
   */
  private VoiceLanguageDialog.LanguageViewHolder target;

  @UiThread
  public VoiceLanguageDialog$LanguageViewHolder_ViewBinding(VoiceLanguageDialog.LanguageViewHolder target,
      View source) {
    this.target = target;

    target.mCbItemSelect = Utils.findRequiredViewAsType(source, R.id.cb_item_select, "field 'mCbItemSelect'", CheckBox.class);
    target.mSelectName = Utils.findRequiredViewAsType(source, R.id.tv_item_lable_content, "field 'mSelectName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and then nulling target first means unbind works once; a repeat call throws instead
    // of touching stale fields.
    VoiceLanguageDialog.LanguageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbItemSelect = null;
    target.mSelectName = null;
  }
}
