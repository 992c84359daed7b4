/*
 * Shows a two-column grid of user cards inside a given root view. It acts as the view side of a
 * wall presenter and as the card adapter's click callback. Callers set the activity, presenter,
 * fragment and refresh listener; show() then makes the root visible, attaches the presenter,
 * registers with EventBus and loads data once, and hide() reverses visibility and registration.
 * The presenter delivers cards page by page through showCards, which collects them in mPageMap and
 * rebuilds the shared mUsers list once every page is present. Card clicks go to the fragment when
 * it implements RecommandAction, and the header's refresh click goes to the RefreshListener.
 */
package com.quasaza.chacha.app.mvp.textmatch.view;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.event.OpenFilterEvent;
import com.quasaza.chacha.app.event.RefreshNoDataEvent;
import com.quasaza.chacha.app.event.WallRefreshEvent;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.helper.WallLimitHelper;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.mvp.photoselector.view.MediaGridInset;
import com.quasaza.chacha.app.mvp.recommand.forgirl.RecommandAction;
import com.quasaza.chacha.app.mvp.recommand.forgirl.data.RecMode;
import com.quasaza.chacha.app.mvp.recommand.forgirl.view.RecommandBottomView;
import com.quasaza.chacha.app.mvp.recommand.forgirl.wall.WallAdapter;
import com.quasaza.chacha.app.mvp.recommand.forgirl.wall.WallContract;
import com.quasaza.chacha.app.mvp.textmatch.fragment.TextMatchMainFragment;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.ThreadExecutor;
import com.quasaza.chacha.app.util.online.OnLineStatus;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.recycleview.SmartRecyclerAdapter;
import com.quasaza.chacha.databinding.FragRecommandWallBinding;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class WallView implements BaseTextMatchView, WallContract.View,
        WallAdapter.CallBack {
    /**
     * Set at the end of loadData, so the grid, adapter and initial refresh are built only once per
     * instance.
     */
    private boolean mLoaded;
    private WallContract.Presenter mPresenter;
    private Activity mActivity;
    private final FragRecommandWallBinding mBinding;
    /**
     * Created in initRecyclerView with mUsers as its list, so it is null until loadData runs.
     */
    private WallAdapter mAdapter;
    private RefreshListener mRefreshListener;
    private TextMatchMainFragment mFragment;

    /**
     * Grid header created in initRecyclerView; the null checks in other methods cover calls made
     * before loadData.
     */
    private RecommandBottomView mBottomView;
    /**
     * Passed to the adapter; showCards and showOnlineStatus change this list in place rather than
     * reassigning it.
     */
    private List<UserInfo> mUsers = new ArrayList<>();

    private RecMode mRecMode;

    // 当前是否正在刷新
    private boolean mRefreshing = false;

    /**
     * Pages received since the last refresh, keyed by page number. Iteration follows arrival
     * order, so showCards sorts by key before flattening.
     */
    private LinkedHashMap<Integer, List<UserInfo>> mPageMap = new LinkedHashMap<>();

    private View mRootView;

    /**
     * Only the binding and filter click are set up here; the grid waits for setActivity and
     * loadData because it needs the activity.
     */
    public WallView(View rootView) {
        mRootView = rootView;
        mBinding = FragRecommandWallBinding.bind(rootView);
        mBinding.filterButton.setOnClickListener(this::onFilterClick);
    }

    /**
     * mActivity must already be set, since the layout manager and bottom view are built from it.
     * The refresh click sets mRefreshing before notifying the listener, so the next non-empty page
     * clears the old pages first.
     */
    private void initRecyclerView() {
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mBinding.recyclerView.addItemDecoration(new MediaGridInset(2, DensityUtil.dpToPx(6.0F), true));
        mAdapter = new WallAdapter(this.mUsers, this);
        SmartRecyclerAdapter smartAdapter = new SmartRecyclerAdapter(mAdapter);
        mBottomView = new RecommandBottomView(mActivity) {
            @Override
            public void onRefreshClicked() {
                mRefreshing = true;
                if (mRefreshListener != null) {
                    mRefreshListener.onRefreshRequested();
                }
            }
        };
        smartAdapter.addHeaderView(mBottomView.getRootView());
        mBinding.recyclerView.setAdapter(smartAdapter);
    }

    @Override
    public void showCards(@Nullable List<UserInfo> newUsers, long nextRefreshTimeAt, int currentPage, int totalPage) {
        // Captured before the branch below resets mRefreshing, so the event reports whether this
        // call answered a refresh.
        boolean shouldNotify = this.mRefreshing;
        if (!ListUtil.isEmpty(newUsers)) {
            if (this.mRefreshing) {
                this.mPageMap.clear();
                this.mRefreshing = false;
            }
            this.mPageMap.put(currentPage, newUsers);
            // Pages may arrive out of order; rebuild the list once all of them are present
            if (this.mPageMap.size() == totalPage) {
                mUsers.clear();
                ArrayList<Map.Entry<Integer, List<UserInfo>>> arrayList = new ArrayList<>(mPageMap.entrySet());
                // List.sort and Comparator.comparingInt need API 24; below that, pages are
                // appended in arrival order.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    arrayList.sort(Comparator.comparingInt(Map.Entry::getKey));
                }
                for (Map.Entry<Integer, List<UserInfo>> item : arrayList) {
                    mUsers.addAll(item.getValue());
                    mAdapter.notifyDataSetChanged();
                }
            }

            mBottomView.setNextAt(nextRefreshTimeAt);
            mBottomView.setContentVisible(true);
            mBinding.emptyLayout.setVisibility(View.GONE);
            mBinding.contentLayout.setVisibility(View.VISIBLE);
            mBinding.recyclerView.setVisibility(View.VISIBLE);
        } else {
            this.mUsers.clear();
            mBottomView.setContentVisible(false);
            mBinding.emptyLayout.setVisibility(View.VISIBLE);
            mBinding.contentLayout.setVisibility(View.GONE);
            mBinding.recyclerView.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        }
        // Runs for both outcomes. It scrolls to the top, hides loading and re-enables the bottom
        // view. The sticky post lets subscribers that register later still receive the latest
        // event.
        mBinding.recyclerView.smoothScrollToPosition(0);
        mBinding.loadingLayout.setVisibility(View.GONE);
        mBottomView.enableClick();
        EventBus.getDefault().postSticky(new WallRefreshEvent(true, shouldNotify));
    }

    /**
     * Delegates to the bottom view's fetchRefreshState and does nothing before loadData has
     * created the bottom view.
     */
    public void stopCountdown() {
        if(mBottomView != null) {
            mBottomView.fetchRefreshState();
        }
    }

    public void setFragment(TextMatchMainFragment fragment) {
        this.mFragment = fragment;
    }

    public void updateUserSelected(@NonNull UserInfo user, boolean isSelected) {
        if (mAdapter != null) {
            mAdapter.setLiked(user, isSelected);
        }
    }

    @Override
    public void showOnlineStatus(@NonNull Map<String, OnLineStatus> imUid) {
        mBinding.recyclerView.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (ListUtil.isEmpty(mUsers)) {
                    // Early return repeats the suf call to keep the instrumentation paired.
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                for (UserInfo userInfo : mUsers) {
                    OnLineStatus onlineStatus = imUid.get(userInfo.getMbxUid());
                    if (onlineStatus != null) {
                        userInfo.setOnline(onlineStatus.getOnline());
                    }
                }
                if (mAdapter != null) {
                    mAdapter.updateOnlineStatus(imUid, mBinding.recyclerView);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });

    }

    @Override
    public void showLoadError() {
        mBinding.emptyLayout.setVisibility(View.GONE);
        mBinding.contentLayout.setVisibility(View.VISIBLE);
        mBinding.recyclerView.setVisibility(View.GONE);
        mBinding.loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sets mRefreshing first, so the page that comes back clears mPageMap and the wall is rebuilt
     * from pages of this round only.
     */
    public void loadNextPage(int page) {
        this.mRefreshing = true;
        if (mPresenter != null) {
            mPresenter.refresh(page, true);
        }
    }

    @Override
    public void onTalentClick(UserInfo userInfo) {
        if (DoubleClickUtil.isDoubleClick()) return;
        if (mFragment instanceof RecommandAction) {
            ((RecommandAction) this.mFragment).onCardClicked(userInfo);
        }
    }

    public void cancelCountdown() {
        if (mBottomView != null) {
            mBottomView.cancelCountdown();
        }
    }

    public void hideBottomLoading() {
        if (mBottomView != null) {
            this.mBottomView.enableClick();
        }
    }

    /**
     * The count is checked before removal; a count of 1 means the last card is about to go, so the
     * empty layout is shown first.
     */
    public void removeUser(long userId) {
        if (this.mAdapter != null) {
            if (mAdapter.getItemCount() == 1) {
                mBinding.emptyLayout.setVisibility(View.VISIBLE);
                mBinding.recyclerView.setVisibility(View.GONE);
            }
            mAdapter.removeUserById(userId);
        }
    }

    public void setPresenter(WallContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    public void resetAdapter() {
        // Only asks the adapter to reload conversation user ids; the card list itself is
        // untouched.
        if (this.mAdapter != null) {
            this.mAdapter.loadConversationUserIds();
        }
    }


    /**
     * Unregisters from EventBus so onRefreshNoData stops running while hidden; show registers
     * again through attachPresenter.
     */
    public void hide() {
        if (mRootView == null) {
            return;
        }
        mRootView.setVisibility(View.GONE);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Wired in the constructor. The exit instrumentation call runs on both the double-click return
     * and the normal path.
     */
    public void onFilterClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();return;
        }
        EventBus.getDefault().post(new OpenFilterEvent());
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * attachView and onCreate run on every show, not only the first. The isRegistered guard keeps
     * repeated shows from registering twice, which EventBus rejects with an exception.
     */
    public void attachPresenter() {
        if (mPresenter != null) {
            mPresenter.attachView(mActivity, this);
            mPresenter.onCreate();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.mRefreshListener = refreshListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshNoData(RefreshNoDataEvent event) {
        mBinding.emptyLayout.setVisibility(View.VISIBLE);
        mBinding.contentLayout.setVisibility(View.GONE);
        mBinding.filterButton.setVisibility(WallLimitHelper.getInstance().isFiltersEnable() ? View.VISIBLE : View.GONE);
        NewMatchOptionHelper.getInstance().getTextMatchOption(new BaseGetObjectCallback<TextMatchOption>() {
            @Override
            public void onFetched(TextMatchOption option) {
                if (option != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("gender", option.getGender());
                    map.put("country", option.getKey());
                    map.put("age", String.valueOf(option.isEnable()));
                    StatisticUtils.create("PROFILE_CARD")
                            .addParams(map)
                            .send();

                }
            }

            @Override
            public void onError(String err) {

            }
        });
    }

    @Override
    public void showWallMode(@NonNull RecMode recMode) {
        this.mRecMode = recMode;
        if (this.mBottomView != null) {
            this.mBottomView.setMode(mRecMode);
        }
    }


    /**
     * The presenter is attached before loadData, so its onStart in loadData runs after attachView
     * and onCreate.
     */
    public void show() {
        if (mRootView == null) {
            return;
        }
        mRootView.setVisibility(View.VISIBLE);

        attachPresenter();
        loadData();
    }

    @Override
    public void onProfileCardClick(UserInfo matchedUser, boolean isLiked, boolean isMatch) {
        if (DoubleClickUtil.isDoubleClick()) return;
        if (mFragment instanceof RecommandAction) {
            ((RecommandAction) this.mFragment).onLikeStatusChanged(matchedUser, isLiked, isMatch);
        }
    }

    @Override
    public void onSuperLikeClick(UserInfo matchedUser) {
        if (DoubleClickUtil.isDoubleClick()) return;
        if (mFragment instanceof RecommandAction) {
            ((RecommandAction) this.mFragment).onUserSkipped(matchedUser);
        }
    }

    /**
     * Runs once per instance. It shows loading, builds the grid, starts the presenter and loads
     * conversation ids. mRefreshing is not set here, so these first pages go into mPageMap without
     * clearing it.
     */
    public void loadData() {
        if (this.mLoaded) return;
        mBinding.recyclerView.setVisibility(View.GONE);
        mBinding.loadingLayout.setVisibility(View.VISIBLE);
        initRecyclerView();
        if (this.mPresenter != null) {
            this.mPresenter.onStart();
            mAdapter.loadConversationUserIds();
        }
        List<Long> cacheIds = GsonConverter.fromJson(SharedPrefUtils.getInstance().getString("RECOMMAND_GIRL_IDS"),
                new TypeToken<ArrayList<Long>>() {
                });
        // The stored value is multiplied by 1000, so a stored 90 becomes 90000. It is only used
        // when cached ids exist.
        long releaseAt = SharedPrefUtils.getInstance().getLong("RECOMMAND_GIRL_RELOAD_AT") * 1000L;
        // With no cached ids, loading starts at page 1. With cached ids, the bottom view gets the
        // stored reload time and loading starts at page 2.
        if (ListUtil.isEmpty(cacheIds)) {
            if (mPresenter != null) {
                this.mPresenter.refresh(1, false);
            }
        } else {
            this.mBottomView.setNextAt(releaseAt);
            if (mPresenter != null) {
                this.mPresenter.refresh(2, false);
            }
        }
        this.mLoaded = true;
    }

    /**
     * Called when the bottom view's refresh button is clicked, after mRefreshing has been set.
     */
    public interface RefreshListener {
        void onRefreshRequested();
    }
}
