/*
 * Connects a GuideViewHolder to its inflated card layout. The constructor looks up the picture,
 * title, message and confirm views in the given root and stores them in the holder's fields,
 * failing if any required id is absent or has the wrong type. unbind clears those fields and the
 * stored target, so it can succeed only once per binding.
 */
package com.quasaza.chacha.app.mvp.nearby.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class NearbySwipeAdapter$GuideViewHolder_ViewBinding implements Unbinder {
  private NearbySwipeAdapter.GuideViewHolder target;

  @UiThread
  public NearbySwipeAdapter$GuideViewHolder_ViewBinding(NearbySwipeAdapter.GuideViewHolder target,
      View source) {
    this.target = target;

    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mPic'", ImageView.class);
    target.mTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'mTittle'", TextView.class);
    target.mMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mMsg'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbySwipeAdapter.GuideViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
    target.mTittle = null;
    target.mMsg = null;
    target.mConfirm = null;
  }
}
