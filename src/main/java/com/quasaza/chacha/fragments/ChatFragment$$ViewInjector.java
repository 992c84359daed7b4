/*
 * Copies four views out of a source object into the matching fields of a ChatFragment, looking
 * each one up by its resource id through the finder; reset sets those same fields back to null so
 * the fragment no longer holds them.
 */
package com.quasaza.chacha.fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;

// Generated code from Butter Knife. Do not modify!
public class ChatFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.quasaza.chacha.fragments.ChatFragment target, Object source) {
        // The text passed with each lookup names the field being filled, so the finder can report
        // which view could not be found.
        target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.rootView = finder.findRequiredView(source, R.id.toolbar_root, "field 'rootView'");
        target.mNoInternet = (TextView) finder.findRequiredView(source, R.id.tv_network_tips, "field 'mNoInternet'");
        target.state_bar = finder.findRequiredView(source, R.id.state_bar, "field 'state_bar'");
    }

    public static void reset(com.quasaza.chacha.fragments.ChatFragment target) {
        target.mRecyclerView = null;
        target.rootView = null;
        target.mNoInternet = null;
        target.state_bar = null;
    }
}
