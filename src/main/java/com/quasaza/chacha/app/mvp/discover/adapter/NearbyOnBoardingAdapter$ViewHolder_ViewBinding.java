/*
 * Fills the five views of an onboarding page holder from the page layout by id and type: title,
 * description, background, next arrow and confirm text. It nulls them again on unbind. A missing
 * or mistyped view makes the constructor throw, and a second unbind throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NearbyOnBoardingAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NearbyOnBoardingAdapter.ViewHolder target;

    @UiThread
    public NearbyOnBoardingAdapter$ViewHolder_ViewBinding(NearbyOnBoardingAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, 2131363722, "field 'mTvTitle'", TextView.class);
        target.mTvDes = Utils.findRequiredViewAsType(source, 2131363721, "field 'mTvDes'", TextView.class);
        target.mIvBackground = Utils.findRequiredViewAsType(source, 2131362433, "field 'mIvBackground'", ImageView.class);
        target.mIvNext = Utils.findRequiredViewAsType(source, 2131362432, "field 'mIvNext'", ImageView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, 2131363720, "field 'mTvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NearbyOnBoardingAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes any repeated unbind fail the null check
        // above.
        this.target = null;

        target.mTvTitle = null;
        target.mTvDes = null;
        target.mIvBackground = null;
        target.mIvNext = null;
        target.mTvConfirm = null;
    }
}
