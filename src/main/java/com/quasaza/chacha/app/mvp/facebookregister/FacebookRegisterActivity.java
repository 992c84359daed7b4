/*
 * Runs a profile-completion form for a user signing up with Facebook data: it fills name, age and
 * gender from the "oldUser" extra, flags the fields named in "incomplete_info", and passes every
 * edit to FacebookRegisterPresenter. The presenter answers through the
 * FacebookRegisterContract.View callbacks implemented here: avatar upload results, a name warning,
 * and register success, failure, cancellation or block. An avatar goes from the camera or a picked
 * image through a crop into cropOutputFile, and then to presenter.uploadPicture. isUploadingAvatar
 * blocks confirm until showAvatar or resetAvatarUpload clears it. Lifecycle calls are forwarded to
 * the presenter, and onDestroy releases it and deletes both temp image files.
 */
package com.quasaza.chacha.app.mvp.facebookregister;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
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

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.mvp.register.RegisterGenderDialog;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DialogUtils;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.IOUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.pickview.TimePickerView;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Listens to the gender RadioGroup itself, so checking a radio button in code also runs
 * onCheckedChanged.
 */
public class FacebookRegisterActivity extends BaseActivity implements FacebookRegisterContract.View, RadioGroup.OnCheckedChangeListener {

    private static final Logger logger = LoggerFactory.getLogger(FacebookRegisterActivity.class);

    @BindView(R.id.image_register_header)
    CircleImageView mAvatar;
    @BindView(R.id.et_register_name)
    EditText mEditName;
    @BindView(R.id.tv_register_age)
    TextView mEditAge;
    @BindView(R.id.iv_register_cancel_name)
    ImageView mClearName;
    @BindView(R.id.rg_register_select_sex)
    RadioGroup mSelectGender;
    @BindView(R.id.rl_register_loading)
    RelativeLayout mLoadingView;
    @BindView(R.id.btn_register_confirm)
    TextView mConfirmBtn;
    @BindView(R.id.ll_register_content)
    LinearLayout mRegisterContent;
    @BindView(R.id.rl_register_permission_layout)
    RelativeLayout mRegisterPermission;
    @BindView(R.id.tv_register_invalid_name)
    View mInvalidName;
    @BindView(R.id.rl_register_name_background)
    View mNameBackground;
    @BindView(R.id.view_register_name_line)
    View mNameLine;

    private FacebookIncompleteNotifyDialog incompleteNotifyDialog;
    private String birthday;
    private TimePickerView timePickerView;
    private FacebookPhotoSelectDialog photoSelectDialog;
    private Dialog loadingDialog;

    /**
     * cameraFile and cropOutputFile are temp files created in onCreate; both stay null if creation
     * failed, and onPhotoChooseClicked then refuses to open the photo dialog.
     */
    private File cameraFile;
    private File cropOutputFile;
    /**
     * True from the moment a cropped image is handed to the presenter until showAvatar or
     * resetAvatarUpload; while true, onConfirmClicked returns at once.
     */
    private boolean isUploadingAvatar;
    /**
     * Set before this screen launches the camera, crop, photo dialog or app settings, so onPause
     * does not start backgroundTimer; onResume clears it again.
     */
    private boolean isAwaitingActivityResult;

    private FacebookRegisterPresenter presenter;

    /**
     * Read from the "oldUser" extra; stays null when the intent has no extras, and initOldUserInfo
     * then does nothing.
     */
    OldUser oldUser;
    /**
     * Parsed from the "incomplete_info" JSON; its entries are matched against "birthday", "gender"
     * and "first_name".
     */
    private List<String> incompleteInfo;
    private boolean isNameIncomplete;
    private boolean isAgeIncomplete;
    private boolean isGenderIncomplete;
    /**
     * True between onSaveInstanceState and the next onResume; the presenter reads it through
     * isInstanceStateSaved.
     */
    private boolean isInstanceStateSaved;


    private void setLoadingVisible(boolean show) {
        if (show) {
            mLoadingView.setVisibility(View.VISIBLE);
        } else {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Created on first use and then reused, so each later showDialog call acts on the same dialog
     * instance.
     */
    private FacebookIncompleteNotifyDialog getIncompleteNotifyDialog() {
        if (incompleteNotifyDialog == null) {
            incompleteNotifyDialog = new FacebookIncompleteNotifyDialog();
            incompleteNotifyDialog.setRegisterView(this);
        }
        return incompleteNotifyDialog;
    }

    /**
     * cameraFile is handed over only when the dialog is first built, so the file must already
     * exist then; onPhotoChooseClicked checks this before it first shows the dialog.
     */
    private FacebookPhotoSelectDialog getPhotoSelectDialog() {
        if (photoSelectDialog == null) {
            photoSelectDialog = new FacebookPhotoSelectDialog();
            photoSelectDialog.setPhotoFile(cameraFile);
            photoSelectDialog.setRegisterView(this);
        }
        return photoSelectDialog;
    }

    private Dialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.getInstance().createLoadingDialog(this);
        }
        return loadingDialog;
    }

    /**
     * Built once; the year range runs from 100 years before the current year up to the current
     * year, so for current year Y the choices span Y-100 to Y.
     */
    private TimePickerView getTimePicker() {
        if (timePickerView == null) {
            timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar calendar = Calendar.getInstance();
            timePickerView.setRange(calendar.get(Calendar.YEAR) - 100, calendar.get(Calendar.YEAR));
            timePickerView.setCyclic(false);
            timePickerView.setCancelable(false);
            timePickerView.setAgeVisible(true);
            timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(String time, int age) {
                    // The picker can call back after onDestroy has set presenter to null or after
                    // the views were unbound, so the selection is ignored in that case.
                    if (presenter == null || mEditAge == null) {
                        return;
                    }
                    logger.debug("onTimeSelect :{}, age:{}", time, age);
                    birthday = time;
                    presenter.setBirthday(time);
                    mEditAge.setText(String.valueOf(age));
                    mEditAge.setTextColor(ResourceUtil.getColor(R.color.main_text));
                }
            });
        }
        return timePickerView;
    }

    /**
     * true shows the form and hides the permission layout; false does the reverse. Clearing focus
     * first runs onFocusChanged, which hides the keyboard.
     */
    private void setRegisterContentVisible(boolean visible) {
        mEditName.clearFocus();
        mRegisterContent.setVisibility(visible ? View.VISIBLE : View.GONE);
        mRegisterPermission.setVisibility(visible ? View.GONE : View.VISIBLE);
        WindowUtil.updateStatusBar(this, !visible);
    }

    /**
     * Counts down ten minutes in 500 ms steps; onPause starts it and onResume and onDestroy cancel
     * it.
     */
    private CountDownTimer backgroundTimer = new CountDownTimer(10 * 60 * 1000, 500) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        // Views must be bound before anything below touches the view fields.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            oldUser = (OldUser) extras.getSerializable("oldUser");
            String incompleteInfoData = extras.getString("incomplete_info");
            if (!TextUtils.isEmpty(incompleteInfoData)) {
                incompleteInfo = GsonConverter.fromJson(incompleteInfoData, List.class);
            }

            // The event's "result" is "old" only when an OldUser is present and
            // isNewRegistration() is false; without an OldUser it stays "new".
            String type = "new";
            if (oldUser != null && !oldUser.isNewRegistration()) {
                type = "old";
            }

            StatisticUtils position = StatisticUtils.event("SIGNUP_PAGE");
            position.addParam("method", "FB");
            position.addParam("result", type);
            position.addParam("photo_upload_skip", String.valueOf(FirebaseRemoteConfigHelper.getInstance().getPhotoUploadSkip()));
            position.send();
        }

        // The presenter is created with the OldUser (possibly null) before initOldUserInfo, which
        // pushes prefilled values into it.
        presenter = new FacebookRegisterPresenter(this, this, oldUser);
        presenter.onCreate();
        mSelectGender.setOnCheckedChangeListener(this);

        // If createTempFile throws, the files that were not created stay null, which later
        // disables photo choosing.
        File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            cropOutputFile = File.createTempFile("destination", ".jpeg", externalFilesDir);
            cameraFile = File.createTempFile("destination", ".jpeg", externalFilesDir);
        } catch (IOException e) {
            logger.warn("failed to create temp image files", e);
        }
        initOldUserInfo();
    }

    /**
     * Shows the mini avatar but passes the full avatar to the presenter. For example,
     * incomplete_info ["birthday","gender"] prefills only the name and leaves the age empty and no
     * gender checked. A gender other than "M" or "F" also leaves both radio buttons unchecked.
     */
    private void initOldUserInfo() {
        if (oldUser == null) {
            return;
        }

        if (!TextUtils.isEmpty(oldUser.getMiniAvatar())) {
            ImageUtils.getInstance().loadImage(mAvatar, oldUser.getMiniAvatar());
            presenter.setIcon(oldUser.getAvatar());
        }

        if (incompleteInfo != null && !incompleteInfo.isEmpty()) {
            Iterator<String> iterator = incompleteInfo.iterator();
            while (iterator.hasNext()) {
                String next = iterator.next();
                if ("birthday".equals(next)) {
                    isAgeIncomplete = true;
                }
                if ("gender".equals(next)) {
                    isGenderIncomplete = true;
                }
                if ("first_name".equals(next)) {
                    isNameIncomplete = true;
                }
            }
        }
        logger.debug("facebook register init:{},isNameIncomplete:{}, isAgeIncomplete:{}, isGenderIncomplete:{}", oldUser, isNameIncomplete, isAgeIncomplete, isGenderIncomplete);
        // An incomplete name shows the warning instead of the Facebook name.
        if (isNameIncomplete) {
            showInvalidName();
        } else {
            // setText also runs onNameChanged, which passes the trimmed name; the next line then
            // sets the untrimmed name.
            mEditName.setText(oldUser.getFirstName());
            presenter.setFirstName(oldUser.getFirstName());
        }
        if (!isAgeIncomplete) {
            mEditAge.setText(oldUser.getAge() + "");
            birthday = oldUser.getBirthday();
            presenter.setBirthday(birthday);
        }
        if (!isGenderIncomplete) {
            // check() runs onCheckedChanged because the listener is already attached, so this also
            // sets the presenter's gender and opens RegisterGenderDialog.
            if ("M".equals(oldUser.getGender())) {
                mSelectGender.check(R.id.rb_register_male);
            } else if ("F".equals(oldUser.getGender())) {
                mSelectGender.check(R.id.rb_register_female);
            }
        }
    }

    /**
     * Stays visible until the name field gains focus or its text changes; both hide it again.
     */
    @Override
    public void showInvalidName() {
        mInvalidName.setVisibility(View.VISIBLE);
        mNameLine.setBackgroundColor(ResourceUtil.getColor(R.color.orange_ff8806));
    }

    @Override
    public void showIncompleteDialog() {
        getIncompleteNotifyDialog().showDialog(getSupportFragmentManager());
    }

    /**
     * Closes the screen without opening another one.
     */
    @Override
    public void onRegisterCancelled() {
        getLoadingDialog().dismiss();
        finish();
    }

    /**
     * Finishing after starting the main screen keeps back navigation from returning to this form.
     */
    @Override
    public void onRegisterSuccess() {
        logger.error("onRegisterSucceed");
        getLoadingDialog().dismiss();
        ActivityUtil.startMainActivity(this);
        finish();
    }

    @Override
    public boolean isInstanceStateSaved() {
        return isInstanceStateSaved;
    }

    /**
     * Makes the confirm button clickable again and restores its colours after onConfirmClicked
     * made it unclickable.
     */
    @Override
    public void setConfirmEnabled(boolean enabled) {
        mConfirmBtn.setClickable(true);
        mConfirmBtn.setBackgroundColor(ResourceUtil.getColor(R.color.red_ff5346));
        mConfirmBtn.setTextColor(ResourceUtil.getColor(R.color.white_normal));
    }

    /**
     * Ends the upload state: confirm works again, the loading overlay hides and the avatar can be
     * tapped again.
     */
    @Override
    public void showAvatar(String imageUrl) {
        isUploadingAvatar = false;
        RequestOptions options = new RequestOptions().dontAnimate().centerCrop();
        Glide.with(this).load(imageUrl).apply(options).into(mAvatar);

        setLoadingVisible(false);
        mAvatar.setClickable(true);
    }

    @Override
    public void resetAvatarUpload() {
        isUploadingAvatar = false;

        setLoadingVisible(false);
        mAvatar.setClickable(true);
    }

    @Override
    public void onRegisterFailed() {
        setConfirmEnabled(true);
        getLoadingDialog().dismiss();
    }

    /**
     * The block time is passed on to the blocked screen, and this form is closed.
     */
    @Override
    public void onRegisterBlocked(long time) {
        getLoadingDialog().dismiss();
        ActivityUtil.startBlockedActivity(this, time);
        finish();
    }

    /**
     * Request 108 is handled before the result-code check, so it runs for any result code. When
     * the camera permission is now granted, the form is shown, the dialog dismissed and the camera
     * started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        logger.debug("onActivityResult requestCode:{}, resultCode :{}", requestCode, resultCode);

        if (requestCode == 108) {
            boolean hasPermission = PermissionUtil.hasPermission(Manifest.permission.CAMERA);
            setRegisterContentVisible(hasPermission);
            if (hasPermission) {
                SharedPrefUtils.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
                getPhotoSelectDialog().dismissDialog();
                isAwaitingActivityResult = true;
                ActivityUtil.startCamera(this, cameraFile);
            }
        }

        // A cancelled or failed result, for example backing out of the camera or crop, hides the
        // loading overlay and stops here.
        if (resultCode != RESULT_OK) {
            setLoadingVisible(false);
            return;
        }

        switch (requestCode) {
            // The camera wrote into cameraFile; that file is cropped into cropOutputFile.
            case 106:
                isAwaitingActivityResult = true;
                ActivityUtil.startCrop(this, Uri.fromFile(cameraFile), Uri.fromFile(cropOutputFile));
                break;
            // Reads the crop output Uri and converts it through a java.net.URI into a File before
            // the upload. Any exception, such as a null Uri, is only logged.
            case 69:
                try {
                    Uri uri = UCrop.getOutput(data);
                    setLoadingVisible(true);
                    isUploadingAvatar = true;
                    presenter.uploadPicture(new File(new URI(uri.toString())));
                } catch (Exception e) {
                    logger.warn("failed to upload image", e);
                }
                break;
            // data.getData() holds the chosen image's Uri, which is cropped into the same output
            // file.
            case 105:
                isAwaitingActivityResult = true;
                ActivityUtil.startCrop(this, data.getData(), Uri.fromFile(cropOutputFile));
                break;
        }
    }

    /**
     * Skipping super makes the back key do nothing, so the screen closes only through a register
     * result.
     */
    @Override
    public void onBackPressed() {
        logger.debug("disable back pressed");
    }

    /**
     * Any id other than the male button maps to "F". RegisterGenderDialog opens on every change,
     * including checks made in code.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Tracker.d(group, checkedId);
        new RegisterGenderDialog().showDialog(getSupportFragmentManager());
        if (checkedId == R.id.rb_register_male) {
            presenter.setGender("M");
        } else {
            presenter.setGender("F");
        }
    }

    @OnClick
    public void onClearNameClicked(){
        mEditName.clearFocus();
        mEditName.setText("");
    }

    /**
     * Ignored while an avatar is uploading. The button is made unclickable so repeated taps cannot
     * submit twice; onRegisterFailed restores it. Every outcome callback dismisses the loading
     * dialog shown here.
     */
    @OnClick
    public void onConfirmClicked(View view) {
        logger.debug("onConfirmClicked isUploadingAvatar={}", isUploadingAvatar);
        if (isUploadingAvatar) {
            return;
        }
        mEditName.clearFocus();

        view.setClickable(false);

        getLoadingDialog().show();

        presenter.submitInformation();
    }

    /**
     * Hides the keyboard only when focus is lost; the many clearFocus calls on the name field lead
     * here.
     */
    @OnFocusChange
    public void onFocusChanged(EditText editText, boolean hasFocus) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            logger.debug("show keyboard {}");
            mInvalidName.setVisibility(View.GONE);
            mNameBackground.setSelected(true);
            mNameLine.setBackgroundColor(ResourceUtil.getColor(R.color.main_text));
        } else {
            boolean isHidden = imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            logger.debug("hide keyboard {}", isHidden);
            mNameBackground.setSelected(false);
            mNameLine.setBackgroundColor(ResourceUtil.getColor(R.color.white_primary_darker));
        }
    }

    /**
     * Trims before storing, so "  Ann " becomes "Ann" and shows the clear icon, while "   "
     * becomes empty and hides it.
     */
    @OnTextChanged
    public void onNameChanged(Editable editable) {
        String firstName = editable.toString().trim();
        if (TextUtils.isEmpty(firstName)) {
            mClearName.setVisibility(View.GONE);
        } else {
            mClearName.setVisibility(View.VISIBLE);
        }
        mNameLine.setBackgroundColor(ResourceUtil.getColor(R.color.main_text));
        mInvalidName.setVisibility(View.GONE);
        presenter.setFirstName(firstName);
    }

    /**
     * Starts the timer only when the screen is left for something it did not launch itself.
     */
    @Override
    protected void onPause() {
        if (!isAwaitingActivityResult) {
            backgroundTimer.start();
        }
        logger.debug("onPause");
        super.onPause();
    }

    @OnClick
    public void onPermissionCancelClicked(View view) {
        setRegisterContentVisible(true);
    }

    @OnClick
    public void onPhotoChooseClicked(View view) {
        if (cameraFile == null || cropOutputFile == null) {
            logger.warn("temp image files unavailable");
            return;
        }
        isAwaitingActivityResult = true;
        getPhotoSelectDialog().showDialog(getSupportFragmentManager());
    }

    /**
     * With no birthday yet, the picker opens at the date TimeUtil gives for age 18.
     */
    @OnClick
    public void onPickAge() {
        mEditName.clearFocus();
        if (TextUtils.isEmpty(birthday)) {
            birthday = TimeUtil.getBirthdayByAge(18);
        }
        getTimePicker().show(birthday);
    }

    /**
     * For request 3, a grant starts the camera directly. A denial where Android no longer shows a
     * rationale switches to the permission layout and stores false under
     * "CAMERA_PERMISSION_NEVER_ASK". A denial that still allows a rationale changes nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 3:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    getPhotoSelectDialog().dismissDialog();
                    setRegisterContentVisible(true);

                    isAwaitingActivityResult = true;
                    ActivityUtil.startCamera(this, cameraFile);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    getPhotoSelectDialog().dismissDialog();
                    isAwaitingActivityResult = false;
                    setRegisterContentVisible(false);

                    SharedPrefUtils.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", false);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Returning to the foreground cancels the timer and clears both flags set while the screen was
     * away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        logger.debug("onResume");
        isAwaitingActivityResult = false;
        backgroundTimer.cancel();

        isInstanceStateSaved = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        isInstanceStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    /**
     * presenter is set to null so late callbacks, such as the time picker's, return early. Both
     * temp image files are deleted here.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = null;

        if (backgroundTimer != null) {
            backgroundTimer.cancel();
            backgroundTimer = null;
        }

        IOUtil.deleteFile(cameraFile);
        IOUtil.deleteFile(cropOutputFile);

        super.onDestroy();
    }


    /**
     * Clicked from the permission layout; the flag keeps onPause from starting the timer while
     * settings are open.
     */
    @OnClick
    public void requestPermission() {
        isAwaitingActivityResult = true;
        ActivityUtil.openAppSettings(this);
    }
}
