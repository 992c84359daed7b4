/*
 * ButterKnife binding for DiscoverFragment that assigns the required video page view to
 * mVideoPageView and clears it again on unbind.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    // This throws if the layout has no video_page_view.
    target.mVideoPageView = Utils.findRequiredView(source, R.id.video_page_view, "field 'mVideoPageView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPageView = null;
  }
}
