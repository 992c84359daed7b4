/*
 * Binds a media preview dialog that has a close button, a media list and a custom video view under
 * a RelativeLayout root. inflate builds the layout from a fixed resource, attaches it by hand if
 * asked, and hands the root to bind. bind finds the three children in a fixed order. The first one
 * missing stops the search, and a NullPointerException reports its resource name.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.widget.pcgcard.ProfileVideoView;
import com.ironsource.sdk.mediation.R;

public final class DialogPreviewMediaLayoutBinding implements ViewBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProfileVideoView videoView;

  private DialogPreviewMediaLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull RecyclerView mediaList,
      @NonNull ProfileVideoView videoView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.mediaList = mediaList;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreviewMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout's own root; a non-null parent
    // still provides layout parameters.
    View root = inflater.inflate(2131558757, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreviewMediaLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This id is read from an imported R class rather than written as a literal.
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131364152;
      RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
      if (mediaList == null) {
        break missingId;
      }

      id = 2131365299;
      // findChildViewById hands back the found view as the declared type, so a view of another
      // class under this id throws ClassCastException instead of yielding null.
      ProfileVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new DialogPreviewMediaLayoutBinding((RelativeLayout) rootView, closeButton, mediaList,
          videoView);
    }
    // id names whichever lookup broke out; if closeButton is found but mediaList is not, the
    // message carries the mediaList id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
