/*
 * Connects InputCodeFragment to its layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and attaches debounced click listeners. Each listener
 * forwards to the matching fragment handler between click-tracing enter and exit calls. unbind
 * reverses all of this, and the fragment's null checks on its views depend on that clearing.
 */
package com.quasaza.chacha.app.mvp.smsverify.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.SecurityCodeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class InputCodeFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, which is how a second unbind is detected.
     */
    private InputCodeFragment target;

    /**
     * The four clickable views are also kept here so unbind can detach their listeners; the help
     * view has no field on the fragment and is reachable only through viewHelp.
     */
    private View viewBackLeft;

    private View viewVerifyCode;

    private View viewResendCode;

    private View viewHelp;

    @UiThread
    public InputCodeFragment_ViewBinding(final InputCodeFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the layout, and the description
        // string names the field or method in that error.
        target.mTittle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTittle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back_left, "field 'ivBackLeft' and method 'onViewClicked'");
        target.ivBackLeft = Utils.castView(view, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
        viewBackLeft = view;
        // DebouncingOnClickListener drops rapid repeat clicks; the fragment handlers also apply
        // their own double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mCodeView = Utils.findRequiredViewAsType(source, R.id.scv_code_view, "field 'mCodeView'", SecurityCodeView.class);
        view = Utils.findRequiredView(source, R.id.tv_verify, "field 'mVerifyCode' and method 'onVerifyCode'");
        target.mVerifyCode = Utils.castView(view, R.id.tv_verify, "field 'mVerifyCode'", TextView.class);
        viewVerifyCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onVerifyCode(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mDesText = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDesText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_resend_code, "field 'mResendCode' and method 'onViewResendCodeClicked'");
        target.mResendCode = Utils.castView(view, R.id.tv_resend_code, "field 'mResendCode'", TextView.class);
        viewResendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewResendCodeClicked();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        // Only a click handler is bound for the help view, so no fragment field is assigned.
        view = Utils.findRequiredView(source, R.id.tv_hot_tick_help, "method 'onClickHelp'");
        viewHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClickHelp();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InputCodeFragment target = this.target;
        // Unbinding twice is an error, not a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields lets code such as the resend countdown and resetCodeView
        // see that the views are gone.
        target.mTittle = null;
        target.ivBackLeft = null;
        target.mCodeView = null;
        target.mVerifyCode = null;
        target.mDesText = null;
        target.mResendCode = null;
        target.tvPhoneNumber = null;

        // Detaching the listeners stops clicks from reaching the fragment after its views are
        // unbound.
        viewBackLeft.setOnClickListener(null);
        viewBackLeft = null;
        viewVerifyCode.setOnClickListener(null);
        viewVerifyCode = null;
        viewResendCode.setOnClickListener(null);
        viewResendCode = null;
        viewHelp.setOnClickListener(null);
        viewHelp = null;
    }
}
