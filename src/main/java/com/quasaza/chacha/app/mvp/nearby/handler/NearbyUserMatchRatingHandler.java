/*
 * Decides when to show the match-based rating tip on the nearby screen. EventBus messages report
 * video time and swipes, and they set the flags used here. The dispatcher then consults accepts
 * and handleEvent for an EnterDiscoverTwoStageEvent. The constructor registers with the default
 * EventBus, so destroy must run to unregister.
 */
package com.quasaza.chacha.app.mvp.nearby.handler;

import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverTwoStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.MatchEnoughDurationMessageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.SwipeCardCountMessageEvent;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.util.SharedPrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearbyUserMatchRatingHandler implements BaseEventHandler {

    private boolean enoughVideoTime;
    private boolean matchReviewShown;

    private int swipeCount;

    private NearbyContract.Presenter presenter;
    private NearbyContract.View view;

    public NearbyUserMatchRatingHandler(NearbyContract.View view, NearbyContract.Presenter presenter) {
        this.view = view;
        this.presenter = presenter;
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean accepts(BaseEvent event) {
        // True only for an EnterDiscoverTwoStageEvent, and only until the tip has been shown. The
        // user also needs enough video time or more than 300 swipes. At exactly 300 swipes this is
        // still false.
        return (enoughVideoTime || swipeCount > 300)
                && event instanceof EnterDiscoverTwoStageEvent
                && !matchReviewShown;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // While loading, nothing is shown and matchReviewShown stays false, so a later event can
        // still trigger the tip.
        if (presenter.isLoading()) {
            return false;
        }

        // Video time wins: when both conditions hold, only ENOUGH_VIDEO_TIME is shown.
        if (enoughVideoTime) {
            view.showTip("ENOUGH_VIDEO_TIME");
        } else if (swipeCount > 300) {
            view.showTip("ENOUGH_SWIPE_COUNT");
        }

        matchReviewShown = true;
        SharedPrefUtils.getInstance().putBoolean("HAS_SHOWED_MATCH_REVIEW_BASED_ON_MATCH", true);
        return false;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return true;
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTriggered() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchEnoughDuration(MatchEnoughDurationMessageEvent event) {
        // The flag follows the event's value, but the preference is set to true whenever a message
        // arrives, even one carrying false.
        enoughVideoTime = event.getEnoughDuration();
        SharedPrefUtils.getInstance().putBoolean("ENOUGH_CHAT_TIME", true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwipeCardCount(SwipeCardCountMessageEvent event) {
        // The stored counter is the source of truth. Each message adds one to it, so 300 stored
        // becomes 301. That value is copied into swipeCount, which lets accepts pass.
        Integer swipeCard = SharedPrefUtils.getInstance().getInteger("NEARBY_SWIPED_CARD_COUNT");
        swipeCard++;
        SharedPrefUtils.getInstance().putInteger("NEARBY_SWIPED_CARD_COUNT", swipeCard);
        swipeCount = swipeCard;

    }

}
