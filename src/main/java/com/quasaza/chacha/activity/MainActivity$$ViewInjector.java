/*
 * Binds MainActivity's view-pager field to the view_pager view when injected, failing if that view
 * is absent, and sets the field back to null on reset.
 */
package com.quasaza.chacha.activity;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quasaza.chacha.activity.MainActivity target, Object source) {
    target.mViewPager = (com.quasaza.chacha.views.MainViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
  }

  public static void reset(com.quasaza.chacha.activity.MainActivity target) {
    target.mViewPager = null;
  }
}
