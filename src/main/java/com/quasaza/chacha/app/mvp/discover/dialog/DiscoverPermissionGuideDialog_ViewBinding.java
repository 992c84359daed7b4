/*
 * Binds the permission-guide dialog's background and description views and three click targets,
 * and undoes this on `unbind()`. The constructor finds each view by id in `source`, stores the two
 * display views on the dialog, and attaches a debounced listener to the video, text and close
 * targets, each forwarding to a no-argument handler. `unbind()` nulls the two fields, detaches the
 * three listeners and rejects a second call.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DiscoverPermissionGuideDialog_ViewBinding implements Unbinder {
  private DiscoverPermissionGuideDialog target;

  private View viewVideo;

  private View viewText;

  private View viewClose;

  @UiThread
  public DiscoverPermissionGuideDialog_ViewBinding(final DiscoverPermissionGuideDialog target,
      View source) {
    this.target = target;

    View view;
    // The background is bound as a plain `View`, while the description is checked to be a
    // `TextView`.
    target.mBgView = Utils.findRequiredView(source, 2131362358, "field 'mBgView'");
    target.mDesText = Utils.findRequiredViewAsType(source, 2131363630, "field 'mDesText'", TextView.class);
    // Video, text and close have no field on the dialog, so the private fields are the only
    // references kept for later unbinding.
    view = Utils.findRequiredView(source, 2131362650, "method 'onVideoClick'");
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVideoClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362651, "method 'onTextClick'");
    viewText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTextClick();
      }
    });
    view = Utils.findRequiredView(source, 2131362359, "method 'onCloseClick'");
    viewClose = view;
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
    DiscoverPermissionGuideDialog target = this.target;
    // A second `unbind()` throws because `target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgView = null;
    target.mDesText = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // dialog.
    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewText.setOnClickListener(null);
    viewText = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
