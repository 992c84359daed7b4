/*
 * Connects the three buttons of PcgirlCallRateDialog to its handlers. The constructor finds
 * btn_rate_up, btn_rate_down and btn_rate_close in the source view and sets debounced click
 * listeners that call onRateUpClick, onRateDownClick and onCloseClick. It binds no dialog fields;
 * it only keeps the three views so that unbind can detach their listeners, and unbind may run only
 * once.
 */
package com.quasaza.chacha.app.mvp.videocall;

import com.quasaza.chacha.R;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PcgirlCallRateDialog_ViewBinding implements Unbinder {
    private PcgirlCallRateDialog target;

    private View rateUpView;

    private View rateDownView;

    private View closeView;

    @UiThread
    public PcgirlCallRateDialog_ViewBinding(final PcgirlCallRateDialog target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source; the quoted text names the handler in the error.
        view = Utils.findRequiredView(source, R.id.btn_rate_up, "method 'onRateUpClick'");
        rateUpView = view;
        // Debouncing keeps a fast double tap from calling the rating listener and logging the
        // event twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRateUpClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rate_down, "method 'onRateDownClick'");
        rateDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRateDownClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rate_close, "method 'onCloseClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PcgirlCallRateDialog target = this.target;
        // A repeated unbind throws here rather than calling methods on the already-nulled views
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The listeners capture target, so clearing them stops the views from keeping the dialog
        // reachable.
        rateUpView.setOnClickListener(null);
        rateUpView = null;
        rateDownView.setOnClickListener(null);
        rateDownView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
