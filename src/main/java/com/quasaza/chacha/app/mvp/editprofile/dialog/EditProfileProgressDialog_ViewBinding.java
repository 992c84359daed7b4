/*
 * Binds the progress dialog's views and click handlers to the dialog's fields, and removes them
 * again in unbind. The constructor looks up each view by id and fails if any is absent. It wraps
 * the confirm and close buttons in debouncing click listeners that call the dialog's handlers
 * between instrumentation enter and exit hooks. unbind nulls the dialog's fields and the listeners
 * and can run only once per binding.
 */
package com.quasaza.chacha.app.mvp.editprofile.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class EditProfileProgressDialog_ViewBinding implements Unbinder {
    private EditProfileProgressDialog target;
    /**
     * Button views are kept so unbind can detach their click listeners.
     */
    private View confirmView;
    private View closeView;

    @UiThread
    public EditProfileProgressDialog_ViewBinding(EditProfileProgressDialog editProfileProgressDialog, View view) {
        this.target = editProfileProgressDialog;
        editProfileProgressDialog.mTitle = Utils.findRequiredView(view, R.id.title, "field 'mTitle'");
        editProfileProgressDialog.mConfirmText = Utils.findRequiredViewAsType(view, R.id.tv_confirm_des, "field 'mConfirmText'", TextView.class);
        editProfileProgressDialog.mProfileProgress = Utils.findRequiredViewAsType(view, R.id.user_detail_progress, "field 'mProfileProgress'", ProgressBar.class);
        editProfileProgressDialog.mProfileProgressText = Utils.findRequiredViewAsType(view, R.id.user_detail_progress_text, "field 'mProfileProgressText'", TextView.class);
        // One view serves both as the mConfirmBtn field and as the click target for
        // onConfirmClick.
        View d = Utils.findRequiredView(view, R.id.user_detail_complete, "field 'mConfirmBtn' and method 'onConfirmClick'");
        editProfileProgressDialog.mConfirmBtn = d;
        this.confirmView = d;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself
        // after a click it accepted.
        d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                editProfileProgressDialog.onConfirmClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View d2 = Utils.findRequiredView(view, R.id.iv_close, "method 'onCloseClick'");
        this.closeView = d2;
        d2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                editProfileProgressDialog.onCloseClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditProfileProgressDialog editProfileProgressDialog = this.target;
        // A second unbind finds target null and throws, since the fields were already cleared.
        if (editProfileProgressDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        editProfileProgressDialog.mTitle = null;
        editProfileProgressDialog.mConfirmText = null;
        editProfileProgressDialog.mProfileProgress = null;
        editProfileProgressDialog.mProfileProgressText = null;
        editProfileProgressDialog.mConfirmBtn = null;
        // Clearing the listeners stops them from calling back into the dialog after unbinding.
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
