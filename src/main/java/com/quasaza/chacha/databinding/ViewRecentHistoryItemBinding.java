/*
 * Holds typed references to the views of a recent-history item whose root is a LinearLayoutCompat.
 * It offers only bind, so the caller inflates the layout itself and passes the root in. bind then
 * looks up each child by id in a fixed order. It either throws with the first absent id's resource
 * name or builds the binding from all of them.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;

import common.widget.AutoMirrorImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fields are final and set once by the private constructor, which only bind calls.
 */
public final class ViewRecentHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * blurView and image1 have library and custom widget types, so the layout must hold exactly
   * those classes or subclasses under their ids, or bind fails its cast.
   */
  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final AutoMirrorImageView image1;

  @NonNull
  public final ImageView imageDefault;

  @NonNull
  public final ImageView imageMale;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivFriendStatus;

  /**
   * Shares the root's type but is a separate child, since findChildViewById never matches the
   * root.
   */
  @NonNull
  public final LinearLayoutCompat linearLayout1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private ViewRecentHistoryItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RealtimeBlurView blurView, @NonNull CircleImageView image,
      @NonNull AutoMirrorImageView image1, @NonNull ImageView imageDefault,
      @NonNull ImageView imageMale, @NonNull ImageView imageStatus,
      @NonNull ImageView imageView1, @NonNull ImageView ivFriendStatus,
      @NonNull LinearLayoutCompat linearLayout1, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.image = image;
    this.image1 = image1;
    this.imageDefault = imageDefault;
    this.imageMale = imageMale;
    this.imageStatus = imageStatus;
    this.imageView1 = imageView1;
    this.ivFriendStatus = ivFriendStatus;
    this.linearLayout1 = linearLayout1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecentHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves with id set to the failed lookup. For example, if blurView, image and image1
    // are found but imageDefault is not, id is 2131363073 at the throw.
    missingId: {
      id = 2131362368;
      RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = 2131363071;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363072;
      AutoMirrorImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = 2131363073;
      ImageView imageDefault = ViewBindings.findChildViewById(rootView, id);
      if (imageDefault == null) {
        break missingId;
      }

      id = 2131363074;
      ImageView imageMale = ViewBindings.findChildViewById(rootView, id);
      if (imageMale == null) {
        break missingId;
      }

      id = 2131363075;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = 2131363076;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131363078;
      ImageView ivFriendStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendStatus == null) {
        break missingId;
      }

      id = 2131363399;
      LinearLayoutCompat linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131364897;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131364898;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131364901;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131364902;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // Reaching this point means all thirteen children were found with the expected types.
      return new ViewRecentHistoryItemBinding((LinearLayoutCompat) rootView, blurView, image, image1,
          imageDefault, imageMale, imageStatus, imageView1, ivFriendStatus, linearLayout1, textView1,
          textView2, textView3, textView4);
    }
    // Runs only on failure and turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
