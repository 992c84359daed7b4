/*
 * Binds a RelativeLayout-rooted dialog holding an overlay frame, five option layouts, a slide
 * group, a divider, and report, copy and cancel texts. Callers pass an inflated root to bind. bind
 * finds each child by id in a fixed order and either builds the binding or throws an exception
 * naming the first child not found. getRoot returns the root that was passed to bind.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.widget.StoryLikeSlideGroup;

/**
 * Each field is final and set once in the constructor, so a binding always reflects the one view
 * tree passed to bind.
 */
public final class DialogCopyReportUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView copyText;

  @NonNull
  public final View divider;

  @NonNull
  public final StoryLikeSlideGroup likeSlideGroup;

  @NonNull
  public final LinearLayout optionLayout1;

  @NonNull
  public final LinearLayout optionLayout2;

  @NonNull
  public final LinearLayout optionLayout3;

  @NonNull
  public final LinearLayout optionLayout4;

  @NonNull
  public final LinearLayout optionLayout5;

  @NonNull
  public final TextView reportText;

  /**
   * The parameter order differs from the field declaration order. The five LinearLayout and three
   * TextView parameters are interchangeable to the compiler, so the positional call in bind is the
   * only thing tying each field to its id.
   */
  private DialogCopyReportUserBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout overlayLayout, @NonNull LinearLayout optionLayout1,
      @NonNull LinearLayout optionLayout2, @NonNull LinearLayout optionLayout3,
      @NonNull LinearLayout optionLayout4, @NonNull LinearLayout optionLayout5,
      @NonNull StoryLikeSlideGroup likeSlideGroup, @NonNull View divider,
      @NonNull TextView reportText, @NonNull TextView copyText, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.overlayLayout = overlayLayout;
    this.optionLayout1 = optionLayout1;
    this.optionLayout2 = optionLayout2;
    this.optionLayout3 = optionLayout3;
    this.optionLayout4 = optionLayout4;
    this.optionLayout5 = optionLayout5;
    this.likeSlideGroup = likeSlideGroup;
    this.divider = divider;
    this.reportText = reportText;
    this.copyText = copyText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed in must be a RelativeLayout, because the final call casts it. Children are
   * resolved in this order: the overlay, the five option layouts, the slide group, the divider,
   * then the three texts.
   */
  @NonNull
  public static DialogCopyReportUserBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to report its resource name.
    int id;
    missingId: {
      id = 2131362703;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = 2131363272;
      LinearLayout optionLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout1 == null) {
        break missingId;
      }

      id = 2131363273;
      LinearLayout optionLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout2 == null) {
        break missingId;
      }

      id = 2131363274;
      LinearLayout optionLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout3 == null) {
        break missingId;
      }

      id = 2131363277;
      LinearLayout optionLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout4 == null) {
        break missingId;
      }

      // optionLayout5 is checked after the other four option layouts, so it is reported only when
      // all of them were present.
      id = 2131363428;
      LinearLayout optionLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout5 == null) {
        break missingId;
      }

      id = 2131364231;
      StoryLikeSlideGroup likeSlideGroup = ViewBindings.findChildViewById(rootView, id);
      if (likeSlideGroup == null) {
        break missingId;
      }

      id = 2131364407;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131364565;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = 2131364566;
      TextView copyText = ViewBindings.findChildViewById(rootView, id);
      if (copyText == null) {
        break missingId;
      }

      // cancelText is the last lookup, so reaching the constructor means all eleven children were
      // found.
      id = 2131364569;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // For example, optionLayout1 receives the view found with 2131363272 only because it is the
      // third argument here, matching the third constructor parameter.
      return new DialogCopyReportUserBinding((RelativeLayout) rootView, overlayLayout,
          optionLayout1, optionLayout2, optionLayout3, optionLayout4, optionLayout5, likeSlideGroup,
          divider, reportText, copyText, cancelText);
    }
    // The exception carries the failed child's resource name, taken from whatever id held when the
    // block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
