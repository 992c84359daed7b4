/*
 * Static helpers that build string-to-string parameter maps for match analytics from the user, the
 * online or text filter options and the match. getTextMatchParams merges the match map with the
 * user map and overrides the gender option. reportVideoWindowSwitch tracks one window-switch
 * event.
 */
package com.quasaza.chacha.app.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;

import java.util.HashMap;
import java.util.Map;

public class MatchCommonParamHelper {
    @NonNull
    public static Map<String, String> buildUserParams(OldUser user, OnlineOption onlineOption) {
        // Keys are added only when their source is present, so the map is empty when both
        // arguments are null.
        Map<String, String> params = new HashMap<>();
        // from user
        if (user != null && !TextUtils.isEmpty(user.getOperation())) {
            params.put("user_operation", user.getOperation());
        }
        if (onlineOption != null) {
            params.put("gender_option", EventParamUtil.getOnlineOptionGenderLabel(onlineOption));
            params.put("regional_preferences", onlineOption.getRegionList().toString());
        }
        return params;
    }

    /**
     * A text match's event parameters: the match's, the user's operation and the text filter's
     * gender option.
     */
    @NonNull
    public static Map<String, String> getTextMatchParams(OldUser user, TextMatchOption textMatchOption, OldMatch oldMatch) {
        Map<String, String> params = buildMatchParams(oldMatch);
        // Passing null as the online option adds only user_operation. gender_option is then taken
        // from the text option below, when one is given.
        params.putAll(buildUserParams(user, null));
        if (textMatchOption != null) {
            params.put("gender_option", EventParamUtil.getGenderOption(textMatchOption));
        }
        return params;
    }

    @NonNull
    public static Map<String, String> buildMatchParams(OldMatch oldMatch) {
        Map<String, String> params = new HashMap<>();
        if (oldMatch != null) {
            // from match
            if (oldMatch.isMomentoMatch()) {
                params.put("match_with_country", EventParamUtil.getMatchCountryParam(oldMatch));
                params.put("match_with_age", EventParamUtil.getMatchAgeParam(oldMatch));
                params.put("momento_plan", oldMatch.getMomentoPlan());
                params.put("momento_tag", oldMatch.getMomentoTag());
            } else {
                params.put("match_with_age", EventParamUtil.getMatchAgeParam(oldMatch));
                params.put("match_with_country", EventParamUtil.getMatchCountryParam(oldMatch));
            }
            params.put("match_with_gender", EventParamUtil.getMatchGenderParam(oldMatch));
            // All match-room fields are read from the first match user wrapper of the room.
            if (oldMatch.getMatchRoom() != null) {
                params.put("match_with_request_type", oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getModeOption());
                params.put("match_with_gender_option", EventParamUtil.getMatchGenderOption(oldMatch));
                params.put("match_with_app", oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getAppName());
                params.put("match_with_appid", String.valueOf(oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getAppId()));
                // An empty language list gives an empty string.
                if (ListUtil.isEmpty(oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getSpokenLanguages())) {
                    params.put("match_with_profile_language", "");
                } else {
                    // Strips the brackets from List.toString: "[en, fr]" has length 8, and
                    // substring(1, 7) gives "en, fr".
                    int lastBeforeIndex = oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getSpokenLanguages().toString().length();
                    params.put("match_with_profile_language", oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getSpokenLanguages().toString().substring(1, lastBeforeIndex - 1));
                }
                params.put("match_with_auto_accept", String.valueOf(oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getAutoAccept()));
                params.put("match_with_gender_verified", String.valueOf(oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().isGenderCertify()));
                params.put("match_with_agency_type", oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getPcGirlAgencyTypeToString());
                params.put("match_with_city", oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getCity());
                params.put("match_with_time_zone", String.valueOf(oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getTimezone()));
            }
            // request_id is added only when the match token is non-empty.
            if (!TextUtils.isEmpty(oldMatch.getMatchToken())) {
                params.put("request_id", oldMatch.getMatchToken());
            }
            params.put("room_id", oldMatch.getChannelName());
            params.put("match_with_version", oldMatch.getMatchWithVersion());
            params.put("match_with_os", oldMatch.getMatchWithOs());
            if (oldMatch.getMatchRoom() != null) {
                params.put("match_with_uid", String.valueOf(oldMatch.getMatchRoom().getFirstMatchUserWrapper().getUid()));
            }
            params.put("match_pool", oldMatch.getMatchPool());
            // The numeric match type is turned into a readable room type label.
            params.put("room_type", getRoomTypeName(oldMatch.getMatchWithMatchType()));
        }
        return params;
    }

    private static String getRoomTypeName(int matchType) {
        // Types 1 to 4 map to labels; any other value stays "unknown".
        String roomType = "unknown";
        switch (matchType) {
            case 1:
                roomType = "1P";
                break;
            case 2:
                roomType = "twop";
                break;
            case 3:
                roomType = "duo";
                break;
            case 4:
                roomType = "public_match";
                break;
        }
        return roomType;
    }

    public static void reportVideoWindowSwitch(String source, boolean isSmaller) {
        // The type label is chosen by the isSmaller flag, and the source is passed through as
        // given.
        StatisticUtils.create("VIDEO_WINDOW_SWITCH")
                .addParam("source", source)
                .addParam("type", isSmaller ? "switch_bigger" : "switch_smaller")
                .track();
    }
}
