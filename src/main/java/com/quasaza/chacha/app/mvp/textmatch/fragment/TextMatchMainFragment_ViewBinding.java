/*
 * Connects a TextMatchMainFragment to its layout. The constructor looks up views by id, stores
 * most of them in the fragment's fields, and attaches debounced click listeners that forward taps
 * to the fragment's handler methods. Each clickable view is also kept in a private field of this
 * binding, including the three that have no fragment field. This lets unbind detach every listener
 * after it clears the fragment's fields.
 */
package com.quasaza.chacha.app.mvp.textmatch.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.textmatch.view.CollapsedLayout;

public class TextMatchMainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private TextMatchMainFragment target;

  /**
   * These seven private references exist so that unbind can remove each click listener. Three of
   * the views (the start button, the plus icon and the config icon) are held only here.
   */
  private View matchExitView;

  private View refreshView;

  private View filterView;

  private View startMatchView;

  private View startMatchButton;

  private View hiPlusIconView;

  private View configView;

  @UiThread
  public TextMatchMainFragment_ViewBinding(final TextMatchMainFragment target, View source) {
    this.target = target;

    View view;
    // The exit view is both stored in a fragment field and wired to onTextMatchExitClick, which
    // receives the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_match_exit, "field 'mMatchExitView' and method 'onTextMatchExitClick'");
    target.mMatchExitView = view;
    matchExitView = view;
    // DebouncingOnClickListener passes a click on to doClick only when its debounce allows it, so
    // rapid repeated taps do not each run the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextMatchExitClick(v);
      }
    });
    // These views are only stored for the fragment to use; they get no listener, so unbind only
    // needs to null their fields.
    target.mMatchStartView = Utils.findRequiredView(source, R.id.fl_match_linearlayout, "field 'mMatchStartView'");
    target.mLottieDanmu = Utils.findRequiredView(source, R.id.lottie_danmu, "field 'mLottieDanmu'");
    target.mClContent = Utils.findRequiredView(source, R.id.cl_content, "field 'mClContent'");
    target.mClTopBar = Utils.findRequiredView(source, R.id.cl_top_bar, "field 'mClTopBar'");
    target.tvCostCoins = Utils.findRequiredViewAsType(source, R.id.tv_cost_coins, "field 'tvCostCoins'", TextView.class);
    target.tvFreeTime = Utils.findRequiredViewAsType(source, R.id.tv_free_time, "field 'tvFreeTime'", TextView.class);
    target.llResidueDegree = Utils.findRequiredViewAsType(source, R.id.ll_residue_degree, "field 'llResidueDegree'", LinearLayout.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvCollapsedMatchTime = Utils.findRequiredViewAsType(source, R.id.tv_collapsed_match_time, "field 'tvCollapsedMatchTime'", TextView.class);
    target.mCollapsedLayout = Utils.findRequiredViewAsType(source, R.id.collapsed_layout, "field 'mCollapsedLayout'", CollapsedLayout.class);
    // The refresh container is stored as mFlRefresh and calls onRefreshClick, which takes no view
    // argument.
    view = Utils.findRequiredView(source, R.id.fl_refresh, "field 'mFlRefresh' and method 'onRefreshClick'");
    target.mFlRefresh = view;
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefreshClick();
      }
    });
    target.mTvRefreshOff = Utils.findRequiredViewAsType(source, R.id.tv_refresh_off, "field 'mTvRefreshOff'", TextView.class);
    target.mTvRefreshCost = Utils.findRequiredViewAsType(source, R.id.tv_refresh_cost, "field 'mTvRefreshCost'", TextView.class);
    target.mLlRefreshModule = Utils.findRequiredView(source, R.id.ll_refresh_module, "field 'mLlRefreshModule'");
    // The filter view is stored as mFilter and forwards to onRecommandFilterClick.
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'mFilter' and method 'onRecommandFilterClick'");
    target.mFilter = view;
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecommandFilterClick();
      }
    });
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.lottieRefresh = Utils.findRequiredViewAsType(source, R.id.lottie_refresh, "field 'lottieRefresh'", LottieAnimationView.class);
    // The start-match card calls onTextMatchStartClick. The separate start_match_button below
    // calls the same method, so a tap on either starts the same flow.
    view = Utils.findRequiredView(source, R.id.cv_start_match, "field 'cvStartMatch' and method 'onTextMatchStartClick'");
    target.cvStartMatch = view;
    startMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextMatchStartClick(v);
      }
    });
    target.mRefreshRedDot = Utils.findRequiredView(source, R.id.refresh_red_dot, "field 'mRefreshRedDot'");
    // This button has no fragment field; it is kept only in startMatchButton so that its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.start_match_button, "method 'onTextMatchStartClick'");
    startMatchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextMatchStartClick(v);
      }
    });
    // The plus icon and the config icon below are click-only views with no fragment field. They
    // call handlers that take no arguments.
    view = Utils.findRequiredView(source, R.id.iv_text_nike_plus_icon, "method 'onHiPlusIconClick'");
    hiPlusIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHiPlusIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_text_match_config, "method 'onTextMatchConfigClick'");
    configView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextMatchConfigClick();
      }
    });
  }

  /**
   * Fragment fields are nulled first, then each listener is detached from its view and the private
   * reference is dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    TextMatchMainFragment target = this.target;
    // A second unbind throws, which guards against clearing twice or calling setOnClickListener on
    // private references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMatchExitView = null;
    target.mMatchStartView = null;
    target.mLottieDanmu = null;
    target.mClContent = null;
    target.mClTopBar = null;
    target.tvCostCoins = null;
    target.tvFreeTime = null;
    target.llResidueDegree = null;
    target.tvTimes = null;
    target.tvCollapsedMatchTime = null;
    target.mCollapsedLayout = null;
    target.mFlRefresh = null;
    target.mTvRefreshOff = null;
    target.mTvRefreshCost = null;
    target.mLlRefreshModule = null;
    target.mFilter = null;
    target.viewBg = null;
    target.lottieRefresh = null;
    target.cvStartMatch = null;
    target.mRefreshRedDot = null;

    // Setting the listener to null detaches the anonymous listener, which holds the fragment as
    // target, from the view.
    matchExitView.setOnClickListener(null);
    matchExitView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    startMatchView.setOnClickListener(null);
    startMatchView = null;
    startMatchButton.setOnClickListener(null);
    startMatchButton = null;
    hiPlusIconView.setOnClickListener(null);
    hiPlusIconView = null;
    configView.setOnClickListener(null);
    configView = null;
  }
}
