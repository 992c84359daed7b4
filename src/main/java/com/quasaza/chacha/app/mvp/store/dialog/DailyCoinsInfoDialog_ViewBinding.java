/*
 * Binds a DailyCoinsInfoDialog to its layout. The constructor fills the two description TextViews
 * from source and makes one view call the dialog's onConfirmClick. unbind clears those fields and
 * the listener, and throws if it is called again.
 */
package com.quasaza.chacha.app.mvp.store.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class DailyCoinsInfoDialog_ViewBinding implements Unbinder {
    private DailyCoinsInfoDialog target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View confirmButton;

    @UiThread
    public DailyCoinsInfoDialog_ViewBinding(DailyCoinsInfoDialog target, View source) {
        this.target = target;

        target.mDes2 = Utils.findRequiredViewAsType(source, R.id.des2, "field 'mDes2'", TextView.class);
        target.mDes3 = Utils.findRequiredViewAsType(source, R.id.des3, "field 'mDes3'", TextView.class);
        View view;
        // A required lookup, so construction fails if source lacks this view; clicks are debounced
        // before reaching the dialog.
        view = Utils.findRequiredView(source, 2131363604, "method 'onConfirmClick'");
        confirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyCoinsInfoDialog target;
        DailyCoinsInfoDialog dailyCoinsInfoDialog = this.target;
        if (dailyCoinsInfoDialog != null) {
            target = dailyCoinsInfoDialog;
            // Clearing target first is what sends a second unbind to the exception below.
            this.target = null;
            target.mDes2 = null;
            target.mDes3 = null;
            confirmButton.setOnClickListener(null);
            confirmButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
