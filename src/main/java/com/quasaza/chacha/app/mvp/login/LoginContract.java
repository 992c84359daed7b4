/*
 * Pairs the login screen's view and presenter interfaces. The presenter starts login, checks
 * status, loads channels and receives activity results; the view shows errors, success with token
 * and uid, channel and history lists, phone login, ban time, countdown and loading state.
 */
package com.quasaza.chacha.app.mvp.login;

import android.content.Intent;

import com.quasaza.chacha.app.data.HistoryLoginUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.LoginChannel;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public interface LoginContract {
    interface View extends BaseView<Presenter> {
        void showLoginError();

        void showVerifyError(String loginKey, int verifyType);

        void showLoginSuccess(String userToken, long uid);

        void showLoginChannels(List<LoginChannel> channels, List<LoginChannel> recommendChannels,
                               List<HistoryLoginUser> historyLoginUser, List<String> recommendCountryRegions);

        void showPhoneLogin(String recommendCountryRegion, String recommendPhoneNumber);

        void showBannedUntil(long bannedUntil);

        void showOldUserLogin(OldUser oldUser);

        void showHistoryUsers(List<String> channels, List<HistoryLoginUser> historyUsers);

        void showCountdown(long time);

        void showFacebookLoginError();

        void showLoading();

        void hideLoading();

        /**
         * FirstPolicyDialog calls this to decide whether its state is already saved.
         */
        boolean isInstanceStateSaved();
    }

    interface Presenter extends BasePresenter {
        void requestLogin();

        void checkLoginStatus();

        void loadLoginChannels();

        /**
         * Takes the host's activity result so login flows that return through onActivityResult
         * reach the presenter.
         */
        void handleActivityResult(int requestCode, int resultCode, Intent data);
    }
}
