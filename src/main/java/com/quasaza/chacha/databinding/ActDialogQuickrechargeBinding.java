/*
 * Holds typed references to the views of the act_dialog_quickrecharge layout, whose root is the
 * app's StoryLikeSlideGroup. inflate builds the layout and hands its root to bind, which casts the
 * root and looks up twelve children by id in a fixed order. The root is stored twice, as rootView
 * for getRoot and as slideGroup, so both refer to the same object. The first missing child throws
 * a NullPointerException naming its resource.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.MarqueeTextView;
import com.quasaza.chacha.app.widget.StoryLikeSlideGroup;

public final class ActDialogQuickrechargeBinding implements ViewBinding {
  @NonNull
  private final StoryLikeSlideGroup rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not looked up: bind fills it from the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final StoryLikeSlideGroup slideGroup;

  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final View divider;

  @NonNull
  public final View contentView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView coinsText;

  @NonNull
  public final TextView toStoreButton;

  @NonNull
  public final View closeButton;

  private ActDialogQuickrechargeBinding(@NonNull StoryLikeSlideGroup rootView,
      @NonNull LinearLayout headerLayout, @NonNull RecyclerView recyclerView,
      @NonNull StoryLikeSlideGroup slideGroup, @NonNull MarqueeTextView marqueeText,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull View divider, @NonNull View contentView, @NonNull TextView descriptionText,
      @NonNull TextView coinsText, @NonNull TextView toStoreButton, @NonNull View closeButton) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.slideGroup = slideGroup;
    this.marqueeText = marqueeText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.divider = divider;
    this.contentView = contentView;
    this.descriptionText = descriptionText;
    this.coinsText = coinsText;
    this.toStoreButton = toStoreButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public StoryLikeSlideGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDialogQuickrechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDialogQuickrechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the StoryLikeSlideGroup root rather than parent,
    // which the casts in bind rely on.
    View root = inflater.inflate(R.layout.act_dialog_quickrecharge, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDialogQuickrechargeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed check breaks out with id still set to its failed lookup, which the error path
    // below reports.
    missingId: {
      id = 2131363440;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131363950;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast sits between the second and third lookups, so a root that is not a
      // StoryLikeSlideGroup throws ClassCastException here when headerLayout and recyclerView
      // exist, even if later views are missing; if either of those two is absent, the missing-view
      // error comes first.
      StoryLikeSlideGroup slideGroup = (StoryLikeSlideGroup) rootView;

      id = 2131364642;
      MarqueeTextView marqueeText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText == null) {
        break missingId;
      }

      id = 2131364903;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131365062;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131365088;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131365268;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // From here the lookups use R.id constants instead of raw numbers; the break and error path
      // are the same.
      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.coins_text;
      TextView coinsText = ViewBindings.findChildViewById(rootView, id);
      if (coinsText == null) {
        break missingId;
      }

      id = R.id.to_store_button;
      TextView toStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (toStoreButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // rootView is cast again for the first argument; after the earlier cast for slideGroup this
      // one cannot fail, and both arguments are the same instance.
      return new ActDialogQuickrechargeBinding((StoryLikeSlideGroup) rootView, headerLayout,
          recyclerView, slideGroup, marqueeText, firstText, secondText, thirdText, divider,
          contentView, descriptionText, coinsText, toStoreButton, closeButton);
    }
    // For example, if closeButton is the only missing view, every earlier lookup succeeds, id
    // holds R.id.close_button, and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
