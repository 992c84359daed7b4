/*
 * Binds SharePicDialog's image view and its two buttons to the view tree passed as source, and
 * forwards debounced clicks on share and later to onSharePic and onExit. unbind clears the
 * dialog's fields, detaches both listeners and throws IllegalStateException if it is called twice.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class SharePicDialog_ViewBinding implements Unbinder {
    private SharePicDialog target;

    /**
     * Saved so unbind can detach the listeners, which capture the dialog.
     */
    private View viewShare;

    private View viewLater;

    public SharePicDialog_ViewBinding(final SharePicDialog target, View source) {
        this.target = target;

        View view;
        // The image is only displayed, so it gets no listener.
        target.mScreenshotPic = Utils.findRequiredViewAsType(source, R.id.iv_screenshot_pic, "field 'mScreenshotPic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_discover_share_pic_btn, "field 'mDiscoverSharePicBtn' and method 'onSharePic'");
        target.mDiscoverSharePicBtn = Utils.castView(view, R.id.tv_discover_share_pic_btn, "field 'mDiscoverSharePicBtn'", TextView.class);
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // onSharePic takes no View, so the clicked view is not passed on.
                target.onSharePic();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_later, "field 'mExitBtn' and method 'onExit'");
        target.mExitBtn = Utils.castView(view, R.id.tv_later, "field 'mExitBtn'", TextView.class);
        viewLater = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onExit(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SharePicDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind hits the guard above.
        this.target = null;

        target.mScreenshotPic = null;
        target.mDiscoverSharePicBtn = null;
        target.mExitBtn = null;

        viewShare.setOnClickListener(null);
        viewShare = null;
        viewLater.setOnClickListener(null);
        viewLater = null;
    }
}
