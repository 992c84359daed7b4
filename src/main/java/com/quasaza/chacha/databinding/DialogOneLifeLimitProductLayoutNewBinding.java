/*
 * Keeps direct references to the views of a dialog layout so callers can reach them without
 * repeated lookups. Either inflate method builds the view tree from a fixed layout resource and
 * passes its root to bind. bind finds six children by id in a fixed order, wraps the nested
 * product item in its own binding, and casts the root to FrameLayout. The first lookup that finds
 * nothing ends the search with a NullPointerException that names that id, so an instance is never
 * built with a missing view.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogOneLifeLimitProductLayoutNewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView priceText;

  /**
   * Binding for an included sub-layout, built by ItemLimitProductABinding.bind on the child found
   * under its id, so that sub-layout's own required children are checked during the same bind
   * call.
   */
  @NonNull
  public final ItemLimitProductABinding productItem;

  @NonNull
  private final FrameLayout rootView;

  private DialogOneLifeLimitProductLayoutNewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView, @NonNull RelativeLayout container,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout,
      @NonNull ItemLimitProductABinding productItem, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.productItem = productItem;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the new root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static DialogOneLifeLimitProductLayoutNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneLifeLimitProductLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false so that it returns the new root
    // itself; a non-null parent still supplies layout parameters. Attaching happens by hand below,
    // so bind receives the root and not the parent.
    View root = inflater.inflate(2131558754, parent, false);
    // Passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneLifeLimitProductLayoutNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362394;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362707;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131363341;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363342;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363439;
      View productItem = ViewBindings.findChildViewById(rootView, id);
      if (productItem == null) {
        break missingId;
      }
      // The included view is bound before priceText is looked up, so a failure inside the nested
      // binding surfaces first.
      ItemLimitProductABinding binding_productItem = ItemLimitProductABinding.bind(productItem);

      id = 2131364817;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child is found; a root of another type
      // throws ClassCastException here.
      return new DialogOneLifeLimitProductLayoutNewBinding((FrameLayout) rootView, imageView,
          container, contentLayout, footerLayout, binding_productItem, priceText);
    }
    // Reached only through a break, so id holds the lookup that failed: if imageView and container
    // are found but contentLayout is not, id is the contentLayout id and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
