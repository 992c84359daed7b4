/*
 * Binds the card fragment's container, close, message and like views by id. It also puts a
 * DebouncingOnClickListener on the close button that calls onCloseClicked. unbind clears the
 * fields, removes that listener, and throws if called a second time.
 */
package com.quasaza.chacha.app.mvp.likelist.forgirl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.app.R;

public class LikesForGirlCardFragment_ViewBinding implements Unbinder {
    private LikesForGirlCardFragment target;

    /**
     * Kept so unbind can still reach the close button and detach its listener after the target's
     * fields are nulled.
     */
    private View viewClose;

    @UiThread
    public LikesForGirlCardFragment_ViewBinding(final LikesForGirlCardFragment target, View source) {
        this.target = target;

        target.mCardContainer = Utils.findRequiredViewAsType(source, R.id.card_container, "field 'mCardContainer'", FrameLayout.class);
        View view;
        // One lookup serves both the field and the click listener. The description names both, so
        // a missing view's error message points to each.
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onCloseClicked'");
        target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", ImageButton.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClicked();
            }
        });
        target.mBtnMsg = Utils.findRequiredViewAsType(source, R.id.btn_msg, "field 'mBtnMsg'", ImageButton.class);
        target.mBtnLike = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'mBtnLike'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LikesForGirlCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCardContainer = null;
        target.mBtnClose = null;
        target.mBtnMsg = null;
        target.mBtnLike = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
