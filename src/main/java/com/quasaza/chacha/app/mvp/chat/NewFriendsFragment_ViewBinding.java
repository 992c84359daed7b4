/*
 * Binds the new-friends fragment's main RecyclerView and its no-data placeholder into fields, and
 * clears both on unbind, which may run only once.
 */
package com.quasaza.chacha.app.mvp.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class NewFriendsFragment_ViewBinding implements Unbinder {
  private NewFriendsFragment target;

  @UiThread
  public NewFriendsFragment_ViewBinding(NewFriendsFragment target, View source) {
    this.target = target;

    target.mMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.mainRecyclerView, "field 'mMainRecyclerView'", RecyclerView.class);
    // noDataView is taken as a plain View, so its concrete type is not checked, but a missing id
    // still throws IllegalStateException.
    target.noDataView = Utils.findRequiredView(source, R.id.noDataView, "field 'noDataView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainRecyclerView = null;
    target.noDataView = null;
  }
}
