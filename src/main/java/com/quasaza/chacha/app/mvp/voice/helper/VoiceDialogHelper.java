/*
 * Creates each voice-screen dialog on first request and returns the same instance afterwards,
 * wiring it to the presenter and main view. Most getters also add their dialog to the dialogs
 * list. refresh and showDialogs walk that list with the main view's child fragment manager.
 * Dialogs a getter leaves out of the list are never touched by those two methods. Some getters
 * reapply the presenter or main view on every call, while others set them only at creation.
 */
package com.quasaza.chacha.app.mvp.voice.helper;

import android.app.Dialog;

import com.quasaza.chacha.app.modules.report.Type;
import com.quasaza.chacha.app.modules.report.VideoMatchReportDialog;
import com.quasaza.chacha.app.modules.report.VoiceMatchReportDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverRebuyDialog;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceBannedWarningDialog;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceExitMatchDialog;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceForceUpdateDialog;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceGenderDialog;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceLanguageDialog;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceNoticeConfirmDialog;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceRecommendUpdateDialog;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceRequestLimitDialog;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceServerBusyDialog;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceUnlockPreferenceDialog;
import com.quasaza.chacha.app.mvp.voice.dialog.VoiceUnlockPreferenceListener;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceExitMatchDialogListener;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceForceUpdateDialogListener;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceGenderDialogListener;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceLanguageDialogListener;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceRebuyDialogListener;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceRecommendUpdateDialogListener;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceRequestLimitDialogListener;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceServerBusyDialogListener;
import com.quasaza.chacha.app.util.DialogUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.dialog.ProgressIosLikeDialog;

import java.util.ArrayList;
import java.util.List;

public class VoiceDialogHelper {
    private VoiceContract.Presenter presenter;
    private VoiceContract.MainView mainView;

    private VoiceForceUpdateDialog forceUpdateDialog;
    private VoiceRecommendUpdateDialog recommendUpdateDialog;
    private VoiceBannedWarningDialog bannedWarningDialog;
    private VoiceUnlockPreferenceDialog unlockPreferenceDialog;
    private VoiceExitMatchDialog exitMatchDialog;
    private VoiceNoticeConfirmDialog noticeConfirmDialog;
    private DiscoverRebuyDialog rebuyDialog;
    private VoiceRequestLimitDialog requestLimitDialog;
    private VoiceServerBusyDialog serverBusyDialog;
    private VoiceMatchReportDialog voiceMatchReportDialog;
    private VideoMatchReportDialog videoMatchReportDialog;
    private VoiceGenderDialog genderDialog;
    private VoiceLanguageDialog languageDialog;

    private Dialog loadingDialog;
    private ProgressIosLikeDialog progressDialog;
    /**
     * Holds each dialog at most once, because only a getter's creation branch adds to it. The
     * order follows the order of first requests.
     */
    private List<BaseDialog> dialogs = new ArrayList<>();

    public VoiceDialogHelper(VoiceContract.Presenter presenter, VoiceContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    public VoiceBannedWarningDialog getBannedWarningDialog() {
        if (bannedWarningDialog == null) {
            bannedWarningDialog = new VoiceBannedWarningDialog();
            bannedWarningDialog.setMainView(mainView);
            dialogs.add(bannedWarningDialog);
        }
        // Runs on every call, not only at creation, so the dialog gets this helper's presenter
        // each time it is fetched.
        bannedWarningDialog.setPresenter(presenter);

        return bannedWarningDialog;
    }

    public DiscoverRebuyDialog getRebuyDialog() {
        if (rebuyDialog == null) {
            rebuyDialog = new DiscoverRebuyDialog();
            // Built once with its listener, but not added to dialogs, so refresh and showDialogs
            // skip it.
            rebuyDialog.setListener(new VoiceRebuyDialogListener(mainView, presenter));
        }

        return rebuyDialog;
    }

    public VoiceExitMatchDialog getExitMatchDialog() {
        if (exitMatchDialog == null) {
            exitMatchDialog = new VoiceExitMatchDialog();
            exitMatchDialog.setListener(new VoiceExitMatchDialogListener(presenter, mainView));
            dialogs.add(exitMatchDialog);
        }
        // As in getBannedWarningDialog, the presenter is reassigned on each call. The listener,
        // which also holds the presenter and main view, is created only once.
        exitMatchDialog.setPresenter(presenter);

        return exitMatchDialog;
    }

    public VoiceForceUpdateDialog getForceUpdateDialog() {
        if (forceUpdateDialog == null) {
            forceUpdateDialog = new VoiceForceUpdateDialog();
            forceUpdateDialog.setMainView(mainView);
            forceUpdateDialog.setListener(new VoiceForceUpdateDialogListener(presenter));
            // Added to dialogs, so refresh restores this dialog's shown or dismissed state after a
            // resume.
            dialogs.add(forceUpdateDialog);
        }

        return forceUpdateDialog;
    }

    public VoiceRecommendUpdateDialog getRecommendUpdateDialog() {
        if (recommendUpdateDialog == null) {
            recommendUpdateDialog = new VoiceRecommendUpdateDialog();
            recommendUpdateDialog.setMainView(mainView);
            recommendUpdateDialog.setListener(new VoiceRecommendUpdateDialogListener(presenter));
            dialogs.add(recommendUpdateDialog);
        }

        return recommendUpdateDialog;
    }

    public VoiceNoticeConfirmDialog getNoticeConfirmDialog() {
        if (noticeConfirmDialog == null) {
            noticeConfirmDialog = new VoiceNoticeConfirmDialog();
            // Receives only the main view, with no listener or presenter. It is also kept out of
            // dialogs.
            noticeConfirmDialog.setMainView(mainView);
        }

        return noticeConfirmDialog;
    }

    public Dialog getLoadingDialog() {
        if (loadingDialog == null) {
            // mainView.getAgoraActivity() is read on the first call only. The cached dialog stays
            // tied to the activity returned then.
            loadingDialog = DialogUtils.getInstance().createLoadingDialog(mainView.getAgoraActivity());
        }

        return loadingDialog;
    }

    public ProgressIosLikeDialog getProgressDialog() {
        if (progressDialog == null) {
            // Created with no main view, presenter or listener, and not kept in dialogs, since the
            // list holds only BaseDialog entries.
            progressDialog = new ProgressIosLikeDialog();
        }

        return progressDialog;
    }

    public VoiceUnlockPreferenceDialog getUnlockPreferenceDialog() {
        if (unlockPreferenceDialog == null) {
            unlockPreferenceDialog = new VoiceUnlockPreferenceDialog();
            unlockPreferenceDialog.setMainView(mainView);
            // The listener gets only the presenter, not the main view.
            unlockPreferenceDialog.setListener(new VoiceUnlockPreferenceListener(presenter));
            dialogs.add(unlockPreferenceDialog);
        }

        return unlockPreferenceDialog;
    }

    public VideoMatchReportDialog getVideoMatchReportDialog() {
        if (videoMatchReportDialog == null) {
            videoMatchReportDialog = new VideoMatchReportDialog();
            // The video and voice report dialogs differ only in the Type set once at creation:
            // rvc_video here, rvc_voice below. Neither gets a presenter or listener.
            videoMatchReportDialog.setType(Type.rvc_video);
            dialogs.add(videoMatchReportDialog);
        }

        return videoMatchReportDialog;
    }

    public VoiceGenderDialog getGenderDialog() {
        if (genderDialog == null) {
            genderDialog = new VoiceGenderDialog();
            genderDialog.setListener(new VoiceGenderDialogListener(presenter, mainView));
            dialogs.add(genderDialog);
        }

        // The main view is set on every fetch. The listener, by contrast, is fixed at creation
        // with the main view held at that time.
        genderDialog.setMainView(mainView);

        return genderDialog;
    }

    public VoiceLanguageDialog getLanguageDialog() {
        if (languageDialog == null) {
            languageDialog = new VoiceLanguageDialog();
            // Unlike getGenderDialog, this dialog never receives the main view directly, only
            // through its listener.
            languageDialog.setListener(new VoiceLanguageDialogListener(presenter, mainView));
            dialogs.add(languageDialog);
        }

        return languageDialog;
    }

    public VoiceMatchReportDialog getVoiceMatchReportDialog() {
        if (voiceMatchReportDialog == null) {
            voiceMatchReportDialog = new VoiceMatchReportDialog();
            voiceMatchReportDialog.setType(Type.rvc_voice);
            dialogs.add(voiceMatchReportDialog);
        }

        return voiceMatchReportDialog;
    }

    public VoiceRequestLimitDialog getRequestLimitDialog() {
        if (requestLimitDialog == null) {
            requestLimitDialog = new VoiceRequestLimitDialog();
            requestLimitDialog.setPresenter(presenter);
            // Gets the presenter both directly and through its listener. It is not added to
            // dialogs, so refresh and showDialogs skip it.
            requestLimitDialog.setListener(new VoiceRequestLimitDialogListener(mainView, presenter));
        }

        return requestLimitDialog;
    }

    public VoiceServerBusyDialog getServerBusyDialog() {
        if (serverBusyDialog == null) {
            serverBusyDialog = new VoiceServerBusyDialog();
            serverBusyDialog.setPresenter(presenter);
            // Wired the same way as the request limit dialog, and likewise kept out of dialogs.
            serverBusyDialog.setListener(new VoiceServerBusyDialogListener(mainView, presenter));
        }

        return serverBusyDialog;
    }

    /**
     * After the page resumes, each listed dialog gets back the state last asked of it: one that was
     * showing shows again, the others stay dismissed.
     */
    public void refresh() {
        // Fetches mainView's child fragment manager on each iteration. Dialogs never requested are
        // not in the list and stay untouched.
        for (BaseDialog dialog : dialogs) {
            dialog.toggleShow(mainView.getChildFragmentManager());
        }
    }

    /**
     * Calls showDialog, rather than toggleShow as refresh does, on every listed dialog in order of
     * first request.
     */
    public void showDialogs() {
        for (BaseDialog dialog : dialogs) {
            dialog.showDialog(mainView.getChildFragmentManager());
        }
    }
}
