/*
 * Connects a SmsVerificationPageActivity's view fields to views under a root view. Debounced click
 * listeners on the country group, send and verify views call the activity's click handlers, and
 * text watchers on the number and code fields call its text-change handlers. Every view that
 * receives a listener or watcher is also kept in its own field, together with each watcher, so
 * unbind can remove exactly what was added after clearing the activity's fields.
 */
package com.quasaza.chacha.app.mvp.smsverify.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.view.DefaultBtnTextView;

public class SmsVerificationPageActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that is how a repeated unbind call is detected.
     */
    private SmsVerificationPageActivity target;

    private View countryGroupView;
    private View editNumberView;
    /**
     * The same watcher instance must be kept, because removeTextChangedListener removes only that
     * instance.
     */
    private TextWatcher editNumberTextWatcher;
    private View editCodeView;
    private TextWatcher editCodeTextWatcher;
    private View sendCodeView;
    private View verifyCodeView;

    @UiThread
    public SmsVerificationPageActivity_ViewBinding(final SmsVerificationPageActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, 2131362081, "field 'mTitleView'", CustomTitleView.class);
        target.mCountryFlag = Utils.findRequiredViewAsType(source, 2131362350, "field 'mCountryFlag'", ImageView.class);
        target.mCountryCode = Utils.findRequiredViewAsType(source, 2131363588, "field 'mCountryCode'", TextView.class);
        // The view is looked up once and then cast with the same id, so a type mismatch produces
        // an error naming mCountryGroup.
        view = Utils.findRequiredView(source, 2131362644, "field 'mCountryGroup' and method 'onCountryGroupClick'");
        target.mCountryGroup = Utils.castView(view, 2131362644, "field 'mCountryGroup'", LinearLayout.class);
        countryGroupView = view;
        // The activity's handler also runs its own double-click check, so a tap is filtered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCountryGroupClick();
            }
        });
        target.mDesText = Utils.findRequiredViewAsType(source, 2131364060, "field 'mDesText'", TextView.class);
        view = Utils.findRequiredView(source, 2131362156, "field 'mEditNumberText' and method 'onPassWordTextChanged'");
        target.mEditNumberText = Utils.castView(view, 2131362156, "field 'mEditNumberText'", EditText.class);
        editNumberView = view;
        // Only onTextChanged forwards, and it drops its arguments; the activity reads the field's
        // text itself.
        editNumberTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onPassWordTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(editNumberTextWatcher);
        view = Utils.findRequiredView(source, 2131362159, "field 'mEditCodeText' and method 'onCodeTextChanged'");
        target.mEditCodeText = Utils.castView(view, 2131362159, "field 'mEditCodeText'", EditText.class);
        editCodeView = view;
        editCodeTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onCodeTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(editCodeTextWatcher);
        view = Utils.findRequiredView(source, 2131364055, "field 'mSendCode' and method 'onSendCodeClick'");
        target.mSendCode = Utils.castView(view, 2131364055, "field 'mSendCode'", DefaultBtnTextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSendCodeClick();
            }
        });
        view = Utils.findRequiredView(source, 2131364146, "field 'mVerifyCode' and method 'onVerifyCodeClick'");
        target.mVerifyCode = Utils.castView(view, 2131364146, "field 'mVerifyCode'", DefaultBtnTextView.class);
        verifyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onVerifyCodeClick();
            }
        });
        // The WebView gets no listener here, so it needs no stored reference for unbind.
        target.webview = Utils.findRequiredViewAsType(source, 2131364291, "field 'webview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmsVerificationPageActivity target = this.target;
        // A second unbind throws before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's text handlers check these fields for null, so events arriving after
        // unbind are ignored.
        target.mTitleView = null;
        target.mCountryFlag = null;
        target.mCountryCode = null;
        target.mCountryGroup = null;
        target.mDesText = null;
        target.mEditNumberText = null;
        target.mEditCodeText = null;
        target.mSendCode = null;
        target.mVerifyCode = null;
        target.webview = null;

        // Listeners are detached through the stored views, because the activity's fields were
        // already nulled above.
        countryGroupView.setOnClickListener(null);
        countryGroupView = null;
        ((TextView) editNumberView).removeTextChangedListener(editNumberTextWatcher);
        editNumberTextWatcher = null;
        editNumberView = null;
        ((TextView) editCodeView).removeTextChangedListener(editCodeTextWatcher);
        editCodeTextWatcher = null;
        editCodeView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        verifyCodeView.setOnClickListener(null);
        verifyCodeView = null;
    }
}
