/*
 * Binds the views of an already inflated layout whose root is a RelativeLayout to typed public
 * fields: sixteen child views plus one nested binding. The static bind method is the only way to
 * build an instance. It looks up each child by numeric view id under the given root, wraps the
 * nested tip layout in ViewCardNoNetworkTipBinding, casts the root and passes everything to the
 * private constructor. Any null lookup makes bind throw rather than return a partly filled object,
 * so every field of a returned binding is set.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.app.modules.carddiscover.view.BothLineProgress;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentDiscoverVideoCallBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout because bind casts the root before storing it; read
   * it through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LottieAnimationView duplicateGoldStealGuide;

  @NonNull
  public final LottieAnimationView guideAnimationView;

  @NonNull
  public final ImageView duplicateGoldStealIcon;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final CircleImageView avatarImageView;

  @NonNull
  public final TextView callRecordTextView;

  @NonNull
  public final RelativeLayout myInfoContainer;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final TextView selectGenderTextView;

  /**
   * Typed as plain View, as is topViewGroup below, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View topViewBg;

  @NonNull
  public final View topViewGroup;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final BothLineProgress bothLineProgress;

  /**
   * Holds the nested layout's binding object, which bind creates from the view found under its id,
   * rather than that raw view.
   */
  @NonNull
  public final ViewCardNoNetworkTipBinding noNetworkTipView;

  /**
   * Private, so instances come only from bind after every lookup has passed; it stores its
   * arguments without checks, so their order must match the call in bind.
   */
  private FragmentDiscoverVideoCallBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LottieAnimationView duplicateGoldStealGuide,
      @NonNull LottieAnimationView guideAnimationView, @NonNull ImageView duplicateGoldStealIcon,
      @NonNull ImageView iconImageView, @NonNull LinearLayout filterContainer,
      @NonNull CircleImageView avatarImageView, @NonNull TextView callRecordTextView,
      @NonNull RelativeLayout myInfoContainer, @NonNull CardView cardView,
      @NonNull RelativeLayout cardLayout, @NonNull TextView selectGenderTextView,
      @NonNull View topViewBg, @NonNull View topViewGroup, @NonNull FrameLayout contentContainer,
      @NonNull BothLineProgress bothLineProgress,
      @NonNull ViewCardNoNetworkTipBinding noNetworkTipView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.duplicateGoldStealGuide = duplicateGoldStealGuide;
    this.guideAnimationView = guideAnimationView;
    this.duplicateGoldStealIcon = duplicateGoldStealIcon;
    this.iconImageView = iconImageView;
    this.filterContainer = filterContainer;
    this.avatarImageView = avatarImageView;
    this.callRecordTextView = callRecordTextView;
    this.myInfoContainer = myInfoContainer;
    this.cardView = cardView;
    this.cardLayout = cardLayout;
    this.selectGenderTextView = selectGenderTextView;
    this.topViewBg = topViewBg;
    this.topViewGroup = topViewGroup;
    this.contentContainer = contentContainer;
    this.bothLineProgress = bothLineProgress;
    this.noNetworkTipView = noNetworkTipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a RelativeLayout; the cast comes only after all lookups, so a different root
   * type passes every lookup and then throws ClassCastException at the constructor call.
   */
  @NonNull
  public static FragmentDiscoverVideoCallBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the error code below; id is
    // declared outside the block so its last value survives the break.
    missingId: {
      // Example: if this lookup succeeds and the next returns null, id still holds 2131362441 when
      // the break runs, so the exception names that view's resource, not this one.
      id = 2131362440;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362441;
      LottieAnimationView duplicateGoldStealGuide = ViewBindings.findChildViewById(rootView, id);
      if (duplicateGoldStealGuide == null) {
        break missingId;
      }

      id = 2131362442;
      LottieAnimationView guideAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (guideAnimationView == null) {
        break missingId;
      }

      id = 2131362831;
      ImageView duplicateGoldStealIcon = ViewBindings.findChildViewById(rootView, id);
      if (duplicateGoldStealIcon == null) {
        break missingId;
      }

      id = 2131363125;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = 2131363236;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = 2131363771;
      CircleImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = 2131363969;
      TextView callRecordTextView = ViewBindings.findChildViewById(rootView, id);
      if (callRecordTextView == null) {
        break missingId;
      }

      id = 2131364107;
      RelativeLayout myInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (myInfoContainer == null) {
        break missingId;
      }

      id = 2131364200;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131364201;
      RelativeLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = 2131364205;
      TextView selectGenderTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectGenderTextView == null) {
        break missingId;
      }

      id = 2131364303;
      View topViewBg = ViewBindings.findChildViewById(rootView, id);
      if (topViewBg == null) {
        break missingId;
      }

      id = 2131364409;
      View topViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (topViewGroup == null) {
        break missingId;
      }

      id = 2131365160;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = 2131365178;
      BothLineProgress bothLineProgress = ViewBindings.findChildViewById(rootView, id);
      if (bothLineProgress == null) {
        break missingId;
      }

      id = 2131365190;
      // Looked up as a plain View because it is only handed to the nested binding's bind method
      // below.
      View noNetworkTipView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkTipView == null) {
        break missingId;
      }
      // Runs only after the null check, so it never receives null from this method.
      ViewCardNoNetworkTipBinding binding_noNetworkTipView = ViewCardNoNetworkTipBinding.bind(noNetworkTipView);

      return new FragmentDiscoverVideoCallBinding((RelativeLayout) rootView, recyclerView,
          duplicateGoldStealGuide, guideAnimationView, duplicateGoldStealIcon, iconImageView,
          filterContainer, avatarImageView, callRecordTextView, myInfoContainer, cardView,
          cardLayout, selectGenderTextView, topViewBg, topViewGroup, contentContainer,
          bothLineProgress, binding_noNetworkTipView);
    }
    // Reached only through a break, with id set to the failed lookup; getResourceName turns it
    // into the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks any required view fails at bind time, not later when
    // a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
