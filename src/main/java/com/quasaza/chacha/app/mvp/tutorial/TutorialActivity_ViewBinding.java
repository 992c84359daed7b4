/*
 * Binds TutorialActivity's pager field to its view by id, failing at bind time if the layout lacks
 * the id or the view is not a VerticalViewPager. unbind clears the field and may be called only
 * once.
 */
package com.quasaza.chacha.app.mvp.tutorial;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.VerticalViewPager;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  public TutorialActivity_ViewBinding(TutorialActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_tutorial_main_content, "field 'mViewPager'", VerticalViewPager.class);
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
