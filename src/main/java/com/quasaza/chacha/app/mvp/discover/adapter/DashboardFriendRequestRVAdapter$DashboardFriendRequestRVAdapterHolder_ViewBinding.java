/*
 * Connects the views of a friend-request row to the fields of
 * DashboardFriendRequestRVAdapterHolder. It also routes taps on the row's refuse and accept icons
 * to onIgnoreFriendRequest and onAcceptFriendRequest. The holder constructor calls
 * ButterKnife.bind, so each holder gets its own instance, and a recycled row keeps the one set of
 * listeners made for it. unbind clears the six view fields and both listeners, and throws if the
 * bindings were already cleared.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DashboardFriendRequestRVAdapter$DashboardFriendRequestRVAdapterHolder_ViewBinding implements Unbinder {
  private DashboardFriendRequestRVAdapter.DashboardFriendRequestRVAdapterHolder target;

  /**
   * The refuse and accept views are remembered so that unbind can detach their listeners.
   */
  private View refuseView;

  private View acceptView;

  public DashboardFriendRequestRVAdapter$DashboardFriendRequestRVAdapterHolder_ViewBinding(final DashboardFriendRequestRVAdapter.DashboardFriendRequestRVAdapterHolder target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the row layout lacks the id or has another widget type
    // there.
    target.ivAvatarFriendRequest = Utils.findRequiredViewAsType(source, R.id.iv_avatar_item_recycle_dashboard_friend_request, "field 'ivAvatarFriendRequest'", CircleImageView.class);
    target.tvNameFriendRequest = Utils.findRequiredViewAsType(source, R.id.tv_name_item_recycle_dashboard_friend_request, "field 'tvNameFriendRequest'", TextView.class);
    // The refuse icon is both a field and a click source, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.iv_refuse_item_recycle_dashboard_friend_request, "field 'ivRefuseFriendRequest' and method 'onIgnoreFriendRequest'");
    target.ivRefuseFriendRequest = Utils.castView(view, R.id.iv_refuse_item_recycle_dashboard_friend_request, "field 'ivRefuseFriendRequest'", ImageView.class);
    refuseView = view;
    // Debouncing drops rapid repeat taps, which helps keep a quick double tap from reporting the
    // same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIgnoreFriendRequest();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_accept_item_recycle_dashboard_friend_request, "field 'ivAcceptFriendRequest' and method 'onAcceptFriendRequest'");
    target.ivAcceptFriendRequest = Utils.castView(view, R.id.iv_accept_item_recycle_dashboard_friend_request, "field 'ivAcceptFriendRequest'", ImageView.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptFriendRequest();
      }
    });
    // The row container and the result text are bound last. The holder switches their visibility
    // in bind.
    target.llFriendRequest = Utils.findRequiredViewAsType(source, R.id.ll_item_recycle_dashboard_friend_request, "field 'llFriendRequest'", LinearLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result_item_recycle_dashboard_friend_request, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardFriendRequestRVAdapter.DashboardFriendRequestRVAdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatarFriendRequest = null;
    target.tvNameFriendRequest = null;
    target.ivRefuseFriendRequest = null;
    target.ivAcceptFriendRequest = null;
    target.llFriendRequest = null;
    target.tvResult = null;

    // Listeners are removed after the fields are nulled. The constructor stored both views, so
    // they are non-null here on the first unbind.
    refuseView.setOnClickListener(null);
    refuseView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
