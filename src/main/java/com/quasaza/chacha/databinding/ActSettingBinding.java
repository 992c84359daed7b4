package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

/**
 * View binding of R.layout.act_setting: the views its callers read.
 */
public final class ActSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View matchPreferencesItem;

  @NonNull
  public final View matchPreferencesDivider;

  @NonNull
  public final View helpCenterRedDot;

  @NonNull
  public final View adsConsentItem;

  @NonNull
  public final View adsConsentDivider;

  @NonNull
  public final View helpCenterItem;

  @NonNull
  public final TextView cacheSizeText;

  @NonNull
  public final CustomTitleView titleView;

  @NonNull
  public final View hiddenEntry;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final View accountItem;

  @NonNull
  public final View notificationItem;

  @NonNull
  public final View privacyItem;

  @NonNull
  public final View languageItem;

  @NonNull
  public final View profileControlItem;

  @NonNull
  public final View reviewUsItem;

  @NonNull
  public final View logOutItem;

  @NonNull
  public final View aboutItem;

  @NonNull
  public final View inviteFriendsItem;

  @NonNull
  public final View blockListItem;

  @NonNull
  public final View clearCacheItem;

  @NonNull
  public final View adSettingItem;

  private ActSettingBinding(@NonNull LinearLayout rootView,
      @NonNull View matchPreferencesItem,
      @NonNull View matchPreferencesDivider,
      @NonNull View helpCenterRedDot,
      @NonNull View adsConsentItem,
      @NonNull View adsConsentDivider,
      @NonNull View helpCenterItem,
      @NonNull TextView cacheSizeText,
      @NonNull CustomTitleView titleView,
      @NonNull View hiddenEntry,
      @NonNull TextView versionText,
      @NonNull View accountItem,
      @NonNull View notificationItem,
      @NonNull View privacyItem,
      @NonNull View languageItem,
      @NonNull View profileControlItem,
      @NonNull View reviewUsItem,
      @NonNull View logOutItem,
      @NonNull View aboutItem,
      @NonNull View inviteFriendsItem,
      @NonNull View blockListItem,
      @NonNull View clearCacheItem,
      @NonNull View adSettingItem) {
    this.rootView = rootView;
    this.matchPreferencesItem = matchPreferencesItem;
    this.matchPreferencesDivider = matchPreferencesDivider;
    this.helpCenterRedDot = helpCenterRedDot;
    this.adsConsentItem = adsConsentItem;
    this.adsConsentDivider = adsConsentDivider;
    this.helpCenterItem = helpCenterItem;
    this.cacheSizeText = cacheSizeText;
    this.titleView = titleView;
    this.hiddenEntry = hiddenEntry;
    this.versionText = versionText;
    this.accountItem = accountItem;
    this.notificationItem = notificationItem;
    this.privacyItem = privacyItem;
    this.languageItem = languageItem;
    this.profileControlItem = profileControlItem;
    this.reviewUsItem = reviewUsItem;
    this.logOutItem = logOutItem;
    this.aboutItem = aboutItem;
    this.inviteFriendsItem = inviteFriendsItem;
    this.blockListItem = blockListItem;
    this.clearCacheItem = clearCacheItem;
    this.adSettingItem = adSettingItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.match_preferences_item;
      View matchPreferencesItem = ViewBindings.findChildViewById(rootView, id);
      if (matchPreferencesItem == null) {
        break missingId;
      }

      id = R.id.match_preferences_divider;
      View matchPreferencesDivider = ViewBindings.findChildViewById(rootView, id);
      if (matchPreferencesDivider == null) {
        break missingId;
      }

      id = R.id.help_center_red_dot;
      View helpCenterRedDot = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterRedDot == null) {
        break missingId;
      }

      id = R.id.ads_consent_item;
      View adsConsentItem = ViewBindings.findChildViewById(rootView, id);
      if (adsConsentItem == null) {
        break missingId;
      }

      id = R.id.ads_consent_divider;
      View adsConsentDivider = ViewBindings.findChildViewById(rootView, id);
      if (adsConsentDivider == null) {
        break missingId;
      }

      id = R.id.help_center_item;
      View helpCenterItem = ViewBindings.findChildViewById(rootView, id);
      if (helpCenterItem == null) {
        break missingId;
      }

      id = R.id.cache_size_text;
      TextView cacheSizeText = ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeText == null) {
        break missingId;
      }

      id = R.id.title_view;
      CustomTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.hidden_entry;
      View hiddenEntry = ViewBindings.findChildViewById(rootView, id);
      if (hiddenEntry == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.account_item;
      View accountItem = ViewBindings.findChildViewById(rootView, id);
      if (accountItem == null) {
        break missingId;
      }

      id = R.id.notification_item;
      View notificationItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationItem == null) {
        break missingId;
      }

      id = R.id.privacy_item;
      View privacyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyItem == null) {
        break missingId;
      }

      id = R.id.language_item;
      View languageItem = ViewBindings.findChildViewById(rootView, id);
      if (languageItem == null) {
        break missingId;
      }

      id = R.id.profile_control_item;
      View profileControlItem = ViewBindings.findChildViewById(rootView, id);
      if (profileControlItem == null) {
        break missingId;
      }

      id = R.id.review_us_item;
      View reviewUsItem = ViewBindings.findChildViewById(rootView, id);
      if (reviewUsItem == null) {
        break missingId;
      }

      id = R.id.log_out_item;
      View logOutItem = ViewBindings.findChildViewById(rootView, id);
      if (logOutItem == null) {
        break missingId;
      }

      id = R.id.about_item;
      View aboutItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutItem == null) {
        break missingId;
      }

      id = R.id.invite_friends_item;
      View inviteFriendsItem = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsItem == null) {
        break missingId;
      }

      id = R.id.block_list_item;
      View blockListItem = ViewBindings.findChildViewById(rootView, id);
      if (blockListItem == null) {
        break missingId;
      }

      id = R.id.clear_cache_item;
      View clearCacheItem = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheItem == null) {
        break missingId;
      }

      id = R.id.ad_setting_item;
      View adSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (adSettingItem == null) {
        break missingId;
      }

      return new ActSettingBinding((LinearLayout) rootView, matchPreferencesItem, matchPreferencesDivider, helpCenterRedDot, adsConsentItem, adsConsentDivider, helpCenterItem, cacheSizeText, titleView, hiddenEntry, versionText, accountItem, notificationItem, privacyItem, languageItem, profileControlItem, reviewUsItem, logOutItem, aboutItem, inviteFriendsItem, blockListItem, clearCacheItem, adSettingItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
