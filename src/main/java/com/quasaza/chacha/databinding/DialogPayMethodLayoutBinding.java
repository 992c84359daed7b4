/*
 * Binds an already inflated view tree that has a FrameLayout root and exposes seven required
 * children, a LinearLayout and six TextViews, as public final fields. Only bind is offered, so the
 * caller inflates the layout itself. bind looks up each child by ID and constructs the binding
 * once all seven are found; otherwise it throws a NullPointerException naming the first ID that
 * was missing.
 */
package com.quasaza.chacha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quasaza.chacha.R;

public final class DialogPayMethodLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView optionOne;

  @NonNull
  public final TextView optionTwo;

  @NonNull
  public final TextView optionThree;

  @NonNull
  public final TextView optionFour;

  @NonNull
  public final TextView optionFive;

  @NonNull
  public final TextView tvPayNow;

  private DialogPayMethodLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView optionOne, @NonNull TextView optionTwo,
      @NonNull TextView optionThree, @NonNull TextView optionFour, @NonNull TextView optionFive,
      @NonNull TextView tvPayNow) {
    this.rootView = rootView;
    this.layout = layout;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.optionFive = optionFive;
    this.tvPayNow = tvPayNow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayMethodLayoutBinding bind(@NonNull View rootView) {
    // A null rootView fails with NullPointerException at the first findViewById, before any ID can
    // be reported.
    int id;
    // All seven views are required. The first one missing, in the order layout, option_one to
    // option_five, tv_pay_now, ends the block and is reported.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.option_one;
      TextView optionOne = rootView.findViewById(id);
      if (optionOne == null) {
        break missingId;
      }

      id = R.id.option_two;
      TextView optionTwo = rootView.findViewById(id);
      if (optionTwo == null) {
        break missingId;
      }

      id = R.id.option_three;
      TextView optionThree = rootView.findViewById(id);
      if (optionThree == null) {
        break missingId;
      }

      id = R.id.option_four;
      TextView optionFour = rootView.findViewById(id);
      if (optionFour == null) {
        break missingId;
      }

      id = R.id.option_five;
      TextView optionFive = rootView.findViewById(id);
      if (optionFive == null) {
        break missingId;
      }

      id = R.id.tv_pay_now;
      TextView tvPayNow = rootView.findViewById(id);
      if (tvPayNow == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded. The cast still throws ClassCastException if the
      // root is not a FrameLayout, even though all children were found.
      return new DialogPayMethodLayoutBinding((FrameLayout) rootView, layout, optionOne, optionTwo,
          optionThree, optionFour, optionFive, tvPayNow);
    }
    // Only the break path reaches here, so id still holds the failing ID; for example, it is
    // R.id.option_three when layout and the first two options exist. getResourceName renders it in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
