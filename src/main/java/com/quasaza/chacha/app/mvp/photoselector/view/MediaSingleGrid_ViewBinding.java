/*
 * Butter Knife view binding for MediaSingleGrid that assigns the thumbnail and two mask views to
 * the grid's fields. No click listeners are attached, so unbind just nulls the three fields and
 * throws if it is called again.
 */
package com.quasaza.chacha.app.mvp.photoselector.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class MediaSingleGrid_ViewBinding implements Unbinder {
  private MediaSingleGrid target;

  @UiThread
  public MediaSingleGrid_ViewBinding(MediaSingleGrid target, View source) {
    this.target = target;

    // The lookup throws IllegalStateException naming mThumbnail if the id is absent or is not an
    // ImageView.
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'mThumbnail'", ImageView.class);
    // Both masks are bound as plain Views with no type check; only a missing id makes these
    // lookups fail.
    target.mViewSelectedMask = Utils.findRequiredView(source, R.id.view_selected_mask, "field 'mViewSelectedMask'");
    target.mSelected = Utils.findRequiredView(source, R.id.thumbnail_selected_mask, "field 'mSelected'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaSingleGrid target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbnail = null;
    target.mViewSelectedMask = null;
    target.mSelected = null;
  }
}
