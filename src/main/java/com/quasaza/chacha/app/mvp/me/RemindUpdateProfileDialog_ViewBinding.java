/*
 * Fills the dialog's mTvConfirm field from the source view on construction and nulls it on unbind.
 * target is cleared first, so a second unbind throws.
 */
package com.quasaza.chacha.app.mvp.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class RemindUpdateProfileDialog_ViewBinding implements Unbinder {
    private RemindUpdateProfileDialog target;

    public RemindUpdateProfileDialog_ViewBinding(RemindUpdateProfileDialog target, View source) {
        this.target = target;
        // Throws if tv_dialog_single_content_ok is missing or is not a TextView.
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_dialog_single_content_ok, "field 'mTvConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        RemindUpdateProfileDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvConfirm = null;
    }
}
