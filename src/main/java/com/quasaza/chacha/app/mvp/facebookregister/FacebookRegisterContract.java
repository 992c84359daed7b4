/*
 * Defines the calls between the register screen and its presenter. View carries upload, validation
 * and register outcome callbacks, and Presenter adds nothing to BasePresenter.
 */
package com.quasaza.chacha.app.mvp.facebookregister;

import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface FacebookRegisterContract {

    interface View extends BaseView<Presenter> {

        boolean isInstanceStateSaved();

        void setConfirmEnabled(boolean enabled);

        void showAvatar(String imageUrl);

        void resetAvatarUpload();

        void showInvalidName();

        void onRegisterFailed();

        void onRegisterSuccess();

        void onRegisterCancelled();

        void onRegisterBlocked(long blockTime);

        void showIncompleteDialog();
    }

    interface Presenter extends BasePresenter {

    }

}
