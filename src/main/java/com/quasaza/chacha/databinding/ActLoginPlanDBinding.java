/*
 * Gives typed access to the views of the act_login_plan_d layout, rooted in a RelativeLayout.
 * Direct views such as the Lottie animations and the MyVideoView are looked up by id, while three
 * included layouts are each found as a View and wrapped by their own binding's bind. The private
 * constructor runs only after all lookups succeed, so each public field is non-null.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.MyVideoView;

public final class ActLoginPlanDBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewLoginBlockLayoutBinding blockLayout;

  @NonNull
  public final ViewLoginButtonWrapperLayoutBinding buttonWrapper;

  @NonNull
  public final LottieAnimationView firstAnimation;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ViewCardNoNetworkTipBinding noNetworkTip;

  @NonNull
  public final LottieAnimationView secondAnimation;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final MyVideoView videoView;

  /**
   * Called only from bind. Pairs of same-typed parameters, namely two ImageViews, two
   * LottieAnimationViews and two TextViews, mean a swapped argument in bind still compiles but
   * binds the wrong view.
   */
  private ActLoginPlanDBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull LinearLayout linearLayout,
      @NonNull LottieAnimationView firstAnimation,
      @NonNull LottieAnimationView secondAnimation, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull MyVideoView videoView, @NonNull ViewLoginBlockLayoutBinding blockLayout,
      @NonNull ViewLoginButtonWrapperLayoutBinding buttonWrapper,
      @NonNull ViewCardNoNetworkTipBinding noNetworkTip) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.linearLayout = linearLayout;
    this.firstAnimation = firstAnimation;
    this.secondAnimation = secondAnimation;
    this.relativeLayout = relativeLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.videoView = videoView;
    this.blockLayout = blockLayout;
    this.buttonWrapper = buttonWrapper;
    this.noNetworkTip = noNetworkTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLoginPlanDBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoginPlanDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the root, and parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.act_login_plan_d, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLoginPlanDBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    missingId: {
      // id is updated before every lookup so that a break carries the failing id to the name
      // lookup after the block.
      id = 2131362730;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131363028;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131363029;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363345;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363508;
      LottieAnimationView firstAnimation = ViewBindings.findChildViewById(rootView, id);
      if (firstAnimation == null) {
        break missingId;
      }

      id = 2131363509;
      LottieAnimationView secondAnimation = ViewBindings.findChildViewById(rootView, id);
      if (secondAnimation == null) {
        break missingId;
      }

      id = 2131364045;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131364766;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364767;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131365177;
      // The assignment type is checked at run time, so a view under this id that is not a
      // MyVideoView throws ClassCastException.
      MyVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = 2131365229;
      // The first of three included layouts; each is located as a plain View and then handed to
      // its own binding.
      View blockLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockLayout == null) {
        break missingId;
      }
      // The nested bind may throw its own missing-view exception before the later lookups in this
      // method run.
      ViewLoginBlockLayoutBinding blockLayoutBinding = ViewLoginBlockLayoutBinding.bind(blockLayout);

      id = 2131365230;
      View buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }
      ViewLoginButtonWrapperLayoutBinding buttonWrapperBinding = ViewLoginButtonWrapperLayoutBinding.bind(buttonWrapper);

      id = 2131365241;
      View noNetworkTip = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkTip == null) {
        break missingId;
      }
      // This is the last lookup, so a null here reports the id set just above it.
      ViewCardNoNetworkTipBinding noNetworkTipBinding = ViewCardNoNetworkTipBinding.bind(noNetworkTip);

      // The cast requires the root given to bind to be a RelativeLayout, and the nested bindings
      // are passed instead of the raw included views.
      return new ActLoginPlanDBinding((RelativeLayout) rootView, frameLayout, firstImage,
          secondImage, linearLayout, firstAnimation, secondAnimation, relativeLayout, firstText,
          secondText, videoView, blockLayoutBinding, buttonWrapperBinding, noNetworkTipBinding);
    }
    // The failing id becomes a package:type/entry name, and getResourceName throws
    // Resources.NotFoundException instead if that id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
