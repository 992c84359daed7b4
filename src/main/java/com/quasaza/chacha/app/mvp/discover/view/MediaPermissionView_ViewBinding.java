/*
 * Connects MediaPermissionView's annotated fields and click methods to views found under a source
 * view. The constructor looks up each required id and assigns it to the target field. For the two
 * buttons, it also keeps its own reference and installs a debouncing click listener that calls the
 * matching target method. unbind nulls the target's fields, removes those listeners through the
 * kept references, and may run only once per binding.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MediaPermissionView_ViewBinding implements Unbinder {
    private MediaPermissionView target;

    /**
     * Kept apart from target.settingBtn because unbind nulls the target field before it removes
     * this view's listener.
     */
    private View settingView;

    private View nextView;

    @UiThread
    public MediaPermissionView_ViewBinding(final MediaPermissionView target, View source) {
        this.target = target;

        target.cameraContent = Utils.findRequiredView(source, R.id.permission_content_camera, "field 'cameraContent'");
        target.audioContent = Utils.findRequiredView(source, R.id.permission_content_record_audio, "field 'audioContent'");
        target.locationContent = Utils.findRequiredView(source, R.id.permission_content_location, "field 'locationContent'");
        // The description string names the field and method so a missing id reports what was being
        // bound.
        View view = Utils.findRequiredView(source, R.id.content_permission_setting, "field 'settingBtn' and method 'onSettingClick'");
        target.settingBtn = view;
        settingView = view;
        // Each click runs inside an instrumentation enter/exit pair around the call into the
        // target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onSettingClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextBtn' and method 'onNextClick'");
        target.nextBtn = view;
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onNextClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaPermissionView target = this.target;
        // A second unbind finds target already null and throws, so bindings cannot be cleared
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cameraContent = null;
        target.audioContent = null;
        target.locationContent = null;
        target.settingBtn = null;
        target.nextBtn = null;

        // The listeners are removed through the kept references because the target's fields were
        // nulled just above.
        settingView.setOnClickListener(null);
        settingView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
