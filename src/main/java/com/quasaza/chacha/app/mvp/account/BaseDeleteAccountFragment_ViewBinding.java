/*
 * Binds the parts shared by the delete-account fragments: the bottom title view, plus delete and
 * cancel buttons whose clicks reach onDeleteClick and onCancelClick. Subclass bindings call this
 * constructor first and call this unbind last, so these views are set up before, and cleared
 * after, the subclass fields.
 */
package com.quasaza.chacha.app.mvp.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class BaseDeleteAccountFragment_ViewBinding implements Unbinder {
    private BaseDeleteAccountFragment target;

    private View deleteView;

    private View cancelView;

    @UiThread
    public BaseDeleteAccountFragment_ViewBinding(final BaseDeleteAccountFragment target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.bottom_title_view, "field 'mTitleView'", CustomTitleView.class);
        // The delete button is looked up here for its click only; subclasses that also need it as
        // a field look it up again by the same id.
        View view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onDeleteClick'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseDeleteAccountFragment target = this.target;
        // Throws if this binding was already cleared, including when a subclass unbind calls it a
        // second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;

        deleteView.setOnClickListener(null);
        deleteView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
