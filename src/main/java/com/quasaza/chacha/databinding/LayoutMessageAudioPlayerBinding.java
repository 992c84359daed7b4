package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;

/**
 * Binds R.layout.layout_message_audio_player, the play button, wave, length and unread dot of a voice message. Every field
 * is required.
 */
public final class LayoutMessageAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final View viewVoicePoint;

  private LayoutMessageAudioPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView playIcon, @NonNull LottieAnimationView animationView, @NonNull TextView durationText, @NonNull View viewVoicePoint) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.animationView = animationView;
    this.durationText = durationText;
    this.viewVoicePoint = viewVoicePoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_message_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageAudioPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.view_voice_point;
      View viewVoicePoint = ViewBindings.findChildViewById(rootView, id);
      if (viewVoicePoint == null) {
        break missingId;
      }

      return new LayoutMessageAudioPlayerBinding((LinearLayout) rootView, playIcon, animationView, durationText, viewVoicePoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
