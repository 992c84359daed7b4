/*
 * Binds a dialog layout whose root is a LinearLayout holding a list, a filter label and a confirm
 * text view. bind looks up each child by id in the order recyclerView, filterText, tvBtnOk and
 * stops at the first one it cannot find, throwing a NullPointerException that names it. There is
 * no inflate method, so callers inflate the layout themselves and pass the root in.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;

public final class DialogPcgWallFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView filterText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBtnOk;

  private DialogPcgWallFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView filterText,
      @NonNull TextView tvBtnOk) {
    this.rootView = rootView;
    this.tvBtnOk = tvBtnOk;
    this.recyclerView = recyclerView;
    this.filterText = filterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPcgWallFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131363958;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364452;
      TextView filterText = ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      // This id comes from the R class rather than a literal; both kinds are plain resource ids to
      // findChildViewById.
      id = R.id.tv_btn_ok;
      TextView tvBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws after all three children are found.
      return new DialogPcgWallFilterBinding((LinearLayout) rootView, recyclerView, filterText,
          tvBtnOk);
    }
    // id keeps the value set just before the break, e.g. the tvBtnOk id when the list and label
    // exist but the button does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
