/*
 * Runs the main screen of the video-match tab. It renders the local camera preview, shows the idle
 * controls, switches between the matching, received and in-chat layouts, and opens the dialogs
 * around them. It is the view half of DiscoverContract, and its presenter decides what happens
 * next. Android lifecycle callbacks forward to the presenter and add and remove helper, ad-timer
 * and EventBus listeners in matching pairs. Presenter callbacks change views and the shared flags
 * (isSwitchedVideo, isBlurShown, isMediumRisk, isKeyboardShown, isViewVisible), and taps mostly
 * call back into the presenter. setPresenter must run before onCreate because it builds the
 * helpers and the Handler; onDestroy nulls them again, which is why so many methods check for null
 * first.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.apkfuns.commomlibrary.callback.ICallback;
import com.apkfuns.commomlibrary.data.ScreenShotBean;
import com.apkfuns.commomlibrary.faceu.camera.FUCameraView;
import com.apkfuns.commomlibrary.faceu.data.NowFilterItem;
import com.bumptech.glide.Glide;
import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AdMaxConfig;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppNoticeInformation;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.MatchRiskInfo;
import com.quasaza.chacha.app.data.MatchScore;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.SpecialEvent;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.data.parameter.EventTemplateParameter;
import com.quasaza.chacha.app.data.parameter.UserModeChangeParameter;
import com.quasaza.chacha.app.data.request.AppInfo;
import com.quasaza.chacha.app.data.response.AccountSwitchResponse;
import com.quasaza.chacha.app.data.response.BreakLimitProductsResponse;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.data.response.GetStoreListResponse;
import com.quasaza.chacha.app.event.BuyUnlimitedMatchProductSuccessEvent;
import com.quasaza.chacha.app.event.HomeBannerRefreshEvent;
import com.quasaza.chacha.app.event.OneLimitActivityCloseEvent;
import com.quasaza.chacha.app.event.UnlimitedRvcAdCompleteEvent;
import com.quasaza.chacha.app.event.VipUnbanEvent;
import com.quasaza.chacha.app.exts.TextViewKtxKt;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.AdMaxConfigHelper;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FestivalConditionHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.InAppNotificationHelper;
import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.helper.MatchBanBean;
import com.quasaza.chacha.app.helper.MatchBanHelper;
import com.quasaza.chacha.app.helper.MatchCommonParamHelper;
import com.quasaza.chacha.app.helper.RewardAdHelper;
import com.quasaza.chacha.app.helper.RoomOperationHelper;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.helper.UnlimitedMatchHelper;
import com.quasaza.chacha.app.helper.VcpExperimentGroupHelper;
import com.quasaza.chacha.app.modules.ads.dialog.UnlimitedRvcAdCompleteDialog;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.modules.block.BaseBlockDialog;
import com.quasaza.chacha.app.modules.block.BaseReportAndBlockDialog;
import com.quasaza.chacha.app.modules.carddiscover.present.DiscoverSwipePresent;
import com.quasaza.chacha.app.modules.report.BaseIMReportDialog;
import com.quasaza.chacha.app.modules.report.Item;
import com.quasaza.chacha.app.modules.report.Type;
import com.quasaza.chacha.app.modules.report.VideoMatchReportDialog;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.AgreementUpdateDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.AppNotificationDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.AutoAcceptGuideDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.BannedWarningDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverGenderDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverGenderLimitDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverMatchRatingDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverRegionDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverRequestLimitDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverServerBusyDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.EventTemplateDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.MatchBanDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.MatchPornNoticeDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.NormalConfirmDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.SecurityDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.UnlimitedMatchGuideDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.UnlimitedNoEnoughGuideDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.UnlimitedRvcAdRewardFinishDialog;
import com.quasaza.chacha.app.mvp.discover.helper.DialogHelper;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.mvp.discover.helper.FragmentHelper;
import com.quasaza.chacha.app.mvp.discover.helper.ViewHelper;
import com.quasaza.chacha.app.mvp.discover.listener.AgoraPermissionListener;
import com.quasaza.chacha.app.mvp.discover.view.DiscoverBannedView;
import com.quasaza.chacha.app.mvp.discover.view.PcGuideView;
import com.quasaza.chacha.app.mvp.discover.view.RvcToPcFailView;
import com.quasaza.chacha.app.mvp.discover.view.StageOneOptionView;
import com.quasaza.chacha.app.mvp.limittimestore.BreakLimitTimeProductActivity;
import com.quasaza.chacha.app.mvp.limittimestore.DiscoverLimitProductWrapper;
import com.quasaza.chacha.app.mvp.limittimestore.IDiscoverLimitProduct;
import com.quasaza.chacha.app.mvp.limittimestore.OneLifeLimitProductHelper;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStoreActivity;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.proxy.RoomConfigProxy;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.IOUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.MD5Util;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.NotificationUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.PictureHelper;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.business.MatchSuccessUtil;
import com.quasaza.chacha.app.util.business.UserRelationUtils;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.keyboard.SoftKeyboardGlobal;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.RangersAppLogUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.card.CardFactory;
import com.quasaza.chacha.app.widget.card.PreviewCardViewHolder;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.app.widget.dialog.BaseUpdateDialog;
import com.quasaza.chacha.app.widget.dialog.MatchPreferOptionsDialog;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.app.widget.dialog.SubscriptExpirationGuideDialog;
import com.quasaza.chacha.app.widget.dialog.VcpGenderRegionDialog;
import com.quasaza.chacha.databinding.FragDiscoverMainBinding;
import com.quasaza.chacha.databinding.ViewDiscoverBottomIconsTableBinding;
import com.quasaza.chacha.databinding.ViewDiscoverTopIconsTableBinding;
import com.quasaza.chacha.databinding.ViewVideoMatchInputLayoutBinding;
import com.faceunity.core.media.midea.MediaPlayerHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import common.faceu.data.AllFilterConfig;
import common.faceu.data.FilterItem;
import common.faceu.data.response.FilterItemToService;
import common.faceu.view.BeautyConfigSettingDialog;
import com.youth.banner.Banner;
import common.modules.banner2.BannerModel;
import common.modules.banner2.adapter.HomeBannerImageAdapter;
import common.modules.banner2.data.BannerResponse;
import common.modules.banner2.holder.HomeBannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import common.modules.banner2.util.BannerUtils;
import common.safety.tongdun.KYCGuideDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The view side of the discover contract. Bindings exist from onCreateView on. The helpers and
 * handler exist from setPresenter until onDestroy. The camera view is created only once the
 * presenter reports the camera open, so methods that can be reached outside those windows check
 * the relevant reference before using it.
 */
@NBSInstrumented
public class DiscoverMainFragment extends AbstractDiscoverContentFragment implements DiscoverContract.MainView {
    private final static Logger logger = LoggerFactory.getLogger(DiscoverMainFragment.class.getSimpleName());

    /**
     * Window-coordinate bounds of the store entrance, written by the global layout listener. The
     * field is public and static, so it holds the last measured value beyond this instance, and it
     * stays null until a layout with a non-empty entrance has happened.
     */
    public static Rect previewRect;

    /**
     * Set through setActivity and returned by getAgoraActivity. It is nulled in onDestroy, so
     * calls that arrive after destruction see null.
     */
    private BaseAgoraActivity activity;

    /**
     * The four bindings are created together in onCreateView. The top, bottom and input ones bind
     * the roots of layouts included in the main binding.
     */
    private FragDiscoverMainBinding mainBinding;
    private ViewDiscoverTopIconsTableBinding topIconsBinding;
    private ViewDiscoverBottomIconsTableBinding bottomIconsBinding;
    private ViewVideoMatchInputLayoutBinding inputBinding;

    /**
     * Created lazily by initCameraView the first time the camera opens, so it is null before that
     * and every camera call checks for it first.
     */
    private FUCameraView cameraView;

    /**
     * Package-visible because helpers and listeners in this package reach it. It is assigned in
     * setPresenter and cleared in onDestroy.
     */
    DiscoverContract.Presenter presenter;
    private FragmentHelper fragmentHelper;
    private DialogHelper dialogHelper;
    ViewHelper viewHelper;

    /**
     * Stored by setWrapperView. Nothing in this class reads it.
     */
    private DiscoverContract.WrapperView wrapperView;
    /**
     * Created in setPresenter on that thread's looper. It carries the delayed match start, the
     * delayed overlays and the music-volume polling.
     */
    private Handler handler;

    /**
     * Handed to the host activity in onViewDidAppear and removed in onDestroy, so permission
     * results reach this fragment only while it has been shown.
     */
    private AgoraPermissionListener permissionListener;

    /**
     * Records a start request that arrived while the page was hidden. onAgoraPermissionReady
     * performs the start once and clears the flag.
     */
    private boolean isStartMatchPending;
    /**
     * Whether the input keyboard counts as open. It is set by toggleKeyboard and
     * onKeyboardHeightUpdated, and read by onStart, animatePreviewCard and the emoji display.
     */
    private boolean isKeyboardShown;
    /**
     * Set just before this screen opens another activity. onPause then leaves the camera renderer
     * running, and onResume clears the flag when the user comes back.
     */
    private boolean isLeavingForActivity;
    /**
     * True from onSaveInstanceState until the next onResume. hasSavedState, canShowDialog and
     * isViewActive report it.
     */
    private boolean isStateSaved;
    /**
     * True between onViewDidAppear and onViewDidDisappear. It gates renderer pause and resume,
     * player resume, interstitial checks and delayed match starts.
     */
    private boolean isViewVisible;
    /**
     * False while the local camera is the small window and the remote video fills the screen.
     * showFilterView flips it, and showMatchCard resets it to false for each new chat.
     */
    private boolean isSwitchedVideo;
    /**
     * Whether the blur cover should be on the remote video. It survives a window swap so that
     * showFilterView can restore the blur afterwards.
     */
    private boolean isBlurShown;
    private View fragmentView;
    /**
     * Starts true. stopCamera and startCamera update it, and onCreateView reads it so that a
     * camera stopped before the view existed stays released.
     */
    private boolean isCameraRunning = true;
    /**
     * Built once by addPreviewLayoutListener. onDestroyView removes it from the view tree.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Created in initListeners with a listener that writes mediaPlayerState; the field is used
     * when a filter item plays music.
     */
    private MediaPlayerHelper mediaPlayerHelper;
    /**
     * Set by showMatchRisk for a medium-level risk. It is cleared only by resetMediumRisk. While
     * set, swapping windows keeps the remote side covered.
     */
    private boolean isMediumRisk;
    private BannerModel bannerModel;
    /**
     * Mirrors whether FLAG_SECURE was last cleared (true) or added (false). In debug builds it is
     * never written.
     */
    private boolean screenRecordingAllowed;
    /**
     * Index of the home banner page last selected, written by the banner's page listener.
     */
    private int bannerPosition;
    /**
     * The most recent ban dialog built by showMatchBanDialog, kept so onMatchBanChanged can
     * dismiss it when the ban lifts.
     */
    private MatchBanDialog matchBanDialog;
    // 0: stopped, 1: playing, 2: paused
    private volatile int mediaPlayerState = 0;
    /**
     * Set when an rvc-lock ban arrives while the presenter reports ready. resetMatchState turns it
     * into a ban dialog when the match ends; onMatchSkipped clears it without showing one.
     */
    private boolean isBanPending = false;

    /**
     * Added to the limit-product wrapper in onResume and removed in onPause. Of its three
     * callbacks, only the enabled change touches the views.
     */
    private IDiscoverLimitProduct.Listener limitProductListener = new IDiscoverLimitProduct.Listener() {
        @Override
        public void onRefresh() {

        }

        @Override
        public void onTextChanged(String remainingTime) {

        }

        // Example: with isDiscount true, the discount icon shows, the plain store icon goes, and
        // the red dot shows unless the user has already opened the store once.
        @Override
        public void onEnabledChanged(boolean isDiscount) {
            if (topIconsBinding == null) {
                return;
            }

            topIconsBinding.storeDiscountIcon.setVisibility(isDiscount ? View.VISIBLE : View.GONE);
            topIconsBinding.storeIcon.setVisibility(isDiscount ? View.GONE : View.VISIBLE);
            updateStoreRedDot(isDiscount);
        }
    };
    /**
     * Inflated on the first invite tip and reused, so later tips only replace its text.
     */
    private View toastView;
    /**
     * Set when the user goes to missions, match entry, recent or a reward ad. On the next onResume
     * with the page visible, the interstitial check runs once, then the flag is cleared.
     */
    private boolean isNavigatingAway;

    /**
     * Polls while music plays: every 50 ms it passes mediaPlayerHelper.j() to the camera view's
     * music volume. It stops rescheduling itself once mediaPlayerState leaves 1 or either view is
     * missing, and the player listener's onStart starts it again.
     */
    private final Runnable mediaProgressRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (mediaPlayerState == 1 && cameraView != null && mediaPlayerHelper != null) {
                cameraView.setMusicVolume(mediaPlayerHelper.j());
                handler.postDelayed(this, 50L);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * The presenter must already be set through setPresenter. Ban data and ad config are observed
     * with this fragment as lifecycle owner, so those observers end with it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.onCreate();
        DiscoverLimitProductWrapper.getInstance().selectCurrent();
        // Every ban change goes through onMatchBanChanged, which decides between a dialog, a
        // pending ban and the ban view.
        MatchBanHelper.INSTANCE.getMatchBanData().observe(this, this::onMatchBanChanged);
        AdMaxConfigHelper.getInstance().getConfigLiveData().observe(this, new Observer<AdMaxConfig>() {
            @Override
            public void onChanged(AdMaxConfig config) {
                // The config can arrive without views bound; the check keeps the observer from
                // touching a missing binding.
                if (topIconsBinding == null) {
                    return;
                }

                topIconsBinding.freeCoinsEntrance.setVisibility(config.enableFreeCoinsRewardAdEntrance() ? View.VISIBLE : View.GONE);
                topIconsBinding.unlimitedAdEntrance.setVisibility(config.enableUnlimitedRvcAdEntrance() ? View.VISIBLE : View.GONE);
            }
        });
        // Banner observers are attached only when remote config enables banners, and the home-page
        // and match-room ones are attached separately inside addBannerView.
        if (FirebaseRemoteConfigHelper.getInstance().isBannerEnabled()) {
            addBannerView();
        }
    }

    /**
     * Inflates the layout, binds the included top, bottom and input sections, then either starts
     * or releases the camera through the presenter and wires every listener. The start/end session
     * calls bracket the work for instrumentation.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        fragmentView = inflater.inflate(2131558800, container, false);
        mainBinding = FragDiscoverMainBinding.bind(fragmentView);
        topIconsBinding = ViewDiscoverTopIconsTableBinding.bind(mainBinding.tableTop.getRoot());
        bottomIconsBinding = ViewDiscoverBottomIconsTableBinding.bind(mainBinding.tableBottom.getRoot());
        inputBinding = ViewVideoMatchInputLayoutBinding.bind(mainBinding.videoInputLayout.getRoot());
        // Follows the last startCamera or stopCamera call, so a camera stopped while the view was
        // gone is not restarted when the view is rebuilt.
        if (isCameraRunning) {
            presenter.startAgora();
        } else {
            presenter.releaseCamera();
        }
        // Must come after binding, because it sets listeners on bound views, builds
        // mediaPlayerHelper and registers the keyboard callback.
        initListeners();
        View view = fragmentView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    /**
     * The input field is capped at 500 characters with a toast, then initViews positions the guide
     * and top icons and adds the layout listener.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        logger.debug("onViewCreated");
        TextViewKtxKt.limitLengthWithToast(inputBinding.inputEditText, 500, ResourceUtil.getString(2132019409));
        initViews();
    }

    /**
     * Only request code 111 is handled. RESULT_OK reports true to onFaceCheckResult and any other
     * result reports false; a cancel also closes the guide if it is showing. All results still go
     * to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.debug("onActivityResult(): requestCode = {},resultCode={}", requestCode, resultCode);
        if (requestCode == 111) {
            presenter.onFaceCheckResult(resultCode == Activity.RESULT_OK);
            if (resultCode == Activity.RESULT_CANCELED) {
                if (fragmentView != null && viewHelper.getPcGuideView().isGuideShowing()) {
                    viewHelper.getPcGuideView().dismissGuide();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The permission listener is cleared first, while getAgoraActivity still returns the host. The
     * presenter and helpers release next, and the references are nulled last, so late callbacks
     * stop at their null checks.
     */
    @Override
    public void onDestroy() {
        logger.debug("onDestroy");

        getAgoraActivity().setPermissionListener(null);
        presenter.onDestroy();
        viewHelper.destroy();
        fragmentHelper.release();
        if (softKeyboardCallback != null) {
            SoftKeyboardGlobal.INSTANCE.removeCallback(softKeyboardCallback);
        }

        viewHelper = null;
        fragmentHelper = null;
        dialogHelper = null;
        presenter = null;
        wrapperView = null;
        activity = null;
        super.onDestroy();
    }

    /**
     * Removes the layout listener that addPreviewLayoutListener added to this view tree, then
     * calls mediaPlayerHelper.u().
     */
    @Override
    public void onDestroyView() {
        fragmentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        mediaPlayerHelper.u();
        super.onDestroyView();
    }

    /**
     * Stops listening for limit products and pauses the renderer only when the page is visible and
     * no activity launched from here is opening.
     */
    @Override
    public void onPause() {
        super.onPause();
        logger.debug("onPause:");

        presenter.onPause();
        DiscoverLimitProductWrapper.getInstance().removeListener(limitProductListener);
        if (cameraView != null && isViewVisible && !isLeavingForActivity) {
            cameraView.pauseRenderer();
        }

        // When playing (state 1), the fragment calls s() and records state 2, so onResume knows to
        // call v() and mark playback running again.
        if (mediaPlayerState == 1) {
            mediaPlayerHelper.s();
            mediaPlayerState = 2;
        }
    }

    /**
     * Clears the leaving and saved-state flags, lets the helpers resume their fragments and
     * dialogs, resumes the renderer and player when visible, runs the post-navigation interstitial
     * check and refreshes the banner from cache.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        logger.debug("onResume:");

        isLeavingForActivity = false;
        isStateSaved = false;
        fragmentHelper.pauseFragments();
        dialogHelper.showDialogs();

        if (cameraView != null && isViewVisible) {
            cameraView.resumeRenderer();
        }

        presenter.onResume();
        DiscoverLimitProductWrapper.getInstance().addListener(limitProductListener);

        // Example: after the recent-calls page is opened (isNavigatingAway true) and the user
        // comes back with the page visible, the interstitial check runs for scene "match_1"; the
        // flag is then cleared either way.
        if (isNavigatingAway && isViewVisible) {
            InterstitialADHelper.getInstance().checkMatchSceneShow("match_1", presenter);
        }
        isNavigatingAway = false;

        // Only a player paused in onPause (state 2) is resumed, and only when the page is visible;
        // otherwise it stays at 2.
        if (mediaPlayerState == 2 && isViewVisible) {
            mediaPlayerHelper.v();
            mediaPlayerState = 1;
        }

        // FALSE lets refreshBannerView reuse the cached home-page banner instead of fetching
        // again.
        refreshBannerView(Boolean.FALSE);

        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        logger.debug("onSaveInstanceState");

        // Stays true until the next onResume. Dialog code asks canShowDialog or isViewActive
        // before adding a dialog.
        isStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    /**
     * Registers for EventBus and the helper listeners. onStop removes each of them. The
     * registration check avoids registering this subscriber twice, which EventBus rejects.
     */
    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        presenter.onStart();
        UnlimitedMatchHelper.getInstance().addListener(unlimitedMatchListener);
        RewardAdHelper.getInstance().addListener(rewardAdListener);

        // A keyboard left open when the fragment stopped is reset through the zero-height path,
        // which hides the input and restores the video taps.
        if (isKeyboardShown) {
            if (viewHelper != null) {
                viewHelper.getMatchUserTestView().updateInputVoiceTip(false);
            }
            onKeyboardHeightUpdated(0);
        }

        // Both ad timers are watched only while started; each reports state through
        // updateAdEntranceState.
        AdMaxConfigHelper.getInstance().addFreeCoinsListener(freeCoinsTimeListener, true);
        AdMaxConfigHelper.getInstance().addUnlimitTimeListener(unlimitTimeListener, true);

        NBSFragmentSession.fragmentStartEnd(this);
    }

    /**
     * Mirrors onStart, removing the same listeners, so no helper calls this fragment while it is
     * stopped.
     */
    @Override
    public void onStop() {
        logger.debug("onStop");
        presenter.onStop();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        UnlimitedMatchHelper.getInstance().removeListener(unlimitedMatchListener);
        RewardAdHelper.getInstance().removeListener(rewardAdListener);
        AdMaxConfigHelper.getInstance().removeFreeCoinsListener(freeCoinsTimeListener);
        AdMaxConfigHelper.getInstance().removeUnlimitTimeListener(unlimitTimeListener);

        super.onStop();
    }

    /**
     * In TP mode the stage-one option buttons are hidden, and otherwise shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserModeChangeEvent(@Nullable UserModeChangeParameter event) {
        if (viewHelper == null || event == null) {
            return;
        }

        viewHelper.getStageOneOptionView().setButtonsVisible(!event.isTPMode());
    }

    /**
     * Scales the discount icon from 1.0 to 1.15 about its centre over 800 ms. Fill-after is not
     * set, so the icon returns to its size at the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneLimitActivityClose(OneLimitActivityCloseEvent event) {
        Animation shakeAnimation = new ScaleAnimation(
                1.0f, 1.15f,
                1.0f, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        shakeAnimation.setDuration(800);
        topIconsBinding.storeDiscountIcon.startAnimation(shakeAnimation);
    }

    /**
     * Closes both unlimited-match guide dialogs. The purchase success dialog is shown only when no
     * match is running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void buyUnlimitedMatchProductSuccess(BuyUnlimitedMatchProductSuccessEvent event) {
        if (dialogHelper == null) {
            return;
        }

        hideLoadingDialog();

        dialogHelper.getUnlimitedMatchGuideDialog().dismiss();
        dialogHelper.getUnlimitedNoEnoughGuideDialog().dismiss();
        if (!presenter.isInMatch()) {
            dialogHelper.getBuyUnlimitedMatchSuccessDialog().showDialog(getChildFragmentManager());
        }
    }

    /**
     * The complete dialog is offered only outside a match; confirming calls onRvcAdComplete with
     * the sources "ad_complete" and "gender".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unlimitedRvcAdComplete(UnlimitedRvcAdCompleteEvent event) {
        if (dialogHelper == null || presenter == null || event == null) {
            return;
        }

        hideLoadingDialog();
        if (!presenter.isInMatch()) {
            UnlimitedRvcAdCompleteDialog dialog = dialogHelper.getUnlimitedRvcAdCompleteDialog();
            dialog.setup(event.getCount(), new UnlimitedRvcAdCompleteDialog.UnlimitedRvcAdCompleteListener() {
                @Override
                public void onConfirm() {
                    presenter.onRvcAdComplete("ad_complete", "gender");
                }
            });
            dialog.showDialog(getChildFragmentManager());
        }
    }

    /**
     * TRUE forces a new banner fetch instead of the cached home-page banner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeBannerRefreshEvent(HomeBannerRefreshEvent event) {
        if (event == null) {
            return;
        }

        logger.debug("onHomeBannerRefreshEvent");
        refreshBannerView(Boolean.TRUE);
    }

    /**
     * A sticky subscription also gets an event posted before onStart registered. Removing the
     * event afterwards keeps it from being handled again on the next registration. The ban view is
     * then refreshed with no config.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void VipUnbanReceive(VipUnbanEvent event) {
        if (event == null) {
            return;
        }

        EventBus.getDefault().removeStickyEvent(event);
        showBoostPrompt(null, event.getUser());
    }

    public void restoreView() {
        restoreDefaultView();
    }

    /**
     * The id argument is not read. The countdown is set to -1 and the match is stopped as if by
     * the user.
     */
    @Override
    public void setTimer(long talkAnchorId) {

        if (viewHelper == null) {
            return;
        }

        viewHelper.getMatchUserTestView().updateCountdown(-1);
        if (presenter != null) {
            presenter.stopByUser();
        }
    }

    public boolean isScreenRecordingAllowed() {
        return screenRecordingAllowed;
    }

    /**
     * Only the null check uses appInfo; the reward dialog is shown without its data.
     */
    @Override
    public void showAppInfo(AppInfo appInfo) {
        if (dialogHelper == null || appInfo == null) {
            return;
        }

        dialogHelper.getExclusiveRewardDialog().showDialog(getChildFragmentManager());
    }

    @Override
    public BaseAgoraActivity getAgoraActivity() {
        return activity;
    }

    /**
     * Read through the parent fragment chain. The parent pager and its discover fragment must
     * exist at call time.
     */
    public boolean isVideoTabSelected() {
        return getDiscoverPFragment().getDiscoverFragment().isVideoPlanSelected();
    }

    /**
     * Ignored unless the discover page is selected.
     */
    @Override
    public void showVersionUpdate(AppVersionInformation.VersionUpdate versionInfo, boolean localUpdateOnly) {
        if (!isPageSelected()) {
            return;
        }

        BaseUpdateDialog versionUpdateDialog = dialogHelper.getBaseUpdateDialog();
        versionUpdateDialog.bindVersionUpdate(versionInfo, localUpdateOnly);
        versionUpdateDialog.showDialog(getChildFragmentManager());
    }

    /**
     * The notice waits while the update dialog is added, so an update prompt always wins over a
     * notice.
     */
    @Override
    public void showAppNotice(AppNoticeInformation appNoticeInfo) {
        logger.debug("onNoticeInfoChanged");

        if (!isPageSelected()) {
            return;
        }

        if (!dialogHelper.getBaseUpdateDialog().isAdded()) {
            AppNotificationDialog notificationDialog = dialogHelper.getAppNotificationDialog();
            notificationDialog.setPresenter(presenter);
            notificationDialog.setNoticeInformation(appNoticeInfo);
            notificationDialog.showDialog(getChildFragmentManager());
        }
    }

    /**
     * Closing the limit dialog is followed by showing the loading fragment again.
     */
    public void onRequestLimitReset() {
        dialogHelper.getDiscoverRequestLimitDialog().dismiss();
        fragmentHelper.getMatchLoadingFragment().showFragment();
    }

    @Override
    public void showMissionReward(AppConstant.MissionRewardEnterSource enterSource) {
        if (!isPageSelected()) {
            return;
        }

        // Both flags are set: onPause leaves the renderer running while the mission page opens,
        // and the next onResume runs the interstitial check.
        isLeavingForActivity = true;
        isNavigatingAway = true;
        ActivityUtil.startMissionActivity(activity, enterSource);
    }

    /**
     * No dialog for a missing or banned user, or when the video plan is not selected.
     */
    @Override
    public void showNoMatch(OnlineOption onlineOption, OldUser user) {
        if (user == null || user.isBanned()) {
            return;
        }

        if (!getDiscoverPFragment().getDiscoverFragment().isVideoPlanSelected()) {
            return;
        }

        DiscoverServerBusyDialog serverBusyDialog = dialogHelper.getDiscoverServerBusyDialog();
        serverBusyDialog.setOnlineOption(onlineOption);
        serverBusyDialog.showDialog(getChildFragmentManager());
    }

    /**
     * The start button comes back only when the option is not a video preference. The progress
     * dialog and the three option dialogs close either way.
     */
    @Override
    public void onOnlineOptionFailed(boolean isVideoPreference) {
        logger.debug("onSaveVideoMatchOptionFailed");

        setStartButtonVisible(!isVideoPreference, null);
        dialogHelper.getProgressIosLikeDialog().dismiss();
        dialogHelper.getDiscoverGenderDialog().dismiss();
        dialogHelper.getVcpGenderRegionDialog().dismiss();
        dialogHelper.getMatchPreferOptionsDialog().dismiss();
    }

    /**
     * The saved option goes to the stage-one view and to the region, gender-region and preference
     * dialogs, so each opens with the saved values; the option dialogs stay open here.
     */
    @Override
    public void onOnlineOptionChanged(OnlineOption onlineOption, OldUser user, boolean isVideoPreference) {
        logger.debug("onSaveVideoMatchOptionSucceed");

        setStartButtonVisible(!isVideoPreference, user);
        dialogHelper.getProgressIosLikeDialog().dismiss();
        viewHelper.getStageOneOptionView().bindUser(user, onlineOption);
        dialogHelper.getDiscoverRegionDialog().setOption(onlineOption);
        dialogHelper.getVcpGenderRegionDialog().setOnlineOption(onlineOption);
        dialogHelper.getMatchPreferOptionsDialog().setOnlineOption(onlineOption);
    }

    /**
     * Hides the start button while saving. The progress dialog shows only when none of the four
     * option dialogs is showing, so it does not stack on top of one.
     */
    public void onSaveVideoMatchOption() {
        logger.debug("onSaveVideoMatchOption");

        setStartButtonVisible(false, null);
        if (!dialogHelper.getDiscoverGenderDialog().isShowing() && !dialogHelper.getDiscoverRegionDialog().isShowing()
                && !dialogHelper.getVcpGenderRegionDialog().isShowing() && !dialogHelper.getMatchPreferOptionsDialog().isShowing()) {
            dialogHelper.getProgressIosLikeDialog().showDialog(getChildFragmentManager());
        }
    }

    @Override
    public void showUserCardDetail(OldUser user,
                                       OnlineOption onlineOption,
                                       AppConfigInformation appConfigInformation,
                                       boolean isVideoPreference,
                                       GetAccountInfoResponse accountInfo,
                                       VCPConfigs vcpConfigs) {

        // Only the user, option, config and VCP configs reach the gender dialog.
        logger.debug("onEditVideoMatchOption");

        DiscoverGenderDialog genderDialog = dialogHelper.getDiscoverGenderDialog();
        genderDialog.initData(user, onlineOption, appConfigInformation, vcpConfigs);
        genderDialog.showDialog(getChildFragmentManager());
    }

    /**
     * The three option dialogs close first so the rating dialog is not shown behind one. The
     * request id is passed on as the source type.
     */
    @Override
    public void showMatchRatingDialog(String matchRequestId) {
        dialogHelper.getDiscoverGenderDialog().dismiss();
        dialogHelper.getVcpGenderRegionDialog().dismiss();
        dialogHelper.getMatchPreferOptionsDialog().dismiss();

        DiscoverMatchRatingDialog dialog = dialogHelper.getDiscoverMatchRatingDialog();
        dialog.setSourceType(matchRequestId);
        dialog.showDialog(getChildFragmentManager());
    }

    /**
     * Becomes visible again after onContentHidden made it invisible.
     */
    @Override
    public void onContentShown() {
        logger.debug("onScrollIn " + toString());
        fragmentView.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps the layout in place. The parent is told the page scrolled out, and any match
     * stops with reason "slide_close".
     */
    @Override
    public void onContentHidden() {
        logger.debug("onScrollOut");
        fragmentView.setVisibility(View.INVISIBLE);
        getDiscoverPFragment().onScrolledOut();
        presenter.stopMatchWithReason("slide_close", true);
    }

    public void onCloseClick() {
        closeContent();
    }

    public void onClosePage() {
        closeContent();
    }

    @Override
    public boolean isPageVisible() {
        return isViewVisible;
    }

    /**
     * Ignored when helpers are gone or the page is not selected; otherwise the permission dialog
     * is replaced by the guide that points to settings.
     */
    public void onPermissionDenied() {
        if (dialogHelper == null || !isPageSelected()) {
            return;
        }

        dialogHelper.getDiscoverPermissionDialog().dismiss();
        showPermissionDeniedDialog();
    }

    public boolean hasSavedState() {
        return isStateSaved;
    }

    /**
     * Shows or clears the banned state for currentUser, which must not be null. Nothing happens
     * without call permissions. The warning dialog is shown once per ban: the preference flag is
     * set when it shows and cleared on unban, so a second ban after an unban shows it again.
     */
    @Override
    public void showBoostPrompt(AppConfigInformation appConfigInformation, OldUser currentUser) {
        logger.debug("onRefreshBanView current user ban type:{}", currentUser.getBannedType());

        if (!getAgoraActivity().hasCallPermissions()) {
            return;
        }

        dialogHelper.getDiscoverGenderDialog().dismiss();
        dialogHelper.getVcpGenderRegionDialog().dismiss();
        dialogHelper.getMatchPreferOptionsDialog().dismiss();

        if (currentUser.isBanned()) {
            showBannedView();
            presenter.onUserBanned();
            if (isViewVisible) {
                // If the page is hidden when the ban arrives, the flag stays false and the warning
                // appears on a later call made while visible.
                if (!SharedPrefUtils.getInstance().getBoolean("IS_SHOWN_BAN_DIALOG", false)) {
                    showBannedWarningDialog(appConfigInformation, currentUser);
                    SharedPrefUtils.getInstance().putBoolean("IS_SHOWN_BAN_DIALOG", true);
                }
            }
        } else {
            viewHelper.getDiscoverBannedView().hideView();
            dialogHelper.getBannedWarningDialog().dismiss();
            SharedPrefUtils.getInstance().putBoolean("IS_SHOWN_BAN_DIALOG", false);
        }
    }

    /**
     * The amount goes to the gender limit dialog as its limit type; nothing is shown unless the
     * video plan is selected.
     */
    @Override
    public void setGridColumns(int needUSDAmount) {
        if (!getDiscoverPFragment().getDiscoverFragment().isVideoPlanSelected()) {
            return;
        }

        DiscoverGenderLimitDialog genderLimitDialog = dialogHelper.getDiscoverGenderLimitDialog();
        genderLimitDialog.setLimitType(needUSDAmount);
        genderLimitDialog.showDialog(getChildFragmentManager());
    }

    /**
     * A fast second tap is dropped before the stage-six exit dialog opens.
     */
    public void showMoreActionDialog() {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }

        dialogHelper.getStageSixExitDialog().showDialog(getChildFragmentManager());
    }

    /**
     * Swaps which window is full screen during a chat. With isSwitchedVideo false, the camera goes
     * full and the remote video small, and blur and risk covers are taken off the small side; with
     * true it is swapped back and they are restored. The flag flips last.
     */
    @Override
    public void showFilterView(View oldFullVideo, List<AllFilterConfig> allFilterConfigList, AppConfigInformation appConfigInformation, boolean isAcceptedFromBC) {
        if (cameraView == null || presenter == null || viewHelper == null) {
            return;
        }

        logger.debug("onSwitchSmallAndFullVideo");

        String rvcSource;
        // Going back to the default layout: the remote video is full again, so blur is reapplied
        // and the risk info refreshed, and in both cases the remote video is unhidden.
        if (isSwitchedVideo) {
            DiscoverAnimationHelper.getInstance().showFullScreen(mainBinding.smallVideoContainer);
            setCameraSmallSize();

            if (isBlurShown) {
                MatchBlurFragment blurFragment = fragmentHelper.getMatchBlurFragment();
                blurFragment.setBlurEnabled(allFilterConfigList, appConfigInformation, false);
                blurFragment.showFragment();
                presenter.setRemoteVideoHidden(false);
            }

            if (isMediumRisk) {
                viewHelper.getMatchRiskInfoView().refresh(getStatusBarHeight());
                presenter.setRemoteVideoHidden(false);
            }
        } else {
            // Going to the swapped layout: the local camera fills the screen and the remote
            // container shrinks.
            setCameraFullSize();
            DiscoverAnimationHelper.getInstance().layoutSmall(mainBinding.smallVideoContainer);

            if (isBlurShown) {
                // onVideoChatRemoveBlur clears isBlurShown. Setting it back to true keeps the blur
                // pending, so the next swap back restores it.
                onVideoChatRemoveBlur();

                isBlurShown = true;
                presenter.onRiskViewSwitched();
            }

            if (isMediumRisk) {
                viewHelper.getMatchRiskInfoView().hide();

                isMediumRisk = true;
                presenter.onRiskViewSwitched();
                showRiskCover();
            }
        }

        // Example: a chat accepted from BC with isSwitchedVideo false reports source "rvc_pc" with
        // the new state true.
        rvcSource = isAcceptedFromBC ? "rvc_pc" : "rvc";
        MatchCommonParamHelper.reportVideoWindowSwitch(rvcSource, !isSwitchedVideo);

        // Flipped after the branches and the report, so both see the state from before the swap.
        isSwitchedVideo = !isSwitchedVideo;
    }

    /**
     * Applies the item only when helpers and configs exist, the page is selected, the beauty
     * dialog is closed, the item is an after-upload mutual item and the change came from a filter
     * switch.
     */
    @Override
    public void applyFilterSelection(List<AllFilterConfig> configList, FilterItem currentUsedItem, boolean isFromSwitchFilter) {
        if (dialogHelper == null || configList == null || !isPageSelected()) {
            return;
        }

        if (dialogHelper.getBeautyConfigSettingDialog().isShowing() || !currentUsedItem.isAfterUploadMutualItem() || !isFromSwitchFilter) {
            return;
        }

        applyFilterItem(currentUsedItem);
    }

    /**
     * Same effect as onStartMatch: a start that also asks the presenter to begin matching.
     */
    public void onRestartMatch() {
        onMatchStartClick(true);
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        if (isVisible) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    public void onStartMatch() {
        onMatchStartClick(true);
    }

    /**
     * Returns false when the input is empty and nothing is sent.
     */
    @Override
    public boolean sendMessage() {
        return sendTextMessage();
    }

    /**
     * Debounced; the presenter starts recording.
     */
    private void onSecurityClick() {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }

        if (null != presenter) {
            presenter.startRecording();
        }
    }

    /**
     * Converts the item for the camera and applies it. Items of type 5 also drive music: the
     * default item calls x() and tells the presenter to stop music; any other item plays the file
     * cached for its URL, downloading it first when absent.
     */
    @Override
    public void applyFilterItem(FilterItem filterItem) {
        if (filterItem == null) {
            return;
        }

        NowFilterItem nowFilterItem = RoomConfigProxy.INSTANCE.toNowFilterItem(filterItem);
        if (cameraView != null) {
            cameraView.applyFilterItem(nowFilterItem);
        }

        if (filterItem.getType() == 5) {
            if (filterItem.isDefaultItem()) {
                mediaPlayerHelper.x();
                presenter.stopMusic();
            } else {
                String url = filterItem.getMusicUrl();
                // The cache file name is the MD5 of the URL, so the same URL always maps to one
                // file and a second pick of the same item skips the download.
                String fileName = MD5Util.md5(url);
                File file = new File(IOUtil.getMusicCacheDir(CCApplication.getInstance()), fileName);
                if (file.exists()) {
                    mediaPlayerHelper.t(file.getAbsolutePath(), true);
                    presenter.onMusicPlay(filterItem.getMusicUrl());
                } else {
                    // The picture download helper also stores music, writing to the same cache
                    // file that is checked above.
                    PictureHelper.downloadPicture(filterItem.getMusicUrl(), file, new PictureHelper.PictureDownloadListener() {
                        @Override
                        public void onDownloadSuccess() {
                            // Existence is checked again before playing, and a failed download
                            // plays nothing.
                            if (file.exists()) {
                                mediaPlayerHelper.t(file.getAbsolutePath(), true);
                                presenter.onMusicPlay(filterItem.getMusicUrl());
                            }
                        }

                        @Override
                        public void onDownloadFailure() {
                        }
                    });
                }
            }
        }
    }

    /**
     * Callback for the porn-notice dialog. It is typed as the Unit that callback expects and
     * returns null. It restarts the start flow only if the view still exists.
     */
    private Unit startMatchIfViewReady() {
        if (this.getView() != null) {
            onStartMatchClick();
        }

        return null;
    }

    /**
     * Takes a local screenshot and routes it by type to an upload, a pre-match shoot or a face
     * check. Types 19, 1, 11, 17, 15 and 5 always proceed; any other type needs TimeUtil to allow
     * a screenshot.
     */
    @Override
    public void showErrorCode(int type, String pictureExtra) {
        if (cameraView == null) {
            return;
        }

        // Example: type 2 proceeds only when canTakeScreenshot is true; type 17 proceeds
        // regardless.
        if (type != 19
                && type != 1
                && type != 11
                && type != 17
                && type != 15
                && type != 5
                && !TimeUtil.canTakeScreenshot()) {
            return;
        }

        // Only type 19 asks the screenshot for face detection; its result picks between uploadFile
        // and requestFaceCheck.
        boolean isFaceCheck = type == 19;
        cameraView.takeScreenShot(isFaceCheck, new ICallback<ScreenShotBean>() {
            @Override
            public void onResult(ScreenShotBean result) {
                // The result may arrive after onDestroy nulled the presenter, or without a file.
                if (presenter == null || result == null || result.getFile() == null) {
                    return;
                }

                File imgFile = result.getFile();
                switch (type) {
                    case 1:
                        presenter.uploadAvatar(imgFile);
                        return;
                    case 2:
                        presenter.uploadMedia(imgFile, pictureExtra, "afterskip");
                        return;
                    case 5:
                        PictureHelper.requestPreMatchShoot(imgFile);
                        return;
                    case 6:
                        presenter.uploadMedia(imgFile, pictureExtra, "screenshot_after_purchase");
                        return;
                    case 7:
                        presenter.uploadMedia(imgFile, pictureExtra, "backgroud_screenshot");
                        return;
                    case 10:
                        presenter.uploadMedia(imgFile, pictureExtra, "screenshot_for_sexy");
                        return;
                    case 15:
                        presenter.uploadMedia(imgFile, pictureExtra, "match_process");
                        return;
                    case 17:
                        presenter.uploadMedia(imgFile, pictureExtra, "screenshot_for_temp_ban");
                        return;
                    case 19:
                        boolean hasFaces = result.hasFaces();
                        logger.debug("detectedFace isHaveFace : {}", hasFaces);

                        if (hasFaces) {
                            presenter.uploadFile(imgFile);
                        } else {
                            presenter.requestFaceCheck();
                        }
                        return;
                    default:
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });

        // Recorded as soon as the screenshot is requested, before any result, for every type
        // except 1. That is what spaces out the rate-limited types.
        if (type != 1) {
            TimeUtil.markScreenshotTaken();
        }
    }

    /**
     * Records that the camera should run, so onCreateView starts it again if the view is rebuilt.
     */
    public void startCamera() {
        logger.debug("camera start:{}", cameraView == null);
        if (cameraView != null) {
            cameraView.resumeRenderer();
        }
        isCameraRunning = true;

        if (presenter != null) {
            presenter.startAgora();
        }
    }

    /**
     * Records the stopped state, so onCreateView releases the camera instead of starting it.
     */
    public void stopCamera() {
        logger.debug("camera stop:{}", cameraView == null);
        if (cameraView != null) {
            cameraView.pauseRenderer();
        }
        isCameraRunning = false;

        if (presenter != null) {
            presenter.releaseCamera();
        }
    }

    public void showNoticeDialog() {
        dialogHelper.getNoticeDialog().showDialog(getChildFragmentManager());
    }

    /**
     * Installs the tracking callback with the given flag. Results reach the presenter only when
     * the flag was true, even if the camera view reports more.
     */
    public void setFaceDetectEnabled(boolean visible) {
        if (cameraView != null) {
            cameraView.setTrackingCallback(visible, new ICallback<Integer>() {
                @Override
                public void onResult(Integer result) {
                    if (presenter != null && visible) {
                        presenter.onFaceDetectResult(result);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Picks the store for a low balance. With the one-life store disabled, the recharge page
     * opens. With it enabled, the VIP store opens only when one-life is shown and the current
     * limit product is the one-life helper; every other case falls back to the recharge page.
     */
    public void onCoinsNotEnough() {
        if (!FirebaseRemoteConfigHelper.getInstance().isOneLifeStoreEnabled()) {
            showStorePage(StoreTip.match_no, AppConstant.EnterSource.insufficient, presenter.getCurrentUser().getMoney(), 0, "", true);
            return;
        }

        if (OneLifeLimitProductHelper.getInstance().isShowOneLife()) {
            if (DiscoverLimitProductWrapper.getInstance().getCurrent() instanceof OneLifeLimitProductHelper) {
                showVipStore(AppConstant.EnterSource.insufficient);
                return;
            }
        }

        showStorePage(StoreTip.match_no, AppConstant.EnterSource.insufficient, presenter.getCurrentUser().getMoney(), 0, "", true);
    }

    public void showKycToast() {
        ToastUtils.showToast(2132018162);
    }

    /**
     * The flag only picks the message text. Confirming opens the system notification settings for
     * the host activity.
     */
    @Override
    public void setSwipeEnabled(boolean isNeedToGuide) {
        NormalConfirmDialog dialog = dialogHelper.getNormalConfirmDialog();
        dialog.setTexts(2132017218,
                isNeedToGuide ?
                        2132018576 : 2132017219,
                0, 2132018943, 2132018788);

        dialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
            @Override
            public boolean onConfirm() {
                NotificationUtil.openNotificationSettings(getAgoraActivity());
                return true;
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void onVcpStatusChanged(OldUser user) {
        if (user == null) {
            return;
        }

        updateVcpEntrance(user.getIsVcp());
    }

    @Override
    public void showVcpStatus(OldUser user, OnlineOption onlineOption, VCPStatusInfo vcpAuth) {
        DialogHelper helper = dialogHelper;
        if (helper == null) {
            return;
        }

        MatchPreferOptionsDialog matchPreferOptionsDialog = helper.getMatchPreferOptionsDialog();
        matchPreferOptionsDialog.initOptions(user, onlineOption, vcpAuth);
        matchPreferOptionsDialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void showOnlineOption(OnlineOption onlineOption, OldUser user) {

    }

    /**
     * A negative network type makes the start area unclickable and calls onMuteChanged(true).
     * Other types change nothing here; clickability comes back through setDiscoverViewShow or
     * setButtonsEnabled.
     */
    @Override
    public void onNetworkChanged(int networkType) {
        logger.debug("onReceiveNetworkChangeMessage");
        if (networkType < 0) {
            mainBinding.startMatchArea.setClickable(false);
            presenter.onMuteChanged(true);
        }
    }

    /**
     * The other side's item goes to the match view, and the slide-clear helper counts a received
     * message.
     */
    @Override
    public void showItem(com.quasaza.chacha.app.util.Item item) {
        if (viewHelper == null) {
            return;
        }

        viewHelper.getMatchUserTestView().onStreamOtherMessage(item);
        SlideClearConditionHelper.getInstance().onMessageReceived();
    }

    /**
     * Like showItem, but for an item sent by the local user.
     */
    @Override
    public void showUserItem(OldUser user, com.quasaza.chacha.app.util.Item item) {
        if (viewHelper == null) {
            return;
        }

        viewHelper.getMatchUserTestView().onStreamMineMessage(user, item);
        SlideClearConditionHelper.getInstance().onMessageReceived();
    }

    public void showRechargeDialog() {
        if (dialogHelper == null) {
            return;
        }

        dialogHelper.getBuyInputVoiceDialog().showDialog(getChildFragmentManager());
    }

    /**
     * Closes the recharge dialog and restores the idle controls if no match is running. The
     * call-store state in the match view is refreshed and speech text is cleared.
     */
    public void onRechargeDialogClosed() {
        if (dialogHelper == null || viewHelper == null) {
            return;
        }

        dialogHelper.getBuyInputVoiceDialog().dismiss();
        restoreDefaultView();
        viewHelper.getMatchUserTestView().refreshCallStore(false);
        hideSpeechText();
    }

    /**
     * Switches from matching to a live chat. Screen capture is allowed only when both sides allow
     * it, loading and received fragments go, and the camera shrinks to the corner while the remote
     * view takes its place. On capable devices this is animated. For BC-accepted matches the match
     * overlay, light status bar and risk info follow.
     */
    @Override
    public void showMatchCard(OldMatch match,
                                 View oldSearchView,
                                 OldUser currentUser,
                                 boolean isAcceptedFromBC,
                                 AppConfigInformation appConfigInformation,
                                 GetAccountInfoResponse accountInfo) {

        logger.debug("onVideoChatStart");
        isSwitchedVideo = false;

        // Example: local user allows recording but the partner does not, so the result is false
        // and FLAG_SECURE is added.
        boolean allowScreenRecording = currentUser != null && currentUser.getAllowScreenRecording();
        boolean remoteAllowScreenRecording = match != null && match.getMatchRoom() != null && match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().isAllowScreenRecording();
        setScreenRecordingAllowed(allowScreenRecording && remoteAllowScreenRecording);

        mainBinding.stopMatchButton.setVisibility(View.GONE);
        fragmentHelper.getMatchLoadingFragment().removeFragment();
        dialogHelper.getDiscoverServerBusyDialog().dismiss();

        if (match == null || !match.isPublicRoomWithMatch()) {
            fragmentHelper.getMatchReceivedFragment().removeFragment();
        } else {
            fragmentHelper.getPublicRoomMatchReceivedFragment().removeFragment();
        }

        if (AgoraEngineWorkerHelper.getInstance().isAgoraHighDevice()) {
            // The move targets are built from dimension resources: a top offset including the
            // status bar height, and a left offset of screen width minus two dimensions.
            DiscoverAnimationHelper.getInstance().animateMoveAndScale(mainBinding.cameraContainer,
                            DensityUtil.getDimension(2131166261),
                            DensityUtil.getDimension(2131166260),
                            DensityUtil.getDimension(2131166261) + getStatusBarHeight(),
                            WindowUtil.getScreenWidth() - DensityUtil.getDimension(2131166261) - DensityUtil.getDimension(2131165918))
                    .addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // End and cancel run the same steps, so a cancelled animation still
                            // leaves the camera small, the remote view attached and the risk cover
                            // fading in.
                            super.onAnimationEnd(animation);
                            setCameraSmallSize();
                            addSmallVideoView(oldSearchView);
                            DiscoverAnimationHelper.getInstance().fadeInView(mainBinding.riskCoverView);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            super.onAnimationCancel(animation);
                            setCameraSmallSize();
                            addSmallVideoView(oldSearchView);
                            DiscoverAnimationHelper.getInstance().fadeInView(mainBinding.riskCoverView);
                        }
                    });
        } else {
            setCameraSmallSize();
            addSmallVideoView(oldSearchView);
            DiscoverAnimationHelper.getInstance().fadeInView(mainBinding.riskCoverView);
        }

        setControlsEnabled(false, false);

        DiscoverAnimationHelper.getInstance().fadeOutHide(mainBinding.matchingLayout);

        // Matches not accepted from BC stop here, without the overlay, status bar change or risk
        // check.
        if (!isAcceptedFromBC) {
            return;
        }

        if (AgoraEngineWorkerHelper.getInstance().isAgoraHighDevice()) {
            // On capable devices the overlay waits 500 ms while the camera moves; the run checks
            // that the activity and helpers still exist after the wait.
            handler.postDelayed(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (!ActivityUtil.isInvalid(getActivity()) && viewHelper != null) {
                        viewHelper.getMatchUserTestView().showNewMatch(match, currentUser, appConfigInformation, getStatusBarHeight());
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 500L);
        } else {
            viewHelper.getMatchUserTestView().showNewMatch(match, currentUser, appConfigInformation, getStatusBarHeight());
        }

        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

        // Expects the match and its room to be present on this path; the first match user's risk
        // info is shown as coming from the video start.
        showMatchRisk(match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getMatchRiskInfo(), true);
    }

    public void onMatchPrepared() {

    }

    public void onReceiveAddFriendRequest() {
        logger.debug("onReceiveAddFriendRequest");

        if (viewHelper == null) {
            return;
        }

        // The match view handles the like check for an incoming friend request.
        viewHelper.getMatchUserTestView().handleLikeCheck();
    }

    public void onReceiveLikeMatched() {
        logger.debug("onReceiveLikeMatched");

        if (viewHelper == null) {
            return;
        }

        viewHelper.getMatchUserTestView().showNewMatchLike();
    }

    /**
     * Resumes the renderer before fading the view in; does nothing before the camera view exists.
     */
    public void showCameraView() {
        if (cameraView == null) {
            return;
        }

        cameraView.resumeRenderer();
        DiscoverAnimationHelper.getInstance().fadeInView(cameraView);
    }

    @Override
    public void showMatchResult(OldMatch match,
                                OldUser currentUser,
                                boolean flag) {

    }

    public void addTranslationTip() {
        logger.debug("addTranslationTip");

        viewHelper.getMatchUserTestView().showRoomTip();
    }

    /**
     * Passing a null config turns off the speech text in the match view.
     */
    public void hideSpeechText() {
        if (viewHelper == null) {
            return;
        }

        viewHelper.getMatchUserTestView().updateSpeechConfig(null, false);
    }

    public void showGiftTip() {
        if (viewHelper == null) {
            return;
        }

        viewHelper.getMatchUserTestView().showCallFeeTip();
    }

    /**
     * The config is applied first and then the speech text is cleared, so no old caption stays on
     * screen.
     */
    @Override
    public void showSpeechSettings(SpeechTextConfig config, boolean shouldPlay, boolean isProfileConfig) {
        if (viewHelper == null) {
            return;
        }

        viewHelper.getMatchUserTestView().applySpeechConfig(config, shouldPlay, isProfileConfig);
        hideSpeechText();
    }

    /**
     * The count is not used; the match view shows its empty-message state.
     */
    public void onExceptionImage(int exceptionImageCount) {
        if (viewHelper == null) {
            return;
        }

        viewHelper.getMatchUserTestView().showEmptyMessage();
    }

    /**
     * Called once the camera opens. While the PC guide is showing or the page is not selected,
     * nothing is done. Otherwise the camera view is created if needed and a face check requested.
     * The camera size is then chosen: a BC-accepted chat keeps the current swap layout, medium
     * risk goes full, and other cases clear the small window and go full unless leaving a blur.
     */
    @Override
    public void showUserState(OldUser currentUser,
                                    boolean isAcceptedFromBC,
                                    boolean isMediumRisk,
                                    boolean justLeaveBlur) {

        logger.debug("onOpenCamera Success {}", currentUser);
        if (viewHelper.getPcGuideView().isGuideShowing() || !isPageSelected()) {
            return;
        }

        initCameraView();
        if (null != presenter) {
            presenter.requestFaceCheck();
        }

        if (isAcceptedFromBC) {
            if (isSwitchedVideo) {
                setCameraFullSize();
            } else {
                setCameraSmallSize();
            }
        } else if (isMediumRisk) {
            setCameraFullSize();
        } else if (!justLeaveBlur) {
            clearSmallVideo();
            setCameraFullSize();
        }
    }

    /**
     * A camera that has not finished its S stage, as isSFinished reports, is shown full screen.
     * Nothing happens while the page is not selected.
     */
    public void onOpenCameraFinished(boolean isSFinished) {
        if (!isPageSelected()) {
            return;
        }

        logger.debug("onOpenCamera sFinished");
        initCameraView();

        if (cameraView != null && !isSFinished) {
            setCameraFullSize();
        }
    }

    @Override
    public void showConfig(AppConfigInformation appConfigInformation) {

    }

    /**
     * Records and applies the blur. Example: needBlur true and isViewActive false sets isBlurShown
     * and shows the blur fragment; needBlur true and isViewActive true removes it. While the
     * windows are swapped only the flag is recorded, and showFilterView applies it on the swap
     * back.
     */
    @Override
    public void showMatchOutcome(boolean isViewActive, OldMatch currentMatch, boolean needBlur, List<AllFilterConfig> filterConfigList, AppConfigInformation appConfigInformation) {

        if (fragmentHelper == null) {
            return;
        }

        isBlurShown = needBlur && !isViewActive;
        if (!needBlur || isSwitchedVideo) {
            return;
        }

        MatchBlurFragment blurFragment = fragmentHelper.getMatchBlurFragment();
        if (isViewActive) {
            blurFragment.removeFragment();
        } else {
            blurFragment.setFilterConfig(filterConfigList, appConfigInformation);
            blurFragment.showFragment();
        }
    }

    /**
     * Removes the blur fragment and clears the flag; callers that must keep the blur pending set
     * the flag again.
     */
    public void onVideoChatRemoveBlur() {
        logger.debug("onVideoChatRemoveBlur");

        fragmentHelper.getMatchBlurFragment().removeFragment();
        isBlurShown = false;
    }

    @Override
    public void showUserProfile(OldUser currentUser, AppConfigInformation appConfigInformation, OnlineOption onlineOption) {
        logger.debug("onMatchStartFinished currentUser={} appConfigInformation={}", currentUser, appConfigInformation);

        showUserInfo(currentUser, appConfigInformation, onlineOption);
    }

    @Override
    public void showOnlineMatch(AppConfigInformation appConfigInformation, OldUser currentUser, OnlineOption onlineOption) {
        showLoadingFragment(appConfigInformation, onlineOption, false);
    }

    public void onAutoAcceptSucceed() {
        restoreDefaultView();
        if (dialogHelper == null) {
            return;
        }

        dialogHelper.getAutoAcceptGuideDialog().dismiss();
    }

    /**
     * Opens the VCP store activity with the given country, skip point and report flag. The
     * renderer keeps running because the leave flag is set.
     */
    @Override
    public void showTextMessage(String countryCode, String skipPoint, boolean canReport) {
        isLeavingForActivity = true;
        ActivityUtil.startVcpStoreActivity(getAgoraActivity(), countryCode, skipPoint, canReport, 0);
    }

    /**
     * Marks leaving, then starts the store with the tip, source and amounts given.
     */
    @Override
    public void showStoreDialog(StoreTip tip, String from, int coins, int diamonds, String extra) {
        isLeavingForActivity = true;
        ActivityUtil.startStoreFromSource(this, from, coins, diamonds, extra, tip);
    }

    @Override
    public void showStorePage(StoreTip tip, AppConstant.EnterSource source, int coins, int diamonds, String extra, boolean showTip) {
        isLeavingForActivity = true;
        ActivityUtil.startStoreFragmentRecharge(this, source, coins, diamonds, extra, tip, showTip);
    }

    /**
     * Opens the store directly without marking leaving; openStore() sets the flag before calling
     * it.
     */
    @Override
    public void showStore(StoreTip tip, AppConstant.EnterSource source) {
        ActivityUtil.openStore(getActivity(), source, tip, true);
    }

    /**
     * The matching state: loading dialog and video views cleared, matching layout and stop button
     * shown, input hidden, match view reset, options hidden, page indicator hidden and the preview
     * card and risk info gone.
     */
    @Override
    public void showUserInfo(OldUser currentUser, AppConfigInformation appConfigInformation, OnlineOption onlineOption) {
        logger.debug("onMatchStartSuccess currentUser={} appConfigInformation={}", currentUser, appConfigInformation);

        hideLoadingDialog();
        clearVideoViews();
        mainBinding.matchingLayout.setVisibility(View.VISIBLE);

        fragmentHelper.getMatchLeaveFragment().removeFragment();
        showLoadingFragment(appConfigInformation, onlineOption, false);
        inputBinding.getRoot().setVisibility(View.GONE);
        mainBinding.stopMatchButton.setVisibility(View.VISIBLE);

        viewHelper.getMatchUserTestView().reset();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        viewHelper.getStageOneOptionView().hideWithAnimation();
        viewHelper.getSwipeUpToSkipView().stopAnimation();

        getDiscoverPFragment().getDiscoverFragment().getMainActivity().showPageIndicator(false, true, false, false, 0);
        // Keeps the screen on while matching; onMatchSkipped clears the flag again.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mainBinding.previewCardLayout.setVisibility(View.GONE);

        viewHelper.getMatchRiskInfoView().hide();
    }

    /**
     * Prepares and shows the loading fragment. Nothing happens if the activity is invalid or the
     * helpers are gone. onlineOption must not be null, since its gem-gender setting is read.
     */
    public void showLoadingFragment(AppConfigInformation appConfigInformation,
                                    OnlineOption onlineOption,
                                    boolean shouldSkipAnim) {

        if (ActivityUtil.isInvalid(getActivity()))
            return;

        if (fragmentHelper == null) {
            return;
        }

        MatchLoadingFragment loadingFragment = fragmentHelper.getMatchLoadingFragment();
        loadingFragment.initialize(appConfigInformation, onlineOption.isSpendGemsGender());

        if (shouldSkipAnim) {
            loadingFragment.showFragment();
        } else {
            loadingFragment.showFragment();
        }
    }

    /**
     * Idle screen after match data loads: options, security entrance by config, icons and start
     * button, screen capture by the user's setting and the recent dot. On the video tab, the
     * permission dialog opens only when the camera permission is missing and the user has never
     * denied it.
     */
    @Override
    public void showUserCard(OldUser currentUser, OnlineOption onlineOption, AppConfigInformation appConfigInformation) {
        logger.debug("onGetMatchDataSuccess currentUser={}", currentUser);

        hideLoadingDialog();

        StageOneOptionView optionView = viewHelper.getStageOneOptionView();
        optionView.bindUser(currentUser, onlineOption);
        optionView.show(true, appConfigInformation, currentUser);
        bottomIconsBinding.securityEntrance.setVisibility(appConfigInformation != null && appConfigInformation.enableSecurityCenter() ? View.VISIBLE : View.GONE);

        setDiscoverViewShow(true, true, currentUser, appConfigInformation);
        setScreenRecordingAllowed(currentUser != null && currentUser.getAllowScreenRecording());

        if (isVideoTabSelected()) {
            boolean isDenied = SharedPrefUtils.getInstance().getBoolean("DISCOVER_PERMISSION_HAS_DENIED");
            if (!PermissionUtil.hasCameraPermission() && !isDenied) {
                dialogHelper.getDiscoverPermissionDialog().showDialog(getChildFragmentManager());
            }
        }

        updateRecentDot(true);
    }

    /**
     * Calls the first match user from the tip with source "momento_tips_pc". The tab bar is hidden
     * and onMuteChanged(false) is called before the call activity starts.
     */
    public void onPcTipClick(OldMatch match) {
        if (match == null) {
            return;
        }

        OldMatchUser matchUser = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
        if (matchUser == null) {
            return;
        }

        hideTabBarForLeave();
        presenter.onMuteChanged(false);
        matchUser.setVideoCallSource("momento_tips_pc");
        ActivityUtil.startVideoCall(getActivity(), matchUser, null);
    }

    public void showUserCard(OldMatchUser user) {
        getDiscoverPFragment().showBehalfAnchor(user);
    }

    @Override
    public void showSentText(String content) {
        logger.debug("onSendTextMessage");

        // The text goes into the match view, and the special-event animation plays if the text
        // matches an event.
        viewHelper.getMatchUserTestView().sendTextMessage(content);
        AccountInfoHelper.getInstance().playSpecialEventAnimation(content, mainBinding.animationView);
    }

    @Override
    public void showVideoCallInvite(CombinedConversationWrapper conversationWrapper,
                                    String countryCode,
                                    String destination,
                                    SpeechTextConfig config) {
        logger.debug("onReceivedVideoCall");

        getDiscoverPFragment().showVideoCall(conversationWrapper, countryCode, destination, config);
    }

    /**
     * Accepting a call closes the PC guide, the incoming-call UI and the ringtone before the call
     * activity starts. Nothing happens once the helpers are gone.
     */
    @Override
    public void startConversation(CombinedConversationWrapper conversationWrapper,
                                    String destination,
                                    String countryCode,
                                    SpeechTextConfig config,
                                    boolean autoAccept) {
        logger.debug("onAcceptedVideoCall auto accept :{}", autoAccept);

        if (viewHelper == null) {
            return;
        }

        viewHelper.getPcGuideView().hideGuide(true, true);

        getDiscoverPFragment().dismissIncomingCall();
        getDiscoverPFragment().stopRingtone();

        hideTabBarForLeave();
        ActivityUtil.startAcceptedVideoCall(getActivity(), conversationWrapper, destination, countryCode, autoAccept, config);
    }

    public void disableGenderSwitch() {
        if (dialogHelper == null) {
            return;
        }

        dialogHelper.getDiscoverGenderDialog().setSwitchEnabled(false);
    }

    public void onRejectedVideoCall() {
        logger.debug("onRejectedVideoCall");

        getDiscoverPFragment().dismissIncomingCall();
        getDiscoverPFragment().stopRingtone();
    }

    /**
     * The shouldShowResult flag becomes resetMatchState's animated flag: true slides the matching
     * views out, false hides them at once.
     */
    @Override
    public void showMatchAccepted(boolean forceStop,
                               boolean shouldShowResult,
                               OnlineOption onlineOption,
                               OldUser currentUser,
                               AppConfigInformation appConfigInformation) {

        logger.debug("onMatchStopped");

        resetMatchState(shouldShowResult, currentUser, appConfigInformation, onlineOption);
    }

    /**
     * Returns to matching after a skip or after the partner leaves. Chat views, input, dialogs and
     * covers are cleared, the camera goes full again and the received fragment is made visible.
     * Loading is shown again, 300 ms later when the partner left. A pending ban is dropped here.
     */
    @Override
    public void onMatchSkipped(OldMatch currentMatch,
                          OldUser currentUser,
                          OnlineOption onlineOption,
                          AppConfigInformation appConfigInformation,
                          boolean isMatchUserLeft) {
        logger.debug("onMeLeave :{}", onlineOption);

        if (mainBinding == null || fragmentHelper == null || dialogHelper == null) {
            return;
        }

        fragmentHelper.getMatchBlurFragment().removeFragment();
        dismissBeautyDialog();

        if (currentMatch != null && currentMatch.isPublicRoomWithMatch()) {
            fragmentHelper.getPublicRoomMatchReceivedFragment().setMatchVisible(true);
        } else {
            fragmentHelper.getMatchReceivedFragment().setMatchVisible(true);
        }

        // Example: when the partner left, the loading fragment appears 300 ms later; when the user
        // skipped, loading is reset without animation and shown at once.
        if (isMatchUserLeft) {
            handler.postDelayed(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    showLoadingFragment(appConfigInformation, onlineOption, true);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 300L);
        } else {
            fragmentHelper.getMatchLoadingFragment().hideLoading(false);
            showLoadingFragment(appConfigInformation, onlineOption, true);
        }

        mainBinding.matchingLayout.setVisibility(View.VISIBLE);
        clearVideoViews();

        inputBinding.getRoot().setVisibility(View.GONE);
        inputBinding.inputEditText.setText("");

        viewHelper.getMatchUserTestView().reset();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        viewHelper.getSwipeUpToSkipView().stopAnimation();
        viewHelper.getMatchUserTestView().setForegroundGlow(false);

        setCameraFullSize();

        dialogHelper.getDiscoverGenderDialog().dismiss();
        dialogHelper.getVcpGenderRegionDialog().dismiss();
        dialogHelper.getMatchPreferOptionsDialog().dismiss();
        dialogHelper.getStageSixExitDialog().dismiss();
        dialogHelper.getVcpRebateGuideDialog().dismiss();
        dialogHelper.getBuyInputVoiceDialog().dismiss();
        getDiscoverPFragment().resetScroll();

        // Undoes the keep-screen-on set by showUserInfo and onMatchStartClick.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The renderer may have been paused during the chat, so it resumes when it is not ready.
        if (cameraView != null && !cameraView.isRendererReady()) {
            cameraView.resumeRenderer();
        }

        mainBinding.previewCardLayout.setVisibility(View.GONE);

        setControlsEnabled(false, false);

        // With no partner, only the local user's recording setting decides FLAG_SECURE.
        setScreenRecordingAllowed(currentUser != null && currentUser.getAllowScreenRecording());

        if (activity != null) {
            dismissInviteTip();
        }

        viewHelper.getMatchRiskInfoView().hide();
        isBanPending = false;
    }

    @Override
    public void showIncomingMessage(OldMatchMessage oldMatchMessage) {
        if (viewHelper == null) {
            return;
        }

        viewHelper.getMatchUserTestView().showMatchMessage(oldMatchMessage);
        SlideClearConditionHelper.getInstance().onMessageReceived();
    }

    public void hideNoAdTip() {
        if (viewHelper == null) {
            return;
        }

        viewHelper.getMatchBannerAdView().hideView(false);
    }

    public void showNoAdTip() {
        if (viewHelper == null) {
            return;
        }

        viewHelper.getMatchBannerAdView().showBanner(getStatusBarHeight());
    }

    /**
     * After a match, may offer the one-life store once a day. Counters are stored per user id and
     * need a limit product and positive show and success counts. On a new day the counter is
     * stored as 0 with today's date. A same-day call stores the last value plus 1, and only the
     * value 1 fetches the store list and shows the store when its events include "first_match".
     */
    public void checkLimitStoreAfterMatch() {
        if (ActivityUtil.isInvalid(activity)) {
            return;
        }

        long uid = CurrentUserHelper.getInstance().getCurrentUid();
        int successCount = MatchSuccessUtil.getUpdateMatchSuccessCount();
        int showCount = SharedPrefUtils.getInstance().getIntWithDefault("SHOW_LIMIT_STORE" + uid, 0);
        int count = 0;
        if (OneLifeLimitProductHelper.getInstance().hasLimitProduct() && showCount > 0 && successCount > 0) {
            String LOAD_DAY = "STORE_LOAD_DAY_STAGE_ONE" + uid;
            int lastCount = SharedPrefUtils.getInstance().getIntWithDefault("SHOW_LIMIT_STORE_STAGE_ONE" + uid, 0);
            if (DiscoverSwipePresent.isToday(SharedPrefUtils.getInstance().getString(LOAD_DAY, ""))) {
                // Example: first qualifying call of a day stores 0; the second stores 1 and
                // fetches the list; the third stores 2 and shows nothing.
                count = lastCount + 1;
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                SharedPrefUtils.getInstance().putString(LOAD_DAY, dateFormat.format(new Date()));
            }
            SharedPrefUtils.getInstance().putInt("SHOW_LIMIT_STORE_STAGE_ONE" + uid, count);
            if (count == 1) {
                AllProductsHelper.getInstance().getStoreList2(new BaseGetObjectCallback<GetStoreListResponse>() {
                    @Override
                    public void onFetched(GetStoreListResponse getStoreListResponse) {
                        if (getStoreListResponse != null && getStoreListResponse.getOneLifeConfig() != null
                                && getStoreListResponse.getOneLifeConfig().getLimited() != null) {
                            List<String> showEvents = getStoreListResponse.getOneLifeConfig().getLimited().getShowEvents();
                            if (!ListUtil.isEmpty(showEvents) && showEvents.contains("first_match")) {
                                showVipStore(AppConstant.EnterSource.match_exit_group_a);
                            }
                        }
                    }

                    @Override
                    public void onError(String reason) {

                    }
                });
            }
        }
        // Runs on every call, whether or not the store check applied.
        InAppNotificationHelper.getInstance().checkNotification();
    }

    public void pauseCamera() {
        if (cameraView != null) {
            cameraView.pauseRenderer();
        }
    }

    public void checkPermission() {
        presenter.checkAgoraPermission();
    }

    public void setVideoRotation(int rotate) {
        if (cameraView != null) {
            cameraView.setRotation(rotate);
        }
    }

    /**
     * Opens the region dialog with the user, option, config, account and VCP data.
     */
    @Override
    public void showCardDetailAndRequestFocus(OldUser user, OnlineOption onlineOption, AppConfigInformation appConfigInformation, GetAccountInfoResponse accountInfo, VCPConfigs vcpConfigs) {
        DiscoverRegionDialog regionFilterDialog = dialogHelper.getDiscoverRegionDialog();
        regionFilterDialog.setupData(user, onlineOption, appConfigInformation, accountInfo, vcpConfigs);
        regionFilterDialog.showDialog(getChildFragmentManager());
    }

    public void resetMediumRisk() {
        isMediumRisk = false;
    }

    /**
     * Match data failed: the loading dialog closes and the error handler runs.
     */
    @Override
    public void showRecommendUser(OldUser currentUser, AppConfigInformation appConfigInformation) {
        logger.debug("onGetMatchDataFailed");

        hideLoadingDialog();
        onMatchDataError();
    }

    public void onGetMatchDataFinished() {
        logger.debug("onGetMatchDataFinished");

        hideLoadingDialog();
    }

    public void onMatchDataError() {

    }

    /**
     * Pushes the refreshed user into the three option dialogs and the voice-purchase dialog, and
     * updates coins and the VCP red dot.
     */
    @Override
    public void showBlockedUser(OldUser currentUser) {
        logger.debug("onGetMatchDataRefreshed");

        if (currentUser == null) {
            return;
        }

        dialogHelper.getDiscoverGenderDialog().setUser(currentUser);
        dialogHelper.getVcpGenderRegionDialog().setCurrentUser(currentUser);
        dialogHelper.getMatchPreferOptionsDialog().setCurrentUser(currentUser);
        updateCoins(currentUser);
        dialogHelper.getBuyInputVoiceDialog().bindUser(currentUser);
        updateVcpEntrance(currentUser.isVcp());
    }

    /**
     * The option view is rebound only on the video tab, but the presenter is told the data is
     * ready in every case.
     */
    @Override
    public void showUserOnline(OldUser currentUser, OnlineOption onlineOption) {
        logger.debug("onGetMatchDataWithMatchSuccess currentUser={}", currentUser);

        if (isVideoTabSelected()) {
            viewHelper.getStageOneOptionView().bindUser(currentUser, onlineOption);
        }

        presenter.onMatchDataReady();
    }

    @Override
    public void showOtherUser(OldUser currentUser, AppConfigInformation appConfigInformation) {
        logger.debug("onGetMatchDataWithMatchFailed");

        hideLoadingDialog();
        onMatchDataError();
        setDiscoverViewShow(true, true, currentUser, appConfigInformation);
    }

    /**
     * The toast comes first, then the idle controls are restored and the auto-accept guide closes.
     */
    @Override
    public void onAutoAcceptFailed() {
        ToastUtils.showShortToast(2132019293);
        restoreDefaultView();
        if (dialogHelper == null) {
            return;
        }

        dialogHelper.getAutoAcceptGuideDialog().dismiss();
    }

    /**
     * Closes the loading dialog and calls onMuteChanged(false) on the presenter if it still
     * exists.
     */
    public void onExitMatch() {
        hideLoadingDialog();
        if (presenter != null) {
            presenter.onMuteChanged(false);
        }
    }

    /**
     * The original text and its translation go to the match view, and the original text may
     * trigger the special-event animation.
     */
    @Override
    public void showTip(String originalText, String translationResult) {
        logger.debug("onReceiveTextMessage");

        viewHelper.getMatchUserTestView().showTextMessage(originalText, translationResult);
        AccountInfoHelper.getInstance().playSpecialEventAnimation(originalText, mainBinding.animationView);
    }

    /**
     * Public-room matches use their own received fragment; a null match goes to the normal one.
     */
    @Override
    public void showMatchLike(OldMatch match, OldUser currentUser, boolean isAcceptedFromBC) {
        logger.debug("onMatchAccepted");

        fragmentHelper.getMatchLoadingFragment().hideLoading(false);

        if (match == null || !match.isPublicRoomWithMatch()) {
            fragmentHelper.getMatchReceivedFragment().showMatchAccepted(match);
        } else {
            fragmentHelper.getPublicRoomMatchReceivedFragment().showMatchAccepted(match);
        }
    }

    @Override
    public void showMatchPrompt(OldMatch match, OldUser currentUser) {
        logger.debug("onMatchConnected");

        if (match == null || !match.isPublicRoomWithMatch()) {
            fragmentHelper.getMatchReceivedFragment().showMatchBlur(match);
        } else {
            fragmentHelper.getPublicRoomMatchReceivedFragment().showMatchBlur(match);
        }
    }

    /**
     * Binds the user, config and match id to the not-enough-unlimited dialog and shows it.
     */
    @Override
    public void showUserWithSource(OldUser currentUser, AppConfigInformation appConfigInformation, String matchId) {
        DialogHelper helper = dialogHelper;
        if (helper == null) {
            return;
        }

        UnlimitedNoEnoughGuideDialog useUnlimitedMatchDialog = helper.getUnlimitedNoEnoughGuideDialog();
        useUnlimitedMatchDialog.bindData(currentUser, appConfigInformation, matchId);
        useUnlimitedMatchDialog.showDialog(getChildFragmentManager());
    }

    /**
     * Only the daily limit reaches the request-limit dialog; it shows only on the video plan.
     */
    @Override
    public void showMatchedUser(OldUser currentUser,
                                       OnlineOption onlineOption,
                                       AppConfigInformation appConfigInformation,
                                       int dailyLimit,
                                       VCPConfigs vcpConfigs) {

        if (!getDiscoverPFragment().getDiscoverFragment().isVideoPlanSelected()) {
            return;
        }

        DiscoverRequestLimitDialog requestLimitDialog = dialogHelper.getDiscoverRequestLimitDialog();
        requestLimitDialog.setMatchTimes(dailyLimit);
        requestLimitDialog.showDialog(getChildFragmentManager());
    }

    public void dismissRequestLimitDialog() {
        DialogHelper helper = dialogHelper;
        if (helper == null) {
            return;
        }

        helper.getDiscoverRequestLimitDialog().dismiss();
    }

    /**
     * The gift effect and the gift message both go to the match view; the shake flag only affects
     * the message.
     */
    @Override
    public void showGift(Gift item, boolean iconNeedShake) {
        if (viewHelper == null) {
            return;
        }

        viewHelper.getMatchUserTestView().showGiftEffect(item, this);
        viewHelper.getMatchUserTestView().sendGiftMessage(item, iconNeedShake);
    }

    @Override
    public void showFullProfile(OldUser user, OnlineOption option, AppConfigInformation appConfigInformation, GetAccountInfoResponse accountInfo, VCPConfigs vcpConfigs, VCPStatusInfo vcpAuth, String clickResultAction, String eventScene) {
        DialogHelper helper = dialogHelper;
        if (helper == null) {
            return;
        }

        VcpGenderRegionDialog genderRegionDialog = helper.getVcpGenderRegionDialog();
        genderRegionDialog.setData(user, option, appConfigInformation, vcpConfigs, vcpAuth, accountInfo, clickResultAction, eventScene);
        genderRegionDialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void showPcVideoCallBar(CombinedConversationWrapper combinedConversationWrapper, String targetCallId, String targetIcon, SpeechTextConfig speechTextConfig) {
        getDiscoverPFragment().showPcgVideoCall(combinedConversationWrapper, targetCallId, targetIcon, speechTextConfig);
    }

    /**
     * Same as a user skip with no config, so the loading fragment returns at once rather than
     * after the partner-left delay.
     */
    @Override
    public void showMatchDetail(OldMatch currentMatch,
                                 OldUser currentUser,
                                 OnlineOption onlineOption) {

        onMatchSkipped(currentMatch, currentUser, onlineOption, null, false);
    }

    /**
     * The banner's target URL goes to the main activity, and only when that is the host.
     */
    @Override
    public void showBanner(BannerResponse.ListBean item) {
        if (getActivity() instanceof MainActivity) {
            String target = item.getTarget_url();
            ((MainActivity) getActivity()).handleBannerTarget(target);
        }
    }

    /**
     * Called when call permissions are ready. During a match nothing happens. Otherwise the
     * permission dialog closes, the presenter is told the view is ready, and a start saved by
     * startMatchWhenVisible runs now.
     */
    public void onAgoraPermissionReady() {
        logger.debug("onAgoraPermissionReady");

        if (presenter == null || presenter.isInMatch()) {
            return;
        }

        if (null != dialogHelper) {
            dialogHelper.getDiscoverPermissionDialog().dismiss();
        }
        presenter.onViewReady();

        if (isStartMatchPending) {
            onMatchStartClick(true);
            isStartMatchPending = false;
        }
    }

    /**
     * The swipe-to-skip hint animates and the parent pager may be swiped again.
     */
    public void onEnableSkipVideoChat() {
        logger.debug("onEnableSkipVideoChat");

        if (viewHelper == null) {
            return;
        }

        viewHelper.getSwipeUpToSkipView().startAnimation();
        setParentSlideEnabled(true);
    }

    /**
     * Looks up in the inflated fragment view, so it works only after onCreateView.
     */
    @Override
    public View findViewById(int resId) {
        return fragmentView.findViewById(resId);
    }

    public boolean isMatchRunning() {
        return presenter != null && presenter.isMatching();
    }

    /**
     * Back-press order: a showing PC guide is dismissed; a pending match swallows the press; a
     * running match opens the stage-two exit dialog. Only when none applies does it return false,
     * so the host handles back.
     */
    @Override
    public boolean handleBackPressed() {
        if (fragmentView != null && viewHelper != null && viewHelper.getPcGuideView().isGuideShowing()) {
            viewHelper.getPcGuideView().dismissGuide();
            return true;
        }

        if (presenter.hasPendingMatch()) {
            return true;
        }

        if (presenter.isInMatch()) {
            dialogHelper.getStageTwoExitDialog().showDialog(getChildFragmentManager());
            return true;
        }

        return false;
    }

    /**
     * Pauses the camera, cancels the match and hides the tab bar before calling the user as a PC
     * girl marked online with source "pc_guide".
     */
    @Override
    public void startPrivateCall(OldMatchUser matchUser) {
        pauseCamera();
        presenter.cancelMatch();
        hideTabBarForLeave();
        matchUser.setVideoCallSource("pc_guide");
        matchUser.setOnline(1);
        matchUser.setIsPcGirl(true);

        ActivityUtil.startVideoCall(activity, matchUser, null);
    }

    /**
     * Takes a face-detecting screenshot and sends it with the expected face count, the count found
     * and the timestamp; an empty bucket URL sends nothing.
     */
    @Override
    public void showCountdownTip(int faceCount, String bucketUrl, long timeStamp) {
        if (cameraView == null) {
            return;
        }

        cameraView.takeScreenShot(true, new ICallback<ScreenShotBean>() {
            @Override
            public void onResult(ScreenShotBean result) {
                if (TextUtils.isEmpty(bucketUrl)) {
                    return;
                }

                File imgFile = result.getFile();
                int faceInCount = result.getFaceCount();
                PictureHelper.requestPcScreenshotChecked(imgFile, bucketUrl, timeStamp, faceCount, faceInCount);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * A screenshot of the remote video goes to the check with the receipt id and exception code;
     * an empty upload URL sends nothing.
     */
    @Override
    public void showCallTimer(int exceptionCode, String uploadUrl, long receiptId) {
        AgoraEngineWorkerHelper.getInstance().takeRemoteScreenshot(new BaseGetObjectCallback<File>() {
            @Override
            public void onFetched(File object) {
                if (TextUtils.isEmpty(uploadUrl)) {
                    return;
                }

                PictureHelper.requestRemoteScreenshotChecked(object, uploadUrl, receiptId, exceptionCode);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Opening the beauty settings also calls setControlsEnabled(true, true), which moves the match
     * views aside or hides the idle controls.
     */
    @Override
    public void applyFilter(List<AllFilterConfig> configList, OldUser currentUser, List<FilterItemToService> localFilterItemList, String usageArea, FilterItem filterItem) {
        if (dialogHelper == null || configList == null || viewHelper == null) {
            return;
        }

        BeautyConfigSettingDialog settingDialog = dialogHelper.getBeautyConfigSettingDialog();
        settingDialog.setData(configList, currentUser, usageArea);
        settingDialog.showDialog(getChildFragmentManager());

        setControlsEnabled(true, true);
    }

    public void refreshBeautySetting() {
        DialogHelper helper = dialogHelper;
        if (helper != null) {
            helper.getBeautyConfigSettingDialog().refreshFilters();
        }
    }

    /**
     * The view-helper check stops this after onDestroy; the speaker setting goes straight to the
     * engine helper.
     */
    public void setSpeakerEnabled(boolean enableSpeaker) {
        if (viewHelper == null) {
            return;
        }

        AgoraEngineWorkerHelper.getInstance().setSpeakerphoneEnabled(enableSpeaker);
    }

    @Override
    public void setProgress(int progress) {
        if (viewHelper == null) {
            return;
        }

        // The progress value becomes the match view's countdown.
        viewHelper.getMatchUserTestView().updateCountdown(progress);
    }

    @Override
    public void trackEventTemplate(EventTemplateParameter eventTemplateParameter) {
        if (dialogHelper == null) {
            return;
        }

        EventTemplateDialog eventTemplateDialog = dialogHelper.getEventTemplateDialog();
        eventTemplateDialog.setParameter(eventTemplateParameter);
        eventTemplateDialog.showDialog(getChildFragmentManager());
    }

    public boolean isMediumRisk() {
        return isMediumRisk;
    }

    /**
     * Pauses the camera, cancels the match and hides the tab bar before the PC list opens.
     */
    public void onPcListClick() {
        if (ActivityUtil.isInvalid(activity)) {
            return;
        }

        pauseCamera();
        presenter.cancelMatch();
        hideTabBarForLeave();

        ActivityUtil.startPcList(activity);
    }

    @Override
    public void showToast(String content) {
        if (viewHelper == null) {
            return;
        }

        viewHelper.getMatchUserTestView().showMessage(content, false, true);
    }

    /**
     * The score binds only when isPostDelayed is true; otherwise the call does nothing.
     */
    @Override
    public void showMatchScore(OldMatch currentMatch, boolean isPostDelayed, final MatchScore matchScore) {
        if (isPostDelayed) {
            viewHelper.getMatchScoreView().bindScore(matchScore, getStatusBarHeight());
        }
    }

    /**
     * The coin amount picks the guide dialog's show type.
     */
    @Override
    public void showAutoAcceptGuideDialog(int coins) {
        DialogHelper helper = dialogHelper;
        if (helper == null) {
            return;
        }

        final AutoAcceptGuideDialog dialog = helper.getAutoAcceptGuideDialog();
        dialog.setShowType(coins);
        dialog.showDialog(getChildFragmentManager());
    }

    public void onStopMatchClick() {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }

        dialogHelper.getStageTwoExitDialog().showDialog(getChildFragmentManager());
    }

    /**
     * Runs only on the video plan. It installs the permission listener and marks the page visible.
     * With call permissions, an idle screen is readied and the engine initialised, and then the
     * festival message, permission check and presenter visibility follow. Without them, the
     * presenter asks for permission only if the system still allows asking.
     */
    public void onViewDidAppear() {
        logger.debug("onViewDidAppear :{}", getAgoraActivity().hasCallPermissions());
        if (!getDiscoverPFragment().getDiscoverFragment().isVideoPlanSelected()) {
            return;
        }

        getAgoraActivity().setPermissionListener(permissionListener);
        isViewVisible = true;

        if (getAgoraActivity().hasCallPermissions()) {
            if (!presenter.isInMatch()) {
                onAgoraPermissionReady();
                getAgoraActivity().initAgoraEngine();
            }

            FestivalConditionHelper.getInstance().sendNewFestivalMessageIfDue();
            checkPermission();
            presenter.setVisible(true);
        } else if (PermissionUtil.canRequestPermission()) {
            presenter.checkAgoraPermission();
        }
    }

    /**
     * Marks the page hidden for the presenter and closes the beauty dialog. A playing player gets
     * s().
     */
    public void onViewDidDisappear() {
        logger.debug("onViewDidDisappear");
        isViewVisible = false;
        presenter.setVisible(false);
        if (mediaPlayerState == 1) {
            mediaPlayerHelper.s();
        }

        if (dialogHelper != null) {
            dialogHelper.getBeautyConfigSettingDialog().dismiss();
        }
    }

    /**
     * Starts now if visible; otherwise onAgoraPermissionReady runs the start later.
     */
    public void startMatchWhenVisible() {
        if (isViewVisible) {
            onMatchStartClick(true);
        } else {
            isStartMatchPending = true;
        }
    }

    /**
     * Tap on the start area, debounced. With the camera permission, the one-time porn notice may
     * come first, and the match starts only if it did not show. Without the permission, a past
     * denial opens the settings guide and otherwise the permission dialog opens.
     */
    public void onStartMatchClick() {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }

        logger.debug("onStartMatchBtnClicked");

        if (PermissionUtil.hasCameraPermission()) {
            if (!showPornNoticeIfNeeded()) {
                onMatchStartClick(true);
            }
        } else {
            boolean isDenied = SharedPrefUtils.getInstance().getBoolean("DISCOVER_PERMISSION_HAS_DENIED");
            if (isDenied) {
                showPermissionDeniedDialog();
            } else {
                dialogHelper.getDiscoverPermissionDialog().showDialog(getChildFragmentManager());
            }
        }
    }

    /**
     * Common start path. It stops for a missing presenter, an active ban, missing call permissions
     * or a phone call. Otherwise it hides the idle UI at once, and 200 ms later asks the presenter
     * to start matching if autoStartMatch is set and slides in the matching views. Example: false
     * only changes the views.
     */
    public void onMatchStartClick(boolean autoStartMatch) {
        logger.debug("matchStartClick");

        if (presenter == null) {
            return;
        }

        if (MatchBanHelper.INSTANCE.checkBanActive()) {
            logger.warn("matchStartClick not work for match ban");
            return;
        }

        if (!getAgoraActivity().hasCallPermissions()) {
            return;
        }

        // A telephone call in progress blocks the start; no message is shown.
        if (isPhoneInCall()) {
            return;
        }

        setDiscoverViewShow(true, false, presenter.getCurrentUser(), presenter.getConfig());
        viewHelper.getStageOneOptionView().hideView();
        viewHelper.getDiscoverBannedView().hideView();
        getDiscoverPFragment().getDiscoverFragment().getMainActivity().showPageIndicator(false, true, false, false, 0);
        getDiscoverPFragment().getDiscoverFragment().hideSwitchBar(true, true, 0L);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        handler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // The view or helpers may be gone by the time the 200 ms delay ends, so each is
                // checked again.
                if (getView() != null && dialogHelper != null && presenter != null) {
                    if (autoStartMatch) {
                        presenter.startMatch(true);
                    }

                    DiscoverAnimationHelper.getInstance().slideInViews(0L, 0, mainBinding.matchingLayout, mainBinding.stopMatchButton);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 200L);
    }

    /**
     * The KYC guide starts the identity check itself when confirmed; its outcome comes back here.
     * Success retries the match start, and either outcome hides the loading dialog.
     */
    public void showKycDialog(int needUSDAmount) {
        // needUSDAmount only goes into the confirm event's "enough" parameter. Both outcomes hide
        // the loading dialog by posting to the UI thread, so they work whatever thread the
        // callback runs on.
        KYCGuideDialog kycGuideDialog = dialogHelper.getKycGuideDialog();
        kycGuideDialog.setCallback(new ICallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                StatisticUtils.create("KYC_ALERT_SHOW")
                        .addParam("show_scene", "match")
                        .addParam("user_desicion", "confirm")
                        .addParam("enough", String.valueOf(needUSDAmount))
                        .send();
                setLoadingVisibleOnMain(Boolean.FALSE);
                ToastUtils.showToast(2132018163);
                onMatchStartClick(true);
            }

            @Override
            public void onError(Throwable throwable) {
                setLoadingVisibleOnMain(Boolean.FALSE);
                ToastUtils.showToast(2132018161);
            }
        });
        kycGuideDialog.showDialog(getChildFragmentManager());
    }

    /**
     * Opens the report dialog for a match captured by onReportClick. It does nothing when already
     * reported, or when the current match changed during the delay, since the match is compared by
     * identity. The partner's uid becomes the presenter's match id, and a PC-girl partner adds the
     * TP option.
     */
    private void showVideoReportDialog(OldMatch match) {
        DiscoverContract.Presenter presenter = this.presenter;
        if (presenter == null || presenter.isReported() || match != this.presenter.getCurrentMatch()) {
            return;
        }

        this.presenter.setMatchId(match.getMatchRoom().getFirstMatchUserWrapper().getUid());
        VideoMatchReportDialog dialog = dialogHelper.getVideoMatchReportDialog();
        if (match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getIsPcGirl()) {
            dialog.setWithTp(true);
        }
        dialog.setShowBlockOption(true);
        dialog.setShowIcons(true);
        dialog.setMatch(match);
        // Picking a reason sends a match reply with that reason and false as the last argument;
        // the card report path sends true.
        dialog.setListener(new VideoMatchReportDialog.SimpleListener() {
            @Override
            public void onItemSelected(Item item) {
                if (DiscoverMainFragment.this.presenter != null) {
                    DiscoverMainFragment.this.presenter.sendMatchReply(match, item.getReasonStr(), false);
                }
            }
        });
        dialog.showDialog(getChildFragmentManager());
    }

    /**
     * Returns true when it showed the notice, so the caller does not start. The notice needs a
     * config that supports match punishment and appears once per install, since the preference is
     * set when it first shows. Confirming goes through startMatchIfViewReady, which calls
     * onStartMatchClick again; the notice is then skipped.
     */
    private boolean showPornNoticeIfNeeded() {
        if (presenter == null || presenter.getConfig() == null || !presenter.getConfig().isSupportMatchPunish()) {
            return false;
        }
        boolean shown = SharedPrefUtils.getInstance().getBoolean("MATCH_PORN_DIALOG_SHOWN");
        if (shown) {
            return false;
        }
        new MatchPornNoticeDialog(() -> startMatchIfViewReady()).showDialog(getChildFragmentManager());
        SharedPrefUtils.getInstance().putBoolean("MATCH_PORN_DIALOG_SHOWN", true);
        return true;
    }

    /**
     * Registered in initListeners and removed in onDestroy. Only height changes are acted on, and
     * only while the host activity is valid.
     */
    private SoftKeyboardGlobal.SoftKeyboardCallback softKeyboardCallback = new SoftKeyboardGlobal.SoftKeyboardCallback() {
        @Override
        public void onHeightChanged(int keyboardHeight) {
            if (ActivityUtil.isInvalid(getAgoraActivity())) {
                return;
            }

            handleKeyboardHeight(keyboardHeight);
        }

        @Override
        public void onOpened(int visibleHeight) {

        }

        @Override
        public void onClose() {

        }
    };

    /**
     * The height is passed to the presenter.
     */
    private void handleKeyboardHeight(int keyboardHeight) {
        logger.debug("onKeyboardHeightChanged height:{}", keyboardHeight);

        if (null != presenter) {
            presenter.onKeyboardHeightChanged(keyboardHeight);
        }
    }

    /**
     * Builds a new ban dialog on each call and keeps the latest in matchBanDialog. Dismissing it
     * calls cancelCall on the presenter.
     */
    public void showMatchBanDialog() {
        if (viewHelper == null) {
            return;
        }
        matchBanDialog = new MatchBanDialog();
        matchBanDialog.setPresenter(presenter);
        matchBanDialog.setListener(new MatchBanDialog.DialogMatchBanListener() {
            // The unban button pays the fee to lift the ban; the title tap is the appeal.
            @Override
            public void onUnban(String gemCount) {
                // The dialog's gemCount string is passed to setNickname as it is.
                if (presenter != null) {
                    presenter.setNickname(gemCount);
                }
            }

            @Override
            public void onDismiss() {
                if (presenter != null) {
                    presenter.cancelCall();
                }
            }

        });
        matchBanDialog.showDialog(getChildFragmentManager());
    }

    /**
     * Added in onStart and removed in onStop. Countdown text always reaches the option view; the
     * tip's visibility changes only when the config supports unlimited matching.
     */
    private UnlimitedMatchHelper.Listener unlimitedMatchListener = new UnlimitedMatchHelper.Listener() {
        @Override
        public void onCountdownText(String content) {
            if (viewHelper != null) {
                viewHelper.getStageOneOptionView().setTipText(content);
            }
        }

        @Override
        public void onActiveChanged(boolean isVisible) {
            if (viewHelper == null || presenter == null || presenter.getConfig() == null) {
                return;
            }

            if (!presenter.getConfig().isSupportUnlimitedMatch()) {
                return;
            }

            viewHelper.getStageOneOptionView().setTipVisible(isVisible);
        }
    };

    /**
     * Added in onStart, removed in onStop and also by showMatchStatus for no-ad or unlimited
     * users. Countdown ticks go into a formatted string on the option view.
     */
    private RewardAdHelper.Listener rewardAdListener = new RewardAdHelper.Listener() {
        @Override
        public void onCountdownTick(String content) {
            if (viewHelper == null) {
                return;
            }

            viewHelper.getStageOneOptionView().setAdText(ResourceUtil.getFormatString(2132019336, content));
        }

        @Override
        public void onCountdownVisibilityChanged(boolean isNoVideo) {
            if (viewHelper == null || dialogHelper == null || presenter == null || presenter.getConfig() == null) {
                return;
            }

            // The counter shows while no video is available.
            viewHelper.getStageOneOptionView().setTimesVisible(isNoVideo);

            boolean needShowUnlimitedRvcAdRewardFinishDialog = SharedPrefUtils.getInstance().getBooleanValue("NEED_SHOW_UNLIMITED_AD_REWARD_FINISH");
            // When video is available again, no match is pending and the stored flag asks for it,
            // other reward dialogs close and the finish dialog opens, marked stage two if a match
            // is running.
            if (!isNoVideo && !presenter.hasPendingMatch() && needShowUnlimitedRvcAdRewardFinishDialog) {
                dialogHelper.getVcpGenderRegionDialog().dismiss();
                dialogHelper.getMatchPreferOptionsDialog().dismiss();
                dialogHelper.getUnlimitedRvcAdCompleteDialog().dismiss();

                UnlimitedRvcAdRewardFinishDialog dialog = dialogHelper.getUnlimitedRvcAdRewardFinishDialog();
                if (dialog != null) {
                    dialog.setStageTwo(presenter.isInMatch());
                    dialog.showDialog(getChildFragmentManager());
                }
            }
        }
    };

    /**
     * Handles the preview card: showing and hiding it, report and block from the more button,
     * starting a call from chat, and marking leaving when the avatar is tapped.
     */
    private PreviewCardViewHolder.PreviewCardCallbackAdapter previewCardCallback = new PreviewCardViewHolder.PreviewCardCallbackAdapter() {
        @Override
        public FragmentManager getFragmentManager() {
            return getChildFragmentManager();
        }

        /** A card was bound to a user: the card area shows. */
        @Override
        public void onCardUpdated(NearbyCardUser user) {
            // Any card update slides the card area in.
            animatePreviewCard(true);
        }

        /** A card swiped away to the left skips its user; either way the card area hides. */
        @Override
        public void onCardDismiss(boolean isLeft, @Nullable NearbyCardUser user) {
            // The superclass runs first. The card area slides out for any dismissal, and only a
            // left swipe with a user is logged.
            super.onCardDismiss(isLeft, user);
            animatePreviewCard(false);
            if (!isLeft || user == null) {
                return;
            }

            logger.debug("preview card skipped uid={}", user.getUid());
        }

        @Override
        public void onMoreClick(@Nullable NearbyCardUser user) {
            if (user == null) {
                return;
            }

            // Report and block dialogs are built separately and joined in one combined dialog. A
            // success in either hides the card, closes the combined dialog, sends a report reply
            // with true for the current match and blocks the user.
            BaseIMReportDialog reportDialog = CardFactory.getInstance().getImReportDialog(user.getIsPcGirl(), Type.rvc_video, user.getUid(), user);
            BaseReportAndBlockDialog reportBlockDialog = CardFactory.getInstance().getReportAndBlockDialog();
            reportDialog.setListener(new BaseIMReportDialog.SimpleListener() {
                @Override
                public void onReportResult(Item item, boolean success, boolean isBlocked) {
                    super.onReportResult(item, success, isBlocked);
                    // success is the report result. On success the card hides, the combined dialog
                    // closes, the match is reported, and the user is blocked if that was chosen.
                    if (success) {
                        animatePreviewCard(false);

                        BaseDialog block = reportBlockDialog;
                        if (block != null) {
                            block.dismiss();
                        }

                        if (presenter != null && presenter.getCurrentMatch() != null) {
                            presenter.sendMatchReply(presenter.getCurrentMatch(), item.getReasonStr(), true);
                        }

                        // After a report, the user is blocked only when the report chose blocking;
                        // a block result always blocks.
                        if (isBlocked) {
                            UserRelationUtils.Companion.addBlockedUser(user.getUid());
                        }

                        CardFactory.getInstance().getReportSuccessDialog().showDialog(getChildFragmentManager());
                    }
                }
            });
            BaseBlockDialog blockDialog = CardFactory.getInstance().getBlockDialog(user.getUid(), "profile", user);
            blockDialog.setBlockListener(new BaseBlockDialog.SimpleListener() {
                @Override
                public void onBlockResult(boolean isSuccess, String reason) {
                    super.onBlockResult(isSuccess, reason);
                    if (isSuccess) {
                        CardFactory.getInstance().getBlockSuccessDialog().showDialog(getChildFragmentManager());
                        animatePreviewCard(false);

                        if (presenter != null && presenter.getCurrentMatch() != null) {
                            presenter.sendMatchReply(presenter.getCurrentMatch(), reason, true);
                        }

                        UserRelationUtils.Companion.addBlockedUser(user.getUid());

                        BaseDialog report = reportBlockDialog;
                        if (report != null) {
                            report.dismiss();
                        }
                    }
                }
            });

            reportBlockDialog.setIm(true);
            reportBlockDialog.setImReportDialog(reportDialog);
            reportBlockDialog.setBlockDialog(blockDialog);
            reportBlockDialog.showDialog(getChildFragmentManager());
        }

        // Calls the card's user as a match user with source "profile_flow", after hiding the tab
        // bar and calling onMuteChanged(false).
        @Override
        public void onChatClick(NearbyCardUser user) {
            hideTabBarForLeave();
            presenter.onMuteChanged(false);
            OldMatchUser matchUser = user.convertMatchUser();
            matchUser.setVideoCallSource("profile_flow");
            ActivityUtil.startVideoCall(getActivity(), matchUser, null);
        }

        // Only marks leaving, so onPause keeps the renderer running; this callback starts nothing
        // itself.
        @Override
        public void onAvatarClick(NearbyCardUser user) {
            isLeavingForActivity = true;
        }
    };

    /**
     * Both ad timer listeners ignore ticks and send state changes to the same entrance update.
     */
    private AdMaxConfigHelper.FreeCoinsTimeListener freeCoinsTimeListener = new AdMaxConfigHelper.FreeCoinsTimeListener() {
        @Override
        public void onTick(String time) {
        }

        @Override
        public void onStateChanged(boolean isFreeCoinsStart, boolean isUnlimitTimeStart) {
            updateAdEntranceState(isFreeCoinsStart, isUnlimitTimeStart);
        }
    };

    private AdMaxConfigHelper.UnlimitTimeListener unlimitTimeListener = new AdMaxConfigHelper.UnlimitTimeListener() {
        @Override
        public void onTick(String time) {
        }

        @Override
        public void onStateChanged(boolean isFreeCoinsStart, boolean isUnlimitTimeStart) {
            updateAdEntranceState(isFreeCoinsStart, isUnlimitTimeStart);
        }
    };

    /**
     * Each entrance is selected while its timer has not started. Example: free coins started and
     * unlimited not started gives unselected free coins and selected unlimited ad.
     */
    private void updateAdEntranceState(boolean isFreeCoinsStart, boolean isUnlimitTimeStart) {
        if (mainBinding == null) {
            return;
        }

        mainBinding.tableTop.freeCoinsEntrance.setSelected(!isFreeCoinsStart);
        mainBinding.tableTop.unlimitedAdEntrance.setSelected(!isUnlimitTimeStart);
    }

    /**
     * Binds the banner list to the banner view. Animation type 1 shows the Lottie view; other
     * types load the image with Glide. A positive red number shows a badge, which becomes a 20 dp
     * square with no padding below 10. A click is logged and sends its target URL to the main
     * activity.
     */
    private void showHomeBanner(View view, BannerResponse response) {
        Banner banner = (Banner) view.findViewById(2131362349);
        banner.setAdapter(new HomeBannerImageAdapter<BannerResponse.ListBean>(response.getList()) {
            @Override
            public void onBindView(HomeBannerImageHolder holder, BannerResponse.ListBean bean, int position, int size) {
                if (bean.getAnimationType() == 1) {
                    holder.lottieAnimationView.setVisibility(View.VISIBLE);
                } else {
                    holder.lottieAnimationView.setVisibility(View.GONE);
                    Glide.with(holder.itemView).load(bean.getBanner_url()).into(holder.imageView);
                }
                if (bean.getRedNumbers() > 0) {
                    holder.pointView.setVisibility(View.VISIBLE);
                    holder.pointView.setText("" + bean.getRedNumbers());
                    ViewGroup.LayoutParams layoutParams = holder.pointView.getLayoutParams();
                    // Example: 3 gives a 20 dp square badge; 12 keeps the layout's default size
                    // with the count as text.
                    if (bean.getRedNumbers() < 10) {
                        layoutParams.width = DensityUtil.dpToPx(20.0F);
                        layoutParams.height = DensityUtil.dpToPx(20.0F);
                        holder.pointView.setPadding(0, 0, 0, 0);
                    }
                    holder.pointView.setLayoutParams(layoutParams);
                } else {
                    holder.pointView.setVisibility(View.GONE);
                }
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(getContext()))
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        bannerPosition = position;
                    }
                }).setOnBannerListener(new OnBannerListener<BannerResponse.ListBean>() {
                    @Override
                    public void OnBannerClick(BannerResponse.ListBean bean, int position) {
                        StatisticUtils.create("HT_OPERATION_CLICK").addParam("click", "enter").addParam("event_name", bean.getSource())
                                .addParam("source", response.getLocation()).send();
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).handleBannerTarget(bean.getTarget_url());
                        }
                    }
                });
        banner.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses, from the closeable options, which banner locations to observe. Home-page banners go
     * into the top icons and match-room banners into the match view, with this fragment as
     * lifecycle owner.
     */
    private void addBannerView() {
        if (bannerModel == null) {
            bannerModel = BannerModel.getInstance();
        }
        logger.debug("addBannerView:" + BannerUtils.getCloseableOptBean().isHomepage());
        if (BannerUtils.getCloseableOptBean().isHomepage()) {
            bannerModel.getBanners("homepage").observe(this, new Observer<BannerResponse>() {
                @Override
                public void onChanged(BannerResponse response) {
                    showHomeBanner(topIconsBinding.getRoot(), response);
                }
            });
        }
        if (BannerUtils.getCloseableOptBean().isMatchroom()) {
            bannerModel.getBanners("matchroom").observe(this, new Observer<BannerResponse>() {
                @Override
                public void onChanged(BannerResponse response) {
                    viewHelper.getMatchUserTestView().setBanner(response);
                }
            });
        }
    }

    /**
     * Runs only when remote config enables banners and the top icons are not GONE. A cached
     * home-page banner is reused unless forceRefresh is TRUE, which fetches and observes again.
     */
    private void refreshBannerView(Boolean forceRefresh) {
        if (FirebaseRemoteConfigHelper.getInstance().isBannerEnabled() && topIconsBinding.getRoot().getVisibility() != View.GONE) {
            logger.debug("refreshBannerView 2");
            if (BannerModel.getInstance().homePageBannerInfo != null && !forceRefresh) {
                showHomeBanner(topIconsBinding.getRoot(), BannerModel.getInstance().homePageBannerInfo);
            } else {
                BannerModel.getInstance().getBanners("homepage").observe(this, new Observer<BannerResponse>() {
                    @Override
                    public void onChanged(BannerResponse response) {
                        showHomeBanner(topIconsBinding.getRoot(), response);
                    }
                });
            }
        }
    }

    public void hideTabBarForLeave() {
        getDiscoverPFragment().getDiscoverFragment().hideSwitchBar(true, true, 0L);
    }

    /**
     * Clears the small video window, the enter-background fragment and parent paging in one step;
     * nothing happens before binding.
     */
    private void clearVideoViews() {
        if (mainBinding == null) {
            return;
        }

        clearSmallVideo();
        hideEnterBackground();
        setParentSlideEnabled(false);
    }

    @Override
    public void showBannedView() {
        DiscoverBannedView bannedView = viewHelper.getDiscoverBannedView();
        bannedView.showView();
        bannedView.setBannedDescription();
    }

    /**
     * The start guide's top margin is half the screen height minus half a dimension resource plus
     * 19 dp. Example: a 2000 px screen, a 200 px dimension and 19 dp of 57 px give 957 px. The
     * start area stays unclickable until setDiscoverViewShow enables it, and the top icons sit
     * below the status bar.
     */
    private void initViews() {
        int space = WindowUtil.getScreenHeight() / 2 - DensityUtil.getDimension(2131165916) / 2 + DensityUtil.dpToPx(19.0F);
        MarginUtil.setMargins(mainBinding.startGuideView, 0, space, 0, 0);
        mainBinding.startMatchArea.setClickable(false);

        addPreviewLayoutListener();

        int visibleCode = DeviceUtil.supportVcpEntrance() ? View.VISIBLE : View.GONE;
        topIconsBinding.matchEnterEntrance.setVisibility(visibleCode);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topIconsBinding.getRoot().getLayoutParams();
        params.topMargin = getStatusBarHeight();
        topIconsBinding.getRoot().setLayoutParams(params);
    }

    /**
     * Adds a listener that measures the store entrance in window coordinates after layout. It
     * stores the result in previewRect and makes the store tip as wide as the entrance. The
     * listener object is built once and re-added for each new view tree.
     */
    private void addPreviewLayoutListener() {
        if (ActivityUtil.isInvalid(getAgoraActivity()) || topIconsBinding == null || fragmentView == null) {
            return;
        }

        if (layoutListener == null) {
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    if (topIconsBinding == null) {
                        return;
                    }

                    int[] location = new int[2];
                    topIconsBinding.storeEntrance.getLocationInWindow(location);
                    // An all-zero position and size means no layout yet, so the rect is left as it
                    // was.
                    if (location[0] != 0
                            || location[1] != 0
                            || topIconsBinding.storeEntrance.getWidth() != 0
                            || topIconsBinding.storeEntrance.getHeight() != 0) {
                        previewRect = new Rect(
                                location[0],
                                location[1],
                                location[0] + topIconsBinding.storeEntrance.getWidth(),
                                location[1] + topIconsBinding.storeEntrance.getHeight());

                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topIconsBinding.storeTipLayout.getLayoutParams();
                        // Only a new width is set: setting the params asks for another layout,
                        // which would call this listener again without end.
                        if (params.width != previewRect.width()) {
                            params.width = previewRect.width();
                            topIconsBinding.storeTipLayout.setLayoutParams(params);
                        }
                    }
                }
            };
        }
        fragmentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Wires every click and input listener, creates the media player and registers the keyboard
     * callback. It needs the bindings from onCreateView.
     */
    private void initListeners() {
        mainBinding.startMatchArea.setOnClickListener(this::onStartMatchAreaClicked);
        mainBinding.stopMatchButton.setOnClickListener(this::onStopMatchButtonClicked);
        mainBinding.cameraContainer.setOnClickListener(this::onCameraViewClicked);
        mainBinding.smallVideoContainer.setOnClickListener(this::onSmallVideoViewClicked);
        topIconsBinding.storeEntrance.setOnClickListener(this::onStoreEntranceClicked);
        topIconsBinding.matchEnterEntrance.setOnClickListener(this::onMatchEnterEntranceClicked);
        topIconsBinding.freeCoinsEntrance.setOnClickListener(this::onFreeCoinsEntranceClicked);
        topIconsBinding.unbanEntrance.setOnClickListener(this::onUnbanEntranceClicked);
        bottomIconsBinding.recentEntrance.setOnClickListener(this::onRecentEntranceClicked);
        bottomIconsBinding.filterEntrance.setOnClickListener(this::onFilterEntranceClicked);
        bottomIconsBinding.securityEntrance.setOnClickListener(this::onSecurityEntranceClicked);
        inputBinding.sendButton.setOnClickListener(this::onSendButtonClicked);
        // Every text change recomputes whether the send button can be tapped.
        inputBinding.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSendButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        inputBinding.inputEditText.setOnFocusChangeListener(this::onInputFocusChanged);
        inputBinding.inputEditText.setOnEditorActionListener(this::onInputEditorAction);
        // The player listener keeps mediaPlayerState current: onStart sets 1 and starts the volume
        // polling, pause sets 2, stop and completion set 0. A state of 0 or 2 ends the polling on
        // its next run.
        mediaPlayerHelper = new MediaPlayerHelper(getActivity(), new MediaPlayerHelper.MediaPlayerListener() {
            @Override
            public void onStart() {
                mediaPlayerState = 1;
                handler.post(mediaProgressRunnable);
            }

            @Override
            public void onPause() {
                mediaPlayerState = 2;
            }

            @Override
            public void onStop() {
                mediaPlayerState = 0;
            }

            @Override
            public void onCompletion() {
                mediaPlayerState = 0;
            }
        });
        topIconsBinding.unlimitedAdEntrance.setOnClickListener(this::onUnlimitedAdEntranceClicked);

        SoftKeyboardGlobal.INSTANCE.addCallback(softKeyboardCallback);
    }

    /**
     * Each click wrapper below runs its action between the instrumentation enter and exit calls.
     */
    private void onStartMatchAreaClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onStartMatchClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onStopMatchButtonClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onStopMatchClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Taps on either video window toggle the camera through the same handler.
     */
    private void onCameraViewClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onSmallVideoClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSmallVideoViewClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onSmallVideoClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onStoreEntranceClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onStoreClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onMatchEnterEntranceClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onMatchEnterClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onFreeCoinsEntranceClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onFreeCoinsClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onUnbanEntranceClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onUnbanClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onRecentEntranceClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onRecentClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onFilterEntranceClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onFilterClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSecurityEntranceClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onSecurityClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The button is made unclickable before sending. It becomes clickable again only through
     * updateSendButton when the text changes, which blocks double sends.
     */
    public void onSendButtonClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        view.setClickable(false);
        presenter.onSendClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Focus gained shows the keyboard, and focus lost hides it.
     */
    private void onInputFocusChanged(View view, boolean b) {
        toggleKeyboard(inputBinding.inputEditText, b);
    }

    private boolean onInputEditorAction(TextView v, int actionId, KeyEvent event) {
        return onEditorAction(v, actionId, event);
    }

    private void onUnlimitedAdEntranceClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onUnlimitedAdClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setCameraSmallSize() {
        DiscoverAnimationHelper.getInstance().layoutSmall(mainBinding.cameraContainer);
    }

    public void setCameraFullSize() {
        DiscoverAnimationHelper.getInstance().showFullScreen(mainBinding.cameraContainer);
    }

    /**
     * Sends on the IME send action or on an Enter key-down. It returns the presenter's answer as
     * whether the action was consumed, and false otherwise.
     */
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                (null != event
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            return presenter.onSendClick();
        }

        return false;
    }

    /**
     * Debounced; the presenter toggles the camera.
     */
    public void onSmallVideoClick() {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }

        logger.debug("onSmallVideoClicked()");

        presenter.toggleCamera();
    }

    /**
     * Shows the keyboard forced for the input field on focus, or hides it with the given view's
     * window token. isKeyboardShown follows the request regardless of what the input method
     * manager returns, and the voice tip follows it.
     */
    public void toggleKeyboard(EditText view, boolean hasFocus) {
        InputMethodManager inputMethodManager = (InputMethodManager) getAgoraActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            boolean b = inputMethodManager.showSoftInput(inputBinding.inputEditText, InputMethodManager.SHOW_FORCED);
            isKeyboardShown = true;
            logger.debug("show keyboard {}", b);
        } else {
            boolean b = inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            isKeyboardShown = false;
            logger.debug("hide keyboard {}", b);
        }

        viewHelper.getMatchUserTestView().updateInputVoiceTip(isKeyboardShown);
    }

    /**
     * Debounced; the presenter opens filters for the "discover" area with no preset item.
     */
    public void onFilterClick() {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }

        if (presenter != null) {
            presenter.applyFilter("discover", null);
        }
    }

    /**
     * Debounced. Tapping the store hides the red dot and records that it was seen, so
     * updateStoreRedDot never shows it again.
     */
    public void onStoreClick() {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }

        updateStoreRedDot(false);
        SharedPrefUtils.getInstance().putBoolean("HAS_SHOW_STORE_LIMIT_RED_DOT", true);
        openStore();
    }

    /**
     * Does nothing without ban data; otherwise logs the tap and opens the ban dialog.
     */
    public void onUnbanClick() {
        if (MatchBanHelper.INSTANCE.getMatchBanBean() == null)
            return;
        StatisticUtils.create("UNBAN_HOME_CLICK").send();
        showMatchBanDialog();
    }

    private void updateCoins(OldUser user) {
        if (user == null || topIconsBinding == null) {
            return;
        }

        topIconsBinding.coinsText.setText(String.valueOf(user.getMoney()));
    }

    /**
     * Opens the common store for the discovery video source, marking leaving so the renderer keeps
     * running.
     */
    public void openStore() {
        isLeavingForActivity = true;
        showStore(StoreTip.common, AppConstant.EnterSource.discovery_video);
    }

    /**
     * Opens the store for the given entrance (the gender/region dialogs pass "vcp_save"); the
     * fragment is marked as leaving so that returning does not restart the match by itself.
     */
    @Override
    public void openStore(String source, StoreTip storeTip, boolean fromMatch) {
        // Does nothing when the host activity is invalid.
        if (ActivityUtil.isInvalid(getActivity())) {
            return;
        }

        isLeavingForActivity = true;
        ActivityUtil.startStoreActivity(getActivity(), source, storeTip, fromMatch);
    }

    /**
     * Shown only when asked for and never seen before. INVISIBLE keeps the dot's space in the
     * layout.
     */
    private void updateStoreRedDot(boolean show) {
        if (topIconsBinding == null) {
            return;
        }

        boolean hasShowRedDot = SharedPrefUtils.getInstance().getBoolean("HAS_SHOW_STORE_LIMIT_RED_DOT");
        topIconsBinding.storeRedDot.setVisibility(show && !hasShowRedDot ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Whitespace-only text counts as empty here, leaving the button dimmed and unclickable.
     */
    public void updateSendButton() {
        if (TextUtils.isEmpty(inputBinding.inputEditText.getText().toString().trim())) {
            inputBinding.sendButton.setBackgroundResource(2131231299);
            inputBinding.sendButton.setClickable(false);
        } else {
            inputBinding.sendButton.setBackgroundResource(2131231298);
            inputBinding.sendButton.setClickable(true);
        }
    }

    /**
     * Returns false for empty text. Otherwise it hides the voice tip, sends the text, clears the
     * field and drops focus, which hides the keyboard through the focus listener.
     */
    private boolean sendTextMessage() {
        String content = inputBinding.inputEditText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        if (viewHelper != null) {
            viewHelper.getMatchUserTestView().updateInputVoiceTip(false);
        }
        presenter.sendTextMessage(content);
        inputBinding.inputEditText.setText("");
        inputBinding.inputEditText.clearFocus();
        return true;
    }

    /**
     * Debounced; needs a presenter and a current user. The match entry opens with source
     * "home_page" and 1 for SVIP users, 0 for others, and the VCP red dot is hidden.
     */
    public void onMatchEnterClick() {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }

        if (presenter == null || presenter.getCurrentUser() == null) {
            return;
        }
        StatisticUtils.create("MATCH_ENTER_CLICK").send();
        isLeavingForActivity = true;
        isNavigatingAway = true;
        ActivityUtil.startMatchEnter(activity, "home_page", false, presenter.getCurrentUser().getIsSVip() ? 1 : 0);
        topIconsBinding.vcpRedDot.setVisibility(View.GONE);
    }

    /**
     * Debounced. Recent calls open without marking leaving, so onPause pauses the renderer. The
     * visit is logged, and the recent dot is cleared along with its stored flag.
     */
    public void onRecentClick() {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }

        isNavigatingAway = true;
        ActivityUtil.startRecent(getActivity(), "video");
        StatisticUtils.create("HISTORY_ENTER").send();

        updateRecentDot(false);
    }

    /**
     * The red dot shows for non-VCP users when the experiment group asks for it. The gender-region
     * dialog shows its VCP guide only to non-VCP users.
     */
    private void updateVcpEntrance(boolean isVcp) {
        int visibility = !isVcp && VcpExperimentGroupHelper.getInstance().shouldShowRedDot() ? View.VISIBLE : View.GONE;
        topIconsBinding.vcpRedDot.setVisibility(visibility);

        if (dialogHelper != null) {
            dialogHelper.getVcpGenderRegionDialog().setVcpGuideVisible(!isVcp);
        }
    }

    /**
     * Debounced; marks leaving and navigation before requesting the reward ad for the fixed match
     * position.
     */
    public void onFreeCoinsClick() {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }

        isLeavingForActivity = true;
        isNavigatingAway = true;
        RewardAdHelper.getInstance().requestRewardAd("match_1_fixed_position");
    }

    /**
     * Debounced; marks leaving and navigation, then shows the unlimited reward-ad dialog for the
     * same fixed match position.
     */
    public void onUnlimitedAdClick() {
        if (DoubleClickUtil.isFastClick()) {
            return;
        }

        isLeavingForActivity = true;
        isNavigatingAway = true;
        RewardAdHelper.getInstance().showUnlimitedRvcAdDialog("match_1_fixed_position", false, presenter, false);
    }

    private void showBannedWarningDialog(AppConfigInformation appConfigInformation, OldUser currentUser) {
        BannedWarningDialog bannedWarningDialog = dialogHelper.getBannedWarningDialog();
        bannedWarningDialog.setWarningInfo(appConfigInformation, currentUser.getBannedType());
        bannedWarningDialog.showDialog(getChildFragmentManager());
    }

    /**
     * Moves the given view into the small window. It is first detached from any old parent, since
     * Android refuses to add a view that already has one, and then inserted at index 0 so the
     * other children stay on top.
     */
    private void addSmallVideoView(View viewToAdd) {
        if (viewToAdd == null) {
            return;
        }

        if (mainBinding == null) {
            return;
        }

        mainBinding.smallVideoContainer.removeAllViews();
        if (viewToAdd.getParent() instanceof ViewGroup) {
            ((ViewGroup) viewToAdd.getParent()).removeView(viewToAdd);
        }
        DiscoverAnimationHelper.getInstance().showFullScreen(mainBinding.smallVideoContainer);
        mainBinding.smallVideoContainer.addView(viewToAdd, 0);
    }

    private void showRiskCover() {
        if (mainBinding == null) {
            return;
        }

        mainBinding.riskCoverView.setVisibility(View.VISIBLE);
    }

    private void hideRiskCover() {
        if (mainBinding == null) {
            return;
        }

        mainBinding.riskCoverView.setVisibility(View.GONE);
    }

    /**
     * Empties the small window and makes it unclickable and GONE.
     */
    private void clearSmallVideo() {
        if (mainBinding == null) {
            return;
        }

        mainBinding.smallVideoContainer.removeAllViews();
        mainBinding.smallVideoContainer.setClickable(false);
        mainBinding.smallVideoContainer.setVisibility(View.GONE);
    }

    private void hideEnterBackground() {
        if (fragmentHelper == null) {
            return;
        }

        fragmentHelper.getMatchEnterBackgroundFragment().removeFragment();
    }

    /**
     * Turns paging of the parent pager on or off.
     */
    private void setParentSlideEnabled(boolean show) {
        getDiscoverPFragment().setUserInputEnabled(show);
    }

    private void showPermissionDeniedDialog() {
        if (dialogHelper == null) {
            return;
        }

        dialogHelper.getDiscoverPermissionGuideDialog().showDialog(getChildFragmentManager());
    }

    /**
     * Posts the loading change to the UI thread, so callers on other threads can use it.
     */
    private void setLoadingVisibleOnMain(Boolean isVisible) {
        ThreadExecutor.runOnUiThread(() -> setLoadingVisible(isVisible));
    }

    /**
     * Creates the camera view once, at index 0 behind the container's overlays, and starts its
     * renderer with this fragment's tag.
     */
    private void initCameraView() {
        if (cameraView == null) {
            cameraView = new FUCameraView(activity);
            mainBinding.cameraContainer.addView(cameraView, 0);
            cameraView.initRenderer("DiscoverMainFragment");
        }
    }

    /**
     * The recent dot needs the caller's request, the AB test and the stored per-user flag. A call
     * with false also clears a set flag. Example: flag set and showRecent false clears the flag,
     * so a later true call shows nothing until the flag is set again.
     */
    public void updateRecentDot(boolean showRecent) {
        if (bottomIconsBinding == null) {
            return;
        }

        boolean hadShowDot = SharedPrefUtils.getInstance().getBoolean("SHOW_RECENT_DOT_" + CurrentUserHelper.getInstance().getCurrentUid(), false);
        if (hadShowDot && !showRecent) {
            SharedPrefUtils.getInstance().putBoolean("SHOW_RECENT_DOT_" + CurrentUserHelper.getInstance().getCurrentUid(), false);
        }
        bottomIconsBinding.recentRedDot.setVisibility(showRecent && RangersAppLogUtil.getInstance().isReddotAbTest() && hadShowDot ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the start button and its pulsing ripple; the guide view is hidden in every
     * branch. Hiding it with a user records that the guide animation was seen for that uid.
     */
    private void setStartButtonVisible(boolean visible, @Nullable OldUser user) {
        if (visible) {
            mainBinding.startButtonRipple.setVisibility(View.VISIBLE);
            DiscoverAnimationHelper.getInstance().pulseView(mainBinding.startButtonRipple);
            mainBinding.startButtonBackground.setVisibility(View.VISIBLE);
            if (user != null) {
                boolean hasShowGuideAnim = SharedPrefUtils.getInstance().getBoolean("HAS_SHOW_DISCOVER_START_GUIDE_ANIM_" + user.getUid());
                if (user.isNewRegistration() && !hasShowGuideAnim) {
                    mainBinding.startGuideView.setVisibility(View.GONE);
                } else {
                    mainBinding.startGuideView.setVisibility(View.GONE);
                }
            } else {
                mainBinding.startGuideView.setVisibility(View.GONE);
            }

        } else {
            mainBinding.startButtonRipple.setVisibility(View.GONE);
            mainBinding.startButtonBackground.setVisibility(View.GONE);
            mainBinding.startGuideView.setVisibility(View.GONE);
            if (user != null) {
                SharedPrefUtils.getInstance().putBoolean("HAS_SHOW_DISCOVER_START_GUIDE_ANIM_" + user.getUid(), true);
            }
        }
    }

    /**
     * Slides the preview card in or out. Showing makes it visible before the animation starts, and
     * hiding sets GONE when the animation ends. Both tell the slide-clear helper and allow parent
     * paging only while the keyboard is closed.
     */
    private void animatePreviewCard(boolean isShow) {
        int animId;
        if (isShow) {
            animId = 2130772014;
        } else {
            animId = 2130772076;
        }

        Animation anim = AnimationUtils.loadAnimation(getAgoraActivity(), animId);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mainBinding == null) {
                    return;
                }

                if (!isShow) {
                    mainBinding.previewCardLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (isShow) {
            mainBinding.previewCardLayout.setVisibility(View.VISIBLE);
        }
        mainBinding.previewCardLayout.startAnimation(anim);
        SlideClearConditionHelper.getInstance().onPreviewCardHidden();
        setParentSlideEnabled(!isKeyboardShown);
    }

    /**
     * Showing the filter entrance sets full alpha and VISIBLE at once; hiding slides it out.
     */
    private void setFilterEntranceVisible(boolean isAllowFUFilter) {
        if (bottomIconsBinding == null) {
            return;
        }

        if (isAllowFUFilter) {
            bottomIconsBinding.filterEntrance.setAlpha(1.0f);
            bottomIconsBinding.filterEntrance.setVisibility(View.VISIBLE);
        } else {
            DiscoverAnimationHelper.getInstance().slideOutVisibleViews(0L, 0, bottomIconsBinding.filterEntrance);
        }
    }

    /**
     * Debug builds return at once, leaving FLAG_SECURE and the field unchanged. Otherwise
     * FLAG_SECURE is cleared to allow screenshots and recording, or added to block them. The host
     * activity must exist.
     */
    private void setScreenRecordingAllowed(boolean isScreenRecordingAllowed) {
        if (BuildConfig.DEBUG) {
            return;
        }

        if (isScreenRecordingAllowed) {
            screenRecordingAllowed = true;
            getAgoraActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            screenRecordingAllowed = false;
            getAgoraActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Shows or hides the idle top and bottom icons, the filter entrance, the start area and the
     * start button together. Nothing at all changes without a user and a config. needShowY slides
     * the icons, with the top set moving 70 dp upward; otherwise visibility is set at once.
     */
    private void setDiscoverViewShow(boolean needShowY, boolean isShow, @Nullable OldUser user, @Nullable AppConfigInformation appConfigInformation) {
        logger.debug("setDiscoverViewShow\uff1a{}, anim:{}", isShow, needShowY);

        if (user == null || appConfigInformation == null) {
            return;
        }

        updateCoins(user);
        setEntranceBackground(user.getIsSVip());
        setFilterEntranceVisible(isShow && appConfigInformation.isEnableFUFilter());

        if (needShowY) {
            int offsetY = DensityUtil.dp2px(70.0F);
            if (isShow) {
                DiscoverAnimationHelper.getInstance().slideInViews(0L, -offsetY, topIconsBinding.getRoot());
                DiscoverAnimationHelper.getInstance().slideInViews(0L, 0, bottomIconsBinding.getRoot());
            } else {
                DiscoverAnimationHelper.getInstance().slideOutVisibleViews(0L, -offsetY, topIconsBinding.getRoot());
                DiscoverAnimationHelper.getInstance().slideOutVisibleViews(0L, 0, bottomIconsBinding.getRoot());
            }
        } else {
            if (isShow) {
                topIconsBinding.getRoot().setVisibility(View.VISIBLE);
                bottomIconsBinding.getRoot().setVisibility(View.VISIBLE);
            } else {
                topIconsBinding.getRoot().setVisibility(View.GONE);
                bottomIconsBinding.getRoot().setVisibility(View.GONE);
            }
        }

        mainBinding.startMatchArea.setClickable(isShow);
        setStartButtonVisible(isShow, user);
    }

    private void setEntranceBackground(boolean isVisible) {
        if (isVisible) {
            topIconsBinding.entranceBackground.setBackgroundResource(2131231438);
        } else {
            topIconsBinding.entranceBackground.setBackgroundResource(2131231435);
        }
    }

    /**
     * Tells the presenter about the ban, builds risk info from the reason, stores it for the
     * current match, and shows it as not coming from a video start.
     */
    private void onMatchBanned(String reason) {
        DiscoverContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            return;
        }

        presenter.onMatchBanned();
        MatchRiskInfo riskInfo = MatchRiskInfo.constructBanInfo(reason);
        RoomOperationHelper.getInstance().updateMatchRiskInfo(riskInfo, this.presenter.getCurrentMatch());
        showMatchRisk(riskInfo, false);
    }

    /**
     * Reacts to ban data. An rvc lock starts the ban on the presenter and then either consumes a
     * one-time override, opens the ban dialog when not ready, or marks the ban pending and shows
     * it as risk. A filter lock syncs the ban view and hides the start layout. No ban closes the
     * dialog and restores both.
     */
    private void onMatchBanChanged(MatchBanBean matchBanBean) {
        boolean isBan = matchBanBean != null;
        if (isBan && matchBanBean.hasRvcLock()) {
            presenter.onMatchBanStart();

            // The override skips this one change entirely, including the ban icon update below.
            if (MatchBanHelper.INSTANCE.isMatchBanOverride()) {
                MatchBanHelper.INSTANCE.setMatchBanOverride(false);
                return;
            }

            if (!presenter.isReady()) {
                showMatchBanDialog();
            } else {
                isBanPending = true;
                onMatchBanned(matchBanBean.getReason());
            }
        } else if (isBan && matchBanBean.hasFilterLock()) {
            viewHelper.getMatchBanView().syncBanInfo(matchBanBean);
            viewHelper.getMatchBanView().setListener(new DiscoverMainViewListener(this));
            if (mainBinding == null || presenter == null) {
                return;
            }

            mainBinding.startMatchLayout.setVisibility(isBan ? View.GONE : View.VISIBLE);
            if (isBan) {
                // With a filter lock and the presenter not ready, onMuteChanged(false) is called;
                // when ready, the ban is shown as risk info.
                if (!presenter.isReady()) {
                    presenter.onMuteChanged(false);
                } else {
                    onMatchBanned(matchBanBean.getReason());
                }
            }
        } else {
            if (matchBanDialog != null && matchBanDialog.isShowing()) matchBanDialog.dismiss();
            if (matchBanBean == null) {
                viewHelper.getMatchBanView().syncBanInfo(null);
                mainBinding.startMatchLayout.setVisibility(View.VISIBLE);
            }
        }

        // The ban icon shows only for an rvc-lock ban.
        topIconsBinding.matchBanIcon.setVisibility(isBan && matchBanBean.hasRvcLock() ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns from a match to the idle screen: dialogs and match fragments are cleared, the camera
     * goes full again, options and icons come back, and the page indicator and switch bar
     * reappear. animated chooses sliding or instant hiding of the matching views.
     */
    private void resetMatchState(boolean animated,
                                 OldUser currentUser,
                                 AppConfigInformation appConfigInformation,
                                 OnlineOption onlineOption) {

        logger.debug("reset");

        if (dialogHelper != null) {
            dismissBeautyDialog();
            dialogHelper.getVcpRebateGuideDialog().dismiss();
            dialogHelper.getBuyInputVoiceDialog().dismiss();
        }
        // A ban that arrived during the chat is shown now that the match has ended.
        if (isBanPending) showMatchBanDialog();
        isBanPending = false;

        fragmentHelper.getMatchLoadingFragment().resetPayMatchState();
        fragmentHelper.getMatchLoadingFragment().hideLoading(animated);
        fragmentHelper.getMatchLeaveFragment().removeFragment();
        fragmentHelper.getMatchBlurFragment().removeFragment();

        fragmentHelper.getMatchReceivedFragment().setMatchVisible(false);
        fragmentHelper.getPublicRoomMatchReceivedFragment().setMatchVisible(false);
        // Undoes the fragment pause that onResume applies.
        fragmentHelper.resumeFragments();

        inputBinding.inputEditText.setText("");
        if (animated) {
            DiscoverAnimationHelper.getInstance().slideOutVisibleViews(0L, 0, mainBinding.matchingLayout);
            DiscoverAnimationHelper.getInstance().slideOutVisibleViews(0L, 0, mainBinding.stopMatchButton);
        } else {
            mainBinding.matchingLayout.setVisibility(View.GONE);
            mainBinding.stopMatchButton.setVisibility(View.GONE);
        }

        setDiscoverViewShow(true, true, currentUser, appConfigInformation);
        StageOneOptionView optionView = viewHelper.getStageOneOptionView();
        optionView.bindUser(currentUser, onlineOption);
        optionView.show(true, appConfigInformation, currentUser);

        setCameraFullSize();

        viewHelper.getMatchUserTestView().reset();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        viewHelper.getMatchScoreView().hideImmediately();
        viewHelper.getSwipeUpToSkipView().stopAnimation();
        viewHelper.getMatchBannerAdView().hide();

        clearVideoViews();

        inputBinding.getRoot().setVisibility(View.GONE);
        getDiscoverPFragment().getDiscoverFragment().getMainActivity().showPageIndicator(true, true, false, false, 0);
        getDiscoverPFragment().getDiscoverFragment().hideSwitchBar(false, animated, 0L);

        if (cameraView != null && !cameraView.isRendererReady()) {
            cameraView.resumeRenderer();
        }

        mainBinding.previewCardLayout.setVisibility(View.GONE);
        setControlsEnabled(false, false);
        setScreenRecordingAllowed(currentUser != null && currentUser.getAllowScreenRecording());

        if (null != activity)
            dismissInviteTip();

        viewHelper.getMatchRiskInfoView().hide();
    }

    /**
     * Does nothing unless the page is selected. Showing gender or region dialogs get the new VCP
     * data, and the rebate reclaim dialog opens unless the VCP store is the top activity. Coins
     * update even without helpers.
     */
    @Override
    public void showVcpPurchase(OldUser user, VCPConfigs configs) {
        if (!isPageSelected()) {
            return;
        }

        DialogHelper helper = dialogHelper;
        if (helper != null) {
            if (helper.getDiscoverGenderDialog().isShowing()) {
                dialogHelper.getDiscoverGenderDialog().setUserInfo(user, configs);
            }
            if (dialogHelper.getDiscoverRegionDialog().isShowing()) {
                dialogHelper.getDiscoverRegionDialog().updateUserAndVcp(user, configs);
            }
            if (!(CCApplication.getInstance().getCurrentActivity() instanceof VCPStoreActivity)) {
                dialogHelper.getVcpRebateReclaimSuccessDialog().showDialog(getChildFragmentManager());
            }
        }
        updateCoins(user);
    }

    @Override
    public void updateOnlineOption(OnlineOption onlineOption, OldUser user, boolean isVideoPreference) {
        logger.debug("onVideoMatchOptionUpdated");
    }

    public void requestCameraPermissions() {
        activity.requestCallPermissions();
    }

    /**
     * The PC guide gets the presenter and the entrance source, then shows for the user.
     */
    @Override
    public void openMatchChat(OldMatchUser user, AppConstant.EnterSource source) {
        PcGuideView pcGuideView = viewHelper.getPcGuideView();
        pcGuideView.setPresenter(presenter);
        pcGuideView.setEnterSource(source);
        pcGuideView.showGuide(user);
    }

    @Override
    public boolean isDialogShowing() {
        DialogHelper helper = dialogHelper;
        return helper != null && helper.isDialogShowing();
    }

    /**
     * In the background, the enter-background fragment shows the match and the blur is removed.
     * Back in the foreground, that fragment is removed and the blur returns if isBlurShown is set.
     */
    @Override
    public void showMatchOutcomeForUser(boolean isBackground, OldMatch match, OldUser user, List<AllFilterConfig> filterConfigList,
                                         AppConfigInformation appConfigInformation) {
        if (isBackground) {
            MatchEnterBackgroundFragment backgroundFragment = fragmentHelper.getMatchEnterBackgroundFragment();
            backgroundFragment.setOldMatch(match);
            backgroundFragment.showFragment();
            fragmentHelper.getMatchBlurFragment().removeFragment();
        } else {
            hideEnterBackground();
            if (isBlurShown) {
                MatchBlurFragment blurFragment = fragmentHelper.getMatchBlurFragment();
                blurFragment.setFilterConfig(filterConfigList, appConfigInformation);
                blurFragment.showFragment();
            }
        }
    }

    /**
     * Closes the PC guide and hides the tab bar before calling the user; does nothing once helpers
     * are gone.
     */
    @Override
    public void openPrivateCall(OldMatchUser user) {
        ViewHelper helper = viewHelper;
        if (helper == null) {
            return;
        }

        helper.getPcGuideView().hideGuide(true, true);
        hideTabBarForLeave();
        ActivityUtil.startVideoCall(getActivity(), user, null);
    }

    /**
     * The security dialog gets the switch data and opens.
     */
    @Override
    public void showAccountSwitch(OldUser user, AppConfigInformation appConfigInformation, AccountSwitchResponse response) {
        DialogHelper helper = dialogHelper;
        if (helper == null) {
            return;
        }

        SecurityDialog securityDialog = helper.getSecurityDialog();
        securityDialog.setSwitchData(user, appConfigInformation, response);
        securityDialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void showAgreementUpdateDialog() {
        if (presenter != null) {
            DialogHelper helper = dialogHelper;
            if (helper != null) {
                AgreementUpdateDialog agreementUpdateDialog = helper.getAgreementUpdateDialog();
                agreementUpdateDialog.setConfigInfo(presenter.getConfig());
                agreementUpdateDialog.showDialog(getChildFragmentManager());
            }
        }
    }

    /**
     * Skipped when the host activity is invalid; hideLoadingDialog has no such check.
     */
    public void showLoadingDialog() {
        logger.debug("showLoadingDialog");
        if (ActivityUtil.isInvalid(getActivity())) {
            return;
        }

        dialogHelper.getProgressDialog().show();
    }

    public void hideLoadingDialog() {
        logger.debug("hideLoadingDialog");
        dialogHelper.getProgressDialog().dismiss();
    }

    /**
     * Runs only when the presenter reports ready. High risk swaps the windows back if needed,
     * makes both windows unclickable, hides the remote video and removes blur. Medium risk sets
     * isMediumRisk and removes blur, then either covers the swapped view without a tip or hides
     * the remote video. A null risk only updates the risk view.
     */
    @Override
    public void showMatchRisk(MatchRiskInfo riskInfo, boolean isFromVideoStart) {
        if (viewHelper != null) {
            DiscoverContract.Presenter presenter = this.presenter;
            if (presenter != null && presenter.isReady()) {
                hideRiskCover();
                boolean showTip = true;
                if (riskInfo != null) {
                    if (riskInfo.isHighLevel()) {
                        this.presenter.onRiskDetected();
                        if (isSwitchedVideo) {
                            onSmallVideoClick();
                        }
                        mainBinding.cameraContainer.setClickable(false);
                        mainBinding.smallVideoContainer.setClickable(false);
                        this.presenter.setRemoteVideoHidden(true);
                        onVideoChatRemoveBlur();
                    } else if (riskInfo.isMediumLevel()) {
                        isMediumRisk = true;
                        this.presenter.onRiskDetected();
                        onVideoChatRemoveBlur();
                        if (isSwitchedVideo) {
                            this.presenter.onRiskViewSwitched();
                            showRiskCover();
                            showTip = false;
                        } else {
                            this.presenter.setRemoteVideoHidden(true);
                        }
                    }
                }
                viewHelper.getMatchRiskInfoView().updateRiskInfo(riskInfo, getStatusBarHeight(), showTip, isFromVideoStart);
            }
        }
    }

    @Override
    public void showSpeechConfig(SpeechTextConfig config) {
        ViewHelper helper = viewHelper;
        if (helper == null) {
            return;
        }

        helper.getMatchUserTestView().updateSpeechConfig(config, false);
    }

    /**
     * The partner left, so the skip path is used with its 300 ms delay, and the leave tip follows
     * if asked for.
     */
    @Override
    public void showMatchEnd(OldMatch match, OldUser user, OnlineOption onlineOption, AppConfigInformation appConfigInformation, boolean showLeaveTip) {
        logger.debug("onMatchUserLeave");
        onMatchSkipped(match, user, onlineOption, appConfigInformation, true);
        if (showLeaveTip) {
            fragmentHelper.getMatchLeaveFragment().showFragment();
        }
    }

    /**
     * Like showUserCard's option step but without animation, and the user's setting decides
     * FLAG_SECURE.
     */
    @Override
    public void showMatchOptions(OldUser user, OnlineOption onlineOption, AppConfigInformation appConfigInformation) {
        StageOneOptionView optionView = viewHelper.getStageOneOptionView();
        optionView.bindUser(user, onlineOption);
        optionView.show(false, appConfigInformation, user);
        setScreenRecordingAllowed(user != null && user.getAllowScreenRecording());
    }

    @Override
    public void showLikeResult(OnlineOption onlineOption, OldUser user) {
    }

    /**
     * Public-room matches remove their own received fragment; others, including a null match,
     * remove the normal one.
     */
    public void hideMatchReceived(OldMatch match) {
        (match != null && match.isPublicRoomWithMatch() ? fragmentHelper.getPublicRoomMatchReceivedFragment() : fragmentHelper.getMatchReceivedFragment()).removeFragment();
    }

    /**
     * Does nothing without a current match. The match is captured now and the dialog opens 200 ms
     * after the glow; showVideoReportDialog compares the captured match with the current one then.
     */
    public void onReportClick() {
        if (presenter.getCurrentMatch() == null) {
            return;
        }

        OldMatch currentMatch = presenter.getCurrentMatch();
        viewHelper.getMatchUserTestView().setForegroundGlow(true);
        MainHandlerUtil.postDelayed(() -> showVideoReportDialog(currentMatch), 200L);
    }

    public void showGiftPanel() {
        ViewHelper helper = viewHelper;
        if (helper == null) {
            return;
        }

        helper.getMatchUserTestView().requestGift();
    }

    /**
     * Shows the failed RVC-to-PC view for the first match user. Skip clears the container and
     * starts matching with false; call clears it, hides the tab bar, calls onMuteChanged(false)
     * and starts the call with the given source. The view is bound before being added to the
     * emptied container.
     */
    @Override
    public void showMatchMessage(OldMatch match, String videoCallSource) {
        if (viewHelper != null && match != null) {
            OldMatchUser matchUser = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
            if (matchUser == null) {
                return;
            }

            BaseTwoPInviteActivity inviteActivity = this.activity;
            if (inviteActivity != null) {
                dismissInviteTip();
            }

            RvcToPcFailView failView = viewHelper.getRvcToPcFailView();
            failView.bindMatchUser(matchUser, new RvcToPcFailView.CallBack() {
                @Override
                public void onSkipped() {
                    mainBinding.rvcToPcFailContainer.removeAllViews();
                    presenter.startMatch(false);
                }

                @Override
                public void onCallPc() {
                    mainBinding.rvcToPcFailContainer.removeAllViews();
                    hideTabBarForLeave();
                    presenter.onMuteChanged(false);
                    matchUser.setVideoCallSource(videoCallSource);
                    ActivityUtil.startVideoCall(getActivity(), matchUser, null);
                }
            });
            mainBinding.rvcToPcFailContainer.setVisibility(View.VISIBLE);
            mainBinding.rvcToPcFailContainer.removeAllViews();
            mainBinding.rvcToPcFailContainer.addView(failView);
            StatisticUtils.create("MATCH_PC_GUIDE_PAGE_SHOW").addParam("with_uid", String.valueOf(matchUser.getUid()))
                    .addParam("with_country", matchUser.getCountry()).send();
        }
    }

    /**
     * Both event icons show only when the event is enabled and has a stage-one icon URL; otherwise
     * both are hidden.
     */
    @Override
    public void showAccountInfo(GetAccountInfoResponse accountInfo, AppConfigInformation appConfigInformation) {
        SpecialEvent specialEvent = accountInfo.getSpecialEvent();
        if (specialEvent != null && specialEvent.enableSpecialEvent()
                && !TextUtils.isEmpty(specialEvent.getStageOneIcon())) {
            ImageUtils.getInstance().load(mainBinding.specialEventIcon, specialEvent.getStageOneIcon());
            ImageUtils.getInstance().load(mainBinding.specialEventIconSmall, specialEvent.getStageOneIcon());
            mainBinding.specialEventIcon.setVisibility(View.VISIBLE);
            mainBinding.specialEventIconSmall.setVisibility(View.VISIBLE);
        } else {
            mainBinding.specialEventIcon.setVisibility(View.GONE);
            mainBinding.specialEventIconSmall.setVisibility(View.GONE);
        }
    }

    /**
     * The expiration guide shows only to users who are neither VCP nor SVIP.
     */
    @Override
    public void showReportResult(boolean isExpired, String content) {
        if (dialogHelper != null) {
            DiscoverContract.Presenter presenter = this.presenter;
            if (presenter != null && presenter.getCurrentUser() != null && !this.presenter.getCurrentUser().isVcp() && !this.presenter.getCurrentUser().getIsSVip()) {
                SubscriptExpirationGuideDialog expirationGuideDialog = dialogHelper.getSubscriptExpirationGuideDialog();
                expirationGuideDialog.setSourceInfo(isExpired, content);
                expirationGuideDialog.showDialog(getChildFragmentManager());
            }
        }
    }

    @Override
    public ViewHelper getViewHelper() {
        return viewHelper;
    }

    /**
     * The region selection is reset and the option view refreshed.
     */
    public void resetRegionOption() {
        dialogHelper.getDiscoverRegionDialog().resetSelection();
        viewHelper.getStageOneOptionView().refresh();
    }

    /**
     * Does nothing unless the page is selected. The auto-popup group A source first fetches the
     * store list and opens the one-life store only if its events include "not_paid_24h", checking
     * the activity again after the asynchronous fetch. Other sources open it directly.
     */
    @Override
    public void showVipStore(AppConstant.EnterSource source) {
        if (!isPageSelected()) {
            return;
        }

        if (source.equals(AppConstant.EnterSource.auto_popup_group_a)) {
            AllProductsHelper.getInstance().getStoreList2(new BaseGetObjectCallback<GetStoreListResponse>() {
                @Override
                public void onFetched(GetStoreListResponse response) {
                    if (ActivityUtil.isInvalid(getAgoraActivity())) {
                        return;
                    }
                    if (response != null && response.getOneLifeConfig() != null
                            && response.getOneLifeConfig().getLimited() != null) {
                        List<String> showEvents = response.getOneLifeConfig().getLimited().getShowEvents();
                        if (!ListUtil.isEmpty(showEvents) && showEvents.contains("not_paid_24h")) {
                            ActivityUtil.startOneLifeLimitStore(getAgoraActivity(), source);
                        }
                    }
                }

                @Override
                public void onError(String error) {
                }
            });
        } else {
            if (ActivityUtil.isInvalid(getAgoraActivity())) {
                return;
            }
            ActivityUtil.startOneLifeLimitStore(getAgoraActivity(), source);
        }
    }

    /**
     * No-ad or unlimited status closes the request-limit dialog and stops reward-ad updates until
     * the next onStart. VCP closes the gender limit dialog. All flags go to the option dialogs and
     * view, and any of the three hides the match banner ad.
     */
    @Override
    public void showMatchStatus(boolean isNoAd, boolean isUnlimited, boolean isVcp, VCPConfigs vcpConfigs, VCPStatusInfo vcpAuth,
                                GetAccountInfoResponse accountInfo) {
        logger.debug("refreshNoAdView :{}", isNoAd);
        if (isNoAd || isUnlimited) {
            dialogHelper.getDiscoverRequestLimitDialog().dismiss();
            RewardAdHelper.getInstance().removeListener(rewardAdListener);
        }
        if (isVcp) {
            dialogHelper.getDiscoverGenderLimitDialog().dismiss();
        }
        dialogHelper.getDiscoverGenderDialog().updateVipState(isNoAd, isUnlimited, vcpConfigs);
        dialogHelper.getDiscoverRegionDialog().setupRegionData(isNoAd, isUnlimited, vcpConfigs, accountInfo);
        dialogHelper.getVcpGenderRegionDialog().updateData(isUnlimited, isVcp, vcpConfigs, vcpAuth, accountInfo);
        dialogHelper.getMatchPreferOptionsDialog().updateVcpStatus(isUnlimited, isVcp, vcpAuth);
        viewHelper.getStageOneOptionView().setVipState(isNoAd, isVcp);
        if (isNoAd || isUnlimited || isVcp) {
            viewHelper.getMatchBannerAdView().hide();
        }
        setEntranceBackground(isVcp);
    }

    /**
     * Lays out text input around the keyboard. A height of 0 or less counts as closed: the input
     * and mask hide, the text clears, the field becomes unfocusable and the full-screen window is
     * tappable again. A positive height lifts the input by that many pixels, shows a touch mask
     * and makes both windows untappable.
     */
    @Override
    public void onKeyboardHeightUpdated(int keyboardHeight) {
        if (mainBinding != null && viewHelper != null) {
            if (keyboardHeight <= 0) {
                isKeyboardShown = false;
                MarginUtil.setBottomMargin(inputBinding.inputContainer, 0);
                inputBinding.getRoot().setVisibility(View.GONE);
                mainBinding.inputMaskView.setVisibility(View.GONE);
                mainBinding.inputMaskView.setFocusableInTouchMode(false);
                mainBinding.inputMaskView.setOnTouchListener(null);
                inputBinding.inputEditText.setText("");
                inputBinding.inputEditText.setFocusableInTouchMode(false);
                inputBinding.inputEditText.setFocusable(false);
                viewHelper.getMatchUserTestView().setKeyboardPadding(false, keyboardHeight);
                // When closed, only the window filling the screen gets its tap back: the small
                // container while swapped, the camera otherwise.
                if (isSwitchedVideo) {
                    mainBinding.smallVideoContainer.setClickable(true);
                } else {
                    mainBinding.cameraContainer.setClickable(true);
                }
            } else {
                isKeyboardShown = true;
                MarginUtil.setBottomMargin(inputBinding.inputContainer, keyboardHeight);
                inputBinding.getRoot().setVisibility(View.VISIBLE);
                mainBinding.inputMaskView.setVisibility(View.VISIBLE);
                mainBinding.inputMaskView.setFocusableInTouchMode(true);
                // Touching the mask leaves input mode without consuming the touch: it returns
                // false and removes itself.
                mainBinding.inputMaskView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (mainBinding == null) {
                            return false;
                        }
                        if (viewHelper != null) {
                            viewHelper.getMatchUserTestView().updateInputVoiceTip(false);
                        }
                        mainBinding.inputMaskView.setVisibility(View.GONE);
                        mainBinding.inputMaskView.setFocusableInTouchMode(false);
                        mainBinding.inputMaskView.setOnTouchListener(null);
                        inputBinding.inputEditText.setFocusableInTouchMode(false);
                        inputBinding.inputEditText.setFocusable(false);
                        return false;
                    }
                });
                viewHelper.getMatchUserTestView().setKeyboardPadding(true, keyboardHeight);
                mainBinding.cameraContainer.setClickable(false);
                mainBinding.smallVideoContainer.setClickable(false);
                SlideClearConditionHelper.getInstance().onKeyboardShown();
            }
        }
    }

    /** The beauty dialog is a plain DialogFragment: it is dismissed only while it shows. */
    private void dismissBeautyDialog() {
        if (dialogHelper != null && dialogHelper.getBeautyConfigSettingDialog().isShowing()) {
            dialogHelper.getBeautyConfigSettingDialog().dismiss();
        }
    }

    /** True while the phone is in a telephone call; a match does not start then. */
    private boolean isPhoneInCall() {
        AudioManager audioManager = getContext() == null ? null : (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.getMode() == AudioManager.MODE_IN_CALL;
    }

    /** Takes the invite tip that showInviteTip put in the host's top bar down again. */
    private void dismissInviteTip() {
        if (toastView != null && toastView.getParent() instanceof ViewGroup) {
            toastView.clearAnimation();
            ((ViewGroup) toastView.getParent()).removeView(toastView);
        }
    }

    /**
     * Only a two-person invite host shows the tip. The count is formatted into the text, and the
     * reused view is handed to the host's top bar with the value 5000.
     */
    public void showInviteTip(int count) {
        if (getActivity() != null && getActivity() instanceof BaseTwoPInviteActivity) {
            String tip = ResourceUtil.getFormatString(2132018003, count);
            if (toastView == null) {
                toastView = getLayoutInflater().inflate(2131558668, null, false);
            }
            ((TextView) toastView.findViewById(2131364503)).setText(tip);
            ((BaseTwoPInviteActivity) getActivity()).addTopBarView(toastView, 5000);
        }
    }

    /**
     * The switch bar always returns. When ready, the idle icons show without sliding.
     */
    @Override
    public void showConnectingUser(boolean isReady, OldUser user, AppConfigInformation appConfigInformation) {
        logger.debug("onPermissionReadyInMatch " + isReady);
        getDiscoverPFragment().getDiscoverFragment().hideSwitchBar(false, false, 0L);
        if (isReady) {
            setDiscoverViewShow(false, true, user, appConfigInformation);
        }
    }

    /**
     * Makes the field focusable and requests focus; the focus listener then opens the keyboard
     * through toggleKeyboard.
     */
    public void onSendTextMessageClicked() {
        logger.debug("onSendTextMessageClicked");
        ViewHelper helper = viewHelper;
        if (helper != null) {
            helper.getMatchUserTestView().updateInputVoiceTip(true);
        }
        MarginUtil.setBottomMargin(inputBinding.inputContainer, 0);
        inputBinding.inputEditText.setFocusable(true);
        inputBinding.inputEditText.setFocusableInTouchMode(true);
        inputBinding.inputEditText.requestFocus();
    }

    /**
     * The flag goes to the guide dialog as its from-popup setting.
     */
    public void showUnlimitedMatchGuideDialog(boolean fromAd) {
        DialogHelper helper = dialogHelper;
        if (helper == null) {
            return;
        }

        UnlimitedMatchGuideDialog guideDialog = helper.getUnlimitedMatchGuideDialog();
        guideDialog.setFromPopup(fromAd);
        guideDialog.showDialog(getChildFragmentManager());
    }

    public void onConfirmStillThere() {
        logger.debug("onConfirmStillThere");
        dialogHelper.getMatchStillThereDialog().showDialog(getChildFragmentManager());
    }

    /**
     * The finish dialog opens when inMatch is true, or when the presenter says no match is
     * running. Before it opens, the other reward and option dialogs close.
     */
    public void showRvcAdRewardFinishDialog(boolean inMatch) {
        if (dialogHelper != null) {
            DiscoverContract.Presenter presenter = this.presenter;
            if (presenter != null && (inMatch || !presenter.isInMatch())) {
                dialogHelper.getVcpGenderRegionDialog().dismiss();
                dialogHelper.getMatchPreferOptionsDialog().dismiss();
                dialogHelper.getUnlimitedRvcAdCompleteDialog().dismiss();
                UnlimitedRvcAdRewardFinishDialog dialog = dialogHelper.getUnlimitedRvcAdRewardFinishDialog();
                if (dialog != null) {
                    dialog.setStageTwo(inMatch);
                    dialog.showDialog(getChildFragmentManager());
                }
            }
        }
    }

    public boolean isPageSelected() {
        return getDiscoverPFragment().getDiscoverFragment().isDiscoverSelected();
    }

    public void onPermissionDeniedForever() {
        showPermissionDeniedDialog();
    }

    /**
     * The response travels to the break-limit activity as JSON under the "LIMIT_PRODUCT" extra.
     */
    @Override
    public void showBreakLimitProducts(BreakLimitProductsResponse response) {
        Intent intent = new Intent(getContext(), BreakLimitTimeProductActivity.class);
        intent.putExtra("LIMIT_PRODUCT", GsonConverter.toJson(response));
        startActivity(intent);
    }

    /**
     * The keyboard state lets the match view place the sticker.
     */
    @Override
    public void showEmojiSticker(EmojiSticker sticker, boolean isSelf) {
        ViewHelper helper = viewHelper;
        if (helper == null) {
            return;
        }

        helper.getMatchUserTestView().showEmojiMessage(sticker, isSelf, isKeyboardShown);
    }

    /**
     * No-match popup for users who are not banned, on the video plan. Devices with the VCP
     * entrance get the gender-region dialog with "other" and "gender"; others get the gender
     * dialog. The event records the gender option and regions. Example: a null region list is
     * logged as "[]".
     */
    @Override
    public void showMatchProfile(OldUser user, OnlineOption option, AppConfigInformation appConfigInformation, GetAccountInfoResponse accountInfo,
                             VCPConfigs vcpConfigs, VCPStatusInfo vcpAuth) {
        logger.debug("onServerBusy");
        if (!user.isBanned() && getDiscoverPFragment().getDiscoverFragment().isVideoPlanSelected()) {
            if (DeviceUtil.supportVcpEntrance()) {
                showFullProfile(user, option, appConfigInformation, accountInfo, vcpConfigs, vcpAuth, "other", "gender");
            } else {
                DiscoverGenderDialog genderDialog = dialogHelper.getDiscoverGenderDialog();
                genderDialog.initData(user, option, appConfigInformation, vcpConfigs);
                genderDialog.showDialog(getChildFragmentManager());
            }
            StatisticUtils utils = StatisticUtils.create("POPUP_NO_MATCH_SHOW");
            if (option != null) {
                utils.addParam("gender_option", EventParamUtil.getGenderOption(option));
                List<String> regionList = option.getRegionList();
                utils.addParam("regional_preferences", (regionList == null ? new ArrayList<>() : regionList).toString());
            }
            utils.send();
        }
    }

    /**
     * A match arrived: idle controls, banned view, score and options hide, loading hides with
     * animation and the matching received fragment shows the match. Option and purchase dialogs
     * close, the match view gets the data, and a VCP store on top is finished so the match is
     * seen.
     */
    @Override
    public void showMatchCardFull(OldMatch match, OldUser user, boolean autoAccept, AppConfigInformation appConfigInformation, OnlineOption onlineOption) {
        logger.debug("onMatchReceived receive match autoAccept:{}", autoAccept);
        getDiscoverPFragment().getDiscoverFragment().getMainActivity().showPageIndicator(false, true, false, false, 0);
        getDiscoverPFragment().getDiscoverFragment().hideSwitchBar(true, false, 0L);
        setDiscoverViewShow(true, false, user, appConfigInformation);
        DiscoverAnimationHelper.getInstance().animateHideView(mainBinding.stopMatchButton);
        viewHelper.getDiscoverBannedView().hideView();
        viewHelper.getMatchScoreView().hideImmediately();
        viewHelper.getStageOneOptionView().hideView();
        fragmentHelper.getMatchLoadingFragment().hideLoading(true);
        fragmentHelper.resumeFragments();
        AbsMatchReceivedFragment receivedFragment;
        if (match != null && match.isPublicRoomWithMatch()) {
            receivedFragment = fragmentHelper.getPublicRoomMatchReceivedFragment();
        } else {
            receivedFragment = fragmentHelper.getMatchReceivedFragment();
        }
        receivedFragment.showMatchReceived(match, user, autoAccept, onlineOption);
        receivedFragment.showMatchReceivedFragment(true);
        dialogHelper.getDiscoverGenderDialog().dismiss();
        dialogHelper.getDiscoverRegionDialog().dismiss();
        dialogHelper.getVcpGenderRegionDialog().dismiss();
        dialogHelper.getMatchPreferOptionsDialog().dismiss();
        dialogHelper.getVcpRebateGuideDialog().dismiss();
        dialogHelper.getBuyInputVoiceDialog().dismiss();
        viewHelper.getMatchUserTestView().setContentMargin(getStatusBarHeight());
        viewHelper.getMatchUserTestView().setData(user, match, appConfigInformation);
        Activity currentActivity = CCApplication.getInstance().getCurrentActivity();
        if (currentActivity instanceof VCPStoreActivity) {
            currentActivity.finish();
        }
    }

    /**
     * Needs a presenter, a user, a config and helpers. During a ready chat it animates the match
     * views and, when animating, re-lays the video windows. On the idle screen, show hides the
     * icons, options, switch bar and indicator, and false brings them back. In a match that is not
     * ready it does nothing.
     */
    @Override
    public void setControlsEnabled(boolean show, boolean animate) {
        logger.debug("showBeautySetting =" + show);
        DiscoverContract.Presenter presenter = this.presenter;
        if (presenter != null && presenter.getCurrentUser() != null && this.presenter.getConfig() != null && viewHelper != null) {
            if (this.presenter.isReady()) {
                viewHelper.getMatchUserTestView().animateMatchViews(show, animate, isSwitchedVideo);
                if (animate) {
                    if (show) {
                        if (isSwitchedVideo) {
                            DiscoverAnimationHelper.getInstance().layoutSmall(mainBinding.smallVideoContainer);
                        } else {
                            DiscoverAnimationHelper.getInstance().layoutLarge(mainBinding.cameraContainer);
                        }
                    } else if (isSwitchedVideo) {
                        DiscoverAnimationHelper.getInstance().layoutSmall(mainBinding.smallVideoContainer);
                    } else {
                        setCameraSmallSize();
                    }
                }
            } else if (!this.presenter.isInMatch()) {
                if (show) {
                    setDiscoverViewShow(false, false, this.presenter.getCurrentUser(), this.presenter.getConfig());
                    viewHelper.getStageOneOptionView().hideView();
                    getDiscoverPFragment().getDiscoverFragment().hideSwitchBar(true, false, 0L);
                    getDiscoverPFragment().getDiscoverFragment().getMainActivity().showPageIndicator(false, true, false, false, 0);
                } else {
                    setDiscoverViewShow(false, true, this.presenter.getCurrentUser(), this.presenter.getConfig());
                    viewHelper.getStageOneOptionView().show(false, this.presenter.getConfig(), this.presenter.getCurrentUser());
                    getDiscoverPFragment().getDiscoverFragment().hideSwitchBar(false, false, 0L);
                    getDiscoverPFragment().getDiscoverFragment().getMainActivity().showPageIndicator(true, true, false, false, 0);
                }
            }
        }
    }

    public void setActivity(BaseAgoraActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the fragment, dialog and view helpers around the presenter, plus the Handler and
     * permission listener. It must run before onCreate and on a thread with a looper. Calling it
     * again replaces every helper.
     */
    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
        fragmentHelper = new FragmentHelper(this.presenter, this, getDiscoverPFragment());
        dialogHelper = new DialogHelper(this.presenter, this, getDiscoverPFragment());
        viewHelper = new ViewHelper(this.presenter, this, getDiscoverPFragment());
        handler = new Handler();
        permissionListener = new AgoraPermissionListener(this);
    }

    public void setWrapperView(DiscoverContract.WrapperView wrapperView) {
        this.wrapperView = wrapperView;
    }

    // ---- Contract members the presenters, listeners and dialogs call, joined to this screen's steps ----

    /**
     * Returns the views a match or a dialog covered to their idle look: the top and bottom icons
     * and the start area. Nothing changes while a match is running or a video chat is on.
     */
    private void restoreDefaultView() {
        // Only the idle state passes; the icons then show without sliding and the start area
        // becomes clickable.
        if (presenter == null || presenter.isInMatch() || presenter.isReady()) {
            return;
        }
        setDiscoverViewShow(false, true, presenter.getCurrentUser(), presenter.getConfig());
    }

    /** Closing the main content goes back to the previous page of the discover pager. */
    private void closeContent() {
        // Does nothing when there is no parent pager fragment.
        if (getDiscoverPFragment() != null) {
            getDiscoverPFragment().swipeToPrevPage();
        }
    }

    @Override
    public void hideRewardPrompt() {
        onUnlimitedAdClick();
    }

    @Override
    public void showMatchingView() {
        showCameraView();
    }

    @Override
    public void hideMatchingView() {
        restoreView();
    }

    @Override
    public void showSwipeHint() {
        onEnableSkipVideoChat();
    }

    @Override
    public void hideDialog() {
        hideLoadingDialog();
    }

    @Override
    public void closeMatchView() {
        closeContent();
    }

    @Override
    public void closeStore() {
        onRechargeDialogClosed();
    }

    @Override
    public void confirmPrivateCall(OldMatchUser user) {
        showUserCard(user);
    }

    @Override
    public void exitMatch() {
        onExitMatch();
    }

    /** The Bluetooth answer came back: sound goes to the speaker unless a headset is connected. */
    @Override
    public void handleBluetoothResult() {
        AudioManager audioManager = getContext() == null ? null : (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        setSpeakerEnabled(audioManager == null || !(audioManager.isBluetoothA2dpOn() || audioManager.isBluetoothScoOn()));
    }

    @Override
    public void hideBanner() {
        onAgoraPermissionReady();
    }

    @Override
    public void hideGuide() {
        showMatchBanDialog();
    }

    /**
     * Hides the keyboard through the input field; nothing happens before binding.
     */
    @Override
    public void hideInputView() {
        if (inputBinding != null) {
            toggleKeyboard(inputBinding.inputEditText, false);
        }
    }

    @Override
    public void hideVideoCall() {
        onRejectedVideoCall();
    }

    /**
     * Reports whether the PC guide is showing; false before the view exists or after destroy.
     */
    @Override
    public boolean isFilterGuideShown() {
        return fragmentView != null && viewHelper != null && viewHelper.getPcGuideView().isGuideShowing();
    }

    @Override
    public boolean isInputShowing() {
        return isKeyboardShown;
    }

    @Override
    public boolean isMatchViewShowing() {
        return isVideoTabSelected();
    }

    @Override
    public boolean isStoreShowing() {
        return dialogHelper != null && dialogHelper.getBuyInputVoiceDialog().isShowing();
    }

    @Override
    public boolean isViewVisible() {
        return isPageSelected();
    }

    /**
     * What the update and notice dialogs ask before they show: true once this fragment's state is
     * saved, when no dialog may be added (the same answer as isViewActive).
     */
    @Override
    public boolean canShowDialog() {
        return hasSavedState();
    }

    @Override
    public void onAutoAcceptEnabled() {
        onAutoAcceptSucceed();
    }

    @Override
    public void refreshUserInfo() {
        if (presenter != null) {
            presenter.loadUserInfo();
        }
    }

    /**
     * The start button hides while started and shows otherwise, using the current user when there
     * is one.
     */
    @Override
    public void setMatchStarted(boolean started) {
        setStartButtonVisible(!started, presenter == null ? null : presenter.getCurrentUser());
    }

    /** The match view's top area changed height: the small video window sits below it. */
    @Override
    public void setTopHeight(int height) {
        if (mainBinding == null) {
            return;
        }
        // The small window's top margin becomes the given height in pixels.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mainBinding.smallVideoContainer.getLayoutParams();
        params.topMargin = height;
        mainBinding.smallVideoContainer.setLayoutParams(params);
    }

    @Override
    public void showAutoAcceptLoading() {
        showLoadingDialog();
    }

    @Override
    public void showFilterStarted() {
        onRestartMatch();
    }

    @Override
    public void showFriendAccepted() {
        onReceiveLikeMatched();
    }

    @Override
    public void showFriendRequest() {
        onReceiveAddFriendRequest();
    }

    @Override
    public void showOptionLoading() {
        onSaveVideoMatchOption();
    }

    @Override
    public void showPermissionDeniedView() {
        onPermissionDenied();
    }

    @Override
    public void showRebateDetail() {
        if (dialogHelper != null) {
            dialogHelper.getVcpRebateGuideDialog().showDialog(getChildFragmentManager());
        }
    }

    @Override
    public void showReconnecting() {
        showLoadingDialog();
    }

    @Override
    public void showSkipTooOften() {
        showNoticeDialog();
    }

    /** The permission guide's button: the app's system settings page opens. */
    @Override
    public void showSpinner() {
        if (getActivity() == null) {
            return;
        }
        isLeavingForActivity = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getActivity().getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void showTextInput() {
        onSendTextMessageClicked();
    }

    @Override
    public void showTranslateGuide() {
        addTranslationTip();
    }

    @Override
    public void showUserJoined(int uid) {
        logger.debug("showUserJoined uid={}", uid);
        onGetMatchDataFinished();
    }

    @Override
    public void showVoiceInputPrompt() {
        if (dialogHelper != null) {
            dialogHelper.getInputVoiceCloseGuideDialog().showDialog(getChildFragmentManager());
        }
    }

    @Override
    public void startMatch(boolean isManual) {
        onMatchStartClick(isManual);
    }

    @Override
    public void stopSpeech() {
        hideSpeechText();
    }

    @Override
    public void stopVideo() {
        pauseCamera();
    }

    /** The camera this screen renders has no facing control: the preview is restarted. */
    @Override
    public void switchCamera() {
        if (cameraView != null) {
            cameraView.pauseRenderer();
            cameraView.resumeRenderer();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The flag turns face-detection results toward the presenter on or off.
        setFaceDetectEnabled(refreshing);
    }

    @Override
    public void showTutorialHint() {
        showNoAdTip();
    }

    @Override
    public void showMatchHint() {
        showGiftTip();
    }

    /** Off after a paid gender choice; the ban view's confirm turns it back on. */
    @Override
    public void setCallEnabled(boolean enabled) {
        if (!enabled) {
            disableGenderSwitch();
        } else if (dialogHelper != null) {
            dialogHelper.getDiscoverGenderDialog().setSwitchEnabled(true);
        }
    }

    /** The speech config arrived: the beauty filter panel makes room for the match view. */
    @Override
    public void hideFilterPanel() {
        dismissBeautyDialog();
    }

    @Override
    public void hideFilterView() {
        if (dialogHelper != null) {
            dismissBeautyDialog();
        }
    }

    @Override
    public void setBoostEnabled(boolean enabled) {
        showRvcAdRewardFinishDialog(enabled);
    }

    @Override
    public void showBoostEnd() {
        onPermissionDeniedForever();
    }

    @Override
    public void showConnecting() {
        requestCameraPermissions();
    }

    @Override
    public void hideEmptyCards() {
        hideSpeechText();
    }

    @Override
    public void showMatchCardStack() {
        onCoinsNotEnough();
    }

    @Override
    public void setTimeLeft(int timeLeft) {
        // The counter shows only while time is left: 1 or more shows it, 0 hides it.
        if (viewHelper != null) {
            viewHelper.getStageOneOptionView().setTimesVisible(timeLeft > 0);
        }
    }

    /**
     * Runs the daily limit-store check and the notification check.
     */
    @Override
    public void showLoadingView() {
        checkLimitStoreAfterMatch();
    }

    @Override
    public void setSoundEnabled(boolean enabled) {
        setSpeakerEnabled(enabled);
    }

    /** Low balance during a paid call opens the recharge dialog; enough money closes it. */
    @Override
    public void setMuted(boolean lowBalance) {
        if (lowBalance) {
            showRechargeDialog();
        } else {
            onRechargeDialogClosed();
        }
    }

    @Override
    public void showMatchTimeout() {
        resetRegionOption();
    }

    @Override
    public void showNoMoreUsers() {
        showUnlimitedMatchGuideDialog(false);
    }

    /**
     * Any positive count shows the recent dot, subject to the AB test and stored flag.
     */
    @Override
    public void setTabBadge(int count) {
        updateRecentDot(count > 0);
    }

    @Override
    public void onMatchStarted() {
        onGetMatchDataFinished();
    }

    @Override
    public void setBadgeCount(int count) {
        showInviteTip(count);
    }

    @Override
    public void updateMatchCount(int count) {
        showInviteTip(count);
    }

    /**
     * After the error handler, the idle controls come back if no match is running.
     */
    @Override
    public void showEmptyMatches() {
        onMatchDataError();
        restoreDefaultView();
    }

    /**
     * The same dialogs that resetMatchState clears at its start.
     */
    @Override
    public void clearDialogs() {
        if (dialogHelper != null) {
            dismissBeautyDialog();
            dialogHelper.getVcpRebateGuideDialog().dismiss();
            dialogHelper.getBuyInputVoiceDialog().dismiss();
        }
    }

    @Override
    public void showMatchEnded(OldMatch match) {
        hideMatchReceived(match);
    }

    @Override
    public void showRateDialog() {
        onConfirmStillThere();
    }

    /**
     * Only the start area's clickability changes.
     */
    @Override
    public void setButtonsEnabled(boolean enabled) {
        if (mainBinding != null) {
            mainBinding.startMatchArea.setClickable(enabled);
        }
    }

    @Override
    public void hideMainContent() {
        if (dialogHelper != null) {
            dialogHelper.getDiscoverRegionDialog().dismiss();
        }
    }

    /**
     * True only when the page is both shown and selected.
     */
    @Override
    public boolean isMatchActive() {
        return isViewVisible && isPageSelected();
    }

    /**
     * Applies each item in order through applyFilterItem, so a later music item replaces an
     * earlier one; a null list does nothing.
     */
    @Override
    public void applyFilters(List<FilterItem> filterItems) {
        if (filterItems == null) {
            return;
        }
        for (FilterItem filterItem : filterItems) {
            applyFilterItem(filterItem);
        }
    }

    @Override
    public void showVoicePrompt() {
        showUnlimitedMatchGuideDialog(true);
    }

    @Override
    public boolean isViewActive() {
        return hasSavedState();
    }

    @Override
    public void showNetworkError() {
        onNetworkChanged(-1);
    }

    /**
     * Example: 150 seconds shows "2", because integer division by 60 drops the remainder.
     */
    @Override
    public void setMatchTime(long durationSeconds) {
        if (viewHelper != null) {
            viewHelper.getMatchUserTestView().setLimitText(String.valueOf(durationSeconds / 60));
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void dismissLoading() {
        hideLoadingDialog();
    }

    @Override
    public void resetCards() {
        resetMediumRisk();
    }

    @Override
    public boolean isBoosted() {
        return isViewVisible;
    }

    /**
     * The presenter's current config goes with the user into the ban check.
     */
    @Override
    public void showUserLikedMe(OldUser user) {
        if (presenter != null) {
            showBoostPrompt(presenter.getConfig(), user);
        }
    }

    @Override
    public void onBuyFailed() {
        onCoinsNotEnough();
    }

    @Override
    public void setPromptVisible(boolean visible) {
        if (visible) {
            showGiftTip();
        }
    }

    @Override
    public boolean isScreenRecording() {
        return isScreenRecordingAllowed();
    }
}
