/*
 * Connects StoreActivity's title view, product list and free-gem button to the inflated layout
 * through ButterKnife's Utils, which fail when a required view is missing; unbind undoes those
 * links.
 */
package com.quasaza.chacha.app.mvp.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class StoreActivity_ViewBinding implements Unbinder {
    private StoreActivity target;

    private View  freeGemEntryView;

    public StoreActivity_ViewBinding(StoreActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_store_title, "field 'mTitleView'", CustomTitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_store_product_list, "field 'mRecyclerView'", RecyclerView.class);

        freeGemEntryView = Utils.findRequiredView(source, R.id.iv_free_gem_enter, "method 'onFreeGemClick'");
        // Taps are first debounced by this listener, then checked again by onFreeGemClick's own
        // FastClickUtil guard.
        freeGemEntryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFreeGemClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        StoreActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mRecyclerView = null;

        freeGemEntryView.setOnClickListener(null);
        freeGemEntryView = null;
    }
}
