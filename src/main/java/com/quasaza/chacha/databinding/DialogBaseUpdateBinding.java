/*
 * Binds a dialog layout rooted at a RelativeLayout to an update button, a close icon, an inner
 * RelativeLayout, a RecyclerView and a title text, all required. bind searches for each by id in a
 * fixed order and returns a binding only when all five are present. Otherwise it throws, naming
 * the first missing id by resource name.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;

/**
 * The private root and the public contentLayout are both RelativeLayouts, but they are distinct
 * views: contentLayout is found as a descendant of the root.
 */
public final class DialogBaseUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultBtnTextView updateButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private DialogBaseUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBtnTextView updateButton, @NonNull ImageView closeIcon,
      @NonNull RelativeLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.updateButton = updateButton;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup stores its id before searching. Breaking from the labeled block on a null result
   * therefore reports the view that failed. For example, a layout lacking the RecyclerView fails
   * on the fourth lookup, and the title is never searched.
   */
  @NonNull
  public static DialogBaseUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = 2131362422;
      DefaultBtnTextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = 2131363136;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131363998;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364160;
      // bind only locates the RecyclerView. It sets no adapter or layout manager, so the caller
      // must configure it before the list can show anything.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131365085;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogBaseUpdateBinding((RelativeLayout) rootView, updateButton, closeIcon,
          contentLayout, recyclerView, titleText);
    }
    // Once the first failure occurs, the views found earlier are simply dropped along with the
    // method's locals.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
