/*
 * Maps the account-info reply, a large bundle of per-user configuration: discovery filters, match
 * regions, emoji, sticker and gift catalogs with their version records, lottery, region VIP,
 * text-match limits, unlock prices and TensorFlow config blocks. Each field is bound to its JSON
 * key and read through a getter, and a few setters let callers replace parsed parts afterwards.
 * Many fields are package-private rather than private, so other classes in this package can reach
 * them directly. equals and hashCode look only at the region VIP and the two lottery fields, so
 * two replies that differ elsewhere still compare equal.
 */
package com.quasaza.chacha.app.data.response;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.AccountConfig;
import com.quasaza.chacha.app.data.BeautyConfigVersion;
import com.quasaza.chacha.app.data.EmojiControl;
import com.quasaza.chacha.app.data.EmojiStickerVersionInfo;
import com.quasaza.chacha.app.data.FilterInfo;
import com.quasaza.chacha.app.data.FreeUnlimitedMatch;
import com.quasaza.chacha.app.data.GiftDiscountInfo;
import com.quasaza.chacha.app.data.GiftVersionInfo;
import com.quasaza.chacha.app.data.LotteryEntry;
import com.quasaza.chacha.app.data.LotteryInfo;
import com.quasaza.chacha.app.data.MatchOptionalRegion;
import com.quasaza.chacha.app.data.PHunterConfig;
import com.quasaza.chacha.app.data.ProfileTag;
import com.quasaza.chacha.app.data.RegionVip;
import com.quasaza.chacha.app.data.SpecialEvent;
import com.quasaza.chacha.app.data.TextMatchTimeLimit;
import com.quasaza.chacha.app.data.UnlimitedMatchResp;
import com.quasaza.chacha.app.data.VcpGenderMatchTimes;
import com.quasaza.chacha.app.data.parameter.EventTemplateParameter;
import com.quasaza.chacha.app.mvp.sendGift.data.GiftParcel;
import com.google.gson.annotations.SerializedName;
import com.quasaza.chacha.app.data.AppAdStateInformation;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class GetAccountInfoResponse extends BaseResponse {

    /**
     * user config.
     */
    @SerializedName("discover_filters")
    FilterInfo mFilterInfo;

    /**
     * Same FilterInfo type as discover_filters but read from the language-label key.
     * getNewFilterInfo returns this one, while getFilterInfo returns the other.
     */
    @SerializedName("discover_language_label_filters")
    private FilterInfo mNewFilterInfo;

    @SerializedName("user_flow_config")
    WallConfigsResponse mWallConfigsResponse;

    /**
     * Region list for matching; setMatchOptionalRegionList replaces it wholesale, and it stays
     * null when the key is absent.
     */
    @SerializedName("match_optional_regions")
    List<MatchOptionalRegion> mMatchOptionalRegionList;

    /**
     * Full interest tag catalog; getProfileTags returns the stored list itself, and setProfileTags
     * swaps it.
     */
    @SerializedName("all_interest_tags")
    List<ProfileTag> mProfileTags;

    /**
     * common_config block; setAccountConfig lets callers substitute a different AccountConfig
     * after parsing.
     */
    @SerializedName("common_config")
    AccountConfig accountConfig;

    @SerializedName("match_porn_punish")
    MatchBanResp matchBanResp;

    @SerializedName("app_ad_state")
    AppAdStateInformation appAdState;

    /**
     * Raw ab_info_versions string, passed through as parsed; it is null when absent.
     */
    @SerializedName("ab_info_versions")
    String abInfoVersion;

    /**
     * special_effects block; setSpecialEvent replaces it.
     */
    @SerializedName("special_effects")
    SpecialEvent mSpecialEvent;

    /**
     * Private, unlike many of its neighbours, so only getFreeUnlimitedMatch and
     * setFreeUnlimitedMatch reach it.
     */
    @SerializedName("free_unlimited_match")
    private FreeUnlimitedMatch mFreeUnlimitedMatch;

    /**
     * 礼物配置版本信息
     */
    @SerializedName("gift_version")
    GiftVersionInfo mGiftVersionInfo;

    /**
     * 礼物信息
     */
    @SerializedName("gift_config")
    List<Integer> mDisplayGiftIdList;

    /**
     * 表情贴纸版本相关信息
     */
    @SerializedName("emoji_version")
    EmojiStickerVersionInfo mEmojiStickerVersionInfo;

    /**
     * 房间表情贴纸版本相关信息
     */
    @SerializedName("emoji_room_version")
    private EmojiStickerVersionInfo mRoomEmojiVersionInfo;

    @SerializedName("emoji_config_v2")
    List<EmojiControl> mEmojiControlList;

    /**
     * Separate EmojiControl list from emoji_room_config; its version record comes from
     * emoji_room_version.
     */
    @SerializedName("emoji_room_config")
    private List<EmojiControl> mRoomEmojiList;

    /**
     * operate_activity_popup is parsed straight into EventTemplateParameter, a parameter type
     * reused here as a response field.
     */
    @SerializedName("operate_activity_popup")
    EventTemplateParameter mEventTemplateParameter;

    /**
     * 地区vip
     */
    @SerializedName("video_region_vip")
    RegionVip mRegionVip;

    /**
     * 转盘抽奖入口
     */
    @SerializedName("turntable_lottery_entry")
    LotteryEntry mLotteryEntry;

    /**
     * 转盘抽奖弹窗配置信息
     */
    @SerializedName("turntable_lottery_info")
    LotteryInfo mLotteryInfo;

    /**
     * Text-match regions; text_match_optional_countrys below is a separate key with its own type.
     */
    @SerializedName("text_match_optional_regions")
    private TextMatchRegionsResponse mTextMatchRegionsResponse;

    /**
     * Third EmojiControl list, from emoji_game, read through getmEmojiGameList.
     */
    @SerializedName("emoji_game")
    private List<EmojiControl> mEmojiGameList;

    /**
     * gift_package_config entries, parsed into GiftParcel objects.
     */
    @SerializedName("gift_package_config")
    List<GiftParcel> mGiftParcelList;

    /**
     * Integer-to-Integer map from gift_user_bought. JSON object keys arrive as strings and Gson
     * turns them into Integer keys, so a non-numeric key fails the parse; the same holds for
     * gift_user_discount.
     */
    @SerializedName("gift_user_bought")
    Map<Integer, Integer> mGiftUserBought;

    /** Bound to gift_user_discount: the user's discount per gift id. */
    @SerializedName("gift_user_discount")
    Map<Integer, GiftDiscountInfo> mGiftDiscountInfo;

    @SerializedName("beauty_effect")
    private BeautyConfigVersion mBeautyConfigVersion;

    /**
     * text_match_time_limit block; null when the key is missing.
     */
    @SerializedName("text_match_time_limit")
    private TextMatchTimeLimit textMatchTimeLimit;

    /**
     * unlimited_match block; FreeUnlimitedMatch above comes from a different key,
     * free_unlimited_match.
     */
    @SerializedName("unlimited_match")
    UnlimitedMatchResp mUnlimitedMatchResp;

    /**
     * Same key and type as in EndOfMatchResponse; setVcpGenderMatchTimes lets callers replace it.
     */
    @SerializedName(value = "gender_match_times")
    private VcpGenderMatchTimes mVcpGenderMatchTimes;

    /**
     * Primitive, so an absent identify_status reads as 0.
     */
    @SerializedName("identify_status")
    int identifyStatus;

    @SerializedName("text_match_optional_countrys")
    TextMatchOptionalCountrysResponse mTextMatchOptionalCountryResponse;

    /**
     * This field and mPHunterConfig are both PHunterConfig. This one comes from
     * tensorflow_age_config and is read through getTHunterMinorConfig; the other comes from
     * tensorflow_config and is read through getPHunterConfig.
     */
    @SerializedName("tensorflow_age_config")
    private PHunterConfig mTHunterMinorConfig;

    @SerializedName("tensorflow_config")
    private PHunterConfig mPHunterConfig;

    /**
     * Count from free_unlock_chat_number, 0 when absent; the setter overwrites it.
     */
    @SerializedName("free_unlock_chat_number")
    private int freeUnlockChatNumber;

    /**
     * Price from unlock_conversation_price, 0 when absent, with no setter.
     */
    @SerializedName("unlock_conversation_price")
    private int unLockConvPrice;

    public FilterInfo getFilterInfo() {
        return mFilterInfo;
    }

    public List<MatchOptionalRegion> getMatchOptionalRegionList() {
        return mMatchOptionalRegionList;
    }

    public SpecialEvent getSpecialEvent() {
        return mSpecialEvent;
    }

    public GiftVersionInfo getGiftVersionInfo() {
        return mGiftVersionInfo;
    }

    public EmojiStickerVersionInfo getEmojiStickerVersionInfo() {
        return mEmojiStickerVersionInfo;
    }

    public EmojiStickerVersionInfo getRoomEmojiVersionInfo() {
        return mRoomEmojiVersionInfo;
    }

    @Nullable
    public List<EmojiControl> getEmojiControlList() {
        return mEmojiControlList;
    }

    public List<EmojiControl> getRoomEmojiList() {
        return mRoomEmojiList;
    }

    public List<EmojiControl> getmEmojiGameList() {
        return mEmojiGameList;
    }

    public List<Integer> getDisplayGiftIdList() {
        return mDisplayGiftIdList;
    }

    public EventTemplateParameter getEventTemplateParameter() {
        return mEventTemplateParameter;
    }

    public FreeUnlimitedMatch getFreeUnlimitedMatch() {
        return mFreeUnlimitedMatch;
    }

    public RegionVip getRegionVip() {
        return mRegionVip;
    }

    public BeautyConfigVersion getBeautyConfigVersion() {
        return mBeautyConfigVersion;
    }

    public FilterInfo getNewFilterInfo() {
        return mNewFilterInfo;
    }

    public TextMatchTimeLimit getTextMatchTimeLimit() {
        return textMatchTimeLimit;
    }

    public MatchBanResp getMatchBanResp() {
        return matchBanResp;
    }

    public void setFreeUnlimitedMatch(FreeUnlimitedMatch freeUnlimitedMatch) {
        mFreeUnlimitedMatch = freeUnlimitedMatch;
    }

    public UnlimitedMatchResp getUnlimitedMatchResp() {
        return mUnlimitedMatchResp;
    }

    public VcpGenderMatchTimes getVcpGenderMatchTimes() {
        return mVcpGenderMatchTimes;
    }

    public void setVcpGenderMatchTimes(VcpGenderMatchTimes mVcpGenderMatchTimes) {
        this.mVcpGenderMatchTimes = mVcpGenderMatchTimes;
    }

    public TextMatchRegionsResponse getTextMatchRegionsResponse() {
        return mTextMatchRegionsResponse;
    }


    public TextMatchOptionalCountrysResponse getmTextMatchOptionalCountryResponse() {
        return mTextMatchOptionalCountryResponse;
    }

    public void setMatchOptionalRegionList(List<MatchOptionalRegion> matchOptionalRegionList) {
        this.mMatchOptionalRegionList = matchOptionalRegionList;
    }

    public List<GiftParcel> getGiftParcelList() {
        return mGiftParcelList;
    }

    public Map<Integer, Integer> getGiftUserBought() {
        return mGiftUserBought;
    }

    public Map<Integer, GiftDiscountInfo> getGiftDiscountInfo() {
        return mGiftDiscountInfo;
    }

    public void setProfileTags(List<ProfileTag> profileTags) {
        this.mProfileTags = profileTags;
    }

    public List<ProfileTag> getProfileTags() {
        return mProfileTags;
    }

    public void setSpecialEvent(SpecialEvent specialEvent) {
        this.mSpecialEvent = specialEvent;
    }

    public AppAdStateInformation getAppAdState() {
        return appAdState;
    }

    public void setAppAdState(AppAdStateInformation appAdState) {
        this.appAdState = appAdState;
    }

    public AccountConfig getAccountConfig() {
        return accountConfig;
    }

    public void setAccountConfig(AccountConfig accountConfig) {
        this.accountConfig = accountConfig;
    }

    public WallConfigsResponse getWallConfigsResponse() {
        return mWallConfigsResponse;
    }


    public String getAbInfoVersion() {
        return abInfoVersion;
    }

    public int getIdentifyStatus() {
        return identifyStatus;
    }

    public LotteryEntry getLotteryEntry() {
        return mLotteryEntry;
    }

    public LotteryInfo getLotteryInfo() {
        return mLotteryInfo;
    }

    public PHunterConfig getTHunterMinorConfig() {
        return mTHunterMinorConfig;
    }

    public PHunterConfig getPHunterConfig() {
        return mPHunterConfig;
    }

    public int getFreeUnlockChatNumber() {
        return freeUnlockChatNumber;
    }

    public void setFreeUnlockChatNumber(int freeUnlockChatNumber) {
        this.freeUnlockChatNumber = freeUnlockChatNumber;
    }

    public int getUnLockConvPrice() {
        return unLockConvPrice;
    }

    /**
     * Compares only mRegionVip, mLotteryEntry and mLotteryInfo, each through Objects.equals, so
     * null matches null. Every other field is ignored, so replies with different gifts or filters
     * still count as equal. Because of the getClass check, a subclass instance never equals a
     * plain GetAccountInfoResponse.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        GetAccountInfoResponse that = (GetAccountInfoResponse) obj;
        return Objects.equals(mRegionVip, that.mRegionVip) &&
                Objects.equals(mLotteryEntry, that.mLotteryEntry) &&
                Objects.equals(mLotteryInfo, that.mLotteryInfo);
    }

    /**
     * Hashes the same three fields that equals compares, so equal objects get equal hashes; a
     * change to one method's field set must be made in the other too.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mRegionVip, mLotteryEntry, mLotteryInfo);
    }
}
