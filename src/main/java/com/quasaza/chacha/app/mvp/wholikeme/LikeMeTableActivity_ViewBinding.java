/*
 * Binds the activity's views by ID and wires its click handlers, then undoes both in unbind. The
 * two bottom buttons route to onViewClicked and the coin count view to onProductCountClick, each
 * through a DebouncingOnClickListener. The three clickable views are kept in fields so unbind can
 * detach their listeners after the target's fields are cleared.
 */
package com.quasaza.chacha.app.mvp.wholikeme;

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

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class LikeMeTableActivity_ViewBinding implements Unbinder {
  private LikeMeTableActivity target;

  private View viewBottomLike;

  private View viewBottomDis;

  private View viewLeftCount;

  @UiThread
  public LikeMeTableActivity_ViewBinding(final LikeMeTableActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.like_me_title, "field 'mTitle'", CustomTitleView.class);
    target.mRvLikeMe = Utils.findRequiredViewAsType(source, R.id.rv_like_me, "field 'mRvLikeMe'", RecyclerView.class);
    target.mChooseLikeTitle = Utils.findRequiredViewAsType(source, R.id.choose_like_title, "field 'mChooseLikeTitle'", CustomTitleView.class);
    target.mChooseLikeCardContainer = Utils.findRequiredViewAsType(source, R.id.fl_choose_like_card_container, "field 'mChooseLikeCardContainer'", FrameLayout.class);
    // findRequiredView fails with the quoted description if the layout lacks the ID; castView then
    // checks the type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_bottom_like, "field 'mIvBottomLike' and method 'onViewClicked'");
    target.mIvBottomLike = Utils.castView(view, R.id.iv_bottom_like, "field 'mIvBottomLike'", ImageView.class);
    viewBottomLike = view;
    // Both bottom buttons share one handler, which tells them apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_dis, "field 'mIvBottomDis' and method 'onViewClicked'");
    target.mIvBottomDis = Utils.castView(view, R.id.iv_bottom_dis, "field 'mIvBottomDis'", ImageView.class);
    viewBottomDis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mChooseLikeContainer = Utils.findRequiredViewAsType(source, R.id.ll_choose_like_container, "field 'mChooseLikeContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_left_count, "field 'mTvCoinCount' and method 'onProductCountClick'");
    target.mTvCoinCount = Utils.castView(view, R.id.tv_left_count, "field 'mTvCoinCount'", TextView.class);
    viewLeftCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProductCountClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeMeTableActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference.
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

    // Listeners are detached through the views kept by this binding, since the target's fields
    // were just set to null.
    viewBottomLike.setOnClickListener(null);
    viewBottomLike = null;
    viewBottomDis.setOnClickListener(null);
    viewBottomDis = null;
    viewLeftCount.setOnClickListener(null);
    viewLeftCount = null;
  }
}
