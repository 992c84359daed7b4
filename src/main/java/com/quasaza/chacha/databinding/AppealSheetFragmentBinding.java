/*
 * Binds an appeal sheet laid out in a LinearLayout: a title, two DragAblePhotoLayout views, a
 * submit text and a submit button. bind() looks up the five children by id in that order. It
 * returns a binding only if all are found; otherwise it throws with the resource name of the first
 * missing id.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.editprofile.PhotoGrids.DragAblePhotoLayout;

public final class AppealSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView titleText;

  /**
   * photoLayout and photoManagerView have the same type but come from different ids, photo_layout
   * and photo_manager_view, so they are separate views.
   */
  @NonNull
  public final DragAblePhotoLayout photoLayout;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final DragAblePhotoLayout photoManagerView;

  @NonNull
  public final TextView submitButton;

  private AppealSheetFragmentBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
      @NonNull DragAblePhotoLayout photoLayout, @NonNull TextView submitText,
      @NonNull DragAblePhotoLayout photoManagerView, @NonNull TextView submitButton) {
    this.root = root;
    this.titleText = titleText;
    this.photoLayout = photoLayout;
    this.submitText = submitText;
    this.photoManagerView = photoManagerView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppealSheetFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // The title is found through appeal_title_text, not title_text, so this binding needs that
      // id in the sheet's layout.
      id = R.id.appeal_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      DragAblePhotoLayout photoLayout = (DragAblePhotoLayout) ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.submit_text;
      TextView submitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.photo_manager_view;
      // There is no explicit cast here. The generic return type is inferred, and the class is
      // still checked at this assignment.
      DragAblePhotoLayout photoManagerView = ViewBindings.findChildViewById(rootView, id);
      if (photoManagerView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root cast needs the top view of the sheet to be a LinearLayout.
      return new AppealSheetFragmentBinding((LinearLayout) rootView, titleText, photoLayout,
          submitText, photoManagerView, submitButton);
    }
    // id names the first lookup that returned null, in the order title, photo layout, submit,
    // photo manager, submit button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
