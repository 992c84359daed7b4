/*
 * Connects a PreviewCardViewHolder to the views inside its item layout. The constructor looks up
 * each view by resource id in the given source view and stores it in the matching holder field. It
 * also attaches a debounced click handler to the sliding panel spacer. unbind later clears all of
 * those fields and removes that handler. The constructor is marked to run on the UI thread with a
 * source that contains every listed id. unbind may run at most once per binding, and a second call
 * throws; between the two calls the holder's view fields are set, and after unbind they are null.
 */
package com.quasaza.chacha.app.widget.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.video.player.VideoCardView;
import com.quasaza.chacha.app.view.PreviewCardView;
import com.quasaza.chacha.app.widget.pcgcard.PhotoIndicatorView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class PreviewCardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private PreviewCardViewHolder target;

  /**
   * Spacer view that received the click listener, kept here so unbind can still detach the
   * listener after the holder's own field is cleared.
   */
  private View spaceView;

  /**
   * Each lookup throws IllegalStateException naming the quoted field when its id is missing from
   * source, and the typed lookups also throw when the view found is not of the given class. So a
   * layout lacking any of these ids fails construction instead of leaving a null field, and fields
   * assigned before the failing lookup stay set on the holder.
   */
  @UiThread
  public PreviewCardViewHolder_ViewBinding(final PreviewCardViewHolder target, View source) {
    this.target = target;

    target.mSlidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mSlidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.mPreviewCardView = Utils.findRequiredViewAsType(source, R.id.preview_card_view, "field 'mPreviewCardView'", PreviewCardView.class);
    target.mIvCardItem = Utils.findRequiredViewAsType(source, R.id.iv_card_item, "field 'mIvCardItem'", ImageView.class);
    target.mVideoCardView = Utils.findRequiredViewAsType(source, R.id.video_card_view, "field 'mVideoCardView'", VideoCardView.class);
    target.mPivCardItem = Utils.findRequiredViewAsType(source, R.id.piv_card_item, "field 'mPivCardItem'", PhotoIndicatorView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameText'", TextView.class);
    // Looked up without a type, so mIvCardReport, like the other untyped lookups here, is only
    // known to be a View and gets no class check.
    target.mIvCardReport = Utils.findRequiredView(source, R.id.btn_preview_report, "field 'mIvCardReport'");
    target.mBtnMsg = Utils.findRequiredViewAsType(source, R.id.btn_msg_send, "field 'mBtnMsg'", ImageView.class);
    target.mBtnLike = Utils.findRequiredView(source, R.id.btn_like, "field 'mBtnLike'");
    target.mBtnLikeAnim = Utils.findRequiredViewAsType(source, R.id.btn_like_anim, "field 'mBtnLikeAnim'", LottieAnimationView.class);
    target.mGenderIcon = Utils.findRequiredViewAsType(source, R.id.gender_svg, "field 'mGenderIcon'", ImageView.class);
    target.mFlag = Utils.findRequiredViewAsType(source, R.id.flag_svg, "field 'mFlag'", ImageView.class);
    target.mCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mCountry'", TextView.class);
    target.mAgeContent = Utils.findRequiredView(source, R.id.ll_age_content, "field 'mAgeContent'");
    target.mAgeText = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'mAgeText'", TextView.class);
    target.mIntroductionTitle = Utils.findRequiredView(source, R.id.tv_introduction_title, "field 'mIntroductionTitle'");
    target.mIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction_content, "field 'mIntroduction'", TextView.class);
    target.mTagTitle = Utils.findRequiredView(source, R.id.tv_tag_title, "field 'mTagTitle'");
    target.mTagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tag_recycler_view, "field 'mTagRecyclerView'", RecyclerView.class);
    target.mQuestionTitle = Utils.findRequiredView(source, R.id.tv_question_title, "field 'mQuestionTitle'");
    target.mQuestionContent = Utils.findRequiredView(source, R.id.tv_question_content, "field 'mQuestionContent'");
    target.mQuestionRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_recycler_view, "field 'mQuestionRecyclerView'", RecyclerView.class);
    target.mTestUserClickView = Utils.findRequiredView(source, R.id.test_user_click_view, "field 'mTestUserClickView'");
    target.mTestUserContent = Utils.findRequiredView(source, R.id.ll_test_user_content, "field 'mTestUserContent'");
    target.mTestUserId = Utils.findRequiredViewAsType(source, R.id.tv_test_user_id, "field 'mTestUserId'", TextView.class);
    target.mTestUserApp = Utils.findRequiredViewAsType(source, R.id.tv_test_user_app, "field 'mTestUserApp'", TextView.class);
    // The description names both the field and the click handler, so a missing sliding_panel_space
    // id reports that both depend on it.
    View spaceViewLocal = Utils.findRequiredView(source, R.id.sliding_panel_space, "field 'mSpaceView' and method 'onContentClick'");
    target.mSpaceView = spaceViewLocal;
    spaceView = spaceViewLocal;
    // DebouncingOnClickListener drops clicks that arrive before the re-enable it posts to the main
    // thread has run, so a fast double tap reaches onContentClick once.
    spaceViewLocal.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view; target here is the final constructor parameter captured by the
        // listener, not this.target, so the spacer keeps the holder reachable until the listener
        // is removed.
        target.onContentClick(v);
      }
    });
    target.mQuestionBtn = Utils.findRequiredView(source, R.id.tv_question_btn, "field 'mQuestionBtn'");
    target.mQuestionEditView = Utils.findRequiredViewAsType(source, R.id.ll_question_edit_content, "field 'mQuestionEditView'", LinearLayout.class);
    target.mPrimeIcon = Utils.findRequiredViewAsType(source, R.id.prime_icon, "field 'mPrimeIcon'", ImageView.class);
    target.mMatchTime = Utils.findRequiredView(source, R.id.ll_match_time_layout, "field 'mMatchTime'");
    target.mMatchTimeText = Utils.findRequiredViewAsType(source, R.id.tv_match_time_content, "field 'mMatchTimeText'", TextView.class);
    target.mMatchDuration = Utils.findRequiredView(source, R.id.ll_match_duration_layout, "field 'mMatchDuration'");
    target.mMatchDuraionText = Utils.findRequiredViewAsType(source, R.id.tv_match_duration_content, "field 'mMatchDuraionText'", TextView.class);
    target.mEmotionalTitle = Utils.findRequiredView(source, R.id.tv_emotional_title, "field 'mEmotionalTitle'");
    target.mEmotionalText = Utils.findRequiredViewAsType(source, R.id.tv_emotional_content, "field 'mEmotionalText'", TextView.class);
    target.mGiftTitle = Utils.findRequiredView(source, R.id.tv_title_received_gift, "field 'mGiftTitle'");
    target.mGiftAll = Utils.findRequiredView(source, R.id.tv_show_all, "field 'mGiftAll'");
    target.mGiftRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_received_gift, "field 'mGiftRecycleView'", RecyclerView.class);
    target.mLlFriendlyScore = Utils.findRequiredViewAsType(source, R.id.ll_friendly_score, "field 'mLlFriendlyScore'", LinearLayout.class);
    target.mIvFriendly = Utils.findRequiredViewAsType(source, R.id.iv_partner_ship_level, "field 'mIvFriendly'", ImageView.class);
    target.mTvFriendlyScore = Utils.findRequiredViewAsType(source, R.id.tv_friendly_score, "field 'mTvFriendlyScore'", TextView.class);
    target.mZodiacContent = Utils.findRequiredView(source, R.id.ll_zodiac_layout, "field 'mZodiacContent'");
    target.mZodiacText = Utils.findRequiredViewAsType(source, R.id.tv_zodiac_content, "field 'mZodiacText'", TextView.class);
    target.mZodiacImg = Utils.findRequiredViewAsType(source, R.id.iv_zodiac, "field 'mZodiacImg'", ImageView.class);
    target.mLanguageRecyclerView = Utils.findRequiredViewAsType(source, R.id.slv_language, "field 'mLanguageRecyclerView'", RecyclerView.class);
    // This is the last lookup; a new bound field needs both a lookup here and a matching null
    // assignment in unbind.
    target.mHiPlusIcon = Utils.findRequiredView(source, R.id.hi_plus_icon, "field 'mHiPlusIcon'");
  }

  /**
   * Clears every field the constructor set and detaches the spacer listener; CallSuper requires
   * any overriding unbind to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    PreviewCardViewHolder target = this.target;
    // A null target means unbind already ran; without this check a second call would fail later
    // with a NullPointerException on spaceView.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so the binding drops its reference while the local copy is still used to reach
    // the fields below.
    this.target = null;

    // After these assignments, holder code that calls methods on any of these views before a new
    // binding is made gets a NullPointerException.
    target.mSlidingUpPanelLayout = null;
    target.mPreviewCardView = null;
    target.mIvCardItem = null;
    target.mVideoCardView = null;
    target.mPivCardItem = null;
    target.mNameText = null;
    target.mIvCardReport = null;
    target.mBtnMsg = null;
    target.mBtnLike = null;
    target.mBtnLikeAnim = null;
    target.mGenderIcon = null;
    target.mFlag = null;
    target.mCountry = null;
    target.mAgeContent = null;
    target.mAgeText = null;
    target.mIntroductionTitle = null;
    target.mIntroduction = null;
    target.mTagTitle = null;
    target.mTagRecyclerView = null;
    target.mQuestionTitle = null;
    target.mQuestionContent = null;
    target.mQuestionRecyclerView = null;
    target.mTestUserClickView = null;
    target.mTestUserContent = null;
    target.mTestUserId = null;
    target.mTestUserApp = null;
    target.mSpaceView = null;
    target.mQuestionBtn = null;
    target.mQuestionEditView = null;
    target.mPrimeIcon = null;
    target.mMatchTime = null;
    target.mMatchTimeText = null;
    target.mMatchDuration = null;
    target.mMatchDuraionText = null;
    target.mEmotionalTitle = null;
    target.mEmotionalText = null;
    target.mGiftTitle = null;
    target.mGiftAll = null;
    target.mGiftRecycleView = null;
    target.mLlFriendlyScore = null;
    target.mIvFriendly = null;
    target.mTvFriendlyScore = null;
    target.mZodiacContent = null;
    target.mZodiacText = null;
    target.mZodiacImg = null;
    target.mLanguageRecyclerView = null;
    target.mHiPlusIcon = null;

    // Removing the listener drops the view's reference to the anonymous listener and, through it,
    // to the holder.
    spaceView.setOnClickListener(null);
    spaceView = null;
  }
}
