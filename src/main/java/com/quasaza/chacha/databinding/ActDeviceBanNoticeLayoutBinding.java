/*
 * Holds typed references to the views of the act_device_ban_notice_layout layout: four text views,
 * one of them a DefaultBtnTextView. inflate builds the layout and passes its root to bind, which
 * finds the four children by id in a fixed order and throws a NullPointerException naming the
 * first one missing.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.DefaultBtnTextView;

public final class ActDeviceBanNoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final DefaultBtnTextView confirmButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView cancelButton;

  private ActDeviceBanNoticeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleText, @NonNull DefaultBtnTextView confirmButton,
      @NonNull TextView messageText, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceBanNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceBanNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind needs; attaching
    // is handled below.
    View root = inflater.inflate(R.layout.act_device_ban_notice_layout, parent, false);
    // A true attachToParent needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceBanNoticeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = 2131364374;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364375;
      DefaultBtnTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131364376;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Uses the R.id constant where the earlier lookups use raw numbers; a missing cancel button
      // still follows the same break and error path.
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The RelativeLayout cast happens after all four lookups pass; another root type throws
      // ClassCastException here.
      return new ActDeviceBanNoticeLayoutBinding((RelativeLayout) rootView, titleText, confirmButton,
          messageText, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
