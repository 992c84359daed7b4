package com.quasaza.chacha.app.mvp.discover;

import android.os.Handler;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppNoticeInformation;
import com.quasaza.chacha.app.data.AppPornConfig;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.data.response.GetAllMatchOptionsResponse;
import com.quasaza.chacha.app.data.response.GetUserFeatureResponse;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.InformationIdentifyHelper;
import com.quasaza.chacha.app.helper.PreferenceHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.discover.runnable.RvcToPcWaitingRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.VideoSkipDelayRunnable;
import com.quasaza.chacha.app.mvp.discover.runnable.WaitingMatchUserAcceptMatchTimeoutRunnable;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.util.Speech2TextUtilAll;
import com.quasaza.chacha.app.util.TimeUtil;

import common.faceu.data.AllFilterConfig;
import common.faceu.util.FaceUnityHelper;
import java.util.ArrayList;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Presenter for the one-person discover screen. Config, notice, version, porn config, match
 * option, account and filter data each arrive through their own async callback. Most of these
 * callbacks drop their result while a call is in progress.
 */
public class DiscoverOnePInternalPresenter implements DiscoverContract.InternalPresenter {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverOnePInternalPresenter.class.getSimpleName());
    private BaseAgoraActivity activity;
    DiscoverContract.View view;

    private AppConfigInformation appConfig;
    private AppNoticeInformation appNoticeInformation;

    private OldUser currentUser;

    private AppPornConfig pornConfig;
    private GetAllMatchOptionsResponse matchOptionsResponse;
    private GetAccountInfoResponse accountInfoResponse;
    private AppVersionInformation appVersionInformation;
    // 用户特征信息
    private GetUserFeatureResponse userFeatureResponse;
    private VCPStatusInfo vcpStatusInfo;
    private VCPConfigs vcpConfigs;

    // 1 shows the recommend user on load errors, anything else the other user
    private int loadMode = 0;

    private List<AllFilterConfig> filterConfigs;

    private OldMatchMessage oldMatchMessage;

    private OldMatch match;
    private boolean isAccepting = false;
    private boolean hasMatchUpdate = false;
    private String channelName = "";
    private long connectTime;

    private VideoSkipDelayRunnable videoSkipDelayRunnable;
    private WaitingMatchUserAcceptMatchTimeoutRunnable matchUserAcceptTimeoutRunnable;
    private RvcToPcWaitingRunnable rvcToPcWaitingRunnable;

    private boolean acceptTimeoutPending = false;
    private boolean friendAddRequested = false;
    private Handler handler;
    private long matchStartTime;
    private List<Long> connectedUnionIds = new ArrayList<>();

    private Speech2TextUtilAll speechToText = new Speech2TextUtilAll();

    /**
     * Skipped during a call so error 19 is never shown on top of an active call.
     */
    private void checkInformationIdentify() {
        if (isCalling()) {
            return;
        }

        boolean needUpload = InformationIdentifyHelper.getInstance().isPendingReview();
        logger.debug("informationIdentify isNeedUpload : " + needUpload);
        if (needUpload) {
            view.showErrorCode(19, "");
        }
    }

    /**
     * Filter configs are requested only after account info succeeds, so a failed account fetch
     * also means filter configs are never loaded from here.
     */
    private void fetchAccountInfo() {
        AccountInfoHelper.getInstance().fetchFullAccountInfo(new BaseGetObjectCallback<GetAccountInfoResponse>() {
            @Override
            public void onFetched(GetAccountInfoResponse getAccountInfoResponse) {
                // A result that arrives during a call is discarded and not stored, so the matching
                // field keeps its previous value.
                if (isCalling()) {
                    return;
                }
                accountInfoResponse = getAccountInfoResponse;
                finishInitializeIfReady();
                // Runs after finishInitializeIfReady, so that readiness check still sees the old
                // filterConfigs at this point.
                loadFilterConfig();
            }

            @Override
            public void onError(String error) {
                logger.error("failed to get account info{}", error);

                if (isCalling()) {
                    return;
                }

                // Every fetch error falls back the same way: recommend user when loadMode is 1,
                // other user otherwise. appConfig may still be null here if its own fetch has not
                // succeeded.
                if (loadMode == 1) {
                    view.showRecommendUser(currentUser, appConfig);
                } else {
                    view.showOtherUser(currentUser, appConfig);
                }
            }
        });
    }

    private void fetchMatchOptions() {
        PreferenceHelper.getInstance().fetchAllMatchOptions(new BaseGetObjectCallback<GetAllMatchOptionsResponse>() {
            @Override
            public void onFetched(GetAllMatchOptionsResponse matchOptionsResponse) {
                DiscoverOnePInternalPresenter.this.matchOptionsResponse = matchOptionsResponse;
                DiscoverOnePInternalPresenter.this.finishInitializeIfReady();
            }

            @Override
            public void onError(String error) {
                logger.error("failed to get all match options: {}", error);

                if (isCalling()) {
                    return;
                }

                if (loadMode == 1) {
                    view.showRecommendUser(currentUser, appConfig);
                } else {
                    view.showOtherUser(currentUser, appConfig);
                }
            }
        });
    }

    private void fetchAppConfig() {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback.SimpleCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation appConfigInformation) {
                if (isCalling()) {
                    return;
                }
                appConfig = appConfigInformation;
                finishInitializeIfReady();
            }

            @Override
            public void onError(String error) {
                logger.error("failed to get app config information {}", error);

                if (isCalling()) {
                    return;
                }
                if (loadMode == 1) {
                    view.showRecommendUser(currentUser, appConfig);
                } else {
                    view.showOtherUser(currentUser, appConfig);
                }
            }
        });
    }

    private void fetchAppNotice() {
        AppInformationHelper.getInstance().getAppNoticeInformation(new BaseGetObjectCallback.SimpleCallback<AppNoticeInformation>() {
            @Override
            public void onFetched(final AppNoticeInformation response) {
                if (isCalling()) {
                    return;
                }
                appNoticeInformation = response;
                finishInitializeIfReady();
                // Launch notices are downloaded only after the notice information has been stored.
                downloadLaunchNotices();
            }

            @Override
            public void onError(final String error) {
                logger.error("failed to get app notice information {}", error);

                if (isCalling()) {
                    return;
                }

                if (loadMode == 1) {
                    view.showRecommendUser(currentUser, appConfig);
                } else {
                    view.showOtherUser(currentUser, appConfig);
                }
            }
        });
    }

    private void fetchPornConfig() {
        AppInformationHelper.getInstance().getPornConfig(new BaseGetObjectCallback<AppPornConfig>() {
            @Override
            public void onFetched(AppPornConfig pornConfig) {
                if (isCalling()) {
                    return;
                }
                DiscoverOnePInternalPresenter.this.pornConfig = pornConfig;
                finishInitializeIfReady();
            }

            @Override
            public void onError(String error) {
                logger.error("failed to get porn config{}", error);

                if (isCalling()) {
                    return;
                }
                if (loadMode == 1) {
                    view.showRecommendUser(currentUser, appConfig);
                } else {
                    view.showOtherUser(currentUser, appConfig);
                }
            }
        });
    }

    private void fetchUserFeature() {
        AppInformationHelper.getInstance().getAppUserFeatureInformation(new BaseGetObjectCallback<GetUserFeatureResponse>() {
            @Override
            public void onFetched(GetUserFeatureResponse getUserFeatureResponse) {
                if (isCalling()) {
                    return;
                }
                userFeatureResponse = getUserFeatureResponse;
                // Reads the tag from the response directly, so the response is expected to be
                // non-null.
                updateMatchUserTag(getUserFeatureResponse.getMatchUserTag());
            }

            // A user feature failure is only logged and triggers no fallback view, unlike the
            // other fetches.
            @Override
            public void onError(String error) {
                logger.error("failed to getAppUserFeatureInformation {}", error);
            }
        });
    }

    private void onMatchAcceptTimeout() {
        view.showMatchLike(match, currentUser, isAccepting);
        logger.debug("dis match user des accept runnable time:{}", TimeUtil.getCurrentTime());
        // Cleared after the match like view is shown, so the flag stays true while that view is
        // being built.
        acceptTimeoutPending = false;
    }

    private void fetchAppVersion() {
        AppInformationHelper.getInstance().getAppVersionInformation(new BaseGetObjectCallback.SimpleCallback<AppVersionInformation>() {
            @Override
            public void onFetched(AppVersionInformation appVersionInformation) {
                if (isCalling()) {
                    return;
                }
                DiscoverOnePInternalPresenter.this.appVersionInformation = appVersionInformation;
                finishInitializeIfReady();
                // Version handling runs after the field is set, so it sees the newly fetched
                // information.
                handleAppVersionUpdate();
            }

            @Override
            public void onError(String error) {
                logger.error("failed to get app version information {}", error);

                if (isCalling()) {
                    return;
                }

                if (loadMode == 1) {
                    view.showRecommendUser(currentUser, appConfig);
                } else {
                    view.showOtherUser(currentUser, appConfig);
                }
            }
        });
    }

    private void loadFilterConfig() {
        FaceUnityHelper.getInstance().loadAllFilterConfigs(new BaseGetObjectCallback<List<AllFilterConfig>>() {
            @Override
            public void onFetched(List<AllFilterConfig> allFilterConfigs) {
                logger.debug("initFilterConfig - {}", allFilterConfigs);
                filterConfigs = allFilterConfigs;
                finishInitializeIfReady();
            }

            @Override
            public void onError(String error) {
                if (isCalling()) {
                    return;
                }

                if (loadMode == 1) {
                    view.showRecommendUser(currentUser, appConfig);
                } else {
                    view.showOtherUser(currentUser, appConfig);
                }
            }
        });
    }

    @Override
    public AppConfigInformation getConfig() {
        return appConfig;
    }

    @Override
    public void loadConfig() {
        friendAddRequested = true;
    }

    @Override
    public VCPConfigs getVcpConfigs() {
        return vcpConfigs;
    }


    @Override
    public void setPaused(boolean pause) {
        // With sound on, pause requests are ignored entirely. A resume (pause false) never does
        // anything here.
        if (isSoundOn()) {
            return;
        }
        // Order matters: the rate dialog is shown first, then the cards are refreshed, and only
        // then is onViewReady called.
        if (pause) {
            view.showRateDialog();
            refreshCards();
            onViewReady();
        }
    }

    @Override
    public void updateMatchTime(boolean hasAudio, long currentTime, String channel) {
        hasMatchUpdate = true;
        channelName = channel;
        connectedUnionIds.add(currentTime);
    }

    @Override
    public void startMatching() {

        /**
         * 只有如果不禁止截屏判断男性截屏
         */
        if (currentUser != null
                && !currentUser.isBanned()
                && currentUser.isMale()
                && pornConfig != null
                && !pornConfig.isDisableScreenshot()) {
            long currentTime = TimeUtil.getCurrentTime();
            // The window is 30 * 1000 = 30000 ms. For example, with matchStartTime 10000 and a
            // current time of 45000, the gap is 35000, so the method returns without showing
            // anything.
            if ((currentTime - matchStartTime) > 30 * 1000) {
                return;
            }

            // Error 7 is shown only inside the 30 second window and never during a call.
            if (!isCalling()) {
                view.showErrorCode(7, "");
            }
        }
    }

    @Override
    public void handleMessage(OldMatchMessage oldMatchMessage) {
        this.oldMatchMessage = oldMatchMessage;
    }

    @Override
    public void applyConfig(AppConfigInformation config) {
        appConfig = config;
    }

    @Override
    public void onTabSelected(int position) {
        // Any negative position switches to PC matching and skips the progress update and the
        // delayed runnable.
        if (position < 0) {
            switchMatchToPc();
            return;
        }
        view.setProgress(position);

        // The pending runnable is removed before reposting. Repeated tab selections therefore
        // restart a single 1000 ms wait instead of queuing several runs. The handler must already
        // be set, or this call fails.
        handler.removeCallbacks(rvcToPcWaitingRunnable);
        handler.postDelayed(rvcToPcWaitingRunnable, 1000);
    }
}
