/*
 * Binds the views of a GiftParcelDialog layout to the dialog's fields and wires the buy button to
 * the dialog's onClickBuy method. The constructor looks up each view in source and fails if one is
 * missing or has the wrong type. unbind undoes all of it by clearing the fields and the click
 * listener, and it may run only once.
 */
package com.quasaza.chacha.app.mvp.sendGift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quasaza.chacha.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftParcelDialog_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can null the dialog's fields. unbind sets it to null, which is how a
     * second call is detected and rejected.
     */
    private GiftParcelDialog target;

    private View buyView;

    @UiThread
    public GiftParcelDialog_ViewBinding(GiftParcelDialog target, View source) {
        this.target = target;

        target.bannerIv = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'bannerIv'", ImageView.class);
        target.parcelTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_parcel_title, "field 'parcelTitleTv'", TextView.class);
        target.giftNameContainerLl = Utils.findRequiredViewAsType(source, R.id.ll_gift_name_container, "field 'giftNameContainerLl'", LinearLayout.class);
        target.giftPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'giftPriceTv'", TextView.class);
        target.giftOriginTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_origin, "field 'giftOriginTv'", TextView.class);
        buyView = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickBuy'");
        // The debouncing listener drops rapid repeated taps, so a double tap on buy reaches
        // onClickBuy once.
        buyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBuy();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        GiftParcelDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerIv = null;
        target.parcelTitleTv = null;
        target.giftNameContainerLl = null;
        target.giftPriceTv = null;
        target.giftOriginTv = null;

        buyView.setOnClickListener(null);
        buyView = null;
    }
}
