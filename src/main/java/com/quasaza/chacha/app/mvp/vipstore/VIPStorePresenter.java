/*
 * Drives the VIP store screens: it loads subscription and VIP status data through VIPHelper,
 * pushes them to the view and starts purchases through PurchaseHelper. After a successful purchase
 * by a temporarily banned VIP user, it also pays for an unban over the API. State is shared
 * through four fields: refresh fills subsInfo and statusInfo, onCreate fills user asynchronously,
 * and visible keeps refresh from running until setPaymentBusy has been called once. The
 * asynchronous callbacks check isDetached before touching the view. EventBus registration follows
 * onStart and onStop, so the video-region event only reaches a started screen.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.data.request.UnbanRequest;
import com.quasaza.chacha.app.data.response.GetCurrentUserV4Response;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.PayToUnbanResponse;
import com.quasaza.chacha.app.event.VideoRegionVipChangeEvent;
import com.quasaza.chacha.app.event.VipUnbanEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.billing.PurchaseHelper;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VIPStorePresenter implements VIPStoreContract.Presenter {
    private final Logger logger = LoggerFactory.getLogger(getClass());
    private VIPStoreContract.View view;
    /**
     * Null until setPaymentBusy first runs, and refresh and onStart do nothing while it is null.
     * renderView passes it to the view as enabledBuy, using false when it is null.
     */
    private Boolean visible;
    private VIPSubsInfo subsInfo;
    private VIPStatusInfo statusInfo;
    /**
     * Set asynchronously by onCreate. unbanWithGems and the purchase success path read it, so they
     * assume that fetch has already finished.
     */
    private OldUser user;

    public VIPStorePresenter(VIPStoreContract.View view) {
        this.view = view;
    }

    /**
     * Picks what to buy, in this order: the free popup product when source is "vip_popup", then
     * the caller's selected product, then a product built from subsInfo's productId and
     * dollarPrice. Returns null while either store data object is unloaded, or when none of the
     * three applies. source must not be null.
     */
    private PayInfo buildPayInfo(String source, PrimeProduct selectedPrimeProduct) {
        if (subsInfo == null || statusInfo == null) {
            return null;
        }
        if (source.equals("vip_popup") && subsInfo.getFreePopProduct() != null) {
            return new PayInfo(subsInfo.getFreePopProduct(), source);
        } else if (selectedPrimeProduct != null) {
            return new PayInfo(selectedPrimeProduct, source);
        } else if (!TextUtils.isEmpty(subsInfo.getProductId())) {
            // Example: source "unban", no selection and a non-empty productId give a product with
            // that id priced at dollarPrice.
            PrimeProduct primeProduct = new PrimeProduct(subsInfo.getProductId(), subsInfo.getDollarPrice());
            return new PayInfo(primeProduct, source);
        }
        return null;
    }

    /**
     * Hides progress and shows banners once subsInfo is loaded. The VIP info section also needs
     * statusInfo, so after a failed status fetch only the banners appear.
     */
    private void renderView() {
        if (isDetached()) {
            return;
        }
        view.showProgress(false);
        if (subsInfo != null) {
            view.showBanners(subsInfo.getDescriptions());
            if (statusInfo != null) {
                view.showVipInfo(subsInfo, statusInfo,
                        subsInfo != null ? subsInfo.getDisplayPrice() : "",
                        visible != null ? visible : false);
            }
        }

    }

    /**
     * Requests an unban of type 1 using the cached user's token, which is read before the request
     * is sent. user must therefore be loaded when this is called.
     */
    private void unbanWithGems(VIPStatusInfo vipStatusInfo) {
        UnbanRequest request = new UnbanRequest();
        request.setToken(user.getToken());
        request.setType(1);
        ApiEndpointClient.getService().payToUnban(request).enqueue(new Callback<HttpResponse<PayToUnbanResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<PayToUnbanResponse>> call,
                                   Response<HttpResponse<PayToUnbanResponse>> response) {
                if (isDetached()) {
                    return;
                }
                if (user == null) {
                    return;
                }
                // A non-successful response is dropped without changing user or view, and
                // onFailure likewise does nothing.
                if (HttpRequestUtil.isSuccessful(response)) {
                    PayToUnbanResponse payToUnbanResponse = response.body().getData();
                    GetCurrentUserV4Response data = payToUnbanResponse.getGetCurrentUserResponse();
                    user.setMoney(data.getMoney());
                    user.setBannedType(data.getBanned());
                    // A sticky post keeps the updated user available to subscribers that register
                    // after this point.
                    EventBus.getDefault().postSticky(new VipUnbanEvent(user));
                    CurrentUserHelper.getInstance().set(user, new BaseSetObjectCallback.SimpleCallback());
                    int unbanFee = payToUnbanResponse.getAppinfo().getUnbanFee();

                    view.onVipStatusIdle(vipStatusInfo);

                    AnalyticsUtil.getInstance().logEventWithThreeParams("SPEND_GEMS", "reason",
                            "unban", "reason_str",
                            "unban", "amount", String.valueOf(unbanFee));
                    DwhAnalyticUtil.getInstance().logEventWithThreeParams("SPEND_GEMS", "reason",
                            "unban", "reason_str",
                            "unban", "amount", String.valueOf(unbanFee));
                    AppsFlyerUtil.getInstance().trackEvent("SPEND_GEMS");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<PayToUnbanResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * True when there is no view or its Activity is finishing. The cast requires the view passed
     * to the constructor to be an Activity.
     */
    public boolean isDetached() {
        return view == null || ActivityUtil.isActivityFinished((Activity) view);
    }

    @Override
    public void setPaymentBusy(boolean visible) {
        // Only a change of value triggers refresh, so repeated calls with the same flag do not
        // refetch. The first call always refreshes because visible starts as null.
        if (this.visible == null || !this.visible.equals(visible)) {
            this.visible = visible;
            refresh();
        }
    }

    @Override
    public void onCreate() {
        // Fetches the current user in the background, and user stays null until onFetched runs.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                VIPStorePresenter.this.user = user;
            }
        });
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop while the presenter is
     * registered. It closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedeemVideoRegionEvent(VideoRegionVipChangeEvent event) {
        if (isDetached()) {
            return;
        }
        view.onPageClosed();
    }

    @Override
    public void onStart() {
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Refetches on each start, but only once setPaymentBusy has set visible.
        if (visible != null) {
            refresh();
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void refresh() {
        // Fetches subscription info, then status info, one after the other, and renders after
        // either fetch fails or both succeed. A subsInfo failure keeps both previous values, and a
        // status failure keeps the previous statusInfo beside the new subsInfo.
        if (visible == null || isDetached()) {
            return;
        }
        view.showProgress(VIPHelper.getInstance().isRefreshed());
        VIPHelper.getInstance().getVIPSubsInfo(new BaseGetObjectCallback<VIPSubsInfo>() {
            @Override
            public void onFetched(VIPSubsInfo vipSubsInfo) {
                VIPStorePresenter.this.subsInfo = vipSubsInfo;
                VIPHelper.getInstance().getVIPStatusInfo(new BaseGetObjectCallback<VIPStatusInfo>() {
                    @Override
                    public void onFetched(VIPStatusInfo vipStatusInfo) {
                        VIPStorePresenter.this.statusInfo = vipStatusInfo;
                        renderView();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        renderView();
                    }
                });
            }

            @Override
            public void onError(String errorMessage) {
                renderView();
            }
        });
    }

    @Override
    public void restorePurchase() {
        // Logs the gem amount from the status already held, before the claim result is known.
        // Nothing is logged when statusInfo is not loaded yet.
        if (statusInfo != null) {
            AnalyticsUtil.getInstance().logEventWithParam("VIP_DAILY_GEMS_OBTAIN", "gems count",
                    String.valueOf(statusInfo.getGemAmount()));
            DwhAnalyticUtil.getInstance().logEventWithParam("VIP_DAILY_GEMS_OBTAIN", "gems count",
                    String.valueOf(statusInfo.getGemAmount()));
        }
        view.showProgress(true);
        // A non-null result replaces statusInfo and is rendered. The coin result is shown only
        // when that result reports the gems as claimed.
        VIPHelper.getInstance().claimGems(new BaseGetObjectCallback<VIPStatusInfo>() {
            @Override
            public void onFetched(VIPStatusInfo vipStatusInfo) {
                if (isDetached()) {
                    return;
                }
                logger.debug("OnIabPurchaseFinishedListener :{}", vipStatusInfo);
                view.showProgress(false);
                if (vipStatusInfo != null) {
                    statusInfo = vipStatusInfo;
                    renderView();
                    if (statusInfo.isClaimed()) {
                        view.onCoinsResult(statusInfo.getGemAmount(), statusInfo.isFirstPurchase());
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (isDetached()) {
                    return;
                }
                view.showProgress(false);
            }
        });
    }

    @Override
    public void onVipAction(String source, @Nullable PrimeProduct selectedPrimeProduct) {
        PayInfo payInfo = buildPayInfo(source, selectedPrimeProduct);
        // The purchase flow needs an Activity, so nothing happens when no product can be chosen or
        // the view is not one.
        if (payInfo == null || !(view instanceof Activity)) {
            return;
        }

        PurchaseHelper.getInstance().buyWithExtras((Activity) view, payInfo, 0L,
                AppConstant.PayScene.store.name(), new ResultCallback() {
            @Override
            public void onError(String errorMsg) {
                if (isDetached()) {
                    return;
                }
                view.showProgress(false);
                view.showErrorToast();
            }

            @Override
            public void onSuccess() {
                // Fetches fresh status after the purchase. A VIP user who is temporarily banned
                // gets the gem-paid unban, which starts before the detach check and so still runs
                // if the screen is closing.
                VIPHelper.getInstance().getVIPStatusInfo(new BaseGetObjectCallback.SimpleCallback<VIPStatusInfo>() {
                    @Override
                    public void onFetched(VIPStatusInfo statusInfo) {
                        if (statusInfo.isVipUser() && user.isTempBan()) {
                            unbanWithGems(statusInfo);
                        }
                        if (isDetached()) {
                            return;
                        }
                        view.onVipStatusUpdated(statusInfo);
                    }
                });
                // Runs at once rather than after the status fetch above, so both requests are in
                // flight together.
                refresh();
            }
        });
    }
}
