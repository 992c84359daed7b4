/*
 * Butter Knife view binding for MediaGrid that assigns the thumbnail, the video-duration label and
 * the selection mask to the grid's fields. Nothing here is clickable, so unbind only nulls the
 * three fields, and it throws if it is called a second time.
 */
package com.quasaza.chacha.app.mvp.photoselector.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class MediaGrid_ViewBinding implements Unbinder {
  private MediaGrid target;

  @UiThread
  public MediaGrid_ViewBinding(MediaGrid target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when its id is missing or, for
    // typed lookups, has the wrong class.
    target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'mThumbnail'", ImageView.class);
    target.mVideoDuration = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'mVideoDuration'", TextView.class);
    // mSelected is bound as a plain View, so any view type is accepted for the mask.
    target.mSelected = Utils.findRequiredView(source, R.id.thumbnail_selected_mask, "field 'mSelected'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaGrid target = this.target;
    // A repeated unbind throws here; the local copy lets the fields below still be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbnail = null;
    target.mVideoDuration = null;
    target.mSelected = null;
  }
}
