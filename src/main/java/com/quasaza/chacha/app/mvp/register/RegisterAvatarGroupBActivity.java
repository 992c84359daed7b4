/*
 * Runs the registration step where the user sets an avatar and then submits the profile. It reads
 * the token, login type and profile fields from the launch intent and passes them to a
 * RegisterPresenter. Tapping the avatar opens a picture dialog, which leads through a camera or
 * storage permission request to the camera or the gallery. Each picked image is cropped with UCrop
 * into a temp file, and the cropped file is handed to the presenter for upload. The
 * uploadingAvatar and hasAvatar flags, set by the view callbacks, decide whether the confirm
 * button submits.
 */
package com.quasaza.chacha.app.mvp.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.mvp.common.BaseStorageActivity;
import com.quasaza.chacha.app.mvp.welcome.LaunchPermissionSelectDialog;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DialogUtils;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BasePermissionSelectDialog;
import com.quasaza.chacha.app.widget.dialog.PictureSelectDialog;
import com.quasaza.chacha.databinding.ActRegisterAvatarGroupbBinding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves as both the MVP view for RegisterPresenter and the listener for storage permission
 * results from BaseStorageActivity.
 */
@NBSInstrumented
public class RegisterAvatarGroupBActivity extends BaseStorageActivity implements RegisterContract.View, BaseStorageActivity.OnStoragePermissionListener {
    private static final Logger logger = LoggerFactory.getLogger(RegisterAvatarGroupBActivity.class);

    private RegisterPresenter presenter;
    private PictureSelectDialog pictureSelectDialog;
    private Dialog loadingDialog;
    private LaunchPermissionSelectDialog launchPermissionDialog;
    private CameraPermissionSelectDialog cameraPermissionDialog;
    private IncompleteNotifyDialog incompleteNotifyDialog;
    private ActRegisterAvatarGroupbBinding binding;
    /**
     * Built once in the constructor and reused for every Glide load in showAvatar.
     */
    private RequestOptions avatarRequestOptions;

    private int loginType;
    private String accessToken;
    /**
     * True from the start of a cropped-image upload until showAvatar or onAvatarUploadStart clears
     * it; while true, confirm does nothing.
     */
    private boolean uploadingAvatar;
    /**
     * Set only by showAvatar and cleared by onAvatarUploadStart; confirm submits only while this
     * is true.
     */
    private boolean hasAvatar;
    /**
     * True between onSaveInstanceState and the next onResume, and reported through
     * isInstanceStateSaved.
     */
    private boolean stateSaved;
    /**
     * True only while a gallery pick is being cropped, so the success event on a crop result is
     * tracked for gallery images and not for camera shots.
     */
    private boolean photoPicked;
    /**
     * Temp file that UCrop writes each crop into, for both gallery and camera images.
     */
    private File croppedFile;
    /**
     * Temp file passed to the camera in onCameraReady; it stays null if temp file creation failed
     * in onCreate.
     */
    private File cameraFile;

    private String userName;
    private String userAge;
    private String userGender;
    private String avatarUrl;

    public RegisterAvatarGroupBActivity() {
        avatarRequestOptions = new RequestOptions().dontAnimate().centerCrop();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden progress view takes no layout space.
     */
    private void setProgressVisible(boolean visible) {
        if (visible) {
            binding.uploadProgress.setVisibility(View.VISIBLE);
        } else {
            binding.uploadProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Created on first use and reused; the positive button opens the app settings page and the
     * negative button asks for camera permission again.
     */
    private CameraPermissionSelectDialog getCameraPermissionDialog() {
        if (cameraPermissionDialog == null) {
            cameraPermissionDialog = new CameraPermissionSelectDialog();
            cameraPermissionDialog.setCameraSettingsMode(true);
            cameraPermissionDialog.setListener(new BasePermissionSelectDialog.Listener() {
                @Override
                public void onPositive() {
                    if (ActivityUtil.isActivityUnavailable(RegisterAvatarGroupBActivity.this)) {
                        return;
                    }
                    ActivityUtil.openAppSettings(RegisterAvatarGroupBActivity.this);
                }

                @Override
                public void onNegative() {
                    requestCameraPermission();
                }
            });
        }
        return cameraPermissionDialog;
    }

    private IncompleteNotifyDialog getIncompleteNotifyDialog() {
        if (incompleteNotifyDialog == null) {
            incompleteNotifyDialog = new IncompleteNotifyDialog();
            incompleteNotifyDialog.setRegisterView(this);
        }
        return incompleteNotifyDialog;
    }

    /**
     * Same lazy pattern as the camera dialog, but the negative button asks for storage permission
     * again.
     */
    private LaunchPermissionSelectDialog getLaunchPermissionDialog() {
        if (launchPermissionDialog == null) {
            launchPermissionDialog = new LaunchPermissionSelectDialog();
            launchPermissionDialog.setAlternateLayout(true);
            launchPermissionDialog.setListener(new BasePermissionSelectDialog.Listener() {
                @Override
                public void onPositive() {
                    if (ActivityUtil.isActivityUnavailable(RegisterAvatarGroupBActivity.this)) {
                        return;
                    }
                    ActivityUtil.openAppSettings(RegisterAvatarGroupBActivity.this);
                }

                @Override
                public void onNegative() {
                    requestStoragePermission();
                }
            });
        }
        return launchPermissionDialog;
    }

    /**
     * Option one goes through the camera permission request and option two through the storage
     * permission request that leads to the gallery.
     */
    private PictureSelectDialog getPictureSelectDialog() {
        if (pictureSelectDialog == null) {
            pictureSelectDialog = new PictureSelectDialog();
            pictureSelectDialog.setRegisterView(this);
            pictureSelectDialog.setListener(new PictureSelectDialog.Listener() {
                @Override
                public void onOptionOne() {
                    requestCameraPermission();
                }

                @Override
                public void onOptionTwo() {
                    requestStoragePermission();
                }
            });
        }
        return pictureSelectDialog;
    }

    /**
     * One loading dialog is shared by confirm, which shows it, and by onSubmitFinished,
     * onProfileEdited and onAccountBlocked, which dismiss it.
     */
    private Dialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.getInstance().createLoadingDialog(this);
        }
        return loadingDialog;
    }

    private void bindClickListeners() {
        binding.helpButton.setOnClickListener(this::onHelpClicked);
        binding.closeButton.setOnClickListener(this::onCloseClicked);
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
        // Runs after loadIntentExtras in onCreate, so avatarUrl already holds the launch extra;
        // confirm starts clickable only if a non-empty avatar URL arrived.
        binding.confirmButton.setClickable(avatarUrl != null && avatarUrl.length() > 0);
    }


    private void onHelpClicked(View v) {
        // Each click handler is wrapped in paired enter and exit instrumentation calls.
        NBSActionInstrumentation.onClickEventEnter(v);
        showProfileHelp();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCloseClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onPictureClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        getPictureSelectDialog().showDialog(getSupportFragmentManager());
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * @param token    获取到的accessToken
     * @param userName 用户昵称
     * @param age      用户的age
     * @param gender   用户的性别
     * @param iconUrl  用户头像的url
     */
    public static void launchRegisterAvatar(Context context, int loginType, String token, String userName, String age, String gender, String iconUrl, String birthDay) {
        // A null token is recorded as a non-fatal exception and no screen is started; the other
        // arguments may be null and are stored as given.
        if (token == null) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("mTokenType = " + loginType + ", mToken = " + token));
            return;
        }
        Intent intent = new Intent(context, RegisterAvatarGroupBActivity.class);
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreate and loadIntentExtras.
        bundle.putString("ACCESS_TOKEN", token);
        bundle.putInt("LOGIN_TYPE", loginType);
        bundle.putString("name", userName);
        bundle.putString("age", age);
        bundle.putString("gender", gender);
        bundle.putString("birthday", birthDay);
        bundle.putString("avatar", iconUrl);
        intent.putExtras(bundle);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity, such as the application.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Once storage permission is granted, opens the gallery picker, whose result comes back
     * through onActivityResult, and closes the storage explanation dialog.
     */
    @Override
    public void onStorageGranted() {
        if (ActivityUtil.isActivityUnavailable(this)) {
            return;
        }
        ActivityUtil.startGalleryPicker(this);
        getLaunchPermissionDialog().dismiss();
    }

    @Override
    public void onLoadingChanged(boolean show, boolean cancelable) {

    }

    @Override
    public void onCameraPermissionBlocked(boolean blocked) {
        // The settings dialog is shown only when blocked is false.
        if (blocked) {
            return;
        }
        getCameraPermissionDialog().showDialog(getSupportFragmentManager());
    }

    /**
     * 帮助：反馈
     */
    public void showProfileHelp() {
        // The help click is tracked before the feedback email is opened.
        StatisticUtils.create("SIGNUP_HELP_CLICK")
                .addParam("source", "profile2")
                .track();
        // Any exception from opening the email or setting the transition is caught and shown as a
        // short toast.
        try {
            ActivityUtil.sendFeedbackEmail(this, "【Have Trouble Filling Profile】", "");
            overridePendingTransition(2130772024, 2130772027);
        } catch (Exception e) {
            Toast.makeText(CCApplication.getInstance(), 2132019405, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSubmitFinished() {
        onLoadingChanged(true, false);
        getLoadingDialog().dismiss();
    }

    /**
     * True from onSaveInstanceState until the next onResume.
     */
    @Override
    public boolean isInstanceStateSaved() {
        return stateSaved;
    }

    @Override
    public void showIncompleteNotify() {
        getIncompleteNotifyDialog().showDialog(getSupportFragmentManager());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch event goes to the instrumentation before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onStoragePermissionBlocked(boolean blocked) {
        if (blocked) {
            return;
        }
        getLaunchPermissionDialog().showDialog(getSupportFragmentManager());
    }

    @Override
    public void onRefreshRequested() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logger.debug("onActivityResult requestCode:{}, resultCode :{}, data:{}", requestCode, resultCode, data);

        // Only successful results move the pick, crop and upload chain forward; every other result
        // falls through to the cleanup branch below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    try {
                        // photoPicked is true here only if the crop followed a gallery pick,
                        // because the camera branch clears it before cropping.
                        if (photoPicked) {
                            StatisticUtils.create("PHOTO_UPLOADED")
                                    .addParam("page", "signup")
                                    .addParam("result", "success")
                                    .track();
                        }
                        photoPicked = false;

                        // UCrop returns a file Uri, which is turned into a File through
                        // java.net.URI; any exception along the way, such as missing data, is
                        // logged and the upload is skipped.
                        final Uri resultUri = UCrop.getOutput(data);
                        setProgressVisible(true);
                        // Set before the upload call so a confirm tap during the upload returns
                        // early.
                        uploadingAvatar = true;
                        presenter.uploadPicture(new File(new URI(resultUri.toString())));
                    } catch (Exception e) {
                        logger.warn("failed to upload image", e);
                    }
                    return;
                case 105:
                    // picked from the gallery
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            photoPicked = true;
                            StatisticUtils.create("PHOTO_ACQUISITION")
                                    .addParam("page", "signup")
                                    .track();
                            // The crop writes into croppedFile, and its result comes back here
                            // under UCrop.REQUEST_CROP.
                            ActivityUtil.cropImageWithPermission(this, uri, Uri.fromFile(croppedFile));
                        }
                    }
                    break;
                case 106:
                    // taken with the camera
                    photoPicked = false;
                    // The camera wrote into cameraFile, which is cropped into the same croppedFile
                    // as a gallery image.
                    ActivityUtil.cropImageWithPermission(this, Uri.fromFile(cameraFile), Uri.fromFile(croppedFile));
                    break;
            }
        } else {
            // Any result that is not OK hides the progress and ends the gallery-pick tracking.
            setProgressVisible(false);
            photoPicked = false;
            // Only crop results are tracked: RESULT_ERROR logs "error" and records the crop error,
            // and anything else logs "cancel"; for example, backing out of the crop screen gives
            // RESULT_CANCELED and so "cancel".
            if (requestCode == UCrop.REQUEST_CROP) {
                if (resultCode == UCrop.RESULT_ERROR) {
                    try {
                        // A missing extra or a failed cast of the error is ignored, so the error
                        // event below is still tracked.
                        if (data != null && data.getExtras() != null) {
                            Throwable error = (Throwable) data.getExtras().get(UCrop.EXTRA_ERROR);
                            FirebaseCrashlytics.getInstance().recordException(error);
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                    StatisticUtils.create("PHOTO_UPLOADED")
                            .addParam("page", "signup")
                            .addParam("result", "error")
                            .track();
                } else {
                    StatisticUtils.create("PHOTO_UPLOADED")
                            .addParam("page", "signup")
                            .addParam("result", "cancel")
                            .track();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing here, so the close button is the way to leave this screen.
        logger.debug("disable back pressed");
    }

    @Override
    public void onCameraReady() {
        if (ActivityUtil.isActivityUnavailable(this)) {
            return;
        }
        // cameraFile is null if temp file creation failed in onCreate, and then the camera is not
        // started.
        if (cameraFile != null) {
            ActivityUtil.startCamera(this, cameraFile);
            getCameraPermissionDialog().dismiss();
        }
    }

    public void onConfirmClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        logger.debug("onConfirmClicked isUploadingAvatar={}", uploadingAvatar);
        // Repeated taps and taps on an unavailable activity are dropped; every early return still
        // makes the exit call that balances the enter call.
        if (DoubleClickUtil.isDoubleClick() || ActivityUtil.isActivityUnavailable(this)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (uploadingAvatar) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // With no avatar yet, the tap does nothing; otherwise the loading dialog stays up until a
        // submit callback dismisses it.
        if (hasAvatar) {
            getLoadingDialog().show();
            presenter.submitRegister();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActRegisterAvatarGroupbBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without extras there is no token, so the screen closes and the welcome flow starts
        // instead.
        if (getIntent().getExtras() == null) {
            finish();
            ActivityUtil.startWelcomeDefault();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        accessToken = getIntent().getExtras().getString("ACCESS_TOKEN");
        loginType = getIntent().getExtras().getInt("LOGIN_TYPE", -1);
        // A missing token or login type is only recorded, and setup goes on with the values as
        // they are.
        if (accessToken == null || loginType == -1) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("mTokenType = " + loginType + ", mToken = " + accessToken));
        }

        // The presenter must exist before loadIntentExtras, which forwards the profile fields to
        // it.
        presenter = new RegisterPresenter(this, this, accessToken, loginType);
        presenter.onCreate();

        loadIntentExtras(getIntent());

        File cacheDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            // One temp file holds crop output and one holds camera captures; if creation fails the
            // activity is finished, but the rest of onCreate still runs.
            croppedFile = File.createTempFile("destination", ".jpeg", cacheDir);
            cameraFile = File.createTempFile("destination", ".jpeg", cacheDir);
        } catch (IOException e) {
            ToastUtils.showToast("A system issue occurred. Please try again.");
            finish();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        bindClickListeners();
        // Registered here and cleared in onDestroy, so storage permission results arrive through
        // onStorageGranted and onStoragePermissionBlocked.
        setStoragePermissionListener(this);

        binding.avatarImage.setOnClickListener(this::onPictureClicked);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // The presenter is nulled after onDestroy, so lifecycle calls made later skip it.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        setStoragePermissionListener(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        logger.debug("onResume");
        // Cleared on resume because saved instance state no longer applies once the activity is in
        // the foreground again.
        stateSaved = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        presenter.onStart();
        // If the user granted a permission elsewhere, for example on the settings page, the
        // matching explanation dialog is closed on return.
        if (PermissionUtil.hasCameraPermission()) {
            getCameraPermissionDialog().dismiss();
        }
        if (PermissionUtil.hasStoragePermission()) {
            getLaunchPermissionDialog().dismiss();
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onPhotoCleared() {

    }

    /**
     * Puts the screen back in its no-avatar state: flags cleared, progress hidden, placeholder and
     * hint shown, confirm disabled.
     */
    @Override
    public void onAvatarUploadStart() {
        uploadingAvatar = false;
        hasAvatar = false;
        setProgressVisible(false);
        binding.avatarImage.setClickable(true);
        binding.confirmButton.setClickable(false);
        binding.avatarPlaceholder.setVisibility(View.VISIBLE);
        binding.avatarHint.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAvatar(String url) {
        // Marks the avatar as present, which lets confirm submit; this is used both for a URL from
        // the launch extras and through the View contract.
        uploadingAvatar = false;
        hasAvatar = true;
        Glide.with(this)
                .load(url)
                .apply(avatarRequestOptions)
                .into(binding.avatarImage);
        setProgressVisible(false);
        binding.avatarImage.setClickable(true);
        binding.confirmButton.setClickable(true);
        binding.avatarPlaceholder.setVisibility(View.GONE);
        // INVISIBLE keeps the hint's space, so the layout does not shift.
        binding.avatarHint.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onProfileEdited() {
        getLoadingDialog().dismiss();
        // Opens the main screen with the task cleared, so this registration screen does not stay
        // on the back stack.
        ActivityUtil.startMainClearTask(this);
        StatisticUtils.create("SIGNUP_PROFILE")
                .addParam("method", EventParamUtil.getPlatformName(loginType))
                .addParam("edit", "page_2")
                .track();
    }

    @Override
    public void onAccountBlocked(long banEndTime) {
        getLoadingDialog().dismiss();
        // Opens the blocked-account screen with the ban end time and closes this screen.
        ActivityUtil.startInvalidDeviceAge(this, banEndTime);
        finish();
    }

    private void loadIntentExtras(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }

        Bundle extras = intent.getExtras();
        userName = extras.getString("name");
        userAge = extras.getString("age");
        userGender = extras.getString("gender");
        avatarUrl = extras.getString("avatar");
        String birthday = extras.getString("birthday");

        presenter.setFirstName(userName);
        // Age and birthday are forwarded only when the age is non-empty, with the age parsed as an
        // int; for example, "24" is passed on as 24 together with the birthday string.
        if (userAge != null && userAge.length() > 0) {
            presenter.setBirthday(birthday, Integer.valueOf(userAge));
        }
        presenter.setGender(userGender);
        logger.debug("name = " + userName + ",age = " + userAge + ", gender = " + userGender);

        // A non-empty avatar URL goes to both the presenter and the UI, so the user can confirm
        // without picking a new picture.
        if (avatarUrl != null && avatarUrl.length() > 0) {
            presenter.setIconUrl(avatarUrl);
            showAvatar(avatarUrl);
        }

    }
}
