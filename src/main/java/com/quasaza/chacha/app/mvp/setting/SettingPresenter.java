/*
 * Loads settings data and carries out account actions for the settings view. onStart fetches the
 * current user, then the cache size and the app config, and each callback checks isViewDetached
 * first so nothing is pushed to a destroyed view. The loaded user is kept in currentUser, which
 * sendFeedback and logOut need; onDestroy clears it together with the view and activity
 * references.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.app.Activity;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.SettingFeedBackRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.AccountSwitchHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.CacheUtil;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingPresenter implements SettingContract.Presenter {
    private Activity activity;
    private SettingContract.View view;
    /**
     * Kept across starts and not cleared in onDestroy; showAccountEntriesIfReady needs it to be
     * non-null.
     */
    private AppConfigInformation appConfig;
    private OldUser currentUser;

    public SettingPresenter(Activity activity, SettingContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCreate() {

    }

    private void loadCacheSize() {
        CacheUtil.getInstance().fetchCacheSize(new BaseGetObjectCallback<String>() {
            @Override
            public void onFetched(String path) {
                if (isViewDetached()) {
                    return;
                }
                view.setCacheSize(path);
            }

            @Override
            public void onError(String errorCode) {
            }
        });
    }

    /**
     * True once onDestroy has set the references to null, or once the activity can no longer be
     * used.
     */
    private boolean isViewDetached() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    /**
     * Switches the account rows on only when both the config and the user are loaded; it never
     * switches them off.
     */
    private void showAccountEntriesIfReady() {
        if (isViewDetached()) {
            return;
        }

        boolean accountEntriesVisible = !isViewDetached() && appConfig != null && currentUser != null;
        if (accountEntriesVisible) {
            view.setAccountEntriesVisible(true);
        }
    }



    @Override
    public void sendFeedback(String content) {
        // Feedback is dropped silently until onStart has loaded a user.
        if (null == currentUser) {
            return;
        }
        SettingFeedBackRequest request = new SettingFeedBackRequest();
        request.setToken(currentUser.getToken());
        request.setType(7);
        request.setDesc(content);
        ApiEndpointClient.getApiService().settingFeedBack(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
            // Network failures are ignored; a successful response shows the block-success dialog,
            // unless the view was destroyed in the meantime.
            @Override
            public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                if (isViewDetached()) {
                    return;
                }
                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    view.showBlockSuccessDialog();
                }
            }
        });
    }

    @Override
    public void logOut() {
        // Analytics and the server logout call need a loaded user; the local logout and the jump
        // to the login screen run even without one. The server call's response is ignored.
        if (currentUser != null) {
            String loginMethod = currentUser.getLoginMethod();
            AnalyticsUtil.getInstance().logEventWithTwoParams("LOG_OUT", "method", loginMethod, "result", "user");
            DwhAnalyticUtil.getInstance().logEventWith2Params("LOG_OUT", "method", loginMethod, "result", "user");

            BaseRequest request = new BaseRequest();
            request.setToken(currentUser.getToken());
            ApiEndpointClient.getApiService().logOut(request).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
        }
        // The token was read above, before the local session is logged out.
        CurrentUserHelper.getInstance().logout();
        ActivityUtil.startLoginClearTask(activity);
    }

    @Override
    public void setPersonalizedAds(boolean agree) {
        // The user's choice is saved through AccountSwitchHelper, and its result is passed to a
        // callback that ignores it.
        AccountSwitchHelper.getInstance().setAdAgreementConsent(agree, new BaseSetObjectCallback.SimpleCallback<>());
    }

    @Override
    public void onDestroy() {
        activity = null;
        view = null;
        currentUser = null;
    }

    @Override
    public void onStart() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                // The user is stored even when the view is already detached; only the work after
                // the check is skipped.
                currentUser = user;
                if (isViewDetached()) {
                    return;
                }
                // The cache size is fetched while the config request is still running; either one
                // may reach the view first.
                loadCacheSize();
                AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation appConfigInformation) {
                        if (isViewDetached()) {
                            return;
                        }
                        appConfig = appConfigInformation;
                        view.setHelpCenterUrl(appConfigInformation.getFaqUrl());
                        showAccountEntriesIfReady();
                    }

                    // On a config error the rows still appear if an earlier start of this
                    // presenter loaded the config.
                    @Override
                    public void onError(String errorCode) {
                        showAccountEntriesIfReady();
                    }
                });
            }
        });
    }

    @Override
    public void onStop() {

    }
}
