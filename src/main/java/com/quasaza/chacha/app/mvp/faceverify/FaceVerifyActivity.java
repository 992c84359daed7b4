/*
 * Runs a face detection screen: once camera permissions are available it puts a camera preview
 * into the video container and keeps face detection running. The first successful detection marks
 * the screen as verified and plays a success animation that closes the screen with RESULT_OK. It
 * also stores an age-verified flag for the current user and may upload a screenshot when
 * certification is still needed. The presenter is created in onCreate and released in onDestroy,
 * and the camera view is paused and resumed with the activity.
 */
package com.quasaza.chacha.app.mvp.faceverify;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.callback.ICallback;
import com.quasaza.chacha.app.camera.nomal.CameraView;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ScreenShotBean;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FemaleCertifyHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.util.AgoraVideoViewUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class FaceVerifyActivity extends BaseAgoraActivity implements FaceVerifyContract.View, BaseAgoraActivity.OnAgoraPermissionListener{
    private static final Logger LOG = LoggerFactory.getLogger(FaceVerifyActivity.class);
    /**
     * Process-wide flag set after a successful detection, alongside the per-user preference
     * written in showVerifySuccess.
     */
    public static boolean ageVerified = false;

    @BindView(R.id.user_video)
    FrameLayout mUserVideo;
    @BindView(R.id.loading_anim)
    View mLoadingAnim;
    @BindView(R.id.loading_tip)
    View mLoadingTip;
    @BindView(R.id.close)
    View mCloseBtn;
    @BindView(R.id.success_view)
    LottieAnimationView mSuccessView;

    private FaceVerifyContract.Presenter presenter;

    private CameraView cameraView;

    /**
     * Set only by showVerifySuccess and never reset; it decides the activity result and turns
     * later detections into plain re-arms.
     */
    private boolean verifySuccess;

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is reported only after a successful detection; otherwise no result is set
        // here.
        if (verifySuccess) {
            setResult(Activity.RESULT_OK);
        }

        if (cameraView != null) {
            cameraView.onPause();
        }
        finish();
        // Plays a custom exit transition taken from two animation resources.
        overridePendingTransition(2130771996, 2130771997);
    }

    @OnClick(R.id.close)
    public void onCloseClick() {
        if(DoubleClickUtil.isDoubleClick()){
            return;
        }
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(2131558468);
        ButterKnife.bind(this);

        presenter = new FaceVerifyPresenter(this, this);
        presenter.onCreate();
        setAgoraPermissionListener(this);

        int width = WindowUtil.getScreenWidth();
        // The loading animation's height keeps a 360:422 ratio to the screen width; a 1080px
        // screen gives 1080 × 422 / 360 = 1266px.
        int height = WindowUtil.getScreenWidth() * 422 / 360;
        MarginUtil.setSize(mLoadingAnim, width, height);


        StatisticUtils.event("FACE_DETECT_PAGE_SHOW")
                .send();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's references before the activity is torn down.
        presenter.onDestroy();
        super.onDestroy();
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
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        if (cameraView != null) {
            cameraView.onResume();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        presenter.onStart();

        // Runs on every start, so returning to the page either requests permissions again or calls
        // onPermissionGranted, which restarts the camera and detection.
        if (!hasAgoraPermissions()) {
            requestAgoraPermissions();
        } else {
            onPermissionGranted();
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates the camera view only on the first call and puts it first in the container; later
     * calls reuse it. After resuming, it returns if the camera view is already the container's
     * first child; otherwise it detaches the view from its current parent and re-adds it at index
     * 0, filling the container.
     */
    private void startCamera() {
        if (cameraView == null) {
            cameraView = new CameraView(this);
            mUserVideo.addView(cameraView, 0);
            cameraView.setPageName("DiscoverMainFragment");
            cameraView.setFilter(1);
        }
        cameraView.onResume();
        if (cameraView != null && mUserVideo != null) {
            View view = mUserVideo.getChildAt(0);
            mUserVideo.setVisibility(View.VISIBLE);
            if (cameraView == view) {
                return;
            }
            AgoraVideoViewUtil.removeFromParent(cameraView);
            mUserVideo.addView(cameraView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onPermissionGranted() {
        startCamera();
        detectFace(true);
    }

    /**
     * Starts one detection pass, and each success calls detectFace(false) again, so detection runs
     * continuously; an error ends the chain because onError does not re-arm it.
     */
    public void detectFace(boolean startAnim) {
        if (cameraView != null) {
            cameraView.startFaceDetect(startAnim, new ICallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    // Once verified, further detections only start the next pass without repeating
                    // the success handling.
                    if (verifySuccess) {
                        detectFace(false);
                        return;
                    }
                    showVerifySuccess();

                    // A screenshot is taken and uploaded only when FemaleCertifyHelper reports
                    // that certification is needed; a failed screenshot is ignored.
                    if (cameraView != null && FemaleCertifyHelper.getInstance().needsCertify()) {
                        cameraView.takeScreenShot(true, new ICallback<ScreenShotBean>() {
                            @Override
                            public void onSuccess(ScreenShotBean screenShotBean) {
                                FemaleCertifyHelper.getInstance().uploadPicture(screenShotBean.getFile());
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }

                    detectFace(false);
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    private void showVerifySuccess() {
        verifySuccess = true;
        if (cameraView != null) {
            cameraView.setFilter(0);
        }
        mLoadingAnim.setVisibility(View.GONE);
        mLoadingTip.setVisibility(View.GONE);
        mCloseBtn.setVisibility(View.GONE);

        // When the animation ends, onBackPressed finishes the page, and because verifySuccess is
        // already true it reports RESULT_OK.
        mSuccessView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onBackPressed();
            }
        });
        mSuccessView.setVisibility(View.VISIBLE);
        mSuccessView.playAnimation();

        // The flag is stored under a key that includes the user's uid, so it is kept per account;
        // the static field is set in the same callback.
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onSuccess(OldUser oldUser) {
                SharedPrefUtils.getInstance().putBoolean("AGE_VERIFIED_" + oldUser.getUid(), true);
                ageVerified = true;
            }
        });

        StatisticUtils.event("FACE_DETECT_PAGE_SUCCESS")
                .send();
    }

    /**
     * Permission denial, cancellation and Agora connection events are ignored on this page.
     */
    @Override
    public void onCameraPermissionDenied() {}

    @Override
    public void onAudioPermissionDenied() {}

    @Override
    public void onPermissionRequestCanceled() {}

    @Override
    public void onAgoraConnected() {}

    @Override
    public void onAgoraDisconnected() {}

    @Override
    public void onRemoteUserJoined() {}

    @Override
    public void onRemoteUserOffline() {}

    @Override
    public void onFirstRemoteVideoFrame() {}

    @Override
    public void onLocalVideoReady() {}

    @Override
    public void onAgoraError() {}
}
