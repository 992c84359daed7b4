/*
 * Binds a dialog layout rooted at a RelativeLayout to nine required children: two ImageViews, a
 * LinearLayout and six TextViews. Every child here is a plain platform widget; none uses the app's
 * own button class. bind searches for each child by id in declaration order and stops at the first
 * one absent. It then either returns the full binding or throws naming that child's resource.
 * Instances keep only these final references.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBasePermissionSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView firstItemText;

  @NonNull
  public final TextView secondItemText;

  @NonNull
  public final TextView thirdItemText;

  @NonNull
  public final TextView footerText;

  private DialogBasePermissionSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull LinearLayout llContent,
      @NonNull TextView titleText, @NonNull TextView descriptionText,
      @NonNull TextView firstItemText, @NonNull TextView secondItemText,
      @NonNull TextView thirdItemText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.llContent = llContent;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.firstItemText = firstItemText;
    this.secondItemText = secondItemText;
    this.thirdItemText = thirdItemText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Runs nine sequential lookups inside a labeled block. A failed lookup leaves id set to the
   * child just searched and skips all remaining ones. For example, if footerText is the only
   * missing view, eight lookups succeed, their results are discarded, and the message names
   * footerText's id. The method never returns a binding with a null field.
   */
  @NonNull
  public static DialogBasePermissionSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookups begin below rootView. They do not compare rootView's own id, so each of these ids
      // must belong to a descendant.
      id = 2131362948;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = 2131362949;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = 2131363267;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = 2131364550;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364551;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131364552;
      TextView firstItemText = ViewBindings.findChildViewById(rootView, id);
      if (firstItemText == null) {
        break missingId;
      }

      id = 2131364569;
      TextView secondItemText = ViewBindings.findChildViewById(rootView, id);
      if (secondItemText == null) {
        break missingId;
      }

      id = 2131364571;
      TextView thirdItemText = ViewBindings.findChildViewById(rootView, id);
      if (thirdItemText == null) {
        break missingId;
      }

      id = 2131364572;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The root is cast to RelativeLayout here, and
      // a root of any other class would throw ClassCastException.
      return new DialogBasePermissionSelectBinding((RelativeLayout) rootView, iconFirst, iconSecond,
          llContent, titleText, descriptionText, firstItemText, secondItemText, thirdItemText,
          footerText);
    }
    // The message uses the resource name, not the raw int, so the failing view can be identified
    // from the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
