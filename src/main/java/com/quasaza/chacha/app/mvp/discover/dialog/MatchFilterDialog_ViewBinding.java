/*
 * Wires MatchFilterDialog to its layout: it looks up each required view by id, stores the ones the
 * dialog keeps as fields, and attaches listeners that forward to the dialog's handlers. The gender
 * rows, Done, the language row and the buy button get debounced click listeners, and the accept
 * switch gets a checked-change listener that passes the switch itself. Every view with a handler
 * is also kept here so that unbind can detach it. unbind may run only once: it clears the target,
 * nulls each bound field on the dialog and removes every listener, and a second call throws
 * IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.kyleduo.switchbutton.SwitchButton;

public class MatchFilterDialog_ViewBinding implements Unbinder {
  private MatchFilterDialog target;

  /**
   * These fields exist only so that unbind can remove the listeners; the dialog never reads them.
   */
  private View viewBoyGirl;

  private View viewBoy;

  private View viewGirl;

  private View viewAccept;

  private View viewDone;

  private View viewLanguage;

  private View viewBuy;

  public MatchFilterDialog_ViewBinding(final MatchFilterDialog target, View source) {
    this.target = target;

    View view;
    target.mLanguageTextView = Utils.findRequiredViewAsType(source, R.id.textview_choose_language_specifed_language, "field 'mLanguageTextView'", TextView.class);
    // One lookup serves both the field and the click handler, and its description names both uses
    // so that a missing id reports both.
    view = Utils.findRequiredView(source, R.id.linearlayout_discover_match_dialog_choose_gender_boygirl, "field 'mBoyGirlView' and method 'onChooseBoyAndGirlBtnClicked'");
    // castView throws if the found view is not a LinearLayout, which highlightGender also relies
    // on when it casts the parent.
    target.mBoyGirlView = Utils.castView(view, R.id.linearlayout_discover_match_dialog_choose_gender_boygirl, "field 'mBoyGirlView'", LinearLayout.class);
    viewBoyGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseBoyAndGirlBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_discover_match_dialog_choose_gender_boy, "field 'mBoyView' and method 'onChooseBoyBtnClicked'");
    target.mBoyView = Utils.castView(view, R.id.linearlayout_discover_match_dialog_choose_gender_boy, "field 'mBoyView'", LinearLayout.class);
    viewBoy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseBoyBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_discover_match_dialog_choose_gender_girl, "field 'mGirlView' and method 'onChooseGirlBtnClicked'");
    target.mGirlView = Utils.castView(view, R.id.linearlayout_discover_match_dialog_choose_gender_girl, "field 'mGirlView'", LinearLayout.class);
    viewGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseGirlBtnClicked(v);
      }
    });
    // When the listener is registered, the view is cast to CompoundButton, so the switch widget
    // must be one.
    view = Utils.findRequiredView(source, R.id.switchbtn_discover_match_filter_dialog, "field 'mAcceptButton' and method 'onToggleButtonCheckedChange'");
    target.mAcceptButton = Utils.castView(view, R.id.switchbtn_discover_match_filter_dialog, "field 'mAcceptButton'", SwitchButton.class);
    viewAccept = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // castParam turns the listener's CompoundButton argument into the SwitchButton that the
        // handler expects, or throws if it is not one.
        target.onToggleButtonCheckedChange(Utils.castParam(buttonView, "onCheckedChanged", 0, "onToggleButtonCheckedChange", 0, SwitchButton.class));
      }
    });
    target.mGemsTextView = Utils.findRequiredViewAsType(source, R.id.textview_discover_match_dialog_gems, "field 'mGemsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textview_discover_match_filter_done, "field 'mDoneBtn' and method 'onDoneBtnClicked'");
    // mDoneBtn is typed as a plain View, so no cast is needed.
    target.mDoneBtn = view;
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneBtnClicked(v);
      }
    });
    target.mTvMaleFee = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_dialog_male_fee, "field 'mTvMaleFee'", TextView.class);
    target.mTvFemaleFee = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_dialog_female_fee, "field 'mTvFemaleFee'", TextView.class);
    // The language row and the buy button are not fields of the dialog; they are only held here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.linearlayout_discover_match_filter_choose_language, "method 'onChooseLanguageBtnClicked'");
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseLanguageBtnClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_discover_dialog_buy, "method 'onBuyBtnClicked'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyBtnClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling this.target first marks the binding as cleared, so a repeated call fails fast
    // instead of touching freed views.
    MatchFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields are nulled so that it holds no views after unbind.
    target.mLanguageTextView = null;
    target.mBoyGirlView = null;
    target.mBoyView = null;
    target.mGirlView = null;
    target.mAcceptButton = null;
    target.mGemsTextView = null;
    target.mDoneBtn = null;
    target.mTvMaleFee = null;
    target.mTvFemaleFee = null;

    // Each view loses its listener before its reference is dropped, and the switch is reset
    // through its checked-change listener.
    viewBoyGirl.setOnClickListener(null);
    viewBoyGirl = null;
    viewBoy.setOnClickListener(null);
    viewBoy = null;
    viewGirl.setOnClickListener(null);
    viewGirl = null;
    ((CompoundButton) viewAccept).setOnCheckedChangeListener(null);
    viewAccept = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
