/*
 * Creates the nearby screen's dialogs lazily, keeping one instance of each. Listeners are wired to
 * the shared presenter and view on first use. The exit-confirm, filter, location-setting and
 * match-report dialogs are also collected in creation order. showDialogs shows each collected
 * dialog with the view's child fragment manager. The report, no-avatar and loading dialogs are
 * never added to that list.
 */
package com.quasaza.chacha.app.mvp.nearby.helper;

import android.app.Dialog;

import com.quasaza.chacha.app.modules.report.CommonReportDialog;
import com.quasaza.chacha.app.modules.report.Item;
import com.quasaza.chacha.app.modules.report.Type;
import com.quasaza.chacha.app.modules.report.VideoMatchReportDialog;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.mvp.nearby.dialog.CreateConversationNoAvatarDialog;
import com.quasaza.chacha.app.mvp.nearby.dialog.NearbyExitMatchConfirmDialog;
import com.quasaza.chacha.app.mvp.nearby.dialog.NearbyFilterDialog;
import com.quasaza.chacha.app.mvp.nearby.dialog.NearbyLocationSettingDialog;
import com.quasaza.chacha.app.mvp.nearby.listener.CreateConversationNoAvatarDialogListener;
import com.quasaza.chacha.app.mvp.nearby.listener.NearbyExitMatchConfirmDialogListener;
import com.quasaza.chacha.app.mvp.nearby.listener.NearbyFilterDialogListener;
import com.quasaza.chacha.app.mvp.nearby.listener.NearbyLocationSettingDialogListener;
import com.quasaza.chacha.app.util.DialogUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class NearbyDialogHelper {

    private NearbyContract.Presenter presenter;
    private NearbyContract.View view;

    private NearbyLocationSettingDialog locationSettingDialog;
    private NearbyExitMatchConfirmDialog exitConfirmDialog;
    private NearbyFilterDialog filterDialog;
    private CommonReportDialog reportDialog;
    private CreateConversationNoAvatarDialog noAvatarDialog;
    private VideoMatchReportDialog matchReportDialog;
    private Dialog loadingDialog;

    private List<BaseDialog> dialogs = new ArrayList<>();

    public NearbyDialogHelper(NearbyContract.Presenter presenter, NearbyContract.View view) {
        this.presenter = presenter;
        this.view = view;
    }

    public CommonReportDialog getReportDialog() {
        // Configured once with the talent-swipe type and two report items; later calls return the
        // same instance unchanged.
        if (reportDialog == null) {
            reportDialog = new CommonReportDialog();
            reportDialog.setType(Type.talent_swipe);
            reportDialog.setItems(Item.report_pron_btn, Item.report_ads_scams_btn);
        }
        return reportDialog;
    }

    public CreateConversationNoAvatarDialog getNoAvatarDialog() {
        if (noAvatarDialog == null) {
            noAvatarDialog = new CreateConversationNoAvatarDialog();
            noAvatarDialog.setListener(new CreateConversationNoAvatarDialogListener(presenter, view));
        }
        return noAvatarDialog;
    }

    public NearbyExitMatchConfirmDialog getExitConfirmDialog() {
        if (exitConfirmDialog == null) {
            exitConfirmDialog = new NearbyExitMatchConfirmDialog();
            exitConfirmDialog.setListener(new NearbyExitMatchConfirmDialogListener(presenter, view));
            // Only dialogs fetched at least once are in the list, so showDialogs skips any that
            // were never requested.
            dialogs.add(exitConfirmDialog);
        }
        return exitConfirmDialog;
    }

    public NearbyFilterDialog getFilterDialog() {
        if (filterDialog == null) {
            filterDialog = new NearbyFilterDialog();
            filterDialog.setView(view);
            filterDialog.setListener(new NearbyFilterDialogListener(presenter));
            dialogs.add(filterDialog);
        }
        // The presenter is set on every call, not only at creation, so the returned dialog holds
        // this helper's current presenter.
        filterDialog.setPresenter(presenter);
        return filterDialog;
    }

    public NearbyLocationSettingDialog getLocationSettingDialog() {
        if (locationSettingDialog == null) {
            locationSettingDialog = new NearbyLocationSettingDialog();
            locationSettingDialog.setListener(new NearbyLocationSettingDialogListener(presenter, view));
            dialogs.add(locationSettingDialog);
        }
        locationSettingDialog.setPresenter(presenter);
        return locationSettingDialog;
    }

    public Dialog getLoadingDialog() {
        if (loadingDialog == null) {
            // The view needs a host activity at the first call, and the dialog is built from that
            // activity.
            loadingDialog = DialogUtils.getInstance().createLoadingDialog(view.getHostActivity());
        }
        return loadingDialog;
    }

    public VideoMatchReportDialog getMatchReportDialog() {
        if (matchReportDialog == null) {
            matchReportDialog = new VideoMatchReportDialog();
            matchReportDialog.setType(Type.rvc_video);
            dialogs.add(matchReportDialog);
        }
        return matchReportDialog;
    }

    /**
     * Shows the collected dialogs in the order they were first requested.
     */
    public void showDialogs() {
        for (BaseDialog dialog : dialogs) {
            dialog.showDialog(view.getChildFragmentManager());
        }
    }
}
