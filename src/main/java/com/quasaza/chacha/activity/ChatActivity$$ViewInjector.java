/*
 * Binds ChatActivity's view fields and its click and text handlers to views found in its layout,
 * and clears those fields again. inject looks up each id through the finder on the source object,
 * casts the result to the field's type and assigns it on the target. For views that also have a
 * handler, it attaches an anonymous listener that forwards straight to the matching activity
 * method. reset nulls the twelve field references, while the listeners stay set on the views.
 */
package com.quasaza.chacha.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;

public class ChatActivity$$ViewInjector {
  /**
   * Every id here is looked up with findRequiredView, so a layout lacking any of them makes
   * binding fail with an error quoting the description string that names the field or method. The
   * casts also require each id to be the stated widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.quasaza.chacha.activity.ChatActivity target, Object source) {
    target.toolbar = (android.support.v7.widget.Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.inputRightBtn = (android.widget.ImageView) finder.findRequiredView(source, R.id.input_right_button, "field 'inputRightBtn'");
    target.mMessageRecyclerView = (android.support.v7.widget.RecyclerView) finder.findRequiredView(source, R.id.message_recycleview, "field 'mMessageRecyclerView'");
    target.friendConfirmView = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.confirm_friend_layout, "field 'friendConfirmView'");
    View view;
    // A single lookup serves both the field assignment and the click listener, so the panel
    // background and the handler always refer to the same view.
    view = finder.findRequiredView(source, R.id.lyt_video_call_bg, "field 'videoCallBg' and method 'inputRightBtnClick'");
    target.videoCallBg = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.inputRightBtnClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.messageEditText, "field 'messageEditText' and method 'textChanged'");
    target.messageEditText = (android.widget.EditText) view;
    ((android.widget.TextView) view).addTextChangedListener(
      new android.text.TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
          target.textChanged(s, start, before, count);
        }
        @Override public void afterTextChanged(android.text.Editable s) {
        }
      });
    target.callText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_call, "field 'callText'");
    target.friendConfirmText = (android.widget.TextView) finder.findRequiredView(source, R.id.notification, "field 'friendConfirmText'");
    target.nameText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_name, "field 'nameText'");
    target.timeText = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_time, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.btn_mute, "field 'muteBtn' and method 'muteButtonClick'");
    target.muteBtn = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.muteButtonClick(clicked);
        }
      });
    target.muteIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.icon_mute, "field 'muteIcon'");
    // The user_title, btn_close and accept views get only click handlers and are not stored in any
    // field.
    view = finder.findRequiredView(source, R.id.user_title, "method 'showFriendInfo'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.showFriendInfo(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_close, "method 'closeVideoBg'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.closeVideoBg(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.accept, "method 'acceptButtonClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View clicked
        ) {
          target.acceptButtonClick(clicked);
        }
      });
  }

  /**
   * Only the field references are cleared; listeners set by inject remain on the views and still
   * hold the target.
   */
  public static void reset(com.quasaza.chacha.activity.ChatActivity target) {
    target.toolbar = null;
    target.inputRightBtn = null;
    target.mMessageRecyclerView = null;
    target.friendConfirmView = null;
    target.videoCallBg = null;
    target.messageEditText = null;
    target.callText = null;
    target.friendConfirmText = null;
    target.nameText = null;
    target.timeText = null;
    target.muteBtn = null;
    target.muteIcon = null;
  }
}
