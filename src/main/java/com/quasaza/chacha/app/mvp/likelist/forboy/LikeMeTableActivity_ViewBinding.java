/*
 * Binds the annotated view fields and click handlers of LikeMeTableActivity to views in the given
 * root, and undoes both in unbind. The four clickable views are kept in fields so that their
 * listeners can be removed later.
 */
package com.quasaza.chacha.app.mvp.likelist.forboy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class LikeMeTableActivity_ViewBinding implements Unbinder {
  private LikeMeTableActivity target;

  private View bottomLikeView;

  private View bottomDisView;

  private View coinCountView;

  private View nearbyView;

  @UiThread
  public LikeMeTableActivity_ViewBinding(final LikeMeTableActivity target, View source) {
    // findRequiredView and findRequiredViewAsType throw if an id is missing from the layout or the
    // view is of the wrong type, so the layout must contain every id used here.
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", CustomTitleView.class);
    target.mRvLikeMe = Utils.findRequiredViewAsType(source, R.id.rv_like_me, "field 'mRvLikeMe'", RecyclerView.class);
    target.mChooseLikeTitle = Utils.findRequiredViewAsType(source, R.id.choose_like_title, "field 'mChooseLikeTitle'", CustomTitleView.class);
    target.mChooseLikeCardContainer = Utils.findRequiredViewAsType(source, R.id.fl_card_container, "field 'mChooseLikeCardContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_like, "field 'mIvBottomLike' and method 'onViewClicked'");
    target.mIvBottomLike = Utils.castView(view, R.id.iv_bottom_like, "field 'mIvBottomLike'", ImageView.class);
    bottomLikeView = view;
    // The debouncing listener drops another click that arrives before the first has been handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_dis, "field 'mIvBottomDis' and method 'onViewClicked'");
    target.mIvBottomDis = Utils.castView(view, R.id.iv_bottom_dis, "field 'mIvBottomDis'", ImageView.class);
    bottomDisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mChooseLikeContainer = Utils.findRequiredViewAsType(source, R.id.ll_choose_like_container, "field 'mChooseLikeContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_coin_count, "field 'mTvCoinCount' and method 'onProductCountClick'");
    target.mTvCoinCount = Utils.castView(view, R.id.tv_coin_count, "field 'mTvCoinCount'", TextView.class);
    coinCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProductCountClick(v);
      }
    });
    // iv_nearby is looked up only for its click handler, because the activity keeps no field for
    // it.
    view = Utils.findRequiredView(source, R.id.iv_nearby, "method 'onNearbyClick'");
    nearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNearbyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeMeTableActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRvLikeMe = null;
    target.mChooseLikeTitle = null;
    target.mChooseLikeCardContainer = null;
    target.mIvBottomLike = null;
    target.mIvBottomDis = null;
    target.mChooseLikeContainer = null;
    target.mTvCoinCount = null;

    // Removing the listeners and nulling the view fields means the views no longer hold a
    // reference to the activity after unbinding.
    bottomLikeView.setOnClickListener(null);
    bottomLikeView = null;
    bottomDisView.setOnClickListener(null);
    bottomDisView = null;
    coinCountView.setOnClickListener(null);
    coinCountView = null;
    nearbyView.setOnClickListener(null);
    nearbyView = null;
  }
}
