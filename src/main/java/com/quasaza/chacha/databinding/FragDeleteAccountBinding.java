/*
 * Binds a RelativeLayout-rooted tree with three TextViews, an EditText for input, a
 * CustomTitleView and a plain View named divider. bind looks the six children up in a fixed order,
 * stops at the first absent one, and throws an exception naming it. Otherwise it builds an
 * instance through the private constructor, so every field is non-null.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.CustomTitleView;

public final class FragDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final CustomTitleView titleView;

  /**
   * Typed as plain View, so it offers only View behaviour, with no text or input methods.
   */
  @NonNull
  public final View divider;

  /**
   * divider is the third parameter here, although its field is declared last. The call in bind
   * follows this order, and several parameters are TextViews, so a reordering mistake would
   * compile without error.
   */
  private FragDeleteAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull View divider, @NonNull EditText inputEditText, @NonNull TextView thirdTextView,
      @NonNull CustomTitleView titleView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.inputEditText = inputEditText;
    this.thirdTextView = thirdTextView;
    this.titleView = titleView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362435;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131362607;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131362634;
      // Looked up as View, so any view type carrying this id satisfies the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131362851;
      // The input field is found by id like the others. An absent EditText makes bind throw, not
      // return a binding without it.
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = 2131364392;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131364395;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragDeleteAccountBinding((RelativeLayout) rootView, firstTextView, secondTextView,
          divider, inputEditText, thirdTextView, titleView);
    }
    // Reached only through a break, with id holding the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
