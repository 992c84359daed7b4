/*
 * Binds one match-received layout with a LinearLayout root, giving typed references to its child
 * views. inflate builds the tree and hands it to bind. bind looks each child up by id in a fixed
 * order and either throws on the first absent one or passes them all to the private constructor.
 * Some ids are written as numbers and others as R.id constants; both are plain int resource ids
 * and are handled the same way.
 */
package com.quasaza.chacha.databinding;

import com.quasaza.chacha.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the views of one match-received row with a LinearLayout root. All references are set
 * once and are never null.
 */
public final class ViewPublicRoomMatchReceivedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView image;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textView;

  /**
   * Typed LinearLayout, so the view under this id must be a LinearLayout or subclass, or bind
   * fails its cast.
   */
  @NonNull
  public final LinearLayout textView1;

  @NonNull
  public final TextView textViewa;

  @NonNull
  public final TextView textViewb;

  @NonNull
  public final TextView textViewc;

  @NonNull
  public final TextView textViewd;

  @NonNull
  public final TextView textVieww;

  /**
   * avatarImage and image are both CircleImageView but come from different ids, so they are two
   * separate views.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView tvDiscoverMatchTitle;

  @NonNull
  public final TextView tvDiscoverMatchReceiveName;

  @NonNull
  public final TextView tvDiscoverMatchReceiveAge;

  @NonNull
  public final TextView tvDiscoverMatchAccept;

  @NonNull
  public final TextView tvDiscoverMatchSkip;

  @NonNull
  public final TextView tvDiscoverMatchConnecting;

  @NonNull
  public final TextView tvDiscoverMatchEnterRoom;

  /**
   * Stores references only; all checks live in bind.
   */
  private ViewPublicRoomMatchReceivedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView image, @NonNull LinearLayout layout, @NonNull TextView textView,
      @NonNull LinearLayout textView1, @NonNull TextView textViewa, @NonNull TextView textViewb,
      @NonNull TextView textViewc, @NonNull TextView textViewd, @NonNull TextView textVieww,
      @NonNull CircleImageView avatarImage,
      @NonNull TextView tvDiscoverMatchTitle,
      @NonNull TextView tvDiscoverMatchReceiveName,
      @NonNull TextView tvDiscoverMatchReceiveAge,
      @NonNull TextView tvDiscoverMatchAccept,
      @NonNull TextView tvDiscoverMatchSkip,
      @NonNull TextView tvDiscoverMatchConnecting,
      @NonNull TextView tvDiscoverMatchEnterRoom) {
    this.rootView = rootView;
    this.image = image;
    this.layout = layout;
    this.textView = textView;
    this.textView1 = textView1;
    this.textViewa = textViewa;
    this.textViewb = textViewb;
    this.textViewc = textViewc;
    this.textViewd = textViewd;
    this.textVieww = textVieww;
    this.avatarImage = avatarImage;
    this.tvDiscoverMatchTitle = tvDiscoverMatchTitle;
    this.tvDiscoverMatchReceiveName = tvDiscoverMatchReceiveName;
    this.tvDiscoverMatchReceiveAge = tvDiscoverMatchReceiveAge;
    this.tvDiscoverMatchAccept = tvDiscoverMatchAccept;
    this.tvDiscoverMatchSkip = tvDiscoverMatchSkip;
    this.tvDiscoverMatchConnecting = tvDiscoverMatchConnecting;
    this.tvDiscoverMatchEnterRoom = tvDiscoverMatchEnterRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout holding all the ids below beneath it. The first absent id, in the
   * order below, is named in the thrown NullPointerException.
   */
  @NonNull
  public static ViewPublicRoomMatchReceivedLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves with id set to the failed lookup. For example, if image and layout are found
    // but textView is not, id is 2131364583 at the throw.
    missingId: {
      id = 2131362876;
      CircleImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131363466;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = 2131364583;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131364585;
      LinearLayout textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131364586;
      TextView textViewa = ViewBindings.findChildViewById(rootView, id);
      if (textViewa == null) {
        break missingId;
      }

      id = 2131364588;
      TextView textViewb = ViewBindings.findChildViewById(rootView, id);
      if (textViewb == null) {
        break missingId;
      }

      id = 2131364590;
      TextView textViewc = ViewBindings.findChildViewById(rootView, id);
      if (textViewc == null) {
        break missingId;
      }

      id = 2131364592;
      TextView textViewd = ViewBindings.findChildViewById(rootView, id);
      if (textViewd == null) {
        break missingId;
      }

      id = 2131364593;
      TextView textVieww = ViewBindings.findChildViewById(rootView, id);
      if (textVieww == null) {
        break missingId;
      }

      // From here the ids come from R.id constants. A failure still goes through the same id
      // variable, so the message names that constant's resource.
      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tv_discover_match_title;
      TextView tvDiscoverMatchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverMatchTitle == null) {
        break missingId;
      }

      id = R.id.tv_discover_match_receive_name;
      TextView tvDiscoverMatchReceiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverMatchReceiveName == null) {
        break missingId;
      }

      id = R.id.tv_discover_match_receive_age;
      TextView tvDiscoverMatchReceiveAge = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverMatchReceiveAge == null) {
        break missingId;
      }

      id = R.id.tv_discover_match_accept;
      TextView tvDiscoverMatchAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverMatchAccept == null) {
        break missingId;
      }

      id = R.id.tv_discover_match_skip;
      TextView tvDiscoverMatchSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverMatchSkip == null) {
        break missingId;
      }

      id = R.id.tv_discover_match_connecting;
      TextView tvDiscoverMatchConnecting = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverMatchConnecting == null) {
        break missingId;
      }

      id = R.id.tv_discover_match_enter_room;
      TextView tvDiscoverMatchEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoverMatchEnterRoom == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a root that is not a LinearLayout
      // throws ClassCastException here and not the missing-view exception.
      return new ViewPublicRoomMatchReceivedLayoutBinding((LinearLayout) rootView, image, layout,
          textView, textView1, textViewa, textViewb, textViewc, textViewd, textVieww,
          avatarImage,
          tvDiscoverMatchTitle,
          tvDiscoverMatchReceiveName,
          tvDiscoverMatchReceiveAge,
          tvDiscoverMatchAccept,
          tvDiscoverMatchSkip,
          tvDiscoverMatchConnecting,
          tvDiscoverMatchEnterRoom);
    }
    // Runs only on failure and turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPublicRoomMatchReceivedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching because LayoutInflater would otherwise return
    // parent, and bind needs the layout's own root; parent is still passed so the root gets layout
    // params from it.
    View root = inflater.inflate(2131559200, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes this throw the same exception as bind.
    return bind(root);
  }
}
