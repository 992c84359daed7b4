/*
 * Binds a product row's RelativeLayout root to its name, price, description and icon children.
 * Callers either inflate the item_input_voice_product layout through inflate, which then delegates
 * to bind, or pass an already inflated view straight to bind. Either way, each child is looked up
 * once and kept in a final field.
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

import com.quasaza.chacha.R;

public final class ItemInputVoiceProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productDesc;

  @NonNull
  public final ImageView productIcon;

  private ItemInputVoiceProductBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView productName, @NonNull TextView productPrice,
      @NonNull TextView productDesc, @NonNull ImageView productIcon) {
    this.rootView = rootView;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productDesc = productDesc;
    this.productIcon = productIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot set to false so the inflater returns the new row itself rather than
   * parent, while parent still supplies layout parameters. When attachToParent is true the row is
   * added afterwards, so parent must then be non-null.
   */
  @NonNull
  public static ItemInputVoiceProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_input_voice_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in the order name, price, description, icon, so if two are missing, the one
   * earlier in that order is named in the exception. The root must be a RelativeLayout for the
   * final cast.
   */
  @NonNull
  public static ItemInputVoiceProductBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_desc;
      TextView productDesc = ViewBindings.findChildViewById(rootView, id);
      if (productDesc == null) {
        break missingId;
      }

      id = R.id.product_icon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      return new ItemInputVoiceProductBinding((RelativeLayout) rootView, productName, productPrice,
          productDesc, productIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
