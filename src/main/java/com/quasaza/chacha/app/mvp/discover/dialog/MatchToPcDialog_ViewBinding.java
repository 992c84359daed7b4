/*
 * Connects MatchToPcDialog's annotated fields to views found under a layout root and routes clicks
 * on the close and start_view views to onClose and onConfirm. unbind reverses this. It clears the
 * target first, so it can run only once, then nulls each field and detaches both click listeners.
 * The confirm click target is start_view, a different view from the start view held in
 * mConfirmText.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.progressbar.CircleProgressBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MatchToPcDialog_ViewBinding implements Unbinder {
    private MatchToPcDialog target;

    /**
     * These click views are kept so that unbind can remove the listeners it attached.
     */
    private View closeView;
    private View confirmView;

    @UiThread
    public MatchToPcDialog_ViewBinding(MatchToPcDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has the wrong
        // type. The quoted field name appears in that error.
        target.meAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'meAvatar'", CircleImageView.class);
        target.otherAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'otherAvatar'", CircleImageView.class);
        target.mDiscountText = Utils.findRequiredViewAsType(source, R.id.free_chance, "field 'mDiscountText'", TextView.class);
        target.mFeeText = Utils.findRequiredViewAsType(source, R.id.fee, "field 'mFeeText'", TextView.class);
        // mConfirmText is typed as plain View, so the lookup for it has no type check.
        target.mConfirmText = Utils.findRequiredView(source, R.id.start, "field 'mConfirmText'");
        target.mConfirmProgress = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mConfirmProgress'", CircleProgressBar.class);

        closeView = Utils.findRequiredView(source, R.id.close, "method 'onClose'");
        // DebouncingOnClickListener drops a second click that arrives before the first click's
        // re-enable has been posted on the main thread. The dialog adds its own DoubleClickUtil
        // check on top of this.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClose();
            }
        });
        confirmView = Utils.findRequiredView(source, R.id.start_view, "method 'onConfirm'");
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MatchToPcDialog target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.meAvatar = null;
        target.otherAvatar = null;
        target.mDiscountText = null;
        target.mFeeText = null;
        target.mConfirmText = null;
        target.mConfirmProgress = null;

        // The listeners are detached so that the views no longer hold references back to the
        // dialog.
        closeView.setOnClickListener(null);
        closeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
