/*
 * Binds an already inflated view tree to typed fields: an icon, a text view and the root
 * LinearLayout. There is no inflate here, only bind, so the tree has to come from elsewhere. The
 * list fragment binding is one such source, since it binds this class from an included view. bind
 * looks up the two children by id and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.apkfuns.publicroomlibrary.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apkfuns.publicroomlibrary.R;

public final class CommonLayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Same object as rootView, cast to LinearLayout in bind, so it always matches getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView emptyText;

  private CommonLayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout container, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.y;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast runs after the icon lookup, so a root that is not a LinearLayout fails with
      // ClassCastException only once the icon has been found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.s0;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new CommonLayoutEmptyBinding((LinearLayout) rootView, icon, container, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
