/*
 * Binds a RelativeLayout root to thirteen required children and exposes them as public final
 * fields: two ImageViews, a plain View, a nested RelativeLayout, four LinearLayouts and five
 * TextViews. bind finds each child in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. The private constructor only stores what bind found, and
 * getRoot returns the root.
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

import com.ironsource.sdk.mediation.R;

public final class StubDiscoverStageOneOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView optionIcon;

  @NonNull
  public final ImageView optionBadge;

  /**
   * The field is typed as a plain View, so any view class carrying this id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View divider;

  /**
   * This RelativeLayout is found beneath the root and is distinct from rootView. The four
   * LinearLayout fields are looked up from rootView directly, so their position relative to this
   * container is not checked.
   */
  @NonNull
  public final RelativeLayout optionContainer;

  @NonNull
  public final LinearLayout firstOption;

  @NonNull
  public final LinearLayout secondOption;

  @NonNull
  public final LinearLayout thirdOption;

  @NonNull
  public final LinearLayout fourthOption;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView actionText;

  private StubDiscoverStageOneOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView optionIcon, @NonNull ImageView optionBadge, @NonNull View divider,
      @NonNull RelativeLayout optionContainer, @NonNull LinearLayout firstOption,
      @NonNull LinearLayout secondOption, @NonNull LinearLayout thirdOption,
      @NonNull LinearLayout fourthOption, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull TextView hintText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.optionIcon = optionIcon;
    this.optionBadge = optionBadge;
    this.divider = divider;
    this.optionContainer = optionContainer;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The ids are literal numbers plus one R.id constant, each checked for null right after its
   * lookup, with the root cast last.
   */
  @NonNull
  public static StubDiscoverStageOneOptionBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its resource name.
    int id;
    missingId: {
      id = 2131363115;
      ImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = 2131363116;
      ImageView optionBadge = ViewBindings.findChildViewById(rootView, id);
      if (optionBadge == null) {
        break missingId;
      }

      // The divider id is read from the R class imported at the top of the file; whichever view
      // under rootView carries that value is taken as the divider.
      id = R.id.line;
      // Because divider is a plain View, this assignment needs no class check, so only absence can
      // fail here.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363441;
      RelativeLayout optionContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionContainer == null) {
        break missingId;
      }

      id = 2131363442;
      LinearLayout firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = 2131363443;
      LinearLayout secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = 2131363465;
      LinearLayout thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }

      id = 2131363480;
      LinearLayout fourthOption = ViewBindings.findChildViewById(rootView, id);
      if (fourthOption == null) {
        break missingId;
      }

      id = 2131365021;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365022;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131365078;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131365079;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131365112;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new StubDiscoverStageOneOptionBinding((RelativeLayout) rootView, optionIcon,
          optionBadge, divider, optionContainer, firstOption, secondOption, thirdOption,
          fourthOption, titleText, subtitleText, valueText, hintText, actionText);
    }
    // id still holds the value of the lookup that returned null. For example, if thirdOption is
    // absent, the message names that id's resource entry, and fourthOption and the text views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
