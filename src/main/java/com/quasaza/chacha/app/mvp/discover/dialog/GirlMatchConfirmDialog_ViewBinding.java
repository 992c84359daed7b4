/*
 * Extends the base confirm dialog's view binding with one notice view and a click handler on the
 * get-setting text that calls the dialog's onGetSettingClick.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog_ViewBinding;

public class GirlMatchConfirmDialog_ViewBinding extends NewStyleBaseConfirmDialog_ViewBinding {
    private GirlMatchConfirmDialog target;

    private View viewGetSetting;

    @UiThread
    public GirlMatchConfirmDialog_ViewBinding(final GirlMatchConfirmDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mNotificationNotice = Utils.findRequiredView(source, R.id.notification_notice, "field 'mNotificationNotice'");
        // This view has no field on the dialog; it is held here only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_get_setting, "method 'onGetSettingClick'");
        viewGetSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onGetSettingClick();
            }
        });
    }

    @Override
    public void unbind() {
        GirlMatchConfirmDialog target = this.target;
        // This class's own target field guards against a second unbind before the base class is
        // reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mNotificationNotice = null;

        viewGetSetting.setOnClickListener(null);
        viewGetSetting = null;

        // The base class is unbound last, after this class's field and listener are cleared.
        super.unbind();
    }
}
