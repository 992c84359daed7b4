/*
 * Binds the three views of the punish loading layout to the fragment's fields by resource id and
 * clears them on unbind. A missing or wrongly typed view makes the constructor throw. Calling
 * unbind twice throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class PunishLoadingFragment_ViewBinding implements Unbinder {
  private PunishLoadingFragment target;

  public PunishLoadingFragment_ViewBinding(PunishLoadingFragment target, View source) {
    this.target = target;

    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tv_punish_tips, "field 'mTipView'", TextView.class);
    target.mTipBackground = Utils.findRequiredView(source, R.id.ll_punish_tip_background, "field 'mTipBackground'");
    // mMainContent is the field that the fragment checks for null before touching any of these
    // views. It becomes null when unbind runs.
    target.mMainContent = Utils.findRequiredView(source, R.id.rl_punish_loading_content, "field 'mMainContent'");
  }

  @Override
  public void unbind() {
    PunishLoadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipView = null;
    target.mTipBackground = null;
    target.mMainContent = null;
  }
}
