/*
 * Handles the gender dialog's callbacks by splitting them between the discover main view and the
 * presenter. Results that concern the view, such as the banned view, store pages, rebate details
 * and stopping the matching UI, go to the main view. Leaving the match, showing loading and
 * updating online state go to the presenter. A pay request records a statistics event before the
 * matching view is hidden and the match is marked not started.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverGenderDialog;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

public class DiscoverGenderDialogListener implements DiscoverGenderDialog.Listener {

    private DiscoverContract.Presenter presenter;

    private DiscoverContract.MainView mainView;

    public DiscoverGenderDialogListener(DiscoverContract.MainView view, DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
        this.mainView = view;
    }

    @Override
    public void onMatchBanned() {
        mainView.showBannedView();
    }

    @Override
    public void onPayRequested(PayInfo payInfo) {
        // The event name and its reason_str value of banner are fixed, so every pay request is
        // tracked the same way; the PayInfo is not read.
        StatisticUtils.create("UNLIMITED_CARD_POPUP_CLICK")
                .addParam("reason_str", "banner")
                .track();
        mainView.hideMatchingView();
        // Runs after hiding the matching view, leaving the match flag false.
        mainView.setMatchStarted(false);
    }

    @Override
    public void onRebateDismissed() {
        presenter.leaveMatch();
    }

    @Override
    public void onRebateClicked() {
        mainView.openStore("vcp_save", null, false);
    }

    @Override
    public void onCancelSelection() {
        presenter.showLoading();
    }

    @Override
    public void onGenderConfirmed(OnlineOption OnlineOption, OldUser user) {
        // The option and user come from the dialog; both trailing flags are fixed at false.
        presenter.updateOnlineState(OnlineOption, user, false, false);
    }

    @Override
    public void onInsufficientMoney(int requiredBalance, int balance) {
        // Uses the common store tip and the gender video entry source, passing the required and
        // current balances through with fixed trailing arguments.
        mainView.showStorePage(StoreTip.common, AppConstant.EnterSource.gender_video, requiredBalance, balance, "", true);
    }

    @Override
    public void onRebateDetail() {
        mainView.showRebateDetail();
    }
}
