/*
 * Static helpers that turn app data objects and codes into the string values used as tracking
 * parameters. They map gender letters, options, durations, ban states, effect categories, sign-in
 * platforms and live types to labels, and convert parameter maps into a Bundle or JSONObject. Two
 * methods fire PROFILE_ENTER events through StatisticUtils, using the gender helpers for the
 * receiver. The later methods are alternative names that delegate to the earlier ones. No state is
 * kept between calls.
 */
package com.quasaza.chacha.app.util.statistics;

import android.os.Bundle;
import android.text.TextUtils;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.MatchRoom;
import com.quasaza.chacha.app.data.MatchSession;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.NearbyOption;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.data.VoiceOption;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一来管理事件中参数拼接func的工具类
 */
public class EventParamUtil {

    /**
     * A null user logs nothing. Receiver gender comes from getUserInfoGender, so a talent user is
     * reported as "pcg" rather than by gender.
     */
    public static void logProfileEnterForUserInfo(UserInfo user,
                                                  String origin) {
        if (user == null) {
            return;
        }
        StatisticUtils.create("PROFILE_ENTER")
                .addParam("with_dwh_app_id", String.valueOf(user.getManageAppId()))
                .addParam("receiver_app", user.getAppName())
                .addParam("receiver_id", String.valueOf(user.getId()))
                .addParam("receiver_gender", getUserInfoGender(user))
                .addParam("origin", origin)
                .track();
    }

    /**
     * params must be non-null. Every entry is copied as a string, and a null value is stored as a
     * null string under its key.
     */
    public static Bundle toBundle(Map<String, String> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    /**
     * Each comparison calls equals on the literal, so a null liveType is allowed. Any unmatched
     * value, null included, becomes "live_normal". For example, "text" gives "text_match" and
     * "nearby_offline" gives "nearby".
     */
    public static String mapLiveTypeName(String liveType) {
        return "nearby_online".equals(liveType)
                ? "live_nearby"
                : "nearby_offline".equals(liveType)
                ? "nearby"
                : "voice".equals(liveType) ? "voice"
                : "goddess".equals(liveType) ? "goddess"
                : "spotlight".equals(liveType) ? "spotlight"
                : "text".equals(liveType) ? "text_match" : "live_normal";
    }

    /**
     * Only 0 and 1 have their own labels. Every other value, negative numbers included, falls to
     * "multiple", so 2 and -1 both give "multiple".
     */
    public static String getMatchCountLabel(int size) {
        switch (size) {
            case 0:
                return "none";
            case 1:
                return "one";
            default:
                return "multiple";
        }
    }

    /**
     * A switch on a String requires a non-null argument. Any code other than "M" or "F" maps to
     * "unknown".
     */
    public static String mapGenderCode(String gender) {
        switch (gender) {
            case "M":
                return "male";
            case "F":
                return "female";
            default:
                return "unknown";
        }
    }

    /**
     * Each threshold is strict. 181 gives "S" and 180 gives "A", 61 gives "A" and 60 gives "B", 11
     * gives "C", and 10 or less gives "D".
     */
    public static String getDurationGrade(long duration) {
        return duration > 180 ? "S"
                : duration > 60 ? "A"
                : duration > 30 ? "B"
                : duration > 10 ? "C"
                : "D";
    }

    /**
     * A null or unrecognized gender, including the "both" case, yields "Guys & Girls". The option
     * itself must be non-null.
     */
    public static String getOnlineOptionGenderLabel(OnlineOption option) {
        String gender = option.getGender();

        if ("F".equals(gender)) {
            return "Girls";
        }

        if ("M".equals(gender)) {
            return "Guys";
        }

        if ("L".equals(gender)) {
            return "LGBTQ";
        }

        return "Guys & Girls";
    }

    /**
     * Momento matches are checked first and never reach the room. A one-person room gives a single
     * age such as "23". Otherwise the left and right ages are joined with a comma, as in "23,27".
     */
    public static String getMatchAgeParam(OldMatch match) {
        if (match.isMomentoMatch()) {
            return "momento";
        }

        if (match.getMatchRoom().isMatchOnePRoom()) {
            return String.valueOf(match.getMatchRoom().getFirstMatchUserWrapper().getAge());
        }

        return match.getMatchRoom().getLeftMatchUserWrapper().getAge() + ","
                + match.getMatchRoom().getRightMatchUserWrapper().getAge();
    }

    /**
     * Unlike the age and gender helpers there is no momento check here, so match.getMatchRoom() is
     * used for every match.
     */
    public static String getMatchCountryParam(OldMatch match) {
        if (match.getMatchRoom().isMatchOnePRoom()) {
            return match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getCountry();
        }

        return match.getMatchRoom().getLeftMatchUserWrapper().getCommonParamCountry() + ","
                + match.getMatchRoom().getRightMatchUserWrapper().getCommonParamCountry();
    }

    /**
     * The order of checks decides the result. Momento wins over everything, with the TP kind
     * becoming "pcgmomento". A one-person room gives "pcg" for a PC girl, or else her raw gender.
     */
    public static String getMatchGenderParam(OldMatch match) {
        if (match.isMomentoMatch()) {
            if (match.isTpMomentoMatch()) {
                return "pcgmomento";
            }
            return "momento";
        }

        if (match.getMatchRoom().isMatchOnePRoom()) {
            if (match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getIsPcGirl()) {
                return "pcg";
            } else {
                return match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getGender();
            }
        }
        MatchRoom matchRoom = match.getMatchRoom();
        // In a two-sided room, equal common genders are concatenated, so two values g give "gg".
        // Any mismatch gives "fm" regardless of which side holds which value.
        return matchRoom.getLeftMatchUserWrapper().getCommonParamGender().equals(
                matchRoom.getRightMatchUserWrapper().getCommonParamGender())
                ? matchRoom.getLeftMatchUserWrapper().getCommonParamGender()
                        + matchRoom.getRightMatchUserWrapper().getCommonParamGender()
                : "fm";
    }

    /**
     * A null source is reported as "make_up", the same fallback getSourceOrDefault uses for an
     * empty string.
     */
    public static String getEnterSourceTag(AppConstant.EnterSource source) {
        return source != null ? source.getTag() : "make_up";
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so both give "make_up".
     */
    public static String getSourceOrDefault(String source){
        return TextUtils.isEmpty(source) ? "make_up" : source;
    }

    public static String getBanStatus(OldUser user) {

        // Banned type 1 gives "ban_ever" and 2 gives "ban_temp". Every other value, including 0
        // and negatives, counts as "normal".
        switch (user.getBannedType()) {
            case 1:
                return "ban_ever";
            case 2:
                return "ban_temp";
            default:
                return "normal";
        }
    }

    public static String getMatchUserGender(OldMatchUser user) {
        String gender = user.getGender();
        // The mapping matches mapGenderCode, and a null gender is not accepted by this switch
        // either.
        switch (gender) {
            case "F":
                return "female";
            case "M":
                return "male";
            default:
                return "unknown";
        }
    }

    public static String getUserGender(OldUser user) {
        return mapGenderCode(user.getGender());
    }

    public static String getRelationUserGender(RelationUser user) {
        String gender = user.getGender();
        switch (gender) {
            case "F":
                return "female";
            case "M":
                return "male";
            default:
                return "unknown";
        }
    }

    /**
     * Only 2 through 7 have names. Any other value, 0, 1 and 8 included, is reported as "beauty".
     */
    public static String getEffectCategory(int categoryType) {
        return categoryType == 2 ? "filter"
                : categoryType == 3 ? "sticker"
                : categoryType == 4 ? "background"
                : categoryType == 5 ? "music"
                : categoryType == 6 ? "face_deformation"
                : categoryType == 7 ? "ar_mask" : "beauty";
    }

    /**
     * A JSONException stops the loop and is swallowed. The object is still returned holding
     * whatever entries were added before the failure.
     */
    public static JSONObject toJsonObject(Map<String, String> params) {
        JSONObject jsonObject = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException ignore) {
        }
        return jsonObject;
    }

    /**
     * Only codes 0, 1, 2 and 6 are named. The case order has no effect, and codes such as 3, 4 or
     * 5 return "UNKNOWN".
     */
    public static String getPlatformName(int signInPlatform) {
        switch (signInPlatform) {
            case 0:
                return "FB";
            case 6:
                return "huawei";
            case 2:
                return "google";
            case 1:
                return "phone";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Returns a new mutable map each call. Every count and duration is turned into text with
     * String.valueOf, while request_type is stored exactly as the session returns it.
     */
    public static Map<String, String> buildSessionParams(MatchSession matchSession) {
        Map<String, String> params = new HashMap<>();
        params.put("start_time", String.valueOf(matchSession.getStartTime()));
        params.put("request_count", String.valueOf(matchSession.getRequestCount()));
        params.put("receive_count", String.valueOf(matchSession.getReceiveCount()));
        params.put("connect_count", String.valueOf(matchSession.getConnectCount()));
        params.put("success_count", String.valueOf(matchSession.getSuccessCount()));
        params.put("success_female_count", String.valueOf(matchSession.getSuccessFemaleCount()));
        params.put("success_male_count", String.valueOf(matchSession.getSuccessMaleCount()));
        params.put("success_video_count", String.valueOf(matchSession.getSuccessVideoCount()));
        params.put("success_tag_count", String.valueOf(matchSession.getSuccessTagCount()));
        params.put("total_time_duration", String.valueOf(matchSession.getTotalTimeDuration()));
        params.put("between_0_10_count", String.valueOf(matchSession.getBetweenZeroToTenCount()));
        params.put("between_10_30_count", String.valueOf(matchSession.getBetweenTenToThirtyCount()));
        params.put("between_30_60_count", String.valueOf(matchSession.getBetweenThirtyToSixtyCount()));
        params.put("between_60_180_count", String.valueOf(matchSession.getBetweenSixtyToHundrendEightyCount()));
        params.put("beyond_180_count", String.valueOf(matchSession.getBeyondHundrendEightyCount()));
        params.put("request_type", matchSession.getRequestType());
        return params;
    }



    public static String getMatchGenderOption(OldMatch match) {
        // The gender option is read from the room's first match user only, so in a two-user room
        // the other user's option is ignored.
        String genderOption = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getGenderOption();

        if ("F".equals(genderOption)) {
            return "Girls";
        }

        if ("M".equals(genderOption)) {
            return "Guys";
        }

        if ("L".equals(genderOption)) {
            return "LGBTQ";
        }

        return "Guys & Girls";
    }

    public static String getTextMatchGenderLabel(TextMatchOption textMatchOption) {
        String gender = textMatchOption.getGender();

        if ("F".equals(gender)) {
            return "Girls";
        }

        if ("M".equals(gender)) {
            return "Guys";
        }

        if ("L".equals(gender)) {
            return "LGBTQ";
        }

        return "Guys & Girls";
    }

    /**
     * A null user gives an empty string. The PC-girl flag is checked before gender, so such a user
     * is "pcg" whatever gender is stored.
     */
    public static String getNearbyUserGender(NearbyCardUser user) {
        if (user == null) {
            return "";
        }

        if (user.getIsPcGirl()) {
            return "pcg";
        }
        return user.getGender();
    }

    public static String getOldMatchUserGender(OldMatchUser user) {
        if (user == null) {
            return "";
        }

        if (user.getIsPcGirl()) {
            return "pcg";
        }
        return user.getGender();
    }

    public static String getRelationUserGenderParam(RelationUser user) {
        if (user == null) {
            return "";
        }

        if (user.getIsPcGirl()) {
            return "pcg";
        }
        return user.getGender();
    }

    /**
     * For UserInfo the "pcg" label comes from isTalent rather than a PC-girl flag.
     */
    public static String getUserInfoGender(UserInfo user) {
        if (user == null) {
            return "";
        }

        if (user.isTalent()) {
            return "pcg";
        }
        return user.getGender();
    }

    /**
     * Same event and fields as logProfileEnterForUserInfo, except the receiver id comes from
     * getUid and gender from getRelationUserGenderParam.
     */
    public static void logRelationProfileEnter(RelationUser user, String origin) {
        if (user == null) {
            return;
        }
        StatisticUtils.create("PROFILE_ENTER")
                .addParam("with_dwh_app_id", String.valueOf(user.getManageAppId()))
                .addParam("receiver_app", user.getAppName())
                .addParam("receiver_id", String.valueOf(user.getUid()))
                .addParam("receiver_gender", getRelationUserGenderParam(user))
                .addParam("origin", origin)
                .track();
    }

    // Other names callers use for the helpers above.

    public static String formatSource(String source) {
        return getSourceOrDefault(source);
    }

    public static String getSourceParam(String source) {
        return getSourceOrDefault(source);
    }

    public static String getSourceParam(AppConstant.EnterSource source) {
        return getEnterSourceTag(source);
    }

    public static String getBeautyTypeParam(int categoryType) {
        return getEffectCategory(categoryType);
    }

    public static String getDurationRange(long duration) {
        return getDurationGrade(duration);
    }

    /** How many faces were detected: "none", "one" or "multiple". */
    public static String getFaceDetectParam(int detectCount) {
        return getMatchCountLabel(detectCount);
    }

    public static String getMatchType(String liveType) {
        return mapLiveTypeName(liveType);
    }

    public static String getGender(OldMatchUser user) {
        return getOldMatchUserGender(user);
    }

    public static String getGenderParam(NearbyCardUser user) {
        return getNearbyUserGender(user);
    }

    public static String getGenderParam(RelationUser user) {
        return getRelationUserGenderParam(user);
    }

    public static String getConversationUserGender(RelationUser user) {
        return getRelationUserGenderParam(user);
    }

    public static String getReceiverGender(RelationUser user) {
        return getRelationUserGenderParam(user);
    }

    public static String getGenderOption(OnlineOption option) {
        return getOnlineOptionGenderLabel(option);
    }

    public static String getGenderOption(TextMatchOption option) {
        return getTextMatchGenderLabel(option);
    }

    public static String getGenderOption(NearbyOption option) {
        // NearbyOption and VoiceOption go through the shared private label helper, so a null
        // gender yields "Guys & Girls" while the option itself must be non-null.
        return getGenderOptionLabel(option.getGender());
    }

    public static String getVideoGenderOption(VoiceOption option) {
        // Both the video and the voice names take a VoiceOption and return the identical label.
        return getGenderOptionLabel(option.getGender());
    }

    public static String getVoiceGenderOption(VoiceOption option) {
        return getGenderOptionLabel(option.getGender());
    }

    /** The label of a gender filter, as getOnlineOptionGenderLabel gives it. */
    private static String getGenderOptionLabel(String gender) {
        if ("F".equals(gender)) {
            return "Girls";
        }
        if ("M".equals(gender)) {
            return "Guys";
        }
        if ("L".equals(gender)) {
            return "LGBTQ";
        }
        return "Guys & Girls";
    }

    public static String getMatchAge(OldMatch match) {
        return getMatchAgeParam(match);
    }

    public static String getMatchCountry(OldMatch match) {
        return getMatchCountryParam(match);
    }

    public static String getMatchGender(OldMatch match) {
        return getMatchGenderParam(match);
    }

    public static Map<String, String> getMatchSessionParams(MatchSession matchSession) {
        return buildSessionParams(matchSession);
    }

    public static String getUserBan(OldUser user) {
        return getBanStatus(user);
    }
}
