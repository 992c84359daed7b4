/*
 * Bills a random video match that has turned into a paid private call, charging the user once on
 * start and then once a minute. start records the room, the target, the fee after coupon discount
 * and the coupon id, then calls sendContinueCall(true) for the first charge. Each call to
 * sendContinueCall sends a continue-private-call request and reposts billingRunnable to run again
 * 60 seconds later, and each tick charges through sendContinueCall(false). Responses update the
 * stored balance and the coupon, and the first successful charge also reports the end of the
 * match. Failures go through handleCallFailure, which may retry. endPrivateCall stops all of this
 * through the shared handler and the ended flag.
 */
package com.quasaza.chacha.app.mvp.discover.helper;

import android.os.Handler;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.MatchScore;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.ContinuePrivateCallRequest;
import com.quasaza.chacha.app.data.request.EndOfMatchRequest;
import com.quasaza.chacha.app.data.request.EndVideoCallRequest;
import com.quasaza.chacha.app.data.response.ContinuePrivateCallResponse;
import com.quasaza.chacha.app.data.response.EndOfMatchResponse;
import com.quasaza.chacha.app.data.response.EndVideoChatResp;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.event.UserInfoChangedMessageEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RvcToPCHelper {

    /**
     * Source of the token and balance; the balance is overwritten after each successful charge and
     * saved through CurrentUserHelper.
     */
    private OldUser currentUser;

    private OnRvcTOPcStateListener stateListener;

    /**
     * Fee before discount, taken from the matched user; every balance check compares against
     * chargedFee, which is this value passed through the coupon discount.
     */
    int privateCallFee;

    private int chargedFee;

    /**
     * -1 means no coupon. The id is sent only while above 0, and it is reset to -1 once the server
     * reports that the coupon was not used.
     */
    private long couponId = -1;

    long targetUid;

    /**
     * Set only while still 0, so a second start keeps the first time and durations keep counting
     * from the real start of the call.
     */
    private long callStartTime;

    private String roomId;

    /**
     * Counts consecutive failed tick charges; a success resets it to 0, and handleCallFailure
     * gives up once it reaches 2.
     */
    private int retryCount;

    /**
     * Set by endPrivateCall and cleared by start; when set, a failed charge schedules no further
     * retry.
     */
    private boolean ended;

    /**
     * Set only when the first charge from start succeeds, then handed to the listener to work out
     * the match duration.
     */
    private long lastChargeTime;

    private boolean hasVoice;

    private int netQuality;

    long lastCheckTime;

    private void stampCurrentTime() {
        lastCheckTime = System.currentTimeMillis();
    }

    /**
     * true means the first charge from start, false means a minute tick or a retry. Only the false
     * case checks the balance locally: with money 50 and chargedFee 60 the listener gets
     * onInsufficientMoney and the method returns before posting the next tick, so billing stops.
     */
    private void sendContinueCall(final boolean isPcConnectSuccess) {
        if (!isPcConnectSuccess) {
            if (currentUser != null && currentUser.getMoney() < chargedFee) {
                if (stateListener != null) {
                    stateListener.onInsufficientMoney();
                }
                return;
            }
        }
        final ContinuePrivateCallRequest request = new ContinuePrivateCallRequest();
        request.setToken(currentUser.getToken());
        // Whole seconds since callStartTime; a call started 125000 ms ago sends 125.
        request.setDuration((TimeUtil.currentTimeMillis() - callStartTime) / 1000);
        request.setTargetUid(targetUid);
        request.setRoomId(roomId);
        if (couponId > 0) {
            request.setCouponId(couponId);
        }
        final Callback<HttpResponse<ContinuePrivateCallResponse>> callback = new Callback<HttpResponse<ContinuePrivateCallResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<ContinuePrivateCallResponse>> call, Response<HttpResponse<ContinuePrivateCallResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    // Resetting here gives each later failure run a fresh set of retries.
                    retryCount = 0;
                    if (currentUser != null && handler != null) {
                        ContinuePrivateCallResponse resp = response.body().getData();
                        // While a coupon is held it is spent locally on each charge; if the server
                        // did not apply it, the coupon is dropped so later requests go without it.
                        if (couponId > 0) {
                            CallCouponHelper.getInstance().useTicket(couponId);
                            if (!resp.isUsedCoupon()) {
                                couponId = -1;
                            }
                        }
                        int newMoney = resp.getMoney();
                        currentUser.setMoney(newMoney);
                        CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback<OldUser>() {
                            @Override
                            public void onFinished(OldUser result) {
                                EventBus.getDefault().post(new UserInfoChangedMessageEvent());
                            }

                            @Override
                            public void onError(String msg) {
                            }
                        });
                        // The new balance cannot cover another minute, so the listener is warned
                        // with false; updateMoney passes true here instead.
                        if (currentUser.getMoney() < chargedFee) {
                            if (stateListener != null) {
                                stateListener.onBalanceChanged(false);
                            }
                        }
                        // Only the first charge reports the end of the match, using a duration the
                        // listener computes from lastChargeTime and the listener's face-detect
                        // time.
                        if (isPcConnectSuccess) {
                            lastChargeTime = TimeUtil.currentTimeMillis();
                            if (stateListener != null) {
                                long duration = stateListener.computeMatchDuration(lastChargeTime);
                                long faceDetectTime = stateListener.getFaceDetectTime();
                                sendEndOfMatch(duration, faceDetectTime);
                            }
                        }

                        StatisticUtils.create("SPEND_GEMS").addParam("reason", "rvc_pc")
                                .addParam("reason_str", "rvc_pc").addParam("amount", String.valueOf(chargedFee)).addParam("type", resp.getGemsType())
                                .track();
                    }
                    // The early return leaves the next-minute tick queued; the rejected and failed
                    // paths below remove it.
                    return;
                } else if (HttpRequestUtil.isRejected(response)) {
                    notifyPcFailed(isPcConnectSuccess);
                } else {
                    handleCallFailure(isPcConnectSuccess);
                }
                if (handler != null) {
                    handler.removeCallbacks(billingRunnable);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<ContinuePrivateCallResponse>> call, Throwable t) {
                handleCallFailure(isPcConnectSuccess);
                if (handler != null) {
                    handler.removeCallbacks(billingRunnable);
                }
            }
        };
        request.setPcType(2);
        ApiEndpointClient.getApiService().continuePrivateCall(request).enqueue(callback);

        // Charge again every minute while the call lasts
        handler.removeCallbacks(billingRunnable);
        handler.postDelayed(billingRunnable, 1000 * 60);
    }

    /**
     * A failed first charge is reported at once through onContinueResult(true). A failed tick is
     * retried after 3 s: retryCount goes 0→1 and 1→2 with a retry each time, and the third
     * straight failure finds 2 and reports onContinueResult(false), so there are three attempts in
     * all.
     */
    private void handleCallFailure(boolean isPcConnectSuccess) {
        if (isPcConnectSuccess) {
            if (stateListener != null) {
                stateListener.onContinueResult(true);
            }
            return;
        }
        if (retryCount >= 2) {
            if (stateListener != null) {
                stateListener.onContinueResult(false);
            }
        } else {
            retryCount++;
            // The counter is raised first, but no retry is posted after endPrivateCall has run.
            if (handler == null || ended) {
                return;
            }
            handler.postDelayed(RvcToPCHelper.this::retryCharge, 1000 * 3);
        }
    }

    /**
     * The caller's value is subtracted from the current time. With now 100000 and duration 40000,
     * matchDuration is 60000 and the event duration is 60. A value of 0 sends 0 to both instead.
     */
    private void sendEndOfMatch(long duration, long faceCallMills) {
        if (currentUser == null) {
            return;
        }
        EndOfMatchRequest request = new EndOfMatchRequest();
        request.setToken(currentUser.getToken());
        request.setVideoConnected(true);
        request.setStopReason("change");
        long timeInMills = TimeUtil.currentTimeMillis() - duration;
        if (duration == 0) {
            request.setMatchDuration(0);
        } else {
            request.setMatchDuration(timeInMills);
        }
        request.setWasSkipped(false);
        request.setTimezone(TimeUtil.getTimezone());
        request.setHasVoice(hasVoice);
        request.setNetQuality(netQuality);
        EndOfMatchRequest.MatchEvent matchEvent = new EndOfMatchRequest.MatchEvent();
        matchEvent.setUserSuspicious(currentUser.getSuspicious());
        matchEvent.setBan(currentUser.isBanned() ? 1 : 0);
        matchEvent.setGenderOption("Girls");
        if (duration == 0) {
            matchEvent.setDuration(0);
        } else {
            matchEvent.setDuration(timeInMills / 1000);
        }
        // The target uid goes as a JSON array of one element.
        List<Long> matchedIds = new ArrayList<>();
        matchedIds.add(targetUid);
        matchEvent.setMatchedIds(GsonConverter.toJson(matchedIds));
        matchEvent.setRequestType("1P");
        matchEvent.setRoomId(roomId);
        matchEvent.setSkip(0);
        matchEvent.setFaceDetectTime(faceCallMills);
        request.setMatchEvent(matchEvent);
        request.setWasReported(false);
        ApiEndpointClient.getApiService().endOfMatch(request).enqueue(new Callback<HttpResponse<EndOfMatchResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<EndOfMatchResponse>> call, Response<HttpResponse<EndOfMatchResponse>> response) {
                // Analytics events are cached from the reply and flushed on every reply, whether
                // it succeeded or not.
                StatisticUtils.cacheAnalyticsEvents(response);
                StatisticUtils.sendCachedEvents();
                if (HttpRequestUtil.isSuccessful(response)) {
                    EndOfMatchResponse res = response.body().getData();
                    MatchScore matchScore = res.getMatchScore();
                    // When the reward's total score is positive, the match score's total is added
                    // to the user's stored score and saved.
                    if (currentUser != null && res.getRewardInfo().getTotalScore() > 0) {
                        int score = currentUser.getMatchScore() + matchScore.getTotalScore();
                        currentUser.setMatchScore(score);
                        CurrentUserHelper.getInstance().set(currentUser, new BaseSetObjectCallback.SimpleCallback());
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<EndOfMatchResponse>> call, Throwable t) {
            }
        });
    }

    /**
     * Duration is 0 if no charge ever started the clock. The gift list is left off when it is null
     * or empty.
     */
    private void sendEndVideoCall(boolean recharge, List<Integer> rewards) {
        if (currentUser == null) {
            return;
        }
        EndVideoCallRequest request = new EndVideoCallRequest();
        request.setToken(currentUser.getToken());
        request.setTargetUid(targetUid);
        request.setConnect(true);
        long duration = 0;
        if (callStartTime != 0) {
            duration = (TimeUtil.currentTimeMillis() - callStartTime) / 1000;
        }
        request.setDuration(duration);
        request.setRoomId(roomId);
        request.setPcType(2);
        if (rewards != null && !rewards.isEmpty()) {
            request.setGiftSend(rewards);
        }
        request.setRecharge(recharge);
        ApiEndpointClient.getApiService().endVideoChat(request).enqueue(new Callback<HttpResponse<EndVideoChatResp>>() {
            @Override
            public void onResponse(Call<HttpResponse<EndVideoChatResp>> call, Response<HttpResponse<EndVideoChatResp>> response) {
                StatisticUtils.cacheAnalyticsEvents(response);
                StatisticUtils.sendCachedEvents();
            }

            @Override
            public void onFailure(Call<HttpResponse<EndVideoChatResp>> call, Throwable t) {
            }
        });
    }

    private void retryCharge() {
        sendContinueCall(false);
    }

    private void tickCharge() {
        sendContinueCall(false);
    }

    /**
     * One fixed Runnable instance, so removeCallbacks finds the tick that postDelayed queued.
     */
    private final Runnable billingRunnable = this::tickCharge;

    private void notifyPcFailed(boolean isPcConnectSuccess) {
        if (stateListener != null) {
            stateListener.onPcConnectFailed(isPcConnectSuccess);
        }
    }

    /**
     * The listener is cleared first, so replies still in flight skip every listener callback.
     * ended blocks new retries, and removeCallbacksAndMessages(null) drops both the pending tick
     * and any queued retry.
     */
    public void endPrivateCall(boolean needEndCall, boolean recharge, List<Integer> rewardIds) {
        stateListener = null;
        ended = true;
        if (handler == null) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        if (needEndCall) {
            sendEndVideoCall(recharge, rewardIds);
        }
    }

    /**
     * A balance below chargedFee calls onBalanceChanged(true), and only when needToast is set. A
     * balance that covers the fee always calls onSufficientMoney.
     */
    public void updateMoney(int money, boolean needToast) {
        currentUser.setMoney(money);
        if (money < chargedFee) {
            if (needToast && stateListener != null) {
                stateListener.onBalanceChanged(true);
            }
        } else {
            if (stateListener != null) {
                stateListener.onSufficientMoney();
            }
        }
    }

    private long lastTick = 0;
    private Handler handler;

    /**
     * A Handler built with no arguments is tied to the Looper of the thread that creates it, so
     * ticks and retries run on that thread.
     */
    public RvcToPCHelper() {
        handler = new Handler();
    }

    public void setStateListener(OnRvcTOPcStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void start(OldMatch match, OldUser user, boolean recordVoice, int quality) {
        // Only the first match user of the room is read.
        OldMatchUser matchUser = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
        roomId = match.getChannelName();
        currentUser = user;
        privateCallFee = matchUser.getPrivateCallFee();
        chargedFee = CallCouponHelper.getInstance().applyDiscount(privateCallFee);
        targetUid = matchUser.getUid();
        hasVoice = recordVoice;
        netQuality = quality;
        couponId = CallCouponHelper.getInstance().getCouponId();
        ended = false;
        if (handler == null) {
            return;
        }
        if (callStartTime == 0) {
            callStartTime = TimeUtil.currentTimeMillis();
            stampCurrentTime();
        }
        // The first charge skips the local balance check and goes straight to the server.
        sendContinueCall(true);
    }

    public interface OnRvcTOPcStateListener {

        void onPcConnectFailed(boolean isPcConnectSuccess);

        void onInsufficientMoney();

        void onBalanceChanged(boolean balanceAndShow);

        void onSufficientMoney();

        long computeMatchDuration(long lastChargeTime);

        long getFaceDetectTime();

        void onContinueResult(boolean isPcConnectSuccess);
    }
}
