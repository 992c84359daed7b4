/*
 * Decides where the welcome screen goes each time it starts. It clears notifications and asks the
 * backend whether this device is blocked. A successful check always ends in showBlockedDays with
 * the returned count. A failed or unsuccessful request falls back to restoring the locally saved
 * user. That fallback reads the saved user id, fetches the user, logs them in, and ends in either
 * showLoggedInUser or showLogin. Each asynchronous callback that touches the view first checks
 * that the activity and view are still there, because onDestroy nulls them.
 */
package com.quasaza.chacha.app.mvp.welcome;

import android.app.Activity;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.DeviceAgeCheckRequest;
import com.quasaza.chacha.app.data.response.DeviceAgeCheckResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.NotificationUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomePresenter implements WelcomeContract.Presenter {
    private static final Logger logger = LoggerFactory.getLogger(WelcomePresenter.class);

    private WelcomeContract.View view;

    private Activity activity;

    public WelcomePresenter(WelcomeContract.View view,
                            Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        view = null;
        activity = null;
    }

    @Override
    public void onStart() {
        NotificationUtil.clearNotifications();
        // Runs on every onStart, so returning to the screen repeats the whole check-and-login
        // chain.
        checkDeviceAge();
    }

    @Override
    public void onStop() {

    }

    private void checkLocalUser() {
        if (isDetached()) {
            return;
        }

        long localUserId = CurrentUserHelper.getInstance().getCurrentUserIdFromSharedPreference();
        // An id of 0 means no user is saved, so the screen goes straight to login without a
        // network call.
        if (localUserId == 0) {
            view.showLogin();
            return;
        }

        // Fetch errors and a need-login result both end on the login screen.
        CurrentUserHelper.getInstance().get(localUserId, new GetCurrentUser() {
            @Override
            public void onFetched(OldUser user) {
                // Login starts even if the screen has gone. Only its completion callbacks check
                // whether the view still exists.
                loginUser(user);
            }

            @Override
            public void onError() {
                if (isViewOrActivityGone()) return;
                view.showLogin();
            }

            @Override
            public void onNeedLogin() {
                if (isViewOrActivityGone()) return;
                view.showLogin();
            }
        });
    }

    private void loginUser(final OldUser user) {
        CurrentUserHelper.getInstance().login(user, true, new BaseSetObjectCallback<Boolean>() {
            @Override
            public void onFinished(Boolean object) {
                if (isViewOrActivityGone()) return;
                view.showLoggedInUser(user);
            }

            @Override
            public void onError(String errorMessage) {
                if (isViewOrActivityGone()) return;
                view.showLogin();
            }
        });
    }

    private boolean isViewOrActivityGone() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    public boolean isDetached() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    public void checkDeviceAge() {
        DeviceAgeCheckRequest request = new DeviceAgeCheckRequest();
        request.setDeviceId(DeviceUtil.getDeviceId());
        ApiEndpointClient.getApiService().deviceAgeCheck(request).enqueue(new Callback<HttpResponse<DeviceAgeCheckResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<DeviceAgeCheckResponse>> call, Response<HttpResponse<DeviceAgeCheckResponse>> response) {
                // The block count is shown only for a successful response. Any other HTTP outcome
                // is handled like a network failure and falls through to the local user check.
                if (HttpRequestUtil.isResponseSuccessful(response)) {
                    if (isDetached()) {
                        return;
                    }
                    final DeviceAgeCheckResponse deviceAgeCheckResponse = response.body().getData();
                    // Shown whatever the count is, including zero, and in that case the local user
                    // check does not run.
                    view.showBlockedDays(deviceAgeCheckResponse.getBlockDays());
                } else {
                    checkLocalUser();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<DeviceAgeCheckResponse>> call, Throwable t) {
                // checkLocalUser does its own detached check, so none is needed here.
                checkLocalUser();
            }
        });
    }
}
