/*
 * Gson reads a rebuy offer from the response: start and end dates, a match_times string, a
 * progress_bar float and a list of match and gem pairs. getRebuyMatchGem copies all of it into a
 * separate RebuyMatchGem model, turning each MatchGems entry into a RebuyMatchGem.Gems.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.RebuyMatchGem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetRebuyResponse extends BaseResponse {

    @SerializedName("end_date")
    private String endDate;
    @SerializedName("match_gems")
    private List<MatchGems> mMatchGemsList;
    @SerializedName("match_times")
    private String matchTimes;
    /**
     * Read as a float from progress_bar and copied unchanged into the model.
     */
    @SerializedName("progress_bar")
    private float progress;
    @SerializedName("start_date")
    private String startDate;

    public String getEndDate() {
        return endDate;
    }

    public List<MatchGems> getMatchGemsList() {
        return mMatchGemsList;
    }

    public String getMatchTimes() {
        return matchTimes;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Returns a new object on each call, always with a non-null gems list. A null or empty
     * match_gems gives an empty list; otherwise entries are copied in order. For example, entries
     * (3 matches, 10 gems) and (5, 20) become two Gems with count 3 and gems 10, then count 5 and
     * gems 20. The dates and match times pass through as strings.
     */
    public RebuyMatchGem getRebuyMatchGem() {
        RebuyMatchGem rebuyMatchGem = new RebuyMatchGem();
        List<RebuyMatchGem.Gems> listData = new ArrayList<>();
        if (getMatchGemsList() != null && getMatchGemsList().size() > 0) {
            for (MatchGems gems : getMatchGemsList()) {
                RebuyMatchGem.Gems gemsbean = new RebuyMatchGem.Gems();
                gemsbean.setCount(gems.getCount());
                gemsbean.setGems(gems.getGems());
                listData.add(gemsbean);
            }
        }
        rebuyMatchGem.setGemsList(listData);
        rebuyMatchGem.setMatchTimes(getMatchTimes());
        rebuyMatchGem.setProgress(getProgress());
        rebuyMatchGem.setStartDate(getStartDate());
        rebuyMatchGem.setEndDate(getEndDate());
        return rebuyMatchGem;
    }

    public String getStartDate() {
        return startDate;
    }

    public static class MatchGems {

        /**
         * The JSON key "matches" lands in count, which getRebuyMatchGem passes to setCount.
         */
        @SerializedName("matches")
        private int count;
        @SerializedName("gems")
        private int gems;

        public int getCount() {
            return count;
        }

        public int getGems() {
            return gems;
        }
    }
}
