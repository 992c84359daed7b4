/*
 * Looks up three child views of a list item by id and stores them in a
 * LikesForGirlAdapter.ViewHolder's fields. Utils throws if a view is missing or has the wrong
 * type, so a layout mismatch fails when the holder is built. unbind later clears those fields.
 */
package com.quasaza.chacha.app.mvp.likelist.forgirl;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.view.CustomTextView;

public class LikesForGirlAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LikesForGirlAdapter.ViewHolder target;

    @UiThread
    public LikesForGirlAdapter$ViewHolder_ViewBinding(LikesForGirlAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", CustomTextView.class);
        target.btnLike = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btnLike'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LikesForGirlAdapter.ViewHolder target = this.target;
        // The target is read before being nulled, so a second unbind call throws instead of
        // quietly doing nothing; unbind may run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPhoto = null;
        target.tvMsg = null;
        target.btnLike = null;
    }
}
