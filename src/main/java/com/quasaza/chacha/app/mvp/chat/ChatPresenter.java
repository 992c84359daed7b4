/*
 * Drives a chat tab screen: it fetches conversations, filters them, folds older ones into one
 * greeting entry, sorts them and hands them to the view, and it also loads new friends, the full
 * friend list and the friend count. Conversation reloads through refresh() need the user fetched
 * in onStart, so nothing is refreshed until that fetch returns. EventBus events reach this
 * presenter only between onAppear, which registers it, and onDisappear, which unregisters it.
 * Every async callback rechecks isViewUnavailable first, because onDestroy may have cleared the
 * view and activity while a request was in flight.
 */
package com.quasaza.chacha.app.mvp.chat;

import android.text.TextUtils;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.comparator.CombinedConversationWrapperComparator;
import com.quasaza.chacha.app.event.ConvShowProtectTipChangeEvent;
import com.quasaza.chacha.app.event.ConversationMessageEvent;
import com.quasaza.chacha.app.event.DeleteNewFriendEvent;
import com.quasaza.chacha.app.event.FriendListStatusChangeEvent;
import com.quasaza.chacha.app.event.FriendOnlineEvent;
import com.quasaza.chacha.app.event.NewMatchConversationMessageEvent;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.event.TxConversationChangeEvent;
import com.quasaza.chacha.app.event.TxConversationOnlineEvent;
import com.quasaza.chacha.app.event.UnmatchMessageEvent;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FriendUserHelper;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatPresenter implements ChatContract.Presenter {
    private static final Logger logger = LoggerFactory.getLogger(ChatPresenter.class);

    private BaseActivity activity;
    private ChatContract.View view;
    private OldUser currentUser;
    /**
     * Holds the raw list from the most recent successful fetch; it is cleared and refilled in
     * place, so it never holds results from two fetches at once.
     */
    private final List<CombinedConversationWrapper> conversations = new ArrayList<>();
    /**
     * True between onAppear and onDisappear; onStart reads it to decide whether to call onAppear
     * again after the user fetch.
     */
    private boolean appeared;
    /**
     * Set only by a successful config fetch in onAppear; while it is null, no conversation is
     * folded into the greeting entry and shouldShowGreeting returns true.
     */
    private AppConfigInformation appConfig;

    public ChatPresenter(BaseActivity activity, ChatContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCreate() {
    }

    /** The signed-in user fetched in onStart; null until that fetch returns. */
    public OldUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Shows the friend count as the tab's unread badge; on error the badge is reset to 0 rather
     * than left stale.
     */
    private void loadFriendCount(){
        FriendUserHelper.getInstance().getFriendCount(new BaseGetObjectCallback<Integer>() {
            @Override
            public void onFetched(Integer unreadCount) {
                if (isViewUnavailable()) {
                    return;
                }

                view.setUnreadCount(unreadCount);
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewUnavailable()) {
                    return;
                }

                view.setUnreadCount(0);
            }
        });
    }

    /**
     * Becomes true for good after onDestroy, because view is then null, which turns every pending
     * callback into a no-op.
     */
    private boolean isViewUnavailable() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    @SuppressWarnings("ConstantConditions")
    private void processConversationList(final List<CombinedConversationWrapper> raw, boolean checkUnread) {
        if (isViewUnavailable()) {
            return;
        }

        List<CombinedConversationWrapper> showConversations = new ArrayList<>();

        Iterator<CombinedConversationWrapper> iterator = raw.iterator();
        // A synthetic entry built on every pass; it joins the list only if some conversation was
        // folded into it.
        CombinedConversationWrapper greeting = new CombinedConversationWrapper(true);
        OldConversationMessage latestGreetingMsg = null;
        int greetingUnreadCount = 0;
        int greetingCount = 0;

        while (iterator.hasNext()) {
            CombinedConversationWrapper wrapper = iterator.next();
            if (wrapper.getConversation() == null || wrapper.getConversation().getUser() == null
                    || TextUtils.isEmpty(wrapper.getRelationUser().getFirstName())
                    || wrapper.getLatestMessage() == null
                    || wrapper.getConversation().isHideStatus()
                    || wrapper.getConversation().getIsBlock()) {
                // 跳过空会话、隐藏或被屏蔽的会话
                continue;
            }
            if (!wrapper.isHollaTeam() && !wrapper.getRelationUser().isVcpOfficialTeam()) {
                // A conversation is folded when lastActiveAtTemp plus the greeting window is
                // already in the past, in the units of TimeUtil.now(). For example,
                // lastActiveAtTemp 1000 and a window of 500 give 1500, so when now is 2000 the
                // entry is folded; when now is 1400 it stays visible.
                if (appConfig != null && wrapper.getLastActiveAtTemp() + appConfig.getGreetingTime() < TimeUtil.now()) {
                    greetingUnreadCount += wrapper.getUnreadCount();
                    greetingCount++;

                    // Keeps the newest folded message by createAt, so the greeting entry previews
                    // the latest folded conversation.
                    if (latestGreetingMsg == null || latestGreetingMsg.getCreateAt() < wrapper.getLatestMessage().getCreateAt()) {
                        latestGreetingMsg = wrapper.getLatestMessage();
                    }
                } else {
                    showConversations.add(wrapper);
                }
            } else {
                showConversations.add(wrapper);
            }
        }

        greeting.setUnreadCount(greetingUnreadCount);
        greeting.setGreetingCount(greetingCount);
        // latestGreetingMsg is set on the first fold, so the greeting entry is added exactly when
        // greetingCount is above zero.
        if (latestGreetingMsg != null) {
            greeting.setLatestMessage(latestGreetingMsg);
            showConversations.add(greeting);
        }

        if (!showConversations.isEmpty()) {
            Collections.sort(showConversations, new CombinedConversationWrapperComparator());
        }
        // Without a known user the view is not updated, but the unread pass below still runs on
        // the computed list.
        if (currentUser != null) {
            view.onConversationsLoaded(currentUser, showConversations);
        }

        checkUnreadCounts(showConversations, checkUnread);

        logger.debug("getConversationListFinish:raw = {},show = {}", raw.size(), showConversations.size());
    }

    /**
     * Does nothing until onStart has stored the user, so events that arrive earlier do not trigger
     * a fetch.
     */
    private void refresh() {
        if (currentUser == null || isViewUnavailable()) {
            return;
        }

        reloadConversations(true);
    }

    /**
     * Fetches the normal conversation list, always from the first page here because
     * reloadConversations passes loadMore false.
     */
    private void loadConversations(final boolean loadMore, final boolean checkUnread) {
        logger.debug("refreshConversations:loadMore:{}", loadMore);

        ConversationHelper.getInstance().getNormalConversationList(loadMore, new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> wrappers) {
                // A null result leaves both the stored list and the view as they were.
                if (wrappers == null) {
                    return;
                }
                logger.debug("normal size:{}", wrappers.size());

                conversations.clear();
                conversations.addAll(wrappers);
                processConversationList(conversations, checkUnread);
            }

            @Override
            public void onError(String errorMsg) {
                logger.error("getNormalConversationList error: {}", errorMsg);
                if (isViewUnavailable()) {
                    return;
                }

                // Any fetch error switches the view to its empty state, even if it was already
                // showing conversations.
                view.onEmptyState();
            }
        });
    }

    private void checkUnreadCounts(List<CombinedConversationWrapper> wrappers, boolean checkUnread) {
        if (isViewUnavailable() || !checkUnread || wrappers == null || wrappers.isEmpty()) {
            return;
        }

        for (CombinedConversationWrapper wrapper : wrappers) {
            if (wrapper == null || wrapper.isNewGreeting()
                    || wrapper.isNotificationMuted()
                    || wrapper.getConversation() == null
                    || wrapper.getConversation().isHideStatus()) {
                continue;
            }

            wrapper.getUnreadCount();
        }
    }

    /**
     * Unlike refresh, skips the user and view checks, so a fetch can start before the user is
     * known; processConversationList then simply withholds the result from the view.
     */
    public void reloadConversations(final boolean checkUnread) {
        loadConversations(false, checkUnread);

    }

    /**
     * When loadAllFriends is set, the full friend list is fetched only after the new friend page
     * has returned, on success or on error, so the two lists reach the view in a fixed order.
     */
    public void loadNewFriends(boolean loadMore, boolean loadAllFriends) {
        if (isViewUnavailable()) {
            return;
        }

        // A first-page load tells the view to reset its new friend section before the results
        // arrive.
        if (!loadMore) {
            view.refreshNewFriends();
        }

        FriendUserHelper.getInstance().getNewFriendList(loadMore, new BaseGetObjectCallback<List<OldMatchUser>>() {
            @Override
            public void onFetched(List<OldMatchUser> matchUsers) {
                if (isViewUnavailable()) {
                    return;
                }

                view.onMoreMatchUsersLoaded(matchUsers, loadMore, currentUser);

                if (loadAllFriends) {
                    loadAllFriendList(loadMore);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewUnavailable()) {
                    return;
                }

                // An error is reported as an empty page so the view can still finish its loading
                // state for this page.
                view.onMoreMatchUsersLoaded(new ArrayList<>(), loadMore, currentUser);

                if (loadAllFriends) {
                    loadAllFriendList(loadMore);
                }
            }
        });
    }

    /**
     * The view always gets one update: the helper's returned wrapper on success, or the wrapper
     * passed in on error, so the row is redrawn in its earlier mute state.
     */
    public void toggleConversationMute(final CombinedConversationWrapper conversationWrapper) {
        ConversationHelper.getInstance().muteConversation(conversationWrapper, new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper wrapper) {
                if (isViewUnavailable()) {
                    return;
                }

                view.updateConversation(wrapper);
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewUnavailable()) {
                    return;
                }

                view.updateConversation(conversationWrapper);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConvShowProtectTipChangeEvent(ConvShowProtectTipChangeEvent event) {
        refresh();
    }

    /**
     * The event is sticky, so one posted while this presenter was unregistered is delivered when
     * onAppear registers it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeleteNewFriendEvent(DeleteNewFriendEvent event) {
        if (event == null) {
            return;
        }

        // Removing the sticky event stops it from being delivered again on the next registration,
        // which would reload the new friends a second time.
        EventBus.getDefault().removeStickyEvent(event);
        loadNewFriends(false, true);
    }

    @Override
    public void onDestroy() {
        // Clearing view makes isViewUnavailable true for any callback that is still pending.
        currentUser = null;
        activity = null;
        view = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendStatusChangeEvent(FriendListStatusChangeEvent event) {
        loadNewFriends(false, true);
        loadFriendCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchUserOnlineEvent(FriendOnlineEvent event) {
        // Online updates that carry no users are ignored rather than sent to the view as an empty
        // list.
        if (event == null || ListUtil.isEmpty(event.getUsers()) || isViewUnavailable()) {
            return;
        }

        view.showNewFriends(event.getUsers());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationMessageEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMatchMessageEvent(NewMatchConversationMessageEvent event) {
        // A new match message affects both lists, so both the conversations and the new friends
        // are reloaded.
        refresh();

        loadNewFriends(false, true);
    }

    @Override
    public void onStart() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                if (isViewUnavailable()) {
                    return;
                }

                currentUser = user;
                logger.debug("onstart is appear:{}", appeared);
                // onDisappear clears appeared, so after a stop this usually depends on the view
                // reporting that the message tab is active.
                if (appeared || view.isMessageTabActive()) {
                    onAppear();
                }
            }
        });
    }

    @Override
    public void onStop() {
        // Unregistering here means events posted while the screen is stopped are missed, except
        // sticky ones.
        onDisappear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTxConversationChangeEvent(TxConversationChangeEvent event) {
        // Reloads directly without the user check that refresh applies.
        reloadConversations(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTxConversationOnlineEvent(TxConversationOnlineEvent event) {
        if (event == null || ListUtil.isEmpty(event.getConversations()) || isViewUnavailable()) {
            return;
        }

        view.showConversations(event.getConversations());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnmatchEvent(UnmatchMessageEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(SubscriptionChangedMessageEvent event) {
        // The user is stored before the view check, so currentUser is updated even when the view
        // is unavailable.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;

                if (isViewUnavailable()) {
                    return;
                }

                view.refreshTabs(user.isMultiVcp());
            }
        });
    }

    public boolean shouldShowGreeting() {
        // True when no config has loaded, when the app is in review, or when the user is known and
        // is not a group public match user. For example, with config loaded, not in review and no
        // user yet, the result is false.
        return appConfig == null || appConfig.isInReview() || (currentUser != null && !currentUser.isGroupPublicMatchUser());
    }

    /**
     * Looks up the conversation for the user id. Users without a monkey id, or whose conversation
     * is a normal cross conversation, open the full chat screen; other users, and every lookup
     * error, open the match chat screen.
     */
    public void openChat(final OldMatchUser matchUser) {
        if (isViewUnavailable()) {
            return;
        }

        ConversationHelper.getInstance().getConversation(matchUser.getUid(), new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper wrapper) {
                if (isViewUnavailable()) {
                    return;
                }

                if (!matchUser.isMonkeyId() || wrapper.getConversation().isNormalCrossConversation()) {
                    ActivityUtil.startChatMessageAutoMenu(activity, wrapper, false, "");
                } else {
                    ActivityUtil.startChatMessageForMatch(activity, matchUser);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewUnavailable()) {
                    return;
                }

                ActivityUtil.startChatMessageForMatch(activity, matchUser);
            }
        });
    }

    public void onAppear() {
        // EventBus throws if a subscriber registers twice, so registration happens only when it is
        // missing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        appeared = true;
        logger.debug("chat num onAppear");

        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation appConfigInformation) {
                // On error the previous appConfig is kept, which may still be null, so old
                // conversations are not folded into the greeting entry.
                appConfig = appConfigInformation;
                if (isViewUnavailable()) {
                    return;
                }
               refresh();
               loadFriendCount();
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewUnavailable()) {
                    return;
                }
                refresh();
                loadFriendCount();
            }
        });
    }

    /**
     * Clears the heart flag on the stored relation user and saves it through the helper; the view
     * is not told, so any redraw depends on a later reload.
     */
    public void dismissHeart(CombinedConversationWrapper wrapper) {
        if (wrapper == null||wrapper.getRelationUser()==null) {
            return;
        }

        RelationUser relationUser = wrapper.getRelationUser().getRelationUser();
        if (relationUser != null) {
            relationUser.setShowHeart(false);
            ConversationHelper.getInstance().setRelationUser(relationUser);
        }
    }

    public void onDisappear() {
        logger.debug("chat num onDisappear");
        appeared = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Hands the full friend list to the view; an error is reported as an empty list so the view
     * still ends its loading for this page.
     */
    public void loadAllFriendList(final boolean loadMore) {
        FriendUserHelper.getInstance().getAllFriendList(loadMore, new BaseGetObjectCallback<List<OldMatchUser>>() {
            @Override
            public void onFetched(List<OldMatchUser> matchUsers) {
                if (isViewUnavailable()) {
                    return;
                }

                view.onMatchUsersLoaded(matchUsers, loadMore, currentUser);
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewUnavailable()) {
                    return;
                }

                view.onMatchUsersLoaded(new ArrayList<>(), loadMore, currentUser);
            }
        });
    }
}
