/*
 * Fills a gift row holder's icon and price fields from the row view and sets them back to null on
 * unbind. A second unbind throws because the target reference is already cleared.
 */
package com.quasaza.chacha.app.mvp.sendGift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class GiftsAdapter$GiftViewHolder_ViewBinding implements Unbinder {
  private GiftsAdapter.GiftViewHolder mTarget;

  public GiftsAdapter$GiftViewHolder_ViewBinding(GiftsAdapter.GiftViewHolder target, View source) {
    this.mTarget = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the
    // requested type.
    target.mGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_gift_icon, "field 'mGiftIcon'", ImageView.class);
    target.mGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_gem_price, "field 'mGiftPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftsAdapter.GiftViewHolder target = this.mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.mTarget = null;

    target.mGiftIcon = null;
    target.mGiftPrice = null;
  }
}
