package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

/**
 * Holds every view of R.layout.frag_pcg_wall_layout that bind resolves; each field is set once in the constructor.
 */
public final class FragPcgWallLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final ImageView ivTopFilter;

  @NonNull
  public final LottieAnimationView lottieAdEntrance;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ViewStub stubBehalfAnchor;

  private FragPcgWallLayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout topBar, @NonNull ImageView ivTopFilter, @NonNull LottieAnimationView lottieAdEntrance, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyView, @NonNull ViewStub stubBehalfAnchor) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.ivTopFilter = ivTopFilter;
    this.lottieAdEntrance = lottieAdEntrance;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.stubBehalfAnchor = stubBehalfAnchor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPcgWallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPcgWallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_pcg_wall_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPcgWallLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.iv_top_filter;
      ImageView ivTopFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivTopFilter == null) {
        break missingId;
      }

      id = R.id.lottie_ad_entrance;
      LottieAnimationView lottieAdEntrance = ViewBindings.findChildViewById(rootView, id);
      if (lottieAdEntrance == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.stub_behalf_anchor;
      ViewStub stubBehalfAnchor = ViewBindings.findChildViewById(rootView, id);
      if (stubBehalfAnchor == null) {
        break missingId;
      }

      return new FragPcgWallLayoutBinding((LinearLayout) rootView, topBar, ivTopFilter, lottieAdEntrance, refreshLayout, recyclerView, emptyView, stubBehalfAnchor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
