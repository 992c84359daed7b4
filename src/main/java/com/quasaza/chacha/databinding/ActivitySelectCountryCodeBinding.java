/*
 * Gives typed access to a FrameLayout that contains a RecyclerView and a QuickIndexView. bind()
 * looks up each child by id in turn and returns a binding only when both are found; otherwise it
 * throws and names the first id that was absent. The root and rootContainer fields refer to the
 * same view object, so either one can be used to change the layout.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.QuickIndexView;

public final class ActivitySelectCountryCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QuickIndexView quickIndexView;

  private ActivitySelectCountryCodeBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout rootContainer, @NonNull RecyclerView recyclerView,
      @NonNull QuickIndexView quickIndexView) {
    this.root = root;
    this.rootContainer = rootContainer;
    this.recyclerView = recyclerView;
    this.quickIndexView = quickIndexView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySelectCountryCodeBinding bind(@NonNull View view) {
    // The view passed in is itself cast, so bind() needs a FrameLayout root and throws
    // ClassCastException before any lookup if it gets another type.
    FrameLayout rootContainer = (FrameLayout) view;
    // id starts at the first lookup so that the throw below reports R.id.recycler_view when that
    // view is missing; it is set again before each later lookup.
    int id = R.id.recycler_view;
    // Leaves the block with the id of the first missing view.
    missingId: {
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.quick_view;
      QuickIndexView quickIndexView = (QuickIndexView) ViewBindings.findChildViewById(view, id);
      if (quickIndexView == null) {
        break missingId;
      }

      return new ActivitySelectCountryCodeBinding((FrameLayout) view, rootContainer, recyclerView,
          quickIndexView);
    }
    // This line is reached only through a break. getResourceName turns the int id into its
    // readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
