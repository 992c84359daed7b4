/*
 * Binds a ChatSearchActivity's search EditText, message RecyclerView and no-data view from source,
 * and routes debounced clicks on the close view to onCloseClick. Unbind nulls the three fields,
 * then detaches the click listener through closeView, and throws if called again.
 */
package com.quasaza.chacha.app.mvp.search;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatSearchActivity_ViewBinding implements Unbinder {
  private ChatSearchActivity target;

  /**
   * The close view has no activity field, so this is the only reference unbind can use to remove
   * its listener.
   */
  private View closeView;

  @UiThread
  public ChatSearchActivity_ViewBinding(final ChatSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, 2131362153, "field 'mEditText'", EditText.class);
    target.mMsgRecyclerView = Utils.findRequiredViewAsType(source, 2131363077, "field 'mMsgRecyclerView'", RecyclerView.class);
    target.mNoDataView = Utils.findRequiredView(source, 2131362633, "field 'mNoDataView'");
    view = Utils.findRequiredView(source, 2131362340, "method 'onCloseClick'");
    closeView = view;
    // The listener captures target, keeping the activity reachable from the close view until
    // unbind sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mEditText = null;
    target.mMsgRecyclerView = null;
    target.mNoDataView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
