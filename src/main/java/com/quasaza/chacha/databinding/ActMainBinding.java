/*
 * Binds the act_main layout to typed references. inflate builds the view tree from
 * R.layout.act_main and hands its root to bind, which finds ten required descendants by id and
 * passes them, with the RelativeLayout root, to the private constructor. Every public field is
 * final and set once, so a binding reflects the tree as it was at bind time. bind either returns a
 * complete binding or throws an exception naming the first absent id, so callers never receive a
 * partly filled instance.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.HorizontalNoScrollAnimViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View separatorView;

  @NonNull
  public final HorizontalNoScrollAnimViewPager viewPager;

  @NonNull
  public final TabLayout firstTabLayout;

  @NonNull
  public final TabLayout secondTabLayout;

  @NonNull
  public final TabLayout thirdTabLayout;

  @NonNull
  public final View footerView;

  private ActMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull FrameLayout thirdFrame,
      @NonNull RelativeLayout contentLayout, @NonNull View separatorView,
      @NonNull HorizontalNoScrollAnimViewPager viewPager, @NonNull TabLayout firstTabLayout,
      @NonNull TabLayout secondTabLayout, @NonNull TabLayout thirdTabLayout,
      @NonNull View footerView) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.contentLayout = contentLayout;
    this.separatorView = separatorView;
    this.viewPager = viewPager;
    this.firstTabLayout = firstTabLayout;
    this.secondTabLayout = secondTabLayout;
    this.thirdTabLayout = thirdTabLayout;
    this.footerView = footerView;
  }

  /**
   * Returns the RelativeLayout root that bind received and cast; getRoot does no lookup of its
   * own.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no LayoutParams
   * from a parent and is left detached.
   */
  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build LayoutParams for the root, and attach is
   * always false. Adding is done separately below, so bind always runs on the layout root and not
   * on the parent that inflate would return when attaching. Passing true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was just
    // searched, so the code after the block can report it. The return inside is reached only when
    // every lookup found a view.
    missingId: {
      // Each step writes id before searching, which keeps id pointing at the step that failed.
      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported.
      id = R.id.first_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.third_frame;
      FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = R.id.main_content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.main_separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.main_view_pager;
      HorizontalNoScrollAnimViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.first_tab_layout;
      TabLayout firstTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstTabLayout == null) {
        break missingId;
      }

      id = R.id.second_tab_layout;
      TabLayout secondTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondTabLayout == null) {
        break missingId;
      }

      id = R.id.third_tab_layout;
      TabLayout thirdTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdTabLayout == null) {
        break missingId;
      }

      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The root cast requires the top element of act_main to be a RelativeLayout; otherwise this
      // throws ClassCastException.
      return new ActMainBinding((RelativeLayout) rootView, firstFrame, secondFrame, thirdFrame,
          contentLayout, separatorView, viewPager, firstTabLayout, secondTabLayout, thirdTabLayout,
          footerView);
    }
    // getResourceName gives the full package:type/entry name. For example, if first_frame is found
    // but second_frame is missing, the message ends in id/second_frame after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
