/*
 * Assigns a ChatMediaLayout's video player, circular progress bar and media image from the layout
 * by id, and unbind sets all three back to null. No click listeners are attached, so no views are
 * kept in this class.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.video.player.CustomPlayerView;
import com.quasaza.chacha.app.widget.progressbar.CircleProgressBar;

public class ChatMediaLayout_ViewBinding implements Unbinder {
  private ChatMediaLayout target;

  @UiThread
  public ChatMediaLayout_ViewBinding(ChatMediaLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or if the view is not of the requested class, such
    // as CustomPlayerView here.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CustomPlayerView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressBar.class);
    target.ivMediaImage = Utils.findRequiredViewAsType(source, R.id.iv_media_img, "field 'ivMediaImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMediaLayout target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.circleProgress = null;
    target.ivMediaImage = null;
  }
}
