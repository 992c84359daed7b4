/*
 * Drives the form that completes a profile after a social login. The setters for first name,
 * birthday and gender store each value and re-check the confirm button, and an optional avatar
 * upload fills in the icon. submitInformation sends everything to the server; on success the
 * returned user is stored as current user, signup events are tracked and a Firebase sign-in
 * starts. The FirebaseAuthEvent.SignInSuccess that follows over EventBus reloads and saves the
 * user before the view hears of success, and it only arrives between onStart and onStop. Callbacks
 * check isViewDetached before touching the view, because onDestroy nulls activity and view while
 * requests may still be running.
 */
package com.quasaza.chacha.app.mvp.facebookregister;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.CompleteInformationRequest;
import com.quasaza.chacha.app.data.request.GetMultiPicturesRequest;
import com.quasaza.chacha.app.data.response.GetProfilePicturesResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.InvalidParamResponse;
import com.quasaza.chacha.app.data.response.SetMyInformationResponse;
import com.quasaza.chacha.app.event.FirebaseAuthEvent;
import com.quasaza.chacha.app.event.InvalidFacebookRegisterAgeEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FirebaseAuthHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.PictureHelper;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AppsFlyerUtil;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FacebookRegisterPresenter implements FacebookRegisterContract.Presenter {
    private static final Logger LOGGER = LoggerFactory.getLogger(FacebookRegisterPresenter.class);

    private Activity activity;
    private FacebookRegisterContract.View view;
    /**
     * Account from the earlier login. Its token authenticates the completion request, and its auth
     * token is copied onto the user the server returns.
     */
    OldUser user;

    /**
     * Avatar address. It is empty until an upload succeeds or setIcon is called, and it is sent
     * only when non-empty.
     */
    private String icon;
    private String firstName;
    private String birthday;
    private String gender;

    public FacebookRegisterPresenter(Activity activity,
                                     FacebookRegisterContract.View view,
                                     OldUser user) {
        this.activity = activity;
        this.view = view;
        this.user = user;
    }

    /**
     * True once the activity is destroyed or onDestroy has cleared the view. Callbacks arriving
     * after that return without touching the view.
     */
    private boolean isViewDetached() {
        return ActivityUtil.isDestroyed(activity) || view == null;
    }

    private void refreshSubmitButton() {
        if (isViewDetached()) {
            return;
        }
        view.setConfirmEnabled(isInfoComplete());
    }

    /**
     * The icon is not required: the button enables as soon as name, birthday and gender are each
     * non-empty. TextUtils.isEmpty treats null and an empty string alike.
     */
    private boolean isInfoComplete() {
        return !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(birthday) && !TextUtils.isEmpty(gender);
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        refreshSubmitButton();
    }

    /**
     * Two-step upload: first ask the server for an upload slot for one jpeg, then post the file to
     * that slot's url with its form data. A failure at either step calls resetAvatarUpload on the
     * view.
     */
    public void uploadPicture(final File file) {
        GetMultiPicturesRequest request = new GetMultiPicturesRequest();
        List<String> list = new ArrayList<>();
        list.add("jpeg");
        request.setExtensions(list);
        ApiEndpointClient.getService().getProfilePicturesRequest(request).enqueue(new Callback<HttpResponse<GetProfilePicturesResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GetProfilePicturesResponse>> call, Response<HttpResponse<GetProfilePicturesResponse>> response) {
                if (HttpRequestUtil.isSuccess(response)) {
                    // Only the first slot of the returned list is used, matching the single
                    // extension asked for.
                    final GetProfilePicturesResponse.UploadRequest uploadRequest = response.body().getData().getUploadRequestList().get(0);
                    final String url = uploadRequest.getUrl();
                    PictureHelper.uploadProfilePicture(url, file, uploadRequest.getFormData(), new PictureHelper.PictureUploadListener() {
                        @Override
                        public void onUploadSuccess(okhttp3.Response response) {
                            // Without a Location header the picture address is built from the upload url and key
                            if (TextUtils.isEmpty(response.headers().get("Location"))) {
                                // Uri.encode escapes the key, so a key of "a b.jpg" becomes url +
                                // "/a%20b.jpg".
                                icon = url + "/" + Uri.encode(uploadRequest.getFormData().getKey());
                            } else {
                                icon = response.headers().get("Location");
                            }
                            // If no address results, the avatar stays as it was and no reset is
                            // sent.
                            if (TextUtils.isEmpty(icon)) {
                                return;
                            }
                            if (isViewDetached()) {
                                return;
                            }
                            LOGGER.debug("upload success:{}", icon);
                            view.showAvatar(icon);
                            refreshSubmitButton();
                        }

                        @Override
                        public void onUploadFailure() {
                            if (isViewDetached()) {
                                return;
                            }
                            view.resetAvatarUpload();
                        }
                    });
                } else {
                    if (isViewDetached()) {
                        return;
                    }
                    view.resetAvatarUpload();
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GetProfilePicturesResponse>> call, Throwable t) {
                if (isViewDetached()) {
                    return;
                }
                view.resetAvatarUpload();
            }
        });
    }

    public void setGender(String gender) {
        this.gender = gender;
        refreshSubmitButton();
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        refreshSubmitButton();
    }

    /**
     * Missing fields show the incomplete dialog without sending anything. With no earlier user
     * there is no token, so the method returns without telling the view.
     */
    public void submitInformation() {
        if (!isInfoComplete()) {
            view.onRegisterFailed();
            view.showIncompleteDialog();
            return;
        }
        if (user == null) {
            return;
        }
        CompleteInformationRequest request = new CompleteInformationRequest();
        request.setToken(user.getToken());
        request.setFirstName(firstName);
        request.setBirthday(birthday);
        request.setGender(gender);
        if (!TextUtils.isEmpty(icon)) {
            request.setIcon(icon);
        }
        request.setLanguage(DeviceUtil.getAppLanguage());
        request.setTimezone(TimeUtil.getTimeZone());
        ApiEndpointClient.getService().completeInformation(request).enqueue(new Callback<HttpResponse<SetMyInformationResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<SetMyInformationResponse>> call, Response<HttpResponse<SetMyInformationResponse>> response) {
                if (isViewDetached()) {
                    return;
                }
                if (HttpRequestUtil.isSuccess(response)) {
                    final SetMyInformationResponse data = response.body().getData();
                    // The server's user is converted, and the auth token from the earlier login is
                    // carried onto it before it becomes the current user.
                    final OldUser oldUser = data.getUser().toOldUser();
                    oldUser.setAuthToken(user.getAuthToken());
                    LOGGER.error("currentUser : " + oldUser);
                    // The stored deep link source is removed once registration is accepted.
                    SharedPrefUtils.getInstance().remove("DEEP_LINK_SOURCE");

                    // Buckets: 13–18, 19–22, 23–29, 30–39 and 40 or more. An age below 13 sends
                    // no age event.
                    int age = data.getUser().getAge();
                    // Example: age 22 fails the first test and matches 19–22, tracking SU_19_22,
                    // while age 12 matches no branch.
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

                    // Storing the current user comes first. The Firebase sign-in started in its
                    // callback leads to onSignInSucceed, which is what finally reports success.
                    CurrentUserHelper.getInstance().setCurrentUser(oldUser, new BaseSetObjectCallback<OldUser>() {
                        @Override
                        public void onFinished(OldUser data) {
                            if (isViewDetached()) {
                                return;
                            }
                            FirebaseAuthHelper.getInstance().signIn(activity, oldUser, "FB");
                            // Only the genders F and M send a signup event; any other value tracks
                            // nothing.
                            switch (oldUser.getGender()) {
                                case "F":
                                    AppsFlyerUtil.getInstance().trackEvent("SIGN_UP_F");
                                    break;
                                case "M":
                                    AppsFlyerUtil.getInstance().trackEvent("SIGN_UP_M");
                                    break;

                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            if (isViewDetached()) {
                                return;
                            }
                            view.onRegisterFailed();
                        }
                    });
                } else {
                    if (isViewDetached()) {
                        return;
                    }
                    // Every rejected response reports failure first, and then the specific cause,
                    // if one is recognised, is shown.
                    view.onRegisterFailed();

                    // Among invalid parameters, only a first-name problem gets its own message.
                    if (HttpRequestUtil.isInvalidParam(response)) {
                        InvalidParamResponse invalidParamResponse = response.body().getData().getInvalidParamResponse();
                        if (invalidParamResponse == null) {
                            return;
                        }
                        if (invalidParamResponse.getInvalidFirstNameReasons() != null) {
                            view.showInvalidName();
                        }
                    } else if (HttpRequestUtil.isBlocked(response)) {
                        SetMyInformationResponse data = response.body().getData();
                        // A blocked response carries how many days registration stays blocked.
                        view.onRegisterBlocked(data.getBlockDays());
                    } else if (HttpRequestUtil.isInvalidAge(response)) {
                        // An age rejection is broadcast to other subscribers, and the form is
                        // cancelled rather than left open.
                        EventBus.getDefault().post(new InvalidFacebookRegisterAgeEvent());
                        view.onRegisterCancelled();
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<SetMyInformationResponse>> call, Throwable t) {
                if (isViewDetached()) {
                    return;
                }
                view.onRegisterFailed();
            }
        });
    }

    /**
     * Sets the avatar without re-checking the button; the icon has no effect on completeness.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        // Clearing both references makes isViewDetached true, so any callback still pending does
        // nothing to the view.
        activity = null;
        view = null;
    }

    /**
     * Runs on the main thread after the Firebase sign-in started by a successful submission. It
     * parses the Firebase uid as the app's numeric user id, loads that user, saves it, and only
     * then reports success to the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignInSucceed(FirebaseAuthEvent.SignInSuccess event) {
        long currentUserId = Long.parseLong(FirebaseAuth.getInstance().getCurrentUser().getUid());
        CurrentUserHelper.getInstance().loadUser(currentUserId, new GetCurrentUser() {
            @Override
            public void onFetched(OldUser user) {
                CurrentUserHelper.getInstance().saveUser(user, false, new BaseSetObjectCallback<Boolean>() {
                    @Override
                    public void onFinished(Boolean data) {
                        if (isViewDetached()) {
                            return;
                        }
                        view.onRegisterSuccess();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (isViewDetached()) {
                            return;
                        }
                        view.onRegisterFailed();
                    }
                });
            }

            @Override
            public void onNeedLogin() {
                if (isViewDetached()) {
                    return;
                }
                view.onRegisterFailed();
            }

            @Override
            public void onError() {
                if (isViewDetached()) {
                    return;
                }
                view.onRegisterFailed();
            }
        });
    }

    @Override
    public void onStart() {
        // Paired with onStop, so the sign-in event and the auth listener are active only while the
        // screen is started.
        EventBus.getDefault().register(this);
        FirebaseAuthHelper.getInstance().startListening();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        FirebaseAuthHelper.getInstance().stopListening();
    }
}
