/*
 * Binds TextMatchServerBusyNewDialog's go-to-video label and busy tip text. Taps on three
 * click-only views, rl_continue, ll_go_to_video and iv_close, go to onContinueClick,
 * onGoToVideoClick and onCloseClick. The mGoToVideo label and the ll_go_to_video click target are
 * separate views. unbind clears the two fields, removes the three listeners and throws on a second
 * call.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;

public class TextMatchServerBusyNewDialog_ViewBinding implements Unbinder {
  private TextMatchServerBusyNewDialog target;

  private View continueView;

  private View goToVideoView;

  private View closeView;

  @UiThread
  public TextMatchServerBusyNewDialog_ViewBinding(TextMatchServerBusyNewDialog target, View source) {
    this.target = target;

    target.mGoToVideo = Utils.findRequiredViewAsType(source, R.id.tv_server_busy_go_to_video, "field 'mGoToVideo'", TextView.class);
    target.mTvServerBusyTip = Utils.findRequiredViewAsType(source, R.id.tv_server_busy_tip, "field 'mTvServerBusyTip'", TextView.class);
    View view;
    // The click targets here have no dialog field. Keeping them in this class lets unbind detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.rl_continue, "method 'onContinueClick'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinueClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_to_video, "method 'onGoToVideoClick'");
    goToVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGoToVideoClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextMatchServerBusyNewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoToVideo = null;
    target.mTvServerBusyTip = null;

    continueView.setOnClickListener(null);
    continueView = null;
    goToVideoView.setOnClickListener(null);
    goToVideoView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
