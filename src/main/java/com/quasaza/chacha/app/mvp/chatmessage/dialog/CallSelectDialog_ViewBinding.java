/*
 * Generated binding that finds three required views in the dialog's root and routes their clicks
 * to the matching CallSelectDialog methods. Each click goes through a debouncing listener whose
 * handler is wrapped in enter and exit instrumentation calls. unbind may run only once: it clears
 * the click listeners and drops the references to the target and the views.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CallSelectDialog_ViewBinding implements Unbinder {
  private CallSelectDialog target;

  private View videoView;

  private View voiceView;

  private View cancelView;

  @UiThread
  public CallSelectDialog_ViewBinding(CallSelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the string names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_video, "method 'onVideoClick'");
    videoView = view;
    // The debouncing listener filters rapid repeated clicks, so one quick double tap cannot fire
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onVideoClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice, "method 'onVoiceClick'");
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onVoiceClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onCancelClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The anonymous listeners capture the constructor's target argument, so removing them is what
    // stops the views from keeping the dialog reachable after unbind.
    videoView.setOnClickListener(null);
    videoView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
