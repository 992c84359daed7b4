package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

/**
 * View binding of R.layout.frag_photo_single_select_grid_layout (the single photo picker page): the
 * album and media lists, the content area and the permission prompt with its buttons.
 */
public final class FragPhotoSingleSelectGridLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView albumList;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final View contentView;

  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  public final TextView permissionText;

  @NonNull
  public final TextView settingsButton;

  private FragPhotoSingleSelectGridLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView albumList, @NonNull TextView confirmButton, @NonNull View contentView,
      @NonNull RecyclerView mediaList, @NonNull TextView permissionText,
      @NonNull TextView settingsButton) {
    this.rootView = rootView;
    this.albumList = albumList;
    this.confirmButton = confirmButton;
    this.contentView = contentView;
    this.mediaList = mediaList;
    this.permissionText = permissionText;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPhotoSingleSelectGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPhotoSingleSelectGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_photo_single_select_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPhotoSingleSelectGridLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album_list;
      RecyclerView albumList = ViewBindings.findChildViewById(rootView, id);
      if (albumList == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.media_list;
      RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      id = R.id.permission_text;
      TextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.settings_button;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      return new FragPhotoSingleSelectGridLayoutBinding((LinearLayout) rootView, albumList,
          confirmButton, contentView, mediaList, permissionText, settingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
