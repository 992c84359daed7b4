/*
 * Binds the dialog's update list to its RecyclerView field and routes taps on the confirm button
 * to onSingleButtonClick; unbind, allowed once, clears the field and detaches the click listener.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class BaseForceUpdateDialog_ViewBinding implements Unbinder {
    private BaseForceUpdateDialog target;

    /**
     * Kept so unbind can remove the click listener installed here.
     */
    private View singleButtonView;

    @UiThread
    public BaseForceUpdateDialog_ViewBinding(BaseForceUpdateDialog target, View source) {
        this.target = target;

        target.rvUpdateContent = Utils.findRequiredViewAsType(source, R.id.rv_update_content, "field 'rvUpdateContent'", RecyclerView.class);

        singleButtonView = Utils.findRequiredView(source, 2131363458, "method 'onSingleButtonClick'");
        // DebouncingOnClickListener drops taps that follow too closely on an earlier one, and the
        // instrumentation enter and exit calls wrap each handled tap.
        singleButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onSingleButtonClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseForceUpdateDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvUpdateContent = null;

        // The listener is detached before the reference is dropped, so the button no longer calls
        // into the cleared dialog.
        singleButtonView.setOnClickListener(null);
        singleButtonView = null;
    }
}
