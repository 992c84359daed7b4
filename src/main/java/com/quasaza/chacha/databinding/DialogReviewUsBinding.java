/*
 * Holds the views of an inflated layout rooted at a RelativeLayout: an edit field, an image, two
 * linear layouts, three text views and two DefaultBtnTextView buttons. The constructor is private,
 * so bind is the only way in. It looks each child up in field order, and the first missing one
 * stops the whole bind with a NullPointerException naming that id. Nothing is reassigned after
 * construction, so a binding keeps pointing at the same view objects for its whole life.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.ironsource.sdk.mediation.R;

public final class DialogReviewUsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstLinearLayout;

  @NonNull
  public final LinearLayout secondLinearLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final DefaultBtnTextView firstButton;

  @NonNull
  public final DefaultBtnTextView secondButton;

  private DialogReviewUsBinding(@NonNull RelativeLayout root, @NonNull EditText editText,
      @NonNull ImageView imageView, @NonNull LinearLayout firstLinearLayout,
      @NonNull LinearLayout secondLinearLayout, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull DefaultBtnTextView firstButton, @NonNull DefaultBtnTextView secondButton) {
    this.root = root;
    this.editText = editText;
    this.imageView = imageView;
    this.firstLinearLayout = firstLinearLayout;
    this.secondLinearLayout = secondLinearLayout;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogReviewUsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups stop at the first null, so later ids are never searched. A layout missing several of
    // these views reports only the earliest one.
    missingId: {
      id = 2131362851;
      EditText editText = ViewBindings.findChildViewById(rootView, 2131362851);
      if (editText == null) {
        break missingId;
      }

      // The close image's id comes from the imported R class rather than a literal. id is still
      // set before the lookup, so a missing view is reported under that resource.
      id = R.id.iv_close;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363224;
      LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, 2131363224);
      if (firstLinearLayout == null) {
        break missingId;
      }

      id = 2131363324;
      LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, 2131363324);
      if (secondLinearLayout == null) {
        break missingId;
      }

      id = 2131364543;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, 2131364543);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131364553;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, 2131364553);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131365057;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, 2131365057);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131365220;
      DefaultBtnTextView firstButton = ViewBindings.findChildViewById(rootView, 2131365220);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131365265;
      DefaultBtnTextView secondButton = ViewBindings.findChildViewById(rootView, 2131365265);
      if (secondButton == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind needs a RelativeLayout as rootView. Any other
      // view type fails here with ClassCastException, even when every child was found.
      return new DialogReviewUsBinding((RelativeLayout) rootView, editText, imageView,
          firstLinearLayout, secondLinearLayout, firstTextView, secondTextView, thirdTextView,
          firstButton, secondButton);
    }
    // getResourceName turns the stored id into a package:type/entry name for the message. If id is
    // not a known resource, it throws Resources.NotFoundException instead of this
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
