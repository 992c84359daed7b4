/*
 * Controls the game-match panel's bound child views: hideMatchViews empties and hides the matched
 * user's container and hides the self and loading views, destroy runs that and drops the root, and
 * a tap on the next-round button hides it and builds a NEXT_ROUND action message.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.GameMatchToJSMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GameMatchView implements BaseDiscoverView {
    private static final Logger LOG = LoggerFactory.getLogger(GameMatchView.class);

    private View mRootView;
    @BindView(R.id.ll_discover_game_match_content)
    View mMainContent;
    @BindView(R.id.iv_discover_game_match_next_round)
    View mNextRoundView;
    @BindView(R.id.fl_discover_game_match_self)
    FrameLayout mSelfView;
    @BindView(R.id.fl_discover_game_match_user)
    FrameLayout mMatchUserView;
    @BindView(R.id.ll_discover_game_match_loading)
    View mLoadingView;
    @BindView(R.id.view_point_loading)
    DiscoverPointLoadingView mLoadingPointView;
    @BindView(R.id.ll_discover_game_match_video_content)
    View mVideoContent;

    public void hideMatchViews(){
        // Only the user container is tested, because binding sets the self and loading views
        // together with it and unbind clears them together, so when it is non-null the other two
        // are bound as well.
        if (mMatchUserView != null) {
            mMatchUserView.removeAllViews();
            mMatchUserView.setVisibility(View.GONE);
            mSelfView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroy() {
        hideMatchViews();
        mRootView = null;
    }

    @OnClick(R.id.iv_discover_game_match_next_round)
    public void onNextRoundClick() {
        mNextRoundView.setVisibility(View.GONE);
        GameMatchToJSMode message = new GameMatchToJSMode();
        message.setAction("NEXT_ROUND");
    }
}
