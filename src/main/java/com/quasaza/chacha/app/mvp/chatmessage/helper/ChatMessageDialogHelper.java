/*
 * Creates each chat-screen dialog on first request, caches it for reuse and wires its callbacks to
 * the chat view and presenter. Every getter follows the same lazy pattern: build the dialog if its
 * field is still null, attach a listener, and return the cached instance. Most listeners are
 * anonymous classes that read the view and presenter fields when a callback fires. The unmatch and
 * more-option dialogs instead get listener objects built from the references held at creation
 * time. Some dialogs are also collected in a shared list, and release() drops the view and
 * presenter references.
 */
package com.quasaza.chacha.app.mvp.chatmessage.helper;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.modules.report.CommonImReportDialog;
import com.quasaza.chacha.app.modules.report.ReportSuccessDialog;
import com.quasaza.chacha.app.modules.report.Type;
import com.quasaza.chacha.app.mvp.chat.dialog.ChatUnmatchDialog;
import com.quasaza.chacha.app.mvp.chat.dialog.NoMoneyForCallDialog;
import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageContract;
import com.quasaza.chacha.app.mvp.chatmessage.dialog.MoreOptionDialog;
import com.quasaza.chacha.app.mvp.chatmessage.dialog.StoragePermissionDialog;
import com.quasaza.chacha.app.mvp.chatmessage.dialog.SuperMsgCoinDialog;
import com.quasaza.chacha.app.mvp.chatmessage.dialog.SuperMsgGiftDialog;
import com.quasaza.chacha.app.mvp.chatmessage.dialog.TextMatchCreateConvGuideDialog;
import com.quasaza.chacha.app.mvp.chatmessage.dialog.TranslationGuideDialog;
import com.quasaza.chacha.app.mvp.chatmessage.listener.ChatMessageUnmatchDialogListener;
import com.quasaza.chacha.app.mvp.chatmessage.listener.MoreOptionDialogListener;
import com.quasaza.chacha.app.mvp.photoselector.view.ConversationPhotoGalleryDialog;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageDialogHelper {
    /**
     * Only the more-option, IM report and report-success dialogs are added here, each once, when
     * it is first created; the other dialogs are kept only in their own fields.
     */
    private List<BaseDialog> dialogs = new ArrayList<>();

    /**
     * The anonymous listeners below read these two fields when a callback runs, so they see
     * whatever the fields hold at that moment, including null after release().
     */
    private ChatMessageContract.View view;
    private ChatMessageContract.Presenter presenter;

    private ChatUnmatchDialog unmatchDialog;
    private ConversationPhotoGalleryDialog photoGalleryDialog;
    private MoreOptionDialog moreOptionDialog;
    private NoMoneyForCallDialog noMoneyForCallDialog;
    private CommonImReportDialog commonImReportDialog;
    private ReportSuccessDialog reportSuccessDialog;
    private StoragePermissionDialog storagePermissionDialog;
    private SuperMsgCoinDialog superMsgCoinDialog;
    private SuperMsgGiftDialog superMsgGiftDialog;
    private TextMatchCreateConvGuideDialog textMatchGuideDialog;
    private TranslationGuideDialog translationGuideDialog;

    public ChatMessageDialogHelper(ChatMessageContract.View view, ChatMessageContract.Presenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    /**
     * Only the view and presenter references are cleared; cached dialogs, their listeners and the
     * dialogs list stay in place, and listener objects that were given the references at creation
     * keep their own copies.
     */
    public void release() {
        presenter = null;
        view = null;
    }

    /**
     * The listener gets the view and presenter held at the first call, so the first call has to
     * happen before release() for it to receive non-null references.
     */
    public ChatUnmatchDialog getUnmatchDialog() {
        if (unmatchDialog == null) {
            unmatchDialog = new ChatUnmatchDialog();
            unmatchDialog.setListener(new ChatMessageUnmatchDialogListener(view, presenter));
        }

        return unmatchDialog;
    }

    /**
     * Built through the dialog's own newInstance factory, with no listener attached and no entry
     * in the dialogs list.
     */
    public ConversationPhotoGalleryDialog getPhotoGalleryDialog() {
        if (photoGalleryDialog == null) {
            photoGalleryDialog = ConversationPhotoGalleryDialog.newInstance();
        }

        return photoGalleryDialog;
    }

    /**
     * Besides caching, the first call registers the dialog in the dialogs list; its listener is
     * given only the presenter, not the view.
     */
    public MoreOptionDialog getMoreOptionDialog() {
        if (moreOptionDialog == null) {
            moreOptionDialog = new MoreOptionDialog();
            moreOptionDialog.setListener(new MoreOptionDialogListener(presenter));
            dialogs.add(moreOptionDialog);
        }

        return moreOptionDialog;
    }

    /**
     * The field is declared with the raw type while the listener is typed for
     * CombinedConversationWrapper, so onConfirmed receives the conversation wrapper the dialog was
     * given.
     */
    public NoMoneyForCallDialog getNoMoneyForCallDialog() {
        if (noMoneyForCallDialog == null) {
            noMoneyForCallDialog = new NoMoneyForCallDialog<>();
            noMoneyForCallDialog.setListener(new NoMoneyForCallDialog.Listener<CombinedConversationWrapper>() {
                @Override
                public void onCancelled() {
                    presenter.onTextSend("cancel");
                }

                @Override
                public void onConfirmed(CombinedConversationWrapper data, boolean payWithCall) {
                    // With payWithCall true the presenter first gets
                    // onConversationMuteChanged(data, false) and then the text "call"; with false
                    // it gets onLoadMoreMessages() and then the text "buy".
                    if (payWithCall) {
                        presenter.onConversationMuteChanged(data, false);
                        presenter.onTextSend("call");
                    } else {
                        presenter.onLoadMoreMessages();
                        presenter.onTextSend("buy");
                    }
                }
            });
        }

        return noMoneyForCallDialog;
    }

    /**
     * The report type is set to chat on every call, not only on creation, so the shared instance
     * is reset to chat each time it is handed out, whatever type an earlier caller gave it.
     */
    public CommonImReportDialog getCommonImReportDialog() {
        if (commonImReportDialog == null) {
            commonImReportDialog = new CommonImReportDialog();
            dialogs.add(commonImReportDialog);
        }
        commonImReportDialog.setReportType(Type.chat);

        return commonImReportDialog;
    }

    public ReportSuccessDialog getReportSuccessDialog() {
        if (reportSuccessDialog == null) {
            reportSuccessDialog = new ReportSuccessDialog();
            dialogs.add(reportSuccessDialog);
        }

        return reportSuccessDialog;
    }

    /**
     * Confirming the dialog asks the view to show the chat input keyboard; there is no cancel
     * callback to handle.
     */
    public StoragePermissionDialog getStoragePermissionDialog() {
        if (storagePermissionDialog == null) {
            storagePermissionDialog = new StoragePermissionDialog();
            storagePermissionDialog.setListener(new StoragePermissionDialog.Listener() {
                @Override
                public void onConfirm() {
                    view.showChatInputKeyboard();
                }
            });
        }

        return storagePermissionDialog;
    }

    /**
     * Cancel closes the screen through view.onBackPressed(), unlock forwards both location and
     * channel to onPageChanged, and the insufficient-coins case passes only the location to
     * onTabSelected.
     */
    public SuperMsgCoinDialog getSuperMsgCoinDialog() {
        if (superMsgCoinDialog == null) {
            superMsgCoinDialog = new SuperMsgCoinDialog();
            superMsgCoinDialog.setListener(new SuperMsgCoinDialog.Listener() {
                @Override
                public void onCancel() {
                    view.onBackPressed();
                }

                @Override
                public void onUnlock(int location, int channel) {
                    presenter.onPageChanged(location, channel);
                }

                @Override
                public void onInsufficientCoins(int location) {
                    presenter.onTabSelected(location);
                }
            });
        }

        return superMsgCoinDialog;
    }

    /**
     * Same callback shape as the coin dialog, except unlock forwards the chosen Gift to
     * onGiftSelected and a low balance passes the location to onTabSelected.
     */
    public SuperMsgGiftDialog getSuperMsgGiftDialog() {
        if (superMsgGiftDialog == null) {
            superMsgGiftDialog = new SuperMsgGiftDialog();
            superMsgGiftDialog.setListener(new SuperMsgGiftDialog.Listener() {
                @Override
                public void onCancel() {
                    view.onBackPressed();
                }

                @Override
                public void onUnlock(Gift gift) {
                    presenter.onGiftSelected(gift);
                }

                @Override
                public void onInsufficientBalance(int location) {
                    presenter.onTabSelected(location);
                }
            });
        }

        return superMsgGiftDialog;
    }

    /**
     * Both buttons log the same TEXT_MATCH_LEAVE_POPUP_SHOW event and differ only in the action
     * value, "stay" or "leave"; on cancel the event is tracked before onBackPressed() leaves the
     * screen.
     */
    public TextMatchCreateConvGuideDialog getTextMatchGuideDialog() {
        if (textMatchGuideDialog == null) {
            textMatchGuideDialog = new TextMatchCreateConvGuideDialog();
            textMatchGuideDialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                @Override
                public boolean onConfirm() {
                    StatisticUtils.create("TEXT_MATCH_LEAVE_POPUP_SHOW")
                            .addParam("action", "stay")
                            .track();
                    return true;
                }

                @Override
                public void onCancel() {
                    StatisticUtils.create("TEXT_MATCH_LEAVE_POPUP_SHOW")
                            .addParam("action", "leave")
                            .track();
                    view.onBackPressed();
                }
            });
        }

        return textMatchGuideDialog;
    }

    /**
     * Confirm first asks the view for the blocked notice and then logs "go_to_setting"; cancel
     * only logs "know" and does not touch the view or presenter.
     */
    public TranslationGuideDialog getTranslationGuideDialog() {
        if (translationGuideDialog == null) {
            translationGuideDialog = new TranslationGuideDialog();
            translationGuideDialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                @Override
                public boolean onConfirm() {
                    view.showBlockedNotice();
                    StatisticUtils.create("AUTO_TRANSLATION_SETTING_POPUP")
                            .addParam("action", "go_to_setting")
                            .track();
                    return true;
                }

                @Override
                public void onCancel() {
                    StatisticUtils.create("AUTO_TRANSLATION_SETTING_POPUP")
                            .addParam("action", "know")
                            .track();
                }
            });
        }

        return translationGuideDialog;
    }

}
