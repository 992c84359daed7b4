/*
 * Fetches the app-level information from the server in one request and returns it as a map of
 * named AppInformation records, each holding a JSON string. getAppInformations builds the request
 * from the user's token, device details and any pending deep-link values saved in shared
 * preferences, then enqueues it. On success the response parts are converted to typed objects and
 * serialized back to JSON under fixed keys. Analytics headers and the screen-clear delay are
 * applied before onLoaded. The notice, version and user-feature getters only log a warning and
 * report not available; the remaining setters and getters are empty and never call back.
 */
package com.quasaza.chacha.app.data.source.remote;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppInformation;
import com.quasaza.chacha.app.data.AppNoticeInformation;
import com.quasaza.chacha.app.data.AppPornConfig;
import com.quasaza.chacha.app.data.AppUserStateInformation;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.GetAppInfoRequest;
import com.quasaza.chacha.app.data.response.GetAppConfigResponse;
import com.quasaza.chacha.app.data.response.GetAppInfoResponse;
import com.quasaza.chacha.app.data.response.GetAppInfoWrapperResponse;
import com.quasaza.chacha.app.data.response.GetAppNoticeInfoResponse;
import com.quasaza.chacha.app.data.response.GetAppVersionInfoResponse;
import com.quasaza.chacha.app.data.response.GetPornConfigResponse;
import com.quasaza.chacha.app.data.response.GetUserFeatureResponse;
import com.quasaza.chacha.app.data.response.GetUserStateResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.AppInformationDataSource;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.RangersAppLogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppInformationRemoteDataSource implements AppInformationDataSource {

    private static final Logger logger = LoggerFactory.getLogger(AppInformationRemoteDataSource.class);

    /**
     * Empty body: the callback is never invoked, so config data reaches callers of this class only
     * through getAppInformations.
     */
    @Override
    public void getAppConfigInformation(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<AppConfigInformation> callback) {

    }

    @Override
    public void getAppInformations(@NonNull OldUser currentUser, final BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>> callback) {
        // Besides the token, the request carries the language, a fixed app version string, the
        // device id, model name and time zone.
        GetAppInfoRequest request = new GetAppInfoRequest();
        request.setToken(currentUser.getToken());
        request.setLanguage(DeviceUtil.getAppLanguage());
        request.setAppVersion("9.13.0");
        request.setDeviceId(DeviceUtil.getDeviceId());
        request.setPhoneModelName(DeviceUtil.getDeviceModel());
        request.setTimezone(TimeUtil.getTimeZone());

        // Each deep-link value is sent only when non-empty. The values stay in shared preferences
        // until a successful response removes them, so a failed request sends them again on the
        // next call.
        String source = SharedPrefUtils.getInstance().getString("DEEP_LINK_SOURCE");
        if (!TextUtils.isEmpty(source)){
            request.setDeepLinkSource(source);
        }
        String PAsource = SharedPrefUtils.getInstance().getString("DEEP_LINK_PA_SOURCE");
        if (!TextUtils.isEmpty(PAsource)){
            request.setPaSource(PAsource);
        }
        request.setDownloadSource("Play Store");

        String campaign = SharedPrefUtils.getInstance().getString("DEEP_LINK_CAMPAIGN");
        if (!TextUtils.isEmpty(campaign)){
            request.setPaCampaign(campaign);
        }

        // enqueue runs the call asynchronously, so this method returns before either callback
        // method runs; on Android, Retrofit delivers the result on the main thread by default.
        ApiEndpointClient.getService().getAppInformations(request).enqueue(new Callback<HttpResponse<GetAppInfoWrapperResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetAppInfoWrapperResponse>> call, Throwable t) {
                // A network or parsing failure gives onDataNotAvailable and passes on no error
                // detail.
                logger.warn("can not get appinformation from remote data source");
                callback.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetAppInfoWrapperResponse>> call, Response<HttpResponse<GetAppInfoWrapperResponse>> response) {
                // Any response that HttpRequestUtil.isSuccessful rejects goes to
                // onDataNotAvailable below.
                if(HttpRequestUtil.isSuccessful(response)){
                    GetAppInfoResponse getAppInfoResponse = response.body().getData().getGetAppInfoResponse();
                    Map<String,AppInformation> map = new HashMap<>();
                    //data convertor
                    AppConfigInformation appConfigInformation = GetAppConfigResponse.convert(getAppInfoResponse.getGetAppConfigResponse());
                    AppVersionInformation appVersionInformation = GetAppVersionInfoResponse.convert(getAppInfoResponse.getGetAppVersionInfoResponse());
                    AppNoticeInformation appNoticeInformation = GetAppNoticeInfoResponse.convert(getAppInfoResponse.getGetAppNoticeInfoResponse());
                    AppUserStateInformation appUserStateInformation = GetUserStateResponse.convert(getAppInfoResponse.getGetUserStateResponse());
                    AppPornConfig appPornConfig = GetPornConfigResponse.convert(getAppInfoResponse.getGetPornConfigResponse());

                    // Each entry's key matches its AppInformation name, and its payload is the
                    // Gson JSON of the converted object, so readers must deserialize according to
                    // the key. The event and user-feature entries skip conversion and serialize
                    // the raw response objects directly.
                    map.put("APP_CONFIG", new AppInformation("APP_CONFIG", GsonConverter.toJson(appConfigInformation)));
                    map.put("APP_NOTICE", new AppInformation("APP_NOTICE", GsonConverter.toJson(appNoticeInformation)));
                    map.put("APP_VERSION", new AppInformation("APP_VERSION", GsonConverter.toJson(appVersionInformation)));
                    map.put("APP_USER_STATES", new AppInformation("APP_USER_STATES", GsonConverter.toJson(appUserStateInformation)));
                    map.put("PORN_CONFIG", new AppInformation("PORN_CONFIG", GsonConverter.toJson(appPornConfig)));
                    map.put("APP_EVENT", new AppInformation("APP_EVENT", GsonConverter.toJson(getAppInfoResponse.getAppInfoEventResponse())));
                    map.put("APP_USER_FEATURE", new AppInformation("APP_USER_FEATURE", GsonConverter.toJson(getAppInfoResponse.getGetUserFeatureResponse())));

                    // Deep-link values are cleared only after a successful response, so each one
                    // is reported until the server has accepted it.
                    SharedPrefUtils.getInstance().remove("DEEP_LINK_SOURCE");
                    SharedPrefUtils.getInstance().remove("DEEP_LINK_PA_SOURCE");
                    SharedPrefUtils.getInstance().remove("DEEP_LINK_CAMPAIGN");
                    // These analytics headers are read from the converted config, so
                    // appConfigInformation must be non-null at this point.
                    RangersAppLogUtil.getInstance().setHeader("swipe_tab_show", String.valueOf(appConfigInformation.isEnableSwapTab()));
                    RangersAppLogUtil.getInstance().setHeader("beauty_btn", String.valueOf(appConfigInformation.isEnableFUFilter()));
                    RangersAppLogUtil.getInstance().setHeader("model_type", String.valueOf(appConfigInformation.getUserMode()));
                    // The shared helper's clear-screen delay is updated before the caller is
                    // notified, so code run from onLoaded already sees the new value.
                    SlideClearConditionHelper.getInstance().setDelay(appConfigInformation.getRvcClearScreenDuration());
                    // Every path into this branch puts seven distinct keys into the map before it
                    // is handed over.
                    callback.onLoaded(map);
                }else {
                    callback.onDataNotAvailable();
                }
            }
        });
    }

    @Override
    public void getAppNoticeInformation(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<AppNoticeInformation> callback) {
        logger.warn("don't support this function, please call getAppInformations()");
        callback.onDataNotAvailable();
    }

    @Override
    public void getAppVersionInformation(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<AppVersionInformation> callback) {
        logger.warn("don't support this function, please call getAppInformations()");
        callback.onDataNotAvailable();
    }

    @Override
    public void getAppUserStatesInformation(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<AppUserStateInformation> callback) {

    }

    @Override
    public void getAppUserFeatureInformation(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<GetUserFeatureResponse> callback) {
        logger.warn("don't support this function, please call getAppInformations()");
        callback.onDataNotAvailable();
    }

    @Override
    public void setAppInformation(@NonNull OldUser currentUser, AppInformation appInformation, BaseDataSource.SetDataSourceCallback<AppInformation> callback) {

    }

    @Override
    public void setAppInformations(@NonNull OldUser currentUser, List<AppInformation> appInformations, BaseDataSource.SetDataSourceCallback<List<AppInformation>> callback) {

    }

    @Override
    public void refresh() {

    }
}
