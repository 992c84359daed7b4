/*
 * Binds an item view whose root is a FrameLayoutForRatio to eleven children: a more button, photo
 * and avatar images, top and bottom layouts, name, like and info texts, the btnPcVideo image, the
 * llOnline layout and the tvCoinsFree text. inflate builds the item_pcg_wall_layout view and
 * passes it to bind. bind resolves every child before constructing, so each field of a binding is
 * set.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.photoselector.view.FrameLayoutForRatio;

public final class ItemPcgWallLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayoutForRatio root;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView btnPcVideo;

  @NonNull
  public final LinearLayout llOnline;

  @NonNull
  public final TextView tvCoinsFree;

  /**
   * Assigns the last three parameters first, but every final field is set before the constructor
   * returns, so the order has no effect.
   */
  private ItemPcgWallLayoutBinding(@NonNull FrameLayoutForRatio root,
      @NonNull ImageButton moreButton, @NonNull ImageView photoImage,
      @NonNull ImageView avatarImage, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout bottomLayout, @NonNull TextView nameText, @NonNull TextView likeText,
      @NonNull TextView infoText, @NonNull ImageView btnPcVideo, @NonNull LinearLayout llOnline, @NonNull TextView tvCoinsFree) {
    this.tvCoinsFree = tvCoinsFree;
    this.llOnline = llOnline;
    this.btnPcVideo = btnPcVideo;
    this.root = root;
    this.moreButton = moreButton;
    this.photoImage = photoImage;
    this.avatarImage = avatarImage;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.nameText = nameText;
    this.likeText = likeText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public FrameLayoutForRatio getRoot() {
    return root;
  }

  /**
   * attachToRoot false makes the inflater return the item view itself. When attachToParent is true
   * the view is added to parent afterwards, which needs a non-null parent.
   */
  @NonNull
  public static ItemPcgWallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pcg_wall_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires the root to be a FrameLayoutForRatio, since the return casts to it after all lookups;
   * a root of any other type fails there with ClassCastException.
   */
  @NonNull
  public static ItemPcgWallLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.more_button;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // photoImage is read from cover_image, the same id name the room wall binding uses for its
      // coverImage. nameText below comes from wall_name_text, so field and id names differ here.
      id = R.id.cover_image;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.wall_name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }
      // These three lookups run after info_text, so when several children are missing, the id
      // earliest in this order is the one reported.
      id = R.id.btn_pc_video;
      ImageView btnPcVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnPcVideo == null) {
        break missingId;
      }
      id = R.id.ll_online;
      LinearLayout llOnline = ViewBindings.findChildViewById(rootView, id);
      if (llOnline == null) {
        break missingId;
      }
      id = R.id.tv_coins_free;
      TextView tvCoinsFree = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsFree == null) {
        break missingId;
      }




      // The argument order must match the constructor's parameter list. Several parameters share a
      // type, so a swapped pair would compile but bind the wrong views.
      return new ItemPcgWallLayoutBinding((FrameLayoutForRatio) rootView, moreButton, photoImage,
          avatarImage, topLayout, bottomLayout, nameText, likeText, infoText, btnPcVideo, llOnline, tvCoinsFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
