/*
 * Binds the description TextView of a NearbyEnterBackgroundFragment from its inflated view and
 * clears it on unbind. Binding fails if the view is absent or of another type.
 */
package com.quasaza.chacha.app.mvp.nearby.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class NearbyEnterBackgroundFragment_ViewBinding implements Unbinder {
    private NearbyEnterBackgroundFragment target;

    @UiThread
    public NearbyEnterBackgroundFragment_ViewBinding(NearbyEnterBackgroundFragment target, View source) {
        this.target = target;

        target.mEnterBackgroundDes = Utils.findRequiredViewAsType(source, R.id.enter_background_des, "field 'mEnterBackgroundDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyEnterBackgroundFragment target = this.target;
        // A second unbind throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEnterBackgroundDes = null;
    }
}
