/*
 * Collects the first name, gender and birthday for a newly signed-in account, and sends each value
 * to RegisterPresenter as it changes. onCreate takes the access token and login type from the
 * launching intent, falling back to the static fields when they are missing. It then builds the
 * presenter, wires the click, focus and text listeners, and prefills from IncompleteInfo. The
 * presenter answers through the RegisterContract.View callbacks: onLoadingChanged gates the
 * confirm button and the age tip, onRefreshRequested marks the name as wrong, and onPhotoCleared
 * opens the avatar step. mStateSaved records whether state was saved since the last onResume, and
 * the presenter reads it through isInstanceStateSaved.
 */
package com.quasaza.chacha.app.mvp.register;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.IncompleteInfo;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DialogUtils;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.app.widget.pickview.TimePickerView;
import com.quasaza.chacha.databinding.ActRegisterGroupbBinding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class RegisterGroupBActivity extends BaseActivity implements RegisterContract.View {
    private static final Logger logger = LoggerFactory.getLogger(RegisterGroupBActivity.class);
    private RegisterPresenter mPresenter;
    /**
     * Set only by onLoadingChanged; onConfirmClicked asks the presenter to check the name only
     * while this is true and mInvalidAge is false.
     */
    private boolean mEnableUpdate;
    /**
     * Also set by onLoadingChanged; while true, a confirm click shakes the age tip instead of
     * submitting.
     */
    private boolean mInvalidAge;
    private String mAccessToken;
    /**
     * -1 means no login type came with the intent, in which case onCreate uses static_loginType
     * instead.
     */
    private int mTokenType;
    private Dialog mLoadingDialog;
    private IncompleteInfo mIncompleteInfo;
    private RegisterGenderDialog mGenderDialog;
    /**
     * Holds "F", "M" or an empty string; setGender compares the new value against it to decide
     * whether to open the gender dialog.
     */
    private String mGender;
    private TimePickerView mTimePickerView;
    private IncompleteNotifyDialog mIncompleteNotifyDialog;
    private String mMiniAvatar;
    /**
     * Read in onCreate only when the intent carries no usable access token.
     */
    public static String static_accessToken;
    public static int static_loginType;
    /**
     * Date string that the picker opens on and that onPhotoCleared forwards; showBirthdayPicker
     * sets it to 18 years ago when it is still empty.
     */
    private String mBirthday;
    /**
     * True from onSaveInstanceState until the next onResume.
     */
    private boolean mStateSaved;
    private ActRegisterGroupbBinding mRoot;

    /**
     * Created on first use and reused afterwards; the dialog receives this activity as its
     * register view.
     */
    private IncompleteNotifyDialog getIncompleteNotifyDialog() {
        if (mIncompleteNotifyDialog == null) {
            mIncompleteNotifyDialog = new IncompleteNotifyDialog();
            mIncompleteNotifyDialog.setRegisterView(this);
        }
        return mIncompleteNotifyDialog;
    }

    private Dialog getLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogUtils.getInstance().createLoadingDialog(this);
        }
        return mLoadingDialog;
    }

    /**
     * Builds a new dialog on every call and replaces mGenderDialog, so only the most recent dialog
     * is referenced. The dialog is told the opposite flag, setMale(!isFemale).
     */
    private RegisterGenderDialog createGenderDialog(boolean isFemale) {
        mGenderDialog = new RegisterGenderDialog();
        mGenderDialog.setMale(!isFemale);

        mGenderDialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
            @Override
            public boolean onConfirm() {
                return true;
            }

            @Override
            public void onCancel() {
                // Cancelling clears the choice: an empty gender skips the dialog in setGender,
                // unselects both buttons and sends "" to the presenter.
                setGender("");
            }
        });

        return mGenderDialog;
    }

    /**
     * Built once. The year range runs from 100 years before the current year up to the current
     * year, so a current year Y allows Y-100 to Y; the picker doesn't wrap, can't be cancelled and
     * closes as soon as a date is picked.
     */
    private TimePickerView getTimePickerView() {
        if (mTimePickerView == null) {
            mTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar calendar = Calendar.getInstance();
            mTimePickerView.setRange(calendar.get(Calendar.YEAR) - 100,
                    calendar.get(Calendar.YEAR));
            mTimePickerView.setCyclic(false);
            mTimePickerView.setCancelable(false);
            mTimePickerView.setDismissOnSelect(true);

            mTimePickerView.setOnTimeSelectListener((time, age) -> {
                // The listener can outlive the presenter, because onDestroy sets mPresenter to
                // null; a late selection is ignored.
                if (mPresenter == null || mRoot == null) {
                    return;
                }

                logger.debug("onTimeSelect :{}, age:{}", time, age);
                // A negative age means the chosen date lies after today, so it is clamped to age 0
                // with the date from getDateYearsAgo(0).
                if (age < 0) {
                    age = 0;
                    time = TimeUtil.getDateYearsAgo(0);
                }
                mBirthday = time;
                mPresenter.setBirthday(time, age);
                mRoot.ageText.setText(String.valueOf(age));
                mRoot.ageText.setTextColor(ResourceUtil.getColor(R.color.color_5C5C5C));
            });
        }

        return mTimePickerView;
    }

    /**
     * Applies each saved field only when it is non-empty. Gender "F" selects female and any other
     * non-empty value selects male; because mGender starts as null, that selection also opens the
     * gender dialog through setGender.
     */
    private void fillFromIncompleteInfo() {
        if (mIncompleteInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(mIncompleteInfo.getMiniAvatar())) {
            mMiniAvatar = mIncompleteInfo.getMiniAvatar();
        }
        if (!TextUtils.isEmpty(mIncompleteInfo.getFirstName())) {
            // setText also fires the text watcher, so onNameChanged sends the trimmed name to the
            // presenter as well as the explicit call below.
            mRoot.firstNameInput.setText(mIncompleteInfo.getFirstName());
            mPresenter.setFirstName(mIncompleteInfo.getFirstName());
        }

        if (!TextUtils.isEmpty(mIncompleteInfo.getBirthday())) {
            mRoot.ageText.setText(mIncompleteInfo.getAge() + "");
            mRoot.ageText.setTextColor(ResourceUtil.getColor(R.color.color_staticwhite));
            mPresenter.setBirthday(mIncompleteInfo.getBirthday(), mIncompleteInfo.getAge());
            mBirthday = mIncompleteInfo.getBirthday();
        }

        if (!TextUtils.isEmpty(mIncompleteInfo.getGender())) {
            if ("F".equals(mIncompleteInfo.getGender())) {
                selectFemale();
            } else {
                selectMale();
            }
        }
    }

    /**
     * Each click handler brackets its action with the instrumentation enter and exit calls.
     */
    private void onMaleClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        selectMale();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onFemaleClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        selectFemale();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onNameEditClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        focusNameInput();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBirthdayClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        showBirthdayPicker();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onHelpClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        openHelp();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onNameFocusChange(View v, boolean hasFocus) {
        toggleKeyboard(mRoot.firstNameInput, hasFocus);
    }

    private void setFemaleSelected(boolean selected) {
        if (mRoot == null) {
            return;
        }
        mRoot.femaleButton.setSelected(selected);
    }

    /**
     * Opens the confirmation dialog only when the new gender is non-empty and differs from the
     * current one. For example, with "M" current, tapping Male again opens nothing, while tapping
     * Female opens the dialog with setMale(false). The value is stored and sent to the presenter
     * in every case.
     */
    private void setGender(String gender) {
        if (!TextUtils.isEmpty(gender) && !gender.equals(mGender)) {
            RegisterGenderDialog dialog = createGenderDialog("F".equals(gender));
            dialog.showDialog(getSupportFragmentManager());
        }
        mGender = gender;
        mPresenter.setGender(gender);
        // Any value other than "F" or "M", including "", leaves both buttons unselected.
        switch (gender) {
            case "F":
                setMaleSelected(false);
                setFemaleSelected(true);
                break;
            case "M":
                setMaleSelected(true);
                setFemaleSelected(false);
                break;
            default:
                setMaleSelected(false);
                setFemaleSelected(false);
                break;
        }
    }

    private void setMaleSelected(boolean selected) {
        if (mRoot == null) {
            return;
        }
        mRoot.maleButton.setSelected(selected);
    }

    @Override
    public void onLoadingChanged(boolean enableUpdate, boolean invalidAge) {
        mEnableUpdate = enableUpdate;
        mInvalidAge = invalidAge;

        mRoot.confirmButton.setClickable(enableUpdate);
        mRoot.invalidAgeTip.setVisibility(mInvalidAge ? View.VISIBLE : View.GONE);
    }

    public void showBirthdayPicker() {
        // Clearing focus runs onNameFocusChange with false, which hides the keyboard before the
        // picker appears.
        mRoot.firstNameInput.clearFocus();
        if (TextUtils.isEmpty(mBirthday)) {
            mBirthday = TimeUtil.getDateYearsAgo(18);
        }
        getTimePickerView()
                .show(mBirthday);
    }

    /**
     * Records the help event first. If opening the feedback email throws any exception, the slide
     * animation is skipped and a toast is shown instead.
     */
    public void openHelp() {
        StatisticUtils.create("SIGNUP_HELP_CLICK")
                .addParam("source", "profile1")
                .track();

        try {
            ActivityUtil.sendFeedbackEmail(this, "【Have Trouble Filling Profile】", "");
            overridePendingTransition(R.anim.from_bottom_alpha_anim_enter, R.anim.from_bottom_alpha_anim_exit);
        } catch (Exception e) {
            Toast.makeText(CCApplication.getInstance(), R.string.fix_bug_is_email_error,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Showing the keyboard also resets the name error styling and highlights the name frame;
     * hiding it removes only the highlight.
     */
    public void toggleKeyboard(EditText editText, boolean focus) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus) {
            boolean success = imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            logger.debug("show keyboard {}", success);
            mRoot.firstNameError.setVisibility(View.GONE);
            mRoot.firstNameInput.setTextColor(ResourceUtil.getColor(R.color.font_color_blackblack));
            mRoot.firstNameFrame.setSelected(true);
        } else {
            boolean success = imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            logger.debug("hide keyboard {}", success);
            mRoot.firstNameFrame.setSelected(false);
        }
    }

    public void selectFemale() {
        mRoot.firstNameInput.clearFocus();
        setGender("F");
    }

    public void selectMale() {
        mRoot.firstNameInput.clearFocus();
        setGender("M");
    }

    public void showNameError() {
        mRoot.firstNameError.setVisibility(View.VISIBLE);
        mRoot.firstNameInput.setTextColor(ResourceUtil.getColor(R.color.font_color_red));
    }

    public void focusNameInput() {
        // Taking focus fires the focus listener, which shows the keyboard through toggleKeyboard.
        mRoot.firstNameInput.requestFocus();
        mRoot.firstNameInput.setFocusable(true);
        mRoot.firstNameInput.setFocusableInTouchMode(true);
    }

    /**
     * Runs after every edit. It clears the error styling and sends the trimmed text, so "  Ann "
     * reaches the presenter as "Ann".
     */
    public void onNameChanged(Editable s) {
        String name = s.toString().trim();
        mRoot.firstNameError.setVisibility(View.GONE);
        mRoot.firstNameInput.setTextColor(ResourceUtil.getColor(R.color.font_color_blackblack));
        mPresenter.setFirstName(name);
    }

    @Override
    public void onSubmitFinished() {
        // Re-enables confirm and hides the age tip before closing the loading dialog.
        onLoadingChanged(true, false);
        getLoadingDialog().dismiss();
    }

    @Override
    public boolean isInstanceStateSaved() {
        return mStateSaved;
    }

    @Override
    public void showIncompleteNotify() {
        getIncompleteNotifyDialog().showDialog(getSupportFragmentManager());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onRefreshRequested() {
        showNameError();
    }

    @Override
    public void onAvatarUploadStart() {
    }

    @Override
    public void showAvatar(String avatar) {
    }

    @Override
    public void onProfileEdited() {
        // Profile edited and account blocked both close the loading dialog and leave this screen.
        getLoadingDialog().dismiss();
        finish();
    }

    @Override
    public void onAccountBlocked(long lastUpdateTimeStamp) {
        getLoadingDialog().dismiss();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Don't call super.onBackPressed() to disable backPressed
        logger.debug("disable back pressed");
    }

    /**
     * A double click returns early but still calls the exit hook, so the enter and exit calls stay
     * paired. An invalid age takes priority over enableUpdate, and when neither flag is set the
     * click does nothing.
     */
    public void onConfirmClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        logger.debug("onConfirmClicked enableUpdate:{}, mInvalidAge:{}", mEnableUpdate, mInvalidAge);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (mInvalidAge) {
            // Shake the invalid age tip horizontally
            AnimatorSet set = new AnimatorSet();
            // The tip moves 0 to -2dp, then to +2dp, to -2dp, to +2dp, and back to 0, at
            // 50+100+100+100+50 = 400 ms in total.
            int offset = DensityUtil.dpToPx(2.0F);
            Animator toLeft = ObjectAnimator.ofFloat(mRoot.invalidAgeTip, "translationX", 0.0F, -offset).setDuration(50);
            toLeft.setInterpolator(new OvershootInterpolator());
            Animator toRight = ObjectAnimator.ofFloat(mRoot.invalidAgeTip, "translationX", -offset, offset).setDuration(100);
            toRight.setInterpolator(new OvershootInterpolator());
            Animator backToLeft = ObjectAnimator.ofFloat(mRoot.invalidAgeTip, "translationX", offset, -offset).setDuration(100);
            backToLeft.setInterpolator(new OvershootInterpolator());
            Animator backToRight = ObjectAnimator.ofFloat(mRoot.invalidAgeTip, "translationX", -offset, offset).setDuration(100);
            backToRight.setInterpolator(new OvershootInterpolator());
            set.playSequentially(
                    toLeft,
                    toRight,
                    backToLeft,
                    backToRight,
                    ObjectAnimator.ofFloat(mRoot.invalidAgeTip, "translationX", offset, 0.0F).setDuration(50));
            set.start();
        } else if (mEnableUpdate) {
            // Clearing focus hides the keyboard before the presenter checks the trimmed name; the
            // result comes back through view callbacks such as onRefreshRequested.
            mRoot.firstNameInput.clearFocus();
            mPresenter.checkFirstName(mRoot.firstNameInput.getText().toString().trim());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);

        super.onCreate(savedInstanceState);
        mRoot = ActRegisterGroupbBinding.inflate(getLayoutInflater());
        setContentView(mRoot.getRoot());

        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            mAccessToken = bundle.getString("ACCESS_TOKEN");
            // A missing LOGIN_TYPE reads as -1, which the check below treats as absent.
            mTokenType = bundle.getInt("LOGIN_TYPE", -1);
        }

        // The crash report carries only the hash codes of the tokens, not their text. The static
        // fallbacks are then applied independently: the token is replaced only when it is empty,
        // and the type only when it is still -1.
        if (mAccessToken == null || mTokenType == -1) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("mTokenType = " + mTokenType
                    + ", mToken = " + (mAccessToken != null ? String.valueOf(mAccessToken.hashCode()) : "null")
                    + "static_accessToken = "
                    + (static_accessToken != null ? String.valueOf(static_accessToken.hashCode()) : "null")));

            if (TextUtils.isEmpty(mAccessToken)) {
                mAccessToken = static_accessToken;
            }

            if (mTokenType == -1) {
                mTokenType = static_loginType;
            }
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The saved partial profile used to prefill the form, if the launcher supplied one.
            mIncompleteInfo = (IncompleteInfo) bundle.getSerializable("IncompleteInfo");
        }

        // The presenter is created only after the token and type are resolved, and before the
        // listeners below, which call into it.
        mPresenter = new RegisterPresenter(this, this, mAccessToken, mTokenType);
        mPresenter.onCreate();

        mRoot.maleButton.setOnClickListener(this::onMaleClick);
        mRoot.femaleButton.setOnClickListener(this::onFemaleClick);
        mRoot.firstNameButton.setOnClickListener(this::onNameEditClick);
        mRoot.birthdayButton.setOnClickListener(this::onBirthdayClick);
        mRoot.helpButton.setOnClickListener(this::onHelpClick);
        mRoot.confirmButton.setOnClickListener(this::onConfirmClicked);
        // Only afterTextChanged is used, so the presenter sees the text after each complete edit.
        mRoot.firstNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onNameChanged(s);
            }
        });
        mRoot.firstNameInput.setOnFocusChangeListener((view, hasFocus) -> onNameFocusChange(view, hasFocus));
        // The minimum age of 18 is formatted into the tip text.
        mRoot.invalidAgeTip.setText(ResourceUtil.getFormattedString(R.string.register_step_toast_age_not_valid, 18));
        // Confirm stays unclickable until the presenter reports enableUpdate through
        // onLoadingChanged.
        mRoot.confirmButton.setClickable(false);
        // Prefilling runs after the listeners are attached, so the prefilled name also goes
        // through onNameChanged.
        fillFromIncompleteInfo();

        StatisticUtils.create("SIGNUP_PAGE")
                .addParam("method", EventParamUtil.getPlatformName(mTokenType))
                .addParam("result", "new")
                .track();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        // Setting the presenter to null makes the picker's listener ignore any selection made
        // after this point.
        mPresenter = null;

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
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
        // Resets the saved-state flag once the activity is in the foreground again.
        mStateSaved = false;

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set before super, so isInstanceStateSaved is already true while the state is being
        // saved.
        mStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // The presenter starts after the activity's own onStart and stops after its onStop.
        mPresenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    public void onPhotoCleared() {
        // Passes the current form values to the avatar step; the age is sent as the text shown on
        // screen, not as a number.
        RegisterAvatarGroupBActivity.launchRegisterAvatar(
                this,
                mTokenType,
                mAccessToken,
                mRoot.firstNameInput.getText().toString(),
                mRoot.ageText.getText().toString(),
                mGender,
                mMiniAvatar,
                mBirthday);
        StatisticUtils.create("SIGNUP_PROFILE")
                .addParam("method", EventParamUtil.getPlatformName(mTokenType))
                .addParam("edit", "page_1")
                .track();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The new intent's token and type are held only in locals and don't change the activity's
        // fields; they are read just to report a missing value before the intent is replaced.
        String mToken = null;
        int mTokenType = -1;
        if (newIntent != null) {
            mToken = newIntent.getStringExtra("ACCESS_TOKEN");
            mTokenType = newIntent.getIntExtra("LOGIN_TYPE", -1);
        }
        if (-1 == mTokenType || null == mToken) {
            FirebaseCrashlytics.getInstance().recordException(
                    new IllegalArgumentException("mTokenType = " + mTokenType + ", mToken = "
                            + (mToken != null ? String.valueOf(mToken.hashCode()) : "null")));
        }
        super.setIntent(newIntent);
    }
}
