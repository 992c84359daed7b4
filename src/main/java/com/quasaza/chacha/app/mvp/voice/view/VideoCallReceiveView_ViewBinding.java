/*
 * Binds VideoCallReceiveView to its layout. The constructor looks up the name label and the accept
 * and reject views by id. It then sets debounced click listeners that call the matching target
 * methods, wrapped in instrumentation enter and exit calls. unbind reverses all of this and works
 * once only; a second call throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.voice.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class VideoCallReceiveView_ViewBinding implements Unbinder {
  private VideoCallReceiveView target;

  private View acceptButton;

  private View rejectButton;

  @UiThread
  public VideoCallReceiveView_ViewBinding(VideoCallReceiveView target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail when an id is absent from source, so the layout must contain
    // all three views.
    target.mReceiveName = Utils.findRequiredViewAsType(source, 2131363851, "field 'mReceiveName'", TextView.class);
    view = Utils.findRequiredView(source, 2131362459, "method 'onAcceptBtnClicked'");
    // The clicked views are kept in fields only so that unbind can remove their listeners later.
    acceptButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onAcceptBtnClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, 2131362460, "method 'onRejectBtnClicked'");
    rejectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onRejectBtnClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCallReceiveView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means that a repeated unbind fails on the check above instead of
    // touching fields that are already null.
    this.target = null;

    target.mReceiveName = null;

    // Removing the listeners stops the views from holding the target through their click
    // callbacks.
    acceptButton.setOnClickListener(null);
    acceptButton = null;
    rejectButton.setOnClickListener(null);
    rejectButton = null;
  }
}
