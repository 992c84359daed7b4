/*
 * Binds TutorialLoadingFragment's tip text view by id, failing at bind time if the view is missing
 * or not a TextView. unbind clears that field and throws if called a second time.
 */
package com.quasaza.chacha.app.mvp.tutorial.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class TutorialLoadingFragment_ViewBinding implements Unbinder {
  private TutorialLoadingFragment target;

  public TutorialLoadingFragment_ViewBinding(TutorialLoadingFragment target, View source) {
    this.target = target;

    target.mTipView = Utils.findRequiredViewAsType(source, R.id.textview_discover_tips, "field 'mTipView'", TextView.class);
  }

  @Override
  public void unbind() {
    TutorialLoadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipView = null;
  }
}
