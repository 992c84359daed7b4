/*
 * Drives sending a gift from a one-to-one conversation. It checks the user's gems or owned copies,
 * posts the send or gift-parcel purchase, copies balances and gift counts from the reply into the
 * cached user and gift data, logs analytics and tells the view what to show. State is shared
 * through the bound user and conversation, the app config loaded in the background, and a sending
 * flag. isNotReady gates most entry points on all of these, so bindConversation must have run and
 * the config fetch started by the constructor must have finished before sends, dialogs or
 * purchases do anything.
 */
package com.quasaza.chacha.app.mvp.sendGift;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.sendGift.data.GiftParcel;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BuyGiftParcelRequest;
import com.quasaza.chacha.app.data.request.SendMatchRoomGiftRequest;
import com.quasaza.chacha.app.data.response.BuyGiftParcelResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.SendGiftResponse;
import com.quasaza.chacha.app.event.SpendGemsMessageEvent;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.SendGiftFailEvent;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @desc consider conversation
 */
class ConversationSendGiftManager extends SendGiftManager {
    private AppConstant.EnterSource enterSource;
    private Logger log = LoggerFactory.getLogger(getClass());
    /**
     * Starts true, so isNotReady blocks every gated action until bindConversation clears it;
     * unbind sets it back.
     */
    private boolean unbound = true;
    /**
     * Set by requestSendGift and cleared when a reply or failure arrives; while it is set,
     * showGiftDialog does not open the dialog. Binding and unbinding also reset it.
     */
    private boolean sending;

    /**
     * bind-user
     */
    private OldUser user;
    /**
     * Bound together with the user. It supplies the target uid and whether the other side is
     * female or a monkeyId user, and it is the conversation that gift text messages are written
     * to.
     */
    private CombinedConversationWrapper conversation;

    /**
     * Filled by the callback in initAppConfig; here only whether it is null matters, through
     * isNotReady.
     */
    private AppConfigInformation appConfig;
    /**
     * Created on the first showSendGiftDialog and kept after unbind, which only dismisses it, so
     * one instance is reused across bindings.
     */
    private SendGiftDialog giftDialog;

    ConversationSendGiftManager(View view) {
        super(view);

        // Starts the config fetch. Until its callback runs, isNotReady stays true even after
        // binding.
        initAppConfig();
    }

//    ----------------API CALL-------------------

    private boolean isSending() {
        return sending;
    }

    /**
     * Path for a request that got no HTTP reply at all. sending is cleared before the readiness
     * check, so the dialog guard is released even if the manager was unbound in the meantime.
     */
    private void onSendFailed(Gift gift) {
        sending = false;

        if (isNotReady()) {
            return;
        }

        onSendGiftResult(gift, false);
    }

    /**
     * When result is true, the view shows the gift as sent. When it is false, a sticky
     * SendGiftFailEvent is posted only for gifts with a positive id, so an id of 0 or below fails
     * without an event.
     */
    private void onSendGiftResult(Gift gift, boolean result) {
        log.debug("onSendGiftSuccess: success = {},gift = {}", result, gift);
        if (result) {
            //tip
            view.showGift(gift, true);
        } else {
            if (gift.getId() > 0) {
                EventBus.getDefault().postSticky(new SendGiftFailEvent());
            }
        }
    }

    /**
     * Handles any HTTP reply. sending is cleared first, so every branch, including the early
     * returns, releases the dialog guard.
     */
    private void handleSendGiftResponse(final Response<HttpResponse<SendGiftResponse>> response,
                                        final Gift gift) {
        sending = false;

        if (HttpRequestUtil.isSuccess(response)) {
            SendGiftResponse sendGiftResponse = response.body().getData();

            // A package gift spends an owned copy rather than gems. The remaining count from the
            // reply is written both to GiftDataHelper and to this gift object, for example 2 after
            // sending one of 3.
            if (sendGiftResponse.isPackageGift()) {
                GiftDataHelper.getInstance().updateGiftUserBoughtById(gift.getId(), sendGiftResponse.getGiftNumber());
                gift.setBoughtCount(sendGiftResponse.getGiftNumber());
            } else {
                // consume money,update cache
                final int money = sendGiftResponse.getMoney();
                if (user != null) {
                    user.setMoney(money);
                }
                CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onUserFetched(OldUser user) {
                        user.setMoney(money);
                        CurrentUserHelper.getInstance().saveCurrentUser(user, new BaseSetObjectCallback<OldUser>() {
                            @Override
                            public void onFinished(OldUser user) {
                                EventBus.getDefault().post(new SpendGemsMessageEvent());
                            }

                            @Override
                            public void onError(String errorInfo) {
                            }
                        });
                    }
                });
            }

            //discount assign count
            GiftDataHelper.getInstance().updateGiftDiscountById(gift.getId(), sendGiftResponse.getDiscountInfo());

            //analytics
            String relationType = "user";
            // The send type is "pcg" only when the conversation's user is a PC girl. The null
            // check covers an unbind that ran before the reply arrived.
            if (conversation != null && conversation.getConversation().getUser().getIsPcGirl()) {
                relationType = "pcg";
            }
            Map<String, String> analyticsMap = new HashMap<>();
            analyticsMap.put("item", gift.getAnalyticsName());
            analyticsMap.put("room_type", getSource());
            analyticsMap.put("send_type", relationType);
            analyticsMap.put("price", String.valueOf(gift.getPrice()));
            analyticsMap.put("item_id", String.valueOf(gift.getId()));
            // gift_sets and gift_discount are the strings "true" or "false", taken from the gift's
            // pay method.
            analyticsMap.put("gift_sets", String.valueOf(gift.getPayMethod() == AppConstant.GiftPayMethod.package_gift));
            analyticsMap.put("gift_discount", String.valueOf(gift.getPayMethod() == AppConstant.GiftPayMethod.discount));
            AnalyticsUtil.getInstance().logEventMap("GIFT_SEND", analyticsMap);
            DwhAnalyticUtil.getInstance().logEventMap("GIFT_SEND", analyticsMap);

            // Gem spending is logged only for gem-paid sends, using the gift's now price and the
            // gems type from the reply.
            if (!sendGiftResponse.isPackageGift()) {
                Map<String, String> spendGemsMap = new HashMap<>();
                spendGemsMap.put("reason", "gift");
                spendGemsMap.put("reason_str", "gift");
                spendGemsMap.put("amount", String.valueOf(gift.getNowPrice()));
                spendGemsMap.put("type", sendGiftResponse.getGemsType());
                spendGemsMap.put("gift_discount", String.valueOf(gift.getPayMethod() == AppConstant.GiftPayMethod.discount));
                AnalyticsUtil.getInstance().logEventMap("SPEND_GEMS", spendGemsMap);
                DwhAnalyticUtil.getInstance().logEventMap("SPEND_GEMS", spendGemsMap);
                AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");
            }


            // The analytics above run even after an unbind; only the chat message and the view
            // update are skipped.
            if (isNotReady()) {
                return;
            }

            // A gift text message is written into the conversation only for chat-sourced sends to
            // a monkeyId user. The view hears about it once it is stored, and only if the manager
            // is still ready.
            if ("conversation".equals(getSource()) && conversation != null
                    && conversation.getConversation().getUser().isMonkeyId()) {
                String sendGiftText = ResourceUtil.getString(R.string.send_gift_content,
                        gift.getTitle());
                ConversationMessageHelper.sendGiftMessage(conversation, sendGiftText,
                        gift, new BaseSetObjectCallback<OldConversationMessage>() {
                            @Override
                            public void onFinished(OldConversationMessage o) {
                                if (isNotReady()) {
                                    return;
                                }
                                if (view != null) {
                                    view.onGiftMessageSent(o);
                                }
                            }

                            @Override
                            public void onError(String errorInfo) {

                            }
                        });
            }
            // Success is reported once the message send has been started, not when it completes.
            onSendGiftResult(gift, true);
        } else {
            // A non-success HTTP reply is reported through the same failure result as
            // onSendFailed.
            if (isNotReady()) {
                return;
            }
            onSendGiftResult(gift, false);
        }
    }

    /**
     * Dereferences the bound user and conversation without checks, so it relies on the readiness
     * check in sendGift. Setting sending before the request keeps showGiftDialog blocked until a
     * reply arrives.
     */
    private void requestSendGift(final Gift gift, boolean isDemandGift) {
        sending = true;
        final SendMatchRoomGiftRequest sendGiftRequest = new SendMatchRoomGiftRequest();
        sendGiftRequest.setToken(user.getToken());
        sendGiftRequest.setGiftId(gift.getId());
        sendGiftRequest.setTargetUid(conversation.getRelationUser().getUid());

        // Gifts sent from the ask bar are tagged ASK; all other gifts are tagged SEND.
        sendGiftRequest.setSendReason(isDemandGift ? SendMatchRoomGiftRequest.SendReasonType.ASK
                : SendMatchRoomGiftRequest.SendReasonType.SEND);

        log.debug("sendGift : request = {}", sendGiftRequest);
        // The source "conversation" maps to "chat" and "video_call" maps to "pc". Any other source
        // leaves setSource uncalled.
        if ("conversation".equals(getSource())) {
            sendGiftRequest.setSource("chat");
        } else if ("video_call".equals(getSource())) {
            sendGiftRequest.setSource("pc");
        }
        // Both outcomes share one callback, so the choice of endpoint below does not change how
        // results are handled.
        Callback<HttpResponse<SendGiftResponse>> callback = new Callback<HttpResponse<SendGiftResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<SendGiftResponse>> call, Throwable t) {
                onSendFailed(gift);
            }

            @Override
            public void onResponse(Call<HttpResponse<SendGiftResponse>> call, Response<HttpResponse<SendGiftResponse>> response) {
                handleSendGiftResponse(response, gift);
            }
        };
        //monkeyId conversation handle
        if (conversation.getConversation().getUser().isMonkeyId()) {
            // monkeyId conversations use the cross-gift endpoint; all others use the
            // conversation-gift endpoint.
            ApiEndpointClient.getApi().sendCrossGift(sendGiftRequest)
                    .enqueue(callback);
        } else {
            ApiEndpointClient.getApi().sendConversationGift(sendGiftRequest)
                    .enqueue(callback);
        }
    }

    //  ------------- FUNCTION -----------------

    /**
     * show gift-send dialog
     */
    private void showSendGiftDialog() {
        // Without a current activity there is nowhere to attach the dialog. The activity is cast
        // to FragmentActivity, so any other activity type would throw here.
        if (CCApplication.getInstance().getCurrentActivity() == null) return;
        FragmentManager fragmentManager = ((FragmentActivity) CCApplication.getInstance().getCurrentActivity()).getSupportFragmentManager();
        // setSendGiftManager runs only when the dialog is created, so later bindings reuse the
        // same dialog, already wired to this manager.
        if (giftDialog == null) {
            giftDialog = new SendGiftDialog();
            giftDialog.setSendGiftManager(this);
        }
        giftDialog.showDialog(fragmentManager);
    }

    /**
     * buy gift package by gems
     *
     * @param parcel target package
     */
    private void buyGiftParcel2(final GiftParcel parcel) {
        // The caller, buyGiftParcel, has already checked readiness and that the balance covers the
        // price; the server reply decides the outcome.
        BuyGiftParcelRequest request = new BuyGiftParcelRequest();
        request.setToken(user.getToken());
        request.setPackageId(parcel.getId());
        ApiEndpointClient.getApi().buyGiftParcel(request)
                .enqueue(new Callback<HttpResponse<BuyGiftParcelResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<BuyGiftParcelResponse>> call, Throwable t) {
                        // A failed request reopens the gift dialog, which still honours readiness
                        // and the sending flag.
                        showGiftDialog();
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<BuyGiftParcelResponse>> call, Response<HttpResponse<BuyGiftParcelResponse>> response) {
                        // A non-success reply, or a success without gift-bought data, changes
                        // nothing: the balance stays, and no dialog is shown.
                        if (HttpRequestUtil.isSuccess(response)) {
                            BuyGiftParcelResponse buyGiftParcelResponse = response.body().getData();
                            if (buyGiftParcelResponse != null && buyGiftParcelResponse.getGiftUserBought() != null) {
                                // As with gem-paid sends, the new balance from the reply replaces
                                // the money of both the bound user and the cached user. The result
                                // of that save is ignored here.
                                final int money = buyGiftParcelResponse.getMoney();
                                if (user != null) {
                                    user.setMoney(money);
                                }
                                CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                                    @Override
                                    public void onUserFetched(OldUser user) {
                                        user.setMoney(money);
                                        CurrentUserHelper.getInstance().saveCurrentUser(user, new BaseSetObjectCallback.SimpleCallback<OldUser>());
                                    }
                                });

                                //update GiftUserBought
                                GiftDataHelper.getInstance().updateGiftUserBought(buyGiftParcelResponse.getGiftUserBought());
                                // After the owned gifts are updated, the parcel's gifts are marked
                                // for red dots and the gift dialog is shown again.
                                GiftDataHelper.getInstance().addRedDotListIdByGiftParcel(parcel);
                                showGiftDialog();
                                StatisticUtils.newEvent("GIFT_SETS_PURCHASE")
                                        .addParam("gift_sets_id", String.valueOf(parcel.getId()))
                                        .addParam("gems", String.valueOf(parcel.getPrice()))
                                        .send();

                                Map<String, String> spendGemsMap = new HashMap<>();
                                spendGemsMap.put("reason", "gift");
                                spendGemsMap.put("reason_str", "gift");
                                spendGemsMap.put("amount", String.valueOf(parcel.getPrice()));
                                spendGemsMap.put("gift_discount", String.valueOf(false));
                                AnalyticsUtil.getInstance().logEventMap("SPEND_GEMS", spendGemsMap);
                                DwhAnalyticUtil.getInstance().logEventMap("SPEND_GEMS", spendGemsMap);
                                AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");
                            }
                        }
                    }
                });
    }

    /**
     * fetch app config
     */
    private void initAppConfig() {
        // Runs in the background. On error, appConfig stays null, so every gated method keeps
        // returning early.
        AppInformationHelper.getInstance().getAppConfig(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation o) {
                appConfig = o;
            }

            @Override
            public void onError(String errorInfo) {
                log.error("initAppConfig（） error: {}", errorInfo);
            }
        });
    }

    //    -----------LIFE CYCLE-------------

    private boolean isNotReady() {
        // Ready requires all four conditions: the manager is bound, the config has loaded, and
        // both the user and the conversation are present.
        return unbound || appConfig == null || user == null || conversation == null;
    }

    /**
     * Resets sending, so a send still open from an earlier binding no longer blocks the dialog.
     */
    @Override
    public void bindConversation(OldUser user, CombinedConversationWrapper conversation) {
        this.user = user;
        this.conversation = conversation;
        //state
        unbound = false;
        sending = false;
    }

    @Override
    public void bindMatch(OldUser user, OldMatch match) {

    }

    /**
     * Clearing the binding makes replies that arrive later stop at isNotReady. The dialog is
     * dismissed but kept for reuse.
     */
    @Override
    public void unbind() {
        user = null;
        conversation = null;

        unbound = true;
        sending = false;

        if (giftDialog != null) {
            giftDialog.dismissDialog();
        }
    }


//  -------------PUBLIC FUNCTION IMPLEMENT ----------

    @Override
    public void openStore() {
        // Opens the store with no tip, from the stage_6 entry.
        if (isNotReady()) return;
        view.showStore(null, AppConstant.EnterSource.stage_6);
    }

    @Override
    public void receiveSendGift(Gift gift) {
        log.debug("receiveSendGift: gift = {}", gift);
        // Received gifts are shown with the false flag, the reverse of the sent case in
        // onSendGiftResult.
        if (gift == null || isNotReady()) {
            return;
        }

        //tip
        view.showGift(gift, false);

        //analytics
        if (gift.getPrice() > 0) {
            // GIFT_RECEIVED is logged only for gifts with a price. The item name stays empty when
            // the title is empty; otherwise it is the analytics name.
            String itemName = "";
            if (!TextUtils.isEmpty(gift.getTitle())) {
                itemName = gift.getAnalyticsName();
            }
            AnalyticsUtil.getInstance().logEvent("GIFT_RECEIVED", "item", itemName, "room_type", getSource(),
                    "item_id", String.valueOf(gift.getId()),
                    "price", String.valueOf(gift.getPrice()));
            DwhAnalyticUtil.getInstance().logEvent("GIFT_RECEIVED", "item", itemName, "room_type", getSource(),
                    "item_id", String.valueOf(gift.getId()),
                    "price", String.valueOf(gift.getPrice()));
        }
    }

    @Override
    public void showGiftDialog() {
        // The dialog opens only when the manager is ready and no send is in flight.
        if (isNotReady()) {
            return;
        }
        if (!isSending()) {
            showSendGiftDialog();
        }
    }

    @Override
    public void buyGiftParcel(GiftParcel parcel) {
        if (isNotReady() || parcel == null) {
            return;
        }
        // A balance equal to the price is enough. For example, a balance of 300 buys a parcel
        // priced 300, while a balance of 200 opens the store from the GIFT_SETS entry instead.
        if (user.getMoney() >= parcel.getPrice()) {
            //buy
            buyGiftParcel2(parcel);
        } else {
            // The female tip is used only if the whole chain is non-null and the user is female;
            // otherwise the male tip is used.
            boolean isFemale = (conversation != null && conversation.getConversation() != null &&
                    conversation.getConversation().getUser() != null) && conversation.getConversation().getUser().isFemale();
            view.showStore(isFemale ? StoreTip.gift_female : StoreTip.gift_male, AppConstant.EnterSource.GIFT_SETS);
        }
    }

    @Override
    public void showGiftParcelDialog(GiftParcel parcel) {
        // Unlike showGiftDialog, there is no readiness check here; only a current activity is
        // needed.
        if (CCApplication.getInstance().getCurrentActivity() == null) return;
        FragmentManager fragmentManager = ((FragmentActivity) CCApplication.getInstance().getCurrentActivity()).getSupportFragmentManager();
        GiftParcelDialog.showDialog(fragmentManager, parcel, this);
    }

    @Override
    public void sendGift(Gift gift, final boolean isDemandGift) {
        if (isNotReady() || gift == null) {
            return;
        }
        log.debug("sendGift: gift = {}", gift);

        // The balance comes from a fresh fetch of the current user, which then replaces the bound
        // user. Readiness is checked again because the binding may change while the fetch runs.
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onUserFetched(OldUser user) {
                if (isNotReady() || view == null) {
                    return;
                }
                ConversationSendGiftManager.this.user = user;
                boolean isFemale = (conversation != null && conversation.getConversation() != null &&
                        conversation.getConversation().getUser() != null) && conversation.getConversation().getUser().isFemale();
                // talentUid stays 0 when the conversation has no user; it is used only in
                // statistics.
                long talentUid = 0;
                if (conversation != null && conversation.getConversation() != null
                        && conversation.getConversation().getUser() != null) {
                    talentUid = conversation.getConversation().getUser().getUid();
                }
                int money = ConversationSendGiftManager.this.user.getMoney();

                // Owning a copy is enough to send, whatever the balance; otherwise the balance
                // must reach the now price. For example, with 0 bought, 50 gems and a now price of
                // 80 the store opens, but with 1 bought the gift sends even with 0 gems.
                boolean isGiftUserBought = gift.getBoughtCount() > 0;
                if (isGiftUserBought || money >= gift.getNowPrice()) {
                    requestSendGift(gift, isDemandGift);
                    // Gifts sent from the ask bar log the result "yes". A short balance for such a
                    // gift logs "charge" and opens the store from the gift_demand entry.
                    if (isDemandGift) {
                        StatisticUtils.newEvent("GIFT_DEMAND_BAR_CLICK")
                                .addParam("type", "conv")
                                .addParam("talent_uid", String.valueOf(talentUid))
                                .addParam("item", gift.getAnalyticsName())
                                .addParam("result", "yes")
                                .addParam("gift_sets", String.valueOf(isGiftUserBought))
                                .addParam("item_id", String.valueOf(gift.getId()))
                                .send();
                    }
                } else {
                    if (isDemandGift) {
                        //not enough gems
                        view.showStore(isFemale ? StoreTip.gift_female : StoreTip.gift_male, AppConstant.EnterSource.gift_demand);
                        StatisticUtils.newEvent("GIFT_DEMAND_BAR_CLICK")
                                .addParam("type", "conv")
                                .addParam("talent_uid", String.valueOf(talentUid))
                                .addParam("item", gift.getAnalyticsName())
                                .addParam("result", "charge")
                                .addParam("gift_sets", String.valueOf(isGiftUserBought))
                                .addParam("item_id", String.valueOf(gift.getId()))
                                .send();
                    } else {
                        // A plain send with a short balance opens the store from the stage_6 entry
                        // and logs no statistics.
                        view.showStore(isFemale ? StoreTip.gift_female : StoreTip.gift_male, AppConstant.EnterSource.stage_6);
                    }
                }
            }
        });
    }

    @Override
    public void onGiftSelected(Gift gift) {
        if (isNotReady()) {
            return;
        }
        // Passes the object returned by clone, so setBoughtCount on success acts on that object
        // rather than on the one the dialog passed in. Always sends as a plain gift, not one from
        // the ask bar.
        Gift cloneGift = gift.clone();
        sendGift(cloneGift, false);
    }

    @Override
    public void setEnterSource(AppConstant.EnterSource source) {
        enterSource = source;
    }
}
