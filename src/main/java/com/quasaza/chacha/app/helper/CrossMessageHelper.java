/*
 * Builds a cross-match IM message and sends it as JSON through IMManageHelper; the match notice
 * method is the only public way in.
 */
package com.quasaza.chacha.app.helper;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.CrossMatchMessage;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.TimeUtil;

public class CrossMessageHelper {

    /**
     * Wraps the fields in an envelope of type "5"; the single target is the first match user's
     * uid, the sender is senderUid as text, and the time is the current seconds.
     */
    private static void sendCrossMatchMessage(long senderUid, String imUid, @NonNull OldMatch match, String body, int type) {
        CrossMatchMessage crossMatchMessage = new CrossMatchMessage();
        CrossMatchMessage.Message crossMessage = new CrossMatchMessage.Message();
        crossMessage.setBody(body);
        crossMessage.setType(type);
        crossMessage.setTime(TimeUtil.getCurrentSeconds());
        crossMessage.setSender(String.valueOf(senderUid));
        crossMessage.setTarget(new String[]{String.valueOf(match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getUid())});
        crossMessage.setMatchId(match.getMatchId());

        crossMatchMessage.setData(crossMessage);
        crossMatchMessage.setType("5");

        IMManageHelper.getInstance().sendMessage(imUid, GsonConverter.toJson(crossMatchMessage));
    }

    public static void sendMonkeyMatchNotice(OldMatch oldMatch, OldUser user) {
        // Null arguments and matches that are not monkey matches send nothing; otherwise an empty
        // body of type 10001 goes from the user to the first match user's IM uid.
        if (null == oldMatch || null == user || !oldMatch.isMonkeyMatch()) {
            return;
        }

        sendCrossMatchMessage(user.getUid(), oldMatch.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser().getImUid(), oldMatch, "", 10001);
    }
}
