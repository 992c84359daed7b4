/*
 * Binds the switch-question dialog's list into mRecyclerView and passes clicks on one content view
 * to onContentClick. The dialog has no field for that view, so contentView keeps it for unbind,
 * which detaches the listener. A second call to unbind throws.
 */
package com.quasaza.chacha.app.mvp.profilequestion;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileSwitchQuestionDialog_ViewBinding implements Unbinder {
  private ProfileSwitchQuestionDialog target;

  private View contentView;

  @UiThread
  public ProfileSwitchQuestionDialog_ViewBinding(final ProfileSwitchQuestionDialog target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363078, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up only for its click method, so no field on the dialog is assigned.
    view = Utils.findRequiredView(source, 2131363150, "method 'onContentClick'");
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileSwitchQuestionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Cleared after the dialog's field, so later taps no longer reach the unbound dialog.
    contentView.setOnClickListener(null);
    contentView = null;
  }
}
