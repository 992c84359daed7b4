/*
 * Holds typed references to the views of the act_block_list layout, including a nested
 * ViewNetErrorBinding for an included sub-layout. inflate builds the layout and passes its root to
 * bind; bind finds each child by id in a fixed order, stops at the first one missing with a
 * NullPointerException naming it, and otherwise returns a binding rooted at a RelativeLayout.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public final class ActBlockListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ViewNetErrorBinding netErrorBinding;

  private ActBlockListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CustomTitleView titleView,
      @NonNull TextView messageText, @NonNull TwinklingRefreshLayout refreshLayout,
      @NonNull View dividerView, @NonNull ViewNetErrorBinding netErrorBinding) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.messageText = messageText;
    this.refreshLayout = refreshLayout;
    this.dividerView = dividerView;
    this.netErrorBinding = netErrorBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root instead of
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.act_block_list, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBlockListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Labels and local variables use separate namespaces in Java, so the label missingId and the
    // String missingId below do not clash.
    missingId: {
      id = 2131362367;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362538;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131363228;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = 2131363968;
      TwinklingRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131365222;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131365240;
      // The included layout's root is found by id like any other view; if it is absent, id still
      // holds 2131365240 and the error names that resource.
      View netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }
      // The sub-layout's views are bound by ViewNetErrorBinding.bind from that root, not looked up
      // here.
      ViewNetErrorBinding netErrorBinding = ViewNetErrorBinding.bind(netErrorView);

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // only after every lookup has passed.
      return new ActBlockListBinding((RelativeLayout) rootView, recyclerView, titleView,
          messageText, refreshLayout, dividerView, netErrorBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
