/*
 * Connects the gender dialog to its layout with Butter Knife. The constructor finds each required
 * view in the source view and stores it in the dialog's field. For clickable views it installs a
 * debouncing listener that calls the matching dialog method, wrapped in instrumentation enter and
 * exit calls. The clickable views are also kept here so unbind can detach their listeners. unbind
 * clears every dialog field and listener, and it may run only once per binding.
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
import com.quasaza.chacha.app.view.CustomTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class VoiceGenderDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private VoiceGenderDialog target;

  private View bothContentView;

  private View lgbtqContentView;

  private View boyContentView;

  private View girlContentView;

  private View primeContentView;

  private View rebuyBtnView;

  /**
   * The container has no field in the dialog, so this reference is its only handle, and unbind
   * uses it to remove the click listener.
   */
  private View containerView;

  @UiThread
  public VoiceGenderDialog_ViewBinding(VoiceGenderDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view is not a TextView,
    // and the description string names the field in that error.
    target.mBothText = Utils.findRequiredViewAsType(source, R.id.both_text, "field 'mBothText'", TextView.class);
    target.mGirlText = Utils.findRequiredViewAsType(source, R.id.girl_text, "field 'mGirlText'", TextView.class);
    target.mBoyText = Utils.findRequiredViewAsType(source, R.id.boy_text, "field 'mBoyText'", TextView.class);
    target.mLgbtqText = Utils.findRequiredViewAsType(source, R.id.lgbtq_text, "field 'mLgbtqText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.both_content, "field 'mBothContent' and method 'onChooseBoyAndGirlBtnClicked'");
    target.mBothContent = view;
    bothContentView = view;
    // Taps on the combined option go to onChooseBoyAndGirlBtnClicked. The debouncing listener
    // drops further clicks until its reset runs on the main thread, and the enter and exit calls
    // bracket the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onChooseBoyAndGirlBtnClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The LGBTQ, male and female rows follow the same pattern, each calling its own handler, which
    // checks the balance before selecting.
    view = Utils.findRequiredView(source, R.id.lgbtq_content, "field 'mLgbtqContent' and method 'onChooseLgbtqBtnClicked'");
    target.mLgbtqContent = view;
    lgbtqContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onChooseLgbtqBtnClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.boy_content, "field 'mBoyContent' and method 'onChooseBoyBtnClicked'");
    target.mBoyContent = view;
    boyContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onChooseBoyBtnClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.girl_content, "field 'mGirlContent' and method 'onChooseGirlBtnClicked'");
    target.mGirlContent = view;
    girlContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onChooseGirlBtnClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.mTvMaleFee = Utils.findRequiredViewAsType(source, R.id.tv_male_fee, "field 'mTvMaleFee'", TextView.class);
    target.mTvFemaleFee = Utils.findRequiredViewAsType(source, R.id.tv_female_fee, "field 'mTvFemaleFee'", TextView.class);
    target.mTvLgbtqFee = Utils.findRequiredViewAsType(source, R.id.tv_lgbtq_fee, "field 'mTvLgbtqFee'", TextView.class);
    target.mTvBothFee = Utils.findRequiredViewAsType(source, R.id.tv_both_fee, "field 'mTvBothFee'", TextView.class);
    target.mTvFemaleFullFee = Utils.findRequiredViewAsType(source, R.id.tv_female_full_fee, "field 'mTvFemaleFullFee'", TextView.class);
    target.mTvMaleFullFee = Utils.findRequiredViewAsType(source, R.id.tv_male_full_fee, "field 'mTvMaleFullFee'", TextView.class);
    target.mTvLgbtqFullFee = Utils.findRequiredViewAsType(source, R.id.tv_lgbtq_full_fee, "field 'mTvLgbtqFullFee'", TextView.class);
    // mPrimeDes is cast to CustomTextView, so the layout must use that class for prime_des.
    target.mPrimeDes = Utils.findRequiredViewAsType(source, R.id.prime_des, "field 'mPrimeDes'", CustomTextView.class);
    // Prime and rebuy clicks reach onPrimeClicked and onRebuyClicked, which add their own
    // double-click check on top of this debouncing.
    view = Utils.findRequiredView(source, R.id.prime_content, "field 'mPrimeContent' and method 'onPrimeClicked'");
    target.mPrimeContent = view;
    primeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onPrimeClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuy_btn, "field 'mRebuyBtn' and method 'onRebuyClicked'");
    target.mRebuyBtn = view;
    rebuyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onRebuyClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The container is only clickable and has no field in the dialog. Its handler dismisses the
    // dialog and reports the chosen option.
    view = Utils.findRequiredView(source, R.id.container, "method 'onClickContainer'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClickContainer(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceGenderDialog target = this.target;
    // A second unbind throws here, because the first call set target to null before it cleared
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, refreshFees in the dialog sees a null mTvMaleFee and returns,
    // so later setVip calls do not touch views.
    target.mBothText = null;
    target.mGirlText = null;
    target.mBoyText = null;
    target.mLgbtqText = null;
    target.mBothContent = null;
    target.mLgbtqContent = null;
    target.mBoyContent = null;
    target.mGirlContent = null;
    target.mTvMaleFee = null;
    target.mTvFemaleFee = null;
    target.mTvLgbtqFee = null;
    target.mTvBothFee = null;
    target.mTvFemaleFullFee = null;
    target.mTvMaleFullFee = null;
    target.mTvLgbtqFullFee = null;
    target.mPrimeDes = null;
    target.mPrimeContent = null;
    target.mRebuyBtn = null;

    // Listeners are removed from the stored views so those views no longer call back into the
    // dialog, and then the references are released.
    bothContentView.setOnClickListener(null);
    bothContentView = null;
    lgbtqContentView.setOnClickListener(null);
    lgbtqContentView = null;
    boyContentView.setOnClickListener(null);
    boyContentView = null;
    girlContentView.setOnClickListener(null);
    girlContentView = null;
    primeContentView.setOnClickListener(null);
    primeContentView = null;
    rebuyBtnView.setOnClickListener(null);
    rebuyBtnView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
