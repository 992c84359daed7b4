/*
 * Drives the settings screen: onCreate inflates the view binding, creates a SettingPresenter and
 * wires each row to a click handler, while the presenter pushes data back through the
 * SettingContract.View methods (help-center link, cache size, account rows, feedback result). The
 * presenter is started and stopped with the activity, so the user, cache size and app config are
 * loaded again on every onStart. Every row handler is bracketed by instrumentation enter and exit
 * calls and skips its work when DoubleClickUtil reports a repeated tap. VIP status and EU traffic
 * are fetched asynchronously and only change row visibility when they return.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.modules.ads.AdsPlatformManager;
import com.quasaza.chacha.app.modules.block.BlockSuccessDialog;
import com.quasaza.chacha.app.mvp.blocklist.BlockListActivity;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.invitefriend.InviteFriendsWithoutUserNameActivity;
import com.quasaza.chacha.app.mvp.language.LanguageSetActivity;
import com.quasaza.chacha.app.mvp.matchpreferences.MatchPreferencesActivity;
import com.quasaza.chacha.app.mvp.me.ReviewUsDialog;
import com.quasaza.chacha.app.mvp.profilecontrol.ProfileControlActivity;
import com.quasaza.chacha.app.mvp.vipstore.VIPHelper;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.CacheUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.databinding.ActSettingBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class SettingActivity extends BaseTwoPInviteActivity implements SettingContract.View {
    private static final Logger logger33 = LoggerFactory.getLogger(SettingActivity.class);
    /**
     * Created in onCreate and set to null in onDestroy; several callbacks below check it for null
     * before use, because a dialog can report back after the activity is destroyed.
     */
    SettingContract.Presenter presenter;
    /**
     * Null until the presenter delivers the app config; while it is null or empty the help-center
     * row is hidden and a tap on it opens nothing.
     */
    private String helpCenterUrl;
    /**
     * Set in onCreate before anything else touches the views; setCacheSize returns early if it is
     * still null.
     */
    private ActSettingBinding binding;

    /**
     * Listener shared by every ReviewUsDialog opened from this screen. Feedback text goes to the
     * presenter, if any, which drops it if no user has been loaded yet.
     */
    private ReviewUsDialog.Listener reviewUsListener = new ReviewUsDialog.Listener() {
        // A positive rating sends the user to the upgrade path instead of the feedback path; only
        // onSubmit reaches the presenter.
        @Override
        public void onGood() {
            ActivityUtil.startUpgrade(SettingActivity.this);
        }

        @Override
        public void onSubmit(String text) {
            if (presenter != null) {
                presenter.sendFeedback(text);
            }
        }
    };

    /**
     * The back arrow in the title bar behaves exactly like the system back key.
     */
    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener.SimpleListener() {
        @Override
        public void onLeftClick() {
            SettingActivity.this.onBackPressed();
        }
    };

    /**
     * Listener for LogOutDialog. Logging out is tied to the dialog's confirm button; its cancel
     * button and a tap outside leave the user signed in.
     */
    private NewStyleBaseConfirmDialog.Listener logOutListener =
            new NewStyleBaseConfirmDialog.Listener() {
                @Override
                public boolean onConfirm() {
                    presenter.logOut();
                    return true;
                }

                @Override
                public void onCancel() {
                }
            };

    /**
     * The match-preferences row and its divider are switched together so a divider is never left
     * without its row.
     */
    @Override
    public void setAccountEntriesVisible(boolean visible) {
        binding.matchPreferencesItem.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.matchPreferencesDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by the presenter after the server accepts submitted feedback; the dialog is shown
     * with the block-success message text.
     */
    @Override
    public void showBlockSuccessDialog() {
        BlockSuccessDialog dialog = new BlockSuccessDialog();
        dialog.setMessage(ResourceUtil.getString(R.string.block_success));
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * The debug row is shown and wired only in debug builds; in release builds it is hidden and
     * gets no click listener at all.
     */
    public void setupDebugEntry() {
        View v = findViewCompat(R.id.setting_debug_test);
        if (BuildConfig.DEBUG) {
            v.setVisibility(View.VISIBLE);
            v.setOnClickListener(this::openDebugTest);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    private void openDebugTest(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        startActivity(new Intent(this, DebugTestActivity.class));
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Pattern shared by all row handlers: the instrumentation enter/exit pair always runs, and the
     * navigation is skipped when DoubleClickUtil flags the tap as a repeat, so a fast double tap
     * does not open the same screen twice.
     */
    private void onAccountClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!DoubleClickUtil.isDoubleClick()) {
            ActivityUtil.startSettingAccount(this);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onNotificationClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!DoubleClickUtil.isDoubleClick()) {
            ActivityUtil.startSettingTextMatch(this);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The first-show flag is cleared and the red dot hidden on every accepted tap, even when no
     * help-center URL is set and nothing is opened.
     */
    private void onHelpCenterClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!DoubleClickUtil.isDoubleClick()) {
            if (!TextUtils.isEmpty(helpCenterUrl)) {
                openUrl(helpCenterUrl);
            }
            SharedPrefUtils.getInstance().putBoolean("IS_FIRST_SHOW_HELP_CENTER_IN_SETTING", false);
            binding.helpCenterRedDot.setVisibility(View.GONE);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBlockListClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!DoubleClickUtil.isDoubleClick()) {
            // The analytics event is tracked before navigating, so it is recorded even if the
            // screen is not started.
            StatisticUtils.create("BLOCK_LIST_CLICK").track();
            ActivityUtil.startActivityIfAlive(this, BlockListActivity.class);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Clearing happens only when the user confirms; cancelling or tapping outside the dialog
     * dismisses it and leaves the cache untouched.
     */
    private void onClearCacheClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!DoubleClickUtil.isDoubleClick()) {
            NewStyleBaseConfirmDialog dialog = new NewStyleBaseConfirmDialog();
            dialog.setCanceledOnTouchOutside(true);
            dialog.setTexts(0, R.string.setting_clear_cache_warning, 0, 2132018943, R.string.tabs_clear);
            dialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                @Override
                public boolean onConfirm() {
                    CacheUtil.getInstance().clearCache();
                    ToastUtils.showToast(R.string.setting_clear_cache_success);
                    // The label is set to a fixed zero value instead of being measured again; the
                    // real size is only fetched on the next onStart.
                    setCacheSize("0Byte");
                    return true;
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.showDialog(getSupportFragmentManager());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The user's choice is forwarded to the presenter; if the activity was already destroyed the
     * presenter is null and the choice is dropped.
     */
    private void onAdSettingClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!DoubleClickUtil.isDoubleClick()) {
            AdSettingDialog dialog = new AdSettingDialog();
            dialog.setListener(new AdSettingDialog.Listener() {
                @Override
                public void onAgreementChoice(boolean hasAgree) {
                    if (SettingActivity.this.presenter != null) {
                        SettingActivity.this.presenter.setPersonalizedAds(hasAgree);
                    }
                }
            });
            dialog.showDialog(getSupportFragmentManager());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Opens the ad platform's privacy-options form; a successful result is ignored, and a failure
     * shows a retry toast unless the activity is finishing.
     */
    private void onAdsConsentClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!DoubleClickUtil.isDoubleClick()) {
            AdsPlatformManager.getInstance().showPrivacyOptionsForm(this, new BaseGetObjectCallback<Boolean>() {
                @Override
                public void onFetched(Boolean hasConsent) {
                }

                @Override
                public void onError(String errorCode) {
                    if (isFinishing()) {
                        return;
                    }
                    ToastUtils.showToast(com.ironsource.sdk.mediation.R.string.tt_video_retry_des_txt);
                }
            });
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onPrivacyClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!DoubleClickUtil.isDoubleClick()) {
            ActivityUtil.startSettingNotifications(this);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onLanguageClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!DoubleClickUtil.isDoubleClick()) {
            ActivityUtil.startActivityIfAlive(this, LanguageSetActivity.class);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onMatchPreferencesClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!DoubleClickUtil.isDoubleClick()) {
            ActivityUtil.startActivityIfAlive(this, MatchPreferencesActivity.class);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onProfileControlClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!DoubleClickUtil.isDoubleClick()) {
            ActivityUtil.startActivityIfAlive(this, ProfileControlActivity.class);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Every review dialog opened here shares reviewUsListener; the tag lets the fragment manager
     * find the shown dialog.
     */
    private void onReviewUsClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!DoubleClickUtil.isDoubleClick()) {
            ReviewUsDialog dialog = new ReviewUsDialog();
            dialog.setListener(reviewUsListener);
            dialog.show(getSupportFragmentManager(), "REVIEW_US_DIALOG_FRAGMENT");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The dialog itself does not log out; only logOutListener.onConfirm calls presenter.logOut.
     */
    private void onLogOutClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!DoubleClickUtil.isDoubleClick()) {
            LogOutDialog dialog = new LogOutDialog();
            dialog.setListener(logOutListener);
            dialog.show(getSupportFragmentManager(), "LOG_OUT_DIALOG_FRAGMENT");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onAboutClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!DoubleClickUtil.isDoubleClick()) {
            ActivityUtil.startAboutInfo(this);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Logs the entry event to both analytics pipelines with entrance "settings" before opening the
     * invite screen.
     */
    private void onInviteFriendsClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!DoubleClickUtil.isDoubleClick()) {
            AnalyticsUtil.getInstance().logEventWithParam("FREE_GEMS_ENTER", "entrance", "settings");
            DwhAnalyticUtil.getInstance().logEventWith1Param("FREE_GEMS_ENTER", "entrance", "settings");
            ActivityUtil.startActivityIfAlive(this, InviteFriendsWithoutUserNameActivity.class);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The ads-consent row and its divider become visible only when the ad platform reports EU
     * traffic; on error they keep the visibility from the layout.
     */
    private void updateAdSettingVisibility() {
        AdsPlatformManager.getInstance().checkEuTraffic(this, new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onFetched(Boolean isEUTraffic) {
                logger33.debug("showADSetting isEU={}", isEUTraffic);
                binding.adsConsentItem.setVisibility(isEUTraffic ? View.VISIBLE : View.GONE);
                binding.adsConsentDivider.setVisibility(isEUTraffic ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String errorCode) {
            }
        });
    }

    /**
     * Touch events are handed to gesture instrumentation first, then the normal dispatch result is
     * returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        boolean handled = super.dispatchTouchEvent(ev);
        return handled;
    }

    /**
     * True between onSaveInstanceState and the next onResume, marking that the activity's state
     * has been saved.
     */
    private boolean instanceStateSaved2;

    /**
     * Stores the link for onHelpCenterClick, shows the red dot until the help-center row has been
     * tapped once (the preference defaults to true), and hides the row when the link is null or
     * empty.
     */
    @Override
    public void setHelpCenterUrl(String helpCenterLink) {
        SettingActivity.this.helpCenterUrl = helpCenterLink;
        boolean isFirst = SharedPrefUtils.getInstance().getBooleanWithDefault("IS_FIRST_SHOW_HELP_CENTER_IN_SETTING", true);
        this.binding.helpCenterRedDot.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        this.binding.helpCenterItem.setVisibility(TextUtils.isEmpty(helpCenterLink) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setCacheSize(String cache) {
        if (this.binding == null) {
            return;
        }
        this.binding.cacheSizeText.setText(cache);
    }

    /**
     * Order matters: the binding must exist before the presenter or any listener touches it, and
     * the presenter must exist before onStart calls presenter.onStart.
     */
    @Override
    protected void onCreate(Bundle state) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(state);

        binding = ActSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new SettingPresenter(this, this);
        presenter.onCreate();

        this.binding.titleView.setOnNavigationListener(navigationListener);
        this.binding.hiddenEntry.setVisibility(View.GONE);

        // Match preferences start visible; the presenter only ever switches them on again, never
        // off.
        setAccountEntriesVisible(true);

        setupDebugEntry();

        binding.versionText.setText(new StringBuilder().append("v").append("9.13.0").toString());

        binding.accountItem.setOnClickListener(this::onAccountClick);
        binding.notificationItem.setOnClickListener(this::onNotificationClick);
        binding.privacyItem.setOnClickListener(this::onPrivacyClick);
        binding.languageItem.setOnClickListener(this::onLanguageClick);
        binding.matchPreferencesItem.setOnClickListener(this::onMatchPreferencesClick);
        binding.profileControlItem.setOnClickListener(this::onProfileControlClick);
        binding.reviewUsItem.setOnClickListener(this::onReviewUsClick);
        binding.logOutItem.setOnClickListener(this::onLogOutClick);
        binding.aboutItem.setOnClickListener(this::onAboutClick);
        binding.inviteFriendsItem.setOnClickListener(this::onInviteFriendsClick);
        binding.helpCenterItem.setOnClickListener(this::onHelpCenterClick);
        binding.blockListItem.setOnClickListener(this::onBlockListClick);
        binding.clearCacheItem.setOnClickListener(this::onClearCacheClick);
        binding.adSettingItem.setOnClickListener(this::onAdSettingClick);
        binding.adsConsentItem.setOnClickListener(this::onAdsConsentClick);

        // The profile-control row appears only for VIP users on a production build; a null status
        // or an error leaves it as laid out.
        VIPHelper.getInstance().getVIPStatusInfo(new BaseGetObjectCallback<VIPStatusInfo>() {
            @Override
            public void onFetched(VIPStatusInfo vipStatusInfo) {
                if (vipStatusInfo != null) {
                    binding.profileControlItem.setVisibility(vipStatusInfo.isVipUser() && DeviceUtil.isProductionBuild() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(String errorCode) {
            }
        });

        // The page-enter event is tracked once per creation, not on every start.
        StatisticUtils.create("SETTING_PAGE_ENTER").track();

        updateAdSettingVisibility();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The presenter is told first so it drops its view, activity and user references; the listener
     * fields are then cleared, so a log-out dialog still open at this point has no listener.
     */
    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        presenter = null;
        navigationListener = null;
        logOutListener = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are recorded by instrumentation first; the superclass result is returned
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        boolean handled = super.onKeyDown(keyCode, event);
        return handled;
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        logger33.debug("onResume:");
        instanceStateSaved2 = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        logger33.debug("onSaveInstanceState");
        instanceStateSaved2 = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Each start reloads the current user, cache size and app config through the presenter.
     */
    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }

    @Override
    protected void onStop() {
        // Instrumentation records the stop before the presenter and the superclass are stopped.
        NBSAppInstrumentation.activityStop(this);
        presenter.onStop();
        super.onStop();
    }
}
