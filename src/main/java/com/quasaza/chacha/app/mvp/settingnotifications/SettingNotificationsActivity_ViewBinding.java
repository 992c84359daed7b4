/*
 * Connects a SettingNotificationsActivity's view fields to views found under a given root view,
 * and sends clicks on the go-setting view to the activity's onGoSettingClick through a debouncing
 * listener. The constructor does all the wiring, and unbind undoes it by clearing the activity's
 * fields and detaching the listener it added.
 */
package com.quasaza.chacha.app.mvp.settingnotifications;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.CustomTitleView;

public class SettingNotificationsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value means the bindings are already cleared and a second
     * unbind call fails.
     */
    private SettingNotificationsActivity target;

    /**
     * Holds the clickable view separately so unbind can still detach its listener after the
     * activity's field for it has been nulled.
     */
    private View goSettingView;

    @UiThread
    public SettingNotificationsActivity_ViewBinding(final SettingNotificationsActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws if the id is missing or the view has the wrong type,
        // and the quoted description names the field in that error.
        target.mTitleView = Utils.findRequiredViewAsType(source, 2131362078, "field 'mTitleView'", CustomTitleView.class);
        view = Utils.findRequiredView(source, 2131363781, "field 'mGoSettingView' and method 'onGoSettingClick'");
        target.mGoSettingView = view;
        goSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onGoSettingClick(clicked);
            }
        });
        target.mGoSettingWrapperView = Utils.findRequiredView(source, 2131362838, "field 'mGoSettingWrapperView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363100, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingNotificationsActivity target = this.target;
        // Calling unbind twice throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mGoSettingView = null;
        target.mGoSettingWrapperView = null;
        target.mRecyclerView = null;

        goSettingView.setOnClickListener(null);
        goSettingView = null;
    }
}
