/*
 * Connects a CardViewHolder to its layout. The constructor looks up each bound view in source by
 * id and writes it straight into the holder's fields, and unbind sets them all back to null.
 * Because the fields are written directly, they cannot be private; the package-private button and
 * subtitle fields work because both classes share a package.
 */
package com.quasaza.chacha.app.widget.card;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.video.player.VideoCardView;
import com.quasaza.chacha.app.view.CustomTextView;
import com.quasaza.chacha.app.widget.swipecard.card.CountDownView;
import com.quasaza.chacha.app.widget.pcgcard.PhotoIndicatorView;
import com.quasaza.chacha.app.widget.swipecard.card.ShaderAbleCardView;

public class CardViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; it is null after unbind, which marks the binding as cleared.
   */
  private CardViewHolder target;

  /**
   * Each lookup throws IllegalStateException, with the quoted field description in its message,
   * when the id is missing or the view has another type. An incomplete layout therefore fails here
   * rather than at first use.
   */
  @UiThread
  public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
    this.target = target;

    target.mShaderAbleCardView = Utils.findRequiredViewAsType(source, R.id.shader_able_card_view, "field 'mShaderAbleCardView'", ShaderAbleCardView.class);
    target.mIvCardItem = Utils.findRequiredViewAsType(source, R.id.iv_card_item, "field 'mIvCardItem'", ImageView.class);
    target.mVideoCardView = Utils.findRequiredViewAsType(source, R.id.video_card_view, "field 'mVideoCardView'", VideoCardView.class);
    target.mTvBarNameAge = Utils.findRequiredViewAsType(source, R.id.tv_bar_name_age, "field 'mTvBarNameAge'", CustomTextView.class);
    target.mTvCommon_1 = Utils.findRequiredViewAsType(source, R.id.tv_common_1, "field 'mTvCommon_1'", TextView.class);
    target.mTvCommon_2 = Utils.findRequiredViewAsType(source, R.id.tv_common_2, "field 'mTvCommon_2'", TextView.class);
    target.mLlInformationBar = Utils.findRequiredViewAsType(source, R.id.ll_information_bar, "field 'mLlInformationBar'", LinearLayout.class);
    target.mCdvCardItem = Utils.findRequiredViewAsType(source, R.id.cdv_card_item, "field 'mCdvCardItem'", CountDownView.class);
    target.mLlOnlineToken = Utils.findRequiredViewAsType(source, R.id.ll_online_token, "field 'mLlOnlineToken'", LinearLayout.class);
    target.mPivCardItem = Utils.findRequiredViewAsType(source, R.id.piv_card_item, "field 'mPivCardItem'", PhotoIndicatorView.class);
    target.mIvPopArrow = Utils.findRequiredViewAsType(source, R.id.iv_pop_arrow, "field 'mIvPopArrow'", ImageView.class);
    target.mTvPopNameAge = Utils.findRequiredViewAsType(source, R.id.tv_pop_name_age, "field 'mTvPopNameAge'", CustomTextView.class);
    target.mTvPopDistance = Utils.findRequiredViewAsType(source, R.id.tv_pop_distance, "field 'mTvPopDistance'", TextView.class);
    target.mTvPopEducation = Utils.findRequiredViewAsType(source, R.id.tv_pop_education, "field 'mTvPopEducation'", TextView.class);
    target.mTvPopCareer = Utils.findRequiredViewAsType(source, R.id.tv_pop_career, "field 'mTvPopCareer'", TextView.class);
    target.mTvPopDescription = Utils.findRequiredViewAsType(source, R.id.tv_pop_description, "field 'mTvPopDescription'", TextView.class);
    target.mPopCard = Utils.findRequiredViewAsType(source, R.id.pop_card, "field 'mPopCard'", CardView.class);
    target.mIvReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'mIvReport'", ImageView.class);
    target.mPopCountDown = Utils.findRequiredViewAsType(source, R.id.pop_count_down, "field 'mPopCountDown'", CountDownView.class);
    target.mDefaultInfoContent = Utils.findRequiredViewAsType(source, R.id.default_info_content, "field 'mDefaultInfoContent'", RelativeLayout.class);
    target.mInfoIcon = Utils.findRequiredViewAsType(source, R.id.info_icon, "field 'mInfoIcon'", ImageView.class);
    target.mVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'mVipIcon'", ImageView.class);
    // This field, mCardOptionBtn and mIvCardReport are declared as plain View, so findRequiredView
    // is used without a type check.
    target.mGoddessOnline = Utils.findRequiredView(source, R.id.ll_goddess_online, "field 'mGoddessOnline'");
    target.mGoddessOnlineToken = Utils.findRequiredViewAsType(source, R.id.iv_goddess_online_token, "field 'mGoddessOnlineToken'", ImageView.class);
    target.mGoddessCallFee = Utils.findRequiredViewAsType(source, R.id.tv_goddess_call_fee, "field 'mGoddessCallFee'", TextView.class);
    target.mCardOptionBtn = Utils.findRequiredView(source, R.id.option_layout, "field 'mCardOptionBtn'");
    target.mBtnMsg = Utils.findRequiredViewAsType(source, R.id.btn_msg, "field 'mBtnMsg'", ImageButton.class);
    target.mBtnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'mBtnCall'", ImageButton.class);
    target.mTvSubtittle = Utils.findRequiredViewAsType(source, R.id.tv_subtittle, "field 'mTvSubtittle'", TextView.class);
    target.mIvCardReport = Utils.findRequiredView(source, R.id.iv_card_report, "field 'mIvCardReport'");
    target.mSpotLightIcon = Utils.findRequiredViewAsType(source, R.id.iv_spot_light_icon, "field 'mSpotLightIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the holder from keeping the views after unbind.
    target.mShaderAbleCardView = null;
    target.mIvCardItem = null;
    target.mVideoCardView = null;
    target.mTvBarNameAge = null;
    target.mTvCommon_1 = null;
    target.mTvCommon_2 = null;
    target.mLlInformationBar = null;
    target.mCdvCardItem = null;
    target.mLlOnlineToken = null;
    target.mPivCardItem = null;
    target.mIvPopArrow = null;
    target.mTvPopNameAge = null;
    target.mTvPopDistance = null;
    target.mTvPopEducation = null;
    target.mTvPopCareer = null;
    target.mTvPopDescription = null;
    target.mPopCard = null;
    target.mIvReport = null;
    target.mPopCountDown = null;
    target.mDefaultInfoContent = null;
    target.mInfoIcon = null;
    target.mVipIcon = null;
    target.mGoddessOnline = null;
    target.mGoddessOnlineToken = null;
    target.mGoddessCallFee = null;
    target.mCardOptionBtn = null;
    target.mBtnMsg = null;
    target.mBtnCall = null;
    // With mTvSubtittle null, a location result arriving later is ignored by the check in
    // CardViewHolder.bind.
    target.mTvSubtittle = null;
    target.mIvCardReport = null;
    target.mSpotLightIcon = null;
  }
}
