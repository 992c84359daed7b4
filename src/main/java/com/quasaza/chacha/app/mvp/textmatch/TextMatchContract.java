/*
 * Declares the contract between the text match screen and the code that drives it. The view side
 * gets render calls that carry the current user, the app config and the match option. The
 * presenter side takes lifecycle callbacks and user actions. InternalPresenter exposes match
 * state, request parameters and the option to whatever holds it. MainView adds the page and
 * fragment hooks a hosting screen needs on top of View.
 */
package com.quasaza.chacha.app.mvp.textmatch;

import androidx.fragment.app.FragmentManager;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;
import com.quasaza.chacha.app.mvp.store.StoreTip;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Nesting the interfaces keeps every role reachable as TextMatchContract.View,
 * TextMatchContract.Presenter and so on, so the contract's types are imported together.
 */
public interface TextMatchContract {
    /**
     * Binding BaseView to this contract's Presenter ties each View implementation to the matching
     * presenter type instead of a generic one.
     */
    interface View extends BaseView<Presenter> {

        /**
         * inMatch and paused arrive as separate flags, so the view can show a paused state while a
         * match is still in progress.
         */
        void updateMatchingView(boolean inMatch, boolean paused, OldUser oldUser, AppConfigInformation appConfig);

        void showOptionDialog(OldUser oldUser, TextMatchOption option);

        void onMatchCanceled(OldUser oldUser, AppConfigInformation appConfig);

        void checkTextMatchBan(OldUser oldUser, AppConfigInformation appConfig);

        void dismissDialog();

        void refreshOptionView(TextMatchOption option, OldUser oldUser);

        void showStoreTip(StoreTip storeTip, String source, int price, int count, String extra);

        void showWaitingView();

        void showIdleState(OldUser oldUser, TextMatchOption option, AppConfigInformation appConfig);

        void showMatchedDetailView(OldUser oldUser, TextMatchOption option, AppConfigInformation appConfig);

        void hideWaitingView();

        void showConfigDownloadSuccess(AppConfigInformation configInformation, OldUser currentUser, TextMatchOption option);

        void showOptionUpdateView(TextMatchOption matchOption, OldUser currentUser, boolean on);

        void onMatchOptionLoaded(OldUser oldUser, AppConfigInformation appConfig, TextMatchOption option);

        void pause();

        void showMissionRewardFlow(AppConstant.MissionRewardEnterSource source);

        void onMatchFailed(TextMatchOption option, OldUser user, boolean isServerBusy);

        /**
         * Only this method marks the user as nullable, so implementations must render the entry
         * view even before a user is loaded.
         */
        void showMatchEnterView(boolean enable, @Nullable OldUser oldUser, AppConfigInformation appConfig);

        void updateOptionView(OldUser oldUser, TextMatchOption option);

        void openStore(int userMoney, int fee);

        void showPauseState(boolean inMatch, boolean paused);

        void showMatchOption(OldUser user, AppConfigInformation appConfigInformation, TextMatchOption preMatchOption);

        void onUserUpdated(OldUser oldUser);

        void resetState();
    }

    interface Presenter extends BasePresenter {

        void startMatching();

        void showNextUser();

        void confirmMatch();

        OldUser getCurrentUser();

        Map<String, String> getCommonParams();

        void setActive(boolean active);

        boolean isMatching();

        /**
         * The match that answers the user's own request (TextMatchChannelEventListener).
         */
        void handleActiveMatch(OldMatch match);

        @Override
        void onDestroy();

        void onPause();

        void onResume();

        @Override
        void onStop();

        void pause();

        boolean isInMatch();

        void resume();

        boolean isLoading();

        void onRewardClaimed();

        void cancelMatch();

        void setVisible(boolean visible);

        // Called by the match runnables and listeners (timeouts, retries, the behalf-anchor and
        // video-call views).
        void requestMatch();

        void checkPermissions();

        void refreshUser();

        void onEnterPage();

        void loadConfig();

        void loadUser();

        void clearState();

        /**
         * The balance before the change and the current gold come as separate values, so the
         * receiver can compare them without keeping its own copy.
         */
        void onUserUpdated(OldMatchUser pendingUser, int previousBalance, int userGold);

        void onMatchSelected(OldMatchUser matchUser);

        void onUserDismissed(OldMatchUser nextUser);

        boolean canStartMatch();

        void applyOption(TextMatchOption option, OldUser user, boolean isReselectOption);

        void scheduleRefresh();

        void dispatchPending();

        void openFilter();

        void updateState();

        /**
         * The force and recommend update dialogs' confirm: the app's update page opens.
         */
        void goToUpdate();
    }

    /**
     * Several methods here have the same signatures as in Presenter, yet neither interface extends
     * the other. A class implementing both satisfies each shared signature with one method body.
     */
    interface InternalPresenter extends BasePresenter {
        AppConfigInformation getConfigInformation();

        void startMatching();

        void stopMatching();

        void reset();

        void setPosition(int readyPosition);

        Map<String, String> getRequestParams();

        /**
         * The parameter named s is used as it stands.
         */
        void reportEvent(boolean black, String imageUrl, String s, boolean mockFree);

        void setMatchOption(TextMatchOption matchOption);

        OldUser getCurrentUser();

        void setActive(boolean active);

        boolean isStarted();

        TextMatchOption getMatchOption();

        boolean isMatching();

        void onPause();

        void onResume();

        void pause();

        boolean isInMatch();

        void resume();

        boolean isLoading();

        void setAutoRefresh(boolean autoRefresh);
    }

    interface WrapperView {

    }

    /**
     * isVisible and getChildFragmentManager match public methods of androidx Fragment. A Fragment
     * subclass implementing MainView can therefore satisfy them with the methods it inherits.
     */
    interface MainView extends View {

        void refreshContent();

        boolean isVisible();

        /**
         * The fully qualified android.view.View is needed because a bare View inside this contract
         * resolves to the nested View interface.
         */
        android.view.View findViewById(int id);

        FragmentManager getChildFragmentManager();

        void showErrorMessage(String msgErrorLoadFail);

        /**
         * The exit dialog's keep choice: the match goes on.
         */
        void onCancelKeep();

        boolean isStoreTipShowing();

        /**
         * True between onSaveInstanceState and the next onResume: no fragment transaction or
         * dialog may run then.
         */
        boolean hasSavedState();

        void hideMatchedUser();

        boolean isPageActive();

        /** The update dialogs show only while the text match page is the active one. */
        default boolean canShowDialog() {
            return isPageActive();
        }

        /**
         * Both flags pass straight through, so the caller decides whether the wall was just made
         * visible and whether new data must be requested.
         */
        void onWallRefreshed(boolean justVisible, boolean needRequestData);

        void onStartMatch(boolean startMatch);

        /**
         * The matched opponent comes as an OldMatchUser, unlike most View calls here, which carry
         * the current OldUser.
         */
        void onMatched(OldMatchUser opponent);
    }
}
