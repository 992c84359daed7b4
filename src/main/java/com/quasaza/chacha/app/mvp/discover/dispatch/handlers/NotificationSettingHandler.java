/*
 * Guides the user toward enabling notifications on first-stage discover events while system
 * notifications are off. accepts computes three guide flags, from match successes, unread messages
 * and mutual likes, and caches them in fields. handleEvent then records that the chosen guide was
 * shown and sets swiping. accepts must run before handleEvent for the flags to be current. The
 * unread count is fetched once, asynchronously, in the constructor.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.util.NotificationUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.business.MatchSuccessUtil;

public class NotificationSettingHandler implements BaseEventHandler {
    private DiscoverContract.View view;
    private BaseActivity activity;

    private boolean unreadNotificationGuide;
    private boolean likeNotificationGuide;
    private boolean matchSuccessGuide;
    /**
     * Zero until the constructor's fetch completes. A failed fetch leaves it at zero for the life
     * of this instance, so the unread guide cannot trigger.
     */
    private int unreadCount;

    public NotificationSettingHandler(DiscoverContract.View view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
        ConversationMessageHelper.getInstance().getConversationMessageTotalUnreadCount(new BaseGetObjectCallback<Integer>() {
            @Override
            public void onFetched(Integer object) {
                unreadCount = object;
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public boolean isPending(BaseEvent event) {
        // Returns true regardless of the event or of the guide flags.
        return true;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // Only one preference is written per call, in the priority order unread, like, then match
        // success. For example, with the unread and match flags both set, only the unread flag is
        // stored and the match-success time keeps its old value.
        if (unreadNotificationGuide) {
            SharedPrefUtils.getInstance().putBoolean("HAS_CHECK_UNREAD_NOTIFICATION_SETTING", true);
        } else if (likeNotificationGuide) {
            SharedPrefUtils.getInstance().putBoolean("HAS_CHECK_LIKE_NOTIFICATION_SETTING", true);
        } else if (matchSuccessGuide) {
            SharedPrefUtils.getInstance().putLong("SHOW_MATCH_SUCCESS_NOTIFICATION_GUIDE_TIME", TimeUtil.getCurrentTimeMillis());
        }
        // Swiping is turned on only when the unread guide was the flag set, and off in every other
        // case.
        view.setSwipeEnabled(unreadNotificationGuide);
        return false;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public boolean accepts(BaseEvent event) {
        // When notifications are enabled the method returns before recomputing, so the three
        // fields keep their values from an earlier call.
        boolean areNotificationsEnabled = NotificationUtil.isNotificationEnabled(activity);
        if (areNotificationsEnabled) {
            return false;
        }
        long lastGuideTime = SharedPrefUtils.getInstance().getLong("SHOW_MATCH_SUCCESS_NOTIFICATION_GUIDE_TIME");
        // Example: 12 match successes with the guide interval passed sets the flag; 9 successes
        // never do.
        matchSuccessGuide = MatchSuccessUtil.getUpdateMatchSuccessCount() >= 10 && TimeUtil.isPastGuideInterval(lastGuideTime);
        boolean hasCheckUnread = SharedPrefUtils.getInstance().getBooleanWithDefault("HAS_CHECK_UNREAD_NOTIFICATION_SETTING", false);
        unreadNotificationGuide = unreadCount > 0 && !hasCheckUnread;
        int mutualLikeCount = SharedPrefUtils.getInstance().getInt("MUTUAL_LIKE_COUNT");
        boolean hasCheckLike = SharedPrefUtils.getInstance().getBooleanWithDefault("HAS_CHECK_LIKE_NOTIFICATION_SETTING", false);
        likeNotificationGuide = mutualLikeCount > 0 && !hasCheckLike;
        // The flags are refreshed for every event type, but only a first-stage event is accepted.
        return event instanceof EnterDiscoverFirstStageEvent && (matchSuccessGuide || unreadNotificationGuide || likeNotificationGuide);
    }

    @Override
    public void destroy() {

    }
}
