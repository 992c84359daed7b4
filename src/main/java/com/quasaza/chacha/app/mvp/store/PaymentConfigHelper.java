/*
 * Fetches the server's payment configuration, which is a method string and a pay URL. It then
 * decides from that configuration whether purchases open a web page. A request is a shared
 * Runnable posted to the main handler. The requesting flag blocks overlapping calls until a
 * Retrofit callback clears it, and a successful reply stores method, payUrl and the time.
 * isShowWebPay answers from the cached values; while either value is empty, it queues a fresh
 * request and answers false. startWebPay remembers the chosen product and opens the pay URL with
 * token, language and product id attached.
 */
package com.quasaza.chacha.app.mvp.store;

import android.app.Activity;
import android.text.TextUtils;

import com.quasaza.chacha.app.data.request.PaymentConfigRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.PaymentConfigResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentConfigHelper {
    private static final Logger logger = LoggerFactory.getLogger(PaymentConfigHelper.class.getSimpleName());

    /**
     * An optional code sent as the nation code. setNationCode replaces it and forces a new
     * request.
     */
    private String nationCode;

    private String method;
    private String payUrl;
    private long lastSuccessTime;

    /**
     * Set by startWebPay to the product the web page was opened for, so callers can read it back
     * through getPendingPayInfo.
     */
    PayInfo pendingPayInfo;

    /**
     * True from the start of requestPaymentConfig until either callback runs. A second call in
     * that window returns at once without sending anything.
     */
    private boolean requesting;

    public static PaymentConfigHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * One shared Runnable instance, so removeCallbacks can cancel an earlier queued post of the
     * same task.
     */
    Runnable requestTask = this::requestPaymentConfig;

    private void requestPaymentConfig() {
        if (requesting) {
            return;
        }

        // Set before the asynchronous call, so a repost arriving before the reply is dropped.
        requesting = true;
        String deviceCode = DeviceUtil.getSimCountryIso();
        int utcTimeOffset = TimeUtil.getTimezone();
        String userLanguage = DeviceUtil.getCountryCode();
        PaymentConfigRequest request = new PaymentConfigRequest();
        // Codes are uppercased with Locale.ENGLISH so the result does not depend on the device
        // locale. Under a Turkish locale, for example, "id" would otherwise become a dotted
        // capital İ. Empty values are left unset.
        if (!TextUtils.isEmpty(userLanguage)) request.setLocaleCode(userLanguage.toUpperCase(Locale.ENGLISH));
        request.setTimezone(utcTimeOffset);
        if (!TextUtils.isEmpty(deviceCode)) {
            request.setSimCode(deviceCode.toUpperCase(Locale.ENGLISH));
        }
        if (!TextUtils.isEmpty(nationCode)) {
            request.setNationCode(nationCode.toUpperCase(Locale.ENGLISH));
        }
        request.setToken(CurrentUserHelper.getInstance().getToken());

        fetchPaymentConfig(request);
    }


    private void fetchPaymentConfig(PaymentConfigRequest configRequest) {
        ApiEndpointClient.getApi()
                .getPaymentConfig(configRequest)
                .enqueue(new Callback<HttpResponse<PaymentConfigResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<PaymentConfigResponse>> call, Throwable t) {
                        // Failure only clears the flag. method and payUrl keep whatever an earlier
                        // success stored, and the next isShowWebPay call with empty values
                        // retries.
                        requesting = false;
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<PaymentConfigResponse>> call, Response<HttpResponse<PaymentConfigResponse>> response) {
                        requesting = false;
                        if (HttpRequestUtil.isSuccessful(response)) {
                            PaymentConfigResponse configResponse = response.body().getData();
                            // Both values are overwritten together from the reply; isShowWebPay
                            // treats either one being empty as "not configured".
                            method = configResponse.getMethod();
                            payUrl = configResponse.getUrl();
                            lastSuccessTime = System.currentTimeMillis();
                            logger.debug("getPaymentConfig : method = {} , payUrl = {} , mSuccessTime = {}", method, payUrl, lastSuccessTime);
                        }
                    }
                });
    }

    public boolean startWebPay(Activity activity, PayInfo targetPayInfo) {
        // Works only when the config says "web". Otherwise it returns false so the caller can take
        // another path; the check itself may have queued a fetch.
        if (isShowWebPay()) {
            pendingPayInfo = targetPayInfo;
            String userToken = CurrentUserHelper.getInstance().getToken();
            StringBuilder urlBuilder = new StringBuilder();
            // Example: payUrl "P", token "T", language "en" and id "g1" give
            // "P?token=T&lang=en&product_id=g1". The values are appended as they are.
            urlBuilder.append(getPayUrl())
                    .append("?token=").append(userToken)
                    .append("&lang=").append(DeviceUtil.getAppLanguage())
                    .append("&product_id=").append(targetPayInfo.getProductId());
            String url = urlBuilder.toString();
            ActivityUtil.openWebPage(activity, url, "", 124, true);
            // the full url carries the user token, so only the base url is logged
            logger.debug("url = {}", getPayUrl());
            return true;
        } else {
            return false;
        }
    }

    public PayInfo getPendingPayInfo() {
        return pendingPayInfo;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public boolean isShowWebPay() {
        // Example: method "web" with a payUrl set gives true. Any other method gives false. An
        // empty method or URL gives false and posts a request unless one is already running.
        if (TextUtils.isEmpty(method) || TextUtils.isEmpty(payUrl)) {
            if (!requesting) {
                // Removing before posting keeps at most one copy of the task queued.
                MainHandlerUtil.getMainHandler().removeCallbacks(requestTask);
                MainHandlerUtil.post(requestTask);
            }
            return false;
        } else {
            logger.debug("isShowWebPay : method = {}", method);
            return TextUtils.equals(method, "web");
        }
    }

    public void cancelScheduledRequest() {
        MainHandlerUtil.getMainHandler().removeCallbacks(requestTask);
    }

    public void scheduleRequest() {
        // With the permission granted, the request waits 10000 ms. Otherwise it runs on the next
        // main-loop turn.
        if (PermissionUtil.isPermissionGranted()) {
            MainHandlerUtil.postDelayed(requestTask, 10000);
        } else {
            MainHandlerUtil.post(requestTask);
        }
    }

    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
        // Clears requesting so a request with the new code goes out even while an earlier one is
        // in flight. That earlier reply can still arrive and overwrite method and payUrl.
        requesting = false;
        MainHandlerUtil.getMainHandler().removeCallbacks(requestTask);
        MainHandlerUtil.post(requestTask);
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call. JVM class
     * initialization makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final PaymentConfigHelper instance = new PaymentConfigHelper();
    }

    private PaymentConfigHelper() {
    }
}
