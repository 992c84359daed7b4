/*
 * Looks up the four views the Facebook invite screen needs, casts them to their field types and
 * stores them on the activity. unbind clears those fields and may run once; a second call throws
 * IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.invitebyfb;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class InviteByFBActivity_ViewBinding implements Unbinder {
  private InviteByFBActivity target;

  public InviteByFBActivity_ViewBinding(InviteByFBActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_invite_by_fb_title, "field 'mTitleView'", CustomTitleView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_invite_by_fb, "field 'mRecycleView'", RecyclerView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.ll_invite_by_fb_content, "field 'mContentView'");
    // Only the stub itself has to be present in the layout; the panel it stands for is inflated
    // later, on demand, by the activity.
    target.mViewStub = Utils.findRequiredViewAsType(source, R.id.invite_by_facebook_connect_view, "field 'mViewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    InviteByFBActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecycleView = null;
    target.mContentView = null;
    target.mViewStub = null;
  }
}
