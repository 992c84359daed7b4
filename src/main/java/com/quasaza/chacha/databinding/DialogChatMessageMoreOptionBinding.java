/*
 * Gives typed access to the children of a RelativeLayout-rooted dialog that holds a title, a
 * subtitle, two option texts, an action button, a divider, a content layout and a slide group.
 * Callers pass an already inflated root to bind. bind finds each required child by resource id and
 * returns a binding holding them all, or throws an exception naming the first child it could not
 * find. getRoot returns that same root, and containerLayout points at the same object.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.quasaza.chacha.app.widget.StoryLikeSlideGroup;
import com.ironsource.sdk.mediation.R;

/**
 * Instances come only from bind because the constructor is private. Every public field is final,
 * so a binding stays tied to one view tree for its whole life.
 */
public final class DialogChatMessageMoreOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultBtnTextView actionButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final StoryLikeSlideGroup likeSlideGroup;

  @NonNull
  public final TextView optionOneText;

  @NonNull
  public final TextView optionTwoText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are positional and four parameters share the TextView type, so swapping two of them
   * at the call in bind would still compile but wire the wrong views.
   */
  private DialogChatMessageMoreOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultBtnTextView actionButton, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout containerLayout, @NonNull View divider,
      @NonNull StoryLikeSlideGroup likeSlideGroup, @NonNull TextView optionOneText,
      @NonNull TextView optionTwoText, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.containerLayout = containerLayout;
    this.divider = divider;
    this.likeSlideGroup = likeSlideGroup;
    this.optionOneText = optionOneText;
    this.optionTwoText = optionTwoText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order and stop at the first miss, so when several children are absent
   * only the earliest one in this order is named. The root must be a RelativeLayout for the casts
   * below to succeed.
   */
  @NonNull
  public static DialogChatMessageMoreOptionBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to report its resource name.
    int id;
    missingId: {
      id = 2131363244;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363247;
      DefaultBtnTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131363248;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root itself serves as containerLayout without any lookup. This field and getRoot
      // therefore return the same view, and the cast throws ClassCastException if the root is some
      // other ViewGroup type.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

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

      id = 2131364477;
      TextView optionOneText = ViewBindings.findChildViewById(rootView, id);
      if (optionOneText == null) {
        break missingId;
      }

      id = 2131364478;
      TextView optionTwoText = ViewBindings.findChildViewById(rootView, id);
      if (optionTwoText == null) {
        break missingId;
      }

      return new DialogChatMessageMoreOptionBinding((RelativeLayout) rootView, actionButton,
          contentLayout, containerLayout, divider, likeSlideGroup, optionOneText, optionTwoText,
          subtitleText, titleText);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that child. For example, a missing divider leaves id at 2131364407, and that resource's name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
