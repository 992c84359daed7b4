/*
 * Binds a layout whose root is a ConstraintLayout to a single required CircleImageView,
 * avatarImage. inflate builds the tree from R.layout.l and passes it to bind, which returns a
 * binding only when the child with R.id.p exists below the root and throws otherwise.
 */
package com.apkfuns.publicroomlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apkfuns.publicroomlibrary.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LiveItemTopViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  private LiveItemTopViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImage) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemTopViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The manual addView that follows is the only attach
    // step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemTopViewerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.p;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // rootView is cast only after the lookup succeeds, so a root of another type fails with
      // ClassCastException rather than the missing-view error.
      return new LiveItemTopViewerBinding((ConstraintLayout) rootView, avatarImage);
    }
    // Only the break leads here, and id is still R.id.p, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
