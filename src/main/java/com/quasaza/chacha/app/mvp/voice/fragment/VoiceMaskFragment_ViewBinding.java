/*
 * Finds mask_background in source and stores it in VoiceMaskFragment.mMaskBackground, throwing if
 * the id is absent; unbind clears that field and throws if it is called a second time.
 */
package com.quasaza.chacha.app.mvp.voice.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class VoiceMaskFragment_ViewBinding implements Unbinder {
  private VoiceMaskFragment target;

  @UiThread
  public VoiceMaskFragment_ViewBinding(VoiceMaskFragment target, View source) {
    this.target = target;

    target.mMaskBackground = Utils.findRequiredView(source, R.id.mask_background, "field 'mMaskBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceMaskFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mMaskBackground = null;
  }
}
