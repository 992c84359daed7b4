/*
 * Base screen that wraps a subclass's layout in a shared frame holding a stack of timed top-bar
 * notices, a capped bottom-bar notice area, lazily inflated call views, a debug log button and a
 * content area whose visibility follows network state. Top-bar views go through addTopBarView,
 * which attaches them, animates them in and schedules a removal Runnable on the main Handler; that
 * Runnable is stored as the view's tag so dismissTypedView and re-adding can cancel or run it
 * early. Views registered with a numeric type are also kept in typedViews until their timer fires.
 * EventBus events, sticky ones included, are received from onStart until onDestroy and mostly turn
 * into top-bar notices. onResume and onPause attach and detach this screen from the in-app
 * notification, reward-ad and backpack helpers.
 */
package com.quasaza.chacha.app.mvp.common;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AccountConfig;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.MessageJumpParameter;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.TeamMsgJumpInfo;
import com.quasaza.chacha.app.data.UserPicture;
import com.quasaza.chacha.app.data.parameter.EventTemplateParameter;
import com.quasaza.chacha.app.event.HasFaceAvatarMessageEvent;
import com.quasaza.chacha.app.event.MatchLimitAdRewardEvent;
import com.quasaza.chacha.app.event.NetworkStateChangeMessageEvent;
import com.quasaza.chacha.app.event.PictureRemovedMessageEvent;
import com.quasaza.chacha.app.event.ShowTopBarEvent;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageEvent;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageStickyEvent;
import com.quasaza.chacha.app.event.TopBarCommandEvent;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.EventRewardHelper;
import com.quasaza.chacha.app.helper.InAppNotificationHelper;
import com.quasaza.chacha.app.helper.MatchStageHelper;
import com.quasaza.chacha.app.helper.RewardAdHelper;
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper;
import com.quasaza.chacha.app.modules.backpack.data.BaseTicket;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.SendGiftFailEvent;
import com.quasaza.chacha.app.mvp.discover.view.BehalfAnchorPcView;
import com.quasaza.chacha.app.mvp.discover.view.PcgVideoCallReceiveView;
import com.quasaza.chacha.app.mvp.discover.view.VideoCallReceiveView;
import com.quasaza.chacha.app.mvp.log.LogActivity;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.videoanswer.VideoAnswerActivity;
import com.quasaza.chacha.app.mvp.videocall.VideoCallActivity;
import com.quasaza.chacha.app.mvp.vipstore.CommonTopBarEvent;
import com.quasaza.chacha.app.mvp.webview.WebLauncher;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.NetworkUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.ViewUtils;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public abstract class BaseTwoPInviteActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Used only for debug traces of event handling and popup clicks.
     */
    private static final Logger logger3 = LoggerFactory.getLogger(BaseTwoPInviteActivity.class);
    /**
     * Shown only in debug builds (see onCreate); tapping it opens the log screen through onClick.
     */
    public ImageView logButton;
    /**
     * Main-thread handler created in onCreate; every auto-dismiss timer is posted here, so none of
     * the show methods can be used before onCreate has run.
     */
    private Handler handler;
    /**
     * Swipe state for bottom-bar notices; the two fields are shared by all bottom-bar views, so
     * only one gesture is tracked at a time.
     */
    private boolean swipedAway;
    private float touchStartX;

    public interface TopbarClickListener{
        void onClick();
    }

    public interface BottomBarLisenter{
        void onClick();
        void onClose();
    }

    private interface Listener {}
    private LinearLayout contentLayout;
    private LinearLayout topBarContainer;
    /**
     * Set true in onSaveInstanceState and cleared in onResume, so between those two calls it tells
     * subclasses that the instance state has already been saved.
     */
    protected boolean stateSaved;
    /**
     * Maps a positive view type to its registered top-bar view; an entry is dropped when that
     * view's removal Runnable runs.
     */
    private SparseArray<View> typedViews = new SparseArray<>();
    /**
     * These three call views are inflated from their stubs on first access and cached, because a
     * ViewStub can only be inflated once.
     */
    private BehalfAnchorPcView behalfAnchorPcView;
    private PcgVideoCallReceiveView pcgVideoCallReceiveView;
    private VideoCallReceiveView videoCallReceiveView;
    /**
     * Shared Glide options for every avatar and thumbnail here: center-cropped, with no transition
     * animation.
     */
    private RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate();
    private LinearLayout bottomBarContainer;
    /**
     * The removed-picture notice is inflated once and reused, so a second removal event re-adds
     * the same view instead of stacking a new one.
     */
    private View pictureView;
    private ImageView pictureImage;
    private TextView pictureCountText;

    /**
     * Time at onStart, used by onStop to report how long the page was visible.
     */
    private long startTime;
    private String statisticsSource;
    /**
     * Records every type passed to dismissTypedView; entries are only ever added.
     */
    private Set<Integer> dismissedTypes = new HashSet<>();

    /**
     * Replaces the container's default disappearing animator with null so removed bottom views
     * vanish at once, while appearing and layout-change animations keep their defaults.
     */
    private void setupLayoutTransition() {
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, null);
        bottomBarContainer.setLayoutTransition(layoutTransition);
    }

    /**
     * Created once in onResume and reused, so the same instance can be removed again in onPause.
     */
    private Observer<? super List<BaseTicket>> backpackPopObserver;
    /**
     * Shows the new-ticket popup only when the list is non-empty, the canShowBackpackPop hook
     * allows it and the match stage is pre-match; any other stage drops the update without showing
     * anything.
     */
    private void onBackpackPopChanged(@Nullable List<BaseTicket> newPop) {
        logger3.debug("mNewBcakpackPopObserver change @ {}", getClass().getSimpleName());

        if (newPop == null || newPop.isEmpty()) {
            return;
        }
        if (!canShowBackpackPop(null)) {
            return;
        }

        if (MatchStageHelper.getInstance().isPreMatch()) {
            BackpackDataHelper.INSTANCE.showNewTicketPop(this);
        }
    }

    /**
     * Target of the bottom-bar auto-dismiss timer; it runs the same exit animation and onClose
     * callback as a swipe.
     */
    private void autoDismissBottomBar(View view, BottomBarLisenter lisenter) {
        dismissBottomBar(view, lisenter);

    }

    /**
     * Called from onNetworkTypeChanged with the connection state and passes its inverse to the
     * view utility that toggles the content layout.
     */
    private void setContentLayoutVisible(boolean visible) {
        ViewUtils.setViewVisible(contentLayout, !visible);
    }

    /**
     * Maps the jump type to the reported skip value: 2 gives "web" and any other value, such as 0
     * for deep links or 1 for a direct web open, gives "app". Nothing is tracked when the
     * parameter carries no source.
     */
    private void reportMessageClick(MessageJumpParameter parameter, String source, int jumpType) {
        // 采集跳转方式
        String skip = "web";
        if (jumpType != 2) {
            skip = "app";
        }
        if (!TextUtils.isEmpty(parameter.getSource())) {
            StatisticUtils.create("HT_MSG_CLICK")
                    .addParam("source", parameter.getSource())
                    .addParam("from", source)
                    .addParam("skip", skip)
                    .track();
        }
    }

    /**
     * The preference defaults to true, so the popup only runs once something has stored false for
     * this key. It fetches the current user, skips new registrations, builds a full-size popup
     * with avatar and welcome text, registers it as view type 3 for 5000 ms and then stores true
     * so it shows only once.
     */
    public void checkOldUserWelcome() {
        if (!SharedPrefUtils.getInstance().getBoolean("HAS_SHOW_OLD_USER_WELCOME", true)) {
            CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                @Override
                public void onFetched(OldUser oldUser) {
                    // The user fetch returns later, so the screen may already be gone; inflating
                    // and loading images then would touch a dead activity.
                    if (ActivityUtil.isActivityDestroyed(BaseTwoPInviteActivity.this)) {
                        return;
                    }

                    if (oldUser.isNewRegistration()) {
                        return;
                    }

                    View contentView = getLayoutInflater().inflate(R.layout.layout_old_user_welcome_popup, null, false);
                    CircleImageView avatarView = contentView.findViewById(R.id.avatar);
                    Glide.with(BaseTwoPInviteActivity.this)
                            .load(oldUser.getMiniAvatar())
                            .apply(requestOptions)
                            .into(avatarView);
                    TextView titleView = contentView.findViewById(R.id.title);
                    final String title = ResourceUtil.getFormattedString(R.string.common_dialog_welcome_back_message, oldUser.getAvailableName());
                    titleView.setText(title);
                    contentView.findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            logger3.debug("rootView click");
                            if (ActivityUtil.isActivityDestroyed(BaseTwoPInviteActivity.this)) {
                                return;
                            }

                            // Type 3 is the type this popup is registered under below, so a tap
                            // hides it and runs its removal timer early.
                            dismissTypedView(3);
                        }
                    });
                    contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    registerTypedView(contentView, 3, 5000);
                    // Stored only after the popup is registered, so the flag stays false if the
                    // activity was destroyed or the user is new.
                    SharedPrefUtils.getInstance().putBoolean("HAS_SHOW_OLD_USER_WELCOME", true);
                }
            });
        }
    }

    /**
     * Hook consulted by onBackpackPopChanged with a null conversation; this base always allows the
     * popup, and subclasses may override it to block it.
     */
    public boolean canShowBackpackPop(@Nullable CombinedConversationWrapper conversation) {
        return true;
    }

    /**
     * Hooks that always return true here; subclasses may override them to refuse top or bottom
     * bars.
     */
    public boolean allowTopBarShow() {
        return true;
    }

    public boolean allowBottomBarShow() {
        return true;
    }


    /**
     * Counts the children of the top-bar container, and is false while that container has not been
     * set up in onCreate.
     */
    public boolean isBottomBarEmpty() {
        return topBarContainer != null && topBarContainer.getChildCount() == 0;
    }

    /**
     * Maps screen density to a height in pixels that is used only to size the swipe threshold.
     * Example: a 320 dpi screen hits the XHIGH branch and returns 96, so a rightward drag of more
     * than 32 px counts as a swipe; anything above 320 dpi returns 108.
     */
    private int computeTopBarHeight(int densityDpi) {
        if (densityDpi <= DisplayMetrics.DENSITY_LOW) {
            return 36;
        } else if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return 48;
        } else if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            return 72;
        } else if (densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            return 96;
        } else {
            return 108;
        }
    }

    /**
     * Jump templates go through jumpToMessage and reward templates are claimed through the reward
     * helper; a template that is neither type, or a null one, does nothing.
     */
    public void handleEventTemplate(EventTemplateParameter eventTemplateParameter, String source) {
        if (eventTemplateParameter == null) {
            return;
        }

        if (eventTemplateParameter.isJumpType()) {
            jumpToMessage(eventTemplateParameter, source);
        } else if (eventTemplateParameter.isRewardType()) {
            EventRewardHelper.getInstance().claimReward(eventTemplateParameter, this);
        }
    }

    /**
     * Unchecked cast: if the view found is not of the type the caller assigns it to, the
     * ClassCastException appears at the caller, not here.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findViewCompat(int id) {
        return (V) findViewById(id);
    }

    /**
     * Assumes the view's parent is a FrameLayout, since the layout params are cast to
     * FrameLayout.LayoutParams; the top margin is set to the status bar height so content starts
     * below it.
     */
    protected void applyContentTopMargin(View contentLayout) {
        if (contentLayout == null) {
            return;
        }

        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        if (frameLayoutParams != null) {
            frameLayoutParams.topMargin = getStatusBarHeight();
            contentLayout.setLayoutParams(frameLayoutParams);
        }
    }

    /**
     * Lazy getter: the stub is looked up and inflated only while the cached view is null. onCreate
     * calls all three getters, so after creation they just return the cached instance.
     */
    public BehalfAnchorPcView getBehalfAnchorPcView() {
        if (behalfAnchorPcView == null) {
            ViewStub behalfAnchorPcViewStub = findViewById(R.id.pc_behalf_call_request_stub);
            View rootView = behalfAnchorPcViewStub.inflate();
            behalfAnchorPcView = new BehalfAnchorPcView(rootView, getStatusBarHeight());
        }
        return behalfAnchorPcView;
    }

    public PcgVideoCallReceiveView getPcgVideoCallReceiveView() {
        if (pcgVideoCallReceiveView == null) {
            ViewStub callStub = findViewById(R.id.pcg_video_call_receive_stub);
            View rootView = callStub.inflate();
            pcgVideoCallReceiveView = new PcgVideoCallReceiveView(rootView, getStatusBarHeight());
        }

        return  pcgVideoCallReceiveView;
    }

    public VideoCallReceiveView getVideoCallReceiveView() {
        if (videoCallReceiveView == null) {
            ViewStub callStub = findViewById(R.id.video_call_receive_stub);
            View rootView = callStub.inflate();
            videoCallReceiveView = new VideoCallReceiveView(rootView, getStatusBarHeight());
        }

        return  videoCallReceiveView;
    }

    /**
     * Exposes the main-thread handler that also runs the top and bottom bar timers; it is null
     * before onCreate.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Does nothing when the bottom container is missing or GONE. Otherwise it plays the fade-out
     * on the view and, after the animation ends, removes it, clears its tag and calls onClose on
     * the listener if one was given.
     */
    public void dismissBottomBar(final View view, final BottomBarLisenter lisenter) {
        if (bottomBarContainer != null) {
            if (bottomBarContainer.getVisibility() == View.GONE) {
               return;
            }

            final Animation a = AnimationUtils.loadAnimation(CCApplication.getInstance(),
                    R.anim.cc_top_fade_out);
            view.startAnimation(a);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The removal is posted rather than done inside the animation callback, so the
                    // view is detached on a later pass of the main loop instead of while the
                    // animation is still finishing.
                    bottomBarContainer.post(() -> {
                        removeBottomView(view, lisenter);
                    });
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                private void removeBottomView(View view, BottomBarLisenter lisenter) {
                    bottomBarContainer.removeView(view);
                    // Clearing the tag drops the reference to the auto-dismiss Runnable that
                    // showBottomBar stored there.
                    view.setTag(null);
                    if (lisenter != null) {
                        lisenter.onClose();
                    }
                }
            });
        }
    }

    /**
     * Hides the container and drops all bottom views at once, with no exit animation and no
     * onClose callbacks.
     */
    public void clearBottomBar() {
        if (bottomBarContainer != null) {
            bottomBarContainer.setVisibility(View.GONE);
            bottomBarContainer.removeAllViews();
        }
    }

    /**
     * The type is recorded even when no view is registered for it. If the view's tag holds its
     * removal Runnable, the pending timer is cancelled first and the Runnable then runs at once,
     * so the view leaves the container and typedViews only once.
     */
    public void dismissTypedView(int viewType) {
        dismissedTypes.add(viewType);
        View typedView = typedViews.get(viewType);
        if (typedView != null) {
            typedView.setVisibility(View.GONE);
            if (typedView.getTag() instanceof Runnable) {
                handler.removeCallbacks((Runnable) typedView.getTag());
                ((Runnable) typedView.getTag()).run();
            }
        }
    }

    /**
     * Null parameters and empty URLs are ignored. URLs with one of the app's three own schemes
     * open either the store or a deep link; every other URL goes through the web launcher,
     * optionally gated by a server-side jump config.
     */
    public void jumpToMessage(MessageJumpParameter jumpParam, String source) {
        if (jumpParam == null) {
            return;
        }

        final String url = jumpParam.getJumpUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String scheme = Uri.parse(url).getScheme();
        if ("holla".equals(scheme) || "telebird".equals(scheme) || "hay".equals(scheme)) {
            // 站内跳转：商店地址直接打开商店
            if ("holla://me?page=buy".equals(url) || "telebird://match/store".equals(url) || url.endsWith("me/store")) {
                // Store URLs skip the click report; only the deep-link branch below reports, with
                // jump type 0.
                ActivityUtil.openStore(this, AppConstant.EnterSource.team_message, StoreTip.common, false);
            } else {
                openUrl(url);
                reportMessageClick(jumpParam, source, 0);
            }
        } else {
            // The raw-URL flag is taken from the parameter's backend marker; the team-task source
            // takes precedence over the caller's source for the "source" query parameter.
            WebLauncher launcher = WebLauncher.create(url).setActivity(this).setKeepRawUrl(jumpParam.isBackendUrl());
            if (jumpParam.isTaskTeamSource()) {
                launcher.putParam("source", "message_team");
            } else if (!TextUtils.isEmpty(source)){
                launcher.putParam("source", source);
            }
            if(jumpParam.isFestivalSource()){
                launcher.putParam("store_enter","message");
            }
            // A positive config id means the matching entry in the account config decides whether
            // and how to open; zero or negative opens directly.
            final int jumpConfigId = jumpParam.getJumpConfigId();
            if (jumpConfigId > 0) {
                // The lookup is asynchronous and the launcher is opened from the callback. If the
                // config list is empty, no entry has the id or the fetch fails, nothing is opened
                // or reported.
                AccountInfoHelper.getInstance().fetchAccountConfig(false, new BaseGetObjectCallback<AccountConfig>() {
                    @Override
                    public void onFetched(AccountConfig object) {
                        if (object == null || object.getTeamMsgJumpInfoList() == null
                                || object.getTeamMsgJumpInfoList().isEmpty()) {
                            return;
                        }

                        TeamMsgJumpInfo foundConfig = null;
                        // Takes the first entry whose id matches; later duplicates are ignored.
                        for (TeamMsgJumpInfo config : object.getTeamMsgJumpInfoList()) {
                            if (jumpConfigId == config.getJumpConfigId()) {
                                foundConfig = config;
                                break;
                            }
                        }

                        if (foundConfig != null) {
                            // An entry marked as needing no jump suppresses both the open and the
                            // report; otherwise its browser flag picks an external browser, and
                            // its jump type feeds the report (2 reports "web").
                            if (!foundConfig.noNeedJump()) {
                                launcher.setOpenExternal(foundConfig.isBrowserJump()).open();
                                reportMessageClick(jumpParam, source, foundConfig.getJumpType());
                            }
                        }
                    }

                    @Override
                    public void onError(String reason) {
                    }
                });
            } else {
                // A direct web open is reported with type 1, which reportMessageClick records as
                // "app".
                launcher.open();
                reportMessageClick(jumpParam, source, 1);
            }
        }
    }

    /**
     * Requires onCreate to have run, since the button is looked up there.
     */
    public void setLogButtonVisible(boolean visible) {
        if (visible) {
            logButton.setVisibility(View.VISIBLE);
        } else {
            logButton.setVisibility(View.GONE);
        }
    }

    /**
     * Assumes the bottom container sits in a FrameLayout and that onCreate has set it; the cast
     * and field access fail otherwise.
     */
    public void setBottomBarTopMargin(int marginTop) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomBarContainer.getLayoutParams();
        layoutParams.topMargin = marginTop;
        bottomBarContainer.setLayoutParams(layoutParams);
    }

    /**
     * A negative type is treated as no connection; zero and above count as connected. Called from
     * onStart with the current state and from the network-change event.
     */
    protected void onNetworkTypeChanged(int networkType) {
        if (networkType < 0) {
            setContentLayoutVisible(false);
        } else {
            setContentLayoutVisible(true);
        }
    }

    public void setStatisticsSource(String source) {
        statisticsSource = source;
    }

    /**
     * Same fade-and-post removal as dismissBottomBar but with a plain fade and no onClose
     * callback; used when a bottom notice is tapped.
     */
    public void hideBottomWithFade(final View view) {
        if (bottomBarContainer != null) {
            if (bottomBarContainer.getVisibility() == View.GONE) {
                return;
            }
            final Animation a = AnimationUtils.loadAnimation(CCApplication.getInstance(),
                    R.anim.cc_fade_out);
            view.startAnimation(a);
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bottomBarContainer.post(() -> {
                        removeBottomView(view);
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                private void removeBottomView(View view) {
                    bottomBarContainer.removeView(view);
                    view.setTag(null);
                }
            });
        }
    }

    /**
     * Icon 0 means no icon is shown, since showTopBarView only sets icons with a positive id.
     */
    public void showDefaultTopBar() {
        showTopBarWithIcon(0, ResourceUtil.getString(R.string.common_message_content));
    }

    /**
     * Both the icon URL and the message must be non-null. The new view slides in at the bottom,
     * and with a positive duration it becomes tappable, swipeable to the right and removed by a
     * timer after that many milliseconds.
     */
    public void showBottomBar(String iconUrl, String msg, long duration, BottomBarLisenter lisenter) {
        if (iconUrl == null || msg == null) {
            return;
        }

        final View view = getLayoutInflater().inflate(R.layout.layout_top_bar_new_message, null, false);
        ImageView icon = view.findViewById(R.id.icon);
        Glide.with(this)
                .load(iconUrl)
                .apply(requestOptions)
                .into(icon);
        TextView text = view.findViewById(R.id.message);
        text.setText(msg);
        if (view.getParent() != null) {
            ViewGroup parent = ((ViewGroup) view.getParent());
            parent.removeView(view);
            if (view.getTag() != null) {
                handler.removeCallbacks((Runnable) view.getTag());
            }
        }

        if (view.getParent() == null) {
            // Caps the bottom area at three notices: when three are shown, the oldest (index 0) is
            // removed before the new one is added.
            if (bottomBarContainer.getChildCount() == 3) {
                bottomBarContainer.removeViewAt(0);
            }
            if (view.getLayoutParams() == null) {
                bottomBarContainer.addView(view);
            } else {
                bottomBarContainer.addView(view, view.getLayoutParams());
            }
            bottomBarContainer.setVisibility(View.VISIBLE);
            final Animation a = AnimationUtils.loadAnimation(CCApplication.getInstance(),
                    R.anim.cc_translate_bottom_in);
            view.startAnimation(a);
            if (duration > 0) {
                // The timer closes through dismissBottomBar, so onClose fires for timeouts as well
                // as for swipes.
                final Runnable runnable = () -> autoDismissBottomBar(view, lisenter);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap notifies the listener and then fades the notice out without
                        // calling onClose.
                        lisenter.onClick();
                        hideBottomWithFade(view);
                    }
                });
                // Only a rightward drag counts: on a 480 dpi screen the threshold is 108 / 3 = 36
                // px past the touch-down point. Returning swipedAway leaves the down event to the
                // view, so taps still click, but consumes the up event after a swipe so no click
                // follows it.
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                touchStartX = event.getX();
                                swipedAway = false;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                if (event.getX() - touchStartX > computeTopBarHeight(WindowUtil.getScreenDensityDpi()) / 3.0F) {
                                    swipedAway = true;
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                if (swipedAway) {
                                    dismissBottomBar(view, lisenter);
                                }
                                // Reset so the next gesture starts from a fresh touch-down
                                // position.
                                touchStartX = 0;
                                break;
                        }
                        return swipedAway;
                    }
                });
                // The Runnable is stored in the tag so a removal path can find and clear it; the
                // timer itself is posted on the main handler.
                view.setTag(runnable);
                handler.postDelayed(runnable, duration);
            }
        } else {
            // Reached only when the view still has a parent at this point; it is recorded in
            // Crashlytics rather than thrown.
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("top bar view already have parent"));
        }
    }

    public View showTopBarRes(int iconResId, int textId) {
        // Both helpers use 5000 ms, the minimum addTopBarView enforces anyway.
        return showTopBarView(iconResId, ResourceUtil.getString(textId), 5000);
    }

    public View showTopBarWithIcon(int iconResId, String text) {
        return showTopBarView(iconResId, text, 5000);
    }

    /** A short message with an icon in the top bar (5 s). */
    public View showIconToast(int iconResId, String text) {
        return showTopBarWithIcon(iconResId, text);
    }

    public View showIconToast(int iconResId, String text, int duration) {
        return showTopBarView(iconResId, text, duration);
    }

    /** The progress dialog while a request (a purchase, a save) runs; hidden again by hideLoadingDialog. */
    public void showLoadingDialog() {
        showDialog();
    }

    public void hideLoadingDialog() {
        dismissDialog();
    }

    /**
     * Same as hideLoadingDialog; both close the dialog opened by showDialog.
     */
    public void hideProgress() {
        dismissDialog();
    }

    /**
     * Shows the icon only for a positive resource id. After the text is set, three span passes
     * replace markers in it with prime (52 x 18 dp), gem and points icons; the view then goes
     * through addTopBarView with the given duration.
     */
    public View showTopBarView(int iconResId, String text, int duration) {
        View view = getLayoutInflater().inflate(R.layout.layout_animated_top_bar, null, false);
        if (iconResId > 0) {
            ((ImageView) view.findViewById(R.id.icon)).setImageResource(iconResId);
            view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
        }
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(text);
        SpannableUtil.applyPrimeIcons(textView, DensityUtil.dpToPx(52f), DensityUtil.dpToPx(18f));
        SpannableUtil.applyDefaultGemIcons(textView);
        SpannableUtil.applyPointsIcons(textView);
        return addTopBarView(view, duration);
    }

    /**
     * Same layout steps as showTopBarView with a clickable layout; the tap only forwards to the
     * listener, a null listener is allowed, and the notice still leaves on its timer.
     */
    public View showClickableTopBar(int iconResId, String text, int duration, TopbarClickListener lisenter) {
        View view = getLayoutInflater().inflate(R.layout.layout_animated_top_bar_clickable, null, false);
        if (iconResId > 0) {
            ((ImageView) view.findViewById(R.id.icon)).setImageResource(iconResId);
            view.findViewById(R.id.icon).setVisibility(View.VISIBLE);
        }
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(text);
        SpannableUtil.applyPrimeIcons(textView, DensityUtil.dpToPx(52f), DensityUtil.dpToPx(18f));
        SpannableUtil.applyDefaultGemIcons(textView);
        SpannableUtil.applyPointsIcons(textView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lisenter != null) {
                    lisenter.onClick();
                }
            }
        });
        return addTopBarView(view, duration);
    }

    /**
     * Default 5000 ms clickable variant.
     */
    public View showDefaultClickableTopBar(int iconResId, String text, TopbarClickListener lisenter) {
        return showClickableTopBar(iconResId, text, 5000, lisenter);
    }

    /**
     * Shows a success notice only when the purchase came with a positive bonus count; other
     * purchases are left to the sticky purchase event below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyProductSuccess(StorePurchaseSuccessMessageEvent event) {
        if (event.getBonusCount() > 0) {
            String text = ResourceUtil.getFormattedString(R.string.store_paid_success_gift_top_bar_text, event.getBonusCount());
            showTopBarView(R.drawable.cc_top_bar_success, text, 5000);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logButton) {
            Intent intent = new Intent(this, LogActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.cc_two_p_invite_activity);

        // Inflating the three call stubs now means they exist before any event tries to show them.
        getPcgVideoCallReceiveView();
        getVideoCallReceiveView();
        getBehalfAnchorPcView();

        int statusBarHeight = getStatusBarHeight();
        topBarContainer = findViewCompat(R.id.top_bar_container);
        // Both notice containers are padded by the status bar height so their notices appear below
        // it.
        topBarContainer.setPadding(0, statusBarHeight, 0, 0);

        bottomBarContainer = findViewCompat(R.id.bottom_container);
        bottomBarContainer.setPadding(0, statusBarHeight, 0, 0);

        logButton = findViewById(R.id.logButton);
        logButton.setOnClickListener(this);

        contentLayout =  findViewCompat(R.id.content);
        // Must come after contentLayout is found; a missing content view is skipped by the null
        // check.
        applyContentTopMargin(contentLayout);

        setLogButtonVisible(BuildConfig.IS_DEBUG_BUILD);
        // Created on the main thread, so it posts to the main looper; all timers below depend on
        // it.
        handler = new Handler();

        // Needs bottomBarContainer, so it has to stay after the container is found.
        setupLayoutTransition();
    }


    @Override
    protected void onDestroy() {
        // Unregistering happens here rather than in onStop, so subscribers keep receiving events
        // while the screen is stopped but still alive.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sticky events are removed once handled so they are not delivered again to the next screen
     * that registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMatchLimitAdRewardEvent(MatchLimitAdRewardEvent event) {
        if (event == null) {
            return;
        }

        EventBus.getDefault().removeStickyEvent(event);

        // The sticky event is consumed even when its parameters fail to parse; in that case no
        // notice is shown.
        if (event.parseParam() == null) {
            return;
        }

        // The requested 3000 ms is raised to 5000 by addTopBarView.
        showTopBarView(0, ResourceUtil.getString(R.string.common_dialog_message_content), 3000);
    }

    @Override
    protected void onPause() {
        // Detaches this screen from the helpers, and stops backpack updates, while it is not in
        // the foreground; onResume attaches them again.
        InAppNotificationHelper.getInstance().setActivity(null);
        RewardAdHelper.getInstance().setTwoPInviteActivity(null);
        BackpackDataHelper.INSTANCE.getNewTicketLiveData().removeObserver(backpackPopObserver);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCommonTopBarEvent(CommonTopBarEvent event) {
        if (event == null) {
            return;
        }

        logger3.debug("onReceiveCommonTopBarEvent : event = {}", event);
        showTopBarView(event.getIconRes(), event.getText(), event.getDuration());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the saved-state flag set in onSaveInstanceState.
        stateSaved = false;
        BaseTwoPInviteActivity activity = this;
        InAppNotificationHelper.getInstance().setActivity(activity);
        RewardAdHelper.getInstance().setTwoPInviteActivity(activity);
        if (backpackPopObserver == null) {
            // The observer is created only once so the instance removed in onPause is the same one
            // observed here.
            this.backpackPopObserver = (List<BaseTicket> newPop) -> onBackpackPopChanged(newPop);
        }
        // Observing with this activity as lifecycle owner; LiveData may deliver its current value
        // right away if one is set.
        BackpackDataHelper.INSTANCE.getNewTicketLiveData().observe(this, backpackPopObserver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set before calling super so the flag is already true if saving throws.
        stateSaved = true;
        try {
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSendGiftFail(SendGiftFailEvent event) {
        if (event == null) {
            return;
        }

        EventBus.getDefault().removeStickyEvent(event);

        showTopBarView(0, ResourceUtil.getString(R.string.common_message_content), 3000);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowTopBarEvent(ShowTopBarEvent event) {
        if (event == null) {
            return;
        }

        EventBus.getDefault().removeStickyEvent(event);

        showTopBarView(0, event.getText(), event.getDuration());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again while registration lasts until
        // onDestroy, so the check prevents registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        startTime = TimeUtil.currentTime();

        // The current state is applied right away because no change event may arrive while the
        // screen is visible.
        int networkState = NetworkUtil.getNetworkType(this);
        onNetworkTypeChanged(networkState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports only when a source was set with setStatisticsSource; the duration is the time
        // since the last onStart in the units TimeUtil returns.
        if (startTime > 0 && !TextUtils.isEmpty(statisticsSource)) {
            long duration = TimeUtil.currentTime() - startTime;
            StatisticUtils.create("IM_PAGE_SHOW")
                    .addParam("source", statisticsSource)
                    .addParam("duration", String.valueOf(duration))
                    .track();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStorePurchaseSuccessMessageStickyEvent(StorePurchaseSuccessMessageStickyEvent event) {
        if (event == null) {
            return;
        }

        EventBus.getDefault().removeStickyEvent(event);

        if (BaseTwoPInviteActivity.this instanceof VideoCallActivity) {
            VideoCallActivity activity = (VideoCallActivity) BaseTwoPInviteActivity.this;
            if (ActivityUtil.isActivityDestroyed(activity)) {
                return;
            }
            activity.cancelCall();
        } else if (BaseTwoPInviteActivity.this instanceof  VideoAnswerActivity) {
            VideoAnswerActivity activity = (VideoAnswerActivity) BaseTwoPInviteActivity.this;
            if (ActivityUtil.isActivityDestroyed(activity)) {
                return;
            }
            activity.onStorePurchaseSuccess();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadAvatarResult(HasFaceAvatarMessageEvent event) {
        logger3.debug("onUploadAvatarResult :{}", event.getParameter());

        if (event.getParameter() == null || event.getParameter().isFaceFound() == null || TextUtils.isEmpty(event.getParameter().getIconAnalysed())) {
            return;
        }

        String text;
        if (event.getParameter().isFaceFound()) {
            text = ResourceUtil.getString(R.string.detectAnd_result_success);
        } else {
            text = ResourceUtil.getString(R.string.detectAnd_result_fail);
        }

        View view = getLayoutInflater().inflate(R.layout.layout_analyzed_top_bar, null, false);
        CircleImageView avatarView = view.findViewById(R.id.analyzed_avatar);
        Glide.with(this)
                .load(event.getParameter().getIconAnalysed())
                .apply(requestOptions)
                .into(avatarView);
        TextView titleView = view.findViewById(R.id.analyzed_title);
        titleView.setText(text);
        // 3000 ms is raised to 5000 by addTopBarView.
        addTopBarView(view, 3000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProfilePictureResult(PictureRemovedMessageEvent event) {
        CurrentUserHelper.getInstance().refresh();

        if (event == null || event.getParameter() == null || event.getParameter().getPicExplicitToken() == null || event.getParameter().getPicExplicitToken().size() == 0) {
            return;
        }

        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                Type type = new TypeToken<List<UserPicture>>(){}.getType();
                // An empty or unparseable list shows nothing and only refreshes again.
                List<UserPicture> pictures = GsonConverter.fromJson(user.getPictureList(), type);
                if (pictures == null || pictures.size() == 0) {
                    CurrentUserHelper.getInstance().refresh();
                    return;
                }

                List<UserPicture> removed = new ArrayList<>();
                // A picture counts as removed when its token is in the event's token list; the
                // notice then shows the first match's thumbnail.
                for (UserPicture picture : pictures) {
                    if (event.getParameter().getPicExplicitToken().contains(picture.getPicToken())) {
                        removed.add(picture);
                    }
                }

                if (removed.size() > 0) {
                    if (pictureView == null) {
                        pictureView = getLayoutInflater().inflate(R.layout.layout_removed_picture_top_bar, null, false);
                        pictureImage = pictureView.findViewById(R.id.picture);
                        pictureCountText = pictureView.findViewById(R.id.count);
                    }

                    Glide.with(BaseTwoPInviteActivity.this)
                            .load(removed.get(0).getThumbnail())
                            .apply(requestOptions)
                            .into(pictureImage);

                    // The count badge appears only for more than one removed picture; for example,
                    // three matches show "3", while a single match hides the badge.
                    if (removed.size() > 1) {
                        pictureCountText.setVisibility(View.VISIBLE);
                        pictureCountText.setText(String.valueOf(removed.size()));
                    } else {
                        pictureCountText.setVisibility(View.GONE);
                    }
                    // Because pictureView is reused, addTopBarView detaches it and cancels its
                    // earlier timer when it is still on screen.
                    addTopBarView(pictureView, 5000);
                }
                // Refreshes the user again after processing so the local picture list catches up
                // with the removal.
                CurrentUserHelper.getInstance().refresh();
            }
        });
    }

    /**
     * The icon resource is not set on an image view here; it goes to the span helper, which places
     * it in the text at 52 x 24 dp.
     */
    public View showStyledTopBar(int iconResId, String text, int duration) {
        View view = getLayoutInflater().inflate(R.layout.layout_animated_top_bar, null, false);
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(text);
        SpannableUtil.applyPrimeIconsWithSize(textView, iconResId, DensityUtil.dpToPx(52f), DensityUtil.dpToPx(24f));
        return addTopBarView(view, duration);
    }

    /**
     * The avatar is loaded and shown only for a non-empty URL; the text gets the same icon spans
     * as showTopBarView, and the 3000 ms duration becomes 5000.
     */
    public View showAvatarTopBar(String avatar, String text) {
        View view = getLayoutInflater().inflate(R.layout.layout_top_bar_receive_gift, null, false);
        if (!TextUtils.isEmpty(avatar)) {
            CircleImageView icon = (CircleImageView) view.findViewById(R.id.icon);
            Glide.with(this)
                .load(avatar)
                .apply(requestOptions)
                .into(icon);
            icon.setVisibility(View.VISIBLE);
        }

        TextView textView = view.findViewById(R.id.text);
        textView.setText(text);
        SpannableUtil.applyPrimeIcons(textView, DensityUtil.dpToPx(52f), DensityUtil.dpToPx(18f));
        SpannableUtil.applyDefaultGemIcons(textView);
        SpannableUtil.applyPointsIcons(textView);
        return addTopBarView(view, 3000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNetworkChangeMessage(NetworkStateChangeMessageEvent event) {
        if (event == null) {
            return;
        }

        final int networkState = event.getNetworkState();
        onNetworkTypeChanged(networkState);
    }

    /**
     * Every notice stays at least 5 s: 3000 becomes 5000 and 0 or negative also becomes 5000, so
     * the timer below is always scheduled.
     */
    public View addTopBarView(View view, int duration) {
        // 最短显示 5 秒
        if (duration < 5000) {
            duration = 5000;
        }
        // A view that is already attached, such as the reused picture notice, is detached first
        // and its pending timer cancelled, so it is re-added at the end with a fresh timer.
        if (view.getParent() != null) {
            ViewGroup parent = ((ViewGroup) view.getParent());
            parent.removeView(view);
            if (view.getTag() != null) {
                handler.removeCallbacks((Runnable) view.getTag());
            }
        }
        if (view.getParent() == null) {
            if (view.getLayoutParams() == null) {
                topBarContainer.addView(view);
            } else {
                topBarContainer.addView(view, view.getLayoutParams());
            }
            final Animation a = AnimationUtils.loadAnimation(CCApplication.getInstance(),
                    R.anim.cc_top_in);
            view.startAnimation(a);

            if (duration > 0) {
                // Removes the view and clears its tag, then looks the view up in typedViews; type
                // 4 also clears the current in-app message before the entry is dropped.
                // dismissTypedView can run this early.
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (topBarContainer != null) {
                            topBarContainer.removeView(view);
                            final Animation a = AnimationUtils.loadAnimation(CCApplication.getInstance(),
                                    R.anim.cc_top_out);
                            view.startAnimation(a);
                            view.setTag(null);
                        }

                        // Untyped views are not in typedViews, so the lookup gives -1 and nothing
                        // more is done.
                        int index = typedViews.indexOfValue(view);
                        if (index == -1) {
                            return;
                        }

                        int viewType = typedViews.keyAt(index);
                        if (viewType == 4) {
                            InAppNotificationHelper.getInstance().clearInAppMessage();
                        }
                        typedViews.remove(viewType);
                    }
                };
                // The tag is how dismissTypedView and re-adding find this timer to cancel or run
                // it.
                view.setTag(runnable);
                handler.postDelayed(runnable, duration);
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("top bar view already have parent"));
        }
        return view;
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        ViewStub contentStub = findViewCompat(R.id.content_stub);
        contentStub.setLayoutResource(layoutResID);
        try {
            View view = contentStub.inflate();
            setStatusBarMargin(view);
            setupWindowInsets(view);
        } catch (Exception exe) {
        }
    }

    /**
     * A positive type replaces any earlier view mapped to that type; type 0 or negative only shows
     * the view untracked. The view then goes through addTopBarView either way.
     */
    public View registerTypedView(View view, int viewType, int duration) {
        if (viewType > 0) {
            this.typedViews.put(viewType, view);
        }
        return addTopBarView(view, duration);
    }

    /**
     * Delegates to the app's deep-link opener with this activity as context.
     */
    public void openUrl(String url) {
        ActivityUtil.openDeepLink(this, url);
    }

    @Override
    public void setContentView(View view) {
        View contentStub = findViewCompat(R.id.content_stub);
        if (contentStub.getParent() != null) {
            ViewGroup parent = (ViewGroup) contentStub.getParent();
            int index = parent.indexOfChild(contentStub);
            // Removing in layout avoids a layout request before the replacement view is added at
            // the same index.
            parent.removeViewInLayout(contentStub);
            ViewGroup.LayoutParams layoutParams = contentStub.getLayoutParams();
            if (layoutParams != null) {
                parent.addView(view, index, layoutParams);
            } else {
                parent.addView(view, index);
            }
            setStatusBarMargin(view);
            setupWindowInsets(view);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadAvatarResult(TopBarCommandEvent event) {
        if (event == null || event.getParameter() == null) {
            return;
        }

        showAvatarTopBar(event.getParameter().getIcon(), event.getParameter().getText());
    }
}
