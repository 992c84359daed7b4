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
import com.quasaza.chacha.app.widget.swipecard.loading.RadarView;

/**
 * View binding of R.layout.frag_video_call_connect: the views its callers read.
 */
public final class FragVideoCallConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView callingText;

  @NonNull
  public final LottieAnimationView loadingLottie;

  @NonNull
  public final RadarView radarView;

  @NonNull
  public final View avatarContainer;

  @NonNull
  public final View callingLayout;

  @NonNull
  public final ImageView avatar;

  private FragVideoCallConnectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hintText,
      @NonNull TextView callingText,
      @NonNull LottieAnimationView loadingLottie,
      @NonNull RadarView radarView,
      @NonNull View avatarContainer,
      @NonNull View callingLayout,
      @NonNull ImageView avatar) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.callingText = callingText;
    this.loadingLottie = loadingLottie;
    this.radarView = radarView;
    this.avatarContainer = avatarContainer;
    this.callingLayout = callingLayout;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVideoCallConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVideoCallConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_video_call_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVideoCallConnectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.calling_text;
      TextView callingText = ViewBindings.findChildViewById(rootView, id);
      if (callingText == null) {
        break missingId;
      }

      id = R.id.loading_lottie;
      LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
      if (loadingLottie == null) {
        break missingId;
      }

      id = R.id.radar_view;
      RadarView radarView = ViewBindings.findChildViewById(rootView, id);
      if (radarView == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      View avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.calling_layout;
      View callingLayout = ViewBindings.findChildViewById(rootView, id);
      if (callingLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      return new FragVideoCallConnectBinding((LinearLayout) rootView, hintText, callingText, loadingLottie, radarView, avatarContainer, callingLayout, avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
