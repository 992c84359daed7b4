/*
 * Holds direct references to the twenty-seven child views of a dialog layout whose root is a
 * ConstraintLayout, so callers read named fields instead of looking views up. The static bind
 * method is the only way to build an instance. It looks up each child id in a fixed order and
 * throws a NullPointerException naming the first id that has no view. Otherwise it passes every
 * view to the private constructor. The instance keeps no state beyond these final references, and
 * getRoot returns the root that bind received.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.kyleduo.switchbutton.SwitchButton;

public final class DialogBeautyConfigSettingBinding implements ViewBinding {
  /**
   * The root stays private and typed as ConstraintLayout, and callers reach it only through
   * getRoot, which narrows the ViewBinding return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and set once by the constructor, so it keeps the view found
   * when bind ran even if the hierarchy changes later.
   */
  @NonNull
  public final DefaultBtnTextView firstButton;

  @NonNull
  public final DefaultBtnTextView secondButton;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final RecyclerView bottomList;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final TextView maxLabel;

  @NonNull
  public final TextView currentValueText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  /**
   * The four divider fields are typed as plain View, so bind accepts a view of any class under
   * these ids and callers get only View methods.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerFour;

  /**
   * Private, so instances come only from bind, which has already checked each view for null; the
   * constructor itself only stores the references.
   */
  private DialogBeautyConfigSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultBtnTextView firstButton, @NonNull DefaultBtnTextView secondButton,
      @NonNull FrameLayout topFrame, @NonNull ImageView backImage, @NonNull ImageView nextImage,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull FrameLayout bottomFrame, @NonNull RecyclerView topList,
      @NonNull RecyclerView bottomList, @NonNull SwitchButton switchButton,
      @NonNull LinearLayout sectionLayout, @NonNull SeekBar seekBar, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull TextView minLabel, @NonNull TextView maxLabel,
      @NonNull TextView currentValueText, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView descriptionText,
      @NonNull TextView footerText, @NonNull View dividerOne, @NonNull View dividerTwo,
      @NonNull ProgressBar progressBar, @NonNull View dividerThree, @NonNull View dividerFour) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.topFrame = topFrame;
    this.backImage = backImage;
    this.nextImage = nextImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.bottomFrame = bottomFrame;
    this.topList = topList;
    this.bottomList = bottomList;
    this.switchButton = switchButton;
    this.sectionLayout = sectionLayout;
    this.seekBar = seekBar;
    this.labelText = labelText;
    this.valueText = valueText;
    this.minLabel = minLabel;
    this.maxLabel = maxLabel;
    this.currentValueText = currentValueText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.progressBar = progressBar;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
  }

  /**
   * Returns the same root object that was given to bind, already cast, so callers need no cast of
   * their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of the matching inflated layout, because findChildViewById searches
   * only the root's descendants. The generic result is cast to the declared local type, so a view
   * with the right id but a different class fails with a ClassCastException rather than the
   * missing-view error. Lookups run in field order, so when several views are absent only the
   * earliest one is reported.
   */
  @NonNull
  public static DialogBeautyConfigSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup writes its id into id before searching, so after a break the variable holds
    // exactly the id that failed. For example, if the first button is found and the second is not,
    // control leaves with id equal to 2131362412.
    missingId: {
      id = 2131362402;
      DefaultBtnTextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362412;
      DefaultBtnTextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362724;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = 2131363003;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131363140;
      ImageView nextImage = ViewBindings.findChildViewById(rootView, id);
      if (nextImage == null) {
        break missingId;
      }

      id = 2131363226;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131363227;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = 2131363362;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = 2131364149;
      RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      id = 2131364151;
      RecyclerView bottomList = ViewBindings.findChildViewById(rootView, id);
      if (bottomList == null) {
        break missingId;
      }

      id = 2131364170;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = 2131364207;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = 2131364208;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = 2131364443;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131364444;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131364630;
      TextView minLabel = ViewBindings.findChildViewById(rootView, id);
      if (minLabel == null) {
        break missingId;
      }

      id = 2131364634;
      TextView maxLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxLabel == null) {
        break missingId;
      }

      id = 2131364652;
      TextView currentValueText = ViewBindings.findChildViewById(rootView, id);
      if (currentValueText == null) {
        break missingId;
      }

      id = 2131364765;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364981;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131365000;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131365099;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The id is assigned inside the call argument here, but it is still set before the search
      // runs, so a break reports this view's id just like the separate assignments above.
      View dividerOne = ViewBindings.findChildViewById(rootView, id = 2131365197);
      if (dividerOne == null) {
        break missingId;
      }

      View dividerTwo = ViewBindings.findChildViewById(rootView, id = 2131365199);
      if (dividerTwo == null) {
        break missingId;
      }

      id = 2131365228;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      View dividerThree = ViewBindings.findChildViewById(rootView, id = 2131365235);
      if (dividerThree == null) {
        break missingId;
      }

      View dividerFour = ViewBindings.findChildViewById(rootView, id = 2131365256);
      if (dividerFour == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded. The cast to ConstraintLayout comes
      // after every child lookup, so a missing child is reported before a root of the wrong class
      // can cause a ClassCastException.
      return new DialogBeautyConfigSettingBinding((ConstraintLayout) rootView, firstButton,
          secondButton, topFrame, backImage, nextImage, leftLayout, rightLayout, bottomFrame,
          topList, bottomList, switchButton, sectionLayout, seekBar, labelText, valueText, minLabel,
          maxLabel, currentValueText, titleText, subtitleText, descriptionText, footerText,
          dividerOne, dividerTwo, progressBar, dividerThree, dividerFour);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and it throws Resources.NotFoundException instead if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
