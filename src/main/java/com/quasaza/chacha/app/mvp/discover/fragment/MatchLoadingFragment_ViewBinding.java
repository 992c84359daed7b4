/*
 * Binds MatchLoadingFragment's main content view, a FrameLayout tip wrapper and a Lottie animation
 * view from source. No listeners are set, so unbind only nulls these three fields after marking
 * the binding cleared.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class MatchLoadingFragment_ViewBinding implements Unbinder {
  private MatchLoadingFragment fragment;

  @UiThread
  public MatchLoadingFragment_ViewBinding(MatchLoadingFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mMainContent = Utils.findRequiredView(source, 2131363160, "field 'mMainContent'");
    fragment.mTipWrapper = Utils.findRequiredViewAsType(source, 2131362185, "field 'mTipWrapper'", FrameLayout.class);
    // The lookup checks the class, so a layout with a different view type under this id makes
    // binding throw instead of storing the wrong type.
    fragment.mLottieView = Utils.findRequiredViewAsType(source, 2131364174, "field 'mLottieView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchLoadingFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mMainContent = null;
    target.mTipWrapper = null;
    target.mLottieView = null;
  }
}
