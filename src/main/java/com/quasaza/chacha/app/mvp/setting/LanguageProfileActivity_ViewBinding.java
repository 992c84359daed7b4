/*
 * Binds LanguageProfileActivity to its layout: a RecyclerView, a CustomTitleView and a submit
 * TextView go into the activity's fields, and clicks on the submit view call onSubmitClick. unbind
 * clears those fields and the listener, and it throws if called a second time.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.CustomTitleView;

public class LanguageProfileActivity_ViewBinding implements Unbinder {
  private LanguageProfileActivity target;

  private View submitView;

  @UiThread
  public LanguageProfileActivity_ViewBinding(final LanguageProfileActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131362571, "field 'recyclerView'", RecyclerView.class);
    target.customTitleView = Utils.findRequiredViewAsType(source, 2131362076, "field 'customTitleView'", CustomTitleView.class);
    // One lookup serves both the viewSubmit field and the click handler. The view is stored cast
    // in the activity and uncast in submitView, which unbind uses.
    view = Utils.findRequiredView(source, 2131364263, "field 'viewSubmit' and method 'onSubmitClick'");
    // castView throws IllegalStateException if the view at this id is not a TextView.
    target.viewSubmit = Utils.castView(view, 2131364263, "field 'viewSubmit'", TextView.class);
    submitView = view;
    // Debounced, so a fast double tap on submit calls onSubmitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.customTitleView = null;
    target.viewSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
