package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a RelativeLayout-rooted layout with four required child views. No field is null once
 * bind returns.
 */
public final class DialogDiscoverPermissionGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView backGround;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textTitle;

  private DialogDiscoverPermissionGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView backGround, @NonNull TextView textMsg,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.backGround = backGround;
    this.textMsg = textMsg;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscoverPermissionGuideBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so the exception names the first view that was not found. Lookups
    // stop there.
    int id;
    missingId: {
      id = 2131362950;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = 2131362951;
      ImageView backGround = ViewBindings.findChildViewById(rootView, id);
      if (backGround == null) {
        break missingId;
      }

      id = 2131363269;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = 2131364554;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing view is reported
      // before a wrong root type.
      return new DialogDiscoverPermissionGuideBinding((RelativeLayout) rootView, arrow, backGround,
          textMsg, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
