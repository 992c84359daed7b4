/*
 * Binds the views of an invite list row to a BaseTwoPInviteActivityAdapterHolder and wires the
 * ignore and accept icons to the holder's click methods. The constructor looks up each view by id
 * in the row, failing if one is missing or has the wrong type. It keeps the two clickable views so
 * unbind can detach their listeners. unbind clears the holder's view fields and those listeners,
 * and it throws if called a second time.
 */
package com.quasaza.chacha.app.mvp.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BaseTwoPInviteAdapter$BaseTwoPInviteActivityAdapterHolder_ViewBinding implements Unbinder {
  private BaseTwoPInviteAdapter.BaseTwoPInviteActivityAdapterHolder target;

  private View ignoreView;

  private View acceptView;

  public BaseTwoPInviteAdapter$BaseTwoPInviteActivityAdapterHolder_ViewBinding(
      final BaseTwoPInviteAdapter.BaseTwoPInviteActivityAdapterHolder target, View source) {
    this.target = target;

    View view;
    // The quoted text only labels the field in the exception thrown when the id is missing or the
    // view is not a CircleImageView.
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar_item_base_call_activity, "field 'civAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_ignore_item_base_call_activity, "field 'ivIgnore' and method 'onIgnoreClick'");
    target.ivIgnore = Utils.castView(view, R.id.iv_ignore_item_base_call_activity, "field 'ivIgnore'", ImageView.class);
    // Kept so unbind can remove this listener later.
    ignoreView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // this one, so a fast double tap calls onIgnoreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIgnoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_accept_item_base_call_activity, "field 'ivAccept' and method 'onAcceptClick'");
    target.ivAccept = Utils.castView(view, R.id.iv_accept_item_base_call_activity, "field 'ivAccept'", ImageView.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptClick();
      }
    });
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item_base_call_activity, "field 'llItem'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_item_base_call_activity, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseTwoPInviteAdapter.BaseTwoPInviteActivityAdapterHolder target = this.target;
    // After the first unbind, target is null, so a repeated call throws instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civAvatar = null;
    target.ivIgnore = null;
    target.ivAccept = null;
    target.llItem = null;
    target.tvName = null;

    // Removing the listeners matters because each anonymous listener captures the holder and would
    // otherwise keep it reachable from the views.
    ignoreView.setOnClickListener(null);
    ignoreView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
