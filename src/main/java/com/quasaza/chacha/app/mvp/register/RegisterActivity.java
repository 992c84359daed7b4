/*
 * Collects a new account's name, gender, age and avatar and submits them to a presenter created
 * with the ACCESS_TOKEN extra. Avatars come from the picture dialog or the camera, pass through a
 * UCrop step into a temp file, and are uploaded while the confirm button waits. The camera
 * permission flow switches between the form and a panel that opens app settings. A ten-minute
 * CountDownTimer starts when the screen pauses for anything other than one of its own launches,
 * and logs the token out unless the user returns first.
 */
package com.quasaza.chacha.app.mvp.register;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.mvp.register.RegisterContract.RegisterView;
import com.quasaza.chacha.app.util.AccountUtil;
import com.quasaza.chacha.app.util.DialogFactory;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.PreferenceHelper;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.util.ScreenUtils;
import com.quasaza.chacha.app.widget.dialog.PictureSelectDialog;
import com.quasaza.chacha.app.widget.pickview.NumberPickerPopup;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegisterActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, RegisterView {
    private final static Logger LOGGER = LoggerFactory.getLogger(RegisterActivity.class);

    @BindView(R.id.ci_act_register_picture)
    CircleImageView mAvatar;

    @BindView(R.id.action_register_btn)
    TextView mConfirmBtn;

    @BindView(R.id.et_register_name)
    EditText mEditName;

    @BindView(R.id.iv_register_name_clear)
    ImageView mClearName;

    @BindView(R.id.rg_register_select_gender)
    RadioGroup mSelectGender;

    @BindView(R.id.tv_act_register_name)
    TextView mEditAge;

    @BindView(R.id.ll_account_register)
    LinearLayout mRegisterContent;

    @BindView(R.id.rl_account_register_permission)
    RelativeLayout mRegisterPermission;

    @BindView(R.id.v_act_register_name_line)
    View mNameLine;

    @BindView(R.id.v_act_register_name_bg)
    View mNameBackground;

    @BindView(R.id.v_register_invalid_name)
    View mInvalidName;

    @BindView(R.id.rl_register_loading)
    RelativeLayout mLoadingView;

    private RegisterPresenter presenter;
    private String accessToken;
    private Dialog loadingDialog;
    private NumberPickerPopup agePicker;

    private File cropFile;
    private File cameraFile;

    private RegisterTipDialog tipDialog;
    private PictureSelectDialog pictureSelectDialog;

    /**
     * Set true just before this activity itself opens another screen (picker, settings, camera,
     * crop or main screen), so the resulting onPause does not start the logout timer. onResume
     * resets it.
     */
    private boolean isSystemLifePause;
    /**
     * True from onSaveInstanceState until the next onResume, and exposed through
     * isInstanceStateSaved().
     */
    private boolean isInstanceStateSaved;
    /**
     * Set while a cropped avatar is uploading; confirm taps are ignored until an upload callback
     * clears it.
     */
    private boolean isUploadingAvatar;
    // Started when the screen is left by the user, cancelled again in onResume
    private CountDownTimer pauseTimer = new CountDownTimer(10 * 60 * 1000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Fires 10 × 60 × 1000 = 600,000 ms after start unless onResume cancels it first; the
            // 500 ms ticks do nothing.
            AccountUtil.logout(RegisterActivity.this, accessToken, 2);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        ButterKnife.bind(this);

        // The intent must carry an ACCESS_TOKEN extra. The same token is later used for the timed
        // logout.
        accessToken = getIntent().getExtras().getString("ACCESS_TOKEN");
        presenter = new RegisterPresenter(this, this, accessToken);
        presenter.onCreate();

        mSelectGender.setOnCheckedChangeListener(this);

        // Two temp JPEGs in the app's external pictures directory: cameraFile receives camera
        // captures and cropFile receives the UCrop output. A null directory makes
        // File.createTempFile use the default temp directory, and an IOException leaves the
        // affected file null.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            cropFile = File.createTempFile("destination", ".jpeg", dir);
            cameraFile = File.createTempFile("destination", ".jpeg", dir);
        } catch (IOException e) {
            /* ignore */
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LOGGER.debug("onResume");
        isSystemLifePause = false;
        // Coming back within the ten minutes cancels the pending logout.
        pauseTimer.cancel();
        isInstanceStateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        isInstanceStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        LOGGER.debug("onPause mIsSystemLifePause:{}", isSystemLifePause);
        // Only pauses not caused by this activity's own launches start the timer, and
        // CountDownTimer.start restarts it from the full ten minutes.
        if (!isSystemLifePause) {
            pauseTimer.start();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        presenter = null;
        // The timer is cancelled before being nulled so a running countdown cannot log out after
        // the activity is gone.
        if (pauseTimer != null) {
            pauseTimer.cancel();
            pauseTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed, so the back key cannot step out of registration.
        LOGGER.debug("disable back pressed");
    }

    @OnClick(R.id.v_account_register_choose_photo)
    public void onPhotoChooseClicked(View v) {
        isSystemLifePause = true;
        getPictureSelectDialog().showDialog(getSupportFragmentManager());
    }

    @OnClick(R.id.v_account_register_permission_cancel)
    public void onPermissionCancelClicked(View v) {
        showRegisterContent(true);
    }

    @OnClick(R.id.v_account_register_permission)
    public void requestPermission() {
        isSystemLifePause = true;
        IntentUtil.openAppSettings(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3:
                // When permission is granted, the picker closes, the form returns and the camera
                // opens straight away, writing into cameraFile.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getPictureSelectDialog().dismissDialog();
                    showRegisterContent(true);
                    isSystemLifePause = true;
                    IntentUtil.takePhoto(this, cameraFile);
                } else {
                    // A denial the system will no longer re-ask swaps the form for the settings
                    // panel and stores the flag as false. A plain denial that can still be
                    // re-asked leaves the screen unchanged.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        getPictureSelectDialog().dismissDialog();
                        isSystemLifePause = false;
                        showRegisterContent(false);
                        PreferenceHelper.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", false);
                    }
                }
                break;
        }
    }

    /**
     * true shows the form and confirm button in a normal window, and false shows the permission
     * panel full screen. Clearing name focus first hides the keyboard through onFocusChanged.
     */
    private void showRegisterContent(boolean show) {
        mEditName.clearFocus();
        mRegisterContent.setVisibility(show ? View.VISIBLE : View.GONE);
        mConfirmBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        mRegisterPermission.setVisibility(show ? View.GONE : View.VISIBLE);
        ScreenUtils.setFullScreen(this, !show);
    }

    @OnClick(R.id.action_register_btn)
    public void onConfirmClicked(View v) {
        LOGGER.debug("onConfirmClicked isUploadingAvatar={}", isUploadingAvatar);
        // The button is made unclickable to stop double submits; setConfirmEnabled restores it if
        // registration fails.
        if (!isUploadingAvatar) {
            mEditName.clearFocus();
            v.setClickable(false);
            getLoadingDialog().show();
            presenter.register();
        }
    }

    @OnClick(R.id.iv_register_name_clear)
    public void onClearNameClicked() {
        mEditName.clearFocus();
        mEditName.setText("");
    }

    @OnTextChanged(R.id.et_register_name)
    public void onNameChanged(Editable s) {
        // The presenter stores the trimmed name, so "  Ann " becomes "Ann". Input made only of
        // spaces counts as empty and hides the clear icon.
        String name = s.toString().trim();
        if (TextUtils.isEmpty(name)) {
            mClearName.setVisibility(View.GONE);
        } else {
            mClearName.setVisibility(View.VISIBLE);
        }
        // Any edit removes the invalid-name marking set by onNameInvalid.
        mNameLine.setBackgroundColor(ResourceUtils.getColor(R.color.main_text));
        mInvalidName.setVisibility(View.GONE);
        presenter.setName(name);
    }

    @OnFocusChange(R.id.et_register_name)
    public void onFocusChanged(EditText view, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Gaining focus opens the keyboard and highlights the field. Losing focus, including each
        // clearFocus call in this class, hides the keyboard and dims the underline.
        if (hasFocus) {
            boolean success = imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            LOGGER.debug("show keyboard {}", success);

            mInvalidName.setVisibility(View.GONE);
            mNameBackground.setSelected(true);
            mNameLine.setBackgroundColor(ResourceUtils.getColor(R.color.main_text));
        } else {
            boolean success = imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            LOGGER.debug("hide keyboard {}", success);

            mNameBackground.setSelected(false);
            mNameLine.setBackgroundColor(ResourceUtils.getColor(R.color.white_primary_darker));
        }
    }

    @OnClick(R.id.et_register_age)
    public void onPickAge() {
        mEditName.clearFocus();
        getAgePicker().show();
    }

    @Override
    public void onAvatarUploaded(String url) {
        // Both upload outcomes clear the flag and overlay and make the avatar clickable again; on
        // success the uploaded URL is shown without animation.
        isUploadingAvatar = false;
        Glide.with(this).load(url).dontAnimate().into(mAvatar);
        setLoadingVisible(false);
        mAvatar.setClickable(true);
    }

    @Override
    public void onAvatarUploadFailed() {
        isUploadingAvatar = false;
        setLoadingVisible(false);
        mAvatar.setClickable(true);
    }

    private void setLoadingVisible(boolean visible) {
        if (visible) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRegisterSuccess() {
        isSystemLifePause = true;
        getLoadingDialog().dismiss();
        IntentUtil.startMainActivity(this);
        finish();
    }

    @Override
    public void onRegisterFailed() {
        setConfirmEnabled(true);
        getLoadingDialog().dismiss();
    }

    @Override
    public void setConfirmEnabled(boolean enable) {
        // Makes the button clickable again and applies the active red style, undoing the
        // setClickable(false) from onConfirmClicked.
        mConfirmBtn.setClickable(true);
        mConfirmBtn.setBackgroundColor(ResourceUtils.getColor(R.color.red_ff5346));
        mConfirmBtn.setTextColor(ResourceUtils.getColor(R.color.white_normal));
    }

    @Override
    public boolean isInstanceStateSaved() {
        return isInstanceStateSaved;
    }

    @Override
    public void showRegisterTip() {
        getTipDialog().showDialog(getSupportFragmentManager());
    }

    @Override
    public void onNameInvalid() {
        mInvalidName.setVisibility(View.VISIBLE);
        mNameLine.setBackgroundColor(ResourceUtils.getColor(R.color.orange_ff8806));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LOGGER.debug("onActivityResult requestCode:{}, resultCode :{}, data:{}", requestCode, resultCode, data);
        // Request 108 is handled before the result-code check because its outcome comes from the
        // current camera permission, not from resultCode. If the permission is granted, the stored
        // flag is set true and the camera opens.
        if (requestCode == 108) {
            boolean isPermitted = PermissionUtil.hasPermission(Manifest.permission.CAMERA);
            showRegisterContent(isPermitted);
            if (isPermitted) {
                PreferenceHelper.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                getPictureSelectDialog().dismissDialog();
                isSystemLifePause = true;
                IntentUtil.takePhoto(this, cameraFile);
            }
        }
        // Any result other than RESULT_OK also hides the upload overlay.
        if (resultCode != Activity.RESULT_OK) {
            setLoadingVisible(false);
            return;
        }

        switch (requestCode) {
            // 105 carries a chosen image URI in data, while 106 uses the capture already in
            // cameraFile; both crop into cropFile.
            case 105:
                isSystemLifePause = true;
                Uri uri = data.getData();
                IntentUtil.cropImage(this, uri, Uri.fromFile(cropFile));
                break;
            case 106:
                isSystemLifePause = true;
                IntentUtil.cropImage(this, Uri.fromFile(cameraFile), Uri.fromFile(cropFile));
                break;
            case UCrop.REQUEST_CROP:
                try {
                    // The crop output URI is turned into a File through java.net.URI, and the
                    // overlay and upload flag are set before the presenter uploads it.
                    Uri resultUri = UCrop.getOutput(data);
                    setLoadingVisible(true);
                    isUploadingAvatar = true;
                    presenter.uploadAvatar(new File(new URI(resultUri.toString())));
                } catch (Exception e) {
                    LOGGER.warn("failed to upload image", e);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // A gender tip dialog is shown on every change. Any checked id other than the male button
        // is sent as "F".
        GenderTipDialog genderTip = new GenderTipDialog();
        genderTip.showDialog(getSupportFragmentManager());
        if (id == R.id.rb_register_male) {
            presenter.setGender("M");
        } else {
            presenter.setGender("F");
        }
    }

    /**
     * Created once and reused. It is given cameraFile, so camera captures land in the same file
     * that case 106 crops.
     */
    private PictureSelectDialog getPictureSelectDialog() {
        if (pictureSelectDialog == null) {
            pictureSelectDialog = new PictureSelectDialog();
            pictureSelectDialog.setActivity(this);
            pictureSelectDialog.setCameraFile(cameraFile);
        }
        return pictureSelectDialog;
    }

    private RegisterTipDialog getTipDialog() {
        if (tipDialog == null) {
            tipDialog = new RegisterTipDialog();
            tipDialog.setRegisterView(this);
        }
        return tipDialog;
    }

    /**
     * Offers ages 13 to 99, starting at 18. The chosen value is stored as an int and shown in the
     * age field, and a touch outside does not dismiss the picker.
     */
    private NumberPickerPopup getAgePicker() {
        if (agePicker == null) {
            agePicker = new NumberPickerPopup(this, new NumberPickerPopup.OnNumberSelectedListener() {

                @Override
                public void onNumberSelected(Object number) {
                    presenter.setAge(Integer.parseInt(number.toString()));
                    mEditAge.setText(number.toString());
                    mEditAge.setTextColor(ResourceUtils.getColor(R.color.main_text));
                }
            }, 13, 99, 18);
            agePicker.setOutsideCancelable(false);
        }
        return agePicker;
    }

    private Dialog getLoadingDialog() {
        // Built on first use and reused afterwards.
        if (loadingDialog != null) return loadingDialog;
        loadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
        return loadingDialog;
    }
}
