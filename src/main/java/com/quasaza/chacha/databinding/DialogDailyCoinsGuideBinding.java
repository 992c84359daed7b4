/*
 * Binds a daily-coins guide dialog rooted at a RelativeLayout, with a header layout, a body layout
 * and nine guide texts. Callers pass an inflated root to bind. bind looks up the two layouts and
 * then the texts in numbered order, and either returns a binding with all eleven children or
 * throws an exception naming the first one absent.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The guide texts are separate final fields rather than a collection, so adding one means adding a
 * field, a constructor parameter and a lookup block.
 */
public final class DialogDailyCoinsGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView guideText1;

  @NonNull
  public final TextView guideText2;

  @NonNull
  public final TextView guideText3;

  @NonNull
  public final TextView guideText4;

  @NonNull
  public final TextView guideText5;

  @NonNull
  public final TextView guideText6;

  @NonNull
  public final TextView guideText7;

  @NonNull
  public final TextView guideText8;

  @NonNull
  public final TextView guideText9;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * bodyLayout comes second and headerLayout last here, while bind looks headerLayout up first.
   * Both are LinearLayout, so their positions must be checked by name when editing.
   */
  private DialogDailyCoinsGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bodyLayout, @NonNull TextView guideText1, @NonNull TextView guideText2,
      @NonNull TextView guideText3, @NonNull TextView guideText4, @NonNull TextView guideText5,
      @NonNull TextView guideText6, @NonNull TextView guideText7, @NonNull TextView guideText8,
      @NonNull TextView guideText9, @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.guideText1 = guideText1;
    this.guideText2 = guideText2;
    this.guideText3 = guideText3;
    this.guideText4 = guideText4;
    this.guideText5 = guideText5;
    this.guideText6 = guideText6;
    this.guideText7 = guideText7;
    this.guideText8 = guideText8;
    this.guideText9 = guideText9;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A miss anywhere stops the sequence, and the exception names the earliest missing child in
   * lookup order.
   */
  @NonNull
  public static DialogDailyCoinsGuideBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to report its resource name.
    int id;
    missingId: {
      // headerLayout is resolved before bodyLayout, so a layout missing both reports the header's
      // id.
      id = 2131363265;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131363266;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      // guideText1 through guideText8 use the consecutive ids 2131364520 to 2131364527, and each
      // is checked in that order.
      id = 2131364520;
      TextView guideText1 = ViewBindings.findChildViewById(rootView, id);
      if (guideText1 == null) {
        break missingId;
      }

      id = 2131364521;
      TextView guideText2 = ViewBindings.findChildViewById(rootView, id);
      if (guideText2 == null) {
        break missingId;
      }

      id = 2131364522;
      TextView guideText3 = ViewBindings.findChildViewById(rootView, id);
      if (guideText3 == null) {
        break missingId;
      }

      id = 2131364523;
      TextView guideText4 = ViewBindings.findChildViewById(rootView, id);
      if (guideText4 == null) {
        break missingId;
      }

      id = 2131364524;
      TextView guideText5 = ViewBindings.findChildViewById(rootView, id);
      if (guideText5 == null) {
        break missingId;
      }

      id = 2131364525;
      TextView guideText6 = ViewBindings.findChildViewById(rootView, id);
      if (guideText6 == null) {
        break missingId;
      }

      id = 2131364526;
      TextView guideText7 = ViewBindings.findChildViewById(rootView, id);
      if (guideText7 == null) {
        break missingId;
      }

      id = 2131364527;
      TextView guideText8 = ViewBindings.findChildViewById(rootView, id);
      if (guideText8 == null) {
        break missingId;
      }

      // guideText9 uses a separate id, 2131364874, and is checked last, so it is named in an
      // exception only when the two layouts and the first eight texts all exist.
      id = 2131364874;
      TextView guideText9 = ViewBindings.findChildViewById(rootView, id);
      if (guideText9 == null) {
        break missingId;
      }

      // The nine TextView arguments are placed by position, so guideText3 must stay fourth after
      // rootView and bodyLayout to match its parameter.
      return new DialogDailyCoinsGuideBinding((RelativeLayout) rootView, bodyLayout, guideText1,
          guideText2, guideText3, guideText4, guideText5, guideText6, guideText7, guideText8,
          guideText9, headerLayout);
    }
    // The message takes its name from the id left set by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
