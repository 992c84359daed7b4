/*
 * Connects a BlackScreenBanView to its layout by finding the required description TextView under
 * the source view, and clears that field on unbind, which may run only once per binding.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class BlackScreenBanView_ViewBinding implements Unbinder {
  private BlackScreenBanView mTarget;

  public BlackScreenBanView_ViewBinding(BlackScreenBanView mTarget, View sourceView) {
    this.mTarget = mTarget;

    mTarget.mBlackScreenBannedTextView = Utils.findRequiredViewAsType(sourceView, R.id.tv_stub_black_screen_banned_des, "field 'mBlackScreenBannedTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BlackScreenBanView mTarget = this.mTarget;
    // A second unbind finds the target already null and throws rather than passing silently.
    if (mTarget == null) throw new IllegalStateException("Bindings already cleared.");

    this.mTarget = null;

    mTarget.mBlackScreenBannedTextView = null;
  }
}
