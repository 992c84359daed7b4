/*
 * Connects TextMatchNoTimesDialog to its layout. The constructor finds the continue, go-to-video,
 * tip, title and close views in the source view, stores them in the dialog's fields, and wires
 * debounced click listeners that forward to onConfirmClick, onGoToVideoClick and onCancelClick.
 * The clickable views are also kept here so that unbind can remove their listeners. unbind clears
 * the dialog's fields and these references and may run only once.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.DefaultBtnTextView;

public class TextMatchNoTimesDialog_ViewBinding implements Unbinder {
  private TextMatchNoTimesDialog target;

  /**
   * The close button has no field on the dialog, so this reference is the only way unbind can
   * reach it.
   */
  private View closeView;

  private View continueView;

  private View gotoVideoView;

  @UiThread
  public TextMatchNoTimesDialog_ViewBinding(final TextMatchNoTimesDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'mTvContinue' and method 'onConfirmClick'");
    target.mTvContinue = Utils.castView(view, R.id.tv_continue, "field 'mTvContinue'", DefaultBtnTextView.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goto_video, "field 'mLlGotoVideo' and method 'onGoToVideoClick'");
    target.mLlGotoVideo = view;
    gotoVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToVideoClick(v);
      }
    });
    target.tvNoTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_no_time_tip, "field 'tvNoTimeTip'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_close, "method 'onCancelClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextMatchNoTimesDialog target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContinue = null;
    target.mLlGotoVideo = null;
    target.tvNoTimeTip = null;
    target.mTvTitle = null;

    continueView.setOnClickListener(null);
    continueView = null;
    gotoVideoView.setOnClickListener(null);
    gotoVideoView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
