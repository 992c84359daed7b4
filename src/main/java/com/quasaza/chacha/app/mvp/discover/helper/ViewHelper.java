/*
 * Creates the discover screen's overlay views on first request and caches them. Most getters
 * inflate a ViewStub found through mainView and attach a listener that forwards user actions to
 * the presenter or mainView. Views put in the views list are destroyed together by destroy, which
 * also drops the presenter and view references. The getters dereference mainView, so they only
 * work before destroy.
 */
package com.quasaza.chacha.app.mvp.discover.helper;

import android.view.View;
import android.view.ViewStub;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverBannedViewListener;
import com.quasaza.chacha.app.mvp.discover.listener.MatchUserTestViewListener;
import com.quasaza.chacha.app.mvp.discover.listener.PcGuideViewListener;
import com.quasaza.chacha.app.mvp.discover.listener.StageOneOptionViewListener;
import com.quasaza.chacha.app.mvp.discover.view.BaseDiscoverView;
import com.quasaza.chacha.app.mvp.discover.view.DiscoverBannedView;
import com.quasaza.chacha.app.mvp.discover.view.MatchBanView;
import com.quasaza.chacha.app.mvp.discover.view.MatchBannerAdView;
import com.quasaza.chacha.app.mvp.discover.view.MatchRiskInfoView;
import com.quasaza.chacha.app.mvp.discover.view.MatchScoreView;
import com.quasaza.chacha.app.mvp.discover.view.MatchUserTestView;
import com.quasaza.chacha.app.mvp.discover.view.PcGuideView;
import com.quasaza.chacha.app.mvp.discover.view.RvcToPcFailView;
import com.quasaza.chacha.app.mvp.discover.view.StageOneOptionView;
import com.quasaza.chacha.app.mvp.discover.view.SwipeUpToSkipView;

import java.util.ArrayList;
import java.util.List;

public class ViewHelper {

    private DiscoverContract.MainView mainView;

    private DiscoverContract.Presenter presenter;

    private DiscoverContract.WrapperView wrapperView;

    /**
     * Collects the created views for destroy; a view enters it only when its getter adds it.
     */
    private List<BaseDiscoverView> views = new ArrayList<>();

    private SwipeUpToSkipView swipeUpToSkipView;

    private MatchScoreView matchScoreView;

    private MatchUserTestView matchUserTestView;

    private StageOneOptionView stageOneOptionView;

    private DiscoverBannedView discoverBannedView;

    private PcGuideView pcGuideView;

    private MatchBannerAdView matchBannerAdView;

    private MatchRiskInfoView matchRiskInfoView;

    private MatchBanView matchBanView;

    private RvcToPcFailView rvcToPcFailView;

    public ViewHelper(DiscoverContract.Presenter presenter,
                      DiscoverContract.MainView mainView, DiscoverContract.WrapperView wrapperView) {
        this.presenter = presenter;
        this.mainView = mainView;
        this.wrapperView = wrapperView;
    }

    /**
     * Each registered view is destroyed before the references are dropped; listeners that check
     * presenter for null then do nothing.
     */
    public void destroy() {
        for (BaseDiscoverView view : views) {
            view.destroy();
        }
        presenter = null;
        mainView = null;
        wrapperView = null;
    }

    public DiscoverBannedView getDiscoverBannedView() {
        // The cached field has to be checked first: an inflated ViewStub takes itself out of the
        // layout, so a second findViewById for the stub would return null.
        if (discoverBannedView == null) {
            ViewStub viewStub = (ViewStub) mainView.findViewById(R.id.vs_discover_banned);
            View inflate = viewStub.inflate();
            discoverBannedView = new DiscoverBannedView(inflate);
            discoverBannedView.setListener(new DiscoverBannedViewListener(presenter, mainView));
            views.add(discoverBannedView);
        }
        return discoverBannedView;
    }

    public MatchBanView getMatchBanView() {
        if (matchBanView == null) {
            // This view gets the stub itself, uninflated, and is not added to views.
            matchBanView = new MatchBanView((ViewStub) mainView.findViewById(R.id.vs_match_banned));
        }
        return matchBanView;
    }

    public MatchBannerAdView getMatchBannerAdView() {
        if (matchBannerAdView == null) {
            ViewStub viewStub = (ViewStub) mainView.findViewById(R.id.vs_match_banner_ad);
            View inflate = viewStub.inflate();
            matchBannerAdView = new MatchBannerAdView(inflate);
            // Closing the ad resets the match; the null check covers a close that arrives after
            // destroy.
            matchBannerAdView.setListener(new MatchBannerAdView.Listener() {
                @Override
                public void onAdClose() {
                    if (presenter != null) {
                        presenter.resetMatch();
                    }
                }
            });
            views.add(matchBannerAdView);
        }
        return matchBannerAdView;
    }

    public MatchRiskInfoView getMatchRiskInfoView() {
        if (matchRiskInfoView == null) {
            ViewStub viewStub = (ViewStub) mainView.findViewById(R.id.vs_match_risk_info);
            View view = viewStub.inflate();
            // Each risk event maps to one action: confirm pauses the presenter, dismiss shows the
            // tutorial hint, ban calls onMuteChanged(false), warn shows the close_button note.
            matchRiskInfoView = new MatchRiskInfoView(view, new MatchRiskInfoView.Listener() {
                @Override
                public void onConfirmed() {
                    presenter.setPaused(true);
                }

                @Override
                public void onDismissed() {
                    mainView.showTutorialHint();
                }

                @Override
                public void onBanned() {
                    presenter.onMuteChanged(false);
                }

                @Override
                public void onWarned() {
                    presenter.setNoteVisible("close_button", true);
                }
            });
            views.add(matchRiskInfoView);
        }
        return matchRiskInfoView;
    }

    public MatchScoreView getMatchScoreView() {
        if (matchScoreView == null) {
            ViewStub viewStub = (ViewStub) mainView.findViewById(R.id.vs_match_score_des);
            View inflate = viewStub.inflate();
            matchScoreView = new MatchScoreView(inflate);
            views.add(matchScoreView);
        }
        return matchScoreView;
    }

    public MatchUserTestView getMatchUserTestView() {
        if (matchUserTestView == null) {
            ViewStub viewStub = (ViewStub) mainView.findViewById(R.id.vs_match_user_test);
            View inflate = viewStub.inflate();
            matchUserTestView = new MatchUserTestView(inflate);
            matchUserTestView.setListener(new MatchUserTestViewListener(presenter, mainView));
            views.add(matchUserTestView);
        }
        return matchUserTestView;
    }

    public PcGuideView getPcGuideView() {
        if (pcGuideView == null) {
            ViewStub viewStub = (ViewStub) mainView.findViewById(R.id.vs_match_pc_guide);
            View inflate = viewStub.inflate();
            pcGuideView = new PcGuideView(inflate);
            // The view is cached but not added to views, so destroy does not reach it.
            pcGuideView.setListener(new PcGuideViewListener(presenter, mainView));
        }
        return pcGuideView;
    }

    public RvcToPcFailView getRvcToPcFailView() {
        if (rvcToPcFailView == null) {
            // Unlike the getters that use a stub, this one builds the view from the context, and
            // it appends the view to views on every call rather than only when it is created.
            rvcToPcFailView = new RvcToPcFailView(mainView.getContext());
        }
        views.add(rvcToPcFailView);
        return rvcToPcFailView;
    }

    public StageOneOptionView getStageOneOptionView() {
        if (stageOneOptionView == null) {
            ViewStub viewStub = (ViewStub) mainView.findViewById(R.id.vs_stage_option);
            View inflate = viewStub.inflate();
            stageOneOptionView = new StageOneOptionView(inflate);
            // Unlike the other listeners, this one is given only the presenter.
            stageOneOptionView.setListener(new StageOneOptionViewListener(presenter));
            views.add(stageOneOptionView);
        }
        return stageOneOptionView;
    }

    public SwipeUpToSkipView getSwipeUpToSkipView() {
        if (swipeUpToSkipView == null) {
            ViewStub viewStub = (ViewStub) mainView.findViewById(R.id.vs_swipe_up_to_skip);
            View inflate = viewStub.inflate();
            swipeUpToSkipView = new SwipeUpToSkipView(inflate);
            views.add(swipeUpToSkipView);
        }
        return swipeUpToSkipView;
    }
}
