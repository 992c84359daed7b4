/*
 * Copies the recycler_view and toolbar_root views from the source into StoreActivity's
 * mRecyclerView and mToolbar through ButterKnife's finder, casting the first to MyGridView; reset
 * sets both fields back to null.
 */
package com.quasaza.chacha.activity;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;

public class StoreActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is absent, and the quoted field name is what its error
     * names.
     */
    public static void inject(ButterKnife.Finder finder, final com.quasaza.chacha.activity.StoreActivity target, Object source) {
        target.mRecyclerView = (com.quasaza.chacha.views.MyGridView) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mToolbar = finder.findRequiredView(source, R.id.toolbar_root, "field 'mToolbar'");
    }

    public static void reset(com.quasaza.chacha.activity.StoreActivity target) {
        target.mRecyclerView = null;
        target.mToolbar = null;
    }
}
