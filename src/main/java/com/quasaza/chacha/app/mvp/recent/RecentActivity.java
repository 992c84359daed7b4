/*
 * Shows the user's recent video or voice call history as a scrollable list of cards and acts as
 * the view half of RecentContract, while a RecentPresent created in onCreate loads the data. The
 * presenter pushes a full result through showRecentCards and later pages through
 * appendRecentCards; the scroll listener asks for those pages when the list stops on its last
 * item. Tapping an item slides a preview card into contentLayout, and the back key or the card's
 * dismiss callback slides it out again. callType is read once from the intent and decides which
 * strings, report type and call page are used.
 */
package com.quasaza.chacha.app.mvp.recent;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.publicroomlibrary.AppConstant;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RecentCardItem;
import com.quasaza.chacha.app.helper.VideoAnswerHelper;
import com.quasaza.chacha.app.modules.block.BaseBlockDialog;
import com.quasaza.chacha.app.modules.block.BaseReportAndBlockDialog;
import com.quasaza.chacha.app.modules.report.BaseIMReportDialog;
import com.quasaza.chacha.app.modules.report.Item;
import com.quasaza.chacha.app.modules.report.Type;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.recent.adapter.RecentItemAdapter;
import com.quasaza.chacha.app.proxy.RoomConfigProxy;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.NetworkUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.util.business.UserRelationUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.card.CardFactory;
import com.quasaza.chacha.app.widget.card.PreviewCardViewHolder;
import com.quasaza.chacha.app.widget.recycleview.pulltorefresh.header.CommonHeader;
import com.quasaza.chacha.databinding.ActivityRecentHistoryBinding;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lifecycle and input callbacks wrap their super calls in NBS begin/end calls, and the presenter's
 * onStart and onStop follow the matching activity callbacks.
 */
@NBSInstrumented
public class RecentActivity extends BaseTwoPInviteActivity implements RecentContract.View {
    private final Logger logger;
    private ActivityRecentHistoryBinding binding;
    private RecentItemAdapter adapter;
    /**
     * Either "video" or "voice"; it keeps the constructor's "video" when the intent extra is
     * anything else.
     */
    private String callType;
    private RecyclerView.OnScrollListener scrollListener;
    private RecentItemAdapter.Listener itemListener;
    /**
     * Set once in onCreate; onStart, onStop and the scroll listener call it without a null check,
     * while onReloadClick and onButtonClick check for null first.
     */
    private RecentContract.Presenter presenter;
    /**
     * Callbacks handed to CardFactory for each preview card, built in the constructor.
     */
    private PreviewCardViewHolder.PreviewCardCallbackAdapter previewCallback;
    // Guards against entering a room again before the previous attempt has finished
    private boolean enterRoomAllowed;

    /**
     * Ends any refresh or load-more animation and turns pull-to-refresh off, so the refresh
     * started in initRefreshLayout lasts only until the first result is shown.
     */
    private void resetRefreshState() {
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
        binding.refreshLayout.setEnableRefresh(false);
    }

    /**
     * Runs one of two animations on contentLayout, picked by show, and when that animation ends it
     * hides contentLayout and calls applyStatusBarFont(true) whichever was picked; showPreviewCard
     * makes the opposite font call.
     */
    private void animatePreviewCard(boolean show) {
        if (RecentActivity.this.binding == null) {
            return;
        }

        int animationId = show ? 2130772014 : 2130772076;
        Animation animation = AnimationUtils.loadAnimation(RecentActivity.this, animationId);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(@Nullable Animation animation) {
                // binding is checked again because this callback runs after the animation, not
                // during the call that started it.
                if (RecentActivity.this.binding == null) {
                    return;
                }

                RecentActivity.this.binding.contentLayout.setVisibility(View.GONE);
                RecentActivity.this.applyStatusBarFont(true);
            }

            @Override
            public void onAnimationRepeat(@Nullable Animation animation) {
            }

            @Override
            public void onAnimationStart(@Nullable Animation animation) {
            }
        });
        binding.contentLayout.startAnimation(animation);
    }

    /**
     * Installs a CommonHeader, disables the layout's own load-more and starts a refresh so the
     * header shows while the first result loads; resetRefreshState ends it.
     */
    private void initRefreshLayout() {
        CommonHeader header = new CommonHeader(this);
        binding.refreshLayout.setHeaderView(header);
        binding.refreshLayout.setEnableLoadmore(false);
        binding.refreshLayout.setEnableOverScroll(true);
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(@NotNull TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
            }
        });
        binding.refreshLayout.startRefresh();
    }

    /**
     * Accepts only "video" or "voice", logging the entry to both analytics services. Any other
     * value, including a missing extra, is logged as an error and callType keeps its default.
     */
    private void parseCallType() {
        String type = getIntent().getStringExtra("type");
        if (!"video".equals(type) && !"voice".equals(type)) {
            logger.error("error type");
        } else {
            callType = type;
            AnalyticsUtil.getInstance().logEventWithParam("RECENT_HISTORY_ENTER", "type", callType);
            DwhAnalyticUtil.getInstance().logEventWith1Param("RECENT_HISTORY_ENTER", "type", callType);
        }
    }

    /**
     * The title's back arrow goes through onBackPressed, so an open preview card closes before the
     * activity is left. The list uses the scroll and item listeners built in the constructor, and
     * a null item animator makes item changes appear without RecyclerView's default animations.
     */
    private void initContentViews() {
        binding.titleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.SimpleListener() {
            @Override
            public void onLeftClick() {
                RecentActivity.this.onBackPressed();
            }
        });
        binding.historyList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecentItemAdapter();
        binding.historyList.setAdapter(adapter);
        binding.historyList.setItemAnimator(null);
        binding.historyList.addOnScrollListener(this.scrollListener);
        this.adapter.setListener(this.itemListener);
        binding.netErrorLayout.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecentActivity.this.onReloadClick(view);
            }
        });
    }

    /**
     * Retry in the network error layout asks for a fresh load (isLoadMore false), not an appended
     * page.
     */
    private void onReloadClick(View it) {
        NBSActionInstrumentation.onClickEventEnter(it);
        if (RecentActivity.this.presenter != null) {
            RecentActivity.this.presenter.loadRecentCards(false);
        }

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Leaves for the call page that matches callType.
     */
    private void onStartCallClick(View it) {
        NBSActionInstrumentation.onClickEventEnter(it);
        RecentActivity.this.goToCallPage();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Replaces whatever card contentFrame held with one for user, then animates contentLayout in
     * and makes it visible; dislikeEnable comes from the item listener and goes to CardFactory
     * unchanged.
     */
    private void showPreviewCard(NearbyCardUser user, boolean dislikeEnable) {
        binding.contentFrame.removeAllViews();
        CardFactory.show(this, binding.contentFrame, user, this.previewCallback, false, true, true, false, dislikeEnable, true, false);
        Animation animation = AnimationUtils.loadAnimation(this, 2130772066);
        binding.contentLayout.startAnimation(animation);
        binding.contentLayout.setVisibility(View.VISIBLE);
        this.applyStatusBarFont(false);
    }

    /**
     * Builds a report dialog and a block dialog for user and shows both inside one combined
     * report-and-block dialog; a null user shows nothing. The report type follows callType, so
     * "voice" gives Type.recent_voice.
     */
    private void showReportAndBlockDialog(NearbyCardUser user) {
        if (user == null) {
            return;
        }

        Type type = this.callType.equals("video") ? Type.recent_video : Type.recent_voice;
        final BaseIMReportDialog imReportDialog = CardFactory.getInstance().getImReportDialog(user.getIsPcGirl(), type, user.getUid(), user);
        final BaseReportAndBlockDialog reportAndBlockDialog = CardFactory.getInstance().getReportAndBlockDialog();
        imReportDialog.setListener(new BaseIMReportDialog.SimpleListener() {
            // A successful report animates the preview card out, closes the combined dialog and
            // shows a success dialog. The user is added to the blocked list only when
            // relationChanged is true, and a failed report does nothing here.
            @Override
            public void onReportResult(@Nullable Item item, boolean success, boolean relationChanged) {
                super.onReportResult(item, success, relationChanged);
                if (success) {
                    RecentActivity.this.animatePreviewCard(false);
                    if (reportAndBlockDialog != null) {
                        reportAndBlockDialog.dismissInternal();
                    }

                    if (relationChanged) {
                        UserRelationUtils.companion.addBlockedUser(user.getUid());
                    }

                    CardFactory.getInstance().getReportSuccessDialog().showDialog(RecentActivity.this.getSupportFragmentManager());
                }

            }
        });
        BaseBlockDialog blockDialog = CardFactory.getInstance().getBlockDialog(user.getUid(), "profile", user);
        blockDialog.setBlockListener(new BaseBlockDialog.SimpleListener() {
            // Unlike a report, a successful block always records the user as blocked; it also
            // closes the preview card and the combined dialog.
            @Override
            public void onBlockResult(boolean success, @Nullable String errorCode) {
                super.onBlockResult(success, errorCode);
                if (success) {
                    CardFactory.getInstance().getBlockSuccessDialog().showDialog(RecentActivity.this.getSupportFragmentManager());
                    RecentActivity.this.animatePreviewCard(false);
                    UserRelationUtils.companion.addBlockedUser(user.getUid());
                    if (reportAndBlockDialog != null) {
                        reportAndBlockDialog.dismissInternal();
                    }
                }

            }
        });
        reportAndBlockDialog.setIm(true);
        reportAndBlockDialog.setImReportDialog(imReportDialog);
        reportAndBlockDialog.setBlockDialog(blockDialog);
        reportAndBlockDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * "video" maps to "GO_TO_VIDEO" and any other callType to "GO_TO_VOICE". The activity then
     * finishes, so it does not stay under the call page.
     */
    public void goToCallPage() {
        String actionStr;
        if (callType.equals("video")) {
            actionStr = "GO_TO_VIDEO";
        } else {
            actionStr = "GO_TO_VOICE";
        }
        ActivityUtil.navigateWithAction(this, actionStr, true);
        finish();
    }

    public void setPresenter(RecentContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isInstanceStateSaved() {
        throw null;
    }

    @Override
    public boolean dispatchTouchEvent(@NotNull MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onNetworkTypeChanged(int netType) {
        super.onNetworkTypeChanged(netType);
        // A negative netType makes loadingLayout visible, and zero or more hides it.
        if (netType < 0) {
            binding.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            binding.loadingLayout.setVisibility(View.GONE);
        }

    }

    /**
     * A null or empty list hides historyList, shows emptyContainer with a callType-specific string
     * and leaves the adapter's old items untouched; otherwise the adapter gets the items with
     * user. Either way the placeholder is hidden and refreshing ends.
     */
    @Override
    public void showRecentCards(@Nullable List<RecentCardItem> dataList, @Nullable OldUser user) {
        boolean empty = dataList == null || dataList.isEmpty();

        int value;
        // Exactly one of the list and the empty view is shown.
        binding.historyList.setVisibility(empty ? View.GONE : View.VISIBLE);
        // value holds View constants, 0 for VISIBLE and 8 for GONE, so emptyContainer always takes
        // the opposite state to historyList.
        if (empty) {
            value = 0;
        } else {
            value = 8;
        }

        binding.emptyContainer.setVisibility(value);
        binding.placeholderLayout.getRoot().setVisibility(8);
        this.resetRefreshState();
        if (empty) {
            // value is reused here to hold a string resource id chosen by callType.
            if (callType.equals("video")) {
                value = 2132019713;
            } else {
                value = 2132019755;
            }

            binding.emptyText.setText(ResourceUtil.getString(value));
        } else {
            adapter.setItems(dataList, user);
        }

        // Any delivered result hides the network tip, whatever onNetworkTypeChanged last set, and
        // the offline layout.
        binding.loadingLayout.setVisibility(View.GONE);
        binding.netErrorLayout.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open preview card and leaves the activity only when contentLayout
        // is not visible.
        if (binding.contentLayout.getVisibility() == View.VISIBLE) {
            animatePreviewCard(false);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * The order matters. binding must exist before any view setup, and parseCallType must run
     * before RecentPresent is built because it receives callType. initContentViews runs before
     * presenter.onCreate so the adapter and listeners exist before cards can be delivered.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityRecentHistoryBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());
        parseCallType();
        initContentViews();
        setPresenter(new RecentPresent(this, this, callType));
        presenter.onCreate();
        initRefreshLayout();

        String type = "history";
        setStatisticsSource(type);
        // This retryButton belongs to the empty view, not to netErrorLayout, and starts a new call
        // instead of reloading.
        binding.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecentActivity.this.onStartCallClick(view);
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // The error layout appears only when there is no network and nothing has been loaded;
        // items already listed stay on screen.
        if (!NetworkUtil.isNetworkAvailable() && adapter.getItemCount() == 0) {
            binding.netErrorLayout.getRoot().setVisibility(View.VISIBLE);
        }

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void appendRecentCards(@NotNull List<RecentCardItem> dataList) {
        logger.debug("onLoadMore: more size = {}", dataList.size());
        // Adds a later page to the end of the adapter and leaves the empty and error views as they
        // are.
        adapter.appendItems(dataList);
    }

    /**
     * Builds the listeners before onCreate hands them to the list and adapter; entering a room
     * starts out allowed.
     */
    public RecentActivity() {
        super();
        this.logger = LoggerFactory.getLogger(this.getClass());
        this.callType = "video";
        this.scrollListener = new RecyclerView.OnScrollListener() {
            // Loads more cards once the list has stopped on its last item
            @Override
            public void onScrollStateChanged(@Nullable RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
                int itemCount = recyclerAdapter.getItemCount();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();
                // With 20 items, stopping with position 19 visible asks for the next page. With no
                // items, itemCount - 1 is -1 and findLastVisibleItemPosition also returns -1
                // (RecyclerView.NO_POSITION), so the childCount check keeps an empty list from
                // asking for more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == itemCount - 1 && childCount > 0) {
                    RecentActivity.this.presenter.loadRecentCards(true);
                }

            }
        };
        this.itemListener = new RecentItemAdapter.Listener() {
            // A click on the card area opens the report-and-block dialog, not the preview.
            @Override
            public void onCardClick(@NotNull RecentCardItem item) {
                RecentActivity.this.showReportAndBlockDialog(item.getNearbyCardUser());
            }

            @Override
            public void onButtonClick(@NotNull RecentCardItem item) {
                if (RecentActivity.this.presenter == null) {
                    return;
                }

                RecentActivity.this.presenter.requestCallWithCard(item);
            }

            // Invisible users only get a toast. Otherwise a preview opens unless one is already
            // showing (0 is View.VISIBLE), and visibility is passed on as dislikeEnable.
            @Override
            public void onItemClick(@NotNull RecentCardItem item, boolean visibility) {
                if (item.getIsInvisible()) {
                    ToastUtils.showShortToast(2132019408);
                } else if (binding.contentLayout.getVisibility() != 0) {
                    RecentActivity.this.showPreviewCard(item.getNearbyCardUser(), visibility);
                }
            }
        };
        this.previewCallback = new PreviewCardViewHolder.PreviewCardCallbackAdapter() {
            // Joins the user's public match room, and a double click is ignored. enterRoomAllowed
            // is cleared before the join and set again only when the join's callback runs, so a
            // second update before then does nothing.
            @Override
            public void onCardUpdated(@NotNull NearbyCardUser user) {
                super.onCardUpdated(user);
                if (!DoubleClickUtil.isDoubleClick()) {
                    if (enterRoomAllowed) {
                        enterRoomAllowed = false;
                        RoomConfigProxy.INSTANCE.joinPublicRoom(
                                RecentActivity.this,
                                user.getPublicMatchLiveId(),
                                false,
                                user.getUid(),
                                user.getFirstName(),
                                user.getMiniAvatar(),
                                user.getNationCode(),
                                null,
                                null,
                                AppConstant.EnterRoomSource.PROFILE, new Function1<Boolean, Unit>() {
                                    @Override
                                    public Unit invoke(Boolean normal) {
                                        return onEnterRoomFinished(normal);
                                    }
                                });
                    }

                }
            }

            // Ignores normal and allows entering a room again; null stands in for the Kotlin Unit
            // result.
            private final Unit onEnterRoomFinished(Boolean normal) {
                enterRoomAllowed = true;
                return null;
            }

            // requestQuery becomes animatePreviewCard's show flag. Dismissing a card whose user
            // has getIsPcGirl set also sends that user's uid a talent action with code 16.
            @Override
            public void onCardDismiss(boolean requestQuery, @Nullable NearbyCardUser user) {
                RecentActivity.this.animatePreviewCard(requestQuery);
                if (user != null && user.getIsPcGirl()) {
                    VideoAnswerHelper.getInstance().sendTalentAction(user.getUid(), 16);
                }
            }

            // Does nothing when the activity is unavailable; otherwise the user is converted to a
            // match user tagged "profile_flow" and a video call starts.
            @Override
            public void onChatClick(@Nullable NearbyCardUser user) {
                if (!ActivityUtil.isActivityUnavailable(RecentActivity.this)) {
                    OldMatchUser oldMatchUser = user.convertMatchUser();
                    oldMatchUser.setVideoCallSource("profile_flow");

                    ActivityUtil.startVideoCallForMatch(RecentActivity.this, oldMatchUser, null);
                }
            }

            @Nullable
            @Override
            public FragmentManager getFragmentManager() {
                return RecentActivity.this.getSupportFragmentManager();
            }

            @Override
            public void onAvatarClick(@Nullable NearbyCardUser user) {
                // A null user is ignored; otherwise the chat messages page opens for the user's
                // uid.
                if (user == null) {
                    return;
                }

                UserRelationUtils.companion.launchChatMessagesPageForUid(user.getUid(), "recommand");
            }

            @Override
            public void onMoreClick(@Nullable NearbyCardUser user) {
                // The card's more button opens the same report-and-block dialog as onCardClick.
                RecentActivity.this.showReportAndBlockDialog(user);
            }
        };
        this.enterRoomAllowed = true;
    }
}
