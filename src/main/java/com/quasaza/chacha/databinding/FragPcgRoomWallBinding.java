package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;

/**
 * Holds every view of R.layout.frag_pcg_room_wall that bind resolves; each field is set once in the constructor.
 */
public final class FragPcgRoomWallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView flEmptyView;

  @NonNull
  public final ViewStub behalfAnchorStub;

  private FragPcgRoomWallBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull TextView flEmptyView, @NonNull ViewStub behalfAnchorStub) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.flEmptyView = flEmptyView;
    this.behalfAnchorStub = behalfAnchorStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPcgRoomWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPcgRoomWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_pcg_room_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPcgRoomWallBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.fl_empty_view;
      TextView flEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (flEmptyView == null) {
        break missingId;
      }

      id = R.id.behalf_anchor_stub;
      ViewStub behalfAnchorStub = ViewBindings.findChildViewById(rootView, id);
      if (behalfAnchorStub == null) {
        break missingId;
      }

      return new FragPcgRoomWallBinding((LinearLayout) rootView, refreshLayout, recyclerView, flEmptyView, behalfAnchorStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
