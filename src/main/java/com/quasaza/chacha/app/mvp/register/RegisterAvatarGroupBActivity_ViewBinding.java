/*
 * Wires a RegisterAvatarGroupBActivity to its layout. The constructor finds each required view,
 * assigns the ones the activity keeps as fields, and attaches debounced click listeners that
 * forward to the activity's handlers for the avatar, confirm, help and back views. Every view that
 * gets a listener is also kept in a field of this binding, so unbind can detach the listener after
 * the activity's own fields are nulled. Construction is marked for the UI thread, and unbind
 * throws if run twice.
 */
package com.quasaza.chacha.app.mvp.register;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterAvatarGroupBActivity_ViewBinding implements Unbinder {
    private RegisterAvatarGroupBActivity target;

    /**
     * Kept here because unbind nulls the activity's mAvatar before it removes this view's
     * listener.
     */
    private View avatarView;

    private View confirmBtnView;

    private View helpView;

    private View backView;

    @UiThread
    public RegisterAvatarGroupBActivity_ViewBinding(RegisterAvatarGroupBActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up once as a plain View and cast separately, so the same instance
        // serves the field, the stored copy and the listener.
        view = Utils.findRequiredView(source, 2131362255, "field 'mAvatar' and method 'onPhotoChooseClicked'");
        target.mAvatar = Utils.castView(view, 2131362255, "field 'mAvatar'", ImageView.class);
        avatarView = view;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind sets its click listener to null.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPhotoChooseClicked(v);
            }
        });
        target.mLoadingView = Utils.findRequiredViewAsType(source, 2131363204, "field 'mLoadingView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, 2131361947, "field 'mConfirmBtn' and method 'onConfirmClicked'");
        target.mConfirmBtn = Utils.castView(view, 2131361947, "field 'mConfirmBtn'", TextView.class);
        confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClicked(v);
            }
        });
        target.mFailedBg = Utils.findRequiredView(source, 2131364254, "field 'mFailedBg'");
        target.mFailedText = Utils.findRequiredViewAsType(source, 2131364043, "field 'mFailedText'", TextView.class);
        // The help view has no activity field, so helpView is the only handle unbind has for
        // removing its listener; the back view below is handled the same way.
        view = Utils.findRequiredView(source, 2131362445, "method 'onClickHelp'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHelp();
            }
        });
        view = Utils.findRequiredView(source, 2131362444, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterAvatarGroupBActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mLoadingView = null;
        target.mConfirmBtn = null;
        target.mFailedBg = null;
        target.mFailedText = null;

        // These removals use the binding's own view copies, which are still set even though the
        // activity's fields were just cleared.
        avatarView.setOnClickListener(null);
        avatarView = null;
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
