/*
 * Declares the contracts of the voice matching screen as nested interfaces only, with no behaviour
 * of its own. MainView adds page-level needs on top of View, such as the host activity, view
 * lookup, child fragments and store tips. WrapperView is a separate contract for the container
 * that refreshes and minimizes the page. View is tied to Presenter through BaseView's type
 * parameter, while InternalPresenter is a second presenter contract that repeats several of
 * Presenter's signatures. The order and effect of every call rest with the implementing classes.
 */
package com.quasaza.chacha.app.mvp.voice;

import android.view.SurfaceView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.MatchScore;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RebuyMatchGem;
import com.quasaza.chacha.app.data.VoiceOption;
import com.quasaza.chacha.app.data.parameter.ReportScreenshotMessageParameter;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.view.MatchVideoSurfaceView;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.Map;

/**
 * Nested interfaces of an interface are implicitly public and static, so callers name them as
 * VoiceContract.View, VoiceContract.Presenter and so on.
 */
public interface VoiceContract {
    /**
     * MainView extends the nested View, so a MainView implementer must provide every View method
     * as well as the ones listed here.
     */
    interface MainView extends View {
        void refreshTips();

        boolean isAttached();

        BaseAgoraActivity getAgoraActivity();

        /**
         * The source tells the store tip which entry point opened it, taken from the
         * AppConstant.EnterSource values.
         */
        void showStoreTip(StoreTip storeTip, AppConstant.EnterSource source);

        void showMainLoading();

        /**
         * The return type is written in full because inside this contract the bare name View means
         * the nested VoiceContract.View, not android.view.View.
         */
        android.view.View findViewById(int id);

        /**
         * The signature matches androidx Fragment's public getChildFragmentManager, so a fragment
         * implementing MainView satisfies this method with the one it inherits.
         */
        FragmentManager getChildFragmentManager();
    }

    /**
     * Extends neither View nor MainView, so the container implementing it needs none of the
     * call-screen update methods.
     */
    interface WrapperView {
        void refreshWrapper();

        AppCompatActivity getHostActivity();

        /**
         * The page shrinks into the floating voice window and the app leaves it.
         */
        void minimize();
    }

    /**
     * BaseView is parameterised with Presenter, not InternalPresenter, so the presenter type a
     * View is paired with is the Presenter contract below.
     */
    interface View extends BaseView<Presenter> {
        void showUserInfo(OldUser partner, AppConfigInformation configInformation);

        void showNotice(String title, String message, boolean btnOpenChat);

        void showMatchStart(long requestTs, String type, OldMatch match);

        void showConfigUser(AppConfigInformation configInformation, OldUser partner);

        void showVoiceChoice(VoiceOption voiceOption, OldUser partner, boolean fromVideo);

        void setLoading(boolean isLoading);

        void showConversation(CombinedConversationWrapper combinedConversationWrapper, String myIconUrl, String partnerIconUrl, String openText, boolean needVip);

        void showEmptyState();

        void showMatchResult(OldMatch match, OldUser anotherUser, VoiceOption voiceOption, boolean disconnected, boolean showRebuy, AppConfigInformation configInformation);

        void showVoiceRequest(VoiceOption voiceOption, OldUser partner);

        void showMatchDetail(OldMatch match, OldUser partner, VoiceOption voiceOption, boolean fromVip, AppConfigInformation configInformation);

        void showProgress(int progress);

        void showVipPrompt(OldUser vipUser, AppConfigInformation configInformation, VoiceOption voiceOption, VIPStatusInfo vipInfo);

        void showMatchEnded(OldMatch match);

        void showDialog();

        void dismissDialog();

        void showRebuyOffer(RebuyMatchGem rebuyMatchGem, AppConfigInformation configInformation, OldUser partner);

        /**
         * isMuted, isRebuyAllowed and isPlaying are the only View methods that return a value;
         * every other View call is a void update.
         */
        boolean isMuted();

        void showRemainingTime(int duration);

        void showConfig(AppConfigInformation configInformation);

        void showMessage(String message, boolean error);

        void showPartnerSelect(OldUser anotherUser, VoiceOption voiceOption, AppConfigInformation configInformation);

        void showWaiting();

        void showPartnerCard(OldUser partner, VoiceOption voiceOption, AppConfigInformation configInformation);

        void showVipMatch(OldMatch match, OldUser vipMatchVoice, VIPStatusInfo vipInfoPurchased);

        void showVipDetail(OldUser vipUser, AppConfigInformation configInformation, VoiceOption voiceOption, VIPStatusInfo vipInfoPurchased);

        void hideOverlay();

        void showBeginCall();

        void showUserState(OldUser partner, boolean isCameraOn, boolean isBlur, boolean isInCall);

        void showMatchVoice(OldMatch match, OldUser partner, VoiceOption voiceOption);

        void showTimeout();

        void showGiftEffect(Gift gift, boolean fromMe, boolean isInCall);

        void showConversationFrame(CombinedConversationWrapper combinedConversationWrapper, String myIconUrl, String partnerIconUrl, String openText);

        void showConversationHint(CombinedConversationWrapper combinedConversationWrapper, String myIconUrl, String partnerIconUrl, String openText);

        void resetState();

        boolean isRebuyAllowed();

        void clearMatch();

        void showEndPage();

        void showLoadingBar();

        void showVoiceAccept(VoiceOption voiceOption, OldUser partner);

        void showConversationEnd(CombinedConversationWrapper combinedConversationWrapper, String myIconUrl, String partnerIconUrl, String openText);

        void showVoiceTeaser(VoiceOption voiceOption, OldUser partner);

        boolean isPlaying();

        /**
         * The partner is marked nullable, so implementers must still draw user details when no
         * partner is known.
         */
        void showUserDetail(@Nullable OldUser partner, AppConfigInformation configInformation);

        void showCountdown(int seconds);

        void setMicEnabled(boolean isMuted);

        void setCameraEnabled(boolean enabled);

        void pause();

        void showBlocked();

        void showVersionUpdate(AppVersionInformation.VersionUpdate update);

        void showScore(OldMatch match, boolean animateScore, MatchScore matchScore);

        void showAccept(boolean isCameraOn, boolean isBlur, OldUser partner, AppConfigInformation configInformation);

        void setVideoEnabled(boolean enabled);

        void showPosition(int count);
        void onGetMatchDataFinished();
        void showMatchPreview(OldUser currentUser, VoiceOption voiceOption, AppConfigInformation appConfigInformation);
        void showLanguageDialog(OldUser currentUser, VoiceOption voiceOption);
        void onRecommendUpdate(AppVersionInformation.VersionUpdate versionUpdate);
        void showMatchInfo(OldMatch match, OldUser currentUser);
        void showUser(OldUser currentUser);
        void onRejectedVideoCall();
        void removeRemote();
        void onRemoteCleared();
        void onVoiceOptionSelected(VoiceOption voiceOption, OldUser currentUser, boolean isSelected);
        void showConversationLink(CombinedConversationWrapper combinedConversation, String oppositeMatchUno, String worldKlaxonUno, String messageFrom, boolean isAutoAccept);
        void showVoiceDecline(OldUser currentUser, VoiceOption option);
        void showPermissionDialog(OldUser currentUser, VoiceOption voiceOption, AppConfigInformation appConfigInformation);
        void hideVoiceVideoTips();
        void onPayForUnlockFinished();
        /**
         * currentUser is marked nullable, so implementers must handle a cancelled match that has
         * no current user.
         */
        void onMatchCancelled(boolean showMatch, @Nullable OldUser currentUser, AppConfigInformation appConfigInformation);
        void showMatchingState(AppConfigInformation appConfigInformation, OldUser currentUser, VoiceOption voiceOption);
        void onRebuyGemsLoaded(RebuyMatchGem rebuyMatchGem);
        void onVideoChatStart(OldMatch match, SurfaceView surfaceView, OldUser currentUser, boolean isVideoAccepted, AppConfigInformation appConfigInformation);
        void onGemsNotEnough();
        void onGetMatchDataRefreshed(OldUser currentUser);
    }

    /**
     * Neither InternalPresenter nor Presenter extends the other, yet they share signatures such as
     * isMatching, isInCall, getCurrentMatch, setMatch, release, pause and resume. A class
     * implementing both satisfies each shared pair with a single method.
     */
    interface InternalPresenter extends BasePresenter {
        boolean isLoading();

        boolean isMatching();

        boolean isInCall();

        boolean isMatched();

        OldMatch getCurrentMatch();

        boolean isFrontCamera();

        /**
         * Remote users are identified by long uids throughout this contract, here and in
         * onUserJoined, onUserLeft, bindRemoteVideo and setAddedFriend.
         */
        void setRemoteVideo(boolean isOn, long uid);

        void startPreview();

        boolean isMicOn();

        void switchCamera();

        void bindSurface(SurfaceView videoSurface, long matchUid);

        void finishCall();

        void setMuted(boolean isMute);

        void checkPermissions();

        void reportUser(boolean isBlock, String podcastBlockId, String reason, boolean needScreenshot);

        boolean isRebuyAvailable();

        RebuyMatchGem getRebuyGem();

        void startMatch();

        void setCountdown(int countdown);

        Map<String, String> getExtraParams();

        OldUser getPartner();

        VoiceOption getVoiceOption();

        void sendGift(long id, String giftType);

        void setMatch(OldMatch match);

        boolean isStarted();

        boolean canSwitchCamera();

        void release();

        void onChannelJoined();

        AppConfigInformation getConfig();

        void setVoiceOption(VoiceOption option);

        void onPause();

        void onResume();

        void setFrontCamera(boolean isFront);

        void pause();

        void onUserJoined(long uid);

        void setConfig(AppConfigInformation config);

        void resume();

        void sendMessage(String message);

        void stopCall();

        void setPartner(OldUser partner);

        void endMatch();

        void handleMessage(OldMatchMessage message);

        boolean isConnected();
        boolean isMatchingOrMatched();
        boolean isRebuying();
        void resetBanState();
        void setSpeaker(boolean speaker);
        void setMicEnabled(boolean autoRetry);
        void onRemoteJoined(long tempBanSecond);
        void dispatchStageOnePop();
        void onViewAttached();

        OldUser getCurrentUser();

        OldMatch getMatch();

        boolean isVideoReady();

        boolean isCallActive();

        boolean hasPartner();

        void setMatchClosed(boolean closed);

        boolean isMatchViewClosed();

        boolean isViewClosed();

        void sendMatchEnd(boolean closed, String reason, String quit, boolean tokenError);

        void setMatchFinished(boolean finished);

        boolean isMatchEnded();

        /**
         * Takes a raw int, so the valid state values are defined only by the implementing class;
         * nothing here limits the range.
         */
        void setState(int state);

        boolean shouldShowNotification();

        void onSkipRequest();

        void onReconnect();

        void refreshMatch();

        void onResumeMatch();

        void onUserLeft(long uid);

        void exitMatch();

        void reset();

        void bindRemoteVideo(long uid, String channel);

        void setAddedFriend(boolean added, long uid);

        void refreshLikeStatus();
    }

    /**
     * The presenter type bound to View through BaseView<Presenter>. It mixes state queries,
     * lifecycle calls, and handlers for match messages, channel and call-engine events.
     */
    interface Presenter extends BasePresenter {
        void toggleCamera();

        /**
         * Pairs a MatchVideoSurfaceView with the id of the user whose video it shows, while
         * attachSurface takes only a plain SurfaceView with no user id.
         */
        void bindVideoView(MatchVideoSurfaceView matchVideoSurfaceView, long userId);

        boolean isMatching();

        void onUserLeft(long uid);

        boolean isInCall();

        void onRebuyCancelled();

        void openConversation(CombinedConversationWrapper combinedConversationWrapper, String allowText, String openText, String shutText);

        OldMatch getCurrentMatch();

        OldUser getCurrentUser();

        void onRebuyConfirmed();

        void onSkipRequest();

        void onRematchRequested();

        void onUserBlocked(long uid);

        void onCustomMessage(OldMatchMessage message);

        void onReady();

        boolean isMicOn();

        void onMatchFound(OldMatchMessage message);

        void onMicToggled();

        void onSwitchCamera();

        void retryConnect();

        void updateTimer(int duration);

        void setCameraOn(boolean needOpenCamera);

        void onEventReceived(String accountId);

        void leaveChannel();

        void onFaceCheck();

        void attachSurface(SurfaceView videoSurface);

        void onMatchSkip();

        void onTokenError(String channelId);

        void onRebuyRequest();

        void onCallEnded();

        void onCountdownEnd();

        void setVoiceMode(boolean isVoice);

        void applyVoiceOption(VoiceOption voiceOption, OldUser partner, boolean fromSocket);

        void onVideoRendered();

        boolean isMatchEnded();

        void onRecordingStart();

        void onPreviewReady();

        void onTokenUpdated(String token);

        void onVideoMessage(OldMatchMessage message);

        void startMatch();

        void onSmileMessage(OldMatchMessage message);

        void onGiftMessage(OldMatchMessage message);

        void onMatchStart();

        OldUser getPartner();

        ReportScreenshotMessageParameter buildScreenshotReport();

        void setSpeakerOn(boolean isSpeakerOn);

        void onRebuyMessage(OldMatchMessage message);

        void setMatch(OldMatch match);

        void onMatchEndUi();

        void onConversationOpened(CombinedConversationWrapper combinedConversationWrapper, String iconUrl, String openText);

        void onConversationClosed(CombinedConversationWrapper combinedConversationWrapper, String iconUrl, String openText);

        boolean canSwitchCamera();

        void onReportSubmitted(String json);

        void setRemoteUid(long uid);

        void release();

        void onMatchRefreshed();

        void onReconnect();

        void onScoreUpdated(int score);

        AppConfigInformation getConfig();

        /**
         * Takes the channel as both a numeric id and a string name, along with a token, a video
         * requirement flag and a channel sign. onInviteReceived carries the same token, channel
         * name and sign trio.
         */
        void onCallStarted(long channelId, String channelName, String token, boolean requireVideo, String channelSign);

        /**
         * Uses Agora's IRtcEngineEventHandler.AudioVolumeInfo array, where each entry holds one
         * speaker's uid and volume, plus a separate overall volume int.
         */
        void onVolumeChanged(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfos, int volume);

        void onNetworkLost();

        void onRegionChanged(String region);

        void onNetworkRestored();

        void onPause();

        void onResume();

        void onPeerStatus(String blurUrl, boolean isPaused);

        void pause();

        void onUserJoined(long uid);

        void setVideoOn(boolean isVideoOn);

        void onRemoteRendered(long uid);

        void resume();

        void onConversationUpdated(CombinedConversationWrapper combinedConversationWrapper, String myIconUrl, String partnerIconUrl, String text);

        /**
         * The invitation is identified by a long id plus a string type. isInitiator separates the
         * side that started the invitation from the side that received it.
         */
        void onInviteReceived(long invitationId, String invitationType, String token, String channelName, boolean isInitiator, String channelSign);

        void onMatchEnded(OldMatchMessage message);

        void onMatchUpdated(OldMatch match);

        void onMatchStateChanged(OldMatch match, boolean isNew);

        void onMessageReceived(OldMatchMessage message);

        void showPartnerSelect();
        boolean isVideoReady();
        boolean isCallActive();
        boolean isSearching();
        OldMatch getMatch();
        void startRender();
        void startTimer();
        void cancelTimer();
        void onAudioChanged(boolean enabled);
        void onChannelJoined();
        /**
         * Separate from onRebuyCancelled and onRebuyConfirmed, so implementers can handle a
         * cancelled rebuy and an ended rebuy with one shared path.
         */
        void onRebuyCancelledOrEnd();
        boolean hasPartner();
        void onViewDetach();
        void onSpeakerChanged(boolean enabled);
        void onMatchLoaded(OldMatch finalOldMatch);
        void onRelease();

        /**
         * Set while a dialog of the voice screen that pauses matching (the filter dialog) is shown.
         */
        void setDialogShowing(boolean showing);

        /**
         * Reads back the flag stored by setDialogShowing. Callers can use it to tell whether
         * matching is paused by that dialog.
         */
        boolean isDialogShowing();

        /**
         * A report reason was picked for this match: the partner is told of the report.
         */
        void reportMatch(OldMatch match);

        /**
         * The local camera stopped: one-person matching and the call engine stop with it until the
         * camera starts again (release).
         */
        void onCameraStopped();
    }
}
