/*
 * Looks up the scream text, count and illustration views by id in source and assigns them to the
 * target, failing if any is absent; unbind nulls all three fields and throws if it is called a
 * second time.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class ScreamIllustView_ViewBinding implements Unbinder {
  private ScreamIllustView target;

  public ScreamIllustView_ViewBinding(ScreamIllustView target, View source) {
    this.target = target;

    target.mScreamText = Utils.findRequiredViewAsType(source, R.id.tv_scream_text, "field 'mScreamText'", TextView.class);

    target.mScreamCount = Utils.findRequiredViewAsType(source, R.id.tv_scream_count, "field 'mScreamCount'", TextView.class);

    // The illustration is bound as a plain View, so only its presence is checked.
    target.mViewIllust = Utils.findRequiredView(source, R.id.view_illust, "field 'mViewIllust'");
  }

  @Override
  public void unbind() {
    ScreamIllustView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScreamText = null;
    target.mScreamCount = null;
    target.mViewIllust = null;
  }
}
