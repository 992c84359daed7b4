/*
 * Binds TextMatchView's six view fields by finding each required view under the source view and
 * casting the two frame containers and the RecyclerView to their types, and nulls all six on
 * unbind, which may run only once.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class TextMatchView_ViewBinding implements Unbinder {
  private TextMatchView mTarget;

  public TextMatchView_ViewBinding(TextMatchView mTarget, View sourceView) {
    this.mTarget = mTarget;

    mTarget.mVideoContent = Utils.findRequiredView(sourceView, R.id.ll_discover_text_match_video_content, "field 'mVideoContent'");
    mTarget.mMatchUserView = Utils.findRequiredViewAsType(sourceView, R.id.fl_discover_text_match_user, "field 'mMatchUserView'", FrameLayout.class);
    mTarget.mSelfView = Utils.findRequiredViewAsType(sourceView, R.id.fl_discover_text_match_self, "field 'mSelfView'", FrameLayout.class);
    mTarget.mMessageView = Utils.findRequiredViewAsType(sourceView, R.id.recycle_discover_text_match_message_view, "field 'mMessageView'", RecyclerView.class);
    mTarget.mNoMessageView = Utils.findRequiredView(sourceView, R.id.tv_discover_text_match_no_message_info, "field 'mNoMessageView'");
    mTarget.mMatchContent = Utils.findRequiredView(sourceView, R.id.ll_discover_text_match_content, "field 'mMatchContent'");
  }

  @Override
  public void unbind() {
    TextMatchView mTarget = this.mTarget;
    // A null target means unbind already ran, and throwing makes a double unbind visible instead
    // of ignoring it.
    if (mTarget == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target first means the binding no longer holds the panel once unbind returns.
    this.mTarget = null;

    mTarget.mVideoContent = null;
    mTarget.mMatchUserView = null;
    mTarget.mSelfView = null;
    mTarget.mMessageView = null;
    mTarget.mNoMessageView = null;
    mTarget.mMatchContent = null;
  }
}
