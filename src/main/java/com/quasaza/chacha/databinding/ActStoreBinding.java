/*
 * Binds the store screen's layout to typed view references. inflate builds the view tree from a
 * layout resource and passes the root to bind. bind looks up each required child by ID and calls
 * the private constructor only when all five lookups succeed; otherwise it throws before any
 * binding object exists. The error field holds a nested binding for an included subtree rather
 * than a raw view.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.view.MarqueeTextView;

public final class ActStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final ViewNetErrorBinding error;

  @NonNull
  public final CustomTitleView titleView;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no argument
   * reaches here as null.
   */
  private ActStoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LottieAnimationView animationView, @NonNull RecyclerView recyclerView,
      @NonNull MarqueeTextView marqueeText, @NonNull ViewNetErrorBinding error,
      @NonNull CustomTitleView titleView) {
    this.rootView = rootView;
    this.container = container;
    this.animationView = animationView;
    this.recyclerView = recyclerView;
    this.marqueeText = marqueeText;
    this.error = error;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attaching happens by hand on the next lines, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(2131558453, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActStoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id holding the ID that failed. For example, if the RecyclerView lookup fails, id is
    // still 2131363954, and that ID's resource name goes into the exception message.
    missingId: {
      id = 2131362557;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root itself serves as container, so container and rootView are the same object. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;
      id = 2131363520;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131363954;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364642;
      MarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText == null) {
        break missingId;
      }

      id = 2131365239;
      View error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }
      // The found error view is wrapped by ViewNetErrorBinding.bind, so callers reach its children
      // through that nested binding instead of this class.
      ViewNetErrorBinding errorBinding = ViewNetErrorBinding.bind(error);

      return new ActStoreBinding((LinearLayout) rootView, container, animationView, recyclerView,
          marqueeText, errorBinding, titleView);
    }
    // Only a break reaches this point. getResourceName turns the numeric ID of the first view not
    // found into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
