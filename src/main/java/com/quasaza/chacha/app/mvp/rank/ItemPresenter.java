/*
 * Drives the card for one ranked user: the constructor starts an asynchronous load of the
 * signed-in user, and each onStart looks up whether a conversation with the ranked user exists,
 * stores the answer and redraws the card. Both user actions do nothing until that lookup has
 * stored an answer. The call action asks the server for the user's private call fee and then shows
 * the fee dialog with the current balance. The greeting action opens an existing conversation,
 * creates one and sends a greeting, or sends a friend request, depending on the stored state and
 * the origin. Every view update first checks the view, because onDestroy clears it while requests
 * may still be pending.
 */
package com.quasaza.chacha.app.mvp.rank;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.GetOthersMoneyRequest;
import com.quasaza.chacha.app.data.response.GetOthersPrivateCallFeeResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FriendUserHelper;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.mvp.chatmessage.helper.ConversationCommonParamFactory;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.business.UserRelationUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemPresenter implements Contract.presenter {
    private static final Logger logger = LoggerFactory.getLogger("ItemPresenter");
    private Contract.View view;
    private UserInfo userInfo;
    /**
     * Filled in asynchronously by the constructor's callback and null until then; requestCallFee,
     * showFeeResult and sendGreeting do nothing while it is null.
     */
    private OldUser currentUser;
    /**
     * Three states: null while the conversation lookup has not answered, true if a conversation
     * exists, false otherwise; fetchCallFee and sendGreeting are ignored while it is null.
     */
    private Boolean hasConversation;

    public ItemPresenter(Contract.View view, UserInfo userInfo) {
        this.view = view;
        this.userInfo = userInfo;
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
            }
        });
    }

    /**
     * Asks the conversation helper first and stores true when a conversation is found; on error it
     * falls back to a friend-user lookup, but both outcomes of that lookup store false, so the
     * fallback only delays the update.
     */
    private void loadConversationState() {
        if (userInfo == null) {
            return;
        }
        final long id = userInfo.getId();
        ConversationHelper.getInstance().getConversationByUid(id, new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper object) {
                updateConversationState(true);
            }

            @Override
            public void onError(String info) {
                // If the view is already gone, hasConversation keeps its previous value, which is
                // null on the first start.
                if (isViewDetached()) {
                    return;
                }
                FriendUserHelper.getInstance().getFriendUser(id, new BaseGetObjectCallback<OldMatchUser>() {
                    @Override
                    public void onFetched(OldMatchUser object) {
                        updateConversationState(false);
                    }

                    @Override
                    public void onError(String info) {
                        updateConversationState(false);
                    }
                });
            }
        });
    }

    private void requestCallFee() {
        if (userInfo == null || currentUser == null) {
            return;
        }

        // The endpoint takes a list of target ids, but this request only ever carries the one
        // ranked user.
        List<Long> targetUids = Collections.singletonList(userInfo.getId());
        GetOthersMoneyRequest param = new GetOthersMoneyRequest();
        param.setToken(currentUser.getToken());
        param.setTargetUids(targetUids);

        ApiEndpointClient.getApi().getOthersPrivateCallFee(param).enqueue(new Callback<HttpResponse<GetOthersPrivateCallFeeResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetOthersPrivateCallFeeResponse>> call, Throwable t) {
                // A network failure still opens the dialog, using whatever fee userInfo already
                // carries.
                showFeeResult();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetOthersPrivateCallFeeResponse>> call, Response<HttpResponse<GetOthersPrivateCallFeeResponse>> response) {
                if (userInfo == null) {
                    return;
                }

                if (HttpRequestUtil.isSuccessful(response)) {
                    // Only the first entry is read, since only one uid was requested; its fee is
                    // copied into userInfo only when its user id matches the ranked user.
                    GetOthersPrivateCallFeeResponse.OtherPrivateFee fee = response.body().getData().getList().get(0);
                    if (fee != null && fee.getUserId() == userInfo.getId()) {
                        userInfo.setPrivateCallFee(fee.getPrivateCallFee());
                    }
                }

                // Reached for unsuccessful responses as well, so the dialog opens with the
                // previously known fee.
                showFeeResult();
            }
        });
    }

    private boolean isViewDetached() {
        return view == null;
    }

    /**
     * The state is stored even when the view is detached, so later actions still see it; only the
     * redraw is skipped.
     */
    private void updateConversationState(boolean hasConversation) {
        this.hasConversation = hasConversation;
        if (isViewDetached()) {
            return;
        }
        view.showCard(this.hasConversation);
    }

    /**
     * Opens an existing conversation tagged with the "recommend" label; if none is found, it
     * builds a match user from userInfo and opens a new conversation instead. Both paths use the
     * application's current activity rather than the view.
     */
    private void sendCommonMessage() {
        logger.debug("implSendCommonMessage()");
        if (isViewDetached()) {
            return;
        }

        if (userInfo == null) {
            return;
        }
        ConversationHelper.getInstance().getConversationByUid(userInfo.getId(), new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper object) {
                if (isViewDetached()) {
                    return;
                }
                object.setFromLabel("recommend");
                ActivityUtil.openConversation(CCApplication.getInstance().getCurrentActivity(), object, true, "");
            }

            @Override
            public void onError(String info) {
                if (isViewDetached()) {
                    return;
                }
                OldMatchUser user = userInfo.convertMatchUser();
                user.setSupMsg(false);
                user.setForever(true);
                // The origin string is spelled as it stands and must match what receivers of this
                // value expect.
                user.setOrigin("recommand");
                ActivityUtil.openNewConversation(CCApplication.getInstance().getCurrentActivity(), user);
            }
        });
    }

    /**
     * Shows the loading state, creates a conversation for the given source and sends a text
     * greeting in it; the loading state is cleared on the message's success and on every error
     * path, unless the view has been detached.
     */
    private void sendSayHi(final String source) {
        view.setLoading(true);
        ConversationHelper.getInstance().createConversation(source, currentUser, userInfo.getId(), userInfo.getAppId(),
                new BaseGetObjectCallback<CombinedConversationWrapper>() {
                    @Override
                    public void onFetched(final CombinedConversationWrapper wrapper) {
                        // Marked true as soon as the conversation exists, so a second greeting tap
                        // routes to sendCommonMessage even if the text send later fails.
                        updateConversationState(true);
                        ConversationMessageHelper.sendTextConversationMessage(wrapper, "Hi \uD83D\uDE00", 0, new BaseSetObjectCallback<OldConversationMessage>() {
                            @Override
                            public void onFinished(OldConversationMessage object) {
                                // Each analytics event carries a msg_type chosen by source:
                                // "RECOMMAND" gives recommend_say_hi, "RANKING" gives
                                // ranking_say_hi, and any other source adds no msg_type.
                                Map<String, String> params = ConversationCommonParamFactory.buildRecipientParams(currentUser, userInfo.convertMatchUser(), wrapper);
                                params.put("receiver_id", String.valueOf(wrapper.getRelationUser().getUid()));
                                if ("RECOMMAND".equals(source)) {
                                    params.put("msg_type", "recommend_say_hi");
                                } else if ("RANKING".equals(source)) {
                                    params.put("msg_type", "ranking_say_hi");
                                }
                                // Both analytics events are logged before the detach check, so
                                // they are recorded even after the screen is destroyed.
                                AnalyticsUtil.getInstance().logEvent("CHAT_MSG_SENT", params);
                                DwhAnalyticUtil.getInstance().logEvent("CHAT_MSG_SENT", params);
                                if (isViewDetached()) {
                                    return;
                                }
                                view.setLoading(false);
                                view.showMessageSent();
                            }

                            @Override
                            public void onError(String info) {
                                if (isViewDetached()) {
                                    return;
                                }
                                view.setLoading(false);
                                view.showErrorToast();
                            }
                        });
                    }

                    @Override
                    public void onError(String info) {
                        if (isViewDetached()) {
                            return;
                        }
                        view.setLoading(false);
                        view.showErrorToast();
                    }
                });
    }

    /**
     * Needs both users loaded; the balance passed is the one loaded at construction, and
     * RankUserActivity refreshes it separately after a store visit.
     */
    private void showFeeResult() {
        if (userInfo == null || currentUser == null) {
            return;
        }
        if (this.isViewDetached()) {
            return;
        }
        this.view.showNoMoneyDialog(userInfo.convertMatchUser(), currentUser.getMoney());
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {
        // Runs on every start, so returning to the screen re-checks the conversation and redraws
        // the card.
        loadConversationState();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Clearing the view is what makes every pending callback's isViewDetached check return
        // early.
        this.view = null;
    }

    @Override
    public void fetchCallFee() {
        if (hasConversation == null) {
            return;
        }
        requestCallFee();
    }

    @Override
    public void sendGreeting(String origin) {
        // The ranked user must be known, the signed-in user must be loaded and the conversation
        // lookup must have answered before any greeting is sent.
        if (hasConversation == null || currentUser == null || userInfo == null) {
            return;
        }

        // With a conversation it opens it; without one, "RANKING" creates a conversation and sends
        // the greeting, "RECOMMAND" sends a friend request, and any other origin does nothing.
        if (hasConversation) {
            sendCommonMessage();
        } else {
            if ("RANKING".equals(origin)) {
                sendSayHi(origin);
            } else if ("RECOMMAND".equals(origin)) {
                UserRelationUtils.INSTANCE.sendFriendRequest(userInfo.getId(), "recommand");
            }
        }
    }
}
