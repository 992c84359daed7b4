/*
 * Binds the store screen's banner views, product list, buy button and unavailable notice by id
 * into the activity's fields. It attaches debounced click listeners that call onBuyClick and
 * onCloseClick. The close button is looked up only for its listener and has no field. unbind nulls
 * the fields, detaches both listeners, and throws if called twice.
 */
package com.quasaza.chacha.app.mvp.likemecoinstore;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LikeMeStoreActivity_ViewBinding implements Unbinder {
    private LikeMeStoreActivity target;

    /**
     * Both views are kept so unbind can detach their listeners after the target is cleared.
     */
    private View viewBuyNow;

    private View viewClose;

    @UiThread
    public LikeMeStoreActivity_ViewBinding(final LikeMeStoreActivity target, View source) {
        this.target = target;

        View view;
        target.mBannerLogo = Utils.findRequiredViewAsType(source, R.id.banner_logo, "field 'mBannerLogo'", CircleImageView.class);
        target.mTvBannerTitle = Utils.findRequiredViewAsType(source, R.id.tv_banner_title, "field 'mTvBannerTitle'", TextView.class);
        target.mTvBannerCountdown = Utils.findRequiredViewAsType(source, R.id.tv_banner_countdown, "field 'mTvBannerCountdown'", TextView.class);
        target.mTvBannerTip = Utils.findRequiredViewAsType(source, R.id.tv_banner_tip, "field 'mTvBannerTip'", TextView.class);
        target.mRvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'mRvProductList'", RecyclerView.class);
        // One lookup serves both the mBtBuyNow field and the onBuyClick listener.
        view = Utils.findRequiredView(source, R.id.bt_buy_now, "field 'mBtBuyNow' and method 'onBuyClick'");
        target.mBtBuyNow = Utils.castView(view, R.id.bt_buy_now, "field 'mBtBuyNow'", TextView.class);
        viewBuyNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBuyClick();
            }
        });
        target.mGoogleDisable = Utils.findRequiredViewAsType(source, R.id.google_disable, "field 'mGoogleDisable'", TextView.class);
        // Looked up only to attach onCloseClick; no field on the activity receives it.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LikeMeStoreActivity target = this.target;
        // Reading the target before nulling it makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBannerLogo = null;
        target.mTvBannerTitle = null;
        target.mTvBannerCountdown = null;
        target.mTvBannerTip = null;
        target.mRvProductList = null;
        target.mBtBuyNow = null;
        target.mGoogleDisable = null;

        // Detaching drops the anonymous listeners' references to the activity.
        viewBuyNow.setOnClickListener(null);
        viewBuyNow = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
