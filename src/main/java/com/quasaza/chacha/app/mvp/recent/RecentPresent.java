/*
 * Presenter for a recent-contacts card list that loads pages of cards into the view and decides
 * how tapping a card opens a chat. Loads go through loadRecentCards, which gates on the loading
 * flag and on whether more pages exist, then loadRecentList hands the result to the view as either
 * a fresh list or an appended page. onStart refreshes the helper, loads the first page, subscribes
 * to helper data changes and registers on EventBus; onStop undoes both subscriptions. Taps pass
 * through a chain of conversation, friend and user-information lookups before one of three
 * chat-opening paths is chosen.
 */
package com.quasaza.chacha.app.mvp.recent;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RecentCardItem;
import com.quasaza.chacha.app.event.RecentOnlineStatusEvent;
import com.quasaza.chacha.app.event.TxOnlineStatusErrorEvent;
import com.quasaza.chacha.app.helper.AbstractRecentUserHelper;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FriendUserHelper;
import com.quasaza.chacha.app.helper.GetOtherInformationHelper;
import com.quasaza.chacha.app.helper.VideoRecentUserHelper;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.business.UserRelationUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecentPresent implements RecentContract.Presenter {
    private Logger logger = LoggerFactory.getLogger(getClass());

    private AbstractRecentUserHelper helper;
    private AbstractRecentUserHelper.OnDataChangeListener dataChangeListener;

    private final RecentContract.View view;
    private final BaseActivity activity;

    /**
     * True from the moment a request is sent until either callback runs; loadRecentCards refuses
     * new loads while it is set.
     */
    private boolean loading;
    private OldUser currentUser;
    /**
     * Set by initHelper; "video" and "voice" choose the origin written onto the user before a chat
     * opens, and it is also sent with the statistics event.
     */
    private String type;

    RecentPresent(BaseActivity activity, RecentContract.View view, String type) {
        this.view = view;
        this.activity = activity;
        // Passing init = true only stores the type and helper, so nothing loads until onStart.
        initHelper(type, true);
    }

    private void loadRecentList(boolean isLoadMore) {
        logger.debug("implLoad: isLoadMore = {}", isLoadMore);
        loading = true;
        helper.getRecentList(isLoadMore, new BaseGetObjectCallback<List<RecentCardItem>>() {
            @Override
            public void onFetched(List<RecentCardItem> recentCardItems) {
                // Cleared before the activity check so that a closed screen cannot leave later
                // loads blocked.
                loading = false;
                if (isActivityInvalid()) return;
                // The view gets its own copy of the helper's list.
                ArrayList<RecentCardItem> newItems = new ArrayList<>(recentCardItems);
                if(isLoadMore){
                    view.appendRecentCards(newItems);
                }else {
                    // currentUser may still be null here if the onCreate lookup has not finished
                    // yet.
                    view.showRecentCards(newItems,currentUser);
                }
            }

            @Override
            public void onError(String msg) {
                loading = false;
                logger.error("getVideoRecentList: error = {}", msg);
            }
        });
    }

    final void sendCommonMessage(final RecentCardItem cardItem) {
        logger.debug("implSendCommonMessage(): cardItem = {}", cardItem);
        // Any nonzero status (such as the unread marker the adapter shows) is reset to 0 before
        // the activity check, so the card is marked handled even if no chat can be opened.
        if (cardItem.getStatus() != 0) {
            VideoRecentUserHelper.getInstance().updateItemStatus(cardItem.getCardUserId(), 0);
        }
        if (isActivityInvalid()) return;
        ConversationHelper.getInstance().getConversation(cardItem.getCardUserId(), new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper wrapper) {
                if (isActivityInvalid()) return;
                // A user with isMonkeyId whose conversation is not a normal cross conversation
                // goes to the forever-message path rather than the existing chat.
                if (wrapper.getConversation().getUser().isMonkeyId() && !wrapper.getConversation().isNormalCrossConversation()) {
                    sendForeverMessage(cardItem);
                } else {
                    ActivityUtil.startChatMessageAutoMenu(activity, wrapper, false, "");
                }
            }

            @Override
            public void onError(String msg) {
                // With no conversation found, the match chat is opened in forever mode instead.
                if (isActivityInvalid()) return;
                sendForeverMessage(cardItem);
            }
        });
    }

    final void sendSuperMessage(final RecentCardItem cardItem) {
        logger.debug("implSendSuperMessage(): cardItem = {}", cardItem);
        if (cardItem.getStatus() != 0) {
            VideoRecentUserHelper.getInstance().updateItemStatus(cardItem.getCardUserId(), 0);
        }
        if (isActivityInvalid()) return;
        OldMatchUser user = cardItem.getUser();
        // Mutates the user object held by the card itself, so these flags remain on that card
        // afterwards.
        user.setSupMsg(true);
        if("video".equals(type)){
            user.setOrigin("online");
        }
        if("voice".equals(type)){
            user.setOrigin("voice");
        }
        // createdAt is taken to be in milliseconds and divided down to seconds, so 12345000
        // becomes 12345.
        user.setMatchTime(cardItem.getCreatedAt()/1000);
        ActivityUtil.startChatMessageForMatch(activity, user);
        HashMap<String, String> params = new HashMap<>();
        params.put("receiver_id", String.valueOf(user.getUid()));
        params.put("receiver_gender", user.getGender());
        params.put("receiver_country", user.getCountry());
        params.put("receiver_pcg",String.valueOf(user.getIsPcGirl()));
        params.put("type",type);
        StatisticUtils.create("SUPER_MSG_ENTER").addParams(params).track();
    }

    private void retryLoad() {
        // Called on helper data changes; if a load is already running, loadRecentCards returns
        // false and this change does not trigger a reload.
        loadRecentCards(false);
    }

    private void loadAndRegister() {
        loadRecentCards(false);
        // The listener is created once and reused, so onStop removes the same object that was
        // added here.
        if (dataChangeListener == null) {
            dataChangeListener = RecentPresent.this::retryLoad;
        }
        helper.addOnDataChangeListener(dataChangeListener);
    }

    private void sendForeverMessage(RecentCardItem cardItem) {
        if (isActivityInvalid()) return;
        OldMatchUser user = cardItem.getUser();
        // Clears any super-message flag a previous tap may have left on the same shared user
        // object.
        user.setSupMsg(false);
        user.setForever(true);
        if("video".equals(type)){
            user.setOrigin("online");
        }
        if("voice".equals(type)){
            user.setOrigin("voice");
        }
        user.setMatchTime(cardItem.getCreatedAt()/1000);
        ActivityUtil.startChatMessageForMatch(activity, user);
    }

    @Override
    public boolean loadRecentCards(boolean isLoadMore) {
        // A refresh (isLoadMore false) is only refused while loading; a load-more is also refused
        // once the helper reports no further pages.
        if (loading || (isLoadMore && !helper.hasMorePages())) {
            logger.debug("tryLoad deny : isLoadMore = {}; mIsLoading = {} ; hasMore = {}",
                    isLoadMore, loading, helper.hasMorePages());
            return false;
        }
        loadRecentList(isLoadMore);
        return true;
    }

    @Override
    public void requestCallWithCard(RecentCardItem cardItem) {
        final long cardUserId = cardItem.getCardUserId();
        // Without a conversation, fall back to the friend lookup, then to the user's information
        ConversationHelper.getInstance().getConversation(cardUserId, new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper wrapper) {
                // sendCommonMessage fetches the conversation a second time and makes its own
                // routing decision.
                sendCommonMessage(cardItem);
            }

            @Override
            public void onError(String msg) {
                if (isActivityInvalid()) return;
                FriendUserHelper.getInstance().getFriendUser(cardUserId, new BaseGetObjectCallback<OldMatchUser>() {
                    @Override
                    public void onFetched(OldMatchUser user) {
                        // A known friend still goes through sendCommonMessage; if its conversation
                        // fetch fails there, the forever-message path is taken.
                        sendCommonMessage(cardItem);
                    }

                    @Override
                    public void onError(String msg) {
                        GetOtherInformationHelper.getInstance().getOldMatchUser(cardUserId, new BaseGetObjectCallback<OldMatchUser>() {
                            @Override
                            public void onFetched(OldMatchUser oldMatchUser) {
                                // Only a non-null user with both getUnlockConv and getIsPcGirl
                                // true goes to the unlock flow; every other result, including
                                // null, opens a super message.
                                if(oldMatchUser!= null && oldMatchUser.getUnlockConv() && oldMatchUser.getIsPcGirl()){
                                    UserRelationUtils.Companion.getUnlockConv(oldMatchUser);
                                }else {
                                    sendSuperMessage(cardItem);
                                }

                            }

                            @Override
                            public void onError(String reason) {
                                sendSuperMessage(cardItem);
                            }
                        });
                    }
                });
            }
        });
    }

    public boolean isActivityInvalid() {
        // Either an unavailable activity or a null view counts as invalid, and callbacks then
        // return without touching the UI.
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    @Override
    public void onCreate() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(RecentOnlineStatusEvent event) {
        if (isActivityInvalid()) {
            return;
        }
        loadRecentCards(false);
    }

    @Override
    public void onStart() {
        // The helper is refreshed before the first page is requested.
        helper.refreshList();
        loadAndRegister();
        EventBus eventBus = EventBus.getDefault();
        // The isRegistered guard makes repeated onStart calls register this presenter only once.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        helper.removeOnDataChangeListener(dataChangeListener);
    }

    public void initHelper(String type,boolean init) {
        this.type=type;
        // The same helper singleton is used whatever the type is.
        helper = VideoRecentUserHelper.getInstance();

        if (!init) {
            // Outside the constructor, switching type reloads the first page immediately and adds
            // the data-change listener again.
            loadAndRegister();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(TxOnlineStatusErrorEvent event) {
        if (isActivityInvalid()) {
            return;
        }
        // Like the RecentOnlineStatusEvent handler, this reloads the first page whenever the
        // screen is still valid.
        loadRecentCards(false);
    }
}
