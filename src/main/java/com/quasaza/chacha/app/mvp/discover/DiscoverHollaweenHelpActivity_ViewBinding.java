/*
 * Binds DiscoverHollaweenHelpActivity's icon, pager and indicator fields, and connects its close
 * and next views to onCloseClick and onNextClick. Those two views have no fields in the activity;
 * only this binding holds them, so unbind can remove their listeners. unbind clears the activity's
 * fields and both listeners, and refuses to run twice.
 */
package com.quasaza.chacha.app.mvp.discover;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import me.relex.circleindicator.CircleIndicator;

public class DiscoverHollaweenHelpActivity_ViewBinding implements Unbinder {
  private DiscoverHollaweenHelpActivity target;

  private View nextView;

  private View closeView;

  public DiscoverHollaweenHelpActivity_ViewBinding(final DiscoverHollaweenHelpActivity target,
      View source) {
    this.target = target;

    View view;
    target.mHelpIcon = Utils.findRequiredViewAsType(source, R.id.iv_discover_hollaween_help_icon, "field 'mHelpIcon'", ImageView.class);
    target.mHelpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_discover_help, "field 'mHelpViewPager'", ViewPager.class);
    target.mHelpIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_discover_help, "field 'mHelpIndicator'", CircleIndicator.class);
    // Close and next are looked up only for their clicks, so no cast to a specific widget type is
    // needed.
    view = Utils.findRequiredView(source, R.id.iv_discover_hollaween_help_close, "method 'onCloseClick'");
    closeView = view;
    // Debounced so that rapid repeat taps are dropped before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_discover_hollaween_help_next, "method 'onNextClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverHollaweenHelpActivity target = this.target;
    // Clearing twice throws, so a double unbind shows up as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHelpIcon = null;
    target.mHelpViewPager = null;
    target.mHelpIndicator = null;

    closeView.setOnClickListener(null);
    closeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
