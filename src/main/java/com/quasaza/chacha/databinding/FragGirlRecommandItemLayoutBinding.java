/*
 * Binds a ConstraintLayout root to one FrameLayout child, and exposes the root itself again as
 * avatarIdLayout. bind throws a NullPointerException naming avatar_img_border when that child
 * cannot be found below the root.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

public final class FragGirlRecommandItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout avatarIdLayout;

  @NonNull
  public final FrameLayout avatarImgBorder;

  private FragGirlRecommandItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarIdLayout, @NonNull FrameLayout avatarImgBorder) {
    this.rootView = rootView;
    this.avatarIdLayout = avatarIdLayout;
    this.avatarImgBorder = avatarImgBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragGirlRecommandItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // avatarIdLayout is the root cast to ConstraintLayout, not a looked-up child. A root of
      // another class throws ClassCastException before the lookup below.
      ConstraintLayout avatarIdLayout = (ConstraintLayout) rootView;

      // This is the only lookup, so it is the only id the missing-view error can report.
      id = R.id.avatar_img_border;
      FrameLayout avatarImgBorder = ViewBindings.findChildViewById(rootView, id);
      if (avatarImgBorder == null) {
        break missingId;
      }

      return new FragGirlRecommandItemLayoutBinding((ConstraintLayout) rootView, avatarIdLayout,
          avatarImgBorder);
    }
    // Converts avatar_img_border's numeric id into its package:id/name form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
