/*
 * Binds TestCameraActivity's views. The constructor stores the camera preview view in the
 * activity's mCameraSurfaceView field and routes clicks on the switch button to onSwitchClicked.
 * unbind clears both bindings and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.test;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CameraSurfaceView;

public class TestCameraActivity_ViewBinding implements Unbinder {
  private TestCameraActivity target;

  private View switchView;

  @UiThread
  public TestCameraActivity_ViewBinding(final TestCameraActivity target, View source) {
    this.target = target;

    View view;
    target.mCameraSurfaceView = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'mCameraSurfaceView'", CameraSurfaceView.class);
    view = Utils.findRequiredView(source, R.id.camera_switch, "method 'onSwitchClicked'");
    switchView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so rapid taps trigger only one switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSwitchClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraSurfaceView = null;

    switchView.setOnClickListener(null);
    switchView = null;
  }
}
