/*
 * Fills three fields on BehalfAnchorPcView, a circular avatar and two text views, by numeric id,
 * and sends clicks on two further views to onAcceptBtnClicked and onRejectBtnClicked through
 * debouncing listeners. The field lookups also check each view's type. unbind, allowed only once,
 * clears the target's fields first and then the click listeners, so afterwards the target holds no
 * views from this layout.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class BehalfAnchorPcView_ViewBinding implements Unbinder {
  private BehalfAnchorPcView target;

  private View acceptView;

  private View rejectView;

  @UiThread
  public BehalfAnchorPcView_ViewBinding(BehalfAnchorPcView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the view is missing or is not a CircleImageView.
    target.mCircleAvatar = Utils.findRequiredViewAsType(source, 2131362014, "field 'mCircleAvatar'", CircleImageView.class);
    target.mDes = Utils.findRequiredViewAsType(source, 2131364072, "field 'mDes'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, 2131364073, "field 'mPrice'", TextView.class);
    view = Utils.findRequiredView(source, 2131363229, "method 'onAcceptBtnClicked'");
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131363230, "method 'onRejectBtnClicked'");
    rejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRejectBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before nulling the field keeps it reachable for clearing its view
    // fields below.
    BehalfAnchorPcView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleAvatar = null;
    target.mDes = null;
    target.mPrice = null;

    acceptView.setOnClickListener(null);
    acceptView = null;
    rejectView.setOnClickListener(null);
    rejectView = null;
  }
}
