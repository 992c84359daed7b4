/*
 * Binds a LinearLayout that holds a header, share, invite, link and QR sections, a hint text, a
 * close button and five share rows. bind() uses the root itself as contentLayout, then finds
 * twelve children by id in order. It stops at the first one missing and throws with its resource
 * name. The private constructor is called only when every lookup succeeds, so a returned binding
 * never holds a null field.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTextView;

/**
 * contentLayout and root are the same LinearLayout object, so a change made through either one
 * affects the whole layout.
 */
public final class AddFriendNoUsernameLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final LinearLayout inviteLayout;

  @NonNull
  public final LinearLayout linkLayout;

  @NonNull
  public final RelativeLayout qrLayout;

  @NonNull
  public final CustomTextView hintText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout messengerButton;

  @NonNull
  public final RelativeLayout whatsAppButton;

  @NonNull
  public final RelativeLayout snapchatButton;

  @NonNull
  public final RelativeLayout moreAppsButton;

  @NonNull
  public final RelativeLayout copyButton;

  private AddFriendNoUsernameLayoutBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout headerLayout,
      @NonNull RelativeLayout shareLayout, @NonNull LinearLayout inviteLayout,
      @NonNull LinearLayout linkLayout, @NonNull RelativeLayout qrLayout,
      @NonNull CustomTextView hintText, @NonNull ImageView closeButton, @NonNull RelativeLayout messengerButton, @NonNull RelativeLayout whatsAppButton, @NonNull RelativeLayout snapchatButton, @NonNull RelativeLayout moreAppsButton, @NonNull RelativeLayout copyButton) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.shareLayout = shareLayout;
    this.inviteLayout = inviteLayout;
    this.linkLayout = linkLayout;
    this.qrLayout = qrLayout;
    this.hintText = hintText;
    this.closeButton = closeButton;
    this.messengerButton = messengerButton;
    this.whatsAppButton = whatsAppButton;
    this.snapchatButton = snapchatButton;
    this.moreAppsButton = moreAppsButton;
    this.copyButton = copyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddFriendNoUsernameLayoutBinding bind(@NonNull View rootView) {
    // id is not set at the top of the block, but every break comes after an assignment, so it
    // always has a value when the throw path reads it.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // This comes from rootView by a cast, not a lookup, so it needs no null check and no id. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.header_layout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.share_layout;
      RelativeLayout shareLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.invite_layout;
      LinearLayout inviteLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inviteLayout == null) {
        break missingId;
      }

      id = R.id.link_layout;
      LinearLayout linkLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.qr_layout;
      RelativeLayout qrLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (qrLayout == null) {
        break missingId;
      }

      id = R.id.hint_text;
      CustomTextView hintText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.close_button;
      // From here on the casts are implicit. The generic return type of findChildViewById is
      // inferred from the variable, so a view of the wrong class still fails with
      // ClassCastException at this assignment.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.messenger_button;
      RelativeLayout messengerButton = ViewBindings.findChildViewById(rootView, id);
      if (messengerButton == null) {
        break missingId;
      }

      id = R.id.whats_app_button;
      RelativeLayout whatsAppButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppButton == null) {
        break missingId;
      }

      id = R.id.snapchat_button;
      RelativeLayout snapchatButton = ViewBindings.findChildViewById(rootView, id);
      if (snapchatButton == null) {
        break missingId;
      }

      // The lookup order matches the constructor argument order, so the missing id that gets
      // reported also shows how many earlier views were found.
      id = R.id.more_apps_button;
      RelativeLayout moreAppsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsButton == null) {
        break missingId;
      }

      id = R.id.copy_button;
      RelativeLayout copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      // All twelve lookups have succeeded by this point, and both root and contentLayout receive
      // rootView.
      return new AddFriendNoUsernameLayoutBinding((LinearLayout) rootView, contentLayout,
          headerLayout, shareLayout, inviteLayout, linkLayout, qrLayout, hintText, closeButton, messengerButton, whatsAppButton, snapchatButton, moreAppsButton, copyButton);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
