/*
 * Binds TextMatchStageOneOptionView's widget fields and its two click handlers to views found in a
 * source view, and clears them again in unbind. Each lookup goes through Utils.findRequiredView,
 * which fails with the quoted field or method name if the id is absent. Clicks pass through
 * DebouncingOnClickListener, and NBSActionInstrumentation enter and exit calls wrap the target's
 * handler.
 */
package com.quasaza.chacha.app.mvp.textmatch.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class TextMatchStageOneOptionView_ViewBinding implements Unbinder {
    private TextMatchStageOneOptionView target;

    /**
     * Kept so unbind can detach the click listeners from these views.
     */
    private View genderView;
    private View regionView;

    @UiThread
    public TextMatchStageOneOptionView_ViewBinding(final TextMatchStageOneOptionView target, View source) {
        this.target = target;

        target.mGenderIcon = Utils.findRequiredViewAsType(source, R.id.iv_gender_select_option, "field 'mGenderIcon'", ImageView.class);
        target.mGenderText = Utils.findRequiredViewAsType(source, R.id.tv_gender_select_option, "field 'mGenderText'", TextView.class);
        target.mSingleRegionIcon = Utils.findRequiredViewAsType(source, R.id.iv_single_regions_select_option, "field 'mSingleRegionIcon'", ImageView.class);
        target.mSingleRegionText = Utils.findRequiredViewAsType(source, R.id.tv_single_regions_select_option, "field 'mSingleRegionText'", TextView.class);
        target.mMultiRegionFlags = Utils.findRequiredViewAsType(source, R.id.ll_multiple_regions_select_option, "field 'mMultiRegionFlags'", LinearLayout.class);
        target.mSingleRegionContent = Utils.findRequiredView(source, R.id.ll_single_region_select_option, "field 'mSingleRegionContent'");

        genderView = Utils.findRequiredView(source, R.id.ll_gender_select_option, "method 'onGenderClick'");
        // This debouncing comes on top of the DoubleClickUtil check inside onGenderClick, so a tap
        // passes two filters before reaching the listener.
        genderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The instrumentation enter and exit calls bracket the target's handler so the
                // click is recorded around it.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onGenderClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        regionView = Utils.findRequiredView(source, R.id.ll_region_select_option, "method 'onRegionClick'");
        regionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onRegionClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TextMatchStageOneOptionView target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGenderIcon = null;
        target.mGenderText = null;
        target.mSingleRegionIcon = null;
        target.mSingleRegionText = null;
        target.mMultiRegionFlags = null;
        target.mSingleRegionContent = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture target.
        genderView.setOnClickListener(null);
        genderView = null;
        regionView.setOnClickListener(null);
        regionView = null;
    }
}
