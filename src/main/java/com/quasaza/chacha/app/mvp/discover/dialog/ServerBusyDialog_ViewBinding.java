/*
 * Binds the server-busy dialog's update view to its field and sends taps on the update and
 * continue views to their handlers, each of which receives the tapped view. unbind clears the
 * field and removes both listeners, and only one call is allowed.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ServerBusyDialog_ViewBinding implements Unbinder {
  private ServerBusyDialog target;

  private View updateView;

  private View continueView;

  @UiThread
  public ServerBusyDialog_ViewBinding(final ServerBusyDialog target, View source) {
    this.target = target;

    View view;
    // The view is found once, then cast to TextView for the field and also used as the click
    // source.
    view = Utils.findRequiredView(source, 2131363647, "field 'mUpdateView' and method 'onUpdateClicked'");
    target.mUpdateView = Utils.castView(view, 2131363647, "field 'mUpdateView'", TextView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onUpdateClicked(clickedView);
      }
    });
    // The continue view gets a click handler but no field on the dialog.
    view = Utils.findRequiredView(source, 2131363646, "method 'onContinueClicked'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContinueClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServerBusyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second call throws instead of running the clean-up again.
    this.target = null;

    target.mUpdateView = null;

    // The listeners capture the dialog, so they are removed here to release it.
    updateView.setOnClickListener(null);
    updateView = null;

    continueView.setOnClickListener(null);
    continueView = null;
  }
}
