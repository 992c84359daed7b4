/*
 * Binds a gift dialog layout with a FrameLayout root to seventeen required child views. These are
 * layouts, images, text views and a StoryLikeSlideGroup, exposed as final fields. bind looks up
 * ten children by numeric id and then seven more through constants of the project's R class. It
 * constructs the binding only when every lookup succeeds. A single missing child makes bind throw
 * with that child's resource name, so a layout change that drops any one of these views fails at
 * bind time rather than later. getRoot returns the root passed to bind.
 */
package com.quasaza.chacha.databinding;

import com.quasaza.chacha.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.widget.StoryLikeSlideGroup;

public final class DialogGiftParcelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvOrigPrice;

  @NonNull
  public final LinearLayout llGiftItems;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final StoryLikeSlideGroup slideGroup;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * The parameter order differs from the field declaration order: the numerically looked-up views
   * come first and the R-named ones last. The call in bind must pass arguments in exactly this
   * order, and several adjacent parameters share a type, so a swap would still compile but wire
   * the wrong view to a field.
   */
  private DialogGiftParcelBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout firstLayout, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull StoryLikeSlideGroup slideGroup,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText,
      @NonNull ImageView ivBanner,
      @NonNull TextView tvTitle,
      @NonNull TextView tvPrice,
      @NonNull TextView tvOrigPrice,
      @NonNull LinearLayout llGiftItems,
      @NonNull LinearLayout contentLayout,
      @NonNull TextView btnSend) {
    // Assignment order does not matter. Each parameter goes to the field of the same name, and all
    // fields are final, so each is set once here.
    this.ivBanner = ivBanner;
    this.tvTitle = tvTitle;
    this.tvPrice = tvPrice;
    this.tvOrigPrice = tvOrigPrice;
    this.llGiftItems = llGiftItems;
    this.contentLayout = contentLayout;
    this.btnSend = btnSend;
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.slideGroup = slideGroup;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftParcelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First group: ten lookups by numeric id. Any null breaks out with id holding the failing
      // value.
      id = 2131362523;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363054;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131363055;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363320;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131363369;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131364231;
      StoryLikeSlideGroup slideGroup = ViewBindings.findChildViewById(rootView, id);
      if (slideGroup == null) {
        break missingId;
      }

      id = 2131364823;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364824;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364825;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131364826;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }
      // Second group: seven lookups by R constants. These run only after all ten earlier lookups
      // succeeded, so a missing view here is reported only when the first group is complete.
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_orig_price;
      TextView tvOrigPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigPrice == null) {
        break missingId;
      }

      id = R.id.ll_gift_items;
      LinearLayout llGiftItems = ViewBindings.findChildViewById(rootView, id);
      if (llGiftItems == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }


      // All seventeen views were found. Arguments follow the constructor's parameter order, not
      // the field order. The cast throws ClassCastException if the root is not a FrameLayout.
      return new DialogGiftParcelBinding((FrameLayout) rootView, firstLayout, firstImage, secondImage,
          secondLayout, thirdLayout, slideGroup, firstText, secondText, thirdText, fourthText, ivBanner, tvTitle, tvPrice, tvOrigPrice, llGiftItems, contentLayout, btnSend);
    }
    // Example: if every first-group view exists but the banner image does not, id equals
    // R.id.iv_banner and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
