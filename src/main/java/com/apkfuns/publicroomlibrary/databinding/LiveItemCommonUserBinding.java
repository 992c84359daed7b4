/*
 * Binds a layout whose root is a RelativeLayout to six required children: an avatar, a badge
 * image, an inner container, two text views and a divider. inflate and inflateAttached create the
 * tree from R.layout.k and hand it to bind. bind looks each child up in a fixed order and builds
 * the binding only when all six were found. Otherwise it throws naming the first id that was
 * missing.
 */
package com.apkfuns.publicroomlibrary.databinding;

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

import com.apkfuns.publicroomlibrary.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LiveItemCommonUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ivAvator;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final View divider;

  private LiveItemCommonUserBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ivAvator, @NonNull ImageView badgeImage,
      @NonNull RelativeLayout container, @NonNull TextView nameText, @NonNull TextView infoText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.ivAvator = ivAvator;
    this.badgeImage = badgeImage;
    this.container = container;
    this.nameText = nameText;
    this.infoText = infoText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemCommonUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static LiveItemCommonUserBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a source of layout params here. Attaching happens below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemCommonUserBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // The order of the six lookups decides which id the error reports. For example, if the avatar
    // under R.id.q is found but nothing has R.id.x, the block breaks with id equal to R.id.x, and
    // the later ids are never checked.
    missingId: {
      id = R.id.q;
      // The generic lookup is typed by the variable it is assigned to, so a view with this id but
      // another class throws ClassCastException instead of taking the missing-view path.
      CircleImageView ivAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivAvator == null) {
        break missingId;
      }

      id = R.id.x;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.Y;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.p0;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.u0;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.P0;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new LiveItemCommonUserBinding((RelativeLayout) rootView, ivAvator, badgeImage,
          container, nameText, infoText, divider);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
