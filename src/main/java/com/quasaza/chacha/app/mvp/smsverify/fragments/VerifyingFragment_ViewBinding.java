/*
 * Binds VerifyingFragment's three tip views and sends debounced clicks on the back icon to
 * onViewClicked. unbind clears those fields and the listener, and throws if called a second time.
 */
package com.quasaza.chacha.app.mvp.smsverify.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class VerifyingFragment_ViewBinding implements Unbinder {
  private VerifyingFragment target;

  private View backView;

  @UiThread
  public VerifyingFragment_ViewBinding(final VerifyingFragment target, View source) {
    this.target = target;

    View view;
    target.mCodeTipsLoading = Utils.findRequiredViewAsType(source, R.id.m_code_send_loading, "field 'mCodeTipsLoading'", LottieAnimationView.class);
    target.mCodeTipsIcon = Utils.findRequiredViewAsType(source, R.id.m_code_send_icon, "field 'mCodeTipsIcon'", ImageView.class);
    target.mCodeTipsText = Utils.findRequiredViewAsType(source, R.id.v_login_verify_tips_id, "field 'mCodeTipsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.r_sms_login_phone_back_icon, "method 'onViewClicked'");
    backView = view;
    // The click reaches the fragment only through this debouncing wrapper, inside the
    // NBSActionInstrumentation enter and exit calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyingFragment target = this.target;
    // target is cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulled fields are what the null checks in showStage and applyComposition guard against.
    target.mCodeTipsLoading = null;
    target.mCodeTipsIcon = null;
    target.mCodeTipsText = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
