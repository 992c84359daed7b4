/*
 * Binds a result dialog layout with a ConstraintLayout root to eight fields: three images, a plain
 * View, three text views, and contentLayout, which refers to the root itself. bind looks up seven
 * children beneath the root in order, inserting the root cast between the sixth and seventh
 * lookups. It returns the binding only when every lookup succeeds, and otherwise throws naming the
 * first missing child. getRoot returns the root.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLuckyResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final View view;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView thirdImage;

  /**
   * Never looked up by id. bind stores the root here, so changes made through this field and
   * through getRoot affect one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView textView;

  private DialogLuckyResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull View view, @NonNull ImageView secondImage,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull ImageView thirdImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.view = view;
    this.secondImage = secondImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdImage = thirdImage;
    this.contentLayout = contentLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckyResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first six lookups use consecutive numeric ids. A null at any one breaks out with id
      // set to that value.
      id = 2131363527;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131363528;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = 2131363529;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363530;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363531;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363532;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // The root view doubles as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131364542;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // All seven lookups succeeded. Because the root was already cast for contentLayout, a root
      // that is not a ConstraintLayout throws ClassCastException before the last text view is
      // searched for.
      return new DialogLuckyResultBinding((ConstraintLayout) rootView, firstImage, view, secondImage,
          firstText, secondText, thirdImage, contentLayout, textView);
    }
    // Example: if all six early children exist but the last text view does not, id holds the final
    // lookup's value and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
