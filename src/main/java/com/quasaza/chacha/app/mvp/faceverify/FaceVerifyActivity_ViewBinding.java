/*
 * Binds FaceVerifyActivity's views and the close button's click handler, and clears them in
 * unbind. Each lookup requires the view to exist. The close view also fills mCloseBtn, and its
 * debouncing listener calls onCloseClick between instrumentation enter and exit hooks. unbind can
 * run only once and throws if the target was already cleared.
 */
package com.quasaza.chacha.app.mvp.faceverify;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class FaceVerifyActivity_ViewBinding implements Unbinder {
    private FaceVerifyActivity target;
    /**
     * Only the close view has a listener, so it is the only view kept for unbinding.
     */
    private View closeView;

    @UiThread
    public FaceVerifyActivity_ViewBinding(FaceVerifyActivity faceVerifyActivity, View view) {
        this.target = faceVerifyActivity;
        faceVerifyActivity.mUserVideo = Utils.findRequiredViewAsType(view, R.id.user_video, "field 'mUserVideo'", FrameLayout.class);
        faceVerifyActivity.mLoadingAnim = Utils.findRequiredView(view, R.id.loading_anim, "field 'mLoadingAnim'");
        faceVerifyActivity.mLoadingTip = Utils.findRequiredView(view, R.id.loading_tip, "field 'mLoadingTip'");
        View d = Utils.findRequiredView(view, R.id.close, "field 'mCloseBtn' and method 'onCloseClick'");
        faceVerifyActivity.mCloseBtn = d;
        this.closeView = d;
        d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                faceVerifyActivity.onCloseClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        faceVerifyActivity.mSuccessView = Utils.findRequiredViewAsType(view, R.id.success_view, "field 'mSuccessView'", LottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceVerifyActivity faceVerifyActivity = this.target;
        // A repeated unbind throws because the first call set target to null.
        if (faceVerifyActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        faceVerifyActivity.mUserVideo = null;
        faceVerifyActivity.mLoadingAnim = null;
        faceVerifyActivity.mLoadingTip = null;
        faceVerifyActivity.mCloseBtn = null;
        faceVerifyActivity.mSuccessView = null;
        // Detaching the listener stops a late click from reaching a cleared activity.
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
