/*
 * Wraps the views of an options dialog rooted at a FrameLayout. bind resolves eleven child views
 * in a fixed order and stops at the first one that is missing, throwing with that view's resource
 * name; otherwise it passes all of them to the private constructor. Callers then reach the views
 * through the public final fields, and getRoot returns the root itself.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.widget.StoryLikeSlideGroup;
import com.ironsource.sdk.mediation.R;

public final class DialogMatchPreferOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  /**
   * divider is held as a plain View, so any view type at its id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final StoryLikeSlideGroup likeSlideGroup;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private DialogMatchPreferOptionsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull ImageView backImage,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout contentLayout,
      @NonNull TextView descriptionText, @NonNull View divider, @NonNull ImageView closeImage,
      @NonNull StoryLikeSlideGroup likeSlideGroup, @NonNull LinearLayout optionsContainer,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.backImage = backImage;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.closeImage = closeImage;
    this.likeSlideGroup = likeSlideGroup;
    this.optionsContainer = optionsContainer;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchPreferOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookup order here differs from the field and constructor order, and the error follows
    // lookup order. If both closeImage and titleText were absent, only closeImage's id would
    // appear in the message.
    missingId: {
      id = 2131363000;
      // findChildViewById is generic, so each result is cast to the declared variable type. A view
      // of another type at this id fails with ClassCastException rather than being reported as
      // missing.
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131363138;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131363469;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from a constant in the imported R class, so the
      // layout's RecyclerView must carry that same id for the lookup to succeed.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364119;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364231;
      StoryLikeSlideGroup likeSlideGroup = ViewBindings.findChildViewById(rootView, id);
      if (likeSlideGroup == null) {
        break missingId;
      }

      id = 2131364684;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131364991;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131365091;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365198;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = 2131365246;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above, so adding
      // a view means updating the lookup, the constructor and this call together.
      return new DialogMatchPreferOptionsBinding((FrameLayout) rootView, actionLayout, backImage,
          bottomLayout, contentLayout, descriptionText, divider, closeImage, likeSlideGroup,
          optionsContainer, recyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
