/*
 * Connects Impl to its layout. The constructor finds the self-item container, the list, the more
 * text and the list's container by id and stores them in Impl. It also routes taps on the more
 * text through a debouncing listener to onViewClicked. unbind clears the fields, detaches that
 * listener and may run only once.
 */
package com.quasaza.chacha.app.mvp.spotlight.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class Impl_ViewBinding implements Unbinder {
  private Impl target;

  private View clickView;

  @UiThread
  public Impl_ViewBinding(Impl target, View source) {
    this.target = target;

    target.mRlMyItem = Utils.findRequiredViewAsType(source, R.id.rl_my_item, "field 'mRlMyItem'", RelativeLayout.class);
    target.mRlSpotLightList = Utils.findRequiredViewAsType(source, R.id.rl_spot_light_list, "field 'mRlSpotLightList'", RecyclerView.class);
    View view;
    // The view is fetched once and then cast, so the same view serves both the field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_recycler, "field 'mContentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Impl target = this.target;
    // A second unbind is rejected because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlMyItem = null;
    target.mRlSpotLightList = null;
    target.mTvMore = null;
    target.mContentLayout = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
