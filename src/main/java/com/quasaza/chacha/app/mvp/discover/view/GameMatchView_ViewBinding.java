/*
 * Wires GameMatchView to its layout: the constructor finds each of the target's seven required
 * views under the source view and stores them in its fields, and attaches a debouncing click
 * listener to the next-round button that calls onNextRoundClick. unbind reverses this by nulling
 * the seven fields and removing that listener, and throws if it is called a second time.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class GameMatchView_ViewBinding implements Unbinder {
  private GameMatchView mTarget;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after it has nulled
   * the target's fields.
   */
  private View mNextRoundClickView;

  public GameMatchView_ViewBinding(final GameMatchView mTarget, View sourceView) {
    this.mTarget = mTarget;

    mTarget.mLoadingView = Utils.findRequiredView(sourceView, R.id.ll_discover_game_match_loading, "field 'mLoadingView'");
    mTarget.mLoadingPointView = Utils.findRequiredViewAsType(sourceView, R.id.view_point_loading, "field 'mLoadingPointView'", DiscoverPointLoadingView.class);
    mTarget.mMatchUserView = Utils.findRequiredViewAsType(sourceView, R.id.fl_discover_game_match_user, "field 'mMatchUserView'", FrameLayout.class);
    mTarget.mSelfView = Utils.findRequiredViewAsType(sourceView, R.id.fl_discover_game_match_self, "field 'mSelfView'", FrameLayout.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both for
    // the error raised when the id is missing from the layout.
    view = Utils.findRequiredView(sourceView, R.id.iv_discover_game_match_next_round, "field 'mNextRoundView' and method 'onNextRoundClick'");
    mTarget.mNextRoundView = view;
    mNextRoundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        mTarget.onNextRoundClick();
      }
    });
    mTarget.mVideoContent = Utils.findRequiredView(sourceView, R.id.ll_discover_game_match_video_content, "field 'mVideoContent'");
    mTarget.mMainContent = Utils.findRequiredView(sourceView, R.id.ll_discover_game_match_content, "field 'mMainContent'");
  }

  @Override
  public void unbind() {
    GameMatchView mTarget = this.mTarget;
    if (mTarget == null) throw new IllegalStateException("Bindings already cleared.");

    this.mTarget = null;

    mTarget.mLoadingView = null;
    mTarget.mLoadingPointView = null;
    mTarget.mMatchUserView = null;
    mTarget.mSelfView = null;
    mTarget.mNextRoundView = null;
    mTarget.mVideoContent = null;
    mTarget.mMainContent = null;

    mNextRoundClickView.setOnClickListener(null);
    mNextRoundClickView = null;
  }
}
