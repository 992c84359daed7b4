/*
 * Declares the contract between the nearby screen's view and its presenters as four nested
 * interfaces that contain no code of their own. View extends BaseView typed with Presenter, which
 * ties a view to that presenter type; WrapperView stands apart and covers a smaller card and
 * config surface. Presenter and InternalPresenter both extend BasePresenter and share several
 * identical signatures, such as getMatch, pause, resume and updateFlags, so a class implementing
 * both supplies each of these with a single method. Data crosses the contract as app data types
 * such as OldUser, OldMatch, OldMatchMessage, NearbyCardUser, NearbyOption and
 * AppConfigInformation, plus File and SurfaceView for media and video.
 */
package com.quasaza.chacha.app.mvp.nearby;

import android.app.Activity;
import android.view.SurfaceView;

import androidx.fragment.app.FragmentManager;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.NearbyOption;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.parameter.ReportScreenshotMessageParameter;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface NearbyContract {
    /**
     * Inside NearbyContract the simple name View resolves to this interface, which is why
     * android.view.View has to be written out in full further down.
     */
    interface View extends BaseView<Presenter> {
        Activity getHostActivity();

        /**
         * This method, showConversationInfo, showConversationPrompt and showConversationFull all
         * take the same conversation, ringUserId, id and source arguments; the prompt and full
         * variants add an isCountdown flag.
         */
        void showConversationPreview(CombinedConversationWrapper conversation, String ringUserId, String id, String source);

        void showMatchMessage(OldMatchMessage message);

        void hideOverlay();

        void showAlert(boolean isWarning, String message);

        void hideCardView();

        void showNearbyCard(NearbyOption option, OldUser user);

        void hideCallView();

        void showMatchResult(OldMatch match, OldUser user);

        void startCall();

        void stopCall();

        void startSession();

        void showMatchUser(OldMatchUser matchUser);

        void showUserHeader(OldUser user);

        void stopSession();

        void showConfig(AppConfigInformation appConfigInformation);

        /**
         * Belongs to the view's boolean queries, together with isCallReady, isViewActive,
         * isSurfaceReady, isChatEnabled and isMatchingEnabled; besides these, only
         * getHostActivity, findViewById and getChildFragmentManager return a value.
         */
        boolean isPermissionGranted();

        /**
         * needReset and needSmoothScrollToTop are independent flags; the WrapperView counterpart,
         * showCardList, takes only needReset.
         */
        void showCardUsers(List<NearbyCardUser> cardUsers, boolean needReset, boolean needSmoothScrollToTop);

        void showConfigUpdate(AppConfigInformation appConfigInformation);

        void resetMatchState();

        boolean isCallReady();

        void finishCall();

        void setSwipeEnabled(boolean enabled);

        void showLocationPermissionDialog();

        void clearSurface();

        void showMatchDialog(OldMatch match, OldUser user, boolean isMatch);

        void showStatus(int status, String text);

        void showScreenshotTip(int type, String channelName);

        void showConversationPrompt(CombinedConversationWrapper conversation, String ringUserId, String id, String source, boolean isCountdown);

        void showLoading();

        void showEmptyState();

        void showUserWithOption(OldUser user, NearbyOption option);

        boolean isViewActive();

        void showCardDetail(NearbyCardUser cardUser, OldUser user, AppConfigInformation appConfigInformation);

        void dismissDialog();

        void hideLoading();

        void showCallGuide();

        boolean isSurfaceReady();

        boolean isChatEnabled();

        void showTip(String message);

        void updateMatchState(boolean isMatching, OldMatch match, OldUser user);

        void showMatchedUser(OldMatch match, OldUser user);

        void showConversationInfo(CombinedConversationWrapper conversation, String ringUserId, String id, String source);

        /**
         * Written as android.view.View because the plain name View would mean the enclosing
         * contract's View interface here.
         */
        android.view.View findViewById(int id);

        /**
         * Matches the signature of androidx Fragment's getChildFragmentManager, so a Fragment
         * implementation satisfies it through the inherited method.
         */
        FragmentManager getChildFragmentManager();

        void showUserDetail(OldUser user);

        void showVideoCall(OldMatch match, SurfaceView surface, OldUser user, boolean isLive);

        void showUserStatus(OldUser user, boolean isLoading, boolean canStart);

        void hideMatchView();

        void showNoAvatarLimitGuide();

        void showCountdown(int countdown);

        void showNotice(String message);

        void showMatchInfo(OldMatch match, OldUser matchedUser, boolean isLike, AppConfigInformation appConfigInformation);

        void refreshCards();

        void showUserProfile(OldUser user);

        void clearCallState();

        boolean isMatchingEnabled();

        void showNetworkError();

        void showMatchStart(OldMatch match, OldUser user);

        void resetViews();

        void hideConversation();

        void showRetry();

        void showSwipeHint();

        void showConversationFull(CombinedConversationWrapper conversation, String ringUserId, String id, String source, boolean isCountdown);

        void hideSwipeHint();

        void showUserOption(OldUser user, NearbyOption option);
    }

    /**
     * Not a BaseView, so it carries no presenter type; its showCardList, applyConfig and
     * applyConfigUpdate take the same data as View's showCardUsers, showConfig and
     * showConfigUpdate, minus the scroll flag.
     */
    interface WrapperView {
        void showCardList(List<NearbyCardUser> cardUsers, boolean needReset);

        void applyConfig(AppConfigInformation config);

        boolean isWrapperVisible();

        void applyConfigUpdate(AppConfigInformation config);

        boolean isWrapperActive();

        void showWrapperEmpty();

        void resetWrapper();

        void refreshWrapper();

        void hideWrapper();

        void showWrapperCard(NearbyCardUser cardUser);

        boolean isWrapperReady();
    }

    /**
     * The presenter type that View is parameterised with through BaseView.
     */
    interface Presenter extends BasePresenter {
        void requestPermission();

        void sendMatchMessage(OldMatchMessage message);

        void loadCards();

        boolean isMatchingActive();

        void clearCards();

        void markRead(OldMatchMessage message);

        void showCardUser(NearbyCardUser cardUser);

        void queueMessage(OldMatchMessage message);

        void updateOption(NearbyOption option);

        void refreshCards();

        void skipCard();

        void selectTab(int position);

        void pauseMatching();

        void resumeMatching();

        void deleteMessage(OldMatchMessage message);

        void reset();

        void sendImageFile(File file);

        void hideConversationCard(CombinedConversationWrapper conversation, String passRequest, String message);

        void sendVideoFile(File file);

        void finishMatch();

        void loadUser(String id);

        void beginCall();

        void resetState();

        /**
         * Shares its name with View.clearCallState, but the two belong to different interfaces and
         * are separate calls.
         */
        void clearCallState();

        void startSwipe();

        void reportMessage(boolean isDeleteLocal, String passRequest, String message);

        void sendFileMessage(File file, String passRequest, String message);

        void cancelSwipe();

        void joinChannel(String sendUserId);

        void reportScreenshot();

        void deleteLocalMessage(OldMatchMessage message);

        void setTimeout(long timeout);

        void sendConversationWithType(CombinedConversationWrapper conversation, String messageType, String receiverId, String sourceType);

        /**
         * Overloaded by argument count: three arguments select this version, while five, ending in
         * a boolean, select the one below.
         */
        void sendConversation(CombinedConversationWrapper conversation, String passRequest, String message);

        /**
         * Fetches the conversation of the wrapper's chat room, then opens it typed or as an info view.
         */
        void sendConversation(CombinedConversationWrapper conversation, String title, String content, String action, boolean withType);

        /**
         * Fetches the conversation of the wrapper's chat room, then opens it as media or as a preview.
         */
        void sendMedia(CombinedConversationWrapper conversation, String title, String content, String action, boolean withMedia);

        void blockUser(String id);

        void likeCard(NearbyCardUser cardUser, boolean isLike);

        void endSwipe();

        void uploadImage(File file, String sourceType);

        void recallMessage(OldMatchMessage message);

        OldUser getUser();

        void hideSwipe();

        boolean isInCall();

        void selectMatch(OldMatch match);

        void leaveChannel();

        void revokeMessage(OldMatchMessage message);

        /**
         * NearbyActivity extends BaseAgoraActivity, so it can be passed as host alongside the
         * view.
         */
        void attachView(View view, BaseAgoraActivity host);

        OldMatch getMatch();

        void clearMatch();

        void forwardMessage(OldMatchMessage message);

        void updatePosition(int position, int offset);

        void onMessageReceived(OldMatchMessage message);

        /**
         * Same parameter shape as InternalPresenter.bindVideo, a SurfaceView and a long timestamp,
         * but under a different name, so a class implementing both interfaces needs two methods.
         */
        void bindSurface(SurfaceView surface, long timestamp);

        void stopTimer();

        void pause();

        void retryMessage(OldMatchMessage message);

        void resume();

        void saveMessage(OldMatchMessage message);

        /**
         * Has the same signature as InternalPresenter.updateFlags, whose parameters are named
         * first and second; parameter names play no part in matching, so one method serves both.
         */
        void updateFlags(boolean canSend, boolean isSending);

        ReportScreenshotMessageParameter getScreenshotParameter();

        void likeUser(NearbyCardUser cardUser);

        boolean isLoading();

        void sendMediaMessage(CombinedConversationWrapper conversation, String passRequest, String message, String sourceType);

        void updateMatch(OldMatch match);

        void dismissAlert();

        void setLoading(boolean isLoading);

        void handleMatch(OldMatch match, boolean needResume);

        void setTab(int position);

        void destroy();
    }

    /**
     * View does not reference this interface, so its methods cannot be reached through the
     * Presenter type that View is bound to.
     */
    interface InternalPresenter extends BasePresenter {
        boolean canStartCall(boolean needCheck);

        boolean hasMatch();

        boolean isConnected();

        boolean isReady();

        void setMuted(boolean isMuted);

        void refreshUser();

        void selectPage(int position);

        void reconnect();

        void reportResult(boolean isWarning, String passRequest, String message);

        void startAgora();

        void setCameraEnabled(boolean isEnabled);

        void setConversationId(String sendUserId);

        void handleMessage(OldMatchMessage message);

        void clearState();

        void applyOption(NearbyOption option);

        boolean isSwitching();

        void removeChannel(String sendUserId);

        void stopMatching();

        /**
         * Returns OldUser like Presenter.getUser, but under another name, so these are two
         * separate methods.
         */
        OldUser getCurrentUser();

        void handleMatchUser(OldMatchUser matchUser);

        void setMatch(OldMatch match);

        boolean isStarted();

        AppConfigInformation getAppConfig();

        void release();

        OldMatch getMatch();

        void bindVideo(SurfaceView surface, long timestamp);

        void loadConfig();

        boolean isCalling();

        void cancelMatch();

        boolean hasPermission();

        void setVisible(boolean isVisible);

        void pause();

        boolean isMatching();

        void resume();

        void updateFlags(boolean first, boolean second);

        void setSwipeEnabled(boolean isEnabled);

        boolean isPaused();

        Map<String, String> getParams();

        NearbyOption getNearbyOption();

        /**
         * Takes a reset flag and a long timestamp, unlike Presenter.setTimeout, which takes only a
         * long.
         */
        void scheduleTimeout(boolean needReset, long timestamp);
    }
}
