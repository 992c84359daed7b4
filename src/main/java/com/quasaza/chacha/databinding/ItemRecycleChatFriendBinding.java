package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;

/**
 * View binding of R.layout.item_recycle_chat_friend: the views its callers read.
 */
public final class ItemRecycleChatFriendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final View ivUnreadDot;

  @NonNull
  public final View headerLayout;

  @NonNull
  public final View ivAction;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final View ivCountryFlag;

  @NonNull
  public final View ivOnline;

  private ItemRecycleChatFriendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHeaderTitle,
      @NonNull View ivUnreadDot,
      @NonNull View headerLayout,
      @NonNull View ivAction,
      @NonNull ImageView ivAvatarFrame,
      @NonNull TextView tvName,
      @NonNull ImageView ivAvatar,
      @NonNull TextView tvCountry,
      @NonNull View ivCountryFlag,
      @NonNull View ivOnline) {
    this.rootView = rootView;
    this.tvHeaderTitle = tvHeaderTitle;
    this.ivUnreadDot = ivUnreadDot;
    this.headerLayout = headerLayout;
    this.ivAction = ivAction;
    this.ivAvatarFrame = ivAvatarFrame;
    this.tvName = tvName;
    this.ivAvatar = ivAvatar;
    this.tvCountry = tvCountry;
    this.ivCountryFlag = ivCountryFlag;
    this.ivOnline = ivOnline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecycleChatFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecycleChatFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycle_chat_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecycleChatFriendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_header_title;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.iv_unread_dot;
      View ivUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (ivUnreadDot == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_action;
      View ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame;
      ImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.iv_country_flag;
      View ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.iv_online;
      View ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      return new ItemRecycleChatFriendBinding((LinearLayout) rootView, tvHeaderTitle, ivUnreadDot, headerLayout, ivAction, ivAvatarFrame, tvName, ivAvatar, tvCountry, ivCountryFlag, ivOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
