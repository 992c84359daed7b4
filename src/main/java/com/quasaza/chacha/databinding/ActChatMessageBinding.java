package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.chatmessage.view.ChatMediaLayout;
import com.quasaza.chacha.app.mvp.sendGift.view.GiftDisplayView;

/**
 * Binds R.layout.act_chat_message. All eight child references are required, and
 * chatMessageRootBinding wraps an included layout found by id.
 */
public final class ActChatMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChatMediaLayout mediaLayout;

  @NonNull
  public final ChatMessageRootViewInActChatBinding chatMessageRootBinding;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LottieAnimationView firstAnimationView;

  @NonNull
  public final LottieAnimationView secondAnimationView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final GiftDisplayView giftDisplayView;

  private ActChatMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ChatMediaLayout mediaLayout,
      @NonNull ChatMessageRootViewInActChatBinding chatMessageRootBinding,
      @NonNull FrameLayout containerLayout, @NonNull ImageView imageView,
      @NonNull LottieAnimationView firstAnimationView,
      @NonNull LottieAnimationView secondAnimationView, @NonNull TextView textView,
      @NonNull GiftDisplayView giftDisplayView) {
    this.rootView = rootView;
    this.mediaLayout = mediaLayout;
    this.chatMessageRootBinding = chatMessageRootBinding;
    this.containerLayout = containerLayout;
    this.imageView = imageView;
    this.firstAnimationView = firstAnimationView;
    this.secondAnimationView = secondAnimationView;
    this.textView = textView;
    this.giftDisplayView = giftDisplayView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done explicitly below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChatMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Views are resolved in field order, and the first one not found ends the block with id
      // naming it.
      id = 2131362459;
      ChatMediaLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = 2131362461;
      // The included layout's root is found by id before its binding is built.
      View chatMessageRoot = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageRoot == null) {
        break missingId;
      }
      // This is built before containerLayout and the later views are looked up. If this call
      // throws, those lookups never run.
      ChatMessageRootViewInActChatBinding chatMessageRootBinding = ChatMessageRootViewInActChatBinding.bind(chatMessageRoot);

      id = 2131362716;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131362882;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363492;
      LottieAnimationView firstAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (firstAnimationView == null) {
        break missingId;
      }

      id = 2131363519;
      LottieAnimationView secondAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (secondAnimationView == null) {
        break missingId;
      }

      id = 2131364480;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131365147;
      GiftDisplayView giftDisplayView = ViewBindings.findChildViewById(rootView, id);
      if (giftDisplayView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActChatMessageBinding((RelativeLayout) rootView, mediaLayout,
          chatMessageRootBinding, containerLayout, imageView, firstAnimationView,
          secondAnimationView, textView, giftDisplayView);
    }
    // The exception names only the first missing view, so several missing views show up one at a
    // time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
