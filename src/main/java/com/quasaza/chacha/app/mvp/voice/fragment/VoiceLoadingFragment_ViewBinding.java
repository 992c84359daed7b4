/*
 * Butter Knife binding for VoiceLoadingFragment. It looks up the main content view and the tip
 * wrapper frame in the fragment's layout and assigns them, and unbind nulls both so the fragment's
 * null checks see the view as gone.
 */
package com.quasaza.chacha.app.mvp.voice.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class VoiceLoadingFragment_ViewBinding implements Unbinder {
  private VoiceLoadingFragment target;

  @UiThread
  public VoiceLoadingFragment_ViewBinding(VoiceLoadingFragment target, View source) {
    this.target = target;

    // Throws if the id is missing, which makes a layout without main_content fail at bind time.
    target.mMainContent = Utils.findRequiredView(source, R.id.main_content, "field 'mMainContent'");
    target.mTipWrapper = Utils.findRequiredViewAsType(source, R.id.tip_wrapper, "field 'mTipWrapper'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceLoadingFragment target = this.target;
    // The target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContent = null;
    target.mTipWrapper = null;
  }
}
