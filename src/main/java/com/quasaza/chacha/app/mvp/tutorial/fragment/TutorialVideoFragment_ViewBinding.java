/*
 * Binds TutorialVideoFragment's video frame by id, failing at bind time if the view is missing or
 * not a FrameLayout. unbind clears the field and throws if called a second time.
 */
package com.quasaza.chacha.app.mvp.tutorial.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class TutorialVideoFragment_ViewBinding implements Unbinder {
  private TutorialVideoFragment target;

  public TutorialVideoFragment_ViewBinding(TutorialVideoFragment target, View source) {
    this.target = target;

    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.fl_tutorial_video, "field 'mVideoLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    TutorialVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoLayout = null;
  }
}
