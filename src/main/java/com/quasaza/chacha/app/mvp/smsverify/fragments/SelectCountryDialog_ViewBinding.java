/*
 * Binds a SelectCountryDialog to its layout. The constructor fills the dialog's recycler and
 * quick-index fields from the given root view, and makes one more view call the dialog's
 * onBackClicked. unbind undoes all of this; it works once, and any later call throws.
 */
package com.quasaza.chacha.app.mvp.smsverify.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.QuickIndexView;

public class SelectCountryDialog_ViewBinding implements Unbinder {
    private SelectCountryDialog target;

    /**
     * Kept only so unbind can remove the click listener attached below.
     */
    private View backButton;

    @UiThread
    public SelectCountryDialog_ViewBinding(SelectCountryDialog target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mQV = Utils.findRequiredViewAsType(source, R.id.quickIndexView, "field 'mQV'", QuickIndexView.class);
        View view;
        // A required lookup, so construction fails if source lacks this view; the debouncing
        // listener suppresses rapid repeat clicks before forwarding to the dialog.
        view = Utils.findRequiredView(source, 2131362198, "method 'onBackClicked'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectCountryDialog target;
        SelectCountryDialog selectCountryDialog = this.target;
        // A null target means unbind already ran, and that case falls through to the exception.
        if (selectCountryDialog != null) {
            target = selectCountryDialog;
            // Clearing target before the fields is what makes a second call reach the exception
            // instead of clearing twice.
            this.target = null;
            selectCountryDialog.mRecyclerView = null;
            target.mQV = null;
            backButton.setOnClickListener(null);
            backButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
