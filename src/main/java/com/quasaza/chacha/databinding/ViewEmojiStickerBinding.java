package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;

/**
 * View binding of R.layout.view_emoji_sticker: the views its callers read.
 */
public final class ViewEmojiStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView stickerList;

  @NonNull
  public final RecyclerView packageList;

  @NonNull
  public final View closeButton;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final View packageDivider;

  private ViewEmojiStickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView stickerList,
      @NonNull RecyclerView packageList,
      @NonNull View closeButton,
      @NonNull View contentLayout,
      @NonNull View packageDivider) {
    this.rootView = rootView;
    this.stickerList = stickerList;
    this.packageList = packageList;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.packageDivider = packageDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmojiStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmojiStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_emoji_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmojiStickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sticker_list;
      RecyclerView stickerList = ViewBindings.findChildViewById(rootView, id);
      if (stickerList == null) {
        break missingId;
      }

      id = R.id.package_list;
      RecyclerView packageList = ViewBindings.findChildViewById(rootView, id);
      if (packageList == null) {
        break missingId;
      }

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.package_divider;
      View packageDivider = ViewBindings.findChildViewById(rootView, id);
      if (packageDivider == null) {
        break missingId;
      }

      return new ViewEmojiStickerBinding((LinearLayout) rootView, stickerList, packageList, closeButton, contentLayout, packageDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
