/*
 * Binds a RelativeLayout root to seven required children (an ImageView, a nested RelativeLayout
 * and five TextViews) and offers them as public final fields. bind is the only way to get an
 * instance. It finds the children in order, throws a NullPointerException naming the first one
 * absent, and casts the root last.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StubPcCallStoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * This RelativeLayout is found beneath rootView and is separate from it; the text fields are
   * searched from rootView, not from inside this container.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originalPriceText;

  @NonNull
  public final TextView buttonText;

  private StubPcCallStoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout container, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull TextView priceText,
      @NonNull TextView originalPriceText, @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Children are matched by id anywhere under the root's children. Moving a view into or out of
   * container in the layout therefore does not change binding, as long as the id and class stay
   * the same.
   */
  @NonNull
  public static StubPcCallStoreBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      id = 2131363058;
      // A view with this id that is not an ImageView fails this assignment with ClassCastException
      // instead of reaching the missing-view message.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131364058;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131364831;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364832;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131364833;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131364834;
      TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceText == null) {
        break missingId;
      }

      id = 2131364835;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      return new StubPcCallStoreBinding((RelativeLayout) rootView, icon, container, titleText,
          descriptionText, priceText, originalPriceText, buttonText);
    }
    // Example: with icon and container present and titleText absent, id holds the titleText id
    // when the break fires, so that entry is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
