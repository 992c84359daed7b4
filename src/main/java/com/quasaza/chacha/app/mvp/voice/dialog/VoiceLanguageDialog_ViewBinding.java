/*
 * Connects the language dialog's fields to its layout views. Taps on the VIP prompt go to
 * onVipClick and taps on the close icon go to onCloseClick, each wrapped in click-tracking enter
 * and exit calls. Each lookup throws if its view is missing. unbind clears the fields and detaches
 * both listeners, and works only once.
 */
package com.quasaza.chacha.app.mvp.voice.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class VoiceLanguageDialog_ViewBinding implements Unbinder {
  private VoiceLanguageDialog target;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View viewVipContent;

  /**
   * The close icon has no field on the dialog; this reference exists only so unbind can detach its
   * listener.
   */
  private View viewClose;

  @UiThread
  public VoiceLanguageDialog_ViewBinding(VoiceLanguageDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.language_rec, "field 'mRecyclerView'", RecyclerView.class);
    target.mTempVipDes = Utils.findRequiredViewAsType(source, R.id.temp_vip_info, "field 'mTempVipDes'", TextView.class);
    // One view serves as both the mVipContent field and the onVipClick target.
    view = Utils.findRequiredView(source, R.id.layout_language_vip, "field 'mVipContent' and method 'onVipClick'");
    target.mVipContent = view;
    viewVipContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onVipClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mVipDes = Utils.findRequiredViewAsType(source, R.id.tv_vip_des, "field 'mVipDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onCloseClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceLanguageDialog target = this.target;
    // Nulling target on the first call makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTempVipDes = null;
    target.mVipContent = null;
    target.mVipDes = null;

    // Removing the listeners stops the views from holding on to the dialog.
    viewVipContent.setOnClickListener(null);
    viewVipContent = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
