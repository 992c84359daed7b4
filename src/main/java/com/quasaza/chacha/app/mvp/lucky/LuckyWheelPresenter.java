/*
 * Drives the lucky-wheel screen: it loads the wheel and the current user, sends spin requests,
 * turns the server's prize into a wheel slice for the view, and keeps the spin button, coin total
 * and coupon pointer current. onStart loads the user and the wheel and registers for events,
 * trySpin sends the request and hands the slice index to the view, onSpinFinished refreshes the
 * button, and getFinishSignal writes the last spin's data back into the wheel and the stored user.
 * The fields lotteryInfo, lastResponse, currentUser and rolling are shared by these paths, and
 * getCurrentLottery picks between the first two. onDestroy nulls view and activity, and every
 * async callback checks isActivityGone before touching the view.
 */
package com.quasaza.chacha.app.mvp.lucky;

import android.app.Activity;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.LotteryBase;
import com.quasaza.chacha.app.data.LotteryEntry;
import com.quasaza.chacha.app.data.LotteryInfo;
import com.quasaza.chacha.app.data.LotteryItem;
import com.quasaza.chacha.app.data.LotteryPrize;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BuyGiftReq;
import com.quasaza.chacha.app.data.request.StartLotteryRequest;
import com.quasaza.chacha.app.data.response.BuyGiftResp;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.StartLotteryResponse;
import com.quasaza.chacha.app.event.ShowTopBarEvent;
import com.quasaza.chacha.app.event.SpendGemsMessageEvent;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageEvent;
import com.quasaza.chacha.app.event.UserInfoChangedMessageEvent;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.MatchMessageWrapperHelper;
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket;
import com.quasaza.chacha.app.modules.backpack.data.TicketState;
import com.quasaza.chacha.app.modules.backpack.data.TicketType;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.CountDownTimerBase;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LuckyWheelPresenter implements LuckyWheelContract.Presenter {

    private static final Logger logger = LoggerFactory.getLogger("LuckyWheelPresenter");

    /**
     * Wheel layout from the server; its prize list maps a prize id to a slice index in trySpin.
     * Null until the first fetch succeeds.
     */
    LotteryInfo lotteryInfo;
    LuckyWheelContract.View view;
    OldUser currentUser;
    /**
     * Reply of the latest spin whose prize was found on the wheel; once set, getCurrentLottery
     * returns it instead of lotteryInfo.
     */
    StartLotteryResponse lastResponse;
    FreeChanceCountDownTimer freeChanceTimer;
    AppConstant.LotterySource lotterySource;
    /**
     * True from sending a spin request until onSpinFinished or onRollFailed; while true,
     * getFinishSignal returns the live data without setting it.
     */
    boolean rolling = false;
    /**
     * Created lazily in getFinishSignal and set to true once the last spin's data has been
     * applied.
     */
    MutableLiveData<Boolean> rollState;
    private Activity activity;
    /**
     * Last positive target passed to trySpin; zero makes sendGiftMatchMessage do nothing.
     */
    private long targetUid;
    /**
     * Counts down to the earliest-expiring valid call-coupon ticket and is replaced on each ticket
     * list update.
     */
    private CountDownTimer callCouponTimer;

    /**
     * Logging ROLL_ENTER calls lotterySource.name(), so a null source throws here.
     */
    public LuckyWheelPresenter(Activity activity, LuckyWheelContract.View view, AppConstant.LotterySource lotterySource) {
        this.activity = activity;
        this.view = view;
        this.lotterySource = lotterySource;
        logRollEnter();
    }

    /**
     * Returns early without a gift, a target or a loaded user. The conversation fetch only gates
     * the send: on success a message carrying the gift id as a string goes to the target as sole
     * recipient; on error nothing is sent.
     */
    private void sendGiftMatchMessage(int giftId, int giftType) {
        if (giftId == 0 || targetUid == 0 || currentUser == null) {
            return;
        }

        ConversationHelper.getInstance().getConversation(targetUid, new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper datum) {
                OldMatchMessage.Parameter params = new OldMatchMessage.Parameter();
                params.setGiftId(String.valueOf(giftId));

                MatchMessageWrapperHelper.sendMessage("", giftType, params, "", Collections.singletonList(targetUid));
            }

            @Override
            public void onError(String ex) {
            }
        });
    }

    /**
     * pc sources are skipped. A free chance still counting down disables the button and lets the
     * timer write the text each tick. A free chance available now enables the button and shows how
     * many remain. Otherwise the cost is shown with a 20dp currency icon and the button is
     * enabled.
     */
    private void updateSpinButton(LotteryBase base) {
        if (isPcSource() || isActivityGone()) {
            return;
        }
        CharSequence desc;
        if (base.isFreeCountdown()) {
            startFreeCountdown(base.freeCountdownInFuture(), base.getCanFreeNum());
            desc = "";
            view.setSpinEnabled(false);
        } else if (base.isFree()) {
            desc = ResourceUtil.getFormattedString(R.string.free_times, base.getCanFreeNum());
            view.setSpinEnabled(true);
        } else {
            desc = SpannableUtil.replaceCurrencyIcons(ResourceUtil.getFormattedString(R.string.once_costs, base.getOnceCostCoin()),
                    R.drawable.currency_heart_location,
                    DensityUtil.dpToPx(20.0F),
                    DensityUtil.dpToPx(20.0F));
            view.setSpinEnabled(true);
        }
        view.setDescription(desc);
    }

    /**
     * Writes the total into both the last reply and the user so the next balance check in trySpin
     * sees it; the view gets true here where the spin reply passes false.
     */
    private void updateCoinTotal(int newTotal) {
        if (isActivityGone()) {
            return;
        }

        if (lastResponse != null) {
            lastResponse.setCoinTotal(newTotal);
        }
        if (currentUser != null) {
            currentUser.setMoney(newTotal);
        }
        view.setCoinValue(String.valueOf(newTotal), true);
    }

    /**
     * Also true after onDestroy has nulled the view, which is what lets late callbacks bail out.
     */
    private boolean isActivityGone() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    /**
     * Nulling after cancel lets this run repeatedly and keeps startFreeCountdown from leaving two
     * timers running.
     */
    private void cancelFreeCountdown() {
        if (freeChanceTimer != null) {
            freeChanceTimer.cancel();
            freeChanceTimer = null;
        }
    }

    /**
     * No-op when the gift id is not in GiftDataHelper's data.
     */
    private void showDiscountGift(int giftId) {
        Gift gift = GiftDataHelper.getInstance().getGiftById(giftId);
        if (isActivityGone() || gift == null) {
            return;
        }

        view.showGift(gift);
    }

    /**
     * Seconds become milliseconds with one tick per second, e.g. 90 gives 90000 ms and about 90
     * ticks. The count passed in becomes freeChances, which each tick prints.
     */
    private void startFreeCountdown(long countdownInFuture, int onceCostGem) {
        cancelFreeCountdown();
        freeChanceTimer = new FreeChanceCountDownTimer(this, countdownInFuture * 1000, 1000, onceCostGem);
        freeChanceTimer.start();
    }

    /**
     * With refresh, cached account info is cleared before fetching. Success stores the info,
     * pushes it to the view and updates the button; null data is ignored; an error hands null to
     * the view.
     */
    private void fetchLotteryInfo(boolean refresh) {
        if (refresh) {
            AccountInfoHelper.getInstance().clear();
        }

        BaseGetObjectCallback<LotteryInfo> fetchCallback = new BaseGetObjectCallback<LotteryInfo>() {
            @Override
            public void onFetched(LotteryInfo data) {
                if (isActivityGone()) {
                    return;
                }
                if (data == null) {
                    return;
                }
                lotteryInfo = data;
                view.setLotteryInfo(data);
                updateSpinButton(data);
            }

            @Override
            public void onError(String ex) {
                if (isActivityGone()) {
                    return;
                }
                view.setLotteryInfo(null);
            }
        };
        AccountInfoHelper.getInstance().fetchLotteryInfo(fetchCallback);
    }

    /**
     * pc maps to "pcgame" and pc_chest to "pc_treasure_box"; other sources get "free" or "unfree",
     * and "unfree" also triggers SPEND_GEMS tracking in trySpin.
     */
    private String getLotteryType(AppConstant.LotterySource source, boolean lotteryFree) {
        switch (source) {
            case pc:
                return "pcgame";
            case pc_chest:
                return "pc_treasure_box";
            default:
                return lotteryFree ? "free" : "unfree";
        }
    }

    private boolean isPcSource() {
        return lotterySource == AppConstant.LotterySource.pc || lotterySource == AppConstant.LotterySource.pc_chest;
    }

    /**
     * Counts tickets in the Validate state and keeps the one with the smallest expireAt, the first
     * one winning ties; e.g. valid tickets expiring at 500 and 300 give count 2 and pick 300. A
     * null or empty list gives count 0 and no chosen ticket.
     */
    private void updateCallCouponTickets(List<CallCouponTicket> callCouponTickets) {
        if (isActivityGone()) {
            return;
        }

        int validTicketCount = 0;
        CallCouponTicket validTicketNeedToCount = null;
        if (callCouponTickets != null && !callCouponTickets.isEmpty()) {
            Iterator<CallCouponTicket> callCouponTicketIterator = callCouponTickets.iterator();
            while (callCouponTicketIterator.hasNext()) {
                CallCouponTicket next = callCouponTicketIterator.next();
                if (next.getStatus() == TicketState.Validate) {
                    validTicketCount++;
                    if (validTicketNeedToCount == null || validTicketNeedToCount.getExpireAt() > next.getExpireAt()) {
                        validTicketNeedToCount = next;
                    }
                }
            }
        }

        view.updatePointerCount(validTicketNeedToCount != null, validTicketCount);
        // The old timer is cancelled on every update so only the current earliest ticket is
        // counted down.
        if (callCouponTimer != null) {
            callCouponTimer.cancel();
            callCouponTimer = null;
        }
        // A Validate ticket already past its expiry still counts but gets no timer.
        if (validTicketNeedToCount != null && validTicketNeedToCount.getExpireAt() > System.currentTimeMillis()) {
            callCouponTimer = new TicketCountDownTimer(this, validTicketNeedToCount.getExpireAt() - System.currentTimeMillis(), 1000L, validTicketCount);
            callCouponTimer.start();
        }
    }

    /**
     * Clearing rolling lets getFinishSignal complete after a failed spin.
     */
    private void onRollFailed() {
        if (isActivityGone()) {
            return;
        }
        view.onSpinFailed();
        rolling = false;
    }

    /**
     * While a spin is rolling the caller gets the live data unset and waits. Otherwise the last
     * reply is copied into the wheel info and the user, the user is stored, and true is set
     * whether storing succeeds or fails; with no reply, true is set at once.
     */
    @Override
    public MutableLiveData<Boolean> getFinishSignal() {
        if (rollState == null) {
            rollState = new MutableLiveData<>();
        }

        if (rolling) {
            return rollState;
        }

        if (lastResponse != null) {
            if (!isPcSource()) {
                AccountInfoHelper.getInstance().fetchLotteryEntry(new BaseGetObjectCallback<LotteryEntry>() {
                    @Override
                    public void onFetched(LotteryEntry data) {
                        // Marks the entry icon when the reply says unused free spins remain.
                        data.setIconTips(lastResponse.hasUnusedFree());
                    }

                    @Override
                    public void onError(String ex) {
                    }
                });
            }

            // lotteryInfo is non-null here because lastResponse is only assigned after the prize
            // was found in lotteryInfo's list.
            lotteryInfo.updateData(lastResponse);

            if (currentUser != null) {
                currentUser.setMoney(lastResponse.getCoinTotal());
                currentUser.setMatchScore(lastResponse.getScoreTotal());
                CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback.SimpleCallback<OldUser>() {
                    @Override
                    public void onFinished(OldUser data) {
                        rollState.setValue(true);
                        EventBus.getDefault().post(new UserInfoChangedMessageEvent());
                    }

                    @Override
                    public void onError(String ex) {
                        rollState.setValue(true);
                    }
                });
            } else {
                rollState.setValue(true);
            }
        } else {
            rollState.setValue(true);
        }

        return rollState;
    }

    @Override
    public void useCoupon(LotteryPrize prize) {
        CallCouponHelper.getInstance().requestCallCoupon();
    }

    /**
     * Returns false only when the user is not loaded or gems are short; otherwise returns true at
     * once and the result arrives asynchronously. A spin is free for pc sources, or when the wheel
     * is free and its countdown has run out. With cost 50 and money 30 the dialog gets 30 and 50
     * and false is returned; a null wheel on a non-pc source is sent as paid without a balance
     * check.
     */
    @Override
    public boolean trySpin(long targetUid) {
        if (currentUser == null) {
            return false;
        }

        LotteryBase base = getCurrentLottery();
        boolean lotteryFree = isPcSource() || (base != null && base.isFree() && base.freeCountdownInFuture() <= 0);
        if (!lotteryFree && base != null && currentUser.getMoney() < base.getOnceCostCoin()) {
            view.showGemInsufficientDialog(currentUser.getMoney(), base.getOnceCostCoin());
            return false;
        }

        // Set before the request so getFinishSignal holds back while the call is in flight.
        rolling = true;
        String lotteryType = getLotteryType(lotterySource, lotteryFree);
        StartLotteryRequest request = new StartLotteryRequest();
        request.setToken(currentUser.getToken());
        request.setLotteryType(lotteryType);
        // A target of zero or less leaves the stored target unchanged and sends none.
        if (targetUid > 0) {
            this.targetUid = targetUid;
            request.setTargetUid(targetUid);
        }

        ApiEndpointClient.getApiService().startLottery(request).enqueue(new Callback<HttpResponse<StartLotteryResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<StartLotteryResponse>> call, Throwable t) {
                onRollFailed();
            }

            @Override
            public void onResponse(Call<HttpResponse<StartLotteryResponse>> call, Response<HttpResponse<StartLotteryResponse>> response) {
                if (isActivityGone()) {
                    return;
                }
                if (!HttpRequestUtil.isSuccessful(response)) {
                    onRollFailed();
                    return;
                }
                // getData is read without a null check once the response counts as successful.
                StartLotteryResponse respData = response.body().getData();
                if (respData.getPrize() == null) {
                    onRollFailed();
                    return;
                }

                if (isPcSource() && respData.getNextGap() > 0) {
                    switch (lotterySource) {
                        case pc:
                        case icon:
                            break;
                    }
                }

                // Linear search for the slice: prize list ids 7, 3, 9 with prize 3 give index 1.
                int index = -1;
                int prizeId = respData.getPrize().getId();
                if (lotteryInfo != null) {
                    List<LotteryItem> prizeList = lotteryInfo.getPrizeList();
                    for (int i = 0; i < prizeList.size(); i++) {
                        if (prizeList.get(i).getId() == prizeId) {
                            index = i;
                            break;
                        }
                    }
                }
                if (index == -1) {
                    // the prize is not on the wheel shown, reload the lottery info
                    fetchLotteryInfo(true);
                    onRollFailed();
                } else {
                    // Coins and score from the reply are stored with a no-op callback before the
                    // view shows the new coin value.
                    if (currentUser != null) {
                        currentUser.setMoney(respData.getCoinTotal());
                        currentUser.setMatchScore(respData.getScoreTotal());
                        CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback.SimpleCallback<>());
                    }
                    view.setCoinValue(String.valueOf(respData.getCoinTotal()), false);
                    // Only set when the prize maps to a slice, which is what getFinishSignal
                    // relies on.
                    lastResponse = respData;
                    LotteryPrize prize = respData.getPrize();
                    if (prize != null) {
                        // A gift discount reloads gift data and, for pc sources, sends a gift
                        // message typed 86 for pc and 1037 for pc_chest. PRIME refreshes
                        // PrimeTrial tickets and falls through to default.
                        switch (prize.getRelationType()) {
                            case GIFT_DISCOUNT:
                                GiftDataHelper.getInstance().reloadData();
                                if (lotterySource == AppConstant.LotterySource.pc_chest || lotterySource == AppConstant.LotterySource.pc) {
                                    sendGiftMatchMessage(Integer.parseInt(prize.getRelationValue()), lotterySource == AppConstant.LotterySource.pc ? 86 : 1037);
                                }
                                break;
                            case PRIME:
                                BackpackDataHelper.instance.refresh(TicketType.PrimeTrial);
                            default:
                                break;
                        }
                    }
                    view.showSpinResult(index, respData);

                    // The cost parameter is "0" for a free spin and "1" for a paid one.
                    if (lotterySource != null) {
                        StatisticUtils.create("ROLL_RESULT")
                                .addParam("source", lotterySource.name())
                                .addParam("cost", lotteryFree ? "0" : "1")
                                .addParam("prize_id", String.valueOf(lastResponse.getPrize().getId()))
                                .track();
                    }
                }

                // Runs after both branches, so a paid spin whose prize was not on the wheel is
                // still tracked.
                if ("unfree".equals(lotteryType) && base != null) {
                    StatisticUtils.create("SPEND_GEMS")
                            .addParam("reason", "roll")
                            .addParam("reason_str", "roll")
                            .addParam("amount", String.valueOf(base.getOnceCostCoin()))
                            .addParam("type", respData.getGemsType())
                            .track();

                    AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");
                }
            }
        });

        return true;
    }

    /**
     * After a spin getCurrentLottery returns the spin reply, so the button reflects the server's
     * updated free count and cost.
     */
    @Override
    public void onSpinFinished() {
        updateSpinButton(getCurrentLottery());
        rolling = false;
    }

    @Override
    public StartLotteryResponse getSpinResponse() {
        return lastResponse;
    }

    /**
     * Ignores a relation value that is not an integer. Buys the gift by id; a failure is only
     * logged.
     */
    @Override
    public void handleGiftDiscount(@NonNull LotteryPrize prize) {
        if (!StringUtil.isInt(prize.getRelationValue())) {
            return;
        }

        int giftId = Integer.parseInt(prize.getRelationValue());
        BuyGiftReq request = new BuyGiftReq();
        request.setToken(currentUser.getToken());
        request.setGiftId(giftId);
        ApiEndpointClient.getApiService().buyGift(request).enqueue(new Callback<HttpResponse<BuyGiftResp>>() {
            @Override
            public void onFailure(Call<HttpResponse<BuyGiftResp>> call, Throwable t) {
                logger.error("buyDiscountGift onFailure", t);
            }

            @Override
            public void onResponse(Call<HttpResponse<BuyGiftResp>> call,
                                   Response<HttpResponse<BuyGiftResp>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    BuyGiftResp body = response.body().getData();
                    // The discount exchange count is updated on every successful purchase.
                    GiftDataHelper.getInstance().updateDiscountExchange(giftId, body.getGiftNumber());
                    // Coins are refreshed, the gift shown and the spend event posted only when the
                    // returned money differs from the user's, e.g. 120 before and 100 after; equal
                    // values skip all three.
                    if (currentUser.getMoney() != response.body().getData().getMoney()) {
                        CurrentUserHelper.getInstance().refresh();
                        updateCoinTotal(response.body().getData().getMoney());
                        showDiscountGift(Integer.parseInt(prize.getRelationValue()));
                        EventBus.getDefault().post(new SpendGemsMessageEvent());
                    }
                    // Posted sticky so a subscriber that registers later still receives it.
                    EventBus.getDefault().postSticky(new ShowTopBarEvent(ResourceUtil.getString(R.string.item_acquired_successfully)));
                    Map<String, String> dateMap = new HashMap<>();
                    dateMap.put("reason", "gift");
                    dateMap.put("reason_str", "gift");
                    dateMap.put("amount", String.valueOf(body.getPrice()));
                    dateMap.put("type", body.getGemType());
                    dateMap.put("gift_discount", String.valueOf(true));
                    AnalyticsUtil.getInstance().logEventWithMap("SPEND_GEMS", dateMap);
                    DwhAnalyticUtil.getInstance().logEventWithMap("SPEND_GEMS", dateMap);
                    AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");

                } else {
                    // The code is read from the response body, which a failed response may
                    // lack.
                    if (isActivityGone()) {
                        return;
                    }
                    // error code 14 sends the user to the gift store
                    if (response.body() != null && 14 == response.body().getCode().intValue()) {
                        view.openGiftStore();
                    }
                }
            }
        });
    }

    /**
     * view is cast to LifecycleOwner, so it must be one; the observer follows that lifecycle, and
     * each emission recomputes the coupon pointer.
     */
    @Override
    public void onCreate() {
        BackpackDataHelper.instance.getViewModel().getCallCouponsLiveData().observe((LifecycleOwner) view, callCouponTickets -> updateCallCouponTickets(callCouponTickets));
    }

    @Override
    public void onDestroy() {
        // With view null, isActivityGone becomes true for any callback still in flight.
        view = null;
        activity = null;

        if (callCouponTimer != null) {
            callCouponTimer.cancel();
        }
        cancelFreeCountdown();
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop, which register and
     * unregister this presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(StorePurchaseSuccessMessageEvent event) {
        if (event == null) {
            return;
        }
        updateCoinTotal(event.getGemCount());
    }

    @Override
    public void onStart() {
        // The user arrives asynchronously; until then trySpin returns false.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback(){

            @Override
            public void onFetched(OldUser datum) {
                if (isActivityGone()) {
                    return;
                }
                currentUser = datum;
                view.updateUserStats(datum);
            }
        });
        // Reads without clearing the cache; a full reload happens only when a spin's prize is
        // missing from the wheel.
        fetchLotteryInfo(false);
        // The isRegistered check keeps a repeated onStart from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Both types are LotteryBase, so the button logic works with either; null before the first
     * successful fetch.
     */
    public LotteryBase getCurrentLottery() {
        return (lastResponse == null) ? lotteryInfo : lastResponse;
    }

    public void logRollEnter() {
        AnalyticsUtil.getInstance().logEventWithParam("ROLL_ENTER", "source", lotterySource.name());
        DwhAnalyticUtil.getInstance().logEventWith1Param("ROLL_ENTER", "source", lotterySource.name());
    }

    /**
     * Callbacks receive the presenter as owner, and as an inner class it also reads the
     * presenter's view directly. On finish the current wheel loses one free spin if it is free,
     * otherwise its free count is set to 0, and the button is redrawn.
     */
    private class FreeChanceCountDownTimer extends CountDownTimerBase<LuckyWheelPresenter> {

        int freeChances;

        public FreeChanceCountDownTimer(LuckyWheelPresenter owner, long millisInFuture, long countDownInterval, int freeChances) {
            super(owner, millisInFuture, countDownInterval);
            this.freeChances = freeChances;
        }

        @Override
        protected void onFinish(LuckyWheelPresenter owner) {
            LotteryBase base = owner.getCurrentLottery();
            if (base.isFree()) {
                base.setCanFreeNum(base.getCanFreeNum() - 1);
            } else {
                base.setCanFreeNum(0);
            }
            owner.updateSpinButton(base);
        }

        @Override
        protected void onTick(LuckyWheelPresenter owner, long secondsUntilFinished) {
            if (isActivityGone()) {
                return;
            }
            // Seconds go back to milliseconds for the formatter; the text is the countdown line
            // and the remaining-times line, with currency icons drawn at 20dp.
            String countdown = TimeUtil.formatCountdownTime(secondsUntilFinished * 1000);
            String text = String.format("%1$s\n%2$s",
                    ResourceUtil.getFormattedString(R.string.countdown, countdown),
                    ResourceUtil.getFormattedString(R.string.you_have_times_left, freeChances));
            CharSequence desc = SpannableUtil.replaceCurrencyIcons(text,
                    R.drawable.currency_heart_location,
                    DensityUtil.dpToPx(20.0F),
                    DensityUtil.dpToPx(20.0F));
            view.setDescription(desc);
        }
    }
}
