/*
 * Binds a dialog layout whose RelativeLayout root holds a title text, a content LinearLayout and a
 * RecyclerView. bind finds these three children by id in order and fails with a
 * NullPointerException naming the first one that is missing. containerLayout is not searched for;
 * it is the root view itself, so it and getRoot() return the same object.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBuyInputVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView voiceList;

  @NonNull
  public final RelativeLayout containerLayout;

  private DialogBuyInputVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleText, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView voiceList, @NonNull RelativeLayout containerLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.voiceList = voiceList;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyInputVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131362431;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363329;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363960;
      RecyclerView voiceList = ViewBindings.findChildViewById(rootView, id);
      if (voiceList == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast rather than looked up.
      // This step sets no id, so a ClassCastException here is not turned into the missing-view
      // message.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      return new DialogBuyInputVoiceBinding((RelativeLayout) rootView, titleText, contentLayout,
          voiceList, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
