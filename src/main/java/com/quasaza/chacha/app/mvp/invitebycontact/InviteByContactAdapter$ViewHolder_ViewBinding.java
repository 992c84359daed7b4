/*
 * Fills a row holder's three text views from the row layout by id and clears them again on unbind;
 * the holder's constructor triggers it through ButterKnife.bind.
 */
package com.quasaza.chacha.app.mvp.invitebycontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class InviteByContactAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteByContactAdapter.ViewHolder target;

  @UiThread
  public InviteByContactAdapter$ViewHolder_ViewBinding(InviteByContactAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mAddContact = Utils.findRequiredViewAsType(source, R.id.tv_item_invite_by_contact_add, "field 'mAddContact'", TextView.class);
    target.mContactName = Utils.findRequiredViewAsType(source, R.id.tv_item_invite_by_contact_name, "field 'mContactName'", TextView.class);
    target.mContactNum = Utils.findRequiredViewAsType(source, R.id.tv_item_invite_by_contact_num, "field 'mContactNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteByContactAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddContact = null;
    target.mContactName = null;
    target.mContactNum = null;
  }
}
