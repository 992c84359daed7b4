package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.video.player.VideoCardView;

/**
 * View binding of item_simple_profile_card: the card's picture and the video view shown over it.
 */
public final class ItemSimpleProfileCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final VideoCardView videoView;

  private ItemSimpleProfileCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPicture,
      @NonNull VideoCardView videoView) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple_profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view the layout lacks.
   */
  @NonNull
  public static ItemSimpleProfileCardBinding bind(@NonNull View rootView) {
    ImageView ivPicture = rootView.findViewById(R.id.iv_picture);
    if (ivPicture == null) {
      throw new NullPointerException("Missing required view: ivPicture");
    }
    VideoCardView videoView = rootView.findViewById(R.id.video_view);
    if (videoView == null) {
      throw new NullPointerException("Missing required view: videoView");
    }
    return new ItemSimpleProfileCardBinding((FrameLayout) rootView, ivPicture, videoView);
  }
}
