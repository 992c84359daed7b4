/*
 * Shows a warning with a countdown ring and makes the user wait before its button does anything.
 * onViewCreated reads the countdown length from ConfigManager, resets progress and starts a
 * CountDownTimer. Its ticks advance the ring and the seconds label, and onFinish hides the overlay
 * text and the progress layout. onSingleButtonClick treats the hidden overlay as the sign that the
 * wait is over, then clears stored counters, notifies the view state and asks the presenter to
 * start a match. The timer is cancelled both before a restart and in onDestroyView.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.manager.ConfigManager;
import com.quasaza.chacha.app.util.PreferenceHelper;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;

public class FaceLessWarmDialog extends BaseDialog {
    @BindView(R.id.ll_disappear_button_face_less_warm_dialog)
    LinearLayout mDisappearButton;
    @BindView(R.id.tv_button_face_less_warm_dialog)
    TextView mButtonTextView;
    @BindView(R.id.pair_progress_bar_face_less_warm_dialog)
    DonutProgress mProgress;
    private CountDownTimer countDownTimer;
    @BindView(R.id.tv_common_face_less_warm_dialog)
    TextView mCommonTextView;
    @BindView(R.id.rl_progress_face_less_warm_dialog)
    RelativeLayout mProgressRelativeLayout;
    @BindView(R.id.tv_title_face_less_warm_dialog)
    TextView mTitleTextView;
    @BindView(R.id.tv_time_face_less_warm_dialog)
    TextView mTimeFaceLessTextView;
    @BindView(R.id.tv_mongolia_face_less_warm_dialog)
    TextView mMongoliaTextView;
    private DiscoverContract.MainView dialogState;
    private DiscoverContract.Presenter presenter;
    /**
     * Percent shown on the ring; reset to 0 on each onViewCreated.
     */
    private long progressValue = 0;
    private long remainingSeconds = 15;
    private long totalSeconds = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_face_less_warm;
    }

    public void setDialogState(DiscoverContract.MainView dialogState) {
        this.dialogState = dialogState;
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCanceledOnTouchOutside(true);
        progressValue = 0;
        totalSeconds = ConfigManager.getInstance().getFaceLessCountdownSeconds();
        remainingSeconds = totalSeconds;
        mProgress.setProgress(progressValue);
        mMongoliaTextView.setVisibility(View.VISIBLE);
        mProgressRelativeLayout.setVisibility(View.VISIBLE);
        // Cancels a timer left over from an earlier view of this same dialog instance, so two
        // timers do not drive the ring at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Fills the progress ring once per second; the button is unlocked when the countdown ends
        countDownTimer = new CountDownTimer(totalSeconds * 1000 + 50, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // This is integer division: with 15 seconds each tick adds 100 / 15 = 6, so
                // progress stays below 100 until onFinish sets it exactly.
                progressValue = progressValue + (100 / totalSeconds);
                mProgress.setProgress(progressValue);
                // The label does not drop below 1 during ticks (for example 15, 14 … 1); only
                // onFinish shows 0.
                if (remainingSeconds > 1) {
                    remainingSeconds = remainingSeconds - 1;
                }
                mTimeFaceLessTextView.setText(remainingSeconds + "");
            }

            @Override
            public void onFinish() {
                mProgress.setProgress(100);
                mTimeFaceLessTextView.setText("0");
                mMongoliaTextView.setVisibility(View.GONE);
                mProgressRelativeLayout.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    @OnClick({R.id.ll_disappear_button_face_less_warm_dialog})
    public void onSingleButtonClick(View button) {
        // Overlay visibility acts as the unlock flag. In this class only onFinish sets it to GONE,
        // so clicks during the countdown are ignored.
        if (mMongoliaTextView.getVisibility() == View.GONE) {
            dismiss();
            PreferenceHelper.getInstance().putInt("FACE_LESS_COUNT", 0);
            // The black screen counter is reset only once it has reached 5; for example, 5 becomes
            // 0 while 4 is kept.
            if (PreferenceHelper.getInstance().getInt("BLACK_SCREEN_COUNT") >= 5) {
                PreferenceHelper.getInstance().putInt("BLACK_SCREEN_COUNT", 0);
            }
            dialogState.onFaceLessWarningConfirmed();
            presenter.startMatch(true, "", false);
        }
    }

    @Override
    protected boolean canShowDialog() {
        return dialogState.canShowDialog();
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }
}
