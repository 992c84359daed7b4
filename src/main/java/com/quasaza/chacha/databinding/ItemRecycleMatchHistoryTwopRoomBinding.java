/*
 * Wraps item_recycle_match_history_twop_room by its root FrameLayout and binds nothing inside it.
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

public final class ItemRecycleMatchHistoryTwopRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemRecycleMatchHistoryTwopRoomBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleMatchHistoryTwopRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the root as parent's last child. false leaves it detached, and parent
   * may then be null.
   */
  @NonNull
  public static ItemRecycleMatchHistoryTwopRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycle_match_history_twop_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleMatchHistoryTwopRoomBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Casting a root that is not a FrameLayout throws ClassCastException.
    return new ItemRecycleMatchHistoryTwopRoomBinding((FrameLayout) rootView);
  }
}
