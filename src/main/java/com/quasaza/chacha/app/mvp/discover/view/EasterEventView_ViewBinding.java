/*
 * Wires the annotated fields and click handlers of EasterEventView to views found in the given
 * layout, and clears them again on unbind. The constructor assigns each field from source. It
 * attaches debounced click listeners to result_confirm and content that call onResultConfirmClick
 * and onContentClick, each wrapped in NBSActionInstrumentation enter and exit calls. unbind nulls
 * the fields and listeners, and the null checks in EasterEventView guard against callbacks that
 * arrive after it.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class EasterEventView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    private EasterEventView target;

    /**
     * Kept only so that unbind can detach the click listener from this view.
     */
    private View resultConfirmView;

    private View contentView;

    @UiThread
    public EasterEventView_ViewBinding(EasterEventView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source, and the quoted text names the field
        // in that error.
        target.mProgressContent = Utils.findRequiredView(source, R.id.content_progress, "field 'mProgressContent'");
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", DonutProgress.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
        target.mResultContent = Utils.findRequiredView(source, R.id.content_result, "field 'mResultContent'");
        target.mResultDes = Utils.findRequiredViewAsType(source, R.id.result_des, "field 'mResultDes'", TextView.class);

        // One lookup serves both the mResultConfirm field and the confirm click, so the message
        // names both.
        View resultConfirmView = Utils.findRequiredView(source, R.id.result_confirm, "field 'mResultConfirm' and method 'onResultConfirmClick'");
        target.mResultConfirm = Utils.castView(resultConfirmView, R.id.result_confirm, "field 'mResultConfirm'", TextView.class);
        this.resultConfirmView = resultConfirmView;
        resultConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onResultConfirmClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        target.mScrollAnim = Utils.findRequiredViewAsType(source, R.id.scroll_anim, "field 'mScrollAnim'", LottieAnimationView.class);
        target.mLoadingAnim = Utils.findRequiredViewAsType(source, R.id.loading_anim, "field 'mLoadingAnim'", LottieAnimationView.class);
        target.mResultGemAnim = Utils.findRequiredViewAsType(source, R.id.result_gem_anim, "field 'mResultGemAnim'", LottieAnimationView.class);
        target.mResultCoinAnim = Utils.findRequiredViewAsType(source, R.id.result_coin_anim, "field 'mResultCoinAnim'", LottieAnimationView.class);
        target.mResultEmptyAnim = Utils.findRequiredViewAsType(source, R.id.result_empty_anim, "field 'mResultEmptyAnim'", LottieAnimationView.class);

        // content has no field. It is looked up only to route clicks to onContentClick, which
        // slides the claim panel out.
        View contentView = Utils.findRequiredView(source, R.id.content, "method 'onContentClick'");
        this.contentView = contentView;
        contentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onContentClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EasterEventView target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These are the nulls that the guards in EasterEventView's callbacks and timer check for.
        target.mProgressContent = null;
        target.mProgress = null;
        target.mTime = null;
        target.mResultContent = null;
        target.mResultDes = null;
        target.mResultConfirm = null;
        target.mScrollAnim = null;
        target.mLoadingAnim = null;
        target.mResultGemAnim = null;
        target.mResultCoinAnim = null;
        target.mResultEmptyAnim = null;

        // Once detached, the views no longer reference the anonymous listeners that capture
        // target.
        resultConfirmView.setOnClickListener(null);
        resultConfirmView = null;

        contentView.setOnClickListener(null);
        contentView = null;
    }
}
