/*
 * Binds a region selection dialog with a header row holding an icon and a title, a region list, a
 * footer row and a ViewStub under a LinearLayout root. bind looks up six children by id in a fixed
 * order. It takes the root itself as bodyLayout, so that step needs no lookup and cannot fail. The
 * first child it cannot find stops the search with a NullPointerException naming its resource id.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRegionSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout bodyLayout;

  /**
   * Keeps the ViewStub as found at bind time; once the stub is inflated it leaves the hierarchy,
   * and this reference still points to the stub.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView regionList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout footerLayout;

  private DialogRegionSelectLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconImage, @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout bodyLayout, @NonNull RecyclerView regionList,
      @NonNull TextView titleText, @NonNull LinearLayout footerLayout,
      @NonNull ViewStub emptyStub) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.regionList = regionList;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.emptyStub = emptyStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRegionSelectLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362969;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363322;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The root doubles as the body, so id keeps the header's value until the list lookup sets
      // it.
      LinearLayout bodyLayout = (LinearLayout) rootView;

      id = 2131364157;
      RecyclerView regionList = ViewBindings.findChildViewById(rootView, id);
      if (regionList == null) {
        break missingId;
      }

      id = 2131364603;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365109;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131365207;
      // A ViewStub is only found while it is still in the tree, so bind expects it not to be
      // inflated yet.
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      return new DialogRegionSelectLayoutBinding((LinearLayout) rootView, iconImage, headerLayout,
          bodyLayout, regionList, titleText, footerLayout, emptyStub);
    }
    // id names the lookup that broke out; if the list and title exist but the footer does not, the
    // footer's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
