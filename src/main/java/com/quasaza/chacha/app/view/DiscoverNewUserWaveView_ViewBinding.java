/*
 * Wires the two wave views of a DiscoverNewUserWaveView from a source view and clears them again
 * on unbind.
 */
package com.quasaza.chacha.app.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class DiscoverNewUserWaveView_ViewBinding implements Unbinder {
  private DiscoverNewUserWaveView target;

  @UiThread
  public DiscoverNewUserWaveView_ViewBinding(DiscoverNewUserWaveView target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, and the message names the field that failed.
    target.waveBtnOne = Utils.findRequiredView(source, R.id.wave_btn_one, "field 'waveBtnOne'");
    target.waveBtnTwo = Utils.findRequiredView(source, R.id.wave_btn_two, "field 'waveBtnTwo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverNewUserWaveView target = this.target;
    // Clearing target before the fields means a second unbind hits this check and throws rather
    // than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveBtnOne = null;
    target.waveBtnTwo = null;
  }
}
