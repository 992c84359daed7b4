/*
 * Attaches the voice-call panel's name and avatar views to a VoiceCallReceiveView and routes its
 * accept and reject buttons to the target's handler methods. The two buttons are looked up only
 * for their clicks, so no target field holds them. The binding keeps its own references to them so
 * unbind can remove the listeners.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import de.hdodenhof.circleimageview.CircleImageView;

public class VoiceCallReceiveView_ViewBinding implements Unbinder {
  private VoiceCallReceiveView target;

  private View viewAccept;

  private View viewReject;

  /**
   * Each required lookup throws IllegalStateException when its id is absent from source, and the
   * typed lookups also throw on a different view class.
   */
  @UiThread
  public VoiceCallReceiveView_ViewBinding(VoiceCallReceiveView target, View source) {
    this.target = target;

    View view;
    target.mReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'mReceiveName'", TextView.class);
    target.mCircleAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mCircleAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onAcceptBtnClicked'");
    viewAccept = view;
    // The handler runs between NBSActionInstrumentation enter and exit calls, inside ButterKnife's
    // debouncing listener; the reject button is wired the same way.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onAcceptBtnClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "method 'onRejectBtnClicked'");
    viewReject = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onRejectBtnClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  /**
   * A second call throws because target is cleared first. The listeners are then removed through
   * the kept button references.
   */
  @Override
  @CallSuper
  public void unbind() {
    VoiceCallReceiveView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReceiveName = null;
    target.mCircleAvatar = null;

    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewReject.setOnClickListener(null);
    viewReject = null;
  }
}
