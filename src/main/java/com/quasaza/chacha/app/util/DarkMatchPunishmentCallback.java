/*
 * Works out, from the current user's dark-match punishment time and the configured punishment
 * duration, how many seconds remain relative to the punishment's end. The result is passed to
 * DetectBlackScreenManager. Zero is sent when there is no user, no punishment time, no positive
 * duration, or when the punishment has already ended.
 */
package com.quasaza.chacha.app.util;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.AppInformationHelper;

final class DarkMatchPunishmentCallback extends GetCurrentUser.SimpleCallback {
    @Override
    public void onFetched(OldUser user) {
        if (user == null || user.getTimeOfDarkMatchPunishment() <= 0) {
            DetectBlackScreenManager.updateDarkMatchPunishmentSeconds(0L);
            return;
        }

        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback.SimpleCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation appConfigInformation) {
                if (appConfigInformation == null || appConfigInformation.getDarkMatchPunishmentDuration() <= 0) {
                    DetectBlackScreenManager.updateDarkMatchPunishmentSeconds(0L);
                    return;
                }

                // The duration is in seconds and the user's time is in milliseconds. For example,
                // a punishment time of 1,000,000 with a duration of 60 gives an end of 1,060,000.
                // At a current time of 1,030,000, overdueInMillis is -30,000.
                long realEndTimestamp = user.getTimeOfDarkMatchPunishment() + appConfigInformation.getDarkMatchPunishmentDuration() * 1000;
                long overdueInMillis = System.currentTimeMillis() - realEndTimestamp;

                if (overdueInMillis >= 0) {
                    DetectBlackScreenManager.updateDarkMatchPunishmentSeconds(0L);
                } else {
                    // Integer division truncates toward zero, so -30,000 ms gives -30 and -1,500
                    // ms gives -1.
                    DetectBlackScreenManager.updateDarkMatchPunishmentSeconds(overdueInMillis / 1000L);
                }
            }
        });
    }
}
