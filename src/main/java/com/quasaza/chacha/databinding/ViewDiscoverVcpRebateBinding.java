package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;

/**
 * View binding of R.layout.view_discover_vcp_rebate: the views its callers read.
 */
public final class ViewDiscoverVcpRebateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnClaim;

  @NonNull
  public final View btnDetail;

  @NonNull
  public final View ivClose;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final View claimIndicator;

  private ViewDiscoverVcpRebateBinding(@NonNull LinearLayout rootView,
      @NonNull View btnClaim,
      @NonNull View btnDetail,
      @NonNull View ivClose,
      @NonNull TextView tvMessage,
      @NonNull View claimIndicator) {
    this.rootView = rootView;
    this.btnClaim = btnClaim;
    this.btnDetail = btnDetail;
    this.ivClose = ivClose;
    this.tvMessage = tvMessage;
    this.claimIndicator = claimIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscoverVcpRebateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscoverVcpRebateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_discover_vcp_rebate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscoverVcpRebateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_claim;
      View btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.btn_detail;
      View btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.iv_close;
      View ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.claim_indicator;
      View claimIndicator = ViewBindings.findChildViewById(rootView, id);
      if (claimIndicator == null) {
        break missingId;
      }

      return new ViewDiscoverVcpRebateBinding((LinearLayout) rootView, btnClaim, btnDetail, ivClose, tvMessage, claimIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
