/*
 * Binds a RelativeLayout root to two required children, a LinearLayout and a ShimmerFrameLayout
 * from the app's own widget package. An instance comes only through bind, which fails with the
 * missing child's resource name.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.widget.ShimmerFrameLayout;

public final class StubDiscoverSwipeUpToSkipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout hintLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private StubDiscoverSwipeUpToSkipBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout hintLayout, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.hintLayout = hintLayout;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * hintLayout is looked up first, so when both children are absent the exception names the
   * hintLayout id; shimmerLayout is searched only after hintLayout is found.
   */
  @NonNull
  public static StubDiscoverSwipeUpToSkipBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      id = 2131363296;
      LinearLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = 2131364212;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root of another type throws
      // ClassCastException.
      return new StubDiscoverSwipeUpToSkipBinding((RelativeLayout) rootView, hintLayout,
          shimmerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
