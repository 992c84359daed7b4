/*
 * Binds a BasePermissionSelectDialog to its content, description, two option labels and two option
 * images, plus the next and setting buttons. Those two buttons forward debounced clicks with the
 * clicked view to onNextClicked or onSettingClicked. unbind reverses this once: it clears the nine
 * dialog fields and detaches both listeners, and a second call throws IllegalStateException.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class BasePermissionSelectDialog_ViewBinding implements Unbinder {
    private BasePermissionSelectDialog target;

    private View nextView;

    private View settingView;

    /**
     * Every lookup is required, so construction throws IllegalStateException if the layout lacks
     * any of these ids, or holds a non-TextView or non-ImageView where a typed field expects one.
     * Fields bound before the failing lookup remain set on the dialog.
     */
    @UiThread
    public BasePermissionSelectDialog_ViewBinding(final BasePermissionSelectDialog target,
            View source) {
        this.target = target;

        target.mSelectContent =
                Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mSelectContent'", TextView.class);
        // Fetched as a plain View so one instance serves both as mSelectNext after the cast and as
        // the click source stored in nextView.
        View nextViewLocal =
                Utils.findRequiredView(source, R.id.tv_select_next, "field 'mSelectNext' and method 'onNextClicked'");
        target.mSelectNext = Utils.castView(nextViewLocal, R.id.tv_select_next, "field 'mSelectNext'", TextView.class);
        nextView = nextViewLocal;
        nextViewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClicked(v);
            }
        });
        View settingViewLocal =
                Utils.findRequiredView(source, R.id.tv_select_setting, "field 'mSelectSetting' and method 'onSettingClicked'");
        target.mSelectSetting = Utils.castView(settingViewLocal, R.id.tv_select_setting, "field 'mSelectSetting'", TextView.class);
        settingView = settingViewLocal;
        settingViewLocal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSettingClicked(v);
            }
        });
        target.mSelectAbove =
                Utils.findRequiredViewAsType(source, R.id.btn_always_ask, "field 'mSelectAbove'", TextView.class);
        target.mSelectBelow =
                Utils.findRequiredViewAsType(source, R.id.btn_allow_location, "field 'mSelectBelow'", TextView.class);
        target.mImageAbove = Utils.findRequiredViewAsType(source, R.id.image_always_ask, "field 'mImageAbove'", ImageView.class);
        target.mImageBelow = Utils.findRequiredViewAsType(source, R.id.image_allow_location, "field 'mImageBelow'", ImageView.class);
        target.mSelectDes = Utils.findRequiredViewAsType(source, R.id.tv_select_des, "field 'mSelectDes'", TextView.class);
        // mAboveContent gets no type check and is only known to be a View.
        target.mAboveContent = Utils.findRequiredView(source, R.id.ll_select_above, "field 'mAboveContent'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BasePermissionSelectDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before anything else makes any later unbind call hit the check above.
        this.target = null;

        target.mSelectContent = null;
        target.mSelectNext = null;
        target.mSelectSetting = null;
        target.mSelectAbove = null;
        target.mSelectBelow = null;
        target.mImageAbove = null;
        target.mImageBelow = null;
        target.mSelectDes = null;
        target.mAboveContent = null;

        // The listeners are removed through the saved views because the dialog's fields for the
        // same views were nulled just above.
        nextView.setOnClickListener(null);
        nextView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
