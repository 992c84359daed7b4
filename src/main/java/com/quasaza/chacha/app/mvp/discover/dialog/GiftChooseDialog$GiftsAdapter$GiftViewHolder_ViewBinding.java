/*
 * ButterKnife binding for a gift list row. The constructor looks up the icon image and the price
 * text in the row view and stores them on the holder, and unbind clears both. Each lookup throws
 * if the row layout lacks that id, so the layout must contain both views.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class GiftChooseDialog$GiftsAdapter$GiftViewHolder_ViewBinding implements Unbinder {
    private GiftChooseDialog.GiftsAdapter.GiftViewHolder target;

    public GiftChooseDialog$GiftsAdapter$GiftViewHolder_ViewBinding(GiftChooseDialog.GiftsAdapter.GiftViewHolder target, View source) {
        this.target = target;

        target.mGiftIcon = Utils.findRequiredViewAsType(source, R.id.iv_gift_icon, "field 'mGiftIcon'", ImageView.class);
        target.mGiftPrice = Utils.findRequiredViewAsType(source, R.id.tv_gift_gem_price, "field 'mGiftPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        GiftChooseDialog.GiftsAdapter.GiftViewHolder target = this.target;
        // A second unbind call reaches this throw, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftIcon = null;
        target.mGiftPrice = null;
    }
}
