/*
 * Binds TextGenderDialog to its layout: three gender options, an age-limit switch with a range
 * seek bar and age labels, a free-times label, a go-to-match button and mIvHiPlus. Eight views get
 * debounced click handlers, and each is kept in a field here so unbind can remove its listener.
 * The gender options, mTvAgeLine and mIvHiPlus are stored as plain views. The switch, seek bar and
 * text labels are cast to their classes, and the cast fails if the layout uses another class.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.seekbar.RangeSeekBar;
import com.kyleduo.switchbutton.SwitchButton;

public class TextGenderDialog_ViewBinding implements Unbinder {
  private TextGenderDialog target;

  private View bothContentView;

  private View boyContentView;

  private View girlContentView;

  private View sbHiPlusAgeView;

  private View goToMatchView;

  private View containerClickView;

  private View introduceView;

  private View hiPlusView;

  @UiThread
  public TextGenderDialog_ViewBinding(TextGenderDialog target, View source) {
    this.target = target;

    View view;
    // Each gender option is both a dialog field and a click target, and its handler receives the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.tv_both_content, "field 'mBothContent' and method 'onChooseBoyAndGirlBtnClicked'");
    target.mBothContent = view;
    bothContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChooseBoyAndGirlBtnClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_boy_content, "field 'mBoyContent' and method 'onChooseBoyBtnClicked'");
    target.mBoyContent = view;
    boyContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChooseBoyBtnClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_girl_content, "field 'mGirlContent' and method 'onChooseGirlBtnClicked'");
    target.mGirlContent = view;
    girlContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChooseGirlBtnClicked(clickedView);
      }
    });
    // Tapping the switch calls onSwitchAgeClick with that view.
    view = Utils.findRequiredView(source, R.id.item_age_limit, "field 'mSBHiPlusAge' and method 'onSwitchAgeClick'");
    target.mSBHiPlusAge = Utils.castView(view, R.id.item_age_limit, "field 'mSBHiPlusAge'", SwitchButton.class);
    sbHiPlusAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSwitchAgeClick(clickedView);
      }
    });
    // The age texts, separator and seek bar are bound only as fields and get no click handlers
    // here.
    target.mTvAgeBetween = Utils.findRequiredViewAsType(source, R.id.tv_age_between, "field 'mTvAgeBetween'", TextView.class);
    target.mTvAgeStart = Utils.findRequiredViewAsType(source, R.id.tv_age_start, "field 'mTvAgeStart'", TextView.class);
    target.mTvAgeLine = Utils.findRequiredView(source, R.id.tv_age_line, "field 'mTvAgeLine'");
    target.mTvAgeEnd = Utils.findRequiredViewAsType(source, R.id.tv_age_end, "field 'mTvAgeEnd'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_age, "field 'mSeekBar'", RangeSeekBar.class);
    target.mTvFreeTimes = Utils.findRequiredViewAsType(source, R.id.tv_free_times, "field 'mTvFreeTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_textgender_go_match, "field 'mGoToMatch' and method 'onTvTextGenderGoMatchClick'");
    target.mGoToMatch = Utils.castView(view, R.id.tv_textgender_go_match, "field 'mGoToMatch'", TextView.class);
    goToMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTvTextGenderGoMatchClick(clickedView);
      }
    });
    target.mIvHiPlus = Utils.findRequiredView(source, R.id.iv_hi_plus, "field 'mIvHiPlus'");
    // rl_root, iv_introduce and ll_hiplus_gender are click-only targets with no dialog field.
    view = Utils.findRequiredView(source, R.id.rl_root, "method 'onClickContainer'");
    containerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickContainer(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_introduce, "method 'onIntroduceClick'");
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onIntroduceClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hiplus_gender, "method 'onHiPlusClick'");
    hiPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onHiPlusClick takes no arguments, unlike the other handlers.
        target.onHiPlusClick();
      }
    });
  }

  /**
   * Nulls all twelve dialog fields, then detaches all eight listeners. A repeat call throws
   * because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    TextGenderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBothContent = null;
    target.mBoyContent = null;
    target.mGirlContent = null;
    target.mSBHiPlusAge = null;
    target.mTvAgeBetween = null;
    target.mTvAgeStart = null;
    target.mTvAgeLine = null;
    target.mTvAgeEnd = null;
    target.mSeekBar = null;
    target.mTvFreeTimes = null;
    target.mGoToMatch = null;
    target.mIvHiPlus = null;

    bothContentView.setOnClickListener(null);
    bothContentView = null;
    boyContentView.setOnClickListener(null);
    boyContentView = null;
    girlContentView.setOnClickListener(null);
    girlContentView = null;
    sbHiPlusAgeView.setOnClickListener(null);
    sbHiPlusAgeView = null;
    goToMatchView.setOnClickListener(null);
    goToMatchView = null;
    containerClickView.setOnClickListener(null);
    containerClickView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;
    hiPlusView.setOnClickListener(null);
    hiPlusView = null;
  }
}
