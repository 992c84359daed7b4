/*
 * Drives the call and message buttons of one user card. It decides whether the signed-in user may
 * still chat with the shown user and shows that on the view's message icon. On a tap it opens an
 * existing chat, creates a conversation with a greeting, or fetches the shown user's private call
 * fee and then shows the no-money dialog. The signed-in user arrives asynchronously after
 * construction, and onStart fills the match state, so taps that come before both are known are
 * ignored. Every callback reads the shared view field, which onDestroy clears, and checks it
 * before touching the UI.
 */
package com.quasaza.chacha.app.mvp.goddess.item;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.GetOthersMoneyRequest;
import com.quasaza.chacha.app.data.request.TriggerMessagesRequest;
import com.quasaza.chacha.app.data.response.GetOthersPrivateCallFeeResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.MatchUserHelper;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.mvp.chatmessage.helper.ConversationCommonParamFactory;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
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
    private UserInfo user;
    /**
     * Three states: null means not yet known (before the first check, or after the user changed),
     * true means a conversation exists or the match has not expired, and false covers everything
     * else, including any lookup failure.
     */
    private Boolean matchValid;
    /**
     * Stays null until the constructor's lookup calls back, and while null it blocks both
     * messaging and the fee request.
     */
    private OldUser currentUser;

    /**
     * The current user is delivered through a callback, which may run after this constructor has
     * returned, so currentUser can still be null when the first methods are called.
     */
    public ItemPresenter(Contract.View view, UserInfo user) {
        this.view = view;
        this.user = user;
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
            }
        });
    }

    @Override
    public void setUserInfo(UserInfo user) {
        // This is a reference comparison: passing the same instance again skips the recheck.
        // Resetting matchValid to null makes taps do nothing until the new check has finished.
        if (user != this.user) {
            this.user = user;
            matchValid = null;
            onStart();
        }
    }

    @Override
    public void onDestroy() {
        // Callbacks that are still pending find the view null and skip their UI updates, but they
        // can still store matchValid and log analytics.
        view = null;
    }

    @Override
    public void onStart() {
        checkMatchValidity();
    }

    @Override
    public void onCallClicked() {
        // Call taps wait for the match check to finish, even though the fee lookup does not read
        // its result.
        if (matchValid == null) {
            return;
        }

        fetchCallFee();
    }

    @Override
    public void onMsgClicked(String source) {
        if (matchValid == null || currentUser == null || user == null) {
            return;
        }

        // A valid match opens the existing chat, and an expired or missing match starts a new
        // conversation with a greeting.
        if (matchValid) {
            sendCommonMessage();

        } else {
            sendGreeting(source);
        }
    }

    /**
     * Creates the conversation, marks the match valid, and sends a fixed text greeting; when the
     * source is "RECOMMAND" it also fires a trigger request whose response is ignored. Successful
     * sends are logged as CHAT_MSG_SENT to two analytics sinks.
     */
    private void sendGreeting(String source) {
        // Follow state stays true for the whole chain, and each completion path sets it back to
        // false, unless the view has gone by then.
        view.setFollowState(true);
        ConversationHelper.getInstance().createConversation(source, currentUser, user.getId(), user.getAppId(), new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper conversation) {
                // The match is marked valid as soon as the conversation exists, so a second tap
                // opens the chat instead of greeting again.
                applyMatchValid(true);
                if (source.equals("RECOMMAND")) {
                    TriggerMessagesRequest triggerMessagesRequest = new TriggerMessagesRequest();
                    triggerMessagesRequest.setToken(currentUser.getToken());
                    triggerMessagesRequest.setTargetId(user.getId());
                    triggerMessagesRequest.setScene(4);
                    ApiEndpointClient.getService().triggerTalentMessageForUid(triggerMessagesRequest)
                            .enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
                }
                ConversationMessageHelper.sendTextConversationMessage(conversation, "Hi \uD83D\uDE00", 0, new BaseSetObjectCallback<OldConversationMessage>() {
                    @Override
                    public void onFinished(OldConversationMessage oldConversationMessage) {
                        // receiver_id is taken from the conversation's relation user. msg_type is
                        // set only for the "RECOMMAND" and "RANKING" sources; any other source is
                        // logged without it.
                        Map<String, String> sendGreetingParams = ConversationCommonParamFactory.buildRecipientParams(currentUser, user.convertMatchUser(), conversation);
                        sendGreetingParams.put("receiver_id", String.valueOf(conversation.getRelationUser().getUid()));
                        if ("RECOMMAND".equals(source)) {
                            sendGreetingParams.put("msg_type", "recommend_say_hi");
                        } else if ("RANKING".equals(source)) {
                            sendGreetingParams.put("msg_type", "ranking_say_hi");
                        }
                        // Analytics are logged before the detach check, so the event is still
                        // recorded after the view is gone.
                        AnalyticsUtil.getInstance().logEvent("CHAT_MSG_SENT", sendGreetingParams);
                        DwhAnalyticUtil.getInstance().logEvent("CHAT_MSG_SENT", sendGreetingParams);
                        if (isViewDetached()) {
                            return;
                        }
                        view.setFollowState(false);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (isViewDetached()) {
                            return;
                        }

                        view.setFollowState(false);
                        view.showCallError();
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                if (isViewDetached()) {
                    return;
                }

                view.setFollowState(false);
                view.showCallError();
            }
        });
    }

    /**
     * Runs after the fee request whether it succeeded or failed, so the dialog shows whatever fee
     * the user object holds, either just updated or the earlier one, together with the signed-in
     * user's balance.
     */
    private void showCallFeeInfo() {
        if (user == null || currentUser == null || isViewDetached()) {
            return;
        }
        view.showNoMoneyForCallDialog(user.convertMatchUser(), currentUser.getMoney());
    }

    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    private boolean isViewDetached() {
        return view == null;
    }

    /**
     * Opens the chat if a conversation is found, labelled "recommend". If the lookup fails, it
     * builds a match user with forever true, supMsg false and origin "recommand", and opens a
     * match-user conversation with it.
     */
    private void sendCommonMessage() {
        logger.debug("implSendCommonMessage()");
        if (isViewDetached() || user == null) {
            return;
        }
        ConversationHelper.getInstance().getConversation(user.getId(), new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper conversation) {
                if (isViewDetached()) {
                    return;
                }
                conversation.setFromLabel("recommend");
                ActivityUtil.openConversation(CCApplication.getInstance().getCurrentActivity(), conversation, true);
            }

            @Override
            public void onError(String errorMessage) {
                if (isViewDetached()) {
                    return;
                }

                OldMatchUser oldMatchUser = user.convertMatchUser();
                oldMatchUser.setSupMsg(false);
                oldMatchUser.setForever(true);
                oldMatchUser.setOrigin("recommand");
                ActivityUtil.openMatchUserConversation(CCApplication.getInstance().getCurrentActivity(), oldMatchUser);
            }
        });
    }

    /**
     * An existing conversation makes the match valid. Otherwise the match record and app config
     * are loaded, and the match is valid only if isMatchOutData returns false for the configured
     * lifetime. A failure at either step marks it invalid.
     */
    private void checkMatchValidity() {
        if (user == null) {
            return;
        }

        // The id is copied into a local, so the nested lookups query the same id even if user is
        // replaced in the meantime.
        long uid = user.getId();
        ConversationHelper.getInstance().getConversation(uid, new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper result) {
                applyMatchValid(true);
            }

            @Override
            public void onError(String errorMessage) {
                // Once the view is gone, the fallback lookups are skipped and matchValid keeps its
                // current value, which may still be null.
                if (isViewDetached()) {
                    return;
                }

                MatchUserHelper.getInstance().getMatchUser(uid, new BaseGetObjectCallback<OldMatchUser>() {
                    @Override
                    public void onFetched(OldMatchUser matchUser) {
                        if (isViewDetached()) {
                            return;
                        }

                        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                            @Override
                            public void onFetched(AppConfigInformation result) {
                                // The lifetime comes as a string and is parsed, e.g. "600" becomes
                                // 600L. If isMatchOutData returns true, the match counts as
                                // expired and matchValid becomes false.
                                boolean matchOutData = matchUser.isMatchOutData(Long.parseLong(result.getMatchValidSeconds()));
                                applyMatchValid(!matchOutData);
                            }

                            @Override
                            public void onError(String errorMessage) {
                                applyMatchValid(false);
                            }
                        });
                    }

                    @Override
                    public void onError(String errorMessage) {
                        applyMatchValid(false);
                    }
                });
            }
        });
    }

    private void fetchCallFee() {
        if (user == null || currentUser == null) {
            return;
        }
        // The request carries a list with a single uid, the shown user's, authenticated with the
        // signed-in user's token.
        List<Long> uids = Collections.singletonList(user.getId());
        GetOthersMoneyRequest getOthersMoneyRequest = new GetOthersMoneyRequest();
        getOthersMoneyRequest.setToken(currentUser.getToken());
        getOthersMoneyRequest.setTargetUids(uids);
        ApiEndpointClient.getService().getOthersPrivateCallFee(getOthersMoneyRequest).enqueue(new Callback<HttpResponse<GetOthersPrivateCallFeeResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetOthersPrivateCallFeeResponse>> call, Throwable t) {
                // On a network failure the dialog still opens, using the fee already stored on the
                // user.
                showCallFeeInfo();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetOthersPrivateCallFeeResponse>> call, Response<HttpResponse<GetOthersPrivateCallFeeResponse>> response) {
                if (user == null) {
                    return;
                }
                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    GetOthersPrivateCallFeeResponse responseData = response.body().getData();
                    // Only the first entry is read, because a single uid was requested. The fee is
                    // stored only if that entry's id matches the current user, so a reply for a
                    // user replaced meanwhile is not applied.
                    GetOthersPrivateCallFeeResponse.OtherPrivateFee otherPrivateFee = responseData.getList().get(0);
                    if (otherPrivateFee != null && otherPrivateFee.getUserId() == user.getId()) {
                        user.setPrivateCallFee(otherPrivateFee.getPrivateCallFee());
                    }
                }

                showCallFeeInfo();
            }
        });
    }

    /**
     * The result is stored even when the view is detached, so later taps can use it; the icon is
     * updated only while the view is attached.
     */
    private void applyMatchValid(boolean valid) {
        matchValid = valid;
        if (isViewDetached()) {
            return;
        }
        view.setMsgIcon(matchValid);
    }
}
