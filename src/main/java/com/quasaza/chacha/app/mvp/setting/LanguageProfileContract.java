/*
 * Pairs the language-profile screen with its presenter. The View receives the language list, the
 * save button state, save progress and the outcome. The Presenter receives selection changes and
 * the save, load and cancel requests.
 */
package com.quasaza.chacha.app.mvp.setting;

import com.quasaza.chacha.app.data.response.LanguageProfileListResponse;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public class LanguageProfileContract {
    public interface View extends BaseView<LanguageProfileContract.Presenter> {
        void showLanguages(List<LanguageProfileListResponse.LanguageData> languages);
        void updateSaveButton(int count, boolean enabled);
        void finishWithResult(boolean hasChanges);
        void showSaveProgress();
        void onSaveSuccess();
        void onSaveError();
    }

    public interface Presenter extends BasePresenter {
        void updateSelection(List<String> selectedLanguages);
        void saveChanges();
        void loadUserLanguages();
        void onCancel();
    }
}
