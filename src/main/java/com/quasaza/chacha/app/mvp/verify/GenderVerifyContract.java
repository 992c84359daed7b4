/*
 * Pairs the verification screen and its presenter: the presenter starts or cancels verification
 * and receives captured photo paths, and the view captures screenshots, reports success or resets.
 */
package com.quasaza.chacha.app.mvp.verify;

import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface GenderVerifyContract {
    interface View extends BaseView<Presenter> {
        void onVerifySuccess();

        void uploadScreenshot(int action, String text);

        void reset();
    }

    interface Presenter extends BasePresenter {
        void uploadPhoto(String filePath);

        void startVerify();

        void cancelVerify();
    }
}
