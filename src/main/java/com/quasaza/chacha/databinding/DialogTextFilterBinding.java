/*
 * Binds a LinearLayout-rooted view tree that holds another LinearLayout, a StoryLikeSlideGroup, a
 * plain View and a CustomViewPager. bind finds four children by id in order, aborting with a
 * NullPointerException that names the first missing one. It builds the binding from them plus the
 * root.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.widget.CustomViewPager;
import com.quasaza.chacha.app.widget.StoryLikeSlideGroup;
import com.ironsource.sdk.mediation.R;

public final class DialogTextFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout firstLinearLayout;

  /**
   * Refers to the same object as the root returned by getRoot, since bind passes rootView for
   * both.
   */
  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final StoryLikeSlideGroup storyLikeSlideGroup;

  @NonNull
  public final View view;

  @NonNull
  public final CustomViewPager viewPager;

  private DialogTextFilterBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout firstLinearLayout, @NonNull LinearLayout secondLinearLayout,
      @NonNull StoryLikeSlideGroup storyLikeSlideGroup, @NonNull View view,
      @NonNull CustomViewPager viewPager) {
    this.root = root;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.storyLikeSlideGroup = storyLikeSlideGroup;
    this.view = view;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTextFilterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, R.id.ll_content);
      if (firstLinearLayout == null) {
        break missingId;
      }

      // Taken from rootView with a cast instead of a lookup, so it can never be reported missing.
      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout secondLinearLayout = (LinearLayout) rootView;

      id = 2131364231;
      StoryLikeSlideGroup storyLikeSlideGroup = ViewBindings.findChildViewById(rootView, 2131364231);
      if (storyLikeSlideGroup == null) {
        break missingId;
      }

      id = 2131364407;
      View view = ViewBindings.findChildViewById(rootView, 2131364407);
      if (view == null) {
        break missingId;
      }

      id = 2131365301;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, 2131365301);
      if (viewPager == null) {
        break missingId;
      }

      // secondLinearLayout is passed twice, once as the root and once as its own field, so both
      // point at rootView.
      return new DialogTextFilterBinding(secondLinearLayout, firstLinearLayout, secondLinearLayout,
          storyLikeSlideGroup, view, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
