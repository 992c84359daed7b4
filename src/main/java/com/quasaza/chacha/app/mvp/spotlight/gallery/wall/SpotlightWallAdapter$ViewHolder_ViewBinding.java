/*
 * Binds a wall item's photo and caption views onto a SpotlightWallAdapter.ViewHolder from its
 * inflated item view, and clears both fields again on unbind.
 */
package com.quasaza.chacha.app.mvp.spotlight.gallery.wall;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTextView;

public class SpotlightWallAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpotlightWallAdapter.ViewHolder target;

  @UiThread
  public SpotlightWallAdapter$ViewHolder_ViewBinding(SpotlightWallAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // error message.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_goddess_wall_pic, "field 'ivPhoto'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_goddess_wall_item_bottom, "field 'tvMsg'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotlightWallAdapter.ViewHolder target = this.target;
    // Bindings can be cleared only once; a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvMsg = null;
  }
}
