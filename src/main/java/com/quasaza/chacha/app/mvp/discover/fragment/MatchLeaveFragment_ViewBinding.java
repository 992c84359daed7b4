/*
 * Binds MatchLeaveFragment's mTextView, checked as a TextView, and mLeaveBackground, a plain View.
 * unbind nulls both and, because it clears its fragment reference first, throws on any repeat
 * call.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MatchLeaveFragment_ViewBinding implements Unbinder {
  private MatchLeaveFragment fragment;

  @UiThread
  public MatchLeaveFragment_ViewBinding(MatchLeaveFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mTextView = Utils.findRequiredViewAsType(source, 2131363453, "field 'mTextView'", TextView.class);
    fragment.mLeaveBackground = Utils.findRequiredView(source, 2131362673, "field 'mLeaveBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchLeaveFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mTextView = null;
    target.mLeaveBackground = null;
  }
}
