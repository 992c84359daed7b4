/*
 * Holds the LinearLayout root of dialog_match_to_pc as a ViewBinding; nothing inside it is bound.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quasaza.chacha.R;

public final class DialogMatchToPcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogMatchToPcBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchToPcBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attaching, leaving the root free to be placed
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchToPcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_match_to_pc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchToPcBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the parameter name; after that, the only check
    // is the root's type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // For example, a FrameLayout passed here throws ClassCastException.
    return new DialogMatchToPcBinding((LinearLayout) rootView);
  }
}
