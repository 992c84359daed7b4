/*
 * Defines the MVP contract for registration: the presenter adds nothing to BasePresenter, while
 * the View declares the callbacks for loading, submission, avatar upload state, saved-state checks
 * and account outcomes.
 */
package com.quasaza.chacha.app.mvp.register;

import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface RegisterContract {
    interface Presenter extends BasePresenter {

    }

    interface View extends BaseView<Presenter> {
        void onLoadingChanged(boolean show, boolean isFullScreen);

        void onSubmitFinished();

        boolean isInstanceStateSaved();
        void showIncompleteNotify();

        void onRefreshRequested();

        void onPhotoCleared();

        void onAvatarUploadStart();

        void showAvatar(String path);

        void onProfileEdited();

        void onAccountBlocked(long banEndTime);
    }
}
