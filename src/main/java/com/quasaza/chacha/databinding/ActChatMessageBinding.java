/*
 * Holds typed references to the views of the act_chat_message layout rooted at a RelativeLayout,
 * among them Lottie views and a nested binding for the chat message sub-layout. inflate builds the
 * layout and passes its root to bind, which finds each child by id in a fixed order. The first
 * missing child ends the search with a NullPointerException naming its resource, so a binding
 * exists only when every field is filled.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.chatmessage.view.ChatMediaLayout;
import com.quasaza.chacha.app.mvp.sendGift.view.GiftDisplayView;

/**
 * Binds R.layout.act_chat_message. All eight child references are required, and
 * chatRoot wraps an included layout found by id.
 */
public final class ActChatMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChatMediaLayout mediaPreview;

  @NonNull
  public final ChatMessageRootViewInActChatBinding chatRoot;

  @NonNull
  public final FrameLayout mediaLayout;

  @NonNull
  public final ImageView ivCloseMedia;

  @NonNull
  public final LottieAnimationView messageEffectView;

  @NonNull
  public final LottieAnimationView friendAnimView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final GiftDisplayView giftAnimView;

  @NonNull
  public final LinearLayout tipLayout;

  private ActChatMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ChatMediaLayout mediaPreview,
      @NonNull ChatMessageRootViewInActChatBinding chatRoot,
      @NonNull FrameLayout mediaLayout, @NonNull ImageView ivCloseMedia,
      @NonNull LottieAnimationView messageEffectView,
      @NonNull LottieAnimationView friendAnimView, @NonNull TextView textView,
      @NonNull GiftDisplayView giftAnimView, @NonNull LinearLayout tipLayout) {
    // Assignment order in the constructor has no effect; every field is final and set exactly
    // once.
    this.tipLayout = tipLayout;
    this.rootView = rootView;
    this.mediaPreview = mediaPreview;
    this.chatRoot = chatRoot;
    this.mediaLayout = mediaLayout;
    this.ivCloseMedia = ivCloseMedia;
    this.messageEffectView = messageEffectView;
    this.friendAnimView = friendAnimView;
    this.textView = textView;
    this.giftAnimView = giftAnimView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root that bind expects, not parent;
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.act_chat_message, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActChatMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed check leaves id at the value it tried and jumps past the return to the shared
    // error path.
    missingId: {
      id = 2131362459;
      ChatMediaLayout mediaPreview = ViewBindings.findChildViewById(rootView, id);
      if (mediaPreview == null) {
        break missingId;
      }

      id = 2131362461;
      // Looked up as a plain View and handed whole to the sub-layout's bind.
      View chatMessageRoot = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageRoot == null) {
        break missingId;
      }
      // This is built before mediaLayout and the later views are looked up. If this call
      // throws, those lookups never run.
      ChatMessageRootViewInActChatBinding chatRoot = ChatMessageRootViewInActChatBinding.bind(chatMessageRoot);

      id = 2131362716;
      FrameLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      id = 2131362882;
      ImageView ivCloseMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseMedia == null) {
        break missingId;
      }

      id = 2131363492;
      LottieAnimationView messageEffectView = ViewBindings.findChildViewById(rootView, id);
      if (messageEffectView == null) {
        break missingId;
      }

      id = 2131363519;
      LottieAnimationView friendAnimView = ViewBindings.findChildViewById(rootView, id);
      if (friendAnimView == null) {
        break missingId;
      }

      id = 2131364480;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131365147;
      GiftDisplayView giftAnimView = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimView == null) {
        break missingId;
      }

      // Unlike the earlier lookups this one uses the generated constant R.id.tip_layout instead of
      // a raw number; both reach the same break and error path.
      id = R.id.tip_layout;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }


      // The root is cast to RelativeLayout only after all nine lookups pass, so a wrong root type
      // shows up as ClassCastException rather than a missing-view error.
      return new ActChatMessageBinding((RelativeLayout) rootView, mediaPreview,
          chatRoot, mediaLayout, ivCloseMedia, messageEffectView,
          friendAnimView, textView, giftAnimView, tipLayout);
    }
    // For example, if giftAnimView is missing, id holds 2131365147 and getResourceName supplies
    // that resource's name for the message; an id unknown to the resources would make
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
