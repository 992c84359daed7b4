/*
 * Gives typed access to the root FrameLayout of pc_girl_money_tips. Callers either inflate the
 * layout through one of the two inflate methods or pass an existing view to bind; both routes
 * produce the binding through bind.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quasaza.chacha.R;

public final class PcGirlMoneyTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PcGirlMoneyTipsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcGirlMoneyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the returned root is not part of
    // any view hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcGirlMoneyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pc_girl_money_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcGirlMoneyTipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new PcGirlMoneyTipsBinding((FrameLayout) rootView);
  }
}
