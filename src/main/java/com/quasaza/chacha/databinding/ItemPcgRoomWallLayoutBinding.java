/*
 * Binds an item view with a FrameLayout root to its cover image, Lottie animation, badge image, an
 * info layout, and name and count texts. inflate creates the item_pcg_room_wall_layout view and
 * hands it to bind. bind looks up the six children and only then constructs the binding. bind can
 * also be called directly on a view inflated elsewhere.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;

public final class ItemPcgRoomWallLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  private ItemPcgRoomWallLayoutBinding(@NonNull FrameLayout root, @NonNull ImageView coverImage,
      @NonNull LottieAnimationView animationView, @NonNull ImageView badgeImage,
      @NonNull LinearLayout infoLayout, @NonNull TextView nameText, @NonNull TextView countText) {
    this.root = root;
    this.coverImage = coverImage;
    this.animationView = animationView;
    this.badgeImage = badgeImage;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Passes attachToRoot as false so the inflater returns the inflated item, not parent, while
   * layout parameters still come from parent when it is non-null. With attachToParent true, parent
   * must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ItemPcgRoomWallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pcg_room_wall_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks cover_image, lotView, badge_image, info_layout, name_text and count_text in that order,
   * so a root missing both badge_image and name_text reports badge_image. The root must be a
   * FrameLayout for the cast on return.
   */
  @NonNull
  public static ItemPcgRoomWallLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // animationView is filled from the id lotView, so searching the layout for the field name
      // finds nothing.
      id = R.id.lotView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      return new ItemPcgRoomWallLayoutBinding((FrameLayout) rootView, coverImage, animationView,
          badgeImage, infoLayout, nameText, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
