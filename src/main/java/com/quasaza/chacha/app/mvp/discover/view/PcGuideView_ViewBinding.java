/*
 * ButterKnife binding for PcGuideView. The constructor fills five text and image fields from
 * source and wires two debounced clicks, btn_right to onAccept and iv_close to onClose. unbind
 * nulls the fields, then removes both listeners through the views kept here.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class PcGuideView_ViewBinding implements Unbinder {
  private PcGuideView target;

  /**
   * Kept only to detach listeners in unbind, because the target has no fields for these two views.
   */
  private View viewAccept;

  private View viewClose;

  @UiThread
  public PcGuideView_ViewBinding(final PcGuideView target, View source) {
    this.target = target;

    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has the wrong type.
    target.mDes = Utils.findRequiredViewAsType(source, 2131364070, "field 'mDes'", TextView.class);
    target.feeTextView = Utils.findRequiredViewAsType(source, R.id.fee, "field 'feeTextView'", TextView.class);
    target.feeDiscountTextView = Utils.findRequiredViewAsType(source, R.id.fee_discount, "field 'feeDiscountTextView'", TextView.class);
    target.mSkipText = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mSkipText'", TextView.class);
    // Method-only binding: the description names just the handler, since no field receives this
    // view.
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onAccept'");
    viewAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PcGuideView target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mDes = null;
    target.feeTextView = null;
    target.feeDiscountTextView = null;
    target.mSkipText = null;

    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
