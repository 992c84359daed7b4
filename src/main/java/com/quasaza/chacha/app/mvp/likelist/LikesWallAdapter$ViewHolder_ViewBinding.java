/*
 * Fills a LikesWallAdapter.ViewHolder's photo, message and like-button fields from the row view
 * passed in, and nulls them in unbind. The holder's constructor calls ButterKnife.bind, which
 * reaches this constructor, so the row view must contain ivPhoto, tvMsg and btnLike of the listed
 * types or the lookup fails.
 */
package com.quasaza.chacha.app.mvp.likelist;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTextView;

public class LikesWallAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LikesWallAdapter.ViewHolder target;

    @UiThread
    public LikesWallAdapter$ViewHolder_ViewBinding(LikesWallAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", CustomTextView.class);
        target.btnLike = Utils.findRequiredViewAsType(source, R.id.btnLike, "field 'btnLike'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LikesWallAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind throw, so each binding can be cleared only
        // once.
        this.target = null;

        target.ivPhoto = null;
        target.tvMsg = null;
        target.btnLike = null;
    }
}
