/*
 * Connects DiscoverFragment's widget fields to views in an inflated layout, and later drops them.
 * inject looks up each resource id through the ButterKnife Finder against the given source, casts
 * the result to the field's widget type and stores it on the target. reset sets those same fields
 * back to null. inject has to run once the layout holding all of these ids is in place. The two
 * methods list the same fields, so a field added to one needs adding to the other.
 */
package com.quasaza.chacha.fragments;

import android.support.design.widget.FloatingActionButton;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.views.AutoHidenTextView;
import com.romainpiel.shimmer.ShimmerTextView;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class DiscoverFragment$$ViewInjector {

  /**
   * Each lookup goes through findRequiredView, which fails with an error quoting the trailing
   * description (such as "field 'mNavChat'") when the id is not found under source, so every id
   * below must exist in the layout. A view whose class differs from the cast throws
   * ClassCastException instead. Assignments run top to bottom, so a failure partway leaves the
   * earlier fields set and the later ones untouched.
   */
  public static void inject(ButterKnife.Finder finder, final DiscoverFragment target, Object source) {

    target.mNavChat = (RelativeLayout) finder.findRequiredView(source, R.id.main_chat, "field 'mNavChat'");
    target.mMessageCount = (TextView) finder.findRequiredView(source, R.id.message_count, "field 'mMessageCount'");
    target.mNavPerson = (ImageView) finder.findRequiredView(source, R.id.main_person, "field 'mNavPerson'");
    target.mNavExit = (ImageView) finder.findRequiredView(source, R.id.btn_exit, "field 'mNavExit'");
    target.mNavReport = (ImageView) finder.findRequiredView(source, R.id.btn_report, "field 'mNavReport'");
    target.mBalance = (TextView) finder.findRequiredView(source, R.id.balance, "field 'mBalance'");
    // There is no cast here, so the navigation bar is accepted as whatever View type the layout
    // uses for nav_bar.
    target.mNavBar = finder.findRequiredView(source, R.id.nav_bar, "field 'mNavBar'");
    target.mBalanceLayout = (LinearLayout) finder.findRequiredView(source, R.id.ll_balance, "field 'mBalanceLayout'");
    // The field keeps its spelling (mFilterAera); renaming it in the fragment means changing it
    // here, in reset and in the description string together.
    target.mFilterAera = (LinearLayout) finder.findRequiredView(source, R.id.ll_filter, "field 'mFilterAera'");
    target.mFilterTitleBar = (TextView) finder.findRequiredView(source, R.id.filter, "field 'mFilterTitleBar'");
    target.mFrameContainer = (FrameLayout) finder.findRequiredView(source, R.id.frame_camera, "field 'mFrameContainer'");
    target.mCirclePortrait = (ImageView) finder.findRequiredView(source, R.id.civ_portrait, "field 'mCirclePortrait'");
    target.mDiscoverMute = (ImageView) finder.findRequiredView(source, R.id.discover_mute, "field 'mDiscoverMute'");
    target.mRemoteProfile = (RelativeLayout) finder.findRequiredView(source, R.id.rl_profile, "field 'mRemoteProfile'");
    target.mProfileName = (TextView) finder.findRequiredView(source, R.id.tv_profile_name, "field 'mProfileName'");
    target.mProfileAge = (TextView) finder.findRequiredView(source, R.id.tv_profile_age, "field 'mProfileAge'");
    // tv_profile_gender is cast to ImageView despite its id prefix, so the layout must declare an
    // image view under that id or the cast fails.
    target.mProfileGender = (ImageView) finder.findRequiredView(source, R.id.tv_profile_gender, "field 'mProfileGender'");
    target.mProfileNation = (TextView) finder.findRequiredView(source, R.id.tv_profile_nation, "field 'mProfileNation'");
    target.mProfileNationFlag = (ImageView) finder.findRequiredView(source, R.id.iv_profile_nation, "field 'mProfileNationFlag'");
    // The remote message and the friend tip use the app's own AutoHidenTextView, so these ids must
    // carry that class in the layout, not a plain TextView.
    target.mRemoteMsg = (AutoHidenTextView) finder.findRequiredView(source, R.id.tv_remote_msg, "field 'mRemoteMsg'");
    target.mFriendTips = (AutoHidenTextView) finder.findRequiredView(source, R.id.tv_friend_tips, "field 'mFriendTips'");
    target.mActionAddFriend = (ImageView) finder.findRequiredView(source, R.id.btn_add_friend, "field 'mActionAddFriend'");
    target.mSwipeUpContainer = (RelativeLayout) finder.findRequiredView(source, R.id.swipe_up_container, "field 'mSwipeUpContainer'");
    // ShimmerTextView comes from the shimmer library; a plain TextView under swipe_up_text would
    // fail this cast.
    target.mSwipeUpText = (ShimmerTextView) finder.findRequiredView(source, R.id.swipe_up_text, "field 'mSwipeUpText'");
    target.mActionSmile = (ImageView) finder.findRequiredView(source, R.id.btn_smile, "field 'mActionSmile'");
    target.mActionMessage = (ImageView) finder.findRequiredView(source, R.id.btn_action_message, "field 'mActionMessage'");
    target.mActionContainer = (LinearLayout) finder.findRequiredView(source, R.id.chat_button_container, "field 'mActionContainer'");
    // The beauty button must be a design support FloatingActionButton in the layout.
    target.mActionBeauty = (FloatingActionButton) finder.findRequiredView(source, R.id.btn_beauty, "field 'mActionBeauty'");
    target.mActionTranslate = (ImageButton) finder.findRequiredView(source, R.id.btn_translate, "field 'mActionTranslate'");
    // This view is also bound without a cast, so the smile animation may be any View subclass.
    target.mSimleAnimation = finder.findRequiredView(source, R.id.iv_simle_img, "field 'mSimleAnimation'");
    target.mFunctionAllParentLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rl_function_all_background, "field 'mFunctionAllParentLayout'");
    target.tip_text_box = (LinearLayout) finder.findRequiredView(source, R.id.tip_text_box, "field 'tip_text_box'");
    target.blurOverlay = (LinearLayout) finder.findRequiredView(source, R.id.blur_overlay, "field 'blurOverlay'");
    target.blurButton = (LinearLayout) finder.findRequiredView(source, R.id.blur_remove_blur_button, "field 'blurButton'");
    target.blurTipBlur = (TextView) finder.findRequiredView(source, R.id.blur_text_tip, "field 'blurTipBlur'");
    target.tip_text_box_text = (TextView) finder.findRequiredView(source, R.id.tip_text_box_text, "field 'tip_text_box_text'");
    // The permission mask, its two enable buttons, their tick images and the button container are
    // each looked up separately by their own ids.
    target.permissionMask = (LinearLayout) finder.findRequiredView(source, R.id.permission_demand_access, "field 'permissionMask'");
    target.permissionVideoButton = (TextView) finder.findRequiredView(source, R.id.enable_video_access, "field 'permissionVideoButton'");
    target.permissionAudioButton = (TextView) finder.findRequiredView(source, R.id.enable_audio_access, "field 'permissionAudioButton'");
    target.permissionVideoButtonTick = (ImageView) finder.findRequiredView(source, R.id.enable_video_access_tick, "field 'permissionVideoButtonTick'");
    target.permissionAudioButtonTick = (ImageView) finder.findRequiredView(source, R.id.enable_audio_access_tick, "field 'permissionAudioButtonTick'");
    target.permissionButtons = (LinearLayout) finder.findRequiredView(source, R.id.permission_buttons, "field 'permissionButtons'");
    // Two separate progress bars are bound, loadingCircle and loadingCircleVideoLoading, and each
    // needs its own id in the layout.
    target.mLoadingCircle = (ProgressBar) finder.findRequiredView(source, R.id.loadingCircle, "field 'mLoadingCircle'");
    target.mLoadingCircleVideoLoading = (ProgressBar) finder.findRequiredView(source, R.id.loadingCircleVideoLoading, "field 'mLoadingCircleVideoLoading'");
    target.acceptMatchDialog = (LinearLayout) finder.findRequiredView(source, R.id.accept_match_dialog, "field 'acceptMatchDialog'");
    target.acceptMatchText = (TextView) finder.findRequiredView(source, R.id.accept_match_dialog_text, "field 'acceptMatchText'");
    target.acceptMatchEmoji = (TextView) finder.findRequiredView(source, R.id.accept_match_dialog_emoji, "field 'acceptMatchEmoji'");
    // The accept-match button is cast to Button, while the cancel proposition is a TextView inside
    // its own RelativeLayout container.
    target.acceptMatchButton = (Button) finder.findRequiredView(source, R.id.accept_match_dialog_btn, "field 'acceptMatchButton'");
    target.cancelMatchProposition = (TextView) finder.findRequiredView(source, R.id.cancel_match_proposition, "field 'cancelMatchProposition'");
    target.cancelMatchPropositionContainer = (RelativeLayout) finder.findRequiredView(source, R.id.cancel_match_proposition_container, "field 'cancelMatchPropositionContainer'");
  }

  /**
   * Nulls every field that inject set, in the same order, so the fragment holds no view references
   * afterwards. Code that reads these fields without a null check would then throw
   * NullPointerException until inject runs again.
   */
  public static void reset(DiscoverFragment target) {
    target.mNavChat = null;
    target.mMessageCount = null;
    target.mNavPerson = null;
    target.mNavExit = null;
    target.mNavReport = null;
    target.mBalance = null;
    target.mNavBar = null;
    target.mBalanceLayout = null;
    target.mFilterAera = null;
    target.mFilterTitleBar = null;
    target.mFrameContainer = null;
    target.mCirclePortrait = null;
    target.mDiscoverMute = null;
    target.mRemoteProfile = null;
    target.mProfileName = null;
    target.mProfileAge = null;
    target.mProfileGender = null;
    target.mProfileNation = null;
    target.mProfileNationFlag = null;
    target.mRemoteMsg = null;
    target.mFriendTips = null;
    target.mActionAddFriend = null;
    target.mSwipeUpContainer = null;
    target.mSwipeUpText = null;
    target.mActionSmile = null;
    target.mActionMessage = null;
    target.mActionContainer = null;
    target.mActionBeauty = null;
    target.mActionTranslate = null;
    target.mSimleAnimation = null;
    target.mFunctionAllParentLayout = null;
    target.tip_text_box = null;
    target.blurOverlay = null;
    target.blurButton = null;
    target.blurTipBlur = null;
    target.tip_text_box_text = null;
    target.permissionMask = null;
    target.permissionVideoButton = null;
    target.permissionAudioButton = null;
    target.permissionVideoButtonTick = null;
    target.permissionAudioButtonTick = null;
    target.permissionButtons = null;
    target.mLoadingCircle = null;
    target.mLoadingCircleVideoLoading = null;
    target.acceptMatchDialog = null;
    target.acceptMatchText = null;
    target.acceptMatchEmoji = null;
    target.acceptMatchButton = null;
    target.cancelMatchProposition = null;
    target.cancelMatchPropositionContainer = null;
  }
}
