/*
 * Confirm dialog that warns the user about a ban. setBanDetails picks the message from the ban
 * type, and onViewCreated shows it with only the confirm button, pauses the presenter and logs one
 * analytics event per type. onDestroyView resumes the presenter. So setPresenter, setMainView and
 * setBanDetails must all be called before the dialog is shown, and mainView must be set before
 * isStateSavedSafe runs.
 */
package com.quasaza.chacha.app.mvp.voice.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class VoiceBannedWarningDialog extends NewStyleBaseConfirmDialog {
    private VoiceContract.Presenter presenter;
    private VoiceContract.MainView mainView;
    private int banType;
    private String warningText;

    @Override
    protected boolean isStateSavedSafe() {
        return mainView.isAttached();
    }

    public void setBanDetails(AppConfigInformation appConfigInformation, int banType) {
        this.banType = banType;
        // 1: permanent ban, 2: temporary ban
        switch (banType) {
            case 1:
                warningText = ResourceUtil.getString(2131951865);
                break;
            case 2:
                // For type 2 the text joins a prefix string, the duration from the app config, a
                // space and a suffix string. Any type other than 1 or 2 leaves warningText
                // unchanged, and it stays null if it was never set.
                warningText = ResourceUtil.getString(2131951835) + appConfigInformation.getTempBanDuration() + " " + ResourceUtil.getString(2131952379);
                break;
        }
    }

    public void setMainView(VoiceContract.MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onDestroyView() {
        presenter.resume();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView.setText(2131952174);
        cancelButton.setVisibility(View.GONE);
        messageView.setText(warningText);
        confirmButton.setText(2131952173);
        // This pause pairs with the resume in onDestroyView, so the presenter stays paused while
        // this view exists.
        presenter.pause();

        switch (banType) {
            case 1:
                AnalyticsUtil.getInstance().logEventWithParam("POPUP_WARN_SHOW", "type", "forever");
                break;
            case 2:
                AnalyticsUtil.getInstance().logEventWithParam("POPUP_WARN_SHOW", "type", "temp");
                break;
        }
    }

    public void setPresenter(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
