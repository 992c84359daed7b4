/*
 * Binds the avatar guide dialog's title and description text views into its fields, and sends
 * clicks on its cancel and confirm views to onCancelClick and onChooseClick. unbind reverses both
 * steps: it nulls the dialog's fields and removes the click listeners, and it throws if called a
 * second time.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class AvatarGuideDialog_ViewBinding implements Unbinder {
  private AvatarGuideDialog target;

  private View cancelView;

  private View confirmView;

  public AvatarGuideDialog_ViewBinding(AvatarGuideDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a TextView, so a
    // layout mismatch shows up at bind time.
    target.mGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_avatar_guide_title, "field 'mGuideTitle'", TextView.class);
    target.mGuideDes = Utils.findRequiredViewAsType(source, R.id.tv_dialog_avatar_guide_description, "field 'mGuideDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_avatar_guide_cancel, "method 'onCancelClick'");
    cancelView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one is handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_avatar_guide_confirm, "method 'onChooseClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is
    // nulled.
    AvatarGuideDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuideTitle = null;
    target.mGuideDes = null;

    // Removing the listeners drops the closures that hold the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
