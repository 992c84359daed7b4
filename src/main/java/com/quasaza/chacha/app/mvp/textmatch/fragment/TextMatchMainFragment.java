/*
 * Drives the text-match tab, which switches between a start view, a loading page and a card wall.
 * User actions go to a TextMatchContract.Presenter, which answers through the MainView callbacks
 * below. bindPresenter must run before onCreate, because it creates the presenter field, the
 * dialog and fragment helpers and the Handler that later lifecycle calls use. The wall view is
 * fetched lazily in showWall, so every wall call checks it for null. EventBus events refresh the
 * price labels, match limit and entrance button; the subscription is registered in onCreate and
 * removed in onDestroy. Wall likes are sent to the server and answered through
 * LikeRequestCallback.
 */
package com.quasaza.chacha.app.mvp.textmatch.fragment;

import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.data.request.LikeRequest;
import android.os.Bundle;
import android.text.TextUtils;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.callback.ResultCallback;
import com.quasaza.chacha.app.data.AdMaxConfig;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.data.WallRefreshPrice;
import com.quasaza.chacha.app.event.CloseWallItemEvent;
import com.quasaza.chacha.app.event.RefreshNoCoinsEvent;
import com.quasaza.chacha.app.event.TextMatchLimitEvent;
import com.quasaza.chacha.app.event.TextRedDotEvent;
import com.quasaza.chacha.app.event.WallBottomRefreshViewEvent;
import com.quasaza.chacha.app.event.WallItemReportEvent;
import com.quasaza.chacha.app.event.WallLimitTimesEvent;
import com.quasaza.chacha.app.event.WallRefreshEntranceEvent;
import com.quasaza.chacha.app.exts.TextViewKtxKt;
import com.quasaza.chacha.app.helper.AdMaxConfigHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.helper.RewardAdHelper;
import com.quasaza.chacha.app.helper.TextMatchLimitHelper;
import com.quasaza.chacha.app.helper.WallFreeTimeHelper;
import com.quasaza.chacha.app.helper.WallLimitHelper;
import com.quasaza.chacha.app.modules.carddiscover.present.DiscoverSwipePresent;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.mvp.recommand.forgirl.RecommandAction;
import com.quasaza.chacha.app.mvp.recommand.forgirl.wall.WallPresenter;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.mvp.textmatch.dialog.TextFilterDialog;
import com.quasaza.chacha.app.mvp.textmatch.dialog.TextGenderDialog;
import com.quasaza.chacha.app.mvp.textmatch.dialog.TextMatchServerBusyNewDialog;
import com.quasaza.chacha.app.mvp.textmatch.helper.TextMatchDialogHelper;
import com.quasaza.chacha.app.mvp.textmatch.helper.TextMatchFragmentHelper;
import com.quasaza.chacha.app.mvp.textmatch.helper.WallViewHelper;
import com.quasaza.chacha.app.mvp.textmatch.view.WallView;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.NetworkUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.business.UserRelationUtils;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.databinding.FragTextmatchMainBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class TextMatchMainFragment extends AbstractTextMatchContentFragment
        implements TextMatchContract.MainView, RecommandAction, WallView.RefreshListener {
    /**
     * Package-visible so NewFriendDialogUserCallback can log chat lookup errors here.
     */
    static final Logger LOGGER = LoggerFactory.getLogger(TextMatchMainFragment.class);
    private FragTextmatchMainBinding binding;
    private View rootView;

    private TextMatchDialogHelper dialogHelper;
    private TextMatchFragmentHelper fragmentHelper;
    /**
     * Null until showWall first runs, which is why every wall call below tests it.
     */
    private WallView wallView;
    private WallViewHelper wallViewHelper;

    private BaseAgoraActivity activity;

    /**
     * Refreshed asynchronously on each resume and null until the first fetch answers, so the
     * balance checks that read it are skipped before then.
     */
    private OldUser user;
    private Handler handler;
    /**
     * Set by onPageShown and cleared by onPageHidden; onStartMatch reads it so that a match starts
     * on a hidden page only when forced.
     */
    private boolean pageActive;
    /**
     * Package-visible because LikeRequestCallback reads isLoading. It is assigned in bindPresenter
     * and set to null in onDestroy, so callbacks that may arrive later test it first.
     */
    TextMatchContract.Presenter presenter;

    private long lastRefreshTime = -1L;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        rootView = inflater.inflate(2131558820, container, false);
        binding = FragTextmatchMainBinding.bind(rootView);
        View view = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    /**
     * A fresh WallViewHelper is built for each created view. Every tap handler ends in a
     * DoubleClickUtil check, so rapid repeat taps are dropped.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWallHelper();
        binding.startMatchView.setOnClickListener(this::onWallClicked);
        binding.rewardAdEntrance.setOnClickListener(v -> onRewardAdClicked(v));
        binding.filterButton.setOnClickListener(v -> onSkipClicked(v));
        binding.refreshButton.setOnClickListener(v -> onRefreshClicked(v));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Fails unless bindPresenter has already run, since presenter is only assigned there.
        presenter.onCreate();
        AdMaxConfigHelper.getInstance().getLiveData().observe(this, new Observer<AdMaxConfig>() {
            @Override
            public void onChanged(AdMaxConfig adMaxConfig) {
                // Guards against a config change delivered while no view binding exists.
                if (binding == null) {
                    return;
                }
                binding.rewardAdEntrance.setVisibility(adMaxConfig.enableFreeCoinsRewardAdEntrance() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        presenter.onStart();
        // The no-network view is only shown here; showWall hides it again once the wall appears.
        if (!NetworkUtil.isConnected()) {
            binding.noNetworkView.setVisibility(View.VISIBLE);
        }
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // Clears the flag that onSaveInstanceState sets, so hasSavedState reports false again once
        // the fragment is back in front.
        instanceStateSaved = false;
        fragmentHelper.resumeSubFragments();
        dialogHelper.onResume();
        presenter.onResume();
        // The fetch may answer later; until it does, user keeps its previous value, which is null
        // on the first resume.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                TextMatchMainFragment.this.user = user;
            }
        });
        if (wallView != null) {
            wallView.resetAdapter();
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter is told first, while the field is still set; the helpers and presenter are
        // then nulled, so later callbacks that test them become no-ops.
        presenter.onDestroy();
        if (wallView != null) {
            wallView.cancelCountdown();
        }
        fragmentHelper.release();
        fragmentHelper = null;
        dialogHelper = null;
        presenter = null;
        activity = null;
        // The isRegistered check keeps unregister from running for a subscriber that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        instanceStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Consumes the back press only while a match runs, restarting it through retryRefresh. It
     * returns false when idle or after onDestroy has cleared the presenter.
     */
    public boolean handleBackPress() {
        if (presenter == null) {
            return false;
        }
        if (presenter.isMatching()) {
            retryRefresh();
            return true;
        }
        return false;
    }

    public void onWallClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        retryRefresh();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Re-reads the remaining count on each event. A positive count updates the text, but the
     * container is only made visible while matching. For example, with 3 left and no match
     * running, the text becomes "3" and the container keeps its current visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTextMatchLimit(TextMatchLimitEvent event) {
        if (binding == null) {
            return;
        }
        int limit = TextMatchLimitHelper.getInstance().getRemainingTimes();
        if (limit <= 0) {
            binding.limitContainer.setVisibility(View.GONE);
        } else {
            if (presenter.isMatching()) {
                binding.limitContainer.setVisibility(View.VISIBLE);
            }
            binding.limitCountText.setText(String.valueOf(limit));
        }
    }

    private void initWallHelper() {
        wallViewHelper = new WallViewHelper(new WallPresenter(), getActivity());
        wallViewHelper.setMainFragment(this);
        wallViewHelper.setMainView(this);
    }

    /**
     * Creates the helpers from the same presenter, plus the Handler that startMatching posts to.
     * Without this call, onCreate and onResume fail on the null fields.
     */
    public void bindPresenter(TextMatchContract.Presenter presenter) {
        this.presenter = presenter;
        dialogHelper = new TextMatchDialogHelper(presenter, this);
        fragmentHelper = new TextMatchFragmentHelper(this.presenter, this);
        handler = new Handler();
    }

    /**
     * Runs 200 ms after startMatching. The fragment may have lost its view or been destroyed in
     * that gap, hence the checks before the presenter is reactivated and the start view slides
     * out.
     */
    private void resumeMatching() {
        if(getView() == null || dialogHelper == null || presenter == null) {
            return;
        }
        presenter.setActive(true);
        DiscoverAnimationHelper.getInstance().slideOutAndHideViews(0, 0, binding.startMatchView);
    }

    @Override
    public void onPageShown() {
        super.onPageShown();
        pageActive = true;
        presenter.onEnterPage();
        presenter.resume();
        StatisticUtils.event("DISCOVER_MODULE_ENTER").addParam("action", "click_guide").send();
        InterstitialADHelper.getInstance().checkCommonSceneShow("profile_list");
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();
        pageActive = false;
        presenter.pause();
    }

    /**
     * Updates the host bar without showing it, keeps the screen on during the match, and defers
     * the rest to resumeMatching.
     */
    private void startMatching() {
        if (presenter == null) {
            return;
        }
        updateHostView(false, true, 0);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler.postDelayed(() -> resumeMatching(), 200);
    }

    public void startVideoCall(OldMatchUser user) {
        ActivityUtil.startVideoCall(getActivity(), user, null);
    }

    public void dismissWaitingDialog(boolean skipVideoCall) {
        dialogHelper.getProgressDialog().dismiss();
    }

    @Override
    public void onStartMatch(boolean startMatch) {
        // On a hidden page, matching starts only when the caller passes startMatch true.
        if (pageActive || startMatch) {
            startMatching();
        }
    }

    @Override
    public void onRefreshRequested() {
        hideMatchedUser();
    }

    @Override
    public void updateOptionView(OldUser needToUpdateUser, TextMatchOption gender) {
        hideMatchedUser();
    }

    @Override
    public void refreshOptionView(TextMatchOption option, OldUser user) {
    }

    /**
     * Shows the wall container without calling showWall, so a wall that was never created stays
     * absent.
     */
    @Override
    public void onMatchCanceled(OldUser oldUser, AppConfigInformation appConfigInformation) {
        hideWaitingView();
        setLoadingVisible(true, false);
    }

    @Override
    public void updateMatchingView(boolean fromMatch, boolean fromCache, OldUser oldUser, AppConfigInformation appConfigInformation) {
        showLoadedContent(fromCache, oldUser, appConfigInformation);
    }

    @Override
    public void onMatchOptionLoaded(OldUser oldUser, AppConfigInformation appConfigInformation, TextMatchOption preMatchOption) {
        showMatchOption(oldUser, appConfigInformation, preMatchOption);
    }

    /**
     * With showWall false the view is left as it is.
     */
    @Override
    public void showMatchEnterView(boolean showWall, @Nullable OldUser oldUser, AppConfigInformation appConfigInformation) {
        if (showWall) {
            setLoadingVisible(true, true);
        }
    }

    @Override
    public void resetState() {
        dismissLoading();
    }

    @Override
    public void showConfigDownloadSuccess(AppConfigInformation appConfigInformation, OldUser oldUser, TextMatchOption textMatchOption) {
        showMatchLoading(oldUser, appConfigInformation, textMatchOption);
    }

    @Override
    public boolean isPageActive() {
        return pageActive;
    }

    /**
     * The gender page is filled with the user and current option, then added to the filter dialog
     * before it is shown, so the filter dialog shows the gender page inside it.
     */
    @Override
    public void showOptionDialog(OldUser me, TextMatchOption preMatchOption) {
        TextFilterDialog filterDialog = dialogHelper.getFilterDialog();
        TextGenderDialog genderDialog = dialogHelper.getGenderDialog();
        genderDialog.setUserAndOption(me, preMatchOption);
        filterDialog.addFragment(genderDialog);
        filterDialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void openStore(int userMoney, int fee) {
        ActivityUtil.openStore(getActivity(), AppConstant.EnterSource.free_end_text_match, userMoney, fee, "", StoreTip.common, "");
    }

    @Override
    public void onMatchFailed(TextMatchOption option, OldUser user, boolean isServerBusy) {
        // Banned users get no dialog at all.
        if (user.isBanned()) {
            return;
        }
        if (isServerBusy) {
            TextMatchServerBusyNewDialog dialog = dialogHelper.getServerBusyNewDialog();
            dialog.bind(presenter, option);
            // Each action tests presenter, because the dialog can outlive onDestroy, which nulls
            // it. Going to video cancels the match before navigating.
            dialog.setListener(new TextMatchServerBusyNewDialog.Listener() {
                @Override
                public void onChangeOption() {
                    if (presenter != null) {
                        presenter.openFilter();
                    }
                }

                @Override
                public void onGoToVideo() {
                    if (presenter != null) {
                        presenter.cancelMatch();
                        navigateTo("GO_TO_VIDEO");
                    }
                }

                @Override
                public void onRetry() {
                    if (presenter != null) {
                        presenter.requestMatch();
                    }
                }
            });
            dialog.showDialog(getChildFragmentManager());
        } else {
            dialogHelper.getServerBusyDialog().showDialog(getChildFragmentManager());
        }
    }

    @Override
    public void showWaitingView() {
        // The progress dialog is not stacked over an open filter dialog.
        if (dialogHelper.getFilterDialog().isShowing()) {
            return;
        }
        dialogHelper.getProgressDialog().showDialog(getChildFragmentManager());
    }

    @Override
    public void onMatched(OldMatchUser opponent) {
        getTextMatchFragment().showBehalfAnchorUser(opponent);
    }

    /**
     * setLoadingVisible(false, false) runs here and again inside showMatchLoading; both leave the
     * start view visible and the wall hidden. The limit badge shows the remaining count when it is
     * positive and is hidden at zero or below.
     */
    @Override
    public void showMatchOption(OldUser user, AppConfigInformation appConfigInformation, TextMatchOption preMatchOption) {
        setLoadingVisible(false, false);
        showMatchLoading(user, appConfigInformation, preMatchOption);

        updateHostView(false, false, 0);

        int limit = TextMatchLimitHelper.getInstance().getRemainingTimes();
        if (limit <= 0) {
            binding.limitContainer.setVisibility(View.GONE);
        } else {
            binding.limitContainer.setVisibility(View.VISIBLE);
            binding.limitCountText.setText(String.valueOf(limit));
        }

        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The balance comes from the cached user, so callers must ensure user is non-null, as
     * refreshNoCoins does.
     */
    private void openStoreForMoney(int money, int fee) {
        ActivityUtil.startStoreFragmentRecharge(this, AppConstant.EnterSource.empty, user.getMoney(), fee, "", StoreTip.common, true);
    }

    public void skipCurrent() {
        if (!DoubleClickUtil.isDoubleClick()) {
            if (presenter != null) {
                presenter.openFilter();
            }
        }
    }

    /**
     * The filter button gets one drawable only for a worldwide option that neither spends gems on
     * gender nor is enabled; every other option gets the second drawable.
     */
    private void updateBackground(TextMatchOption preMatchOption) {
        if(preMatchOption == null || binding == null) {
            return;
        }
        if(preMatchOption.isWorldWide() && !preMatchOption.isSpendGemsGender() && !preMatchOption.isEnable()) {
            binding.filterButton.setBackground(ResourceUtil.getDrawable(2131232011));
        } else {
            binding.filterButton.setBackground(ResourceUtil.getDrawable(2131232012));
        }
    }

    /**
     * Clears the per-user CLICK_REFRESH flag (for uid 42 the key is "CLICK_REFRESH42"), posts
     * TextRedDotEvent, then goes through the same paid-refresh path as onRefreshRequested.
     */
    public void refreshCards() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        SharedPrefUtils.getInstance().putBoolean("CLICK_REFRESH" + CurrentUserHelper.getInstance().getCurrentUid(), false);
        EventBus.getDefault().post(new TextRedDotEvent());
        hideMatchedUser();
    }

    public void showRewardAd() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        RewardAdHelper.getInstance().requestRewardAd("profile_list_fixed_position");
    }

    /**
     * Called by LikeRequestCallback when a like request fails; does nothing while the wall view
     * has not been created.
     */
    final void updateLikeStatus(UserInfo userInfo, boolean isSuperLike) {
        if (wallView != null) {
            wallView.updateUserSelected(userInfo, isSuperLike);
        }
    }

    @Override
    public void onCancelKeep() {
        // The keep action is added to the presenter's shared parameter map before the cancel event
        // is sent.
        Map<String, String> params = presenter.getCommonParams();
        params.put("action", "keep");
        StatisticUtils.event("TEXT_MATCH_REQUEST_CANCEL").addParams(params).send();
    }

    @Override
    public void refreshContent() {
        Map<String, String> params = presenter.getCommonParams();
        params.put("action", "retry");
        params.put("type", "false");
        StatisticUtils.event("TEXT_MATCH_REQUEST_TIME_OUT_PAGE").addParams(params).send();
    }

    @Override
    public void showErrorMessage(String param) {
        // The match is cancelled for every param value; only "cancel" and "timeout" also send a
        // statistic.
        Map<String, String> params = presenter.getCommonParams();
        if ("cancel".equals(param)) {
            params.put("action", "quit");
            StatisticUtils.event("TEXT_MATCH_REQUEST_CANCEL").addParams(params).send();
        } else if ("timeout".equals(param)) {
            params.put("action", "close");
            params.put("type", "false");
            StatisticUtils.event("TEXT_MATCH_REQUEST_TIME_OUT_PAGE").addParams(params).send();
        }
        presenter.cancelMatch();
    }

    @Override
    public void pause() {

    }

    @Override
    public void hideWaitingView() {

    }

    /**
     * The filter dialog (with the gender page inside it) closes; a chosen option is applied
     * after.
     */
    @Override
    public void dismissDialog() {
        if (dialogHelper == null) {
            return;
        }
        dialogHelper.getFilterDialog().dismiss();
    }

    /**
     * A failed option save puts the start view back as the match state says: hidden while a
     * match runs, shown otherwise.
     */
    @Override
    public void showPauseState(boolean inMatch, boolean paused) {
        if (binding == null) {
            return;
        }
        binding.startMatchView.setVisibility(inMatch || paused ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showMissionRewardFlow(AppConstant.MissionRewardEnterSource enterSource) {
        ActivityUtil.startMissionReward(getHostActivity(), enterSource);
    }

    /**
     * Refresh rules are checked in order: free time first, then limit mode, then a paid refresh.
     * Only the paid case can block the refresh. For example, with fee 50 and a balance of 30, the
     * bottom loader is hidden, the store tip opens and no page loads. With no price, or while user
     * is still null, the next page loads regardless.
     */
    @Override
    public void hideMatchedUser() {
        WallRefreshPrice price = WallLimitHelper.getInstance().getRefreshPrice2();
        int fromEventType;
        if (WallFreeTimeHelper.getInstance().hasFreeTime()) {
            fromEventType = 2;
        } else if (WallLimitHelper.getInstance().isLimitMode()) {
            fromEventType = 3;
        } else {
            fromEventType = 4;
            if (price != null) {
                int fee = price.getFee();
                if (user != null && user.getMoney() < fee) {
                    if (wallView != null) {
                        wallView.hideBottomLoading();
                    }
                    showStoreTip(StoreTip.common, AppConstant.EnterSource.refresh_hiplus.getTag(), user.getMoney(), fee, "");
                    return;
                }
            }
        }
        if (wallView != null) {
            wallView.loadNextPage(1);
        }
    }

    /**
     * In limit mode, free times are added to both counts: total 5, left 2 and 1 free time display
     * as "(3/6)". If either sum is zero, priceText keeps its earlier text and visibility. With a
     * price, fee 30 and original 50 show "30" next to a struck-through "(50)"; equal values hide
     * the original. A fee of 0 leaves priceText untouched.
     */
    private void refreshPriceLabels() {
        WallRefreshPrice price = WallLimitHelper.getInstance().getRefreshPrice2();
        if (WallLimitHelper.getInstance().isLimitMode()) {
            int total = WallLimitHelper.getInstance().getTotalTimes();
            int left = WallLimitHelper.getInstance().getRemainingTimes();
            int freeTimes = WallFreeTimeHelper.getInstance().getFreeTimes();
            total += freeTimes;
            left += freeTimes;
            if (total != 0 && left != 0) {
                binding.priceText.setText("(" + left + "/" + total + ")");
                binding.priceText.setVisibility(View.VISIBLE);
            }
            binding.freeTimesView.setVisibility(View.VISIBLE);
            binding.originalPriceText.setVisibility(View.GONE);
            binding.coinIcon.setVisibility(View.GONE);
        } else if (price != null) {
            int value = price.getFee();
            int original = price.getOriginal();
            binding.coinIcon.setVisibility(View.VISIBLE);
            if (value > 0) {
                binding.priceText.setText(String.valueOf(value));
                binding.priceText.setVisibility(View.VISIBLE);
            }
            if (value == original) {
                binding.originalPriceText.setVisibility(View.GONE);
            } else {
                binding.originalPriceText.setText("(" + original + ")");
                TextViewKtxKt.setStrikeThrough(binding.originalPriceText, true);
                binding.originalPriceText.setVisibility(View.VISIBLE);
            }
            binding.freeTimesView.setVisibility(View.GONE);
        } else {
            binding.priceText.setVisibility(View.GONE);
            binding.freeTimesView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseWallItemEvent(CloseWallItemEvent event) {
        // Returns unless isStoreTipShowing is true; only then is the interstitial check made.
        if (!isStoreTipShowing()) {
            return;
        }
        InterstitialADHelper.getInstance().checkCommonSceneShow("profile_list");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWallBottomRefreshView(WallBottomRefreshViewEvent event) {
        // Ignored while hidden; the labels are refreshed again when onWallRefreshed or
        // showMatchedDetailView runs.
        if(!isVisible()) {
            return;
        }
        refreshPriceLabels();
        if (wallView != null) {
            wallView.stopCountdown();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshTimeEnd(WallLimitTimesEvent event) {
        if(!isVisible()) {
            return;
        }
        refreshPriceLabels();
        if (wallView != null) {
            wallView.stopCountdown();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWallItemReportEvent(WallItemReportEvent event) {
        // Removes the reported card from the wall by its id, but only while this fragment is
        // visible.
        if(event == null) {
            return;
        }
        if(!isVisible()) {
            return;
        }
        reportWallItem(event.getItemId());
    }

    private void reportWallItem(long itemId) {
        if (wallView != null) {
            wallView.removeUser(itemId);
        }
    }

    @Override
    public void showStoreTip(StoreTip storeTip, String tag, int myMoney, int needCount, String title) {
        // Opened for a result on this fragment, with the caller's tag, balance, needed amount and
        // title.
        ActivityUtil.startStoreForResult(this, tag, myMoney, needCount, title, storeTip);
    }

    /**
     * Logs the chosen gender option, closes the progress dialog and restyles the filter button to
     * match the new option.
     */
    @Override
    public void showOptionUpdateView(TextMatchOption preMatchOption, OldUser oldUser, boolean needToUpdateUser) {
        StatisticUtils.event("TEXT_MATCH_GENDER_OPTION_CLICK").addParam("gender_option", EventParamUtil.getGenderOption(preMatchOption)).send();
        dialogHelper.getProgressDialog().dismiss();
        updateBackground(preMatchOption);
    }

    public void onCancelMatch() {
        presenter.cancelMatch();
    }

    @Override
    public void onUserUpdated(OldUser oldUser) {

    }

    /**
     * The loading page is dismissed even when dialogHelper is null after onDestroy, but the store
     * opens only while the helper exists. The balance passed is 0 if user has not been fetched
     * yet.
     */
    public void showLimitDialog() {
        dismissLoading();
        if (dialogHelper == null) {
            return;
        }
        // The free text matches are used up: the store opens on its free-end entrance.
        openStore(user != null ? user.getMoney() : 0, 0);
    }

    @Override
    public void checkTextMatchBan(OldUser oldUser, AppConfigInformation appConfigInformation) {
        // The per-user HAS_SHOW_TEXT_BAN flag is only read here. The ban dialog appears while that
        // flag is false and dialogHelper still exists.
        if (oldUser.isTextMatchBan()) {
            boolean hasShownBan = SharedPrefUtils.getInstance().getBoolean("HAS_SHOW_TEXT_BAN" + CurrentUserHelper.getInstance().getCurrentUid());
            if (dialogHelper != null && !hasShownBan) {
                dialogHelper.getBanDialog().showDialog(getChildFragmentManager());
            }
        }
    }

    /**
     * getTextMatchFragment is only touched after isStoreTipShowing has confirmed it is non-null.
     */
    private void updateHostView(boolean show, boolean animate, long duration) {
        if (isStoreTipShowing()) {
            getTextMatchFragment().updateTopBar(show, animate, duration);
        }
    }

    private void hideWall() {
        if (wallView != null) {
            wallView.hide();
        }
    }

    /**
     * On first use, takes the wall from the helper and registers this fragment as its refresh
     * listener once. Later calls just show it and hide the no-network view.
     */
    private void showWall() {
        if (wallViewHelper == null) {
            return;
        }
        if (wallView == null) {
            wallView = wallViewHelper.getWallView();
            wallView.setRefreshListener(this);
        }
        wallView.show();
        binding.noNetworkView.setVisibility(View.GONE);
    }

    /**
     * Opens the chat page for the card's match-user uid and reports the outcome through
     * resultCallback.
     */
    final void queryUserRelation(UserInfo userInfo, final ResultCallback resultCallback) {
        UserRelationUtils.Companion.goChatMessagesPage(userInfo.convertMatchUser().getUid(), resultCallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEntrance(WallRefreshEntranceEvent event) {
        if(!isVisible()) {
            return;
        }
        if (event != null) {
            binding.filterButton.setVisibility(event.getEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNoCoins(RefreshNoCoinsEvent event) {
        WallRefreshPrice price = WallLimitHelper.getInstance().getRefreshPrice2();
        if (user != null && price != null) {
            openStoreForMoney(user.getMoney(), price.getFee());
        }
    }

    /**
     * A wall that just became visible refreshes its labels and stops the countdown. When data was
     * requested, a toast is shown and the per-user refresh counters are updated.
     */
    @Override
    public void onWallRefreshed(boolean justVisible, boolean needRequestData) {
        if (justVisible) {
            refreshPriceLabels();
            if (wallView != null) {
                wallView.stopCountdown();
            }
            if(needRequestData) {
                ToastUtils.showShort(ResourceUtil.getString(2132017857));
                // Counts wall refreshes per day for users without HiPlus or free limit
                if (user != null && !user.getIsHiPlus() && !WallLimitHelper.getInstance().isLimitMode()) {
                    long uid = CurrentUserHelper.getInstance().getCurrentUid();
                    // Both counters and the stored day are keyed by uid, so each account on the
                    // device keeps its own counts.
                    int times = SharedPrefUtils.getInstance().getIntWithDefault("WALL_REFRESH_TIMES" + uid, 0);
                    int dailyTimes = SharedPrefUtils.getInstance().getIntWithDefault("REFRESH_TIMES_" + uid, 0);
                    String day = SharedPrefUtils.getInstance().getString("WALL_LOAD_DAY" + uid, "");
                    // If the stored day is today, both counters grow by one: 3 becomes 4.
                    // Otherwise the current time is stored as the new day and both counters
                    // restart at 0.
                    if (DiscoverSwipePresent.isToday(day)) {
                        times++;
                        dailyTimes++;
                    } else {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                        String dataStr = df.format(new Date());
                        SharedPrefUtils.getInstance().putString("WALL_LOAD_DAY" + uid, dataStr);
                        times = 0;
                        dailyTimes = 0;
                    }
                    SharedPrefUtils.getInstance().putInt("WALL_REFRESH_TIMES" + uid, times);
                    SharedPrefUtils.getInstance().putInt("REFRESH_TIMES_" + uid, dailyTimes);
                }
            }
        } else {
            // A wall that is not just visible hides its price text.
            binding.priceText.setVisibility(View.GONE);
        }
    }

    /**
     * Content loaded from cache slides the start view and limit badge out; fresh content hides
     * them at once. The wall is then shown, and the host bar animates over 400 ms only in the
     * cached case.
     */
    private void showLoadedContent(boolean fromCache, OldUser oldUser, AppConfigInformation appConfigInformation) {
        fragmentHelper.getLoadingFragment().hideFragment();
        fragmentHelper.pauseSubFragments();
        if (fromCache) {
            DiscoverAnimationHelper.getInstance().slideOutAndHideViews(0, 0, binding.startMatchView, binding.limitContainer);
        } else {
            binding.startMatchView.setVisibility(View.GONE);
            binding.limitContainer.setVisibility(View.GONE);
        }
        onHidden();
        setLoadingVisible(true, true);
        updateHostView(true, fromCache, 400);
    }

    private void onHidden() {
    }

    /**
     * The loading page goes away; the wall or the start view takes its place.
     */
    private void dismissLoading() {
        if (fragmentHelper != null) {
            fragmentHelper.getLoadingFragment().hideFragment();
        }
    }

    /**
     * Despite its name, this switches between the wall and the start view. visible shows the wall
     * container, hides the start view and sets the wall background, creating the wall only if
     * showWall is true. The other branch reverses all three and hides the wall.
     */
    private void setLoadingVisible(boolean visible, boolean showWall) {
        if (visible) {
            binding.startMatchView.setVisibility(View.GONE);
            binding.wallContainer.setVisibility(View.VISIBLE);
            if (showWall) {
                showWall();
            }
            rootView.setBackgroundColor(ResourceUtil.getColor(2131100875));
        } else {
            binding.startMatchView.setVisibility(View.VISIBLE);
            binding.wallContainer.setVisibility(View.GONE);
            hideWall();
            rootView.setBackgroundColor(ResourceUtil.getColor(2131099986));
        }
    }

    private void showMatchLoading(OldUser oldUser, AppConfigInformation appConfigInformation, TextMatchOption preMatchOption) {
        binding.startMatchView.setVisibility(View.VISIBLE);
        setLoadingVisible(false, false);
        // Without both the user and the config, only the start view is shown and the loading page
        // is not touched.
        if (oldUser == null || appConfigInformation == null) {
            return;
        }
        TextMatchLoadingFragment fragment = fragmentHelper.getLoadingFragment();
        fragment.setTipConfig(appConfigInformation);
        fragment.showFragment();
    }

    /**
     * False once onDestroy has cleared the presenter.
     */
    public boolean hasActivePresenter() {
        return presenter != null && presenter.isMatching();
    }

    /**
     * Searches the inflated root view, so the root must exist, which it does only after
     * onCreateView.
     */
    @Override
    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * The activity dialog is shown before the presenter check, so it still appears after onDestroy
     * even though no match starts.
     */
    private void retryRefresh() {
        showActivityDialog();
        if (presenter == null) {
            return;
        }
        presenter.startMatching();
    }

    private void onRewardAdClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        showRewardAd();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSkipClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        skipCurrent();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onRefreshClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        refreshCards();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Does nothing when the host activity is invalid. Otherwise the card's match user is tagged
     * with source "cardwall" before the video call starts.
     */
    @Override
    public void onCardClicked(UserInfo userInfo) {
        if (ActivityUtil.isActivityInvalid(getHostActivity())) {
            return;
        }
        OldMatchUser user = userInfo.convertMatchUser();
        user.setVideoCallSource("cardwall");
        ActivityUtil.startVideoCall(getHostActivity(), user, null);
    }

    /**
     * Clears the loading page, shows the start view instead of the wall and restyles the filter
     * button for the option.
     */
    @Override
    public void showIdleState(OldUser oldUser, TextMatchOption option, AppConfigInformation appConfigInformation) {
        dismissLoading();
        setLoadingVisible(false, false);
        updateBackground(option);
    }

    /**
     * Refreshes the price labels and stops the wall countdown, as the refresh events do, then
     * restyles the filter button.
     */
    @Override
    public void showMatchedDetailView(OldUser me, TextMatchOption option, AppConfigInformation appConfigInformation) {
        refreshPriceLabels();
        if (this.wallView != null) {
            this.wallView.stopCountdown();
        }
        updateBackground(option);
    }

    public void setHostActivity(BaseAgoraActivity baseActivity) {
        activity = baseActivity;
    }

    public BaseAgoraActivity getHostActivity() {
        return activity;
    }

    /**
     * Reports the flag set in onSaveInstanceState and cleared in onResume.
     */
    @Override
    public boolean hasSavedState() {
        return instanceStateSaved;
    }

    /**
     * A like on a wall card goes to the server; LikeRequestCallback applies the answer to the
     * card. A like that makes a match also offers the new-friend dialog (NewFriendDialogUserCallback).
     * An unlike sends nothing.
     */
    @Override
    public void onLikeStatusChanged(UserInfo userInfo, boolean isLike, boolean isMatch) {
        // With an empty token nothing is sent either.
        if (!isLike || TextUtils.isEmpty(CurrentUserHelper.getInstance().getToken())) {
            return;
        }
        // The new-friend dialog is requested before the like is enqueued. The two run
        // independently, so the dialog can appear even if the request later fails.
        if (isMatch) {
            CurrentUserHelper.getInstance().get(new NewFriendDialogUserCallback(this, userInfo));
        }
        LikeRequest request = new LikeRequest(userInfo.getId(), CurrentUserHelper.getInstance().getToken());
        ApiEndpointClient.getService().wallLike(request).enqueue(new LikeRequestCallback(userInfo, this));
    }

    /**
     * The wall reports a super like through onUserSkipped: it is sent as a like.
     */
    @Override
    public void onUserSkipped(UserInfo userInfo) {
        onLikeStatusChanged(userInfo, true, false);
    }

    /**
     * Logs the click, then shows the filter statement dialog from dialogHelper.
     */
    public void showDisclaimer() {
        StatisticUtils.event("HI_DISCLAIMER_CLICK").send();
        dialogHelper.getFilterStatementDialog().showDialog(getChildFragmentManager());
    }

    /**
     * Opens the chat page by the card's id, with "recommand" as the source.
     */
    public void onAddFriendClick(final UserInfo userInfo) {
        UserRelationUtils.Companion.launchChatMessagesPageForUid(userInfo.getId(), "recommand");
    }

    /**
     * True only when the text-match fragment exists and reports that it is showing; updateHostView
     * and onCloseWallItemEvent depend on this check.
     */
    @Override
    public boolean isStoreTipShowing() {
        return getTextMatchFragment() != null && getTextMatchFragment().isShowing();
    }

    /**
     * Uses the activity set through setHostActivity and does nothing while that activity is
     * invalid.
     */
    public void navigateTo(String url) {
        if(ActivityUtil.isActivityInvalid(activity)) {
            return;
        }
        ActivityUtil.navigate(activity, url, true);
    }
}
