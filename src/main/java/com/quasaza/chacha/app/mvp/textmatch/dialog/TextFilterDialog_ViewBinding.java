/*
 * Binds TextFilterDialog's tab layout and custom view pager from its layout. Clicks on the root
 * container go to onClickContainer, which receives the clicked view. unbind clears both fields and
 * the listener, and it throws if called a second time.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.widget.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class TextFilterDialog_ViewBinding implements Unbinder {
  private TextFilterDialog target;

  private View containerView;

  @UiThread
  public TextFilterDialog_ViewBinding(TextFilterDialog target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_filter, "field 'viewPager'", CustomViewPager.class);
    View view;
    // The root view has no dialog field. It is stored here only so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onClickContainer'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickContainer(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
