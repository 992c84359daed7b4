/*
 * Binds LanguageChooseFragment to its inflated layout. The constructor finds the RecyclerView and
 * the back button in the root view, failing if either id is missing, and gives the button a
 * debouncing click listener that calls target.onBack. unbind undoes this exactly once.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class LanguageChooseFragment_ViewBinding implements Unbinder {
  private LanguageChooseFragment target;

  private View backButton;

  public LanguageChooseFragment_ViewBinding(final LanguageChooseFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleview_choose_language, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imagebutton_discover_choose_language, "method 'onBack'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LanguageChooseFragment target = this.target;
    // The first unbind sets target to null, so a second call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
