/*
 * Connects the three view fields of LikeMeAdapter.ViewHolder to views in an item layout by id, and
 * clears them again in unbind.
 */
package com.quasaza.chacha.app.mvp.likelist.forboy;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.view.CustomTextView;

public class LikeMeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikeMeAdapter.ViewHolder target;

  @UiThread
  public LikeMeAdapter$ViewHolder_ViewBinding(LikeMeAdapter.ViewHolder target, View source) {
    // The target is kept so that unbind can null its fields later.
    this.target = target;

    // Each lookup throws if the id is missing from the item layout or the view there is not of the
    // given type.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", CustomTextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeMeAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvMsg = null;
    target.ivLock = null;
  }
}
