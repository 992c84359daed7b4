/*
 * Runs gift sending inside a match room: setMatch stores the sender and match and clears the
 * cleared flag, reset sets it again, and isInvalid gates nearly every entry point on that state
 * plus an asynchronously fetched app config. A send goes sendGift, then sendGiftFrom, which
 * re-reads the current user and compares gems to the gift price before either asking the view for
 * a charge tip or calling sendGiftRequest. The network response comes back in handleSendResponse,
 * which stores the new gem balance or package count, tracks analytics and notifies the view. Gift
 * sets are bought through onSend and buyGiftParcelRequest, which reopen the gift list after a
 * successful purchase or a network failure. The sending flag keeps the list from opening while a
 * send is in flight.
 */
package com.quasaza.chacha.app.mvp.sendGift.model.send;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quasaza.chacha.app.AppConstant;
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
 * Match-room implementation; conversations are handled by the other subclass chosen in
 * createManager.
 */
class ImplSendGiftManager extends SendGiftManager {
    private Logger logger = LoggerFactory.getLogger(getClass());
    private OldUser user;
    private OldMatch match;
    private boolean matchSet;
    private boolean userSet;
    /**
     * Starts true, so the manager stays invalid until setMatch runs; reset sets it back to true.
     */
    private boolean cleared = true;
    /**
     * True from the start of sendGiftRequest until a response or failure arrives; showGiftList
     * does nothing while it is set.
     */
    private boolean sending;
    /**
     * Created on first display and reused afterwards, with this manager as its listener.
     */
    private SendGiftDialog giftDialog;
    /**
     * Filled by the loadAppConfig callback; while null, isInvalid is true and sends, list display
     * and view callbacks are skipped.
     */
    private AppConfigInformation appConfigInfo;
    /**
     * Read when the request is built, to choose between the conversation and match-room endpoints.
     */
    private AppConstant.EnterSource enterSource;

    ImplSendGiftManager(View view) {
        super(view);
        loadAppConfig();
    }

    /**
     * Callbacks re-check this after their asynchronous work, because reset may have run in the
     * meantime and nulled user and match.
     */
    private boolean isInvalid() {
        return cleared
                || user == null
                || match == null
                || appConfigInfo == null;
    }

    private boolean isSending() {
        return sending;
    }

    /**
     * The sending flag is cleared before the validity check, so a failed request never leaves the
     * list blocked, even after reset.
     */
    private void onSendFailed(Gift gift) {
        sending = false;
        if (isInvalid()) {
            return;
        }

        onSendGiftResult(gift, false);
    }

    /**
     * On success the view is told the gift was sent by this user and the gift dialog is closed. On
     * failure a sticky SendGiftFailEvent is posted, but only for gifts with a positive id.
     * EventBus keeps the last sticky event for subscribers that register later.
     */
    private void onSendGiftResult(Gift gift, boolean result) {
        logger.debug("onSendGiftSuccess: success = {},gift = {}", result, gift);
        if (result) {
            view.notifySendGift(gift, true);
            if (giftDialog != null) {
                giftDialog.dismiss();
            }
        } else {
            if (gift.getId() > 0) {
                EventBus.getDefault().postSticky(new SendGiftFailEvent());
            }
        }
    }

    /**
     * Clears sending first, then on success applies the server's results, tracks statistics and
     * reports back. A response that is not successful goes straight to the failure result.
     */
    private void handleSendResponse(Response<HttpResponse<SendGiftResponse>> response, Gift gift) {
        sending = false;
        if (HttpRequestUtil.isSuccessful(response)) {
            SendGiftResponse sendGiftResponse = response.body().getData();

            // A package gift consumes an owned copy, so the server's remaining count is written
            // both to GiftDataHelper and to this gift. Any other gift was paid in gems, so the
            // returned balance replaces the local one.
            if (sendGiftResponse.isPackageGift()) {
                GiftDataHelper.getInstance().updateGiftUserBoughtById(gift.getId(), sendGiftResponse.getGiftNumber());
                gift.setBoughtCount(sendGiftResponse.getGiftNumber());
            } else {
                int money = sendGiftResponse.getMoney();
                if (user != null) {
                    user.setMoney(money);
                }
                // The stored current user is separate from the user field, so it is updated as
                // well. SpendGemsMessageEvent is posted only once that store has saved the user.
                CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onFetched(OldUser user) {
                        user.setMoney(money);
                        CurrentUserHelper.getInstance().set(user, new BaseSetObjectCallback<OldUser>() {
                            @Override
                            public void onFinished(OldUser user) {
                                EventBus.getDefault().post(new SpendGemsMessageEvent());
                            }

                            @Override
                            public void onError(String error) {

                            }
                        });
                        // The validity check comes after the store update, so the saved balance is
                        // kept even if the manager was reset meanwhile; only the view refresh is
                        // skipped.
                        if (isInvalid()) {
                            return;
                        }
                        View display = view;
                        if (display != null) {
                            display.onUserUpdated(user);
                        }
                    }
                });
            }

            // A positive coupon id from the server marks that coupon as used locally.
            if (sendGiftResponse.getUsedCouponId() > 0) {
                GiftCouponModel.instance.markCouponUsed(sendGiftResponse.getUsedCouponId());
            }

            // The send type is pcg when the first match user's isPcGirl flag is set, and user
            // otherwise.
            String sendType = "user";
            if (match != null && match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getIsPcGirl()) {
                sendType = "pcg";
            }

            Map<String, String> map = new HashMap<>();
            map.put("item", gift.getAnalyticsName());
            map.put("room_type", getRoomType());
            map.put("send_type", sendType);
            map.put("price", String.valueOf(gift.getPrice()));
            map.put("item_id", String.valueOf(gift.getId()));
            map.put("gift_sets", String.valueOf(gift.getPayMethod() == AppConstant.GiftPayMethod.package_gift));
            map.put("gift_discount", String.valueOf(gift.getCouponTicket() != null));
            if (gift.getCouponTicket() != null) {
                map.put("gift_coupon_id", String.valueOf(gift.getCouponTicket().getId()));
                map.put("discount_price", String.valueOf(gift.getCouponTicket().getDiscountPrice()));
            }
            if (match != null) {
                map.put("receive_uid", String.valueOf(match.getMatchRoom().getFirstMatchUserWrapper().getUid()));
            }
            StatisticUtils.create("GIFT_SEND")
                    .addParams(map)
                    .track();

            // SPEND_GEMS is tracked only for gem-paid gifts, using the gift's current price and
            // the gem type reported by the server.
            if (!sendGiftResponse.isPackageGift()) {
                Map<String, String> map1 = new HashMap<>();
                map1.put("reason", "gift");
                map1.put("reason_str", "gift");
                map1.put("amount", String.valueOf(gift.getNowPrice()));
                map1.put("type", sendGiftResponse.getGemsType());
                map1.put("gift_discount", String.valueOf(gift.getCouponTicket() != null));
                StatisticUtils.create("SPEND_GEMS")
                        .addParams(map1)
                        .track();

                AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");
            }

            // Analytics and stored balances are updated whatever the state, but the view is only
            // notified while the manager is still valid.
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

    /**
     * The caller must have checked isInvalid, because user and match are dereferenced without null
     * checks. demand selects the ASK send reason, otherwise SEND.
     */
    private void sendGiftRequest(Gift gift, boolean demand) {
        sending = true;
        SendMatchRoomGiftRequest sendGiftRequest = new SendMatchRoomGiftRequest();
        sendGiftRequest.setToken(user.getToken());
        sendGiftRequest.setGiftId(gift.getId());
        if (gift.getCouponTicket() != null) {
            sendGiftRequest.setCouponId(gift.getCouponTicket().getId());
        }
        sendGiftRequest.setRoomId(match.getChannelName());
        // The target uid comes from the receiver's union id, so a receiver whose union id is 0
        // gets no request; only a SEND_GIFT_NO_UNION statistic is tracked.
        if (match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getUnionId() == 0) {
            StatisticUtils.create("SEND_GIFT_NO_UNION")
                    .addParam("uid", String.valueOf(match.getMatchRoom().getFirstMatchUserWrapper().getUid()))
                    .addParam("app", String.valueOf(match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getAppId()))
                    .track();
            return;
        }
        sendGiftRequest.setTargetUid(match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getUnionId());
        sendGiftRequest.setSendReason(demand ? SendMatchRoomGiftRequest.SendReasonType.ASK : SendMatchRoomGiftRequest.SendReasonType.SEND);
        logger.debug("sendGift : request = {}", sendGiftRequest);

        // The pc_link and pc_link_new entry sources use the conversation gift endpoint. Every
        // other source tags the request with source rvc and uses the match-room endpoint. Both
        // endpoints end in the same response and failure handlers.
        if (enterSource == AppConstant.EnterSource.pc_link || enterSource == AppConstant.EnterSource.pc_link_new) {
            ApiEndpointClient.getApiService().sendConversationGift(sendGiftRequest).enqueue(new Callback<HttpResponse<SendGiftResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<SendGiftResponse>> call, Response<HttpResponse<SendGiftResponse>> response) {
                    handleSendResponse(response, gift);
                }

                @Override
                public void onFailure(Call<HttpResponse<SendGiftResponse>> call, Throwable t) {
                    onSendFailed(gift);
                }
            });
        } else {
            sendGiftRequest.setSource("rvc");
            ApiEndpointClient.getApiService().sendMatchRoomGift(sendGiftRequest).enqueue(new Callback<HttpResponse<SendGiftResponse>>() {
                public void onResponse(Call<HttpResponse<SendGiftResponse>> call, Response<HttpResponse<SendGiftResponse>> response) {
                    handleSendResponse(response, gift);
                }

                public void onFailure(Call<HttpResponse<SendGiftResponse>> call, Throwable t) {
                    onSendFailed(gift);
                }
            });
        }
    }

    //显示礼物列表
    private void showGiftDialog() {
        // Without a current activity nothing is shown. The cast assumes the current activity is a
        // FragmentActivity.
        if (CCApplication.getInstance().getCurrentActivity() == null) {
            return;
        }
        FragmentManager fragmentManager = ((FragmentActivity) CCApplication.getInstance().getCurrentActivity()).getSupportFragmentManager();
        if (giftDialog == null) {
            giftDialog = new SendGiftDialog();
            giftDialog.setListener(this);
        }
        giftDialog.showDialog(fragmentManager);
    }

    /**
     * Buys a gift set with gems. On success it updates gems and owned gift counts, marks the set's
     * gifts with red dots, reopens the gift list and tracks the purchase.
     */
    private void buyGiftParcelRequest(GiftParcel parcel) {
        BuyGiftParcelRequest request = new BuyGiftParcelRequest();
        request.setToken(user.getToken());
        request.setPackageId(parcel.getId());
        ApiEndpointClient.getApiService().buyGiftParcel(request).enqueue(new Callback<HttpResponse<BuyGiftParcelResponse>>() {
            public void onResponse(Call<HttpResponse<BuyGiftParcelResponse>> call, Response<HttpResponse<BuyGiftParcelResponse>> response) {
                // An unsuccessful response, missing data or missing bought gifts returns silently,
                // without reopening the list.
                if (!HttpRequestUtil.isSuccessful(response)) {
                    return;
                }
                BuyGiftParcelResponse parcelResponse = response.body().getData();
                if (parcelResponse == null || parcelResponse.getGiftUserBought() == null) {
                    return;
                }
                int money = parcelResponse.getMoney();
                if (user != null) {
                    user.setMoney(money);
                }
                // As in handleSendResponse, the stored current user gets the new balance, and the
                // view is refreshed only if the manager is still valid.
                CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onFetched(OldUser user) {
                        user.setMoney(money);
                        CurrentUserHelper.getInstance().set(user, new BaseSetObjectCallback.SimpleCallback());
                        if (isInvalid()) {
                            return;
                        }
                        View display = view;
                        if (display != null) {
                            display.onUserUpdated(user);
                        }
                    }
                });

                GiftDataHelper.getInstance().updateGiftUserBought(parcelResponse.getGiftUserBought());
                GiftDataHelper.getInstance().addRedDotListIdByGiftParcel(parcel);

                // Reopens the gift list, which itself does nothing if the manager was reset or a
                // send is in flight.
                showGiftList();

                StatisticUtils.create("GIFT_SETS_PURCHASE")
                        .addParam("gift_sets_id", String.valueOf(parcel.getId()))
                        .addParam("gems", String.valueOf(parcel.getPrice()))
                        .track();

                Map<String, String> map = new HashMap<>();
                map.put("reason", "gift");
                map.put("reason_str", "gift");
                // The full set price is reported as the gems spent, with the discount flag always
                // false.
                map.put("amount", String.valueOf(parcel.getPrice()));
                map.put("gift_discount", String.valueOf(false));
                StatisticUtils.create("SPEND_GEMS")
                        .addParams(map)
                        .track();

                AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");
            }

            // A network failure also reopens the gift list, with no balance change.
            public void onFailure(Call<HttpResponse<BuyGiftParcelResponse>> call, Throwable t) {
                showGiftList();
            }
        });
    }

    /**
     * If the fetch fails, appConfigInfo stays null and the manager remains invalid until setMatch
     * fetches it again.
     */
    private void loadAppConfig() {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation info) {
                // Assigned asynchronously, so a send attempted before this arrives is dropped by
                // isInvalid.
                appConfigInfo = info;
            }

            @Override
            public void onError(String error) {
                logger.error("initAppConfig（） error: {}", error);
            }
        });
    }

    /**
     * source only changes the charge-tip entry source and the gift_discount_popup statistic, and
     * demand is passed through to the request. The click statistic is wrapped in a try-catch that
     * reports to Crashlytics, so a broken room structure cannot stop the send.
     */
    public void sendGiftFrom(Gift gift, boolean demand, SendGiftSource source) {
        if (isInvalid()) {
            return;
        }

        try {
            long receiverUid = match.getMatchRoom().getFirstMatchUserWrapper().getUid();
            String sendType = "user";
            if (match != null && match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getIsPcGirl()) {
                sendType = "pcg";
            }
            StatisticUtils.create("GIFT_LIST_CLICK")
                    .addParam("type", "rvc")
                    .addParam("room_type", getRoomType())
                    .addParam("receive_uid", String.valueOf(receiverUid))
                    .addParam("send_type", sendType)
                    .addParam("item_id", String.valueOf(gift.getId()))
                    .track();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        logger.debug("sendGift: gift = {}", gift);
        // The current user is fetched again so the gem check uses the latest balance. Validity is
        // re-checked because the fetch may finish after reset.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser loadedUser) {
                if (isInvalid()) {
                    return;
                }
                user = loadedUser;
                int money = user.getMoney();
                boolean isFemale = (match.getMatchRoom() != null
                        && match.getMatchRoom().getFirstMatchUserWrapper().isFemale());
                long uid = (match != null) ? match.getMatchRoom().getFirstMatchUserWrapper().getUid() : 0;
                // A gift the user already owns from a set skips the gem check. For example, with
                // 50 gems and a price of 80, a bought count of 0 leads to the charge tip, while a
                // bought count of 2 sends the request.
                boolean buySet = gift.getBoughtCount() > 0;
                if (!buySet && money < gift.getNowPrice()) {
                    // The entry source for the charge tip is gift_demand for a demanded gift,
                    // gift_discount_popup for a send from the new-coupon popup, and gift_send
                    // otherwise.
                    AppConstant.EnterSource source1 = AppConstant.EnterSource.gift_send;
                    if (demand) {
                        source1 = AppConstant.EnterSource.gift_demand;
                    } else {
                        if (source == SendGiftSource.NewCouponPop) {
                            source1 = AppConstant.EnterSource.gift_discount_popup;
                        }
                    }
                    view.showChargeTip(isFemale ? StoreTip.gift_female : StoreTip.gift_male, source1, money, gift.getNowPrice(), gift.getTitle());
                    if (demand) {
                        StatisticUtils.create("GIFT_DEMAND_BAR_CLICK")
                                .addParam("type", "rvc")
                                .addParam("talent_uid", String.valueOf(uid))
                                .addParam("item", gift.getAnalyticsName())
                                .addParam("result", "charge")
                                .addParam("gift_sets", String.valueOf(buySet))
                                .addParam("item_id", String.valueOf(gift.getId()))
                                .addParam("gift_discount_popup", String.valueOf(source == SendGiftSource.NewCouponPop))
                                .track();
                    }
                } else {
                    // The request is started before the demand statistic, which records result
                    // yes; the charge path above records charge.
                    sendGiftRequest(gift, demand);
                    if (demand) {
                        StatisticUtils.create("GIFT_DEMAND_BAR_CLICK")
                                .addParam("type", "rvc")
                                .addParam("talent_uid", String.valueOf(uid))
                                .addParam("item", gift.getAnalyticsName())
                                .addParam("result", "yes")
                                .addParam("gift_sets", String.valueOf(buySet))
                                .addParam("item_id", String.valueOf(gift.getId()))
                                .addParam("gift_discount_popup", String.valueOf(source == SendGiftSource.NewCouponPop))
                                .track();
                    }
                }
            }
        });
    }

    @Override
    public void onSend(GiftParcel parcel) {
        if (isInvalid()) {
            return;
        }
        if (parcel == null) {
            return;
        }

        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser loadedUser) {
                if (isInvalid()) {
                    return;
                }
                user = loadedUser;
                boolean isFemale = (match.getMatchRoom() != null
                        && match.getMatchRoom().getFirstMatchUserWrapper().isFemale());
                if (user.getMoney() < parcel.getPrice()) {
                    view.showStoreTip(isFemale ? StoreTip.gift_female : StoreTip.gift_male, AppConstant.EnterSource.GIFT_SETS);
                } else {
                    buyGiftParcelRequest(parcel);
                }
            }
        });
    }

    @Override
    public void reset() {
        if (giftDialog != null) {
            giftDialog.dismissInternal();
        }
        sending = false;
        user = null;
        match = null;
        cleared = true;
    }

    @Override
    public void setConversation(OldUser user, CombinedConversationWrapper combinedWrapper) {
        // 这个分支不处理
    }

    @Override
    public void setMatch(OldUser user, OldMatch match) {
        this.user = user;
        this.match = match;
        this.matchSet = true;
        this.userSet = true;
        this.sending = false;
        this.cleared = false;
        if (appConfigInfo == null) {
            loadAppConfig();
        }
    }

    @Override
    public void showGiftList() {
        if (isInvalid()) {
            return;
        }
        if (!isSending()) {
            showGiftDialog();

            try {
                long receiverUid = match.getMatchRoom().getFirstMatchUserWrapper().getUid();
                String sendType = "user";
                if (match != null && match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getIsPcGirl()) {
                    sendType = "pcg";
                }
                StatisticUtils.create("GIFT_LIST_SHOW")
                        .addParam("type", "rvc")
                        .addParam("room_type", getRoomType())
                        .addParam("receive_uid", String.valueOf(receiverUid))
                        .addParam("send_type", sendType)
                        .track();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void receiveGift(Gift gift) {
        logger.debug("receiveSendGift: gift = {}", gift);
        if (gift == null) {
            return;
        }

        if (isInvalid()) {
            return;
        }

        view.notifySendGift(gift, false);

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
    public void sendGift(Gift gift, boolean demand) {
        sendGiftFrom(gift, demand, SendGiftSource.Common);
    }

    @Override
    public void onGiftSelected(Gift gift) {
        if (isInvalid()) {
            return;
        }
        sendGift(gift.clone(), false);
    }

    @Override
    public void onGiftParcelSelected(GiftParcel parcel) {
        if (CCApplication.getInstance().getCurrentActivity() == null) {
            return;
        }
        FragmentManager fragmentManager = ((FragmentActivity) CCApplication.getInstance().getCurrentActivity()).getSupportFragmentManager();
        GiftParcelDialog.show(fragmentManager, parcel, this);
    }

    @Override
    public void onCloseClicked() {
        if (isInvalid()) {
            return;
        }
        view.showChargeTip(null, AppConstant.EnterSource.gift_recharge, 0, 0, "");
    }

    @Override
    public void setEnterSource(AppConstant.EnterSource enterSource) {
        this.enterSource = enterSource;
    }
}
