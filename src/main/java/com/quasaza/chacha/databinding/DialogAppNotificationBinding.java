/*
 * Binds a dialog layout rooted at a LinearLayout to a TabLayout, a DefaultBtnTextView and a
 * ViewPager. All three are required. bind looks them up in that order and throws on the first one
 * missing, so a returned binding never holds a null view. The binding only finds the views and
 * does not connect the tabs to the pager.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.google.android.material.tabs.TabLayout;

public final class DialogAppNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final DefaultBtnTextView actionButton;

  @NonNull
  public final ViewPager viewPager;

  private DialogAppNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull DefaultBtnTextView actionButton,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.actionButton = actionButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Searches below rootView for each id in turn. A null result breaks out of the block with id
   * left at the failing lookup. For example, a layout without the ViewPager fails on the third
   * lookup, and the first two views found are discarded.
   */
  @NonNull
  public static DialogAppNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = 2131364309;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131364504;
      DefaultBtnTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131365298;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogAppNotificationBinding((LinearLayout) rootView, tabLayout, actionButton,
          viewPager);
    }
    // Reaching this point means one lookup returned null. id names that view, and its resource
    // name is appended to a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
