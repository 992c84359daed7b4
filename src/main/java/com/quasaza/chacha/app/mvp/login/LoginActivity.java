/*
 * Runs the login screen. On a fresh start it inflates the layout, creates the presenter, plays an
 * intro animation over a background video and later fades in the logo, then wires the login
 * buttons. Every button and history entry goes through startLoginWithPolicy. That method shows the
 * policy dialog, and only when it is dismissed does loginWithChannel lock the buttons, show the
 * loading dialog and hand off to the presenter or LoginChannelHelper. Results return through
 * onActivityResult and the LoginContract.View callbacks, which unlock the buttons, show dialogs or
 * the block layout, or move to another screen. A restore from saved state finishes at once and
 * starts the welcome screen, leaving the bindings, presenter, handler and loadingDialog null.
 */
package com.quasaza.chacha.app.mvp.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.HistoryLoginUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.LoginChannel;
import com.quasaza.chacha.app.event.NetworkStateChangeMessageEvent;
import com.quasaza.chacha.app.helper.login.LoginType;
import com.quasaza.chacha.app.modules.login.LoginChannelHelper;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DialogUtils;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.NetworkUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.MyVideoView;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.app.widget.dialog.NewStyleSingleConfirmDialog;
import com.quasaza.chacha.databinding.ActLoginPlanDBinding;
import com.quasaza.chacha.databinding.ViewLoginBlockLayoutBinding;
import com.quasaza.chacha.databinding.ViewLoginButtonWrapperLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class LoginActivity extends BaseActivity implements LoginContract.View {
    private static final Logger logger = LoggerFactory.getLogger(LoginActivity.class);

    /**
     * True from onSaveInstanceState until the next onResume, and reported through
     * isInstanceStateSaved.
     */
    private boolean stateSaved;
    /**
     * Set true by showHistoryUsers when there are no old users, and false by showLoginChannels
     * when there are no history users. showAllLoginOptions reads it to choose between revealing
     * the buttons showHistoryUsers hid and rebuilding from channelList.
     */
    private boolean historyMode = false;

    /**
     * Null when the activity was restored, because onCreate then finishes without inflating. This
     * is why lifecycle and animation code checks it.
     */
    private ActLoginPlanDBinding binding;
    /**
     * Both are bound to the roots of included layouts inside binding and exist only after a fresh
     * onCreate.
     */
    private ViewLoginButtonWrapperLayoutBinding buttonBinding;
    private ViewLoginBlockLayoutBinding blockBinding;

    /**
     * The three confirm-style dialogs are built lazily by their getters and reused. loadingDialog
     * is created in onCreate, so any method that shows or dismisses it assumes a fresh create.
     */
    private NewStyleSingleConfirmDialog confirmDialog;
    private NewStyleSingleConfirmDialog warningDialog;
    private FirstPolicyDialog policyDialog;
    private Dialog loadingDialog;

    /**
     * Stored by showPhoneLogin. appealDisabledAccount does nothing while it is null or empty.
     */
    private String appealUrl;

    /**
     * Posts only showLogoRunnable. It is created in onCreate before playVideoIntro so the
     * animation listener finds it non-null.
     */
    private Handler handler;
    private LoginContract.Presenter presenter;

    /**
     * Copy errors are printed, not thrown; the partial file is then removed and null returned.
     * The method fails only when the file does not exist afterwards.
     */
    private File copyRawResourceToFile(String fileName, int resourceId) {
        // Both streams are closed by try-with-resources. openFileOutput writes into the same
        // private files directory that getFileStreamPath reads, and MODE_PRIVATE replaces any
        // existing file.
        try (FileOutputStream fos = openFileOutput(fileName, Context.MODE_PRIVATE);
             InputStream resourceContent = getResources().openRawResource(resourceId)) {

            // Copies in 1 KB chunks. read returns -1 at end of stream, and a short read writes
            // only the bytes it filled.
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = resourceContent.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }

        } catch (Exception e) {
            e.printStackTrace();
            getFileStreamPath(fileName).delete();
            return null;
        }

        File f = getFileStreamPath(fileName);
        if (!f.exists()) {
            throw new RuntimeException(
                    "video file has problem, are you sure you have " + fileName + " in res/raw folder?");
        }
        return f;
    }

    /**
     * Keeps the video transparent until it is prepared. It reuses a cached copy of the raw video
     * when one exists and otherwise copies it first. If the copy returns null, the first animation
     * still plays, but no video starts and no logo fade-in is scheduled.
     */
    private void playVideoIntro() {
        if (binding == null) {
            return;
        }
        binding.videoView.setAlpha(0.0f);
        File targetVideoFile = getFileStreamPath("pland_video.mp4");
        // On first launch the file is absent and gets copied from res/raw. Later launches reuse
        // the copy in the files directory.
        final File videoFile = (targetVideoFile.exists()) ? targetVideoFile : copyRawResourceToFile("pland_video.mp4", R.raw.pland_video);

        // At the start of the first animation, playback begins and the logo is scheduled to appear
        // 2.7 s later. At its end, the second animation replaces the first.
        binding.firstAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (binding == null) {
                    return;
                }
                binding.secondAnimation.setVisibility(View.VISIBLE);
                binding.firstAnimation.setVisibility(View.GONE);
                // Dropping the listener keeps a replay of the first animation from restarting the
                // video or swapping views again.
                binding.firstAnimation.removeAllAnimatorListeners();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // With no video file, both playback and the logo runnable are skipped.
                if (binding == null || videoFile == null) {
                    return;
                }
                playVideo(binding.videoView, videoFile);
                if (handler != null) {
                    // Removing before posting leaves at most one pending fade-in if the start
                    // callback fires more than once.
                    handler.removeCallbacks(showLogoRunnable);
                    handler.postDelayed(showLogoRunnable, 2700);
                }
            }
        });
        binding.firstAnimation.playAnimation();
    }

    /**
     * Shows relativeLayout and fades it in through DiscoverAnimationHelper. Each exit path calls
     * sufRunMethod so it pairs with preRunMethod.
     */
    private Runnable showLogoRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (binding == null) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            binding.relativeLayout.setVisibility(View.VISIBLE);
            DiscoverAnimationHelper.getInstance().fadeInView(binding.relativeLayout);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * channelList holds the home-shown channels saved by showLoginChannels for
     * showAllLoginOptions. loginTypeNames holds the list saved by showHistoryLogins for
     * toggleHistoryExpanded.
     */
    private List<LoginChannel> channelList;
    private List<String> loginTypeNames;
    /**
     * True means the history list is visible and only the first login type's button is shown,
     * which matches the state showHistoryLogins sets up.
     */
    private boolean historyExpanded = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        // A restored instance does not rebuild its UI. It finishes and relaunches the welcome
        // screen, so every field set in the else branch stays null.
        if (savedInstanceState != null) {
            finish();
            ActivityUtil.startWelcomeDefault();
        } else {
            binding = ActLoginPlanDBinding.inflate(getLayoutInflater());
            buttonBinding = ViewLoginButtonWrapperLayoutBinding.bind(binding.buttonWrapper.getRoot());
            blockBinding = ViewLoginBlockLayoutBinding.bind(binding.blockLayout.getRoot());
            setContentView(binding.getRoot());

            // Both top margins add the status bar height to a fixed dp offset, so the images sit
            // below the status bar whatever its height.
            int statusBarHeight = getStatusBarHeight();
            MarginUtil.setMargins(binding.firstImage, 0, DensityUtil.dpToPx(41.0F) + statusBarHeight, DensityUtil.dpToPx(24.0F), 0);
            MarginUtil.setMargins(binding.secondImage, DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(40.0F) + statusBarHeight, 0, 0);

            // Order matters here: loadingDialog must exist before any button can call
            // showLoadingAndLockButtons, and handler must exist before playVideoIntro so the logo
            // can be scheduled.
            presenter = new LoginPresenter(this, this);
            presenter.onCreate();
            loadingDialog = DialogUtils.getInstance().createLoadingDialog(this);
            // The no-argument Handler binds to the looper of the calling thread, which in onCreate
            // is the main thread.
            handler = new android.os.Handler();
            playVideoIntro();

            AnalyticsUtil.getInstance().logEventName("LOGIN_PAGE");
            DwhAnalyticUtil.getInstance().logEvent("LOGIN_PAGE");

            // The shared-preference flag makes the first-landing event fire once, with later
            // launches skipping it.
            if (!SharedPrefUtils.getInstance().getBoolean("HAS_TRACK_FIRST_LANDING_PAGE")) {
                StatisticUtils.create("LANDING_PAGE_1ST")
                        .track();
                SharedPrefUtils.getInstance().putBoolean("HAS_TRACK_FIRST_LANDING_PAGE", true);
            }

            // The fourth button starts the same login type (2) as the third. The subtitle opens
            // more options, and the title toggles the history list.
            buttonBinding.secondButtonLayout.setOnClickListener(v -> onFacebookClick(v));
            buttonBinding.firstButtonLayout.setOnClickListener(v -> onPhoneLoginClick(v));
            buttonBinding.fifthButtonLayout.setOnClickListener(v -> onHuaweiClick(v));
            buttonBinding.thirdButtonLayout.setOnClickListener(v -> onGoogleClick(v));
            buttonBinding.fourthButtonLayout.setOnClickListener(v -> onGoogleSignupClick(v));
            buttonBinding.subtitleTextView.setOnClickListener(v -> onMoreOptionsClick(v));
            buttonBinding.titleTextView.setOnClickListener(v -> onToggleHistoryClick(v));

            binding.firstImage.setOnClickListener(v -> onTroubleClick(v));

            blockBinding.firstTextView.setOnClickListener(v -> onAppealClick(v));

            // The tip's layout params must be RelativeLayout.LayoutParams, because applyTopMargin
            // casts them.
            applyTopMargin(binding.noNetworkTip.getRoot());
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Each click handler brackets its work with the instrumentation enter and exit calls. The int
     * passed is the type that loginWithChannel switches on.
     */
    private void onFacebookClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        startLoginWithPolicy(0);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onPhoneLoginClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        startLoginWithPolicy(1);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onHuaweiClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        startLoginWithPolicy(6);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onGoogleClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        startLoginWithPolicy(2);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Behaves exactly like onGoogleClick and also starts login type 2.
     */
    private void onGoogleSignupClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        startLoginWithPolicy(2);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onMoreOptionsClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        showAllLoginOptions();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onToggleHistoryClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        toggleHistoryExpanded();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onTroubleClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        openTroubleHelp();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onAppealClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        appealDisabledAccount();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Runs as unlockRunnable, either after the 10 s delay set by showVerifyError or at once
     * through cancelUnlockTimer.
     */
    private void hideBlockLayout() {
        if (binding != null) {
            binding.blockLayout.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Maps the stored login type to the same ints the buttons use. accountKit, inHouse and
     * fireBase all start phone login, and any other LoginType does nothing.
     */
    private void onHistoryUserSelected(HistoryLoginUser user) {
        logger.debug("HistoryLoginAdapter =" + user.getLoginType());

        LoginType loginType = LoginType.fromType(user.getLoginType());
        switch (loginType) {
            case facebook:
                startLoginWithPolicy(0);
                break;
            case Google:
                startLoginWithPolicy(2);
                break;
            case accountKit:
            case inHouse:
            case fireBase:
                startLoginWithPolicy(1);
                break;
            case huawei:
                startLoginWithPolicy(6);
                break;
        }
    }

    /**
     * Rapid repeat taps are ignored. When expanded, all saved types' buttons are shown and the
     * history list is hidden; otherwise only the first type's button and the list are shown.
     * Example: with ["sms","google"], the first tap shows the phone and Google buttons and hides
     * the list, and the second tap shows only phone again. The title is visible only when
     * loginTypeNames has more than one entry, so subList(0, 1) always has an element to take.
     */
    private void toggleHistoryExpanded() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        if (historyExpanded) {
            showLoginTypes(loginTypeNames);
            buttonBinding.titleTextView.setText(R.string.welcome_previous_login_date);
            buttonBinding.recyclerView.setVisibility(View.GONE);
        } else {
            showLoginTypes(loginTypeNames.subList(0, 1));
            buttonBinding.titleTextView.setText(R.string.welcome_next_login_date);
            buttonBinding.recyclerView.setVisibility(View.VISIBLE);
        }
        historyExpanded = !historyExpanded;
    }

    /**
     * Locks the five login buttons and the more-options text, but not the sixth layout.
     * cancelUnlockTimer runs first, so any block layout is hidden immediately before the loading
     * dialog appears.
     */
    private void showLoadingAndLockButtons() {
        buttonBinding.secondButtonLayout.setClickable(false);
        buttonBinding.firstButtonLayout.setClickable(false);
        buttonBinding.thirdButtonLayout.setClickable(false);
        buttonBinding.fourthButtonLayout.setClickable(false);
        buttonBinding.fifthButtonLayout.setClickable(false);
        buttonBinding.subtitleTextView.setClickable(false);
        cancelUnlockTimer();
        loadingDialog.show();
    }

    /**
     * The view becomes opaque only once the player is prepared. On completion it turns transparent
     * again and suspend is called. start is skipped while playback is already running.
     */
    private void playVideo(MyVideoView myVideoView, File targetVideoFile) {
        myVideoView.setVisibility(View.VISIBLE);
        myVideoView.setVideoPath(targetVideoFile.getPath());
        myVideoView.setFixedVideoSize(WindowUtil.getScreenWidth(), WindowUtil.getScreenHeight());
        myVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                myVideoView.setAlpha(1.0F);
            }
        });
        myVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                myVideoView.setAlpha(0.0f);
                myVideoView.suspend();
            }
        });
        if (!myVideoView.isPlaying()) {
            myVideoView.start();
        }
    }

    /**
     * Removes the pending hide and runs it right away, so the block layout disappears now instead
     * of after the delay. unlockRunnable stays non-null, so showVerifyError later reuses it.
     */
    private void cancelUnlockTimer() {
        if (unlockRunnable != null) {
            MainHandlerUtil.getMainHandler().removeCallbacks(unlockRunnable);
            unlockRunnable.run();
        }
    }

    /**
     * Reverses showLoadingAndLockButtons: it dismisses the loading dialog and makes the same six
     * views clickable again.
     */
    private void hideLoadingAndUnlockButtons() {
        loadingDialog.dismiss();
        buttonBinding.secondButtonLayout.setClickable(true);
        buttonBinding.thirdButtonLayout.setClickable(true);
        buttonBinding.firstButtonLayout.setClickable(true);
        buttonBinding.fourthButtonLayout.setClickable(true);
        buttonBinding.fifthButtonLayout.setClickable(true);
        buttonBinding.subtitleTextView.setClickable(true);
    }

    /**
     * Shows the lazily built network-error dialog. The buttons are left as they are.
     */
    @Override
    public void showLoginError() {
        getConfirmDialog().showDialog(getSupportFragmentManager());
    }

    /**
     * Sets the view's top margin to the status bar height. A null view or missing layout params
     * make it return without change.
     */
    protected void applyTopMargin(View targetView) {
        if (targetView == null) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
        if (layoutParams == null) return;
        layoutParams.topMargin = getStatusBarHeight();
        targetView.setLayoutParams(layoutParams);
    }

    /**
     * Built once. The dialog shows the network-error text with an OK button, and its listener only
     * returns true from onConfirm.
     */
    public NewStyleSingleConfirmDialog getConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new NewStyleSingleConfirmDialog();

            final String msg = ResourceUtil.getString(R.string.network_error);
            confirmDialog.setTextValues(null, msg, ResourceUtil.getString(R.string.ok));

            confirmDialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                @Override
                public boolean onConfirm() {
                    return true;
                }

                @Override
                public void onCancel() {
                }
            });
        }
        return confirmDialog;
    }

    /**
     * Single shared instance. startLoginWithPolicy replaces its listener on every call, so only
     * the most recently chosen login type runs on dismissal.
     */
    public FirstPolicyDialog getPolicyDialog() {
        if (policyDialog == null) {
            this.policyDialog = new FirstPolicyDialog();
            this.policyDialog.setLoginView(this);
        }
        return this.policyDialog;
    }

    /**
     * Opens the device-ban notice with the message and expiry time, then unlocks the buttons. This
     * activity is not finished.
     */
    @Override
    public void showLoginSuccess(String msg, long banExpiredTime) {
        ActivityUtil.startDeviceBanNotice(this, msg, banExpiredTime);
        hideLoadingAndUnlockButtons();
    }

    /**
     * Built once. The message is many_login_failed formatted with the number 18.
     */
    public NewStyleSingleConfirmDialog getWarningDialog() {
        if (warningDialog == null) {
            warningDialog = new NewStyleSingleConfirmDialog();

            final String fmt = ResourceUtil.getFormattedString(R.string.many_login_failed, 18);
            warningDialog.setTextValues(null, fmt, ResourceUtil.getString(R.string.ok));

            warningDialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                @Override
                public boolean onConfirm() {
                    return true;
                }

                @Override
                public void onCancel() {
                }
            });
        }
        return warningDialog;
    }

    /**
     * unlockRemain is in seconds, and zero or negative values are ignored. The block layout shows
     * the warning and the remaining time, hides the appeal link, and is hidden again after 10 s
     * whatever unlockRemain is. Example: with 600 s remaining, the text shows the formatted 600000
     * ms, but the layout still hides after 10 s.
     */
    @Override
    public void showVerifyError(String warningText, int unlockRemain) {
        logger.debug("onLoginBlocked : waringText = {},unlockRemain = {} ", warningText, unlockRemain);
        if (unlockRemain <= 0) {
            return;
        }

        blockBinding.thirdTextView.setText(warningText);
        // Multiplying by 1000L keeps the product in long, so a large seconds count cannot overflow
        // int before formatting.
        blockBinding.secondTextView.setText(ResourceUtil.getFormattedString(R.string.setting_unlock_account_remaining_time, TimeUtil.formatMinutesSecondsCapped(unlockRemain * 1000L)));

        blockBinding.firstTextView.setVisibility(View.GONE);

        binding.blockLayout.getRoot().setVisibility(View.VISIBLE);

        // The runnable is created once and reused. When it already exists, its pending post is
        // removed so that only one hide is ever queued.
        if (unlockRunnable == null) {
            unlockRunnable = () -> hideBlockLayout();
        } else {
            MainHandlerUtil.getMainHandler().removeCallbacks(unlockRunnable);
        }

        MainHandlerUtil.postDelayed(unlockRunnable, 10 * 1000L);
    }

    /**
     * When history users exist, the history view is built from them and loginType. Otherwise
     * channelList keeps homeShowedChannels for the more-options tap, the subtitle appears only
     * when that list is non-empty, and only the channels list is turned into buttons now.
     */
    @Override
    public void showLoginChannels(List<LoginChannel> channels, List<LoginChannel> homeShowedChannels, List<HistoryLoginUser> historyUsers, List<String> loginType) {
        if (historyUsers != null && !historyUsers.isEmpty()) {
            showHistoryLogins(historyUsers, loginType);
        } else {
            historyMode = false;
            boolean hasOtherLogin = homeShowedChannels != null && !homeShowedChannels.isEmpty();
            buttonBinding.subtitleTextView.setVisibility(hasOtherLogin ? View.VISIBLE : View.GONE);
            this.channelList = homeShowedChannels;

            showChannelButtons(channels);
        }
    }

    /**
     * Null until the first showVerifyError, and kept afterwards.
     */
    private Runnable unlockRunnable;

    /**
     * Sends a feedback email whose body is the appeal URL. Any exception from sending is reported
     * with the no-email-client toast.
     */
    public void appealDisabledAccount() {
        if (TextUtils.isEmpty(appealUrl)) {
            return;
        }
        try {
            String title = "Appeal for disabled account";
            String message = appealUrl;
            ActivityUtil.sendFeedbackEmail(this, title, message);
            // Set right after the email screen is started, so the transition applies to that
            // launch.
            overridePendingTransition(R.anim.nothing, R.anim.push_down_out);
        } catch (Exception e) {
            Toast.makeText(CCApplication.getInstance(), R.string.no_email_client_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tracks the help click with source "login", then sends a feedback email with a fixed title
     * and an empty body. Any exception shows the same toast as the appeal flow.
     */
    public void openTroubleHelp() {
        StatisticUtils.create("SIGNUP_HELP_CLICK")
                .addParam("source", "login")
                .track();
        try {
            String title = "【Have Trouble on Log In Page】";
            String message = "";
            ActivityUtil.sendFeedbackEmail(this, title, message);
            overridePendingTransition(R.anim.nothing, R.anim.push_down_out);
        } catch (Exception e) {
            Toast.makeText(CCApplication.getInstance(), R.string.no_email_client_found, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isInstanceStateSaved() {
        return stateSaved;
    }

    /**
     * Rapid repeat taps are ignored, and the subtitle is hidden. In history mode it reveals the
     * first and fourth buttons that showHistoryUsers may have hidden. Otherwise it shows the
     * buttons for channelList. showChannelButtons only turns buttons on, so buttons already
     * visible stay visible.
     */
    public void showAllLoginOptions() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        buttonBinding.subtitleTextView.setVisibility(View.GONE);
        if (historyMode) {
            buttonBinding.fourthButtonLayout.setVisibility(View.VISIBLE);
            buttonBinding.firstButtonLayout.setVisibility(View.VISIBLE);
        } else {
            showChannelButtons(channelList);
        }
    }

    /**
     * Taps in the list go to onHistoryUserSelected. The title toggle appears only with more than
     * one login type, and the first type's button is shown first. Examples: ["fb","sms","google"]
     * shows the title and only the Facebook button. ["google"] hides the title and shows Google. A
     * null list hides all four buttons.
     */
    private void showHistoryLogins(List<HistoryLoginUser> historyUsers, List<String> loginType) {
        buttonBinding.sixthButtonLayout.setVisibility(View.VISIBLE);
        loginTypeNames = loginType;

        buttonBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        HistoryLoginAdapter adapter = new HistoryLoginAdapter(historyUsers, user -> onHistoryUserSelected(user));
        buttonBinding.recyclerView.setAdapter(adapter);
        buttonBinding.recyclerView.setVisibility(View.VISIBLE);

        int otherLoginTypeSize = loginType == null ? 0 : loginType.size();
        if (otherLoginTypeSize > 1) {
            buttonBinding.titleTextView.setVisibility(View.VISIBLE);
            showLoginTypes(loginType.subList(0, 1));
        } else {
            buttonBinding.titleTextView.setVisibility(View.GONE);
            showLoginTypes(loginType);
        }
    }

    /**
     * Shows the lazily built warning dialog. Neither loadingDialog nor the buttons are touched.
     */
    @Override
    public void showLoading() {
        getWarningDialog().showDialog(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        hideLoadingAndUnlockButtons();
    }

    /**
     * Same handling as onActivityResult but without calling super. Every result goes to
     * LoginChannelHelper first. On RESULT_OK the buttons stay locked and the result goes to the
     * presenter; any other code unlocks them here.
     */
    public void handleLoginResult(int requestCode, int resultCode, Intent data) {
        if (isFinishing()) {
            return;
        }

        LoginChannelHelper.INSTANCE.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            presenter.handleActivityResult(requestCode, resultCode, data);
        } else {
            hideLoadingAndUnlockButtons();
        }
    }

    /**
     * Passes each touch to gesture instrumentation before normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only unlocks the buttons and dismisses the loading dialog; no message is shown.
     */
    @Override
    public void showFacebookLoginError() {
        hideLoadingAndUnlockButtons();
    }

    /**
     * Shows the block layout with the appeal link and no countdown, and stores appealUrl for the
     * appeal tap. Cancelling the pending hide keeps the layout up until cancelUnlockTimer runs
     * unlockRunnable, for example on the next login attempt.
     */
    @Override
    public void showPhoneLogin(String warningText, String appealUrl) {
        logger.debug("onLoginBlockedForRefound : waringText = {} ", warningText);

        this.appealUrl = appealUrl;
        blockBinding.thirdTextView.setText(warningText);

        blockBinding.secondTextView.setVisibility(View.GONE);
        blockBinding.firstTextView.setVisibility(View.VISIBLE);

        binding.blockLayout.getRoot().setVisibility(View.VISIBLE);

        if (unlockRunnable != null) {
            MainHandlerUtil.getMainHandler().removeCallbacks(unlockRunnable);
        }
    }

    /**
     * The finishing check comes after super, so results arriving while the activity finishes reach
     * neither the helper nor the presenter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isFinishing()) {
            return;
        }

        LoginChannelHelper.INSTANCE.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            presenter.handleActivityResult(requestCode, resultCode, data);
        } else {
            hideLoadingAndUnlockButtons();
        }
    }

    /**
     * Each step is guarded so a restored instance, which never set these fields, can still be
     * destroyed. cancelUnlockTimer runs the hide immediately rather than leaving it posted on the
     * main handler.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }

        if (binding != null) {
            binding.videoView.suspend();
        }

        if (handler != null) {
            handler.removeCallbacks(showLogoRunnable);
        }
        cancelUnlockTimer();

        super.onDestroy();
    }

    /**
     * This and onRestart only wrap the default behaviour with instrumentation calls.
     */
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
        logger.debug("onResume");
        super.onResume();
        // Cleared on resume so isInstanceStateSaved reports false again once the activity is back
        // in the foreground.
        this.stateSaved = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set before super so it is already true while the state is being saved.
        this.stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * The isRegistered check prevents a second registration when onStart runs again, since
     * EventBus rejects registering a subscriber twice. The terms text and the network tip are
     * rebuilt on every start.
     */
    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (presenter != null) {
            presenter.onStart();
        }

        if (binding != null) {
            final String terms = ResourceUtil.getString(R.string.login_terms_of_service);
            final String privacyPolicy = ResourceUtil.getString(R.string.login_privacy_policy);
            final String text = ResourceUtil.getFormattedString(R.string.continue_term,
                    privacyPolicy,
                    terms);

            // Links are applied only when both phrases occur in the formatted text. If either is
            // missing, the text is shown without links. Example: terms found at index 20 with
            // length 16 gets a span over 20 to 36.
            int termIndex = text.indexOf(terms);
            int privacyPolicyIndex = text.indexOf(privacyPolicy);

            SpannableStringBuilder spStr = new SpannableStringBuilder(text);

            if (termIndex != -1 && privacyPolicyIndex != -1) {
                spStr.setSpan(new SpannableUtil.TermsServiceClickSpan(this, R.color.white), termIndex, termIndex + terms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spStr.setSpan(new SpannableUtil.PrivacyPolicyClickSpan(this, R.color.white), privacyPolicyIndex, privacyPolicyIndex + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The transparent highlight suppresses the tap highlight, and LinkMovementMethod makes
            // the click spans respond to taps.
            binding.secondText.setHighlightColor(Color.TRANSPARENT);
            binding.secondText.setText(spStr);
            binding.secondText.setMovementMethod(LinkMovementMethod.getInstance());

            // Only shows the tip while offline. Hiding it is left to receiveNetworkChangeMessage.
            if (!NetworkUtil.isNetworkAvailable()) {
                binding.noNetworkTip.getRoot().setVisibility(View.VISIBLE);
            }
        }

        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * The presenter stops before super and the subscriber is unregistered after it, mirroring the
     * order in onStart.
     */
    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        if (presenter != null) {
            presenter.onStop();
        }
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it changes views. A negative state shows the no-network tip,
     * and zero or above hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNetworkChangeMessage(NetworkStateChangeMessageEvent event) {
        if (event == null || binding == null) {
            return;
        }
        if (event.getNetworkState() < 0) {
            binding.noNetworkTip.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.noNetworkTip.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Opens the age-ban notice with the expiry time. The buttons and this activity are left as
     * they are.
     */
    @Override
    public void showBannedUntil(long banExpiredTime) {
        ActivityUtil.startAgeBanNotice(this, banExpiredTime);
    }

    /**
     * With old users present, the history list is built. Otherwise historyMode is set and buttons
     * are chosen from loginTypes, which must be non-null here. Example with ["fb","google","sms"]
     * and HMS available: Facebook and Huawei show, the third button is hidden, the fourth and
     * first are hidden again, and the subtitle shows; tapping it brings the first and fourth back.
     * Without HMS: Facebook, Google and phone show, with no subtitle and no fourth or fifth
     * button.
     */
    @Override
    public void showHistoryUsers(List<String> loginTypes, List<HistoryLoginUser> oldLoginUsers) {
        if (oldLoginUsers != null && !oldLoginUsers.isEmpty()) {
            showHistoryLogins(oldLoginUsers, loginTypes);
        } else {
            historyMode = true;
            buttonBinding.subtitleTextView.setVisibility(View.GONE);

            // List.contains compares whole strings, so "fbs" does not count as "fb" here, unlike
            // the substring checks in showLoginTypes.
            boolean hasFamily = loginTypes.contains("fb");
            buttonBinding.secondButtonLayout.setVisibility(hasFamily ? View.VISIBLE : View.GONE);
            binding.firstText.setVisibility(hasFamily ? View.VISIBLE : View.GONE);

            boolean hasGoogle = loginTypes.contains("google");
            buttonBinding.thirdButtonLayout.setVisibility(hasGoogle && !LoginChannelHelper.INSTANCE.isHmsAvailable() ? View.VISIBLE : View.GONE);

            boolean hasPhone = loginTypes.contains("fbs") || loginTypes.contains("sms")
                    || loginTypes.contains("aks");
            buttonBinding.firstButtonLayout.setVisibility(hasPhone ? View.VISIBLE : View.GONE);

            buttonBinding.fifthButtonLayout.setVisibility(LoginChannelHelper.INSTANCE.isHmsAvailable() ? View.VISIBLE : View.GONE);

            boolean showMoreOption = hasFamily && hasGoogle && hasPhone;

            buttonBinding.fourthButtonLayout.setVisibility(hasGoogle && LoginChannelHelper.INSTANCE.isHmsAvailable() ? View.VISIBLE : View.GONE);

            if (showMoreOption && LoginChannelHelper.INSTANCE.isHmsAvailable()) {
                buttonBinding.firstButtonLayout.setVisibility(View.GONE);
                buttonBinding.fourthButtonLayout.setVisibility(View.GONE);
                buttonBinding.subtitleTextView.setVisibility(View.VISIBLE);
            }

            buttonBinding.sixthButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only turns buttons on, for the four recognised types. Unknown types are ignored, and a null
     * or empty list changes nothing, including the sixth layout.
     */
    private void showChannelButtons(List<LoginChannel> channels) {
        if (channels != null && !channels.isEmpty()) {
            for (LoginChannel channel : channels) {
                switch (channel.getType()) {
                    case "fb":
                        buttonBinding.secondButtonLayout.setVisibility(View.VISIBLE);
                        binding.firstText.setVisibility(View.VISIBLE);
                        break;
                    case "google":
                        buttonBinding.thirdButtonLayout.setVisibility(View.VISIBLE);
                        break;
                    case "huawei":
                        buttonBinding.fifthButtonLayout.setVisibility(View.VISIBLE);
                        break;
                    case "sms":
                        buttonBinding.firstButtonLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }

            buttonBinding.sixthButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets each of the four login buttons visible or gone, so a null or empty list hides them all.
     * Example: ["huawei","fb"] shows the Huawei and Facebook buttons and the text tied to
     * Facebook, and hides phone and Google.
     */
    private void showLoginTypes(List<String> loginTypes) {
        boolean hasSMS = false, hasFB = false, hasGoogle = false, hasHuawei = false;

        if (loginTypes != null && !loginTypes.isEmpty()) {
            for (String loginType : loginTypes) {
                // contains() matches substrings and the first match wins, so phone entries
                // ("sms", "fbs", "aks") are checked before "fb". An entry holding one of them
                // never counts as any other type.
                if (loginType.contains("sms") || loginType.contains("fbs") || loginType.contains("aks")) {
                    hasSMS = true;
                } else if (loginType.contains("google")) {
                    hasGoogle = true;
                } else if (loginType.contains("fb")) {
                    hasFB = true;
                } else if (loginType.contains("huawei")) {
                    hasHuawei = true;
                }
            }
        }

        buttonBinding.firstButtonLayout.setVisibility(hasSMS ? View.VISIBLE : View.GONE);
        buttonBinding.secondButtonLayout.setVisibility(hasFB ? View.VISIBLE : View.GONE);
        binding.firstText.setVisibility(hasFB ? View.VISIBLE : View.GONE);
        buttonBinding.thirdButtonLayout.setVisibility(hasGoogle ? View.VISIBLE : View.GONE);
        buttonBinding.fifthButtonLayout.setVisibility(hasHuawei ? View.VISIBLE : View.GONE);
    }

    /**
     * Dismisses the loading dialog, opens the invalid-device-age screen with the lock expiry and
     * finishes this activity. The buttons are not unlocked.
     */
    @Override
    public void showCountdown(long lockExpiredTime) {
        loadingDialog.dismiss();
        ActivityUtil.startInvalidDeviceAge(this, lockExpiredTime);
        finish();
    }

    /**
     * The OldUser argument is not read. The activity only opens the main screen and finishes.
     */
    @Override
    public void showOldUserLogin(OldUser oldUser) {
        loadingDialog.dismiss();
        ActivityUtil.startMainActivity(this);
        finish();
    }

    /**
     * Login starts only when the policy dialog calls onDismiss. The listener captures this call's
     * loginType.
     */
    private void startLoginWithPolicy(int loginType) {
        FirstPolicyDialog dialog = getPolicyDialog();
        dialog.setListener(new FirstPolicyDialog.Listener() {
            @Override
            public void onDismiss() {
                loginWithChannel(loginType);
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    // 0 = facebook, 1 = phone, 2 = google, 6 = huawei
    private void loginWithChannel(int loginType) {
        // Buttons stay locked until a result callback calls hideLoadingAndUnlockButtons. For phone
        // login they are unlocked again straight after checkLoginStatus.
        showLoadingAndLockButtons();
        // channel is just the analytics label. Any type other than the four cases still locks the
        // buttons and is tracked with an empty label.
        String channel = "";
        switch (loginType) {
            case 0:
                channel = "fb";
                // The Facebook path calls presenter.loadLoginChannels. Results reaching
                // onActivityResult are also forwarded to LoginChannelHelper.
                presenter.loadLoginChannels();
                break;
            case 2:
                channel = "google";
                presenter.requestLogin();
                break;
            case 6:
                channel = "huawei";
                LoginChannelHelper.INSTANCE.loginHms(this);
                break;
            case 1:
                channel = "phone";
                presenter.checkLoginStatus();
                // Phone login unlocks straight after the presenter call instead of waiting for a
                // result callback.
                hideLoadingAndUnlockButtons();
                break;
        }

        // Tracked once per attempt, after the chosen login path has been started.
        StatisticUtils.create("LOGIN_PAGE_CLICK")
                .addParam("click", channel)
                .track();
    }
}
