/*
 * Binds the video answer screen, a FrameLayout that holds a banner, images, four linear sections,
 * three Lottie animations, two relative containers, a radar view, two material cards, several text
 * views and two view stubs. inflate creates the tree and delegates to bind. bind resolves all 23
 * children one after another and constructs the binding only when every one is found. The first
 * missing child stops the sequence and is reported by resource name in a NullPointerException. The
 * two ViewStub fields reference the stubs themselves, not the layouts they would inflate.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import com.quasaza.chacha.app.widget.swipecard.loading.RadarView;
import com.google.android.material.card.MaterialCardView;

import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActVideoAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutMiddle;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutExtra;

  @NonNull
  public final LottieAnimationView animationFirst;

  @NonNull
  public final LottieAnimationView animationSecond;

  @NonNull
  public final RelativeLayout containerFirst;

  @NonNull
  public final RelativeLayout containerSecond;

  @NonNull
  public final RadarView radarView;

  /**
   * Holds the stub, not its content. Once inflate() is called on a ViewStub, the stub removes
   * itself from the hierarchy, so this reference no longer points at anything on screen.
   */
  @NonNull
  public final ViewStub personalInfoStub;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LottieAnimationView animationThird;

  @NonNull
  public final MaterialCardView cardFirst;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final MaterialCardView cardSecond;

  @NonNull
  public final TextView labelText;

  /**
   * Same caveat as personalInfoStub: inflating the stub replaces it in the hierarchy, and this
   * binding keeps no field for the view that replaces it.
   */
  @NonNull
  public final ViewStub waitingCountStub;

  /**
   * Receives the root plus the 23 resolved views, and only from bind. Adding or removing a view
   * means changing the field list, this signature and the call in bind together.
   */
  private ActVideoAnswerBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ImageView backgroundImage, @NonNull CircleImageView avatarImage,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout layoutMiddle,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutExtra,
      @NonNull LottieAnimationView animationFirst, @NonNull LottieAnimationView animationSecond,
      @NonNull RelativeLayout containerFirst, @NonNull RelativeLayout containerSecond,
      @NonNull RadarView radarView, @NonNull ViewStub personalInfoStub, @NonNull TextView nameText,
      @NonNull TextView ageText, @NonNull TextView distanceText, @NonNull ImageView iconImage,
      @NonNull LottieAnimationView animationThird, @NonNull MaterialCardView cardFirst,
      @NonNull ImageView cardImage, @NonNull MaterialCardView cardSecond,
      @NonNull TextView labelText, @NonNull ViewStub waitingCountStub) {
    this.rootView = rootView;
    this.banner = banner;
    this.backgroundImage = backgroundImage;
    this.avatarImage = avatarImage;
    this.layoutTop = layoutTop;
    this.layoutMiddle = layoutMiddle;
    this.layoutBottom = layoutBottom;
    this.layoutExtra = layoutExtra;
    this.animationFirst = animationFirst;
    this.animationSecond = animationSecond;
    this.containerFirst = containerFirst;
    this.containerSecond = containerSecond;
    this.radarView = radarView;
    this.personalInfoStub = personalInfoStub;
    this.nameText = nameText;
    this.ageText = ageText;
    this.distanceText = distanceText;
    this.iconImage = iconImage;
    this.animationThird = animationThird;
    this.cardFirst = cardFirst;
    this.cardImage = cardImage;
    this.cardSecond = cardSecond;
    this.labelText = labelText;
    this.waitingCountStub = waitingCountStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActVideoAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The manual addView on the next lines needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(2131558458, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActVideoAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id before searching, so breaking out leaves the failing ID in id. With
    // 23 checks in sequence, only the first missing view is reported even if several are absent.
    // For example, a tree lacking both the radar view and the label text reports 2131364162.
    missingId: {
      id = 2131362349;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = 2131362888;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = 2131363144;
      // The generic lookup returns whatever view carries this ID. A view of another class would
      // fail with ClassCastException at this assignment instead of taking the missing-ID path.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131363170;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = 2131363197;
      LinearLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = 2131363396;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = 2131363473;
      LinearLayout layoutExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra == null) {
        break missingId;
      }

      id = 2131363490;
      LottieAnimationView animationFirst = ViewBindings.findChildViewById(rootView, id);
      if (animationFirst == null) {
        break missingId;
      }

      id = 2131363519;
      LottieAnimationView animationSecond = ViewBindings.findChildViewById(rootView, id);
      if (animationSecond == null) {
        break missingId;
      }

      id = 2131364098;
      RelativeLayout containerFirst = ViewBindings.findChildViewById(rootView, id);
      if (containerFirst == null) {
        break missingId;
      }

      id = 2131364122;
      RelativeLayout containerSecond = ViewBindings.findChildViewById(rootView, id);
      if (containerSecond == null) {
        break missingId;
      }

      id = 2131364162;
      RadarView radarView = ViewBindings.findChildViewById(rootView, id);
      if (radarView == null) {
        break missingId;
      }

      id = 2131364296;
      ViewStub personalInfoStub = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoStub == null) {
        break missingId;
      }

      // nameText, ageText and distanceText sit on consecutive IDs, but each is checked on its own,
      // so the error pinpoints exactly which one is absent.
      id = 2131365104;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131365105;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = 2131365106;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = 2131365153;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131365155;
      LottieAnimationView animationThird = ViewBindings.findChildViewById(rootView, id);
      if (animationThird == null) {
        break missingId;
      }

      id = 2131365156;
      MaterialCardView cardFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      id = 2131365157;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = 2131365158;
      MaterialCardView cardSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      id = 2131365159;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131365283;
      ViewStub waitingCountStub = ViewBindings.findChildViewById(rootView, id);
      if (waitingCountStub == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A different root type fails here with ClassCastException,
      // and only after all 23 children were found.
      return new ActVideoAnswerBinding((FrameLayout) rootView, banner, backgroundImage, avatarImage,
          layoutTop, layoutMiddle, layoutBottom, layoutExtra, animationFirst, animationSecond,
          containerFirst, containerSecond, radarView, personalInfoStub, nameText, ageText,
          distanceText, iconImage, animationThird, cardFirst, cardImage, cardSecond, labelText,
          waitingCountStub);
    }
    // getResourceName converts the leftover id into a package:type/entry name for the message. It
    // would itself throw Resources.NotFoundException if these resources did not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
