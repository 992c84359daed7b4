/*
 * Binds a filter dialog layout with a LinearLayout root to an inner LinearLayout, a RecyclerView
 * and a button. bind finds the three children in order and returns a binding holding them and the
 * root. It throws with the resource name of the first child it cannot find. getRoot returns that
 * same root.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.ironsource.sdk.mediation.R;

public final class DialogLanguageFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DefaultBtnTextView button;

  private DialogLanguageFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull RecyclerView recyclerView,
      @NonNull DefaultBtnTextView button) {
    this.rootView = rootView;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The inner layout's id is taken from the imported R class. The other two ids are numeric
      // constants.
      id = R.id.ll_content;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131363958;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364998;
      DefaultBtnTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // All three children were found. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new DialogLanguageFilterBinding((LinearLayout) rootView, layout, recyclerView, button);
    }
    // Example: if the inner layout is found but the RecyclerView is not, id holds the second value
    // and that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
