/*
 * Binds a trial-offer dialog layout whose root is a StoryLikeSlideGroup to twenty-one required
 * view references. One of those references, slideGroup, is the root itself rather than a child.
 * bind looks up the children in a fixed sequence and leaves the loop at the first one missing,
 * then throws with that view's resource name. Only when every lookup succeeds does it return a
 * binding holding all of them.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.quasaza.chacha.app.widget.StoryLikeSlideGroup;
import com.ironsource.sdk.mediation.R;

public final class DialogBackpackFreeTrialBinding implements ViewBinding {
  @NonNull
  private final StoryLikeSlideGroup rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llExtra;

  @NonNull
  public final LottieAnimationView animationOne;

  @NonNull
  public final LottieAnimationView animationTwo;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * This is not found by id: bind fills it by casting the root view, so it always equals
   * getRoot().
   */
  @NonNull
  public final StoryLikeSlideGroup slideGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final DefaultBtnTextView confirmButton;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout trialLayout;

  @NonNull
  public final LinearLayout sevenDayTrialLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView agreementTextView;

  @NonNull
  public final TextView originPriceText;

  @NonNull
  public final TextView priceDescText;

  @NonNull
  public final TextView trialDaysText;

  private DialogBackpackFreeTrialBinding(@NonNull StoryLikeSlideGroup rootView,
      @NonNull ImageView iconImage, @NonNull LinearLayout llContent, @NonNull LinearLayout llExtra,
      @NonNull LottieAnimationView animationOne, @NonNull LottieAnimationView animationTwo,
      @NonNull RelativeLayout contentLayout, @NonNull StoryLikeSlideGroup slideGroup,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView noteText,
      @NonNull DefaultBtnTextView confirmButton, @NonNull TextView dayText,
      @NonNull TextView priceText, @NonNull TextView footerText, @NonNull LinearLayout trialLayout, @NonNull LinearLayout sevenDayTrialLayout, @NonNull ImageView closeButton, @NonNull TextView agreementTextView, @NonNull TextView originPriceText, @NonNull TextView priceDescText, @NonNull TextView trialDaysText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.llContent = llContent;
    this.llExtra = llExtra;
    this.animationOne = animationOne;
    this.animationTwo = animationTwo;
    this.contentLayout = contentLayout;
    this.slideGroup = slideGroup;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.noteText = noteText;
    this.confirmButton = confirmButton;
    this.dayText = dayText;
    this.priceText = priceText;
    this.footerText = footerText;
    this.trialLayout = trialLayout;
    this.sevenDayTrialLayout = sevenDayTrialLayout;
    this.closeButton = closeButton;
    this.agreementTextView = agreementTextView;
    this.originPriceText = originPriceText;
    this.priceDescText = priceDescText;
    this.trialDaysText = trialDaysText;
  }

  @Override
  @NonNull
  public StoryLikeSlideGroup getRoot() {
    return rootView;
  }

  /**
   * Performs twenty child lookups plus one cast of the root. Each lookup first stores its id in
   * id, so a break reports exactly the view that failed. For example, if dayText is missing, the
   * ten views found before it are discarded and the message names dayText's id.
   */
  @NonNull
  public static DialogBackpackFreeTrialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = 2131362885;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = 2131363281;
      LinearLayout llExtra = ViewBindings.findChildViewById(rootView, id);
      if (llExtra == null) {
        break missingId;
      }

      id = 2131363497;
      LottieAnimationView animationOne = ViewBindings.findChildViewById(rootView, id);
      if (animationOne == null) {
        break missingId;
      }

      id = 2131363498;
      LottieAnimationView animationTwo = ViewBindings.findChildViewById(rootView, id);
      if (animationTwo == null) {
        break missingId;
      }

      id = 2131364105;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root is cast here, between lookups, instead of at the end. If the root is not a
      // StoryLikeSlideGroup, a ClassCastException is thrown at this point even when later children
      // such as titleText are missing. No null check is needed, because the root was passed in.
      StoryLikeSlideGroup slideGroup = (StoryLikeSlideGroup) rootView;

      id = 2131364656;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364663;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364664;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The confirm button is looked up as the layout's DefaultBtnTextView type, so the view
      // declared under this id must be of that class for the assignment to succeed.
      id = 2131364672;
      DefaultBtnTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2131364812;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = 2131364821;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131365057;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // From here on, every id is a named constant from the imported R class rather than a
      // literal. The ordering rule still holds: whichever lookup fails first is the one reported.
      id = R.id.trial_layout;
      LinearLayout trialLayout = ViewBindings.findChildViewById(rootView, id);
      if (trialLayout == null) {
        break missingId;
      }

      id = R.id.seven_day_trial_layout;
      LinearLayout sevenDayTrialLayout = ViewBindings.findChildViewById(rootView, id);
      if (sevenDayTrialLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.agreement_text_view;
      TextView agreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (agreementTextView == null) {
        break missingId;
      }

      id = R.id.origin_price_text;
      TextView originPriceText = ViewBindings.findChildViewById(rootView, id);
      if (originPriceText == null) {
        break missingId;
      }

      id = R.id.price_desc_text;
      TextView priceDescText = ViewBindings.findChildViewById(rootView, id);
      if (priceDescText == null) {
        break missingId;
      }

      id = R.id.trial_days_text;
      TextView trialDaysText = ViewBindings.findChildViewById(rootView, id);
      if (trialDaysText == null) {
        break missingId;
      }

      // rootView is passed twice, once cast for the private root field and once as slideGroup.
      // This keeps the two fields identical.
      return new DialogBackpackFreeTrialBinding((StoryLikeSlideGroup) rootView, iconImage, llContent,
          llExtra, animationOne, animationTwo, contentLayout, slideGroup, titleText, subtitleText,
          noteText, confirmButton, dayText, priceText, footerText, trialLayout, sevenDayTrialLayout, closeButton, agreementTextView, originPriceText, priceDescText, trialDaysText);
    }
    // The whole batch of found views is dropped on failure. Nothing partial is returned or kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
