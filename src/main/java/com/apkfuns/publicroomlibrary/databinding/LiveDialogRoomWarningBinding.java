/*
 * Binds a layout with five required text views to final fields. inflate builds the tree, and bind
 * resolves the views in declaration order. bind returns a binding only when all five were found;
 * otherwise it throws a NullPointerException naming the first missing id. No other state is kept
 * beyond the fields set once in the private constructor.
 */
package com.apkfuns.publicroomlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apkfuns.publicroomlibrary.R;

public final class LiveDialogRoomWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvWarningTime;

  @NonNull
  public final TextView tvWarningReason;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView hintText;

  private LiveDialogRoomWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvWarningTime, @NonNull TextView tvWarningReason, @NonNull TextView confirmText,
      @NonNull TextView tvConfirm, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.tvWarningTime = tvWarningTime;
    this.tvWarningReason = tvWarningReason;
    this.confirmText = confirmText;
    this.tvConfirm = tvConfirm;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogRoomWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogRoomWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done separately below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout that lacks any of the five ids fails as soon as
    // it is inflated.
    return bind(root);
  }

  @NonNull
  public static LiveDialogRoomWarningBinding bind(@NonNull View rootView) {
    // id is set before each lookup and read only after a break. For example, if only confirmText
    // is absent, tvWarningTime and tvWarningReason pass, the block breaks with id set to R.id.M0,
    // and the message names that id. tvConfirm and hintText are then never searched.
    int id;
    missingId: {
      id = R.id.q0;
      TextView tvWarningTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningTime == null) {
        break missingId;
      }

      id = R.id.L0;
      TextView tvWarningReason = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningReason == null) {
        break missingId;
      }

      id = R.id.M0;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.N0;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.O0;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // All five lookups have passed; the root is cast unchecked, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LiveDialogRoomWarningBinding((ConstraintLayout) rootView, tvWarningTime, tvWarningReason,
          confirmText, tvConfirm, hintText);
    }
    // getResourceName turns the numeric id left in id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
