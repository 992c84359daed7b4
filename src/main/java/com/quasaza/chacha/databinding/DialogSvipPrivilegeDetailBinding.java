/*
 * Binds a FrameLayout-rooted view tree with three ImageViews and two TextViews, all required. bind
 * resolves them one by one by id and remembers the id last tried, so the NullPointerException
 * thrown on a miss names it. It builds the binding only when every lookup succeeds.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ironsource.sdk.mediation.R;

public final class DialogSvipPrivilegeDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ImageView ivClose;

  private DialogSvipPrivilegeDetailBinding(@NonNull FrameLayout root,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull ImageView ivClose) {
    this.root = root;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSvipPrivilegeDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A miss on any lookup breaks out of this block. Because id was set just before, the throw
    // below reports that resource: for example, 2131363005 if the second ImageView is absent.
    missingId: {
      id = R.id.iv_close;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131363005;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, 2131363005);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131364506;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, 2131364506);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131365057;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, 2131365057);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, and the five found children go in the
      // constructor's parameter order.
      return new DialogSvipPrivilegeDetailBinding((FrameLayout) rootView, firstImageView,
          secondImageView, firstTextView, secondTextView, ivClose);
    }
    // getResourceName converts the numeric id into its resource name for a readable message. It
    // throws Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
