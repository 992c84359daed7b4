/*
 * Shows a dialog with a banner sized to the screen width and a time line holding the match-lottery
 * window from appConfig. Callers set appConfig and listener before the view is created.
 * onViewCreated fills the time text, sizes the banner, adds press feedback to the confirm button
 * and logs a show event. Close, cancel and confirm all dismiss and log a click event, with the
 * action "close" or "go_match".
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class EasterDailyDialog extends BaseDialog {
    /**
     * Read only in onViewCreated, so it must be set before the view is created to affect the time
     * text.
     */
    private AppConfigInformation appConfig;
    private Listener listener;

    @BindView(R.id.mTitleBg)
    View mTitleBg;
    @BindView(R.id.mTitleTime)
    TextView mTitleTime;
    @BindView(R.id.easter_confirm_btn)
    View mConfirmBtn;

    public void setAppConfig(AppConfigInformation appConfig) {
        this.appConfig = appConfig;
    }

    private void updateConfirmButton(boolean btnIsTouching) {
        if (mConfirmBtn == null) {
            return;
        }
        // A pressed button drops its 8dp bottom padding, shifting its content down until release.
        int bottomPaddingPx = btnIsTouching ? 0 : DensityUtil.dpToPx(8);
        mConfirmBtn.setPadding(0, 0, 0, bottomPaddingPx);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return 2131558546;
    }

    /**
     * A back press or an outside tap goes through onCloseClick, so it is logged as a close just
     * like the close button.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        onCloseClick();
    }

    @OnClick
    public void onCloseClick() {
        dismiss();
        StatisticUtils.event("EASTER_POPUP_CLICK").param("action", "close").log();
    }

    @OnClick
    public void onConfirmClick() {
        // The listener runs before dismiss, and unlike DiscoverProfileGuideDialog there is no
        // repeated-click check.
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
        StatisticUtils.event("EASTER_POPUP_CLICK").param("action", "go_match").log();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An outside tap cancels the dialog, which reaches onCancel and logs a close.
        setCanceledOnTouchOutside(true);

        // The time line is written only when appConfig is present and the lottery is enabled;
        // otherwise the layout's own text stays.
        if (appConfig != null && appConfig.isEnableMatchLottery()) {
            String s = "UTC " + TimeUtil.formatTime(appConfig.getMatchLotteryStartAt()) + " - "
                    + TimeUtil.formatTime(appConfig.getMatchLotteryEndAt());
            mTitleTime.setText(s);

        }
        int width = WindowUtil.getScreenWidth() - 2 * DensityUtil.dpToPx(40);

        int ratio = 840;
        // Keeps an 840:288 proportion with integer division. A width of 840px gives 288px, and
        // 1000px gives 342px.
        int height = width * 288 / ratio;
        MarginUtil.setSize(mTitleBg, width, height);
        updateConfirmButton(false);
        mConfirmBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        updateConfirmButton(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        updateConfirmButton(false);
                        break;
                    default:
                        break;
                }
                // Returning false lets the click still reach the debounced listener that calls
                // onConfirmClick.
                return false;
            }
        });
        // Logged on each view creation, whether or not the time line was filled.
        StatisticUtils.event("EASTER_POPUP_SHOW").log();
    }

    public interface Listener {
        void onConfirm();
    }
}
