/*
 * Binds the invite screen's views from the source into the activity's fields and attaches click
 * listeners that pass each tap, with its view, to the matching activity method: skip, close,
 * smsInvite, fbInvite, share and connectFb. The three invite layouts and the connect button only
 * get listeners and are not stored, so reset nulls just the seven stored fields.
 */
package com.quasaza.chacha.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;

public class InviteActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.quasaza.chacha.activity.InviteActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_invited_msg, "field 'invitedMsg'");
    target.invitedMsg = (TextView)view;
    view = finder.findRequiredView(source, R.id.ll_invited, "field 'invitedLayout'");
    target.invitedLayout = (LinearLayout)view;
    view = finder.findRequiredView(source, R.id.toolbar_root, "field 'toolBar'");
    target.toolBar = view;
    view = finder.findRequiredView(source, R.id.invited_list, "field 'invitedList'");
    target.invitedList = (ListView)view;
    // tv_skip is both stored and clickable, so this one view gets a field and a listener.
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'skip' and method 'skip'");
    target.skip = (TextView)view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.skip(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.alert_view, "field 'alertView'");
    target.alertView = view;
    // closeBtn is stored as well, so the activity can hide it along with the banner.
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn' and method 'close'");
    target.closeBtn = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.close(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lyt_sms_invite, "method 'smsInvite'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.smsInvite(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lyt_fb_invite, "method 'fbInvite'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.fbInvite(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lyt_share, "method 'share'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.share(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_connect_fb, "method 'connectFb'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.connectFb(p0);
        }
      });
  }

  /**
   * Only the activity's references are dropped here; the listeners set in inject stay attached to
   * their views.
   */
  public static void reset(com.quasaza.chacha.activity.InviteActivity target) {
    target.invitedMsg = null;
    target.invitedLayout = null;
    target.toolBar = null;
    target.invitedList = null;
    target.skip = null;
    target.alertView = null;
    target.closeBtn = null;
  }
}
