/*
 * Tracks a match count against tiers of gem rewards. setGemsList must be called before
 * setMatchTimes, getProgress, needRefreshFee or updateMatchTime, because all of them call size()
 * on the list. The last tier's count is treated as the maximum. Past that maximum, matchTimes is
 * shown as "max+".
 */
package com.quasaza.chacha.app.data;

import java.util.List;

public class RebuyMatchGem {
    /**
     * Display text: either a plain number or a value ending in "+" once the top tier is passed.
     */
    private String matchTimes;
    private String endDate;
    private String startDate;
    private float progress;
    private List<Gems> mGemsList;
    /**
     * Numeric count; it can go above the top tier even when matchTimes is capped.
     */
    private int currentCount;

    public int getCurrentCount() {
        return currentCount;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<Gems> getGemsList() {
        return mGemsList;
    }

    public String getMatchTimes() {
        return matchTimes;
    }

    public float getProgress() {
        if (mGemsList.size() == 0) {
            return 0;
        }

        // Example: tiers 10, 20 and 30 with currentCount 15 give 0.5. A count of 45 is capped to
        // 1.
        float r = (float) currentCount / mGemsList.get(mGemsList.size() - 1).getCount();
        return r > 1 ? 1 : r;
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * True only when the count exactly equals a tier. With tiers 10, 20 and 30, a count of 20
     * gives true and 25 gives false.
     */
    public boolean needRefreshFee() {
        if (mGemsList.size() == 0) {
            return false;
        }
        for (Gems gems : mGemsList) {
            if (currentCount == gems.getCount()) {
                return true;
            }
        }
        return false;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGemsList(List<Gems> gemsList) {
        this.mGemsList = gemsList;
    }

    public void setMatchTimes(String matchTimes) {
        this.matchTimes = matchTimes;
        // A null value is stored but leaves currentCount unchanged.
        if (matchTimes == null) {
            return;
        }
        // Example: "45" with a top tier of 30 is stored as "30+".
        if (mGemsList.size() != 0 && !matchTimes.contains("+")) {
            int maxMatch = mGemsList.get(mGemsList.size() - 1).getCount();
            if (Integer.valueOf(matchTimes) > maxMatch) {
                this.matchTimes = maxMatch + "+";
            }
        }
        // The parameter is parsed here, not the capped field, so "45" still sets currentCount to
        // 45 and "12+" sets it to 12. Text that is not numeric throws NumberFormatException to the
        // caller.
        if (matchTimes.contains("+")) {
            currentCount = Integer.valueOf(matchTimes.split("\\+")[0]);
        } else {
            currentCount = Integer.valueOf(matchTimes);
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    @Override
    public String toString() {
        return "RebuyMatchGem{" +
                "matchTimes='" + matchTimes + '\'' +
                ", progress=" + progress +
                ", mGemsList=" + mGemsList +
                ", currentCount=" + currentCount +
                '}';
    }

    public void updateMatchTime(int incrementalMatchTimes) {
        // Once the value is capped with "+", further increments are ignored.
        if (mGemsList.size() == 0 || matchTimes == null || matchTimes.contains("+")) {
            return;
        }
        try {
            // Example: "25" plus 10 with a top tier of 30 gives currentCount 35 and matchTimes
            // "30+".
            currentCount = Integer.valueOf(matchTimes) + incrementalMatchTimes;
            int maxMatch = mGemsList.get(mGemsList.size() - 1).getCount();
            if (currentCount > maxMatch) {
                matchTimes = maxMatch + "+";
            } else {
                matchTimes = String.valueOf(currentCount);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * One tier: the match count that reaches it and the gem amount it carries.
     */
    public static class Gems {
        private int count;
        private int gems;

        public int getCount() {
            return count;
        }

        public int getGems() {
            return gems;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setGems(int gems) {
            this.gems = gems;
        }

        @Override
        public String toString() {
            return "Gems{" +
                    "count=" + count +
                    ", gems=" + gems +
                    '}';
        }
    }
}
