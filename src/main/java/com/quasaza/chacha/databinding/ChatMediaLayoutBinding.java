/*
 * Binds a media view made of a CircleProgressBar, a thumbnail ImageView and a CustomPlayerView.
 * bind() finds the three children by id in that order and returns the binding when all exist;
 * otherwise it throws and names the first missing id. Unlike the other bindings here, the root is
 * kept as a plain View, so bind() does not cast rootView and accepts any view type as root.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.video.player.CustomPlayerView;
import com.quasaza.chacha.app.widget.progressbar.CircleProgressBar;

public final class ChatMediaLayoutBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final CircleProgressBar progressBar;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final CustomPlayerView playerView;

  private ChatMediaLayoutBinding(@NonNull View root, @NonNull CircleProgressBar progressBar,
      @NonNull ImageView thumbnailImage, @NonNull CustomPlayerView playerView) {
    this.root = root;
    this.progressBar = progressBar;
    this.thumbnailImage = thumbnailImage;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ChatMediaLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // This id is R.id.progressBar in camel case, unlike the other ids. Renaming it in the layout
      // would send bind() down the throw path.
      id = R.id.progressBar;
      CircleProgressBar progressBar = (CircleProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.player_view;
      CustomPlayerView playerView = (CustomPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // rootView is passed without a cast, which matches the View type of the root field.
      return new ChatMediaLayoutBinding(rootView, progressBar, thumbnailImage, playerView);
    }
    // After a break, id holds the first failed lookup. With the thumbnail missing it names
    // thumbnail_image, even if player_view is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
