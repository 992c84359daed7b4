/*
 * ButterKnife binding for VoiceFragment. The constructor finds the pager, the permission panel and
 * the mic switch in the inflated layout, and routes the switch's clicks to onMicEnableClick.
 * unbind clears all of them again.
 */
package com.quasaza.chacha.app.mvp.voice.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.VerticalViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class VoiceFragment_ViewBinding implements Unbinder {
    private VoiceFragment target;

    /**
     * Kept so that unbind can remove the click listener set below.
     */
    private View micEnableView;

    @UiThread
    public VoiceFragment_ViewBinding(final VoiceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the quoted text
        // names the field or method in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vpVoice, "field 'mViewPager'", VerticalViewPager.class);
        target.mPermissionContent = Utils.findRequiredView(source, R.id.ll_permission_content, "field 'mPermissionContent'");
        view = Utils.findRequiredView(source, R.id.iv_mic_enable, "method 'onMicEnableClick'");
        micEnableView = view;
        // Clicks are debounced, and each one is wrapped in the tracing enter and exit calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onMicEnableClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VoiceFragment target = this.target;
        // A second unbind fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mPermissionContent = null;

        micEnableView.setOnClickListener(null);
        micEnableView = null;
    }
}
