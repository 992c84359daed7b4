/*
 * Confirm dialog that shows a fixed warning message with only an acknowledge button, because
 * cancel is hidden. It pauses the presenter when its view is created and resumes it when the view
 * is destroyed. setPresenter and setMainView must be called before showing, since both fields are
 * used without null checks. The warning type chosen in setWarningInfo selects the analytics value
 * logged on show.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class BannedWarningDialog extends NewStyleBaseConfirmDialog {
    private DiscoverContract.Presenter presenter;
    private DiscoverContract.MainView mainView;

    private String warningText;
    private int warningType;

    public void setWarningInfo(AppConfigInformation appConfigInformation, int type) {
        this.warningType = type;
        warningText = ResourceUtil.getString(R.string.text_warning_text);
    }

    public void setMainView(DiscoverContract.MainView mainView) {
        this.mainView = mainView;
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean isStateSavedSafe() {
        // State counts as safe only while the main view reports itself active.
        return mainView.isViewActive();
    }

    @Override
    public void onDestroyView() {
        presenter.resume();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(R.string.text_warning);
        cancelButton.setVisibility(View.GONE);
        messageView.setText(warningText);
        confirmButton.setText(R.string.text_acknowledge);

        presenter.pause();
        // Type 1 logs "forever" and type 2 logs "temp"; any other type shows the dialog without
        // logging.
        switch (warningType) {
            case 1:
                AnalyticsUtil.getInstance().logEventWithParam("POPUP_WARN_SHOW", "type", "forever");
                break;
            case 2:
                AnalyticsUtil.getInstance().logEventWithParam("POPUP_WARN_SHOW", "type", "temp");
                break;
        }
    }
}
