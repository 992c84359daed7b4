/*
 * Handles the request-limit dialog on the voice screen. Each button click makes one presenter call
 * and then logs the same event to two analytics utilities, with type "voice" and an action that
 * names the button. isViewActive reports whether the main view is attached.
 */
package com.quasaza.chacha.app.mvp.voice.listener;

import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.widget.dialog.RequestLimitDialog;

public class VoiceRequestLimitDialogListener implements RequestLimitDialog.Listener {
    private VoiceContract.Presenter presenter;
    private VoiceContract.MainView mainView;

    public VoiceRequestLimitDialogListener(VoiceContract.MainView mainView, VoiceContract.Presenter presenter) {
        super();

        this.presenter = presenter;
        this.mainView = mainView;
    }

    @Override
    public boolean isViewActive() {
        return mainView.isAttached();
    }

    @Override
    public void onGenderOptionClicked() {
        // The presenter call runs before the logging, so an exception thrown from it would skip
        // both analytics events.
        presenter.onRecordingStart();
        // Event LIMIT_POPUP carries two key-value pairs, type=voice and action=gender_option. The
        // next line sends the identical event to the second utility.
        AnalyticsUtil.getInstance().logEventWithTwoParams("LIMIT_POPUP", "type", "voice", "action", "gender_option");
        DwhAnalyticUtil.getInstance().logEventWithTwoParams("LIMIT_POPUP", "type", "voice", "action", "gender_option");
    }

    @Override
    public void onPrimeClicked() {
        // The fixed string "unlimit_match" is passed as the event name.
        presenter.onEventReceived("unlimit_match");
        AnalyticsUtil.getInstance().logEventWithTwoParams("LIMIT_POPUP", "type", "voice", "action", "prime");
        DwhAnalyticUtil.getInstance().logEventWithTwoParams("LIMIT_POPUP", "type", "voice", "action", "prime");
    }

    @Override
    public void onCloseClicked() {
        // Closing passes true to setVideoOn before the close action is logged.
        presenter.setVideoOn(true);
        AnalyticsUtil.getInstance().logEventWithTwoParams("LIMIT_POPUP", "type", "voice", "action", "close");
        DwhAnalyticUtil.getInstance().logEventWithTwoParams("LIMIT_POPUP", "type", "voice", "action", "close");
    }
}
