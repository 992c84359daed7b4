/*
 * Connects a PartyViewHolder to its layout by finding the required party picture view and storing
 * it in mPic. unbind clears that field and the target, and throws if it is called again after the
 * first unbind.
 */
package com.quasaza.chacha.app.mvp.nearby.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class NearbySwipeAdapter$PartyViewHolder_ViewBinding implements Unbinder {
  private NearbySwipeAdapter.PartyViewHolder target;

  @UiThread
  public NearbySwipeAdapter$PartyViewHolder_ViewBinding(NearbySwipeAdapter.PartyViewHolder target,
      View source) {
    this.target = target;

    target.mPic = Utils.findRequiredViewAsType(source, R.id.iv_party_pic, "field 'mPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbySwipeAdapter.PartyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
  }
}
