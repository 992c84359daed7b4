/*
 * Connects PermissionCameraActivity's views and clicks. The video view and the later button are
 * stored on the activity, and click listeners on the later and allow buttons call onLaterClick and
 * onAllowClick. unbind nulls the fields and removes both listeners.
 */
package com.quasaza.chacha.app.mvp.permission;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.MyVideoView;

public class PermissionCameraActivity_ViewBinding implements Unbinder {
    private PermissionCameraActivity target;

    @UiThread
    public PermissionCameraActivity_ViewBinding(PermissionCameraActivity target, View source) {
        this.target = target;

        target.mWebpImage = Utils.findRequiredViewAsType(source, 2131363923, "field 'mWebpImage'", MyVideoView.class);
        View view;
        // The later button is a field and a click target at once, so it is also held in
        // laterButton for unbind to detach.
        view = Utils.findRequiredView(source, 2131361915, "field 'mLaterView' and method 'onLaterClick'");
        target.mLaterView = view;
        this.laterButton = view;
        // The debouncing listener ignores a click that comes too soon after the previous one, in
        // addition to the activity's fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLaterClick();
            }
        });
        // The allow button only needs a click listener, so it is held here and never set on the
        // activity.
        view = Utils.findRequiredView(source, 2131361914, "method 'onAllowClick'");
        this.allowButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAllowClick();
            }
        });
    }

    private View laterButton;

    @Override
    @CallSuper
    public void unbind() {
        PermissionCameraActivity target = this.target;
        // Calling unbind twice throws, because the first call cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebpImage = null;
        target.mLaterView = null;

        // Detaching the listeners releases their hold on the activity, together with the nulled
        // fields.
        laterButton.setOnClickListener(null);
        laterButton = null;
        allowButton.setOnClickListener(null);
        allowButton = null;
    }

    private View allowButton;
}
