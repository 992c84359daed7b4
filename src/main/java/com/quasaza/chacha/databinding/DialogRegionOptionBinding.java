/*
 * Binds a region option dialog with a content row, a slide group, a divider and three custom
 * buttons under a RelativeLayout root. bind finds the six children by id in a fixed order,
 * starting with contentLayout and ending with thirdButton. The first missing child ends the
 * search, and its resource name is placed in a NullPointerException. Callers inflate the layout
 * themselves and pass its root in.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.quasaza.chacha.app.widget.StoryLikeSlideGroup;
import com.ironsource.sdk.mediation.R;

public final class DialogRegionOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A custom layout view, found and cast to StoryLikeSlideGroup like the other children.
   */
  @NonNull
  public final StoryLikeSlideGroup slideGroup;

  /**
   * Kept as a plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final DefaultBtnTextView firstButton;

  @NonNull
  public final DefaultBtnTextView secondButton;

  @NonNull
  public final DefaultBtnTextView thirdButton;

  private DialogRegionOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull StoryLikeSlideGroup slideGroup,
      @NonNull View divider, @NonNull DefaultBtnTextView firstButton,
      @NonNull DefaultBtnTextView secondButton, @NonNull DefaultBtnTextView thirdButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.slideGroup = slideGroup;
    this.divider = divider;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegionOptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This id comes from an imported R class; the remaining ids are literals.
      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364231;
      StoryLikeSlideGroup slideGroup = ViewBindings.findChildViewById(rootView, id);
      if (slideGroup == null) {
        break missingId;
      }

      id = 2131364407;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131364965;
      // The result is cast to DefaultBtnTextView, so a view of another type with this id throws
      // ClassCastException.
      DefaultBtnTextView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131364966;
      DefaultBtnTextView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131364969;
      DefaultBtnTextView thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups succeed.
      return new DialogRegionOptionBinding((RelativeLayout) rootView, contentLayout, slideGroup,
          divider, firstButton, secondButton, thirdButton);
    }
    // id holds the failed lookup, e.g. the secondButton id when every view before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
