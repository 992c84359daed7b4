/*
 * Runs the answering side of a one-to-one video call. onCreate reads the call parameters from the
 * intent extras and hands them to a VideoAnswerPresenter, and the activity then acts as that
 * presenter's view, moving the layout through the ringing, waiting, accepted, connected and idle
 * states as callbacks arrive. The stage view, the input view and several dialogs are built on
 * first use and then reused. Fields such as isVideoSmall, inputVisible, musicState and
 * navigatingAway are shared between the lifecycle methods and the click handlers. They decide
 * which video card is swapped, whether the camera renderer pauses and whether music playback
 * resumes.
 */
package com.quasaza.chacha.app.mvp.videoanswer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.apkfuns.commomlibrary.callback.ICallback;
import com.apkfuns.commomlibrary.data.ScreenShotBean;
import com.apkfuns.commomlibrary.faceu.camera.FUCameraView;
import com.apkfuns.commomlibrary.faceu.data.NowFilterItem;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.data.InputVoiceProduct;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUserWrapper;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.event.PcRefreshChatMessageEvent;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.MatchCommonParamHelper;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.modules.report.CommonReportDialog;
import com.quasaza.chacha.app.modules.report.BaseReportDialog;
import com.quasaza.chacha.app.modules.report.Type;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.discover.dialog.BuyInputVoiceDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.InputVoiceCloseGuideDialog;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimationHelper;
import com.quasaza.chacha.app.mvp.discover.view.BehalfAnchorPcView;
import com.quasaza.chacha.app.mvp.discover.view.PcStageSixView;
import com.quasaza.chacha.app.mvp.discover.view.PcgVideoCallReceiveView;
import com.quasaza.chacha.app.mvp.discover.view.VideoCallReceiveView;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.videocall.PrivateCallPermissionDialog;
import com.quasaza.chacha.app.mvp.videocall.VideoInputView;
import com.quasaza.chacha.app.proxy.RoomConfigProxy;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.AgoraVideoViewUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.IOUtil;
import com.quasaza.chacha.app.util.Item;
import com.quasaza.chacha.app.util.MD5Util;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.PictureHelper;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.VoiceHelper;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.heartbeat.HeartBeatManager;
import com.quasaza.chacha.app.util.heartbeat.HeartBeatState;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.keyboard.SoftKeyboardGlobal;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.card.CardFactory;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.app.widget.dialog.SubscriptExpirationGuideDialog;
import com.quasaza.chacha.app.widget.swipecard.loading.RadarView;
import com.quasaza.chacha.databinding.ActVideoAnswerBinding;
import com.faceunity.core.media.midea.MediaPlayerHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import common.faceu.data.AllFilterConfig;
import common.faceu.data.FilterItem;
import common.faceu.data.response.FilterItemToService;
import common.faceu.util.FaceUnityHelper;
import common.faceu.view.BeautyConfigListener;
import common.faceu.view.BeautyConfigSettingDialog;
import common.modules.banner2.BannerModel;
import common.modules.banner2.adapter.CommonBannerAdapter;
import common.modules.banner2.data.BannerResponse;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import common.modules.banner2.util.BannerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves both as the presenter's view contract and as the base activity's permission listener. It
 * registers itself with setPermissionListener in onCreate and clears that registration in
 * onDestroy.
 */
@NBSInstrumented
public class VideoAnswerActivity extends BaseAgoraActivity implements VideoAnswerContract.View, BaseAgoraActivity.OnAgoraPermissionListener {
    private static final Logger logger = LoggerFactory.getLogger(VideoAnswerActivity.class);
    /**
     * Created in onCreate and set to null in onDestroy. Most callbacks check it for null because
     * listeners, downloads and delayed posts can fire after destruction.
     */
    VideoAnswerContract.Presenter presenter;
    /**
     * Set in showCallerInfo from the incoming conversation. showConnectedState dereferences it, so
     * the caller info must arrive before onConnected.
     */
    RelationUserWrapper relationUser;
    /**
     * Created once, in onAccepted. Until then screenshots, filters, camera switching and renderer
     * pause and resume are all skipped.
     */
    private FUCameraView cameraView;

    /**
     * Inflated from a ViewStub on the first getStageView call. A ViewStub can be inflated only
     * once, so the wrapper is cached here and must not be rebuilt.
     */
    @Nullable
    private PcStageSixView stageView;
    /**
     * Built lazily by getPermissionDialog. Each permission result callback refreshes it, and
     * onAllPermissionsGranted dismisses it.
     */
    @Nullable
    private PrivateCallPermissionDialog permissionDialog;
    @Nullable
    private BuyInputVoiceDialog buyVoiceDialog;
    /**
     * Inflated from its own ViewStub on the first getInputView call and cached for the same reason
     * as stageView.
     */
    @Nullable
    private VideoInputView inputView;
    /**
     * The remote surface handed over in onConnected. toggleSmallAndFullVideo does nothing while
     * this is null, so the cards cannot be swapped before the call connects.
     */
    @Nullable
    private View fullSurfaceView;

    /**
     * Read from the USE_ENGINE_EX extra. It is passed both to the presenter and to the
     * FUCameraView constructor, so both use the same engine mode.
     */
    boolean useEngineEx;
    /**
     * True while the text input is showing. It is written by onKeyboardHeight and by the input
     * view's visibility listener, and onStart reads it to close a stale input.
     */
    private boolean inputVisible;
    /**
     * False after onAccepted, when cardFirst (local camera) is full screen; after onConnected the
     * remote surface sits in cardSecond and cardFirst is a card. Each toggle flips it: true means
     * cardFirst is full screen and cardSecond is the small card. Whichever card is small is the
     * one re-enabled for clicks when the keyboard closes.
     */
    private boolean isVideoSmall;
    /**
     * Taken from the conversation's user in showCallerInfo. It decides whether the private-call
     * fee block is shown.
     */
    private boolean peerIsPcGirl;
    /**
     * Kept by setupBanner so that closeBanner can read the entry at bannerIndex and the banner
     * location for its statistic.
     */
    private BannerResponse bannerResponse;
    /**
     * Set just before a store, recharge or VIP screen is opened, so onPause leaves the camera
     * renderer running. onResume clears it.
     */
    private boolean navigatingAway;

    /**
     * Created in onCreate. Its listener keeps musicState in step with playback, and onDestroy
     * calls u on it after stopMusic.
     */
    private MediaPlayerHelper mediaPlayer;
    /**
     * Created during field initialisation, so it posts to the thread that built the activity. It
     * carries the music progress loop and the delayed report dialog, and onDestroy removes
     * everything it still holds.
     */
    Handler handler = new Handler();
    // 0: stopped, 1: playing, 2: paused
    private volatile int musicState = 0;
    /**
     * Becomes true only after a negative height passes through onKeyboardHeight. From then on,
     * zero-height calls return early until a positive height clears it.
     */
    private boolean keyboardDismissed;

    @Nullable
    private ActVideoAnswerBinding binding;
    /**
     * Created only when PC-room banners are first loaded. Its LiveData is observed with this
     * activity as the lifecycle owner.
     */
    private BannerModel bannerModel;

    // 位置
    int bannerIndex;
    /**
     * Built lazily by getBeautyDialog together with its listener. onFilterConfigsUpdated reuses
     * the same instance.
     */
    private BeautyConfigSettingDialog beautyDialog;

    /**
     * The status bar is made transparent in applyStatusBarStyle, so layoutExtra's top margin is
     * set to the status bar height to keep it below the bar. It needs binding, so it runs in
     * onCreate after setContentView.
     */
    private void applyStatusBarMargin() {
        int statusBarHeight = getStatusBarHeight();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.layoutExtra.getLayoutParams();
        lp.topMargin = statusBarHeight;
        binding.layoutExtra.setLayoutParams(lp);
    }

    /**
     * Hides every ringing and waiting widget and hands the stage to the connected call.
     * containerSecond is made INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private void showConnectedState(@NonNull OldUser currentUser, @NonNull AppConfigInformation information) {
        binding.layoutExtra.setVisibility(View.GONE);
        binding.cardImage.setVisibility(View.GONE);
        binding.iconImage.setVisibility(View.GONE);
        binding.containerSecond.setVisibility(View.INVISIBLE);
        binding.animationThird.setVisibility(View.GONE);
        binding.radarView.setVisibility(View.GONE);
        // A transparent bottom bar lets the video show through.
        binding.layoutBottom.setBackgroundColor(Color.TRANSPARENT);
        binding.labelText.setVisibility(View.GONE);
        binding.distanceText.setVisibility(View.GONE);
        binding.animationFirst.setVisibility(View.GONE);
        binding.animationFirst.cancelAnimation();

        // The first call to getStageView inflates the stage, so the stage may first appear here.
        // The status bar height is passed so the stage can place itself below the bar.
        getStageView().bindStage(relationUser.getRelationUser(), currentUser, information, getStatusBarHeight());
    }

    /**
     * Shared reset used by onNoAnswer, onRejected, onCancelled and onFinished. It hides the bottom
     * layout, shows the radar again and asks the stage to reset.
     */
    private void showIdleState() {
        binding.layoutBottom.setVisibility(View.GONE);
        binding.radarView.setVisibility(View.VISIBLE);
        binding.labelText.setVisibility(View.GONE);
        binding.cardImage.setVisibility(View.GONE);
        binding.iconImage.setVisibility(View.GONE);
        binding.distanceText.setVisibility(View.GONE);
        binding.animationFirst.setVisibility(View.GONE);
        binding.animationFirst.cancelAnimation();
        getStageView().resetStage();
    }

    /**
     * Registered on a global keyboard helper in onCreate and removed in onDestroy. The destroyed
     * check covers events that arrive in between. Opening and closing both reach onKeyboardHeight
     * here.
     */
    private SoftKeyboardGlobal.SoftKeyboardCallback keyboardCallback = new SoftKeyboardGlobal.SoftKeyboardCallback() {
        @Override
        public void onOpened(int keyboardHeight) {
            if (ActivityUtil.isActivityDestroyed(VideoAnswerActivity.this)) {
                return;
            }
            onKeyboardHeight(keyboardHeight);
        }

        @Override
        public void onClose() {
            if (ActivityUtil.isActivityDestroyed(VideoAnswerActivity.this)) {
                return;
            }
            onKeyboardHeight(0);
        }

        // Height changes while the keyboard stays open are ignored; only the open and close
        // transitions change the layout.
        @Override
        public void onHeightChanged(int keyboardHeight) {

        }
    };

    /**
     * Switches the middle overlay, the input view and the cards' clickability between the
     * keyboard-open and keyboard-closed states. It returns at once when binding is null, which
     * happens if onCreate finished early.
     */
    private void onKeyboardHeight(int keyboardHeight) {
        if (binding == null) {
            return;
        }
        // Zero or a negative height counts as closed. Example: onClose passes 0 while
        // keyboardDismissed is false, so the overlay is hidden and inputVisible becomes false. A
        // later call with -1 also hides it and sets keyboardDismissed, and a following 0 then
        // returns here.
        if (keyboardHeight <= 0) {
            if (keyboardHeight == 0 && keyboardDismissed) {
                return;
            }
            inputVisible = false;
            binding.layoutMiddle.setVisibility(View.GONE);
            binding.layoutMiddle.setFocusableInTouchMode(false);
            binding.layoutMiddle.setOnTouchListener(null);
            getInputView().reset();
            // Only the card currently shown small becomes clickable again. Both cards stay
            // unclickable while the input is open, so a tap on the video cannot swap them.
            if (isVideoSmall) {
                binding.cardSecond.setClickable(true);
            } else {
                binding.cardFirst.setClickable(true);
            }
            getStageView().setInputBottomOffset(false, keyboardHeight);
        } else {
            inputVisible = true;
            binding.layoutMiddle.setVisibility(View.VISIBLE);
            binding.layoutMiddle.setFocusableInTouchMode(true);
            getInputView().showInput(keyboardHeight);
            // A tap on the middle overlay hides it and drops the input's focus. Returning false
            // leaves the event unconsumed by this listener. inputVisible is not changed here.
            binding.layoutMiddle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (binding == null) {
                        return false;
                    }
                    binding.layoutMiddle.setVisibility(View.GONE);
                    binding.layoutMiddle.setFocusableInTouchMode(false);
                    binding.layoutMiddle.setOnTouchListener(null);
                    getInputView().disableFocus();
                    getStageView().animateBannerSlide(false);
                    return false;
                }
            });
            // Both cards stop reacting to clicks while typing. The close branch above restores
            // only the small one.
            binding.cardFirst.setClickable(false);
            binding.cardSecond.setClickable(false);
            SlideClearConditionHelper.getInstance().onInputShown();
            getStageView().setInputBottomOffset(true, keyboardHeight);
        }
        // With the branches above, this sets the flag only when the height was negative. Heights
        // of 0 and above, or any call that shows the input, clear it.
        if (inputVisible || keyboardHeight >= 0) {
            keyboardDismissed = false;
        } else {
            keyboardDismissed = true;
        }
    }

    /**
     * Builds the beauty dialog once. When its filter list comes back, the card layout is restored
     * and each item is converted to a FilterItemToService with its name, value, type and default
     * flag before being saved through FaceUnityHelper; the save result is ignored.
     */
    private BeautyConfigSettingDialog getBeautyDialog() {
        if (beautyDialog == null) {
            beautyDialog = new BeautyConfigSettingDialog();
            beautyDialog.setListener(new BeautyConfigListener() {
                @Override
                public void onFilterListLoaded(List<FilterItem> items) {
                    animateBeautyPanel(false);
                    List<FilterItemToService> itemToServices = new ArrayList<>();
                    for (FilterItem filterItem : items) {
                        itemToServices.add(new FilterItemToService(
                                filterItem.getUniqueName(), filterItem.getCurrentValue(), filterItem.getType(), filterItem.isDefaultItem(), filterItem.isDefaultItem()));
                    }

                    FaceUnityHelper.getInstance().saveFilterConfig2(items, itemToServices, new BaseGetObjectCallback<Boolean>() {
                        @Override
                        public void onFetched(Boolean object) {

                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
                }

                @Override
                public void onFilterSelected(FilterItem item) {
                    applyFilter(item);
                }

                @Override
                public void onFilterListUpdated(List<FilterItem> items) {

                }

                // A tag change in the dialog goes through showMatchedUser with no capsule, which
                // leads either to the subscription guide or to the VIP store.
                @Override
                public void onFilterTagChanged(String source) {
                    showMatchedUser(source, null);
                }
            });
        }
        return beautyDialog;
    }

    /**
     * Built once. Selecting a product first shows the loading dialog and then asks the presenter
     * to play it. onBuyInputVoiceSuccess or dismissLoading later hides that loading dialog.
     */
    private BuyInputVoiceDialog getBuyVoiceDialog() {
        if (buyVoiceDialog == null) {
            buyVoiceDialog = new BuyInputVoiceDialog();
            buyVoiceDialog.setListener(new BuyInputVoiceDialog.Listener() {
                @Override
                public void onProductSelected(@NonNull InputVoiceProduct product) {
                    if (presenter != null) {
                        showDialog();
                        presenter.playVoiceProduct(product);
                    }
                }
            });
        }
        return buyVoiceDialog;
    }

    /**
     * Built once. Dismissing the dialog makes the presenter leave the channel with the reason
     * "other". Asking again calls requestCallPermissions, whose results come back through the
     * listener methods further down.
     */
    private PrivateCallPermissionDialog getPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = new PrivateCallPermissionDialog();
            permissionDialog.setListener(new PrivateCallPermissionDialog.Listener() {
                @Override
                public void onDismiss() {
                    if (presenter != null) {
                        presenter.leaveChannel(true, "other");
                    }
                }

                @Override
                public void onRequestPermission() {
                    requestCallPermissions();
                }

                @Override
                public void onOpenSettings() {
                    ActivityUtil.openAppSettings(VideoAnswerActivity.this);
                }
            });
        }
        return permissionDialog;
    }

    /**
     * Click on cardImage, which onWaiting shows. It sends a manual status report through the
     * presenter. The NBS enter and exit calls bracket every click handler here.
     */
    private void onManualReportClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        presenter.reportStatus(true, "manual");
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Click on backgroundImage, the banner close button that setupBanner shows when the banner
     * location allows closing.
     */
    private void onBannerCloseClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        closeBanner();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Both the cardFirst and cardSecond click handlers end in the same toggle, so tapping either
     * card swaps the full-screen and small videos.
     */
    private void onSwitchVideoClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        toggleSmallAndFullVideo();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSmallVideoClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        toggleSmallAndFullVideo();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void showReportDialog() {
        // The dialog sends the report itself; this screen only clears the stage's report mark.
        CommonReportDialog dialog = CardFactory.getInstance().getRelationReportDialog(presenter.getRelationUser().getIsPcGirl(), Type.pc_girl, presenter.getRelationUser().getUid(), presenter.getRelationUser());
        // Closing the dialog clears the stage's report mark that showReportDialogDelayed set. It
        // does nothing once presenter has been set to null.
        dialog.setListener(new BaseReportDialog.SimpleListener() {
            @Override
            public void onDismissed() {
                if (presenter != null) {
                    getStageView().setReportDialogShowing(false);
                }
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * Keeps the response for closeBanner, fills the banner with its list, tracks the scrolled page
     * in bannerIndex and adds a circle indicator. The banner also observes this activity's
     * lifecycle. Banner clicks are ignored.
     */
    private void setupBanner(BannerResponse response) {
        bannerResponse = response;
        binding.banner.setAdapter(new CommonBannerAdapter(response.getList()))
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // Called repeatedly while a page moves, so bannerIndex holds the page last
                        // reported by a scroll, not only by a settled selection.
                        bannerIndex = position;
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(this))
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {

                    }
                });
        binding.banner.setVisibility(View.VISIBLE);
        // The close button is shown only when BannerUtils allows closing for this location.
        binding.backgroundImage.setVisibility(BannerUtils.showBannerClose(response.getLocation()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Swaps the local and remote videos between full screen and the small card. Rapid double taps
     * are dropped, and nothing happens before the camera exists (onAccepted) and the remote
     * surface has arrived (onConnected).
     */
    private void toggleSmallAndFullVideo() {
        if (!DoubleClickUtil.isDoubleClick()) {
            if (cameraView == null) {
                return;
            }

            if (fullSurfaceView == null || presenter == null) {
                return;
            }

            logger.debug("onSwitchSmallAndFullVideo");
            // When isVideoSmall is true, cardSecond grows to full screen and cardFirst shrinks to
            // a card. Otherwise cardFirst grows and cardSecond becomes the card.
            if (isVideoSmall) {
                DiscoverAnimationHelper.getInstance().showFullScreen(binding.cardSecond);
                showCardView();
            } else {
                expandCardToFullScreen();
                DiscoverAnimationHelper.getInstance().showCard(binding.cardSecond);
            }
            // The flag is flipped only after both animations start, and the new value is reported
            // as a "pc" window switch.
            isVideoSmall = !isVideoSmall;
            MatchCommonParamHelper.reportVideoWindowSwitch("pc", isVideoSmall);
        }
    }

    /**
     * Loads banners only while the closeable option's PC-room flag is set. closeBanner clears that
     * flag, so after a close later connections skip loading.
     */
    private void loadPcBanners() {
        if (!BannerUtils.getCloseableOptBean().isPcroom()) {
            return;
        }
        if (bannerModel == null) {
            bannerModel = new BannerModel();
        }
        // Tied to this activity's lifecycle, so delivery stops when the activity is destroyed.
        bannerModel.getBanners("pcroom").observe(this, response -> setupBanner(response));
    }

    /**
     * Moves the cards out of the way while the beauty panel is open and restores them when it
     * closes. The small card is chosen from isVideoSmall. Example: with isVideoSmall false,
     * opening lays cardFirst out large and closing shows it as a card again.
     */
    private void animateBeautyPanel(boolean visible) {
        getStageView().animateStageTransition(visible, true, isVideoSmall);
        if (visible) {
            if (isVideoSmall) {
                DiscoverAnimationHelper.getInstance().layoutSmall(binding.cardSecond);
            } else {
                DiscoverAnimationHelper.getInstance().layoutLarge(binding.cardFirst);
            }
        } else {
            if (isVideoSmall) {
                DiscoverAnimationHelper.getInstance().showCard(binding.cardSecond);
            } else {
                showCardView();
            }
        }
    }

    /**
     * Marks the screen as navigating away before the recharge screen opens, so onPause leaves the
     * camera renderer running.
     */
    private void openQuickRecharge(StoreTip tip, String matchMode, int newTaskType, int newTaskPrice) {
        navigatingAway = true;
        ActivityUtil.openRechargeWithTask(this, matchMode, newTaskType, newTaskPrice, "", tip);
    }

    @Override
    public void openStoreForTask(StoreTip tip, AppConstant.EnterSource enterSource, int specificSku, int TaskOrderId, String taskAmount) {
        navigatingAway = true;
        ActivityUtil.openStoreForTask(this, enterSource, specificSku, TaskOrderId, taskAmount, tip);
    }

    /**
     * Shows cardFirst, the local camera card, in its card form. onConnected and the toggle both
     * use it.
     */
    public void showCardView() {
        DiscoverAnimationHelper.getInstance().showCard(binding.cardFirst);
    }

    @Override
    public void onStreamMineMessage(OldUser currentUser, Item item) {
        logger.debug("agora onStreamMineMessage:{}, final:{}", item.toString(), item.isFinal());
        getStageView().updateMineStream(currentUser, item);
        SlideClearConditionHelper.getInstance().onMessageReceived();
    }

    /**
     * Only refreshes the permission dialog; the call is not started or ended here.
     */
    @Override
    public void onPermissionDenied() {
        getPermissionDialog().refreshPermissionState();
    }

    public void hangUpCall() {
        if (presenter != null) {
            presenter.hangUp();
        }
    }

    /**
     * The call was not answered. The layout returns to idle, a toast appears and the music stops.
     */
    @Override
    public void onNoAnswer() {
        logger.debug("onNoAnswer");
        showIdleState();
        ToastUtils.showShort(2132019038);
        stopMusic();
    }

    /**
     * The remote side is connected. Banners load if remote config allows, the ringing widgets are
     * hidden, and the remote surface is stored and placed in cardSecond. cardFirst then shows as a
     * card. relationUser must already be set by showCallerInfo.
     */
    @Override
    public void onConnected(View surfaceView, OldUser currentUser, RelationUserWrapper relationUserWrapper, AppConfigInformation information) {
        logger.debug("onConnected");
        if (FirebaseRemoteConfigHelper.getInstance().isPcRoomBannerEnabled()) {
            loadPcBanners();
        }
        showConnectedState(currentUser, information);
        fullSurfaceView = surfaceView;
        showFullSurfaceView(surfaceView);
        showCardView();
    }

    @Override
    public void updateVoiceInputView() {
        getStageView().showIndicatorAnimation();
    }

    @Override
    public void onPeerCameraOff() {

    }

    @Override
    public void onPeerCameraOn() {

    }

    /**
     * FLAG_SECURE, set in onCreate, blocks screenshots and recording of the window. It is lifted
     * only when the config supports local recording, a current user exists and that user is not
     * banned.
     */
    @Override
    public void onRecordConfigLoaded(AppConfigInformation information, OldUser currentUser) {
        if (information != null && information.isSupportLocalRecord() && currentUser != null) {
            if (currentUser.isBanStatus()) {
                return;
            }

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void refreshGiftView() {
        getStageView().scrollToLatestMessage();
    }

    /**
     * Takes a screenshot of the local camera through cameraView. The file and face count are
     * passed to PictureHelper with the picture id, expiry time and icon. An empty picture id drops
     * the result, and errors are ignored.
     */
    @Override
    public void captureScreenshot(int icon, String pictureId, long expireTime) {
        if (cameraView == null) {
            return;
        }
        cameraView.takeScreenShot(true, new ICallback<ScreenShotBean>() {
            @Override
            public void onResult(ScreenShotBean screenShotBean) {
                if (TextUtils.isEmpty(pictureId)) {
                    return;
                }
                File file = screenShotBean.getFile();
                int faceCount = screenShotBean.getFaceCount();
                PictureHelper.requestPcScreenshotChecked(file, pictureId, expireTime, icon, faceCount);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * After the idle reset, containerSecond and the bottom layout are shown again, since
     * showIdleState hides the bottom layout and the connected state hides containerSecond.
     */
    @Override
    public void onRejected() {
        logger.debug("onRejected");
        showIdleState();
        ToastUtils.showShort(2132018940);
        binding.containerSecond.setVisibility(View.VISIBLE);
        binding.layoutBottom.setVisibility(View.VISIBLE);
        stopMusic();
    }

    @Override
    public void refreshSpeechView() {
        getStageView().handleSpeechTextRequest();
    }

    @Override
    public void dismissLoading() {
        dismissDialog();
    }

    /**
     * Makes the status bar transparent with light icons, so content runs under it.
     * applyStatusBarMargin pushes layoutExtra back down.
     */
    @Override
    protected void applyStatusBarStyle() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .navigationBarColor(2131100875)
                .navigationBarDarkIcon(true)
                .init();
    }


    /**
     * Only resets the layout to idle; the music is not stopped and the activity is not finished
     * here.
     */
    @Override
    public void onFinished(String channelName) {
        logger.debug("onFinished");
        showIdleState();
    }

    /**
     * The presenter's low-balance countdown text, shown on the stage's private-call label.
     */
    @Override
    public void showError(String message) {
        // Goes to the same private-call label that setInputText writes to, so the later of the two
        // calls wins.
        getStageView().setPrivateCallLabel(message);
    }

    @Override
    public void setInputText(String inputText) {
        getStageView().setPrivateCallLabel(inputText);
    }

    /**
     * Never intercepts; the presenter always handles the conversation.
     */
    @Override
    public boolean interceptConversation(CombinedConversationWrapper wrapper) {
        return false;
    }

    /**
     * Converts the item for the camera view and applies it if the camera exists. A null item is
     * ignored.
     */
    @Override
    public void applyFilter(FilterItem item) {
        if (item == null) {
            return;
        }
        NowFilterItem nowFilterItem = RoomConfigProxy.INSTANCE.toNowFilterItem(item);
        if (cameraView != null) {
            cameraView.applyFilterItem(nowFilterItem);
        }

        // Items of this type also carry a music URL. The default item calls x on the player and
        // asks the presenter for the next match. Any other item uses a cached file or downloads
        // one, then passes its path to the player's t method and sends the URL as a text message.
        if (item.getType() == 5) {
            if (item.isDefaultItem()) {
                mediaPlayer.x();
                presenter.requestNextMatch();
            } else {
                // The cache file is named by the URL's MD5, so the same URL always maps to the
                // same file and is downloaded only once.
                String md5Name = MD5Util.md5(item.getMusicUrl());
                File musicFile = new File(IOUtil.getCacheDir(CCApplication.getInstance()), md5Name);
                if (musicFile.exists()) {
                    mediaPlayer.t(musicFile.getAbsolutePath(), true);
                    presenter.sendTextMessage(item.getMusicUrl());
                } else {
                    VoiceHelper.download(item.getMusicUrl(), musicFile, new VoiceHelper.VoiceDownloadListener() {
                        @Override
                        public void onDownloadSuccess() {
                            // The download may finish after onDestroy has set presenter to null.
                            // In that case, or if the file is missing, nothing happens. A failed
                            // download is ignored.
                            if (presenter != null && musicFile.exists()) {
                                mediaPlayer.t(musicFile.getAbsolutePath(), true);
                                presenter.sendTextMessage(item.getMusicUrl());
                            }
                        }

                        @Override
                        public void onDownloadFailed() {

                        }
                    });
                }
            }
        }
    }

    /**
     * If the last session was marked VCP or SVIP in shared preferences, the subscription guide
     * opens with SVIP shown. Otherwise the VIP store opens, and navigatingAway keeps the camera
     * renderer running.
     */
    @Override
    public void showMatchedUser(String source, String capsule) {
        if (SharedPrefUtils.getInstance().getBoolean("LAST_TIME_IS_VCP")
                || SharedPrefUtils.getInstance().getBoolean("LAST_TIME_IS_SVIP")) {
            showSubscriptGuide(true, source);
        } else {
            navigatingAway = true;
            ActivityUtil.openVipStore(this, source, capsule, true, 0);
        }
    }

    @Override
    public boolean interceptMatchRequest() {
        return false;
    }

    /**
     * Opens a new guide dialog on each call; instances are not reused.
     */
    public void showSubscriptGuide(boolean showSvip, String source) {
        SubscriptExpirationGuideDialog dialog = new SubscriptExpirationGuideDialog();
        dialog.setSourceInfo(showSvip, source);
        dialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void onReconnecting() {

    }

    @Override
    public boolean interceptVideoCall() {
        return false;
    }

    @Override
    public void onSpeechTextConfigLoaded(SpeechTextConfig info) {
        getStageView().bindSpeechConfig(info, false);
    }

    /**
     * Left empty; this screen sets its top margin itself in applyStatusBarMargin.
     */
    @Override
    protected void setStatusBarMargin(View view) {

    }

    /**
     * Shows the caller while ringing and stores peerIsPcGirl and relationUser, which
     * showConnectedState uses later. It returns when either argument is null.
     */
    @Override
    public void showCallerInfo(OldUser currentUser, CombinedConversationWrapper currentConversation) {
        if (currentUser == null || currentConversation == null) {
            return;
        }

        peerIsPcGirl = currentConversation.getConversation().getUser().getIsPcGirl();
        relationUser = currentConversation.getRelationUser();
        ImageUtils.getInstance().load(binding.avatarImage, relationUser.getMiniAvatar());
        binding.radarView.setPaintColor(RadarView.PAINT_COLOR);
        binding.radarView.setVisibility(View.VISIBLE);
        binding.layoutBottom.setBackgroundColor(ResourceUtil.getColor(2131100875));
        binding.labelText.setText("");
        binding.animationThird.setVisibility(View.VISIBLE);
        binding.animationThird.playAnimation();

        // The fee block appears only for that peer type. The fee is formatted into nameText.
        if (peerIsPcGirl && currentConversation != null && currentConversation.getConversation() != null && currentConversation.getConversation().getUser() != null) {
            boolean discountActive = CallCouponHelper.getInstance().hasCoupon();
            binding.layoutExtra.setVisibility(View.VISIBLE);
            binding.nameText.setText(ResourceUtil.getString(
                2132018570,
                Integer.valueOf(currentConversation.getConversation().getUser().getPrivateCallFee())
            ));
            // With a coupon, the full fee is struck through and recoloured, and the discounted fee
            // is shown in ageText. Example: for a fee of 60, nameText shows 60 crossed out and
            // ageText shows applyDiscount(60).
            if (discountActive) {
                binding.nameText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                binding.nameText.setTextColor(ResourceUtil.getColor(2131099969));
                binding.ageText.setText(ResourceUtil.getString(
                    2132018570,
                    Integer.valueOf(CallCouponHelper.getInstance().applyDiscount(currentConversation.getConversation().getUser().getPrivateCallFee()))
                ));
                binding.ageText.setVisibility(View.VISIBLE);
            } else {
                // Setting the flags to 0 clears the strike-through, and the anti-alias flag with
                // it.
                binding.nameText.getPaint().setFlags(0);
                binding.nameText.setTextColor(ResourceUtil.getColor(2131100468));
                binding.ageText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onReconnected() {

    }

    /**
     * The peer sent money. It counts as an interaction for slide-clear, is added to the stage's
     * messages and plays its event animation.
     */
    @Override
    public void onPeerSendMoney(CombinedConversationWrapper wrapper, String sendMoneyId, String receiveMoneyId) {
        SlideClearConditionHelper.getInstance().onInteraction();
        getStageView().appendUserMessage(sendMoneyId, receiveMoneyId);
        AccountInfoHelper.getInstance().playSpecialEventAnimation(receiveMoneyId, binding.animationSecond);
    }

    /**
     * The user and conversation arguments are not used; the stage shows the gift animation and a
     * gift message.
     */
    @Override
    public void showGift(Gift gift, boolean fromMine, OldUser currentUser, CombinedConversationWrapper currentConversation) {
        getStageView().playGiftAnimation(gift, this);
        getStageView().showGiftMessage(gift, fromMine);
    }

    @Override
    public void onPeerLeft() {

    }

    /**
     * A speech message from the peer is counted for slide-clear and added to the stage's
     * conversation.
     */
    @Override
    public void onStreamReceiveSpeechMessage(CombinedConversationWrapper wrapper, OldConversationMessage message) {
        logger.debug("agora onStreamReceiveSpeechMessage:{}", message);
        SlideClearConditionHelper.getInstance().onMessageReceived();
        getStageView().appendConversationMessage(message);
    }

    @Override
    public void onPeerBusy() {

    }

    @Override
    public void switchCamera() {
        if (cameraView != null) {
            cameraView.switchCamera();
        }
    }

    /**
     * Sends the id as a stage text message and plays its event animation in animationSecond.
     */
    @Override
    public void onMineSendMoney(OldUser currentUser, String sendMoneyId) {
        getStageView().sendTextMessage(sendMoneyId);
        AccountInfoHelper.getInstance().playSpecialEventAnimation(sendMoneyId, binding.animationSecond);
    }

    /**
     * Marks the screen as navigating away so onPause keeps the camera renderer running.
     */
    @Override
    public void openStore(StoreTip tip, AppConstant.EnterSource source) {
        navigatingAway = true;
        ActivityUtil.openStore(this, source, tip, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Showing the tip needs a conversation, whose relation user's name fills the text. A null
     * conversation, or show set to false, hides the tip and stops its animation.
     */
    @Override
    public void setPeerTipVisible(boolean show, CombinedConversationWrapper currentConversation) {
        if (show && currentConversation != null) {
            binding.distanceText.setVisibility(View.VISIBLE);
            binding.distanceText.setText(ResourceUtil.getString(
                2132018280,
                currentConversation.getRelationUser().getAvailableName()
            ));
            binding.animationFirst.setVisibility(View.VISIBLE);
            binding.animationFirst.playAnimation();
        } else {
            binding.distanceText.setVisibility(View.GONE);
            binding.animationFirst.setVisibility(View.GONE);
            binding.animationFirst.cancelAnimation();
        }
    }

    /**
     * Hides the banner and its close button and clears the PC-room flag, so loadPcBanners skips
     * later loads. It then logs a close event for the entry at bannerIndex. It relies on
     * setupBanner having stored bannerResponse, which holds because the button appears only there.
     */
    public void closeBanner() {
        binding.banner.removeAllViews();
        binding.banner.setVisibility(View.GONE);
        binding.backgroundImage.setVisibility(View.GONE);
        BannerUtils.getCloseableOptBean().setPcroom(false);

        BannerResponse.ListBean listBean = bannerResponse.getList().get(bannerIndex);
        StatisticUtils.event("HT_OPERATION_CLICK")
                .addParam("click", "close")
                .addParam("event_name", listBean.getSource())
                .addParam("source", bannerResponse.getLocation())
                .send();
    }

    /**
     * The caller cancelled: the same idle reset and music stop as onNoAnswer.
     */
    @Override
    public void onCancelled() {
        logger.debug("onCancelled");
        showIdleState();
        ToastUtils.showShort(2132018940);
        stopMusic();
    }

    @Override
    public void updateBuyVoiceDialogUser(OldUser currentUser) {
        getBuyVoiceDialog().bindUser(currentUser);
    }

    /**
     * Shows the anchor view for a match. Low balance opens the quick recharge with the given sku
     * and order. Acceptance leaves the current channel, starts a private call and finishes this
     * screen. Rejection does nothing here.
     */
    @Override
    public void showBehalfAnchorView(OldMatchUser user) {
        BehalfAnchorPcView view = getBehalfAnchorPcView();
        view.bindMatchUser(user);
        view.setListener(new BehalfAnchorPcView.Listener() {
            @Override
            public void onReject() {

            }

            @Override
            public void onInsufficientBalance(OldMatchUser user, int sku, int orderId) {
                openQuickRecharge(StoreTip.no_gem_private_call, user.getVideoCallSource(), sku, orderId);
            }

            @Override
            public void onAccepted(OldMatchUser user) {
                if (presenter == null || ActivityUtil.isActivityDestroyed(VideoAnswerActivity.this)) {
                    return;
                }
                presenter.leaveChannel(true, "other");
                ActivityUtil.startPrivateCall(VideoAnswerActivity.this, user, null);
                finish();
            }
        });
        view.showView();
    }

    /**
     * beautyReportParams is not used here. The dialog is tagged with the source "pc", and the
     * cards are moved aside while it is open.
     */
    @Override
    public void showBeautyDialog(List<AllFilterConfig> filterConfigs, OldUser fritzUser, List<FilterItemToService> beautyReportParams) {
        BeautyConfigSettingDialog dialog = getBeautyDialog();
        dialog.setData(filterConfigs, fritzUser, "pc");
        dialog.showDialog(getSupportFragmentManager());
        animateBeautyPanel(true);
    }

    @Override
    public void onBalanceLow() {

    }

    /**
     * Inflates the stage ViewStub on first use and wires every stage callback to a presenter call
     * or a local dialog. Most callbacks return when presenter is null.
     */
    public PcStageSixView getStageView() {
        if (stageView == null) {
            View view = ((ViewStub) findViewById(2131364296)).inflate();
            stageView = new PcStageSixView(view);
            stageView.setListener(new PcStageSixView.Listener() {
                @Override
                public void onStickerSelected(EmojiSticker sticker) {
                    presenter.sendEmojiSticker(sticker);
                }

                @Override
                public void onGiftRequested() {
                    if (presenter == null) {
                        return;
                    }
                    presenter.openGiftPanel();
                }

                @Override
                public void onSpeechRequested() {
                    if (presenter == null) {
                        return;
                    }
                    presenter.refreshMatch();
                }

                @Override
                public void onChatRequested() {
                    if (presenter == null) {
                        return;
                    }
                    presenter.endCall();
                }

                @Override
                public void onSpeechTextRequested() {
                    if (presenter == null) {
                        return;
                    }
                    presenter.setSpeakerOn(true);
                }

                // Marks the stage and opens the report dialog after a short delay.
                @Override
                public void onVoiceRequested() {
                    showReportDialogDelayed();
                }

                @Override
                public void onSpeechHintShown() {
                    if (presenter == null) {
                        return;
                    }
                    presenter.switchCamera();
                }

                // Gives the input view focus and slides the stage banner for typing.
                @Override
                public void onEmojiRequested() {
                    getInputView().enableFocus();
                    getStageView().animateBannerSlide(true);
                }

                // Opens the buy-voice dialog; buying goes through getBuyVoiceDialog's listener.
                @Override
                public void onBannerDismissed() {
                    getBuyVoiceDialog().showDialog(getSupportFragmentManager());
                }

                @Override
                public void onBannerSelected(BannerResponse.ListBean bean) {

                }

                // Confirming the guide dialog fades out the stage's speech hint and returns true.
                // Cancelling does nothing.
                @Override
                public void onVoiceInputRequested() {
                    InputVoiceCloseGuideDialog dialog = new InputVoiceCloseGuideDialog();
                    dialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                        @Override
                        public boolean onConfirm() {
                            getStageView().fadeOutSpeechHint();
                            return true;
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.showDialog(getSupportFragmentManager());
                }

                @Override
                public void onPrivateCallStoreRequested(StoreTip tip, String source, int sku, int orderId, String amount) {

                }

                // Leaves the channel with the reason "manual", unlike the "other" used for dialogs
                // and new calls.
                @Override
                public void onRoomChatOpened() {
                    if (presenter == null) {
                        return;
                    }
                    presenter.leaveChannel(true, "manual");
                }
            });
        }
        return stageView;
    }

    @Override
    public void onChargeFailed() {

    }

    /**
     * Initialises the engine, starts the presenter and dismisses the permission dialog, in that
     * order. onStart also calls this whenever the permissions are already held, so it can run on
     * every start.
     */
    @Override
    public void onAllPermissionsGranted() {
        initAgoraEngine();
        presenter.start();
        getPermissionDialog().dismiss();
    }

    /**
     * The other results of BaseAgoraActivity's permission requests: each change refreshes the
     * permission dialog's state; only onAllPermissionsGranted starts the call.
     */
    @Override
    public void onCallPermissionsGranted() {
    }

    /**
     * Each permission change only refreshes the dialog's state. The call starts only from
     * onAllPermissionsGranted.
     */
    @Override
    public void onPermissionChanged() {
        getPermissionDialog().refreshPermissionState();
    }

    @Override
    public void onCameraGranted() {
        getPermissionDialog().refreshPermissionState();
    }

    @Override
    public void onAudioGranted() {
        getPermissionDialog().refreshPermissionState();
    }

    @Override
    public void onCameraNeverAskAgain() {
        getPermissionDialog().refreshPermissionState();
    }

    @Override
    public void onAudioNeverAskAgain() {
        getPermissionDialog().refreshPermissionState();
    }

    /**
     * Bluetooth results need no action on this screen.
     */
    @Override
    public void onBluetoothResult() {
    }

    /**
     * The channel is joined and the caller's video is awaited.
     */
    @Override
    public void showCountdown() {
        if (binding == null) {
            return;
        }
        // A string resource reference, unlike the numeric ids used elsewhere in this class.
        binding.labelText.setText(R.string.video_call_connecting);
    }

    /**
     * A purchase made from this screen (BaseTwoPInviteActivity's sticky event): the presenter
     * reloads the balance and marks the call as recharged.
     */
    public void onStorePurchaseSuccess() {
        // Does nothing after onDestroy has cleared presenter.
        if (presenter != null) {
            presenter.hangUp();
        }
    }

    @Override
    public void onTextMessage(CombinedConversationWrapper wrapper, String message) {
        // Presenter text messages are shown on the stage as system messages.
        getStageView().appendSystemMessage(message, true, false);
    }

    /**
     * Inflates the input ViewStub once. Visibility changes keep inputVisible and the stage's voice
     * button in step. Sent text slides the stage banner back and is passed to the presenter,
     * unless presenter is already null.
     */
    public VideoInputView getInputView() {
        if (inputView == null) {
            View view = ((ViewStub) findViewById(2131365283)).inflate();
            inputView = new VideoInputView(view, this);
            inputView.setListener(new VideoInputView.Listener() {
                @Override
                public void onInputVisibilityChanged(boolean visible) {
                    inputVisible = visible;
                    getStageView().setInputVoiceVisible(inputVisible);
                }

                @Override
                public void onMessageSent(@NonNull String text) {
                    if (presenter == null) {
                        return;
                    }
                    getStageView().animateBannerSlide(false);
                    presenter.onMessageReceivedText(text);
                }
            });
        }
        return inputView;
    }

    @Override
    public void onSpeechTextConfigChanged(SpeechTextConfig info, boolean reSelCard, boolean showKeyboard) {
        // After the stage has animated the new config, the voice-input indicator is refreshed as
        // well.
        getStageView().updateSpeechConfigAnimated(info, reSelCard, showKeyboard);
        updateVoiceInputView();
    }

    /**
     * Click on iconImage, the accept button that onWaiting shows. A double tap returns early,
     * after first closing the NBS bracket so enter and exit stay paired. The screenshot timer
     * starts only when requestCallPermissions returns true.
     */
    public void onAcceptBtnClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (requestCallPermissions()) {
            presenter.startScreenshotTimer();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * super is not called, so the back key never closes this screen. Leaving goes through hang-up,
     * a new call or login.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The presenter reports that the call is over, and the activity finishes.
     */
    @Override
    public void onClosed() {
        finish();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Secure from the start. onRecordConfigLoaded may lift this flag later.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Bundle args = getIntent().getExtras();
        // A recreated activity, or one launched without extras, finishes at once and asks for a
        // relaunch with the same extras. It returns before binding is inflated, so binding stays
        // null, and onStart then also returns early because presenter is null.
        if (savedInstanceState != null || args == null) {
            finish();
            ActivityUtil.relaunchVideoCall(1, args);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // Keeps the screen on for the call. onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ActVideoAnswerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The conversation and speech-text config arrive as JSON strings; the channel, room and
        // flag values arrive as plain extras.
        CombinedConversationWrapper conversationWrapper = GsonConverter.fromJson(args.getString("data"), CombinedConversationWrapper.class);
        String channelKey = args.getString("channel_key");
        String channelName = args.getString("channel_name");
        boolean isAccepted = args.getBoolean("is_accepted");
        SpeechTextConfig config = GsonConverter.fromJson(args.getString("SPEECH_TEXT_CONFIG"), SpeechTextConfig.class);
        useEngineEx = args.getBoolean("USE_ENGINE_EX");
        String liveRoomId = args.getString("PUBLIC_MATCH_LIVE_ROOM_ID");
        String matchRoomId = args.getString("PUBLIC_MATCH_ROOM_ID");

        presenter = new VideoAnswerPresenter();
        presenter.startVideoAnswer(
                conversationWrapper,
                channelKey,
                channelName,
                isAccepted,
                config,
                this,
                this,
                useEngineEx,
                liveRoomId,
                matchRoomId
        );
        presenter.onCreate();
        // Registers this activity for the base class's permission results. onDestroy clears it.
        setPermissionListener(this);

        startMusic();

        binding.animationFirst.setImageAssetsFolder("images/");

        // The accept container is placed 40% down the space left after three fixed heights, minus
        // 56dp. Example: with a 2000px screen and 3px per dp, (2000-156-168)*0.4-168 = 502.4,
        // which is cast to 502px.
        int pcButtonTop = (int) ((WindowUtil.getScreenHeight() - DensityUtil.dp2px(52.0F) - DensityUtil.dp2px(56.0F)) * 0.4 - DensityUtil.dp2px(56.0F));
        MarginUtil.setMargins(binding.containerSecond, 0, pcButtonTop, 0, 0);

        // Marks the heartbeat as being in a PC call. onDestroy sets it back to IDLE.
        HeartBeatManager.getInstance().setState(HeartBeatState.PC);

        applyStatusBarMargin();
        binding.cardImage.setOnClickListener(view -> onManualReportClicked(view));
        binding.iconImage.setOnClickListener(this::onAcceptBtnClicked);
        binding.backgroundImage.setOnClickListener(view -> onBannerCloseClicked(view));
        // The listener maps player events to musicState. A start also posts musicProgressRunnable,
        // which repeats while the state stays 1.
        mediaPlayer = new MediaPlayerHelper(this, new MediaPlayerHelper.MediaPlayerListener() {
            @Override
            public void onCompletion() {
                musicState = 0;
            }

            @Override
            public void onPause() {
                musicState = 2;
            }

            @Override
            public void onStart() {
                musicState = 1;
                handler.post(musicProgressRunnable);
            }

            @Override
            public void onStop() {
                musicState = 0;
            }
        });
        binding.cardFirst.setOnClickListener(view -> onSwitchVideoClicked(view));
        binding.cardSecond.setOnClickListener(view -> onSmallVideoClicked(view));
        // Registered with a global helper, so it must be removed in onDestroy to stop callbacks
        // reaching a dead activity.
        SoftKeyboardGlobal.INSTANCE.addCallback(keyboardCallback);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * presenter is destroyed and set to null first, so any late callback sees null. The handler is
     * cleared next, which drops pending report dialogs and the music loop. After that come the
     * keyboard callback and permission listener, the music stop and a chat-refresh event.
     */
    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        HeartBeatManager.getInstance().setState(HeartBeatState.IDLE);

        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        handler.removeCallbacksAndMessages(null);

        if (keyboardCallback != null) {
            SoftKeyboardGlobal.INSTANCE.removeCallback(keyboardCallback);
        }
        setPermissionListener(null);

        stopMusic();
        if (mediaPlayer != null) {
            mediaPlayer.u();
        }
        EventBus.getDefault().post(new PcRefreshChatMessageEvent());
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves the channel, finishes this screen and opens login. presenter is not checked for null
     * here.
     */
    @Override
    public void onNeedLogin() {
        logger.debug("onNeedLogin");
        presenter.leaveChannel(true, "other");
        finish();
        ActivityUtil.startLogin(this);
    }

    /**
     * The renderer pauses only when the user is not being sent to a store, recharge or VIP screen.
     * Music that is playing is paused with s and marked 2, so onResume can continue it.
     */
    @Override
    protected void onPause() {
        if (cameraView != null && !navigatingAway) {
            cameraView.pauseRenderer();
        }
        if (presenter != null) {
            presenter.onPause();
        }
        if (musicState == 1) {
            if (mediaPlayer != null) {
                mediaPlayer.s();
                musicState = 2;
            }
        }
        super.onPause();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * navigatingAway is cleared on every resume. Music marked 2 is continued with v and marked 1
     * again.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        navigatingAway = false;
        if (cameraView != null) {
            cameraView.resumeRenderer();
        }
        if (presenter != null) {
            presenter.onResume();
        }
        if (musicState == 2) {
            if (mediaPlayer != null) {
                mediaPlayer.v();
                musicState = 1;
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Clearing the bundle means nothing is restored. onCreate treats any saved state as a relaunch
     * and uses the intent extras instead.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    /**
     * Checks the permissions on every start: if they are held the call starts, otherwise the
     * permission dialog is shown. An input left open when the screen stopped is closed, and the
     * stage banner slides back.
     */
    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        if (presenter == null) {
            NBSAppInstrumentation.activityStartEndIns();
            return;
        }
        presenter.onStart();
        if(hasCallPermissions()){
            onAllPermissionsGranted();
        }else{
            getPermissionDialog().showDialog(getSupportFragmentManager());
        }

        if (inputVisible) {
            onKeyboardHeight(0);
            getStageView().animateBannerSlide(false);
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        if (presenter != null) {
            presenter.onStop();
        }
        super.onStop();
    }

    /**
     * Closes the buy dialog and the loading dialog that the product selection opened, then
     * refreshes the voice-input indicator.
     */
    @Override
    public void onBuyInputVoiceSuccess() {
        getBuyVoiceDialog().dismiss();
        dismissDialog();
        getStageView().showIndicatorAnimation();
        updateVoiceInputView();
    }

    @Override
    public void onAudioDenied() {
        getPermissionDialog().refreshPermissionState();
    }

    /**
     * The peer-side counterpart of onStreamMineMessage: the item goes to the stage and counts as a
     * received message.
     */
    @Override
    public void onStreamOtherMessage(Item item) {
        logger.debug("agora onStreamOtherMessage:{}, final:{}", item.toString(), item.isFinal());
        getStageView().updateOtherStream(item);
        SlideClearConditionHelper.getInstance().onMessageReceived();
    }

    /**
     * Shows the waiting label with the caller's name, plus the report (cardImage) and accept
     * (iconImage) buttons.
     */
    @Override
    public void onWaiting(OldUser currentUser, CombinedConversationWrapper currentConversation) {
        logger.debug("onWaiting");
        binding.labelText.setText(ResourceUtil.getString(
                2132018670,
                currentConversation.getRelationUser().getAvailableName()
        ));
        binding.cardImage.setVisibility(View.VISIBLE);
        binding.iconImage.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing before onAccepted creates the camera view.
     */
    @Override
    public void setFilters(List<FilterItem> filterItems) {
        if (cameraView != null) {
            List<NowFilterItem> list = RoomConfigProxy.INSTANCE.toNowFilterItems(filterItems);
            cameraView.applyFilterList(list);
        }
    }

    /**
     * A View can have only one parent, so the surface is detached from any earlier parent before
     * it is added. Adding it at index 0 keeps it behind cardSecond's other children.
     */
    public void showFullSurfaceView(View surfaceView) {
        if (surfaceView == null || binding == null) {
            return;
        }

        binding.cardSecond.removeAllViews();
        AgoraVideoViewUtil.removeFromParent(surfaceView);
        binding.cardSecond.setVisibility(View.VISIBLE);
        binding.cardSecond.addView(surfaceView, 0);
    }

    /**
     * While the beauty dialog is open, the new configs and item go into it. Otherwise the item is
     * applied only when it is an after-upload mutual item and updated is true. A null config list
     * is ignored.
     */
    @Override
    public void onFilterConfigsUpdated(List<AllFilterConfig> filterConfigs, FilterItem item, boolean updated) {
        if (filterConfigs == null) {
            return;
        }

        BeautyConfigSettingDialog beautyDialog = getBeautyDialog();
        if (beautyDialog.isShowing()) {
            beautyDialog.updateConfigs(filterConfigs);
            beautyDialog.updateItem(item);
        } else {
            if (!item.isAfterUploadMutualItem()) {
                return;
            }
            if (updated) {
                applyFilter(item);
            }
        }
    }

    /**
     * A visible remote video hides the stage's loading indicator; onRemoteVideoHidden shows it
     * again.
     */
    @Override
    public void onRemoteVideoShown(int screenWidth, int screenHeight) {
        getStageView().setLoadingIndicator(false);
    }

    /**
     * The stage is marked first, and the dialog follows after 200 ms. A dialog still pending when
     * the activity is destroyed is dropped by the handler cleanup in onDestroy.
     */
    public void showReportDialogDelayed() {
        if (ActivityUtil.isActivityDestroyed(this)) {
            return;
        }
        getStageView().setReportDialogShowing(true);
        handler.postDelayed(this::showReportDialog, 200);
    }

    @Override
    public void onEmojiSticker(EmojiSticker data, boolean isFromMine) {
        // inputVisible is passed so the stage can place the sticker message according to whether
        // the input is open.
        getStageView().sendEmojiMessage(data, isFromMine, inputVisible);
        SlideClearConditionHelper.getInstance().onInteraction();
    }

    @Override
    public void onRemoteVideoHidden() {
        getStageView().setLoadingIndicator(true);
    }

    /**
     * Another call arriving during this one. Both views follow the same flow. Accepting leaves the
     * current channel, opens a new answer screen already accepted and finishes this one. Rejecting
     * sends a conversation text through the presenter and hides the view.
     */
    @Override
    public void onIncomingCall(CombinedConversationWrapper currentConversation, String channelKey, String channelName, SpeechTextConfig config) {
        if (currentConversation.isPcGirlConv()) {
            PcgVideoCallReceiveView view = getPcgVideoCallReceiveView();
            view.bindConversation(currentConversation, channelKey, channelName, config);
            view.setListener(new PcgVideoCallReceiveView.Listener() {
                @Override
                public void onAccept(CombinedConversationWrapper wrapper, String channelKey, String channelName, SpeechTextConfig info) {
                    if (presenter == null || ActivityUtil.isActivityDestroyed(VideoAnswerActivity.this)) {
                        return;
                    }
                    presenter.leaveChannel(true, "other");

                    ActivityUtil.startVideoAnswer(VideoAnswerActivity.this, wrapper, channelKey, channelName, true, info);
                    finish();
                }

                @Override
                public void onReject(CombinedConversationWrapper wrapper, String channelKey, String channelName) {
                    if (presenter == null) {
                        return;
                    }
                    presenter.sendConversationText(wrapper, channelKey, channelName);
                    view.hide();
                }
            });
            view.show();
        } else {
            VideoCallReceiveView view = getVideoCallReceiveView();
            view.bind(currentConversation, channelKey, channelName, config);
            view.setListener(new VideoCallReceiveView.Listener() {
                @Override
                public void onAccept(CombinedConversationWrapper wrapper, String channelKey, String channelName, SpeechTextConfig info) {
                    if (presenter == null || ActivityUtil.isActivityDestroyed(VideoAnswerActivity.this)) {
                        return;
                    }
                    presenter.leaveChannel(true, "other");

                    ActivityUtil.startVideoAnswer(VideoAnswerActivity.this, wrapper, channelKey, channelName, true, info);
                    finish();
                }

                @Override
                public void onReject(CombinedConversationWrapper wrapper, String channelKey, String channelName) {
                    if (presenter == null) {
                        return;
                    }
                    presenter.sendConversationText(wrapper, channelKey, channelName);
                    view.hide();
                }
            });
            view.show();
        }
    }

    /**
     * The camera view is created only once and fills cardFirst, placed behind
     * the card's other children. isVideoSmall is reset and the local camera is expanded full
     * screen until the remote side connects.
     */
    @Override
    public void onAccepted() {
        if (cameraView == null) {
            cameraView = new FUCameraView(this, useEngineEx);
            cameraView.initRenderer(VideoAnswerActivity.class.getSimpleName());
            binding.cardFirst.addView(cameraView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        binding.cardImage.setVisibility(View.GONE);
        binding.iconImage.setVisibility(View.GONE);
        binding.labelText.setText(2132018951);
        // The music started in onCreate ends here, once the call has been accepted.
        stopMusic();
        isVideoSmall = false;
        expandCardToFullScreen();
    }

    /**
     * While musicState is 1 and both the camera and the player exist, it passes the player's j
     * value to the camera's music volume every 50 ms. When any condition fails it stops posting
     * itself, until the player's next start posts it again.
     */
    private final Runnable musicProgressRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (musicState == 1 && cameraView != null && mediaPlayer != null) {
                cameraView.setMusicVolume(mediaPlayer.j());
                handler.postDelayed(this, 50);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * Shows cardFirst, the local camera card, full screen. onAccepted and the toggle both use it.
     */
    public void expandCardToFullScreen() {
        DiscoverAnimationHelper.getInstance().showFullScreen(binding.cardFirst);
    }
}
