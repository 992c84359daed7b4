/*
 * Runs a contact search in four chained asynchronous stages and, when they finish, opens a chat
 * with a chosen result. Conversation partners, friends and recent video-card users whose first
 * names contain the query are merged into one map keyed by user id, and each stage hands that map
 * to the next even if its own fetch fails. The last stage scans each conversation's local messages
 * for the query and counts the hits. The view then receives the name matches and the message
 * matches as two lists. openChatWith tries an existing conversation first, then a friend, then a
 * recent card.
 */
package com.quasaza.chacha.app.mvp.search;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.RecentCardItem;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.FriendUserHelper;
import com.quasaza.chacha.app.helper.GetOtherInformationHelper;
import com.quasaza.chacha.app.helper.VideoRecentUserHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.business.UserRelationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatSearchPresenter implements ChatSearchConstruct.Presenter {
    /**
     * Both fields are set to null in onDestroy, and every asynchronous callback checks isDetached
     * before using them.
     */
    private Activity activity;
    private ChatSearchConstruct.View view;

    public ChatSearchPresenter(Activity activity, ChatSearchConstruct.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Clearing these makes isDetached true, so callbacks that arrive after destruction return
        // without touching the view or starting an activity.
        activity = null;
        view = null;
    }

    public void searchConversations(final String search) {
        // An empty query returns before any fetch, so the view gets no showResults call at all.
        if (TextUtils.isEmpty(search)) {
            return;
        }
        ConversationHelper.getInstance().getTotalConversationList(new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> object) {
                // Keyed by user id, so a user found by more than one stage appears once; a later
                // stage's put replaces the earlier value for the same id.
                HashMap<Long, NearbyCardUser> conversationSearchResult = new HashMap<>();
                for (CombinedConversationWrapper add : object) {
                    if (add != null && add.getConversation() != null && add.getConversation().getUser() != null) {
                        // Case-insensitive substring match: query "an" matches first name "Anna"
                        // because "anna" contains "an".
                        if (add.getConversation().getUser().getFirstName().toLowerCase().contains(search.toLowerCase())) {
                            // The key comes from the relation user's uid while the stored value is
                            // the conversation user's card.
                            conversationSearchResult.put(add.getRelationUser().getUid(), add.getConversation().getUser().getNearbyUser());
                        }
                    }
                }
                searchFriends(search, conversationSearchResult);
            }

            @Override
            public void onError(String error) {
                // A failed conversation fetch still continues the chain, starting with an empty
                // map.
                searchFriends(search, new HashMap<Long, NearbyCardUser>());
            }
        });
    }

    private void searchFriends(String search, @NonNull final HashMap<Long, NearbyCardUser> conversationSearchResult) {
        FriendUserHelper.getInstance().getTotalFriendList(new BaseGetObjectCallback<List<OldMatchUser>>() {
            @Override
            public void onFetched(List<OldMatchUser> object) {
                for (OldMatchUser user : object) {
                    // Friends are added to the same map that the conversation stage passed in.
                    if (user != null && user.getFirstName().toLowerCase().contains(search.toLowerCase())) {
                        conversationSearchResult.put(user.getUid(), user.getNearbyUser());
                    }
                }
                searchRecentCards(search, conversationSearchResult);
            }

            @Override
            public void onError(String error) {
                // On error the map goes on unchanged, so the conversation matches are kept.
                searchRecentCards(search, conversationSearchResult);
            }
        });
    }

    private void searchRecentCards(String search, @NonNull final HashMap<Long, NearbyCardUser> friendSearchResult) {
        VideoRecentUserHelper.getInstance().getRecentList(false, new BaseGetObjectCallback<List<RecentCardItem>>() {
            @Override
            public void onFetched(List<RecentCardItem> object) {
                for (RecentCardItem cardItem : object) {
                    if(cardItem != null && cardItem.getNearbyCardUser() != null) {
                        NearbyCardUser cardUser = cardItem.getNearbyCardUser();
                        if (cardUser.getFirstName().toLowerCase().contains(search.toLowerCase())) {
                            // A recent-card user replaces any friend or conversation entry that
                            // has the same uid.
                            friendSearchResult.put(cardUser.getUid(), cardUser);
                        }
                    }
                }
                searchConversationMessages(search, friendSearchResult);
            }

            @Override
            public void onError(String error) {
                searchConversationMessages(search, friendSearchResult);
            }
        });
    }

    private void searchConversationMessages(final String search, final HashMap<Long, NearbyCardUser> conversationSearchResult) {
        // Fetches the conversation list again rather than reusing the first stage's result.
        ConversationHelper.getInstance().getTotalConversationList(new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> object) {
                // One-element array so the anonymous callbacks can increment a shared count;
                // results are shown only when it reaches totalConvCount.
                final int[] convCounter = {0};
                final int totalConvCount = object.size();
                final HashMap<Long, NearbyCardUser> messageSearchResult = new HashMap<>();
                // No conversations: deliver the name matches right away
                if (totalConvCount == 0) {
                    if (isDetached()) {
                        return;
                    }
                    view.showResults(ListUtil.mapValuesToList(conversationSearchResult), new ArrayList<NearbyCardUser>());
                    return;
                }
                for (final CombinedConversationWrapper wrapper : object) {
                    // Starts one local message request per conversation, passing
                    // AsyncTask.SERIAL_EXECUTOR as the executor.
                    ConversationMessageHelper.getInstance().getLocalMessageList(AsyncTask.SERIAL_EXECUTOR, wrapper, null, 30, new BaseGetObjectCallback<List<OldConversationMessage>>() {

                        @Override
                        public void onFetched(List<OldConversationMessage> object) {
                            // Counts matching text messages, not occurrences: two messages
                            // containing "hi" give 2, even if one of them contains it three times.
                            int hitCount = 0;
                            for (OldConversationMessage message : object) {
                                if (message != null && !TextUtils.isEmpty(search)) {
                                    if (message.isTextMessage()) {
                                        String text = message.getBody();
                                        if (!TextUtils.isEmpty(text)) {
                                            if (text.toLowerCase().contains(search.toLowerCase())) {
                                                hitCount++;
                                            }
                                        }
                                    }
                                }
                            }
                            if (hitCount > 0 && wrapper.getConversation() != null
                                    && wrapper.getConversation().getUser() != null) {
                                NearbyCardUser conversationUser = wrapper.getConversation().getUser().getNearbyUser();
                                // The hit count is written onto the card object before it is
                                // stored, so the view can read it from each message result.
                                conversationUser.setSearchMsgCount(hitCount);
                                messageSearchResult.put(conversationUser.getUid(), conversationUser);
                            }
                            // Incremented whether or not anything matched: with 3 conversations,
                            // the third callback to arrive, in any order, shows the results.
                            convCounter[0]++;
                            if (convCounter[0] == totalConvCount) {
                                if (isDetached()) {
                                    return;
                                }
                                view.showResults(ListUtil.mapValuesToList(conversationSearchResult), ListUtil.mapValuesToList(messageSearchResult));
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // A failed conversation still counts toward the total, so one error
                            // does not hold back the results of the others.
                            convCounter[0]++;
                            if (convCounter[0] == totalConvCount) {
                                if (isDetached()) {
                                    return;
                                }
                                view.showResults(ListUtil.mapValuesToList(conversationSearchResult), ListUtil.mapValuesToList(messageSearchResult));
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                if (isDetached()) {
                    return;
                }
                // If the conversation list cannot be loaded, the name matches are shown with an
                // empty message list.
                view.showResults(ListUtil.mapValuesToList(conversationSearchResult), new ArrayList<NearbyCardUser>());
            }
        });
    }

    private boolean isDetached() {
        // Treats an unavailable activity or a cleared view as detached.
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    /**
     * Fallback chain: open an existing conversation; failing that, a friend chat; failing that, a
     * chat built from a recent card.
     */
    public void openChatWith(final NearbyCardUser cardUser) {
        if (cardUser == null) {
            return;
        }
        ConversationHelper.getInstance().getConversation(cardUser.getUid(), new BaseGetObjectCallback<CombinedConversationWrapper>() {

            @Override
            public void onFetched(CombinedConversationWrapper object) {
                if (isDetached()) {
                    return;
                }
                ActivityUtil.startChatMessageAutoMenu(activity, object, false, "");
            }

            @Override
            public void onError(String error) {
                // Reached only when no conversation could be fetched for this uid.
                FriendUserHelper.getInstance().getFriendUser(cardUser.getUid(), new BaseGetObjectCallback<OldMatchUser>() {
                    @Override
                    public void onFetched(OldMatchUser object) {
                        if (isDetached()) {
                            return;
                        }
                        ActivityUtil.startChatMessageForMatch(activity, object);
                    }

                    @Override
                    public void onError(String error) {
                        VideoRecentUserHelper.getInstance().getRecentCardItem(cardUser.getUid(), new BaseGetObjectCallback<RecentCardItem>() {

                            @Override
                            public void onFetched(final RecentCardItem cardItem) {
                                GetOtherInformationHelper.getInstance().getOldMatchUser(cardItem.getCardUserId(), new BaseGetObjectCallback<OldMatchUser>() {

                                    @Override
                                    public void onFetched(OldMatchUser object) {
                                        // A user flagged both unlockConv and isPcGirl goes to
                                        // UserRelationUtils.getUnlockConv instead of opening the
                                        // chat here.
                                        if (object != null && object.getUnlockConv() && object.getIsPcGirl()) {
                                            UserRelationUtils.Companion.getUnlockConv(object);
                                        } else {
                                            openFromRecentCard(cardItem);
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        // If the match user lookup fails, the chat still opens
                                        // from the card.
                                        openFromRecentCard(cardItem);
                                    }

                                    private void openFromRecentCard(RecentCardItem cardItem) {
                                        if (isDetached()) {
                                            return;
                                        }
                                        OldMatchUser user = cardItem.getUser();
                                        // The card's user is modified in place before the chat
                                        // starts: supMsg true, origin "online" and a match time
                                        // taken from the card.
                                        user.setSupMsg(true);
                                        user.setOrigin("online");
                                        // createdAt divided by 1000 with integer division:
                                        // 1700000123456 becomes 1700000123.
                                        user.setMatchTime(cardItem.getCreatedAt() / 1000);
                                        ActivityUtil.startChatMessageForMatch(activity, user);
                                    }
                                });
                            }

                            @Override
                            public void onError(String error) {
                            }
                        });
                    }
                });
            }
        });
    }
}
