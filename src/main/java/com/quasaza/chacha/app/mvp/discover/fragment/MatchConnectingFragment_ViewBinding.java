/*
 * Binds MatchConnectingFragment's rotating image from the inflated layout, failing if the id is
 * missing, and clears that field once on unbind.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class MatchConnectingFragment_ViewBinding implements Unbinder {
  private MatchConnectingFragment target;

  public MatchConnectingFragment_ViewBinding(MatchConnectingFragment target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_discover_match_connect_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MatchConnectingFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
