/*
 * Binds the history screen's list, swipe-refresh container and toolbar root from the source into
 * the activity's fields through the ButterKnife finder, and reset clears them again. Each lookup
 * is required, so a missing view id makes injection fail instead of leaving a null field.
 */
package com.quasaza.chacha.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;

public class HistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quasaza.chacha.activity.HistoryActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_listview, "field 'mListView'");
    target.mListView = (ListView)view;
    view = finder.findRequiredView(source, R.id.refreshview, "field 'refreshview'");
    target.refreshview = (SwipeRefreshLayout)view;
    view = finder.findRequiredView(source, R.id.toolbar_root, "field 'rootView'");
    target.rootView = view;
  }

  public static void reset(com.quasaza.chacha.activity.HistoryActivity target) {
    target.mListView = null;
    target.refreshview = null;
    target.rootView = null;
  }
}
