/*
 * Binds SignProfileActivity: a RecyclerView, a CustomTitleView and a submit TextView go into the
 * activity's fields, and taps on the submit view call onSubmitClick after debouncing. unbind
 * clears the three fields and the listener, and a second call throws IllegalStateException.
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

public class SignProfileActivity_ViewBinding implements Unbinder {
  private SignProfileActivity target;

  private View submitView;

  @UiThread
  public SignProfileActivity_ViewBinding(final SignProfileActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, 2131363327, "field 'recyclerView'", RecyclerView.class);
    target.customTitleView = Utils.findRequiredViewAsType(source, 2131362076, "field 'customTitleView'", CustomTitleView.class);
    // The single lookup both fills viewSubmit and receives the listener. submitView keeps the
    // uncast view so unbind can detach it.
    view = Utils.findRequiredView(source, 2131364263, "field 'viewSubmit' and method 'onSubmitClick'");
    // Fails with IllegalStateException if the element at this id is not a TextView.
    target.viewSubmit = Utils.castView(view, 2131364263, "field 'viewSubmit'", TextView.class);
    submitView = view;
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
    SignProfileActivity target = this.target;
    // Checking and then nulling target makes unbind single-use; a second call stops here before
    // reaching the nulled submitView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.customTitleView = null;
    target.viewSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
