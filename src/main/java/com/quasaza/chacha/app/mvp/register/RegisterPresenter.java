/*
 * Collects sign-up details (first name, birthday with age, gender and an optional avatar) and
 * submits them to the account registration endpoint. Each setter stores its value and calls
 * updateViewState, which tells the view whether the form is complete and whether the age is under
 * 18. uploadPicture first asks the server for an upload slot and then uploads the file through
 * PictureHelper. It keeps the resulting URL in iconUrl for submitRegister. Every network callback
 * checks isActivityInvalid before touching the view, because onDestroy clears activity and view
 * while requests may still be running. A successful registration stores and logs in the returned
 * user and sends analytics events.
 */
package com.quasaza.chacha.app.mvp.register;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.AccountRegisterRequest;
import com.quasaza.chacha.app.data.request.CheckFirstNameRequest;
import com.quasaza.chacha.app.data.request.GetMultiPicturesRequest;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.GetProfilePicturesResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.LoginResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.PictureHelper;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenter implements RegisterContract.Presenter {
    private static final Logger LOGGER = LoggerFactory.getLogger(RegisterPresenter.class);

    private Activity activity;
    private RegisterContract.View view;
    /**
     * registerToken and loginType are fixed when the presenter is built. Both go into every
     * registration request, and loginType is also stamped on the returned user before it is
     * stored.
     */
    private final String registerToken;
    private final int loginType;

    /**
     * Form state filled by the setters. firstName, birthday and gender must all be non-empty for
     * isInfoComplete, while iconUrl is optional.
     */
    private String firstName;
    private String birthday;
    /**
     * Boxed so that null can mean no birthday chosen yet, which isUnderAge treats as not under
     * age.
     */
    private Integer age;
    private String gender;
    private String iconUrl;

    public RegisterPresenter(Activity activity, RegisterContract.View view, String registerToken, int loginType) {
        this.activity = activity;
        this.view = view;
        this.registerToken = registerToken;
        this.loginType = loginType;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Clearing both references makes isActivityInvalid true, so callbacks from requests still
        // in flight return without touching a destroyed screen.
        activity = null;
        view = null;
    }

    private boolean isActivityInvalid() {
        return ActivityUtil.isInvalid(activity) || view == null;
    }

    /**
     * Called after each form change so the view can refresh with the current completeness and
     * under-age flags; it does nothing once the screen is gone.
     */
    private void updateViewState() {
        if (isActivityInvalid()) {
            return;
        }

        view.onLoadingChanged(isInfoComplete(), isUnderAge());
    }

    private boolean isUnderAge() {
        // Strict comparison: age 17 is under age, 18 is not, and no age set yet gives false.
        return age != null && age < 18;
    }

    private boolean isInfoComplete() {
        // TextUtils.isEmpty treats null and the empty string alike, so a field cleared back to
        // empty makes the form incomplete again.
        return !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(birthday) && !TextUtils.isEmpty(gender);
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        updateViewState();
    }

    /**
     * Asks the server to check a name. The name replaces firstName only when the result is OK, and
     * unlike setFirstName this path does not call updateViewState. A rejected result and a network
     * failure both end in onRefreshRequested.
     */
    public void checkFirstName(String firstName) {
        CheckFirstNameRequest checkFirstNameRequest = new CheckFirstNameRequest();
        checkFirstNameRequest.setName(firstName);
        ApiEndpointClient.getApiService().checkFirstName(checkFirstNameRequest)
                .enqueue(new Callback<HttpResponse<BaseResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                        if (isActivityInvalid()) {
                            return;
                        }

                        if (HttpRequestUtil.isResultOk(response)) {
                            // Uses the captured parameter, so this overwrites any value that
                            // setFirstName stored after the request was sent.
                            RegisterPresenter.this.firstName = firstName;
                            view.onPhotoCleared();
                        } else {
                            view.onRefreshRequested();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                        if (isActivityInvalid()) {
                            return;
                        }

                        view.onRefreshRequested();
                    }
                });
    }

    /**
     * Two steps: request one upload slot for a jpeg file, then upload the file to the first slot
     * returned, using its URL and form fields. Every failure along the way calls
     * onAvatarUploadStart on the view: a failed slot request, a slot request the server turns
     * down, or a failed upload.
     */
    public void uploadPicture(File file) {
        GetMultiPicturesRequest getMultiPicturesRequest = new GetMultiPicturesRequest();
        List<String> extensions = new ArrayList<>();
        extensions.add("jpeg");
        getMultiPicturesRequest.setExtensions(extensions);
        ApiEndpointClient.getApiService()
                .getProfilePicturesRequest(getMultiPicturesRequest)
                .enqueue(new Callback<HttpResponse<GetProfilePicturesResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<GetProfilePicturesResponse>> call, Response<HttpResponse<GetProfilePicturesResponse>> response) {
                        // The upload starts without checking isActivityInvalid; the screen is only
                        // checked inside the upload listener.
                        if (HttpRequestUtil.isSuccessful(response)) {
                            GetProfilePicturesResponse.UploadRequest request =
                                    response.body().getData().getUploadRequestList().get(0);
                            String url = request.getUrl();
                            PictureHelper.uploadProfilePicture(url, file, request.getFormData(), new PictureHelper.PictureUploadListener() {
                                @Override
                                public void onUploadSuccess(okhttp3.Response response) {
                                    // without a form key the uploaded location comes back in the header
                                    if (TextUtils.isEmpty(request.getFormData().getKey())) {
                                        iconUrl = response.headers().get("Location");
                                    } else {
                                        // Uri.encode escapes the key, so a key of a b.jpg is
                                        // appended after a slash as a%20b.jpg.
                                        iconUrl = url + "/" + Uri.encode(request.getFormData().getKey());
                                    }
                                    LOGGER.debug("upload success:{}", iconUrl);
                                    // iconUrl is assigned before this check, so an empty Location
                                    // header leaves iconUrl empty, and submitRegister then sends
                                    // no icon; the view is not told.
                                    if (TextUtils.isEmpty(iconUrl)) {
                                        return;
                                    }

                                    if (isActivityInvalid()) {
                                        return;
                                    }

                                    view.showAvatar(iconUrl);
                                    // The avatar is not part of isInfoComplete, so the flags
                                    // reported here still come only from name, birthday and
                                    // gender.
                                    updateViewState();
                                }

                                @Override
                                public void onUploadFailure() {
                                    if (isActivityInvalid()) {
                                        return;
                                    }

                                    view.onAvatarUploadStart();
                                }
                            });
                        } else {
                            if (isActivityInvalid()) {
                                return;
                            }

                            view.onAvatarUploadStart();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<GetProfilePicturesResponse>> call, Throwable t) {
                        if (isActivityInvalid()) {
                            return;
                        }

                        view.onAvatarUploadStart();
                    }
                });
    }

    /**
     * The caller supplies age alongside the birthday text; the presenter does not derive one from
     * the other, and only age drives the under-age flag.
     */
    public void setBirthday(String birthday, int age) {
        this.birthday = birthday;
        this.age = age;
        updateViewState();
    }

    public void setGender(String gender) {
        this.gender = gender;
        updateViewState();
    }

    /**
     * Unlike the other setters this does not call updateViewState, since the icon is not part of
     * the completeness check.
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Validates locally first: an incomplete form ends the submit and shows the incomplete notice
     * without any request. Otherwise it builds the request from the stored fields, adding icon and
     * deep-link source only when non-empty.
     */
    public void submitRegister() {
        if (!isInfoComplete()) {
            view.onSubmitFinished();
            view.showIncompleteNotify();
            return;
        }

        AccountRegisterRequest accountRegisterRequest = new AccountRegisterRequest();
        accountRegisterRequest.setType(loginType);
        accountRegisterRequest.setRegisterToken(registerToken);
        accountRegisterRequest.setFirstName(firstName);
        accountRegisterRequest.setBirthday(birthday);
        accountRegisterRequest.setGender(gender);
        if (!TextUtils.isEmpty(iconUrl)) {
            accountRegisterRequest.setIcon(iconUrl);
        }
        // A deep-link source saved in shared preferences is sent with the request and removed
        // after a successful registration, so it goes out with only one successful sign-up.
        String deepLinkSource = SharedPrefUtils.getInstance().getString("DEEP_LINK_SOURCE");
        if (!TextUtils.isEmpty(deepLinkSource)) {
            accountRegisterRequest.setDeepLinkSource(deepLinkSource);
        }
        ApiEndpointClient.getApiService().accountRegister(accountRegisterRequest)
                .enqueue(new Callback<HttpResponse<LoginResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<LoginResponse>> call, Response<HttpResponse<LoginResponse>> response) {
                        if (isActivityInvalid()) {
                            return;
                        }

                        // cacheAnalyticsEvents receives every response that reaches here,
                        // successful or not.
                        StatisticUtils.cacheAnalyticsEvents(response);
                        if (HttpRequestUtil.isSuccessful(response)) {
                            // login at success
                            LoginResponse loginResponse = response.body().getData();
                            OldUser currentUser = loginResponse.getCurrentUser();
                            // The new user's uid, as a string, becomes the attribution customer id
                            // before any sign-up event is tracked.
                            AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(currentUser.getUid()));
                            SharedPrefUtils.getInstance().remove("DEEP_LINK_SOURCE");

                            // Age comes from the server's response, not from the age passed to
                            // setBirthday. For example, an age of 22 tracks SU_19_22 and 23 tracks
                            // SU_23_29.
                            int age = loginResponse.getGetCurrentUserResponse().getAge();
                            // Ages below 13 send no bucket event; 13 to 18 fall into the first
                            // bucket.
                            if (age >= 13 && age < 19) {
                                AppsFlyerUtil.getInstance().trackEvent("SU_13_18");
                            } else if (age >= 19 && age < 23) {
                                AppsFlyerUtil.getInstance().trackEvent("SU_19_22");
                            } else if (age >= 23 && age < 30) {
                                AppsFlyerUtil.getInstance().trackEvent("SU_23_29");
                            } else if (age >= 30 && age < 40) {
                                AppsFlyerUtil.getInstance().trackEvent("SU_30_39");
                            } else if (age >= 40) {
                                AppsFlyerUtil.getInstance().trackEvent("SU_40");
                            }

                            // The user is stored with the login type first. Only after the store
                            // finishes do the property refresh, login and remaining events run; a
                            // store error just ends the submit.
                            currentUser.setLoginType(loginType);
                            CurrentUserHelper.getInstance().set(currentUser, loginResponse.getAppInformations(), new BaseSetObjectCallback<OldUser>() {
                                @Override
                                public void onFinished(OldUser user) {
                                    // do success action after set login user
                                    StatisticUtils.trackSignupLogin(currentUser, loginType);
                                    CurrentUserHelper.getInstance().refreshCommonProperties(user.getToken(), user.getUid());
                                    // The login call is asynchronous, and the cached events and
                                    // gender events below are sent right after starting it,
                                    // without waiting for its result. The view moves on through
                                    // onProfileEdited on success, or gets onSubmitFinished on
                                    // error.
                                    CurrentUserHelper.getInstance().login(user, false, new BaseSetObjectCallback<Boolean>() {
                                        @Override
                                        public void onFinished(Boolean ret) {
                                            if (isActivityInvalid()) {
                                                return;
                                            }

                                            view.onProfileEdited();
                                        }

                                        @Override
                                        public void onError(String msg) {
                                            if (isActivityInvalid()) {
                                                return;
                                            }

                                            view.onSubmitFinished();
                                        }
                                    });
                                    StatisticUtils.sendCachedEventsWithExtra("SIGNUP_LOGIN",
                                            "HOLLA_tp",
                                            "Play Store");

                                    // Only the exact values M and F track an event; any other
                                    // gender string sends none.
                                    switch (currentUser.getGender()) {
                                        case "M":
                                            AppsFlyerUtil.getInstance().trackEvent("SIGN_UP_M");
                                            break;

                                        case "F":
                                            AppsFlyerUtil.getInstance().trackEvent("SIGN_UP_F");
                                            break;
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    if (isActivityInvalid()) {
                                        return;
                                    }

                                    view.onSubmitFinished();
                                }
                            });
                        } else {
                            if (isActivityInvalid()) {
                                return;
                            }

                            view.onSubmitFinished();
                            // onSubmitFinished runs for every rejected response. A blocked account
                            // also gets the block days read from the response body.
                            if (HttpRequestUtil.isBlocked(response)) {
                                LoginResponse loginResponse = response.body().getData();
                                view.onAccountBlocked(loginResponse.getBlockDays());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<LoginResponse>> call, Throwable t) {
                        if (isActivityInvalid()) {
                            return;
                        }

                        // A network failure only ends the submit, with no message from the
                        // presenter.
                        view.onSubmitFinished();
                    }
                });
    }
}
