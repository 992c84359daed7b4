/*
 * Binds a SyncAgeActivity to its layout. The title view, image, description, sync button and tips
 * text are looked up by id and stored in the activity's fields, and the sync button forwards
 * debounced clicks to onClick. unbind clears all five fields, removes the button's listener and
 * throws if the binding was already cleared.
 */
package com.quasaza.chacha.app.mvp.chatmessage.updateinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class SyncAgeActivity_ViewBinding implements Unbinder {
  private SyncAgeActivity target;

  private View viewSyncBtn;

  @UiThread
  public SyncAgeActivity_ViewBinding(final SyncAgeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.view_custom_title, "field 'mTitleView'", CustomTitleView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'mImageView'", ImageView.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescriptionView'", TextView.class);
    // The sync button is both a field and a click source, so it is fetched once, cast for the
    // field and kept in viewSyncBtn for unbind.
    view = Utils.findRequiredView(source, R.id.tv_i_ready, "field 'mSyncBtn' and method 'onClick'");
    target.mSyncBtn = Utils.castView(view, R.id.tv_i_ready, "field 'mSyncBtn'", TextView.class);
    viewSyncBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    // Every lookup is independent by id, so binding the tips view after the button has no effect
    // on the result.
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyncAgeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mImageView = null;
    target.mDescriptionView = null;
    target.mSyncBtn = null;
    target.mTipsView = null;

    // Only the sync button has a listener to remove; the other views were plain field assignments.
    viewSyncBtn.setOnClickListener(null);
    viewSyncBtn = null;
  }
}
