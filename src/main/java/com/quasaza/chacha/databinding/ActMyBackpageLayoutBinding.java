/*
 * Binds the views of the act_my_backpage_layout resource to typed fields. inflate turns the
 * resource into a view tree and passes its root to bind. bind looks up each required child by id
 * in a fixed order. The first absent child stops the lookup and raises a NullPointerException
 * naming that resource. The fields are set once in the private constructor, so instances come only
 * from inflate or bind.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public final class ActMyBackpageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTitleView customAboutTitle;

  @NonNull
  public final FrameLayout flEmptyView;

  @NonNull
  public final LinearLayout flListView;

  @NonNull
  public final ImageView ivTickerL;

  @NonNull
  public final LinearLayout llTicket;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvLimitProductCountdown;

  private ActMyBackpageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTitleView customAboutTitle, @NonNull FrameLayout flEmptyView,
      @NonNull LinearLayout flListView, @NonNull ImageView ivTickerL,
      @NonNull LinearLayout llTicket, @NonNull TextView tvDiscount,
      @NonNull TextView tvLimitProductCountdown) {
    this.rootView = rootView;
    this.customAboutTitle = customAboutTitle;
    this.flEmptyView = flEmptyView;
    this.flListView = flListView;
    this.ivTickerL = ivTickerL;
    this.llTicket = llTicket;
    this.tvDiscount = tvDiscount;
    this.tvLimitProductCountdown = tvLimitProductCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActMyBackpageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMyBackpageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached so attaching happens only below when asked.
    View root = inflater.inflate(R.layout.act_my_backpage_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMyBackpageLayoutBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.custom_about_title;
      CustomTitleView customAboutTitle = rootView.findViewById(id);
      if (customAboutTitle == null) {
        break missingId;
      }

      id = R.id.fl_empty_view;
      FrameLayout flEmptyView = rootView.findViewById(id);
      if (flEmptyView == null) {
        break missingId;
      }

      id = R.id.fl_list_view;
      LinearLayout flListView = rootView.findViewById(id);
      if (flListView == null) {
        break missingId;
      }

      id = R.id.iv_ticker_l;
      ImageView ivTickerL = rootView.findViewById(id);
      if (ivTickerL == null) {
        break missingId;
      }

      id = R.id.ll_ticket;
      LinearLayout llTicket = rootView.findViewById(id);
      if (llTicket == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_limit_product_countdown;
      TextView tvLimitProductCountdown = rootView.findViewById(id);
      if (tvLimitProductCountdown == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActMyBackpageLayoutBinding((ConstraintLayout) rootView, customAboutTitle,
          flEmptyView, flListView, ivTickerL, llTicket, tvDiscount, tvLimitProductCountdown);
    }
    // getResourceName turns the int id into its full name, e.g. a missing ll_ticket gives
    // package:id/ll_ticket, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
