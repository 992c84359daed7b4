/*
 * Binds an already inflated view tree whose root is a RelativeLayout. bind looks up three required
 * children by resource id in a fixed order and packs them with the root into an immutable holder.
 * Callers then reach the views through the public final fields, and getRoot returns the same root
 * that was passed to bind.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRequestLimitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView imageView;

  private DialogRequestLimitBinding(@NonNull RelativeLayout root,
      @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull ImageView imageView) {
    this.root = root;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRequestLimitBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Because id is set
    // before each lookup, the code after the block reports the first missing view: for example,
    // 2131364049 if the LinearLayout is found but the RelativeLayout is not.
    missingId: {
      id = 2131364048;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, 2131364048);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131364049;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, 2131364049);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131364488;
      ImageView imageView = ViewBindings.findChildViewById(rootView, 2131364488);
      if (imageView == null) {
        break missingId;
      }

      return new DialogRequestLimitBinding((RelativeLayout) rootView, linearLayout, relativeLayout,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
