/*
 * Binds a LinearLayout root to the single TextView with id discover_enter_title. bind throws a
 * NullPointerException naming that id when no such view exists below the root.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

public final class FragDiscoverMatchEnterBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView discoverEnterTitle;

  private FragDiscoverMatchEnterBackgroundBinding(@NonNull LinearLayout rootView,
      @NonNull TextView discoverEnterTitle) {
    this.rootView = rootView;
    this.discoverEnterTitle = discoverEnterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDiscoverMatchEnterBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below the root, so the root itself carrying this id would
      // not satisfy the lookup.
      id = R.id.discover_enter_title;
      TextView discoverEnterTitle = ViewBindings.findChildViewById(rootView, id);
      if (discoverEnterTitle == null) {
        break missingId;
      }

      return new FragDiscoverMatchEnterBackgroundBinding((LinearLayout) rootView,
          discoverEnterTitle);
    }
    // This is reached only when the title lookup returned null, so id always holds
    // discover_enter_title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
