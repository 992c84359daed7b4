/*
 * Shows the match rating dialog once, on a later first-stage entry after a match has lasted long
 * enough. Two flags are loaded from shared preferences in the constructor and kept in step with
 * them: enoughChatTime, set through an EventBus message, and hasShowedReview, set once the dialog
 * is shown. accepts only admits the event while the first is true and the second false.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.MatchEnoughDurationMessageEvent;
import com.quasaza.chacha.app.util.SharedPrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserMatchRatingHandler implements BaseEventHandler {
    private DiscoverContract.View view;
    private DiscoverContract.Presenter presenter;
    private boolean enoughChatTime;
    private boolean hasShowedReview;

    public UserMatchRatingHandler(DiscoverContract.View view, DiscoverContract.Presenter presenter) {
        this.view = view;
        this.presenter = presenter;
        // Loading both flags here lets the condition survive app restarts.
        enoughChatTime = SharedPrefUtils.getInstance().getBooleanWithDefault("ENOUGH_CHAT_TIME", false);
        hasShowedReview = SharedPrefUtils.getInstance().getBooleanWithDefault("HAS_SHOWED_MATCH_REVIEW_BASED_ON_MATCH", false);
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean isPending(BaseEvent event) {
        // Always pending, regardless of whether anything was shown.
        return true;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // While matching, nothing is shown and hasShowedReview stays false, so the dialog is tried
        // again on the next accepted event.
        if (presenter.isMatching()) {
            return false;
        }
        view.showMatchRatingDialog("ENOUGH_VIDEO_TIME");
        // The field and the preference are both set, so accepts turns false now and after a
        // restart.
        hasShowedReview = true;
        SharedPrefUtils.getInstance().putBoolean("HAS_SHOWED_MATCH_REVIEW_BASED_ON_MATCH", true);
        return false;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public boolean accepts(BaseEvent event) {
        return enoughChatTime && event instanceof EnterDiscoverFirstStageEvent && !hasShowedReview;
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchEnoughDuration(MatchEnoughDurationMessageEvent event) {
        // The field takes the event's value, but the preference is always stored as true. After a
        // restart, enoughChatTime is true even if the event carried false.
        enoughChatTime = event.getEnoughDuration();
        SharedPrefUtils.getInstance().putBoolean("ENOUGH_CHAT_TIME", true);
    }
}
