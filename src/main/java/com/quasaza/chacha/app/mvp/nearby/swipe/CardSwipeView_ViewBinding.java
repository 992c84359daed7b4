/*
 * Looks up the card list, the like and dislike buttons, the swipe-card layout and the guide
 * container in a card swipe view's root and stores them in its fields. Clicks on both buttons are
 * sent to the view's single onViewClicked handler. unbind later undoes all of this.
 */
package com.quasaza.chacha.app.mvp.nearby.swipe;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.widget.swipecard.card.ShaderAbleImageView;

/**
 * Holds the target and the two clickable views so that unbind can detach their listeners; unbind
 * may run only once.
 */
public class CardSwipeView_ViewBinding implements Unbinder {
  private CardSwipeView target;

  private View likeView;

  private View disView;

  @UiThread
  public CardSwipeView_ViewBinding(CardSwipeView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so a layout
    // mismatch fails as soon as binding runs.
    target.mRv = Utils.findRequiredViewAsType(source,2131363153, "field 'mRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source,2131362389, "field 'mIvLike' and method 'onViewClicked'");
    target.mIvLike = Utils.castView(view,2131362389, "field 'mIvLike'", ImageView.class);
    likeView = view;
    // Both buttons share onViewClicked, which gets the tapped view and must tell like from dislike
    // by it; the debounced listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source,2131362321, "field 'mIvDis' and method 'onViewClicked'");
    target.mIvDis = Utils.castView(view,2131362321, "field 'mIvDis'", ShaderAbleImageView.class);
    disView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlSwipeCard = Utils.findRequiredViewAsType(source,2131363122, "field 'mRlSwipeCard'", RelativeLayout.class);
    target.mGuideContainer = Utils.findRequiredViewAsType(source,2131362212, "field 'mGuideContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSwipeView target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mIvLike = null;
    target.mIvDis = null;
    target.mRlSwipeCard = null;
    target.mGuideContainer = null;

    // Removing the listeners drops the anonymous listeners' hold on the target.
    likeView.setOnClickListener(null);
    likeView = null;
    disView.setOnClickListener(null);
    disView = null;
  }
}
