/*
 * Binds a RelativeLayout-rooted layout with eight required children. bind finds each child by id
 * in declaration order and stops at the first null with a NullPointerException naming that id.
 * When all are found, it casts the root and builds the binding through the private constructor.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

public final class DialogDiscoverPermissionGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView backGround;

  @NonNull
  public final TextView textMsg;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView imageView2;

  /**
   * Only bind calls this constructor, and every argument has already passed a null check.
   * Parameters are positional, so reordering them requires the same change in the call in bind.
   */
  private DialogDiscoverPermissionGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView backGround, @NonNull TextView textMsg,
      @NonNull TextView textTitle, @NonNull ImageView imageView1, @NonNull TextView textView1, @NonNull TextView textView2, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.backGround = backGround;
    this.textMsg = textMsg;
    this.textTitle = textTitle;
    this.imageView1 = imageView1;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscoverPermissionGuideBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that the code after the block can name whichever
    // child was missing.
    int id;
    missingId: {
      id = 2131362950;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = 2131362951;
      ImageView backGround = ViewBindings.findChildViewById(rootView, id);
      if (backGround == null) {
        break missingId;
      }

      id = 2131363269;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = 2131364554;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Ids from here come from R.id constants. As with the literal ids, id is set before the
      // lookup, so a failure reports this view.
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }


      // The root is not exposed under a second name in this binding; rootView, through getRoot, is
      // the only reference to it. If the root is not a RelativeLayout, the cast throws
      // ClassCastException after all lookups have passed.
      return new DialogDiscoverPermissionGuideBinding((RelativeLayout) rootView, arrow, backGround,
          textMsg, textTitle, imageView1, textView1, textView2, imageView2);
    }
    // Turns the failed id into its resource name for the message, then throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
