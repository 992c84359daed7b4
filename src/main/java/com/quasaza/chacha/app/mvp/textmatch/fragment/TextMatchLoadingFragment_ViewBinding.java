/*
 * Connects a TextMatchLoadingFragment to its layout. The constructor looks up three views in the
 * source view and stores them in the fragment's fields, and unbind sets those fields back to null.
 */
package com.quasaza.chacha.app.mvp.textmatch.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;

public class TextMatchLoadingFragment_ViewBinding implements Unbinder {
  private TextMatchLoadingFragment target;

  @UiThread
  public TextMatchLoadingFragment_ViewBinding(TextMatchLoadingFragment target, View source) {
    this.target = target;

    // findRequiredView fails if the id is missing from the source, and the quoted text names the
    // field in that error.
    target.mMainContent = Utils.findRequiredView(source, R.id.main_content, "field 'mMainContent'");
    target.mTipWrapper = Utils.findRequiredViewAsType(source, R.id.fl_tip_wrapper, "field 'mTipWrapper'", FrameLayout.class);
    target.mLottieMatching = Utils.findRequiredViewAsType(source, R.id.lottie_matching, "field 'mLottieMatching'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextMatchLoadingFragment target = this.target;
    // unbind may run only once per binding; a second call throws because the target reference has
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a repeated call cannot
    // clear them again.
    this.target = null;

    target.mMainContent = null;
    target.mTipWrapper = null;
    target.mLottieMatching = null;
  }
}
