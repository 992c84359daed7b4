/*
 * Binds NearbyOnBoardingView's pager, tab layout and skip view by id, and routes a click on the
 * skip view to onSkipClicked through ButterKnife's debouncing listener. unbind nulls those fields
 * and removes the click listener.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.HorizontalViewPager;
import com.google.android.material.tabs.TabLayout;

public class NearbyOnBoardingView_ViewBinding implements Unbinder {
  private NearbyOnBoardingView target;

  private View skipView;

  @UiThread
  public NearbyOnBoardingView_ViewBinding(final NearbyOnBoardingView target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HorizontalViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.skip, "field 'mSkip' and method 'onSkipClicked'");
    target.mSkip = view;
    // Kept separately so that unbind can still remove the listener after target's field is
    // cleared.
    skipView = view;
    // The debouncing listener drops clicks that follow each other too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyOnBoardingView target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTab = null;
    target.mSkip = null;

    skipView.setOnClickListener(null);
    skipView = null;
  }
}
