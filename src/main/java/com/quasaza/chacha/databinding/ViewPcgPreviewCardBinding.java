package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.InterceptTouchSlidingUpPanelLayout;
import com.quasaza.chacha.app.widget.pcgcard.AudioPlayerLayout;
import com.quasaza.chacha.app.widget.pcgcard.ProfileVideoView;

/**
 * View binding of R.layout.view_pcg_preview_card: the preview card of a paid-call user, with its
 * media pager on top and the profile sections in a sliding-up panel.
 */
public final class ViewPcgPreviewCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InterceptTouchSlidingUpPanelLayout slidingPanel;

  @NonNull
  public final View viewSpaceContent;

  @NonNull
  public final ProfileVideoView vpTopPic;

  @NonNull
  public final ImageView ivMuteButton;

  @NonNull
  public final View ivCardReport;

  @NonNull
  public final RecyclerView rvMediaNavi;

  @NonNull
  public final AudioPlayerLayout audioPlayer;

  @NonNull
  public final LinearLayout llVideoLayout;

  @NonNull
  public final TextView tvPcPrice;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout llPreviewCardAge;

  @NonNull
  public final LinearLayout llPreviewCardZodiac;

  @NonNull
  public final LinearLayout llPreviewCardIntroductionTitle;

  @NonNull
  public final LinearLayout llPreviewCardEmotionalTitle;

  @NonNull
  public final TextView tvPreviewCardEmotional;

  @NonNull
  public final LinearLayout llPreviewCardTagTitle;

  @NonNull
  public final RecyclerView recyclePreviewCardTag;

  @NonNull
  public final LinearLayout llPreviewCardQuestionTitle;

  @NonNull
  public final RelativeLayout rlPreviewCardQuestionContent;

  @NonNull
  public final RecyclerView noScrollRecycler2;

  @NonNull
  public final RecyclerView recyclePreviewCardLanguage;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final LinearLayout llBottomBarLayout;

  @NonNull
  public final View llPreviewSendMessage;

  @NonNull
  public final View llPreviewPrivateCall;

  @NonNull
  public final RelativeLayout rlPrivateCall;

  @NonNull
  public final View llLivePublicRoom;

  private ViewPcgPreviewCardBinding(@NonNull LinearLayout rootView,
      @NonNull InterceptTouchSlidingUpPanelLayout slidingPanel,
      @NonNull View viewSpaceContent,
      @NonNull ProfileVideoView vpTopPic,
      @NonNull ImageView ivMuteButton,
      @NonNull View ivCardReport,
      @NonNull RecyclerView rvMediaNavi,
      @NonNull AudioPlayerLayout audioPlayer,
      @NonNull LinearLayout llVideoLayout,
      @NonNull TextView tvPcPrice,
      @NonNull ImageView imageView3,
      @NonNull ImageView imageView4,
      @NonNull ImageView imageView5,
      @NonNull TextView textView2,
      @NonNull TextView textView3,
      @NonNull TextView textView5,
      @NonNull TextView textView6,
      @NonNull TextView textView7,
      @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout llPreviewCardAge,
      @NonNull LinearLayout llPreviewCardZodiac,
      @NonNull LinearLayout llPreviewCardIntroductionTitle,
      @NonNull LinearLayout llPreviewCardEmotionalTitle,
      @NonNull TextView tvPreviewCardEmotional,
      @NonNull LinearLayout llPreviewCardTagTitle,
      @NonNull RecyclerView recyclePreviewCardTag,
      @NonNull LinearLayout llPreviewCardQuestionTitle,
      @NonNull RelativeLayout rlPreviewCardQuestionContent,
      @NonNull RecyclerView noScrollRecycler2,
      @NonNull RecyclerView recyclePreviewCardLanguage,
      @NonNull RecyclerView recyclerView2,
      @NonNull LinearLayout llBottomBarLayout,
      @NonNull View llPreviewSendMessage,
      @NonNull View llPreviewPrivateCall,
      @NonNull RelativeLayout rlPrivateCall,
      @NonNull View llLivePublicRoom) {
    this.rootView = rootView;
    this.slidingPanel = slidingPanel;
    this.viewSpaceContent = viewSpaceContent;
    this.vpTopPic = vpTopPic;
    this.ivMuteButton = ivMuteButton;
    this.ivCardReport = ivCardReport;
    this.rvMediaNavi = rvMediaNavi;
    this.audioPlayer = audioPlayer;
    this.llVideoLayout = llVideoLayout;
    this.tvPcPrice = tvPcPrice;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.linearLayout6 = linearLayout6;
    this.llPreviewCardAge = llPreviewCardAge;
    this.llPreviewCardZodiac = llPreviewCardZodiac;
    this.llPreviewCardIntroductionTitle = llPreviewCardIntroductionTitle;
    this.llPreviewCardEmotionalTitle = llPreviewCardEmotionalTitle;
    this.tvPreviewCardEmotional = tvPreviewCardEmotional;
    this.llPreviewCardTagTitle = llPreviewCardTagTitle;
    this.recyclePreviewCardTag = recyclePreviewCardTag;
    this.llPreviewCardQuestionTitle = llPreviewCardQuestionTitle;
    this.rlPreviewCardQuestionContent = rlPreviewCardQuestionContent;
    this.noScrollRecycler2 = noScrollRecycler2;
    this.recyclePreviewCardLanguage = recyclePreviewCardLanguage;
    this.recyclerView2 = recyclerView2;
    this.llBottomBarLayout = llBottomBarLayout;
    this.llPreviewSendMessage = llPreviewSendMessage;
    this.llPreviewPrivateCall = llPreviewPrivateCall;
    this.rlPrivateCall = rlPrivateCall;
    this.llLivePublicRoom = llLivePublicRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPcgPreviewCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPcgPreviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pcg_preview_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPcgPreviewCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sliding_panel;
      InterceptTouchSlidingUpPanelLayout slidingPanel = ViewBindings.findChildViewById(rootView, id);
      if (slidingPanel == null) {
        break missingId;
      }

      id = R.id.view_space_content;
      View viewSpaceContent = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceContent == null) {
        break missingId;
      }

      id = R.id.vp_top_pic;
      ProfileVideoView vpTopPic = ViewBindings.findChildViewById(rootView, id);
      if (vpTopPic == null) {
        break missingId;
      }

      id = R.id.iv_mute_button;
      ImageView ivMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteButton == null) {
        break missingId;
      }

      id = R.id.iv_card_report;
      View ivCardReport = ViewBindings.findChildViewById(rootView, id);
      if (ivCardReport == null) {
        break missingId;
      }

      id = R.id.rv_media_navi;
      RecyclerView rvMediaNavi = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaNavi == null) {
        break missingId;
      }

      id = R.id.audio_player;
      AudioPlayerLayout audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }

      id = R.id.ll_video_layout;
      LinearLayout llVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llVideoLayout == null) {
        break missingId;
      }

      id = R.id.tv_pc_price;
      TextView tvPcPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPcPrice == null) {
        break missingId;
      }

      id = R.id.image_view3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.image_view4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.image_view5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.text_view6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.text_view7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.linear_layout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.ll_preview_card_age;
      LinearLayout llPreviewCardAge = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewCardAge == null) {
        break missingId;
      }

      id = R.id.ll_preview_card_zodiac;
      LinearLayout llPreviewCardZodiac = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewCardZodiac == null) {
        break missingId;
      }

      id = R.id.ll_preview_card_introduction_title;
      LinearLayout llPreviewCardIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewCardIntroductionTitle == null) {
        break missingId;
      }

      id = R.id.ll_preview_card_emotional_title;
      LinearLayout llPreviewCardEmotionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewCardEmotionalTitle == null) {
        break missingId;
      }

      id = R.id.tv_preview_card_emotional;
      TextView tvPreviewCardEmotional = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCardEmotional == null) {
        break missingId;
      }

      id = R.id.ll_preview_card_tag_title;
      LinearLayout llPreviewCardTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewCardTagTitle == null) {
        break missingId;
      }

      id = R.id.recycle_preview_card_tag;
      RecyclerView recyclePreviewCardTag = ViewBindings.findChildViewById(rootView, id);
      if (recyclePreviewCardTag == null) {
        break missingId;
      }

      id = R.id.ll_preview_card_question_title;
      LinearLayout llPreviewCardQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewCardQuestionTitle == null) {
        break missingId;
      }

      id = R.id.rl_preview_card_question_content;
      RelativeLayout rlPreviewCardQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (rlPreviewCardQuestionContent == null) {
        break missingId;
      }

      id = R.id.no_scroll_recycler2;
      RecyclerView noScrollRecycler2 = ViewBindings.findChildViewById(rootView, id);
      if (noScrollRecycler2 == null) {
        break missingId;
      }

      id = R.id.recycle_preview_card_language;
      RecyclerView recyclePreviewCardLanguage = ViewBindings.findChildViewById(rootView, id);
      if (recyclePreviewCardLanguage == null) {
        break missingId;
      }

      id = R.id.recycler_view2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar_layout;
      LinearLayout llBottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBarLayout == null) {
        break missingId;
      }

      id = R.id.ll_preview_send_message;
      View llPreviewSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewSendMessage == null) {
        break missingId;
      }

      id = R.id.ll_preview_private_call;
      View llPreviewPrivateCall = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewPrivateCall == null) {
        break missingId;
      }

      id = R.id.rl_private_call;
      RelativeLayout rlPrivateCall = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivateCall == null) {
        break missingId;
      }

      id = R.id.ll_live_public_room;
      View llLivePublicRoom = ViewBindings.findChildViewById(rootView, id);
      if (llLivePublicRoom == null) {
        break missingId;
      }

      return new ViewPcgPreviewCardBinding((LinearLayout) rootView, slidingPanel, viewSpaceContent, vpTopPic, ivMuteButton, ivCardReport, rvMediaNavi, audioPlayer, llVideoLayout, tvPcPrice, imageView3, imageView4, imageView5, textView2, textView3, textView5, textView6, textView7, linearLayout6, llPreviewCardAge, llPreviewCardZodiac, llPreviewCardIntroductionTitle, llPreviewCardEmotionalTitle, tvPreviewCardEmotional, llPreviewCardTagTitle, recyclePreviewCardTag, llPreviewCardQuestionTitle, rlPreviewCardQuestionContent, noScrollRecycler2, recyclePreviewCardLanguage, recyclerView2, llBottomBarLayout, llPreviewSendMessage, llPreviewPrivateCall, rlPrivateCall, llLivePublicRoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
