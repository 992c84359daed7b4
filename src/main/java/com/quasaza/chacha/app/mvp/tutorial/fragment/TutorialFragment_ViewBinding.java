/*
 * Binds TutorialFragment's view fields to the inflated layout by id, and connects the default
 * layout to onStartClick and the skip view to onSkipClick. Each lookup fails right away if the id
 * is missing or the view has the wrong type. The two clickable views are also kept here so unbind
 * can remove their listeners, and unbind may run only once per binding.
 */
package com.quasaza.chacha.app.mvp.tutorial.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class TutorialFragment_ViewBinding implements Unbinder {
  private TutorialFragment target;

  /**
   * Kept only so unbind can clear this view's click listener after the fragment's field has been
   * nulled.
   */
  private View defaultLayoutView;

  private View skipView;

  public TutorialFragment_ViewBinding(final TutorialFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_tutorial_default_layout, "field 'mDefaultView' and method 'onStartClick'");
    target.mDefaultView = view;
    defaultLayoutView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its posted re-enable runs,
    // so a fast double tap calls onStartClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    target.mStartView = Utils.findRequiredView(source, R.id.rl_tutorial_start, "field 'mStartView'");
    target.mStartTip = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_start_tip, "field 'mStartTip'", TextView.class);
    target.mNavigationBar = Utils.findRequiredView(source, R.id.view_tutorial_navigation_bar, "field 'mNavigationBar'");
    target.mTvPreference = Utils.findRequiredViewAsType(source, R.id.tv_tutorial_preference, "field 'mTvPreference'", TextView.class);
    target.mSwipeView = Utils.findRequiredView(source, R.id.view_tutorial_swipe, "field 'mSwipeView'");
    target.mFriendView = Utils.findRequiredView(source, R.id.view_tutorial_friend, "field 'mFriendView'");
    target.mFriendIcon = Utils.findRequiredViewAsType(source, R.id.iv_tutorial_add_friend, "field 'mFriendIcon'", ImageView.class);
    target.mIsFriendIcon = Utils.findRequiredViewAsType(source, R.id.iv_tutorial_is_friend, "field 'mIsFriendIcon'", ImageView.class);
    target.mFriendStar01 = Utils.findRequiredViewAsType(source, R.id.iv_tutorial_friend_star01, "field 'mFriendStar01'", ImageView.class);
    target.mFriendStar02 = Utils.findRequiredViewAsType(source, R.id.iv_tutorial_friend_star02, "field 'mFriendStar02'", ImageView.class);
    target.mFriendStar03 = Utils.findRequiredViewAsType(source, R.id.iv_tutorial_friend_star03, "field 'mFriendStar03'", ImageView.class);
    target.mToolView = Utils.findRequiredView(source, R.id.view_tutorial_tool, "field 'mToolView'");
    // The skip view is bound as a plain View, since only its visibility and clicks are used.
    view = Utils.findRequiredView(source, R.id.tv_tutorial_skip, "field 'mTutorialSkip' and method 'onSkipClick'");
    target.mTutorialSkip = view;
    skipView = view;
    // Debounced the same way, so a single skip tap calls presenter.onSkip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick();
      }
    });
  }

  @Override
  public void unbind() {
    TutorialFragment target = this.target;
    // A second unbind is rejected rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDefaultView = null;
    target.mStartView = null;
    target.mStartTip = null;
    target.mNavigationBar = null;
    target.mTvPreference = null;
    target.mSwipeView = null;
    target.mFriendView = null;
    target.mFriendIcon = null;
    target.mIsFriendIcon = null;
    target.mFriendStar01 = null;
    target.mFriendStar02 = null;
    target.mFriendStar03 = null;
    target.mToolView = null;
    target.mTutorialSkip = null;

    // Listeners are removed through the saved views, because the fragment's own fields were
    // already set to null above.
    defaultLayoutView.setOnClickListener(null);
    defaultLayoutView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
