package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.quasaza.chacha.R;

/**
 * View binding of R.layout.view_pcg_preview_card: the views its callers read.
 */
public final class ViewPcgPreviewCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View slidingPanel;

  @NonNull
  public final View audioPlayer;

  @NonNull
  public final ViewPager vpTopPic;

  @NonNull
  public final View viewSpaceContent;

  @NonNull
  public final View llPreviewSendMessage;

  @NonNull
  public final View llPreviewPrivateCall;

  @NonNull
  public final ImageView ivMuteButton;

  @NonNull
  public final View llLivePublicRoom;

  @NonNull
  public final View ivCardReport;

  @NonNull
  public final RecyclerView rvMediaNavi;

  private ViewPcgPreviewCardBinding(@NonNull LinearLayout rootView,
      @NonNull View slidingPanel,
      @NonNull View audioPlayer,
      @NonNull ViewPager vpTopPic,
      @NonNull View viewSpaceContent,
      @NonNull View llPreviewSendMessage,
      @NonNull View llPreviewPrivateCall,
      @NonNull ImageView ivMuteButton,
      @NonNull View llLivePublicRoom,
      @NonNull View ivCardReport,
      @NonNull RecyclerView rvMediaNavi) {
    this.rootView = rootView;
    this.slidingPanel = slidingPanel;
    this.audioPlayer = audioPlayer;
    this.vpTopPic = vpTopPic;
    this.viewSpaceContent = viewSpaceContent;
    this.llPreviewSendMessage = llPreviewSendMessage;
    this.llPreviewPrivateCall = llPreviewPrivateCall;
    this.ivMuteButton = ivMuteButton;
    this.llLivePublicRoom = llLivePublicRoom;
    this.ivCardReport = ivCardReport;
    this.rvMediaNavi = rvMediaNavi;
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
      View slidingPanel = ViewBindings.findChildViewById(rootView, id);
      if (slidingPanel == null) {
        break missingId;
      }

      id = R.id.audio_player;
      View audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }

      id = R.id.vp_top_pic;
      ViewPager vpTopPic = ViewBindings.findChildViewById(rootView, id);
      if (vpTopPic == null) {
        break missingId;
      }

      id = R.id.view_space_content;
      View viewSpaceContent = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceContent == null) {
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

      id = R.id.iv_mute_button;
      ImageView ivMuteButton = ViewBindings.findChildViewById(rootView, id);
      if (ivMuteButton == null) {
        break missingId;
      }

      id = R.id.ll_live_public_room;
      View llLivePublicRoom = ViewBindings.findChildViewById(rootView, id);
      if (llLivePublicRoom == null) {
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

      return new ViewPcgPreviewCardBinding((LinearLayout) rootView, slidingPanel, audioPlayer, vpTopPic, viewSpaceContent, llPreviewSendMessage, llPreviewPrivateCall, ivMuteButton, llLivePublicRoom, ivCardReport, rvMediaNavi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
