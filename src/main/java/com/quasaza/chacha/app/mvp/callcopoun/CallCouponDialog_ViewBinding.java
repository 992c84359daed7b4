/*
 * Binds the coupon dialog's five views into its fields and routes clicks on the close and use-now
 * views to its handlers. The constructor looks up each view by id and fails fast if one is missing
 * or of the wrong type; the clickable views are also kept here so unbind can detach their
 * listeners. Unbind clears the dialog's fields and listeners and may run only once.
 */
package com.quasaza.chacha.app.mvp.callcopoun;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class CallCouponDialog_ViewBinding implements Unbinder {

    private CallCouponDialog target;
    private View closeView;
    private View useNowView;

    @UiThread
    public CallCouponDialog_ViewBinding(CallCouponDialog target, View view) {
        this.target = target;

        target.mTvCountdown = Utils.findRequiredViewAsType(view, R.id.tv_limit_product_countdown, "field 'mTvCountdown'", TextView.class);

        // The close view is looked up once and serves both the mClose field and the click handler,
        // hence the combined description used in any error.
        View close = Utils.findRequiredView(view, R.id.iv_limit_product_close, "field 'mClose' and method 'onMIvLimitProductCloseClicked'");
        target.mClose = Utils.castView(close, R.id.iv_limit_product_close, "field 'mClose'", ImageView.class);
        closeView = close;
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMIvLimitProductCloseClicked();
            }
        });

        target.mDesView = Utils.findRequiredViewAsType(view, R.id.tv_des, "field 'mDesView'", TextView.class);
        target.mDiscountView = Utils.findRequiredViewAsType(view, R.id.tv_discount, "field 'mDiscountView'", TextView.class);

        View useNow = Utils.findRequiredView(view, R.id.btn_use_now, "field 'btnUseNow' and method 'onUseNowClicked'");
        target.btnUseNow = Utils.castView(useNow, R.id.btn_use_now, "field 'btnUseNow'", TextView.class);
        useNowView = useNow;
        useNow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUseNowClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing this.target first makes a repeated unbind throw rather than touch
        // already-nulled views.
        CallCouponDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvCountdown = null;
        target.mClose = null;
        target.mDesView = null;
        target.mDiscountView = null;
        target.btnUseNow = null;

        closeView.setOnClickListener(null);
        closeView = null;

        useNowView.setOnClickListener(null);
        useNowView = null;
    }
}
