/*
 * Binds a media grid cell to its thumbnail image, an overlay view and a check view, with a plain
 * View root. bind is the only factory: it resolves the three children on an inflated view and then
 * builds the binding.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

public final class ItemPhotoMediaGridSingleContentBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View checkView;

  private ItemPhotoMediaGridSingleContentBinding(@NonNull View root, @NonNull ImageView thumbnail,
      @NonNull View overlayView, @NonNull View checkView) {
    this.root = root;
    this.thumbnail = thumbnail;
    this.overlayView = overlayView;
    this.checkView = checkView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Matches the grid content binding except that check_view replaces duration_text. The root is
   * never cast, so any View whose descendants carry these three ids can be bound.
   */
  @NonNull
  public static ItemPhotoMediaGridSingleContentBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // check_view is typed as View, so no particular widget class is required for it.
      id = R.id.check_view;
      View checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      return new ItemPhotoMediaGridSingleContentBinding(rootView, thumbnail, overlayView,
          checkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
