/*
 * Binds a FrameLayout-rooted tree holding a BackgroundView, an inner FrameLayout, a close
 * ImageView and a HackyViewPager for photos. bind finds the four children in a fixed order and
 * then hands them to the private constructor. If any child is absent, it throws an exception
 * naming that child's resource.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.photoview.BackgroundView;
import com.quasaza.chacha.app.widget.swipecard.card.HackyViewPager;
import com.ironsource.sdk.mediation.R;

public final class FragConversationPhotoGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BackgroundView backgroundView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final HackyViewPager photoPager;

  /**
   * The parameter order here (background, frame, close image, pager) differs from the field
   * declaration order. Callers must follow this order, as bind does, not the order of the fields.
   */
  private FragConversationPhotoGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull BackgroundView backgroundView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView closeImageView, @NonNull HackyViewPager photoPager) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.closeImageView = closeImageView;
    this.frameLayout = frameLayout;
    this.photoPager = photoPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragConversationPhotoGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362348;
      BackgroundView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = 2131362727;
      // This inner FrameLayout is a child found by id and is a separate object from the root,
      // which is also a FrameLayout.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // This id comes from the imported R class's iv_close field rather than a literal. Whatever
      // value that field holds is the id searched for in this tree.
      id = R.id.iv_close;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = 2131363893;
      HackyViewPager photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragConversationPhotoGalleryBinding((FrameLayout) rootView, backgroundView,
          frameLayout, closeImageView, photoPager);
    }
    // Reached only through a break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
