package com.quasaza.chacha.app.mvp.smsverify.verify;

import androidx.annotation.StringRes;

import com.quasaza.chacha.app.data.SecurityCodeInfo;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.ViewBase;

/**
 * Groups the view and presenter interfaces of the verification code page.
 */
public class VerificationCodeContract {
    public interface View extends ViewBase<Presenter> {

        /**
         * show different stage of verification code
         *
         * @param stage        loading, sent or warning stage
         * @param warningLabel text shown for the stage
         */
        void showStage(VerificationCodePagePresenter.StageType stage, @StringRes int warningLabel);

        /**
         * Passes the security code info back to the view.
         */
        void showSecurityCodeInfo(SecurityCodeInfo info);
    }

    /**
     * request() picks its action from the scene the presenter was built with.
     */
    public interface Presenter extends BasePresenter {
        void request();
    }
}
