/*
 * Syncs one profile field of the current user from Facebook. The constructor fetches the current
 * user in the background; startSync answers "no user" until that fetch has filled it in. Otherwise
 * startSync logs in with Facebook on the view's host activity. A successful login leads to
 * requestSync, which checks the Facebook id, posts the sync request, stores the returned user and
 * reports success or an event code. The result callbacks check isViewActive before reporting to
 * the view, and onDestroy clears the view.
 */
package com.quasaza.chacha.app.mvp.chatmessage.updateinfo;

import android.content.Intent;
import android.text.TextUtils;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.SyncWithFacebookRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.MyInformationResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FacebookLoginHelper;
import com.quasaza.chacha.app.mvp.common.PresenterBase;
import com.quasaza.chacha.app.mvp.common.ViewBase;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.facebook.AccessToken;
import com.facebook.FacebookAuthorizationException;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SyncInfoPresenter extends PresenterBase implements UpdateInfoContract.Presenter {

    private static final Logger logger = LoggerFactory.getLogger(SyncInfoPresenter.class);

    private UpdateInfoContract.View view;
    /**
     * Stays null until the constructor's fetch calls back, and for good if the fetch fails;
     * startSync checks it.
     */
    private OldUser currentUser;
    /**
     * Built anew by each startSync and kept so handleActivityResult can hand the login activity
     * result to its callback manager.
     */
    private FacebookLoginHelper facebookLoginHelper;

    public SyncInfoPresenter(UpdateInfoContract.View view) {
        this.view = view;
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onError() {
                logger.warn("error occurs when get current user");
            }

            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
            }
        });
    }

    private void requestSync(String facebookToken, String socialId) {
        if (!isViewActive()) return;
        // An account already linked to Facebook must log in with the same id: a stored id "A" with
        // a login id "B" stops with the mismatch event. An empty stored id lets any account
        // through.
        if (!TextUtils.isEmpty(currentUser.getFacebookId()) && !currentUser.getFacebookId().equals(socialId)) {
            view.onSyncEvent("facebook id not match error");
            return;
        }
        SyncWithFacebookRequest request = new SyncWithFacebookRequest();
        // The request carries the app token, the Facebook token and the field named by the view's
        // sync type.
        request.setToken(currentUser.getToken());
        request.setFacebookToken(facebookToken);
        final String syncType = view.getSyncType();
        request.addField(syncType);

        ApiEndpointClient.getApiService().syncWithFacebook(request).enqueue(new Callback<HttpResponse<MyInformationResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<MyInformationResponse>> call, Response<HttpResponse<MyInformationResponse>> response) {
                boolean validResult = HttpRequestUtil.isSuccessful(response);
                OldUser oldUser = null;

                if (validResult) {
                    try {
                        // A null anywhere in this chain is caught and leaves oldUser null, which
                        // counts as a failure below.
                        oldUser = response.body().getData().getGetCurrentUserResponse().toOldUser();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                if (oldUser != null) {
                    if ("age".equals(syncType)) {
                        // The age is the number of whole years since the yyyy-MM-dd birthday.
                        // Any parse failure keeps the age the server
                        // returned.
                        try{
                            String birthday=oldUser.getBirthday();
                            SimpleDateFormat   sdf   =   new SimpleDateFormat("yyyy-MM-dd");
                            Date dob = sdf.parse(birthday);
                            Date now = new Date();
                            // Date.getYear is years since 1900 and getMonth counts from 0, but
                            // only differences and comparisons are used, so both offsets cancel.
                            // Example: 24 years apart by year, same month, today's day 19 against
                            // a birthday on day 20 gives 24 - 1 = 23.
                            int age = now.getYear() - dob.getYear();
                            if (now.getMonth() < dob.getMonth()
                                    || (now.getMonth() == dob.getMonth() && now.getDate() < dob.getDate())) {
                                age--;
                            }
                            oldUser.setAge(age);
                        }catch (Exception ignore){}
                    }
                    // Saves the synced user, then logs an analytics event tagged with the sync
                    // type.
                    CurrentUserHelper.getInstance().set(oldUser, new BaseSetObjectCallback.SimpleCallback());
                    AnalyticsUtil.getInstance().logEventWithParam("SYNC_FACEBOOK", "type", syncType);
                } else {
                    // A response without a usable user is reported as a failure even when the HTTP
                    // call itself succeeded.
                    validResult = false;
                }

                // The user is already stored at this point; a closed screen only skips the view
                // update.
                if (!isViewActive()) return;
                if (validResult) {
                    view.onSuccess(null);
                } else {
                    // The server message is passed on when there is a body; otherwise null is
                    // sent, which the view shows as a plain "Sync fail".
                    view.onSyncEvent("sync error", response != null && response.body() != null ? response.body().getMsg() : null);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<MyInformationResponse>> call, Throwable t) {
                if (!isViewActive()) return;
                if (t != null) {
                    t.printStackTrace();
                }
                view.onSyncEvent("sync error");
            }
        });
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The helper is null until the first startSync, so results arriving before then are
        // ignored.
        if (facebookLoginHelper != null) {
            facebookLoginHelper.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public ViewBase getView() {
        return view;
    }

    @Override
    public void onCreate() {
        // The user is loaded from the constructor; nothing else starts with the screen.
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /** Drops the view, so callbacks arriving after the screen closed find no view to update. */
    @Override
    public void onDestroy() {
        view = null;
    }

    public void startFacebookLogin() {
        facebookLoginHelper = new FacebookLoginHelper(new FacebookLoginHelper.FacebookLoginV4Callback() {
            @Override
            public void onSuccess(AccessToken token) {
                if (!isViewActive()) return;
                String facebookToken = token.getToken();
                String socialId = token.getUserId();
                // An empty token or id goes to onError with a NullPointerException. That is not a
                // FacebookAuthorizationException, so the view gets "connect error".
                if (TextUtils.isEmpty(facebookToken) || TextUtils.isEmpty(socialId)) {
                    onError(new NullPointerException("Invalid token or id."));
                } else {
                    requestSync(facebookToken, socialId);
                }
            }

            @Override
            public void onCancel() {
                if (!isViewActive()) return;
                view.onSyncEvent("canceled error");
            }

            @Override
            public void onError(Throwable throwable) {
                if (!isViewActive()) return;
                if (throwable instanceof FacebookAuthorizationException) {
                    view.onSyncEvent("authorize error");
                } else {
                    view.onSyncEvent("connect error");
                }
            }
        });
        // The login needs the host activity; its result returns through that activity's
        // onActivityResult into handleActivityResult.
        if (view.getHostActivity() != null) {
            facebookLoginHelper.login(view.getHostActivity());
        }
    }

    public void startSync() {
        if (currentUser == null) {
            // SyncAgeActivity has no case for this code; it only closes its progress dialog.
            view.onSyncEvent("no user");
            return;
        }

        // Each call replaces any earlier helper, so only the newest login's callback manager gets
        // activity results.
        startFacebookLogin();
    }
}
