/*
 * Lazily builds and caches one instance of each dialog the discover screen uses, and wires each
 * one to the presenter and main view given at construction. Each getter creates its dialog on the
 * first call and attaches listeners that forward user actions to the presenter or the main view.
 * Every later call returns that same instance. Most dialogs are also appended, in the order they
 * were first requested, to a shared registry. isDialogShowing scans that registry to tell whether
 * any dialog is visible, and showDialogs walks it to toggle each dialog. A dialog must be obtained
 * through its getter before either scan can see it.
 */
package com.quasaza.chacha.app.mvp.discover.helper;

import android.app.Dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.InputVoiceProduct;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.modules.ads.dialog.UnlimitedRvcAdCompleteDialog;
import com.quasaza.chacha.app.modules.report.Type;
import com.quasaza.chacha.app.modules.report.VideoMatchReportDialog;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.AgreementUpdateDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.AppNotificationDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.AutoAcceptGuideDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.BannedWarningDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.BuyInputVoiceDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.BuyUnlimitedMatchSuccessDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverGenderDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverGenderLimitDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverMatchRatingDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverPermissionDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverPermissionGuideDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverRegionDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverRequestLimitDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverServerBusyDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.EventTemplateDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.ExitMatchDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.InputVoiceCloseGuideDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.MatchStillThereDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.NormalConfirmDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.NoticeConfirmDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.SecurityDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.StageSixExitDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.StageTwoExitDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.UnlimitedMatchGuideDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.UnlimitedNoEnoughGuideDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.UnlimitedRvcAdRewardFinishDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.VcpRebateGuideDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.VcpRebateReclaimSuccessDialog;
import com.quasaza.chacha.app.mvp.discover.listener.AppNotificaionDialogListener;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverGenderDialogListener;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverGenderLimitDialogListener;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverMatchRatingDialogListener;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverRegionDialogListener;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverRequestLimitDialogListener;
import com.quasaza.chacha.app.mvp.discover.listener.DiscoverServerBusyDialogListener;
import com.quasaza.chacha.app.mvp.discover.listener.EventTemplateDialogListener;
import com.quasaza.chacha.app.mvp.discover.listener.UnlimitedMatchGuideDialogListener;
import com.quasaza.chacha.app.mvp.discover.listener.UnlimitedNoEnoughGuideDialogListener;
import com.quasaza.chacha.app.util.DialogUtils;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.dialog.BaseUpdateDialog;
import com.quasaza.chacha.app.widget.dialog.ExclusiveRewardDialog;
import com.quasaza.chacha.app.widget.dialog.MatchPreferOptionsDialog;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.app.widget.dialog.ProgressIosLikeDialog;
import com.quasaza.chacha.app.widget.dialog.SubscriptExpirationGuideDialog;
import com.quasaza.chacha.app.widget.dialog.VcpGenderRegionDialog;

import common.faceu.view.BeautyConfigDialogListener;
import common.faceu.view.BeautyConfigSettingDialog;
import common.safety.tongdun.KYCGuideDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DialogHelper {

    /**
     * The anonymous listeners below read this field when they fire, not when they are created. No
     * code here reassigns it after construction, so each dialog always sees the same presenter.
     */
    private DiscoverContract.Presenter presenter;

    /**
     * Read by the listeners at callback time, like presenter. It is also the source of the child
     * fragment manager used by showDialogs.
     */
    private DiscoverContract.MainView mainView;

    private DiscoverContract.WrapperView wrapperView;

    /**
     * Registry used by isDialogShowing and showDialogs, ordered by each getter's first call.
     * CopyOnWriteArrayList iterates over a snapshot, so a getter that adds a dialog while
     * showDialogs is looping does not throw ConcurrentModificationException. A dialog added that
     * way is simply missed by the current pass.
     */
    private List<BaseDialog> dialogList = new CopyOnWriteArrayList<>();

    /**
     * Each field caches one dialog and stays null until its getter first runs. Nothing here clears
     * a field, so each dialog object is reused for the helper's whole lifetime.
     */
    private VcpRebateGuideDialog vcpRebateGuideDialog;
    private VcpRebateReclaimSuccessDialog vcpRebateReclaimSuccessDialog;
    private VcpGenderRegionDialog vcpGenderRegionDialog;
    private InputVoiceCloseGuideDialog inputVoiceCloseGuideDialog;
    private BuyInputVoiceDialog buyInputVoiceDialog;
    private UnlimitedRvcAdCompleteDialog unlimitedRvcAdCompleteDialog;
    private UnlimitedRvcAdRewardFinishDialog unlimitedRvcAdRewardFinishDialog;
    private AutoAcceptGuideDialog autoAcceptGuideDialog;
    private SubscriptExpirationGuideDialog subscriptExpirationGuideDialog;
    private DiscoverGenderLimitDialog discoverGenderLimitDialog;
    private BeautyConfigSettingDialog beautyConfigSettingDialog;
    private ExclusiveRewardDialog exclusiveRewardDialog;
    private KYCGuideDialog kycGuideDialog;
    private SecurityDialog securityDialog;
    private MatchPreferOptionsDialog matchPreferOptionsDialog;
    /**
     * Built through DialogUtils rather than constructed directly, and held as a plain Dialog, not
     * a BaseDialog. For that reason it cannot join dialogList.
     */
    private Dialog progressDialog;
    private MatchStillThereDialog matchStillThereDialog;
    private BannedWarningDialog bannedWarningDialog;
    private AppNotificationDialog appNotificationDialog;
    private DiscoverMatchRatingDialog discoverMatchRatingDialog;
    private VideoMatchReportDialog videoMatchReportDialog;
    private DiscoverServerBusyDialog discoverServerBusyDialog;
    private DiscoverRequestLimitDialog discoverRequestLimitDialog;
    private NormalConfirmDialog normalConfirmDialog;
    private NoticeConfirmDialog noticeConfirmDialog;
    private StageTwoExitDialog stageTwoExitDialog;
    private StageSixExitDialog stageSixExitDialog;
    private DiscoverGenderDialog discoverGenderDialog;
    private DiscoverRegionDialog discoverRegionDialog;
    private BuyUnlimitedMatchSuccessDialog buyUnlimitedMatchSuccessDialog;
    private UnlimitedMatchGuideDialog unlimitedMatchGuideDialog;
    private UnlimitedNoEnoughGuideDialog unlimitedNoEnoughGuideDialog;
    private ProgressIosLikeDialog progressIosLikeDialog;
    private EventTemplateDialog eventTemplateDialog;
    private BaseUpdateDialog baseUpdateDialog;
    private AgreementUpdateDialog agreementUpdateDialog;
    private DiscoverPermissionDialog discoverPermissionDialog;
    private DiscoverPermissionGuideDialog discoverPermissionGuideDialog;

    /**
     * Only stores the references. No dialog exists until its getter is called.
     */
    public DialogHelper(DiscoverContract.Presenter presenter, DiscoverContract.MainView mainView, DiscoverContract.WrapperView wrapperView) {
        this.presenter = presenter;
        this.mainView = mainView;
        this.wrapperView = wrapperView;
    }

    /**
     * Cached but never added to dialogList, so showDialogs never toggles it and it gets no
     * presenter or listener here.
     */
    public ProgressIosLikeDialog getProgressIosLikeDialog() {
        if(progressIosLikeDialog == null) {
            progressIosLikeDialog = new ProgressIosLikeDialog();
        }
        return progressIosLikeDialog;
    }

    public SecurityDialog getSecurityDialog() {
        if (securityDialog == null) {
            securityDialog = new SecurityDialog();
            dialogList.add(securityDialog);
        }
        return securityDialog;
    }

    /**
     * The listener is attached only once, but setPresenter runs on every call. Because the
     * helper's presenter never changes, the same reference is passed each time.
     */
    public StageSixExitDialog getStageSixExitDialog() {
        if (stageSixExitDialog == null) {
            stageSixExitDialog = new StageSixExitDialog();
            stageSixExitDialog.setListener(new ExitMatchDialog.Listener() {
                @Override
                public boolean shouldInterceptBack() {
                    // mainView is read when back is pressed, so interception follows the view's
                    // active state at that moment rather than at creation.
                    return mainView.isViewActive();
                }

                @Override
                public boolean canConfirm() {
                    // Returns true unconditionally, so this side never blocks confirmation.
                    return true;
                }

                @Override
                public void onCancel() {
                    // On cancel, asks the presenter to make the note keyed "slide_close" visible.
                    presenter.setNoteVisible("slide_close", true);
                }
            });
            dialogList.add(stageSixExitDialog);
        }
        stageSixExitDialog.setPresenter(presenter);
        return stageSixExitDialog;
    }

    /**
     * Wired like the stage-six getter except on cancel, which reports mute as false to the
     * presenter instead of touching a note.
     */
    public StageTwoExitDialog getStageTwoExitDialog() {
        if (stageTwoExitDialog == null) {
            stageTwoExitDialog = new StageTwoExitDialog();
            stageTwoExitDialog.setListener(new ExitMatchDialog.Listener() {
                @Override
                public boolean shouldInterceptBack() {
                    return mainView.isViewActive();
                }

                @Override
                public boolean canConfirm() {
                    return true;
                }

                @Override
                public void onCancel() {
                    presenter.onMuteChanged(false);
                }
            });
            dialogList.add(stageTwoExitDialog);
        }
        stageTwoExitDialog.setPresenter(presenter);
        return stageTwoExitDialog;
    }

    public SubscriptExpirationGuideDialog getSubscriptExpirationGuideDialog() {
        if (subscriptExpirationGuideDialog == null) {
            subscriptExpirationGuideDialog = new SubscriptExpirationGuideDialog();
            dialogList.add(subscriptExpirationGuideDialog);
        }
        return subscriptExpirationGuideDialog;
    }

    /**
     * The presenter and listener are set only when the dialog is first built. Later calls return
     * the instance untouched.
     */
    public UnlimitedMatchGuideDialog getUnlimitedMatchGuideDialog() {
        if (unlimitedMatchGuideDialog == null) {
            unlimitedMatchGuideDialog = new UnlimitedMatchGuideDialog();
            unlimitedMatchGuideDialog.setPresenter(presenter);
            unlimitedMatchGuideDialog.setListener(new UnlimitedMatchGuideDialogListener(presenter));
            dialogList.add(unlimitedMatchGuideDialog);
        }
        return unlimitedMatchGuideDialog;
    }

    public UnlimitedNoEnoughGuideDialog getUnlimitedNoEnoughGuideDialog() {
        if (unlimitedNoEnoughGuideDialog == null) {
            unlimitedNoEnoughGuideDialog = new UnlimitedNoEnoughGuideDialog();
            unlimitedNoEnoughGuideDialog.setPresenter(presenter);
            unlimitedNoEnoughGuideDialog.setListener(new UnlimitedNoEnoughGuideDialogListener(presenter, mainView));
            dialogList.add(unlimitedNoEnoughGuideDialog);
        }
        return unlimitedNoEnoughGuideDialog;
    }

    /**
     * Not registered in dialogList and given no presenter or listener here. It is only created and
     * cached.
     */
    public UnlimitedRvcAdCompleteDialog getUnlimitedRvcAdCompleteDialog() {
        if (unlimitedRvcAdCompleteDialog == null) {
            unlimitedRvcAdCompleteDialog = new UnlimitedRvcAdCompleteDialog();
        }
        return unlimitedRvcAdCompleteDialog;
    }

    /**
     * Receives the presenter once at creation and has no listener set here.
     */
    public UnlimitedRvcAdRewardFinishDialog getUnlimitedRvcAdRewardFinishDialog() {
        if (unlimitedRvcAdRewardFinishDialog == null) {
            unlimitedRvcAdRewardFinishDialog = new UnlimitedRvcAdRewardFinishDialog();
            unlimitedRvcAdRewardFinishDialog.setPresenter(presenter);
            dialogList.add(unlimitedRvcAdRewardFinishDialog);
        }
        return unlimitedRvcAdRewardFinishDialog;
    }

    /**
     * Option changes go to the presenter, while the ban and ad callbacks go to the main view. The
     * presenter and main view are re-applied on every call, after the one-time listener setup.
     */
    public VcpGenderRegionDialog getVcpGenderRegionDialog() {
        if (vcpGenderRegionDialog == null) {
            vcpGenderRegionDialog = new VcpGenderRegionDialog();
            vcpGenderRegionDialog.setListener(new VcpGenderRegionDialog.Listener() {
                @Override
                public void onMatchRequested(@Nullable OnlineOption option, boolean startMatching) {
                    // The option may be null and is passed through unchanged, together with the
                    // presenter's current user. The third argument is always false on this path,
                    // and startMatching comes straight from the dialog.
                    presenter.updateOnlineState(option, presenter.getCurrentUser(), false, startMatching);
                }

                @Override
                public void onMatchBanned() {
                    mainView.hideGuide();
                }

                @Override
                public void onUnlimitAd() {
                    mainView.hideRewardPrompt();
                }
            });
            dialogList.add(vcpGenderRegionDialog);
        }
        vcpGenderRegionDialog.setPresenter(presenter);
        vcpGenderRegionDialog.setMainView(mainView);
        return vcpGenderRegionDialog;
    }

    public VcpRebateGuideDialog getVcpRebateGuideDialog() {
        if (vcpRebateGuideDialog == null) {
            vcpRebateGuideDialog = new VcpRebateGuideDialog();
            dialogList.add(vcpRebateGuideDialog);
        }
        return vcpRebateGuideDialog;
    }

    public VcpRebateReclaimSuccessDialog getVcpRebateReclaimSuccessDialog() {
        if (vcpRebateReclaimSuccessDialog == null) {
            vcpRebateReclaimSuccessDialog = new VcpRebateReclaimSuccessDialog();
            dialogList.add(vcpRebateReclaimSuccessDialog);
        }
        return vcpRebateReclaimSuccessDialog;
    }
    /**
     * The report type is set only when the dialog is first built, not on later calls.
     */
    public VideoMatchReportDialog getVideoMatchReportDialog() {
        if (videoMatchReportDialog == null) {
            videoMatchReportDialog = new VideoMatchReportDialog();
            videoMatchReportDialog.setType(Type.rvc_video);
            dialogList.add(videoMatchReportDialog);
        }
        return videoMatchReportDialog;
    }

    /**
     * True as soon as any registered dialog reports isShowing. An empty list gives false and null
     * entries are skipped. Dialogs outside dialogList are never checked: the iOS-style progress
     * dialog, the rewarded-ad complete dialog and the plain progress dialog.
     */
    public boolean isDialogShowing() {
        // Checked first, so a visible beauty dialog answers true without scanning the registry.
        if (beautyConfigSettingDialog != null && beautyConfigSettingDialog.isShowing()) {
            return true;
        }
        if (ListUtil.isEmpty(dialogList)) {
            return false;
        }
        // Stops at the first dialog that reports showing, so the order of dialogList only affects
        // how many dialogs are checked, not the result.
        for (BaseDialog baseDialog : dialogList) {
            if (baseDialog != null && baseDialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls toggleShow on every registered dialog, in the order of each getter's first call. The
     * child fragment manager is fetched from the main view again for each dialog. Nothing happens
     * for the progress dialogs, the rewarded-ad complete dialog or the beauty dialog, because none
     * of them is in dialogList.
     */
    public void showDialogs() {
        if(ListUtil.isEmpty(dialogList)) {
            return;
        }
        for (BaseDialog dialog : dialogList) {
            if(dialog != null) {
                dialog.toggleShow(mainView.getChildFragmentManager());
            }
        }
    }

    public AgreementUpdateDialog getAgreementUpdateDialog() {
        if(agreementUpdateDialog == null) {
            agreementUpdateDialog = new AgreementUpdateDialog();
            dialogList.add(agreementUpdateDialog);
        }
        return agreementUpdateDialog;
    }

    public AppNotificationDialog getAppNotificationDialog() {
        if(appNotificationDialog == null) {
            appNotificationDialog = new AppNotificationDialog();
            // The listener gets only the presenter, fixed at creation.
            appNotificationDialog.setListener(new AppNotificaionDialogListener(presenter));
            dialogList.add(appNotificationDialog);
        }
        return appNotificationDialog;
    }

    /**
     * The turn-on callback checks the presenter for null before asking it to check permissions.
     * The presenter itself is set only on first creation.
     */
    public AutoAcceptGuideDialog getAutoAcceptGuideDialog() {
        if (autoAcceptGuideDialog == null) {
            autoAcceptGuideDialog = new AutoAcceptGuideDialog();
            autoAcceptGuideDialog.setListener(new AutoAcceptGuideDialog.Listener() {
                @Override
                public void onTurnOn() {
                    if (presenter != null) {
                        presenter.checkPermissions();
                    }
                }
            });
            autoAcceptGuideDialog.setPresenter(presenter);
            dialogList.add(autoAcceptGuideDialog);
        }
        return autoAcceptGuideDialog;
    }

    /**
     * The main view is set only at creation, while the presenter is re-applied on each call.
     */
    public BannedWarningDialog getBannedWarningDialog() {
        if (bannedWarningDialog == null) {
            bannedWarningDialog = new BannedWarningDialog();
            bannedWarningDialog.setMainView(mainView);
            dialogList.add(bannedWarningDialog);
        }
        bannedWarningDialog.setPresenter(presenter);
        return bannedWarningDialog;
    }

    public BaseUpdateDialog getBaseUpdateDialog() {
        if(baseUpdateDialog == null) {
            baseUpdateDialog = new BaseUpdateDialog();
            dialogList.add(baseUpdateDialog);
        }
        return baseUpdateDialog;
    }

    /**
     * The listener gets the main view and presenter once, and nothing is re-applied on later
     * calls.
     */
    public BeautyConfigSettingDialog getBeautyConfigSettingDialog() {
        if(beautyConfigSettingDialog == null) {
            beautyConfigSettingDialog = new BeautyConfigSettingDialog();
            // A plain DialogFragment, not a BaseDialog: isDialogShowing asks it directly.
            beautyConfigSettingDialog.setListener(new BeautyConfigDialogListener(mainView, presenter));
        }
        return beautyConfigSettingDialog;
    }

    /**
     * Selecting a product is forwarded to the presenter's purchase call. If the presenter is null,
     * the selection is dropped.
     */
    public BuyInputVoiceDialog getBuyInputVoiceDialog() {
        if (buyInputVoiceDialog == null) {
            buyInputVoiceDialog = new BuyInputVoiceDialog();
            buyInputVoiceDialog.setListener(new BuyInputVoiceDialog.Listener() {
                @Override
                public void onProductSelected(@NonNull InputVoiceProduct product) {
                    if (presenter != null) {
                        presenter.buyVoiceProduct(product);
                    }
                }
            });
            dialogList.add(buyInputVoiceDialog);
        }
        return buyInputVoiceDialog;
    }

    /**
     * Confirming reports mute as true to the presenter, the opposite value from the stage-two
     * cancel path.
     */
    public BuyUnlimitedMatchSuccessDialog getBuyUnlimitedMatchSuccessDialog() {
        if(buyUnlimitedMatchSuccessDialog == null) {
            buyUnlimitedMatchSuccessDialog = new BuyUnlimitedMatchSuccessDialog();
            buyUnlimitedMatchSuccessDialog.setPresenter(presenter);
            buyUnlimitedMatchSuccessDialog.setListener(new BuyUnlimitedMatchSuccessDialog.Listener() {

                @Override
                public void onConfirmed() {
                    presenter.onMuteChanged(true);
                }
            });
            dialogList.add(buyUnlimitedMatchSuccessDialog);
        }
        return buyUnlimitedMatchSuccessDialog;
    }

    /**
     * The main view is re-applied on every call. The listener, built from the same main view and
     * presenter, is attached only once.
     */
    public DiscoverGenderDialog getDiscoverGenderDialog() {
        if(discoverGenderDialog == null) {
            discoverGenderDialog = new DiscoverGenderDialog();
            discoverGenderDialog.setListener(new DiscoverGenderDialogListener(mainView, presenter));
            dialogList.add(discoverGenderDialog);
        }
        discoverGenderDialog.setMainView(mainView);
        return discoverGenderDialog;
    }

    /**
     * The presenter and listener are both fixed at first creation.
     */
    public DiscoverGenderLimitDialog getDiscoverGenderLimitDialog() {
        if(discoverGenderLimitDialog == null) {
            discoverGenderLimitDialog = new DiscoverGenderLimitDialog();
            discoverGenderLimitDialog.setPresenter(presenter);
            discoverGenderLimitDialog.setListener(new DiscoverGenderLimitDialogListener(mainView, presenter));
            dialogList.add(discoverGenderLimitDialog);
        }
        return discoverGenderLimitDialog;
    }

    /**
     * The main view, presenter and rating listener are all set once at creation. Later calls
     * change nothing.
     */
    public DiscoverMatchRatingDialog getDiscoverMatchRatingDialog() {
        if(discoverMatchRatingDialog == null) {
            discoverMatchRatingDialog = new DiscoverMatchRatingDialog();
            discoverMatchRatingDialog.setMainView(mainView);
            discoverMatchRatingDialog.setPresenter(presenter);
            discoverMatchRatingDialog.setListener(new DiscoverMatchRatingDialogListener(presenter));
            dialogList.add(discoverMatchRatingDialog);
        }
        return discoverMatchRatingDialog;
    }

    /**
     * Neither callback touches the presenter. Cancelling and confirming only change what the main
     * view displays.
     */
    public DiscoverPermissionDialog getDiscoverPermissionDialog() {
        if(discoverPermissionDialog == null) {
            discoverPermissionDialog = new DiscoverPermissionDialog();
            discoverPermissionDialog.setListener(new DiscoverPermissionDialog.Listener() {
                @Override
                public void onCancel() {
                    mainView.showBoostEnd();
                }

                @Override
                public void onConfirm() {
                    mainView.showConnecting();
                }
            });
            dialogList.add(discoverPermissionDialog);
        }
        return discoverPermissionDialog;
    }

    /**
     * Opening permissions only shows the main view's spinner. No presenter is involved.
     */
    public DiscoverPermissionGuideDialog getDiscoverPermissionGuideDialog() {
        if(discoverPermissionGuideDialog == null) {
            discoverPermissionGuideDialog = new DiscoverPermissionGuideDialog();
            discoverPermissionGuideDialog.setListener(new DiscoverPermissionGuideDialog.Listener() {
                @Override
                public void onOpenPermissions() {
                    mainView.showSpinner();
                }
            });
            dialogList.add(discoverPermissionGuideDialog);
        }
        return discoverPermissionGuideDialog;
    }

    /**
     * The presenter and main view are both re-applied on each call, after the one-time listener
     * setup.
     */
    public DiscoverRegionDialog getDiscoverRegionDialog() {
        if(discoverRegionDialog == null) {
            discoverRegionDialog = new DiscoverRegionDialog();
            discoverRegionDialog.setListener(new DiscoverRegionDialogListener(mainView, presenter));
            dialogList.add(discoverRegionDialog);
        }
        discoverRegionDialog.setPresenter(presenter);
        discoverRegionDialog.setMainView(mainView);
        return discoverRegionDialog;
    }

    /**
     * Configured only at creation, with the presenter and a listener built from both references.
     */
    public DiscoverRequestLimitDialog getDiscoverRequestLimitDialog() {
        if(discoverRequestLimitDialog == null) {
            discoverRequestLimitDialog = new DiscoverRequestLimitDialog();
            discoverRequestLimitDialog.setPresenter(presenter);
            discoverRequestLimitDialog.setListener(new DiscoverRequestLimitDialogListener(mainView, presenter));
            dialogList.add(discoverRequestLimitDialog);
        }
        return discoverRequestLimitDialog;
    }

    /**
     * Same one-time setup as the request-limit getter, with its own listener type.
     */
    public DiscoverServerBusyDialog getDiscoverServerBusyDialog() {
        if(discoverServerBusyDialog == null) {
            discoverServerBusyDialog = new DiscoverServerBusyDialog();
            discoverServerBusyDialog.setPresenter(presenter);
            discoverServerBusyDialog.setListener(new DiscoverServerBusyDialogListener(mainView, presenter));
            dialogList.add(discoverServerBusyDialog);
        }
        return discoverServerBusyDialog;
    }

    /**
     * The main view is set at creation, while the presenter is re-applied on every call.
     */
    public MatchStillThereDialog getMatchStillThereDialog() {
        if (matchStillThereDialog == null) {
            matchStillThereDialog = new MatchStillThereDialog();
            matchStillThereDialog.setMainView(mainView);
            dialogList.add(matchStillThereDialog);
        }
        matchStillThereDialog.setPresenter(presenter);
        return matchStillThereDialog;
    }

    /**
     * The listener is built from the presenter alone, once.
     */
    public EventTemplateDialog getEventTemplateDialog() {
        if (eventTemplateDialog == null) {
            eventTemplateDialog = new EventTemplateDialog();
            eventTemplateDialog.setListener(new EventTemplateDialogListener(presenter));
            dialogList.add(eventTemplateDialog);
        }
        return eventTemplateDialog;
    }

    public ExclusiveRewardDialog getExclusiveRewardDialog() {
        if (exclusiveRewardDialog == null) {
            exclusiveRewardDialog = new ExclusiveRewardDialog();
            dialogList.add(exclusiveRewardDialog);
        }
        return exclusiveRewardDialog;
    }

    /**
     * Confirming hides the empty cards and returns true. Cancelling does nothing through this
     * listener.
     */
    public InputVoiceCloseGuideDialog getInputVoiceCloseGuideDialog() {
        if (inputVoiceCloseGuideDialog == null) {
            inputVoiceCloseGuideDialog = new InputVoiceCloseGuideDialog();
            inputVoiceCloseGuideDialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                @Override
                public boolean onConfirm() {
                    mainView.hideEmptyCards();
                    return true;
                }

                @Override
                public void onCancel() {

                }
            });
            dialogList.add(inputVoiceCloseGuideDialog);
        }
        return inputVoiceCloseGuideDialog;
    }

    /**
     * Comes from the common safety package but is tracked in dialogList like the discover dialogs,
     * so isDialogShowing counts it.
     */
    public KYCGuideDialog getKycGuideDialog() {
        if (kycGuideDialog == null) {
            kycGuideDialog = new KYCGuideDialog();
            dialogList.add(kycGuideDialog);
        }
        return kycGuideDialog;
    }

    /**
     * Forwards the same way as the gender-region getter: option changes become updateOnlineState
     * with false as the third argument, and a restriction hides the main view's guide. The
     * presenter and main view are re-applied on each call.
     */
    public MatchPreferOptionsDialog getMatchPreferOptionsDialog() {
        if (matchPreferOptionsDialog == null) {
            matchPreferOptionsDialog = new MatchPreferOptionsDialog();
            matchPreferOptionsDialog.setListener(new MatchPreferOptionsDialog.Listener() {
                @Override
                public void onOptionChanged(@Nullable OnlineOption onlineOption, boolean startMatching) {
                    presenter.updateOnlineState(onlineOption, presenter.getCurrentUser(), false, startMatching);
                }

                @Override
                public void onRestricted() {
                    mainView.hideGuide();
                }
            });
            dialogList.add(matchPreferOptionsDialog);
        }
        matchPreferOptionsDialog.setPresenter(presenter);
        matchPreferOptionsDialog.setMainView(mainView);
        return matchPreferOptionsDialog;
    }

    /**
     * Only the presenter is re-applied on each call. No listener is attached here.
     */
    public NormalConfirmDialog getNormalConfirmDialog() {
        if(normalConfirmDialog == null) {
            normalConfirmDialog = new NormalConfirmDialog();
            dialogList.add(normalConfirmDialog);
        }
        normalConfirmDialog.setPresenter(presenter);
        return normalConfirmDialog;
    }

    /**
     * Built from the activity that getAgoraActivity returns on the first call and then cached, so
     * it stays tied to that activity. It is not in dialogList, so showDialogs never toggles it.
     */
    public Dialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.getInstance().createLoadingDialog(mainView.getAgoraActivity());
        }
        return progressDialog;
    }

    /**
     * Asks the main view before confirming, so the main view is set on every call.
     */
    public NoticeConfirmDialog getNoticeDialog() {
        if (noticeConfirmDialog == null) {
            noticeConfirmDialog = new NoticeConfirmDialog();
            dialogList.add(noticeConfirmDialog);
        }
        noticeConfirmDialog.setMainView(mainView);
        return noticeConfirmDialog;
    }
}
