/*
 * Declares the two sides of the language screen. The presenter takes user actions and lifecycle
 * calls, the view carries out display requests, and each side reaches the other only through these
 * methods.
 */
package com.quasaza.chacha.app.mvp.language;

import com.quasaza.chacha.app.data.response.LanguageSetListResponse;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public class LanguageSetContract {
    public interface Presenter extends BasePresenter{
        void fetchCurrentUser();
        void selectLanguage(LanguageSetListResponse.LanguageData data);
        void handleBack();
        /**
         * When needConfirm is true, the presenter may ask the view to show a confirmation instead
         * of saving at once.
         */
        void saveLanguage(boolean needConfirm);
    }

    public interface View extends BaseView<Presenter>{
        void showSaveConfirm(String name);
        void showLanguages(List<LanguageSetListResponse.LanguageData> data);
        void exitPage();
        void showLoading();
        void setSaveEnabled(boolean isEnabled);
        void onSaveFinished(boolean needRestart);
        void showLeaveConfirm();
    }
}
