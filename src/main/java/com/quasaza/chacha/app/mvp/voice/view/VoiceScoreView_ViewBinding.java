/*
 * Connects a VoiceScoreView to its layout. The constructor looks up each required child of source
 * by ID and stores it in the matching field, failing if a view is missing or has the wrong type.
 * unbind clears those fields so the target no longer holds the views, and it may run only once per
 * binding.
 */
package com.quasaza.chacha.app.mvp.voice.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class VoiceScoreView_ViewBinding implements Unbinder {
  private VoiceScoreView target;

  @UiThread
  public VoiceScoreView_ViewBinding(VoiceScoreView target, View source) {
    this.target = target;

    // The description string names the field in the error raised when this view is absent or has
    // the wrong type.
    target.mScoreCount = Utils.findRequiredViewAsType(source, R.id.voice_score_count, "field 'mScoreCount'", TextView.class);
    target.mScoreLikeView = Utils.findRequiredViewAsType(source, R.id.voice_score_like, "field 'mScoreLikeView'", TextView.class);
    target.mScoreTalentView = Utils.findRequiredViewAsType(source, R.id.voice_score_talent, "field 'mScoreTalentView'", TextView.class);
    target.mScoreChatView = Utils.findRequiredViewAsType(source, R.id.voice_score_chat, "field 'mScoreChatView'", TextView.class);
    target.mScoreFriendView = Utils.findRequiredViewAsType(source, R.id.voice_score_friend, "field 'mScoreFriendView'", TextView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mScoreGiftView = Utils.findRequiredViewAsType(source, R.id.voice_score_gift, "field 'mScoreGiftView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceScoreView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScoreCount = null;
    target.mScoreLikeView = null;
    target.mScoreTalentView = null;
    target.mScoreChatView = null;
    target.mScoreFriendView = null;
    target.mContentView = null;
    target.mScoreGiftView = null;
  }
}
