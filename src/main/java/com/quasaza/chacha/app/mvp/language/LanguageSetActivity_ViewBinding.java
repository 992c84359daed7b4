/*
 * Binds LanguageSetActivity's recyclerView and customTitleView fields to views found by id under a
 * source view, and clears them again in unbind. The constructor must run once the layout holding
 * both ids is in place, since each lookup is required and fails when its view is missing.
 */
package com.quasaza.chacha.app.mvp.language;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class LanguageSetActivity_ViewBinding implements Unbinder {
    private LanguageSetActivity target;

    @UiThread
    public LanguageSetActivity_ViewBinding(LanguageSetActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.customTitleView = Utils.findRequiredViewAsType(source, R.id.customTitleView, "field 'customTitleView'", CustomTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LanguageSetActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind hit the exception above instead of nulling
        // the fields twice.
        this.target = null;

        target.recyclerView = null;
        target.customTitleView = null;
    }
}
