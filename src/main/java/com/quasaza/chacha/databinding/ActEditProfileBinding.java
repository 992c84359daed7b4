/*
 * Gives typed access to the views of the act_edit_profile layout. Control runs from inflate to
 * bind to the private constructor: inflate builds the view tree, bind finds each required child by
 * resource id, and the constructor stores the results in public final fields. Because the
 * constructor is reached only after every lookup succeeds, every field can carry @NonNull. The
 * included layout found at the last lookup is wrapped in its own ViewUploadFailedBinding rather
 * than kept as a bare View. No other state is kept, and getRoot() returns the top-level
 * RelativeLayout.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.editprofile.PhotoGrids.DragAblePhotoLayout;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.recycleview.NoScrollRecycleView;

/**
 * All fields are final and set once in the private constructor, so binding the same root again
 * yields a new object rather than updating this one.
 */
public final class ActEditProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(); it is the same view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout eighthLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ProgressBar firstProgressBar;

  @NonNull
  public final NoScrollRecycleView firstRecyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final TextView fourthText;

  /**
   * bind assigns the lookup result straight to this type, so the element with this id must be a
   * DragAblePhotoLayout or a subclass, otherwise a ClassCastException is raised in bind.
   */
  @NonNull
  public final DragAblePhotoLayout photoGrid;

  @NonNull
  public final LinearLayout ninthLayout;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ProgressBar secondProgressBar;

  @NonNull
  public final NoScrollRecycleView secondRecyclerView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RelativeLayout scrollContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout seventhLayout;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final RelativeLayout tenthLayout;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final LinearLayout eleventhLayout;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final CustomTitleView titleView;

  /**
   * Holds a nested binding instead of a View, so the included layout's children are reached
   * through this object's own fields.
   */
  @NonNull
  public final ViewUploadFailedBinding uploadFailedBinding;

  /**
   * Parameter order differs from field declaration order, and several parameters share a type,
   * such as the ImageViews and the TextViews. bind must pass arguments in exactly this order,
   * because swapping two same-typed arguments still compiles but stores the wrong views.
   */
  private ActEditProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTitleView titleView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout,
      @NonNull LinearLayout fifthLayout, @NonNull LinearLayout sixthLayout,
      @NonNull RelativeLayout seventhLayout, @NonNull LinearLayout eighthLayout,
      @NonNull LinearLayout ninthLayout, @NonNull RelativeLayout tenthLayout,
      @NonNull LinearLayout eleventhLayout, @NonNull ProgressBar firstProgressBar,
      @NonNull ProgressBar secondProgressBar, @NonNull DragAblePhotoLayout photoGrid,
      @NonNull NoScrollRecycleView firstRecyclerView,
      @NonNull NoScrollRecycleView secondRecyclerView,
      @NonNull RelativeLayout scrollContainer, @NonNull ScrollView scrollView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull TextView seventhText, @NonNull TextView eighthText, @NonNull TextView ninthText,
      @NonNull TextView tenthText, @NonNull ViewUploadFailedBinding uploadFailedBinding) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.seventhLayout = seventhLayout;
    this.eighthLayout = eighthLayout;
    this.ninthLayout = ninthLayout;
    this.tenthLayout = tenthLayout;
    this.eleventhLayout = eleventhLayout;
    this.firstProgressBar = firstProgressBar;
    this.secondProgressBar = secondProgressBar;
    this.photoGrid = photoGrid;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.scrollContainer = scrollContainer;
    this.scrollView = scrollView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.uploadFailedBinding = uploadFailedBinding;
  }

  /**
   * Declared below the constructor, yet it is still final and assigned there, since Java checks
   * definite assignment per constructor regardless of where the field appears.
   */
  @NonNull
  public final TextView eighthText;

  /**
   * The return type is narrowed to RelativeLayout, which Java allows for an overriding method, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment leaves the returned root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it. attachToRoot stays false
    // because with true, LayoutInflater.inflate returns the parent rather than the new root, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.act_edit_profile, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // The root is attached before bind runs, so if a required view is missing the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActEditProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves id holding the failing one. For
      // example, if the first three lookups succeed and the one for thirdImage returns null, id
      // keeps the value set just before that lookup and the exception names that resource.
      id = 2131362539;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362977;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362978;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363110;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131363191;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363298;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131363299;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131363300;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = 2131363301;
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = 2131363302;
      LinearLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      id = 2131363303;
      // The declared type here is RelativeLayout while its neighbours are LinearLayouts. The
      // generic lookup is checked only at this assignment, so a different view class under this id
      // throws ClassCastException rather than returning null.
      RelativeLayout seventhLayout = ViewBindings.findChildViewById(rootView, id);
      if (seventhLayout == null) {
        break missingId;
      }

      id = 2131363304;
      LinearLayout eighthLayout = ViewBindings.findChildViewById(rootView, id);
      if (eighthLayout == null) {
        break missingId;
      }

      id = 2131363307;
      LinearLayout ninthLayout = ViewBindings.findChildViewById(rootView, id);
      if (ninthLayout == null) {
        break missingId;
      }

      id = 2131363308;
      RelativeLayout tenthLayout = ViewBindings.findChildViewById(rootView, id);
      if (tenthLayout == null) {
        break missingId;
      }

      id = 2131363309;
      LinearLayout eleventhLayout = ViewBindings.findChildViewById(rootView, id);
      if (eleventhLayout == null) {
        break missingId;
      }

      id = 2131363881;
      ProgressBar firstProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (firstProgressBar == null) {
        break missingId;
      }

      id = 2131363882;
      ProgressBar secondProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (secondProgressBar == null) {
        break missingId;
      }

      id = 2131363891;
      DragAblePhotoLayout photoGrid = ViewBindings.findChildViewById(rootView, id);
      if (photoGrid == null) {
        break missingId;
      }

      id = 2131363933;
      NoScrollRecycleView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = 2131363934;
      NoScrollRecycleView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = 2131364031;
      RelativeLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131364193;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364615;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364616;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364618;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131364620;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131364623;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131364624;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131364627;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = 2131364628;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = 2131364629;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = 2131364742;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      id = 2131365209;
      // The included layout is fetched as a plain View because only its nested binding knows its
      // inner structure.
      View uploadFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadFailedLayout == null) {
        break missingId;
      }
      // The nested bind runs its own lookups and may throw its own missing-view exception, which
      // propagates out of this method unchanged.
      ViewUploadFailedBinding uploadFailedBinding = ViewUploadFailedBinding.bind(uploadFailedLayout);

      // Reached only when no lookup broke out of the block. The cast throws ClassCastException if
      // the root passed to bind is not a RelativeLayout.
      return new ActEditProfileBinding((RelativeLayout) rootView, titleView, firstImage,
          secondImage, thirdImage, firstLayout, secondLayout, thirdLayout, fourthLayout,
          fifthLayout, sixthLayout, seventhLayout, eighthLayout, ninthLayout, tenthLayout,
          eleventhLayout, firstProgressBar, secondProgressBar, photoGrid, firstRecyclerView,
          secondRecyclerView, scrollContainer, scrollView, firstText, secondText, thirdText,
          fourthText, fifthText, sixthText, seventhText, eighthText, ninthText, tenthText,
          uploadFailedBinding);
    }
    // Reached only through a break, so id is the first failing lookup. getResourceName yields a
    // name in the form package:type/entry, and it throws Resources.NotFoundException instead if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown so that a missing view fails at bind time rather than
    // later, at first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
