package com.quasaza.chacha.app.util;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.app.ApiEndpointServiceV1;
import com.quasaza.chacha.app.ApiEndpointServiceV2;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.request.BackpackPrivilegeRequest;
import com.quasaza.chacha.app.data.request.ConfirmDailyCoinsSubsRequest;
import com.quasaza.chacha.app.data.request.CreatePurchaseRequest;
import com.quasaza.chacha.app.data.request.FinishPurchaseRequest;
import com.quasaza.chacha.app.data.request.GetCrossConversationListRequest;
import com.quasaza.chacha.app.data.request.GetCrossFriendListRequest;
import com.quasaza.chacha.app.data.request.GetOtherInformationRequest;
import com.quasaza.chacha.app.data.request.SendOnlineMatchRequest;
import com.quasaza.chacha.app.data.request.SubscribeConfirmRequest;
import com.quasaza.chacha.app.data.response.ActiveSubsResponse;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.ConfirmDailyCoinsSubsResponse;
import com.quasaza.chacha.app.data.response.CreatePurchaseResponse;
import com.quasaza.chacha.app.data.response.FinishPurchaseResponse;
import com.quasaza.chacha.app.data.response.GetCrossConversationListResponse;
import com.quasaza.chacha.app.data.response.GetCrossFriendListResponse;
import com.quasaza.chacha.app.data.response.GetOtherInformationResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.StartMatchResponse;
import com.quasaza.chacha.app.helper.BanAuthHelper;
import com.quasaza.chacha.app.widget.dialog.LoggedOtherDeviceDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the app's REST backend. The base URL is a setting, never an address in
 * the code: the host saved under "host_switch_success_url" (the key DomainSwitchCenter stores its
 * winning host under) if there is one, else the build's API_BASE_URL. The setting is read again
 * each time the instance is asked for, so a newly saved host takes effect from the next request.
 */
public class ApiEndpointClient {
    private static final Logger logger = LoggerFactory.getLogger(ApiEndpointClient.class);

    /**
     * Same key as AbstractDomainCacheAdapter.SUCCESSFUL_URL and DomainSwitchCenter.savedSuccessUrl.
     */
    private static final String SUCCESS_URL_KEY = "host_switch_success_url";

    /**
     * Result code the server gives when the session's token was taken over by a login on another
     * device (the same code TranslationClient reacts to).
     */
    private static final int CODE_LOGGED_OTHER_DEVICE = 3;

    private static ApiEndpointClient instance;

    /**
     * A code-3 answer only means "logged in elsewhere" while a user is logged in; during login and
     * registration it is left to the caller.
     */
    private static volatile boolean loggedIn;

    /**
     * Set by a code-3 answer until a screen has shown the logged-in-elsewhere notice.
     */
    private static volatile boolean loggedOtherDevice;

    /**
     * The build's default host. DomainSwitchCenter pings it as the main URL.
     */
    public final String mainUrl;

    /**
     * The base URL the services are built on; the room libraries are given the same one.
     */
    public String apiBase;

    private OkHttpClient httpClient;
    private ApiEndpointServiceV2 apiService;
    private ApiEndpointServiceV1 apiServiceV1;

    private ApiEndpointClient(String mainUrl, String baseUrl) {
        this.mainUrl = mainUrl;
        setupRetrofit(baseUrl);
    }

    public static synchronized ApiEndpointClient getInstance() {
        String saved = savedUrl();
        if (instance == null) {
            String main = defaultUrl();
            instance = new ApiEndpointClient(main, TextUtils.isEmpty(saved) ? main : saved);
        } else if (!TextUtils.isEmpty(saved) && !saved.equals(instance.apiBase)) {
            instance.onPingResult(saved);
        }
        return instance;
    }

    /**
     * The host saved by the domain switch (or by whoever set up this device), "" if none.
     */
    private static String savedUrl() {
        if (CCApplication.getInstance() == null) {
            return "";
        }
        String url = SharedPrefUtils.getInstance().getString(SUCCESS_URL_KEY);
        return url == null ? "" : url.trim();
    }

    /**
     * The build's default host, BuildConfig.API_BASE_URL.
     */
    private static String defaultUrl() {
        if (TextUtils.isEmpty(BuildConfig.API_BASE_URL)) {
            throw new IllegalStateException("No API host: set BuildConfig.API_BASE_URL or the saved host");
        }
        return BuildConfig.API_BASE_URL;
    }

    /**
     * Retrofit wants a base URL that ends in '/', because every endpoint path is relative.
     */
    private static String normalize(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    private synchronized void setupRetrofit(String baseUrl) {
        apiBase = normalize(baseUrl);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(apiBase)
                .addConverterFactory(GsonConverterFactory.create())
                .client(getHttpClient())
                .build();
        apiService = retrofit.create(ApiEndpointServiceV2.class);
        apiServiceV1 = retrofit.create(ApiEndpointServiceV1.class);
        logger.debug("api base: {}", apiBase);
    }

    private OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new AppInterceptor())
                    .build();
        }
        return httpClient;
    }

    /**
     * DomainSwitchCenter found a faster host: the services are rebuilt on it.
     */
    public void onPingResult(String url) {
        if (TextUtils.isEmpty(url) || normalize(url).equals(apiBase)) {
            return;
        }
        logger.debug("onPingResult: {} -> {}", apiBase, url);
        setupRetrofit(url);
    }

    public static void setLoggedIn(boolean isLoggedIn) {
        loggedIn = isLoggedIn;
        if (isLoggedIn) {
            loggedOtherDevice = false;
        }
    }

    /**
     * True once after a code-3 answer: the caller shows the logged-in-elsewhere notice.
     */
    public static synchronized boolean consumeLoggedOtherDevice() {
        boolean pending = loggedOtherDevice;
        loggedOtherDevice = false;
        return pending;
    }

    public static ApiEndpointServiceV2 getApiService() {
        return getInstance().apiService;
    }

    public static ApiEndpointServiceV2 getService() {
        return getApiService();
    }

    public static ApiEndpointServiceV2 getApi() {
        return getApiService();
    }

    public static ApiEndpointServiceV2 getEndpoint() {
        return getApiService();
    }

    public static ApiEndpointServiceV2 getPurchaseApi() {
        return getApiService();
    }

    /**
     * The V1 endpoints: the Google Play callback, chat mute and the friend list with deletions.
     */
    public static ApiEndpointServiceV1 getPaymentCallbackApi() {
        return getInstance().apiServiceV1;
    }

    public Call<HttpResponse<ConfirmDailyCoinsSubsResponse>> confirmDailyCoinsSubs(ConfirmDailyCoinsSubsRequest request) {
        return apiService.confirmDailyCoinsSubs(request);
    }

    public Call<HttpResponse<BaseResponse>> unlimitedCardSubscription(ConfirmDailyCoinsSubsRequest request) {
        return apiService.unlimitedCardSubscription(request);
    }

    public Call<HttpResponse<ActiveSubsResponse>> confirmVCPSubscription(SubscribeConfirmRequest request) {
        return apiService.confirmVCPSubscription(request);
    }

    public Call<HttpResponse<CreatePurchaseResponse>> createSubsPurchase(CreatePurchaseRequest request) {
        return apiService.createSubsPurchase(request);
    }

    public Call<HttpResponse<CreatePurchaseResponse>> createPurchase(CreatePurchaseRequest request) {
        return apiService.createPurchase(request);
    }

    public Call<HttpResponse<FinishPurchaseResponse>> finishTransaction(FinishPurchaseRequest request) {
        return apiService.finishTransaction(request);
    }

    public Call<HttpResponse<FinishPurchaseResponse>> finishHmsTransaction(FinishPurchaseRequest request) {
        return apiService.finishHmsTransaction(request);
    }

    public Call<HttpResponse<StartMatchResponse>> sendOnlineMatchRequest(SendOnlineMatchRequest request) {
        return apiService.sendOnlineMatchRequest(request);
    }

    public Call<HttpResponse<GetCrossConversationListResponse>> getCrossConversationList(GetCrossConversationListRequest request) {
        return apiService.getCrossConversationList(request);
    }

    public Call<HttpResponse<GetOtherInformationResponse>> getCrossUsersInfo(GetOtherInformationRequest request) {
        return apiService.getCrossUsersInfo(request);
    }

    public Call<HttpResponse<GetCrossFriendListResponse>> getCrossFriendList(GetCrossFriendListRequest request) {
        return apiService.getCrossFriendList(request);
    }

    public Call<HttpResponse<BaseResponse>> disableBackpackPrivilege(BackpackPrivilegeRequest request) {
        return apiService.disableBackpackPrivilege(request);
    }

    public Call<HttpResponse<BaseResponse>> enableBackpackPrivilege(BackpackPrivilegeRequest request) {
        return apiService.enableBackpackPrivilege(request);
    }

    /**
     * For fire-and-forget calls: the answer and any failure are only logged.
     */
    public static class IgnoreResponseCallback<T> implements Callback<T> {
        @Override
        public void onResponse(@NonNull Call<T> call, @NonNull retrofit2.Response<T> response) {
            logger.debug("ignored response {}: {}", call.request().url(), response.code());
        }

        @Override
        public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
            logger.warn("ignored failure {}", call.request().url(), t);
        }
    }

    /**
     * Sends JSON (an age appeal with its ban's auth code), and while a user is logged in turns a code-3 answer (the account logged in on
     * another device) into the logged-in-elsewhere dialog on the current screen.
     */
    private static class AppInterceptor implements Interceptor {
        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder()
                    .header("Content-Type", "application/json");
            // The age appeal's calls declare an Authorization header: it carries the ban's auth code (BanAuthHelper),
            // as the live room's client sends it.
            String auth = BanAuthHelper.getInstance().getAuthCode();
            if (chain.request().header("Authorization") != null && !TextUtils.isEmpty(auth)) {
                builder.header("Authorization", "Bearer " + auth);
            }
            Request request = builder.build();
            Response response = chain.proceed(request);
            ResponseBody body = response.body();
            if (!loggedIn || body == null) {
                return response;
            }
            MediaType contentType = body.contentType();
            String bodyStr = body.string();
            try {
                JsonObject json = JsonParser.parseString(bodyStr).getAsJsonObject();
                if (json.has("result") && json.get("result").getAsInt() == CODE_LOGGED_OTHER_DEVICE) {
                    // Once per session: the notice logs out, and answers still in flight are not
                    // reported again.
                    loggedIn = false;
                    loggedOtherDevice = true;
                    // Dialogs must be shown on the main thread, and interceptors do not run there.
                    ThreadExecutor.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            Activity activity = CCApplication.getInstance().getCurrentActivity();
                            // With no screen in front the notice waits for the next main page
                            // that appears (MainActivity.AbstractMainFragment).
                            if (activity != null && !activity.isFinishing() && consumeLoggedOtherDevice()) {
                                new LoggedOtherDeviceDialog(activity).show();
                            }
                        }
                    });
                }
            } catch (RuntimeException e) {
                // Not a JSON object (e.g. an empty body): passed on as it came.
                logger.debug("not an envelope: {}", request.url());
            }
            // the body was consumed above, so it is rebuilt from the read string
            return response.newBuilder().body(ResponseBody.create(bodyStr, contentType)).build();
        }
    }
}
