package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.pcgcard.PhotoIndicatorView;

/**
 * Views of view_rvc_to_pc_fail, a merge layout: the root is the parent it was inflated into.
 */
public final class ViewRvcToPcFailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PhotoIndicatorView indicator;

  @NonNull
  public final TextView tvCallPc;

  @NonNull
  public final TextView tvPcFee;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewRvcToPcFailBinding(@NonNull View rootView, @NonNull PhotoIndicatorView indicator,
      @NonNull TextView tvCallPc, @NonNull TextView tvPcFee, @NonNull TextView tvSkip,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tvCallPc = tvCallPc;
    this.tvPcFee = tvPcFee;
    this.tvSkip = tvSkip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRvcToPcFailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_rvc_to_pc_fail, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRvcToPcFailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      PhotoIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_call_pc;
      TextView tvCallPc = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPc == null) {
        break missingId;
      }

      id = R.id.tv_pc_fee;
      TextView tvPcFee = ViewBindings.findChildViewById(rootView, id);
      if (tvPcFee == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ViewRvcToPcFailBinding(rootView, indicator, tvCallPc, tvPcFee, tvSkip, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
