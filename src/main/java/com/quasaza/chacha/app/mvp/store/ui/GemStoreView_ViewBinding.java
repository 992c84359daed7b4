/*
 * ButterKnife binding that finds the title view and recycler by id in the source view and assigns
 * them to GemStoreView's fields; unbind clears them.
 */
package com.quasaza.chacha.app.mvp.store.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.view.CustomTitleView;

public class GemStoreView_ViewBinding implements Unbinder {
    private GemStoreView target;

    @UiThread
    public GemStoreView_ViewBinding(GemStoreView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is another type, naming
        // the quoted field in its message.
        target.mTitleView = Utils.findRequiredViewAsType(source, 2131362036, "field 'mTitleView'", CustomTitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131362906, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GemStoreView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind throws the IllegalStateException above.
        this.target = null;

        target.mTitleView = null;
        target.mRecyclerView = null;
    }
}
