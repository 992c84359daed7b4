/*
 * Wires a RecentActivity to its inflated layout. The constructor looks up each required view by ID
 * in the source view and stores it in the activity's fields. It also installs debounced click
 * listeners that forward to the activity's handlers. The three clickable views are kept here so
 * that unbind can detach their listeners and clear every field it set. After unbind, the binding
 * cannot be reused.
 */
package com.quasaza.chacha.app.mvp.recent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class RecentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private RecentActivity target;

  private View viewSupMsgCount;

  private View viewEmptyGo;

  /**
   * The back view is bound only for its click handler and has no activity field, so this is the
   * only reference to it.
   */
  private View viewBack;

  @UiThread
  public RecentActivity_ViewBinding(final RecentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the ID is missing from the layout, so a
    // layout change that drops the view fails here at bind time.
    view = Utils.findRequiredView(source, 2131363843, "field 'mSupMsgCountView' and method 'onSupMsgCountClick'");
    target.mSupMsgCountView = Utils.castView(view, 2131363843, "field 'mSupMsgCountView'", TextView.class);
    viewSupMsgCount = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run the
    // handler twice; the clicked view is passed through to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSupMsgCountClick(v);
      }
    });
    target.mRecentEmptyPage = Utils.findRequiredViewAsType(source, 2131362782, "field 'mRecentEmptyPage'", RelativeLayout.class);
    target.mEmptyDes = Utils.findRequiredViewAsType(source, 2131363978, "field 'mEmptyDes'", TextView.class);
    view = Utils.findRequiredView(source, 2131363979, "field 'mEmptyGoBtn' and method 'onGoNowClick'");
    target.mEmptyGoBtn = Utils.castView(view, 2131363979, "field 'mEmptyGoBtn'", TextView.class);
    viewEmptyGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This handler takes no arguments, so the clicked view is not forwarded, unlike the other
        // two listeners.
        target.onGoNowClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363099, "field 'mRecyclerView'", RecyclerView.class);
    target.mPreviewCardContainer = Utils.findRequiredViewAsType(source, 2131362183, "field 'mPreviewCardContainer'", FrameLayout.class);
    target.mPreviewLayer = Utils.findRequiredView(source, 2131362619, "field 'mPreviewLayer'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131363112, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
    target.mLlInit = Utils.findRequiredView(source, 2131362718, "field 'mLlInit'");
    view = Utils.findRequiredView(source, 2131362484, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentActivity target = this.target;
    // Calling unbind twice is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSupMsgCountView = null;
    target.mRecentEmptyPage = null;
    target.mEmptyDes = null;
    target.mEmptyGoBtn = null;
    target.mRecyclerView = null;
    target.mPreviewCardContainer = null;
    target.mPreviewLayer = null;
    target.mRefreshLayout = null;
    target.mLlInit = null;

    // Listeners are removed as well, because they capture the activity and would otherwise keep it
    // reachable from the views.
    viewSupMsgCount.setOnClickListener(null);
    viewSupMsgCount = null;
    viewEmptyGo.setOnClickListener(null);
    viewEmptyGo = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
