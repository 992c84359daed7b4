/*
 * Binds a media grid cell to its thumbnail image, an overlay view and a duration text, keeping the
 * root as a plain View. Only bind is offered: it takes an inflated view, resolves the three
 * children and builds the binding.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

public final class ItemPhotoMediaGridContentBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView durationText;

  private ItemPhotoMediaGridContentBinding(@NonNull View root, @NonNull ImageView thumbnail,
      @NonNull View overlayView, @NonNull TextView durationText) {
    this.root = root;
    this.thumbnail = thumbnail;
    this.overlayView = overlayView;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Unlike the bindings whose bind casts the root, this one passes rootView as is. Any view type
   * works as long as thumbnail, overlay_view and duration_text are found beneath it.
   */
  @NonNull
  public static ItemPhotoMediaGridContentBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Typed as plain View, so overlay_view may be any widget class without a cast failure.
      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      return new ItemPhotoMediaGridContentBinding(rootView, thumbnail, overlayView, durationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
