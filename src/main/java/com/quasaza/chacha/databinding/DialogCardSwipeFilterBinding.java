/*
 * Binds a filter dialog layout whose RelativeLayout root contains a content LinearLayout, a
 * RecyclerView list and a title TextView. bind takes the first id from the imported R class rather
 * than from a numeric literal, uses the root itself as filterContainer, and looks up the other
 * views in order. The first view that is absent ends in a NullPointerException naming its id.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;

public final class DialogCardSwipeFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout filterContainer;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final TextView titleText;

  private DialogCardSwipeFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout filterContainer,
      @NonNull RecyclerView filterList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.filterContainer = filterContainer;
    this.filterList = filterList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardSwipeFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This id is read from the imported R class, so the lookup uses whatever value that class
      // defines for ll_content.
      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The container is the root itself, since findChildViewById looks only below the root. This
      // step leaves id unchanged, so a later failure still reports the next lookup's own id.
      RelativeLayout filterContainer = (RelativeLayout) rootView;

      id = 2131364159;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = 2131365057;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogCardSwipeFilterBinding((RelativeLayout) rootView, contentLayout,
          filterContainer, filterList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
