/*
 * Connects PermissionLocationActivity to its layout. The constructor finds the video view and the
 * Allow and Later buttons inside the source view, puts the video view into the activity's field,
 * and sends button clicks to onAllowClick and onLaterClick. unbind undoes all of this and can run
 * only once.
 */
package com.quasaza.chacha.app.mvp.permission;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.MyVideoView;

public class PermissionLocationActivity_ViewBinding implements Unbinder {
    private PermissionLocationActivity target;

    private View allowView;

    private View laterView;

    @UiThread
    public PermissionLocationActivity_ViewBinding(final PermissionLocationActivity target,
            View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // MyVideoView, so a mismatch fails at bind time.
        target.mWebpImage = Utils.findRequiredViewAsType(source, 2131363923, "field 'mWebpImage'", MyVideoView.class);
        view = Utils.findRequiredView(source, 2131361916, "method 'onAllowClick'");
        allowView = view;
        // The debouncing listener is a second guard on top of the DoubleClickUtil check inside
        // each handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAllowClick();
            }
        });
        view = Utils.findRequiredView(source, 2131361917, "method 'onLaterClick'");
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
        PermissionLocationActivity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebpImage = null;

        // Removing the listeners stops the buttons from holding on to the activity through the
        // anonymous classes.
        allowView.setOnClickListener(null);
        allowView = null;
        laterView.setOnClickListener(null);
        laterView = null;
    }
}
