/*
 * Connects ImplMinVoiceView's annotated fields to views inside the inflated layout, and wires the
 * add-friend container to onClickAddFriend(). The constructor fills every field at once, and
 * unbind() clears them all along with the click listener. Unbind is allowed once; a second call
 * throws.
 */
package com.quasaza.chacha.app.mvp.voice.min;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.voicematch.CircleBarVisualizer;
import com.quasaza.chacha.app.widget.voicematch.VoiceMatchingProgress;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import de.hdodenhof.circleimageview.CircleImageView;

public class ImplMinVoiceView_ViewBinding implements Unbinder {
  private ImplMinVoiceView target;

  /**
   * Kept so unbind() can remove the click listener it set, after the target's own field is
   * cleared.
   */
  private View addFriendView;

  @UiThread
  public ImplMinVoiceView_ViewBinding(ImplMinVoiceView target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws when the id is absent from source; the quoted field name goes into
    // that error message.
    target.mCircleLineView = Utils.findRequiredView(source, R.id.view_circle_line, "field \'mCircleLineView\'");
    target.mPhoneIconView = Utils.findRequiredViewAsType(source, R.id.ivPhoneIcon, "field \'mPhoneIconView\'", ImageView.class);
    target.mMatchingWrapper = Utils.findRequiredViewAsType(source, R.id.matchingWrapper, "field \'mMatchingWrapper\'", FrameLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field \'mRootView\'", FrameLayout.class);
    target.mVoiceVisualizer = Utils.findRequiredViewAsType(source, R.id.voiceVisualizer, "field \'mVoiceVisualizer\'", CircleBarVisualizer.class);
    target.mCivUserAvatar = Utils.findRequiredViewAsType(source, R.id.civUserAvatar, "field \'mCivUserAvatar\'", CircleImageView.class);
    target.mAcceptProgress = Utils.findRequiredViewAsType(source, R.id.acceptProgress, "field \'mAcceptProgress\'", VoiceMatchingProgress.class);
    target.mRlVoiceMatchReceiveOneUserAvatar = Utils.findRequiredViewAsType(source, R.id.voiceAnimRoot, "field \'mRlVoiceMatchReceiveOneUserAvatar\'", FrameLayout.class);
    target.mIvVoiceMinName = Utils.findRequiredViewAsType(source, R.id.ivVoiceMinName, "field \'mIvVoiceMinName\'", TextView.class);
    target.mLlVoiceMatchUserInfo = Utils.findRequiredViewAsType(source, R.id.llVoiceMatchUserInfo, "field \'mLlVoiceMatchUserInfo\'", LinearLayout.class);
    target.mReceiveUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_receive_user_info, "field \'mReceiveUserInfo\'", LinearLayout.class);
    target.mImageFlag = Utils.findRequiredViewAsType(source, R.id.image_flag, "field \'mImageFlag\'", ImageView.class);
    target.mIvAddFriend = Utils.findRequiredViewAsType(source, R.id.iv_add_friend, "field \'mIvAddFriend\'", CircleImageView.class);
    // One lookup serves both the mAddFriendBtn field and the click binding.
    view = Utils.findRequiredView(source, R.id.ll_add_friend, "field \'mAddFriendBtn\' and method \'onClickAddFriend\'");
    target.mAddFriendBtn = Utils.castView(view, R.id.ll_add_friend, "field \'mAddFriendBtn\'", FrameLayout.class);
    addFriendView = view;
    // The debouncing listener drops a repeated tap in quick succession, and the call is wrapped in
    // the instrumentation enter and exit hooks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickAddFriend(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mAddFriendRedDot = Utils.findRequiredView(source, R.id.viewAddFriendRedDot, "field \'mAddFriendRedDot\'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ImplMinVoiceView target = this.target;
    // target is cleared here, so any second unbind() fails fast instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleLineView = null;
    target.mPhoneIconView = null;
    target.mMatchingWrapper = null;
    target.mRootView = null;
    target.mVoiceVisualizer = null;
    target.mCivUserAvatar = null;
    target.mAcceptProgress = null;
    target.mRlVoiceMatchReceiveOneUserAvatar = null;
    target.mIvVoiceMinName = null;
    target.mLlVoiceMatchUserInfo = null;
    target.mReceiveUserInfo = null;
    target.mImageFlag = null;
    target.mIvAddFriend = null;
    target.mAddFriendBtn = null;
    target.mAddFriendRedDot = null;

    addFriendView.setOnClickListener(null);
    addFriendView = null;
  }
}
