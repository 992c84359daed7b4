/*
 * Handles gifts inside one chat conversation: it shows the gift dialog, checks the balance when a
 * gift is picked, and then either sends a server request or asks the view to show a recharge tip.
 * Buying a gift parcel follows a similar request path and then reopens the gift list. A successful
 * response writes the new balance or bought count into the in-memory user, the cached current user
 * and the gift data helper, marks any used coupon, and tracks analytics. Most entry points and
 * every async UI update are gated by isInvalid, so they only act between setConversation and
 * reset, and only once the app config has loaded.
 */
package com.quasaza.chacha.app.mvp.sendGift.model.send;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.AppConstant.EnterSource;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BuyGiftParcelRequest;
import com.quasaza.chacha.app.data.request.SendMatchRoomGiftRequest;
import com.quasaza.chacha.app.data.response.BuyGiftParcelResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.SendGiftResponse;
import com.quasaza.chacha.app.event.SpendGemsMessageEvent;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.VideoAnswerHelper;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.SendGiftFailEvent;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.data.GiftParcel;
import com.quasaza.chacha.app.mvp.sendGift.dialog.GiftParcelDialog;
import com.quasaza.chacha.app.mvp.sendGift.dialog.SendGiftDialog;
import com.quasaza.chacha.app.mvp.sendGift.model.table.GiftCouponModel;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gift manager for conversation screens; the view passed to the superclass receives balance
 * updates, send notifications and charge or store tips.
 */
class ConversationSendGiftManager extends SendGiftManager {
    private Logger logger;
    private OldUser currentUser;
    private CombinedConversationWrapper conversation;
    /**
     * Filled asynchronously by loadAppConfig; in this class only its presence matters, since a
     * null value makes isInvalid true and blocks every guarded action.
     */
    private AppConfigInformation appConfigInfo;
    /**
     * Created on first showGiftDialog and then reused, so later openings show the same instance
     * again.
     */
    private SendGiftDialog sendGiftDialog;
    /**
     * True from the moment a send request is enqueued until its response or failure arrives; while
     * it is true, showGiftList does not reopen the dialog.
     */
    private boolean sending;
    /**
     * Starts true so the manager stays inert until setConversation binds a user and conversation,
     * and reset sets it back.
     */
    private boolean released;

    ConversationSendGiftManager(View view) {
        super(view);
        logger = LoggerFactory.getLogger(getClass());
        // Marked released until setConversation runs, so calls that arrive before binding are
        // ignored by isInvalid.
        released = true;
        // Config loading starts at construction because isInvalid needs appConfigInfo before any
        // gift action can proceed.
        loadAppConfig();
    }

    private boolean isSending() {
        return sending;
    }

    @Override
    public void setConversation(OldUser currentUser, CombinedConversationWrapper conversation) {
        this.currentUser = currentUser;
        this.conversation = conversation;
        // Clearing both flags here means a send still pending from a previous binding cannot keep
        // the gift list blocked.
        released = false;
        sending = false;
    }

    @Override
    public void reset() {
        this.currentUser = null;
        this.conversation = null;
        released = true;
        sending = false;
        // The dialog may never have been opened, so it is closed only if it exists.
        if (sendGiftDialog != null) {
            sendGiftDialog.dismissInternal();
        }
    }

    /**
     * On success the view is told the gift was sent by this user (second argument true) and the
     * dialog closes. On failure nothing changes in the UI, and a sticky SendGiftFailEvent goes out
     * only for gifts with a positive id, so a subscriber that registers later still receives it.
     */
    private void onSendGiftResult(Gift gift, boolean success) {
        logger.debug("onSendGiftSuccess: success = {},gift = {}", success, gift);
        if (success) {
            view.notifySendGift(gift, true);
            if (sendGiftDialog != null) {
                sendGiftDialog.dismiss();
            }
        } else {
            if (gift.getId() > 0) {
                EventBus.getDefault().postSticky(new SendGiftFailEvent());
            }
        }
    }

    /**
     * Builds and enqueues the send request from the bound user and conversation, so callers must
     * have passed isInvalid first or currentUser and conversation would be null here.
     */
    private void sendGiftToMatchRoom(Gift gift, boolean isAsk) {
        // Set before the request goes out so a showGiftList call made while waiting does not open
        // a second dialog.
        sending = true;
        SendMatchRoomGiftRequest request = new SendMatchRoomGiftRequest();
        request.setToken(currentUser.getToken());
        request.setGiftId(gift.getId());

        // A coupon id is attached only when the gift carries a coupon ticket, and a ticket id only
        // when it is non-empty.
        if (gift.getCouponTicket() != null) {
            request.setCouponId(gift.getCouponTicket().getId());
        }

        request.setTargetUid(conversation.getRelationUser().getUid());
        request.setSendReason(isAsk ? SendMatchRoomGiftRequest.SendReasonType.ASK : SendMatchRoomGiftRequest.SendReasonType.SEND);
        String ticketId = gift.getTicketId();
        if (!TextUtils.isEmpty(ticketId)) {
            request.setTicketId(ticketId);
        }
        // Room type picks the source: "video_call" maps to "pc", while "conversation" and any
        // other value map to "chat".
        if ("conversation".equals(getRoomType())) {
            request.setSource("chat");
        } else if ("video_call".equals(getRoomType())) {
            request.setSource("pc");
        } else {
            request.setSource("chat");
        }

        logger.debug("sendGift : request = {}", request);

        ApiEndpointClient.getApiService().sendConversationGift(request).enqueue(new Callback<HttpResponse<SendGiftResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<SendGiftResponse>> call,
                                   Response<HttpResponse<SendGiftResponse>> response) {
                // Cleared before any validity check so a reset during the request cannot leave the
                // flag stuck.
                sending = false;
                if (HttpRequestUtil.isSuccessful(response)) {
                    SendGiftResponse response1 = response.body().getData();
                    // For a package gift the server returns the remaining count, which is written
                    // to the shared gift data and to this gift. Otherwise it returns the new gem
                    // balance, for example 120 after sending a 30-gem gift from 150.
                    if (response1.isPackageGift()) {
                        GiftDataHelper.getInstance().updateGiftUserBoughtById(gift.getId(), response1.getGiftNumber());
                        gift.setBoughtCount(response1.getGiftNumber());
                    } else {
                        int money = response1.getMoney();
                        // currentUser can already be null if reset ran while the request was in
                        // flight.
                        if (currentUser != null) {
                            currentUser.setMoney(money);
                        }

                        // The cached user is updated as well, and SpendGemsMessageEvent is posted
                        // only after that save finishes; the view is refreshed only if the manager
                        // is still bound.
                        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                            @Override
                            public void onFetched(OldUser user) {
                                user.setMoney(money);
                                CurrentUserHelper.getInstance().set(user,
                                        new BaseSetObjectCallback<OldUser>() {
                                            @Override
                                            public void onError(String errMsg) {

                                            }

                                            @Override
                                            public void onFinished(OldUser oldUser) {
                                                EventBus.getDefault().post(new SpendGemsMessageEvent());
                                            }
                                        });
                                if (!isInvalid() && view != null) {
                                    view.onUserUpdated(user);
                                }
                            }
                        });
                    }
                    // A positive used coupon id from the server marks that coupon as used locally.
                    if (response1.getUsedCouponId() > 0) {
                        GiftCouponModel.INSTANCE.markCouponUsed(response1.getUsedCouponId());
                    }
                    String sendType = "user";
                    // send_type becomes "pcg" when the conversation user's getIsPcGirl flag is
                    // set; otherwise it stays "user".
                    if (conversation != null && conversation.getConversation().getUser().getIsPcGirl()) {
                        sendType = "pcg";
                    }

                    Map<String, String> params = new HashMap<>();
                    params.put("item", gift.getAnalyticsName());
                    params.put("room_type", getRoomType());
                    params.put("send_type", sendType);
                    params.put("price", String.valueOf(gift.getPrice()));
                    params.put("item_id", String.valueOf(gift.getId()));

                    // receive_uid is added only while a conversation is still bound, because a
                    // reset may have cleared it by the time the response arrives.
                    if (conversation != null) {
                        params.put("receive_uid", String.valueOf(conversation.getRelationUser().getUid()));
                    }

                    // gift_sets reports whether the pay method is package_gift, and gift_discount
                    // whether a coupon ticket was applied.
                    params.put("gift_sets", String.valueOf(gift.getPayMethod() == AppConstant.GiftPayMethod.package_gift));
                    params.put("gift_discount", String.valueOf(gift.getCouponTicket() != null));

                    if (gift.getCouponTicket() != null) {
                        params.put("gift_coupon_id", String.valueOf(gift.getCouponTicket().getId()));
                        params.put("discount_price", String.valueOf(gift.getCouponTicket().getDiscountPrice()));
                    }

                    StatisticUtils.create("GIFT_SEND")
                            .addParams(params)
                            .track();

                    // Gems are spent only for non-package gifts, so SPEND_GEMS is tracked only
                    // then, with nowPrice as the amount.
                    if (!response1.isPackageGift()) {
                        Map<String, String> params2 = new HashMap<>();
                        params2.put("reason", "gift");
                        params2.put("reason_str", "gift");
                        params2.put("amount", String.valueOf(gift.getNowPrice()));
                        params2.put("type", response1.getGemsType());
                        params2.put("gift_discount", String.valueOf(gift.getCouponTicket() != null));
                        StatisticUtils.create("SPEND_GEMS")
                                .addParams(params2)
                                .track();
                        AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");
                    }

                    // Balance, coupon and analytics updates above run even after a reset; only the
                    // dialog and view updates are skipped.
                    if (isInvalid()) {
                        return;
                    }
                    onSendGiftResult(gift, true);
                } else {
                    if (isInvalid()) {
                        return;
                    }
                    onSendGiftResult(gift, false);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<SendGiftResponse>> call, Throwable t) {
                sending = false;
                if (isInvalid()) {
                    return;
                }
                onSendGiftResult(gift, false);
            }
        });
    }

    private void showGiftDialog() {
        if (CCApplication.getInstance().getCurrentActivity() == null) {
            return;
        }
        // Assumes the current activity is a FragmentActivity so the dialog can use its support
        // fragment manager.
        FragmentManager fm = ((FragmentActivity)
                CCApplication.getInstance().getCurrentActivity())
                .getSupportFragmentManager();
        if (sendGiftDialog == null) {
            sendGiftDialog = new SendGiftDialog();
            // The listener is this manager, so selections made in the dialog come back to it.
            sendGiftDialog.setListener(ConversationSendGiftManager.this);
        }
        sendGiftDialog.showDialog(fm);
    }

    /**
     * Buys a parcel without touching the sending flag. A network failure reopens the gift list,
     * while an unsuccessful response or missing data returns silently and leaves the list closed.
     */
    private void buyGiftParcel(final GiftParcel parcel) {
        BuyGiftParcelRequest request = new BuyGiftParcelRequest();
        request.setToken(currentUser.getToken());
        request.setPackageId(parcel.getId());

        ApiEndpointClient.getApiService().buyGiftParcel(request).enqueue(new Callback<HttpResponse<BuyGiftParcelResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<BuyGiftParcelResponse>> call, Response<HttpResponse<BuyGiftParcelResponse>> response) {
                if (!HttpRequestUtil.isSuccessful(response)) {
                    return;
                }

                BuyGiftParcelResponse result = response.body().getData();
                if (result == null || result.getGiftUserBought() == null) {
                    return;
                }

                // The server returns the balance after the purchase; it is written to both the
                // in-memory user and the cached user.
                int money = result.getMoney();
                if (currentUser != null) {
                    currentUser.setMoney(money);
                }

                CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onFetched(OldUser user) {
                        user.setMoney(money);
                        // SimpleCallback is used here, so unlike a gift send no
                        // SpendGemsMessageEvent is posted after the save.
                        CurrentUserHelper.getInstance().set(user, new BaseSetObjectCallback.SimpleCallback());
                        if (!isInvalid() && view != null) {
                            view.onUserUpdated(user);
                        }
                    }
                });

                // Bought counts are refreshed from the response and the parcel's gifts are flagged
                // for a red dot before the list reopens to show them.
                GiftDataHelper.getInstance().updateGiftUserBought(result.getGiftUserBought());
                GiftDataHelper.getInstance().addRedDotListIdByGiftParcel(parcel);

                // showGiftList has its own validity and sending checks, so the list may not reopen
                // if the manager was reset meanwhile.
                showGiftList();

                StatisticUtils.create("GIFT_SETS_PURCHASE")
                        .addParam("gift_sets_id", String.valueOf(parcel.getId()))
                        .addParam("gems", String.valueOf(parcel.getPrice()))
                        .track();

                Map<String, String> params = new HashMap<>();
                params.put("reason", "gift");
                params.put("reason_str", "gift");
                params.put("amount", String.valueOf(parcel.getPrice()));
                // Parcel purchases never involve a coupon, so gift_discount is always reported as
                // false and the amount is the parcel price.
                params.put("gift_discount", String.valueOf(false));

                StatisticUtils.create("SPEND_GEMS")
                        .addParams(params)
                        .track();
                AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");
            }

            @Override
            public void onFailure(Call<HttpResponse<BuyGiftParcelResponse>> call, Throwable t) {
                showGiftList();
            }
        });
    }

    /**
     * On error appConfigInfo stays null and nothing retries it here, so the manager stays invalid.
     */
    private void loadAppConfig() {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onError(String errorMsg) {
                logger.error("initAppConfig（） error: {}", errorMsg);
            }

            @Override
            public void onFetched(AppConfigInformation config) {
                appConfigInfo = config;
            }
        });
    }

    /**
     * Any one of these four conditions blocks the action: released, missing config, missing user
     * or missing conversation.
     */
    private boolean isInvalid() {
        return released
                || appConfigInfo == null
                || currentUser == null
                || conversation == null;
    }

    /**
     * Records the click, then fetches the current user asynchronously, checks validity again and
     * replaces currentUser with the fetched copy, so the balance check uses fresh data. The gift
     * is then either sent or, if the user cannot afford it, replaced by a charge tip.
     */
    public void selectGift(final Gift gift, final boolean isAsk, final SendGiftSource source) {
        if (isInvalid()) {
            return;
        }
        if (gift == null) return;
        // Analytics runs inside try so a null anywhere in the conversation chain is reported to
        // Crashlytics instead of stopping the send.
        try {
            long uid = conversation.getConversation().getUser().getUid();
            String sendType = "user";
            if (conversation != null && conversation.getConversation().getUser().getIsPcGirl()) {
                sendType = "pcg";
            }

            StatisticUtils.create("GIFT_LIST_CLICK")
                    .addParam("type", "conv")
                    .addParam("room_type", getRoomType())
                    .addParam("receive_uid", String.valueOf(uid))
                    .addParam("send_type", sendType)
                    .addParam("item_id", String.valueOf(gift.getId()))
                    .track();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                // The check is repeated because reset can run between the request for the user and
                // this callback.
                if (isInvalid()) {
                    return;
                }
                currentUser = user;
                boolean isFemale = conversation != null && conversation.getConversation() != null &&
                        conversation.getConversation().getUser() != null && conversation.getConversation().getUser().isFemale();

                long ttid = 0;

                if (conversation != null && conversation.getConversation() != null
                        && conversation.getConversation().getUser() != null) {
                    ttid = conversation.getConversation().getUser().getUid();
                }
                if ("conversation".equals(getRoomType())) {
                    // The talent action is sent only for the "conversation" room type, with ttid
                    // left at 0 if the conversation user is missing.
                    VideoAnswerHelper.getInstance().sendTalentAction(ttid, 11);
                }

                int money = currentUser.getMoney();
                // A gift with a positive bought count skips the balance check. For example, with
                // 50 gems and a nowPrice of 80, a bought count of 0 leads to the charge tip, while
                // a bought count of 2 sends the gift.
                boolean isGiftParcel = gift.getBoughtCount() > 0;
                if (isGiftParcel || money >= gift.getNowPrice()) {
                    sendGiftToMatchRoom(gift, isAsk);
                    // Only the first matching case is tracked: isAsk gives type "conv", a gift
                    // marked as ask gives "chat", and AutoRequestCouponGift gives "pc". Any other
                    // source tracks nothing.
                    if (isAsk) {
                        StatisticUtils.create("GIFT_DEMAND_BAR_CLICK")
                                .addParam("type", "conv")
                                .addParam("talent_uid", String.valueOf(ttid))
                                .addParam("item", gift.getAnalyticsName())
                                .addParam("result", "yes")
                                .addParam("gift_sets", String.valueOf(isGiftParcel))
                                .addParam("item_id", String.valueOf(gift.getId()))
                                .addParam("gift_discount_popup", String.valueOf(source == SendGiftSource.NewCouponPop))
                                .track();
                    } else if (gift.isAsk()) {
                        StatisticUtils.create("GIFT_DEMAND_BAR_CLICK")
                                .addParam("type", "chat")
                                .addParam("talent_uid", String.valueOf(ttid))
                                .addParam("item", gift.getAnalyticsName())
                                .addParam("result", "yes")
                                .addParam("gift_sets", String.valueOf(isGiftParcel))
                                .addParam("item_id", String.valueOf(gift.getId()))
                                .addParam("gift_discount_popup", String.valueOf(source == SendGiftSource.NewCouponPop))
                                .track();
                    } else if (source == SendGiftSource.AutoRequestCouponGift) {
                        StatisticUtils.create("GIFT_DEMAND_BAR_CLICK")
                                .addParam("type", "pc")
                                .addParam("talent_uid", String.valueOf(ttid))
                                .addParam("item", gift.getAnalyticsName())
                                .addParam("item_id", String.valueOf(gift.getId()))
                                .addParam("result", "yes")
                                .addParam("gift_sets", String.valueOf(gift.getBoughtCount() > 0))
                                .addParam("gift_discount_popup", String.valueOf(true))
                                .track();
                    }
                } else {
                    // The enter source is chosen in order of precedence: isAsk, then gift.isAsk(),
                    // then NewCouponPop, falling back to gift_send; AutoRequestCouponGift falls
                    // back to gift_send as well.
                    EnterSource enterSource = EnterSource.gift_send;
                    if (isAsk) {
                        enterSource = EnterSource.gift_demand;
                    } else if (gift.isAsk()) {
                        enterSource = EnterSource.demand_bar;
                    } else if (source == SendGiftSource.NewCouponPop) {
                        enterSource = EnterSource.gift_discount_popup;
                    }
                    // The tip kind depends on whether the conversation user is female, and the tip
                    // receives the balance, the price and the title so it can show the shortfall.
                    view.showChargeTip(isFemale ? StoreTip.gift_female : StoreTip.gift_male, enterSource, money, gift.getNowPrice(), gift.getTitle());
                    if (isAsk) {
                        StatisticUtils.create("GIFT_DEMAND_BAR_CLICK")
                                .addParam("type", "conv")
                                .addParam("talent_uid", String.valueOf(ttid))
                                .addParam("item", gift.getAnalyticsName())
                                .addParam("result", "charge")
                                .addParam("gift_sets", String.valueOf(isGiftParcel))
                                .addParam("item_id", String.valueOf(gift.getId()))
                                .addParam("gift_discount_popup", String.valueOf(source == SendGiftSource.NewCouponPop))
                                .track();
                    } else if (gift.isAsk()) {
                        StatisticUtils.create("GIFT_DEMAND_BAR_CLICK")
                                .addParam("type", "chat")
                                .addParam("talent_uid", String.valueOf(ttid))
                                .addParam("item", gift.getAnalyticsName())
                                .addParam("result", "charge")
                                .addParam("gift_sets", String.valueOf(isGiftParcel))
                                .addParam("item_id", String.valueOf(gift.getId()))
                                .addParam("gift_discount_popup", String.valueOf(source == SendGiftSource.NewCouponPop))
                                .track();
                    } else if (source == SendGiftSource.AutoRequestCouponGift) {
                        // In the "pc" case gift_discount_popup is reported as false on the charge
                        // path, but as true on the send path above.
                        StatisticUtils.create("GIFT_DEMAND_BAR_CLICK")
                                .addParam("type", "pc")
                                .addParam("talent_uid", String.valueOf(ttid))
                                .addParam("item", gift.getAnalyticsName())
                                .addParam("item_id", String.valueOf(gift.getId()))
                                .addParam("result", "charge")
                                .addParam("gift_sets", String.valueOf(gift.getBoughtCount() > 0))
                                .addParam("gift_discount_popup", String.valueOf(false))
                                .track();
                    }
                }
            }
        });
    }

    /**
     * Does nothing here; conversations are bound through setConversation instead.
     */
    @Override
    public void setMatch(OldUser currentUser, OldMatch match) {

    }

    @Override
    public void onSend(GiftParcel parcel) {
        if (isInvalid()) {
            return;
        }
        if (parcel == null) return;
        // Unlike selectGift, this compares the parcel price against the stored currentUser without
        // fetching a fresh copy of the user.
        if (currentUser.getMoney() >= parcel.getPrice()) {
            buyGiftParcel(parcel);
        } else {
            boolean isFemale = conversation != null && conversation.getConversation() != null &&
                    conversation.getConversation().getUser() != null && conversation.getConversation().getUser().isFemale();
            // A store tip with the GIFT_SETS source is shown instead of a charge tip, again chosen
            // by the conversation user's gender.
            view.showStoreTip(isFemale ? StoreTip.gift_female : StoreTip.gift_male, EnterSource.GIFT_SETS);
        }
    }

    @Override
    public void showGiftList() {
        if (isInvalid()) {
            return;
        }
        // While a send is pending the list stays closed and GIFT_LIST_SHOW is not tracked.
        if (!isSending()) {
            showGiftDialog();
            try {
                long uid = conversation.getConversation().getUser().getUid();
                String sendType = "user";
                if (conversation != null && conversation.getConversation().getUser().getIsPcGirl()) {
                    sendType = "pcg";
                }

                StatisticUtils.create("GIFT_LIST_SHOW")
                        .addParam("type", "conv")
                        .addParam("room_type", getRoomType())
                        .addParam("receive_uid", String.valueOf(uid))
                        .addParam("send_type", sendType).track();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void onGiftSelected(Gift gift) {
        if (isInvalid()) {
            return;
        }
        // Goes through sendGift and then selectGift with isAsk false and source Common, passing a
        // clone of the selected gift.
        sendGift(gift.clone(), false);
    }

    @Override
    public void onGiftParcelSelected(GiftParcel parcel) {
        // This method has no isInvalid guard; it only needs a current activity to host the parcel
        // dialog, with this manager as its listener.
        if (CCApplication.getInstance().getCurrentActivity() == null) {
            return;
        }
        FragmentManager fm = ((FragmentActivity)
                CCApplication.getInstance().getCurrentActivity())
                .getSupportFragmentManager();
        GiftParcelDialog.show(fm, parcel, this);
    }

    @Override
    public void onCloseClicked() {
        if (isInvalid()) {
            return;
        }
        // A null tip, zero amounts and an empty title are passed because no particular gift is
        // involved when the dialog is closed.
        view.showChargeTip(null, EnterSource.gift_recharge, 0, 0, "");
    }

    @Override
    public void receiveGift(Gift gift) {
        logger.debug("receiveSendGift: gift = {}", gift);
        if (gift == null) return;
        if (isInvalid()) {
            return;
        }
        // false marks the gift as received rather than sent by this user.
        view.notifySendGift(gift, false);
        // Only priced gifts are tracked. The item name stays empty unless the gift has a title, in
        // which case the analytics name is used.
        if (gift.getPrice() > 0) {
            String name = "";
            if (!TextUtils.isEmpty(gift.getTitle())) {
                name = gift.getAnalyticsName();
            }
            StatisticUtils.create("GIFT_RECEIVED")
                    .addParam("item", name)
                    .addParam("room_type", getRoomType())
                    .addParam("item_id", String.valueOf(gift.getId()))
                    .addParam("price", String.valueOf(gift.getPrice()))
                    .track();
        }
    }

    @Override
    public void sendGift(final Gift gift, final boolean isAsk) {
        // Every send through this entry point is tagged with the Common source, so the
        // coupon-specific analytics and enter sources in selectGift are not reached from here.
        selectGift(gift, isAsk, SendGiftSource.Common);
    }

    @Override
    public void setEnterSource(EnterSource enterSource) {

    }
}
