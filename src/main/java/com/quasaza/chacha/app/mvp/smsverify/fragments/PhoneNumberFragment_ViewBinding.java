/*
 * Connects PhoneNumberFragment's annotated fields and handlers to the views of its inflated
 * layout. Each view is looked up by id with Utils.findRequiredView or findRequiredViewAsType,
 * which fail when the id is missing or has the wrong type. The four clickable views get debouncing
 * listeners that all call onViewClicked, and the edit text gets a TextWatcher that forwards
 * onTextChanged to onPassWordTextChanged. The views that carry listeners are kept in fields, so
 * unbind can detach exactly what the constructor attached and null the fragment's fields.
 */
package com.quasaza.chacha.app.mvp.smsverify.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PhoneNumberFragment_ViewBinding implements Unbinder {
  private PhoneNumberFragment target;

  /**
   * Each view that gets a listener is kept here, so unbind can remove the listener without another
   * lookup.
   */
  private View countryGroupView;

  private View sendCodeView;

  private View editTextView;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher textWatcher;

  private View backView;

  private View helpView;

  @UiThread
  public PhoneNumberFragment_ViewBinding(final PhoneNumberFragment target, View source) {
    this.target = target;

    View view;
    target.mTittle = Utils.findRequiredViewAsType(source, R.id.login_tv_title, "field 'mTittle'", TextView.class);
    target.mCountryFlag = Utils.findRequiredViewAsType(source, R.id.v_country_id_country, "field 'mCountryFlag'", ImageView.class);
    target.mCountryCode = Utils.findRequiredViewAsType(source, R.id.v_country_id_country_code, "field 'mCountryCode'", TextView.class);
    // This view is both a bound field and a click target. The description string appears only in
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.v_country_id, "field 'mCountryGroup' and method 'onViewClicked'");
    target.mCountryGroup = Utils.castView(view, R.id.v_country_id, "field 'mCountryGroup'", LinearLayout.class);
    countryGroupView = view;
    // A DebouncingOnClickListener drops a click that follows another too closely. The
    // NBSActionInstrumentation enter and exit calls bracket each forwarded click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_verify_phone_send_btn, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = Utils.castView(view, R.id.v_verify_phone_send_btn, "field 'mSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.v_verify_phone_edittext, "field 'mEditText' and method 'onPassWordTextChanged'");
    target.mEditText = Utils.castView(view, R.id.v_verify_phone_edittext, "field 'mEditText'", EditText.class);
    editTextView = view;
    // Only onTextChanged forwards, which matches the TEXT_CHANGED callback declared on the
    // fragment. The other two methods do nothing on purpose.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPassWordTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.r_verify_phone_description_container, "field 'mDesText'", TextView.class);
    target.mWarningText = Utils.findRequiredViewAsType(source, R.id.v_login_phone_warning_id, "field 'mWarningText'", TextView.class);
    // The back icon and the help link are bound by method only, so only the view is kept and no
    // fragment field is set.
    view = Utils.findRequiredView(source, R.id.r_sms_login_phone_back_icon, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_help, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked(p0);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumberFragment target = this.target;
    // A second unbind throws. target is cleared before any work, so the same binding cannot be
    // torn down twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled here, which is why its handlers check for null before using
    // views.
    target.mTittle = null;
    target.mCountryFlag = null;
    target.mCountryCode = null;
    target.mCountryGroup = null;
    target.mSendCode = null;
    target.mEditText = null;
    target.mDesText = null;
    target.mWarningText = null;

    // Listeners are removed before the references are dropped, so no click reaches the fragment
    // after unbinding.
    countryGroupView.setOnClickListener(null);
    countryGroupView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    ((TextView) editTextView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    editTextView = null;
    backView.setOnClickListener(null);
    backView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
