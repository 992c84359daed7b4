/*
 * ButterKnife binding for MatchScoreView. The constructor fills the score count, the five
 * score-category text views and the content view from source, and unbind clears all seven fields.
 * It registers no click handlers, so unbind only has fields to null.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class MatchScoreView_ViewBinding implements Unbinder {
  private MatchScoreView target;

  @UiThread
  public MatchScoreView_ViewBinding(MatchScoreView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field in the message, when the id
    // is absent or the view has the wrong type.
    target.mScoreCount = Utils.findRequiredViewAsType(source, R.id.tv_score_count, "field 'mScoreCount'", TextView.class);
    target.mScoreLikeView = Utils.findRequiredViewAsType(source, R.id.tv_score_like, "field 'mScoreLikeView'", TextView.class);
    target.mScoreTalentView = Utils.findRequiredViewAsType(source, R.id.tv_score_talent, "field 'mScoreTalentView'", TextView.class);
    target.mScoreChatView = Utils.findRequiredViewAsType(source, R.id.tv_score_chat, "field 'mScoreChatView'", TextView.class);
    target.mScoreFriendView = Utils.findRequiredViewAsType(source, R.id.tv_score_friend, "field 'mScoreFriendView'", TextView.class);
    target.mScoreGiftView = Utils.findRequiredViewAsType(source, R.id.tv_score_gift, "field 'mScoreGiftView'", TextView.class);
    // Bound as a plain View, so no type check applies.
    target.mContentView = Utils.findRequiredView(source, 2131363163, "field 'mContentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchScoreView target = this.target;
    // Guards against unbinding twice, because target is cleared before the fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mScoreCount = null;
    target.mScoreLikeView = null;
    target.mScoreTalentView = null;
    target.mScoreChatView = null;
    target.mScoreFriendView = null;
    target.mScoreGiftView = null;
    target.mContentView = null;
  }
}
