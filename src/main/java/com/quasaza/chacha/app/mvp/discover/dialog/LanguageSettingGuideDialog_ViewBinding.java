/*
 * Sends taps on the language option and on the container of the language guide dialog to its
 * handlers; no fields are bound. unbind only removes the two listeners and clears the views, and
 * it throws if called a second time.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LanguageSettingGuideDialog_ViewBinding implements Unbinder {
  private LanguageSettingGuideDialog target;

  private View languageView;

  private View containerView;

  @UiThread
  public LanguageSettingGuideDialog_ViewBinding(final LanguageSettingGuideDialog target,
      View source) {
    this.target = target;

    View view;
    // This throws if the layout has no view with this id, even though the view is used only for
    // its click.
    view = Utils.findRequiredView(source, 2131363662, "method 'onLanguageSettingClick'");
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLanguageSettingClick();
      }
    });
    // Unlike the language option, the container handler is given the view that was tapped.
    view = Utils.findRequiredView(source, 2131363157, "method 'onClickContainer'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickContainer(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageSettingGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target cleared, a repeated unbind call fails on the null check.
    this.target = null;

    // Removing the listeners releases the dialog captured by the anonymous classes.
    languageView.setOnClickListener(null);
    languageView = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
