/*
 * Shows the user's match history as a paged list: each request carries the current user's token
 * and a page number, and every page is added to one list that the adapter displays. One response
 * callback serves both kinds of request, and two flags tell it which is running: pull-to-refresh
 * or onResume sets refreshing and asks for page 1, while scrolling to the bottom sets loadingMore
 * and asks for page + 1. The server's is_next decides whether paging may go on and whether the
 * end-of-list footer shows.
 */
package com.quasaza.chacha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.adapters.HistoryAdapter;
import com.quasaza.chacha.data.bean.BaseBean;
import com.quasaza.chacha.data.bean.HistoryUserBean;
import com.quasaza.chacha.data.bean.MatchHistoryBean;
import com.quasaza.chacha.data.bean.UserBean;
import com.quasaza.chacha.data.net.NetApi;
import com.quasaza.chacha.utils.LogUtil;
import com.quasaza.chacha.utils.ResponseChecker;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryActivity extends BaseActivity implements  SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, Callback<BaseBean<MatchHistoryBean>> {
  private static final String TAG3 = HistoryActivity.class.getSimpleName();
  private HistoryAdapter adapter;
  @InjectView(R.id.refreshview) SwipeRefreshLayout refreshview;
  @InjectView(R.id.lv_listview) public ListView mListView;
  private CCApplication application;
  /**
   * refreshing and loadingMore mark which request is in flight; onResponse and onFailure read them
   * to choose between replacing and appending rows and to clear the matching spinner or footer.
   */
  private boolean refreshing;
  private boolean loadingMore; //翻页
  private boolean hasNextPage;
  private NetApi netApi ;
  private View footerView;
  private View footerProgressBar;
  private UserBean userBean;
  private View footerText;

  @InjectView(R.id.toolbar_root)
  View rootView;
  /**
   * Shared with the adapter and changed in place, so notifyDataSetChanged is enough to show new
   * rows.
   */
  private List<HistoryUserBean> historyUsers = new ArrayList();
  private int page = 1;



  /**
   * The requested page is not kept; the callback works out the new page number from whichever flag
   * is set.
   */
  private void loadHistoryPage(int page) {
    JsonObject params = new JsonObject();
    params.addProperty("token", userBean.token);
    params.addProperty("page", page);
    params.addProperty("use_new", true);
    netApi.getHistoryLog(params).enqueue(this);
  }

  private void initViews() {
    footerView = LayoutInflater.from(this).inflate(R.layout.footer_history,null);
    footerProgressBar = footerView.findViewById(R.id.progressBar);
    footerText = footerView.findViewById(R.id.textView);
    // Added once and afterwards only shown or hidden, so paging states never add or remove views.
    mListView.addFooterView(footerView);
    footerView.setVisibility(View.GONE);
    refreshview.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
    setupToolbar(getString(R.string.recent_matches),rootView,this,true,0,0,0);
  }

  private void initData() {
    application = (CCApplication) getApplicationContext();
    userBean = CCApplication.getCurrentUser();
    netApi = CCApplication.getNetApi();
    adapter = new HistoryAdapter(this, historyUsers);
    mListView.setAdapter(adapter);
  }

  private void initListeners() {
    mListView.setOnItemClickListener(this);
    mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
      public void onScrollStateChanged(AbsListView view, int scrollState) {
      }
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                           int totalItemCount) {
        // Ignored while the first row is at the top, so a short list does not page as soon as it
        // is laid out; after scrolling, reaching the end, e.g. rows 10 to 14 visible of 15, asks
        // for the next page.
        if (firstVisibleItem == 0)
          return;
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
          refresh();
        }
      }
    });
    refreshview.setOnRefreshListener(this);
  }

  public void refresh() {
    // hasNextPage starts false and only a response sets it, and the loadingMore check keeps
    // repeated scroll events from sending the same page twice.
    if (!hasNextPage || loadingMore) return;
    loadingMore = true;
    footerView.setVisibility(View.VISIBLE);
    footerProgressBar.setVisibility(View.VISIBLE);
    footerText.setVisibility(View.GONE);
    // page advances only on success, so a failed load asks for the same page again next time.
    loadHistoryPage(this.page + 1);
  }

  public void showNoMoreFooter() {
    footerView.setVisibility(View.VISIBLE);
    footerProgressBar.setVisibility(View.GONE);
    footerText.setVisibility(View.VISIBLE);
  }

  public void hideFooter() {
    footerView.setVisibility(View.GONE);
  }

  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_history);
    ButterKnife.inject(this);
    // Views must be injected first, and the footer is added here before initData sets the adapter.
    initViews();
    initData();
    initListeners();
  }

  /**
   * Rows and page stay as they were; only the running flag and its indicator are reset.
   */
  @Override public void onFailure(Call<BaseBean<MatchHistoryBean>> call, Throwable t) {
    LogUtil.log(TAG3, "onFailure:" + t.toString());
    if (refreshing) {
      refreshing = false;
      refreshview.setRefreshing(false);
    }
    if (loadingMore) {
      loadingMore = false;
      hideFooter();
    }
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    try {
      Intent intent = new Intent(this, PersonInfoActivity.class);
      intent.putExtra("userbeanpostion", position);
      intent.putExtra("userbeanlist", (Serializable) historyUsers);
      startActivity(intent);
    } catch (IndexOutOfBoundsException e) {

    }

  }

  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Also called from onResume, so the list reloads from page 1 each time the screen comes to the
   * front.
   */
  @Override public void onRefresh() {
      refreshing = true;
      loadHistoryPage(1);
  }

  @Override public void onResponse(Call<BaseBean<MatchHistoryBean>> call,
      Response<BaseBean<MatchHistoryBean>> response) {
    if (response.isSuccessful() && ResponseChecker.getInstance().check(response.body(), this)) {
      BaseBean<MatchHistoryBean> baseBean = response.body();
      if (refreshing) {
        refreshing = false;
        // Old rows are cleared only once the new first page has arrived, so a failed refresh keeps
        // the current list.
        historyUsers.clear();
        page = 1;
        refreshview.setRefreshing(false);
      } else if (loadingMore) { //翻页
        loadingMore = false;
        // A page load moves on by one, e.g. from 2 to 3 after page 3's rows are added.
        page++;
        hideFooter();
      }
      if (baseBean.data != null) {
        historyUsers.addAll(baseBean.data.list);
        adapter.notifyDataSetChanged();
      }
      if (baseBean.data != null && baseBean.data.is_next) {
        hasNextPage = true;
      } else {
        hasNextPage = false;
        showNoMoreFooter();
      }
    } else {
      // A refused response clears the load in progress as a failed call does.
      onFailure(call, new Exception("response " + response.code()));
    }
  }

  @Override protected void onResume() {
    super.onResume();
    onRefresh();
  }
}
