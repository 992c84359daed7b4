/*
 * Holds typed references to the views of one inflated layout tree rooted at a ConstraintLayout, so
 * callers read final fields instead of looking views up by id. A caller either calls inflate,
 * which builds the tree and passes it to bind, or calls bind on a tree it already has. bind
 * resolves every required child in a fixed order and wraps the included network-error subtree in
 * its own ViewNetErrorBinding. Only then does it run the private constructor, so a binding that
 * exists always has every field filled and never changes afterwards.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.quasaza.chacha.R;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.app.view.CustomTitleView;

public final class FragBackpageValidateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final RadioButton thirdRadioButton;

  @NonNull
  public final RadioButton fourthRadioButton;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RadioButton fifthRadioButton;

  @NonNull
  public final LottieAnimationView firstAnimationView;

  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final LottieAnimationView secondAnimationView;

  @NonNull
  public final RadioButton sixthRadioButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View divider;

  /**
   * This field is a nested binding rather than a view. bind finds the included subtree's root and
   * delegates to ViewNetErrorBinding.bind, so the error views are reached through this object's
   * own members.
   */
  @NonNull
  public final ViewNetErrorBinding netErrorBinding;

  @NonNull
  public final LottieAnimationView lottieStoreLoading;

  /**
   * Private so that instances only come from bind, which has already checked every argument. The
   * argument order must match the call in bind: many parameters share a type, so a swap would
   * still compile and would silently mislabel the fields.
   */
  private FragBackpageValidateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton firstRadioButton, @NonNull RadioButton secondRadioButton,
      @NonNull RadioButton thirdRadioButton, @NonNull RadioButton fourthRadioButton,
      @NonNull CustomTitleView titleView, @NonNull TextView titleText,
      @NonNull RadioButton fifthRadioButton, @NonNull LottieAnimationView firstAnimationView,
      @NonNull RelativeLayout firstLayout, @NonNull LottieAnimationView secondAnimationView,
      @NonNull RadioButton sixthRadioButton, @NonNull RadioGroup radioGroup,
      @NonNull RelativeLayout secondLayout, @NonNull RecyclerView recyclerView,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView footerText,
      @NonNull View divider, @NonNull ViewNetErrorBinding netErrorBinding, @NonNull LottieAnimationView lottieStoreLoading) {
    this.rootView = rootView;
    this.firstRadioButton = firstRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
    this.fourthRadioButton = fourthRadioButton;
    this.titleView = titleView;
    this.titleText = titleText;
    this.fifthRadioButton = fifthRadioButton;
    this.firstAnimationView = firstAnimationView;
    this.firstLayout = firstLayout;
    this.secondAnimationView = secondAnimationView;
    this.sixthRadioButton = sixthRadioButton;
    this.radioGroup = radioGroup;
    this.secondLayout = secondLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.footerText = footerText;
    this.divider = divider;
    this.netErrorBinding = netErrorBinding;
    this.lottieStoreLoading = lottieStoreLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBackpageValidateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout parameters while
    // the returned view stays the inflated layout itself. If true were passed, inflate would
    // return the parent instead of the layout.
    View root = inflater.inflate(2131558791, parent, false);
    // When attachToParent is true the parent is dereferenced here, so that combination requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBackpageValidateLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id and breaks out of this block on null. After the block,
    // id therefore holds the first required view that was missing, and later lookups never run.
    // For example, if the third radio button is absent, id stays at that button's value and the
    // search stops there.
    missingId: {
      id = 2131361889;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when nothing matches.
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = 2131362345;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = 2131362434;
      RadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioButton == null) {
        break missingId;
      }

      id = 2131362458;
      RadioButton fourthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthRadioButton == null) {
        break missingId;
      }

      id = 2131362537;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362709;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362864;
      RadioButton fifthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthRadioButton == null) {
        break missingId;
      }

      id = 2131363033;
      LottieAnimationView firstAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (firstAnimationView == null) {
        break missingId;
      }

      id = 2131363174;
      RelativeLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363520;
      LottieAnimationView secondAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (secondAnimationView == null) {
        break missingId;
      }

      id = 2131363912;
      RadioButton sixthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (sixthRadioButton == null) {
        break missingId;
      }

      id = 2131363983;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131364037;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131364044;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364190;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364683;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131365233;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131365239;
      // The included layout's root is first found as a plain View, so a missing include is
      // reported exactly like any other missing view.
      View netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }
      // Binding the included subtree runs its own checks and can throw for a view missing inside
      // it, even after this lookup succeeded.
      ViewNetErrorBinding netErrorBinding = ViewNetErrorBinding.bind(netErrorView);

      // This id is read from the R class instead of being written as a literal. It is still stored
      // in id before the lookup, so the error path can name it.
      id = R.id.lottie_store_loading;
      LottieAnimationView lottieStoreLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieStoreLoading == null) {
        break missingId;
      }

      // The cast runs only after every child was found. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragBackpageValidateLayoutBinding((ConstraintLayout) rootView, firstRadioButton,
          secondRadioButton, thirdRadioButton, fourthRadioButton, titleView, titleText,
          fifthRadioButton, firstAnimationView, firstLayout, secondAnimationView, sixthRadioButton,
          radioGroup, secondLayout, recyclerView, scrollView, footerText, divider, netErrorBinding, lottieStoreLoading);
    }
    // This line is reached only through a break. getResourceName turns the stored id into a
    // "package:type/entry" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
