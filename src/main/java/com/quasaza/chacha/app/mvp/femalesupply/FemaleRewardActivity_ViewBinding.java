/*
 * Connects FemaleRewardActivity's three annotated view fields to the views inside a given root,
 * and clears them again on unbind. The constructor fills each field by id and checks its type.
 * unbind may be called only once, and after that call the target is dropped.
 */
package com.quasaza.chacha.app.mvp.femalesupply;

import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class FemaleRewardActivity_ViewBinding implements Unbinder {
  private FemaleRewardActivity target;

  public FemaleRewardActivity_ViewBinding(FemaleRewardActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_get_free_title, "field 'mTitleView'", CustomTitleView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FemaleRewardActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
