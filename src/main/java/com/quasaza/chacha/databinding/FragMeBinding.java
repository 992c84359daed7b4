package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;

/**
 * View binding of R.layout.frag_me: the views its callers read.
 */
public final class FragMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vcpRedDot;

  @NonNull
  public final RecyclerView profileTagList;

  @NonNull
  public final View vcpBanner;

  @NonNull
  public final View vcpBannerSpace;

  @NonNull
  public final View avatarLayout;

  @NonNull
  public final View settingsEntry;

  @NonNull
  public final View storeEntry;

  @NonNull
  public final View moreEntry;

  @NonNull
  public final View missionRewardEntry;

  @NonNull
  public final View backpackEntry;

  @NonNull
  public final View previewCardEntry;

  @NonNull
  public final ImageView vcpIcon;

  @NonNull
  public final View copyUidButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final View freeGemsEntry;

  @NonNull
  public final View backpackRedDot;

  @NonNull
  public final ImageView vcpLabelImage;

  @NonNull
  public final TextView vcpBannerText;

  @NonNull
  public final TextView missionCountText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView genderImage;

  @NonNull
  public final TextView matchScoreText;

  @NonNull
  public final TextView moneyText;

  @NonNull
  public final ImageView avatarFrameImage;

  @NonNull
  public final TextView uidText;

  private FragMeBinding(@NonNull LinearLayout rootView,
      @NonNull View vcpRedDot,
      @NonNull RecyclerView profileTagList,
      @NonNull View vcpBanner,
      @NonNull View vcpBannerSpace,
      @NonNull View avatarLayout,
      @NonNull View settingsEntry,
      @NonNull View storeEntry,
      @NonNull View moreEntry,
      @NonNull View missionRewardEntry,
      @NonNull View backpackEntry,
      @NonNull View previewCardEntry,
      @NonNull ImageView vcpIcon,
      @NonNull View copyUidButton,
      @NonNull TextView nameText,
      @NonNull TextView ageText,
      @NonNull View freeGemsEntry,
      @NonNull View backpackRedDot,
      @NonNull ImageView vcpLabelImage,
      @NonNull TextView vcpBannerText,
      @NonNull TextView missionCountText,
      @NonNull ImageView avatarImage,
      @NonNull ImageView genderImage,
      @NonNull TextView matchScoreText,
      @NonNull TextView moneyText,
      @NonNull ImageView avatarFrameImage,
      @NonNull TextView uidText) {
    this.rootView = rootView;
    this.vcpRedDot = vcpRedDot;
    this.profileTagList = profileTagList;
    this.vcpBanner = vcpBanner;
    this.vcpBannerSpace = vcpBannerSpace;
    this.avatarLayout = avatarLayout;
    this.settingsEntry = settingsEntry;
    this.storeEntry = storeEntry;
    this.moreEntry = moreEntry;
    this.missionRewardEntry = missionRewardEntry;
    this.backpackEntry = backpackEntry;
    this.previewCardEntry = previewCardEntry;
    this.vcpIcon = vcpIcon;
    this.copyUidButton = copyUidButton;
    this.nameText = nameText;
    this.ageText = ageText;
    this.freeGemsEntry = freeGemsEntry;
    this.backpackRedDot = backpackRedDot;
    this.vcpLabelImage = vcpLabelImage;
    this.vcpBannerText = vcpBannerText;
    this.missionCountText = missionCountText;
    this.avatarImage = avatarImage;
    this.genderImage = genderImage;
    this.matchScoreText = matchScoreText;
    this.moneyText = moneyText;
    this.avatarFrameImage = avatarFrameImage;
    this.uidText = uidText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vcp_red_dot;
      View vcpRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vcpRedDot == null) {
        break missingId;
      }

      id = R.id.profile_tag_list;
      RecyclerView profileTagList = ViewBindings.findChildViewById(rootView, id);
      if (profileTagList == null) {
        break missingId;
      }

      id = R.id.vcp_banner;
      View vcpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vcpBanner == null) {
        break missingId;
      }

      id = R.id.vcp_banner_space;
      View vcpBannerSpace = ViewBindings.findChildViewById(rootView, id);
      if (vcpBannerSpace == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      View avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.settings_entry;
      View settingsEntry = ViewBindings.findChildViewById(rootView, id);
      if (settingsEntry == null) {
        break missingId;
      }

      id = R.id.store_entry;
      View storeEntry = ViewBindings.findChildViewById(rootView, id);
      if (storeEntry == null) {
        break missingId;
      }

      id = R.id.more_entry;
      View moreEntry = ViewBindings.findChildViewById(rootView, id);
      if (moreEntry == null) {
        break missingId;
      }

      id = R.id.mission_reward_entry;
      View missionRewardEntry = ViewBindings.findChildViewById(rootView, id);
      if (missionRewardEntry == null) {
        break missingId;
      }

      id = R.id.backpack_entry;
      View backpackEntry = ViewBindings.findChildViewById(rootView, id);
      if (backpackEntry == null) {
        break missingId;
      }

      id = R.id.preview_card_entry;
      View previewCardEntry = ViewBindings.findChildViewById(rootView, id);
      if (previewCardEntry == null) {
        break missingId;
      }

      id = R.id.vcp_icon;
      ImageView vcpIcon = ViewBindings.findChildViewById(rootView, id);
      if (vcpIcon == null) {
        break missingId;
      }

      id = R.id.copy_uid_button;
      View copyUidButton = ViewBindings.findChildViewById(rootView, id);
      if (copyUidButton == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.age_text;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.free_gems_entry;
      View freeGemsEntry = ViewBindings.findChildViewById(rootView, id);
      if (freeGemsEntry == null) {
        break missingId;
      }

      id = R.id.backpack_red_dot;
      View backpackRedDot = ViewBindings.findChildViewById(rootView, id);
      if (backpackRedDot == null) {
        break missingId;
      }

      id = R.id.vcp_label_image;
      ImageView vcpLabelImage = ViewBindings.findChildViewById(rootView, id);
      if (vcpLabelImage == null) {
        break missingId;
      }

      id = R.id.vcp_banner_text;
      TextView vcpBannerText = ViewBindings.findChildViewById(rootView, id);
      if (vcpBannerText == null) {
        break missingId;
      }

      id = R.id.mission_count_text;
      TextView missionCountText = ViewBindings.findChildViewById(rootView, id);
      if (missionCountText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.gender_image;
      ImageView genderImage = ViewBindings.findChildViewById(rootView, id);
      if (genderImage == null) {
        break missingId;
      }

      id = R.id.match_score_text;
      TextView matchScoreText = ViewBindings.findChildViewById(rootView, id);
      if (matchScoreText == null) {
        break missingId;
      }

      id = R.id.money_text;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.avatar_frame_image;
      ImageView avatarFrameImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameImage == null) {
        break missingId;
      }

      id = R.id.uid_text;
      TextView uidText = ViewBindings.findChildViewById(rootView, id);
      if (uidText == null) {
        break missingId;
      }

      return new FragMeBinding((LinearLayout) rootView, vcpRedDot, profileTagList, vcpBanner, vcpBannerSpace, avatarLayout, settingsEntry, storeEntry, moreEntry, missionRewardEntry, backpackEntry, previewCardEntry, vcpIcon, copyUidButton, nameText, ageText, freeGemsEntry, backpackRedDot, vcpLabelImage, vcpBannerText, missionCountText, avatarImage, genderImage, matchScoreText, moneyText, avatarFrameImage, uidText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
