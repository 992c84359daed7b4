/*
 * Drives a swipeable card stack: a presenter loads card lists, a card adapter shows them in a
 * RecyclerView, and a custom layout manager with a touch-helper callback handles swipes. Swipe
 * callbacks log analytics, send likes, drop cards and ask the presenter for more cards when
 * exactly two or zero remain. Each card's player view plays a downloaded video and drives a
 * progress bar; when the bar finishes, the current card is animated off to the left and removed as
 * an automatic pass. While the page is visible, a camera preview fills the content container, and
 * appear/hide events start and stop both the camera and card playback. Setup order matters:
 * listeners are built before the card stack so the touch callback gets a non-null swipe listener,
 * and the presenter exists before the first load.
 */
package com.quasaza.chacha.app.modules.carddiscover.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.ICallback;
import com.quasaza.chacha.app.camera.nomal.CameraView;
import com.quasaza.chacha.app.data.AbstractUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppNoticeInformation;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket;
import com.quasaza.chacha.app.modules.carddiscover.adapter.CardAdapter;
import com.quasaza.chacha.app.modules.carddiscover.adapter.CardAdapter.MyViewHolder;
import com.quasaza.chacha.app.modules.carddiscover.adapter.CardAdapter.PlayerListener;
import com.quasaza.chacha.app.modules.carddiscover.data.CardListResponse;
import com.quasaza.chacha.app.modules.carddiscover.data.CardListResponse.CardData;
import com.quasaza.chacha.app.modules.carddiscover.helper.CardDialogHelper;
import com.quasaza.chacha.app.modules.carddiscover.helper.LikeUserHelper;
import com.quasaza.chacha.app.modules.carddiscover.helper.SwipeDialogHelper;
import com.quasaza.chacha.app.modules.carddiscover.listener.OnSwipeListener;
import com.quasaza.chacha.app.modules.carddiscover.listener.SwipePermissionListener;
import com.quasaza.chacha.app.modules.carddiscover.present.DiscoverSwipeConstract;
import com.quasaza.chacha.app.modules.carddiscover.present.DiscoverSwipePresent;
import com.quasaza.chacha.app.modules.carddiscover.view.BothLineProgress;
import com.quasaza.chacha.app.modules.carddiscover.view.CardItemTouchHelperCallback;
import com.quasaza.chacha.app.modules.carddiscover.view.CardLayoutManager;
import com.quasaza.chacha.app.modules.carddiscover.view.TextureVideoViewOutlineProvider;
import com.quasaza.chacha.app.modules.carddiscover.view.video.player.CustomPlayerView;
import com.quasaza.chacha.app.modules.carddiscover.view.video.player.IPlayer;
import com.quasaza.chacha.app.modules.report.BaseReportDialog;
import com.quasaza.chacha.app.modules.report.CommonReportDialog;
import com.quasaza.chacha.app.modules.report.Item;
import com.quasaza.chacha.app.modules.report.Type;
import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.app.mvp.discover.dialog.AgreementUpdateDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.AppNotificationDialog;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MainHandlerUtil;
import com.quasaza.chacha.app.util.NetworkUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseUpdateDialog;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.app.widget.dialog.NewStyleSingleConfirmDialog;
import com.quasaza.chacha.databinding.FragmentDiscoverVideoCallBinding;
import com.quasaza.chacha.databinding.ViewCardNoNetworkTipBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Serves as the presenter's view and as the progress bar's finish listener; the fields below are
 * state shared by adapter callbacks, animators and lifecycle methods.
 */
@NBSInstrumented
public class DiscoverSwipFragment extends MainActivity.AbstractMainFragment implements DiscoverSwipeConstract.MainView, BothLineProgress.OnProgressFinishListener {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverSwipFragment.class);

    /**
     * Counts cards removed by removeSwipedCard since the last reset; reaching
     * autoPassNoticeThreshold shows the notice dialog, and it is cleared when that dialog appears
     * or when onSwiping reports a card that is not current.
     */
    private int removedCardCount;
    private FragmentDiscoverVideoCallBinding binding;
    private SwipePermissionListener permissionListener;
    private DiscoverSwipePresent presenter;
    CardAdapter cardAdapter;
    Handler tipHandler = new Handler();
    /**
     * Limits jumpToVideoCall to one launch; it is set there and cleared only in onResume, so
     * repeated calls before the fragment resumes again return early.
     */
    private boolean isLikeInProgress;
    /**
     * The outcome and timestamps of the latest video load are written by onVideoReady and
     * onDownloadError; trackSwipeSelect reads them for the wait duration and then zeroes both
     * times, so two zero times mean "loading".
     */
    private boolean lastLoadSucceeded;
    private long successLoadTime;
    private long failLoadTime;
    private ViewCardNoNetworkTipBinding noNetworkTipBinding;
    private SwipeDialogHelper swipeDialogHelper;
    /**
     * Holds the preview start queued with CardDialogHelper while another card dialog is showing;
     * it is cleared when a preview can start directly.
     */
    Runnable pendingCardDialogAction;
    private CameraView cameraView;
    /**
     * Assigned only in playPreviewVideo when deferPlayerAttach is true, and in that case playback
     * is not started there.
     */
    CustomPlayerView playerView;
    /**
     * Caps the progress bar length. onPlayerStateChanged uses min(duration, 10 * 1000 ms), so a 25
     * 000 ms clip drives a 10 000 ms bar and a 6 000 ms clip drives a 6 000 ms bar.
     */
    private long maxPlayDurationSeconds = 10;
    /**
     * The auto-pass notice. While it is showing, onVideoReady moves the preview start onto its
     * confirm button instead of playing at once.
     */
    private NewStyleSingleConfirmDialog confirmDialog;
    CardLayoutManager cardLayoutManager;

    /**
     * Built in initListeners and shared by the touch callback and the scripted swipe animations;
     * it stays null until initListeners runs.
     */
    private OnSwipeListener<CardData> swipeListener = null;
    CardItemTouchHelperCallback touchHelperCallback;
    /**
     * Written only by setPageVisible; it gates camera resume, canPlayVideo, the delayed call
     * launch, the intro animation and the auto-pass notice.
     */
    private boolean isPageVisible = false;
    /**
     * Number of consecutive automatic removals, without an intervening reset, after which the
     * non-cancelable notice dialog appears.
     */
    private int autoPassNoticeThreshold = 5;

    /**
     * When the adapter holds exactly this many cards after a swipe or removal, more cards are
     * appended with reloadCards(true). The test is equality, so a count that skips over 2 does not
     * trigger it.
     */
    private int remainingCardThreshold = 2;
    private boolean deferPlayerAttach = false;

    private boolean needsRefreshOnStart = false;

    /**
     * Stays true until the first showLoggedOtherDeviceIfNeeded. It allows the one-time startup
     * data load and keeps resumeCameraIfNeeded from resuming the camera before the first show has
     * started it.
     */
    private boolean isFirstShow = true;
    private long pendingLoadStartTime = -1;
    /**
     * The source label sent with analytics and put into the video call extras. onUserHidden resets
     * it to "swipe_tab"; setSwipeSource or trackSwipeTabEnter may replace it.
     */
    private String swipeSource = "swipe_tab";

    /**
     * Hides the certified tips banner. updateCertifiedTips(true) posts it 3 s after showing the
     * banner and removes any earlier post first, so at most one hide is pending; the
     * instrumentation hooks only wrap the call.
     */
    private Runnable tipHideRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            updateCertifiedTips(false);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    /**
     * Lets trackSwipeTabEnter relabel only the first tab entry as "swipe_home". Both config
     * callbacks clear it, so a failed fetch also uses up the first entry.
     */
    private boolean isFirstTabEnter = true;

    /**
     * Switches from the empty/error state built by setNetworkError to the card state: it stops the
     * guide animation, hides the empty-state views, shows the report icon and makes the content
     * container visible.
     */
    private void showCardStack() {

        if (binding.guideAnimationView.getVisibility() == View.VISIBLE) {
            binding.guideAnimationView.setVisibility(View.GONE);
            binding.guideAnimationView.pauseAnimation();
        }

        binding.cardView.setVisibility(View.GONE);
        binding.callRecordTextView.setVisibility(View.GONE);
        binding.selectGenderTextView.setVisibility(View.GONE);
        binding.iconImageView.setVisibility(View.VISIBLE);

        if (binding.contentContainer.getVisibility() != View.VISIBLE) {
            binding.contentContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Puts one view into the content container so that it fills it. It returns early for null or
     * when the view is already the first child, so repeated page shows do not detach and re-add
     * the same camera view.
     */
    private void setCardContainerView(View view) {

        if (view == null) {
            return;
        }

        if (view == binding.contentContainer.getChildAt(0)) {
            return;
        }

        binding.contentContainer.removeAllViews();
        binding.contentContainer.setClickable(true);
        binding.contentContainer.addView(view, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }


    /**
     * Hides the report icon and the status text; used when the stack becomes empty.
     */
    private void hideActionButtons() {
        binding.iconImageView.setVisibility(View.GONE);
        binding.selectGenderTextView.setVisibility(View.GONE);
    }


    /**
     * Points the card's player at the downloaded file and routes its state changes to
     * onPlayerStateChanged, which drives the progress bar. Playback starts here only if the view
     * is resumed and visible to the user; otherwise the player keeps its source, and
     * onPlayerFocusChanged or setPageVisible start it later.
     */
    private void playPreviewVideo(CardData cardData, CustomPlayerView playerView, String filePath) {
        playerView.setVisibility(View.VISIBLE);
        playerView.setSource(filePath);
        playerView.setStateListener((player, state) -> {
            onPlayerStateChanged(cardData, player, state);
        });

        if (deferPlayerAttach) {
            this.playerView = playerView;
            return;
        }

        if (isViewResumed() && isUserVisible()) {
            playerView.startPlayback();
        }
    }


    /**
     * Opens the video call screen for a card. The extras carry the like source, a likeState built
     * from the two like flags, and the swipe source; the card is converted to a match user marked
     * with the swipe call source and its filter flag.
     */
    private void jumpToVideoCall(CardData cardData, String likeSource) {


        if (ActivityUtil.isActivityUnavailable(getActivity()) || presenter == null) {
            return;
        }

        // Repeated calls before the next onResume return here, so double taps or a like reply
        // arriving alongside the delayed launch open only one screen.
        if (isLikeInProgress) {
            return;
        }
        isLikeInProgress = true;

        Bundle extras = new Bundle();

        // A null source leaves meFirstLike out; showLikeAction passes an empty string, which is
        // still stored.
        if (likeSource != null) {
            extras.putString("meFirstLike", likeSource);
        }

        // Both isCardLike and isPcLikeMe true gives 2, only isPcLikeMe gives 1, only isCardLike
        // gives 0, and neither gives -1. For example, a card with isCardLike true and isPcLikeMe
        // false sends 0.
        if (cardData.isCardLike() && cardData.isPcLikeMe()) {
            extras.putInt("likeState", 2);
        } else if (cardData.isPcLikeMe()) {
            extras.putInt("likeState", 1);
        } else if (cardData.isCardLike()) {
            extras.putInt("likeState", 0);
        } else {
            extras.putInt("likeState", -1);
        }


        extras.putString("SWIPE_TYPE", swipeSource);

        OldMatchUser matchUser = cardData.convertMatchUser();
        matchUser.setIsPcGirl(true);
        matchUser.setVideoCallSource("swipe");
        matchUser.setIsFilter(cardData.isFilter());
        // onUserHidden runs before the launch so the camera and card playback stop and swipeSource
        // returns to "swipe_tab"; the earlier source is already stored in extras.
        onUserHidden();
        ActivityUtil.startVideoCallForMatch(getMainActivity(), matchUser, extras);
    }

    /**
     * Logs SWIPE_TAB_ENTER with the current source once app config arrives. On the first entry,
     * when main swipe is enabled and the source is not "swipe_guide", the source becomes
     * "swipe_home" until onUserHidden resets it; an error logs the event with the source
     * unchanged.
     */
    private void trackSwipeTabEnter() {

        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation appConfigInformation) {
                if (!"swipe_guide".equals(swipeSource) && isFirstTabEnter && appConfigInformation.enableMainSwipe()) {

                    swipeSource = "swipe_home";
                }
                StatisticUtils.create("SWIPE_TAB_ENTER")
                        .addParam("source", swipeSource).track();
                isFirstTabEnter = false;
            }

            @Override
            public void onError(String s) {
                StatisticUtils.create("SWIPE_TAB_ENTER")
                        .addParam("source", swipeSource).track();
                isFirstTabEnter = false;
            }
        });

    }


    /**
     * Called from onResume. The camera is resumed only after the first show and only while the
     * page is visible, because the first show starts the camera through setPageVisible. The intro
     * is retried whenever cards exist, and tryPlayIntroAnimation checks its own stored flag.
     */
    private void resumeCameraIfNeeded() {
        if (!isFirstShow) {
            if (this.cameraView != null && this.isPageVisible) {
                this.cameraView.onResume();
            }
        }

        if (this.isPageVisible && cardAdapter != null && !cardAdapter.getCards().isEmpty()) {
            tryPlayIntroAnimation();
        }
    }


    /**
     * Animates the given card off to the left over 300 ms when the progress bar finishes. On end,
     * the card is removed through removeSwipedCard, its overlay is reset with ratio 0 and
     * direction 1, and the view's translation goes back to 0 so it is not left off-screen.
     */
    private void animateCardSwipe(MyViewHolder holder, View view) {

        if (binding == null || cardAdapter == null || cardAdapter.getItemCount() == 0) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);

        // The animator is already created at this point, so a null holder only discards an
        // animator that never started.
        if (holder == null) {
            return;
        }
        animator.addUpdateListener(animation -> updateSwipeAnimation(view, holder, animation));

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                removeSwipedCard(holder);

                if (swipeListener != null) {
                    swipeListener.onSwiping(holder, 0f, 1, true);
                }

                view.setTranslationX(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }


    /**
     * Applies a visibility change. Showing drops the old camera reference so startCamera builds a
     * new view; hiding stops the camera and empties and hides the container. Then the current
     * card's video and progress bar are played or paused to match.
     */
    private void setPageVisible(boolean visible) {
        this.isPageVisible = visible;

        // isPageVisible is stored before this check, so callbacks that arrive without a view still
        // see the new state.
        if (this.binding == null) {
            return;
        }

        if (visible) {
            this.cameraView = null;
            this.startCamera();
        } else {
            this.stopCamera();
            this.binding.contentContainer.removeAllViews();
            this.binding.contentContainer.setVisibility(View.GONE);
        }

        // The container is made visible again only when cards exist; with an empty stack the
        // camera view is added but stays hidden.
        if (this.cardAdapter != null && this.cardAdapter.getItemCount() != 0) {
            if (visible) {
                this.binding.contentContainer.setVisibility(View.VISIBLE);
            }


            // The current card's view is child 1 when the adapter holds two or more cards, and
            // child 0 otherwise. removeCurrentCard, onProgressFinish and the intro animations use
            // the same rule.
            View cardView = this.binding.recyclerView.getChildAt(this.cardAdapter.getItemCount() > 1 ? 1 : 0);
            if (cardView == null) {

                return;
            }

            MyViewHolder viewHolder = (MyViewHolder) this.binding.recyclerView.getChildViewHolder(cardView);
            if (viewHolder == null) {
                return;
            }

            logger.debug("appearchanged   " + visible);
            if (visible) {
                if (!viewHolder.isPlaying()) {
                    viewHolder.play();
                    this.binding.bothLineProgress.resume();
                }
            } else if (viewHolder.isPlaying()) {
                viewHolder.pause();
                this.binding.bothLineProgress.cancelAnimation();
            }
        }
    }

    /**
     * Always returns false, so every setLoopEnabled call in this class passes false.
     */
    private boolean isLoopEnabled() {
        return false;
    }


    /**
     * Logs SWIPE_SELECT to both analytics sinks. result comes from the last video load, or is
     * "loading" when both load times are zero. duration_time is the load end time minus the
     * adapter's last bind time, using the current time while loading; for example, bound at 1 000
     * and ready at 1 800 gives "success" and 800. Both times are zeroed at the end, so the next
     * card measures afresh.
     */
    private void trackSwipeSelect(int direction, CardListResponse.CardData card, Boolean meFirstLike) {
        String status = lastLoadSucceeded ? "success" : "failed";
        if (failLoadTime == 0 && successLoadTime == 0) {
            status = "loading";
        }

        long waitTime = 0;
        if (cardAdapter != null) {
            long lastBindTime = cardAdapter.getLastBindTime();
            long endTime = status.equals("loading") ? System.currentTimeMillis() : (lastLoadSucceeded ? successLoadTime : failLoadTime);
            waitTime = endTime - lastBindTime;
        }

        HashMap<String, String> extras = buildSwipeEventParams(direction, card);
        extras.put("result", status);
        extras.put("duration_time", String.valueOf(waitTime));
        boolean presentTalent = card.isFg();
        extras.put("preset_talent", String.valueOf(presentTalent));
        // momento_time is sent only when isFg is true and the duration is known, in whole seconds;
        // 12 500 ms becomes 12.
        long duration = card.getDuration();
        if (presentTalent && duration > 0) {
            extras.put("momento_time", String.valueOf(duration / 1000));
        }
        // A first free call logs price 0 and times "2" or "1", depending on the presenter's
        // second-free-call flag; other cards log their private call fee.
        boolean freeCall = card.isFirstFreeCall();
        extras.put("price", String.valueOf(freeCall ? 0 : card.getPrivate_call_fee()));
        if (freeCall) {
            extras.put("times", presenter != null && presenter.isSecondFreeCall() ? "2" : "1");
        }
        extras.put("tp_like", String.valueOf(card.isPcLikeMe()));
        extras.put("like", String.valueOf(card.isCardLike()));
        // A null value leaves like_first out; swipes pass null, while the match paths pass true or
        // false.
        if (meFirstLike != null) {
            extras.put("like_first", meFirstLike ? "user" : "tp");
        }
        extras.put("filter_result", String.valueOf(card.isFilter()));
        extras.put("source", swipeSource);
        DwhAnalyticUtil.getInstance().logEventWithMap("SWIPE_SELECT", extras);
        AnalyticsUtil.getInstance().logEventWithMap("SWIPE_SELECT", extras);
        failLoadTime = 0;
        successLoadTime = 0;
    }


    /**
     * Logs SWIPE_SHOW when the adapter reports a new current card. It uses the same card, network
     * and price fields as trackSwipeSelect but no action or timing, and it calls
     * presenter.getCardLoadCount() directly, so initPresenter must already have run.
     */
    private void trackSwipeShow(CardData card) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("swipe_with_uid", String.valueOf(card.getId()));
        extras.put("swipe_with_country", String.valueOf(card.getNation()));
        extras.put("card_times", String.valueOf(presenter.getCardLoadCount()));
        extras.put("momento_condition", TextUtils.isEmpty(card.getFilePath()) ? "loading" : "finish");
        extras.put("network", NetworkUtil.isWifiConnected() ? "wifi" : "celluar");
        boolean presentTalent = card.isFg();
        extras.put("preset_talent", String.valueOf(presentTalent));
        long duration = card.getDuration();
        if (presentTalent && duration > 0) {
            extras.put("momento_time", String.valueOf(duration / 1000));
        }
        boolean freeCall = card.isFirstFreeCall();
        extras.put("price", String.valueOf(freeCall ? 0 : card.getPrivate_call_fee()));
        if (freeCall) {
            extras.put("times", presenter != null && presenter.isSecondFreeCall() ? "2" : "1");
        }
        extras.put("with_dwh_app_id", String.valueOf(card.getManageAppId()));
        extras.put("with_app_name", card.getApp_name());
        extras.put("level_real", card.getPcGirlTaskLevel());
        extras.put("with_agency_type", card.getPcGirlAgencyTypeToString());
        StatisticUtils.create("SWIPE_SHOW").addParams(extras).track();
    }


    /**
     * True while CardDialogHelper reports that some dialog is showing; onVideoReady then queues
     * the preview instead of playing it.
     */
    private boolean needsCardDialog() {
        return !CardDialogHelper.getInstance().isNoDialogShowing();
    }


    /**
     * Sends the like through the presenter unless DoubleClickUtil reports a rapid repeat, in which
     * case the like is dropped.
     */
    private void sendSwipeLike(CardData card, int tpId, String avatar, String name, int price) {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        presenter.likeCard(card, tpId, avatar, name, price);
    }

    private void onCardsLoadStart() {
    }

    /**
     * Asks the presenter for the first cards; it does nothing if initPresenter has not run.
     */
    private void loadInitialCards() {
        if (presenter != null) {
            presenter.init();
        }
    }

    /**
     * Builds the fields shared by swipe events. direction 4 maps to action "like", 1 maps to
     * "pass", and any other value maps to "auto_pass"; removeSwipedCard passes -1.
     */
    private HashMap<String, String> buildSwipeEventParams(int direction, CardData card) {
        HashMap<String, String> params = new HashMap<>();
        params.put("swipe_with_uid", String.valueOf(card.getId()));
        String with = String.valueOf(card.getNation());
        params.put("swipe_with_country", with);
        // Calls the presenter without a null check, so both analytics methods need initPresenter
        // to have run.
        params.put("card_times", String.valueOf(presenter.getCardLoadCount()));
        params.put("momento_condition", TextUtils.isEmpty(card.getFilePath()) ? "loading" : "finish");
        params.put("network", NetworkUtil.isWifiConnected() ? "wifi" : "celluar");
        if (direction == 4) {
            params.put("action", "like");
        } else if (direction == 1) {
            params.put("action", "pass");
        } else {
            params.put("action", "auto_pass");
        }
        params.put("with_dwh_app_id", String.valueOf(card.getManageAppId()));
        params.put("with_app_name", card.getApp_name());
        params.put("level_real", card.getPcGirlTaskLevel());
        params.put("with_agency_type", card.getPcGirlAgencyTypeToString());
        return params;
    }

    /**
     * Creates the swipe listener used by both the touch callback and the scripted animations, and
     * wires the progress bar and the three header clicks. It must run before initCardStack, which
     * hands swipeListener to the touch callback.
     */
    private void initListeners() {
        this.swipeListener = new OnSwipeListener<CardData>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction, boolean isCurrentCard) {
                MyViewHolder holder = (MyViewHolder) viewHolder;
                // Forwards direction and ratio to the card's overlay; a swipe on a card that is
                // not current clears the auto-pass counter.
                holder.updateSwipeState(direction, ratio);
                if (!isCurrentCard) {
                    removedCardCount = 0;
                }
            }

            @Override
            public void onSwipedClear() {
                hideActionButtons();
                if (!presenter.isCardRequesting()) {
                    presenter.reloadCards(false);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, CardData card, int direction) {
                MyViewHolder holder = (MyViewHolder) viewHolder;
                // Stops the swiped card and resets the progress bar before logging; a swipe in
                // direction 4 also sends a like, using the mini icon or an empty string when that
                // icon is null.
                holder.onSwipeFinished();
                binding.bothLineProgress.reset();
                trackSwipeSelect(direction, card, null);


                if (direction == 4) {
                    String avatar = card.getIcon_mini() != null ? card.getIcon_mini() : "";
                    sendSwipeLike(card, card.getId(), avatar, card.getFirst_name(), card.getPrivate_call_fee());
                }

                // Prefetch step: at exactly two remaining cards, more are appended with
                // reloadCards(true) so the stack does not run out.
                if (cardAdapter.getItemCount() == remainingCardThreshold) {
                    presenter.reloadCards(true);
                }
            }
        };
        binding.bothLineProgress.setOnBothLineProgressFinishListener(this);
        this.binding.callRecordTextView.setOnClickListener(view -> onDismissTipClick(view));
        this.binding.iconImageView.setOnClickListener(view -> onReportClick(view));
        this.binding.myInfoContainer.setOnClickListener(view -> onFilterClick(view));
    }

    /**
     * Creates the presenter bound to this view and the main activity, then the dialog helper,
     * which needs the presenter. onViewCreated calls this after the card stack exists and before
     * loadInitialCards.
     */
    private void initPresenter() {
        this.presenter = new DiscoverSwipePresent();
        this.presenter.attachView(this, this.getMainActivity());
        this.presenter.onCreate();
        this.swipeDialogHelper = new SwipeDialogHelper(presenter, this);
    }

    /**
     * Builds the adapter and its player callbacks, then the touch helper and the card layout
     * manager. Item animations are turned off, and the touch helper is attached only after the
     * layout manager is set on the RecyclerView.
     */
    private void initCardStack() {


        binding.recyclerView.setItemAnimator(null);
        this.cardAdapter = new CardAdapter(getActivity(), this);
        this.cardAdapter.setPlayerListener(new PlayerListener() {

            @Override
            public void onMatched(CardData cardData) {
                // Hides the tips banner before reporting the like; the reply decides whether the
                // call starts right away.
                updateCertifiedTips(false);
                // An immediate call follows only when like reports 1 and the other side already
                // liked this card. meFirstLike false is logged as "tp".
                LikeUserHelper.getInstance().like(cardData.getId(), new ICallback<Integer>() {
                    @Override
                    public void onResult(Integer integer) {
                        if (integer != null && integer.intValue() == 1 && cardData.isPcLikeMe()) {
                            trackSwipeSelect(4, cardData, false);
                            jumpToVideoCall(cardData, "tp");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
            }

            @Override
            public void onMatchShown(CardData data) {
                // Waits 800 ms before opening the call through playDelayedVideo, which checks
                // visibility again. tipHandler is null after onDestroy, so nothing is posted then.
                if (tipHandler != null) {
                    tipHandler.postDelayed(() -> playDelayedVideo(data), 800);
                }
            }

            @Override
            public void onVideoReady(CardData cardData, CustomPlayerView playerView, String filePath) {
                // Marks the load as successful. While a card dialog is showing, the preview is
                // queued with CardDialogHelper; otherwise any queued task is cleared, the success
                // time is stamped, and playback starts now or, if the auto-pass notice is open,
                // when its confirm button is pressed.
                lastLoadSucceeded = true;
                if (needsCardDialog()) {
                    pendingCardDialogAction = () -> playPreview(cardData, playerView, filePath);
                    CardDialogHelper.getInstance().setPendingTask(pendingCardDialogAction);
                } else {
                    CardDialogHelper.getInstance().clearPendingTask();
                    pendingCardDialogAction = null;
                    successLoadTime = System.currentTimeMillis();
                    if (confirmDialog != null && confirmDialog.isShowing()) {
                        confirmDialog.setListener(new NewStyleBaseConfirmDialog.ListenerAdapter() {
                            @Override
                            public boolean onConfirm() {
                                playPreviewVideo(cardData, playerView, filePath);
                                return true;
                            }
                        });
                    } else {
                        playPreviewVideo(cardData, playerView, filePath);
                    }
                }
            }

            // Logs the like with meFirstLike true and opens the call marked "user", but only if
            // the page is still visible and resumed after the 800 ms delay.
            private void playDelayedVideo(CardData cardData) {
                if (isPageVisible && isViewResumed()) {
                    trackSwipeSelect(4, cardData, true);
                    jumpToVideoCall(cardData, "user");
                }
            }

            private void playPreview(CardData cardData, CustomPlayerView playerView, String filePath) {
                playPreviewVideo(cardData, playerView, filePath);
            }

            @Override
            public void onPlayerFocusChanged(CustomPlayerView playerView, boolean playing) {

                logger.debug("onPlayerFocusChanged " + playing);
                if (!isPageVisible) {
                    return;
                }

                if (playing) {

                    if (playerView.isPausedState()) {
                        playerView.startPlayback();
                    }
                    binding.bothLineProgress.resume();
                } else {
                    binding.bothLineProgress.cancelAnimation();
                    playerView.pausePlayback();
                }
            }

            @Override
            public void onDownloadError(MyViewHolder viewHolder) {
                logger.debug("onDownloadFailed -- " + viewHolder.getLayoutPosition());
                lastLoadSucceeded = false;
                failLoadTime = System.currentTimeMillis();
            }

            @Override
            public boolean canPlayVideo() {
                return isPageVisible && isViewResumed();
            }

            @Override
            public void onCurrentCardChanged(CardData card) {
                trackSwipeShow(card);
            }
        });

        binding.recyclerView.setAdapter(this.cardAdapter);
        this.touchHelperCallback = new CardItemTouchHelperCallback(this.cardAdapter);
        this.touchHelperCallback.setOnSwipeListener(this.swipeListener);
        // The touch helper is shared with the layout manager and attached last, after the adapter
        // and layout manager are in place.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(this.touchHelperCallback);
        this.cardLayoutManager = new CardLayoutManager(binding.recyclerView, itemTouchHelper);
        binding.recyclerView.setLayoutManager(this.cardLayoutManager);
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
    }


    /**
     * The dialog-showing callbacks return early unless the main activity exists and reports that
     * it is ready.
     */
    private boolean isParentReady() {
        return getMainActivity() != null && getMainActivity().isReady();
    }


    /**
     * Moves the card left by its measured width times the negated animated fraction; at fraction
     * 0.25 on a 1 000 px card, the translation is -250. The overlay gets direction 4 for any
     * non-zero ratio and direction 1 at exactly 0.
     */
    private void updateSwipeAnimation(View recyclerView, MyViewHolder holder, ValueAnimator animation) {
        float ratio = -animation.getAnimatedFraction();
        recyclerView.setTranslationX(recyclerView.getMeasuredWidth() * ratio);


        if (swipeListener != null) {

            if (ratio != 0) {
                swipeListener.onSwiping(holder, ratio, 4, true);
            } else {
                swipeListener.onSwiping(holder, ratio, 1, true);
            }

        }
    }

    /**
     * Each click handler wraps its action in the instrumentation enter and exit calls.
     */
    private void onDismissTipClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismissSwipeHint();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onReportClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        showReportDialog();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onFilterClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        showFilterDialog();
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Observer for coupon ticket changes, registered in onCreate. It redraws every card, but only
     * when isInLayout() reports true and the adapter exists.
     */
    private void refreshOnCouponChange(CallCouponTicket callCouponTicket) {
        if (isInLayout() && cardAdapter != null) {
            cardAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Makes a there-and-back nudge to the left. A fraction f gives -f for f ≤ 0.5 and f - 1 above
     * that, and the translation is half of that times the width. So 0.3 gives -0.15 × width, the
     * peak at 0.5 is a quarter width, and 0.8 gives -0.1 × width. Non-zero values report direction
     * 4.
     */
    private void updateSwipeHintLeft(View itemView, MyViewHolder holder, ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();

        float fraction1 = animation.getAnimatedFraction();
        if (fraction > 0.5f) {
            fraction1 = fraction1 - 1;
        } else {
            fraction1 = -fraction1;
        }

        itemView.setTranslationX(itemView.getMeasuredWidth() * fraction1 / 2);

        if (swipeListener != null) {

            if (fraction1 != 0) {
                swipeListener.onSwiping(holder, fraction1, 4, true);
            } else {
                swipeListener.onSwiping(holder, fraction1, 1, true);
            }
        }
    }


    /**
     * Mirror of the left nudge: f for f ≤ 0.5 and 1 - f above that, peaking at a quarter width to
     * the right. getAnimatedFraction still runs 0 to 1 even though playResetAnimation's animator
     * goes from 1 to 0; non-zero values report direction 8.
     */
    private void updateSwipeHintRight(View itemView, MyViewHolder holder, ValueAnimator animation) {
        float fraction1 = animation.getAnimatedFraction();
        if (animation.getAnimatedFraction() > 0.5f) {
            fraction1 = 1 - animation.getAnimatedFraction();
        } else {
            fraction1 = animation.getAnimatedFraction();
        }

        itemView.setTranslationX(itemView.getMeasuredWidth() * fraction1 / 2);

        if (swipeListener != null) {

            if (fraction1 != 0) {
                swipeListener.onSwiping(holder, fraction1, 8, true);
            } else {
                swipeListener.onSwiping(holder, fraction1, 1, true);
            }
        }
    }


    /**
     * When the player reports state 3, the progress bar restarts from the player's current
     * position with length min(duration, 10 s). The measured duration is also saved on the card
     * for analytics, and a zero duration leaves the bar reset and not started.
     */
    private void onPlayerStateChanged(CardData cardData, IPlayer player, int playerState) {
        if (playerState == 3) {
            long duration = player.getDuration();
            long currPos = player.getTimeStamp();
            binding.bothLineProgress.reset();

            if (duration == 0) {
                return;
            }

            if (cardData != null) {
                cardData.setDuration(duration);
            }
            binding.bothLineProgress.start(currPos, Math.min(duration, maxPlayDurationSeconds * 1000));
        }
    }


    /**
     * Removes a card without a user swipe, after the progress bar finishes or after a report. The
     * holder is released and its touch listener cleared first; removal, notifications and logging
     * happen only while the holder still has an adapter position inside the list, so a holder that
     * is already gone is not removed twice.
     */
    private void removeSwipedCard(MyViewHolder holder) {

        logger.debug("removeCurrentCard   " + removedCardCount);


        holder.release();

        holder.itemView.setOnTouchListener(null);
        if (cardAdapter.getItemCount() > holder.getLayoutPosition() && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {

            binding.bothLineProgress.reset();

            int position = holder.getAdapterPosition();
            CardData cardData = (CardData) cardAdapter.removeCard(position);
            cardAdapter.notifyItemRemoved(position);
            // Position 0 is re-bound after the removal; showReportDialog treats the card at
            // position 0 as the current one.
            cardAdapter.notifyItemChanged(0);

            removedCardCount++;
            // After five automatic removals while the page is visible and attached, a
            // non-cancelable notice appears, the counter resets and the notice event is logged. If
            // the dialog is already up, the counter keeps growing until the dialog closes.
            if (removedCardCount >= autoPassNoticeThreshold && isPageVisible && isAdded()) {

                if (confirmDialog == null || !confirmDialog.isShowing()) {
                    confirmDialog = new NewStyleSingleConfirmDialog();
                    confirmDialog.setTextResIds(2132019183, 2132019182, 2132019059);

                    confirmDialog.setCancelable(false);
                    confirmDialog.showDialog(getChildFragmentManager());
                    removedCardCount = 0;
                    DwhAnalyticUtil.getInstance().logEvent("SWIPE_AUTO_PASS_NOTICE");
                    AnalyticsUtil.getInstance().logEventName("SWIPE_AUTO_PASS_NOTICE");
                }
            }

            // Logged with direction -1, which buildSwipeEventParams maps to "auto_pass".
            trackSwipeSelect(-1, cardData, null);
        }

        // These checks run even when the guard above skipped the removal: two cards left triggers
        // a prefetch, and none triggers a full reload.
        if (cardAdapter.getItemCount() == remainingCardThreshold) {
            presenter.reloadCards(true);
        } else if (cardAdapter.getItemCount() == 0) {
            hideActionButtons();
            presenter.reloadCards(false);
        }
    }


    /**
     * First half of the one-time swipe tutorial. It shows the overlay group and nudges the current
     * card left, and playResetAnimation takes over when it ends.
     */
    private void playIntroAnimation() {

        if (binding == null || cardAdapter == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        // A repeat count of 1 runs the 1 s nudge twice, so this half lasts 2 s.
        animator.setRepeatCount(1);

        View itemView = binding.recyclerView.getChildAt(cardAdapter.getItemCount() <= 1 ? 0 : 1);
        if (itemView == null) {
            return;
        }

        MyViewHolder holder = (MyViewHolder) binding.recyclerView.getChildViewHolder(itemView);
        if (holder == null) {
            return;
        }
        animator.addUpdateListener(animation -> updateSwipeHintLeft(itemView, holder, animation));

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                binding.topViewGroup.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                playResetAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }


    /**
     * Second half of the tutorial. After a 500 ms delay it nudges the card right twice, then
     * resets the overlay and translation, hides the overlay group, sets looping and shows the
     * certified tips. The card view is looked up again rather than reused from playIntroAnimation.
     */
    private void playResetAnimation() {
        if (binding == null || cardAdapter == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(1000);
        animator.setRepeatCount(1);

        View itemView = binding.recyclerView.getChildAt(cardAdapter.getItemCount() <= 1 ? 0 : 1);
        MyViewHolder holder = (MyViewHolder) binding.recyclerView.getChildViewHolder(itemView);
        animator.addUpdateListener(animation -> updateSwipeHintRight(itemView, holder, animation));

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (swipeListener != null) {
                    swipeListener.onSwiping(holder, 0f, 1, true);
                }
                itemView.setTranslationX(0f);

                binding.topViewGroup.setVisibility(View.GONE);

                if (cardAdapter != null) {
                    cardAdapter.setLoopEnabled(isLoopEnabled());
                }
                updateCertifiedTips(true);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setStartDelay(500);
        animator.start();

    }

    /**
     * Shows or hides the filter container banner. Showing happens only while the stored
     * CARD_CERTIFIED_GIRL_TIPS flag is true, which is its default, and the flag is written false
     * as soon as the banner appears, so later calls with true only hide it. A shown banner hides
     * itself after 3 s.
     */
    private void updateCertifiedTips(boolean enable) {
        if (presenter == null) {
            return;
        }

        enable = enable && SharedPrefUtils.getInstance().getBooleanWithDefault("CARD_CERTIFIED_GIRL_TIPS", true);

        if (binding != null && tipHandler != null) {

            binding.filterContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
            tipHandler.removeCallbacks(tipHideRunnable);
            if (enable) {
                tipHandler.postDelayed(tipHideRunnable, 3000);
                SharedPrefUtils.getInstance().putBoolean("CARD_CERTIFIED_GIRL_TIPS", false);
            }
        }
    }


    /**
     * Refreshes the private call dialog held by the helper, if the helper exists yet.
     */
    @Override
    public void showPermissionRequired() {
        if (swipeDialogHelper != null) {
            swipeDialogHelper.getPrivateCallDialog().refresh();
        }
    }

    @Override
    public void onProgressFinish() {
        try {
            if (cardAdapter == null || cardAdapter.getItemCount() == 0) {
                return;
            }
            View itemView = binding.recyclerView.getChildAt(cardAdapter.getItemCount() <= 1 ? 0 : 1);
            animateCardSwipe((MyViewHolder) binding.recyclerView.getChildViewHolder(itemView), itemView);
        } catch (Exception e) {
        }
    }

    @Override
    public void hideLoading() {
        ActivityUtil.openAppSettings(getMainActivity());
    }

    /**
     * Asks the presenter to refresh; it needs initPresenter to have run.
     */
    public void refreshCards() {
        presenter.refreshCards();
    }

    @Override
    public void showAgreementUpdate(AppConfigInformation agreementUpdate) {
        if (!isParentReady()) {
            return;
        }

        AgreementUpdateDialog dialog = swipeDialogHelper.getAgreementDialog();
        dialog.setConfigInfo(agreementUpdate);
        dialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void setNetworkError(boolean flag) {
        if (cardAdapter != null && cardAdapter.getItemCount() > 0) {
            return;
        }

        binding.callRecordTextView.setVisibility(View.VISIBLE);
        binding.selectGenderTextView.setVisibility(View.VISIBLE);
        binding.cardView.setVisibility(View.VISIBLE);
        binding.iconImageView.setVisibility(View.GONE);

        if (binding.guideAnimationView.getVisibility() != View.VISIBLE) {
            binding.guideAnimationView.setVisibility(View.VISIBLE);
            binding.guideAnimationView.playAnimation();
        }

        if (flag) {
            binding.selectGenderTextView.setText(ResourceUtil.getString(2132017591));
        } else {
            binding.selectGenderTextView.setText(ResourceUtil.getString(2132017590));
        }
        binding.contentContainer.setVisibility(View.GONE);
    }

    @Override
    public void showVersionUpdate(AppVersionInformation.VersionUpdate version, boolean isForce) {
        if (!isParentReady()) {
            return;
        }

        BaseUpdateDialog dialog = swipeDialogHelper.getUpdateDialog();
        dialog.bindVersionUpdate(version, isForce);
        dialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void showFilterTip() {
        logger.debug("onOpenCameraSuccess =====");
    }

    @Override
    public void showLaunchNotice(AppNoticeInformation noticeInformation) {
        logger.debug("onNoticeInfoChanged");

        if (!isParentReady()) {
            return;
        }

        BaseUpdateDialog dialog = swipeDialogHelper.getUpdateDialog();
        if (!dialog.isAdded()) {
            AppNotificationDialog appNotificationDialog = swipeDialogHelper.getNotificationDialog();
            appNotificationDialog.setNoticeInformation(noticeInformation);
            appNotificationDialog.showDialog(getChildFragmentManager());
        }
    }

    @Override
    public void showLoggedOtherDeviceIfNeeded() {
        if (!isParentReady()) {
            return;
        }

        super.showLoggedOtherDeviceIfNeeded();
        getMainActivity().setPermissionListener(permissionListener);
        logger.debug("onViewDidAppear");

        if (isFirstShow) {

            presenter.loadStartupData();
        }
        isFirstShow = false;


        // Read before setPageVisible(true) below changes the flag.
        if (!isPageVisible) {
            presenter.onPageShown();
        }

        setPageVisible(true);
        trackSwipeTabEnter();
        SharedPrefUtils.getInstance().putLong("LAST_SHOW_SWIPE_RED_DOT_TIME", TimeUtil.getCurrentTimeMillis());
    }

    @Override
    public void showCardList(List<CardData> list, boolean takeAll, boolean clearFirst) {
        onCardsLoadStart();

        if (list == null || (list.size() == 0 && !takeAll)) {
            setNetworkError(true);
            return;
        }

        if (clearFirst) {
            cardAdapter.setCards(list);

            if (binding != null) {
                binding.bothLineProgress.reset();
            }
        } else {
            cardAdapter.addData(list);
        }

        if (!tryPlayIntroAnimation()) {
            cardAdapter.setLoopEnabled(isLoopEnabled());
        }

        showCardStack();
    }

    @Override
    public void onUserHidden() {
        super.onUserHidden();
        setPageVisible(false);
        swipeSource = "swipe_tab";
        getMainActivity().setPermissionListener(null);
    }


    @Override
    public void showLikeAction(int direction, Boolean meFirstLike, CardData card,
                                  String avatar, String name, int price) {
        if (getActivity() == null) {
            return;
        }
        if (presenter == null) {
            return;
        }

        jumpToVideoCall(card, "");
    }

    @Override
    public List<CardData> getCardList() {
        if (cardAdapter == null) {
            return null;
        }
        return cardAdapter.getCards();
    }

    @Override
    public void showCurrentUser(OldUser user) {
        if (getContext() == null) {
            return;
        }
        RequestOptions default_options = new RequestOptions()
                .centerCrop().placeholder(AbstractUser.getDefaultAvatar()).dontAnimate();
        Glide.with(getContext()).load(user.getMiniAvatar())
                .apply(default_options)
                .into(binding.avatarImageView);
    }


    @Override
    public void showMainContent() {
        if (swipeDialogHelper != null) {
            swipeDialogHelper.getPrivateCallDialog().dismiss();
        }
    }


    /**
     * Opens the filter dialog unless the tap is a rapid repeat. It then hides topViewBg and stores
     * IS_SHOW_SWIPE_FILTER_DOT as true, which makes setFilterClosed keep that view hidden.
     */
    public void showFilterDialog() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        swipeDialogHelper.getFilterDialog().showDialog(getChildFragmentManager());
        binding.topViewBg.setVisibility(View.GONE);
        SharedPrefUtils.getInstance().putBoolean("IS_SHOW_SWIPE_FILTER_DOT", true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallCouponHelper.getInstance().getTicketLiveData().observe(this, this::refreshOnCouponChange);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            NBSFragmentSession.fragmentOnCreateViewBegin(this, container);

            binding = FragmentDiscoverVideoCallBinding.bind(inflater.inflate(R.layout.fragment_discover_video_call, container, false));
            noNetworkTipBinding = ViewCardNoNetworkTipBinding.bind(binding.noNetworkTipView.getRoot());
            permissionListener = new SwipePermissionListener(this);
            RelativeLayout view = binding.getRoot();
            NBSFragmentSession.fragmentOnCreateViewEnd(this);
            return view;

    }

    @Override
    public void onDestroy() {
        if (tipHandler != null) {
            tipHandler.removeCallbacksAndMessages(null);
            tipHandler = null;
        }
        super.onDestroy();
        this.presenter.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (this.cameraView != null) {
            this.cameraView.onPause();
        }
        logger.debug("onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
            NBSFragmentSession.fragmentResumeBegin(this);
            super.onResume();
            logger.debug("onResume");

            resumeCameraIfNeeded();
            this.isLikeInProgress = false;
            NBSFragmentSession.fragmentResumeEnd(this);

    }

    @Override
    public void onStart() {
            NBSFragmentSession.fragmentStartBegin(this);
            super.onStart();

            if (this.getMainActivity().isPermissionGranted()) {
                this.refreshCards();
            } else if (PermissionUtil.hasCameraPermission()) {
                this.presenter.refreshCards();
            }

            if (this.needsRefreshOnStart) {
                this.presenter.reloadCards(false);
                NBSFragmentSession.fragmentStartEnd(this);
                return;
            }
            NBSFragmentSession.fragmentStartEnd(this);


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListeners();
        initCardStack();
        initPresenter();
        loadInitialCards();

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.cardLayout.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight();
        binding.cardLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) binding.iconImageView.getLayoutParams();
        lp1.topMargin = DensityUtil.dpToPx(16.0F) + getStatusBarHeight();
        binding.iconImageView.setLayoutParams(lp1);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) binding.myInfoContainer.getLayoutParams();
        lp2.topMargin = DensityUtil.dpToPx(16.0F) + getStatusBarHeight();
        binding.myInfoContainer.setLayoutParams(lp2);
    }

    @Override
    public void showToast(String msg) {
        if (getMainActivity() == null) {
            return;
        }
        getMainActivity().showToast(msg);
    }

    @Override
    public void showPermissionDenied() {
        this.getMainActivity().showPermissionDeniedDialog();
    }

    /**
     * Removes the current card as an automatic pass, for example after a report; any exception
     * from the lookup is swallowed.
     */
    public void removeCurrentCard() {
        try {
            View cardView = this.binding.recyclerView.getChildAt(this.cardAdapter.getItemCount() <= 1 ? 0 : 1);
            removeSwipedCard((MyViewHolder) this.binding.recyclerView.getChildViewHolder(cardView));
        } catch (Exception e) {

        }
    }

    /**
     * Without camera permission, it shows duplicateGoldStealIcon and leaves the container
     * unchanged. Otherwise it creates the camera view once, with an outline from a dimension
     * resource and clipping to that outline, resumes it and places it in the content container.
     */
    public void startCamera() {
        logger.debug("camera start:{}", cameraView == null);
        if (!PermissionUtil.hasCameraPermission()) {
            binding.duplicateGoldStealIcon.setVisibility(View.VISIBLE);
            return;
        }


        if (this.cameraView == null) {
            this.cameraView = new CameraView(getMainActivity());
            this.cameraView.setSource("DiscoverSwipFragment");
            this.cameraView.setOutlineProvider(new TextureVideoViewOutlineProvider(getResources().getDimension(2131165337)));
            this.cameraView.setClipToOutline(true);
        }
        this.cameraView.onResume();
        setCardContainerView(cameraView);
    }


    /**
     * Pauses the camera but keeps the view; setPageVisible(true) drops the reference so the next
     * start builds a fresh one.
     */
    public void stopCamera() {
        logger.debug("camera stop:{}", cameraView == null);
        if (this.cameraView != null) {
            this.cameraView.onPause();
        }
    }

    /**
     * Schedules the one-time intro after 200 ms when the stored flag is true and the page is
     * visible. The flag is cleared only when the animation actually starts, so a hide during the
     * delay leaves it for next time. Tips are shown now only if no intro is coming, and the return
     * value says whether one was scheduled.
     */
    protected boolean tryPlayIntroAnimation() {
        boolean playFirstAnimOrNot = SharedPrefUtils.getInstance().getBooleanWithDefault("CARD_INTROTUCE_FIRST", true) && isPageVisible;
        if (playFirstAnimOrNot) {
            MainHandlerUtil.postDelayed(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (isPageVisible) {
                        logger.debug("playFirstAnimOrNot = {}", playFirstAnimOrNot);
                        DiscoverSwipFragment.this.playIntroAnimation();
                        SharedPrefUtils.getInstance().putBoolean("CARD_INTROTUCE_FIRST", false);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 200);
        }

        updateCertifiedTips(!playFirstAnimOrNot);
        return playFirstAnimOrNot;
    }


    /**
     * Hides the hint text and requests a full card reload; it does nothing before the presenter
     * exists.
     */
    public void dismissSwipeHint() {
        if (presenter != null) {
            binding.callRecordTextView.setVisibility(View.GONE);
            presenter.reloadCards(false);
        }
    }

    /**
     * Reports the card at adapter position 0 with the block option enabled; when the result says
     * the report was manually added, that card is removed through removeCurrentCard.
     */
    public void showReportDialog() {
        if (cardAdapter == null || cardAdapter.getItemCount() == 0) {
            return;
        }

        CommonReportDialog dialog = new CommonReportDialog();
        dialog.setShowBlockOption(true);
        dialog.setType(Type.talent_swipe);
        dialog.setTargetUid(cardAdapter.getCard(0).getId());
        dialog.setTargetUser(cardAdapter.getCard(0).convertNearbyUser());
        dialog.setListener(new BaseReportDialog.SimpleListener() {
            @Override
            public void onReportResult(Item item, boolean isManuallyAdded) {
                if (isManuallyAdded) {
                    removeCurrentCard();
                }
            }
        });
        dialog.showDialog(getChildFragmentManager());
    }


    @Override
    public void requestPermission() {
        if (swipeDialogHelper != null) {
            swipeDialogHelper.getPrivateCallDialog().showDialog(getChildFragmentManager());
        }
    }


    /**
     * Overrides the analytics source until the next onUserHidden; trackSwipeTabEnter leaves a
     * "swipe_guide" value unchanged.
     */
    public void setSwipeSource(String swipeSource) {
        this.swipeSource = swipeSource;
    }

    @Override
    public void setFilterClosed(boolean filterClosed) {
        if (filterClosed) {
            return;
        }

        binding.myInfoContainer.setVisibility(View.VISIBLE);
        boolean show = SharedPrefUtils.getInstance().getBoolean("IS_SHOW_SWIPE_FILTER_DOT");
        binding.topViewBg.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onNetworkStateChanged(int state) {
        if (state < 0) {
            noNetworkTipBinding.content.setVisibility(View.VISIBLE);
        } else {
            noNetworkTipBinding.content.setVisibility(View.GONE);
        }
    }
}
