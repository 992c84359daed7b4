/*
 * Binds a RelativeLayout-rooted tree with a single required FrameLayout child. bind stores the
 * root under two names, so getRoot and rootContainer return the same object. It throws an
 * exception naming the FrameLayout's id if that child is absent.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDiscoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Not a separate view: bind assigns it the root object, so changes made through it affect the
   * object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  private FragDiscoverBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDiscoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so this is the only id the error path below can ever report.
      id = 2131363554;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root view doubles as the container field.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      // The first and third arguments are one object, so getRoot() and rootContainer return the
      // same RelativeLayout. A root that is not a RelativeLayout throws ClassCastException at the
      // cast above, after the child lookup.
      return new FragDiscoverBinding(rootContainer, frameLayout, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
