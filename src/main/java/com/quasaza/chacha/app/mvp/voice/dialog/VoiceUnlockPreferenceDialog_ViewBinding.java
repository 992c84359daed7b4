/*
 * Binds the unlock dialog's title, description and confirm label from its layout. Taps on the
 * confirm view go to onConfirmClick and taps on the cancel view go to onCancelClick, inside
 * click-tracking calls. Each lookup throws if its view is missing. unbind clears the fields,
 * detaches both listeners, and may be called only once.
 */
package com.quasaza.chacha.app.mvp.voice.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class VoiceUnlockPreferenceDialog_ViewBinding implements Unbinder {
  private VoiceUnlockPreferenceDialog target;

  private View viewConfirm;

  private View viewCancel;

  @UiThread
  public VoiceUnlockPreferenceDialog_ViewBinding(VoiceUnlockPreferenceDialog target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'mTitleTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'mDescriptionTextView'", TextView.class);
    // The confirm view is looked up once, cast to TextView for the field, and kept untyped as the
    // click target.
    view = Utils.findRequiredView(source, R.id.confirm_button_text_view, "field 'mConfirmTextView' and method 'onConfirmClick'");
    target.mConfirmTextView = Utils.castView(view, R.id.confirm_button_text_view, "field 'mConfirmTextView'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onConfirmClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Cancel has no field on the dialog; this reference exists only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.cancel_button_text_view, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onCancelClick();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceUnlockPreferenceDialog target = this.target;
    // Nulling target on the first call makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mDescriptionTextView = null;
    target.mConfirmTextView = null;

    // Detaching both listeners stops the views from holding on to the dialog after unbind.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
