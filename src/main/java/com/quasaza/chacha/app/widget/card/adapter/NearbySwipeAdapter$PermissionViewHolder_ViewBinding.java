/*
 * Binds the permission holder's state icons, enable buttons, pager and two arrow images, and
 * routes arrow clicks to the holder's onSelectLastClick and onSelectNextClick. Each arrow view is
 * kept in a field so unbind can detach its click listener and clear every holder field. unbind may
 * run once per binding.
 */
package com.quasaza.chacha.app.widget.card.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.HorizontalViewPager;

public class NearbySwipeAdapter$PermissionViewHolder_ViewBinding implements Unbinder {
    private NearbySwipeAdapter.PermissionViewHolder target;
    /**
     * Arrow views kept only so unbind can remove their listeners.
     */
    private View lastView;
    private View nextView;

    @UiThread
    public NearbySwipeAdapter$PermissionViewHolder_ViewBinding(NearbySwipeAdapter.PermissionViewHolder target, View source) {
        this.target = target;
        target.mIvCameraState = Utils.findRequiredViewAsType(source, 2131362261, "field 'mIvCameraState'", ImageView.class);
        target.mEnableCamera = Utils.findRequiredViewAsType(source, 2131363284, "field 'mEnableCamera'", TextView.class);
        target.mEnableMicro = Utils.findRequiredViewAsType(source, 2131363564, "field 'mEnableMicro'", TextView.class);
        target.mIvMicrophoneState = Utils.findRequiredViewAsType(source, 2131362376, "field 'mIvMicrophoneState'", ImageView.class);
        target.mPermissionViewpager = Utils.findRequiredViewAsType(source, 2131363912, "field 'mPermissionViewpager'", HorizontalViewPager.class);
        // Looked up as a plain View first, so the same object can take a listener and then be cast
        // for the field.
        View lastView = Utils.findRequiredView(source, 2131362346, "field 'mPermissionLast' and method 'onSelectLastClick'");
        target.mPermissionLast = Utils.castView(lastView, 2131362346, "field 'mPermissionLast'", ImageView.class);
        this.lastView = lastView;
        // DebouncingOnClickListener suppresses rapid repeat clicks across bound views, so one tap
        // moves the pager once.
        lastView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener calls the holder captured at construction, so it stays wired to
                // that holder until unbind detaches it.
                target.onSelectLastClick();
            }
        });
        View nextView = Utils.findRequiredView(source, 2131362347, "field 'mPermissionNext' and method 'onSelectNextClick'");
        target.mPermissionNext = Utils.castView(nextView, 2131362347, "field 'mPermissionNext'", ImageView.class);
        this.nextView = nextView;
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectNextClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbySwipeAdapter.PermissionViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIvCameraState = null;
        target.mEnableCamera = null;
        target.mEnableMicro = null;
        target.mIvMicrophoneState = null;
        target.mPermissionViewpager = null;
        target.mPermissionLast = null;
        target.mPermissionNext = null;
        // Detaching the listeners stops the views from calling into a holder whose fields are now
        // null.
        this.lastView.setOnClickListener(null);
        this.lastView = null;
        this.nextView.setOnClickListener(null);
        this.nextView = null;
    }
}
