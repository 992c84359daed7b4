/*
 * Binds the conversation fragment's main RecyclerView into mMainRecyclerView and nulls it again on
 * unbind, which throws if called a second time.
 */
package com.quasaza.chacha.app.mvp.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  @UiThread
  public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the inflated layout has no mainRecyclerView or if that view
    // is not a RecyclerView.
    target.mMainRecyclerView = Utils.findRequiredViewAsType(source, R.id.mainRecyclerView, "field 'mMainRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainRecyclerView = null;
  }
}
