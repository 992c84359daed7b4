/*
 * Binds and releases the two views of LoginSlidePageFragment. The constructor looks up each id in
 * the inflated view and stores it in the fragment's field; unbind clears both fields again.
 */
package com.quasaza.chacha.app.mvp.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quasaza.chacha.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginSlidePageFragment_ViewBinding implements Unbinder {
    private LoginSlidePageFragment target;

    @UiThread
    public LoginSlidePageFragment_ViewBinding(LoginSlidePageFragment target, View source) {
        this.target = target;

        // The field description is used to name the field when the lookup fails.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.fragment_login_slide_img, "field 'mImageView'", ImageView.class);
        target.mTextDes = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'mTextDes'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginSlidePageFragment target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mTextDes = null;
    }
}
