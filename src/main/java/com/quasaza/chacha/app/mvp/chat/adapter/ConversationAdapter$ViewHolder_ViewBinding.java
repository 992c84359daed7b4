/*
 * Looks up the conversation row's child views inside a ViewHolder's item view and assigns them to
 * the holder's fields, then clears those fields again on unbind. Every lookup is required. If any
 * id is absent from the inflated row, construction throws with a message naming the field, so the
 * holder is never left partly filled. unbind may be called once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.quasaza.chacha.app.mvp.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.recycleview.swipe.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class ConversationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.ViewHolder target;

  public ConversationAdapter$ViewHolder_ViewBinding(ConversationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Typed lookups cast to the stated class, so if the view under this id has a different type,
    // it fails here rather than later in the adapter.
    target.mAvator = Utils.findRequiredViewAsType(source, R.id.iv_chat_msg_avator, "field 'mAvator'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_time, "field 'mTime'", TextView.class);
    target.mUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_count, "field 'mUnreadCount'", TextView.class);
    target.mUnreadMoreTenCount = Utils.findRequiredViewAsType(source, R.id.tv_chat_msg_more_ten_count, "field 'mUnreadMoreTenCount'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.sl_recycle_chat_msg_swipe, "field 'mSwipeLayout'", SwipeLayout.class);
    target.mVideoBtn = Utils.findRequiredViewAsType(source, R.id.rl_chat_msg_video, "field 'mVideoBtn'", LinearLayout.class);
    target.mDelBtn = Utils.findRequiredViewAsType(source, R.id.rl_chat_msg_del, "field 'mDelBtn'", LinearLayout.class);
    target.mMute = Utils.findRequiredViewAsType(source, R.id.iv_chat_msg_mute, "field 'mMute'", ImageView.class);
    // mDeleteColor uses the untyped lookup, so any View class under this id is accepted.
    target.mDeleteColor = Utils.findRequiredView(source, R.id.view_delete_color, "field 'mDeleteColor'");
  }

  @Override
  public void unbind() {
    ConversationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.mAvator = null;
    target.mName = null;
    target.mContent = null;
    target.mTime = null;
    target.mUnreadCount = null;
    target.mUnreadMoreTenCount = null;
    target.mSwipeLayout = null;
    target.mVideoBtn = null;
    target.mDelBtn = null;
    target.mMute = null;
    target.mDeleteColor = null;
  }
}
