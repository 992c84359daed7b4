/*
 * Binds a RelativeLayout root that must contain one ImageView. bind looks the image up by id and
 * returns a binding holding both, or throws NullPointerException with that id's resource name when
 * the image is absent.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogVcpRebateGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guideImage;

  private DialogVcpRebateGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView guideImage) {
    this.rootView = rootView;
    this.guideImage = guideImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVcpRebateGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131363139;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root that is not a RelativeLayout fails
      // with ClassCastException, not the missing-id message.
      return new DialogVcpRebateGuideBinding((RelativeLayout) rootView, guideImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
