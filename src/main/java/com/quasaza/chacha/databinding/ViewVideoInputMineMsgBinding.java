package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

/**
 * Binding for view_video_input_mine_msg.xml, the live subtitle bubble of the own voice input during a call: the
 * recognized text and, under a divider, its translation. The layout holds the bubble in the two
 * forms the stage views address (messageLayout with originalText/divider/translatedText, and
 * rootLayout with messageText and translationText inside translationLayout); both start hidden.
 */
public final class ViewVideoInputMineMsgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView originalText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView translatedText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout translationLayout;

  @NonNull
  public final TextView translationText;

  private ViewVideoInputMineMsgBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout messageLayout,
      @NonNull TextView originalText,
      @NonNull View divider,
      @NonNull TextView translatedText,
      @NonNull LinearLayout rootLayout,
      @NonNull TextView messageText,
      @NonNull LinearLayout translationLayout,
      @NonNull TextView translationText) {
    this.rootView = rootView;
    this.messageLayout = messageLayout;
    this.originalText = originalText;
    this.divider = divider;
    this.translatedText = translatedText;
    this.rootLayout = rootLayout;
    this.messageText = messageText;
    this.translationLayout = translationLayout;
    this.translationText = translationText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoInputMineMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoInputMineMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_video_input_mine_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoInputMineMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.original_text;
      TextView originalText = ViewBindings.findChildViewById(rootView, id);
      if (originalText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.translated_text;
      TextView translatedText = ViewBindings.findChildViewById(rootView, id);
      if (translatedText == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.translation_layout;
      LinearLayout translationLayout = ViewBindings.findChildViewById(rootView, id);
      if (translationLayout == null) {
        break missingId;
      }

      id = R.id.translation_text;
      TextView translationText = ViewBindings.findChildViewById(rootView, id);
      if (translationText == null) {
        break missingId;
      }

      return new ViewVideoInputMineMsgBinding((FrameLayout) rootView, messageLayout, originalText, divider, translatedText, rootLayout, messageText, translationLayout, translationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
