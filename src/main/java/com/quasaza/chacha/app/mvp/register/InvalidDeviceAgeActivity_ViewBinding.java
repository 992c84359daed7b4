/*
 * Fills an InvalidDeviceAgeActivity's privacy TextView and days LinearLayout from the source view
 * tree at construction, and sets both back to null in unbind, which throws if called a second
 * time.
 */
package com.quasaza.chacha.app.mvp.register;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InvalidDeviceAgeActivity_ViewBinding implements Unbinder {
    private InvalidDeviceAgeActivity target;

    @UiThread
    public InvalidDeviceAgeActivity_ViewBinding(InvalidDeviceAgeActivity target, View source) {
        this.target = target;

        // The description string is only used in the exception thrown when the view is absent or
        // has the wrong type.
        target.mPrivacyText = Utils.findRequiredViewAsType(source, 2131363810, "field 'mPrivacyText'", TextView.class);
        target.mDaysContent = Utils.findRequiredViewAsType(source, 2131362719, "field 'mDaysContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvalidDeviceAgeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first is what makes a repeated unbind fail instead of running
        // twice.
        this.target = null;

        target.mPrivacyText = null;
        target.mDaysContent = null;
    }
}
