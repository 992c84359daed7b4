/*
 * Binds the row's single text view into LanguageViewHolder.mTextView and clears it again in
 * unbind, which throws on a second call. No click listener is wired here, because the holder sets
 * its own on the row root.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class MatchLanguageFilterAdapter$LanguageViewHolder_ViewBinding implements Unbinder {
  private MatchLanguageFilterAdapter.LanguageViewHolder target;

  public MatchLanguageFilterAdapter$LanguageViewHolder_ViewBinding(
      MatchLanguageFilterAdapter.LanguageViewHolder target, View source) {
    this.target = target;

    // Fails at bind time if the row layout lacks this id or the view there is not a TextView.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textview_discover_choose_language_item, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MatchLanguageFilterAdapter.LanguageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
