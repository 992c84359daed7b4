/*
 * Gives typed access to the views of the act_gender_verify layout, whose root is a LinearLayout.
 * inflate builds the tree and hands it to bind, which looks up each child by id and calls the
 * private constructor only once all are found. There are no nested bindings, and the progress view
 * is a DonutProgress from the circleprogress library.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.github.lzyzsd.circleprogress.DonutProgress;

public final class ActGenderVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final DonutProgress progressView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final CustomTitleView titleView;

  /**
   * Called only from bind. Three TextViews arrive in sequence, so the argument order must match
   * bind's call exactly or the texts are stored in the wrong fields.
   */
  private ActGenderVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTitleView titleView, @NonNull DonutProgress progressView,
      @NonNull CardView cardView, @NonNull ImageView imageView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.progressView = progressView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGenderVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGenderVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the root itself, while parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.act_gender_verify, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, because addView is called on parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGenderVerifyBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found.
      id = 2131362540;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The assignment checks the view's class, so a non-DonutProgress view under this id throws
      // ClassCastException rather than returning null.
      id = 2131362636;
      DonutProgress progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = 2131362748;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131362994;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364036;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364669;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364670;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364671;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ActGenderVerifyBinding((LinearLayout) rootView, titleView, progressView,
          cardView, imageView, contentLayout, firstText, secondText, thirdText);
    }
    // getResourceName turns the failing id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
