/*
 * Wires BaseRecommendUpdateDialog to its layout. It stores the update list's RecyclerView in the
 * dialog and sends taps on the left and right buttons to onLeftButtonClick and onRightButtonClick.
 * unbind, allowed once, clears the field and detaches both listeners.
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

public class BaseRecommendUpdateDialog_ViewBinding implements Unbinder {
    private BaseRecommendUpdateDialog target;

    /**
     * Both button views are kept so unbind can remove the listeners set here.
     */
    private View leftButtonView;

    private View rightButtonView;


    @UiThread
    public BaseRecommendUpdateDialog_ViewBinding(BaseRecommendUpdateDialog target, View source) {
        this.target = target;

        target.rvUpdateContent = Utils.findRequiredViewAsType(source, R.id.rv_update_content, "field 'rvUpdateContent'", RecyclerView.class);

        leftButtonView = Utils.findRequiredView(source, R.id.viewLeftButton, "method 'onLeftButtonClick'");
        // Debouncing drops taps that follow too closely on an earlier one, which keeps a double
        // tap from reporting the choice and dismissing twice.
        leftButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onLeftButtonClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The right button uses the same view id as the force update dialog's single confirm
        // button, and its layout must contain that id or binding fails.
        rightButtonView = Utils.findRequiredView(source, 2131363458, "method 'onRightButtonClick'");
        rightButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onRightButtonClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseRecommendUpdateDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvUpdateContent = null;

        // Listeners are detached before the references are dropped, so neither button calls into
        // the cleared dialog.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;

    }
}
