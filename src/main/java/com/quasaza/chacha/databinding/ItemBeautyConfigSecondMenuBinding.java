/*
 * Binds a layout with a LinearLayout root to an ImageFilterView and a TextView. inflate builds the
 * view tree and passes it to bind, which resolves both children by numeric id and, if either is
 * missing, throws with that id's name.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBeautyConfigSecondMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ImageFilterView comes from the ConstraintLayout library and is an ImageView subclass, so
   * ImageView calls work on it.
   */
  @NonNull
  public final ImageFilterView imageFilterView;

  @NonNull
  public final TextView textView;

  private ItemBeautyConfigSecondMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView imageFilterView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageFilterView = imageFilterView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyConfigSecondMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the binding is built from a detached root; when attachToParent is
    // true the root is added to parent, which then must not be null.
    View root = inflater.inflate(2131558849, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyConfigSecondMenuBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = 2131362980;
      ImageFilterView imageFilterView = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterView == null) {
        break missingId;
      }

      id = 2131364630;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups succeed.
      return new ItemBeautyConfigSecondMenuBinding((LinearLayout) rootView, imageFilterView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
