/*
 * Binds WhatsNewView's root, body and arm views from the source view and makes the root clickable
 * through a debouncing listener that calls the target's onClick; unbind nulls the three fields,
 * removes the listener and throws if the binding was already cleared.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class WhatsNewView_ViewBinding implements Unbinder {
  private WhatsNewView mTarget;

  private View mRootClickView;

  public WhatsNewView_ViewBinding(final WhatsNewView mTarget, View sourceView) {
    this.mTarget = mTarget;

    View view;
    // The root view is both a field and the click target, so one lookup fills both and the error
    // text names both.
    view = Utils.findRequiredView(sourceView, R.id.view_whats_new, "field 'mWhatsNewRoot' and method 'onClick'");
    mTarget.mWhatsNewRoot = view;
    mRootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        mTarget.onClick();
      }
    });
    mTarget.mBody = Utils.findRequiredView(sourceView, R.id.iv_body, "field 'mBody'");
    mTarget.mArm = Utils.findRequiredView(sourceView, R.id.iv_arm, "field 'mArm'");
  }

  @Override
  public void unbind() {
    WhatsNewView mTarget = this.mTarget;
    if (mTarget == null) throw new IllegalStateException("Bindings already cleared.");

    this.mTarget = null;

    mTarget.mWhatsNewRoot = null;
    mTarget.mBody = null;
    mTarget.mArm = null;

    mRootClickView.setOnClickListener(null);
    mRootClickView = null;
  }
}
