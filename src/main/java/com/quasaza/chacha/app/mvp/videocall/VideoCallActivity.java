/*
 * Runs the screen for an outgoing one-to-one video call, from ringing through the connected call
 * with chat, gifts, filters and banners. onCreate reads the call parameters from the intent extras
 * and builds a VideoCallPresenter, passing the activity as both view and callback; from then on
 * the presenter drives the screen through the VideoCallContract.View methods. Lazy getters inflate
 * the stage and input ViewStubs and build dialogs on first use, and their listeners call back into
 * the presenter. Shared fields track which video container is the small card
 * (isSmallVideoSwapped), the keyboard state (isInputShowing, isKeyboardClosing) and background
 * music playback (mediaPlayState). onStart checks permissions and starts the presenter. onPause,
 * onResume and onDestroy pause, resume and release the renderer, the presenter and the music in
 * step with the activity.
 */
package com.quasaza.chacha.app.mvp.videocall;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV3Response;
import com.quasaza.chacha.app.data.response.SendVideoChatNotificationResponse;
import com.quasaza.chacha.app.event.PcRefreshChatMessageEvent;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.MatchCommonParamHelper;
import com.quasaza.chacha.app.helper.SlideClearConditionHelper;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket;
import com.quasaza.chacha.app.modules.report.BaseReportDialog;
import com.quasaza.chacha.app.modules.report.CommonReportDialog;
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
import com.quasaza.chacha.app.proxy.RoomConfigProxy;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.AgoraVideoViewUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.IOUtil;
import com.quasaza.chacha.app.util.Item;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.MD5Util;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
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
import com.quasaza.chacha.app.widget.roomchat.MessagesAdapter;
import com.quasaza.chacha.app.widget.swipecard.loading.RadarView;
import com.quasaza.chacha.databinding.ActVideoCallBinding;
import com.quasaza.chacha.databinding.FragVideoCallConnectBinding;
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
import common.modules.banner2.adapter.BannerImageAdapter;
import common.modules.banner2.data.BannerResponse;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import common.modules.banner2.util.BannerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class VideoCallActivity extends BaseAgoraActivity implements VideoCallContract.View, BaseAgoraActivity.OnAgoraPermissionListener {
    private static final Logger LOG = LoggerFactory.getLogger(VideoCallActivity.class.getSimpleName());

    /**
     * Assigned in onCreate only after the early-exit check, so it stays null when onCreate
     * finishes at once. That is why several view callbacks test it before touching views.
     */
    private ActVideoCallBinding activityBinding;
    private FragVideoCallConnectBinding fragConnectBinding;
    /**
     * This dialog and the next two are created on first use by their getters and then reused, so
     * each listener is attached only once.
     */
    private PrivateCallPermissionDialog privateCallPermissionDialog;
    private BuyInputVoiceDialog buyInputVoiceDialog;
    private BeautyConfigSettingDialog beautyConfigDialog;
    private BannerModel bannerModel;
    /**
     * Set by showCallingUser once both users are known; showEndCallDialog does nothing while it is
     * still null.
     */
    RelationUser relationUser;
    VideoCallContract.Presenter presenter;
    private PcStageSixView pcStageView;
    private VideoInputView videoInputView;

    /**
     * Parsed from the MATCH_DATA extra. isBehalfAnchorCall is true only when this is non-null and
     * flagged as a behalf anchor, and clearInputState sets it back to null.
     */
    private OldMatchUser matchUser;
    private boolean isFromPcGirlRecommend;
    private boolean isFreeCall;
    boolean useEngineEx;
    /**
     * Set when requestCallStart runs without camera and audio permission. onPermissionGranted then
     * retries requestCallStart(false) once both are held.
     */
    private boolean hasPendingPermissionRequest;
    /**
     * Set just before a store or purchase screen opens, so that onPause keeps the camera renderer
     * running while that screen is in front. onResume clears it.
     */
    private boolean isLeavingForPurchase;
    private BannerResponse bannerResponse;
    /**
     * Created once by showCameraPreview and placed in the small container. Until then every camera
     * operation here is skipped.
     */
    private FUCameraView cameraView;
    private CallCouponTicket callCouponTicket;

    /**
     * The remote video view from showUserPopup. switchSmallAndFullVideo does nothing until this
     * and the camera view both exist.
     */
    private View remoteView;
    /**
     * False means the small container is the card and the full container fills the screen. Each
     * successful tap flips it, and showUserPopup resets it to false when it lays the views out in
     * that default way.
     */
    private boolean isSmallVideoSwapped;
    /**
     * Mirrors whether the text input is open. onStart uses it to close a stale input, and sticker
     * messages are sent with it.
     */
    private boolean isInputShowing;
    /**
     * True after a negative keyboard height closed the input, so that the plain 0 that can follow
     * is ignored rather than closing it a second time.
     */
    private boolean isKeyboardClosing;
    /**
     * Built during construction, so it posts to the main thread's looper. It only drives
     * progressRunnable, and onDestroy clears it.
     */
    Handler handler2 = new Handler();
    /**
     * Stays -1 unless the extras carry likeState, which is then passed to the presenter.
     */
    private int likeState = -1;
    private MediaPlayerHelper mediaPlayerHelper;
    // 0: idle, 1: playing, 2: paused
    private volatile int mediaPlayState = 0;
    /**
     * The banner page last shown or tapped. closeBanner uses it to pick which entry's source goes
     * into the close event.
     */
    int bannerIndex;
    /**
     * Polls every 50 ms (about 20 times a second) while music is playing and hands the player's
     * j() value to the camera view's setMusicVolume. It stops rescheduling itself once the state
     * leaves 1 or either object is null. The player's onStart listener posts it again.
     */
    private final Runnable progressRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (mediaPlayState == 1 && cameraView != null && mediaPlayerHelper != null) {
                cameraView.setMusicVolume(mediaPlayerHelper.j());
                handler2.postDelayed(this, 50);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * Returns early once closeBanner has cleared the pcroom option, so a banner the user closed is
     * not loaded again. The LiveData observer is bound to this activity's lifecycle, so it stops
     * delivering after destruction.
     */
    private void loadPcRoomBanners() {
        if (!BannerUtils.getCloseableOptBean().isPcroom()) {
            return;
        }
        if (bannerModel == null) {
            bannerModel = new BannerModel();
        }
        bannerModel.getBanners("pcroom").observe(this, bannerResponse -> {
            showBanners(bannerResponse);
        });
    }

    /**
     * hide is true when the beauty dialog opens (updateFilterList) and false when its filter list
     * is loaded. The stage animates first. Then the container that is currently the card is laid
     * out small or large, or shown again as a card when hide is false, depending on
     * isSmallVideoSwapped.
     */
    private void updateVideoLayout(boolean hide) {
        getPcStageView().animateStageTransition(hide, true, isSmallVideoSwapped);
        if (hide) {
            if (isSmallVideoSwapped) {
                DiscoverAnimationHelper.getInstance().layoutSmall(activityBinding.fullVideoContainer);
            } else {
                DiscoverAnimationHelper.getInstance().layoutLarge(activityBinding.smallVideoContainer);
            }
        } else {
            if (isSmallVideoSwapped) {
                DiscoverAnimationHelper.getInstance().showCard(activityBinding.fullVideoContainer);
            } else {
                restoreSmallVideo();
            }
        }
    }

    private void hideSmallVideoView() {
        DiscoverAnimationHelper.getInstance().showFullScreen(activityBinding.smallVideoContainer);
    }

    /**
     * The status bar is made transparent in applyStatusBarStyle, so the price row is pushed down
     * by the status bar height to stay clear of it.
     */
    private void updateTopMargin() {
        int topMargin = getStatusBarHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityBinding.priceLayout.getLayoutParams();
        layoutParams.topMargin = topMargin;
        activityBinding.priceLayout.setLayoutParams(layoutParams);
    }

    /**
     * Binds the stage for the connected call and hides the pre-call chatterbox prompt and the
     * behalf-anchor accept button, which only apply while ringing.
     */
    private void setupConnectedCall(OldUser user, AppConfigInformation appConfigInformation) {
        getPcStageView().bindStage(relationUser, user, appConfigInformation, getStatusBarHeight());
        activityBinding.chatterboxText.setVisibility(View.GONE);
        activityBinding.chatterboxLottie.setVisibility(View.GONE);
        activityBinding.chatterboxLottie.cancelAnimation();
        activityBinding.behalfAnchorAccept.setVisibility(View.GONE);
    }

    /**
     * Returns the screen to the waiting layout. The reject, finish, cancel and no-answer callbacks
     * all share it before showing their own toast.
     */
    private void resetCallUi() {
        activityBinding.waitingLayout.setVisibility(View.VISIBLE);
        activityBinding.fullVideoContainer.setVisibility(View.GONE);
        activityBinding.acceptCallButton.setVisibility(View.GONE);
        activityBinding.priceLayout.setVisibility(View.GONE);

        getPcStageView().resetStage();

        activityBinding.chatterboxText.setVisibility(View.GONE);
        activityBinding.chatterboxLottie.setVisibility(View.GONE);
        activityBinding.chatterboxLottie.cancelAnimation();

        // INVISIBLE rather than GONE keeps the hint's space, so the views around it do not shift.
        if (fragConnectBinding.hintText.getVisibility() == View.VISIBLE) {
            fragConnectBinding.hintText.setVisibility(View.INVISIBLE);
        }
        activityBinding.behalfAnchorAccept.setVisibility(View.GONE);
    }

    private BeautyConfigSettingDialog getBeautyConfigDialog() {
        if (beautyConfigDialog == null) {
            beautyConfigDialog = new BeautyConfigSettingDialog();
            beautyConfigDialog.setListener(new BeautyConfigListener() {
                @Override
                public void onFilterListLoaded(@NonNull List<FilterItem> list) {
                    // Restores the video layout that updateFilterList shrank when the dialog
                    // opened.
                    updateVideoLayout(false);
                    ArrayList<FilterItemToService> itemToServices = new ArrayList<>();
                    for (FilterItem filterItem : list) {
                        // Every filter is converted, including the default ones, and isDefaultItem
                        // is passed for two of the constructor arguments.
                        itemToServices.add(new FilterItemToService(filterItem.getUniqueName(), filterItem.getCurrentValue(), filterItem.getType(), filterItem.isDefaultItem(), filterItem.isDefaultItem()));
                    }
                    // The save result is not used on either path. Failures leave the screen
                    // unchanged.
                    FaceUnityHelper.getInstance().saveFilterConfig2(list, itemToServices, new BaseGetObjectCallback<Boolean>() {
                        @Override
                        public void onFetched(Boolean result) {

                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                }

                @Override
                public void onFilterSelected(FilterItem filterItem) {
                    applyFilter(filterItem);
                }

                @Override
                public void onFilterListUpdated(List<FilterItem> list) {
                    showFilterItems(list);
                }

                @Override
                public void onFilterTagChanged(String tag) {
                    // A tagged filter is routed through showNotice with no VCP type, so it leads
                    // to the same store or subscription guide as the presenter's notice.
                    showNotice(tag, null);
                }
            });
        }
        return beautyConfigDialog;
    }

    private BuyInputVoiceDialog getBuyInputVoiceDialog() {
        if (buyInputVoiceDialog == null) {
            buyInputVoiceDialog = new BuyInputVoiceDialog();
            buyInputVoiceDialog.setListener(new BuyInputVoiceDialog.Listener() {
                @Override
                public void onProductSelected(@NonNull InputVoiceProduct product) {
                    if (presenter == null) {
                        return;
                    }
                    // The progress dialog shown here is closed by onInputVoicePurchased, which
                    // also dismisses this purchase dialog.
                    showDialog();
                    presenter.purchaseVoiceProduct(product);
                }
            });
        }
        return buyInputVoiceDialog;
    }

    private PrivateCallPermissionDialog getPrivateCallPermissionDialog() {
        if (privateCallPermissionDialog == null) {
            privateCallPermissionDialog = new PrivateCallPermissionDialog();
            privateCallPermissionDialog.setListener(new PrivateCallPermissionDialog.Listener() {
                @Override
                public void onDismiss() {
                    if (presenter == null) {
                        return;
                    }
                    // Dismissing the permission dialog reports the remote status with the reason
                    // "other", while the manual paths use "manual".
                    presenter.updateRemoteStatus(true, "other");
                }

                @Override
                public void onRequestPermission() {
                    // The result comes back through the BaseAgoraActivity permission callbacks,
                    // which either refresh this dialog or reach onPermissionGranted.
                    requestCallPermissions();
                }

                @Override
                public void onOpenSettings() {
                    ActivityUtil.openAppSettings(VideoCallActivity.this);
                }
            });
        }
        return privateCallPermissionDialog;
    }

    private boolean isBehalfAnchorCall() {
        return matchUser != null && matchUser.isBehalfAnchor();
    }

    /**
     * Each click handler brackets its work with the instrumentation enter and exit calls. Every
     * return path must call exit, which is why onBehalfAnchorAcceptClick calls it before returning
     * early.
     */
    private void onAcceptButtonClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onAcceptClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean allowTopBarShow() {
        return false;
    }

    @Override
    public boolean allowBottomBarShow() {
        return false;
    }

    /**
     * The back key has no effect here, so the call can only be left through the screen's own
     * controls or the presenter.
     */
    @Override
    public void onBackPressed() {

    }

    public void onBehalfAnchorAcceptClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Passing true starts the call muted, unlike the automatic start in showCallingUser and
        // the retry after permission, which pass false.
        requestCallStart(true);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBannerCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        closeBanner();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Clearing the pcroom option stops loadPcRoomBanners from showing banners again. The close
     * event reads the entry at bannerIndex from bannerResponse, so this expects showBanners to
     * have run first.
     */
    public void closeBanner() {
        activityBinding.banner.removeAllViews();
        activityBinding.banner.setVisibility(View.GONE);
        activityBinding.bannerClose.setVisibility(View.GONE);
        BannerUtils.getCloseableOptBean().setPcroom(false);
        StatisticUtils.create("HT_OPERATION_CLICK")
                .addParam("click", "close")
                .addParam("event_name", ((BannerResponse.ListBean) bannerResponse.getList().get(bannerIndex)).getSource())
                .addParam("source", bannerResponse.getLocation())
                .track();
    }

    @Override
    public void finish() {
        // The presenter is still present unless onDestroy has already run, because onDestroy nulls
        // it. Only then does finish also call its startSpeechTimer.
        super.finish();
        if (presenter != null) {
            presenter.startSpeechTimer();
        }
    }

    /**
     * Both the small and the full container route to the same toggle, so tapping either card swaps
     * the two videos.
     */
    private void onSmallVideoClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        switchSmallAndFullVideo();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onFullVideoClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        switchSmallAndFullVideo();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void showReportDialog() {
        // The report dialog is built from the presenter's relation user, so the presenter must be
        // alive when the delayed call from showReportAfterDelay runs.
        CommonReportDialog dialog = CardFactory.getInstance().getRelationReportDialog(presenter.getRelationUser().getIsPcGirl(), Type.pc_girl, presenter.getRelationUser().getUid(), presenter.getRelationUser());
        dialog.setListener(new BaseReportDialog.SimpleListener() {
            @Override
            public void onDismissed() {
                if (ActivityUtil.isActivityUnavailable(VideoCallActivity.this)) {
                    return;
                }

                // During an active call the report notice is sent to the other side as a text
                // message. Otherwise it is only added locally as a system message.
                if (presenter.isCallActive()) {
                    getPcStageView().sendTextMessage(ResourceUtil.getString(R.string.react_private_call_report));
                } else {
                    getPcStageView().appendSystemMessage(ResourceUtil.getString(R.string.react_private_call_report), false, false);
                }
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    private void showBanners(BannerResponse bannerResponse) {
        // Stored so that the page listener, the click listener and closeBanner all read the same
        // list and location.
        this.bannerResponse = bannerResponse;
        activityBinding.banner.setAdapter(new BannerImageAdapter<BannerResponse.ListBean>(bannerResponse.getList(), true) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerResponse.ListBean data, int position, int size) {
                ImageUtils.getInstance().loadImage(holder.imageView, data.getBanner_url());
            }
        }).addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the visible page so that a later close is logged against it, and logs a
                // show event for that page's source.
                bannerIndex = position;
                StatisticUtils.create("HT_OPERATION_SHOW").addParam("shows", ((BannerResponse.ListBean) bannerResponse.getList().get(position)).getSource())
                        .addParam("source", bannerResponse.getLocation())
                        .track();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        }).addBannerLifecycleObserver(this) //添加生命周期观察者
                .setIndicator(new CircleIndicator(activityBinding.banner.getContext()))
                .setOnBannerListener((data, position) -> {
                    bannerIndex = position;
                    BannerResponse.ListBean bean = (BannerResponse.ListBean) data;
                    // Only entries with a non-empty link open a web view, but every tap is logged
                    // as a jump click.
                    if (!TextUtils.isEmpty(bean.getLink())) {
                        ActivityUtil.openWebViewWithLink(VideoCallActivity.this, bean.getLink());
                    }
                    StatisticUtils.create("HT_OPERATION_CLICK")
                            .addParam("click", "jump")
                            .addParam("event_name", bean.getSource())
                            .addParam("source", bannerResponse.getLocation())
                            .track();
                });
        activityBinding.banner.setVisibility(View.VISIBLE);
        // Whether the close button appears depends on the banner location, as BannerUtils decides.
        activityBinding.bannerClose.setVisibility(BannerUtils.showBannerClose(bannerResponse.getLocation()) ? View.VISIBLE : View.GONE);
    }

    private void onPcGirlRecommendClick(GetOldOtherUserV3Response otherUserV3Response) {
        presenter.onOtherUserLoaded(otherUserV3Response);
    }

    /**
     * With both camera and audio permission granted, the presenter gets the mute choice at once.
     * Without them only the pending flag is set, and onPermissionGranted later retries with muted
     * false.
     */
    private void requestCallStart(boolean muted) {
        if (PermissionUtil.hasCameraAndAudioPermission()) {
            presenter.setMuted(muted);
        } else {
            hasPendingPermissionRequest = true;
        }
    }

    private void switchSmallAndFullVideo() {
        // The taps are ignored if they come as a double click or if either video or the presenter
        // is missing.
        if (DoubleClickUtil.isDoubleClick() || cameraView == null || remoteView == null || presenter == null) {
            return;
        }
        LOG.debug("onSwitchSmallAndFullVideo");
        // Trace from the default layout (false): the small container goes full screen and the full
        // container becomes the card, then the flag becomes true and the report sends true. The
        // next tap runs the other branch and restores the default.
        if (isSmallVideoSwapped) {
            DiscoverAnimationHelper.getInstance().showFullScreen(activityBinding.fullVideoContainer);
            restoreSmallVideo();
        } else {
            hideSmallVideoView();
            DiscoverAnimationHelper.getInstance().showCard(activityBinding.fullVideoContainer);
        }
        isSmallVideoSwapped = !isSmallVideoSwapped;
        MatchCommonParamHelper.reportVideoWindowSwitch("pc", isSmallVideoSwapped);
    }

    @Override
    public void showStoreTip(StoreTip tip, AppConstant.EnterSource source, int rechargeSource, int ticketPrice, String from) {
        // Set before leaving so that onPause keeps the renderer running while the store is in
        // front.
        isLeavingForPurchase = true;
        ActivityUtil.startStoreOrFestival(this, source, rechargeSource, ticketPrice, from, tip);
    }

    public void showReportAfterDelay() {
        if (ActivityUtil.isActivityUnavailable(this)) {
            return;
        }
        // The stage is marked as showing a report before the 200 ms delay, and the dialog opens
        // only if the activity still exists at that time.
        getPcStageView().setReportDialogShowing(true);
        MainHandlerUtil.postDelayed(() -> showReportDialog(), 200L);
    }

    @Override
    public void showUserItem(OldUser user, Item item) {
        LOG.debug("agora onStreamMineMessage:{}, final:{}", item.toString(), item.isFinal());
        getPcStageView().updateMineStream(user, item);
        // Each incoming speech item cancels the slide-clear state without its animation, so the
        // captions stay visible.
        SlideClearConditionHelper.getInstance().hideSilently();
    }

    @Override
    public void refreshPermissionDialog() {
        getPrivateCallPermissionDialog().refresh();
    }

    @Override
    public void closeCallPanel() {
        getPcStageView().scrollToLatestMessage();
    }

    @Override
    public void showPurchaseDialog(int landingSource, int landingIndex, AppConstant.EnterSource enterSource) {
        getPcStageView().refreshPrivateCallStore(true);
        // Refreshes the purchase section inside the stage rather than opening a store, and logs
        // the trigger tag.
        StatisticUtils.create("PC_TOP_UP").addParam("Timing", enterSource.getTag()).track();
    }

    @Override
    public void onCallResumed() {

    }

    @Override
    public void onCallPaused() {

    }

    public void openPurchase(StoreTip tip, String from, int rechargeSource, int ticketPrice) {
        // Opens the quick recharge screen with an empty extra argument and marks the activity as
        // leaving for a purchase.
        isLeavingForPurchase = true;
        ActivityUtil.startQuickRechargeFromName(this, from, rechargeSource, ticketPrice, "", tip);
    }

    @Override
    public void showConfigUser(AppConfigInformation appConfigInformation, OldUser oldUser) {
        // onCreate adds FLAG_SECURE to block screenshots and screen recording. It is cleared only
        // when the config allows local recording and the user is known and not banned.
        if (appConfigInformation != null && appConfigInformation.isSupportLocalRecord() && oldUser != null && !oldUser.isBanStatus()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public void restoreSmallVideo() {
        DiscoverAnimationHelper.getInstance().showCard(activityBinding.smallVideoContainer);
    }

    @Override
    public void showSpeechLimit() {
        getPcStageView().handleSpeechTextRequest();
    }

    public void cancelCall() {
        if (presenter != null) {
            presenter.endCall();
        }
    }

    @Override
    public void captureScreenshot(int catchScreenShotType, String sendScreenShotImgUrl, long visitorUid) {
        // The screenshot needs the local camera view, so before showCameraPreview runs this call
        // does nothing.
        if (cameraView == null) {
            return;
        }
        cameraView.takeScreenShot(true, new ICallback<ScreenShotBean>() {
            @Override
            public void onResult(ScreenShotBean screenShot) {
                // The frame is captured even when the upload URL is empty, but then nothing is
                // sent. Otherwise the file, the face count and the visitor are passed on for
                // checking. Capture errors are ignored.
                if (TextUtils.isEmpty(sendScreenShotImgUrl)) {
                    return;
                }
                File file = screenShot.getFile();
                int faceCount = screenShot.getFaceCount();
                PictureHelper.requestPcScreenshotChecked(file, sendScreenShotImgUrl, visitorUid, catchScreenShotType, faceCount);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void hideRecordingHint() {
        LOG.debug("onRejected");
        resetCallUi();
        ToastUtils.showShort(R.string.react_begin_slide_to_view);
    }

    @Override
    public void showCallEnded() {
        getPcStageView().resetStage();
    }

    @Override
    public void showReconnecting() {
        dismissDialog();
    }

    @Override
    public void showOtherUser(GetOldOtherUserV3Response response) {
        if (response == null) {
            return;
        }
        // The current call is accepted manually and matching is stopped before the recommended
        // user's call opens in a new activity. This one then finishes.
        acceptCallManually();
        OldMatchUser oldMatchUser = response.toOldMatchUser(Boolean.FALSE);
        // The converted user is forced to pc-girl and online (1), so the new screen treats the
        // callee as reachable.
        oldMatchUser.setIsPcGirl(true);
        oldMatchUser.setOnline(1);
        ActivityUtil.startVideoCallFromPcgirlRecommend(this, oldMatchUser);
        finish();
    }

    @Override
    public void showBannerMessage(String text) {
        LOG.debug("onFinished text={}", text);
        resetCallUi();
    }

    @Override
    public void showPrompt(String textPrompt) {
        getPcStageView().setPrivateCallLabel(textPrompt);
    }

    @Override
    public void updateAudioState(boolean remoteAudioEnabled, String label) {
        // With audio enabled the label is shown under the avatar. Otherwise the hint is hidden but
        // keeps its space.
        if (remoteAudioEnabled) {
            fragConnectBinding.hintText.setVisibility(View.VISIBLE);
            fragConnectBinding.hintText.setText(label);
        } else {
            fragConnectBinding.hintText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean canShowBackpackPop(CombinedConversationWrapper data) {
        // Backpack popups are allowed only while the presenter reports an active call.
        return presenter != null && presenter.isCallActive();
    }

    @Override
    public void applyFilter(FilterItem filterItem) {
        if (filterItem == null) {
            return;
        }
        // The filter is converted and applied to the camera when one exists. Music handling below
        // runs even without a camera.
        NowFilterItem item = RoomConfigProxy.INSTANCE.toNowFilterItem(filterItem);
        if (cameraView != null) {
            cameraView.applyFilterItem(item);
        }
        // Type 5 items carry music. The default item calls x() on the player and then the
        // presenter's cancelCall. Other items play a cached file and report its URL through
        // onAgoraError.
        if (filterItem.getType() == 5) {
            if (filterItem.isDefaultItem()) {
                mediaPlayerHelper.x();
                presenter.cancelCall();
            } else {
                // The cache name is the MD5 of the music URL, so the same URL always maps to the
                // same file. A second selection of the same track finds it on disk and skips the
                // download.
                String fileName = MD5Util.md5(filterItem.getMusicUrl());
                File file = new File(IOUtil.getCacheDir(CCApplication.getInstance()), fileName);
                if (file.exists()) {
                    mediaPlayerHelper.t(file.getAbsolutePath(), true);
                    presenter.onAgoraError(filterItem.getMusicUrl());
                } else {
                    // The file is checked again after download, and playback happens only if it
                    // exists. A failed download leaves the current music unchanged.
                    VoiceHelper.download(filterItem.getMusicUrl(), file, new VoiceHelper.VoiceDownloadListener() {
                        @Override
                        public void onDownloadSuccess() {
                            if (file.exists()) {
                                mediaPlayerHelper.t(file.getAbsolutePath(), true);
                                presenter.onAgoraError(filterItem.getMusicUrl());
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

    @Override
    public void showNotice(String text, String vcpType) {
        isLeavingForPurchase = true;
        // When LAST_TIME_IS_VCP is false the VCP store opens for this anchor. Otherwise the
        // subscription expiry guide is shown instead.
        if (!SharedPrefUtils.getInstance().getBoolean("LAST_TIME_IS_VCP") && !SharedPrefUtils.getInstance().getBoolean("LAST_TIME_IS_VCP")) {
            ActivityUtil.startVcpStoreWithAnchor(this, text, vcpType, true, 0);
        } else {
            showSubscriptGuide(true, text);
        }
    }

    @Override
    public void onRoomJoined() {

    }

    @Override
    public void showSpeechConfig(SpeechTextConfig speechTextConfig) {
        getPcStageView().bindSpeechConfig(speechTextConfig, false);
    }

    @Override
    public void onRoomLeft() {

    }

    @Override
    public void showMessageContent(CombinedConversationWrapper messageWrapper, String toUid, String content) {
        // Unlike the stream callbacks, this calls hide rather than hideSilently, and the content
        // may also trigger a special event animation.
        SlideClearConditionHelper.getInstance().hide();
        getPcStageView().appendUserMessage(toUid, content);
        AccountInfoHelper.getInstance().playSpecialEventAnimation(content, activityBinding.specialEventView);
    }

    @Override
    public void showFreeCallHint() {
        if (activityBinding == null) {
            return;
        }
        activityBinding.behalfAnchorAccept.setVisibility(View.GONE);
    }

    @Override
    public void showGiftSent(Gift model, boolean isMine, OldUser user, CombinedConversationWrapper wrapper) {
        // The gift animation plays on the stage, and a gift message is then added with ownership
        // marking whose gift it was.
        getPcStageView().playGiftAnimation(model, this);
        getPcStageView().showGiftMessage(model, isMine);
    }

    @Override
    public void hideCallTimer() {
        LOG.debug("onWaiting");
        // When the call falls back to waiting, the local camera preview is shown.
        showCameraPreview();
    }

    @Override
    public void showEndCallDialog() {
        if (relationUser == null) {
            return;
        }
        // Resets the calling text to "connecting" and hides the hint, but only once
        // showCallingUser has set the remote user.
        fragConnectBinding.callingText.setText(R.string.video_call_connecting);
        fragConnectBinding.hintText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showRecommendedUsers(List<GetOldOtherUserV3Response> pcgirlRecommendList) {
        // The recommendation row shows only for a non-empty list, and tapping an item goes to the
        // presenter's onOtherUserLoaded.
        activityBinding.recommendLayout.setVisibility(ListUtil.isEmpty(pcgirlRecommendList) ? View.GONE : View.VISIBLE);
        activityBinding.recommendView.setPcGirlRecommendList(pcgirlRecommendList);
        activityBinding.recommendView.setOnClickItemListener(this::onPcGirlRecommendClick);

        // Makes room for the recommendations in 300 ms: the loading animation shrinks to 67% and
        // rises 38 dp, the radar and avatar rise 70 dp, the calling text rises 134 dp, and the row
        // slides up from 40 dp while fading in.
        ObjectAnimator pcLoadingScaleXAnim = ObjectAnimator.ofFloat(fragConnectBinding.loadingLottie, View.SCALE_X, 1, 0.67f);
        ObjectAnimator pcLoadingScaleYAnim = ObjectAnimator.ofFloat(fragConnectBinding.loadingLottie, View.SCALE_Y, 1, 0.67f);
        ObjectAnimator pcLoadingTranslateYAnim = ObjectAnimator.ofFloat(fragConnectBinding.loadingLottie, View.TRANSLATION_Y, -DensityUtil.dpToPx(38));

        ObjectAnimator pcPersonTranslateYAnim = ObjectAnimator.ofFloat(fragConnectBinding.radarView, View.TRANSLATION_Y, -DensityUtil.dpToPx(70));
        ObjectAnimator pcFreeCallTranslateYAnim = ObjectAnimator.ofFloat(fragConnectBinding.avatarContainer, View.TRANSLATION_Y, -DensityUtil.dpToPx(70));

        ObjectAnimator pcTransferingTranslateYAnim = ObjectAnimator.ofFloat(fragConnectBinding.callingText, View.TRANSLATION_Y, -DensityUtil.dpToPx(134));
        ObjectAnimator pcViewLatestTranslateYAnim = ObjectAnimator.ofFloat(activityBinding.recommendLayout, View.TRANSLATION_Y, DensityUtil.dpToPx(40), 0);
        ObjectAnimator pcViewLatestAlphaAnim = ObjectAnimator.ofFloat(activityBinding.recommendLayout, View.ALPHA, 0, 1);
        AnimatorSet pcAnimatorSet = new AnimatorSet();
        pcAnimatorSet.playTogether(pcLoadingScaleXAnim, pcLoadingScaleYAnim, pcLoadingTranslateYAnim, pcPersonTranslateYAnim, pcTransferingTranslateYAnim, pcFreeCallTranslateYAnim, pcViewLatestTranslateYAnim, pcViewLatestAlphaAnim);
        pcAnimatorSet.setDuration(300L);
        pcAnimatorSet.start();

        // The avatar shrinks to 67% in a separate set of the same length, so it scales and moves
        // together with the first set.
        ObjectAnimator pcFreeCallBtnScaleXAnim = ObjectAnimator.ofFloat(fragConnectBinding.avatarContainer, View.SCALE_X, 1, 0.67f);
        ObjectAnimator pcFreeCallBtnScaleYAnim = ObjectAnimator.ofFloat(fragConnectBinding.avatarContainer, View.SCALE_Y, 1, 0.67f);

        AnimatorSet pcFreeCallBtnAnimatorSet = new AnimatorSet();
        pcFreeCallBtnAnimatorSet.playTogether(pcFreeCallBtnScaleXAnim, pcFreeCallBtnScaleYAnim);
        pcFreeCallBtnAnimatorSet.setDuration(300L);
        pcFreeCallBtnAnimatorSet.start();
    }

    public void showSubscriptGuide(boolean fromVcp, String anchorId) {
        SubscriptExpirationGuideDialog expirationGuideDialog = new SubscriptExpirationGuideDialog();
        expirationGuideDialog.setSourceInfo(fromVcp, anchorId);
        expirationGuideDialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void showNewMessage(CombinedConversationWrapper messageWrapper, OldConversationMessage message) {
        LOG.debug("agora onStreamReceiveSpeechMessage:{}", message);
        SlideClearConditionHelper.getInstance().hideSilently();
        // The speech text arriving from the other side is added to the stage's conversation after
        // the slide-clear state is dropped without animation.
        getPcStageView().appendConversationMessage(message);
    }

    @Override
    public void onRequestSent() {

    }

    @Override
    public void clearScreen() {
        if (cameraView != null) {
            // Stops camera rendering outright. pauseRenderer and resumeRenderer handle the
            // lifecycle pauses instead.
            cameraView.stopRenderer();
        }
    }

    @Override
    public void showUserMatchNotice(OldUser oldUser, String messageType) {
        getPcStageView().sendTextMessage(messageType);
        AccountInfoHelper.getInstance().playSpecialEventAnimation(messageType, activityBinding.specialEventView);
    }

    @Override
    public void openStore(StoreTip tip, AppConstant.EnterSource source) {
        ActivityUtil.startStoreForPurchase(this, source, tip, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void hideLoadingIndicator() {
        if (activityBinding == null) {
            return;
        }
        // Used to reveal the accept button, and does nothing if onCreate ended before the views
        // were built.
        activityBinding.acceptCallButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserPopup(View remoteVideoView, OldUser oldUser, AppConfigInformation appConfigInformation) {
        LOG.debug("onAccepted");
        // The call is connected: the ringing animation and the calling layout are removed, and
        // banners load only when remote config enables them.
        if (fragConnectBinding.loadingLottie.isAnimating()) {
            fragConnectBinding.loadingLottie.cancelAnimation();
        }
        fragConnectBinding.callingLayout.setVisibility(View.GONE);
        if (FirebaseRemoteConfigHelper.getInstance().isBannerEnableOpt()) {
            loadPcRoomBanners();
        }
        setupConnectedCall(oldUser, appConfigInformation);
        // Keeps the remote view so that switchSmallAndFullVideo can run. The remote view fills the
        // full container and the local camera returns to the card.
        remoteView = remoteVideoView;
        showFullSurfaceView(remoteVideoView);
        restoreSmallVideo();

        // For a behalf-anchor call the accept button stays visible. For other calls it is hidden
        // now that the call is connected.
        if (!isBehalfAnchorCall()) {
            activityBinding.acceptCallButton.setVisibility(View.GONE);
        }
        activityBinding.recommendLayout.setVisibility(View.GONE);
        activityBinding.priceLayout.setVisibility(View.GONE);
        // Matches the default layout just applied, so the next tap swaps the videos from the known
        // state.
        isSmallVideoSwapped = false;
    }

    @Override
    public void onCallStarted() {

    }

    @Override
    public void updateConversationState(boolean available, CombinedConversationWrapper wrapper) {
        // The chatterbox prompt and its animation show only when the conversation is available and
        // a wrapper was given. Otherwise both are hidden and the animation is stopped.
        if (available && wrapper != null) {
            activityBinding.chatterboxText.setVisibility(View.VISIBLE);
            activityBinding.chatterboxText.setText(ResourceUtil.getFormattedString(R.string.react_connect_chatterbox, wrapper.getRelationUser().getAvailableName()));
            activityBinding.chatterboxLottie.setVisibility(View.VISIBLE);
            activityBinding.chatterboxLottie.playAnimation();
        } else {
            activityBinding.chatterboxText.setVisibility(View.GONE);
            activityBinding.chatterboxLottie.setVisibility(View.GONE);
            activityBinding.chatterboxLottie.cancelAnimation();
        }
    }

    @Override
    public void showRemoteVideoPlaceholder() {
        LOG.debug("onCancelled");
        resetCallUi();
        ToastUtils.showShort(R.string.react_begin_slide_to_view);
    }

    @Override
    public void showUserCard(OldUser oldUser) {
        getBuyInputVoiceDialog().bindUser(oldUser);
    }

    @Override
    public void showMatchedUser(OldMatchUser matchUser) {
        // The view comes from the base class. Accepting ends this call and opens a match call with
        // the offered user.
        BehalfAnchorPcView view = getBehalfAnchorPcView();
        view.bindMatchUser(matchUser);
        view.setListener(new BehalfAnchorPcView.Listener() {
            @Override
            public void onAccepted(OldMatchUser matchUser) {
                if (presenter == null) {
                    return;
                }
                if (ActivityUtil.isActivityUnavailable(VideoCallActivity.this)) {
                    return;
                }
                presenter.cancelCall();
                ActivityUtil.startVideoCallForMatch(VideoCallActivity.this, matchUser, null);
                finish();
            }

            @Override
            public void onInsufficientBalance(OldMatchUser matchUser, int from, int landingIndex) {
                // The match user's video call source becomes the purchase origin. The callback's
                // from and landingIndex fill the recharge source and ticket price arguments.
                openPurchase(StoreTip.no_gem_private_call, matchUser.getVideoCallSource(), from, landingIndex);
            }

            @Override
            public void onReject() {

            }
        });
        view.showView();
    }

    @Override
    public void updateFilterList(List<AllFilterConfig> list, OldUser user, List<FilterItemToService> filterItems) {
        // The dialog opens with the "pc" scene, and the video layout shrinks to make room.
        // onFilterListLoaded restores it.
        BeautyConfigSettingDialog dialog = getBeautyConfigDialog();
        dialog.setData(list, user, "pc");
        dialog.showDialog(getSupportFragmentManager());
        updateVideoLayout(true);
    }

    @Override
    public void showCountdown(int res) {
        LOG.debug("onNoAnswer");
        resetCallUi();
        ToastUtils.showShort(res);
    }

    @Override
    public void onConversationUpdated() {

    }

    @Override
    public void onMessageDelivered() {

    }

    @Override
    protected void applyStatusBarStyle() {
        // The transparent status bar is why updateTopMargin offsets the price row.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false)
                .navigationBarColor(R.color.ti_bg_pink_1)
                .navigationBarDarkIcon(true)
                .init();
    }

    protected void initView(View contentView) {

    }

    public PcStageSixView getPcStageView() {
        if (pcStageView == null) {
            // A ViewStub can be inflated only once, so the stage object is cached and every caller
            // goes through this getter.
            View stageView = ((ViewStub) findViewById(R.id.vs_stage_view)).inflate();
            pcStageView = new PcStageSixView(stageView);
            pcStageView.setListener(new PcStageSixView.Listener() {
                @Override
                public void onVoiceInputRequested() {
                    InputVoiceCloseGuideDialog dialog = new InputVoiceCloseGuideDialog();
                    dialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                        @Override
                        public boolean onConfirm() {
                            // Confirming the guide dialog only fades out the speech hint, and
                            // returning true lets the dialog close.
                            getPcStageView().fadeOutSpeechHint();
                            return true;
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.showDialog(getSupportFragmentManager());
                }

                @Override
                public void onEmojiRequested() {
                    // Asking for emoji focuses the text input and slides the banner area up.
                    // Sending a message slides it back.
                    getVideoInputView().enableFocus();
                    getPcStageView().animateBannerSlide(true);
                }

                @Override
                public void onBannerSelected(BannerResponse.ListBean banner) {

                }

                @Override
                public void onBannerDismissed() {
                    // When the banner is dismissed, the voice purchase dialog opens.
                    getBuyInputVoiceDialog().showDialog(getSupportFragmentManager());
                }

                @Override
                public void onStickerSelected(EmojiSticker sticker) {
                    presenter.sendEmojiSticker(sticker);
                }

                @Override
                public void onSpeechTextRequested() {
                    // The presenter-backed actions below are skipped when the presenter is null,
                    // as it is after onDestroy.
                    if (presenter == null) {
                        return;
                    }
                    presenter.setSpeakerOn(true);
                }

                @Override
                public void onSpeechRequested() {
                    if (presenter == null) {
                        return;
                    }
                    presenter.onCallConnected();
                }

                @Override
                public void onRoomChatOpened() {
                    if (presenter == null) {
                        return;
                    }
                    presenter.updateRemoteStatus(true, "manual");
                }

                @Override
                public void onGiftRequested() {
                    if (presenter == null) {
                        return;
                    }
                    presenter.hangUp();
                }

                @Override
                public void onPrivateCallStoreRequested(StoreTip tip, String from, int rechargeSource, int ticketPrice, String paywall) {

                }

                @Override
                public void onSpeechHintShown() {
                    if (presenter == null) {
                        return;
                    }
                    presenter.onRemoteJoined();
                }

                @Override
                public void onChatRequested() {
                    if (presenter == null) {
                        return;
                    }
                    presenter.releaseResources();
                }

                @Override
                public void onVoiceRequested() {
                    // This stage action leads to the delayed report dialog.
                    showReportAfterDelay();
                }
            });
        }
        return pcStageView;
    }

    public VideoInputView getVideoInputView() {
        if (videoInputView == null) {
            // Inflated once for the same ViewStub reason as the stage view, and the instance is
            // cached.
            View inputView = ((ViewStub) findViewById(R.id.vs_video_input)).inflate();
            videoInputView = new VideoInputView(inputView, this);
            videoInputView.setListener(new VideoInputView.Listener() {
                @Override
                public void onMessageSent(@NonNull String message) {
                    if (presenter == null) {
                        return;
                    }
                    // The banner area slides back before the text goes to the presenter.
                    getPcStageView().animateBannerSlide(false);
                    presenter.onTextMessage(message);
                }

                @Override
                public void onInputVisibilityChanged(boolean visible) {
                    // The stage's voice-input control follows the text input's visibility.
                    isInputShowing = visible;
                    getPcStageView().setInputVoiceVisible(isInputShowing);
                }
            });
        }
        return videoInputView;
    }

    /**
     * BaseAgoraActivity's permission results. Both permissions held start the call through
     * onPermissionGranted; any other change refreshes the permission dialog.
     */
    @Override
    public void onAllPermissionsGranted() {
        onPermissionGranted();
    }

    @Override
    public void onPermissionChanged() {
        updatePermissionDialog();
    }

    @Override
    public void onCallPermissionsGranted() {
    }

    @Override
    public void onCameraGranted() {
        refreshPermissionDialog();
    }

    @Override
    public void onAudioGranted() {
        refreshPermissionDialog();
    }

    @Override
    public void onPermissionDenied() {
        refreshPermissionDialog();
    }

    @Override
    public void onAudioDenied() {
    }

    @Override
    public void onCameraNeverAskAgain() {
        refreshPermissionDialog();
    }

    @Override
    public void onAudioNeverAskAgain() {
        refreshPermissionDialog();
    }

    @Override
    public void onBluetoothResult() {
    }

    @Override
    public void onPermissionGranted() {
        // Runs from onStart each time both call permissions are held, so presenter.start runs on
        // every such start. Any start deferred by requestCallStart is then retried unmuted.
        requestBluetoothConnectPermission();
        presenter.start();
        getPrivateCallPermissionDialog().dismiss();
        if (hasPendingPermissionRequest) {
            requestCallStart(false);
        }
    }

    @Override
    public void updateSpeechConfigUnused(CombinedConversationWrapper conversationWrapper, String message) {
        getPcStageView().appendSystemMessage(message, true, false);
    }

    public void onAcceptClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        acceptCallManually();
    }

    public void showCameraPreview() {
        if (cameraView == null) {
            // useEngineEx comes from the USE_ENGINE_EX extra and must be read before the first
            // preview call, which onCreate does.
            cameraView = new FUCameraView(this, useEngineEx);
            // The camera view is created once and reused. It sits at index 0, behind other
            // children, and fills the container on both sides.
            activityBinding.smallVideoContainer.addView(cameraView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (cameraView != null) {
            // The renderer is initialised on every call, not only when the view is first created.
            cameraView.initRenderer("VideoCallActivity");
        }
        MarginUtil.updateLayout(activityBinding.smallVideoContainer, 1, 1);
        activityBinding.smallVideoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateSpeechConfig(SpeechTextConfig config, boolean disabled, boolean start) {
        getPcStageView().updateSpeechConfigAnimated(config, disabled, start);
        // The stage scrolls to the newest message after the speech config changes.
        closeCallPanel();
    }

    @Override
    public void onClosed() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // Secure from the start, which blocks screenshots. showConfigUser may lift this once the
        // config and user allow it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Bundle extras = getIntent().getExtras();
        // A restored instance or missing extras cannot rebuild the call, so the activity finishes
        // and opens the welcome screen instead. onSaveInstanceState empties the bundle, which
        // still arrives non-null on recreation and sends it here.
        if (savedInstanceState != null || extras == null) {
            finish();
            ActivityUtil.startWelcome(2, extras);
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activityBinding = ActVideoCallBinding.inflate(getLayoutInflater());
        // The connect layout is an included view whose binding is attached separately, so
        // fragConnectBinding shares its lifetime with activityBinding.
        fragConnectBinding = FragVideoCallConnectBinding.bind(activityBinding.connectLayout.getRoot());
        setContentView(activityBinding.getRoot());

        isFromPcGirlRecommend = extras.getBoolean("IS_FROM_PCGIRL_RECOMMEND");
        CombinedConversationWrapper messageWrapper = GsonConverter.fromJson(extras.getString("data"), CombinedConversationWrapper.class);
        matchUser = GsonConverter.fromJson(extras.getString("MATCH_DATA"), OldMatchUser.class);

        boolean autoRequest = extras.getBoolean("AUTO_REQUEST");
        useEngineEx = extras.getBoolean("USE_ENGINE_EX");
        String roomId = extras.getString("PUBLIC_MATCH_LIVE_ROOM_ID");
        String publicMatchRoomId = extras.getString("PUBLIC_MATCH_ROOM_ID");
        isFreeCall = extras.getBoolean("IS_FREE_CALL");
        callCouponTicket = (CallCouponTicket) extras.getParcelable("call_coupon_ticket");

        SendVideoChatNotificationResponse readyCallResponse = (SendVideoChatNotificationResponse) extras.getParcelable("VIDEO_CALL");

        presenter = new VideoCallPresenter();
        // The presenter gets all call parameters and both listener roles before onCreate. The
        // optional extras below are then applied to that started presenter.
        presenter.startVideoCall(messageWrapper, matchUser, this, this, autoRequest, isFromPcGirlRecommend, isFreeCall, useEngineEx, readyCallResponse, roomId, publicMatchRoomId, callCouponTicket);
        presenter.onCreate();

        if (extras.containsKey("likeState")) {
            likeState = extras.getInt("likeState");
            presenter.onCountdownTick(likeState);
        }

        if (extras.containsKey("meFirstLike")) {
            String userId = extras.getString("meFirstLike");
            presenter.setOriginalSource(userId);
        }
        if (extras.containsKey("SWIPE_TYPE")) {
            String swipe_type = extras.getString("SWIPE_TYPE");
            presenter.sendRoomMessage(swipe_type);
        }

        setPermissionListener(this);

        activityBinding.chatterboxLottie.setImageAssetsFolder("images/");

        // Worked example with a 2000 px tall screen at 3x density: (2000 − 156 − 168) × 0.4 − 168
        // = 502 px of top margin for the avatar block.
        int height = (int) ((WindowUtil.getScreenHeight() - DensityUtil.dpToPx(52) - DensityUtil.dpToPx(56)) * 0.4 - DensityUtil.dpToPx(56));
        MarginUtil.setMargins(fragConnectBinding.avatarContainer, 0, height, 0, 0);
        activityBinding.priceLayout.setVisibility(isFreeCall ? View.GONE : View.VISIBLE);
        if (!isFreeCall) {
            int beforeDiscountPrice = 0;
            int afterDiscountPrice = 0;
            // When both sources exist, the conversation's user price overrides the match user's,
            // since it is assigned last.
            if (matchUser != null) {
                beforeDiscountPrice = matchUser.getPrivateCallFee();
                afterDiscountPrice = matchUser.getPrivateCallFeeWithDiscount(callCouponTicket);
            }
            if (messageWrapper != null) {
                beforeDiscountPrice = messageWrapper.getConversation().getUser().getPrivateCallFee();
                afterDiscountPrice = messageWrapper.getConversation().getUser().getPrivateCallFeeWithDiscount(callCouponTicket);
            }
            activityBinding.priceText.setText(ResourceUtil.getFormattedString(R.string.react_gems_minute,beforeDiscountPrice));
            // With a coupon the original price is struck through and the discounted price shown
            // next to it. Without one the strike flag is cleared, because the TextView's paint
            // keeps its flags.
            if (CallCouponHelper.getInstance().hasCoupon()) {
                activityBinding.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                activityBinding.priceText.setTextColor(ResourceUtil.getColor(R.color.ti_blue_b2));
                activityBinding.discountPriceText.setText(ResourceUtil.getFormattedString(R.string.react_gems_minute,afterDiscountPrice));
                activityBinding.discountPriceText.setVisibility(View.VISIBLE);
            } else {
                activityBinding.priceText.getPaint().setFlags(0);
                activityBinding.priceText.setTextColor(ResourceUtil.getColor(R.color.ti_init_turquoise_0CEBC8));
                activityBinding.discountPriceText.setVisibility(View.GONE);
            }
        }
        // Marks the heartbeat as in a call, and onDestroy sets it back to IDLE.
        HeartBeatManager.getInstance().setState(HeartBeatState.PC);

        updateTopMargin();
        activityBinding.acceptCallButton.setOnClickListener(v -> onAcceptButtonClick(v));
        activityBinding.behalfAnchorAccept.setOnClickListener(v -> onBehalfAnchorAcceptClick(v));
        activityBinding.bannerClose.setOnClickListener(v -> onBannerCloseClick(v));

        // The listener keeps mediaPlayState in step with the player. Starting also starts the 50
        // ms volume polling, which stops itself once the state is no longer 1.
        mediaPlayerHelper = new MediaPlayerHelper(this, new MediaPlayerHelper.MediaPlayerListener() {
            @Override
            public void onStart() {
                mediaPlayState = 1;
                handler2.post(progressRunnable);
            }

            @Override
            public void onStop() {
                mediaPlayState = 0;
            }

            @Override
            public void onPause() {
                mediaPlayState = 2;
            }

            @Override
            public void onCompletion() {
                mediaPlayState = 0;
            }
        });
        activityBinding.smallVideoContainer.setOnClickListener(v -> onSmallVideoClick(v));
        activityBinding.fullVideoContainer.setOnClickListener(v -> onFullVideoClick(v));
        // The callback reaches onKeyboardHeightChanged and is removed in onDestroy.
        SoftKeyboardGlobal.INSTANCE.addCallback(keyboardCallback);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        HeartBeatManager.getInstance().setState(HeartBeatState.IDLE);
        // The presenter is released and nulled first, so the finish override and the listeners
        // skip it afterwards.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        // Clearing the handler stops progressRunnable before the player is released with u().
        handler2.removeCallbacksAndMessages(null);
        setPermissionListener(null);
        stopMusic();
        if (mediaPlayerHelper != null) {
            mediaPlayerHelper.u();
        }
        if (keyboardCallback != null) {
            SoftKeyboardGlobal.INSTANCE.removeCallback(keyboardCallback);
        }
        // Other screens are told to refresh chat messages after this call screen goes away.
        EventBus.getDefault().post(new PcRefreshChatMessageEvent());
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNeedLogin() {
        LOG.debug("onNeedLogin");
        finish();
        ActivityUtil.startLoginClearTask(this);
    }

    @Override
    protected void onPause() {
        // Rendering keeps running while a purchase screen from this call is in front, and pauses
        // otherwise.
        if (cameraView != null && !isLeavingForPurchase) {
            cameraView.pauseRenderer();
        }
        if (this.presenter != null) {
            presenter.onPause();
        }
        // Only playing music is paused with s(). It is marked 2 so that onResume resumes it with
        // v() and no other state is touched.
        if (mediaPlayState == 1 && mediaPlayerHelper != null) {
            mediaPlayerHelper.s();
            mediaPlayState = 2;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Cleared each time the activity returns, so a later pause stops the renderer as usual.
        isLeavingForPurchase = false;
        if (cameraView != null) {
            cameraView.resumeRenderer();
        }
        if (this.presenter != null) {
            presenter.onResume();
        }
        if (mediaPlayState == 2 && mediaPlayerHelper != null) {
            mediaPlayerHelper.v();
            mediaPlayState = 1;
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void showCallingUser(OldUser localUser, RelationUser remoteUser, boolean lastSeen, boolean isAudioEnabled, CombinedConversationWrapper wrapper) {
        // Both users are required. Otherwise the ringing screen is not set up and relationUser
        // stays as it was.
        if (localUser == null || remoteUser == null) {
            return;
        }

        relationUser = remoteUser;

        ImageUtils.getInstance().loadImage(fragConnectBinding.avatar, remoteUser.getMiniAvatar());
        fragConnectBinding.radarView.setPaintColor(RadarView.COLOR_PC);
        fragConnectBinding.radarView.setVisibility(View.VISIBLE);
        fragConnectBinding.loadingLottie.setVisibility(View.VISIBLE);
        fragConnectBinding.loadingLottie.playAnimation();
        // A behalf-anchor call shows a guide text, both accept buttons and a show event. It never
        // starts the call by itself here; the accept buttons start it.
        if (isBehalfAnchorCall()) {
            fragConnectBinding.callingText.setText(ResourceUtil.getFormattedString(R.string.pc_behalf_anchor_request_guide, remoteUser.getFirstName()));
            activityBinding.behalfAnchorAccept.setVisibility(View.VISIBLE);
            activityBinding.acceptCallButton.setVisibility(View.VISIBLE);
            StatisticUtils.create("PC_GUIDE_SHOW")
                    .addParam("source", "behalf_anchor")
                    .addParam("script_id", matchUser.getBehalfAnchorPcSource())
                    .track();
        } else {
            fragConnectBinding.callingText.setText(ResourceUtil.getFormattedString(R.string.react_log_is_calling, remoteUser.getFirstName()));
        }
        // From a recommendation the call always starts unmuted at once. Otherwise it starts only
        // when lastSeen is false, audio is enabled and this is not a behalf-anchor call.
        if (isFromPcGirlRecommend) {
            requestCallStart(false);
        } else if (!lastSeen && isAudioEnabled && !isBehalfAnchorCall()) {
            requestCallStart(false);
        }
    }

    public void showFullSurfaceView(View view) {
        if (view == null || activityBinding == null) {
            return;
        }
        // The container is emptied and the view detached from its old parent, because a View can
        // have only one parent and addView would throw otherwise.
        activityBinding.fullVideoContainer.removeAllViews();
        AgoraVideoViewUtil.removeFromParent(view);
        activityBinding.fullVideoContainer.setVisibility(View.VISIBLE);
        activityBinding.fullVideoContainer.addView(view, 0);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves nothing, but the bundle still arrives non-null on recreation, so onCreate finishes
        // such an instance.
        outState.clear();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // The presenter is null when onCreate exited early, and then nothing else runs.
        if (presenter == null) {
            NBSAppInstrumentation.activityStartEndIns();
            return;
        }
        presenter.onStart();
        // Checked on every start, so permissions granted in system settings start the call on
        // return. Otherwise the permission dialog is shown.
        if (hasCallPermissions()) {
            onPermissionGranted();
        } else {
            getPrivateCallPermissionDialog().showDialog(getSupportFragmentManager());
        }
        // A text input still open from before is closed with height 0 and the banner slid back. A
        // pending isKeyboardClosing makes that 0 a no-op.
        if (isInputShowing) {
            onKeyboardHeightChanged(0);
            getPcStageView().animateBannerSlide(false);
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        if (this.presenter != null) {
            presenter.onStop();
        }
        super.onStop();
    }

    @Override
    public void onFilterConfigLoaded(List<AllFilterConfig> list, FilterItem firstInParaReturnValue, boolean isActiveReport) {
        if (list == null) {
            return;
        }
        BeautyConfigSettingDialog dialog = getBeautyConfigDialog();
        // With the dialog ready, the new config and selected item go to it. Before that, an item
        // is applied straight to the camera only when it is an after-upload mutual item and the
        // report is active, which reads the item and so expects it non-null.
        if (dialog.isDataReady()) {
            dialog.setAllFilterConfig(list);
            dialog.onFilterItemSelected(firstInParaReturnValue);
        } else {
            if (firstInParaReturnValue.isAfterUploadMutualItem() && isActiveReport) {
                applyFilter(firstInParaReturnValue);
            }
        }
    }

    @Override
    public void showEmojiSticker(EmojiSticker persistMessageBean, boolean isMine) {
        // The sticker message knows whether the input is open so that the stage can place it, and
        // the slide-clear state is hidden.
        getPcStageView().sendEmojiMessage(persistMessageBean, isMine, isInputShowing);
        SlideClearConditionHelper.getInstance().hide();
    }

    @Override
    public void hideEmojiPanel() {
        getPcStageView().refreshPrivateCallStore(false);
    }

    public void acceptCallManually() {
        // Reports a manual remote status and stops matching. Both need a live presenter, as the
        // callers here assume.
        presenter.updateRemoteStatus(true, "manual");
        presenter.stopMatching();
    }

    @Override
    public void updatePermissionDialog() {
        getPrivateCallPermissionDialog().refresh();
    }

    @Override
    public void switchCamera() {
        if (cameraView != null) {
            cameraView.switchCamera();
        }
    }

    /**
     * The hint under the avatar points at the recommended users, with the same text the presenter
     * uses when the callee does not answer and recommendations exist.
     */
    @Override
    public void showRecommendTip() {
        if (fragConnectBinding == null) {
            return;
        }
        fragConnectBinding.hintText.setText(R.string.conversation_pc_no_answer_for_male_anchor);
        fragConnectBinding.hintText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onInputVoicePurchased() {
        // Closes the purchase dialog and the progress dialog shown when a product was chosen, then
        // plays the stage indicator.
        getBuyInputVoiceDialog().dismiss();
        dismissDialog();
        getPcStageView().showIndicatorAnimation();
        closeCallPanel();
    }

    @Override
    public void showOtherUserItem(Item item) {
        LOG.debug("agora onStreamOtherMessage:{}, final:{}", item.toString(), item.isFinal());
        getPcStageView().updateOtherStream(item);
        SlideClearConditionHelper.getInstance().hideSilently();
    }

    @Override
    public void showFilterItems(List<FilterItem> list) {
        if (cameraView != null) {
            List<NowFilterItem> filterItemList = RoomConfigProxy.INSTANCE.toNowFilterItems(list);
            cameraView.applyFilterList(filterItemList);
        }
    }

    @Override
    public void showIncomingCall(CombinedConversationWrapper messageWrapper, String speechText, String channelName, SpeechTextConfig speechTextConfig) {
        // Pc-girl conversations use their own receive view. Both branches handle reject and accept
        // the same way.
        if (messageWrapper.isPcGirlConv()) {
            PcgVideoCallReceiveView view = getPcgVideoCallReceiveView();
            view.bindConversation(messageWrapper, speechText, channelName, speechTextConfig);
            view.setListener(new PcgVideoCallReceiveView.Listener() {
                @Override
                public void onReject(CombinedConversationWrapper wrapper, String appId, String channelName) {
                    if (presenter == null) {
                        return;
                    }
                    // Rejecting hands the conversation and channel to the presenter and hides the
                    // incoming view, and the current call continues.
                    presenter.bindConversation(wrapper, appId, channelName);
                    view.hide();
                }

                @Override
                public void onAccept(CombinedConversationWrapper conversationWrapper, String text, String channelName, SpeechTextConfig speechTextConfig) {
                    if (presenter == null) {
                        return;
                    }
                    if (ActivityUtil.isActivityUnavailable(VideoCallActivity.this)) {
                        return;
                    }
                    // Accepting ends this call, opens the answer screen for the incoming one and
                    // finishes this activity.
                    presenter.cancelCall();
                    ActivityUtil.startVideoAnswer(VideoCallActivity.this, conversationWrapper, text, channelName, true, speechTextConfig);
                    finish();
                }
            });
            view.show();
        } else {
            VideoCallReceiveView view = getVideoCallReceiveView();
            view.bind(messageWrapper, speechText, channelName, speechTextConfig);
            view.setListener(new VideoCallReceiveView.Listener() {
                @Override
                public void onReject(CombinedConversationWrapper wrapper, String appId, String channelName) {
                    if (presenter == null) {
                        return;
                    }
                    presenter.bindConversation(wrapper, appId, channelName);
                    view.hide();
                }

                @Override
                public void onAccept(CombinedConversationWrapper conversationWrapper, String text, String channelName, SpeechTextConfig speechTextConfig) {
                    if (presenter == null) {
                        return;
                    }
                    if (ActivityUtil.isActivityUnavailable(VideoCallActivity.this)) {
                        return;
                    }
                    presenter.cancelCall();
                    ActivityUtil.startVideoAnswer(VideoCallActivity.this, conversationWrapper, text, channelName, true, speechTextConfig);
                    finish();
                }
            });
            view.show();
        }
    }

    /**
     * Only height changes are used, and they are ignored once the activity is unavailable.
     */
    private SoftKeyboardGlobal.SoftKeyboardCallback keyboardCallback = new SoftKeyboardGlobal.SoftKeyboardCallback() {
        @Override
        public void onOpened(int keyboardHeight) {

        }

        @Override
        public void onClose() {

        }

        @Override
        public void onHeightChanged(int height) {
            if (ActivityUtil.isActivityUnavailable(VideoCallActivity.this)) {
                return;
            }
            onKeyboardHeightChanged(height);
        }
    };

    public void onKeyboardHeightChanged(int height) {
        if (activityBinding == null) {
            return;
        }
        // Heights of 0 or less close the input. A 0 right after a negative height is skipped
        // because the input was already closed.
        if (height <= 0) {
            if (height == 0) {
                if (isKeyboardClosing) {
                    return;
                }
            }
            isInputShowing = false;
            activityBinding.inputMask.setVisibility(View.GONE);
            activityBinding.inputMask.setFocusableInTouchMode(false);
            activityBinding.inputMask.setOnTouchListener(null);
            getVideoInputView().reset();
            // Tapping is restored on whichever container is currently the card: the small one by
            // default, the full one after a swap.
            if (isSmallVideoSwapped) {
                activityBinding.fullVideoContainer.setClickable(true);
            } else {
                activityBinding.smallVideoContainer.setClickable(true);
            }
            getPcStageView().setInputBottomOffset(false, height);
        } else {
            isInputShowing = true;
            activityBinding.inputMask.setVisibility(View.VISIBLE);
            activityBinding.inputMask.setFocusableInTouchMode(true);
            getVideoInputView().showInput(height);
            // Touching the mask outside the input drops focus and slides the banner back.
            // Returning false lets the touch pass through.
            activityBinding.inputMask.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (activityBinding == null) {
                        return false;
                    }
                    activityBinding.inputMask.setVisibility(View.GONE);
                    activityBinding.inputMask.setFocusableInTouchMode(false);
                    activityBinding.inputMask.setOnTouchListener(null);
                    getVideoInputView().disableFocus();
                    getPcStageView().animateBannerSlide(false);
                    return false;
                }
            });
            // Both containers stop taking taps while typing, so a tap cannot swap the videos
            // behind the keyboard.
            activityBinding.smallVideoContainer.setClickable(false);
            activityBinding.fullVideoContainer.setClickable(false);
            SlideClearConditionHelper.getInstance().cancelPendingHide();
            getPcStageView().setInputBottomOffset(true, height);
        }
        // Trace: −1 closes the input and sets the flag, a following 0 returns early, and a later
        // 300 opens the input and clears the flag.
        if (!isInputShowing && height < 0) {
            isKeyboardClosing = true;
        } else {
            isKeyboardClosing = false;
        }
    }

    @Override
    public void clearInputState(CombinedConversationWrapper messageWrapper) {
        // After this, isBehalfAnchorCall returns false for the rest of the call.
        matchUser = null;
    }

    private MessagesAdapter.Listener messagesListener = new MessagesAdapter.Listener() {
        @Override
        public void onRetry() {
            // A retry opens the voice purchase dialog, and the other action runs the stage's
            // speech-text handling.
            getBuyInputVoiceDialog().showDialog(getSupportFragmentManager());
        }

        @Override
        public void onAction() {
            getPcStageView().handleSpeechTextRequest();
        }
    };
}
