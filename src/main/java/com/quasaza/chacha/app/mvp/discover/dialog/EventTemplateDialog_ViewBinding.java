/*
 * Fills the event template dialog's title, subtitle, description, image and button-text fields
 * from the inflated layout, and sends taps on the close view to onCloseClick. The constructor
 * throws if any of these views is missing or has the wrong type. unbind clears the fields and the
 * close listener, and a second call throws because the target reference is already null.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EventTemplateDialog_ViewBinding implements Unbinder {
  private EventTemplateDialog target;

  private View closeView;

  @UiThread
  public EventTemplateDialog_ViewBinding(final EventTemplateDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, 2131363634, "field 'mTitle'", TextView.class);
    // mTitleLine is bound as a plain View, so any view type with this id is accepted.
    target.mTitleLine = Utils.findRequiredView(source, 2131364226, "field 'mTitleLine'");
    target.mSubtitle = Utils.findRequiredViewAsType(source, 2131363633, "field 'mSubtitle'", TextView.class);
    target.mDes = Utils.findRequiredViewAsType(source, 2131363632, "field 'mDes'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, 2131362361, "field 'mImageView'", ImageView.class);
    // The button text is bound without a click handler, so taps on it are not handled by this
    // binding.
    target.mBtnText = Utils.findRequiredViewAsType(source, 2131363631, "field 'mBtnText'", TextView.class);
    // The close view is looked up only so a click handler can be attached; the dialog keeps no
    // field for it.
    view = Utils.findRequiredView(source, 2131362360, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventTemplateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means a second unbind call throws instead of clearing the fields
    // again.
    this.target = null;

    target.mTitle = null;
    target.mTitleLine = null;
    target.mSubtitle = null;
    target.mDes = null;
    target.mImageView = null;
    target.mBtnText = null;

    // Removing the listener releases the dialog held by the anonymous class.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
