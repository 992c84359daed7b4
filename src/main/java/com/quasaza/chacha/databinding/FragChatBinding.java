/*
 * Binds three required children of a LinearLayout-rooted tree (an ImageView, a TabLayout and a
 * HorizontalViewPager) into final fields. This class offers only bind, so the tree must be
 * inflated elsewhere first. bind looks the children up in order and then either constructs the
 * binding or throws an exception naming the first id it could not find.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.HorizontalViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final HorizontalViewPager viewPager;

  /**
   * Private, so bind is the only way to get an instance and every field is guaranteed non-null.
   */
  private FragChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TabLayout tabLayout, @NonNull HorizontalViewPager viewPager) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChatBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null. The break leaves id set to that view's id for the
    // message below.
    missingId: {
      id = 2131362925;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364307;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131365296;
      HorizontalViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragChatBinding((LinearLayout) rootView, imageView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
