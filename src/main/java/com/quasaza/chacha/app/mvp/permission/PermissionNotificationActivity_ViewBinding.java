/*
 * Connects PermissionNotificationActivity to its layout. The constructor finds the video view and
 * the Allow and Later buttons in the source view, puts the video view into the activity's field,
 * and sends clicks to onAllowClick and onLaterClick. unbind clears the field and the listeners and
 * can run only once.
 */
package com.quasaza.chacha.app.mvp.permission;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.MyVideoView;

public class PermissionNotificationActivity_ViewBinding implements Unbinder {
    private PermissionNotificationActivity target;

    private View allowView;

    private View laterView;

    @UiThread
    public PermissionNotificationActivity_ViewBinding(final PermissionNotificationActivity target,
            View source) {
        this.target = target;

        View view;
        // Throws at bind time if the id is missing from the layout or the view is not a
        // MyVideoView.
        target.mWebpImage = Utils.findRequiredViewAsType(source, 2131363923, "field 'mWebpImage'", MyVideoView.class);
        view = Utils.findRequiredView(source, 2131361918, "method 'onAllowClick'");
        allowView = view;
        // Clicks pass through a debouncing listener and then through the DoubleClickUtil check
        // inside the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAllowClick();
            }
        });
        view = Utils.findRequiredView(source, 2131361919, "method 'onLaterClick'");
        laterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLaterClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionNotificationActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebpImage = null;

        // Removing the listeners releases the activity from the anonymous click classes.
        allowView.setOnClickListener(null);
        allowView = null;
        laterView.setOnClickListener(null);
        laterView = null;
    }
}
