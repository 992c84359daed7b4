/*
 * Fills eleven view fields on MissionRewardActivity from a source view and routes four clickable
 * views to no-argument handlers through debouncing listeners. The clickable views are also stored
 * in this binding's own fields, because unbind needs them to detach listeners after the target's
 * references are gone. The binding is one-shot: unbind nulls target, so a repeat call throws.
 */
package com.quasaza.chacha.app.mvp.mission;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.app.R;

public class MissionRewardActivity_ViewBinding implements Unbinder {
  private MissionRewardActivity target;

  private View popupBgView;

  private View containerView;

  private View levelCountContainerView;

  private View pointCountContainerView;

  @UiThread
  public MissionRewardActivity_ViewBinding(final MissionRewardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View, while findRequiredViewAsType also checks the view's
    // class. A layout with a non-TextView at reward_time would therefore fail here at bind time,
    // not on first use.
    target.mContainer = Utils.findRequiredView(source, R.id.ll_container, "field 'mContainer'");
    target.mTitleBg = Utils.findRequiredView(source, R.id.title_bg, "field 'mTitleBg'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mission_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRewardTime = Utils.findRequiredViewAsType(source, R.id.reward_time, "field 'mRewardTime'", TextView.class);
    target.mLevelCount = Utils.findRequiredViewAsType(source, R.id.level_count, "field 'mLevelCount'", TextView.class);
    target.mPointCount = Utils.findRequiredViewAsType(source, R.id.point_count, "field 'mPointCount'", TextView.class);
    target.mNewBg = Utils.findRequiredView(source, R.id.bg_reward_level_new, "field 'mNewBg'");
    target.mTargetView = Utils.findRequiredViewAsType(source, R.id.target_view, "field 'mTargetView'", LottieAnimationView.class);
    target.mRewardLevelRecycler = Utils.findRequiredViewAsType(source, R.id.reward_level_recycler, "field 'mRewardLevelRecycler'", RecyclerView.class);
    target.mLevelFinishAnim = Utils.findRequiredViewAsType(source, R.id.level_finish_anim_view, "field 'mLevelFinishAnim'", LottieAnimationView.class);
    // popup_bg is both a field and a click target, so one lookup feeds both target.mPopupBg and
    // popupBgView.
    view = Utils.findRequiredView(source, R.id.popup_bg, "field 'mPopupBg' and method 'onViewPopupBgClick'");
    target.mPopupBg = view;
    popupBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewPopupBgClick();
      }
    });
    // The target has no field for this view or the two count containers, so the binding's own
    // fields are the only references it keeps to them.
    view = Utils.findRequiredView(source, R.id.container, "method 'onContainerClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.level_count_container, "method 'onLevelCountClick'");
    levelCountContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLevelCountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.point_count_container, "method 'onPointCountClick'");
    pointCountContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPointCountClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so it can be nulled first. A second unbind then throws even
    // while this one is still clearing the target's fields.
    MissionRewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mTitleBg = null;
    target.mRecyclerView = null;
    target.mRewardTime = null;
    target.mLevelCount = null;
    target.mPointCount = null;
    target.mNewBg = null;
    target.mTargetView = null;
    target.mRewardLevelRecycler = null;
    target.mLevelFinishAnim = null;
    target.mPopupBg = null;

    // Detaching each listener stops these views from holding the target through the anonymous
    // listener.
    popupBgView.setOnClickListener(null);
    popupBgView = null;
    containerView.setOnClickListener(null);
    containerView = null;
    levelCountContainerView.setOnClickListener(null);
    levelCountContainerView = null;
    pointCountContainerView.setOnClickListener(null);
    pointCountContainerView = null;
  }
}
