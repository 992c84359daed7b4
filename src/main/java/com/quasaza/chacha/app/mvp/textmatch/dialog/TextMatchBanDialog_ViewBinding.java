/*
 * Binds TextMatchBanDialog's title, appeal and close views. Taps on the appeal and close views go
 * to onAppealClick and onCloseClick, each receiving the clicked view. The two click views are kept
 * here so unbind can detach their listeners after clearing the three fields.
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

public class TextMatchBanDialog_ViewBinding implements Unbinder {
  private TextMatchBanDialog target;

  private View appealView;

  private View closeView;

  @UiThread
  public TextMatchBanDialog_ViewBinding(TextMatchBanDialog target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.text_ban_title_tv, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_appeal, "field 'mAppeal' and method 'onAppealClick'");
    target.mAppeal = Utils.castView(view, R.id.tv_appeal, "field 'mAppeal'", TextView.class);
    appealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAppealClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mClose' and method 'onCloseClick'");
    target.mClose = Utils.castView(view, R.id.tv_close, "field 'mClose'", TextView.class);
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
    TextMatchBanDialog target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mAppeal = null;
    target.mClose = null;

    appealView.setOnClickListener(null);
    appealView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
