/*
 * Gson reads a list of text-match tips and a list of activity messages. getRandomEventMsg picks at
 * most two of those activity messages at random.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.AppInfoEventMsg;
import com.quasaza.chacha.app.data.MatchTextGuide;
import com.quasaza.chacha.app.util.ListUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchTextGuideResp {

    @SerializedName("tips")
    List<MatchTextGuide> mGuideList;

    @SerializedName("activity")
    List<AppInfoEventMsg> mInfoEventMsgList;

    public List<MatchTextGuide> getGuideList() {
        return mGuideList;
    }

    public List<AppInfoEventMsg> getInfoEventMsgList() {
        return mInfoEventMsgList;
    }

    /**
     * Shuffles a copy, so the stored list keeps its order. When ListUtil.isEmpty reports the list
     * empty, the result is an empty list. One message gives a one-item list, and two or more give
     * the first two after shuffling; for example, five messages yield two of them in random order.
     */
    public List<AppInfoEventMsg> getRandomEventMsg() {
        List<AppInfoEventMsg> list = new ArrayList<>();

        if (ListUtil.isEmpty(mInfoEventMsgList)) {
            return list;
        }
        List<AppInfoEventMsg> randomList = new ArrayList<>(mInfoEventMsgList);
        // pick up to two random entries
        Collections.shuffle(randomList);
        if (randomList.size() > 1) {
            list = randomList.subList(0, 2);
        } else {
            list.add(randomList.get(0));
        }
        return list;
    }
}
