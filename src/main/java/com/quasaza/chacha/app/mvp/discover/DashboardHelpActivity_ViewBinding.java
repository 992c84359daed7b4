/*
 * Wires DashboardHelpActivity's views and its next and close click handlers from an inflated
 * layout, and undoes that in unbind. The constructor looks up each view by id. For the two
 * clickable views it also stores the view and installs a debouncing listener that calls back into
 * the activity. unbind nulls the activity's view fields and removes both listeners, so the views
 * no longer point back at the activity.
 */
package com.quasaza.chacha.app.mvp.discover;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import me.relex.circleindicator.CircleIndicator;

public class DashboardHelpActivity_ViewBinding implements Unbinder {
  private DashboardHelpActivity target;

  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View closeView;

  private View nextView;

  public DashboardHelpActivity_ViewBinding(final DashboardHelpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks the id or the view there has
    // another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_dashboard_help_activity, "field 'mViewPager'", ViewPager.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_dashboard_help_activity, "field 'mCircleIndicator'", CircleIndicator.class);
    target.mNextImageView = Utils.findRequiredViewAsType(source, R.id.iv_next_icon_dashboard_help_activity, "field 'mNextImageView'", ImageView.class);
    // The next container is both a field and a click source, so it is fetched once as a View and
    // cast separately for the field.
    view = Utils.findRequiredView(source, R.id.rl_next_dashboard_help_activity, "field 'mNextRelativeLayout' and method 'onNextClick'");
    target.mNextRelativeLayout = Utils.castView(view, R.id.rl_next_dashboard_help_activity, "field 'mNextRelativeLayout'", RelativeLayout.class);
    nextView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, which helps stop a quick double
    // tap from advancing two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_discover_close_dashboard_help_activity, "field 'mCloseImageView' and method 'onCloseClick'");
    target.mCloseImageView = Utils.castView(view, R.id.iv_discover_close_dashboard_help_activity, "field 'mCloseImageView'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    DashboardHelpActivity target = this.target;
    // A second unbind throws instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mCircleIndicator = null;
    target.mNextImageView = null;
    target.mNextRelativeLayout = null;
    target.mCloseImageView = null;

    nextView.setOnClickListener(null);
    nextView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
