/*
 * Binds a ConversationOptionDialog to its layout: it fills three view fields on the dialog and
 * wires four debounced click listeners to its handler methods. The constructor must run on the UI
 * thread with the inflated root view. unbind must then be called exactly once; it clears the
 * fields and listeners that the constructor set. Each view is looked up as required, so a layout
 * missing any of the five ids fails at binding time.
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

public class ConversationOptionDialog_ViewBinding implements Unbinder {
    private ConversationOptionDialog target;

    private View deleteView;

    private View pinView;

    private View freeTrialDescView;

    private View rootView;

    @UiThread
    public ConversationOptionDialog_ViewBinding(final ConversationOptionDialog target,
            View source) {
        this.target = target;
        // findRequiredViewAsType both finds the view and checks that it is a TextView before the
        // field is assigned.
        target.mConversationDes = Utils.findRequiredViewAsType(source, R.id.mConversationDes, "field 'mConversationDes'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mConversationPin, "field 'mConversationPin' and method 'onReportClick'");
        // The same view is found once and then cast; it serves both the field and the click
        // listener.
        target.mConversationPin = Utils.castView(view, R.id.mConversationPin, "field 'mConversationPin'", TextView.class);
        pinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A click on the pin view runs onReportClick.
                target.onReportClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mConversationDelete, "field 'mConversationDelete' and method 'onUnmatcClick'");
        // This field is typed as a plain View, so no cast is applied.
        target.mConversationDelete = view;
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnmatcClick();
            }
        });
        // The root layout and the free-trial text both call onRootClick, so a tap on either one
        // has the same effect.
        view = Utils.findRequiredView(source, R.id.mRootRl, "method 'onRootClick'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRootClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.mFreeTrialDescTv, "method 'onRootClick'");
        freeTrialDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRootClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationOptionDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the views, so a second unbind throws at the check above.
        this.target = null;
        target.mConversationDes = null;
        target.mConversationPin = null;
        target.mConversationDelete = null;

        // Each listener is removed so that the view no longer keeps a reference to the dialog.
        pinView.setOnClickListener(null);
        pinView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        rootView.setOnClickListener(null);
        rootView = null;
        freeTrialDescView.setOnClickListener(null);
        freeTrialDescView = null;
    }
}
