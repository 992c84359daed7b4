/*
 * Binds an AboutInfoActivity to its layout: the version text and title view are stored in activity
 * fields, and the privacy policy and service views get debounced click listeners that call the
 * matching activity methods. Only the two clickable views are held here, because unbind needs them
 * to remove the listeners. Unbind may be called a single time.
 */
package com.quasaza.chacha.app.mvp.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class AboutInfoActivity_ViewBinding implements Unbinder {
    private AboutInfoActivity target;

    private View privacyPolicyView;

    private View aboutServiceView;

    @UiThread
    public AboutInfoActivity_ViewBinding(final AboutInfoActivity target, View source) {
        this.target = target;

        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", CustomTitleView.class);
        // This view has no field on the activity; it exists only to carry the privacy policy
        // click.
        View view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onPrivacyPolicyClick'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrivacyPolicyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_service, "method 'onAboutServiceClick'");
        aboutServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAboutServiceClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutInfoActivity target = this.target;
        // Guard for a repeated unbind, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVersion = null;
        target.mTitleView = null;

        // Each listener captures the activity, so it is detached before the reference is dropped.
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
        aboutServiceView.setOnClickListener(null);
        aboutServiceView = null;
    }
}
