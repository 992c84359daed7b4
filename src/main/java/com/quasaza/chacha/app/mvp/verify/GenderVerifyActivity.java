/*
 * Runs a camera-based verification screen: once call permissions are granted, a camera preview is
 * placed in a card, and tapping the start area begins a five-second progress countdown and asks
 * the presenter to start verifying. The presenter drives the rest through the View contract,
 * asking for screenshots, which are captured from the camera and sent back as file paths, then
 * reporting success or resetting the screen after a failure. hasVerified carries success to
 * onBackPressed, which returns RESULT_OK only in that case.
 */
package com.quasaza.chacha.app.mvp.verify;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.ICallback;
import com.quasaza.chacha.app.camera.nomal.CameraView;
import com.quasaza.chacha.app.data.ScreenShotBean;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.bottomSnackBar.BaseBottomSnackBar;
import com.quasaza.chacha.databinding.ActGenderVerifyBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class GenderVerifyActivity extends BaseAgoraActivity implements GenderVerifyContract.View,
        BaseAgoraActivity.OnAgoraPermissionListener {
    /**
     * Created in onCreate, before onStart uses it, and forwarded each lifecycle step.
     */
    private GenderVerifyContract.Presenter presenter;

    /**
     * Stays null until onAllPermissionsGranted runs, so every later use checks for null.
     */
    private CameraView cameraView;
    private ActGenderVerifyBinding binding;

    /**
     * Set only by onVerifySuccess and read when leaving to pick the activity result.
     */
    private boolean hasVerified = false;

    private void onBackClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        goBack();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Inserts the preview at index 0 so the card's other children draw above it. Adding is skipped
     * when the view is already first, since adding a view that already has a parent throws
     * IllegalStateException.
     */
    private void showCameraView(View view) {
        if (view == null || binding == null) {
            return;
        }

        View oldView = binding.cardView.getChildAt(0);
        binding.cardView.setVisibility(View.VISIBLE);
        if (view == oldView) {
            return;
        }
        binding.cardView.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    // Drives the 5 second progress shown while the verification photo is taken
    private CountDownTimer countDownTimer = new CountDownTimer(5 * 1000, 50) {
        // Marks the run complete: progress at its 5000 maximum, 100%, camera preview paused, green
        // card and a restart prompt. Nothing changes if the activity was already destroyed.
        @Override
        public void onFinish() {
            if (cameraView == null || ActivityUtil.isActivityDestroyed(GenderVerifyActivity.this)) {
                return;
            }
            binding.secondText.setText(R.string.verify_restart);
            cameraView.onPause();
            binding.progressView.setProgress(5 * 1000);
            binding.thirdText.setText("100%");
            binding.cardView.setCardBackgroundColor(ResourceUtil.getColor(R.color.color27AE60));
            binding.firstText.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (binding == null || ActivityUtil.isActivityDestroyed(GenderVerifyActivity.this)) {
                return;
            }
            long progress = 5 * 1000 - millisUntilFinished;
            binding.progressView.setProgress(progress);
            long percent = progress * 100 / (5 * 1000);
            binding.thirdText.setText(percent + "%");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActGenderVerifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new GenderVerifyPresenter(this, this);
        presenter.onCreate();
        binding.titleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.SimpleListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });

        setPermissionListener(this);
        // Progress max matches the timer length, so progress is elapsed milliseconds.
        binding.progressView.setMax(5 * 1000);
        binding.imageView.setOnClickListener((v -> {
            onBackClick(v);
        }));

        // Starting verification is wired only to the content layout, which is hidden again after
        // success.
        binding.contentLayout.setOnClickListener(this::onStartVerifyClick);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        presenter.onStart();
        // Permission is checked on every start. onAllPermissionsGranted creates the camera only once.
        if (!hasCallPermissions()) {
            requestCallPermissions();
        } else {
            onAllPermissionsGranted();
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onPause() {
        if (cameraView != null) {
            cameraView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        if (cameraView != null) {
            cameraView.onResume();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        presenter.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onCallPermissionsGranted() {
    }

    @Override
    public void onPermissionChanged() {
    }

    @Override
    public void onAllPermissionsGranted() {
        // Guarded so repeated onStart calls do not create a second camera view. The preview is
        // resumed before it is shown, and its z-order flags are cleared after it is added.
        if (cameraView == null) {
            cameraView = new CameraView(this);
            cameraView.setSource("GenderVerifyActivity");
            cameraView.onResume();
            showCameraView(cameraView);
            cameraView.setZOrderOnTop(false);
            cameraView.setZOrderMediaOverlay(false);
        }
    }

    @Override
    public void onCameraGranted() {
    }

    @Override
    public void onAudioGranted() {
    }

    @Override
    public void onAudioDenied() {
    }

    @Override
    public void onCameraNeverAskAgain() {
    }

    @Override
    public void onAudioNeverAskAgain() {
    }

    @Override
    public void onBluetoothResult() {

    }

    /**
     * Leaving the screen is the only response to denied permissions.
     */
    @Override
    public void onPermissionDenied() {
        finish();
    }

    @Override
    public void uploadScreenshot(int action, String text) {
        if (cameraView != null && (action == 1 || action == 11 || TimeUtil.canTakeScreenshot())) {
            cameraView.takeScreenshot(false, new ICallback<ScreenShotBean>() {
                @Override
                public void onResult(ScreenShotBean result) {
                    if (presenter != null && result != null && result.getFile() != null) {
                        presenter.uploadPhoto(result.getFile().getAbsolutePath());
                    }
                }

                @Override
                public void onError(Throwable e) {
                }
            });
            if (action != 1) {
                TimeUtil.markScreenshotTaken();
            }
        }
    }

    @Override
    public void onVerifySuccess() {
        hasVerified = true;
        binding.contentLayout.setVisibility(View.GONE);
        binding.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void reset() {
        binding.progressView.setProgress(0);
        if (cameraView != null) {
            cameraView.onResume();
        }
        binding.firstText.setVisibility(View.GONE);
        binding.cardView.setCardBackgroundColor(Color.TRANSPARENT);
        binding.thirdText.setText("0%");
        binding.imageView.setVisibility(View.GONE);
        binding.contentLayout.setClickable(true);
        binding.contentLayout.setAlpha(1);
        binding.secondText.setText(R.string.verify_position);
        binding.contentLayout.setVisibility(View.VISIBLE);
        countDownTimer.cancel();
        BaseBottomSnackBar snackBar = BaseBottomSnackBar.make((ViewGroup) findViewById(android.R.id.content));
        snackBar.setMessage(ResourceUtil.getString(R.string.verify_failure));
        snackBar.setIcon(R.drawable.bg_bottom_snackbar_error_icon);
        snackBar.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Drops a second press inside the DoubleClickUtil window so the screen is not closed twice.
     */
    public void goBack() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The tapped view is disabled and dimmed until reset re-enables it. Cancelling before start
     * makes a countdown always restart from the full five seconds.
     */
    public void onStartVerifyClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        view.setClickable(false);
        view.setAlpha(0.5f);
        binding.secondText.setText(R.string.take_photo);
        countDownTimer.cancel();
        countDownTimer.start();
        presenter.startVerify();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onBackPressed() {
        if (hasVerified) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }
}
