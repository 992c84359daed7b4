/*
 * Binds the chat fragment's help title view, tab layout and view pager into its fields, and wires
 * the help and search buttons to onHelpClick and onSearchClick through debouncing listeners. Only
 * the help view is both a field and a click target; the search button is held only in searchView
 * so that unbind can detach it. unbind may run once, and it clears three fields and two listeners.
 */
package com.quasaza.chacha.app.mvp.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.HorizontalViewPager;
import com.google.android.material.tabs.TabLayout;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View searchView;

  private View helpView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_help, "field 'mTitleHelp' and method 'onHelpClick'");
    // Stored as a plain View without a type cast, unlike the tab layout and view pager below.
    target.mTitleHelp = view;
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClick();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HorizontalViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleHelp = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing both listeners releases the anonymous classes that capture the fragment.
    helpView.setOnClickListener(null);
    helpView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
