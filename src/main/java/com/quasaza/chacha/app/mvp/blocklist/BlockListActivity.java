/*
 * Shows the user's block list as a paged, pull-to-refresh list and lets each entry be unblocked
 * through a confirm dialog. The activity owns the paging state and the views, and a
 * BlockListPresenter built in onCreate does the network calls and reports back through setBlocks,
 * appendBlocks, showUnblockSuccess and showNetworkError. A pull-down refresh loads the first page
 * and replaces the list; a pull-up sends the page number the server returned last and appends. The
 * error view is driven both by request failures and by network changes or resume while offline.
 */
package com.quasaza.chacha.app.mvp.blocklist;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.request.BlockListRequest;
import com.quasaza.chacha.app.data.response.BlockListResponse;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.block.BlockSuccessDialog;
import com.quasaza.chacha.app.modules.staggeredcard.NoMoreDataView;
import com.quasaza.chacha.app.mvp.blocklist.adapter.BlockListAdapter;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.NetworkUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.databinding.ActBlockListBinding;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class BlockListActivity extends BaseTwoPInviteActivity implements BlockListContract.MainView, CustomTitleView.OnNavigationListener {
    /**
     * Holds the next page number the server reported; 0 means there is nothing more to load, which
     * is also the state before the first page arrives.
     */
    private int pageNum = 0;
    private BlockListAdapter blockListAdapter;
    private BlockListContract.Presenter presenter;
    private ActBlockListBinding binding;

    /**
     * Enabling load-more puts a spinner footer in place, and disabling puts the no-more-data
     * footer in place, so the footer always matches whether pull-up can fetch.
     */
    private void setLoadMoreEnabled(Boolean enable) {
        binding.refreshLayout.setEnableLoadmore(enable);
        binding.refreshLayout.setBottomView(enable.booleanValue() ? new LoadingView(this) : new NoMoreDataView(this));
    }

    private void initViews() {
        binding.titleView.setOnNavigationListener(this);
        binding.refreshLayout.setHeaderView(new ProgressLayout(this));
        setLoadMoreEnabled(true);
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Load-more may have been turned off when a previous page came back as 0, so a
                // fresh refresh turns it on again before reloading from the start.
                setLoadMoreEnabled(true);
                loadFirstPage();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMore();
            }
        });

        blockListAdapter = new BlockListAdapter();
        // Tapping a row opens the unblock dialog with the presenter and row set before it is
        // shown, because its buttons read both fields when clicked.
        blockListAdapter.setListener(blockResponse -> {
            UnBlockDialog unBlockDialog = new UnBlockDialog();
            unBlockDialog.setPresenter(presenter);
            unBlockDialog.setBlockResponse(blockResponse);
            unBlockDialog.showDialog(getSupportFragmentManager());
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(blockListAdapter);
        binding.netErrorBinding.retryButton.setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        loadFirstPage();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The first-page request carries only the token and no page number, and the presenter is told
     * it is not a load-more, so the result replaces the list.
     */
    private void loadFirstPage() {
        BlockListRequest request = new BlockListRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        if (presenter != null) {
            presenter.fetchBlockList(request, false);
        }
    }

    public void loadMore() {
        // With no next page recorded, the pull-up is ended at once and further load-more is
        // switched off; for example, after a reply with nextPageNum 3 the next pull-up requests
        // page 3, but after a reply with 0 it stops here.
        if (pageNum == 0) {
            binding.refreshLayout.finishLoadmore();
            binding.refreshLayout.setEnableLoadmore(false);
            return;
        }

        BlockListRequest request = new BlockListRequest();
        request.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        request.setPageNum(pageNum);
        if (presenter != null) {
            presenter.fetchBlockList(request, true);
        }
    }

    @Override
    public void onRightClick() {
    }

    public void setPresenter(BlockListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void showEmptyView() {
        binding.messageText.setVisibility(View.VISIBLE);
        binding.refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void showUnblockSuccess(BlockListResponse.BlockResponse response) {
        BlockSuccessDialog successDialog = new BlockSuccessDialog();
        successDialog.setMessage(ResourceUtil.getString(R.string.block_txt_02));
        successDialog.showDialog(getSupportFragmentManager());

        // The row is removed only after the server confirms the unblock; when that empties the
        // list, the empty message replaces the refresh layout.
        blockListAdapter.removeItem(response);
        if (blockListAdapter.getItemCount() == 0) {
            showEmptyView();
        }
    }

    @Override
    public void showNetworkError() {
        // A failed load stops the refresh or load-more spinner and shows the error view with its retry.
        binding.netErrorBinding.getRoot().setVisibility(View.VISIBLE);
        binding.refreshLayout.finishRefreshing();
        binding.refreshLayout.finishLoadmore();
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onTitleClick() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onNetworkTypeChanged(int networkType) {
        super.onNetworkTypeChanged(networkType);

        // A negative network type is treated as offline: the error view appears and any running
        // refresh spinner is stopped; any other value hides the error view.
        if (networkType < 0) {
            binding.netErrorBinding.getRoot().setVisibility(View.VISIBLE);
            binding.refreshLayout.finishRefreshing();
        } else {
            binding.netErrorBinding.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void appendBlocks(List<BlockListResponse.BlockResponse> blocks, int nextPageNum) {
        // The page number is taken from this reply before the items are appended, so the next
        // pull-up asks for the page the server announced.
        pageNum = nextPageNum;
        blockListAdapter.appendItems(blocks);
        blockListAdapter.notifyDataSetChanged();
        binding.refreshLayout.finishLoadmore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActBlockListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter is created before initViews and the first refresh, because the refresh
        // listener installed in initViews calls loadFirstPage, which does nothing while the
        // presenter is null.
        setPresenter(new BlockListPresenter(this, this));
        if (presenter != null) {
            presenter.onCreate();
        }

        initViews();
        // Triggers the pull-down refresh, and through its listener the first page load, as soon as
        // the views are ready.
        binding.refreshLayout.startRefresh();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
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
        // When resuming offline, the error view is shown only if nothing is listed yet, so an
        // already loaded list stays usable.
        if (!NetworkUtil.isNetworkAvailable()) {
            if (blockListAdapter != null && blockListAdapter.getItemCount() == 0) {
                binding.netErrorBinding.getRoot().setVisibility(View.VISIBLE);
                binding.refreshLayout.finishRefreshing();
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void setBlocks(List<BlockListResponse.BlockResponse> blocks, int nextPageNum) {
        // A null list leaves the views as they are, while an empty list shows the empty message
        // instead of the refresh layout.
        if (blocks == null) {
            return;
        }

        if (blocks.size() == 0) {
            showEmptyView();
        } else {
            pageNum = nextPageNum;
            blockListAdapter.setItems(blocks);
            blockListAdapter.notifyDataSetChanged();
            binding.refreshLayout.finishRefreshing();
        }
        // Any non-null result, empty or not, hides the error view, since the request evidently
        // reached the server.
        binding.netErrorBinding.getRoot().setVisibility(View.GONE);
    }
}
