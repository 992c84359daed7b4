/*
 * Binds a SuperMsgGiftDialog to its layout. The title text and the gift RecyclerView go into the
 * dialog's fields, and the confirm and cancel views forward debounced clicks to onConfirmClick and
 * onCancelClick. unbind nulls the two fields, detaches both listeners and throws if it is called a
 * second time.
 */
package com.quasaza.chacha.app.mvp.chatmessage.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class SuperMsgGiftDialog_ViewBinding implements Unbinder {
  private SuperMsgGiftDialog target;

  private View viewConfirm;

  private View viewCancel;

  @UiThread
  public SuperMsgGiftDialog_ViewBinding(final SuperMsgGiftDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks up and casts, so it throws if the view is missing or is
    // not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gift_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // Confirm and cancel are not dialog fields, so their views are kept here only so the listeners
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.super_msg_confirm, "method 'onConfirmClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.super_msg_cancel, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperMsgGiftDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view the constructor set on the dialog is reset here so the dialog does not keep it
    // after the binding ends.
    target.mTitle = null;
    target.mRecyclerView = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
