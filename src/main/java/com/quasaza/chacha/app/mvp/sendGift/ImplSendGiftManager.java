/*
 * Drives gift sending and gift-set buying for one match session, between a view and the server.
 * sendGiftToMatch arms it with the user and the match. A chosen gift goes through
 * onGiftSendResult, which reloads the user and checks the gem balance or bought count;
 * requestSendGift then sends it, and the response updates balance, bought counts and discounts,
 * logs analytics and shows the gift. A chosen parcel opens the parcel dialog, where
 * purchaseGiftParcel checks the balance, buys the parcel and reopens the gift dialog.
 * onDialogDismissed clears the session, so later callbacks stop at isNotReady before touching the
 * view.
 */
package com.quasaza.chacha.app.mvp.sendGift;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.sendGift.data.GiftParcel;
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
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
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

class ImplSendGiftManager extends SendGiftManager {

    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Starts true so that nothing runs before sendGiftToMatch; onDialogDismissed sets it back to
     * true.
     */
    private boolean released = true;
    private OldMatch match;
    private OldUser currentUser;
    private AppConfigInformation appConfig;
    private boolean sending;   // 是否有送礼请求正在进行
    private SendGiftDialog sendGiftDialog;
    /**
     * Set by openGiftPanel. pc_link routes sends to the conversation endpoint; any other value, or
     * null, uses the match-room endpoint, unless match.isMonkeyMatch() is true.
     */
    private AppConstant.EnterSource enterSource;
    private boolean hasMatchInfo;
    private boolean hasSession;

    /**
     * Starts loading the app config at once. Until the config arrives, every guarded entry point
     * returns early.
     */
    ImplSendGiftManager(View view) {
        super(view);
        initAppConfig();
    }

    /**
     * Returns true, which stops the caller, when the session is released or when the user, the
     * match or the app config is missing.
     */
    private boolean isNotReady() {
        return released || currentUser == null || match == null || appConfig == null ;
    }

    private boolean isSending() {
        return sending;
    }

    private void onSendGiftFailed(Gift gift){
        // Cleared before the readiness check, so a failure that arrives after dismissal still
        // leaves the flag reset.
        sending = false;
        if(isNotReady()) return;
        onSendGiftResult(gift, false);
    }

    private void onSendGiftResult(Gift gift, boolean success){
        logger.debug("onSendGiftSuccess: success = {},gift = {}", success, gift);
        if(success){
            view.showGift(gift,true);
        }else {
            // Failure is posted as a sticky event, which EventBus keeps for subscribers that
            // register later. It is posted only for gifts with a positive id.
            if (gift.getId() > 0){
                EventBus.getDefault().postSticky(new SendGiftFailEvent());
            }
        }
    }

    private void handleSendGiftResponse(Response<HttpResponse<SendGiftResponse>> response, final Gift gift) {
        // Cleared first, so that showGiftDialog can reopen the dialog whatever the outcome.
        sending = false;
        if(HttpRequestUtil.isSuccessful(response)){
            SendGiftResponse sendGiftResponse = response.body().getData();

            final int money;
            // For a package gift, the server's gift number replaces the bought count both in the
            // shared data and on this gift object. Otherwise, the returned gem balance replaces
            // the user's money in memory and in the saved user, and a SpendGemsMessageEvent is
            // posted once saving finishes.
            if(sendGiftResponse.isPackageGift()){
                GiftDataHelper.getInstance().updateGiftUserBoughtById(gift.getId(),sendGiftResponse.getGiftNumber());
                gift.setBoughtCount(sendGiftResponse.getGiftNumber());
            }else {
                money = sendGiftResponse.getMoney();
                if (currentUser != null) {
                    currentUser.setMoney(money);
                }
                CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onLoaded(OldUser user) {
                        user.setMoney(money);
                        CurrentUserHelper.getInstance().saveCurrentUser(user, new BaseSetObjectCallback<OldUser>() {
                            @Override
                            public void onFinished(OldUser object) {
                                EventBus.getDefault().post(new SpendGemsMessageEvent());
                            }

                            @Override
                            public void onError(String msg) {
                            }
                        });
                    }
                });
            }
            //刷新发送得到的礼物
            GiftDataHelper.getInstance().updateGiftDiscountById(gift.getId(),sendGiftResponse.getDiscountInfo());

            /** ---------------------------------------------------------- 统计信息打点 ---------------------------------------------------------- */
            //送礼物 - 房间内送礼事件
            String sendType = match != null && match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getIsPcGirl() ? "pcg" : "user";
            // Analytics are logged whether or not the session is still open; gift_sets and
            // gift_discount record the pay method as true or false.
            Map<String, String> recordMap = new HashMap<>();
            recordMap.put("item", gift.getAnalyticsName());
            recordMap.put("room_type", getSource());
            recordMap.put("send_type", sendType);
            recordMap.put("price", String.valueOf(gift.getPrice()));
            recordMap.put("item_id", String.valueOf(gift.getId()));
            recordMap.put("gift_sets", String.valueOf(gift.getPayMethod() == AppConstant.GiftPayMethod.package_gift));
            recordMap.put("gift_discount", String.valueOf(gift.getPayMethod() == AppConstant.GiftPayMethod.discount));
            AnalyticsUtil.getInstance().logEvent("GIFT_SEND", recordMap);
            DwhAnalyticUtil.getInstance().logEvent("GIFT_SEND", recordMap);

            // 该花钻行为属于送礼物
            if(!sendGiftResponse.isPackageGift()){
                Map<String, String> spendGemsMap = new HashMap<>();
                spendGemsMap.put("reason", "gift");
                spendGemsMap.put("reason_str", "gift");
                spendGemsMap.put("amount", String.valueOf(gift.getNowPrice()));
                spendGemsMap.put("type", sendGiftResponse.getGemsType());
                spendGemsMap.put("gift_discount", String.valueOf(gift.getPayMethod() == AppConstant.GiftPayMethod.discount));
                AnalyticsUtil.getInstance().logEvent("SPEND_GEMS", spendGemsMap);
                DwhAnalyticUtil.getInstance().logEvent("SPEND_GEMS", spendGemsMap);
                AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");
            }

            /** ---------------------------------------------------------- 统计信息打点 ---------------------------------------------------------- */

            if(isNotReady()) return ;

            // Only a session that is still open shows the sent gift.
            onSendGiftResult(gift, true);

        }else {
            // An unsuccessful response leads to the failure result and its sticky event, provided
            // the session is still open.
            if(isNotReady()) return ;

            onSendGiftResult(gift, false);
        }
    }

    /**
     * Requires currentUser and match to be set, which callers check through isNotReady. sending
     * stays true until the response arrives, a failure, dismissal or the next sendGiftToMatch.
     */
    private void requestSendGift(final Gift gift, boolean demand){
        sending = true;
        SendMatchRoomGiftRequest request = new SendMatchRoomGiftRequest();
        request.setToken(currentUser.getToken());
        request.setGiftId(gift.getId());
        request.setRoomId(match.getChannelName());
        request.setTargetUid(match.getMatchRoom().getFirstMatchUserWrapper().getUid());
        request.setSendReason(demand ? SendMatchRoomGiftRequest.SendReasonType.ASK : SendMatchRoomGiftRequest.SendReasonType.SEND);

        logger.debug("sendGift : request = {}", request);

        final Callback<HttpResponse<SendGiftResponse>> responseCallback = new Callback<HttpResponse<SendGiftResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<SendGiftResponse>> call, Response<HttpResponse<SendGiftResponse>> response) {
                handleSendGiftResponse(response, gift);
            }

            @Override
            public void onFailure(Call<HttpResponse<SendGiftResponse>> call, Throwable t) {
                onSendGiftFailed(gift);
            }
        };
        // Endpoint choice: sendCrossGift when the match reports isMonkeyMatch, the conversation
        // endpoint when opened from pc_link, and the match-room endpoint otherwise. All three
        // share one callback.
        if (match.isMonkeyMatch()) {
            Call<HttpResponse<SendGiftResponse>> call = ApiEndpointClient.getService().sendCrossGift(request);
            call.enqueue(responseCallback);
        } else {
            if (enterSource == AppConstant.EnterSource.pc_link) {
                Call<HttpResponse<SendGiftResponse>> call = ApiEndpointClient.getService().sendConversationGift(request);
                call.enqueue(responseCallback);
            } else {
                Call<HttpResponse<SendGiftResponse>> call = ApiEndpointClient.getService().sendMatchRoomGift(request);
                call.enqueue(responseCallback);
            }
        }
    }

    @Override
    public void sendGiftToConversation(OldUser user, CombinedConversationWrapper conversationWrapper) {

    }

    /**
     * Needs a current activity that is a FragmentActivity, as the cast requires. With no current
     * activity, it returns without showing anything.
     */
    private void showSendGiftDialog(){
        if(CCApplication.getInstance().getCurrentActivity() == null) return ;

        FragmentManager manager = ((FragmentActivity)CCApplication.getInstance().getCurrentActivity()).getSupportFragmentManager();

        // One dialog instance is created on first use and reused afterwards, so its listener is
        // set only once.
        if(sendGiftDialog == null) {
            sendGiftDialog = new SendGiftDialog();
            sendGiftDialog.setListener(this);
        }

        sendGiftDialog.showDialog(manager);
    }

    /**
     * Checks no readiness itself; purchaseGiftParcel does that before calling it.
     */
    private void requestBuyGiftParcel(final GiftParcel parcel) {
        BuyGiftParcelRequest request = new BuyGiftParcelRequest();
        request.setToken(currentUser.getToken());
        request.setPackageId(parcel.getId());
        Callback<HttpResponse<BuyGiftParcelResponse>> callback = new Callback<HttpResponse<BuyGiftParcelResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<BuyGiftParcelResponse>> call, Throwable t) {
                // A network failure reopens the gift dialog. An unsuccessful or empty response at
                // the checks below returns without reopening it.
                showGiftDialog();
            }

            @Override
            public void onResponse(Call<HttpResponse<BuyGiftParcelResponse>> call, Response<HttpResponse<BuyGiftParcelResponse>> response) {
                if(!HttpRequestUtil.isSuccessful(response)){
                    return;
                }
                BuyGiftParcelResponse buyGiftParcelResponse = response.body().getData();
                if(buyGiftParcelResponse == null || buyGiftParcelResponse.getGiftUserBought() == null){
                    return;
                }
                //更新本地用户信息和礼物信息
                final int money = buyGiftParcelResponse.getMoney();
                // The returned balance replaces the money in memory at once, and in the saved user
                // when that user loads.
                if(currentUser != null){
                    currentUser.setMoney(money);
                }
                CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onLoaded(OldUser user) {
                        user.setMoney(money);
                        CurrentUserHelper.getInstance().saveCurrentUser(user, new BaseSetObjectCallback.SimpleCallback<>());
                    }
                });
                GiftDataHelper.getInstance().updateGiftUserBought(buyGiftParcelResponse.getGiftUserBought());
                GiftDataHelper.getInstance().addRedDotListIdByGiftParcel(parcel);
                showGiftDialog();

                // Analytics use the parcel's list price as the gems spent.
                StatisticUtils.createEvent("GIFT_SETS_PURCHASE")
                        .addParam("gift_sets_id",String.valueOf(parcel.getId()))
                        .addParam("gems",String.valueOf(parcel.getPrice()))
                        .send();
                Map<String, String> recordMap = new HashMap<>();
                recordMap.put("reason", "gift");
                recordMap.put("reason_str", "gift");
                recordMap.put("amount", String.valueOf(parcel.getPrice()));
                recordMap.put("gift_discount", String.valueOf(false));
                AnalyticsUtil.getInstance().logEvent("SPEND_GEMS", recordMap);
                DwhAnalyticUtil.getInstance().logEvent("SPEND_GEMS", recordMap);
                AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");
            }
        };
        Call<HttpResponse<BuyGiftParcelResponse>> call = ApiEndpointClient.getService().buyGiftParcel(request);
        call.enqueue(callback);
    }

    private void initAppConfig() {
        AppInformationHelper.getInstance().getAppConfig(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation appConfigInformation) {
                ImplSendGiftManager.this.appConfig = appConfigInformation;
            }

            @Override
            public void onError(String msg) {
                logger.error("initAppConfig（） error: {}", msg);
            }
        });
    }

    @Override
    public void purchaseGiftParcel(final GiftParcel parcel) {
        // Readiness is checked here and again in the callback, because the dialog may be dismissed
        // while the user loads.
        if(isNotReady() || parcel == null) return;

        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onLoaded(OldUser user) {
                if(isNotReady()) {
                    return;
                }
                currentUser = user;
                final boolean isFemale = match.getMatchRoom() != null && match.getMatchRoom().getFirstMatchUserWrapper().isFemale();

                // Buys only when the balance covers the price. For example, 150 gems against a
                // price of 120 buys; 100 gems opens the store tip with GIFT_SETS as the source, in
                // the female or male variant according to the first match user.
                if(currentUser.getMoney() >= parcel.getPrice()){
                    requestBuyGiftParcel(parcel);
                }else {
                    view.showStoreTip(isFemale ? StoreTip.gift_female: StoreTip.gift_male,AppConstant.EnterSource.GIFT_SETS);
                }
            }
        });
    }

    @Override
    public void onParcelSelected(GiftParcel parcel) {
        // Shows the parcel dialog on the current activity, with this manager receiving its events.
        // Without a current activity, nothing happens.
        if(CCApplication.getInstance().getCurrentActivity() == null) return ;
        FragmentManager manager = ((FragmentActivity)CCApplication.getInstance().getCurrentActivity()).getSupportFragmentManager();
        GiftParcelDialog.showParcelDialog(manager, parcel, this);
    }

    @Override
    public void onGiftSelected(final Gift gift) {
        if(isNotReady()) return;
        // A clone of the chosen gift is sent, with demand false, so changes made during the send
        // touch the copy and not the chosen instance.
        onGiftSendResult(gift.clone(), false);
    }

    @Override
    public void onCloseClicked() {
        if(isNotReady()) return ;
        view.showStoreTip(null, AppConstant.EnterSource.stage_6);
    }

    @Override
    public void onDialogDismissed() {
        // Ends the session. Clearing the user and match and setting released makes any pending
        // callback stop at isNotReady.
        if(sendGiftDialog != null) sendGiftDialog.dismissDialog();
        sending = false;
        currentUser = null;
        match = null;
        released = true;
    }

    @Override
    public void sendGiftToMatch(OldUser user, OldMatch match) {
        this.currentUser = user;
        this.match = match;
        this.hasMatchInfo = true;
        this.hasSession = true;
        sending = false;
        released = false;
        // Retries the config load when the constructor's attempt has not produced a config yet.
        if (appConfig == null) {
            initAppConfig();
        }
    }

    @Override
    public void showGiftDialog(){
        if(isNotReady()) return ;

        // While a send is in flight, the dialog is not reopened.
        if(!isSending()) {
            showSendGiftDialog();
        }
    }

    @Override
    public void onGiftSent(final Gift gift) {
        logger.debug("receiveSendGift: gift = {}", gift);
        // Received gifts are shown with false; sent gifts are shown with true in onSendGiftResult.
        if (gift == null || isNotReady()) return;

        view.showGift(gift, false);
        // Only paid gifts are logged. The item name is empty when the gift has no title.
        if(gift.getPrice() > 0){
            String itemName = !TextUtils.isEmpty(gift.getTitle()) ? gift.getAnalyticsName() : "";
            AnalyticsUtil.getInstance().logEventWithParams("GIFT_RECEIVED", "item", itemName, "room_type", getSource(), "item_id", String.valueOf(gift.getId()), "price", String.valueOf(gift.getPrice()));
            DwhAnalyticUtil.getInstance().logEventWithParams("GIFT_RECEIVED", "item", itemName, "room_type", getSource(),"item_id", String.valueOf(gift.getId()), "price", String.valueOf(gift.getPrice()));
        }
    }

    @Override
    public void onGiftSendResult(final Gift gift, final boolean demand) {
        if(isNotReady() || gift == null) return;

        // A gift with no pay method is reported to Crashlytics as a non-fatal exception, but the
        // send still goes on.
        if (gift.getPayMethod() == AppConstant.GiftPayMethod.none){
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException());
        }

        logger.debug("sendGift: gift = {}", gift);

        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onLoaded(OldUser user) {
                // Readiness is checked again because the session may end while the user loads.
                if(isNotReady() || view == null){
                    return;
                }

                currentUser = user;
                boolean isFemale = match.getMatchRoom() != null && match.getMatchRoom().getFirstMatchUserWrapper().isFemale();
                String talentUid = (match != null) ? String.valueOf(match.getMatchRoom().getFirstMatchUserWrapper().getUid()) : "0";
                int money = currentUser.getMoney();
                // A gift with bought stock is sent regardless of the balance. For instance, with
                // 50 gems and a now price of 80, a bought count of 0 opens the store tip and a
                // count of 2 sends.
                boolean giftSets = gift.getBoughtCount() > 0;
                if(money < gift.getNowPrice() && !giftSets){
                    // The demand path uses gift_demand as the source and logs the click with
                    // result charge. A plain send uses stage_6 and logs nothing.
                    if(demand){
                        view.showStoreTip(isFemale ? StoreTip.gift_female : StoreTip.gift_male, AppConstant.EnterSource.gift_demand);
                        StatisticUtils.createEvent("GIFT_DEMAND_BAR_CLICK")
                                .addParam("type", "rvc")
                                .addParam("talent_uid", talentUid)
                                .addParam("item", gift.getAnalyticsName())
                                .addParam("result", "charge")
                                .addParam("gift_sets", String.valueOf(giftSets))
                                .addParam("item_id", String.valueOf(gift.getId()))
                                .send();

                    } else {
                        view.showStoreTip(isFemale ? StoreTip.gift_female : StoreTip.gift_male, AppConstant.EnterSource.stage_6);
                    }
                }else {
                    requestSendGift(gift, demand);
                    // Demand sends are logged with result yes right after the request is queued,
                    // before its outcome is known.
                    if (demand){
                        StatisticUtils.createEvent("GIFT_DEMAND_BAR_CLICK")
                                .addParam("type", "rvc")
                                .addParam("talent_uid", talentUid)
                                .addParam("item", gift.getAnalyticsName())
                                .addParam("result", "yes")
                                .addParam("gift_sets", String.valueOf(giftSets))
                                .addParam("item_id", String.valueOf(gift.getId()))
                                .send();
                    }
                }
            }
        });
    }

    @Override
    public void openGiftPanel(AppConstant.EnterSource source) {
        // Only stored here; it decides the endpoint in requestSendGift.
        enterSource = source;
    }
}
