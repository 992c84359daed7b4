/*
 * Connects the store screen's layout to the activity: each view found by id is stored in the
 * matching activity field, and the buy and close buttons get click listeners that call onBuyClick
 * and onCloseClick. unbind reverses this, clearing the fields and listeners so the views and the
 * activity can be released.
 */
package com.quasaza.chacha.app.mvp.spotlight.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SpotlightStoreActivity_ViewBinding implements Unbinder {
    private SpotlightStoreActivity target;

    /**
     * Kept so unbind can detach the click listeners it installed.
     */
    private View buyNowView;
    private View closeView;

    @UiThread
    public SpotlightStoreActivity_ViewBinding(SpotlightStoreActivity activity, View source) {
        this.target = activity;

        activity.mBannerLogo = Utils.findRequiredViewAsType(source, R.id.ci_banner_logo, "field 'mBannerLogo'", CircleImageView.class);
        activity.mTvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'mTvBannerTitle'", TextView.class);
        activity.mRvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'mRvProductList'", RecyclerView.class);
        // The buy button is looked up once and used both as the mBtBuyNow field and as the click
        // source; the description names both uses in the error raised if the id is missing from
        // the layout.
        View buyNowView = Utils.findRequiredView(source, R.id.btn_buy_now, "field 'mBtBuyNow' and method 'onBuyClick'");
        activity.mBtBuyNow = Utils.castView(buyNowView, R.id.btn_buy_now, "field 'mBtBuyNow'", TextView.class);
        this.buyNowView = buyNowView;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap does not start two purchases.
        buyNowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onBuyClick();
            }
        });
        activity.mGoogleDisable = Utils.findRequiredViewAsType(source, R.id.tv_disable_text, "field 'mGoogleDisable'", TextView.class);
        closeView = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SpotlightStoreActivity target = this.target;
        // Calling unbind twice fails here rather than clearing state that is already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBannerLogo = null;
        target.mTvBannerTitle = null;
        target.mRvProductList = null;
        target.mBtBuyNow = null;
        target.mGoogleDisable = null;

        buyNowView.setOnClickListener(null);
        buyNowView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
