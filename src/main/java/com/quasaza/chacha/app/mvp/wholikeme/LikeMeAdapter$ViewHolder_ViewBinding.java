/*
 * Binds the three views of a like-list cell onto a ViewHolder by ID and releases them again on
 * unbind; each lookup fails with the quoted field name if the layout lacks that view.
 */
package com.quasaza.chacha.app.mvp.wholikeme;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTextView;

public class LikeMeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikeMeAdapter.ViewHolder target;

  @UiThread
  public LikeMeAdapter$ViewHolder_ViewBinding(LikeMeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_like_me_item_image, "field 'ivPhoto'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_like_me_item_bottom, "field 'tvMsg'", CustomTextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_like_me_item_lock, "field 'ivLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeMeAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvMsg = null;
    target.ivLock = null;
  }
}
