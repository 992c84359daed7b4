/*
 * Declares the calls between the settings screen and its presenter: the view exposes display
 * updates, and the presenter exposes user actions on top of the lifecycle methods inherited from
 * BasePresenter.
 */
package com.quasaza.chacha.app.mvp.setting;

import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;
import com.quasaza.chacha.app.mvp.editprofile.EditProfileContract;

public interface SettingContract {
    interface View extends BaseView<EditProfileContract.Presenter> {
        void setAccountEntriesVisible(boolean visible);

        void showBlockSuccessDialog();

        void setHelpCenterUrl(String helpCenterLink);

        void setCacheSize(String size);
    }

    interface Presenter extends BasePresenter {
        void sendFeedback(String feedback);

        void logOut();

        void setPersonalizedAds(boolean agree);
    }
}
