/*
 * Binds FriendsActivity's toolbar root and recycler view from source into the target's fields, and
 * reset clears both references. Both lookups are required, so inject must run after
 * setContentView.
 */
package com.quasaza.chacha.activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;

public class FriendsActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final FriendsActivity target, Object source) {
    target.mToolbar = finder.findRequiredView(source, R.id.toolbar_root, "field 'mToolbar'");
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
  }

  public static void reset(FriendsActivity target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
