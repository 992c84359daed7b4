/*
 * Assigns BaseSingleButtonDialog's confirm and content TextViews from source, failing with an
 * exception if either id is missing or is not a TextView. No listeners are set here, because the
 * dialog registers its own click listener. unbind clears both fields and throws if called a second
 * time.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseSingleButtonDialog_ViewBinding implements Unbinder {
    private BaseSingleButtonDialog target;

    @UiThread
    public BaseSingleButtonDialog_ViewBinding(BaseSingleButtonDialog target, View source) {
        this.target = target;

        target.mTvConfirm = Utils.findRequiredViewAsType(source, 2131363504, "field 'mTvConfirm'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, 2131363503, "field 'mTvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSingleButtonDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvConfirm = null;
        target.mTvContent = null;
    }
}
