package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

/**
 * View binding of act_likes_layout: the likes screen's title, refreshable grid, like tip, empty notice
 * and the stub the unlock pop inflates from.
 */
public final class ActLikesLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout llLikeTip;

  @NonNull
  public final ImageView ivTipArrow;

  @NonNull
  public final TextView tvEmptyNotice;

  @NonNull
  public final ViewStub stubUnlockPop;

  private ActLikesLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTitleView titleView,
      @NonNull TwinklingRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout llLikeTip,
      @NonNull ImageView ivTipArrow,
      @NonNull TextView tvEmptyNotice,
      @NonNull ViewStub stubUnlockPop) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.llLikeTip = llLikeTip;
    this.ivTipArrow = ivTipArrow;
    this.tvEmptyNotice = tvEmptyNotice;
    this.stubUnlockPop = stubUnlockPop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLikesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLikesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_likes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view the layout lacks.
   */
  @NonNull
  public static ActLikesLayoutBinding bind(@NonNull View rootView) {
    CustomTitleView titleView = rootView.findViewById(R.id.title_view);
    if (titleView == null) {
      throw new NullPointerException("Missing required view: titleView");
    }
    TwinklingRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view: refreshLayout");
    }
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view: recyclerView");
    }
    LinearLayout llLikeTip = rootView.findViewById(R.id.ll_like_tip);
    if (llLikeTip == null) {
      throw new NullPointerException("Missing required view: llLikeTip");
    }
    ImageView ivTipArrow = rootView.findViewById(R.id.iv_tip_arrow);
    if (ivTipArrow == null) {
      throw new NullPointerException("Missing required view: ivTipArrow");
    }
    TextView tvEmptyNotice = rootView.findViewById(R.id.tv_empty_notice);
    if (tvEmptyNotice == null) {
      throw new NullPointerException("Missing required view: tvEmptyNotice");
    }
    ViewStub stubUnlockPop = rootView.findViewById(R.id.stub_unlock_pop);
    if (stubUnlockPop == null) {
      throw new NullPointerException("Missing required view: stubUnlockPop");
    }
    return new ActLikesLayoutBinding((FrameLayout) rootView, titleView, refreshLayout, recyclerView, llLikeTip, ivTipArrow, tvEmptyNotice, stubUnlockPop);
  }
}
