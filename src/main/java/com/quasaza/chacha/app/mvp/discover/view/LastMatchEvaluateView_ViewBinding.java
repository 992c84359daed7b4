/*
 * Connects LastMatchEvaluateView to its layout: six views are looked up by numeric id and stored
 * on the view's fields, and three of them get debouncing click listeners that call onDislikeClick,
 * onLikeClick and onReportClick. The ids match those in the view's @BindView and @OnClick
 * annotations. unbind nulls all six fields, then detaches the three listeners, and throws if
 * called a second time.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class LastMatchEvaluateView_ViewBinding implements Unbinder {
  private LastMatchEvaluateView target;

  private View dislikeBtnView;

  private View likeBtnView;

  private View reportIconView;

  @UiThread
  public LastMatchEvaluateView_ViewBinding(final LastMatchEvaluateView target, View source) {
    this.target = target;

    View view;
    // The avatar and description are type-checked lookups because the view uses them as
    // CircleImageView and TextView; the other four stay plain Views.
    target.mAvatar = Utils.findRequiredViewAsType(source, 2131362432, "field 'mAvatar'", CircleImageView.class);
    target.mDes = Utils.findRequiredViewAsType(source, 2131363841, "field 'mDes'", TextView.class);
    view = Utils.findRequiredView(source, 2131362433, "field 'mDislikeBtn' and method 'onDislikeClick'");
    target.mDislikeBtn = view;
    dislikeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDislikeClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362435, "field 'mLikeBtn' and method 'onLikeClick'");
    target.mLikeBtn = view;
    likeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeClick();
      }
    });
    // mDoneIcon is only shown and hidden by applyButtonState, so it gets no click listener.
    view = Utils.findRequiredView(source, 2131362434, "field 'mDoneIcon'");
    target.mDoneIcon = view;
    view = Utils.findRequiredView(source, 2131362436, "field 'mReportIcon' and method 'onReportClick'");
    target.mReportIcon = view;
    reportIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the target reachable after the field is cleared, which marks this
    // binder as spent.
    LastMatchEvaluateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mDes = null;
    target.mDislikeBtn = null;
    target.mLikeBtn = null;
    target.mDoneIcon = null;
    target.mReportIcon = null;

    dislikeBtnView.setOnClickListener(null);
    dislikeBtnView = null;
    likeBtnView.setOnClickListener(null);
    likeBtnView = null;
    reportIconView.setOnClickListener(null);
    reportIconView = null;
  }
}
