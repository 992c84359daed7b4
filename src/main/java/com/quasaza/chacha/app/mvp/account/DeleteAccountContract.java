package com.quasaza.chacha.app.mvp.account;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.ViewBase;

/**
 * Both nested interfaces also extend this outer interface, which declares no methods of its own.
 */
public interface DeleteAccountContract {
    interface Presenter extends BasePresenter, DeleteAccountContract {

    }

    interface View extends ViewBase<Presenter>, DeleteAccountContract {
        void onDeleteAccountFailed(String reason);

        void onDeleteAccountSucceed(OldUser user);

        void onDeleteGuideLoaded(String guide);

        void onVerifyEmailSent();

        /** The current user fetched by the presenter's onStart. */
        void onUserLoaded(OldUser user);

        /** Cancelling the scheduled deletion succeeded; the presenter has already logged out. */
        void onResumeSuccess();

        void onResumeFailed(String error);
    }
}
