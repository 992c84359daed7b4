/*
 * Maps the update-info screen, a RelativeLayout with a custom title bar, an image, three text
 * views and a plain View, onto final typed fields. inflate creates the tree and delegates to bind.
 * bind resolves six children by ID and calls the private constructor only after all of them are
 * found. If any child is absent, bind throws a NullPointerException carrying that child's resource
 * name.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alex.max.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public final class ActUpdateInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameText;

  /**
   * Typed only as View, so callers get just the base View API from this field unless they cast it.
   */
  @NonNull
  public final View statsLine;

  @NonNull
  public final CustomTitleView titleView;

  private ActUpdateInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentText,
      @NonNull TextView hintText, @NonNull ImageView imageView, @NonNull TextView nameText,
      @NonNull View statsLine, @NonNull CustomTitleView titleView) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.hintText = hintText;
    this.imageView = imageView;
    this.nameText = nameText;
    this.statsLine = statsLine;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here. Attaching it on the next lines
    // dereferences parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131558455, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUpdateInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first; a break leaves the failing ID behind for the message below.
    // For example, a missing name text leaves id at 2131364423.
    missingId: {
      id = 2131362382;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Unlike the other lookups, this ID comes from the imported R class rather than a literal,
      // so it resolves to whatever that class defines as imageView.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364395;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131364422;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131364423;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131365258;
      View statsLine = ViewBindings.findChildViewById(rootView, id);
      if (statsLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after
      // every child lookup has already succeeded.
      return new ActUpdateInfoBinding((RelativeLayout) rootView, contentText, hintText, imageView,
          nameText, statsLine, titleView);
    }
    // Reached only through a break, so id names the first child that bind could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
