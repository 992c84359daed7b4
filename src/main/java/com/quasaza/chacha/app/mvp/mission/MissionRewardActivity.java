/*
 * Shows the daily mission screen: a task list with a footer row that opens the invite screen, a
 * horizontal row of level awards, an activity-score progress arrow and a countdown to the next
 * refresh. The presenter created in onCreate loads the details and hands them back through
 * showMissionDetails, which fills both adapters, places the arrow and stores lastActivityScore so
 * a later load animates only a rise in score. Task claims go to the presenter, while level-award
 * claims go straight to MissionDetailsHelper, and a failed level claim reloads everything through
 * refreshData. Lifecycle calls are forwarded to the presenter; onDestroy unregisters the countdown
 * listener and drops the presenter, after which refreshData and task claims do nothing.
 */
package com.quasaza.chacha.app.mvp.mission;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.MissionLevelAward;
import com.quasaza.chacha.app.data.MissionTask;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.MissionDetailsResponse;
import com.quasaza.chacha.app.data.response.RedeemMissionLevelResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.helper.MissionDetailsHelper;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.invitefriend.InviteFriendsWithoutUserNameActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.NetworkUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.menu.MenuUtil;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;
import com.quasaza.chacha.databinding.ActivityMissionRewardBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class MissionRewardActivity extends BaseTwoPInviteActivity implements MissionRewardConstruct.View {
    private static final Logger logger = LoggerFactory.getLogger(MissionRewardActivity.class);

    /**
     * Assigned only after onCreate passes the extras check; callbacks that can arrive late test it
     * for null before touching views.
     */
    private ActivityMissionRewardBinding binding;

    private MissionRewardPresenter presenter;

    private MissionRewardAdapter taskAdapter;

    private MissionLevelAdapter levelAdapter;

    /**
     * Score shown by the previous showMissionDetails call, starting at 0; the arrow animates only
     * when a new score is higher than this.
     */
    private int lastActivityScore;

    private String source;
    /**
     * Copied from each details response; sent with every tracked event and decides whether
     * textView2 is shown.
     */
    private boolean isNewUser;

    /**
     * Row the wrapping adapter appends below the tasks; tapping it opens the invite screen.
     */
    private View footerView;

    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener.SimpleListener() {
        @Override
        public void onLeftClick() {
            onBackPressed();
        }
    };

    /**
     * Handles the two buttons of a task row; the adapter calls it only once a listener has been
     * set.
     */
    private MissionRewardAdapter.Listener taskListener = new MissionRewardAdapter.Listener() {
        @Override
        public void onGoClick(MissionTask item) {
            if (item == null) {
                return;
            }
            String target = item.getTarget();
            // Passes the task's target to openUrl from the base activity, then logs which task was
            // opened and whether the user is new.
            openUrl(target);
            StatisticUtils.create("DAILY_TASK_GO")
                    .addParam("task_name", item.getKey())
                    .addParam("is_new", String.valueOf(isNewUser))
                    .track();
        }

        @Override
        public void onClaimClick(MissionTask item) {
            // Once onDestroy has nulled the presenter the claim is dropped here, although the row
            // has already switched to its claimed look in the adapter.
            if (presenter != null) {
                presenter.claimReward(item);
            }
        }
    };

    /**
     * Receives countdown ticks after showMissionDetails registers it, until onDestroy removes it.
     */
    private MissionDetailsHelper.Listener missionDetailsListener = new MissionDetailsHelper.Listener() {
        @Override
        public void onCountdownTick(long restTime) {
            if (binding == null) {
                return;
            }
            String timeString = TimeUtil.formatRestTime(restTime);
            String hintString = ResourceUtil.getFormattedString(R.string.activity_refresh_time_hint, timeString);
            // Only the time part of the hint is colored with the navigation color and made bold.
            binding.refreshTimeText.setText(SpannableUtil.colorAndBoldSubstring(hintString, timeString,
                    ResourceUtil.getColor(R.color.navigation_bg)));
        }
    };

    private MissionLevelAdapter.Listener levelListener = new MissionLevelAdapter.Listener() {

        @Override
        public void onAwardClick(final MissionLevelAward item, View target, int position) {
            // The overlay view is shown behind the popup; tapping it runs dismissMenu, which hides
            // both again.
            binding.view.setVisibility(View.VISIBLE);
            MenuUtil.getInstance().showAwardPopup(MissionRewardActivity.this, target, item, isNewUser, position);
            // Tracking waits for the current user so the event can carry the user's point total;
            // reward_status "closed" marks a tap that only opened the popup.
            CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                @Override
                public void onFetched(OldUser currentUser) {
                    if (item == null) {
                        return;
                    }

                    Map<String, String> params = new HashMap<>();
                    params.put("active_level", String.valueOf(item.getScore()));
                    params.put("is_new", String.valueOf(isNewUser));
                    // Reported points are base plus extra award, e.g. award 10 and award_extra 5
                    // give "15".
                    params.put("points", String.valueOf(item.getAward() + item.getAward_extra()));
                    params.put("reward_status", "closed");
                    params.put("points_total", String.valueOf(currentUser.getMatchScore()));
                    StatisticUtils.create("DAILY_TASK_REWARD_CLICK").addParams(params).track();

                }
            });

        }

        @Override
        public void onAwardFinished(final MissionLevelAward item, List<MissionLevelAward> awardList) {
            if (item == null) {
                return;
            }

            // The indicator is redrawn with animation before the server answers, using the list
            // the adapter passes in.
            updateClaimIndicator(awardList, true);

            MissionDetailsHelper.getInstance().claimLevel(item, new BaseGetObjectCallback<RedeemMissionLevelResponse>() {
                @Override
                public void onFetched(RedeemMissionLevelResponse result) {
                    // The total returned by the server replaces the header figure so it includes
                    // the redeemed points.
                    int matchScore = result.getMatchScore();
                    if (binding != null) {
                        binding.textView3.setText(String.valueOf(matchScore));
                    }

                    Map<String, String> params = new HashMap<>();
                    params.put("active_level", String.valueOf(item.getScore()));
                    params.put("is_new", String.valueOf(isNewUser));
                    params.put("points", String.valueOf(item.getAward() + item.getAward_extra()));
                    params.put("points_total", String.valueOf(matchScore));
                    params.put("reward_status", "ready");
                    StatisticUtils.create("DAILY_TASK_REWARD_CLICK").addParams(params).track();

                }

                @Override
                public void onError(String msg) {
                    if (binding == null) {
                        return;
                    }
                    // Reload details so the header total and the indicator match the server again.
                    refreshData();
                }
            });
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        // Without extras there is nothing to read param_source from, so the screen closes before
        // inflating; the create instrumentation is still closed on this early path.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        source = getIntent().getStringExtra("param_source");

        binding = ActivityMissionRewardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Views and adapters are built before the presenter exists, since showMissionDetails
        // writes into both adapters.
        initViews();

        presenter = new MissionRewardPresenter(this, this);
        presenter.onCreate();

        StatisticUtils.create("DAILY_TASK_ENTER")
                .addParam("source", source)
                .track();

        InterstitialADHelper.getInstance().queryScene("mission");
        binding.titleView.setOnNavigationListener(navigationListener); //点击
        binding.guideButton.setOnClickListener(this::onGuideClick); //点击
        binding.redeemButton.setOnClickListener(this::onDailyTaskClick); //点击
        binding.view.setOnClickListener(this::onMenuClick); //点击
        // The error layout's retry button reloads the mission details.
        binding.errorLayout.retryButton.setOnClickListener(this::onClaimAllClick); //点击

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews() {
        applyStatusBarFont(true);
        applyNavigationBarStyle(true);

        setupFooter();
        setupTaskList();
        setupLevelList();
    }

    private void setupFooter() {
        // Inflated without a parent; a tap is debounced, logged to both analytics services and
        // opens the invite screen sliding up over this one.
        footerView = LayoutInflater.from(this).inflate(R.layout.recycler_view_free_gem_addr_default_item, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (DoubleClickUtil.isDoubleClick()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                AnalyticsUtil.getInstance().logEventWithParam("FREE_GEMS_ENTER", "entrance", "daily_reward");
                DwhAnalyticUtil.getInstance().logEventWith1Param("FREE_GEMS_ENTER", "entrance", "daily_reward");

                ActivityUtil.startActivityIfAlive(MissionRewardActivity.this, InviteFriendsWithoutUserNameActivity.class);
                overridePendingTransition(R.anim.slide_up_in, R.anim.stay);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void setupTaskList() {
        binding.taskRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new MissionRewardAdapter();
        // The wrapper appends the footer, so taskAdapter.getItemCount counts tasks only, which is
        // what the empty-list checks rely on.
        SmartRecyclerAdapter wrapAdapter = new SmartRecyclerAdapter(taskAdapter);
        wrapAdapter.addFooterView(footerView);
        binding.taskRecyclerView.setAdapter(wrapAdapter);
        taskAdapter.setListener(taskListener);
    }

    private void setupLevelList() {
        binding.levelRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        levelAdapter = new MissionLevelAdapter();
        binding.levelRecyclerView.setAdapter(levelAdapter);
        levelAdapter.setListener(levelListener);
    }

    private void onGuideClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        showGuideDialog();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onDailyTaskClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        openDailyTaskPage();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onMenuClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismissMenu();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Bound to the retry button; it only reloads the details.
     */
    private void onClaimAllClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        refreshData();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void refreshData() {
        if (presenter != null) {
            presenter.loadMissionDetails();
        }
    }

    /**
     * Shows the lottie indicator only when every non-null award is claimed or ListUtil reports the
     * list empty; animate true replays from the first frame, false jumps to the last frame so a
     * reload shows the finished state without motion.
     */
    private void updateClaimIndicator(List<MissionLevelAward> awardList, boolean animate) {
        if (binding == null) {
            return;
        }

        // Null entries are skipped, so [claimed, null] counts as all claimed while [claimed,
        // unclaimed] hides the indicator.
        boolean allClaimed = ListUtil.isEmpty(awardList);
        if (!allClaimed) {
            allClaimed = true;
            for (MissionLevelAward award : awardList) {
                if (award == null) {
                    continue;
                }
                if (!award.isClaimed()) {
                    allClaimed = false;
                    break;
                }
            }
        }
        // Cancelling first stops any running playback before the progress is reset.
        binding.lottieView.cancelAnimation();
        if (animate) {
            binding.lottieView.setProgress(0f);
            binding.lottieView.playAnimation();
        } else {
            binding.lottieView.setProgress(1f);
        }
        binding.lottieView.setVisibility(allClaimed ? View.VISIBLE : View.GONE);
    }

    public void showGuideDialog() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        MissionGuideDialog dialog = new MissionGuideDialog();
        dialog.showDialog(getSupportFragmentManager());
    }

    public void openDailyTaskPage() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        ActivityUtil.startRedeemInfo(this, "daily_task");
    }

    /**
     * Hides both the popup and the overlay; a second tap right after another click is swallowed by
     * the double-click guard.
     */
    public void dismissMenu() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        MenuUtil.getInstance().dismissAwardPopup();
        binding.view.setVisibility(View.GONE);
    }

    @Override
    public void showMissionDetails(MissionDetailsResponse response, OldUser currentUser, boolean animateProgress) {
        if (response == null || currentUser == null) {
            return;
        }

        dismissDialog();

        isNewUser = response.isNewUser();

        // The header background alternates by parity, e.g. index 5 picks
        // "mission_reward_title_bg_1" and index 4 "mission_reward_title_bg_0".
        String bgName = "mission_reward_title_bg_" + (response.getActivityBgIndex() % 2);
        Drawable bgDrawable = ResourceUtil.getDrawableByName(this, bgName);
        binding.imageView1.setBackground(bgDrawable);

        binding.textView1.setText(String.valueOf(response.getActivityScore()));
        binding.textView3.setText(String.valueOf(currentUser.getMatchScore()));

        List<MissionTask> taskList = response.getMissionTaskList();
        taskAdapter.setTasks(taskList);

        // Score is read as out of 100 and capped at 1; e.g. score 40 gives 0.4, and with a 1080 px
        // screen and 80 px padding the margin is 7 dp in pixels plus 1000 × 0.4 = 400. Score 0
        // keeps margin 0, so the arrow sits at the start.
        float progress = response.getActivityScore() / 100f;
        if (progress > 1f) {
            progress = 1f;
        }
        int currentMargin = 0;
        if (progress > 0f) {
            currentMargin = (int) (DensityUtil.dpToPx(7f)
                    + (WindowUtil.getScreenWidth() - DensityUtil.dimenToPx(R.dimen.mission_progress_bar_padding_dp))
                    * progress);
        }

        binding.imageView2.setVisibility(View.VISIBLE);

        // Slides from the arrow's current start margin to the new one over one second, only when
        // the caller asks for it and the score rose; an equal or lower score jumps straight to
        // place.
        if (animateProgress && response.getActivityScore() > lastActivityScore) {
            final int startMargin = ((ViewGroup.MarginLayoutParams) binding.imageView2.getLayoutParams())
                    .getMarginStart();
            final int targetMargin = currentMargin;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1000L);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Updates can keep arriving after the screen is gone, so each frame checks the
                    // binding first.
                    if (binding == null) {
                        return;
                    }
                    float value = (float) animation.getAnimatedValue();
                    int currentMargin = (int) (startMargin + (targetMargin - startMargin) * value);
                    MarginUtil.setMargins(binding.imageView2,
                            currentMargin,
                            0, 0,
                            DensityUtil.dimenToPx(R.dimen.mission_progress_indicator_arrow_dp));
                }
            });
            animator.start();
        } else {
            MarginUtil.setMargins(binding.imageView2,
                    currentMargin, 0, 0,
                    DensityUtil.dimenToPx(R.dimen.mission_progress_indicator_arrow_dp));
        }

        // Saved after positioning, so the next load compares against the score now shown.
        lastActivityScore = response.getActivityScore();

        // Registered on each successful load and removed in onDestroy.
        MissionDetailsHelper.getInstance().addListener(missionDetailsListener);

        List<MissionLevelAward> awardList = response.getMissionLevelAwardList();
        levelAdapter.setAwards(awardList);

        // Clears the per-user flag stored under "NEED_SHOW_MISSION_DETAILS_" plus the uid once the
        // details have been shown.
        SharedPrefUtils.getInstance().putBoolean("NEED_SHOW_MISSION_DETAILS_" + currentUser.getUid(),
                false);

        // Each level cell gets an equal share of the bar width, e.g. 1000 px over 5 levels gives
        // 200 px; with no levels it is 0 instead of dividing by zero.
        final int levelCount = levelAdapter.getItemCount();
        final int levelItemWidth = levelCount > 0
                ? (WindowUtil.getScreenWidth() - DensityUtil.dimenToPx(R.dimen.mission_progress_bar_padding_dp)) / levelCount
                : 0;
        // Posted so textView2 has been measured, because its width is 0 before layout; the offset
        // is half the space left in one level cell, e.g. a 120 px label in a 200 px cell gets 40,
        // and a wider label is clamped to 0.
        binding.textView2.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (binding == null) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                int textWidth = binding.textView2.getWidth();
                int leftMargin = (levelItemWidth - textWidth) / 2;
                if (leftMargin < 0) {
                    leftMargin = 0;
                }
                MarginUtil.setMargins(binding.textView2, 0,
                        0, leftMargin,
                        DensityUtil.dimenToPx(R.dimen.mission_activity_score_prefix_text_dp));
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
        binding.textView2.setVisibility(isNewUser ? View.VISIBLE : View.GONE);

        // A reload draws the indicator in its final state without replaying it.
        updateClaimIndicator(awardList, false);

        // A successful load hides the error layout.
        binding.linearLayout1.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A negative network type is treated as offline: the error layout shows only if either list
     * has nothing to show, and any other type hides it.
     */
    @Override
    protected void onNetworkTypeChanged(int currentType) {
        super.onNetworkTypeChanged(currentType);

        if (binding == null) {
            return;
        }

        if (taskAdapter == null || levelAdapter == null) {
            return;
        }

        if (currentType < 0) {
            if (taskAdapter.getItemCount() == 0 || levelAdapter.getItemCount() == 0) {
                binding.linearLayout1.setVisibility(View.VISIBLE);
            } else {
                binding.linearLayout1.setVisibility(View.GONE);
            }
        } else {
            binding.linearLayout1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void applyStatusBarStyle() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.navigation_bg)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.navigation_bg)
                .navigationBarDarkIcon(false)
                .init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        presenter.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        if (taskAdapter == null || levelAdapter == null) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }

        // Offline with an empty list reveals the error layout; nothing here hides it again, which
        // a network change or a successful load does.
        if (!NetworkUtil.isNetworkAvailable()) {
            if (taskAdapter.getItemCount() == 0 || levelAdapter.getItemCount() == 0) {
                binding.linearLayout1.setVisibility(View.VISIBLE);
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        // The presenter is stopped before the activity's own stop.
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    protected void onDestroy() {
        // Unregistering stops ticks from reaching a finished screen; nulling the presenter makes
        // refreshData and task claims do nothing from here on.
        MissionDetailsHelper.getInstance().removeListener(missionDetailsListener);

        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }

        super.onDestroy();
    }

}
