/*
 * Binds a DailyCoinsGuideDialog to its layout. The constructor looks up nine TextViews by id and
 * stores them in the dialog's fields, then wires two clickable views to the dialog's
 * onDailyCoinsClick and onProductClick. Every lookup is required, so the constructor throws if any
 * of these views is missing from source. unbind nulls the same fields and removes both listeners;
 * it may run only once, and a second call throws.
 */
package com.quasaza.chacha.app.mvp.store.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class DailyCoinsGuideDialog_ViewBinding implements Unbinder {
    private DailyCoinsGuideDialog target;

    /**
     * Both clickable views are kept only so unbind can detach their listeners later.
     */
    private View dailyCoinsButton;

    private View productButton;

    @UiThread
    public DailyCoinsGuideDialog_ViewBinding(DailyCoinsGuideDialog target, View source) {
        this.target = target;

        // The string argument names the field in the error that is raised when the id is not found
        // in source or the view is not a TextView.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mDailyTotalCount = Utils.findRequiredViewAsType(source, R.id.daily_total_count, "field 'mDailyTotalCount'", TextView.class);
        target.mDailyDes = Utils.findRequiredViewAsType(source, R.id.daily_des, "field 'mDailyDes'", TextView.class);
        target.mDailyPrice = Utils.findRequiredViewAsType(source, R.id.daily_price, "field 'mDailyPrice'", TextView.class);
        target.mDailyCount = Utils.findRequiredViewAsType(source, R.id.daily_count, "field 'mDailyCount'", TextView.class);
        target.mDailyOff = Utils.findRequiredViewAsType(source, R.id.daily_off, "field 'mDailyOff'", TextView.class);
        target.mCommonPrice = Utils.findRequiredViewAsType(source, R.id.common_price, "field 'mCommonPrice'", TextView.class);
        target.mCommonCount = Utils.findRequiredViewAsType(source, R.id.common_count, "field 'mCommonCount'", TextView.class);
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        View view;
        // Each button follows the same steps: a required lookup, saving the view for unbind, then
        // attaching a debouncing listener that calls back into the dialog.
        view = Utils.findRequiredView(source, 2131362646, "method 'onDailyCoinsClick'");
        dailyCoinsButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDailyCoinsClick();
            }
        });
        // The local view is reused here; the first button is already saved in dailyCoinsButton.
        view = Utils.findRequiredView(source, 2131362647, "method 'onProductClick'");
        productButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProductClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyCoinsGuideDialog target;
        DailyCoinsGuideDialog dailyCoinsGuideDialog = this.target;
        if (dailyCoinsGuideDialog != null) {
            target = dailyCoinsGuideDialog;
            // Nulling target first means any later call sees null and ends in the exception below.
            this.target = null;
            target.mTitle = null;
            target.mDailyTotalCount = null;
            target.mDailyDes = null;
            target.mDailyPrice = null;
            target.mDailyCount = null;
            target.mDailyOff = null;
            target.mCommonPrice = null;
            target.mCommonCount = null;
            target.tvPrivacy = null;
            // Listeners are removed before the references are dropped, so a view that outlives the
            // binding can no longer call into the dialog.
            dailyCoinsButton.setOnClickListener(null);
            dailyCoinsButton = null;
            productButton.setOnClickListener(null);
            productButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
