/*
 * Drives the account-deletion and account-resume network calls for a DeleteAccountContract.View
 * and routes their outcomes back to it. scheduleDeleteAccount and resumeAccount each build a
 * request carrying the current user's token and enqueue it through the shared API service. On
 * success they try to log out and restart the login task; on failure they pass a message to the
 * view. onStart triggers loadCurrentUser, which caches the user in currentUser so that a
 * successful deletion can also drop that user from the login-history store. Every callback checks
 * isViewAttached before touching the view.
 */
package com.quasaza.chacha.app.mvp.account;

import android.app.Activity;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.BaseRequest;
import com.quasaza.chacha.app.data.request.ScheduleDeleteAccountRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.ScheduleDeleteAccountResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.HistoryLoginUserDaoHelper;
import com.quasaza.chacha.app.mvp.common.PresenterBase;
import com.quasaza.chacha.app.mvp.common.ViewBase;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteAccountPresenter extends PresenterBase implements DeleteAccountContract.Presenter {
    private static final Logger logger = LoggerFactory.getLogger(DeleteAccountPresenter.class);
    /**
     * The view that every callback reports to; it is also the source of the host Activity used for
     * logout.
     */
    private DeleteAccountContract.View view;
    /**
     * Filled asynchronously by loadCurrentUser and null until that fetch succeeds, in which case a
     * successful deletion skips the history cleanup.
     */
    private OldUser currentUser;

    public DeleteAccountPresenter(DeleteAccountContract.View view) {
        this.view = view;
    }

    @Override
    public ViewBase getView() {
        return view;
    }

    /**
     * Sends the reason with the current token as a scheduled-deletion request; the call is
     * asynchronous, so this returns before any view callback fires.
     */
    public void scheduleDeleteAccount(final String reason) {
        ScheduleDeleteAccountRequest request = new ScheduleDeleteAccountRequest();
        request.setReason(reason);
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        ApiEndpointClient.getApiService()
                .scheduleDeleteAccount(request)
                .enqueue(new Callback<HttpResponse<ScheduleDeleteAccountResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<ScheduleDeleteAccountResponse>> call, Throwable t) {
                if (!isViewAttached()) {
                    return;
                }
                view.onDeleteAccountFailed(t == null? null : t.getMessage());
            }

            @Override
            public void onResponse(Call<HttpResponse<ScheduleDeleteAccountResponse>> call, Response<HttpResponse<ScheduleDeleteAccountResponse>> response) {
                // Success is decided by isSuccessWithData; when it is false the response is handed
                // to onFailure with a generic message below.
                boolean isSuccess = HttpRequestUtil.isSuccessWithData(response);
                if (isSuccess) {
                    response.body().getData().getDeleteAt();
                }
                // Tracked before the attachment check, so the event is recorded for every server
                // response, success or not, even after the view has gone; transport failures that
                // reach onFailure directly are not tracked.
                StatisticUtils.create("REMOVE_ACCOUNT_REQUEST")
                        .addParam("reason", reason)
                        .track();

                if (!isViewAttached()) {
                    return;
                }
                if (isSuccess) {
                    // currentUser is still null if loadCurrentUser has not delivered yet; the
                    // history entry is then left in place.
                    if (currentUser != null) {
                        HistoryLoginUserDaoHelper.getInstance().removeUser(currentUser.getUid());
                    }
                    logoutAndFinish();
                } else {
                    // Routing through onFailure reuses its attachment check and gives
                    // onDeleteAccountFailed the message "Response error".
                    onFailure(call, new IllegalStateException("Response error"));
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start refetches the user, so currentUser reflects the user as of the latest start.
        loadCurrentUser();
    }

    /**
     * Does nothing when the view has no host Activity: logout happens only together with starting
     * the login task and finishing that Activity.
     */
    public void logoutAndFinish() {
        Activity activity = view.getHostActivity();
        if (activity != null) {
            CurrentUserHelper.getInstance().logout();
            ActivityUtil.startLoginClearTask(activity);
            activity.finish();
        }
    }

    public void loadCurrentUser() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onError() {
                logger.warn("error occurs when get current user");
            }

            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
                if (!isViewAttached()) {
                    return;
                }
                view.onUserLoaded(user);
            }
        });
    }

    /**
     * Asks the server to resume the account using only the current token; the cancel statistic at
     * the end is tracked right after enqueueing, once per call, whatever the outcome.
     */
    public void resumeAccount() {
        BaseRequest request = new BaseRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        ApiEndpointClient.getApiService()
                .resumeAccount(request)
                .enqueue(new Callback<HttpResponse<BaseResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.onResumeFailed(t == null? null : t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                        boolean isSuccess = HttpRequestUtil.isSuccess(response);
                        if (!isViewAttached()) {
                            return;
                        }
                        if (isSuccess) {
                            Activity activity = view.getHostActivity();
                            // Without a host Activity the app's current Activity is used instead;
                            // that path logs out and starts the login task but finishes nothing.
                            // If both are null, neither logout nor navigation happens, yet
                            // onResumeSuccess is still called.
                            if (activity == null) {
                                activity = CCApplication.getInstance().getCurrentActivity();
                                if (activity != null) {
                                    CurrentUserHelper.getInstance().logout();
                                    ActivityUtil.startLoginClearTask(activity);
                                }
                            } else {
                                logoutAndFinish();
                            }

                            view.onResumeSuccess();
                        } else {
                            onFailure(call, new IllegalStateException("Response error"));
                        }
                    }
                });
        StatisticUtils.create("REMOVE_ACCOUNT_CANCEL").track();
    }
}
