/*
 * Holds typed references to a banner item's RelativeLayout root and its image, Lottie animation
 * and text children, so callers use fields instead of repeated lookups. bind looks up each child
 * by id in a fixed order and then passes them, with the cast root, to the private constructor. A
 * missing child ends the lookup with a NullPointerException rather than a partly filled binding.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;

public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView bannerText;

  private ItemHomeBannerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bannerImage,
      @NonNull LottieAnimationView animationView, @NonNull TextView bannerText) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.animationView = animationView;
    this.bannerText = bannerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a RelativeLayout, because once all three children are found the cast
   * at construction throws ClassCastException for any other type.
   */
  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // The field animationView is filled from the id banner_lotView, so the field name and the
      // layout id differ.
      id = R.id.banner_lotView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.banner_text;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      return new ItemHomeBannerBinding((RelativeLayout) rootView, bannerImage, animationView,
          bannerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
