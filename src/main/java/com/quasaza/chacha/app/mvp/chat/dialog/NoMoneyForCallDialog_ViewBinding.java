/*
 * Binds a NoMoneyForCallDialog to its layout. It fills six TextView fields on the dialog and
 * attaches debounced listeners to the cancel and confirm views. unbind reverses this and must be
 * called only once. If a required id is missing or is not a TextView, binding fails straight away
 * in the constructor.
 */
package com.quasaza.chacha.app.mvp.chat.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;

public class NoMoneyForCallDialog_ViewBinding implements Unbinder {
    private NoMoneyForCallDialog target;

    private View confirmView;

    private View cancelView;

    @UiThread
    public NoMoneyForCallDialog_ViewBinding(final NoMoneyForCallDialog target, View source) {
        this.target = target;
        // Each lookup here checks that the view exists and is a TextView before it is assigned.
        target.mTittleTextView = Utils.findRequiredViewAsType(source, R.id.mTittleTextView, "field 'mTittleTextView'", TextView.class);
        target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.mDescrTextView, "field 'mDescriptionTextView'", TextView.class);
        View view;
        // A single view carries one field and two click methods, so it is looked up only once.
        view = Utils.findRequiredView(source, R.id.mCancelTextView, "field 'mCancelTextView', method 'onCancelBtnClicked', and method 'onCancelClick'");
        target.mCancelTextView = Utils.castView(view, R.id.mCancelTextView, "field 'mCancelTextView'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both handlers run on each cancel click, in this order: first onCancelBtnClicked
                // with the clicked view, then onCancelClick.
                target.onCancelBtnClicked(v);
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mConfirmTextView, "field 'mConfirmTextView' and method 'onConfirmClick'");
        target.mConfirmTextView = Utils.castView(view, R.id.mConfirmTextView, "field 'mConfirmTextView'", TextView.class);
        confirmView = view;
        // Because the listener is debounced, a rapid second tap does not call onConfirmClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        // The two fee views are bound after the listeners; their order does not matter, since none
        // of them depends on another.
        target.mFeeDiscountTv = Utils.findRequiredViewAsType(source, R.id.mFeeDiscountTv, "field 'mFeeDiscountTv'", TextView.class);
        target.mFeeOriginTv = Utils.findRequiredViewAsType(source, R.id.mFeeOriginTv, "field 'mFeeOriginTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoMoneyForCallDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes any repeat call fail at the check above.
        this.target = null;
        target.mTittleTextView = null;
        target.mDescriptionTextView = null;
        target.mCancelTextView = null;
        target.mConfirmTextView = null;
        target.mFeeDiscountTv = null;
        target.mFeeOriginTv = null;

        // Removing the listeners stops the views from holding the dialog through the anonymous
        // classes.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
