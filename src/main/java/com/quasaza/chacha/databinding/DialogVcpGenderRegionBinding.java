/*
 * Wraps an inflated layout whose root is a FrameLayout and keeps direct references to 41 of its
 * child views: app bar, collapsing toolbar, toolbar, RecyclerView, StoryLikeSlideGroup, icons,
 * labels, panels, option rows and dividers. Instances come only from the static bind method. bind
 * looks each view up by id in a fixed order, stops at the first absent one, and otherwise hands
 * all of them to the private constructor. The object keeps no state beyond these final references,
 * so a caller binds once per inflated root and then reads the public fields directly.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.widget.StoryLikeSlideGroup;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ironsource.sdk.mediation.R;

/**
 * Implements ViewBinding so generic code can call getRoot without knowing the concrete layout;
 * once bind returns, every public field is final and non-null.
 */
public final class DialogVcpGenderRegionBinding implements ViewBinding {
  /**
   * The FrameLayout passed to bind; it is private and exposed only through getRoot, whose return
   * type narrows ViewBinding's View to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final ImageView iconFifth;

  @NonNull
  public final ImageView iconSixth;

  @NonNull
  public final ImageView iconSeventh;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final LinearLayout optionLayoutOne;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final LinearLayout optionLayoutTwo;

  @NonNull
  public final LinearLayout optionLayoutThree;

  @NonNull
  public final LinearLayout optionLayoutFour;

  @NonNull
  public final LinearLayout optionLayoutFive;

  @NonNull
  public final LinearLayout optionLayoutSix;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titlePanel;

  @NonNull
  public final RelativeLayout bottomPanel;

  /**
   * A project-specific view type: the assignment in bind casts to this class, so a layout that
   * places a different class under this id fails with ClassCastException.
   */
  @NonNull
  public final StoryLikeSlideGroup slideGroup;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; the view under this id
   * must be the appcompat class or the cast in bind fails.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerFour;

  /**
   * Private, so bind is the only caller, and bind has already null-checked every argument; the
   * constructor just stores the references and validates nothing.
   */
  private DialogVcpGenderRegionBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView headerText, @NonNull View topDivider,
      @NonNull FrameLayout frameContainer, @NonNull View bottomDivider,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView iconThird,
      @NonNull ImageView iconFourth, @NonNull ImageView iconFifth, @NonNull ImageView iconSixth,
      @NonNull ImageView iconSeventh, @NonNull RelativeLayout leftPanel,
      @NonNull LinearLayout optionLayoutOne, @NonNull RelativeLayout rightPanel,
      @NonNull LinearLayout optionLayoutTwo, @NonNull LinearLayout optionLayoutThree,
      @NonNull LinearLayout optionLayoutFour, @NonNull LinearLayout optionLayoutFive,
      @NonNull LinearLayout optionLayoutSix, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout titlePanel, @NonNull RelativeLayout bottomPanel,
      @NonNull StoryLikeSlideGroup slideGroup, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout sectionLayout,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TextView labelSix,
      @NonNull TextView labelSeven, @NonNull LinearLayout footerLayout, @NonNull View dividerOne,
      @NonNull View dividerTwo, @NonNull View dividerThree, @NonNull View dividerFour) {
    // Adding a view means adding a field, a parameter here, an assignment, a lookup in bind and an
    // argument in bind's constructor call, each in the same position.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.headerText = headerText;
    this.topDivider = topDivider;
    this.frameContainer = frameContainer;
    this.bottomDivider = bottomDivider;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.iconSixth = iconSixth;
    this.iconSeventh = iconSeventh;
    this.leftPanel = leftPanel;
    this.optionLayoutOne = optionLayoutOne;
    this.rightPanel = rightPanel;
    this.optionLayoutTwo = optionLayoutTwo;
    this.optionLayoutThree = optionLayoutThree;
    this.optionLayoutFour = optionLayoutFour;
    this.optionLayoutFive = optionLayoutFive;
    this.optionLayoutSix = optionLayoutSix;
    this.recyclerView = recyclerView;
    this.titlePanel = titlePanel;
    this.bottomPanel = bottomPanel;
    this.slideGroup = slideGroup;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.sectionLayout = sectionLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.footerLayout = footerLayout;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVcpGenderRegionBinding bind(@NonNull View rootView) {
    // Holds the id most recently searched for; every step assigns it before the lookup, so at any
    // break its value is exactly the id that was not found.
    int id;
    // A labeled block used as a forward jump: a break leaves it with id still set and falls
    // through to the error path, while success returns from inside it. The label shares its name
    // with the String local below, which Java allows because labels have their own namespace.
    missingId: {
      id = 2131362313;
      // findChildViewById searches the descendants of rootView, never rootView itself, and returns
      // null if nothing matches or rootView is not a ViewGroup. Its return type is generic, so
      // this assignment casts to AppBarLayout, and a view of another class with this id throws
      // ClassCastException instead of breaking.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      // If this first lookup fails, the exception names the app bar's id and no later view is
      // searched.
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131362419;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131362635;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      // Example: the app bar and header are found but this divider is absent. id then holds the
      // third id, the break skips the return, and the message is the prefix followed by this
      // divider's resource name.
      if (topDivider == null) {
        break missingId;
      }

      id = 2131362710;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131362747;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131362897;
      // The seven icon lookups run in field order, so when several are missing only the first is
      // reported; supplying it lets the next one surface on the following bind.
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = 2131362992;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = 2131362993;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = 2131362999;
      ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = 2131363000;
      ImageView iconFifth = ViewBindings.findChildViewById(rootView, id);
      if (iconFifth == null) {
        break missingId;
      }

      id = 2131363093;
      ImageView iconSixth = ViewBindings.findChildViewById(rootView, id);
      if (iconSixth == null) {
        break missingId;
      }

      id = 2131363138;
      ImageView iconSeventh = ViewBindings.findChildViewById(rootView, id);
      if (iconSeventh == null) {
        break missingId;
      }

      id = 2131363172;
      RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = 2131363173;
      LinearLayout optionLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (optionLayoutOne == null) {
        break missingId;
      }

      id = 2131363177;
      RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = 2131363198;
      LinearLayout optionLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionLayoutTwo == null) {
        break missingId;
      }

      id = 2131363199;
      LinearLayout optionLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (optionLayoutThree == null) {
        break missingId;
      }

      id = 2131363200;
      LinearLayout optionLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (optionLayoutFour == null) {
        break missingId;
      }

      id = 2131363469;
      LinearLayout optionLayoutFive = ViewBindings.findChildViewById(rootView, id);
      if (optionLayoutFive == null) {
        break missingId;
      }

      id = 2131363480;
      LinearLayout optionLayoutSix = ViewBindings.findChildViewById(rootView, id);
      if (optionLayoutSix == null) {
        break missingId;
      }

      // The id comes from a named constant in the imported R class rather than a literal; the
      // lookup and the failure path are the same as for the others.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364114;
      RelativeLayout titlePanel = ViewBindings.findChildViewById(rootView, id);
      if (titlePanel == null) {
        break missingId;
      }

      id = 2131364119;
      RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = 2131364231;
      StoryLikeSlideGroup slideGroup = ViewBindings.findChildViewById(rootView, id);
      if (slideGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364402;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131364667;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364668;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364684;
      LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = 2131364783;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131364790;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131364970;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131364971;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131364991;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = 2131365078;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = 2131365091;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = 2131365198;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131365216;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = 2131365217;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = 2131365246;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = 2131365277;
      // This is the last required lookup; passing it means all 41 children were found.
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-id message. Arguments must match the
      // constructor's parameter order exactly. Many adjacent parameters share a type, such as the
      // seven ImageViews and seven label TextViews, so swapping two would still compile but bind
      // the wrong view.
      return new DialogVcpGenderRegionBinding((FrameLayout) rootView, appBarLayout, headerText,
          topDivider, frameContainer, bottomDivider, iconFirst, iconSecond, iconThird, iconFourth,
          iconFifth, iconSixth, iconSeventh, leftPanel, optionLayoutOne, rightPanel,
          optionLayoutTwo, optionLayoutThree, optionLayoutFour, optionLayoutFive, optionLayoutSix,
          recyclerView, titlePanel, bottomPanel, slideGroup, toolbar, collapsingToolbar,
          titleText, subtitleText, sectionLayout, labelOne, labelTwo, labelThree, labelFour,
          labelFive, labelSix, labelSeven, footerLayout, dividerOne, dividerTwo, dividerThree,
          dividerFour);
    }
    // Reached only through a break. getResourceName turns the int into a package:type/entry
    // string, and throws Resources.NotFoundException if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field, which keeps the NonNull
    // annotations on the fields true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
