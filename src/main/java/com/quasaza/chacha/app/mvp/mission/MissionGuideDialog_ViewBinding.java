/*
 * Ties the dialog's close icon to its onCloseClick handler and removes that link on unbind. The
 * constructor keeps the icon in closeView so that unbind can detach the listener later.
 */
package com.quasaza.chacha.app.mvp.mission;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;

public class MissionGuideDialog_ViewBinding implements Unbinder {
  private MissionGuideDialog target;

  private View closeView;

  @UiThread
  public MissionGuideDialog_ViewBinding(MissionGuideDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_mission_guide_iv, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only one unbind is allowed. The first call nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
