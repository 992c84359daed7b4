/*
 * Defines the sign-setting screen contract. The presenter saves a zodiac value and handles back,
 * while the view closes with a save flag, receives the loaded user and reports save success or
 * failure.
 */
package com.quasaza.chacha.app.mvp.setting;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public class SignProfileContract {

    public interface Presenter extends BasePresenter{
        void saveZodiac(int value);

        void onBackClicked();
    }

    public interface View extends BaseView<Presenter>{
        void finishSign(boolean isSave);

        void onUserLoaded(OldUser user);

        void onSaveSuccess();

        void showSaveError();
    }

}
