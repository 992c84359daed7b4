/*
 * Drives the login screen: on creation it logs out any current user and fetches the login-channel
 * config from the server. If that fails, or takes longer than 2.5 seconds, it falls back to the
 * last cached server config, then to a bundled asset, then to Facebook plus SMS. The chosen
 * channel types decide which of the Facebook, in-house phone and Google helpers are created; the
 * view's actions start those helpers, and activity results are forwarded to them. Each helper's
 * token becomes an account-login request, whose response opens registration, finishes login for an
 * existing user, or routes a ban, appeal or verification error to the view. The callbacks here
 * first check that the activity is alive and the view still attached, since onDestroy clears both.
 */
package com.quasaza.chacha.app.mvp.login;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.HistoryLoginUser;
import com.quasaza.chacha.app.data.IncompleteInfo;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.AccountLoginRequest;
import com.quasaza.chacha.app.data.request.LoginConfigRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.LoginChannel;
import com.quasaza.chacha.app.data.response.LoginConfigResponse;
import com.quasaza.chacha.app.data.response.LoginMethodsNew;
import com.quasaza.chacha.app.data.response.LoginResponse;
import com.quasaza.chacha.app.helper.BanAuthHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FacebookLoginHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.GoogleLoginHelper;
import com.quasaza.chacha.app.helper.HistoryLoginUserDaoHelper;
import com.quasaza.chacha.app.helper.login.IPhoneLoginHelper;
import com.quasaza.chacha.app.helper.login.InHouseLoginHelper;
import com.quasaza.chacha.app.helper.login.LoginType;
import com.quasaza.chacha.app.modules.login.LoginChannelHelper;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.mvp.register.RegisterGroupBActivity;
import com.quasaza.chacha.app.mvp.smsverify.common.SmsCloseEvent;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves one activity and view. The three login helpers stay null until a config is
 * applied, and only the helpers for channels in that config are created. The exception is the
 * phone helper, which the asset path creates every time.
 */
public class LoginPresenter implements LoginContract.Presenter {
    private static final Logger LOGGER = LoggerFactory.getLogger(LoginPresenter.class);

    private LoginContract.View view;
    private FacebookLoginHelper facebookLoginHelper;
    private IPhoneLoginHelper iPhoneLoginHelper;
    private BaseActivity activity;
    private GoogleLoginHelper googleLoginHelper;

    /**
     * A single reused instance, so removeCallbacks in later requests and in the response callbacks
     * cancels exactly the pending timeout. It is created lazily on the first request.
     */
    private Runnable configTimeoutRunnable;
    /**
     * Set by onConfigTimeout; once true, a late server response or failure returns without
     * applying a second config. Reset at the start of each request.
     */
    private boolean timedOut;

    LoginPresenter(BaseActivity activity, LoginContract.View view) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Maps the Facebook result onto the view and records the token outcome as cancel, failed or
     * success in both analytics pipelines. A token goes to account login as type 0.
     */
    private FacebookLoginHelper.FacebookLoginV2Callback facebookLoginCallback = new FacebookLoginHelper.FacebookLoginV2Callback() {
        @Override
        public void onCancel() {
            LOGGER.debug("onFacebookLoginCancelled");
            if (isFinishedOrDetached()) {
                return;
            }
            // A cancellation shows the Facebook error in the view, while onError below only hides
            // loading.
            view.showFacebookLoginError();
            AnalyticsUtil.getInstance().logEventWithParam("LOGIN_FB_GET_TOKEN", "result", "cancel");
            DwhAnalyticUtil.getInstance().logEventWithParam("LOGIN_FB_GET_TOKEN", "result", "cancel");
        }

        @Override
        public void onError() {
            LOGGER.debug("onFacebookLoginError");
            if (isFinishedOrDetached()) {
                return;
            }
            view.hideLoading();
            AnalyticsUtil.getInstance().logEventWithParam("LOGIN_FB_GET_TOKEN", "result", "failed");
            DwhAnalyticUtil.getInstance().logEventWithParam("LOGIN_FB_GET_TOKEN", "result", "failed");
        }

        @Override
        public void onSuccess(String token) {
            LOGGER.debug("onFacebookLoginSuccess");
            // No detachment check is needed here, because the login request checks before touching
            // the view in its own callbacks.
            loginWithToken(0, token);
            AnalyticsUtil.getInstance().logEventWithParam("LOGIN_FB_GET_TOKEN", "result", "success");
            DwhAnalyticUtil.getInstance().logEventWithParam("LOGIN_FB_GET_TOKEN", "result", "success");
        }
    };

    /**
     * A verified phone sends type 1 with phone and prefix, the only case where accountLogin copies
     * them into the request. The LoginType argument is not used.
     */
    private IPhoneLoginHelper.LoginCallback phoneLoginCallback = new IPhoneLoginHelper.LoginCallback() {
        @Override
        public void onLoginSuccess(String token, LoginType loginType, String phone, String prefix) {
            accountLogin(1, token, phone, prefix);
        }

        @Override
        public void onCancel() {
            if (isFinishedOrDetached()) {
                return;
            }
            // Cancelling phone login shows the same error view as a cancelled Facebook login.
            view.showFacebookLoginError();
        }
    };

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != facebookLoginHelper) {
            facebookLoginHelper.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
        if (null != iPhoneLoginHelper) {
            iPhoneLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
        if (null != googleLoginHelper) {
            googleLoginHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void loadLoginChannels() {
        // Starts the Facebook login flow, which needs facebookLoginHelper; that helper exists only
        // when the applied config contained the fb channel.
        facebookLoginHelper.login(activity);
    }

    @Override
    public void checkLoginStatus() {
        // Opens the SMS verification page through the phone helper.
        iPhoneLoginHelper.showSmsVerifyPage(activity);
    }

    @Override
    public void requestLogin() {
        // Starts Google sign-in; googleLoginHelper exists only when the config contained the
        // google channel.
        googleLoginHelper.signIn(activity);
    }

    @Override
    public void onCreate() {
        CurrentUserHelper.getInstance().logout();
        requestLoginConfig();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        view = null;
        activity = null;
        facebookLoginCallback = null;
        phoneLoginCallback = null;
    }

    /**
     * Keeps only the four supported types, in the fixed order google, huawei, fb, sms, whatever
     * the input order. For example, [sms, fb, line] becomes [fb, sms]. Null or empty input is
     * returned as is; otherwise a new list is built.
     */
    private List<String> filterChannelTypes(List<String> loginConfigs) {
        if (loginConfigs == null || loginConfigs.isEmpty()) {
            return loginConfigs;
        }

        List<String> supportedTypes = Arrays.asList("google", "huawei", "fb", "sms");
        List<String> resultTypes = new ArrayList<>();

        for (String supportedType : supportedTypes) {
            if (loginConfigs.contains(supportedType)) {
                resultTypes.add(supportedType);
            }
        }

        return resultTypes;
    }

    /**
     * Applies a server-format config. It creates helpers from both channel lists and prepends a
     * huawei channel to the first list when HMS is available. It then derives the filtered type
     * list that feeds both the view and the history-user query. Helpers are created before the
     * huawei entry is added, and initLoginHelpers has no case for that type.
     */
    private void applyLoginMethods(LoginMethodsNew loginMethodsNew) {
        LOGGER.debug("LoginMethodsNew: {}", loginMethodsNew);

        initLoginHelpers(loginMethodsNew.getFirst());
        initLoginHelpers(loginMethodsNew.getMore());
        LoginChannelHelper loginChannelHelper = LoginChannelHelper.INSTANCE;
        if (loginChannelHelper.isHmsAvailable()) {
            loginChannelHelper.setLoginChannelListener(loginChannelListener);
            loginMethodsNew.getFirst().add(0, new LoginChannel("huawei", false));
        }

        List<String> channelTypes = collectChannelTypes(loginMethodsNew);
        channelTypes = filterChannelTypes(channelTypes);

        // The history query uses the filtered types, so users of unsupported channels are not
        // offered.
        List<HistoryLoginUser> historyLoginUserList = loadHistoryUsers(channelTypes);

        if (isFinishedOrDetached()) {
            return;
        }

        view.showLoginChannels(loginMethodsNew.getFirst(), loginMethodsNew.getMore(), historyLoginUserList, channelTypes);
    }

    /**
     * Applies a plain type list from the asset or the hard-coded default. The phone helper is
     * created unconditionally, unlike on the server path. The list is changed in place when huawei
     * is added, so callers must pass a mutable list.
     */
    private void onLoginConfigLoaded(List<String> loginConfigs) {
        LOGGER.debug("onLoginConfigLoaded:{}", loginConfigs);
        iPhoneLoginHelper = new InHouseLoginHelper(phoneLoginCallback);

        if (loginConfigs.contains("fb")) {
            facebookLoginHelper = new FacebookLoginHelper(facebookLoginCallback);
        }

        if (loginConfigs.contains("google")) {
            googleLoginHelper = new GoogleLoginHelper(activity, googleLoginCallback);
        }
        LoginChannelHelper loginChannelHelper = LoginChannelHelper.INSTANCE;
        if (loginChannelHelper.isHmsAvailable()) {
            loginChannelHelper.setLoginChannelListener(loginChannelListener);
            // Inserted at index 0, but filterChannelTypes then reorders it. For example, [huawei,
            // fb, google] becomes [google, huawei, fb].
            loginConfigs.add(0, "huawei");
        }

        loginConfigs = filterChannelTypes(loginConfigs);

        List<HistoryLoginUser> historyLoginUserList = loadHistoryUsers(loginConfigs);

        if (isFinishedOrDetached()) {
            return;
        }

        // Unlike applyLoginMethods, this path gives the view only the type list and history users,
        // with no per-channel first/more layout.
        view.showHistoryUsers(loginConfigs, historyLoginUserList);
    }

    /**
     * Registered with the Huawei channel helper whenever HMS is available; it overrides no
     * methods.
     */
    private final LoginChannelHelper.LoginChannelListener loginChannelListener = new LoginChannelHelper.LoginChannelListener() {
    };

    /**
     * Finishes login for an existing user. It tracks the login and stores the user through
     * CurrentUserHelper. Once the user is set, it sends an account pending deletion to the
     * deletion page, or otherwise shows the logged-in state.
     */
    private void onLoginSuccess(@NonNull LoginResponse loginResponse, int type) {
        OldUser user = loginResponse.getCurrentUser();
        StatisticUtils.trackSignupLogin(user, type);
        CurrentUserHelper.getInstance().login(user, false, new BaseSetObjectCallback.SimpleCallback<>());
        CurrentUserHelper.getInstance().set(user, loginResponse.getAppInformations(), new BaseSetObjectCallback<OldUser>() {
            @Override
            public void onFinished(OldUser user) {
                if (isFinishedOrDetached()) {
                    return;
                }
                // Pushes the agreement check seven days ahead: the current time in seconds plus
                // 604800.
                SharedPrefUtils.getInstance().putLong("LAST_AGREEMENT_UPDATE_TIME", TimeUtil.getCurrentTimeSeconds() + TimeUnit.DAYS.toSeconds(7L));
                CurrentUserHelper.getInstance().refreshCommonProperties(user.getToken(), user.getUid());
                long deleteAt = loginResponse.getGetCurrentUserResponse().getDeleteAt();
                // A positive deleteAt marks the account as pending deletion. The token and uid are
                // still written to shared preferences before the deletion page opens and this
                // activity finishes.
                if (deleteAt > 0) {
                    CurrentUserHelper.getInstance().setLoginInfoToSharedPreference(user.getToken(), user.getUid());
                    ActivityUtil.openAccountDeletionPage(activity, deleteAt);
                    activity.finish();
                } else {
                    // The deep-link source that was attached to the login request is cleared only
                    // on this path; the deletion path leaves it stored.
                    SharedPrefUtils.getInstance().remove("DEEP_LINK_SOURCE");
                    view.showOldUserLogin(user);
                    StatisticUtils.trackEvent("SIGNUP_LOGIN", "HOLLA_tp", "Play Store");
                }
            }

            @Override
            public void onError(String error) {
                if (isFinishedOrDetached()) {
                    return;
                }
                view.hideLoading();
            }
        });
    }

    /**
     * Reads the bundled login_config.json whole, joining lines with no separator. The JSON stays
     * valid only as long as no string value spans a line break. The content is logged only in
     * debug builds.
     */
    private String readLocalConfigFile() throws IOException {
        AssetManager assetManager = CCApplication.getInstance().getAssets();
        InputStream configStream = null;
        try {
            configStream = assetManager.open("login_config.json");
        } catch (IOException e) {
            e.printStackTrace();
        }
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(configStream))) {
            String text;
            while ((text = reader.readLine()) != null) {
                builder.append(text);
            }
        }
        if (BuildConfig.DEBUG) {
            LOGGER.debug("readConfig: text = {}" , builder.toString());
        }
        return builder.toString();
    }

    /**
     * Asks the server for login channels by locale, SIM country and stored tmp id, racing the
     * request against a 2.5 second timeout. Whichever finishes first wins: the timeout sets
     * timedOut and loads the fallback. Either network callback removes the pending timeout, then
     * returns if the flag is already set.
     */
    private void requestLoginConfig() {
        timedOut = false;
        // A runnable left from an earlier request is removed so it cannot fire during this one.
        if (configTimeoutRunnable != null) {
            MainHandlerUtil.getMainHandler().removeCallbacks(configTimeoutRunnable);
        } else {
            configTimeoutRunnable = this::onConfigTimeout;
        }

        LoginConfigRequest configRequest = new LoginConfigRequest();
        configRequest.setLocaleCode(DeviceUtil.getCountryCode());
        configRequest.setSimCode(DeviceUtil.getSimCountryIso());
        // Sends back the tmp id saved from the previous successful config response.
        configRequest.setTmpId(SharedPrefUtils.getInstance().getString("LOGIN_TYPE_TMP_ID"));

        ApiEndpointClient.getApiService().getLoginConfig(configRequest).enqueue(new Callback<HttpResponse<LoginConfigResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<LoginConfigResponse>> call, Throwable t) {
                // The timeout is cancelled before the flag is checked, so it cannot fire after
                // this callback has already chosen a config.
                if (configTimeoutRunnable != null) {
                    MainHandlerUtil.getMainHandler().removeCallbacks(configTimeoutRunnable);
                }
                if (timedOut) {
                    return;
                }
                // A network failure falls back to the cached or bundled config.
                loadLocalConfig();
            }

            @Override
            public void onResponse(Call<HttpResponse<LoginConfigResponse>> call, Response<HttpResponse<LoginConfigResponse>> response) {
                if (configTimeoutRunnable != null) {
                    MainHandlerUtil.getMainHandler().removeCallbacks(configTimeoutRunnable);
                }
                if (timedOut) {
                    return;
                }
                if (HttpRequestUtil.isSuccess(response)) {
                    LoginConfigResponse loginConfigResponse = response.body().getData();
                    // Stores the tmp id for the next config request.
                    SharedPrefUtils.getInstance().putString("LOGIN_TYPE_TMP_ID", loginConfigResponse.getTmpId());
                    // The config is cached before it is applied, so the serialized methods do not
                    // include the "huawei" entry that applyLoginMethods may insert into getFirst().
                    SharedPrefUtils.getInstance().putString("LOGIN_CHANNEL_NET_CACHE", GsonConverter.toJson(loginConfigResponse.getMethodsNew()));
                    applyLoginMethods(loginConfigResponse.getMethodsNew());
                } else {
                    // A non-success HTTP result is handled the same way as a network failure.
                    loadLocalConfig();
                }
            }
        });

        // fall back to the cached or bundled config if the request takes too long
        MainHandlerUtil.postDelayed(configTimeoutRunnable, 2500L);
    }

    /**
     * Token-only login used by Facebook (type 0) and Google (type 2), with no phone fields.
     */
    private void loginWithToken(int accountType, String token) {
        accountLogin(accountType, token, null, null);
    }

    /**
     * Sends the account-login request with any stored deep-link source attached. The response
     * branches are tested in a fixed order, so a response that matches several checks takes the
     * first.
     */
    private void accountLogin(int accountType, String loginToken, String phone, String prefix) {
        AccountLoginRequest loginRequest = new AccountLoginRequest();
        loginRequest.setType(accountType);
        String code = SharedPrefUtils.getInstance().getString("DEEP_LINK_SOURCE");
        if (!TextUtils.isEmpty(code)) {
            loginRequest.setDeepLinkSource(code);
        }

        loginRequest.setLoginToken(loginToken);
        if (accountType == 1) {
            loginRequest.setPhone(phone);
            loginRequest.setPrefix(prefix);
        }

        ApiEndpointClient.getApiService().accountLogin(loginRequest).enqueue(new Callback<HttpResponse<LoginResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<LoginResponse>> call, Throwable t) {
                LOGGER.warn("accountLogin failed", t);
                if (isFinishedOrDetached()) {
                    return;
                }
                view.hideLoading();
            }

            @Override
            public void onResponse(Call<HttpResponse<LoginResponse>> call, Response<HttpResponse<LoginResponse>> response) {
                LOGGER.debug("accountLogin success");
                if (isFinishedOrDetached()) {
                    return;
                }

                // Analytics events carried by the response are cached for every outcome, before
                // branching.
                StatisticUtils.cacheAnalyticsEvents(response);

                if (HttpRequestUtil.isSuccess(response)) {
                    // A successful login clears both stored ban flags.
                    SharedPrefUtils.getInstance().putBoolean("DEVICE_BAN", false);
                    SharedPrefUtils.getInstance().putBoolean("AGE_BAN", false);
                    LoginResponse loginResponse = response.body().getData();
                    // New registrations go to the register screen. Existing users finish login,
                    // and an SmsCloseEvent is posted.
                    if (loginResponse.isNewRegistration()) {
                        navigateToRegister(loginResponse, accountType);
                        // Tracked here only for a new registration; an existing user's login is
                        // tracked in onLoginSuccess.
                        StatisticUtils.trackEvent("SIGNUP_LOGIN", "HOLLA_tp", "Play Store");
                    } else {
                        onLoginSuccess(loginResponse, accountType);
                        SmsCloseEvent.Companion.post(true);
                    }
                } else if (HttpRequestUtil.hasErrorCode(response, 76)) {
                    LoginResponse loginResponse = response.body().getData();
                    if (loginResponse != null) {
                        if (loginResponse.getAppealStatus() == 0) {
                            view.showLoginSuccess(loginResponse.getExtra(), loginResponse.getUnionUid());
                        } else if (loginResponse.getAppealStatus() == 1) {
                            view.hideLoading();
                            ToastUtils.showToast(ResourceUtil.getString(R.string.appeal_reviewing));
                        } else {
                            view.showPhoneLogin(loginResponse.getMsg(), loginResponse.getExtra());
                        }
                    }
                } else if (HttpRequestUtil.hasErrorCode(response, 61)) {
                    LoginResponse loginResponse = response.body().getData();
                    if (loginResponse != null) {
                        view.showVerifyError(loginResponse.getWaringText(), loginResponse.getUnlockRemain());
                    }
                } else if (HttpRequestUtil.isRateLimited(response)) {
                    view.showLoginError();
                } else if (HttpRequestUtil.isUserBlocked(response)) {
                    LoginResponse loginResponse = response.body().getData();
                    view.showCountdown(loginResponse.getBlockDays());
                } else if (HttpRequestUtil.isDeviceBanned(response)) {
                    view.showLoading();
                } else if (HttpRequestUtil.isAgeBanned(response)) {
                    LoginResponse loginResponse = response.body().getData();
                    if (loginResponse != null) {
                        if (loginResponse.getAgeBanned() == 1) {
                            BanAuthHelper.getInstance().setAuthCode(loginResponse.getAuth());
                            if (loginResponse.getAgeAppealStatus() == 0) {
                                view.showBannedUntil(loginResponse.getUnionUid());
                            } else if (loginResponse.getAgeAppealStatus() == 1) {
                                view.hideLoading();
                                ToastUtils.showToast(ResourceUtil.getString(R.string.appeal_reviewing));
                            } else if (loginResponse.getAgeAppealStatus() == 3) {
                                view.hideLoading();
                                ToastUtils.showToast(ResourceUtil.getString(R.string.appeal_verify_failed));
                            }
                        }
                    }
                } else if (HttpRequestUtil.hasErrorCode(response, 20001)) {
                    ToastUtils.showToast(ResourceUtil.getString(R.string.mask_show_content));
                    view.hideLoading();
                } else {
                    LoginFailEvent.reportLoginFailure(response, accountType);
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Opens registration with the register token and login type as extras; for types 0 and 6 the
     * partial profile from the response is added too. The token and type are also written to
     * static fields on the register activity, then this activity finishes. A null response does
     * nothing.
     */
    private void navigateToRegister(LoginResponse loginResponse, int loginType) {
        if (loginResponse == null) {
            return;
        }
        Intent intent = new Intent(activity, RegisterGroupBActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("ACCESS_TOKEN", loginResponse.getRegisterToken());
        bundle.putInt("LOGIN_TYPE", loginType);
        intent.putExtras(bundle);
        if (0 == loginType || 6 == loginType) {
            IncompleteInfo incompleteInfo = new IncompleteInfo();
            incompleteInfo.setBirthday(loginResponse.getBirthday());
            incompleteInfo.setFirstName(loginResponse.getFirstName());
            incompleteInfo.setGender(loginResponse.getGender());
            incompleteInfo.setMiniAvatar(loginResponse.getMiniAvatar());
            incompleteInfo.setAge(loginResponse.getAge());
            intent.putExtra("IncompleteInfo", incompleteInfo);
        }
        saveRegisterToken(loginResponse.getRegisterToken(), loginType);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * True once the activity is finished or onDestroy has cleared the view. The callbacks here
     * check it before touching the view.
     */
    private boolean isFinishedOrDetached() {
        return ActivityUtil.isActivityFinished(activity) || view == null;
    }

    /**
     * Gathers the distinct types from both channel lists, skipping null or empty lists, and
     * returns null for a null config. HashSet order is unspecified, so the reversed list has no
     * defined order; filterChannelTypes imposes the fixed order afterwards.
     */
    private List<String> collectChannelTypes(LoginMethodsNew loginMethodsNew) {
        if (loginMethodsNew == null) {
            return null;
        }
        Set<String> typeSet = new HashSet<>();
        if (loginMethodsNew.getFirst() != null && !loginMethodsNew.getFirst().isEmpty()) {
            for (LoginChannel channel2 : loginMethodsNew.getFirst()) {
                typeSet.add(channel2.getType());
            }
        }
        if (loginMethodsNew.getMore() != null && !loginMethodsNew.getMore().isEmpty()) {
            for (LoginChannel channel2 : loginMethodsNew.getMore()) {
                typeSet.add(channel2.getType());
            }
        }
        ArrayList<String> channelTypes = new ArrayList<>(typeSet);
        Collections.reverse(channelTypes);
        return channelTypes;
    }

    /**
     * Publishes the register token and type through static fields on RegisterGroupBActivity
     * alongside the intent extras. A null token is recorded to Crashlytics as a non-fatal
     * exception naming the type, but is still stored.
     */
    private void saveRegisterToken(String token, int tokenType) {
        if (token == null) {
            String exceptionMessage = "TokenType = " + tokenType + ", token = " + (token != null ? token.hashCode() : "null");
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException(exceptionMessage));
        }
        RegisterGroupBActivity.static_accessToken = token;
        RegisterGroupBActivity.static_loginType = tokenType;
    }

    /**
     * Returns up to the remote-config maximum of recent users whose login type matches one of the
     * channels. Returns null when there are no channels or the query throws.
     */
    private List<HistoryLoginUser> loadHistoryUsers(List<String> channelTypes) {
        if (channelTypes == null || channelTypes.isEmpty()) {
            return null;
        }
        FirebaseRemoteConfigHelper firebaseRemoteConfigHelper = FirebaseRemoteConfigHelper.getInstance();
        int HISTORY_MAX_NUM = firebaseRemoteConfigHelper.getHistoryLoginUserMaxNum();
        Set<Integer> loginTypeSet = toLoginTypes(channelTypes);

        List<HistoryLoginUser> historyLoginUserList = null;
        try {
            historyLoginUserList = HistoryLoginUserDaoHelper.getInstance().queryRecentUsersByLoginType(loginTypeSet, HISTORY_MAX_NUM);
        } catch (Exception ex) {
            LOGGER.error(ex.getLocalizedMessage());
        }
        return historyLoginUserList;
    }

    /**
     * Fallback chain: the cached server config is used if it applies. Otherwise the asset map is
     * looked up by country code, then by OTHERS, and finally fb plus sms is used. For example, a
     * country missing from the asset with no OTHERS key gives [fb, sms].
     */
    private void loadLocalConfig() {
        if (loadNetCacheConfig()) {
            return;
        }
        LOGGER.debug("getLocalConfig");

        String text;
        HashMap<String, List<String>> configs = null;
        List<String> loginConfigs = null;
        try {
            text = readLocalConfigFile();
            configs = (HashMap<String, List<String>>) GsonConverter.fromJsonByType(text, new TypeToken<HashMap<String, List<String>>>() {
            }.getType());
            if (configs != null) {
                loginConfigs = configs.get(DeviceUtil.getCountryCode());
                if (loginConfigs == null) {
                    loginConfigs = configs.get("OTHERS");
                }
            }
            LOGGER.debug("getLocalConfig :{}", loginConfigs);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (loginConfigs == null || loginConfigs.isEmpty()) {
            // Wrapped in an ArrayList because onLoginConfigLoaded may insert huawei at index 0,
            // which the fixed-size list from Arrays.asList would reject.
            loginConfigs = new ArrayList<>(Arrays.asList("fb", "sms"));
        }

        onLoginConfigLoaded(loginConfigs);
    }

    /**
     * Returns true only if the cached server methods parse and are applied. An empty cache, a null
     * parse or any exception, including one thrown while applying, returns false so the asset path
     * runs.
     */
    private boolean loadNetCacheConfig() {
        String configs = SharedPrefUtils.getInstance().getString("LOGIN_CHANNEL_NET_CACHE");
        if (configs == null || TextUtils.isEmpty(configs)) {
            return false;
        }
        try {
            LoginMethodsNew loginMethodsNew = GsonConverter.fromJson(configs, LoginMethodsNew.class);
            if (loginMethodsNew == null) {
                return false;
            }
            applyLoginMethods(loginMethodsNew);
            return true;
        } catch (Exception ex) {
            LOGGER.debug("getNetCacheConfig error= {}", ex.getLocalizedMessage());
            return false;
        }

    }

    @NonNull
    private Set<Integer> toLoginTypes(List<String> channelTypes) {
        Set<Integer> loginTypeSet = new HashSet<>();
        if (!channelTypes.isEmpty()) {
            for (String channelType : channelTypes) {
                if (channelType.contains("fb")) {
                    loginTypeSet.add(LoginType.facebook.getType());
                } else if (channelType.contains("sms")) {
                    loginTypeSet.add(LoginType.inHouse.getType());
                } else if (channelType.contains("google")) {
                    loginTypeSet.add(LoginType.Google.getType());
                } else if (channelType.contains("huawei")) {
                    loginTypeSet.add(LoginType.huawei.getType());
                } else {
                    loginTypeSet.add(LoginType.nullData.getType());
                }
            }
        }
        return loginTypeSet;
    }

    /**
     * Creates a helper for each fb, sms or google channel and skips other types such as huawei. A
     * type listed twice replaces its helper with a fresh instance.
     */
    private void initLoginHelpers(List<LoginChannel> channelList) {
        for (LoginChannel channel : channelList) {
            String channelType = channel.getType();
            switch (channelType) {
                case "fb":
                    facebookLoginHelper = new FacebookLoginHelper(facebookLoginCallback);
                    break;
                case "sms":
                    iPhoneLoginHelper = new InHouseLoginHelper(phoneLoginCallback);
                    break;
                case "google":
                    googleLoginHelper = new GoogleLoginHelper(activity, googleLoginCallback);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs on the main handler after 2.5 seconds if neither network callback removed it. The flag
     * then makes any later response return without applying.
     */
    private void onConfigTimeout() {
        timedOut = true;
        loadLocalConfig();
    }

    /**
     * A Google token goes to account login as type 2. A failure records its reason in both
     * analytics pipelines and hides loading.
     */
    private final GoogleLoginHelper.GoogleLoginCallback googleLoginCallback = new GoogleLoginHelper.GoogleLoginCallback() {
        @Override
        public void onSuccess(String idToken) {
            loginWithToken(2, idToken);
            AnalyticsUtil.getInstance().logEventWithParam("LOGIN_GOOGLE_TOKEN", "result", "success");
            DwhAnalyticUtil.getInstance().logEventWithParam("LOGIN_GOOGLE_TOKEN", "result", "success");
        }

        @Override
        public void onError(String reason) {
            AnalyticsUtil.getInstance().logEventWithParams("LOGIN_GOOGLE_TOKEN", "result", "failed", "failed_reason", reason);
            DwhAnalyticUtil.getInstance().logEventWithParams("LOGIN_GOOGLE_TOKEN", "result", "failed", "failed_reason", reason);
            if (isFinishedOrDetached()) {
                return;
            }
            view.hideLoading();
        }
    };
}
