/*
 * Gives typed access to the act_like_me_table_layout root, a LinearLayout, and binds nothing else.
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

public final class ActLikeMeTableLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActLikeMeTableLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLikeMeTableLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters here;
    // whoever adds the view later decides its placement.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLikeMeTableLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_like_me_table_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLikeMeTableLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Because no children are fetched, bind accepts any LinearLayout.
    return new ActLikeMeTableLayoutBinding((LinearLayout) rootView);
  }
}
