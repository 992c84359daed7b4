/*
 * Declares the discover package's view and presenter contract as nested interfaces. View ties
 * itself to its presenter type through BaseView, and MainView extends View with the calls made on
 * the host screen. WrapperView is empty. Presenter and InternalPresenter each extend BasePresenter
 * separately. Data crosses the layers as method arguments of the app's beans: OldUser, OldMatch,
 * OnlineOption, AppConfigInformation, the VCP configs and the filter lists. The interfaces hold no
 * state and enforce no call order, so both belong to the implementing classes.
 */
package com.quasaza.chacha.app.mvp.discover;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppNoticeInformation;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.InputVoiceProduct;
import com.quasaza.chacha.app.data.MatchRiskInfo;
import com.quasaza.chacha.app.data.MatchScore;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.data.parameter.EventTemplateParameter;
import com.quasaza.chacha.app.data.request.AppInfo;
import com.quasaza.chacha.app.data.response.AccountSwitchResponse;
import com.quasaza.chacha.app.data.response.AnalyticsResponse;
import com.quasaza.chacha.app.data.response.BreakLimitProductsResponse;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;
import com.quasaza.chacha.app.mvp.discover.helper.ViewHelper;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.util.Item;

import common.faceu.data.AllFilterConfig;
import common.faceu.data.FilterItem;
import common.faceu.data.response.FilterItemToService;
import common.modules.banner2.data.BannerResponse;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Only groups the nested interfaces, which are implicitly public and static, so implementers refer
 * to them as DiscoverContract.View, DiscoverContract.Presenter and so on.
 */
public interface DiscoverContract {
    /**
     * A class implementing MainView must also implement every View method and, through View, the
     * BaseView<Presenter> members. Adding a method to View therefore adds work for every MainView
     * implementer as well.
     */
    interface MainView extends View {

        void hideRewardPrompt();

        void showMatchingView();

        void showGift(Gift gift, boolean animated);

        boolean isPageVisible();

        void hideMatchingView();

        /**
         * Written with the full android.view.View name because, inside DiscoverContract, the
         * simple name View resolves to the nested interface below. Any new signature that needs
         * the Android view class must be qualified the same way, as showMatchCard, showFilterView,
         * showViewAnimation and onRemoteUserJoined are.
         */
        android.view.View findViewById(int id);

        /**
         * Has the same signature as androidx Fragment's getChildFragmentManager, as getContext
         * does for Fragment's getContext. A Fragment implementing MainView therefore satisfies
         * both with its inherited public methods.
         */
        FragmentManager getChildFragmentManager();

        Context getContext();

        /**
         * Returns the same type that Presenter.attachMainView takes as its second argument.
         */
        BaseAgoraActivity getAgoraActivity();

        /**
         * Also declared in View. Since MainView extends View, both declarations name one method
         * and a single implementation covers them.
         */
        void showSwipeHint();

        void showBanner(BannerResponse.ListBean banner);

        void hideDialog();

        // Calls the presenters, listeners and dialogs make on the host screen.
        void closeMatchView();

        void closeStore();

        void confirmPrivateCall(OldMatchUser user);

        void openPrivateCall(OldMatchUser user);

        void startPrivateCall(OldMatchUser user);

        void exitMatch();

        void handleBluetoothResult();

        void hideBanner();

        void hideGuide();

        void hideInputView();

        void hideVideoCall();

        boolean isFilterGuideShown();

        boolean isInputShowing();

        boolean isMatchViewShowing();

        boolean isStoreShowing();

        boolean isViewVisible();

        boolean canShowDialog();

        void onAutoAcceptEnabled();

        void onAutoAcceptFailed();

        /**
         * Takes the same four objects in the same order as showMatchEnd; only the last boolean
         * differs, isTimeOut here and showPcGuide there. Because both are plain booleans, calling
         * one method in place of the other still compiles.
         */
        void onMatchSkipped(OldMatch match, OldUser user, OnlineOption onlineOption, AppConfigInformation config, boolean isTimeOut);

        void showMatchEnd(OldMatch match, OldUser user, OnlineOption onlineOption, AppConfigInformation config, boolean showPcGuide);

        /**
         * The contract does not define how the int state is encoded, so callers and
         * implementations must agree on its values.
         */
        void onNetworkChanged(int state);

        /**
         * Has exactly the same parameter list as updateOnlineOption. Presenter.updateOnlineState
         * takes these three and adds a trailing fromCall boolean.
         */
        void onOnlineOptionChanged(OnlineOption onlineOption, OldUser user, boolean startMatch);

        void updateOnlineOption(OnlineOption onlineOption, OldUser user, boolean startMatch);

        void onOnlineOptionFailed(boolean isVideoPreference);

        void refreshUserInfo();

        void setMatchStarted(boolean started);

        void setTopHeight(int height);

        void showAutoAcceptLoading();

        void showBannedView();

        void showFilterStarted();

        void showFriendAccepted();

        void showFriendRequest();

        void showMatchOptions(OldUser user, OnlineOption onlineOption, AppConfigInformation config);

        /**
         * Takes the option before the user, the reverse of onOnlineOptionChanged and
         * showMatchOptions. The two are distinct types, so a swapped call fails to compile rather
         * than misbehaving.
         */
        void showNoMatch(OnlineOption onlineOption, OldUser user);

        void showOptionLoading();

        /**
         * Takes the same four parameters as showVideoCallInvite and Presenter.startConversation,
         * while View.startConversation adds a trailing vipSwitchOn boolean.
         */
        void showPcVideoCallBar(CombinedConversationWrapper wrapper, String nickname, String matchId, SpeechTextConfig speechConfig);

        void showVideoCallInvite(CombinedConversationWrapper wrapper, String nickname, String matchId, SpeechTextConfig speechConfig);

        void showPermissionDeniedView();

        void showRebateDetail();

        void showReconnecting();

        void showSentText(String text);

        void showSkipTooOften();

        void showSpinner();

        void showTextInput();

        void showTranslateGuide();

        /**
         * uid is an int here but a long in onRemoteUserJoined, updateMatchNote and
         * onMatchVideoViewPrepared. Passing one of those long values here needs an explicit cast,
         * which keeps only the low 32 bits, so 4294967297L arrives as 1.
         */
        void showUserJoined(int uid);

        void showVoiceInputPrompt();

        /**
         * Same signature as Presenter.startMatch, so the view and its presenter each expose a
         * start method taking the isManual flag.
         */
        void startMatch(boolean isManual);

        void stopSpeech();

        void stopVideo();

        void switchCamera();

        /**
         * Unlike Presenter.openStore, which takes no arguments, this one needs a source string, a
         * StoreTip and the fromMatch flag.
         */
        void openStore(String source, StoreTip storeTip, boolean fromMatch);

        /** Back press on the screen; true when it was consumed. */
        boolean handleBackPressed();

        /** Sends the text the input holds; returns whether anything was sent. */
        boolean sendMessage();

        /**
         * Paired by shape with Presenter.onKeyboardHeightChanged, which takes the same single int
         * height.
         */
        void onKeyboardHeightUpdated(int keyboardHeight);
    }

    /**
     * Declares no methods, so implementing it adds no obligations and only provides a type to
     * refer to.
     */
    interface WrapperView {
    }

    /**
     * The generic argument fixes the view's presenter as DiscoverContract.Presenter. No view type
     * is tied to InternalPresenter anywhere in this contract.
     */
    interface View extends BaseView<DiscoverContract.Presenter> {

        void showUserItem(OldUser user, Item selectedItem);

        void showVcpPurchase(OldUser user, VCPConfigs vcpConfigs);

        void hideFilterPanel();

        // Calls the discover event handlers make when their event comes due.
        void showAgreementUpdateDialog();

        /** sourceType picks the rating dialog's texts ("ENOUGH_VIDEO_TIME", "COME_FROM_STORE"). */
        void showMatchRatingDialog(String sourceType);

        /** showType 1: auto accept instead of skipping; 2: instead of sending requests. */
        void showAutoAcceptGuideDialog(int showType);

        /**
         * Same signature as InternalPresenter.setRefreshing. The view and the internal presenter
         * each keep their own setter, and only InternalPresenter and Presenter also expose
         * isRefreshing.
         */
        void setRefreshing(boolean refreshing);

        /**
         * countdown is a plain int, and the contract fixes no unit or range for it.
         */
        void showMatchedUser(OldUser user, OnlineOption onlineOption, AppConfigInformation appConfigInformation, int countdown, VCPConfigs vcpConfigs);

        void applyFilter(List<AllFilterConfig> allLocalNewFilterConfigList, OldUser user, List<FilterItemToService> filterItemToServices, String filterEnterSource, FilterItem originFilterItem);

        /**
         * Takes the same parameter types as Presenter.openMatchChat and Presenter.canOpenChat but
         * returns nothing, whereas both of those return a boolean.
         */
        void openMatchChat(OldMatchUser user, AppConstant.EnterSource source);

        void showUserInfo(OldUser user, AppConfigInformation config, OnlineOption onlineOption);

        /**
         * Unrelated by signature to InternalPresenter.showMatchResult, which takes a single isPass
         * boolean; the names overlap but the types differ.
         */
        void showMatchResult(OldMatch match, OldUser smallAvatarUser, boolean vipSwitchOn);

        void showTutorialHint();

        /**
         * Takes the same three values in the same order as showCountdownTip: an int string
         * resource id, a nickname and a long hangupTime.
         */
        void showCallTimer(int stringResId, String nickname, long hangupTime);

        void showMatchDetail(OldMatch match, OldUser user, OnlineOption onlineOption);

        void startConversation(CombinedConversationWrapper wrapper, String nickname, String matchId, SpeechTextConfig matchSpeechConfig, boolean vipSwitchOn);

        void showRecommendUser(@Nullable OldUser selfUser, AppConfigInformation appConfigInformation);

        void showMatchHint();

        void setCallEnabled(boolean enabled);

        void hideFilterView();

        /**
         * source_bac, source_id and senderSessionId appear in the same order in showStoreDialog.
         * The two ints are adjacent, so passing them swapped still compiles.
         */
        void showStorePage(StoreTip storeTip, AppConstant.EnterSource enterSource, int source_bac, int source_id, String senderSessionId, boolean enabled);

        /**
         * Differs from showMatchOutcome only in the third parameter, which is an OldUser here and
         * the isVipSwitchOn boolean there.
         */
        void showMatchOutcomeForUser(boolean isFromCall, OldMatch match, OldUser user, List<AllFilterConfig> localFilterList, AppConfigInformation appConfigInformation);

        void setBoostEnabled(boolean enabled);

        void showAccountSwitch(OldUser user, AppConfigInformation appConfigInformation, AccountSwitchResponse response);

        void setProgress(int progress);

        void showToast(String message);

        void showBoostEnd();

        void applyFilterItem(FilterItem filterItem);

        void showConnecting();

        void showBlockedUser(OldUser blockedUser);

        void showVcpStatus(OldUser user, OnlineOption onlineOption, VCPStatusInfo vcpStatusInfo);

        void onVcpStatusChanged(OldUser user);

        void showCountdownTip(int stringResId, String nickname, long hangupTime);

        /**
         * cardView uses the full android.view.View name for the same shadowing reason as
         * findViewById.
         */
        void showMatchCard(OldMatch match, android.view.View cardView, OldUser user, boolean vipSwitchOn, AppConfigInformation configInformation, GetAccountInfoResponse accountInfo);

        /**
         * The user-detail methods grow by trailing parameters. showUserCardDetail,
         * showCardDetailAndRequestFocus, showMatchProfile and showFullProfile all start with the
         * user, the online option and the config, and only showUserCardDetail puts a boolean
         * before the account info.
         */
        void showUserCardDetail(OldUser user, OnlineOption onlineOption, AppConfigInformation configInformation, boolean enabled, GetAccountInfoResponse accountInfo, VCPConfigs vcpConfigs);

        void showMatchRisk(MatchRiskInfo riskInfo, boolean enabled);

        void hideEmptyCards();

        void showSpeechConfig(SpeechTextConfig speechTextConfig);

        void showMatchCardStack();

        void setTimeLeft(int timeLeft);

        void showLoadingView();

        void showUserCard(OldUser user, OnlineOption onlineOption, AppConfigInformation appConfigInformation);

        void showOnlineOption(OnlineOption onlineOption, OldUser user);

        void showStoreDialog(StoreTip storeTip, String source, int source_bac, int source_id, String senderSessionId);

        void setSoundEnabled(boolean enabled);

        void setMuted(boolean enabled);

        void showMatchTimeout();

        void showUserProfile(OldUser user, AppConfigInformation appConfigInformation, OnlineOption onlineOption);

        void showFilterView(android.view.View source, List<AllFilterConfig> allLocalNewFilterConfigList, AppConfigInformation appConfigInformation, boolean isVipUser);

        /**
         * setTimer takes a long while setTimeLeft takes an int. An int passed to setTimer widens
         * without loss, but a long passed to setTimeLeft needs a narrowing cast.
         */
        void setTimer(long remainingTime);

        void showMatchOutcome(boolean isFromCall, OldMatch match, boolean isVipSwitchOn, List<AllFilterConfig> localFilterList, AppConfigInformation appConfigInformation);

        void showMatchMessage(OldMatch match, String message);

        void showAccountInfo(GetAccountInfoResponse accountInfo, AppConfigInformation appConfigInfo);

        void showReportResult(boolean isSuccess, String uid);

        void showMatchLike(OldMatch match, @Nullable OldUser user, boolean vipSwitchOn);

        ViewHelper getViewHelper();

        void showNoMoreUsers();

        void setTabBadge(int count);

        /**
         * vcpDiamondCount is a String rather than a number and sits next to the nickname String,
         * so the two can be swapped without a compile error.
         */
        void showFullProfile(OldUser profileDialogMatchedUser, OnlineOption onlineOption, AppConfigInformation configInformation, GetAccountInfoResponse accountInfo, VCPConfigs vcpConfigs, VCPStatusInfo vcpStatusInfo, String vcpDiamondCount, String nickname);

        void onMatchStarted();

        void showOtherUser(@Nullable OldUser user, AppConfigInformation configInformation);

        void showVersionUpdate(AppVersionInformation.VersionUpdate updateBean, boolean ignoreBlock);

        void showStore(StoreTip storeTip, AppConstant.EnterSource enterSource);

        void showBoostPrompt(AppConfigInformation appConfigInfo, OldUser selfUser);

        void showAppNotice(AppNoticeInformation appNotice);

        void showVipStore(AppConstant.EnterSource enterSource);

        void showUserWithSource(OldUser user, AppConfigInformation appConfigInformation, String source);

        /**
         * The three adjacent booleans (connected, calling, matching) are matched only by position.
         * A reordered call compiles and passes the wrong state.
         */
        void showMatchStatus(boolean connected, boolean calling, boolean matching, VCPConfigs vcpConfigs, VCPStatusInfo vcpStatusInfo, GetAccountInfoResponse accountInfo);

        void setBadgeCount(int currentMatchIndex);

        void updateMatchCount(int count);

        void showEmptyMatches();

        void setLoadingVisible(boolean show);

        void clearDialogs();

        void showMatchPrompt(OldMatch match, OldUser blurImageUser);

        void showMatchEnded(OldMatch smallAvatarMatch);

        void showAppInfo(AppInfo appInfo);

        void showRateDialog();

        void showConnectingUser(boolean isLeft, @Nullable OldUser user, AppConfigInformation appConfigInformation);

        void showUserOnline(OldUser user, OnlineOption onlineOption);

        /**
         * isMyFree comes before isOtherFree both here and in showMatchAccepted. Keep that order,
         * because both are booleans and the compiler cannot catch a swap.
         */
        void showSpeechSettings(SpeechTextConfig speechConfig, boolean isMyFree, boolean isOtherFree);

        void setButtonsEnabled(boolean enabled);

        void showIncomingMessage(OldMatchMessage bean);

        void hideMainContent();

        void showTextMessage(String content, String nickname, boolean isMatchFree);

        /**
         * The same signature appears on Presenter, so both sides of the pair accept an
         * EventTemplateParameter.
         */
        void trackEventTemplate(EventTemplateParameter eventTemplateParameter);

        void showMatchScore(OldMatch match, boolean isMatchFree, MatchScore result);

        void showItem(Item item);

        void showErrorCode(int code, String message);

        void showConfig(AppConfigInformation configInformation);

        boolean isMatchActive();

        void showOnlineMatch(AppConfigInformation configInformation, OldUser user, OnlineOption onlineOption);

        void applyFilters(List<FilterItem> filterItems);

        void showMissionReward(AppConstant.MissionRewardEnterSource source);

        /**
         * The three trailing booleans (isOnline, isVip, isNewUser) are matched by position alone.
         */
        void showUserState(OldUser user, boolean isOnline, boolean isVip, boolean isNewUser);

        void showVoicePrompt();

        void setSwipeEnabled(boolean enabled);

        boolean isViewActive();

        void showBreakLimitProducts(BreakLimitProductsResponse response);

        void applyFilterSelection(List<AllFilterConfig> allLocalNewFilterConfigList, FilterItem originFilterItem, boolean eventTrack);

        void showMatchProfile(OldUser user, OnlineOption onlineOption, AppConfigInformation appConfigInformation, GetAccountInfoResponse accountInfo, VCPConfigs vcpConfigs, VCPStatusInfo vcpStatus);

        void showEmojiSticker(EmojiSticker emojiSticker, boolean isMatchFree);

        boolean isDialogShowing();

        void showLikeResult(OnlineOption onlineOption, OldUser user);

        void showNetworkError();

        void showMatchAccepted(boolean isMyFree, boolean isOtherFree, OnlineOption onlineOption, OldUser user, AppConfigInformation configInformation);

        void showTip(String title, String content);

        void showCardDetailAndRequestFocus(OldUser user, OnlineOption onlineOption, AppConfigInformation configInformation, GetAccountInfoResponse accountInfo, VCPConfigs vcpConfigs);

        void showMatchCardFull(OldMatch match, OldUser user, boolean vipSwitchOn, AppConfigInformation configInformation, OnlineOption onlineOption);

        /**
         * force is a second boolean beside enabled, and the contract fixes only their order.
         */
        void setControlsEnabled(boolean enabled, boolean force);

        // Calls DiscoverOnePInternalPresenter makes on its view.
        void setGridColumns(int columns);

        void showSwipeHint();

        void setMatchTime(long time);

        void showLoading();

        void hideLoading();

        void dismissLoading();

        void resetCards();

        boolean isBoosted();

        void showUserLikedMe(OldUser user);

        void onBuyFailed();

        void setPromptVisible(boolean visible);

        boolean isScreenRecording();
    }

    /**
     * Extends BasePresenter like Presenter but is a separate type, so a Presenter cannot stand in
     * for it unless its class implements both. Names such as getConfig, loadConfig, setPaused,
     * isMatching, startAgora and skipUser repeat across the two with matching signatures. A class
     * implementing both satisfies each of them with a single method.
     */
    interface InternalPresenter extends BasePresenter {

        AppConfigInformation getConfig();

        void loadConfig();

        VCPConfigs getVcpConfigs();

        void setPaused(boolean paused);

        /**
         * selectedIndex is a long here, while setSelectedIndex and setCardIndex take an int.
         */
        void updateMatchTime(boolean matchTime, long selectedIndex, String sticker);

        void loadMatchData();

        void handleMessage(OldMatchMessage messageItem);

        void updateConfig(AppConfigInformation configInformation);

        void handleNotiMatched(int num);

        void sendReport(boolean forceRefresh, String token, String email);

        boolean isSoundOn();

        boolean isMatching();

        void startAgora();

        void onCallEnd();

        OnlineOption getOnlineOption();

        void loadNextUser();

        boolean isRefreshing();

        void endMatch();

        boolean isFollowing();

        /**
         * The three booleans are named only first, second and third, so callers can match them by
         * position alone.
         */
        void updateMatchState(boolean first, boolean second, boolean third);

        void toggleMute();

        void onCardSwiped(int position);

        void onTabSelected(int position);

        void setOnlineOption(OnlineOption matchingOption);

        void dismissPanel();

        void acceptMatch(OldMatch match, boolean isLike);

        void stopMatching();

        void setRetryCount(int count);

        void resetState();

        /**
         * Returns a boolean, unlike setVideoEnabled and setSpeakerOn, which take a boolean and
         * return nothing.
         */
        boolean setCameraOn(boolean isOn);

        boolean isConnected();

        void setSelectedIndex(int index);

        void sendGift(Gift gift);

        void setVisible(boolean visible);

        Map<String, String> getFilterParams();

        boolean isPlaying();

        void clearHistory();

        void sendSticker(EmojiSticker emoji);

        boolean isReady();

        /**
         * getFilterItems and getFilterData both return List<FilterItemToService>, and
         * getFilterList, getFilterConfigs and getRoomState all return List<AllFilterConfig>. The
         * contract does not say whether any of these return the same list.
         */
        List<FilterItemToService> getFilterItems();

        boolean isLoading();

        GetAccountInfoResponse getAccountInfo();

        void startCall();

        void blockUser();

        void setRefreshing(boolean isRefreshing);

        void setFilterItems(List<FilterItemToService> filterItemToServices);

        void sendText(String content);

        void setMuted(boolean muted);

        void setMatchId(long matchId);

        @Nullable
        OldUser getCurrentUser();

        /**
         * Presenter.handleReply adds a boolean force, so a class implementing both interfaces
         * needs both overloads. A call with one argument selects this one.
         */
        void handleReply(OldMatchMessage originMessage);

        void buyVoiceProduct(InputVoiceProduct voiceProduct);

        OldMatch getCurrentMatch();

        /**
         * imageType is an int whose values the contract does not define, and imageData carries the
         * raw bytes.
         */
        void sendImage(int imageType, byte[] imageData);

        void refreshMatches();

        boolean isRunning();

        void setSpeakerOn(boolean isOn);

        void reportUser();

        boolean isStarted();

        void setVideoEnabled(boolean isOn);

        void sendMessageText(String content);

        void clearQueue();

        void showMatchHint();

        void showMatchButtons();

        boolean isCalling();

        void stopCall();

        boolean canReceiveMatch();

        void setLiked(boolean isLiked);

        void startMatching();

        boolean checkMatchAllowed(boolean enabled);

        void releaseResources();

        void onPause();

        void pause();

        boolean isBlocked();

        void loadUserInfo();

        List<AllFilterConfig> getFilterList();

        void handleIncomingMessage(OldMatchMessage message);

        boolean isNetworkAvailable();

        void resume();

        void resetFilters();

        /**
         * Takes the same parameter types as onMatchReceived and Presenter.trackMatch: an OldMatch
         * followed by an AnalyticsResponse.
         */
        void trackMatch(OldMatch matchBean, AnalyticsResponse analytics);

        VCPStatusInfo getVcpStatus();

        boolean isMatchPending();

        void setCardIndex(int position);

        void showViewAnimation(android.view.View floatView, long startDelay);

        boolean isMuted();

        void onViewReady();

        void cancelMatch();

        void loadBanner();

        /**
         * Three booleans come before the filterId String and are matched by position only.
         */
        void updateStatus(boolean showStatusAnimation, boolean isSoundOn, boolean showMatchHint, String filterId);

        void hideFilterView();

        // Members of DiscoverOnePInternalPresenter that DiscoverOnePPresenter and the runnables
        // reach through this interface.
        void applyConfig(AppConfigInformation config);

        void skipUser();

        boolean isVipUser();

        /**
         * Takes the same three booleans, with the same names and in the same order, as
         * onMatchFinished.
         */
        void updateFilters(boolean shouldRetry, boolean skipRetry, boolean isMomentoMatch);

        void stopMatchFlow();

        void loadSettings();

        boolean canStartMatch();

        void delayCheckInformationIdentify();

        List<AllFilterConfig> getFilterConfigs();

        void onReceiveChatMessage(OldMatchMessage oldMatchMessage);

        boolean isRvcEnabled();

        void stopAgora();

        void onMatchReceived(OldMatch match, AnalyticsResponse analyticsResponse);

        VCPStatusInfo getVcpStatusInfo();

        void onMomentToPcCountChanged(int size);

        void onRemoteUserJoined(android.view.View itemView, long uid);

        boolean isInMatch();

        boolean isReported();

        void stopAudioMixing();

        void screenRvcSpam();

        void enableAutoStart();

        /**
         * Takes the same four parameters in the same order as updateMatchTags: three booleans
         * followed by a String tag.
         */
        void onUserFeatureReceived(boolean isUnstable, boolean isHangup, boolean isSexy, String matchUserTag);

        void resetFaceOff();

        void stopByUser();

        void updateMatchStageStatus(int status);

        void onMutualLike();

        void onMatchPopClosed(boolean isShowModule);

        boolean isMatchingOrMatched();

        void addUnstableDetail(int similarity);

        void onGiftSent(Gift gift);

        void applyPixelation(boolean immediately);

        boolean isFlagged();

        void markFlagged();

        void sendEmojiSticker(EmojiSticker sticker);

        boolean isMatched();

        boolean isMatchUnavailable();

        void closeInputVoice();

        void clearPixelation();

        void logStageSwitch(boolean activeUnMatch);

        void sendTextMessage(String message);

        void showMatchResult(boolean isPass);

        void setInvalidTime(long invalidTime);

        void onReceiveMatchMessage(OldMatchMessage message);

        void buyInputVoiceProduct(InputVoiceProduct inputVoiceProduct);

        /**
         * The contract leaves the values of the int mode to callers, and data is raw bytes, as in
         * onMessageReceived.
         */
        void onSpeechData(int mode, byte[] data);

        void applyLightPixelation();

        void onRematch(boolean follow);

        void onReceivedSkip();

        void setAudioEnabled(boolean userEnd);

        void startAudioMixing(String url);

        // Calls DiscoverOnePPresenter makes on its internal presenter.
        void reportMatchEnd(boolean byMe, String finishReason, String leaveRoomType);

        List<AllFilterConfig> getRoomState();

        List<FilterItemToService> getFilterData();

        /**
         * Returns VCPConfigs, the same type as getVcpConfigs, just as getPrivilegeInfo returns
         * VCPStatusInfo like getVcpStatus and getVcpStatusInfo. The contract does not say these
         * pairs yield the same values.
         */
        VCPConfigs getExtraInfo();

        VCPStatusInfo getPrivilegeInfo();

        /**
         * Returns a boolean, not an OnlineOption; getOnlineOption is the member that returns the
         * option object.
         */
        boolean getSelectedOption();

        boolean closeRoom();

        void setSkipped(boolean skipped);

        void onMatchAccepted(boolean byMe);

        boolean canAcceptMatch(boolean byMe);

        void onLikeSent();

        void onFriendAdded();

        void onMatchFinished(boolean shouldRetry, boolean skipRetry, boolean isMomentoMatch);

        boolean isMatchConnecting();

        boolean isBusy();

        void updateMatchTags(boolean isUnstable, boolean isHangup, boolean isSexy, String matchUserTag);

        void updateMatchNote(boolean hasAudio, long uid, String note);

        void syncState();

        boolean shouldShowPcGuide();

        boolean canShowPcGuide();

        void setPendingAcceptMessage(OldMatchMessage message);

        void clearPendingMessage();

        void setFaceDetectTime(long time);

        void onMultiFaceDetected();

        void setConfig(AppConfigInformation config);

        void resumeMatching();

        void resetMatchState();

        void refreshPreview();

        void resetMatch();

        void releaseCamera();

        void refreshView();

        void recordMessage(OldMatchMessage message);

        void onVideoResumed();

        void onVideoChatStarted();

        void onRetryReceived();

        void onPublicMatchLeft();

        void onPageChanged(int stage);

        void onNetworkQuality(int quality);

        /**
         * uid is an int here, as in showUserJoined, while onRemoteUserJoined and updateMatchNote
         * take a long uid. The same 32-bit truncation applies when narrowing from one to the
         * other.
         */
        void onMessageReceived(int uid, byte[] data);

        void onMatchFailed(OldMatchMessage message);

        void onLocalVolumeChanged(int volume);

        void onCallConnected();

        boolean isViewClosed();

        boolean isMatchViewClosed();

        void handleInput(String text);

        void resumeWithState(boolean isVisible);

        void restartMatch(boolean isLast);
    }

    /**
     * View is bound to this type through BaseView, and attachMainView is the only member here that
     * takes a MainView.
     */
    interface Presenter extends BasePresenter {

        /**
         * matchId is a String here but a long in setMatchId and startVoiceCall. Converting the
         * String to a long with Long.parseLong throws NumberFormatException on non-numeric text.
         */
        void startChatWithUser(CombinedConversationWrapper wrapper, String nickname, String matchId);

        void updateFilters(List<FilterItem> filterItems, List<FilterItemToService> filterItemToServices);

        void endCall();

        void showHint();

        boolean openMatchChat(OldMatchUser user, AppConstant.EnterSource enterSource);

        void cancelCall();

        AppConfigInformation getConfig();

        void loadConfig();

        void switchCamera();

        void sendMessage(OldMatchMessage oldMatchMessage);

        void sendMatchReply(OldMatch match, String content, boolean isLike);

        void attachMainView(MainView mainView, BaseAgoraActivity activity);

        void setPaused(boolean paused);

        boolean isSoundOn();

        boolean isMatching();

        void startVideo();

        void reportUser(OldMatchUser user);

        void loadFilters();

        OnlineOption getOnlineOption();

        void loadNextUser();

        void toggleSpeaker();

        void endMatch();

        void handleMessage(OldMatchMessage messageItem);

        void handleRetry(OldMatchMessage messageItem);

        void setMatchEnabled(boolean enabled);

        void handleReply(OldMatchMessage originMessage, boolean force);

        boolean canStartMatch();

        /**
         * isMatchFree comes first here, whereas showTextMessage and showEmojiSticker on View take
         * it as their last parameter.
         */
        void setMatchAccepted(boolean isMatchFree, OldMatch match);

        void onCardSwiped(int position);

        void setCardIndex(int position);

        void checkPermissions();

        void sendEmoji(String emoji);

        void acceptMatch(OldMatch match, boolean isLike);

        /**
         * payForVip and payForProduct take the same PayInfo type and differ only in name.
         */
        void payForVip(PayInfo payInfo);

        void sendMatchNote(OldMatch match, String note);

        void stopMatching();

        void applyFilter(String id, FilterItem filterItem);

        void trackEventTemplate(EventTemplateParameter eventTemplateParameter);

        void loadUserList();

        void stopVideo();

        void startRecording();

        void showPermissionTip();

        void leaveMatch();

        boolean isConnected();

        void setVisible(boolean visible);

        void sendGreeting(String content);

        void getNewAccessToken();

        void clearHistory();

        void sendSticker(EmojiSticker emojiSticker);

        void handleNotice(OldMatchMessage data);

        boolean isReady();

        void releaseCamera();

        /**
         * sendFile and uploadFile each take a single File. uploadMedia adds folder and name
         * Strings, which are adjacent and can be swapped without a compile error.
         */
        void sendFile(File file);

        void onChannelLeft();

        boolean isLoading();

        GetAccountInfoResponse getAccountInfo();

        void startCall();

        void sendImageUrl(String content);

        void showLoading();

        void openUserProfile(OldMatchUser user);

        /**
         * rating and action are adjacent ints, so a swapped call compiles silently, and the
         * contract sets no range for either.
         */
        void rateUser(OldMatchUser user, int rating, int action);

        void sendText(String content);

        void setMuted(boolean muted);

        void handleDelivered(OldMatchMessage messageItem);

        void resetMatch();

        OldUser getCurrentUser();

        void showTutorialHint();

        void hideFilterPanel();

        void buyVoiceProduct(InputVoiceProduct voiceProduct);

        OldMatch getCurrentMatch();

        boolean hasPendingMatch();

        void refreshMatches();

        void refreshUserInfo();

        void dismissDialogs();

        void setSpeakerOn(boolean speakerOn);

        void retryMessage(OldMatchMessage source);

        void handleSent(OldMatchMessage messageItem);

        void setVideoEnabled(boolean enabled);

        void retryMatch();

        /**
         * partnerNickname, matchKey and content are three adjacent Strings matched by position
         * alone, and matchId here is a long.
         */
        void startVoiceCall(long matchId, String partnerNickname, String matchKey, String content, boolean isMatchFree, SpeechTextConfig speechConfig);

        void sendMessageText(String content);

        void clearQueue();

        void updateUserNote(String note, String content);

        void markRead(OldMatchMessage message);

        boolean isCalling();

        void stopCall();

        void startMatching();

        void updateMatchInfo(String first, String second);

        void releaseResources();

        void openStore();

        void onPause();

        void onResume();

        void pause();

        boolean isBlocked();

        void loadUserInfo();

        void uploadFile(File file);

        void sendMatchMessage(OldMatchMessage oldMatchMessage);

        void handleFailed(OldMatchMessage messageItem);

        void resume();

        void handleIncomingMessage(OldMatchMessage messageItem);

        void closeStore();

        void resetFilters();

        void trackMatch(OldMatch match, AnalyticsResponse analyticsResponse);

        void resendMessage(OldMatchMessage message);

        void sendNotice(String blacklistNoteHint);

        void setMatchId(long shortId);

        boolean isMuted();

        void refreshOnlineCount();

        void onViewReady();

        /**
         * answerStatus and other are adjacent Strings after the isFromCall flag, so a swap between
         * them goes unnoticed by the compiler.
         */
        void hangup(boolean isFromCall, String answerStatus, String other);

        void setNoteVisible(String showNote, boolean isShow);

        void onMessageClicked(OldMatchMessage message);

        void startConversation(CombinedConversationWrapper wrapper, String nickname, String matchId, SpeechTextConfig speechConfig);

        void payForProduct(PayInfo pay);

        void cancelMatch();

        void updateOnlineState(OnlineOption onlineOption, OldUser user, boolean canStartMatch, boolean fromCall);

        void setAudioEnabled(boolean enabled);

        void loadBanner();

        void setNickname(String nickname);

        void onGuideFinished();

        void hideFilterView();

        void uploadMedia(File file, String folder, String name);

        void stopRecording();

        // Members of DiscoverOnePPresenter that the runnables, listeners and dialogs call.
        void applyFilters(List<FilterItem> filterItems, List<FilterItemToService> itemToServices);

        boolean canOpenChat(OldMatchUser user, AppConstant.EnterSource enterSource);

        void blockUser(OldMatchUser matchUser);

        void skipUser();

        void toggleMute();

        boolean isRunning();

        void reportMatch();

        void loadMatchData();

        boolean isPlaying();

        void toggleCamera();

        void hideHint();

        void handleError(OldMatchMessage message);

        void handleInput(String text);

        void refreshView();

        void sendPhotoMessage(String gender, String staticImageUrl);

        void syncState();

        void stopByUser();

        void uploadAvatar(File file);

        /**
         * Takes the same OldMatchMessage parameter as handleRetry. The two are separate methods,
         * and both must be implemented.
         */
        void handleRetry2(OldMatchMessage message);

        void receiveSendGift(OldMatchMessage message);

        void resetPendingGender();

        boolean isRefreshing();

        void startAgora();

        void screenRvcSpam();

        void stopAgora();

        void onMuteChanged(boolean isMute);

        /**
         * isTimeOut is followed by two Strings, matchMessage and connectFailed, which are matched
         * by position alone.
         */
        void onStateChanged(boolean isTimeOut, String matchMessage, String connectFailed);

        boolean isInMatch();

        boolean isReported();

        void sendTextMessage(String message);

        // Calls the main fragment makes on its presenter.
        void onFaceCheckResult(boolean passed);

        /**
         * reason and source are adjacent Strings, so a reordered call still compiles.
         */
        void onRvcAdComplete(String reason, String source);

        void stopMatchWithReason(String reason, boolean isMute);

        void onUserBanned();

        void setRemoteVideoHidden(boolean hidden);

        void onRiskViewSwitched();

        void onRiskDetected();

        void onMusicPlay(String url);

        void stopMusic();

        void requestFaceCheck();

        /**
         * faceCount is a boxed Integer, so it can be null, and unboxing it to an int without a
         * check throws NullPointerException.
         */
        void onFaceDetectResult(Integer faceCount);

        void onMatchDataReady();

        void checkAgoraPermission();

        void startMatch(boolean isManual);

        void onKeyboardHeightChanged(int keyboardHeight);

        /**
         * Has the same no-argument, boolean-returning shape as MainView.sendMessage.
         */
        boolean onSendClick();

        void onMatchBanned();

        void onMatchBanStart();

        // The update dialogs' upgrade button.
        void startAppUpdate();

        // Calls MatchVideoSurfaceViewEventListener makes while a match video plays.
        void setMatchVideoPlaying(boolean playing);

        /**
         * MatchVideoSurfaceView is written with its full package name because it is not imported,
         * and uid here is a long.
         */
        void onMatchVideoViewPrepared(com.quasaza.chacha.app.view.MatchVideoSurfaceView view, long uid);

        void onMatchVideoError();

        void onMatchVideoRenderError();

        void onMatchVideoSmileReceived(OldMatchMessage message);

        void onMatchVideoFaceDetected(OldMatchMessage message);

        void onMatchVideoStopped(OldMatchMessage message);
    }
}
