/*
 * Creates the text-match screen's dialogs lazily, one instance each, and wires them to the shared
 * presenter and main view given at construction. Each getter builds its dialog on the first call,
 * attaches a listener bound to the presenter or main view, and returns the same instance
 * afterwards. The exit, filter and ban dialogs are also recorded in a list, and onResume and
 * showDialogs call toggleShow on each recorded dialog through the main view's child fragment
 * manager.
 */
package com.quasaza.chacha.app.mvp.textmatch.helper;

import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.mvp.textmatch.dialog.TextFilterDialog;
import com.quasaza.chacha.app.mvp.textmatch.dialog.TextGenderDialog;
import com.quasaza.chacha.app.mvp.textmatch.dialog.TextMatchBanDialog;
import com.quasaza.chacha.app.mvp.textmatch.dialog.TextMatchExitMatchDialog;
import com.quasaza.chacha.app.mvp.textmatch.dialog.TextMatchFilterStatementDialog;
import com.quasaza.chacha.app.mvp.textmatch.dialog.TextMatchServerBusyDialog;
import com.quasaza.chacha.app.mvp.textmatch.dialog.TextMatchServerBusyNewDialog;
import com.quasaza.chacha.app.mvp.textmatch.listener.TextGenderDialogListener;
import com.quasaza.chacha.app.mvp.textmatch.listener.TextMatchBanListener;
import com.quasaza.chacha.app.mvp.textmatch.listener.TextMatchExitMatchDialogListener;
import com.quasaza.chacha.app.mvp.textmatch.listener.TextMatchServerBusyDialogListener;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.dialog.ProgressIosLikeDialog;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextMatchDialogHelper {
    Logger logger = LoggerFactory.getLogger(TextMatchDialogHelper.class);

    /**
     * This list is filled in first-request order by getExitMatchDialog, getFilterDialog and
     * getBanDialog only. The progress, gender, filter-statement and both server-busy dialogs are
     * never added, so the toggle loops skip them.
     */
    private List<BaseDialog> dialogs = new ArrayList<>();

    private TextMatchContract.MainView mainView;
    private TextMatchContract.Presenter presenter;

    private TextMatchExitMatchDialog exitMatchDialog;
    private ProgressIosLikeDialog progressDialog;
    private TextFilterDialog filterDialog;
    private TextGenderDialog genderDialog;
    private TextMatchBanDialog banDialog;
    private TextMatchFilterStatementDialog filterStatementDialog;

    private TextMatchServerBusyDialog serverBusyDialog;
    private TextMatchServerBusyNewDialog serverBusyNewDialog;

    public TextMatchDialogHelper(TextMatchContract.Presenter presenter, TextMatchContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    public TextMatchExitMatchDialog getExitMatchDialog() {
        if (exitMatchDialog == null) {
            exitMatchDialog = new TextMatchExitMatchDialog();
            exitMatchDialog.setListener(new TextMatchExitMatchDialogListener(mainView));
            dialogs.add(exitMatchDialog);
        }
        // Unlike the other getters, this one sets the presenter again on every call, not only when
        // the dialog is first made.
        exitMatchDialog.setPresenter(presenter);
        return exitMatchDialog;
    }

    public ProgressIosLikeDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressIosLikeDialog();
        }
        return progressDialog;
    }

    public TextFilterDialog getFilterDialog() {
        if (filterDialog == null) {
            filterDialog = new TextFilterDialog();
            dialogs.add(filterDialog);
        }
        return filterDialog;
    }

    public TextGenderDialog getGenderDialog() {
        if (genderDialog == null) {
            genderDialog = new TextGenderDialog();
            genderDialog.setMainView(mainView);
            // The main view and listener are set once, at creation, and repeated calls return the
            // same configured instance.
            genderDialog.setListener(new TextGenderDialogListener(presenter));
        }
        return genderDialog;
    }

    public TextMatchBanDialog getBanDialog() {
        if (banDialog == null) {
            banDialog = new TextMatchBanDialog();
            banDialog.setListener(new TextMatchBanListener(presenter));
            dialogs.add(banDialog);
        }
        return banDialog;
    }

    public TextMatchFilterStatementDialog getFilterStatementDialog() {
        if (filterStatementDialog == null) {
            filterStatementDialog = new TextMatchFilterStatementDialog();
        }
        return filterStatementDialog;
    }

    public TextMatchServerBusyDialog getServerBusyDialog() {
        if (serverBusyDialog == null) {
            serverBusyDialog = new TextMatchServerBusyDialog();
            // Its listener talks to the main view while the dialog itself also holds the
            // presenter, and both are fixed at creation.
            serverBusyDialog.setListener(new TextMatchServerBusyDialogListener(mainView));
            serverBusyDialog.setPresenter(presenter);
        }
        return serverBusyDialog;
    }

    public TextMatchServerBusyNewDialog getServerBusyNewDialog() {
        if (serverBusyNewDialog == null) {
            serverBusyNewDialog = new TextMatchServerBusyNewDialog();
        }
        return serverBusyNewDialog;
    }

    /**
     * After the page resumes, each listed dialog gets back the state last asked of it.
     */
    public void onResume() {
        for (BaseDialog dialog : dialogs) {
            // mainView must still be set at this point. The child fragment manager is read again
            // on each pass, so every recorded dialog uses the view's current manager.
            dialog.toggleShow(mainView.getChildFragmentManager());
        }
    }

    public void showDialogs() {
        // Runs the same toggle pass as onResume, so callers can re-apply the recorded dialogs
        // outside the resume step.
        for (BaseDialog dialog : dialogs) {
            dialog.toggleShow(mainView.getChildFragmentManager());
        }
    }
}
