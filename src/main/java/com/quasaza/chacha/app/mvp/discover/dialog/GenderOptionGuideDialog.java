/*
 * Shows a gender-option prompt and pauses the discover presenter while it is open. When the prompt
 * is shown it logs a statistics event, and when its view is torn down it tells the listener
 * whether the user confirmed. The presenter must be set before the dialog is shown, because
 * onViewCreated and onDestroyView both call it. Confirm and close both dismiss the dialog, and
 * only confirm marks the result as accepted.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.business.MatchSuccessUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class GenderOptionGuideDialog extends BaseDialog {
    @BindView(2131361920)
    TextView mBtConfirm;
    @BindView(2131361919)
    ImageButton mBtClose;

    private DiscoverContract.Presenter presenter;
    private Listener listener;
    /**
     * Set to true only by the confirm button. Closing, pressing back or tapping outside leaves it
     * false.
     */
    private boolean confirmed;

    @Override
    protected int getLayoutId() {
        return 2131558559;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroyView() {
        // If the user did not confirm, the presenter is resumed here. After a confirm, the
        // presenter stays paused when the dialog closes.
        if (!confirmed) {
            presenter.resume();
        }
        // The listener is optional. When it is set, it is told the result after any resume.
        if (listener != null) {
            listener.onResult(confirmed);
        }
        super.onDestroyView();
    }

    @OnClick
    public void onMBtCloseClicked() {
        // DoubleClickUtil ignores taps that come too close together, in addition to the debouncing
        // done by the binding.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        dismiss();
    }

    @OnClick
    public void onMBtConfirmClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // This is set before dismiss so that the result reported when the view is torn down is
        // true.
        confirmed = true;
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pauses the presenter when the dialog is shown. The resume in onDestroyView undoes this
        // only if the user did not confirm.
        presenter.pause();
        setCanceledOnTouchOutside(true);
        // Records the current gender-option setting and the stored match-success count, both
        // turned into strings.
        StatisticUtils.createEvent("MATCH_CONV_POPUP")
                .putParam("setting", String.valueOf(FirebaseRemoteConfigHelper.getInstance().getGenderOptionSetting()))
                .putParam("history_success", String.valueOf(MatchSuccessUtil.getUpdateMatchSuccessCount()))
                .track();
    }

    /**
     * Receives true if the prompt was confirmed, and false for any other way of closing it.
     */
    public interface Listener {

        void onResult(boolean confirmed);
    }
}
