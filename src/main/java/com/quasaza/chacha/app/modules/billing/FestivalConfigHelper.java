/*
 * Fetches a server config that decides whether store and subscription purchases go through a web
 * page, and opens that page with the purchase details in its query. fetchFestivalConfig builds the
 * request from device country, SIM country, timezone, nation code and user token, and stores the
 * returned methods and URLs; the requesting flag keeps one request in flight. isFestivalWebShown
 * and isSubWebShown return true only when the stored method is "web"; while the config is empty
 * they queue a fetch and return false. The try methods store the PayInfo so the result handler can
 * retry it later.
 */
package com.quasaza.chacha.app.modules.billing;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.data.request.FestivalConfigRequest;
import com.quasaza.chacha.app.data.response.FestivalConfigResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.backpack.data.PrductVoucherTicket;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.Locale;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FestivalConfigHelper {
    private static final Logger logger = LoggerFactory.getLogger("FestivalConfigHelper");

    /**
     * Values from the last successful response. They stay empty until a response arrives and are
     * not reset when a later fetch fails.
     */
    private String method;
    private String url;
    private String subMethod;
    private String subUrl;

    /**
     * PayInfo of the most recently opened page, read back through the getters by the result
     * handler.
     */
    PayInfo pendingPayInfo;
    PayInfo pendingSubPayInfo;

    private String nationCode;

    private long successTime;
    /**
     * Set before sending and cleared in both the response and failure handlers, so the next check
     * can retry after a failed fetch.
     */
    private boolean requesting;

    /**
     * A single shared Runnable, so remove calls can drop an already queued fetch before a new one
     * is queued.
     */
    Runnable fetchRunnable;

    public static FestivalConfigHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final FestivalConfigHelper INSTANCE = new FestivalConfigHelper();
    }

    /**
     * Asynchronous Retrofit call. On success all four config values are replaced together from the
     * response data; failure leaves them as they were.
     */
    private void sendFestivalConfigRequest(FestivalConfigRequest request) {
        ApiEndpointClient.getApiService().getFestivalConfig(request).enqueue(new Callback<HttpResponse<FestivalConfigResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<FestivalConfigResponse>> call, Response<HttpResponse<FestivalConfigResponse>> response) {
                requesting = false;
                if (HttpRequestUtil.isSuccessful(response)) {
                    FestivalConfigResponse data = response.body().getData();
                    method = data.getMethod();
                    url = data.getUrl();
                    subMethod = data.getSubMethod();
                    subUrl = data.getSubUrl();
                    successTime = System.currentTimeMillis();
                    logger.debug("getFestivalConfig : method = {} , Url = {} , mSuccessTime = {}", method, url, successTime);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<FestivalConfigResponse>> call, Throwable t) {
                requesting = false;
            }
        });
    }

    /**
     * Returns at once while a request is in flight. Empty codes are left out of the request rather
     * than sent blank, and non-empty ones are upper-cased with Locale.ENGLISH so the result does
     * not depend on the device locale.
     */
    private void fetchFestivalConfig() {
        if (requesting) return;
        requesting = true;
        String simCode = DeviceUtil.getSimCountryIso();
        int timezone = TimeUtil.getTimezone();

        String countryCode = DeviceUtil.getCountryCode();

        FestivalConfigRequest request = new FestivalConfigRequest();
        if (!TextUtils.isEmpty(countryCode)) {
            request.setLocaleCode(countryCode.toUpperCase(Locale.ENGLISH));
        }
        request.setTimezone(timezone);
        if (!TextUtils.isEmpty(simCode)) {
            request.setSimCode(simCode.toUpperCase(Locale.ENGLISH));
        }
        if (!TextUtils.isEmpty(nationCode)) {
            request.setNationCode(nationCode.toUpperCase(Locale.ENGLISH));
        }
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        sendFestivalConfigRequest(request);
    }

    /**
     * When the web method is not active it returns false, possibly after queueing a fetch.
     * Otherwise it stores the PayInfo and opens the web view with request code 124, the code that
     * BuyProductHelper.onFestivalResult checks for.
     */
    public boolean tryOpenFestivalWeb(Activity context, PayInfo payInfo, @Nullable PrductVoucherTicket voucherTicket) {
        if (isFestivalWebShown()) {
            pendingPayInfo = payInfo;

            StringBuilder url = new StringBuilder(getUrl());
            url.append("?token=").append(CurrentUserHelper.getInstance().getCurrentUserToken())
                    .append("&lang=").append(DeviceUtil.getBaseLanguage())
                    .append("&product_id=").append(payInfo.getProductId())
                    .append("&source=").append("store")
                    .append("&store_enter=").append(payInfo.getEnterSource())
                    .append("&dispatch_channel=").append(BuildConfig.DISPATCH_CHANNEL);

            // With a voucher, the price, discount and final price come from the ticket. Without
            // one, the store price is sent as both price and totalprice.
            if (voucherTicket != null) {
                url.append("&price=").append(voucherTicket.getOrderOverPrice())
                        .append("&discount=").append(voucherTicket.getDisPrice())
                        .append("&totalprice=").append(voucherTicket.getDiscountPrice());
            } else {
                String originalPrice = payInfo.getItem().getStorePrice();
                url.append("&price=").append(originalPrice)
                        .append("&totalprice=").append(originalPrice);
            }

            // gemcount is added only for gem products.
            if (payInfo.getItem() instanceof StoreGemProduct) {
                url.append("&gemcount=").append(((StoreGemProduct) payInfo.getItem()).getGemcount());
            }

            ActivityUtil.startWebViewForResult(context, url.toString(), "", 124, true);
            // the full url carries the user token, so only the base url is logged
            logger.debug("url = {}", getUrl());
            return true;
        }

        return false;
    }

    /**
     * Same pattern for subscriptions, but the query is built with Uri.Builder, which encodes each
     * value, and the web view is started with request code 126.
     */
    public boolean tryOpenSubWeb(Activity context, PayInfo payInfo) {
        if (isSubWebShown()) {
            pendingSubPayInfo = payInfo;

            Uri.Builder builder = Uri.parse(subUrl).buildUpon()
                    .appendQueryParameter("token", CurrentUserHelper.getInstance().getCurrentUserToken())
                    .appendQueryParameter("store_enter", payInfo.getEnterSource())
                    .appendQueryParameter("product_id", payInfo.getProductId());

            String storePrice = payInfo.getItem().getStorePrice();
            builder.appendQueryParameter("price", storePrice);

            String cycle = payInfo.getCycle();
            builder.appendQueryParameter("cycle", cycle);

            Uri uri = builder.build();
            ActivityUtil.startVcpWebView(context, builder.toString(), "", 126, true, true);
            logger.debug("subUrl = {}", pendingSubPayInfo.toString());
            // the query carries the user token, so it is left out of the log
            logger.debug("url = {}", uri.buildUpon().clearQuery().build().toString());
            return true;
        }

        return false;
    }

    public PayInfo getPendingPayInfo() {
        return pendingPayInfo;
    }

    public String getUrl() {
        return url;
    }

    public PayInfo getPendingSubPayInfo() {
        return pendingSubPayInfo;
    }

    /**
     * An empty method or URL queues a background fetch (unless one is in flight) and returns false
     * for this call, so buyProduct then takes the native route. Only the exact method "web"
     * returns true.
     */
    public boolean isFestivalWebShown() {
        if (TextUtils.isEmpty(method) || TextUtils.isEmpty(url)) {
            if (!requesting) {
                ThreadExecutor.remove(fetchRunnable);
                ThreadExecutor.execute(fetchRunnable);
            }
            return false;
        }

        logger.debug("isShowFestivalWeb : method = {}", method);
        return TextUtils.equals(method, "web");
    }

    public boolean isSubWebShown() {
        if (TextUtils.isEmpty(subMethod) || TextUtils.isEmpty(subUrl)) {
            if (!requesting) {
                ThreadExecutor.remove(fetchRunnable);
                ThreadExecutor.execute(fetchRunnable);
            }
            return false;
        }

        logger.debug("isShowVCPWeb : subMethod = {}", subMethod);
        return TextUtils.equals(subMethod, "web");
    }

    /**
     * Removes the fetch from both the executor and the main handler's queue.
     */
    public void cancelFetch() {
        ThreadExecutor.remove(fetchRunnable);
        MainHandlerUtil.getMainHandler().removeCallbacks(fetchRunnable);
    }

    /**
     * With location permission the fetch waits 10000 ms (10 s); without it, it runs at once.
     */
    public void scheduleFetch() {
        if (PermissionUtil.hasLocationPermission()) {
            ThreadExecutor.executeDelayed(fetchRunnable, 10000L);
        } else {
            ThreadExecutor.execute(fetchRunnable);
        }
    }

    /**
     * The lambda is created once here so that every queue and remove call uses the same instance.
     */
    private FestivalConfigHelper() {
        fetchRunnable = () -> fetchFestivalConfig();
    }
}
